package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.startedFor;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.activity.WebView.ZhiFuWebViewActivity;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiHeZhaoHuiZhiFuMiMaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The general web page, as the services tab's banner opens it: the page's script calls the app through the "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {

	@Before
	public void server() {
		Screens.prepare();
	}

	@Test
	public void theServicesTabBannerOpensItsPageWhoseScriptDrivesTheApp() throws Exception {
		// in 宁波 the services tab's banner is a web page of the stand-in
		MainTabActivity main = Screens.fromLauncher(29.8712, 121.5541);
		Screens.servicesTab(main);
		AdapterView<?> banner = main.findViewById(R.id.galleryFlow);
		waitFor("the banner", () -> banner.getAdapter() != null && ((Map<?, ?>) banner.getAdapter().getItem(0)).containsKey("url"));
		banner.performItemClick(null, banner.getSelectedItemPosition(), 0);
		// the page loads the banner's url, a page the stand-in serves
		String url = "http://web.carservice.example/h5/ningbo-wash.html";
		ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class, Screens.started(WebViewActivity.class));
		WebViewActivity page = screen.create().get();
		WebView web = (WebView) page.findViewById(R.id.activity_webview_web);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		screen.start().postCreate(null).resume().visible();
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>宁波车主洗车节</h1>"));
		}
		Object bridge = shadowOf(web).getJavascriptInterface("android");

		// a relative link opens in a new page, resolved against the current one
		call(bridge, "onMessage", "detail.html?id=7");
		Intent next = startedFor(page, WebViewActivity.class);
		assertEquals("http://web.carservice.example/h5/detail.html?id=7", next.getStringExtra("Url"));

		// the page asks where the device is; the app answers through the page's callback
		call(bridge, "onLogout");
		waitFor("the GPS callback", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:acGpsGetted("));

		// the page asks to set the pay password
		call(bridge, "onPayPass");
		Intent payPass = startedFor(page, SheZhiHeZhaoHuiZhiFuMiMaActivity.class);
		assertEquals(1, payPass.getIntExtra("type", 0));

		// the page's payment: the pay screen shows the provider's page after its third load, the order unpaid
		call(bridge, "onPayment", "pay@carservice.example", "CZ1", "洗车节", "50");
		ZhiFuWebViewActivity pay = open(ZhiFuWebViewActivity.class, started(ZhiFuWebViewActivity.class));
		WebView payWeb = (WebView) pay.findViewById(R.id.activity_zhifu_webview_web);
		WebViewClient client = shadowOf(payWeb).getWebViewClient();
		String html = "";
		for (String at = pay.getIntent().getStringExtra("Url"); at != null; ) {
			client.onPageStarted(payWeb, at, null);
			try (InputStream in = new URL(at).openStream()) {
				html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			client.onPageFinished(payWeb, at);
			Matcher refresh = Pattern.compile("url=([^\"]+)").matcher(html);
			at = refresh.find() ? new URL(new URL(at), refresh.group(1)).toString() : null;
		}
		assertEquals(View.VISIBLE, payWeb.getVisibility());
		assertTrue(html, html.contains("收款账号：pay@carservice.example") && html.contains("订单号：CZ1")
				&& html.contains("商品：洗车节") && html.contains("金额：50") && html.contains("未支付"));
		// its way back closes the pay screen
		Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
		assertTrue(back.find());
		client.shouldOverrideUrlLoading(payWeb, back.group(1));
		assertTrue(pay.isFinishing());

		// the page's back button closes it
		call(bridge, "onRefresh");
		waitFor("the page to close", page::isFinishing);
		assertTrue(page.isFinishing());
	}

	private static void call(Object bridge, String name, String... args) throws Exception {
		Class<?>[] types = new Class<?>[args.length];
		java.util.Arrays.fill(types, String.class);
		Method m = bridge.getClass().getMethod(name, types);
		m.setAccessible(true);
		m.invoke(bridge, (Object[]) args);
	}
}
