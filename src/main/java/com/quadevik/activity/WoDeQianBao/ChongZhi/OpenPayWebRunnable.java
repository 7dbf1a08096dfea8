/*
 * Opens the web payment page: run builds a URL from AppConfig.PAY_URL with email, tradeno, subject
 * and total as query parameters. It then starts ZhiFuWebViewActivity with that URL,
 * LocationInfo.city and the user's phone as extras. ChongZhiActivity.openPayWebPage posts it to
 * its handler, so run happens later on that handler's thread.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.content.Intent;

import com.quadevik.activity.WebView.ZhiFuWebViewActivity;
import com.quadevik.AppConfig;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 打开WEB支付的方法
 */
class OpenPayWebRunnable implements Runnable {
	final ChongZhiActivity activity;
	private final String email;
	private final String tradeno;
	private final String subject;
	private final String total;

	OpenPayWebRunnable(ChongZhiActivity activity, String email, String tradeno, String subject, String total) {
		this.activity = activity;
		this.email = email;
		this.tradeno = tradeno;
		this.subject = subject;
		this.total = total;
	}

	@Override
	public void run() {
		LogUtils.logDebugFor(this, "payUrl = [email: "+this.email+"、tradeno:"+this.tradeno+"、subject:"+this.subject+"、total:"+this.total+"];");
		String payUrl;
		String webSubject = this.subject;
		// 转换编码问题
		try {
			// Only subject is URL-encoded, e.g. a space becomes +; email, tradeno and total go in
			// raw. If the charset is unsupported, the raw subject is kept.
			webSubject = URLEncoder.encode(this.subject, RequestParams2.encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		payUrl = AppConfig.PAY_URL;// 获取支付接口的地址
		payUrl = payUrl + "?email=" + this.email;
		payUrl = payUrl + "&tradeno=" + this.tradeno;
		payUrl = payUrl + "&subject=" + webSubject;
		payUrl = payUrl + "&total=" + this.total;
		LogUtils.logDebugFor(this, "payUrl = " + payUrl + ";***");

		Intent intent = new Intent(activity.context, ZhiFuWebViewActivity.class);
		intent.putExtra("Url", payUrl);// 支付的LINK
		intent.putExtra("City", LocationInfo.city);// 当前城市
		// The phone comes from the last-login userInfo loaded in initData.
		intent.putExtra("Phone", activity.userInfo.phone);// 当前登陆的手机号
		activity.startActivity(intent);
	}
}
