package com.quadevik.activity.ZhuYe;

/**
 * 我的_handler消息类型常量类
 */
public class MyHandlerSafeInfo
{
	/**
	 * Message codes posted to a BaseHandler; a receiver tells them apart only by value, so each
	 * must stay unique. MyJiaoYouView posts mIntYouKeDengLuActivity when a visitor taps a guarded
	 * entry.
	 */
	public static final int Is101 		= 101;
	
	/**
	 * 游客未登陆
	 */
	public static final int mIntYouKeDengLuActivity 	= 603;
	/**
	 * 游客_未登陆_导致_更新用户所有信息
	 */
	public static final int mIntIsYongHuDengLuUpUserAllData 	= 604;
	/**
	 * 数据更新完成 、更新MainTabMyActivity_页面
	 */
	public static final int mIntUpDataUserAllInfoOkToMainTabMyActivity 	= 605;
	/**
	 * 网络不可用
	 */
	public static final int mIntNotNetWork 	= 606;	
	/**
	 * 数据更新完成 、更新NewMyInfoActivity_页面
	 */
	public static final int mIntUpDataUserAllInfoOkToNewMyInfoActivity 	= 607;

	
	//-----------------------------------------------------------------------------
	/**
	 * 服务商消息的数量、
	 * 默认值为 0
	 */
	public static int mIntIsMsgFuwushang 			= 0;
	/**
	 * 车乐点最后更新的消息数量、
	 * 默认值为 0、
	 * 车乐点的改变值
	 */
	public static int mIntIsMsgCheLeDian 	= 0;
	/**
	 * 留言消息的数量、
	 * 默认值为 0、
	 * 留言的改变值
	 */
	public static int mIntIsMsgXiaoXi 			= 0;
	//-----------------------------------------------------------------------------
	/**
	 * 是否显示服务商消息
	 */
	public static boolean mIsShowMsgFuwushang = false;
	/**
	 * 是否显示车乐点
	 */
	public static boolean mIsShowMsgCheLeDian = false;
	/**
	 * 是否显示留言消息条数
	 */
	public static boolean mIsShowMsgXiaoXi = false;
}
