package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.startedFor;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.zxing.SaoMiaoCaptureActivity;
import com.quadevik.R;
import com.quadevik.activity.WebView.WeiZhangWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The H5 page with QR scan and GPS: its script asks for a scan and the device position through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class ScanPageTest {

	@Before
	public void server() {
		Screens.prepare();
		Screens.locateAt(30.2781, 120.1353);
	}

	@Test
	public void thePageScansACodeAndGetsThePosition() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiZhangWebViewActivity.class);
		intent.putExtra("Url", "http://apptest.carservice.example/h5/weizhang/index.html");
		intent.putExtra("City", "杭州");
		WeiZhangWebViewActivity page = open(WeiZhangWebViewActivity.class, intent);
		WebView web = (WebView) page.findViewById(R.id.activity_weizhang_webview_web);
		Object bridge = shadowOf(web).getJavascriptInterface("android");

		// the page asks for a scan; the scanner returns a shop's code; the page gets the shop id
		call(bridge, "onRefresh");
		Intent scan = startedFor(page, SaoMiaoCaptureActivity.class);
		Intent scanned = new Intent();
		scanned.putExtra("result", "http://apptest.carservice.example/shop?shopId=501&from=qr");
		shadowOf(page).receiveResult(scan, Activity.RESULT_OK, scanned);
		assertEquals("javascript:acEwmGetted({sid:501,code:0,city:'',type:1,sm:1})", shadowOf(web).getLastLoadedUrl());

		// the page asks where the device is
		call(bridge, "onLogout");
		waitFor("the GPS callback", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:acGpsGetted("));
	}

	private static void call(Object bridge, String name) throws Exception {
		Method m = bridge.getClass().getMethod(name);
		m.setAccessible(true);
		m.invoke(bridge);
	}
}
