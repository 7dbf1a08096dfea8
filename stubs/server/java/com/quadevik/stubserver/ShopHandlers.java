/*
 * Part of the stand-in server (see StubServer): shops, car-wash coupons, repair providers, limited-time offers,
 * their orders paid with the wallet balance, followed shops and articles, article comments and the door-to-door
 * car-wash orders. Seed rows: seed/shops_*.json; what users do lives in the tables named below.
 */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ShopHandlers {
	static final int PAGE_SIZE = 10;
	/** A guest's id as the app sends it. */
	static final String GUEST = "12345";
	/** Wrong pay passwords in a row before the wallet locks (as the wallet's own handlers count them). */
	static final int PAY_PASSWORD_TRIES = 5;

	private final Store store;

	private ShopHandlers(Store store) {
		this.store = store;
	}

	public static void register(StubServer s) {
		ShopHandlers h = new ShopHandlers(s.store);
		// car-wash coupons (UrlConstants.clxxBaseUrl)
		s.route("/coupon/carwash/index", h::carWashList);
		s.route("/coupon/map", h::carWashMap);
		s.route("/coupon/carwash", h::carWashPopup);
		s.route("/coupon/advertisement", h::carWashAd);
		s.route("/coupon/shop/info", h::carWashDetail);
		s.route("/coupon/shopservice", h::carWashCoupons);
		s.route("/coupon/attention", h::carWashFollow);
		s.route("/coupon/user/shopofattention", h::carWashFollowed);
		// repair and 4S providers (UrlConfig.mobileUrl)
		s.route("/carinfo/getcompany", h::companyList);
		s.route("/carinfo/getcompanymap", h::companyMap);
		s.route("/carinfo/getcompanydetail", h::companyDetail);
		s.route("/carinfo/addattention", h::companyFollow);
		s.route("/carinfo/getuserattentioncompany", h::companyFollowed);
		// limited-time offers (UrlConfig.newActivityMobileUrl)
		s.route("/washservice/servicetype", h::serviceTypes);
		s.route("/limitedactivity/area_advert", h::openCities);
		s.route("/limitedactivity/area_advertpic", h::cityAds);
		s.route("/limitedactivity/activityshop", h::offerList);
		s.route("/limitedactivity/activityshopmap", h::offerMap);
		s.route("/limitedactivity/maplist", h::shopOffers);
		s.route("/limitedactivity/activityshopinfolist", h::shopOfferPage);
		s.route("/limitedactivity/activityshopinfo", h::oldShopInfo);
		s.route("/limitedactivity/activityshopobject", h::offerDetail);
		s.route("/limitedactivity/activitypiclist", h::offerPics);
		s.route("/limitedactivity/activityassesscount", h::reviewCount);
		s.route("/limitedactivity/activityassesslist", h::reviewList);
		s.route("/limitedactivity/activityassess", h::reviewAdd);
		// offer orders: placed and paid (UrlConfig.mobileUrlAlt), then listed and used (newActivityMobileUrl)
		s.route("/payorder/order", h::placeOrder);
		s.route("/payorder/buy", h::payOrder);
		s.route("/newactivity/order/list", h::orderList);
		s.route("/newactivity/order/info", h::orderInfo);
		s.route("/newactivity/orderstatus/count", h::orderCount);
		s.route("/newactivity/number/use", h::orderUse);
		s.route("/newactivity/apply/back", h::orderRefund);
		s.route("/newactivity/delete/order", h::orderDelete);
		s.route("/newactivity/delete/moreorder", h::orderDeleteMore);
		// shops of the new API (UrlConfig.appTestServerUrl; /shop/list also on newActivityMobileUrl)
		s.route("/shop/list", h::shopList);
		s.route("/shop/search", h::shopList);
		s.route("/shop/area/get", h::shopAreas);
		s.route("/shop/advert/get", h::shopAds);
		s.route("/shop/basic/info", h::shopBasic);
		s.route("/shop/activity/info", h::shopActivities);
		s.route("/shop/service/info", h::shopServices);
		s.route("/shop/carProduct/info", h::shopCarProducts);
		s.route("/shop/user/attention", h::shopFollow);
		s.route("/shop/user/share", r -> null);
		s.route("/shop/alliance", h::alliance);
		s.route("/user/attention/info", h::followedInfo);
		s.route("/api/document/comment/list", h::commentList);
		s.route("/user/operation", h::operation);
		// door-to-door car wash orders (paths from res/values/strings_shops.xml; FinalHttp answers are flat:
		// {"code":"0","msg":..., fields}; the BaseHttpTask ones are in the usual envelope)
		s.route("/carwash/user/login", h::washLogin);
		s.route("/carwash/user/carlist", h::washUserCars);
		s.route("/carwash/service/price", h::washPrice);
		s.route("/carwash/service/preferential", h::washPreferential);
		s.route("/carwash/order/add", h::washOrderAdd);
		s.route("/carwash/order/last", h::washOrderLast);
		s.route("/carwash/order/detail", h::washOrderDetail);
		s.route("/carwash/order/confirm", h::washOrderConfirm);
		s.route("/carwash/order/cancel", h::washOrderCancel);
		s.route("/carwash/order/withdraw", h::washOrderWithdraw);
		// the list (carwashorder_list_url) is AccountHandlers', from table account_carwash_orders: orders placed here
		// are listed there too (see listWash)
	}

	// ---- helpers

	private Collection<JSONObject> rows(String table) {
		return store.table(table).values();
	}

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

	private static int integer(String s, int otherwise) {
		return (int) num(s, otherwise);
	}

	/** Metres between two points (haversine); a missing position counts as far away. */
	static double metres(String lat1, String lon1, Object lat2, Object lon2) {
		double a1 = num(lat1, Double.NaN), o1 = num(lon1, Double.NaN);
		double a2 = num(String.valueOf(lat2), Double.NaN), o2 = num(String.valueOf(lon2), Double.NaN);
		if (Double.isNaN(a1) || Double.isNaN(o1) || Double.isNaN(a2) || Double.isNaN(o2) || (a1 == 0 && o1 == 0)) {
			return 0;
		}
		double r = 6371000, p1 = Math.toRadians(a1), p2 = Math.toRadians(a2);
		double dp = p2 - p1, dl = Math.toRadians(o2 - o1);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return Math.round(2 * r * Math.asin(Math.sqrt(h)));
	}

	/** Kilometres to two decimals, for the readers that show the distance as km (the car-wash readers take metres). */
	static double km(String lat1, String lon1, Object lat2, Object lon2) {
		return Math.round(metres(lat1, lon1, lat2, lon2) / 10) / 100.0;
	}

	private static <T> List<T> page(List<T> all, String page) {
		int p = Math.max(1, integer(page, 1));
		int from = (p - 1) * PAGE_SIZE;
		if (from >= all.size()) {
			return new ArrayList<>();
		}
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
	}

	/** A city as the app sends it ("杭州市" or "杭州"): matches a seed city by its prefix. */
	private static boolean sameCity(String asked, Object city) {
		if (asked == null || asked.isEmpty() || city == null) {
			return true;
		}
		String a = asked.replace("市", ""), c = city.toString().replace("市", "");
		return a.startsWith(c) || c.startsWith(a);
	}

	private static boolean loggedIn(Request r) {
		String u = r.userId();
		return !u.isEmpty() && !GUEST.equals(u);
	}

	/** Toggles a follow of the user; true when it is now followed. */
	private boolean toggle(String table, String userId, String itemId) {
		String key = userId + ":" + itemId;
		Map<String, JSONObject> t = store.table(table);
		if (t.remove(key) != null) {
			return false;
		}
		JSONObject row = new JSONObject();
		row.put("id", key);
		row.put("userId", userId);
		row.put("itemId", itemId);
		row.put("createdAt", now());
		t.put(key, row);
		return true;
	}

	private boolean follows(String table, String userId, String itemId) {
		return store.table(table).containsKey(userId + ":" + itemId);
	}

	private List<String> followed(String table, String userId) {
		List<String> ids = new ArrayList<>();
		for (JSONObject row : rows(table)) {
			if (userId.equals(row.getString("userId"))) {
				ids.add(row.getString("itemId"));
			}
		}
		return ids;
	}

	// ---- car wash

	private JSONObject cheapestCoupon(String shopId, String type) {
		JSONObject best = null;
		for (JSONObject c : rows("shops_coupons")) {
			if (shopId.equals(c.getString("shopId")) && (type == null || type.isEmpty() || type.equals(c.getString("type")))) {
				if (best == null || num(c.getString("price"), 0) < num(best.getString("price"), 0)) {
					best = c;
				}
			}
		}
		return best;
	}

	private JSONObject washRow(JSONObject shop, Request r, String type) {
		JSONObject row = new JSONObject(true);
		row.putAll(shop);
		JSONObject c = cheapestCoupon(shop.getString("id"), type);
		row.put("origPrice", c == null ? "" : c.getString("origPrice"));
		row.put("price", c == null ? "" : c.getString("price"));
		row.put("type", c == null ? (type == null ? "0" : type) : c.getString("type"));
		row.put("distance", String.valueOf((long) metres(r.param("latitude"), r.param("longitude"), shop.get("latitude"), shop.get("longitude"))));
		return row;
	}

	/** The shops offering the car type (0 = all), within distance metres (0 or empty = any), sorted by order. */
	private List<JSONObject> washShops(Request r) {
		String type = r.param("type", "0");
		double within = num(r.param("distance"), 0);
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject s : rows("shops_carwash")) {
			String ctype = "0".equals(type) ? null : type;
			if (ctype != null && !("," + s.getString("types") + ",").contains("," + ctype + ",")) {
				continue;
			}
			JSONObject row = washRow(s, r, ctype);
			double d = num(row.getString("distance"), 0);
			boolean near = r.param("latitude") == null || d > 0 || num(r.param("latitude"), 0) == 0;
			if (within > 0 && near && d > within) {
				continue;
			}
			out.add(row);
		}
		// order 1: nearest, 2: cheapest, 3: most popular (best rated); otherwise as listed
		String order = r.param("order", "0");
		Comparator<JSONObject> by;
		switch (order) {
			case "1": by = Comparator.comparingDouble(o -> num(o.getString("distance"), 0)); break;
			case "2": by = Comparator.comparingDouble(o -> num(o.getString("price"), 1e9)); break;
			case "3": by = Comparator.comparingDouble(o -> -o.getIntValue("shopPoint")); break;
			default: by = Comparator.comparing(o -> o.getString("id"));
		}
		out.sort(by);
		return out;
	}

	Object carWashList(Request r) {
		return page(washShops(r), r.param("page"));
	}

	Object carWashMap(Request r) {
		return washShops(r);
	}

	Object carWashPopup(Request r) {
		JSONObject shop = store.table("shops_carwash").get(r.param("carWashId", ""));
		if (shop == null) {
			return Reply.error(317, "no such shop");
		}
		return washRow(shop, r, null);
	}

	Object carWashAd(Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject ad : rows("shops_ads")) {
			if (sameCity(r.param("city"), ad.get("city"))) {
				out.add(ad);
			}
		}
		return out;
	}

	Object carWashDetail(Request r) {
		JSONObject shop = store.table("shops_carwash").get(r.param("shopId", ""));
		if (shop == null) {
			return Reply.error(317, "no such shop");
		}
		JSONObject d = new JSONObject(true);
		d.put("name", shop.getString("shopName"));
		d.put("area", shop.getString("area"));
		d.put("address", shop.getString("address"));
		d.put("latitude", shop.getString("latitude"));
		d.put("longitude", shop.getString("longitude"));
		d.put("image", shop.getString("image"));
		d.put("telephone", shop.getString("phoneNum"));
		d.put("shopPoint", shop.getString("shopPoint"));
		// the detail cuts the seconds off its times (HH:mm:ss); the seed holds HH:mm
		d.put("workBegintime", shop.getString("workBegintime") + ":00");
		d.put("workEndtime", shop.getString("workEndtime") + ":00");
		d.put("isAttention", follows("shops_follow_wash", r.userId(), shop.getString("id")) ? 1 : 0);
		d.put("coupons", coupons(shop.getString("id"), null));
		return d;
	}

	private JSONArray coupons(String shopId, String type) {
		JSONArray out = new JSONArray();
		for (JSONObject c : rows("shops_coupons")) {
			if (shopId.equals(c.getString("shopId")) && (type == null || type.isEmpty() || "0".equals(type) || type.equals(c.getString("type")))) {
				out.add(c);
			}
		}
		out.sort(Comparator.comparing(o -> ((JSONObject) o).getString("id")));
		return out;
	}

	Object carWashCoupons(Request r) {
		JSONObject d = new JSONObject();
		d.put("coupons", coupons(r.param("shopId", ""), r.param("type")));
		return d;
	}

	/** data 1: now followed; 0: follow removed. */
	Object carWashFollow(Request r) {
		if (!loggedIn(r)) {
			return Reply.error(106, "login first");
		}
		String shopId = r.param("shopId", "");
		if (!store.table("shops_carwash").containsKey(shopId)) {
			return Reply.error(317, "no such shop");
		}
		return toggle("shops_follow_wash", r.userId(), shopId) ? 1 : 0;
	}

	Object carWashFollowed(Request r) {
		JSONArray out = new JSONArray();
		for (String id : followed("shops_follow_wash", r.userId())) {
			JSONObject s = store.table("shops_carwash").get(id);
			if (s != null) {
				JSONObject row = washRow(s, r, null);
				// the old followed list reads the shop's name as "name"
				row.put("name", s.getString("shopName"));
				out.add(row);
			}
		}
		return out;
	}

	// ---- repair and 4S providers

	/** /carinfo/* fields come as pairs or, from some tasks, as JSON in car=. */
	private static String carField(Request r, String name) {
		String v = r.param(name);
		if (v == null || v.isEmpty()) {
			v = r.json("car").getString(name);
		}
		return v;
	}

	private List<JSONObject> companies(Request r) {
		String brand = carField(r, "carBrand");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : rows("shops_companies")) {
			if (brand != null && !brand.isEmpty() && !c.getString("brands").contains(brand)) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.putAll(c);
			row.put("distince", String.valueOf(km(r.param("latitude"), r.param("longitude"), c.get("latitude"), c.get("longitude"))));
			row.put("status", follows("shops_follow_company", r.userId(), c.getString("id")) ? "0" : "1");
			out.add(row);
		}
		out.sort(Comparator.comparingDouble(o -> num(o.getString("distince"), 0)));
		return out;
	}

	/** 315: none found (the list then shows its empty view, the map its "none near" toast). */
	Object companyList(Request r) {
		List<JSONObject> rows = page(companies(r), carField(r, "page"));
		return rows.isEmpty() ? Reply.error(315, "no company found") : rows;
	}

	Object companyMap(Request r) {
		List<JSONObject> rows = companies(r);
		return rows.isEmpty() ? Reply.error(315, "no company found") : rows;
	}

	Object companyDetail(Request r) {
		JSONObject c = store.table("shops_companies").get(String.valueOf(carField(r, "companyId")));
		if (c == null) {
			return Reply.error(317, "no such company");
		}
		JSONObject d = new JSONObject(true);
		d.putAll(c);
		// 0 followed, 1 not followed
		d.put("status", follows("shops_follow_company", r.userId(), c.getString("id")) ? 0 : 1);
		return d;
	}

	/** data.status 0: now followed; 1: follow removed. */
	Object companyFollow(Request r) {
		if (!loggedIn(r)) {
			return Reply.error(106, "login first");
		}
		String id = String.valueOf(carField(r, "companyId"));
		if (!store.table("shops_companies").containsKey(id)) {
			return Reply.error(317, "no such company");
		}
		JSONObject d = new JSONObject();
		d.put("status", toggle("shops_follow_company", r.userId(), id) ? 0 : 1);
		return d;
	}

	Object companyFollowed(Request r) {
		List<String> ids = followed("shops_follow_company", r.userId());
		JSONArray out = new JSONArray();
		for (JSONObject c : companies(r)) {
			if (ids.contains(c.getString("id"))) {
				out.add(c);
			}
		}
		return out;
	}

	// ---- offers

	Object serviceTypes(Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject t : rows("shops_servicetypes")) {
			out.add(t);
		}
		out.sort(Comparator.comparing(o -> ((JSONObject) o).getString("id")));
		return out;
	}

	/** The cities that have offers, grouped by province as the city pickers read them. */
	Object openCities(Request r) {
		// the cities with shops, grouped by their province (seed/cities.json); a city sits at its first shop
		Map<String, JSONObject> byProvince = new java.util.LinkedHashMap<>();
		List<String> seen = new ArrayList<>();
		for (JSONObject s : rows("shops_stores")) {
			String c = s.getString("city");
			if (!seen.contains(c)) {
				seen.add(c);
				String p = "浙江";
				for (JSONObject known : rows("cities")) {
					if (c.equals(known.getString("name"))) {
						p = known.getString("province");
					}
				}
				JSONObject province = byProvince.get(p);
				if (province == null) {
					province = new JSONObject(true);
					province.put("province", p);
					province.put("cityList", new JSONArray());
					byProvince.put(p, province);
				}
				JSONObject row = new JSONObject(true);
				row.put("city", c);
				row.put("latitude", s.getString("latitude"));
				row.put("longitude", s.getString("longitude"));
				province.getJSONArray("cityList").add(row);
			}
		}
		return new JSONArray(new ArrayList<>(byProvince.values()));
	}

	Object cityAds(Request r) {
		String city = r.param("name", r.param("area"));
		JSONArray list = new JSONArray();
		for (JSONObject ad : rows("shops_ads")) {
			if (sameCity(city, ad.get("city"))) {
				list.add(ad);
			}
		}
		// the activity types that have offers in the city, for the old offers home's function grid
		JSONArray information = new JSONArray();
		for (Object t : (JSONArray) serviceTypes(r)) {
			JSONObject type = (JSONObject) t;
			boolean offered = rows("shops_offers").stream().anyMatch(o -> type.getString("id").equals(o.getString("activityType"))
					&& store.table("shops_stores").containsKey(o.getString("shopId"))
					&& sameCity(city, store.table("shops_stores").get(o.getString("shopId")).get("city")));
			if (offered) {
				JSONObject row = new JSONObject(true);
				row.put("id", type.getIntValue("id"));
				row.put("name", type.getString("name"));
				row.put("activityTypePic", type.getString("pic"));
				information.add(row);
			}
		}
		if (information.isEmpty() && list.isEmpty()) {
			return Reply.error(1012, "city not open");
		}
		JSONObject d = new JSONObject(true);
		d.put("list", list);
		d.put("infoList", serviceTypes(r));
		d.put("information", information);
		return d;
	}

	private JSONObject offerRow(JSONObject o, Request r) {
		JSONObject shop = store.table("shops_stores").get(o.getString("shopId"));
		JSONObject row = new JSONObject(true);
		row.putAll(o);
		if (shop != null) {
			row.put("shopName", shop.getString("name"));
			row.put("name", shop.getString("name"));
			row.put("address", shop.getString("address"));
			row.put("latitude", shop.getString("latitude"));
			row.put("longitude", shop.getString("longitude"));
			row.put("distence", km(r.param("latitude"), r.param("longitude"), shop.get("latitude"), shop.get("longitude")));
		}
		row.put("activityName", o.getString("title"));
		// the app's flag: 0 an activity (asked for by activityId), 1 a shop service; the offer's kind is its activityType
		row.put("serviceType", 0);
		return row;
	}

	private List<JSONObject> offers(Request r) {
		String city = r.param("activityCity", r.param("city"));
		int serviceType = integer(r.param("serviceType"), 0);
		int activityType = integer(r.param("activityType"), 0);
		String carType = r.param("carType");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : rows("shops_offers")) {
			JSONObject shop = store.table("shops_stores").get(o.getString("shopId"));
			if (shop == null || !sameCity(city, shop.get("city"))) {
				continue;
			}
			if (serviceType != 0 && serviceType != o.getIntValue("serviceType")) {
				continue;
			}
			if (activityType > 0 && activityType != o.getIntValue("activityType")) {
				continue;
			}
			if (carType != null && !carType.isEmpty() && !"0".equals(carType) && !carType.equals(o.getString("carType"))) {
				continue;
			}
			out.add(offerRow(o, r));
		}
		out.sort(Comparator.comparing(o -> o.getString("id")));
		return out;
	}

	/**
	 * type 1 (离我最近): one row per shop with its offers in activityList, the nearest shop first; otherwise one row per
	 * offer in the order asked: 2 newest, 3 most popular, 4 cheapest, 5 dearest.
	 */
	Object offerList(Request r) {
		List<JSONObject> all = offers(r);
		Comparator<JSONObject> order = null;
		switch (r.param("type", "")) {
		case "1": order = Comparator.comparingDouble(o -> o.getDoubleValue("distence")); break;
		case "2": order = Comparator.comparing((JSONObject o) -> Long.parseLong(o.getString("id"))).reversed(); break;
		case "3": order = Comparator.comparingInt((JSONObject o) -> o.getIntValue("popularity")).reversed(); break;
		case "4": order = Comparator.comparingDouble(o -> o.getDoubleValue("price")); break;
		case "5": order = Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue("price")).reversed(); break;
		default: break;
		}
		if (order != null) {
			all.sort(order);
		}
		JSONArray list = new JSONArray();
		if ("1".equals(r.param("type"))) {
			List<String> shops = new ArrayList<>();
			for (JSONObject o : all) {
				if (!shops.contains(o.getString("shopId"))) {
					shops.add(o.getString("shopId"));
				}
			}
			for (String id : page(shops, r.param("page"))) {
				JSONObject g = new JSONObject(true);
				JSONArray acts = new JSONArray();
				for (JSONObject o : all) {
					if (id.equals(o.getString("shopId"))) {
						acts.add(o);
						g.put("shopName", o.getString("shopName"));
						g.put("distence", o.get("distence"));
					}
				}
				g.put("shopId", Long.parseLong(id));
				g.put("activityList", acts);
				list.add(g);
			}
			JSONObject d = new JSONObject(true);
			d.put("count", shops.size());
			d.put("list", list);
			return d;
		}
		list.addAll(page(all, r.param("page")));
		JSONObject d = new JSONObject(true);
		d.put("count", all.size());
		d.put("list", list);
		return d;
	}

	Object offerMap(Request r) {
		JSONArray out = new JSONArray();
		List<String> shops = new ArrayList<>();
		for (JSONObject o : offers(r)) {
			if (!shops.contains(o.getString("shopId"))) {
				shops.add(o.getString("shopId"));
				JSONObject m = new JSONObject(true);
				m.put("shopId", o.getString("shopId"));
				m.put("shopName", o.getString("shopName"));
				m.put("latitude", o.getString("latitude"));
				m.put("longitude", o.getString("longitude"));
				m.put("address", o.getString("address"));
				m.put("distence", o.get("distence"));
				out.add(m);
			}
		}
		return out;
	}

	Object shopOffers(Request r) {
		String shopId = r.param("shopId", "");
		int serviceType = integer(r.param("serviceType"), 0);
		JSONArray out = new JSONArray();
		for (JSONObject o : rows("shops_offers")) {
			if (shopId.equals(o.getString("shopId")) && (serviceType == 0 || serviceType == o.getIntValue("serviceType"))) {
				out.add(offerRow(o, r));
			}
		}
		out.sort(Comparator.comparing(o -> ((JSONObject) o).getString("id")));
		return out;
	}

	/** A page of the shop's offers with their count, as the old shop's offer list reads them. */
	Object shopOfferPage(Request r) {
		List<Object> all = (JSONArray) shopOffers(r);
		JSONObject d = new JSONObject(true);
		d.put("count", all.size());
		d.put("list", page(all, r.param("page")));
		return d;
	}

	Object oldShopInfo(Request r) {
		JSONObject shop = store.table("shops_stores").get(r.param("shopId", ""));
		if (shop == null) {
			return Reply.error(317, "no such shop");
		}
		JSONObject d = new JSONObject(true);
		d.putAll(shop);
		d.put("shopName", shop.getString("name"));
		// its rating (rank is its credit level): the average of its offers' reviews, 0 when none (the detail then shows 5.0)
		double stars = 0;
		int reviewed = 0;
		for (JSONObject a : rows("shops_reviews")) {
			if (shop.getString("id").equals(a.getString("shopId"))) {
				stars += a.getIntValue("starLevel");
				reviewed++;
			}
		}
		d.put("starLevel", reviewed == 0 ? 0 : stars / reviewed);
		JSONArray list = shopOffersOf(shop.getString("id"), r);
		d.put("count", list.size());
		d.put("listOne", list);
		// the old client (MyHttpObjectRequest) reads the envelope's message as well
		JSONObject o = new JSONObject(true);
		o.put("code", 0);
		o.put("message", "ok");
		o.put("data", d);
		return Reply.json(o);
	}

	private JSONArray shopOffersOf(String shopId, Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject o : rows("shops_offers")) {
			if (shopId.equals(o.getString("shopId"))) {
				out.add(offerRow(o, r));
			}
		}
		out.sort(Comparator.comparing(o -> ((JSONObject) o).getString("id")));
		return out;
	}

	private int bought(String userId, String offerId) {
		int n = 0;
		for (JSONObject o : rows("shops_orders")) {
			if (userId.equals(o.getString("userId")) && offerId.equals(o.getString("activityId")) && o.getIntValue("useStatus") >= 0) {
				n += o.getIntValue("cnt");
			}
		}
		return n;
	}

	Object offerDetail(Request r) {
		JSONObject o = store.table("shops_offers").get(r.param("id", ""));
		if (o == null) {
			return Reply.error(2032, "no such offer");
		}
		JSONObject d = offerRow(o, r);
		d.put("expireStatus", "0");
		d.put("quadevikPayType", "0");
		d.put("buyCount", bought(r.userId(), o.getString("id")));
		d.put("url", "");
		JSONArray pics = new JSONArray();
		JSONObject p = new JSONObject();
		p.put("pic", o.getString("pic"));
		pics.add(p);
		d.put("pics", pics);
		d.put("listOne", shopOffersOf(o.getString("shopId"), r));
		return d;
	}

	Object offerPics(Request r) {
		JSONObject o = store.table("shops_offers").get(r.param("activityId", ""));
		JSONArray out = new JSONArray();
		if (o != null) {
			JSONObject p = new JSONObject();
			p.put("pic", o.getString("pic"));
			p.put("remark", o.getString("title"));
			out.add(p);
		}
		return out;
	}

	private List<JSONObject> reviews(String activityId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : rows("shops_reviews")) {
			if (activityId.equals(a.getString("activityId")) || activityId.equals(a.getString("serviceId"))) {
				out.add(a);
			}
		}
		out.sort(Comparator.comparing((JSONObject a) -> a.getString("createAt")).reversed());
		return out;
	}

	Object reviewCount(Request r) {
		List<JSONObject> all = reviews(r.param("activityId", r.param("serviceId", "")));
		double sum = 0;
		for (JSONObject a : all) {
			sum += a.getIntValue("starLevel");
		}
		JSONObject d = new JSONObject(true);
		// the average as it is: the offer's page shows it to one decimal
		d.put("starLevel", all.isEmpty() ? 0 : sum / all.size());
		d.put("countMen", all.size());
		return d;
	}

	/** type 0: all; 1..5: that many stars. */
	Object reviewList(Request r) {
		int type = integer(r.param("type"), 0);
		List<JSONObject> all = new ArrayList<>();
		// the offer as activityId, or (offers of a service type) as serviceId
		String offer = r.param("activityId", r.param("serviceId", ""));
		for (JSONObject a : reviews(offer)) {
			if (type == 0 || a.getIntValue("starLevel") == type) {
				all.add(a);
			}
		}
		// the reviewers of each star level, for the reviews page's header
		JSONArray information = new JSONArray();
		for (int star = 1; star <= 5; star++) {
			int stars = star;
			JSONObject level = new JSONObject(true);
			level.put("starLevel", star);
			level.put("countMen", reviews(offer).stream().filter(a -> a.getIntValue("starLevel") == stars).count());
			information.add(level);
		}
		JSONObject d = new JSONObject(true);
		d.put("count", all.size());
		d.put("list", page(all, r.param("page")));
		d.put("information", information);
		return d;
	}

	/** A review of a used order; the order is marked assessed. */
	Object reviewAdd(Request r) {
		if (!loggedIn(r)) {
			return Reply.error(106, "login first");
		}
		JSONObject order = store.table("shops_orders").get(r.param("orderId", ""));
		if (order == null || !r.userId().equals(order.getString("userId"))) {
			return Reply.error(2501, "no such order");
		}
		if (order.getIntValue("assessStatus") == 1) {
			return Reply.error(2600, "already reviewed");
		}
		JSONObject a = new JSONObject(true);
		a.put("id", store.nextId());
		a.put("activityId", order.getString("activityId"));
		a.put("serviceId", r.param("serviceId", order.getString("serviceId")));
		a.put("shopId", order.getString("shopId"));
		a.put("orderId", order.getString("id"));
		a.put("userId", r.userId());
		JSONObject user = store.table("users").get(r.userId());
		// the reviews list shows the reviewer's nickname
		a.put("name", user == null || user.getString("petName") == null ? r.userId() : user.getString("petName"));
		a.put("starLevel", integer(r.param("starLevel"), 5));
		a.put("itemStarLevel", integer(r.param("starLevel"), 5));
		a.put("content", r.param("content", ""));
		a.put("information", r.param("content", ""));
		a.put("createAt", now());
		store.table("shops_reviews").put(a.getString("id"), a);
		order.put("assessStatus", 1);
		return null;
	}

	// ---- offer orders

	/** The wallet row of the user (table "wallets", shared with the wallet's handlers): balance and payPassword. */
	private JSONObject wallet(String userId) {
		return store.table("wallets").get(userId);
	}

	/** payType 0: balance (paid by /payorder/buy); 1 Alipay, 2 WeChat: their stand-ins answer unpaid. */
	Object placeOrder(Request r) {
		if (!loggedIn(r)) {
			return Reply.error(2031, "no such user");
		}
		JSONObject order = JSON.parseObject(r.param("order", "{}"));
		JSONObject offer = store.table("shops_offers").get(order.getString("id"));
		if (offer == null) {
			return Reply.error(2032, "no such offer");
		}
		int cnt = integer(r.param("cnt"), 0);
		if (cnt < 1) {
			return Reply.error(2041, "cnt must be at least 1");
		}
		if (!"1".equals(offer.getString("status"))) {
			return Reply.error(2000, "offer withdrawn");
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (today.compareTo(offer.getString("useEndTime")) > 0) {
			return Reply.error(2005, "offer over");
		}
		if (today.compareTo(offer.getString("useBeginTime")) < 0) {
			return Reply.error(2006, "offer not started");
		}
		JSONObject shop = store.table("shops_stores").get(offer.getString("shopId"));
		JSONObject o = new JSONObject(true);
		o.put("id", store.nextId());
		o.put("runningId", "R" + o.getString("id"));
		o.put("userId", r.userId());
		o.put("activityId", offer.getString("id"));
		// an offer's order names the offer as its activity; -1: no shop service (the order detail opens the offer by it)
		o.put("serviceId", "-1");
		o.put("bid", o.getString("id"));
		o.put("shopId", offer.getString("shopId"));
		o.put("serviceType", offer.getIntValue("serviceType"));
		o.put("orderName", offer.getString("title"));
		o.put("cnt", cnt);
		o.put("price", Math.round(offer.getDoubleValue("price") * cnt * 100) / 100.0);
		o.put("payType", order.getIntValue("payType"));
		o.put("accountName", r.userId());
		o.put("createdAt", now());
		o.put("useStatus", -1);
		o.put("status", -1);
		o.put("orderStatus", -1);
		o.put("overStatus", 0);
		o.put("assessStatus", 0);
		o.put("number", "");
		o.put("useBeginTime", offer.getString("useBeginTime"));
		o.put("useEndTime", offer.getString("useEndTime"));
		o.put("info", offer.getString("info"));
		o.put("pic", offer.getString("pic"));
		o.put("phone", offer.getString("phone"));
		if (shop != null) {
			o.put("name", shop.getString("name"));
			o.put("address", shop.getString("address"));
			o.put("city", shop.getString("city"));
			o.put("latitude", shop.getString("latitude"));
			o.put("longitude", shop.getString("longitude"));
		}
		store.table("shops_orders").put(o.getString("id"), o);
		JSONObject d = new JSONObject(true);
		d.put("id", o.getString("id"));
		d.put("createdAt", o.getString("createdAt"));
		d.put("orderName", o.getString("orderName"));
		d.put("price", o.get("price"));
		d.put("runningId", o.getString("runningId"));
		// Alipay (1) and WeChat (2) are paid outside: what their SDKs are handed; their stand-ins answer unpaid
		d.put("accountName", "pay@carservice.example");
		d.put("appCallBackUrl", "http://pay.carservice.example/payorder/notify");
		if (o.getIntValue("payType") == 2) {
			// The WeChat fields are made up here from the order's own id and the clock, with a
			// fixed app id and partner id and no signature. In WeChat Pay, by contrast, the prepay
			// id is issued by WeChat's order API and the client's payment request has to be
			// signed.
			JSONObject wx = new JSONObject(true);
			wx.put("appId", "wx0000000000000000");
			wx.put("partnerId", "1000000000");
			wx.put("prepayId", "wx" + o.getString("runningId"));
			wx.put("nonceStr", o.getString("id"));
			wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
			d.put("wechatResponse", wx);
		}
		return d;
	}

	/** Pays an order from the balance after checking the pay password; gives it a coupon number. */
	Object payOrder(Request r) {
		JSONObject buy = JSON.parseObject(r.param("buy", "{}"));
		JSONObject o = store.table("shops_orders").get(buy.getString("id"));
		if (o == null || !r.userId().equals(o.getString("userId")) || o.getIntValue("useStatus") != -1) {
			return Reply.error(2501, "no such order");
		}
		JSONObject w = wallet(r.userId());
		if (w == null || w.getString("payPassword") == null) {
			return Reply.error(2050, "pay password wrong");
		}
		if (w.getIntValue("payPasswordFailures") >= PAY_PASSWORD_TRIES) {
			return Reply.error(2024, String.valueOf(w.getIntValue("payPasswordFailures")));
		}
		if (!w.getString("payPassword").equals(r.param("payPassword"))) {
			int failures = w.getIntValue("payPasswordFailures") + 1;
			w.put("payPasswordFailures", failures);
			return failures >= PAY_PASSWORD_TRIES ? Reply.error(2024, String.valueOf(failures))
					: Reply.error(2050, String.valueOf(failures));
		}
		w.put("payPasswordFailures", 0);
		double price = o.getDoubleValue("price");
		double balance = w.getDoubleValue("balance");
		if (balance < price) {
			return Reply.error(2500, "balance too low");
		}
		w.put("balance", Math.round((balance - price) * 100) / 100.0);
		o.put("useStatus", 0);
		o.put("status", 0);
		o.put("orderStatus", 0);
		o.put("number", String.format("%08d", Long.parseLong(o.getString("id")) * 7919 % 100000000));
		o.put("paidAt", now());
		JSONObject record = new JSONObject(true);
		record.put("id", store.nextId());
		record.put("userId", r.userId());
		record.put("price", -price);
		record.put("orderName", o.getString("orderName"));
		record.put("runningId", o.getString("runningId"));
		record.put("status", 1);
		record.put("createdAt", now());
		store.table("wallet_records").put(record.getString("id"), record);
		return null;
	}

	private JSONObject ownOrder(Request r, String id) {
		JSONObject o = store.table("shops_orders").get(id == null ? "" : id);
		return o != null && r.userId().equals(o.getString("userId")) ? o : null;
	}

	/** status 999: all; otherwise the orders of that useStatus. Orders not paid (-1) are no bought coupons: left out. */
	Object orderList(Request r) {
		int status = integer(r.param("status"), 999);
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject o : rows("shops_orders")) {
			if (r.userId().equals(o.getString("userId")) && !o.getBooleanValue("deleted") && o.getIntValue("useStatus") != -1
					&& (status == 999 || o.getIntValue("useStatus") == status)) {
				all.add(o);
			}
		}
		all.sort(Comparator.comparing((JSONObject o) -> Long.parseLong(o.getString("id"))).reversed());
		JSONObject d = new JSONObject(true);
		d.put("count", all.size());
		d.put("list", page(all, r.param("page")));
		return d;
	}

	Object orderInfo(Request r) {
		JSONObject o = ownOrder(r, r.param("orderId"));
		if (o == null) {
			return Reply.error(2501, "no such order");
		}
		JSONObject d = new JSONObject(true);
		d.putAll(o);
		d.put("distince", km(r.param("latitude"), r.param("longitude"), o.get("latitude"), o.get("longitude")));
		d.put("beginTime", o.getString("useBeginTime"));
		d.put("endTime", o.getString("useEndTime"));
		return d;
	}

	Object orderCount(Request r) {
		int status = integer(r.param("status"), 999);
		int n = 0;
		for (JSONObject o : rows("shops_orders")) {
			if (r.userId().equals(o.getString("userId")) && !o.getBooleanValue("deleted") && o.getIntValue("useStatus") != -1
					&& (status == 999 || o.getIntValue("useStatus") == status)) {
				n++;
			}
		}
		return n;
	}

	private JSONObject orderByNumber(Request r) {
		String number = r.param("number", "");
		for (JSONObject o : rows("shops_orders")) {
			if (r.userId().equals(o.getString("userId")) && number.equals(o.getString("number")) && !number.isEmpty()) {
				return o;
			}
		}
		return ownOrder(r, r.param("orderId"));
	}

	/** The coupon is used at the shop: a usable order becomes used (4). */
	Object orderUse(Request r) {
		JSONObject o = orderByNumber(r);
		if (o == null) {
			return Reply.error(2501, "no such order");
		}
		if (o.getIntValue("useStatus") != 0) {
			return Reply.error(2502, "coupon not usable");
		}
		o.put("useStatus", 4);
		o.put("status", 4);
		o.put("orderStatus", 4);
		o.put("usedAt", now());
		return null;
	}

	/** Refund of a usable coupon: refunding (2), and the amount goes back to the balance when the refund is done (3). */
	Object orderRefund(Request r) {
		JSONObject o = orderByNumber(r);
		if (o == null) {
			return Reply.error(2501, "no such order");
		}
		if (o.getIntValue("useStatus") != 0) {
			return Reply.error(2502, "coupon not usable");
		}
		o.put("useStatus", 2);
		o.put("status", 2);
		o.put("orderStatus", 2);
		JSONObject w = wallet(r.userId());
		if (w != null) {
			w.put("balance", Math.round((w.getDoubleValue("balance") + o.getDoubleValue("price")) * 100) / 100.0);
			o.put("useStatus", 3);
			o.put("status", 3);
			o.put("orderStatus", 3);
		}
		return null;
	}

	/** Usable coupons are kept; others are hidden from the list. */
	Object orderDelete(Request r) {
		JSONObject o = ownOrder(r, r.param("orderId"));
		if (o == null) {
			return Reply.error(2501, "no such order");
		}
		if (o.getIntValue("useStatus") == 0) {
			return Reply.error(2503, "usable coupons can't be deleted");
		}
		o.put("deleted", true);
		return null;
	}

	Object orderDeleteMore(Request r) {
		for (String id : r.param("orderId", "").split(",")) {
			JSONObject o = ownOrder(r, id.trim());
			if (o != null && o.getIntValue("useStatus") != 0) {
				o.put("deleted", true);
			}
		}
		return null;
	}

	// ---- shops of the new API

	private JSONObject storeRow(JSONObject s, Request r) {
		JSONObject row = new JSONObject(true);
		row.putAll(s);
		row.put("distance", km(r.param("latitude"), r.param("longitude"), s.get("latitude"), s.get("longitude")));
		row.put("shopName", s.getString("name"));
		int n = 0;
		for (JSONObject o : rows("shops_offers")) {
			if (s.getString("id").equals(o.getString("shopId"))) {
				n++;
			}
		}
		row.put("activityCount", n);
		return row;
	}

	/** Filters: city, area, typeId or shopType, likeStr (search). */
	Object shopList(Request r) {
		String area = r.param("area");
		String typeId = r.param("typeId");
		String shopType = r.param("shopType");
		String like = r.param("likeStr", r.param("title"));
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject s : rows("shops_stores")) {
			if (!sameCity(r.param("city"), s.get("city"))) continue;
			if (area != null && !area.isEmpty() && !"全部".equals(area) && !area.equals(s.getString("area"))) continue;
			if (typeId != null && !typeId.isEmpty() && !"0".equals(typeId) && !typeId.equals(s.getString("typeId"))) continue;
			if (shopType != null && !shopType.isEmpty() && !shopType.equals(s.getString("shopType"))) continue;
			if (like != null && !like.isEmpty() && !s.getString("name").contains(like) && !s.getString("address").contains(like)) continue;
			all.add(storeRow(s, r));
		}
		// nearest first; shops as far come in the order of their ids, so the pages stay the same from one request to the next
		all.sort(Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue("distance")).thenComparingLong(o -> o.getLongValue("id")));
		JSONObject d = new JSONObject(true);
		d.put("count", all.size());
		d.put("list", page(all, r.param("page")));
		return d;
	}

	Object shopAreas(Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject a : rows("shops_areas")) {
			if (sameCity(r.param("city"), a.get("city"))) {
				out.add(a);
			}
		}
		out.sort(Comparator.comparing(o -> ((JSONObject) o).getString("id")));
		return out;
	}

	/** The city's offer ads; the shop list's gallery opens an ad's offer by the ad's id. */
	Object shopAds(Request r) {
		JSONArray out = new JSONArray();
		for (Object a : (JSONArray) carWashAd(r)) {
			if (((JSONObject) a).getString("activityId") == null) {
				continue; // a web page's ad, no offer
			}
			JSONObject ad = new JSONObject(true);
			ad.putAll((JSONObject) a);
			ad.put("id", ad.getString("activityId"));
			out.add(ad);
		}
		return out;
	}

	Object shopBasic(Request r) {
		JSONObject s = store.table("shops_stores").get(r.param("shopId", ""));
		if (s == null) {
			return Reply.error(317, "no such shop");
		}
		JSONObject d = storeRow(s, r);
		d.put("attention", follows("shops_follow_store", r.userId(), s.getString("id")) ? 1 : 0);
		int fans = 0;
		for (JSONObject f : rows("shops_follow_store")) {
			if (s.getString("id").equals(f.getString("itemId"))) fans++;
		}
		d.put("attentionCnt", fans);
		for (String k : new String[] {"shopPics", "brandPics", "aptitudePics", "stationPics", "technicianPics", "areaPics", "ownerDescripPics", "shopBrands", "carProductTypes"}) {
			d.put(k, new JSONArray());
		}
		d.put("activityTypes", serviceGroups(r));
		d.put("activities", activitiesOf(s.getString("id"), r));
		return d;
	}

	/** The shop's offers as the detail's activity list reads them (ShopActivityModel), under data.activities. */
	Object shopActivities(Request r) {
		JSONObject d = new JSONObject(true);
		d.put("activities", activitiesOf(r.param("shopId", ""), r));
		return d;
	}

	/** Each offer with its use period as beginTime/endTime and expired 1 once withdrawn or over. */
	private JSONArray activitiesOf(String shopId, Request r) {
		JSONArray out = shopOffersOf(shopId, r);
		for (Object o : out) {
			JSONObject a = (JSONObject) o;
			a.put("beginTime", a.getString("useBeginTime"));
			a.put("endTime", a.getString("useEndTime"));
			a.put("expired", "1".equals(a.getString("status")) && now().compareTo(a.getString("useEndTime")) <= 0 ? 0 : 1);
		}
		return out;
	}

	/** The shop's services: one group per service type of its offers, the offers as its items (with their info as text). */
	Object shopServices(Request r) {
		JSONObject d = new JSONObject(true);
		d.put("activityTypes", serviceGroups(r));
		// 7: services with prices and texts (3 would be names only)
		d.put("rank", 7);
		return d;
	}

	private JSONArray serviceGroups(Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject t : rows("shops_servicetypes")) {
			JSONArray items = new JSONArray();
			for (Object o : shopOffersOf(r.param("shopId", ""), r)) {
				JSONObject offer = (JSONObject) o;
				if (offer.getIntValue("activityType") == t.getIntValue("id")) {
					JSONObject item = new JSONObject(true);
					item.put("id", offer.getString("id"));
					item.put("name", offer.getString("title"));
					item.put("title", offer.getString("title"));
					item.put("price", offer.getString("price"));
					JSONObject text = new JSONObject(true);
					text.put("id", offer.getString("id"));
					text.put("isPic", 0);
					text.put("content", offer.getString("info"));
					JSONArray details = new JSONArray();
					details.add(text);
					item.put("contentDetails", details);
					items.add(item);
				}
			}
			if (!items.isEmpty()) {
				JSONObject g = new JSONObject(true);
				g.put("id", t.getString("id"));
				g.put("name", t.getString("name"));
				g.put("activityTypes", items);
				out.add(g);
			}
		}
		return out;
	}

	Object shopCarProducts(Request r) {
		return new JSONArray();
	}

	/** data 1: now followed; 0: follow removed. */
	Object shopFollow(Request r) {
		if (!loggedIn(r)) {
			return Reply.error(106, "login first");
		}
		String id = r.param("shopId", "");
		if (!store.table("shops_stores").containsKey(id)) {
			return Reply.error(317, "no such shop");
		}
		return toggle("shops_follow_store", r.userId(), id) ? 1 : 0;
	}

	Object alliance(Request r) {
		if (r.param("phone", "").isEmpty() || r.param("shopName", r.param("name", "")).isEmpty()) {
			return Reply.error(400, "missing parameters");
		}
		JSONObject row = new JSONObject(true);
		row.put("id", store.nextId());
		row.putAll(r.params);
		row.put("createdAt", now());
		store.table("shops_alliance").put(row.getString("id"), row);
		return null;
	}

	/** Both the followed shops and the followed articles (the app asks with type 1 for shops, 2 for articles). */
	Object followedInfo(Request r) {
		JSONArray shops = new JSONArray();
		for (String id : followed("shops_follow_store", r.userId())) {
			JSONObject s = store.table("shops_stores").get(id);
			if (s != null) shops.add(storeRow(s, r));
		}
		JSONArray docs = new JSONArray();
		for (String id : followed("shops_follow_document", r.userId())) {
			JSONObject d = store.table("shops_documents").get(id);
			if (d != null) {
				JSONObject row = new JSONObject(true);
				row.putAll(d);
				row.put("attention", 1);
				row.put("commentNum", comments(id).size());
				docs.add(row);
			}
		}
		JSONObject d = new JSONObject(true);
		d.put("shops", page(new ArrayList<Object>(shops), r.param("page")));
		d.put("documents", page(new ArrayList<Object>(docs), r.param("page")));
		return d;
	}

	private List<JSONObject> comments(String docId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : rows("shops_comments")) {
			if (docId.equals(c.getString("docId"))) out.add(c);
		}
		out.sort(Comparator.comparing((JSONObject c) -> Long.parseLong(c.getString("id"))).reversed());
		return out;
	}

	Object commentList(Request r) {
		List<JSONObject> all = comments(r.param("id", ""));
		JSONObject d = new JSONObject(true);
		d.put("count", all.size());
		d.put("list", page(all, r.param("page")));
		return d;
	}

	/**
	 * An operation report: a comment when it carries remarkMsg; otherwise operType names what it is on (3 an article)
	 * and operMethod what was done (1 opened, 2 followed, 4 shared, 5 unfollowed).
	 */
	Object operation(Request r) {
		String id = r.param("id", "");
		String msg = r.param("remarkMsg");
		if (msg != null && !msg.isEmpty()) {
			if (!loggedIn(r)) return Reply.error(106, "login first");
			JSONObject c = new JSONObject(true);
			c.put("id", store.nextId());
			c.put("docId", id);
			c.put("userId", r.userId());
			JSONObject user = store.table("users").get(r.userId());
			c.put("petName", user == null || user.getString("petName") == null ? r.userId() : user.getString("petName"));
			c.put("pic", user == null || user.getString("pic1") == null ? "" : user.getString("pic1"));
			c.put("remarkMsg", msg);
			c.put("operTime", now());
			store.table("shops_comments").put(c.getString("id"), c);
			return null;
		}
		if ("3".equals(r.param("operType")) && ("2".equals(r.param("operMethod")) || "5".equals(r.param("operMethod")))) {
			if (!loggedIn(r)) return Reply.error(106, "login first");
			if (!store.table("shops_documents").containsKey(id)) return Reply.error(317, "no such article");
			// 2 follows, 5 unfollows: whichever the user has now, the reply says what it is after
			if (follows("shops_follow_document", r.userId(), id) == "5".equals(r.param("operMethod"))) {
				toggle("shops_follow_document", r.userId(), id);
			}
			return "2".equals(r.param("operMethod")) ? 1 : 0;
		}
		return null;
	}
	// ---- door-to-door car wash orders

	/** Steps of an order once it is taken: accepted, arrived, washing, washed. */
	static final int[] WASH_STEPS = {1000, 2000, 2020, 2040, 3000};
	static final String[] WASH_STEP_NAMES = {"下单成功", "已接单", "已到达停车点", "正在洗车", "洗车完成"};

	/** The order detail's readers (OrderDetailActivity, DateUtils) parse its times as yyyyMMddHHmmss. */
	private static String stamp(long millis) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(millis));
	}

	/** The order list's readers (OrderListAdapter) parse yyyy-MM-dd HH:mm:ss; a time in another form is left as it is. */
	private static String dashed(String stamp) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(stamp));
		} catch (ParseException | NullPointerException e) {
			return stamp;
		}
	}

	private static Reply flat(JSONObject fields) {
		JSONObject o = new JSONObject(true);
		o.put("code", "0");
		o.put("msg", "成功");
		if (fields != null) {
			o.putAll(fields);
		}
		return Reply.json(o);
	}

	private static Reply flatError(String code, String msg) {
		JSONObject o = new JSONObject(true);
		o.put("code", code);
		o.put("msg", msg);
		return Reply.json(o);
	}

	/** The car-wash user is known by the phone it logs in with (any code: the app sends a fixed one). */
	private JSONObject washUser(String phone) {
		return store.table("carwash_users").computeIfAbsent(phone, k -> {
			JSONObject u = new JSONObject(true);
			u.put("id", k);
			u.put("userId", Long.parseLong(store.nextId()));
			u.put("userPhone", k);
			u.put("userName", k);
			u.put("userNickName", k);
			u.put("createTime", now());
			u.put("firstOrderFlag", "0");
			// the login token the app keeps to know the phone is verified
			u.put("userUuid", java.util.UUID.randomUUID().toString());
			return u;
		});
	}

	Object washLogin(Request r) {
		String phone = r.param("userPhone", "");
		if (!phone.matches("1\\d{10}")) {
			return flatError("9001001", "手机号不正确");
		}
		JSONObject f = new JSONObject();
		f.put("loginUser", washUser(phone));
		return flat(f);
	}

	/** The plates this phone has ordered for, newest first. */
	Object washUserCars(Request r) {
		String phone = r.param("userPhone", "");
		JSONArray cars = new JSONArray();
		List<String> seen = new ArrayList<>();
		for (JSONObject o : washOrders(phone)) {
			String plate = o.getString("carPlateNum");
			if (!seen.contains(plate)) {
				seen.add(plate);
				JSONObject c = new JSONObject(true);
				c.put("carId", String.valueOf(seen.size()));
				c.put("carPlatenum", plate);
				cars.add(c);
			}
		}
		JSONObject f = new JSONObject();
		f.put("carInfos", cars);
		return flat(f);
	}

	private JSONObject washService(Request r) {
		String city = r.param("cityName", "");
		String serviceId = r.param("serviceId", "");
		for (JSONObject sv : rows("shops_carwash_services")) {
			if (serviceId.equals(sv.getString("serviceId")) && sameCity(city, sv.getString("cityName"))) {
				return sv;
			}
		}
		return null;
	}

	Object washPrice(Request r) {
		JSONObject sv = washService(r);
		if (sv == null) {
			return flatError("9002031", "当前区域服务不可用");
		}
		JSONObject price = new JSONObject(true);
		price.put("priceId", sv.getString("id"));
		price.put("marketId", "1");
		price.put("serviceId", sv.getString("serviceId"));
		price.put("price", (int) num(sv.getString("price"), 0));
		JSONObject f = new JSONObject();
		f.put("price", price);
		return flat(f);
	}

	/**
	 * The phone's unused red packets (table carwash_gifts, by giftId: userPhone, price, dueDate, valid 1 until an order
	 * uses it); no coupons are handed out here; a phone that has never ordered gets one free-wash voucher.
	 */
	Object washPreferential(Request r) {
		if (washService(r) == null) {
			return flatError("9002031", "当前区域服务不可用");
		}
		String phone = r.param("userPhone", "");
		JSONArray vouchers = new JSONArray();
		if (!phone.isEmpty() && washOrders(phone).isEmpty()) {
			JSONObject v = new JSONObject(true);
			v.put("code", "EXP" + phone.substring(phone.length() - 4));
			v.put("isValid", "1");
			v.put("status", "1");
			vouchers.add(v);
		}
		JSONArray gifts = new JSONArray();
		for (JSONObject g : rows("carwash_gifts")) {
			if (phone.equals(g.getString("userPhone")) && g.getIntValue("valid") == 1) {
				gifts.add(g);
			}
		}
		// the one due first leads
		gifts.sort(Comparator.comparing(g -> ((JSONObject) g).getString("dueDate")));
		JSONObject f = new JSONObject();
		f.put("userGifts", gifts);
		f.put("userLetongs", new JSONArray());
		f.put("userEvpList", vouchers);
		return flat(f);
	}

	private List<JSONObject> washOrders(String phone) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : rows("carwash_orders")) {
			if (phone.equals(o.getString("userPhone"))) {
				out.add(washState(o));
			}
		}
		out.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("orderId")).reversed());
		return out;
	}

	/**
	 * The server's rule for an order: unpaid online orders (Alipay 4, WeChat 5) wait at 1000; others are taken and move
	 * one step every stubserver.carwash.step.seconds (default 300) until washed (3000). Confirmed (4000) and
	 * cancelled (5000) orders stay as they are.
	 */
	private JSONObject washState(JSONObject o) {
		int status = o.getIntValue("status");
		if (status >= 3000 || o.getBooleanValue("unpaid")) {
			return o;
		}
		long step = Math.max(0, Long.getLong("stubserver.carwash.step.seconds", 300)) * 1000;
		long since = System.currentTimeMillis() - o.getLongValue("placedAt");
		int reached = step == 0 ? WASH_STEPS.length - 1 : (int) Math.min(WASH_STEPS.length - 1, since / step);
		JSONArray process = o.getJSONArray("process");
		for (int i = process.size(); i <= reached; i++) {
			JSONObject p = new JSONObject(true);
			p.put("status", WASH_STEPS[i]);
			p.put("createTime", stamp(o.getLongValue("placedAt") + i * step));
			p.put("processOperatorName", i == 0 ? "" : "李师傅");
			process.add(p);
		}
		o.put("status", WASH_STEPS[reached]);
		o.put("statusStr", WASH_STEP_NAMES[reached]);
		if (reached > 0) {
			o.put("runManName", "李师傅");
		}
		if (WASH_STEPS[reached] >= 2040 && o.getString("serviceBeginTime").isEmpty()) {
			o.put("serviceBeginTime", p(process, 2040));
		}
		if (WASH_STEPS[reached] == 3000) {
			o.put("serviceEndTime", p(process, 3000));
		}
		if (store.table("account_carwash_orders").containsKey(o.getString("id"))) {
			listWash(o);
		}
		return o;
	}

	private static String p(JSONArray process, int status) {
		for (int i = 0; i < process.size(); i++) {
			if (process.getJSONObject(i).getIntValue("status") == status) {
				return process.getJSONObject(i).getString("createTime");
			}
		}
		return "";
	}

	/** order = JSON of the booking, common = the request headers (userPhone). */
	Object washOrderAdd(Request r) {
		JSONObject order = JSON.parseObject(r.param("order", "{}"));
		JSONObject common = JSON.parseObject(r.param("common", "{}"));
		String phone = common.getString("userPhone");
		if (phone == null || phone.isEmpty()) {
			return Reply.error(9001002, "请先验证手机号");
		}
		JSONObject sv = store.table("shops_carwash_services").get(order.getString("priceId"));
		if (sv == null) {
			return Reply.error(9002019, "价格状态异常");
		}
		String plate = order.getString("carPlateNum");
		for (JSONObject o : washOrders(phone)) {
			if (o.getIntValue("status") < 3000) {
				return Reply.error(plate.equals(o.getString("carPlateNum")) ? 9002032 : 9002002, "存在进行中的订单");
			}
		}
		int payType = integer(order.getString("payType"), 0);
		double price = num(sv.getString("price"), 0);
		if (payType == 3) {
			boolean valid = washOrders(phone).isEmpty() && ("EXP" + phone.substring(Math.max(0, phone.length() - 4))).equals(order.getString("code"));
			if (!valid) {
				return Reply.error(9002069, "无效体验劵");
			}
		}
		// the red packets named in giftStr: the phone's own, unused; their prices come off what is paid
		List<JSONObject> gifts = new ArrayList<>();
		double giftPrice = 0;
		for (String giftId : String.valueOf(order.getOrDefault("giftStr", "")).split(",")) {
			JSONObject g = store.table("carwash_gifts").get(giftId);
			if (giftId.isEmpty()) {
				continue;
			} else if (g == null || !phone.equals(g.getString("userPhone")) || g.getIntValue("valid") != 1) {
				return Reply.error(9002067, "该用户没有可用红包");
			}
			gifts.add(g);
			giftPrice += g.getDoubleValue("price");
		}
		JSONObject o = new JSONObject(true);
		String id = store.nextId();
		o.put("id", id);
		o.put("orderId", Long.parseLong(id));
		o.put("userPhone", phone);
		o.put("appUserId", r.userId());
		o.put("carPlateNum", plate);
		o.put("address", order.getString("address"));
		o.put("addressRemark", order.getString("addressRemark"));
		o.put("cityName", order.getString("cityName"));
		o.put("orderHopeTime", order.getString("orderHopeTime"));
		o.put("payType", String.valueOf(payType));
		o.put("payTypeStr", payType == 3 ? "体验卡" : payType == 4 ? "支付宝" : payType == 5 ? "微信支付" : "现金支付");
		o.put("orderAmt", payType == 3 ? "0" : java.math.BigDecimal.valueOf(price - giftPrice).stripTrailingZeros().toPlainString());
		o.put("giftPrice", giftPrice);
		o.put("letongPrice", payType == 3 ? price : 0);
		o.put("unpaid", payType == 4 || payType == 5);
		o.put("placedAt", System.currentTimeMillis());
		o.put("createTime", stamp(o.getLongValue("placedAt")));
		o.put("serviceBeginTime", "");
		o.put("serviceEndTime", "");
		o.put("runManName", "");
		o.put("commentStatus", 0);
		o.put("status", 1000);
		o.put("statusStr", o.getBooleanValue("unpaid") ? "待支付" : "下单成功");
		o.put("process", new JSONArray());
		store.table("carwash_orders").put(id, o);
		for (JSONObject g : gifts) {
			g.put("valid", 0);
		}
		washState(o);
		listWash(o);
		JSONObject d = new JSONObject(true);
		d.put("orderId", id);
		d.put("status", o.getIntValue("status"));
		if (payType == 4) {
			JSONObject ali = new JSONObject(true);
			ali.put("notifyUrl", "http://pay.shop.example/payback.html");
			ali.put("tradeNo", o.getString("id"));
			ali.put("subject", "上门洗车");
			ali.put("price", o.getString("orderAmt"));
			d.put("alipayResponse", ali);
		} else if (payType == 5) {
			// Here too the WeChat prepay id, nonce and timestamp come from the order id and the
			// clock, with no signature and no app or partner id. In WeChat Pay the prepay id is
			// issued by WeChat itself and the request handed to its SDK is signed.
			JSONObject wx = new JSONObject(true);
			wx.put("prepayid", "WX" + id);
			wx.put("noncestr", id);
			wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			wx.put("package", "Sign=WXPay");
			d.put("wechatResponse", wx);
		}
		return d;
	}

	private JSONObject washOrder(Request r) {
		JSONObject o = store.table("carwash_orders").get(r.param("orderId", ""));
		return o == null ? null : washState(o);
	}

	/** The order as "my car-wash orders" (AccountHandlers, table account_carwash_orders) lists it, kept current. */
	private void listWash(JSONObject o) {
		JSONObject row = store.table("account_carwash_orders").computeIfAbsent(o.getString("id"), k -> new JSONObject(true));
		row.put("id", o.getString("id"));
		row.put("userId", o.getString("appUserId"));
		row.put("createTime", dashed(o.getString("createTime")));
		row.put("status", o.getIntValue("status"));
		row.put("carPlateNum", o.getString("carPlateNum"));
		row.put("address", o.getString("address"));
		row.put("orderHopeTime", dashed(o.getString("orderHopeTime")));
		row.put("runmanName", o.getString("runManName"));
		row.put("commentStatus", o.getIntValue("commentStatus"));
	}

	/** The orders of the app user asking (by its userId, or the phone its car-wash login saved). */
	private List<JSONObject> washOrdersOf(Request r) {
		String phone = r.param("userPhone", "");
		for (JSONObject u : rows("carwash_users")) {
			if (String.valueOf(u.get("userId")).equals(r.userId())) {
				phone = u.getString("userPhone");
			}
		}
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : rows("carwash_orders")) {
			if ((!phone.isEmpty() && phone.equals(o.getString("userPhone"))) || (loggedIn(r) && r.userId().equals(o.getString("appUserId")))) {
				out.add(washState(o));
			}
		}
		out.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("orderId")).reversed());
		return out;
	}

	/** The newest order of the user. */
	Object washOrderLast(Request r) {
		List<JSONObject> all = washOrdersOf(r);
		if (all.isEmpty()) {
			return Reply.error(9002001, "没有订单");
		}
		JSONObject d = new JSONObject(true);
		d.put("orderId", all.get(0).getLongValue("orderId"));
		d.put("status", all.get(0).getIntValue("status"));
		return d;
	}

	Object washOrderDetail(Request r) {
		JSONObject o = washOrder(r);
		if (o == null) {
			return flatError("9002001", "订单不存在");
		}
		JSONObject info = new JSONObject(true);
		for (String k : new String[] {"orderId", "carPlateNum", "createTime", "orderHopeTime", "serviceBeginTime", "serviceEndTime",
				"status", "statusStr", "commentStatus", "payType", "payTypeStr", "orderAmt", "giftPrice", "letongPrice", "address", "runManName"}) {
			info.put(k, o.get(k));
		}
		info.put("orderId", o.getString("id"));
		JSONObject f = new JSONObject(true);
		f.put("orderInfo", info);
		f.put("orderProcessList", o.getJSONArray("process"));
		if (o.getIntValue("status") >= 3000 && o.getIntValue("status") != 5000) {
			JSONObject photo = new JSONObject();
			photo.put("photoUrl", "http://images.example/carwash/" + o.getString("id") + ".jpg");
			f.put("orderPhoto", photo);
		}
		f.put("orderCommentFlag", "No");
		return flat(f);
	}

	/** The owner confirms a washed car: 3000 becomes 4000. */
	Object washOrderConfirm(Request r) {
		JSONObject o = washOrder(r);
		if (o == null) {
			return flatError("9002001", "订单不存在");
		}
		if (o.getIntValue("status") != 3000) {
			return flatError("9002018", "服务状态异常");
		}
		o.put("status", 4000);
		o.put("statusStr", "订单已确认");
		listWash(o);
		JSONObject p = new JSONObject(true);
		p.put("status", 4000);
		p.put("createTime", stamp(System.currentTimeMillis()));
		p.put("processOperatorName", "");
		o.getJSONArray("process").add(p);
		return flat(null);
	}

	/** Cancel before the washing starts: 5000. */
	Object washOrderCancel(Request r) {
		JSONObject o = washOrder(r);
		if (o == null) {
			return flatError("9002001", "订单不存在");
		}
		if (o.getIntValue("status") >= 2040) {
			return flatError("9002018", "服务状态异常");
		}
		cancelWash(o);
		return washOrderDetail(r);
	}

	private void cancelWash(JSONObject o) {
		o.put("status", 5000);
		o.put("statusStr", "订单已撤消");
		listWash(o);
		JSONObject p = new JSONObject(true);
		p.put("status", 5000);
		p.put("createTime", stamp(System.currentTimeMillis()));
		p.put("processOperatorName", "");
		o.getJSONArray("process").add(p);
	}

	/** The app withdraws an order it replaced (userId, orderId). */
	Object washOrderWithdraw(Request r) {
		JSONObject o = washOrder(r);
		if (o == null) {
			return Reply.error(9002001, "订单不存在");
		}
		if (o.getIntValue("status") < 2040) {
			cancelWash(o);
		}
		return null;
	}
}
