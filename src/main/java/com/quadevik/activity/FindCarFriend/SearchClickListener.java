/*
 * Handles the search button. It normalizes the typed keyword, hides the keyboard, validates the
 * keyword and starts the search.
 */
package com.quadevik.activity.FindCarFriend;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class SearchClickListener implements View.OnClickListener
{
	final FindCarFriendActivity activity;
	
	SearchClickListener(FindCarFriendActivity paramFindCarFriendActivity)
	{
		activity = paramFindCarFriendActivity;
	}
	
	public void onClick(View paramView)
	{
		// trim and then removing every space turns " 139 12 " into "13912".
		activity.searchKeyword = activity.searchInput.getText().toString().trim().replaceAll(" ", "");
		if (activity.getCurrentFocus() != null)
		{
			InputMethodManager localInputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			localInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		if (StringUtils2.isNullOrPlaceholder(activity.searchKeyword)) {
			ToastUtils.showToast("搜索的不能为空！");
		}
		else if (activity.ownPhone != null && activity.ownPhone.endsWith(activity.searchKeyword)) {
			ToastUtils.showToast("您搜索的是自己！");
		}
		else if (NetWorkUtil.isNetworkAvailable()) {
			activity.searchUser(activity.searchKeyword);
		}
	}
}
