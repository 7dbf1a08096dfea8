/*
 * Looks up a code string for a brand name in a static table, returning an empty string for any
 * name not in it. getBrandCode is the only public method, and it fills the shared map through
 * createBrandCodeMap before the first lookup. Keys match exactly, so case and spacing must agree
 * with the table: "Mini" finds nothing, while "MINI" gives "2203".
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import java.util.HashMap;
import java.util.Map;

/**
 * 品牌名转品牌ID
 */
public class BrandCodeMap {

	/**
	 * This stays null until the first getBrandCode call replaces it with the table built by
	 * createBrandCodeMap, and the same instance is then reused by every later lookup.
	 */
	private static Map<String, String> brandCodes = null;
	
	/**
	 * 根据品牌名获取品牌ID
	 * @param title 品牌名
	 * @return code 如果获取失败，则返回""
	 */
	public static String getBrandCode(String title){
		// This default is what callers get for an unknown title. A null title also ends here,
		// because HashMap accepts a null key in containsKey and the table holds none.
		String code = "";
		// The size check would rebuild an emptied table, but createBrandCodeMap never returns an
		// empty map, so the table is normally built only once.
		if(brandCodes == null || brandCodes.size() == 0){
			brandCodes = createBrandCodeMap();
		}
		// Checking containsKey before get keeps the empty-string default rather than passing back
		// null. For example, "特斯拉" misses, while "TESLA" gives "2901".
		if(brandCodes.containsKey(title)){
			code = brandCodes.get(title);
		}
		return code;
	}
	
	/**
	 * Builds a fresh HashMap on each call. The codes are four-digit strings in blocks: the first
	 * two digits rise from 10 to 35, and the last two count up from 01 within each block. A
	 * repeated key would silently replace the earlier value, because put overwrites.
	 */
	private static Map<String, String> createBrandCodeMap(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("奥迪", "1001");
		map.put("阿尔法·罗米欧", "1002");
		map.put("阿斯顿·马丁", "1003");
		map.put("保斐利", "1101");
		map.put("保时捷", "1102");
		map.put("别克", "1103");
		map.put("北京汽车", "1104");
		map.put("北汽制造", "1105");
		map.put("奔腾", "1106");
		map.put("奔驰", "1107");
		map.put("宝马", "1108");
		map.put("宝骏", "1109");
		map.put("宾利", "1110");
		map.put("巴博斯", "1111");
		map.put("布嘉迪", "1112");
		map.put("本田", "1113");
		map.put("标致", "1114");
		map.put("比亚迪", "1115");
		map.put("川汽野马", "1201");
		map.put("昌河", "1202");
		map.put("长丰", "1203");
		map.put("长城", "1204");
		map.put("长安", "1205");
		map.put("长安商用", "1206");
		map.put("DS", "1301");
		map.put("Dacia", "1302");
		map.put("东南", "1303");
		map.put("东风", "1304");
		map.put("东风风神", "1305");
		map.put("大众", "1306");
		map.put("大发", "1307");
		map.put("帝豪", "1308");
		map.put("道奇", "1309");
		map.put("Fisker", "1501");
		map.put("丰田", "1502");
		map.put("法拉利", "1503");
		map.put("福特", "1504");
		map.put("福田", "1505");
		map.put("福迪", "1506");
		map.put("菲亚特", "1507");
		map.put("GMC", "1601");
		map.put("Gumpert", "1602");
		map.put("光冈", "1603");
		map.put("广汽", "1604");
		map.put("观致", "1605");
		map.put("华普", "1701");
		map.put("华泰", "1702");
		map.put("哈飞", "1703");
		map.put("恒天", "1704");
		map.put("悍马", "1705");
		map.put("海格", "1706");
		map.put("海马", "1707");
		map.put("红旗", "1708");
		map.put("黄海", "1709");
		map.put("Jeep", "1901");
		map.put("吉利", "1902");
		map.put("吉奥", "1903");
		map.put("捷豹", "1904");
		map.put("江淮", "1905");
		map.put("江铃", "1906");
		map.put("金杯", "1907");
		map.put("KTM", "2001");
		map.put("克莱斯勒", "2002");
		map.put("凯佰赫", "2003");
		map.put("凯迪拉克", "2004");
		map.put("卡尔森", "2005");
		map.put("开瑞", "2006");
		map.put("科尼塞克", "2007");
		map.put("兰博基尼", "2101");
		map.put("力帆", "2102");
		map.put("劳伦士", "2103");
		map.put("劳斯莱斯", "2104");
		map.put("林肯", "2105");
		map.put("理念", "2106");
		map.put("莲花", "2107");
		map.put("蓝旗亚", "2108");
		map.put("路特斯", "2109");
		map.put("路虎", "2110");
		map.put("铃木", "2111");
		map.put("陆风", "2112");
		map.put("雷克萨斯", "2113");
		map.put("雷诺", "2114");
		map.put("MELKUS", "2201");
		map.put("MG", "2202");
		map.put("MINI", "2203");
		map.put("摩根", "2204");
		map.put("玛莎拉蒂", "2205");
		map.put("迈凯轮", "2206");
		map.put("迈巴赫", "2207");
		map.put("马自达", "2208");
		map.put("Noble", "2301");
		map.put("纳智捷", "2302");
		map.put("欧宝", "2401");
		map.put("讴歌", "2402");
		map.put("帕加尼", "2501");
		map.put("全球鹰", "2601");
		map.put("启辰", "2602");
		map.put("奇瑞", "2603");
		map.put("起亚", "2604");
		map.put("日产", "2701");
		map.put("瑞麒", "2702");
		map.put("荣威", "2703");
		map.put("SPIRRA", "2801");
		map.put("SSC", "2802");
		map.put("Scion", "2803");
		map.put("Smart", "2804");
		map.put("三菱", "2805");
		map.put("上汽大通", "2806");
		map.put("世爵", "2807");
		map.put("双环", "2808");
		map.put("双龙", "2809");
		map.put("思铭", "2810");
		map.put("斯巴鲁", "2811");
		map.put("斯柯达", "2812");
		map.put("萨博", "2813");
		map.put("陕汽通家", "2814");
		map.put("首望", "2815");
		map.put("TESLA", "2901");
		map.put("TVR", "2902");
		map.put("腾势", "2903");
		map.put("五十铃", "3201");
		map.put("五菱汽车", "3202");
		map.put("威兹曼", "3203");
		map.put("威旺", "3204");
		map.put("威麟", "3205");
		map.put("沃克斯豪尔", "3206");
		map.put("沃尔沃", "3207");
		map.put("夏利", "3301");
		map.put("现代", "3302");
		map.put("西雅特", "3303");
		map.put("雪佛兰", "3304");
		map.put("雪铁龙", "3305");
		map.put("一汽", "3401");
		map.put("依维柯", "3402");
		map.put("永源", "3403");
		map.put("英伦", "3404");
		map.put("英菲尼迪", "3405");
		map.put("Zenvo", "3501");
		map.put("中兴", "3502");
		map.put("中华", "3503");
		map.put("众泰", "3504");
		return map;
	}
}
