package com.quadevik.activity.ZhuYe;

/**
 * 我的信息中，判断条目是否更改
 */
public class MyInfoChangeTag {
	/**
	 * 修改头像后的标志
	 */
	public static boolean mIsChangeTouXiang = false;
	/**
	 * 修改个人资料后的标志
	 */
	public static boolean mIsChangeMyInfo = false;
	/**
	 * 修改个人车辆后的标志
	 */
	public static boolean mIsChangeMyCarInfo = false;
}
