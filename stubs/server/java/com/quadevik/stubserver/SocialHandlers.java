/*
 * Part of the stand-in server (see StubServer): friends, chat, moments and the QR driver lookup.
 * Follows in table "friends" ({id, userId, friendId, friendPetName}: userId follows friendId; the friend list itself
 * is UserHandlers'), fans (the reverse), reports ("social_reports"), positions users report with their requests
 * ("social_places": {id = userId, latitude, longitude}) for nearby people, moments ("weibos": {id, userId, content,
 * createTime, address, city, latitude, longitude, isOpen, weiboPics[{pic}]}), likes ("weibo_zans": {id, weiboId,
 * userId}), comments ("weibo_comments"), the driver a QR code names ("daijia_drivers") and the Getui client ids of
 * phones ("push_clients").
 *
 * XMPP: the chat server is prosody (stubs/prosody). This group starts it (stubs/prosody/start.sh), makes an account
 * for every user (prosodyctl register, userId and password, for seeded and newly registered users and after a password
 * change), and sends the system messages the app's handlers expect from 1969@ when its state changes (a new follower).
 */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SocialHandlers {

	private static final int PAGE = 20;

	/** The host the app logs in to and the domain it addresses peers with (UrlConstants after EnvironmentSwitcher). */
	public static final String XMPP_HOST = "openfire.carservice.example";
	public static final String XMPP_DOMAIN = "openfire.carchat.example";

	/** The system sender of follow notices and its password (an account made here, like the users'). */
	public static final String SYSTEM_SENDER = "1969";
	private static final String SYSTEM_PASSWORD = "quadevik-system";

	private SocialHandlers() {
	}

	public static void register(StubServer s) {
		Store st = s.store;
		Xmpp.start(st);

		// fans: the users who follow userId
		s.route("/user/fensfriend/list", r -> {
			String userId = seen(st, r);
			if (st.table("users").get(userId) == null) {
				return Reply.error(106, "请重新登录");
			}
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject f : st.table("friends").values()) {
				if (userId.equals(f.getString("friendId")) && st.table("users").get(f.getString("userId")) != null) {
					rows.add(f);
				}
			}
			if (rows.isEmpty()) {
				return Reply.error(320, "暂无粉丝");
			}
			rows.sort(Comparator.comparing(a -> a.getString("id")));
			JSONArray list = new JSONArray();
			for (JSONObject f : page(rows, r)) {
				JSONObject fan = st.table("users").get(f.getString("userId"));
				JSONObject back = follow(st, userId, fan.getString("id"));
				list.add(userItem(st, fan, back == null ? "" : str(back, "friendPetName")));
			}
			return list;
		});

		// follow (type 1) and unfollow
		s.route("/user/friend/add", r -> {
			String userId = seen(st, r);
			String friendId = r.param("friendId", "");
			JSONObject me = st.table("users").get(userId);
			if (me == null) {
				return Reply.error(106, "请重新登录");
			}
			if (st.table("users").get(friendId) == null || friendId.equals(userId)) {
				return Reply.error(1, "用户不存在");
			}
			if (follow(st, userId, friendId) == null) {
				JSONObject row = new JSONObject(true);
				row.put("id", st.nextId());
				row.put("userId", userId);
				row.put("friendId", friendId);
				row.put("friendPetName", "");
				st.table("friends").put(row.getString("id"), row);
				JSONObject notice = new JSONObject(true);
				notice.put("msgType", "107");
				notice.put("sendId", userId);
				notice.put("msgContent", name(me) + "关注了你");
				notice.put("submitTime", now());
				Xmpp.system(friendId, name(me), notice);
			}
			return null;
		});
		s.route("/user/friend/remove", r -> {
			String userId = seen(st, r);
			JSONObject row = follow(st, userId, r.param("friendId", ""));
			if (row == null) {
				return Reply.error(1, "尚未关注");
			}
			st.table("friends").remove(row.getString("id"));
			return null;
		});

		// another user's profile, seen by userId: type "0" when userId follows them
		s.route("/user/frienddetail/get", r -> {
			String userId = seen(st, r);
			JSONObject friend = st.table("users").get(r.param("friendId", ""));
			if (friend == null) {
				return Reply.error(1, "用户不存在");
			}
			JSONObject row = follow(st, userId, friend.getString("id"));
			JSONObject car = car(st, friend.getString("id"));
			JSONObject o = new JSONObject(true);
			for (String f : new String[]{"petName", "name", "city", "pic1", "deviceId", "personalDiscrip", "job",
					"nextCar", "loveBrand", "loveArea", "loveThing"}) {
				o.put(f, str(friend, f));
			}
			o.put("sex", sexName(str(friend, "sex")));
			o.put("certificationStatus", certification(st, friend.getString("id")));
			o.put("userId", friend.getString("id"));
			o.put("type", row == null ? "1" : "0");
			o.put("friendPetName", row == null ? "" : str(row, "friendPetName"));
			o.put("firstCar", car == null ? "" : str(car, "carType"));
			o.put("firstCarBrand", car == null ? "" : str(car, "carBrand"));
			o.put("firstCarType", car == null ? "" : str(car, "carType"));
			o.put("firstCarBrandIcon", car == null ? "" : str(car, "carBrandIcon"));
			JSONArray pics = friend.getJSONArray("pics");
			o.put("pics", pics == null ? new JSONArray() : pics);
			return o;
		});

		// remark for someone userId follows
		s.route("/user/friendpetname/edit", r -> {
			JSONObject row = follow(st, seen(st, r), r.param("friendId", ""));
			if (row == null) {
				return Reply.error(1, "尚未关注");
			}
			row.put("friendPetName", r.param("friendPetName", ""));
			return null;
		});

		s.route("/user/user/report", r -> {
			String userId = seen(st, r);
			if (st.table("users").get(r.param("harassId", "")) == null) {
				return Reply.error(1, "用户不存在");
			}
			JSONObject row = new JSONObject(true);
			row.put("id", st.nextId());
			row.put("userId", userId);
			row.put("harassId", r.param("harassId"));
			row.put("reason", r.param("reason", ""));
			row.put("createTime", now());
			st.table("social_reports").put(row.getString("id"), row);
			return null;
		});

		// the old profile editor's new avatar: the picture already on the picture host (pic1 = its path)
		s.route("/pic/updateuserhead", r -> {
			JSONObject user = st.table("users").get(seen(st, r));
			if (user == null) {
				return Reply.error(106, "请重新登录");
			}
			if (r.param("pic1", "").isEmpty()) {
				return Reply.error(1, "pic1");
			}
			user.put("pic1", r.param("pic1"));
			return null;
		});

		// find a user by phone: 130 = no such account
		s.route("/user/people/search", r -> {
			seen(st, r);
			JSONObject user = AccountHandlers.userByPhone(st, r.param("phone", "").trim());
			if (user == null) {
				return Reply.error(130, "该号码尚未注册");
			}
			JSONObject o = new JSONObject(true);
			o.put("userId", user.getString("id"));
			o.put("petName", str(user, "petName"));
			return o;
		});

		// nearby people, nearest first, distance ("distince") in km from the caller's reported position
		s.route("/user/friend/near", r -> {
			String userId = seen(st, r);
			JSONObject here = st.table("social_places").get(userId);
			if (here == null) {
				return Reply.error(1, "无法获取您的位置");
			}
			String sex = r.param("sex", "");
			String brand = r.param("carBrand", "");
			String type = r.param("carType", "");
			List<JSONObject> near = new ArrayList<>();
			for (JSONObject p : st.table("social_places").values()) {
				JSONObject user = st.table("users").get(p.getString("id"));
				if (user == null || userId.equals(user.getString("id"))) {
					continue;
				}
				if (!sex.isEmpty() && !sex.equals(sexName(str(user, "sex")))) {
					continue;
				}
				JSONObject car = car(st, user.getString("id"));
				if (!brand.isEmpty() && (car == null || !brand.equals(str(car, "carBrand")))) {
					continue;
				}
				if (!type.isEmpty() && (car == null || !type.equals(str(car, "carType")))) {
					continue;
				}
				JSONObject o = userItem(st, user, "");
				o.put("userId", user.getString("id"));
				o.put("sex", sexName(str(user, "sex")));
				o.put("certificationStatus", certification(st, user.getString("id")));
				o.put("distince", String.format("%.3f", km(here, p)));
				near.add(o);
			}
			near.sort(Comparator.comparingDouble(o -> Double.parseDouble(o.getString("distince"))));
			JSONObject data = new JSONObject(true);
			data.put("count", near.size());
			data.put("list", page(near, r));
			return data;
		});

		// moments: post (pictures already on the picture host), one user's timeline, everyone's, detail, delete
		s.route("/weibo/newmain/add", r -> {
			String userId = seen(st, r);
			JSONObject in = r.json("weiboStr");
			if (st.table("users").get(userId) == null) {
				return Reply.error(106, "请重新登录");
			}
			JSONObject w = new JSONObject(true);
			w.put("id", st.nextId());
			w.put("userId", userId);
			for (String f : new String[]{"content", "address", "city", "latitude", "longitude", "isOpen"}) {
				w.put(f, in.getString(f) == null ? "" : in.getString(f));
			}
			w.put("createTime", now());
			JSONArray pics = in.getJSONArray("weiboPics");
			w.put("weiboPics", pics == null ? new JSONArray() : pics);
			st.table("weibos").put(w.getString("id"), w);
			return null;
		});
		s.route("/weibo/newfriendmain/get", r -> {
			String userId = seen(st, r);
			String friendId = r.param("friendId", userId);
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject w : st.table("weibos").values()) {
				if (friendId.equals(w.getString("userId"))) {
					rows.add(w);
				}
			}
			return feed(st, rows, userId, r);
		});
		s.route("/weibo/newmain/get", r -> {
			String userId = seen(st, r);
			// type=all: everyone's (同城); none: the user's own and those the user follows (关注)
			boolean all = "all".equals(r.param("type", ""));
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject w : st.table("weibos").values()) {
				if ((!"1".equals(w.getString("isOpen")) || userId.equals(w.getString("userId")))
						&& (all || userId.equals(w.getString("userId")) || follow(st, userId, w.getString("userId")) != null)) {
					rows.add(w);
				}
			}
			return feed(st, rows, userId, r);
		});
		s.route("/weibo/detail/get", r -> {
			String userId = seen(st, r);
			JSONObject w = st.table("weibos").get(r.param("weiboId", ""));
			if (w == null) {
				return Reply.error(377, "该动态已删除");
			}
			return weiboItem(st, w, userId);
		});
		s.route("/weibo/main/remove", r -> {
			String userId = seen(st, r);
			JSONObject w = st.table("weibos").get(r.param("weiboId", ""));
			if (w == null || !userId.equals(w.getString("userId"))) {
				return Reply.error(1, "只能删除自己的动态");
			}
			st.table("weibos").remove(w.getString("id"));
			st.table("weibo_zans").values().removeIf(z -> w.getString("id").equals(z.getString("weiboId")));
			st.table("weibo_comments").values().removeIf(c -> w.getString("id").equals(c.getString("weiboId")));
			return null;
		});

		// comments
		s.route("/weibo/comment/get", r -> {
			seen(st, r);
			String weiboId = r.param("weiboId", "");
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject c : st.table("weibo_comments").values()) {
				if (weiboId.equals(c.getString("weiboId"))) {
					rows.add(c);
				}
			}
			rows.sort(Comparator.comparing((JSONObject c) -> c.getString("createTime")).reversed());
			JSONArray list = new JSONArray();
			for (JSONObject c : page(rows, r)) {
				JSONObject user = st.table("users").get(c.getString("userId"));
				JSONObject o = new JSONObject(true);
				o.put("userId", c.getString("userId"));
				o.put("petName", user == null ? "" : str(user, "petName"));
				o.put("pic1", user == null ? "" : str(user, "pic1"));
				o.put("content", c.getString("content"));
				o.put("createTime", c.getString("createTime"));
				list.add(o);
			}
			JSONObject data = new JSONObject(true);
			data.put("count", rows.size());
			data.put("list", list);
			return data;
		});
		s.route("/weibo/comment/add", r -> {
			String userId = seen(st, r);
			if (st.table("weibos").get(r.param("weiboId", "")) == null) {
				return Reply.error(1, "该动态已删除");
			}
			String content = r.param("weiboContent", "").trim();
			if (content.isEmpty()) {
				return Reply.error(2, "评论内容不能为空");
			}
			JSONObject c = new JSONObject(true);
			c.put("id", st.nextId());
			c.put("weiboId", r.param("weiboId"));
			c.put("userId", userId);
			c.put("content", content);
			c.put("createTime", now());
			st.table("weibo_comments").put(c.getString("id"), c);
			return null;
		});

		// likes: a toggle, the likers' heads and the list of likers
		s.route("/weibo/comment/zan", r -> {
			String userId = seen(st, r);
			String weiboId = r.param("weiboId", "");
			if (st.table("weibos").get(weiboId) == null) {
				return Reply.error(1, "该动态已删除");
			}
			JSONObject mine = zan(st, weiboId, userId);
			if (mine == null) {
				JSONObject z = new JSONObject(true);
				z.put("id", st.nextId());
				z.put("weiboId", weiboId);
				z.put("userId", userId);
				z.put("createTime", now());
				st.table("weibo_zans").put(z.getString("id"), z);
			} else {
				st.table("weibo_zans").remove(mine.getString("id"));
			}
			JSONObject data = new JSONObject(true);
			data.put("cntZan", likers(st, weiboId).size());
			return data;
		});
		s.route("/weibo/friendzan/get", r -> {
			seen(st, r);
			JSONArray list = new JSONArray();
			for (JSONObject z : likers(st, r.param("weiboId", ""))) {
				JSONObject o = liker(st, z);
				o.put("status", "0");
				list.add(o);
			}
			return list;
		});
		s.route("/weibo/friendzanlist/get", r -> {
			seen(st, r);
			List<JSONObject> all = likers(st, r.param("weiboId", ""));
			// 320: nobody likes it at all (the likers screen empties for 320 on any page, so a page past the end stays 0)
			if (all.isEmpty()) {
				return Reply.error(320, "暂无点赞");
			}
			JSONArray list = new JSONArray();
			for (JSONObject z : page(all, r)) {
				list.add(liker(st, z));
			}
			JSONObject data = new JSONObject(true);
			data.put("count", all.size());
			data.put("list", list);
			return data;
		});

		// Getui: the push client id of a phone (and of its user), kept for pushes to it
		s.route("/push/savepush", r -> {
			String clientId = r.param("clientId", "");
			if (clientId.isEmpty()) {
				return Reply.error(1, "clientId");
			}
			JSONObject row = new JSONObject(true);
			row.put("id", clientId);
			row.put("deviceId", r.param("deviceId", ""));
			row.put("userId", r.userId());
			st.table("push_clients").put(clientId, row);
			return null;
		});

		// QR code of a designated driver (UrlConstants.drivingBaseUrl): the driver by number
		s.route("/owner/getdriverdetails", r -> {
			JSONObject d = st.table("daijia_drivers").get(r.param("driverNum", ""));
			if (d == null) {
				return Reply.error(1, "没有该司机");
			}
			JSONObject o = new JSONObject(true);
			o.put("driverId", d.getString("id"));
			o.put("dname", str(d, "dname"));
			o.put("head", str(d, "head"));
			o.put("driverPhone", str(d, "phone"));
			o.put("nativeProvince", str(d, "nativeProvince"));
			o.put("nativeCity", str(d, "nativeCity"));
			o.put("driverAge", d.getIntValue("driverAge"));
			o.put("drivingNum", d.getIntValue("drivingNum"));
			o.put("assessCredit", d.getIntValue("assessCredit"));
			// 0 free, 1 driving (with the running order's number, owner's phone and time), 2 off duty
			o.put("workStatus", d.getIntValue("workStatus"));
			for (JSONObject order : st.table("daijia_orders").values()) {
				if (d.getString("id").equals(order.getString("did")) && order.getIntValue("orderStatus") == 0) {
					o.put("runningNum", str(order, "runningNum"));
					o.put("userPhone", str(order, "phone"));
					o.put("createdAt", order.getLongValue("createdAt"));
				}
			}
			return o;
		});
	}

	/** The caller's id; its position, when the request carries one, is kept for nearby people. */
	private static String seen(Store st, Request r) {
		String userId = r.userId();
		String lat = r.param("latitude", "");
		String lng = r.param("longitude", "");
		if (st.table("users").get(userId) != null && num(lat) != 0 && num(lng) != 0) {
			JSONObject p = new JSONObject(true);
			p.put("id", userId);
			p.put("latitude", lat);
			p.put("longitude", lng);
			st.table("social_places").put(userId, p);
		}
		return userId;
	}

	private static JSONObject follow(Store st, String userId, String friendId) {
		for (JSONObject f : st.table("friends").values()) {
			if (userId.equals(f.getString("userId")) && friendId.equals(f.getString("friendId"))) {
				return f;
			}
		}
		return null;
	}

	/** The user's default car (or first), from the cars table. */
	private static JSONObject car(Store st, String userId) {
		JSONObject first = null;
		for (JSONObject c : st.table("cars").values()) {
			if (userId.equals(c.getString("userId"))) {
				if ("1".equals(c.getString("isDefault"))) {
					return c;
				}
				if (first == null) {
					first = c;
				}
			}
		}
		return first;
	}

	/** As the lists read it: 0 (认证车主) when one of the user's cars is certified (status 2), else 1. */
	private static int certification(Store st, String userId) {
		for (JSONObject c : st.table("cars").values()) {
			if (userId.equals(c.getString("userId")) && c.getIntValue("status") == 2) {
				return 0;
			}
		}
		return 1;
	}

	/** A user as the friend, fan and nearby lists show one. */
	private static JSONObject userItem(Store st, JSONObject user, String remark) {
		JSONObject car = car(st, user.getString("id"));
		JSONObject o = new JSONObject(true);
		o.put("friendId", user.getString("id"));
		o.put("petName", str(user, "petName"));
		o.put("friendPetName", remark);
		o.put("pic1", str(user, "pic1"));
		o.put("sex", sexName(str(user, "sex")));
		o.put("firstCar", car == null ? "" : str(car, "carType"));
		o.put("firstCarBrandIcon", car == null ? "" : str(car, "carBrandIcon"));
		o.put("carBrand", car == null ? "" : str(car, "carBrand"));
		o.put("personalDiscrip", str(user, "personalDiscrip"));
		o.put("deviceId", str(user, "deviceId"));
		o.put("phone", str(user, "phone"));
		return o;
	}

	/** A page of moments, newest first: {count, list}. */
	private static JSONObject feed(Store st, List<JSONObject> rows, String userId, Request r) {
		rows.sort(Comparator.comparing((JSONObject w) -> w.getString("createTime")).reversed());
		JSONArray list = new JSONArray();
		for (JSONObject w : page(rows, r)) {
			list.add(weiboItem(st, w, userId));
		}
		JSONObject data = new JSONObject(true);
		data.put("count", rows.size());
		data.put("list", list);
		return data;
	}

	/** A moment as the lists and the detail show it; status "0" when userId liked it. */
	private static JSONObject weiboItem(Store st, JSONObject w, String userId) {
		JSONObject user = st.table("users").get(w.getString("userId"));
		JSONObject car = car(st, w.getString("userId"));
		int comments = 0;
		for (JSONObject c : st.table("weibo_comments").values()) {
			if (w.getString("id").equals(c.getString("weiboId"))) {
				comments++;
			}
		}
		JSONObject o = new JSONObject(true);
		o.put("weiboId", w.getString("id"));
		o.put("userId", w.getString("userId"));
		o.put("petName", user == null ? "" : str(user, "petName"));
		o.put("icon", user == null ? "" : str(user, "pic1"));
		o.put("personalDiscrip", user == null ? "" : str(user, "personalDiscrip"));
		o.put("certificationStatus", String.valueOf(certification(st, w.getString("userId"))));
		o.put("carBrand", car == null ? "" : str(car, "carBrand"));
		o.put("carBrandIcon", car == null ? "" : str(car, "carBrandIcon"));
		o.put("content", str(w, "content"));
		o.put("createTime", str(w, "createTime"));
		o.put("address", str(w, "address"));
		o.put("latitude", str(w, "latitude"));
		o.put("longitude", str(w, "longitude"));
		o.put("cntZan", likers(st, w.getString("id")).size());
		o.put("cntComment", comments);
		o.put("status", zan(st, w.getString("id"), userId) == null ? "1" : "0");
		JSONArray pics = w.getJSONArray("weiboPics");
		o.put("weiboPics", pics == null ? new JSONArray() : pics);
		return o;
	}

	private static JSONObject zan(Store st, String weiboId, String userId) {
		for (JSONObject z : st.table("weibo_zans").values()) {
			if (weiboId.equals(z.getString("weiboId")) && userId.equals(z.getString("userId"))) {
				return z;
			}
		}
		return null;
	}

	private static List<JSONObject> likers(Store st, String weiboId) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject z : st.table("weibo_zans").values()) {
			if (weiboId.equals(z.getString("weiboId"))) {
				rows.add(z);
			}
		}
		rows.sort(Comparator.comparing((JSONObject z) -> z.getString("id")));
		return rows;
	}

	private static JSONObject liker(Store st, JSONObject z) {
		JSONObject user = st.table("users").get(z.getString("userId"));
		JSONObject o = new JSONObject(true);
		o.put("userId", z.getString("userId"));
		o.put("petName", user == null ? "" : str(user, "petName"));
		o.put("pic1", user == null ? "" : str(user, "pic1"));
		return o;
	}

	private static <T> List<T> page(List<T> rows, Request r) {
		int page = Math.max(1, (int) num(r.param("page", "1")));
		int from = Math.min(rows.size(), (page - 1) * PAGE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE));
	}

	/** The app's filter sends 男/女; users hold 1 (male) / 0 (female) or the word. */
	private static String sexName(String sex) {
		return "1".equals(sex) ? "男" : "0".equals(sex) ? "女" : sex;
	}

	private static double km(JSONObject a, JSONObject b) {
		double lat1 = Math.toRadians(num(a.getString("latitude"))), lat2 = Math.toRadians(num(b.getString("latitude")));
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(num(b.getString("longitude")) - num(a.getString("longitude")));
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	private static String name(JSONObject user) {
		String n = str(user, "petName");
		return n.isEmpty() ? str(user, "phone") : n;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String str(JSONObject o, String f) {
		String v = o.getString(f);
		return v == null ? "" : v;
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * The XMPP side: prosody started, one account per user (kept in step with the users table), and the system
	 * sender's messages sent with Smack.
	 */
	public static final class Xmpp {
		private static final Map<String, String> accounts = new ConcurrentHashMap<>();
		private static volatile boolean up;

		private Xmpp() {
		}

		static synchronized void start(Store st) {
			File dir = new File(System.getProperty("prosody.dir", "stubs/prosody"));
			if (!new File(dir, "start.sh").exists() || !new File("/usr/bin/prosodyctl").exists()) {
				System.err.println("stand-in server: no prosody (" + dir + "), chat stays offline");
				return;
			}
			String started = output(new ProcessBuilder("bash", new File(dir, "start.sh").getPath()));
			up = started != null;
			if (!up) {
				System.err.println("stand-in server: prosody did not start");
				return;
			}
			if (!started.isEmpty()) {
				// started here: it ends with this server
				Runtime.getRuntime().addShutdownHook(new Thread(() -> run(new ProcessBuilder("kill", "--", "-" + started))));
			}
			account(SYSTEM_SENDER, SYSTEM_PASSWORD);
			sync(st);
			Thread t = new Thread(() -> {
				while (true) {
					try {
						Thread.sleep(300);
						sync(st);
					} catch (InterruptedException e) {
						return;
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}, "stubserver-xmpp-accounts");
			t.setDaemon(true);
			t.start();
		}

		/** An account for every user with a password, made again when the password changed. */
		private static void sync(Store st) {
			for (JSONObject u : st.table("users").values()) {
				String pw = u.getString("password");
				if (pw != null && !pw.isEmpty()) {
					account(u.getString("id"), pw);
				}
			}
		}

		/** prosodyctl register, once per user and password. */
		public static void account(String userId, String password) {
			if (!up || password.equals(accounts.get(userId))) {
				return;
			}
			// register sets the password of an account that exists already
			if (run(ctl("register", userId, XMPP_HOST, password))) {
				accounts.put(userId, password);
			}
		}

		/** A system message from 1969 to a user: {"nickname":..,"data":"<JSON string>"}, as IncomingMessageListener reads it. */
		public static void system(String toUserId, String nickname, JSONObject data) {
			JSONObject body = new JSONObject(true);
			body.put("nickname", nickname);
			body.put("data", data.toJSONString());
			send(SYSTEM_SENDER, SYSTEM_PASSWORD, toUserId, body.toJSONString());
		}

		/** One chat message from a user to another, as the app addresses it (userId + "@" + the JID domain). */
		public static void send(String from, String password, String toUserId, String body) {
			// a second try when prosody had not yet read an account that prosodyctl just wrote
			for (int attempt = 0; up && attempt < 2 && !sendOnce(from, password, toUserId, body); attempt++) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		private static boolean sendOnce(String from, String password, String toUserId, String body) {
			ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, XMPP_HOST);
			config.setSASLAuthenticationEnabled(false);
			config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
			config.setReconnectionAllowed(false);
			XMPPConnection connection = new XMPPConnection(config);
			try {
				connection.connect();
				connection.login(from, password, "stubserver");
				Message m = new Message(toUserId + "@" + XMPP_DOMAIN, Message.Type.chat);
				m.setBody(body);
				connection.sendPacket(m);
				return true;
			} catch (Exception e) {
				System.err.println("stand-in server: XMPP send from " + from + " failed: " + e);
				return false;
			} finally {
				connection.disconnect();
			}
		}

		private static ProcessBuilder ctl(String... args) {
			List<String> cmd = new ArrayList<>();
			cmd.add("prosodyctl");
			cmd.add("--config");
			cmd.add(new File(System.getProperty("prosody.dir", "stubs/prosody"), "prosody.cfg.lua").getAbsolutePath());
			for (String a : args) {
				cmd.add(a);
			}
			return new ProcessBuilder(cmd);
		}

		/** What the command printed (trimmed), or null when it failed. */
		private static String output(ProcessBuilder pb) {
			try {
				pb.redirectError(ProcessBuilder.Redirect.INHERIT);
				Process p = pb.start();
				String out = new String(StubServer.readAll(p.getInputStream()), java.nio.charset.StandardCharsets.UTF_8).trim();
				return p.waitFor() == 0 ? out : null;
			} catch (Exception e) {
				return null;
			}
		}

		private static boolean run(ProcessBuilder pb) {
			try {
				pb.redirectErrorStream(true);
				pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
				return pb.start().waitFor() == 0;
			} catch (Exception e) {
				return false;
			}
		}
	}
}
