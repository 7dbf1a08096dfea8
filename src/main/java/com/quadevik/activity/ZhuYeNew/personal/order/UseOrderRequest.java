/*
 * Consume dialog whose successful result makes the adapter behind the creating listener reload its
 * list; a failed result changes nothing.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.Context;

import com.quadevik.activity.DingDanXiangQing.ConsumeDialogBase;

class UseOrderRequest extends ConsumeDialogBase {
	final UseOrderListener listener;

	UseOrderRequest(UseOrderListener listener, Context context, String orderId,
			String shopId) {
		super(context, orderId, shopId);
		this.listener = listener;
	}

	@Override
	public void onConsumeResult(boolean useSuccess) {
		if (useSuccess) {
			listener.adapter.reload();
		}
	}

}
