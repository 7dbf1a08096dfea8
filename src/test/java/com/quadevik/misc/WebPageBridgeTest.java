package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.startedFor;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.quadevik.R;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiHeZhaoHuiZhiFuMiMaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The general web page: the page's script calls the app through the "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {

	@Before
	public void server() {
		Screens.prepare();
	}

	@Test
	public void thePageScriptDrivesTheAppThroughTheBridge() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("Url", "http://apptest.carservice.example/h5/coupon/index.html");
		intent.putExtra("City", "杭州");
		intent.putExtra("Title", "优惠活动");
		WebViewActivity page = open(WebViewActivity.class, intent);
		WebView web = (WebView) page.findViewById(R.id.activity_webview_web);
		Object bridge = shadowOf(web).getJavascriptInterface("android");

		// a relative link opens in a new page, resolved against the current one
		call(bridge, "onMessage", "detail.html?id=7");
		Intent next = startedFor(page, WebViewActivity.class);
		assertEquals("http://apptest.carservice.example/h5/coupon/detail.html?id=7", next.getStringExtra("Url"));
		assertEquals("杭州", next.getStringExtra("City"));

		// the page asks where the device is; the app answers through the page's callback
		call(bridge, "onLogout");
		waitFor("the GPS callback", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:acGpsGetted("));

		// the page asks to set the pay password
		call(bridge, "onPayPass");
		Intent payPass = startedFor(page, SheZhiHeZhaoHuiZhiFuMiMaActivity.class);
		assertEquals(1, payPass.getIntExtra("type", 0));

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
