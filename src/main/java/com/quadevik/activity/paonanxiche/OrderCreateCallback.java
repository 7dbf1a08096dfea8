/*
 * Chooses, from the server's reply to an order request, between opening that order's detail and
 * falling back to locateAndFillUserInfo. openDetail ends true only when code is 0, data holds an
 * orderId, the reply's status is not 4000 or 5000, and no locally stored last order with the same
 * id and user phone has one of those statuses; a JSON parse error also falls back.
 */
package com.quadevik.activity.paonanxiche;

import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCreateCallback implements ResultCallback {

	final OrderActivity activity;

	OrderCreateCallback(final OrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(final String result) {
		// A null or placeholder reply does nothing at all, not even the fallback.
		if (!StringUtils2.isNullOrPlaceholder(result)) {
			try {
				final JSONObject resultObj = new JSONObject(result);
				boolean openDetail = false;
				String orderId = null;
				if (resultObj.has("code") && resultObj.getInt("code") == 0 && resultObj.has("data")) {
					final JSONObject dataObj = resultObj.getJSONObject("data");
					if (dataObj.has("orderId")) {
						orderId = dataObj.getInt("orderId") + "";
					}
					int status = -1;
					if (dataObj.has("status")) {
						status = dataObj.getInt("status");
					}
					openDetail = true;
					if (com.quadevik.ToolUtils.StringUtils2.isEmpty(orderId)) {
						openDetail = false;
					}
					if (status == 4000 || status == 5000) {
						openDetail = false;
					}
					final String lastOrderInfo = DensityUtils.getLastOrderInfo(activity);
					if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(lastOrderInfo)) {
						final String[] infos = lastOrderInfo.split(",");
						try {
							// Fields 0, 1 and 2 are compared with order id, user phone and status;
							// any parse, index or null error is swallowed and leaves openDetail
							// unchanged.
							final int lastOrderStatus = Integer.parseInt(infos[2]);
							if (infos[0].trim().equals(orderId.trim())
									&& infos[1].equals(DensityUtils.getUserPhone(activity))
									&& (lastOrderStatus == 4000 || lastOrderStatus == 5000)) {
								openDetail = false;
							}
						} catch (final Exception e) {
						}
					}
				}
				if (openDetail) {
					activity.openOrderDetail(orderId);
				} else {
					activity.locateAndFillUserInfo();
				}
			} catch (final JSONException e) {
				activity.locateAndFillUserInfo();
				e.printStackTrace();
			}
		}
	}
}
