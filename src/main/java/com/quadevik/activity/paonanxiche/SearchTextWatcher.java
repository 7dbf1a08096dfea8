package com.quadevik.activity.paonanxiche;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadevik.ToolUtils.StringUtils2;

/**
 * 地址搜索框：输入内容后在当前城市搜索地点，清空时显示历史地址。
 */
class SearchTextWatcher implements TextWatcher {
	private final LocationActivity activity;

	SearchTextWatcher(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!StringUtils2.isEmpty(StringUtils2.trimOrEmpty(s.toString()))) {
			activity.searchPlaces();
		} else {
			activity.loadHistory();
		}
	}
}
