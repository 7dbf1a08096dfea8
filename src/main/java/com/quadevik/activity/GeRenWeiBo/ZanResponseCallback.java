/*
 * Processes the server reply to a like or unlike request for one row of GeRenWeiBoAdapter. On code
 * 0 it flips the row's status ("0" becomes 1, anything else becomes 0), stores the new like count,
 * sets the activity result to RESULT_OK and refreshes the list. Any other code shows the
 * network-error toast.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.app.Activity;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ZanResponseCallback implements ResultCallback {
	final GeRenWeiBoAdapter adapter;
	private final int position;

	ZanResponseCallback(GeRenWeiBoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onResult(String result) {
		LogUtils.logDebug("GeRenWeiBoAdapter", "myZanYiGeAT:result = " + result
				+ ";");

		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			try {
				JSONObject j_data = new JSONObject(result);
				switch (j_data.getInt("code")) {
				case 0:
					JSONObject j_success = j_data.getJSONObject("data");
					// -1 marks that the reply carried no cntZan, in which case the count is
					// derived from the stored one: a stored 5 becomes 4 when unliking (status "0")
					// and 6 when liking.
					int zanCount = -1;
					if (j_success.has("cntZan")) {
						zanCount = j_success.getInt("cntZan");
					}

					// The stored status must be non-null, since toString is called on it.
					if ("0".equals(adapter.dataList.get(position).get("status")
							.toString())) {
						ToastUtils.showToast("您已取消赞！");
						if ((-1) == zanCount) {
							zanCount = Integer
									.parseInt(adapter.dataList.get(position).get("cntZan")
											.toString()) - 1;
						}
						adapter.dataList.get(position).put("status", Integer.valueOf(1));
					} else {
						ToastUtils.showToast("恭喜您，你成功的赞了一下！");
						if ((-1) == zanCount) {
							zanCount = Integer
									.parseInt(adapter.dataList.get(position).get("cntZan")
											.toString()) + 1;
						}
						adapter.dataList.get(position).put("status", Integer.valueOf(0));
					}

					adapter.dataList.get(position).put("cntZan", Integer.valueOf(zanCount));
					// Tells the caller that list data changed.
					adapter.activity.setResult(Activity.RESULT_OK);
					adapter.notifyDataSetChanged();
					break;
				default:
					ToastUtils.showToastResId(R.string.NetWorkException);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
