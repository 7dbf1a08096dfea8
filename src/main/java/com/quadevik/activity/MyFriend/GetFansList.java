/*
 * Requests one page of a user's fans as soon as an instance is constructed, and hands the raw
 * reply string to the FansList callback. init builds a map with userId and the page as text, then
 * posts it to the fans-list address. result forwards the text unparsed, so the callback must
 * handle empty or error replies itself.
 */
package com.quadevik.activity.MyFriend;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;

import java.util.HashMap;
import java.util.Map;

public class GetFansList {
	private Context mContext = null;
	private String mStrUserId = "";
	private FansList back = null;
	private int page = 1;
	public GetFansList(Context tempContext, String strUerId, final int page , FansList back) {
		super();
		mContext = tempContext;
		mStrUserId = strUerId;
		this.back = back;
		this.page = page;
		init();
	}
	private void init() {
		
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("userId", mStrUserId);
		// The page is sent as decimal text; for example, page 3 becomes "3".
		tempMap.put("page", page+"");
		String strurl = MyNewServletUtils.DataAddress
				+ MyNewServletUtils.User_Fans_List;
		new MyBaseNewJieKouAsyncTask(mContext, strurl,
				tempMap, false) {
				@Override
				protected void result(String tempString) {					
					back.fansListBack(tempString);
				}
		}.execute("");
	}
	public interface FansList {
		void fansListBack(String result);
	}
}
