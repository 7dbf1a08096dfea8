package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaHeaderView;

/**
 * Leaves edit mode, or only closes the popup if it is open.
 */
class SearchToggleClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	SearchToggleClickListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onClick(View v) {
		// When the popup is showing, one click just closes it and edit mode stays on.
		if (activity.popVisible) {
			activity.popLayout.setVisibility(View.GONE);
			activity.popVisible = false;
		} else {
			// 隐藏键盘
			if (activity.getCurrentFocus() != null)
				((InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(activity.getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			// The field is made non-focusable so touches do not reopen the keyboard.
			// EnterSearchClickListener turns focus back on.
			activity.keywordEdit.setFocusable(false);
			activity.keywordEdit.setFocusableInTouchMode(false);
			activity.inEditMode = false;
			activity.backButton.setVisibility(View.VISIBLE);
			activity.cancelButton.setVisibility(View.GONE);
			activity.recordView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams popLayoutL = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// This is the 47dp popup offset for result mode. Edit mode uses 17dp.
			popLayoutL.setMargins(
					PingJiaHeaderView.dpToPx(activity.context, 47),
					PingJiaHeaderView.dpToPx(activity.context, 30), 0, 0);
			activity.popLayout.setLayoutParams(popLayoutL);
			// Restores the keyword and type of the last search, dropping any unsent edits.
			activity.keywordEdit.setText(activity.lastKeyword);
			activity.searchType = activity.previousSearchType;
			activity.updateTitle(activity.previousSearchType);
			// hasResults comes from the last SearchResultCallback response.
			if (activity.hasResults) {
				activity.resultList.setVisibility(View.VISIBLE);
				activity.noRecordView.setVisibility(View.GONE);
			} else {
				activity.showEmpty(R.string.str_search_result_list_empty,
						false);
			}
		}
	}

}
