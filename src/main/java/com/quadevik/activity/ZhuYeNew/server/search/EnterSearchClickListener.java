package com.quadevik.activity.ZhuYeNew.server.search;

import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaHeaderView;
import com.quadevik.common.keyboard.KeyboardUtil;

/**
 * Enters edit mode and shows search history in place of results.
 */
class EnterSearchClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	EnterSearchClickListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popVisible) {
			activity.popLayout.setVisibility(View.GONE);
			activity.popVisible = false;
		}
		Selection.setSelection(activity.keywordEdit.getText(),
				activity.keywordEdit.getText().length());
		// The keyboard is requested after a delay, not at once.
		KeyboardUtil.showKeyboardDelayed(activity.keywordEdit, 0x1f4);
		activity.loadServiceData();
		// Focus must be re-enabled before requestFocus. SearchToggleClickListener turned it off,
		// and a non-focusable view cannot take focus.
		activity.keywordEdit.setFocusable(true);
		activity.keywordEdit.setFocusableInTouchMode(true);
		activity.keywordEdit.requestFocus();
		activity.inEditMode = true;
		activity.backButton.setVisibility(View.GONE);
		activity.cancelButton.setVisibility(View.VISIBLE);
		activity.recordView.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams popLayoutL = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// This is the 17dp popup offset for edit mode. Result mode uses 47dp.
		popLayoutL.setMargins(PingJiaHeaderView.dpToPx(activity.context, 17),
				PingJiaHeaderView.dpToPx(activity.context, 30), 0, 0);
		activity.popLayout.setLayoutParams(popLayoutL);
		activity.loadSearchHistory();
		activity.historyList.setAdapter(activity.historyAdapter);
		// INVISIBLE keeps these views' layout space while history is shown.
		activity.noRecordView.setVisibility(View.INVISIBLE);
		activity.resultList.setVisibility(View.INVISIBLE);

	}

}
