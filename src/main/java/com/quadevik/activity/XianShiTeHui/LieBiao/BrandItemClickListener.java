/*
 * Applies a tapped city row: it shows the row's text, hides the city list and the blank and empty
 * views, and reloads the shop list from page 1 with that text as the search keyword.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.model.ValueModel;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final ShangJiaLieBiaoActivity activity;

	BrandItemClickListener(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		ValueModel tmpValueModel = activity.cityItems.get(paramInt);
		activity.cityChooseText.setText(tmpValueModel.getValue());
		activity.blankListButton.setVisibility(View.INVISIBLE);
		activity.cityListLayout.setVisibility(View.INVISIBLE);
		activity.emptyLayout.setVisibility(View.INVISIBLE);
		// Reset before reloadShopList so results start at the first page.
		activity.pageIndex = 1;
		activity.cityListVisible = true;
		activity.searchKeyword = tmpValueModel.getValue();
		activity.reloadShopList();
	}
}
