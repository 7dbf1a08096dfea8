/*
 * Holds process-wide static values: a charset name defaulting to utf-8, session fields and a
 * PresentDraft reference; value is per-instance.
 */
package com.quadevik.activity.WoDeQianBao.Present;

/**
 * 静态参数类
 */

public class PresentParams {
	/** 编码字符集*/
	public static String charset="utf-8";
	public String value;
	/** 赠送草稿数据（好友/金额） */
	public static PresentDraft draft;
	public static String sessionToken;
	public static PresentSession sessionUser;
	public static String sessionUserName;
}
