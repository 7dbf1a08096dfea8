/*
 * Reacts to message 100 by wiping the stored search history, refreshing the history list and
 * hiding its layout; other message codes do nothing.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.os.Message;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.data.cache.SearchHistoryStore;
import com.quadevik.handler.BaseHandler;

/** 搜索历史清空消息处理 */
class SearchResultHistoryHandler extends BaseHandler {
	final SearchResultActivity activity;

	SearchResultHistoryHandler(SearchResultActivity a) {
		activity = a;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				new SearchHistoryStore(activity.context).clearInfo();
				activity.historyAdapter.notifyDataSetChanged();
				// INVISIBLE keeps the layout's space reserved, unlike GONE.
				activity.historyLayout.setVisibility(View.INVISIBLE);
				ToastUtils.showToast("历史记录清除");
				break;
		}
	}
}
