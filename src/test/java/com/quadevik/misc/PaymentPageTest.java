package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadevik.R;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.activity.WebView.ZhiFuWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The payment web page, as a web page's script asks for it, opens the secure links its own script asks for and closes when the pay site sends it to its return URL. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest {

	@Test
	public void thePayPageClosesOnItsReturnUrl() throws Exception {
		Screens.prepare();
		// in 宁波 the services tab's banner is a web page; its script asks the app to pay an order (the seller's
		// account, the trade number, the subject, the total)
		WebViewActivity banner = Screens.bannerPage(Screens.fromLauncher(29.8712, 121.5541));
		Object bridge = shadowOf((WebView) banner.findViewById(R.id.activity_webview_web)).getJavascriptInterface("android");
		Method pay = bridge.getClass().getMethod("onPayment", String.class, String.class, String.class, String.class);
		pay.setAccessible(true);
		pay.invoke(bridge, "pay@carservice.example", "CZ1", "洗车节", "50");
		ZhiFuWebViewActivity page = open(ZhiFuWebViewActivity.class, started(ZhiFuWebViewActivity.class));

		// the pay page's script opens the pay site's https cashier: a new pay page opens with that address as it is
		Object payBridge = shadowOf((WebView) page.findViewById(R.id.activity_zhifu_webview_web)).getJavascriptInterface("android");
		Method openUrl = payBridge.getClass().getMethod("openUrl", String.class);
		openUrl.setAccessible(true);
		String cashier = "https://pay.example/cashier.html?tradeno=CZ1";
		openUrl.invoke(payBridge, cashier);
		Intent next = Screens.startedFor(page, ZhiFuWebViewActivity.class);
		assertEquals(cashier, next.getStringExtra("Url"));
		assertFalse(open(ZhiFuWebViewActivity.class, next).isFinishing());

		WebView web = (WebView) page.findViewById(R.id.activity_zhifu_webview_web);
		WebViewClient client = shadowOf(web).getWebViewClient();

		client.shouldOverrideUrlLoading(web, "http://pay.example/app.jsp?step=2");
		assertFalse(page.isFinishing());
		client.shouldOverrideUrlLoading(web, "http://pay.shop.example/payback.html?tradeno=CZ1");
		assertTrue(page.isFinishing());
	}
}
