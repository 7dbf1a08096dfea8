package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

/**
 * Handles the keyboard's search action on the results screen. It starts a fresh page-1 search for
 * the typed keyword.
 */
class SearchResultEditorActionListener implements
		TextView.OnEditorActionListener {
	final SearchResultActivity activity;

	SearchResultEditorActionListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other editor actions fall through to the shared return below.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 隐藏键盘
			if (activity.getCurrentFocus() != null)
				((InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(activity.getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			// The cursor is moved to the end of the keyword before it is read.
			Selection.setSelection(activity.keywordEdit.getText(),
					activity.keywordEdit.getText().length());
			String keyword = activity.keywordEdit.getText().toString().trim();
			LogUtils.logDebug("1111", "mIntType == "
					+ activity.searchType);
			// A blank or whitespace-only keyword only shows a toast. The lists are left untouched
			// and no request is sent.
			if (!keyword.isEmpty()) {
				activity.serviceItems.clear();
				activity.merchantItems.clear();
				activity.setResultAdapter();
				activity.search(keyword, 1, activity.searchType);
				
				// Scrolls the result list back to the top for the new search.
				activity.resultList.setSelection(0);
			}else{
				ToastUtils.showToast("请输入服务或者商家");
			}
		}
		
		// Returning false leaves the action unconsumed, so default editor handling still runs.
		return false;
	}

}
