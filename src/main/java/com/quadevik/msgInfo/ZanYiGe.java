/*
 * A request made entirely in the constructor: it builds a map holding weiboId and starts a
 * MyBaseNewJieKouAsyncTask at once.
 */
package com.quadevik.msgInfo;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 赞一个（/weibo/comment/zan）：给一条动态点赞或取消赞，服务器返回 data{cntZan}。创建即发出请求，结果原样交给回调。
 */
public class ZanYiGe {

	public ZanYiGe(Context context, String weiboId, final MyBaseCallBack callBack) {
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("weiboId", weiboId);
		new MyBaseNewJieKouAsyncTask(context) {
			@Override
			protected void setParamsa(String url, Map<String, Object> m) {
				// The url and map passed in by the base class are ignored; the Weibo_Comment_Zan
				// address and the captured map are always used instead.
				super.setParamsa(MyNewServletUtils.DataAddress + MyNewServletUtils.Weibo_Comment_Zan, map);
			}

			@Override
			protected void result(String result) {
				// A null callback is allowed, and the response is then simply dropped.
				if (callBack != null) {
					callBack.callBack(result);
				}
			}
		}.execute("");
	}
}
