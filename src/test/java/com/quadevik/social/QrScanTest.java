package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.SaoMiaoCaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.XiCheDianXiangQingActivity;
import com.quadevik.activity.ErWeiMa.ErWeiMaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Scanning a designated driver's QR code: the scan screen opens the camera, reads the code from a preview frame and
 * returns it; the QR screen looks the driver up and shows him. A car-wash shop's code opens the shop, a web link the
 * browser.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

	@Before
	public void server() {
		Social.prepare();
	}

	@Test
	public void scanADriversCode() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ErWeiMaActivity qr = open(ErWeiMaActivity.class, new Intent(app, ErWeiMaActivity.class));
		ShadowActivity.IntentForResult scan = shadowOf(qr).getNextStartedActivityForResult();
		assertEquals(SaoMiaoCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

		SaoMiaoCaptureActivity capture = open(SaoMiaoCaptureActivity.class, scan.intent);
		Field f = SaoMiaoCaptureActivity.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(capture);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// a frame with no code in it is skipped; the next one holds the driver's code
		shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height));
		assertTrue(!capture.isFinishing());
		shadowOf(camera).invokePreviewCallback(frame("http://s.carservice.example/?t=2&i=703", size.width, size.height));
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

		shadowOf(qr).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		TextView name = (TextView) qr.findViewById(R.id.activity_er_wei_ma_si_ji_name_textView);
		waitFor("the driver's details", () -> "赵师傅".contentEquals(name.getText()));
		assertEquals("13800007003",
				((TextView) qr.findViewById(R.id.activity_er_wei_ma_si_ji_dian_hua_textView)).getText().toString());
		// he is off duty
		assertEquals("(已下班)", ((TextView) qr.findViewById(R.id.activity_er_wei_ma_si_ji_zhuang_tai_textView)).getText().toString());
	}

	@Test
	public void scanAShopAndAWebLink() throws Exception {
		scan("http://s.carservice.example/?t=1&i=101");
		assertEquals("101", Social.started(XiCheDianXiangQingActivity.class).getStringExtra("shopId"));

		scan("http://www.example.com/activity.html");
		Intent browser;
		while ((browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				&& !Intent.ACTION_VIEW.equals(browser.getAction())) {
		}
		assertEquals("http://www.example.com/activity.html", browser.getDataString());

		// a secure link opens the browser too
		scan("https://www.example.com/activity.html");
		while ((browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				&& !Intent.ACTION_VIEW.equals(browser.getAction())) {
		}
		assertEquals("https://www.example.com/activity.html", browser.getDataString());
	}

	/** Scans the code with a new QR screen, which hands the code on and closes. */
	private static void scan(String text) throws Exception {
		ErWeiMaActivity qr = open(ErWeiMaActivity.class, new Intent(RuntimeEnvironment.getApplication(), ErWeiMaActivity.class));
		ShadowActivity.IntentForResult scan = shadowOf(qr).getNextStartedActivityForResult();
		SaoMiaoCaptureActivity capture = open(SaoMiaoCaptureActivity.class, scan.intent);
		Field f = SaoMiaoCaptureActivity.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(capture);
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
		shadowOf(qr).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertTrue(qr.isFinishing());
	}

	/** An NV21 preview frame: a white picture with the QR code of text in the middle (none for null). */
	private static byte[] frame(String text, int width, int height) throws Exception {
		byte[] data = new byte[width * height * 3 / 2];
		Arrays.fill(data, (byte) 255);
		Arrays.fill(data, width * height, data.length, (byte) 128);
		if (text != null) {
			int side = Math.min(width, height) * 3 / 4;
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
			int left = (width - side) / 2;
			int top = (height - side) / 2;
			for (int y = 0; y < side; y++) {
				for (int x = 0; x < side; x++) {
					if (code.get(x, y)) {
						data[(top + y) * width + left + x] = 0;
					}
				}
			}
		}
		return data;
	}
}
