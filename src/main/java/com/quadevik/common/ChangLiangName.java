/*
 * Groups int codes for message direction, read state, message kind and request codes; values
 * repeat across groups, so SEND and READ are both 1 and RECEIVE and UNREAD are both 0.
 */
package com.quadevik.common;

public class ChangLiangName {

	
	// 发送信息状态
	public static final int MESSAGE_STATE_SEND = 1; // 发送方
	public static final int MESSAGE_STATE_RECEIVE = 0; // 接收方

	public static final int MESSAGE_STATE_READ = 1;// 已读
	public static final int MESSAGE_STATE_UNREAD = 0;// 未读
	
	/**
	 * Message kinds run from 1001 to 1006 with no gaps.
	 */
	public static final int TYPE_MESSAGE_TEXT = 1001;
	public static final int TYPE_MESSAGE_PHOTO = 1002;
	public static final int TYPE_MESSAGE_AUDIO = 1003;
	public static final int TYPE_MESSAGE_LOACTION = 1004;
	public static final int TYPE_MESSAGE_MINGPIAN = 1005;
	public static final int TYPE_MESSAGE_VIDEO= 1006;
	
	/**
	 * Request codes run from 11 to 15, apart from the 1001 range.
	 */
	public static final int REQUEST_CODE_IMAGE = 11; // 获取图片
	public static final int REQUEST_CODE_PHOTO = 12;   // 拍照
	public static final int REQUEST_CODE_LOCATION = 13;  // 获取地址
	public static final int REQUEST_CODE_MING_PIAN = 14;  // 获取名片
	public static final int REQUEST_CODE_CUT_IMAGE = 15;  // 裁剪头像
}
