/*
 * Static fields shared app-wide hold a client id, verification code and password.
 */
package com.quadevik.activity.WoDeQianBao.Present;

/**
 * 描述:用于赠送------->>>>>WoDeQianBaoGiveDto 的验证码对象
 */

public class VerificationCode {
	public static  String id;						// 客户端唯一标识
	public static  String verificationCode;			// 验证码
	public static String password;
}
