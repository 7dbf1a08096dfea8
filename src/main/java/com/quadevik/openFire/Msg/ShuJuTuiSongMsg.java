package com.quadevik.openFire.Msg;

/**
 * 数据服务器推送消息
 */
public class ShuJuTuiSongMsg {

	/**
	 * All fields stay null until parsed; myStrCarId may remain null.
	 */
	public String myStrMsgId = null;		// 通知ID；
	public String myStrFromText = null;		// 消息内容；
	public String myStrMsgType = null;		// 消息类型；
	public String myStrRcdId = null;		// 消息记录ID；
	public String myStrSenderSaId = null;	// 发送方ID
	public String myStrCarId = null;		// 车辆Id
	public String myStrSubmitTime = null;	// 提交时间；
}
