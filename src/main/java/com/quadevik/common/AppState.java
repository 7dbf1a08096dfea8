/*
 * Process-wide static counters and flags that any caller can read or write; counts start at zero,
 * flags start false, and they change only by direct assignment.
 */
package com.quadevik.common;

public class AppState {
	public static final int REQUEST_CODE = 101;

	public static int pendingOrderCount = 0;// 待处理订单数量

	public static int pendingMessageCount = 0;// 待查看系统消息条数

	public static int pendingReplyCount = 0;// 待处理评价条数
	
	public static boolean refreshFlag = false;// 用于刷新消息列表
	
	public static boolean loadFlag = false;

	public static boolean visibleFlag = false;// 消息列表是否可见
}
