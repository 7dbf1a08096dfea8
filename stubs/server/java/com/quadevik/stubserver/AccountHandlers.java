/*
 * Part of the stand-in server (see StubServer): the account paths. SMS codes (kept by the server and read back
 * through /stub/sms the way a phone reads the SMS), phone checks, register, reset password, appeal, profile edit,
 * change password and phone, feedback, log out, the update check with its APK and the car-wash order list
 * (shop search and the coupon orders are ShopHandlers'). Users live in the table "users" shared with UserHandlers:
 * {id, phone, password, uuId, petName, ...}.
 */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AccountHandlers {

	/** interfaceName values the app sends: "reset" is the register flow, "find_password" the reset flow. */
	static final String REGISTER = "reset";
	static final String FIND_PASSWORD = "find_password";
	static final String RESET_PHONE = "resetPhone";

	private static final Random random = new Random();

	private AccountHandlers() {
	}

	public static void register(StubServer s) {
		Store st = s.store;

		// the SMS: a fresh code per phone, kept until it is used
		s.route("/identifcode/getidentifcode", r -> {
			JSONObject data = r.json("data");
			String phone = data.getString("phone") != null ? data.getString("phone") : r.param("phone", "");
			String name = data.getString("interfaceName") != null ? data.getString("interfaceName") : r.param("interfaceName", "");
			if (!phone.matches("1\\d{10}")) {
				return Reply.error(400, "手机号码不正确");
			}
			JSONObject user = userByPhone(st, phone);
			boolean registered = user != null && !isEmpty(user.getString("password"));
			if ((REGISTER.equals(name) || RESET_PHONE.equals(name)) && registered) {
				return Reply.error(3000, "该手机号已被注册");
			}
			if (FIND_PASSWORD.equals(name) && !registered) {
				return Reply.error(112, "此号码还没有注册");
			}
			JSONObject sms = new JSONObject();
			sms.put("id", phone);
			sms.put("phone", phone);
			sms.put("code", String.format("%06d", random.nextInt(1000000)));
			sms.put("interfaceName", name);
			sms.put("time", System.currentTimeMillis());
			st.table("account_sms").put(phone, sms);
			JSONObject out = new JSONObject();
			out.put("userId", user == null ? "" : user.getString("id"));
			return out;
		});

		// what the phone received: the last code sent to it
		s.route("/stub/sms", r -> {
			JSONObject sms = st.table("account_sms").get(r.param("phone", ""));
			if (sms == null) {
				return Reply.error(404, "no SMS to this phone");
			}
			return sms;
		});

		// the code check; the register flow makes the user here (the password follows by /user/updatepwdbyid)
		s.route("/identifcode/phonecheck", r -> {
			String phone = r.param("phone", "");
			String name = r.param("interfaceName", "");
			JSONObject sms = st.table("account_sms").get(phone);
			if (sms == null || !sms.getString("code").equals(r.param("identifyCode", ""))) {
				return Reply.error(113, "验证码错误");
			}
			st.table("account_sms").remove(phone);
			JSONObject user = userByPhone(st, phone);
			if (REGISTER.equals(name)) {
				if (user == null) {
					user = new JSONObject();
					user.put("id", st.nextId());
					user.put("phone", phone);
					user.put("password", "");
					user.put("petName", "");
					user.put("deviceId", r.param("deviceId", ""));
					st.table("users").put(user.getString("id"), user);
				}
				user.put("uuId", UUID.randomUUID().toString());
			} else if (FIND_PASSWORD.equals(name) && user == null) {
				return Reply.error(112, "此号码还没有注册");
			}
			JSONObject out = new JSONObject();
			out.put("userId", user == null ? "" : user.getString("id"));
			out.put("uuId", user == null ? "" : user.getString("uuId"));
			return out;
		});

		// the password of a user just made by phonecheck
		s.route("/user/updatepwdbyid", r -> {
			JSONObject user = st.table("users").get(r.param("userIdBy", r.userId()));
			String password = r.param("password", "");
			if (user == null) {
				return Reply.error(112, "用户不存在");
			}
			if (password.isEmpty()) {
				return Reply.error(400, "密码不能为空");
			}
			user.put("password", password);
			return null;
		});

		// forgot password, step one: 0 when the phone has an account, 112 when not
		s.route("/user/getcheckreset", r -> {
			JSONObject user = userByPhone(st, r.param("phone", ""));
			if (user == null || isEmpty(user.getString("password"))) {
				return Reply.error(112, "此号码还没有注册");
			}
			return null;
		});

		// reset and change password: by phone
		s.route("/user/resetpassword", r -> {
			JSONObject user = userByPhone(st, r.param("phone", ""));
			String password = r.param("password", "");
			if (user == null) {
				return Reply.error(112, "此号码还没有注册");
			}
			if (password.isEmpty()) {
				return Reply.error(400, "密码不能为空");
			}
			user.put("password", password);
			return null;
		});

		// change phone: the new number, once its code was checked
		s.route("/user/resetphone", r -> {
			JSONObject user = st.table("users").get(r.userId());
			String phone = r.param("phone", "");
			if (user == null) {
				return Reply.error(106, "请重新登录");
			}
			JSONObject other = userByPhone(st, phone);
			if (other != null && !other.getString("id").equals(user.getString("id"))) {
				return Reply.error(3000, "该手机号已被注册");
			}
			user.put("phone", phone);
			return null;
		});

		// account appeal: kept for the staff
		s.route("/accountappeal/addaccountappeal", r -> {
			JSONObject data = r.json("data");
			if (isEmpty(data.getString("oldPhone")) || isEmpty(data.getString("newPhone"))) {
				return Reply.error(400, "缺少参数");
			}
			JSONObject row = new JSONObject();
			row.put("id", st.nextId());
			row.put("oldPhone", data.getString("oldPhone"));
			row.put("newPhone", data.getString("newPhone"));
			row.put("password", data.getString("password"));
			row.put("time", now());
			st.table("account_appeals").put(row.getString("id"), row);
			return null;
		});

		// profile edit: the fields the app sends under the row's own names
		s.route("/user/edit", r -> editUser(st, r.userId(), r.json("userStr")));
		s.route("/user/infomation/edit", r -> {
			JSONObject u = r.json("user");
			return editUser(st, u.getString("userId") != null ? u.getString("userId") : r.userId(), u);
		});

		s.route("/user/loginout", r -> {
			JSONObject user = st.table("users").get(r.userId());
			if (user != null) {
				user.put("loggedIn", false);
			}
			return null;
		});

		s.route("/feedback/addfeedback", r -> {
			String comment = r.param("comment", "");
			if (comment.isEmpty()) {
				return Reply.error(400, "缺少参数");
			}
			JSONObject row = new JSONObject();
			row.put("id", st.nextId());
			row.put("userId", r.userId());
			row.put("comment", comment);
			row.put("time", now());
			st.table("account_feedback").put(row.getString("id"), row);
			return null;
		});

		// update check: the server's version record (seed/account_softversion.json), the APK served by /softversion/apk
		s.route("/softversion/selectmobiletype", r -> {
			JSONObject v = st.table("account_softversion").get(r.param("id", "1983"));
			if (v == null) {
				return Reply.error(888, "no version record");
			}
			JSONObject out = new JSONObject();
			out.put("version", v.getString("version"));
			out.put("description", v.getString("description"));
			out.put("type", v.getIntValue("type"));
			out.put("linkUrl", "http://" + r.host + "/softversion/apk?id=" + v.getString("id"));
			return out;
		});
		s.route("/softversion/apk", r -> {
			JSONObject v = st.table("account_softversion").get(r.param("id", ""));
			if (v == null) {
				return Reply.error(404, "no such version");
			}
			return Reply.raw("application/vnd.android.package-archive", apk(v));
		});

		// my car-wash orders (R.string.carwashorder_list_url): rows of table "account_carwash_orders"
		s.route("/carwash/order/list", r -> {
			List<JSONObject> mine = new ArrayList<>();
			for (JSONObject o : sorted(st.table("account_carwash_orders"))) {
				if (r.userId().equals(o.getString("userId"))) {
					mine.add(o);
				}
			}
			JSONArray list = new JSONArray();
			for (JSONObject o : page(mine, r.param("page", "1"), r.param("pageSize", "10"))) {
				JSONObject c = (JSONObject) o.clone();
				c.put("orderId", o.getString("id"));
				list.add(c);
			}
			return list;
		});
	}

	static JSONObject userByPhone(Store st, String phone) {
		for (JSONObject u : st.table("users").values()) {
			if (phone.equals(u.getString("phone"))) {
				return u;
			}
		}
		return null;
	}

	private static Object editUser(Store st, String userId, JSONObject fields) {
		JSONObject user = st.table("users").get(userId == null ? "" : userId);
		if (user == null) {
			return Reply.error(106, "请重新登录");
		}
		for (Map.Entry<String, Object> e : fields.entrySet()) {
			if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getKey().equals("password")
					&& !e.getKey().equals("phone") && e.getValue() != null) {
				user.put(e.getKey(), e.getValue());
			}
		}
		return null;
	}

	private static List<JSONObject> sorted(Map<String, JSONObject> table) {
		List<JSONObject> rows = new ArrayList<>(table.values());
		rows.sort((a, b) -> a.getString("id").compareTo(b.getString("id")));
		return rows;
	}

	private static List<JSONObject> page(List<JSONObject> rows, String page, String size) {
		int p = Math.max(1, parse(page, 1));
		int n = Math.max(1, parse(size, 10));
		int from = (p - 1) * n;
		return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + n));
	}

	private static int parse(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The package file of a version: a zip holding its version record. */
	private static byte[] apk(JSONObject version) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("META-INF/version.json"));
			zip.write(version.toJSONString().getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return out.toByteArray();
	}
}
