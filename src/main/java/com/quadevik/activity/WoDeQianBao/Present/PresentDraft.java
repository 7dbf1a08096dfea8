package com.quadevik.activity.WoDeQianBao.Present;

/** 赠送页草稿数据 - 跨 Activity/页面共享的 mutable 状态。 */
public class PresentDraft {
	/** 好友名称 id */
	public static String friendId;
	/** 好友昵称name */
	public static String friendName;
	/** 赠送金额 */
	public static String amount;
}
