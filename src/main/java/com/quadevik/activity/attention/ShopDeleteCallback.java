/*
 * Applies the server reply to unfollowing a shop: code 0 removes the shop, matched by equals, from
 * the list the adapter shows and redraws it.
 */
package com.quadevik.activity.attention;

import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.quadevik.activity.attention
 */
class ShopDeleteCallback implements ResultCallback {
	final ShopAttentionListActivity activity;
	private final ActivityShopInfoNewResponseDto shop;

	ShopDeleteCallback(ShopAttentionListActivity activity,
					   ActivityShopInfoNewResponseDto shop) {
		this.activity = activity;
		this.shop = shop;
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject job = new JSONObject(result);

			if (job.has("code")) {

				// Other codes, a missing code and unparseable replies change nothing and show no
				// message.
				switch (job.getInt("code")) {
					case 0: {
						activity.shops.remove(shop);
						activity.shopAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
