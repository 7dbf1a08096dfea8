/*
 * Part of the stand-in server (see StubServer): the user's cars, violations, certification, inspection and insurance
 * dates, handling agents and call records (the old MyNewServletUtils/ServletUtils paths too), and the outside sites
 * the violation screens open (a city's traffic-police page, the weiche captcha image).
 */
package com.quadevik.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class CarHandlers {

	/** Fields a car row keeps; the app sends them in car=JSON (/carinfo) or carStr=JSON (/user/car). */
	private static final String[] CAR_FIELDS = {"carBrand", "carType", "carLicense", "carVin", "engineId", "carBrandIcon",
			"carTypeIcon", "carColor", "vehicleLicenseTime", "lastInspcDate", "lastInsureDate", "lastMaintainDate",
			"intervalMonth", "carCreateDate", "idcardNum", "drivingLicenseTime"};
	private static final int AGENT_PAGE = 10;

	private CarHandlers() {
	}

	public static void register(StubServer s) {
		Store st = s.store;
		// my cars, new generation (UrlConfig.appTestServerUrl)
		s.route("/user/car/info", r -> {
			JSONArray list = new JSONArray();
			for (JSONObject c : cars(st, r.userId())) {
				JSONObject o = new JSONObject(true);
				o.put("carId", c.getString("id"));
				for (String f : new String[] {"carLicense", "carType", "carBrand", "carTypeIcon", "carVin", "engineId",
						"carColor", "vehicleLicenseTime", "isDefault"}) {
					o.put(f, c.getString(f) == null ? "" : c.getString(f));
				}
				// the last dates, as yyyy-MM-dd (the login sync parses them so and works out the next ones)
				for (String f : new String[] {"carCreateDate", "lastMaintainDate", "lastInspcDate", "lastInsureDate"}) {
					String d = c.getString(f);
					o.put(f, isBlank(d) ? "" : d.trim().substring(0, Math.min(10, d.trim().length())));
				}
				o.put("intervalMonth", c.getString("intervalMonth"));
				list.add(monthsAsNumber(o));
			}
			return list;
		});
		s.route("/user/car/add", r -> {
			JSONObject in = r.json("carStr");
			// type 1: the user's driving licence (number and date), kept with the user as /user/info reads it
			if ("1".equals(in.getString("type"))) {
				JSONObject user = st.table("users").get(r.userId());
				if (user == null) {
					return Reply.error(106, "请重新登录");
				}
				for (String f : new String[] {"idcardNum", "drivingLicenseTime"}) {
					if (in.containsKey(f)) {
						user.put(f, in.getString(f));
					}
				}
				return null;
			}
			String carId = in.getString("carId");
			JSONObject car = carId == null || carId.isEmpty() ? null : st.table("cars").get(carId);
			if (car == null) {
				car = newCar(st, r.userId());
			}
			copyCar(in, car);
			if ("1".equals(in.getString("isDefault")) || cars(st, r.userId()).size() == 1) {
				makeDefault(st, car);
			}
			JSONObject out = new JSONObject(true);
			out.put("carId", car.getString("id"));
			out.put("isDefault", car.getString("isDefault"));
			return out;
		});
		s.route("/user/removeCar", r -> removeCar(st, r.param("carId")));

		// my cars, /carinfo (UrlConfig.mobileUrl, old MyNewServletUtils.DataAddress)
		s.route("/carinfo/add", r -> {
			JSONObject in = r.json("car");
			String userId = in.getString("userId") != null ? in.getString("userId") : r.userId();
			if (isBlank(decode(in.getString("carLicense")))) {
				return Reply.error(400, "车牌号不能为空");
			}
			JSONObject car = newCar(st, userId);
			copyCar(in, car);
			if (cars(st, userId).size() == 1) {
				makeDefault(st, car);
			}
			JSONObject out = new JSONObject(true);
			out.put("carId", car.getString("id"));
			return out;
		});
		s.route("/carinfo/edit", r -> {
			JSONObject in = r.json("car");
			JSONObject car = st.table("cars").get(String.valueOf(in.getString("carId")));
			if (car == null) {
				return Reply.error(400, "车辆不存在");
			}
			copyCar(in, car);
			// a changed plate or model needs certifying again
			if ("1".equals(in.getString("changeStatus"))) {
				car.put("status", 0);
			}
			return Reply.error(0, "修改成功");
		});
		s.route("/carinfo/getcar", r -> {
			JSONObject car = st.table("cars").get(r.param("carId", ""));
			if (car == null) {
				return Reply.error(314, "车辆不存在");
			}
			JSONObject o = pick(car, "carBrand", "carBrandIcon", "carType", "carTypeIcon", "carLicense", "carVin",
					"engineId", "carCreateDate", "lastMaintainDate", "lastInsureDate", "lastInspcDate", "intervalMonth");
			// "id" is the car's latest certification (the detail passes it on to cancel that request), 0 for none
			JSONObject certification = latestCertification(st, car.getString("id"));
			o.put("id", certification == null ? 0 : Integer.valueOf(certification.getString("id")));
			o.put("status", car.getIntValue("status"));
			return monthsAsNumber(o);
		});
		s.route("/carinfo/getcarinsure", r -> carPart(st, r, "carLicense", "carBrand", "carType", "carCreateDate",
				"lastInsureDate", "nextInsureDate"));
		s.route("/carinfo/getcarinspc", r -> carPart(st, r, "carLicense", "carVin", "carBrand", "carType",
				"carCreateDate", "lastInspcDate", "nextInspcDate"));
		s.route("/carinfo/getcarmaintain", r -> {
			Object o = carPart(st, r, "carLicense", "carBrand", "carType", "carCreateDate", "lastMaintainDate",
					"nextMaintainDate", "intervalMonth");
			return o instanceof JSONObject ? monthsAsNumber((JSONObject) o) : o;
		});
		s.route("/carinfo/editcarinsuredate", r -> setDates(st, r, "lastInsureDate", "nextInsureDate"));
		s.route("/carinfo/editcarinspcdate", r -> setDates(st, r, "lastInspcDate", "nextInspcDate"));
		s.route("/carinfo/editcarmaintaindate", r -> setDates(st, r, "lastMaintainDate", "nextMaintainDate"));
		// annual inspection done by an agency (UrlConfig.userCenterUrl)
		s.route("/carinfo/addinspecagency", r -> {
			JSONObject in = r.json("car");
			if (isBlank(decode(in.getString("carLicense")))) {
				return Reply.error(400, "请填写车牌号");
			}
			JSONObject row = new JSONObject(true);
			row.put("id", st.nextId());
			row.put("userId", r.userId());
			for (String f : new String[] {"carLicense", "carVin", "carBrand", "carType", "phone"}) {
				row.put(f, decode(in.getString(f)));
			}
			row.put("createTime", now());
			st.table("inspection_agency").put(row.getString("id"), row);
			return Reply.error(0, "提交成功，稍后会有工作人员与您联系");
		});

		// car certification
		s.route("/certification/addcacertification", r -> {
			String carId = r.param("carId", "");
			if (isBlank(r.param("carPic")) || isBlank(r.param("driverCardPic"))) {
				return Reply.error(400, "请上传照片");
			}
			JSONObject row = new JSONObject(true);
			row.put("id", st.nextId());
			row.put("carId", carId);
			row.put("userId", r.userId());
			row.put("licensePlate", r.param("licensePlate", ""));
			row.put("carType", r.param("carType", ""));
			row.put("carBrand", r.param("carBrand", ""));
			row.put("carPic", r.param("carPic"));
			row.put("driverCardPic", r.param("driverCardPic"));
			row.put("applyTime", now());
			row.put("status", 1);
			row.put("reason", "");
			st.table("certifications").put(row.getString("id"), row);
			JSONObject car = st.table("cars").get(carId);
			if (car != null) {
				car.put("status", 1);
			}
			return Integer.valueOf(row.getString("id"));
		});
		s.route("/certification/getcertification", r -> {
			JSONObject c = latestCertification(st, r.param("carId", ""));
			if (c == null) {
				return Reply.error(400, "没有认证记录");
			}
			return pick(c, "applyTime", "carPic", "driverCardPic", "reason", "status");
		});
		s.route("/certification/cancelcertification", r -> {
			JSONObject c = st.table("certifications").remove(r.param("id", ""));
			if (c == null) {
				return Reply.error(400, "没有认证记录");
			}
			JSONObject car = st.table("cars").get(c.getString("carId"));
			if (car != null) {
				car.put("status", 0);
			}
			return null;
		});

		// violations: city rules, records, uploads, the city page
		s.route("/peccancy/city_info", r -> {
			JSONObject city = city(st, r.param("cityName", ""));
			if (city == null) {
				return Reply.error(10001, "该城市尚未开通");
			}
			return pick(city, "city_code", "city_name", "classa", "classno", "engine", "engineno");
		});
		StubServer.Route peccancy = r -> {
			// one car's records, or (no plate: /peccancy/all/peccancy) those of all the user's cars
			List<String> plates = new ArrayList<>();
			if (!isBlank(r.param("carLicense"))) {
				plates.add(r.param("carLicense").toUpperCase());
			} else {
				for (JSONObject c : cars(st, r.userId())) {
					plates.add(String.valueOf(c.getString("carLicense")).toUpperCase());
				}
			}
			String code = r.param("cityCode", "");
			JSONObject city = null;
			for (JSONObject c : st.table("violation_cities").values()) {
				if (c.getString("city_code").equals(code)) {
					city = c;
				}
			}
			if (city == null && !code.isEmpty()) {
				return Reply.error(10001, "该城市尚未开通");
			}
			JSONArray out = new JSONArray();
			List<JSONObject> rows = new ArrayList<>(st.table("violation_records").values());
			rows.sort(Comparator.comparing(o -> o.getString("date")));
			for (JSONObject v : rows) {
				if (!plates.contains(v.getString("carLicense").toUpperCase()) || city != null && !code.equals(v.getString("city_code"))) {
					continue;
				}
				// the city names how many last digits of frame and engine number identify the car
				if (city != null && (!digitsMatch(city, "classa", "classno", v.getString("carVin"), r.param("carVin", ""))
						|| !digitsMatch(city, "engine", "engineno", v.getString("carEngine"), r.param("carEngine", "")))) {
					return Reply.error(902, "车架号或发动机号不正确");
				}
				JSONObject o = pick(v, "id", "act", "area", "carLicense", "date", "money", "fen");
				// the time as a SQL timestamp prints (yyyy-MM-dd HH:mm:ss.S): the records list shows it up to its "."
				o.put("date", Timestamp.valueOf(v.getString("date")).toString());
				o.put("city", cityName(st, v.getString("city_code")));
				out.add(o);
			}
			if (out.isEmpty()) {
				return Reply.error(10002, "没有违章记录");
			}
			return out;
		};
		s.route("/peccancy/car_peccancy", peccancy);
		s.route("/peccancy/all/peccancy", peccancy);
		s.route("/api/peccancy/read", r -> {
			st.table("violation_read").put(r.userId() + "/" + r.param("pid", ""), new JSONObject());
			return null;
		});
		s.route("/trafficviolationsrecord/addtrafficviolationsrecord", r -> {
			if (isBlank(r.param("carLicense"))) {
				return Reply.error(42, "车牌号不能为空");
			}
			JSONArray records = JSON.parseArray(r.param("record", "[]"));
			// the upload replaces what this user sent before for the car in that city
			st.table("violation_uploads").values().removeIf(u -> u.getString("userId").equals(r.userId())
					&& u.getString("carLicense").equals(r.param("carLicense")) && u.getString("city").equals(r.param("carCity", "")));
			for (int i = 0; i < records.size(); i++) {
				JSONObject row = new JSONObject(true);
				row.put("id", st.nextId());
				row.put("userId", r.userId());
				row.put("carLicense", r.param("carLicense"));
				row.put("city", r.param("carCity", ""));
				row.put("province", r.param("province", ""));
				row.putAll(pick(records.getJSONObject(i), "createTime", "address", "description", "penalty", "deductPoint"));
				st.table("violation_uploads").put(row.getString("id"), row);
			}
			return null;
		});
		s.route("/trafficviolationsrecord/gettrafficrecord", r -> {
			if (isBlank(r.param("userId"))) {
				return Reply.error(101, "请重新登录");
			}
			Map<String, JSONObject> byCity = new LinkedHashMap<>();
			List<JSONObject> rows = new ArrayList<>(st.table("violation_uploads").values());
			rows.sort(Comparator.comparing(o -> o.getString("createTime")));
			for (JSONObject u : rows) {
				if (!u.getString("userId").equals(r.userId()) || !u.getString("carLicense").equals(r.param("carLicense"))) {
					continue;
				}
				JSONObject group = byCity.computeIfAbsent(u.getString("province") + "/" + u.getString("city"), k -> {
					JSONObject g = new JSONObject(true);
					g.put("province", u.getString("province"));
					g.put("city", u.getString("city"));
					g.put("objectList", new JSONArray());
					return g;
				});
				JSONObject record = pick(u, "createTime", "description", "penalty", "deductPoint", "address");
				// the history shows the time as sent: whole seconds (yyyy-MM-dd HH:mm:ss), not the records list's SQL ".S" the upload carried
				record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Timestamp.valueOf(u.getString("createTime"))));
				group.getJSONArray("objectList").add(record);
			}
			return new JSONArray(new ArrayList<>(byCity.values()));
		});
		// the car pictures the model pickers load from the picture host (pic_server_url + /quadevik/Resource/Car/ + the
		// plist's name, also with the icon version): the pictures the app carries
		java.io.File[] pictures = new java.io.File("src/main/assets/car").listFiles();
		for (java.io.File f : pictures == null ? new java.io.File[0] : pictures) {
			StubServer.Route picture = r -> Reply.raw(f.getName().endsWith(".png") ? "image/png" : "image/jpeg",
					java.nio.file.Files.readAllBytes(f.toPath()));
			s.route("/quadevik/Resource/Car/" + f.getName(), picture);
			s.route("/quadevik/Resource/Car/" + f.getName() + "!quadevikIcon", picture);
		}
		s.route("/ticketscityurl/addticketscount", r -> {
			JSONObject city = city(st, r.param("cityName", ""));
			if (city == null) {
				return Reply.error(4010, "该城市尚未开通");
			}
			city.put("count", city.getIntValue("count") + 1);
			JSONObject o = new JSONObject(true);
			o.put("url", city.getString("url"));
			return o;
		});
		for (JSONObject city : st.table("violation_cities").values()) {
			URI u = URI.create(city.getString("url"));
			s.route(u.getHost(), u.getPath(), r -> Reply.raw("text/html;charset=UTF-8", ("<html><head><title>"
					+ city.getString("city_name") + "交通违法查询</title></head><body><h1>" + city.getString("city_name")
					+ "交通违法查询</h1><p>本页已被查询 " + city.getIntValue("count") + " 次</p></body></html>")
					.getBytes(StandardCharsets.UTF_8)));
		}
		s.route("cha.weiche.me", "/getcaptcha", r -> {
			String code = String.format("%04d", new Random().nextInt(10000));
			BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 80, 30);
			g.setColor(Color.BLUE);
			g.drawString(code, 20, 20);
			g.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			return Reply.raw("image/png", png.toByteArray());
		});

		// handling agents per city, nearest first
		s.route("/violationagent/getviolationagentlist", r -> {
			String cityName = stripCity(r.param("city", ""));
			double lat = number(r.param("latitude")), lng = number(r.param("longitude"));
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject a : st.table("violation_agents").values()) {
				if (cityName.isEmpty() || stripCity(a.getString("city")).equals(cityName)) {
					JSONObject o = pick(a, "id", "name", "address", "phone", "latitude", "longitude", "schedule");
					// in metres, as the list shows it (m below 1000, else km)
					o.put("distence", String.valueOf(Math.round(1000 * distanceKm(lat, lng, number(a.getString("latitude")),
							number(a.getString("longitude"))))));
					rows.add(o);
				}
			}
			rows.sort(Comparator.comparingDouble(o -> number(o.getString("distence"))));
			int page = Math.max(1, (int) number(r.param("page", "1")));
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * AGENT_PAGE; i < Math.min(rows.size(), page * AGENT_PAGE); i++) {
				list.add(rows.get(i));
			}
			JSONObject o = new JSONObject(true);
			o.put("list", list);
			return o;
		});
		s.route("/violationagent/getviolationagent", r -> {
			JSONObject a = st.table("violation_agents").get(r.param("id", ""));
			if (a == null) {
				return Reply.error(400, "代办点不存在");
			}
			return pick(a, "id", "name", "address", "phone", "latitude", "longitude", "schedule");
		});

		// call records (call/PhoneDialer, DaDianHua/MyCallUtils)
		s.route("/temptransaction/addtemptransaction", r -> {
			if (isBlank(r.param("phone"))) {
				return Reply.error(400, "电话号码为空");
			}
			JSONObject row = new JSONObject(true);
			row.put("id", st.nextId());
			row.put("userId", r.userId());
			for (String f : new String[] {"carId", "companyId", "phone", "transType"}) {
				row.put(f, r.param(f, ""));
			}
			row.put("createTime", now());
			st.table("call_records").put(row.getString("id"), row);
			return null;
		});
	}

	/**
	 * The home tab's violation card (/api/info "peccancy"): what the user's default car lacks for a query (defect 1 no
	 * car, 3 no plate, 2 no frame or engine number: the add screen the card opens), else its newest record: type 1
	 * while unread, else type 3 with the days since.
	 */
	public static JSONObject peccancySummary(Store st, String userId) {
		JSONObject car = null;
		for (JSONObject c : cars(st, userId)) {
			if (car == null || "1".equals(c.getString("isDefault"))) {
				car = c;
			}
		}
		JSONObject out = new JSONObject(true);
		out.put("errorCode", 0);
		out.put("defect", car == null ? 1 : isBlank(car.getString("carLicense")) ? 3
				: isBlank(car.getString("carVin")) || isBlank(car.getString("engineId")) ? 2 : 0);
		if (out.getIntValue("defect") != 0) {
			return out;
		}
		out.put("carLicense", car.getString("carLicense"));
		out.put("type", 2);
		JSONObject newest = null;
		for (JSONObject v : st.table("violation_records").values()) {
			if (v.getString("carLicense").equalsIgnoreCase(car.getString("carLicense"))
					&& (newest == null || v.getString("date").compareTo(newest.getString("date")) > 0)) {
				newest = v;
			}
		}
		if (newest != null) {
			boolean read = st.table("violation_read").containsKey(userId + "/" + newest.getString("id"));
			out.put("type", read ? 3 : 1);
			out.put("day", ChronoUnit.DAYS.between(LocalDate.parse(newest.getString("date").substring(0, 10)), LocalDate.now()));
			out.put("id", Integer.valueOf(newest.getString("id")));
			out.put("date", newest.getString("date"));
			out.put("money", newest.getString("money"));
			out.put("fen", newest.getString("fen"));
			out.put("city", cityName(st, newest.getString("city_code")));
		}
		return out;
	}

	private static List<JSONObject> cars(Store st, String userId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : st.table("cars").values()) {
			if (c.getString("userId").equals(userId)) {
				out.add(c);
			}
		}
		out.sort(Comparator.comparingLong(c -> Long.parseLong(c.getString("id"))));
		return out;
	}

	private static JSONObject newCar(Store st, String userId) {
		JSONObject car = new JSONObject(true);
		car.put("id", st.nextId());
		car.put("userId", userId);
		car.put("isDefault", "0");
		car.put("status", 0);
		st.table("cars").put(car.getString("id"), car);
		return car;
	}

	private static void copyCar(JSONObject in, JSONObject car) {
		for (String f : CAR_FIELDS) {
			if (in.containsKey(f)) {
				car.put(f, decode(in.getString(f)));
			}
		}
	}

	private static void makeDefault(Store st, JSONObject car) {
		for (JSONObject c : cars(st, car.getString("userId"))) {
			c.put("isDefault", c == car ? "1" : "0");
		}
	}

	private static Object removeCar(Store st, String carId) {
		JSONObject car = st.table("cars").remove(carId == null ? "" : carId);
		if (car == null) {
			return Reply.error(400, "车辆不存在");
		}
		List<JSONObject> left = cars(st, car.getString("userId"));
		if ("1".equals(car.getString("isDefault")) && !left.isEmpty()) {
			makeDefault(st, left.get(0));
		}
		return null;
	}

	/** A car's fields for its detail pages; 314 (the pages' 未找到该车辆) for a car the server doesn't have. */
	private static Object carPart(Store st, Request r, String... fields) {
		JSONObject car = st.table("cars").get(r.param("carId", ""));
		if (car == null) {
			return Reply.error(314, "车辆不存在");
		}
		return pick(car, fields);
	}

	private static Object setDates(Store st, Request r, String last, String next) {
		JSONObject car = st.table("cars").get(r.param("carId", ""));
		if (car == null) {
			return Reply.error(400, "车辆不存在");
		}
		if (isBlank(r.param(last))) {
			return Reply.error(400, "日期不能为空");
		}
		car.put(last, r.param(last));
		car.put(next, r.param(next, ""));
		return null;
	}

	/** The maintenance interval is a number of months; a car without one has none. */
	private static JSONObject monthsAsNumber(JSONObject o) {
		String months = o.getString("intervalMonth");
		if (isBlank(months) || !months.trim().matches("\\d+")) {
			o.remove("intervalMonth");
		} else {
			o.put("intervalMonth", Integer.valueOf(months.trim()));
		}
		return o;
	}

	private static JSONObject latestCertification(Store st, String carId) {
		JSONObject latest = null;
		for (JSONObject c : st.table("certifications").values()) {
			if (c.getString("carId").equals(carId)
					&& (latest == null || Long.parseLong(c.getString("id")) > Long.parseLong(latest.getString("id")))) {
				latest = c;
			}
		}
		return latest;
	}

	private static JSONObject city(Store st, String name) {
		String n = stripCity(name);
		for (JSONObject c : st.table("violation_cities").values()) {
			if (c.getString("city_name").equals(n)) {
				return c;
			}
		}
		return null;
	}

	private static String cityName(Store st, String code) {
		for (JSONObject c : st.table("violation_cities").values()) {
			if (c.getString("city_code").equals(code)) {
				return c.getString("city_name");
			}
		}
		return "";
	}

	/** A city asking for N last digits (flag 1, N > 0): the sent number must end with the car's last N; 0 asks all. */
	private static boolean digitsMatch(JSONObject city, String flag, String count, String actual, String sent) {
		if (city.getIntValue(flag) != 1) {
			return true;
		}
		int n = city.getIntValue(count);
		String want = n <= 0 || n >= actual.length() ? actual : actual.substring(actual.length() - n);
		return sent.toUpperCase().endsWith(want.toUpperCase()) && sent.length() >= want.length();
	}

	private static String stripCity(String name) {
		String n = name == null ? "" : name.trim();
		return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
	}

	private static JSONObject pick(JSONObject from, String... fields) {
		JSONObject o = new JSONObject(true);
		for (String f : fields) {
			Object v = from.get(f);
			o.put(f, v == null ? "" : v);
		}
		return o;
	}

	/** Text fields inside the car JSON come URL-encoded (MyCarAddRequest); others plain. */
	private static String decode(String v) {
		if (v == null || !v.contains("%")) {
			return v;
		}
		try {
			return URLDecoder.decode(v, "UTF-8");
		} catch (Exception e) {
			return v;
		}
	}

	private static boolean isBlank(String v) {
		return v == null || v.trim().isEmpty();
	}

	private static double number(String v) {
		try {
			return Double.parseDouble(v);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		if (lat1 == 0 && lng1 == 0) {
			return 0;
		}
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
