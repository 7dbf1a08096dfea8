/*
 * Moves from the bridge's WebViewActivity to the payment-password setup screen with extra type 1.
 * It asks for a result under request code 50105, so the activity can tell this return apart from
 * its other launches.
 */
package com.quadevik.activity.WebView;

import android.content.Intent;

import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiHeZhaoHuiZhiFuMiMaActivity;
import com.quadevik.common.log.LogUtils;

class PayPasswordResetRunnable implements Runnable{

	final WebViewActivity.JsBridge bridge;

	PayPasswordResetRunnable(WebViewActivity.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		LogUtils.logErrorFor(this, "跳转支付密码设置******************************************************");
		Intent intent = new Intent(bridge.activity, SheZhiHeZhaoHuiZhiFuMiMaActivity.class);
		intent.putExtra("type", 1);
		bridge.activity.startActivityForResult(intent, 50105);
	}
	
}
