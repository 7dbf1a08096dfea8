/*
 * Parses the recharge info reply and reports back to the owning RechargeBaseTask: a reply with
 * code 0 becomes a RechargeInfo passed to onRechargeInfo, and every other outcome calls
 * owner.start() instead.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.content.Context;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查充值信息 HTTP 任务 —— 拿到结果后回调 {@link RechargeBaseTask#onRechargeInfo}。
 */
class RechargeInfoTask extends BaseHttpTask {
	final RechargeBaseTask owner;

	RechargeInfoTask(RechargeBaseTask owner, Context context, String uri,
			Map<String, Object> params, boolean showDialog) {
		super(context, uri, params, showDialog);
		this.owner = owner;
	}

	@Override
	protected void onResult(String response) {
		boolean ok = false;
		RechargeInfo rechargeInfo = null;
		if (!StringUtils2.isNullOrPlaceholder(response)) {
			JSONObject json;
			try {
				json = new JSONObject(response);
				// A missing code is read as -1, which leaves ok false like any nonzero code.
				switch (json.has("code") ? json.getInt("code") : -1) {
				case 0:
					rechargeInfo = new RechargeInfo();
					// When data is absent this empty object is read instead, so a code-0 reply
					// with no data still counts as success, with no setter called.
					JSONObject dataJson = new JSONObject();
					if (json.has("data")) {
						dataJson = json.getJSONObject("data");
					}
					// A key is copied only if present; a value of the wrong type throws and fails
					// the whole reply.
					if (dataJson.has("id"))
						rechargeInfo.setCreateTime(dataJson.getLong("id"));
					if (dataJson.has("orderName"))
						rechargeInfo.setOrderNo(dataJson.getString("orderName"));
					if (dataJson.has("price"))
						rechargeInfo.setAmount(dataJson.getDouble("price"));
					if (dataJson.has("runningId"))
						rechargeInfo.setPayUrl(dataJson.getString("runningId"));
					if (dataJson.has("createdAt"))
						rechargeInfo.setRechargeTime(dataJson.getString("createdAt"));
					if (dataJson.has("status"))
						rechargeInfo.setPayStatus(dataJson.getInt("status"));
					if (dataJson.has("type"))
						rechargeInfo.setPayType(dataJson.getInt("type"));
					ok = true;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ok = false;
			} catch (Exception e) {
				e.printStackTrace();
				ok = false;
			}
		}
		if (ok)
			this.owner.onRechargeInfo(rechargeInfo);
		else
			this.owner.start();
	}
}
