/*
 * Part of the stand-in server (see StubServer): what the start, the login and the five main tabs call. Log in with
 * phone and password, the profile, the friend list and the "me" summary of a user (table "users", shared with
 * AccountHandlers: {id, phone, password, uuId, petName, sex, city, ...}; friendships in table "friends":
 * {id, userId, friendId, friendPetName}), the home tab's weather, driving restriction and oil prices of a city
 * (table "cities": {id, name, province, baseTemp, b90, b93, b97, limitRule}), the user's sign (seed constellations,
 * from the birthday) and the nearest gas station (seed gas_stations), its articles (table "shops_documents",
 * shared with ShopHandlers), the services tab's sections, banners and banners' web pages, and the square's "anything
 * new" check. The user's cars (/user/car/info) are CarHandlers', the update check (/softversion/selectmobiletype)
 * AccountHandlers'.
 */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class UserHandlers {

	/** Weather of a day: icon code (weather_NN drawable), text, wash index. */
	private static final String[][] WEATHER = {
			{"00", "晴", "适宜"}, {"01", "多云", "适宜"}, {"02", "阴", "较适宜"}, {"07", "小雨", "不宜"}};

	/** Tail numbers kept off the road Monday to Friday where the city has a restriction. */
	private static final String[] TAILS = {"1和9", "2和8", "3和7", "4和6", "5和0"};

	private static final int FRIEND_PAGE = 20;

	private UserHandlers() {
	}

	public static void register(StubServer s) {
		Store st = s.store;

		// log in with phone (userName) and password
		s.route("/user/loginuser", r -> {
			JSONObject user = AccountHandlers.userByPhone(st, r.param("userName", ""));
			if (user == null) {
				return Reply.error(1, "该手机号码还没有注册");
			}
			if (!user.getString("password").equals(r.param("password", ""))) {
				return Reply.error(2, "手机号码或密码错误");
			}
			if (user.getString("uuId") == null || user.getString("uuId").isEmpty()) {
				user.put("uuId", UUID.randomUUID().toString());
			}
			String deviceId = r.param("deviceId", "");
			String knownDevice = user.getString("deviceId");
			user.put("deviceId", deviceId);
			JSONObject out = new JSONObject(true);
			// 0: the phone the user logged in from last time, 1: another one
			out.put("deviceIdStatus", knownDevice == null || knownDevice.isEmpty() || knownDevice.equals(deviceId) ? 0 : 1);
			out.put("userId", user.getString("id"));
			out.put("uuId", user.getString("uuId"));
			out.put("pictureServer", "http://pics.example");
			out.put("pictureServerNew", "http://pics.example");
			out.put("pictureServerIcon", "!quadevikIcon");
			out.put("city", str(user, "city"));
			out.put("phoneChecked", 1);
			return out;
		});

		// a user's profile
		s.route("/user/userdetail/get", r -> {
			JSONObject user = user(st, r.userId());
			if (user == null) {
				return Reply.error(106, "请重新登录");
			}
			JSONObject out = new JSONObject(true);
			out.put("userPoint", user.getIntValue("userPoint"));
			// every field, "" where the user has filled in nothing; the birthday only once set, as the app splits it
			// into numbers (as the app writes it: yyyy-MM-dd HH:mm:ss)
			for (String f : new String[] {"name", "petName", "sex", "job", "birthday", "lovePlay", "loveArea", "loveBrand",
					"loveThing", "personalDiscrip", "pic1", "backgroundPic"}) {
				if (!f.equals("birthday") || !str(user, f).isEmpty()) {
					out.put(f, str(user, f));
				}
			}
			out.put("pics", new JSONArray());
			out.put("certificationStatus", user.getIntValue("certificationStatus"));
			return out;
		});

		// the friends of a user, a page at a time
		s.route("/user/friend/list", r -> {
			String userId = r.userId();
			if (st.table("users").get(userId) == null) {
				return Reply.error(106, "请重新登录");
			}
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject f : st.table("friends").values()) {
				if (userId.equals(f.getString("userId")) && st.table("users").get(f.getString("friendId")) != null) {
					rows.add(f);
				}
			}
			// 320: no friends at all (the friend picker shows its empty view for it)
			if (rows.isEmpty()) {
				return Reply.error(320, "没有车友");
			}
			rows.sort((a, b) -> a.getString("id").compareTo(b.getString("id")));
			int page = Math.max(1, num(r.param("page"), 1));
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * FRIEND_PAGE; i < rows.size() && i < page * FRIEND_PAGE; i++) {
				JSONObject f = rows.get(i);
				JSONObject friend = st.table("users").get(f.getString("friendId"));
				JSONObject car = defaultCar(st, friend.getString("id"));
				JSONObject o = new JSONObject(true);
				o.put("friendId", friend.getString("id"));
				o.put("petName", str(friend, "petName"));
				o.put("friendPetName", str(f, "friendPetName"));
				o.put("pic1", str(friend, "pic1"));
				o.put("sex", str(friend, "sex"));
				o.put("firstCar", car == null ? "" : str(car, "carType"));
				o.put("firstCarBrandIcon", car == null ? "" : str(car, "carBrandIcon"));
				o.put("carBrand", car == null ? "" : str(car, "carBrand"));
				o.put("personalDiscrip", str(friend, "personalDiscrip"));
				o.put("deviceId", str(friend, "deviceId"));
				o.put("phone", str(friend, "phone"));
				list.add(o);
			}
			return list;
		});

		// the "me" tab's summary: wallet balance, orders, followed shops, profile
		s.route("/user/info", r -> {
			JSONObject user = user(st, r.userId());
			if (user == null) {
				return Reply.error(106, "请重新登录");
			}
			JSONObject wallet = st.table("wallets").get(user.getString("id"));
			int orders = 0;
			for (String t : new String[] {"shops_orders", "account_carwash_orders"}) {
				for (JSONObject o : st.table(t).values()) {
					// unpaid coupon orders (useStatus -1) are not listed, so not counted
					if (user.getString("id").equals(o.getString("userId")) && !o.getBooleanValue("deleted")
							&& o.getIntValue("useStatus") != -1) {
						orders++;
					}
				}
			}
			// the shops the user follows, as the followed list the count opens shows them (ShopHandlers' follows)
			int followed = 0;
			for (JSONObject f : st.table("shops_follow_store").values()) {
				if (user.getString("id").equals(f.getString("userId"))
						&& st.table("shops_stores").containsKey(f.getString("itemId"))) {
					followed++;
				}
			}
			JSONObject out = new JSONObject(true);
			out.put("balance", String.format("%.2f", wallet == null ? 0.0 : wallet.getDoubleValue("balance")));
			out.put("orderCnt", orders);
			out.put("attentionCnt", followed);
			out.put("city", str(user, "city"));
			out.put("petName", str(user, "petName"));
			out.put("sex", str(user, "sex"));
			out.put("personalDiscrip", str(user, "personalDiscrip"));
			out.put("pic", str(user, "pic1"));
			out.put("drivingLicenseTime", str(user, "drivingLicenseTime"));
			out.put("idcardNum", str(user, "idcardNum"));
			return out;
		});

		// home tab: weather, restriction and oil prices of the city, for today
		s.route("/api/info", r -> {
			JSONObject city = city(st, r.param("city", ""));
			if (city == null) {
				return Reply.error(4010, "该城市暂未开通");
			}
			LocalDate today = LocalDate.now();
			int day = today.getDayOfYear() + city.getString("name").hashCode();
			String[] w = WEATHER[Math.floorMod(day, WEATHER.length)];
			int base = city.getIntValue("baseTemp") - Math.abs(today.getMonthValue() - 7) * 3;
			JSONObject data = new JSONObject(true);
			JSONObject weather = new JSONObject(true);
			weather.put("fb", w[0]);
			weather.put("weather", w[1]);
			weather.put("temperature", (base - 4) + "~" + (base + 4) + "℃");
			weather.put("wash_index", w[2]);
			data.put("weather", weather);

			DayOfWeek dow = today.getDayOfWeek();
			boolean restricted = city.getBooleanValue("limitRule") && dow.getValue() <= 5;
			String tails = restricted ? TAILS[dow.getValue() - 1] : "";
			JSONObject limit = new JSONObject(true);
			limit.put("tailNumber", tails);
			limit.put("type", 1);
			JSONObject car = defaultCar(st, r.userId());
			if (car == null || str(car, "carLicense").isEmpty()) {
				limit.put("carType", 100);
			} else {
				String license = str(car, "carLicense");
				char last = license.charAt(license.length() - 1);
				limit.put("carType", 0);
				limit.put("carLicense", license);
				limit.put("status", restricted && tails.indexOf(last) >= 0 ? 1 : 2);
			}
			data.put("limit", limit);
			if (city.getBooleanValue("limitRule")) {
				JSONObject limitInfo = new JSONObject(true);
				limitInfo.put("limitTime", "工作日 7:00-9:00, 16:30-18:30");
				limitInfo.put("limitCar", "尾号" + String.join("、", TAILS) + "按星期一至星期五轮换");
				limitInfo.put("limitArea", city.getString("name") + "主城区");
				limitInfo.put("limitRule", "周一至周五按尾号限行，周末不限行");
				data.put("limitInfo", limitInfo);
			}

			JSONObject oil = new JSONObject(true);
			oil.put("b90", "90号：" + city.getString("b90"));
			oil.put("b93", "93号：" + city.getString("b93"));
			oil.put("b97", "97号：" + city.getString("b97"));
			data.put("conil", oil);
			if (!r.userId().isEmpty()) {
				data.put("peccancy", CarHandlers.peccancySummary(st, r.userId()));
			}
			JSONObject sign = constellation(st, user(st, r.userId()));
			if (sign != null) {
				data.put("constellation", sign);
			}
			JSONObject station = nearestStation(st, city, r.param("latitude", ""), r.param("longitude", ""));
			if (station != null) {
				data.put("oil", station);
			}
			return data;
		});

		// home tab: the city's articles, newest first, a page at a time
		s.route("/api/document/list", r -> {
			String cityName = cityName(r.param("city", ""));
			List<JSONObject> docs = new ArrayList<>();
			for (JSONObject d : st.table("shops_documents").values()) {
				if (cityName.equals(cityName(str(d, "city")))) {
					docs.add(d);
				}
			}
			docs.sort((a, b) -> str(b, "effectTime").compareTo(str(a, "effectTime")));
			int page = Math.max(1, num(r.param("page"), 1));
			int size = Math.max(1, num(r.param("pageSize"), 10));
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * size; i < docs.size() && i < page * size; i++) {
				JSONObject d = docs.get(i);
				JSONObject o = new JSONObject(true);
				o.put("id", num(d.getString("id"), 0));
				for (String f : new String[] {"title", "url", "picture", "type", "realType", "effectTime", "shopId", "turnMode"}) {
					o.put(f, str(d, f));
				}
				// followed by this user on the article's page (ShopHandlers' /user/operation)
				o.put("attention", st.table("shops_follow_document").containsKey(r.userId() + ":" + d.getString("id")) ? 1 : 0);
				// the comments posted on it (ShopHandlers' table "shops_comments"); its page shows the count
				int comments = 0;
				for (JSONObject c : st.table("shops_comments").values()) {
					if (d.getString("id").equals(c.getString("docId"))) {
						comments++;
					}
				}
				o.put("commentNum", comments);
				list.add(o);
			}
			return list;
		});

		// services tab: the sections, open where the city is listed
		s.route("/cltactivity/section", r -> {
			String cityName = cityName(r.param("changeCity", r.param("city", "")));
			List<JSONObject> rows = new ArrayList<>(st.table("sections").values());
			rows.sort((a, b) -> Integer.compare(a.getIntValue("seqId"), b.getIntValue("seqId")));
			JSONArray list = new JSONArray();
			for (JSONObject sec : rows) {
				JSONObject o = new JSONObject(true);
				o.put("id", sec.getIntValue("id"));
				o.put("type", str(sec, "type"));
				o.put("name", str(sec, "name"));
				JSONArray cities = sec.getJSONArray("cities");
				// 0: open in the city, 1: not yet (the tab refuses a tile with isOpen 1)
				o.put("isOpen", cities == null || cities.contains(cityName) ? 0 : 1);
				o.put("activityTypePic", str(sec, "activityTypePic"));
				o.put("url", sec.getString("url") == null ? "-1" : sec.getString("url"));
				o.put("turnMethod", str(sec, "turnMethod"));
				o.put("seqId", sec.getIntValue("seqId"));
				// the tile's banner pictures (activityId, shopId, pic), where it has them
				o.put("listOne", sec.containsKey("listOne") ? sec.getJSONArray("listOne") : new JSONArray());
				list.add(o);
			}
			return list;
		});

		// services tab: the city's banners
		s.route("/mobilenews/cltadvert", r -> {
			String cityName = cityName(r.param("city", ""));
			List<JSONObject> ads = new ArrayList<>();
			for (JSONObject a : st.table("shops_ads").values()) {
				if (cityName.equals(cityName(str(a, "city")))) {
					ads.add(a);
				}
			}
			ads.sort((a, b) -> Integer.compare(a.getIntValue("seqId"), b.getIntValue("seqId")));
			JSONArray list = new JSONArray();
			for (JSONObject a : ads) {
				JSONObject o = new JSONObject(true);
				for (String f : new String[] {"pic", "url", "shopId", "activityId", "turnMethod"}) {
					o.put(f, str(a, f));
				}
				o.put("seqId", a.getIntValue("seqId"));
				list.add(o);
			}
			return list;
		});
		// a banner's web page (its url): the advert's name and text
		for (JSONObject a : st.table("shops_ads").values()) {
			if (!str(a, "url").isEmpty()) {
				URI u = URI.create(a.getString("url"));
				s.route(u.getHost(), u.getPath(), r -> Reply.raw("text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>"
						+ str(a, "activityName") + "</title></head><body><h1>" + str(a, "activityName") + "</h1><p>"
						+ str(a, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
			}
		}

		// square: 0 when the city has posts newer than lastTime, 323 when not
		s.route("/weibo/main/isnew", r -> {
			String cityName = cityName(r.param("city", ""));
			String lastTime = r.param("lastTime", "");
			for (JSONObject w : st.table("weibos").values()) {
				if (cityName.equals(cityName(str(w, "city"))) && str(w, "createTime").compareTo(lastTime) > 0) {
					return null;
				}
			}
			return Reply.error(323, "没有新动态");
		});
	}

	/**
	 * A user by id; the app's guest (StartActivity's: user id and uuid 12345, phone 12345678900) is known too, with
	 * nothing of its own.
	 */
	private static JSONObject user(Store st, String userId) {
		JSONObject user = st.table("users").get(userId);
		if (user == null && ShopHandlers.GUEST.equals(userId)) {
			user = new JSONObject(true);
			user.put("id", userId);
			user.put("uuId", userId);
			user.put("phone", "12345678900");
		}
		return user;
	}

	/**
	 * The sign of a user's birthday (yyyy-MM-dd…) from seed "constellations" ({name, from, to: MM-dd, time, the index
	 * texts…}; 摩羯座 runs over the new year), with the fields the home card and its popup read; null without one.
	 */
	private static JSONObject constellation(Store st, JSONObject user) {
		String birthday = user == null ? "" : str(user, "birthday");
		if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
			return null;
		}
		String md = birthday.substring(5, 10);
		for (JSONObject c : st.table("constellations").values()) {
			String from = c.getString("from"), to = c.getString("to");
			boolean in = from.compareTo(to) <= 0 ? md.compareTo(from) >= 0 && md.compareTo(to) <= 0
					: md.compareTo(from) >= 0 || md.compareTo(to) <= 0;
			if (in) {
				JSONObject o = new JSONObject(true);
				for (String f : new String[] {"name", "time", "all", "health", "love", "money", "work", "qFriend", "color",
						"number", "summary"}) {
					o.put(f, str(c, f));
				}
				return o;
			}
		}
		return null;
	}

	/**
	 * The city's gas station nearest to the position (seed "gas_stations": {city, name, address, latitude, longitude,
	 * b90, b93, b97}), distance in metres as the oil popup shows it; null without a position or a station.
	 */
	private static JSONObject nearestStation(Store st, JSONObject city, String lat, String lng) {
		if (lat.isEmpty() || lng.isEmpty()) {
			return null;
		}
		JSONObject best = null;
		double bestMetres = 0;
		for (JSONObject g : st.table("gas_stations").values()) {
			double m = ShopHandlers.metres(lat, lng, g.get("latitude"), g.get("longitude"));
			if (city.getString("name").equals(g.getString("city")) && (best == null || m < bestMetres)) {
				best = g;
				bestMetres = m;
			}
		}
		if (best == null) {
			return null;
		}
		JSONObject o = new JSONObject(true);
		o.put("distance", String.valueOf((long) bestMetres));
		o.put("address", str(best, "address"));
		o.put("name", str(best, "name"));
		JSONArray prices = new JSONArray();
		for (String grade : new String[] {"90", "93", "97"}) {
			JSONObject p = new JSONObject(true);
			p.put("price", str(best, "b" + grade));
			p.put("name", grade + "号");
			prices.add(p);
		}
		o.put("gastprice", prices);
		o.put("lon", str(best, "longitude"));
		o.put("lat", str(best, "latitude"));
		return o;
	}

	/** The city row by name, with or without the 市 suffix. */
	static JSONObject city(Store st, String name) {
		String n = cityName(name);
		for (JSONObject c : st.table("cities").values()) {
			if (n.equals(cityName(c.getString("name")))) {
				return c;
			}
		}
		return null;
	}

	static String cityName(String name) {
		String n = name == null ? "" : name.trim();
		return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
	}

	/** The user's default car (CarHandlers' table "cars"), else the first, else null. */
	private static JSONObject defaultCar(Store st, String userId) {
		JSONObject first = null;
		for (JSONObject c : st.table("cars").values()) {
			if (userId != null && userId.equals(c.getString("userId"))) {
				if ("1".equals(c.getString("isDefault"))) {
					return c;
				}
				if (first == null || c.getString("id").compareTo(first.getString("id")) < 0) {
					first = c;
				}
			}
		}
		return first;
	}

	private static String str(JSONObject o, String f) {
		String v = o.getString(f);
		return v == null ? "" : v;
	}

	private static int num(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
