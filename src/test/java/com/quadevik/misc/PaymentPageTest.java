package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadevik.R;
import com.quadevik.activity.WebView.ZhiFuWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment web page closes when the pay site sends it to its return URL. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest {

	@Test
	public void thePayPageClosesOnItsReturnUrl() {
		Screens.prepare();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiFuWebViewActivity.class);
		intent.putExtra("Url", "http://pay.example/app.jsp?tradeno=CZ1&total=50");
		ZhiFuWebViewActivity page = open(ZhiFuWebViewActivity.class, intent);
		WebView web = (WebView) page.findViewById(R.id.activity_zhifu_webview_web);
		WebViewClient client = shadowOf(web).getWebViewClient();

		client.shouldOverrideUrlLoading(web, "http://pay.example/app.jsp?step=2");
		assertFalse(page.isFinishing());
		client.shouldOverrideUrlLoading(web, "http://pay.shop.example/payback.html?tradeno=CZ1");
		assertTrue(page.isFinishing());
	}
}
