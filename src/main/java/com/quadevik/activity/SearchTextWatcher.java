/*
 * Shows the clear-text button while the search box holds text and hides it once the box is empty;
 * only afterTextChanged does any work.
 */
package com.quadevik.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quadevik.ToolUtils.StringUtils2;

class SearchTextWatcher implements TextWatcher {

	private final SearchShopActivity activity;

	SearchTextWatcher(SearchShopActivity a) {
		this.activity = a;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is read back from searchEdit rather than from s, so the check reflects the
		// box's current contents.
		if (!StringUtils2.isEmpty(activity.searchEdit.getText().toString())) {
			activity.clearResultImage.setVisibility(View.VISIBLE);
		} else {
			activity.clearResultImage.setVisibility(View.GONE);
		}
	}
}
