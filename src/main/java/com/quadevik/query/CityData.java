/*
 * Static city lookup. cityNames holds 17 names in a fixed order: Beijing at 0, eleven Zhejiang
 * cities at 1–11, and five Ningxia cities at 12–16. getProvince maps a name to its province from
 * its position in that list. ningxiaCities repeats the five Ningxia names as a separate list.
 */
package com.quadevik.query;

import java.util.ArrayList;

/**
 * 记录所有支持查询的城市
 * 
 */
public class CityData {
    /**
     * 城市有序，以北京为列表开头
     */
    public static ArrayList<String> cityNames = buildCityNames();
    
    /**
     * 宁夏区域的所有查询城市
     */
    public static ArrayList<String> ningxiaCities = buildNingxiaCities();

    private static ArrayList<String> buildNingxiaCities() {
        
        ArrayList<String> citieslist = new ArrayList<String>();
        
        citieslist.add("银川");
        citieslist.add("固原");
        citieslist.add("石嘴山");
        citieslist.add("吴忠");
        citieslist.add("中卫");
        
        return citieslist;
    }

    private static ArrayList<String> buildCityNames() {
        //城市有序，以北京为列表开头
        ArrayList<String> citieslist = new ArrayList<String>();
        
        //直辖市
        citieslist.add("北京");
        
        //浙江
        citieslist.add("杭州");
        citieslist.add("湖州");
        citieslist.add("嘉兴");
        citieslist.add("金华");
        citieslist.add("丽水");
        citieslist.add("宁波");
        citieslist.add("衢州");
        citieslist.add("绍兴");
        citieslist.add("台州");
        citieslist.add("温州");
        citieslist.add("舟山");
        
        //宁夏City
        citieslist.add("银川");
        citieslist.add("固原");
        citieslist.add("石嘴山");
        citieslist.add("吴忠");
        citieslist.add("中卫");
        
        return citieslist;
    }
    
    /**
     * 获取城市所在省份
     * @param cityName
     * @return 省份名称，未找到时为空串
     */
    public static String getProvince(String cityName){
        String province = "";
        // indexOf gives -1 for a name not in the list and for null. -1 reaches default but matches
        // neither range, so the result stays the empty string.
        int indexOf = cityNames.indexOf(cityName);
        switch (indexOf) {
        case 0:
            //北京
            province = "北京";
            break;

        default:
            // These bounds depend on the insertion order in buildCityNames, so adding or
            // reordering a city there means shifting them. For example, 宁波 is at index 6 and maps
            // to 浙江, and 银川 at index 12 maps to 宁夏.
            if(indexOf>=1&&indexOf<=11){
                //浙江
                province = "浙江";
            }
        
            if(indexOf>=12&&indexOf<=16){ 
                //宁夏 
                province = "宁夏";
            }
            break;
        }
        
        return province;
    }
}
