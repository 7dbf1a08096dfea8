/*
 * Holds process-wide static values: a loaded web address, the payment page address built from
 * UrlConfig when the class loads, and hand-off fields that one screen sets and another reads.
 */
package com.quadevik;

public final class AppConfig {
    public static final boolean enabled = true;

    /** The web address UrlConfigLoader loads; empty until it has. */
    public static String webUrl = "";

    /** 支付网页地址(充值、活动支付),参数email、tradeno、subject、total */
    public static String PAY_URL = com.quadevik.common.config.UrlConfig.mobileUrlAlt + "/payorder/alipay";

    /** 选车:品牌、品牌图标、车型、车型图标;选择页写入,添加/编辑车辆页读取后清空 */
    public static String selectedBrand;
    public static String selectedBrandIcon;
    public static String selectedModel;
    public static String selectedModelIcon;

    /** 附近车友按车型筛选:品牌、车型及其id,读取后清空 */
    public static String selectedCarBrand;
    public static String selectedCarBrandId;
    public static String selectedCarType;
    public static String selectedCarTypeId;

    /** 提示音:一秒内只响一次 */
    public static final Object ringtoneLock = new Object();
    /**
     * Holds the epoch milliseconds of the last ringtone, guarded by ringtoneLock, and starts at 0.
     */
    public static long lastRingtoneTime = 0;
}
