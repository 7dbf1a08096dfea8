/*
 * Request codes for screens started with startActivityForResult. WoDeQianBaoActivity reloads the
 * balance on any RESULT_OK and does not branch on these values.
 */
package com.quadevik.activity.WoDeQianBao;

public class RequestCodes {
    /** 充值页面返回值 */
    public static final int REQUEST_CODE_RECHARGE = 50101;
    /** 赠送页面返回值 */
    public static final int REQUEST_CODE_PRESENT = 50102;
    /** 账单页面返回值 */
    public static final int REQUEST_CODE_BILL = 50103;
    /** 安全设置页面返回值 */
    public static final int REQUEST_CODE_SECURITY = 50104;
    public static final int REQUEST_CODE_5 = 50105;
    public static final int REQUEST_CODE_6 = 50106;

    public static final int REQUEST_CODE_PAY = 50167;
    public static final int REQUEST_CODE_LOGIN = 3001;
}
