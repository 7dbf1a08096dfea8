package com.quadevik.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.stubserver.StubServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** What the account tests do as a user would: wait for the screen, follow the screen the app opens, read the SMS. */
final class Screens extends TestScreens {

	private Screens() {
	}

	/** The code the server sent to the phone by SMS, as the phone shows it once it arrives. */
	static String smsCode(String phone) {
		String[] code = new String[1];
		waitFor("the SMS to " + phone, () -> {
			JSONObject data = JSON.parseObject(get("http://mobile.carservice.example/stub/sms?phone=" + phone)).getJSONObject("data");
			code[0] = data == null ? null : data.getString("code");
			return code[0] != null;
		});
		return code[0];
	}

	static String get(String url) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				return new String(out.toByteArray(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A phone number nobody has used yet. */
	static String newPhone() {
		return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	/** The main tabs the app started (after a login, or from the launcher), opened with its intent. */
	static MainTabActivity mainTabs() {
		return open(MainTabActivity.class, started(MainTabActivity.class));
	}

	/** A guest on the main tabs, from the launcher. */
	static MainTabActivity guestTabs() {
		open(StartActivity.class, new Intent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return mainTabs();
	}

	/** A guest's login screen: on the messages tab, 添加车友 asks for the login first. */
	static UserLoginActivity guestLogin() {
		MainTabActivity main = guestTabs();
		((RadioButton) main.findViewById(R.id.maintab_rb_msg)).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		main.findViewById(R.id.main_xin_msg_btn_add_friends_textView).performClick();
		return open(UserLoginActivity.class, started(UserLoginActivity.class));
	}

	/** The prompt on screen (the app's dialog with its buttons), once it shows. */
	static Dialog prompt() {
		Dialog[] shown = new Dialog[1];
		waitFor("the prompt", () -> (shown[0] = ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.isShowing() && d.findViewById(R.id.quadevik_dialog_btn_ok) != null).findFirst().orElse(null)) != null);
		return shown[0];
	}
}
