package com.quadevik.activity.WoDeQianBao.Present;

/**
 * 描述:我的钱包的赠送dto,用于提交到服务器
 */
public class WoDeQianBaoGiveDto
{
    public static   String key;							// 直儿币支付秘钥 [必选]
    /**
     * Only userId is per instance; the other fields are static and shared.
     */
    public          String userId;  // 用户ID [可选]
    public static   String version;							// APP版本号 [必选]
    public static  String encoding="utf-8";						// UTF-8编码 [必选]
    public  static	Give give;								// 赠送参数(具体看Give参数)
    public	static VerificationCode	verificationcode;				// 验证参数(具体看VerificationCode参数)

}
