/*
 * Handles the server reply to an order deletion request. An empty or placeholder reply shows a
 * network error toast. A reply with code 0 leaves edit mode, clears the loaded orders and reloads
 * page 1. Unparseable JSON shows the failed-request empty view.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderTask extends BaseHttpTask {
	final TicketFragment fragment;

	DeleteOrderTask(TicketFragment fragment, Context context, String url, Map<String, Object> params,
			boolean isShowProgress) {
		super(context, url, params, isShowProgress);
		this.fragment = fragment;
	}

	@Override
	protected void onResult(String result) {
		// Stays -1 when the reply has no code field, so the switch falls to the default branch and
		// nothing is shown.
		int code = -1;

		// 数据为空的时候，返回
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}

		// 删除数据成功，更新页面显示数据
		try {
			JSONObject strResult = new JSONObject(result);

			if (strResult.has("code")) {
				code = strResult.getInt("code");
			}
			switch (code) {
			case 0:// 删除订单成功
				ToastUtils.showToast("订单删除成功");
				fragment.exitEditMode();
				fragment.resetView();
				// Orders are cleared before loadPage(1) so the reloaded first page starts from an
				// empty list instead of adding to the old rows.
				fragment.orders.clear();
				fragment.loadPage(1);
				break;
			case 888:
				LogUtils.logDebugFor(this, "code 888");
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();

			// 请求异常视图
			fragment.showEmptyView(R.string.str_request_network_failed, true);
		}
	}
}
