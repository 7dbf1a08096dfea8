package com.quadevik.openFire.notice;

/**
 * 数据服务器推送消息: a notice from a provider or the system (senders 1970-2000). Fields stay null until parsed;
 * carId may remain null.
 */
public class NoticeMessage2 {
	public String id = null;		// 通知ID；
	public String text = null;		// 消息内容；
	public String type = null;		// 消息类型；
	public String rcdId = null;		// 消息记录ID；
	public String sendId = null;	// 发送方ID
	public String carId = null;		// 车辆Id
	public String submitTime = null;	// 提交时间；
}
