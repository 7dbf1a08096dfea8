/*
 * Holds the request codes for starting wallet screens for a result. All seven values differ, so a
 * returned result can be matched to the screen it came from.
 */
package com.quadevik.activity.WoDeQianBao;

public class MyIntentRequestCodeUtils {
	public static final int ChongZhiActivity = 500101;//充值
	public static final int ZengSongActivity = 500102;//赠送
	public static final int ZhangDanActivity = 500103;//帐单
	public static final int AnQuanSheZhiActivity = 500104;//安全设置
	public static final int SheZhiHeZhaoHuiZhiFuMiMaActivity = 500105;//设置和找回支付密码
	public static final int FriendAndFans = 500106;//好友和粉丝
	public static final int CheckPassword = 500167;//检查原密码修改新密码
}
