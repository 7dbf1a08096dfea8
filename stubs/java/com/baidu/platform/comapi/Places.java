/*
 * Part of the stand-ins for the Baidu location and search SDKs (not a class of the SDK itself): the small table of
 * places they answer from. The location client names the city, district and address of the nearest entry; the
 * search stand-ins find entries by keyword, city and distance. Coordinates are plain latitude/longitude degrees.
 * Add rows here to widen what the stand-ins know.
 */
package com.baidu.platform.comapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A static table, filled once when the class loads, gives each row a uid of "p" and its position
 * from 1, and every lookup scans it in full. A null or empty keyword or city matches every row; a
 * city loses a trailing 市 and then matches by prefix. nearby filters by keyword and haversine
 * distance, then sorts by that distance; inCity keeps table order. page copies one slice of a
 * list, so a negative page gives the first page and a page past the end gives an empty list.
 */
public final class Places {

	public static final class Place {
		public final String uid;
		public final String name;
		/** words the place is found by besides its name and address */
		public final String tags;
		public final String province;
		public final String city;
		public final String district;
		public final String street;
		public final String phone;
		public final double latitude;
		public final double longitude;

		Place(String uid, String name, String tags, String province, String city, String district, String street,
				String phone, double latitude, double longitude) {
			this.uid = uid;
			this.name = name;
			this.tags = tags;
			this.province = province;
			this.city = city;
			this.district = district;
			this.street = street;
			this.phone = phone;
			this.latitude = latitude;
			this.longitude = longitude;
		}

		/** province, city, district and street, the province left out where it is the city */
		public String address() {
			return (province.equals(city) ? "" : province) + city + district + street;
		}

		public boolean matches(String keyword) {
			return keyword == null || keyword.length() == 0 || name.contains(keyword) || tags.contains(keyword)
					|| street.contains(keyword) || district.contains(keyword);
		}

		public boolean inCity(String cityName) {
			if (cityName == null || cityName.length() == 0) {
				return true;
			}
			String c = cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
			return city.startsWith(c);
		}
	}

	private static final List<Place> ALL = new ArrayList<Place>();

	private static void add(String name, String tags, String province, String city, String district, String street,
			String phone, double latitude, double longitude) {
		ALL.add(new Place("p" + (ALL.size() + 1), name, tags, province, city, district, street, phone, latitude,
				longitude));
	}

	static {
		add("杭州市人民政府", "政府", "浙江省", "杭州市", "上城区", "解放东路18号", "0571-85252114", 30.2459, 120.2099);
		add("西湖风景名胜区", "景点 公园", "浙江省", "杭州市", "西湖区", "龙井路1号", "0571-87179617", 30.2428, 120.1505);
		add("武林广场", "广场 商圈", "浙江省", "杭州市", "拱墅区", "武林广场1号", "", 30.2741, 120.1641);
		add("文三路汽车美容洗车中心", "洗车 汽车美容 汽车服务", "浙江省", "杭州市", "西湖区", "文三路259号", "0571-88210001", 30.2781,
				120.1353);
		add("城西快修保养店", "汽车维修 保养 汽车服务", "浙江省", "杭州市", "西湖区", "古墩路88号", "0571-88210002", 30.2902, 120.1068);
		add("钱江新城洗车店", "洗车 汽车美容 汽车服务", "浙江省", "杭州市", "上城区", "富春路290号", "0571-88210003", 30.2468, 120.2121);
		add("滨江加油站", "加油站", "浙江省", "杭州市", "滨江区", "江南大道1000号", "0571-88210004", 30.2085, 120.2106);
		add("萧山汽车城4S店", "4S店 汽车维修 保养", "浙江省", "杭州市", "萧山区", "市心北路99号", "0571-88210005", 30.1838, 120.2645);
		add("杭州东站停车场", "停车场 火车站", "浙江省", "杭州市", "上城区", "天城路1号", "", 30.2906, 120.2127);
		add("宁波市人民政府", "政府", "浙江省", "宁波市", "鄞州区", "宁穿路2001号", "0574-89186114", 29.8661, 121.6311);
		add("天一广场洗车行", "洗车 汽车美容 汽车服务", "浙江省", "宁波市", "海曙区", "中山东路188号", "0574-87320001", 29.8705,
				121.5538);
		add("宁波江北汽修厂", "汽车维修 保养 汽车服务", "浙江省", "宁波市", "江北区", "人民路132号", "0574-87320002", 29.8872, 121.5557);
		add("衢州市人民政府", "政府", "浙江省", "衢州市", "柯城区", "新桥街1号", "0570-3028114", 28.9359, 118.8745);
		add("衢州示例路洗车店", "洗车 汽车美容 汽车服务", "浙江省", "衢州市", "柯城区", "示例路1号", "0570-3020001", 28.9410, 118.9288);
		add("温州市人民政府", "政府", "浙江省", "温州市", "鹿城区", "市府路500号", "0577-88960114", 27.9943, 120.6994);
		add("温州车之家洗车店", "洗车 汽车美容 汽车服务", "浙江省", "温州市", "鹿城区", "车站大道577号", "0577-88960001", 28.0005,
				120.6732);
		add("绍兴市人民政府", "政府", "浙江省", "绍兴市", "越城区", "洋江西路589号", "0575-85200114", 30.0302, 120.5802);
		add("绍兴柯桥汽车美容店", "洗车 汽车美容 汽车服务", "浙江省", "绍兴市", "柯桥区", "笛扬路1号", "0575-85200001", 30.0868,
				120.4934);
		add("金华市人民政府", "政府", "浙江省", "金华市", "婺城区", "双溪西路150号", "0579-82469114", 29.0787, 119.6474);
		add("台州市人民政府", "政府", "浙江省", "台州市", "椒江区", "市府大道350号", "0576-88519114", 28.6561, 121.4208);
		add("嘉兴市人民政府", "政府", "浙江省", "嘉兴市", "南湖区", "广场路1号", "0573-82521114", 30.7539, 120.7555);
		add("湖州市人民政府", "政府", "浙江省", "湖州市", "吴兴区", "仁皇山路666号", "0572-2398114", 30.8943, 120.0868);
		add("丽水市人民政府", "政府", "浙江省", "丽水市", "莲都区", "花园路1号", "0578-2091114", 28.4517, 119.9229);
		add("舟山市人民政府", "政府", "浙江省", "舟山市", "定海区", "千岛路288号", "0580-2281114", 29.9853, 122.2072);
		add("东方明珠塔", "景点", "上海市", "上海市", "浦东新区", "世纪大道1号", "021-58791888", 31.2456, 121.5060);
		add("人民广场", "广场 商圈", "上海市", "上海市", "黄浦区", "人民大道200号", "", 31.2304, 121.4737);
		add("陆家嘴洗车美容店", "洗车 汽车美容 汽车服务", "上海市", "上海市", "浦东新区", "陆家嘴环路1000号", "021-58790001", 31.2397,
				121.4998);
		add("东直门", "交通枢纽", "北京市", "北京市", "东城区", "东直门外大街", "", 39.9471, 116.4411);
		add("天安门广场", "景点 广场", "北京市", "北京市", "东城区", "东长安街", "", 39.9055, 116.3976);
		add("朝阳门汽车美容洗车店", "洗车 汽车美容 汽车服务", "北京市", "北京市", "朝阳区", "朝阳门外大街6号", "010-65990001", 39.9242,
				116.4450);
		add("郑州国际会展中心", "会展", "河南省", "郑州市", "金水区", "商务外环路", "0371-65770001", 34.7780, 113.7373);
	}

	private Places() {
	}

	public static List<Place> all() {
		return Collections.unmodifiableList(ALL);
	}

	/** Metres between two points on the earth (haversine). */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1);
		double p2 = Math.toRadians(lat2);
		double dp = p2 - p1;
		double dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	public static Place nearest(double latitude, double longitude) {
		Place best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Place p : ALL) {
			double d = distance(latitude, longitude, p.latitude, p.longitude);
			if (d < bestDistance) {
				bestDistance = d;
				best = p;
			}
		}
		return best;
	}

	/** Places matching the keyword within radius metres, nearest first. */
	public static List<Place> nearby(String keyword, final double latitude, final double longitude, double radius) {
		List<Place> found = new ArrayList<Place>();
		for (Place p : ALL) {
			if (p.matches(keyword) && distance(latitude, longitude, p.latitude, p.longitude) <= radius) {
				found.add(p);
			}
		}
		Collections.sort(found, new Comparator<Place>() {
			@Override
			public int compare(Place a, Place b) {
				return Double.compare(distance(latitude, longitude, a.latitude, a.longitude),
						distance(latitude, longitude, b.latitude, b.longitude));
			}
		});
		return found;
	}

	/** Places of the city matching the keyword, in table order. */
	public static List<Place> inCity(String keyword, String city) {
		List<Place> found = new ArrayList<Place>();
		for (Place p : ALL) {
			if (p.inCity(city) && p.matches(keyword)) {
				found.add(p);
			}
		}
		return found;
	}

	/** The page of a result list (pageNum from 0). */
	public static <T> List<T> page(List<T> all, int pageNum, int capacity) {
		int from = Math.min(all.size(), Math.max(0, pageNum) * capacity);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + capacity)));
	}
}
