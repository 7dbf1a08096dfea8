package com.quadevik.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.TestScreens;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
}
