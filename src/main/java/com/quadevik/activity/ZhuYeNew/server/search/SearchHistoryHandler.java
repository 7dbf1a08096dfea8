package com.quadevik.activity.ZhuYeNew.server.search;

import android.os.Message;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.data.cache.SearchHistoryStore;
import com.quadevik.handler.BaseHandler;

class SearchHistoryHandler extends BaseHandler{

	final SearchActivity activity;
	
	SearchHistoryHandler(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The stored record is cleared before the
		// list is refreshed and the history section is hidden but keeps its space.
		case SearchActivity.CLEAR_HISTORY_CODE:
			SearchHistoryStore store = new SearchHistoryStore(activity.context);
			store.clearInfo();
			activity.historyAdapter.notifyDataSetChanged();
			activity.historyLayout.setVisibility(View.INVISIBLE);
			ToastUtils.showToast("历史记录清除");
			break;
		default:
			break;
		}
	}

}
