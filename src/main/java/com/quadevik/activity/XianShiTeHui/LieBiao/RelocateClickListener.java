/*
 * Restarts location for the list. It shows a relocating hint, swaps the empty layout for the list
 * layout, and creates a BaiduLocator whose result goes to RelocateResultCallback, which then
 * reloads page 1.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.view.View;

import com.quadevik.R;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;

//重新加载列表
class RelocateClickListener implements View.OnClickListener {

	final ShangJiaFuWuLieBiaoActivity activity;

	RelocateClickListener(ShangJiaFuWuLieBiaoActivity activity){this.activity = activity;}
	@Override
	public void onClick(View view) {
		// Relocates only when checkNetwork() passes and the located city equals the list's
		// city. Otherwise a click does nothing.
		if (activity.checkNetwork()) {
			// LocationInfo.city is dereferenced here, so it must be non-null when this is clicked.
			if (LocationInfo.city.equals(activity.city)) {

				// 点击重新加载需要重新定位
				activity.addressView.setText("重新定位中...");
				activity.emptyLayout.setVisibility(View.GONE);
				activity.listLayout.setVisibility(View.VISIBLE);
				// Any exception while creating the locator or setting its callback shows the
				// network-failure empty state.
				try {
					BaiduLocator locator = new BaiduLocator(
							activity.context);
					locator.setCallback(new RelocateResultCallback(RelocateClickListener.this));
				} catch (Exception e) {
					activity.showEmptyState(
							R.string.str_request_network_failed, true);
					e.printStackTrace();
				}
			}
		}
	}
}
