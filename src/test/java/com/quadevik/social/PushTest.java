/*
 * Logs in, starts the Getui SDK and waits until the stub server's push_clients table holds a row.
 * It then sends by hand the broadcast the SDK would deliver for a pushed message: action 10001,
 * task and message ids, and a byte[] payload of semicolon-separated key=value fields with type
 * 116. The test passes once a notification is posted and its title matches.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * Getui: the push service gives the phone its client id, which the app registers with the backend; a violation push
 * then reaches the app's receiver and shows as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private StubServer server;

	@Before
	public void server() {
		server = Social.prepare();
	}

	@Test
	public void clientIdThenAViolationPush() {
		Application app = RuntimeEnvironment.getApplication();
		Social.login("13800000001", "123456");

		PushManager.getInstance().initialize(app);
		// Waiting here keeps client registration finished before the push arrives.
		waitFor("the client id registered", () -> !server.store.table("push_clients").isEmpty());

		Intent push = new Intent("com.igexin.sdk.action.quadevikpush");
		// setPackage keeps the broadcast to this app's receivers.
		push.setPackage(app.getPackageName());
		push.putExtra("action", 10001);
		push.putExtra("taskid", "t1");
		push.putExtra("messageid", "m1");
		push.putExtra("payload", ("type=116;date=2026-12-14 08:30;area=杭州市延安路;carLicense=浙A12345;act=闯红灯;fen=6;money=200")
				.getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(push);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor("the violation notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
		// Only the first posted notification's title is checked.
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("违章消息提示", shadowOf(n).getContentTitle().toString());
	}
}
