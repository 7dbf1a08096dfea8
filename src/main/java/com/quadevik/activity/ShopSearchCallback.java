/*
 * Handles the server reply to a shop search for one keyword. Every reply first puts the activity
 * into the results state and clears both search flags. A reply that StringUtils2 rejects, an
 * unparseable reply or a code-888 reply shows the "not found" message only when page 1 was
 * requested. A code-0 reply saves the keyword to history, replaces or extends the list, and
 * advances activity.pageIndex when shops come back; any other code changes nothing further.
 */
package com.quadevik.activity;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.net.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ShopSearchCallback implements ResultCallback {

	private final SearchShopActivity activity;
	private final String keyword;

	ShopSearchCallback(SearchShopActivity a, String key) {
		this.activity = a;
		this.keyword = key;
	}

	@Override
	public void onResult(final String result) {
		// Clearing both flags lets SearchBoxClickListener reopen the history panel on the next
		// tap.
		activity.isSearchOpen = false;
		activity.isEditingSearch = false;

		activity.showResultsState();
		if (StringUtils2
				.isNullOrPlaceholder(result)) {
			// 提示失败
			if (activity.pageIndex == 1) {
				activity.shopListView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.emptyText.setText("未找到“" + keyword + "”的店铺");
			}
		} else {
			try {
				JSONObject json = new JSONObject(result);
				switch (json.getInt("code")) {
				case 0:
					// 搜索成功，缓存搜索关键字
					DensityUtils.addSearchKey(
									QuadevikApplication.getInstance(),
									keyword);
					// A page-1 reply is a new search, so earlier results are dropped before
					// adding; later pages append.
					if (activity.pageIndex == 1) {
						activity.shopInfos.clear();
						activity.shopAdapter.clearShops();
					}
					List<ActivityShopInfoNewResponseDto> foundShops = activity
							.parseShopList(json);
					// pageIndex only advances when shops arrive: a non-empty first page moves it
					// from 1 to 2, while an empty later page leaves both the index and the shown
					// list unchanged.
					if (foundShops != null && foundShops.size() > 0) {
						activity.shopAdapter.addShops(foundShops);
						activity.pageIndex += 1;
						activity.shopListView.setVisibility(View.VISIBLE);
						activity.emptyLayout.setVisibility(View.GONE);
					} else {
						if (activity.pageIndex == 1
								&& (foundShops == null || foundShops.size() <= 0)) {
							activity.shopListView.setVisibility(View.GONE);
							activity.emptyLayout.setVisibility(View.VISIBLE);
							activity.emptyText.setText("未找到“"
									+ keyword + "”的店铺");
						}
					}
					break;
				case 888:
					if (activity.pageIndex == 1) {
						activity.shopListView.setVisibility(View.GONE);
						activity.emptyLayout.setVisibility(View.VISIBLE);
						activity.emptyText.setText("未找到“"
								+ keyword + "”的店铺");
					}
					break;
				}

			} catch (JSONException err) {
				// Malformed JSON or a missing "code" field lands here; on later pages the existing
				// list stays as it was.
				if (activity.pageIndex == 1) {
					activity.shopListView.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.emptyText.setText("未找到“"
							+ keyword + "”的店铺");
				}
				err.printStackTrace();
			}
		}
	}
}
