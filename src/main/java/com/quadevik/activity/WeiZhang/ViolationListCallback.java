/*
 * Handles the reply to a violation query. It first clears the loading flag and re-enables refresh,
 * then either stores parsed records or shows a prompt. Code 0 with data replaces weiZhangList with
 * the parsed flat list, and code 10002 empties the list with a count of 0; both post message 900
 * to cityCallback. A blank reply, any other code or unparsable JSON shows a prompt whose button
 * handler does nothing.
 */
package com.quadevik.activity.WeiZhang;

import org.json.JSONException;
import org.json.JSONObject;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.quadevik.query.ResultListener;
import com.quadevik.weizhang.ViolationResultParser;

class ViolationListCallback implements ResultListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	ViolationListCallback(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String queryResult) {
		// These two steps run before any parsing, so a failed or malformed reply cannot leave the
		// screen loading with refresh disabled.
		activity.isLoading = false;
		activity.refreshButton.setClickable(true);
		if (StringUtils2.isNullOrPlaceholder(queryResult)) {
			ConfirmDialogBuilder craftedMessageBuilder = new ConfirmDialogBuilder(
					activity.context);
			craftedMessageBuilder.setTitle("提示");
			craftedMessageBuilder.setMessage("网络连接超时，请重试");
			craftedMessageBuilder.setPositiveButton("确定",
					new NetworkTimeoutDialogListener(this));
			craftedMessageBuilder.create().show();

		} else {
			try {
				JSONObject jsonObject = new JSONObject(queryResult);
				int jsonCode = jsonObject.getInt("code");
				if (jsonCode == 0 && jsonObject.has("data")) {
					// The old list object is cleared before the field is replaced, so any other
					// holder of that same object also sees it empty.
					if (activity.weiZhangList != null) {
						activity.weiZhangList.clear();
					}
					activity.weiZhangList = ViolationResultParser
							.parseJsonRecords(queryResult);
					// Five flat entries make one record, so 10 entries give a count of 2.
					activity.weiZhangCount = activity.weiZhangList.size() / 5;
					activity.cityCallback.sendEmptyMessage(900);
				} else if (jsonCode == 10002) {
					if (activity.weiZhangList != null) {
						activity.weiZhangList.clear();
					}
					activity.weiZhangCount = 0;
					activity.cityCallback.sendEmptyMessage(900);
				} else {
					ConfirmDialogBuilder craftedMessageBuilder = new ConfirmDialogBuilder(
							activity.context);
					craftedMessageBuilder.setTitle("提示");
					craftedMessageBuilder.setMessage("网络连接超时，请重试");
					craftedMessageBuilder.setPositiveButton("确定",
							new UnknownResponseDialogListener(this));
					craftedMessageBuilder.create().show();
				}
			} catch (JSONException e) {

				e.printStackTrace();
				ConfirmDialogBuilder craftedMessageBuilder = new ConfirmDialogBuilder(
						activity.context);
				craftedMessageBuilder.setTitle("提示");
				craftedMessageBuilder.setMessage("请求发生异常，请重试");
				craftedMessageBuilder.setPositiveButton("确定",
						new RequestExceptionDialogListener(this));
				craftedMessageBuilder.create().show();
			}
		}
	}
}
