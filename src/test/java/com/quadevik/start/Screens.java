package com.quadevik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quadevik.TestScreens;

import org.robolectric.RuntimeEnvironment;

/** What the start tests do as a user would: wait for the screen the app opens, open it, set the phone's position. */
final class Screens extends TestScreens {

	private Screens() {
	}

	/** Drops the screens started so far. */
	static void forgetStarted() {
		Application app = RuntimeEnvironment.getApplication();
		while (shadowOf(app).getNextStartedActivity() != null) {
			// drained
		}
	}

	/** The user an earlier session logged in and kept on the phone, with the password it kept. */
	static void storedUser(String userId, String phone, String password) {
		android.content.SharedPreferences.Editor e = new com.quadevik.data.cache.UserInfoStore().getEditor();
		e.putString("userId", userId);
		e.putString("userAccount", phone);
		e.putString("userPass", password);
		e.commit();
	}

	/** Lets the main looper's clock run on, as the phone's would. */
	static void after(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	/** A form POST to the stand-in server, as an earlier session of the app would have sent it; the reply's text. */
	static String post(String url, String... fields) {
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i + 1 < fields.length; i += 2) {
				form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=')
						.append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write(form.toString().getBytes("UTF-8"));
			try (java.io.InputStream in = c.getInputStream()) {
				java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				return new String(out.toByteArray(), "UTF-8");
			}
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}
