/*
 * Handles a location result by turning the shared LocationInfo.address into the text for the
 * activity's address view, then requests page 1. The BDLocation argument itself is not read.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import com.baidu.location.BDLocation;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.location.LocationCallback;
import com.quadevik.location.LocationInfo;

class RelocateResultCallback implements
	LocationCallback {
	 final RelocateClickListener relocateListener;

	RelocateResultCallback(RelocateClickListener relocateClickListener) {
		relocateListener = relocateClickListener;
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		relocateListener.activity.address = LocationInfo.address;
		if (StringUtils2
				.isNullOrPlaceholder(relocateListener.activity.address)) {
			// A null or placeholder address becomes fixed failure text, so the contains check
			// below never sees null.
			relocateListener.activity.address = "定位失败";
		}
		// Everything up to and including the first 省 is cut off, so "广东省广州市天河区" becomes "广州市天河区".
		// An address without 省 is shown whole.
		if (relocateListener.activity.address.contains("省")) {
			int index = relocateListener.activity.address
					.indexOf("省");
			relocateListener.activity.address = relocateListener.activity.address
					.substring(index + 1, relocateListener.activity.address
							.length());
			LogUtils
					.logDebugFor(this,
							"截取地址：" + relocateListener.activity.address);
		}
		relocateListener.activity.addressView
				.setText(relocateListener.activity.address);

		// 定位完成后重新请求第一页
		relocateListener.activity.requestPage(1);
	}
}
