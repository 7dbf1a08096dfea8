/*
 * Requests a user's friend list when constructed and passes the raw reply text to the FriendList
 * callback. Both constructors end in init. The four-argument form sets a page. The three-argument
 * form leaves page at 10000, which init treats as the signal to send no page, so that request
 * carries only userId.
 */
package com.quadevik.activity.MyFriend;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;

import java.util.HashMap;
import java.util.Map;

public class GetFriendList {
	private Context mContext = null;
	private String mStrUserId = "";
	private FriendList back = null;
	private int page = 10000;
	public GetFriendList(Context tempContext, String strUerId, final int page , FriendList back) {
		super();
		mContext = tempContext;
		mStrUserId = strUerId;
		this.back = back;
		this.page = page;
		init();
	}
	public GetFriendList(Context tempContext, String strUerId,FriendList back) {
		super();
		mContext = tempContext;
		mStrUserId = strUerId;
		this.back = back;
		init();
	}
	private void init() {
		
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("userId", mStrUserId);
		// new GetFriendList(ctx, id, 2, cb) sends page "2"; the three-argument form, or an
		// explicit page of 10000, sends no page key at all.
		if(page != 10000)
		tempMap.put("page", page+"");
		String strurl = MyNewServletUtils.DataAddress
				+ MyNewServletUtils.User_Friend_List;
		new MyBaseNewJieKouAsyncTask(mContext, strurl,
				tempMap, false) {
				@Override
				protected void result(String tempString) {					
					back.frienfListBack(tempString);
				}
		}.execute("");
	}
	public interface FriendList {
		void frienfListBack(String result);
	}
}
