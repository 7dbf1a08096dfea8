package com.quadevik.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.database.DBAdapter;
import com.quadevik.device.DeviceInfo;
import com.quadevik.openFire.ConnectionManager;
import com.quadevik.openFire.OpenFireService;
import com.quadevik.p.AppState;
import com.quadevik.stubserver.SocialHandlers;
import com.quadevik.stubserver.StubServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the social tests do as a user would: log in, wait for the screen, follow the screen the app opens. */
final class Social {

	private Social() {
	}

	/** The stand-in server (and with it prosody) is up, the guide was seen already, no screen waits for a login. */
	static StubServer prepare() {
		StubServer server = StubServer.start();
		// a new app process has no chat connection: drop the one an earlier test's app left (its handler ran on that
		// test's main looper)
		ConnectionManager.getInstance().closeConnection();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
		AppState.currentActivity = null;
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false)
				.putString("version", DeviceInfo.getVersionName(app)).commit();
		return server;
	}

	/** Logs in on the login screen with a seeded user's phone and password; waits for the main tabs. */
	static void login(String phone, String password) {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText(password);
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
		started(MainTabActivity.class);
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

	/** Runs the main looper until the condition holds (HTTP and XMPP work runs on real threads). */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next screen the app starts that is of the class, skipping others; waits for it. */
	static Intent started(Class<? extends Activity> screen) {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] found = new Intent[1];
		waitFor(screen.getSimpleName() + " to be started", () -> {
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Opens the screen the app started, with the app's intent. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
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
}
