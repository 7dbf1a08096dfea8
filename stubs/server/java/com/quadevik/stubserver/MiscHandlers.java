/*
 * Part of the stand-in server (see StubServer): designated drivers and the wallet.
 *
 * Designated driver, old API (MyNewServletUtils.DaiJia, /owner/...): drivers with positions per city (seed
 * daijia_drivers), a price table per city (seed daijia_prices), driver reviews (seed daijia_assess), the guest phone
 * check by SMS code, orders (table daijia_orders) placed on the nearest free drivers of the caller's city, cancel with
 * a reason, running orders, history, detail, delete, rating and complaint.
 * Designated driver, newer API (/adj/...): city price, place order, status, driver, fee and cancel (table adj_orders).
 * The server's rule for an order: a free driver of the city takes it at once (old API: running, orderStatus 0;
 * adj: status 20); the drive ends when stubserver.driving.minutes (default 30) have passed since it began (old API:
 * orderStatus 1 with mileage and price from the city's table; its times are epoch milliseconds, as the app reads them; adj: status 30, then 40 once the fee has been read).
 * A cancelled order is orderStatus 4 / status 50. The driver is free again when the order ends.
 *
 * Wallet (UrlConfig.mobileUrlAlt): balance and records per user (tables "wallets" and "wallet_records", shared with
 * ShopHandlers), recharge orders (table wallet_recharges) that stay unpaid (status -1) until a test's own call to
 * payRecharge pays them, gifts to a friend by phone (found through SocialHandlers' /user/people/search) with SMS
 * code and pay password, and the pay password: set, check
 * (locked after 5 failures), change and reset by SMS. SMS codes go into the table account_sms (read back through
 * /stub/sms, see AccountHandlers). /payorder/alipay (AppConfig.PAY_URL) stands in for the payment provider's page: it
 * takes no money, shows the order as passed, always unpaid, with a way back to payback.html.
 */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public final class MiscHandlers {

	static final int PAGE_SIZE = 10;
	static final int PAY_PASSWORD_TRIES = 5;
	static final long SMS_INTERVAL = 90 * 1000L;
	static final long SMS_VALID = 10 * 60 * 1000L;
	static final String GUEST = "12345";

	private static final Random random = new Random();

	private final Store store;

	private MiscHandlers(Store store) {
		this.store = store;
	}

	public static void register(StubServer s) {
		MiscHandlers h = new MiscHandlers(s.store);
		// designated driver, old API
		s.route("/owner/getdrivers", h::drivers);
		s.route("/owner/getcitychargestandard", h::chargeStandard);
		s.route("/owner/getdriverassesslist", h::driverAssess);
		s.route("/owner/order/add", r -> h.placeDaiJia(r, null));
		s.route("/owner/driverorder/add", r -> h.placeDaiJia(r, r.param("did", "")));
		s.route("/owner/getserviceorderlist", h::runningOrders);
		s.route("/owner/getorders", h::orderHistory);
		s.route("/owner/getorderdetail", h::orderDetail);
		s.route("/owner/order/remove", r -> h.removeOrders(r, r.param("oid", "")));
		s.route("/owner/ordermore/remove", r -> h.removeOrders(r, r.param("oid", "")));
		s.route("/owner/addAssess", h::assess);
		s.route("/owner/addComplain", h::complain);
		s.route("/owner/visitorcode/get", h::visitorCode);
		s.route("/owner/visitorcode/check", h::visitorCodeCheck);
		s.route("/owner/order/back", h::orderBack);
		// designated driver, adj API
		s.route("/adj/city_price", h::adjCityPrice);
		s.route("/adj/placeOrder", h::adjPlaceOrder);
		s.route("/adj/get_order_status", h::adjStatus);
		s.route("/adj/driver_info", h::adjDriverInfo);
		s.route("/adj/all_money", h::adjAllMoney);
		s.route("/adj/cancel", h::adjCancel);
		// wallet
		s.route("/mywallet/info", h::walletInfo);
		s.route("/mywallet/record", h::walletRecords);
		s.route("/payorder/pay", h::rechargeOrder);
		s.route("/payorder/info", h::rechargeInfo);
		s.route("/payorder/alipay", h::payPage);
		s.route("/paycheck/verificationcode/give/get", r -> h.sendCode(r, "give"));
		s.route("/paycheck/verificationcode/give", h::giveCodeCheck);
		s.route("/payorder/give", h::give);
		s.route("/paycheck/password", h::checkLoginPassword);
		s.route("/paycheck/paypassword", h::checkPayPassword);
		s.route("/paycheck/verificationcode/update/get", r -> h.sendCode(r, "update"));
		s.route("/paycheck/verificationcode/update", h::updateCodeCheck);
		s.route("/paycheck/verificationcode/setorfind/get", r -> h.sendCode(r, "setorfind"));
		s.route("/paycheck/verificationcode/setorfind", h::setOrFindCodeCheck);
		s.route("/setting/paypassword/set", h::setPayPassword);
		s.route("/setting/paypassword/setorfind", r -> h.newPayPassword(r, "setorfind"));
		s.route("/setting/paypassword/update", r -> h.newPayPassword(r, "update"));
	}

	/** A test's own call: the payment service reports the recharge order paid; the balance grows by its price. */
	public static void payRecharge(StubServer s, String orderId) {
		new MiscHandlers(s.store).paid(orderId);
	}

	// ---- helpers

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static double num(String s, double otherwise) {
		try {
			return s == null || s.isEmpty() ? otherwise : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static double money(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/** The caller's city as the app sends it ("杭州市" or "杭州"), without the 市. */
	private static String city(Request r) {
		String c = r.param("city", "").trim();
		return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
	}

	/** Metres between two points (plain spherical distance). */
	private static double metres(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static long driveMillis() {
		return Long.getLong("stubserver.driving.minutes", 30) * 60 * 1000L;
	}

	private JSONObject user(String userId) {
		return store.table("users").get(userId == null ? "" : userId);
	}

	private List<JSONObject> page(List<JSONObject> rows, String page) {
		int p = Math.max(1, (int) num(page, 1));
		int from = Math.min(rows.size(), (p - 1) * PAGE_SIZE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
	}

	private static List<JSONObject> newestFirst(Iterable<JSONObject> rows) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : rows) {
			out.add(o);
		}
		out.sort((a, b) -> Long.compare(Long.parseLong(b.getString("id")), Long.parseLong(a.getString("id"))));
		return out;
	}

	// ---- drivers and prices

	/** Free drivers of the city (workStatus 0), nearest first, each with its distance in metres. */
	private List<JSONObject> driversNear(String city, double lat, double lng, boolean freeOnly) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject d : store.table("daijia_drivers").values()) {
			if (city.equals(d.getString("city")) && (!freeOnly || d.getIntValue("workStatus") == 0)) {
				JSONObject row = (JSONObject) d.clone();
				row.put("distance", Math.round(metres(lat, lng, d.getDoubleValue("latitude"), d.getDoubleValue("longitude"))));
				out.add(row);
			}
		}
		out.sort((a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
		return out;
	}

	private JSONObject prices(String city) {
		return store.table("daijia_prices").get(city);
	}

	Object drivers(Request r) {
		String city = city(r);
		if (prices(city) == null) {
			return Reply.error(315, "该城市暂不支持代驾");
		}
		JSONArray list = new JSONArray();
		for (JSONObject d : driversNear(city, num(r.param("latitude"), 0), num(r.param("longitude"), 0), false)) {
			JSONObject o = new JSONObject(true);
			o.put("did", d.getString("id"));
			// the driver's detail shows driverId as the licence number and status as the certification (0 certified)
			o.put("driverId", d.getString("licence"));
			o.put("head", d.getString("head"));
			o.put("dname", d.getString("dname"));
			o.put("workStatus", d.getIntValue("workStatus"));
			o.put("status", d.getIntValue("authStatus"));
			o.put("nativeProvince", d.getString("nativeProvince"));
			o.put("nativeCity", d.getString("nativeCity"));
			o.put("driverAge", d.getIntValue("driverAge"));
			o.put("drivingNum", d.getIntValue("drivingNum"));
			o.put("latitude", d.getString("latitude"));
			o.put("longitude", d.getString("longitude"));
			o.put("distance", d.getLongValue("distance"));
			o.put("phone", d.getString("phone"));
			o.put("assessCredit", d.getIntValue("assessCredit"));
			list.add(o);
		}
		return list;
	}

	Object chargeStandard(Request r) {
		JSONObject p = prices(city(r));
		if (p == null) {
			return Reply.error(315, "当前城市暂无收费标准");
		}
		JSONObject o = new JSONObject(true);
		for (String k : new String[] { "dayBeginTime", "dayEndTime", "dayPrice", "nightBeginTime", "nightEndTime",
				"nightPrice", "waitTime", "waitPrice", "startKilo", "overstepKilo", "overstepPrice" }) {
			o.put(k, p.get(k));
		}
		return o;
	}

	Object driverAssess(Request r) {
		String did = r.param("did", "");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : newestFirst(store.table("daijia_assess").values())) {
			if (did.equals(a.getString("did"))) {
				JSONObject o = new JSONObject(true);
				o.put("assess", a.getString("assess"));
				o.put("phone", a.getString("phone"));
				o.put("assessPic", a.getIntValue("assessPic"));
				rows.add(o);
			}
		}
		return page(rows, r.param("page"));
	}

	/** The price of a drive by the city's table: the start price of the hour, plus each started overstep. */
	private static double priceOf(JSONObject p, double mile, int waitMinutes, Calendar at) {
		int hhmm = at.get(Calendar.HOUR_OF_DAY) * 100 + at.get(Calendar.MINUTE);
		int dayBegin = Integer.parseInt(p.getString("dayBeginTime").replace(":", ""));
		int dayEnd = Integer.parseInt(p.getString("dayEndTime").replace(":", ""));
		double price = hhmm >= dayBegin && hhmm < dayEnd ? p.getDoubleValue("dayPrice") : p.getDoubleValue("nightPrice");
		double over = mile - p.getDoubleValue("startKilo");
		if (over > 0) {
			price += Math.ceil(over / p.getDoubleValue("overstepKilo")) * p.getDoubleValue("overstepPrice");
		}
		int waitFree = p.getIntValue("waitTime");
		if (waitMinutes > waitFree) {
			price += Math.ceil((waitMinutes - waitFree) / (double) waitFree) * p.getDoubleValue("waitPrice");
		}
		return price;
	}

	/** Mileage of a finished drive: about 0.6 km a minute of driving, at least 1 km. */
	private static double mileOf(long millis) {
		return Math.max(1, Math.round(millis / 60000.0 * 0.6 * 10) / 10.0);
	}

	private void freeDriver(String did) {
		JSONObject d = store.table("daijia_drivers").get(did == null ? "" : did);
		if (d != null) {
			d.put("workStatus", 0);
		}
	}

	// ---- designated driver, old API

	/** Applies the server's rule: a running order ends once the drive time has passed. */
	private JSONObject advance(JSONObject o) {
		if (o.getIntValue("orderStatus") == 0 && System.currentTimeMillis() - o.getLongValue("beginMillis") >= driveMillis()) {
			long millis = Math.max(driveMillis(), 60000);
			double mile = mileOf(millis);
			JSONObject p = prices(o.getString("city"));
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(o.getLongValue("beginMillis"));
			o.put("orderStatus", 1);
			o.put("endTime", o.getLongValue("beginMillis") + millis);
			o.put("runningMile", mile);
			o.put("waitTime", 0);
			o.put("allPrice", p == null ? 0 : money(priceOf(p, mile, 0, at)));
			JSONObject d = store.table("daijia_drivers").get(o.getString("did"));
			if (d != null) {
				d.put("drivingNum", d.getIntValue("drivingNum") + 1);
			}
			freeDriver(o.getString("did"));
		}
		return o;
	}

	private List<JSONObject> ordersOf(Request r) {
		String userId = r.userId();
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : newestFirst(store.table("daijia_orders").values())) {
			if (userId.equals(o.getString("userId")) && !o.getBooleanValue("removed")) {
				out.add(advance(o));
			}
		}
		return out;
	}

	private JSONObject ownOrder(Request r, String oid) {
		JSONObject o = store.table("daijia_orders").get(oid == null ? "" : oid);
		return o != null && r.userId().equals(o.getString("userId")) && !o.getBooleanValue("removed") ? advance(o) : null;
	}

	Object placeDaiJia(Request r, String did) {
		String city = city(r);
		String userId = r.userId();
		String phone = r.param("phone", "");
		if (prices(city) == null) {
			return Reply.error(315, "该城市暂不支持代驾");
		}
		if (phone.isEmpty()) {
			return Reply.error(400, "手机号码为空");
		}
		JSONObject state = store.table("daijia_users").get(userId);
		if (state != null && System.currentTimeMillis() - state.getLongValue("backMillis") < 60 * 1000L) {
			return Reply.error(360, "退单后1分钟内不能代驾");
		}
		if (GUEST.equals(userId)) {
			for (JSONObject o : ordersOf(r)) {
				if (phone.equals(o.getString("phone")) && o.getIntValue("orderStatus") == 0) {
					return Reply.error(363, "游客不能重复代驾");
				}
			}
		}
		double lat = num(r.param("latitude"), 0), lng = num(r.param("longitude"), 0);
		List<JSONObject> chosen = new ArrayList<>();
		if (did != null) {
			JSONObject d = store.table("daijia_drivers").get(did);
			if (d == null || d.getIntValue("workStatus") != 0) {
				return Reply.error(361, "该司机暂时不能代驾");
			}
			chosen.add(d);
		} else {
			int count = Math.max(1, (int) num(r.param("count"), 1));
			for (JSONObject d : driversNear(city, lat, lng, true)) {
				if (chosen.size() < count) {
					chosen.add(store.table("daijia_drivers").get(d.getString("id")));
				}
			}
			if (chosen.isEmpty()) {
				return Reply.error(352, "附近没有司机");
			}
		}
		for (JSONObject d : chosen) {
			d.put("workStatus", 1);
			JSONObject o = new JSONObject(true);
			String id = store.nextId();
			o.put("id", id);
			o.put("oid", id);
			o.put("runningNum", "DJ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
			o.put("userId", userId);
			o.put("phone", phone);
			o.put("city", city);
			o.put("did", d.getString("id"));
			o.put("driverName", d.getString("dname"));
			o.put("driverPhone", d.getString("phone"));
			o.put("driverLocation", r.param("driverLocation", ""));
			o.put("latitude", d.getString("latitude"));
			o.put("longitude", d.getString("longitude"));
			long millis = System.currentTimeMillis();
			o.put("createdAt", millis);
			o.put("beginTime", millis);
			o.put("beginMillis", millis);
			o.put("orderStatus", 0);
			o.put("status", 0);
			o.put("assessStatus", 0);
			o.put("assessPic", 0);
			store.table("daijia_orders").put(id, o);
		}
		JSONObject data = new JSONObject();
		data.put("count", chosen.size());
		return data;
	}

	Object runningOrders(Request r) {
		String phone = r.param("phone", "");
		JSONArray list = new JSONArray();
		for (JSONObject o : ordersOf(r)) {
			if (o.getIntValue("orderStatus") == 0 && (phone.isEmpty() || phone.equals(o.getString("phone")))) {
				JSONObject row = new JSONObject(true);
				row.put("oid", o.getString("oid"));
				row.put("did", o.getString("did"));
				row.put("runningNum", o.getString("runningNum"));
				row.put("beginTime", o.get("beginTime"));
				row.put("driveLocation", o.getString("driverLocation"));
				row.put("latitude", o.getString("latitude"));
				row.put("longitude", o.getString("longitude"));
				row.put("driverName", o.getString("driverName"));
				row.put("phone", o.getString("driverPhone"));
				row.put("city", o.getString("city"));
				list.add(row);
			}
		}
		return list;
	}

	Object orderHistory(Request r) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject o : ordersOf(r)) {
			JSONObject row = new JSONObject(true);
			row.put("oid", o.getString("oid"));
			row.put("did", o.getString("did"));
			row.put("runningNum", o.getString("runningNum"));
			row.put("beginTime", o.get("beginTime"));
			row.put("driverName", o.getString("driverName"));
			row.put("driverLocation", o.getString("driverLocation"));
			row.put("phone", o.getString("driverPhone"));
			row.put("status", o.getIntValue("orderStatus"));
			row.put("assessStatus", o.getIntValue("assessStatus"));
			rows.add(row);
		}
		return page(rows, r.param("page"));
	}

	Object orderDetail(Request r) {
		JSONObject o = ownOrder(r, r.param("oid"));
		if (o == null) {
			return Reply.error(305, "订单不存在");
		}
		JSONObject d = new JSONObject(true);
		d.put("runningNum", o.getString("runningNum"));
		d.put("createdAt", o.get("createdAt"));
		d.put("beginTime", o.get("beginTime"));
		d.put("endTime", o.get("endTime") == null ? "" : o.get("endTime"));
		d.put("driverLocation", o.getString("driverLocation"));
		d.put("endLocation", o.getString("endLocation") == null ? "" : o.getString("endLocation"));
		d.put("dname", o.getString("driverName"));
		d.put("runningMile", o.get("runningMile") == null ? "" : o.get("runningMile"));
		d.put("waitTime", o.get("waitTime") == null ? "" : o.get("waitTime"));
		d.put("allPrice", o.get("allPrice") == null ? "" : o.get("allPrice"));
		d.put("assessPic", o.getIntValue("assessPic"));
		d.put("status", o.getIntValue("status"));
		if (o.getString("complainChoose") != null) {
			d.put("complainChoose", o.getString("complainChoose"));
			d.put("complainContent", o.getString("complainContent"));
		}
		d.put("orderStatus", o.getIntValue("orderStatus"));
		d.put("assessStatus", o.getIntValue("assessStatus"));
		return d;
	}

	/** One oid or a comma list; a running order stays. */
	Object removeOrders(Request r, String oids) {
		int removed = 0;
		for (String oid : oids.split(",")) {
			JSONObject o = ownOrder(r, oid.trim());
			if (o != null && o.getIntValue("orderStatus") != 0) {
				o.put("removed", true);
				removed++;
			}
		}
		return removed == 0 ? Reply.error(305, "订单不存在或正在进行中") : null;
	}

	Object assess(Request r) {
		JSONObject o = ownOrder(r, r.param("oid"));
		if (o == null || o.getIntValue("orderStatus") != 1 || o.getIntValue("assessStatus") != 0) {
			return Reply.error(306, "该订单不能评价");
		}
		int type = (int) num(r.param("assessType"), 0);
		if (type < 1 || type > 3) {
			return Reply.error(400, "请选择评价");
		}
		o.put("assessStatus", 1);
		o.put("assessPic", type);
		JSONObject a = new JSONObject(true);
		a.put("id", store.nextId());
		a.put("did", o.getString("did"));
		a.put("phone", o.getString("phone"));
		a.put("assess", r.param("assess", ""));
		a.put("assessPic", type);
		store.table("daijia_assess").put(a.getString("id"), a);
		JSONObject d = store.table("daijia_drivers").get(o.getString("did"));
		if (d != null && type == 3) {
			d.put("assessCredit", d.getIntValue("assessCredit") + 1);
		}
		return null;
	}

	Object complain(Request r) {
		JSONObject o = ownOrder(r, r.param("oid"));
		if (o == null || o.getIntValue("status") != 0) {
			return Reply.error(307, "该订单已投诉");
		}
		o.put("status", 1);
		o.put("complainChoose", r.param("complainChoose", ""));
		o.put("complainContent", r.param("complainContent", ""));
		o.put("soundContent", r.param("soundContent", ""));
		return null;
	}

	/** Cancel with a reason: 0 done, 358 the drive has ended, 359 already cancelled. */
	Object orderBack(Request r) {
		JSONObject o = ownOrder(r, r.param("oid"));
		if (o == null) {
			return Reply.error(305, "订单不存在");
		}
		switch (o.getIntValue("orderStatus")) {
		case 0:
			o.put("orderStatus", 4);
			o.put("backReason", r.param("reason", ""));
			o.put("endTime", System.currentTimeMillis());
			freeDriver(o.getString("did"));
			JSONObject state = store.table("daijia_users").computeIfAbsent(r.userId(), k -> {
				JSONObject s = new JSONObject();
				s.put("id", k);
				return s;
			});
			state.put("backMillis", System.currentTimeMillis());
			return null;
		case 1:
			return Reply.error(358, "该订单已结束");
		default:
			return Reply.error(359, "该订单已消单");
		}
	}

	// ---- SMS codes (table account_sms, one row a phone, read back through /stub/sms)

	/** A new code to the phone for a purpose; null when one was sent less than 90 s ago. */
	private JSONObject newSms(String phone, String purpose) {
		JSONObject last = store.table("account_sms").get(phone);
		if (last != null && purpose.equals(last.getString("interfaceName"))
				&& System.currentTimeMillis() - last.getLongValue("time") < SMS_INTERVAL) {
			return null;
		}
		JSONObject sms = new JSONObject();
		sms.put("id", phone);
		sms.put("phone", phone);
		sms.put("code", String.format("%06d", random.nextInt(1000000)));
		sms.put("interfaceName", purpose);
		sms.put("codeId", store.nextId());
		sms.put("time", System.currentTimeMillis());
		store.table("account_sms").put(phone, sms);
		return sms;
	}

	/** 0 when right; else 2025 not the latest code, 2020 expired, 2021 wrong. The code is used up when right. */
	private int checkSms(String phone, String purpose, String codeId, String code) {
		JSONObject sms = store.table("account_sms").get(phone == null ? "" : phone);
		if (sms == null || !purpose.equals(sms.getString("interfaceName"))) {
			return 2021;
		}
		if (codeId != null && !codeId.equals(sms.getString("codeId"))) {
			return 2025;
		}
		if (System.currentTimeMillis() - sms.getLongValue("time") > SMS_VALID) {
			return 2020;
		}
		if (!sms.getString("code").equals(code)) {
			return 2021;
		}
		store.table("account_sms").remove(phone);
		return 0;
	}

	Object visitorCode(Request r) {
		String phone = r.param("phone", "");
		if (!phone.matches("1\\d{10}")) {
			return Reply.error(354, "此号码不存在");
		}
		if (newSms(phone, "daijia_visitor") == null) {
			return Reply.error(355, "90s内不能重复发送验证码");
		}
		JSONObject data = new JSONObject();
		data.put("phone", phone);
		return data;
	}

	Object visitorCodeCheck(Request r) {
		String phone = r.param("phone", "");
		switch (checkSms(phone, "daijia_visitor", null, r.param("code", ""))) {
		case 0:
			JSONObject data = new JSONObject();
			data.put("phone", phone);
			return data;
		case 2020:
			return Reply.error(356, "验证码失效");
		default:
			return Reply.error(357, "验证码错误");
		}
	}

	// ---- designated driver, adj API

	private JSONObject adjAdvance(JSONObject o) {
		if (o.getIntValue("status") == 20 && System.currentTimeMillis() - o.getLongValue("beginMillis") >= driveMillis()) {
			long millis = Math.max(driveMillis(), 60000);
			double mile = mileOf(millis);
			JSONObject p = prices(o.getString("city"));
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(o.getLongValue("beginMillis"));
			o.put("status", 30);
			o.put("mileage", mile);
			o.put("waittime", 0);
			o.put("allmoney", String.format("%.2f", p == null ? 0 : priceOf(p, mile, 0, at)));
			freeDriver(o.getString("did"));
		}
		return o;
	}

	private JSONObject adjOrder(Request r) {
		JSONObject o = store.table("adj_orders").get(r.param("orderId", ""));
		return o != null && r.userId().equals(o.getString("userId")) ? adjAdvance(o) : null;
	}

	Object adjCityPrice(Request r) {
		String city = city(r);
		JSONObject p = prices(city);
		if (p == null) {
			return Reply.error(4010, "当前城市尚未开通");
		}
		JSONObject data = new JSONObject(true);
		data.put("name", city);
		data.put("notice", p.getString("notice"));
		JSONArray items = new JSONArray();
		JSONObject day = new JSONObject(true);
		day.put("tstart", p.getString("dayBeginTime"));
		day.put("tend", p.getString("dayEndTime"));
		day.put("price", p.getString("dayPrice"));
		items.add(day);
		JSONObject night = new JSONObject(true);
		night.put("tstart", p.getString("nightBeginTime"));
		night.put("tend", p.getString("nightEndTime"));
		night.put("price", p.getString("nightPrice"));
		items.add(night);
		data.put("priceitems", items);
		return data;
	}

	Object adjPlaceOrder(Request r) {
		String city = city(r);
		if (prices(city) == null) {
			return Reply.error(4010, "当前城市尚未开通");
		}
		List<JSONObject> free = driversNear(city, num(r.param("latitude"), 0), num(r.param("longitude"), 0), true);
		if (free.isEmpty()) {
			return Reply.error(4011, "附近没有空闲司机");
		}
		JSONObject d = store.table("daijia_drivers").get(free.get(0).getString("id"));
		d.put("workStatus", 1);
		JSONObject o = new JSONObject(true);
		String id = store.nextId();
		o.put("id", id);
		o.put("userId", r.userId());
		o.put("phone", r.param("phone", ""));
		o.put("address", r.param("address", ""));
		o.put("city", city);
		o.put("did", d.getString("id"));
		o.put("status", 20);
		o.put("beginMillis", System.currentTimeMillis());
		store.table("adj_orders").put(id, o);
		JSONObject data = new JSONObject();
		data.put("orderId", id);
		return data;
	}

	Object adjStatus(Request r) {
		JSONObject o = adjOrder(r);
		if (o == null) {
			return Reply.error(4011, "订单不存在");
		}
		JSONObject data = new JSONObject();
		data.put("status", o.getIntValue("status"));
		return data;
	}

	Object adjDriverInfo(Request r) {
		JSONObject o = adjOrder(r);
		JSONObject d = o == null ? null : store.table("daijia_drivers").get(o.getString("did"));
		if (d == null) {
			return Reply.error(4011, "订单不存在");
		}
		JSONObject data = new JSONObject(true);
		data.put("drivername", d.getString("dname"));
		data.put("drivecount", String.valueOf(d.getIntValue("drivingNum")));
		data.put("drivedyears", String.valueOf(d.getIntValue("driverAge")));
		data.put("newgrade", String.valueOf(Math.min(5.0, 3.0 + d.getIntValue("assessCredit") / 10.0)));
		data.put("photo", d.getString("head") == null ? "" : d.getString("head"));
		data.put("phone", d.getString("phone"));
		return data;
	}

	/** The fee of an ended drive; reading it closes the order (status 40). */
	Object adjAllMoney(Request r) {
		JSONObject o = adjOrder(r);
		if (o == null || o.getIntValue("status") < 30 || o.getIntValue("status") == 50) {
			return Reply.error(6002, "订单尚未结束");
		}
		o.put("status", 40);
		JSONObject data = new JSONObject(true);
		data.put("allmoney", o.getString("allmoney"));
		data.put("mileage", String.valueOf(o.get("mileage")));
		data.put("waittime", String.valueOf(o.get("waittime")));
		return data;
	}

	Object adjCancel(Request r) {
		JSONObject o = adjOrder(r);
		if (o == null || o.getIntValue("status") >= 30) {
			return Reply.error(6001, "撤单失败");
		}
		o.put("status", 50);
		freeDriver(o.getString("did"));
		return null;
	}

	// ---- wallet

	/** The wallet row of the user (table "wallets", shared with ShopHandlers), made empty on first use. */
	private JSONObject wallet(String userId) {
		return store.table("wallets").computeIfAbsent(userId, k -> {
			JSONObject w = new JSONObject(true);
			w.put("id", k);
			w.put("balance", 0.0);
			return w;
		});
	}

	private void record(String userId, double price, String name, String runningId) {
		JSONObject rec = new JSONObject(true);
		rec.put("id", store.nextId());
		rec.put("userId", userId);
		rec.put("price", money(price));
		rec.put("orderName", name);
		rec.put("runningId", runningId);
		rec.put("status", 1);
		rec.put("createdAt", now());
		store.table("wallet_records").put(rec.getString("id"), rec);
	}

	Object walletInfo(Request r) {
		if (user(r.userId()) == null) {
			return Reply.error(101, "请重新登录");
		}
		JSONObject w = wallet(r.userId());
		JSONObject data = new JSONObject(true);
		data.put("balance", money(w.getDoubleValue("balance")));
		data.put("hasPayPassword", w.getString("payPassword") == null ? "0" : "1");
		return data;
	}

	Object walletRecords(Request r) {
		if (user(r.userId()) == null) {
			return Reply.error(101, "请重新登录");
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject rec : newestFirst(store.table("wallet_records").values())) {
			if (r.userId().equals(rec.getString("userId"))) {
				JSONObject o = new JSONObject(true);
				o.put("id", rec.getString("id"));
				o.put("createdAt", rec.getString("createdAt"));
				o.put("orderName", rec.getString("orderName"));
				o.put("price", String.valueOf(rec.get("price")));
				o.put("runningId", rec.getString("runningId") == null ? "" : rec.getString("runningId"));
				o.put("status", rec.getString("status") == null ? "1" : rec.getString("status"));
				rows.add(o);
			}
		}
		JSONObject data = new JSONObject();
		data.put("list", page(rows, r.param("page")));
		return data;
	}

	/** A recharge order, unpaid (status -1): the app pays it through Alipay or WeChat Pay. */
	Object rechargeOrder(Request r) {
		if (user(r.userId()) == null) {
			return Reply.error(101, "请重新登录");
		}
		JSONObject pay = JSON.parseObject(r.param("pay", "{}"));
		double price = pay.getDoubleValue("price");
		int type = (int) num(pay.getString("payType"), 0);
		if (price <= 0 || (type != 1 && type != 2)) {
			return Reply.error(400, "参数错误");
		}
		JSONObject o = new JSONObject(true);
		String id = store.nextId();
		o.put("id", Long.parseLong(id));
		o.put("userId", Long.parseLong(r.userId()));
		o.put("runningId", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
		o.put("price", money(price));
		o.put("accountName", "pay@carservice.example");
		o.put("createdAt", now());
		o.put("orderName", "钱包充值");
		o.put("type", type);
		o.put("status", -1);
		o.put("appCallBackUrl", "http://pay.carservice.example/payorder/notify");
		o.put("webCallBackUrl", "http://pay.shop.example/payback.html");
		if (type == 2) {
			JSONObject wx = new JSONObject(true);
			wx.put("appId", "wx0000000000000000");
			wx.put("partnerId", "1000000000");
			wx.put("prepayId", "wx" + o.getString("runningId"));
			wx.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
			wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
			wx.put("paySign", md5(wx.getString("prepayId") + wx.getString("nonceStr")));
			o.put("wechatResponse", wx);
		}
		store.table("wallet_recharges").put(id, o);
		return o;
	}

	Object rechargeInfo(Request r) {
		JSONObject o = store.table("wallet_recharges").get(r.param("orderId", ""));
		if (o == null || !r.userId().equals(o.getString("userId"))) {
			return Reply.error(404, "订单不存在");
		}
		JSONObject data = new JSONObject(true);
		for (String k : new String[] { "id", "orderName", "price", "runningId", "createdAt", "status", "type" }) {
			data.put(k, o.get(k));
		}
		return data;
	}

	/**
	 * Stand-in for the payment provider's page (the app's pay screen opens it): takes no money. The order's fields as
	 * the app passes them, unpaid (未支付), and a link back to the return page, where the pay screen closes. The pay
	 * screen shows it after its third load: steps 1 and 2 go on to the next step by themselves (meta refresh).
	 */
	Object payPage(Request r) throws Exception {
		int step = (int) num(r.param("step"), 1);
		StringBuilder next = new StringBuilder("/payorder/alipay?");
		for (String k : new String[] { "email", "tradeno", "subject", "total" }) {
			next.append(k).append('=').append(URLEncoder.encode(r.param(k, ""), "UTF-8")).append('&');
		}
		String html = "<html><head><meta charset=\"utf-8\">"
				+ (step < 3 ? "<meta http-equiv=\"refresh\" content=\"0;url=" + next + "step=" + (step + 1) + "\">" : "")
				+ "<title>在线支付</title></head><body><p>收款账号：" + r.param("email", "") + "</p><p>订单号：" + r.param("tradeno", "")
				+ "</p><p>商品：" + r.param("subject", "") + "</p><p>金额：" + r.param("total", "") + "</p><p>未支付</p>"
				+ "<a href=\"http://pay.shop.example/payback.html?tradeno=" + URLEncoder.encode(r.param("tradeno", ""), "UTF-8")
				+ "\">返回商户</a></body></html>";
		return Reply.raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private void paid(String orderId) {
		JSONObject o = store.table("wallet_recharges").get(orderId);
		if (o == null || o.getIntValue("status") == 1) {
			return;
		}
		o.put("status", 1);
		JSONObject w = wallet(o.getString("userId"));
		w.put("balance", money(w.getDoubleValue("balance") + o.getDoubleValue("price")));
		record(o.getString("userId"), o.getDoubleValue("price"), "钱包充值", o.getString("runningId"));
	}

	/** An SMS code to the user's own phone: data{id}; 2022 no such user, 2023 asked again within 90 s. */
	Object sendCode(Request r, String purpose) {
		JSONObject u = user(r.userId());
		if (u == null || u.getString("phone") == null) {
			return Reply.error(2022, "没有该用户");
		}
		JSONObject sms = newSms(u.getString("phone"), "pay_" + purpose);
		if (sms == null) {
			return Reply.error(2023, "90秒内不能重复获取");
		}
		JSONObject data = new JSONObject();
		data.put("id", Long.parseLong(sms.getString("codeId")));
		return data;
	}

	private Object issueKey(Request r, String purpose, String codeId) {
		JSONObject key = new JSONObject(true);
		key.put("id", UUID.randomUUID().toString().replace("-", ""));
		key.put("userId", r.userId());
		key.put("purpose", purpose);
		key.put("codeId", codeId);
		store.table("wallet_keys").put(key.getString("id"), key);
		JSONObject data = new JSONObject();
		data.put("key", key.getString("id"));
		return data;
	}

	/** The key given for a checked SMS code, used up here; null when it is not the caller's for that purpose. */
	private JSONObject useKey(Request r, String key, String purpose, String codeId) {
		JSONObject k = store.table("wallet_keys").get(key == null ? "" : key);
		if (k == null || !r.userId().equals(k.getString("userId")) || !purpose.equals(k.getString("purpose"))
				|| (codeId != null && !codeId.equals(k.getString("codeId")))) {
			return null;
		}
		store.table("wallet_keys").remove(key);
		return k;
	}

	/** 0 when right; 2050 wrong (message = failures so far), 2024 locked after 5 failures. */
	private Reply payPasswordFault(String userId, String password) {
		JSONObject w = wallet(userId);
		if (w.getIntValue("payPasswordFailures") >= PAY_PASSWORD_TRIES) {
			return Reply.error(2024, String.valueOf(w.getIntValue("payPasswordFailures")));
		}
		if (w.getString("payPassword") == null || !w.getString("payPassword").equals(password)) {
			int failures = w.getIntValue("payPasswordFailures") + 1;
			w.put("payPasswordFailures", failures);
			return failures >= PAY_PASSWORD_TRIES ? Reply.error(2024, String.valueOf(failures))
					: Reply.error(2050, String.valueOf(failures));
		}
		w.put("payPasswordFailures", 0);
		return null;
	}

	private String phoneOf(String userId) {
		JSONObject u = user(userId);
		return u == null ? "" : u.getString("phone");
	}

	/** The gift's step two: SMS code and pay password checked, a key for /payorder/give. */
	Object giveCodeCheck(Request r) {
		JSONObject v = JSON.parseObject(r.param("verificationcode", "{}"));
		String codeId = v.getString("id");
		int fault = checkSms(phoneOf(r.userId()), "pay_give", codeId, v.getString("verificationCode"));
		if (fault != 0) {
			return Reply.error(fault, "验证码错误");
		}
		Reply wrong = payPasswordFault(r.userId(), v.getString("password"));
		if (wrong != null) {
			return wrong;
		}
		return issueKey(r, "give", codeId);
	}

	/** The gift itself: the price moves from the caller's balance to the friend's. */
	Object give(Request r) {
		if (useKey(r, r.param("key"), "give", r.param("id")) == null) {
			return Reply.error(2021, "验证失败");
		}
		JSONObject give = JSON.parseObject(r.param("give", "{}"));
		double price = give.getDoubleValue("price");
		String friendId = give.getString("friendId");
		JSONObject friend = user(friendId);
		if (friend == null || friendId.equals(r.userId())) {
			return Reply.error(322, "没有找到该用户");
		}
		JSONObject w = wallet(r.userId());
		if (price <= 0 || w.getDoubleValue("balance") < price) {
			return Reply.error(2500, "余额不足");
		}
		JSONObject fw = wallet(friendId);
		w.put("balance", money(w.getDoubleValue("balance") - price));
		fw.put("balance", money(fw.getDoubleValue("balance") + price));
		String runningId = "ZZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId();
		record(r.userId(), -price, "转赠给" + friend.getString("phone"), runningId);
		record(friendId, price, phoneOf(r.userId()) + "赠送", runningId);
		return null;
	}

	private static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The login password: 0 right, 2026 wrong (the stored password, or its MD5 as some screens send). */
	Object checkLoginPassword(Request r) {
		JSONObject u = user(r.userId());
		String typed = r.param("password", "");
		String stored = u == null ? null : u.getString("password");
		if (stored == null || stored.isEmpty() || !(stored.equals(typed) || stored.equalsIgnoreCase(md5(typed)))) {
			return Reply.error(2026, "登录密码错误");
		}
		return null;
	}

	Object checkPayPassword(Request r) {
		Reply wrong = payPasswordFault(r.userId(), r.param("password", ""));
		return wrong != null ? wrong : null;
	}

	/** The change flow, step two: the code and the current pay password; a key for the new one. */
	Object updateCodeCheck(Request r) {
		JSONObject v = JSON.parseObject(r.param("verificationcode", "{}"));
		String codeId = v.getString("id");
		int fault = checkSms(phoneOf(r.userId()), "pay_update", codeId, v.getString("verificationCode"));
		if (fault != 0) {
			return Reply.error(fault, "验证码错误");
		}
		Reply wrong = payPasswordFault(r.userId(), v.getString("password"));
		if (wrong != null) {
			return wrong;
		}
		return issueKey(r, "update", codeId);
	}

	/** The reset flow, step two: the code; a key for the new pay password. */
	Object setOrFindCodeCheck(Request r) {
		JSONObject v = JSON.parseObject(r.param("verificationcode", "{}"));
		String codeId = v.getString("id");
		int fault = checkSms(phoneOf(r.userId()), "pay_setorfind", codeId, v.getString("verificationCode"));
		if (fault != 0) {
			return Reply.error(fault, "验证码错误");
		}
		return issueKey(r, "setorfind", codeId);
	}

	private static boolean validPayPassword(String p) {
		return p != null && p.length() >= 6 && p.length() <= 20;
	}

	/** The first pay password: 0, or 2060 when one is set already. */
	Object setPayPassword(Request r) {
		if (user(r.userId()) == null) {
			return Reply.error(101, "请重新登录");
		}
		String password = JSON.parseObject(r.param("paypassword", "{}")).getString("password");
		if (!validPayPassword(password)) {
			return Reply.error(400, "密码格式错误");
		}
		JSONObject w = wallet(r.userId());
		if (w.getString("payPassword") != null) {
			return Reply.error(2060, "已经设置了支付密码");
		}
		w.put("payPassword", password);
		w.put("payPasswordFailures", 0);
		return null;
	}

	/** A new pay password with the key of a checked SMS code (change or reset): 0, or 2021 / 2020. */
	Object newPayPassword(Request r, String purpose) {
		JSONObject p = JSON.parseObject(r.param("paypassword", "{}"));
		if (!validPayPassword(p.getString("password"))) {
			return Reply.error(400, "密码格式错误");
		}
		if (useKey(r, p.getString("key"), purpose, p.getString("id")) == null) {
			return Reply.error(2021, "验证失败");
		}
		JSONObject w = wallet(r.userId());
		w.put("payPassword", p.getString("password"));
		w.put("payPasswordFailures", 0);
		return null;
	}
}
