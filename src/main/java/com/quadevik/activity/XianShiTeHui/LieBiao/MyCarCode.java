/*
 * Maps a brand name to its string code through a fixed table held in a static map. getCarCode
 * builds the table on first use through getCarMap and then answers each lookup from it. It returns
 * an empty string for any name not in the table.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import java.util.HashMap;
import java.util.Map;

public class MyCarCode {

	/**
	 * Built lazily by getCarCode and shared by every caller; it stays null until the first lookup.
	 */
	private static Map<String, String> map = null;

	/**
	 * Returns the code for brand, or an empty string when the table has no such key. It never
	 * returns null, because every stored value is a non-null literal.
	 */
	public static String getCarCode(String brand) {

		String code = "";

		// getCarMap never returns an empty map, so in practice the table is built once. The size
		// check would also rebuild it if the map were ever emptied.
		if (map == null || map.size() == 0) {
			map = getCarMap();
		}

		// Names must match a key exactly, with no trimming or case folding. A null or unknown
		// brand fails containsKey on this HashMap and leaves code as the empty string.
		if (map.containsKey(brand)) {
			code = map.get(brand);
		}

		return code;
	}

	private static Map<String, String> getCarMap() {

		// Each call creates a new map, so the table persists only once getCarCode stores it in the
		// static field.
		Map<String, String> tempMap = new HashMap<String, String>();

		// 品牌类型对应的网络code值

		tempMap.put("奥迪", "1001");
		// Keys are display names that mix Chinese and Latin-script spellings. Values are
		// four-digit strings kept as text, so callers receive them exactly as listed here.
		tempMap.put("阿尔法·罗米欧", "1002");
		tempMap.put("阿斯顿·马丁", "1003");
		tempMap.put("保斐利", "1101");
		tempMap.put("保时捷", "1102");
		tempMap.put("别克", "1103");
		tempMap.put("北京汽车", "1104");
		tempMap.put("北汽制造", "1105");
		tempMap.put("奔腾", "1106");
		tempMap.put("奔驰", "1107");
		tempMap.put("宝马", "1108");
		tempMap.put("宝骏", "1109");
		tempMap.put("宾利", "1110");
		tempMap.put("巴博斯", "1111");
		tempMap.put("布嘉迪", "1112");
		tempMap.put("本田", "1113");
		tempMap.put("标致", "1114");
		tempMap.put("比亚迪", "1115");
		tempMap.put("川汽野马", "1201");
		tempMap.put("昌河", "1202");
		tempMap.put("长丰", "1203");
		tempMap.put("长城", "1204");
		tempMap.put("长安", "1205");
		tempMap.put("长安商用", "1206");
		tempMap.put("DS", "1301");
		tempMap.put("Dacia", "1302");
		tempMap.put("东南", "1303");
		tempMap.put("东风", "1304");
		tempMap.put("东风风神", "1305");
		tempMap.put("大众", "1306");
		tempMap.put("大发", "1307");
		tempMap.put("帝豪", "1308");
		tempMap.put("道奇", "1309");
		tempMap.put("Fisker", "1501");
		tempMap.put("丰田", "1502");
		tempMap.put("法拉利", "1503");
		tempMap.put("福特", "1504");
		tempMap.put("福田", "1505");
		tempMap.put("福迪", "1506");
		tempMap.put("菲亚特", "1507");
		tempMap.put("GMC", "1601");
		tempMap.put("Gumpert", "1602");
		tempMap.put("光冈", "1603");
		tempMap.put("广汽", "1604");
		tempMap.put("观致", "1605");
		tempMap.put("华普", "1701");
		tempMap.put("华泰", "1702");
		tempMap.put("哈飞", "1703");
		tempMap.put("恒天", "1704");
		tempMap.put("悍马", "1705");
		tempMap.put("海格", "1706");
		tempMap.put("海马", "1707");
		tempMap.put("红旗", "1708");
		tempMap.put("黄海", "1709");
		tempMap.put("Jeep", "1901");
		tempMap.put("吉利", "1902");
		tempMap.put("吉奥", "1903");
		tempMap.put("捷豹", "1904");
		tempMap.put("江淮", "1905");
		tempMap.put("江铃", "1906");
		tempMap.put("金杯", "1907");
		tempMap.put("KTM", "2001");
		tempMap.put("克莱斯勒", "2002");
		tempMap.put("凯佰赫", "2003");
		tempMap.put("凯迪拉克", "2004");
		tempMap.put("卡尔森", "2005");
		tempMap.put("开瑞", "2006");
		tempMap.put("科尼塞克", "2007");
		tempMap.put("兰博基尼", "2101");
		tempMap.put("力帆", "2102");
		tempMap.put("劳伦士", "2103");
		tempMap.put("劳斯莱斯", "2104");
		tempMap.put("林肯", "2105");
		tempMap.put("理念", "2106");
		tempMap.put("莲花", "2107");
		tempMap.put("蓝旗亚", "2108");
		tempMap.put("路特斯", "2109");
		tempMap.put("路虎", "2110");
		tempMap.put("铃木", "2111");
		tempMap.put("陆风", "2112");
		tempMap.put("雷克萨斯", "2113");
		tempMap.put("雷诺", "2114");
		tempMap.put("MELKUS", "2201");
		tempMap.put("MG", "2202");
		tempMap.put("MINI", "2203");
		tempMap.put("摩根", "2204");
		tempMap.put("玛莎拉蒂", "2205");
		tempMap.put("迈凯轮", "2206");
		tempMap.put("迈巴赫", "2207");
		tempMap.put("马自达", "2208");
		tempMap.put("Noble", "2301");
		tempMap.put("纳智捷", "2302");
		tempMap.put("欧宝", "2401");
		tempMap.put("讴歌", "2402");
		tempMap.put("帕加尼", "2501");
		tempMap.put("全球鹰", "2601");
		tempMap.put("启辰", "2602");
		tempMap.put("奇瑞", "2603");
		tempMap.put("起亚", "2604");
		tempMap.put("日产", "2701");
		tempMap.put("瑞麒", "2702");
		tempMap.put("荣威", "2703");
		tempMap.put("SPIRRA", "2801");
		tempMap.put("SSC", "2802");
		tempMap.put("Scion", "2803");
		tempMap.put("Smart", "2804");
		tempMap.put("三菱", "2805");
		tempMap.put("上汽大通", "2806");
		tempMap.put("世爵", "2807");
		tempMap.put("双环", "2808");
		tempMap.put("双龙", "2809");
		tempMap.put("思铭", "2810");
		tempMap.put("斯巴鲁", "2811");
		tempMap.put("斯柯达", "2812");
		tempMap.put("萨博", "2813");
		tempMap.put("陕汽通家", "2814");
		tempMap.put("首望", "2815");
		tempMap.put("TESLA", "2901");
		tempMap.put("TVR", "2902");
		tempMap.put("腾势", "2903");
		tempMap.put("五十铃", "3201");
		tempMap.put("五菱汽车", "3202");
		tempMap.put("威兹曼", "3203");
		tempMap.put("威旺", "3204");
		tempMap.put("威麟", "3205");
		tempMap.put("沃克斯豪尔", "3206");
		tempMap.put("沃尔沃", "3207");
		tempMap.put("夏利", "3301");
		tempMap.put("现代", "3302");
		tempMap.put("西雅特", "3303");
		tempMap.put("雪佛兰", "3304");
		tempMap.put("雪铁龙", "3305");
		tempMap.put("一汽", "3401");
		tempMap.put("依维柯", "3402");
		tempMap.put("永源", "3403");
		tempMap.put("英伦", "3404");
		tempMap.put("英菲尼迪", "3405");
		tempMap.put("Zenvo", "3501");
		tempMap.put("中兴", "3502");
		tempMap.put("中华", "3503");
		tempMap.put("众泰", "3504");

		// The returned map is mutable and is assigned directly to the shared field by getCarCode.
		return tempMap;
	}
}
