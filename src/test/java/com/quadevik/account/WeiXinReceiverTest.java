package com.quadevik.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quadevik.BroadcastReceiver.WeiXinReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat's app-registration broadcast reaches the app's WeiXinReceiver, which registers the app with the WeChat API
 * (the SDK stand-in: WeChat is not installed here, so the registration is answered "no" and has no other effect).
 */
@RunWith(RobolectricTestRunner.class)
public class WeiXinReceiverTest {

	@Test
	public void registrationBroadcastReachesTheReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		assertTrue(shadowOf(app).getReceiversForIntent(refresh).stream().anyMatch(r -> r instanceof WeiXinReceiver));
		app.sendBroadcast(refresh);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
