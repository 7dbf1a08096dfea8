package com.quadevik.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.TestScreens;
import com.quadevik.database.DBAdapter;
import com.quadevik.openFire.ConnectionManager;
import com.quadevik.openFire.OpenFireService;
import com.quadevik.stubserver.SocialHandlers;
import com.quadevik.stubserver.StubServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the social tests do as a user would: log in, wait for the screen, follow the screen the app opens. */
final class Social extends TestScreens {

	private Social() {
	}

	/** The stand-in server (and with it prosody) is up, the guide was seen already, no screen waits for a login. */
	public static StubServer prepare() {
		StubServer server = StubServer.start();
		// a new app process has no chat connection: drop the one an earlier test's app left (its handler ran on that
		// test's main looper)
		ConnectionManager.getInstance().closeConnection();
		freshStart();
		return server;
	}

	/** After login the app asks for its chat service (ACTION_APP_START); runs it and waits for the XMPP sign-in. */
	static void signInToChat() {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] service = new Intent[1];
		waitFor("the chat service to be started", () -> {
			for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
				if (OpenFireService.class.getName().equals(i.getComponent().getClassName())) {
					service[0] = i;
				}
			}
			return service[0] != null;
		});
		Robolectric.buildService(OpenFireService.class, service[0]).create().startCommand(0, 1);
		waitFor("the XMPP sign-in", () -> ConnectionManager.getInstance().getConnection() != null
				&& ConnectionManager.getInstance().getConnection().isAuthenticated());
	}

	/** The texts of the conversation between owner and contact, as the app keeps them. */
	static String stored(String owner, String contact) {
		StringBuilder texts = new StringBuilder();
		DBAdapter db = new DBAdapter();
		db.open();
		try (Cursor c = db.rawQuery("select message_text from MESSAGE where owner=? and message_contid=?",
				new String[] { owner, contact })) {
			while (c.moveToNext()) {
				texts.append(c.getString(0)).append('\n');
			}
		} finally {
			db.close();
		}
		return texts.toString();
	}

	/** Another user's phone: a plain XMPP client logged in to the chat server as that user. */
	static XMPPConnection otherPhone(String userId, String password) throws Exception {
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, SocialHandlers.XMPP_HOST);
		config.setSASLAuthenticationEnabled(false);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection c = new XMPPConnection(config);
		c.connect();
		c.login(userId, password, "Smack");
		return c;
	}

	/** The remark the user gave someone they follow, as the server keeps it. */
	static String remark(StubServer server, String userId, String friendId) {
		for (JSONObject f : server.store.table("friends").values()) {
			if (userId.equals(f.getString("userId")) && friendId.equals(f.getString("friendId"))) {
				return f.getString("friendPetName");
			}
		}
		return null;
	}
}
