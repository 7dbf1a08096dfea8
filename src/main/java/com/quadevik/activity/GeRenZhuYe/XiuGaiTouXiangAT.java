/*
 * Sends a head-picture change to the server as soon as it is constructed, posting userId and pic1.
 * The raw response string is passed to the callback without being parsed.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;

import java.util.HashMap;
import java.util.Map;

public class XiuGaiTouXiangAT {
	private Context mContext =null;
	/***登录的用户id*/
	private String userid ="";
    /***头像图片*/
	private String pic ="";
	private XiuGaiTouXiangCallBack touXiangCallBack =null;
	public XiuGaiTouXiangAT(Context context,String userid , String pic,
			XiuGaiTouXiangCallBack yanZhengMaCallBack) {
		mContext = context;
		this.userid = userid;
		this.pic = pic;
		touXiangCallBack = yanZhengMaCallBack;
		// The request starts inside the constructor, so the callback must already be non-null when
		// it is passed in.
		init();
	}
	private void init() {
		new MyBaseNewJieKouAsyncTask(mContext) {
			@Override
			protected void setParamsa(String url, Map<String, Object> map) {
				Map<String, Object> tempMap = new HashMap<String, Object>();
				tempMap.put("userId", userid);
				tempMap.put("pic1", pic);
				LogUtils.logDebugFor(this, "tempMap = "+tempMap.toString());
				String strurl = MyNewServletUtils.DataAddress+MyNewServletUtils.Updateuserhead;
				super.setParamsa(strurl, tempMap);
			}
			@Override
			protected void result(String result) {
				// Every result, even an empty one, is forwarded as-is for the callback to
				// interpret.
				touXiangCallBack.touXiangBack(result);
			}
		}.execute("");
	}
	/**修改头像返回处理的回调*/
	public interface XiuGaiTouXiangCallBack {
		public void  touXiangBack(String result);
	}
}
