/*
 * Tap listener on the search field. It logs under the activity's tag and asks the
 * InputMethodManager to show the soft keyboard for searchInput.
 */
package com.quadevik.activity.FindCarFriend;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.common.log.LogUtils;

class ShowKeyboardListener implements View.OnClickListener
{

	final FindCarFriendActivity activity;
	
	ShowKeyboardListener(FindCarFriendActivity paramFindCarFriendActivity)
	{
		activity = paramFindCarFriendActivity;
	}
	
	public void onClick(View paramView)
	{
		LogUtils.logDebug(activity.tag,"显示键盘");
		InputMethodManager localInputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 request the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
		localInputMethodManager.showSoftInput(activity.searchInput, 0);
	}
}
