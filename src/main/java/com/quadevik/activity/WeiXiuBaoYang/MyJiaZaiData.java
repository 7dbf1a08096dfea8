package com.quadevik.activity.WeiXiuBaoYang;

/** 加载分页数据的回调接口 */
public interface MyJiaZaiData {
	/**
	 * @param intYeMa 要加载的页码
	 */
	public void myJiaZaiData(int intYeMa);
}
