/*
 * One chat message held as a plain Serializable record, so it can be passed between activities as
 * an Intent extra.
 */
package com.quadevik.activity.LiaoTian;

import java.io.Serializable;

public class MessageInfo implements Serializable {
	public int type;// 文字消息类型1001，位置消息类型1004
	public int kind;// 1发送
	public int status;// 2成功,-1失败
	public String time;
	public long timeLong;
	/**
	 * For a location message (type 1004), this holds "address,lat,lng".
	 */
	public String message;
	public String localUri;// 绝对路径
	public String headUrl;// 头像路径
	public String deviceId;
	public String messageNickname;//昵称
	public boolean isHide = false;

	@Override
	public String toString() {
		return "message = " + message + "  time = " + time  + "  localUri = " + localUri
				+ "  type = " + type + "  kind = " + kind + "  status = " + status;
	}


}
