package com.quadevik.activity.NearbyInfoList;

/**
 * Each tap in the popup reports exactly one of the four strings listed below.
 */
public interface GuanZhuTongChengCallBack {

	/***
	 * 自定义一个结果返回值，根据用户的选项，是关注，同城，还是自定义的筛选选择结果。 <br />
	 * 
	 * @param result
	 *            选取 关注 ：“关注” <br />
	 *            选取 同城：“同城”<br />
	 *            游客登录：“登录”<br />
	 *            取消操作：""
	 */
	void myResult(String result);

}
