package com.quadevik.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quadevik.openFire.ConnectionManager;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;

/**
 * Chat after the connection drops: 1001 is signed in to chat, its socket breaks (as a lost network would break it);
 * the app signs in again by itself and a message 1002 sends afterwards is stored once. Keep-alive: when the server ends
 * the stream (Smack then does not reconnect), the app's own check, every three minutes, signs in again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

	@Test
	public void signsInAgainAfterTheConnectionDrops() throws Exception {
		Social.prepare();
		Social.login("13800000001", "123456");
		Social.signInToChat();
		XMPPConnection connection = ConnectionManager.getInstance().getConnection();

		Field socket = XMPPConnection.class.getDeclaredField("socket");
		socket.setAccessible(true);
		((Socket) socket.get(connection)).close();
		Social.waitFor("the drop to be noticed", () -> !connection.isConnected());
		// Smack's reconnection waits 5 to 15 s before it tries
		long end = System.currentTimeMillis() + 60000;
		while (!(connection.isConnected() && connection.isAuthenticated()) && System.currentTimeMillis() < end) {
			Social.waitFor("a moment", () -> true);
			Thread.sleep(200);
		}
		assertEquals(true, connection.isAuthenticated());
		Thread.sleep(1000);

		XMPPConnection other = Social.otherPhone("1002", "654321");
		try {
			Message m = Social.chatMessage("1001", 1001, "小周", "又连上了吗");
			other.sendPacket(m);
			Social.waitFor("the message after the reconnect", () -> Social.stored("1001", "1002").contains("又连上了吗"));
			Thread.sleep(1000);
			assertEquals("又连上了吗\n", Social.stored("1001", "1002"));
		} finally {
			other.disconnect();
		}
	}

	@Test
	public void theThreeMinuteCheckSignsInAgainAfterTheStreamEnds() {
		Social.prepare();
		Social.login("13800000001", "123456");
		Social.signInToChat();
		XMPPConnection connection = ConnectionManager.getInstance().getConnection();

		// as when the server ends the stream: Smack disconnects and does not reconnect by itself
		connection.disconnect();
		Social.waitFor("a moment", () -> true);
		assertEquals(false, connection.isConnected());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		Social.waitFor("the sign-in at the next check", () -> connection.isConnected() && connection.isAuthenticated());
	}
}
