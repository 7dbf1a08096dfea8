/*
 * Type codes compared with the type= value of a push payload; the three coupon codes are handled
 * alike.
 */
package com.quadevik.getui;

public class PushMessageType {
    public static final String VIOLATION = "116"; //违章
    public static final String CAR_WASH = "117";  //上门洗车
    public static final String COUPON_118 = "118"; //电子券
    public static final String COUPON_119 = "119"; //电子券
    public static final String COUPON_120 = "120"; //电子券
}
