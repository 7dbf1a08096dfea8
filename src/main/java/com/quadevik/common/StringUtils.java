/*
 * Holds app-wide string constants and a few shared flags. The constants include an annual
 * inspection rules text whose numbered items are joined by HTML line break tags. The flags are
 * public static booleans that start false and are shared by every reader and writer. One helper
 * drops a trailing 市 from a city name.
 */
package com.quadevik.common;

import com.quadevik.common.MyString.MyString;

public class StringUtils {

    public static final String TAG = "QUADEVIK";
    public static final String PhoneCheck = "PhoneCheck";

    		/*年检规则*/
    public static final String mStrNianJianGuiZe =
                                      "1、小型、微型非营运载客汽车6年以内每2年检验1次；超过6年的，每年检验1次；超过15年的，每年 检验2次。" + "<br />"
                                    + "2、营运载客汽车5年以内每年检验1次；超过5年的，每6个月检验1次。" + "<br />"
                                    + "3、载货汽车和大型、中型非营运载客汽车10年以内每年检验1次；超过10年的每6个月检验1次。" + "<br />"
                                    + "4、摩托车4年以内每2年检验1次；超过4年的，每年检验1次。" + "<br />"
                                    + "5、机动车年审时间根据新车入户的时间而定，如机动车行驶证的登记初始日期是2007年6月，那么，车辆年检的时间就是每年6月。同时，按照新修订的《机动车登记规定》第四十条规定，机动车所有人可以在机动车检验有效期满前三个月内向登记地车辆管理所申请检验合格标志，也就是说如6月参加年审的车辆，可在4、5、6月前往检测线参加年检。";

    /**
     * 是否发送添加车辆信息
     */
    public static boolean mTianJiaCheLiang = false;
    /**
     * Like mTianJiaCheLiang above, these flags are static and non-final, so one value is shared
     * across the whole process until some code resets it.
     */
    public static boolean mBooleanSuoFang = false;

    public static boolean mBooleanShuaXin = false;
    
    public static boolean mBooleanDengLu = false;
    
    public static boolean mBooleanGuanZhu = false;
    
    public static boolean mBooleanIsDelete = false;

    /**
     * 去掉城市名末尾的“市”
     * 
     * @param strCityName
     * @return
     */
    public static String getQuDiaoZuiHouWeiSHI(String strCityName) {
        // Anything MyString.isEmptyServerData reports as empty comes back as an empty string, so
        // callers get a non-null result in that case.
        if (MyString.isEmptyServerData(strCityName)) {
            strCityName = "";
        } else {
            if (strCityName.endsWith("市")) {
                // Only one trailing character is removed: "北京市" becomes "北京", and a name not
                // ending in 市 is returned unchanged.
                strCityName = strCityName.substring(0, strCityName.length() - 1);
            }
        }
        return strCityName;
    }

}
