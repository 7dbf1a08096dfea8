package com.quadevik.openFire.notice;

/**
 * 关注消息内容 (msgType 107 from the system sender): someone followed the user. The last four values are what the
 * MESSAGE table stores for it.
 */
public class AttentionMessage {
	public String nickname = "";
	public String senderId = "";
	public String content = "";
	public String submitTime = "";
	// 发送存入数据库的值
	public String contId = "1000107";//标识数据库用
	public String messageType = "1001";
	public String kind = "0";
	public String read = "0";
}
