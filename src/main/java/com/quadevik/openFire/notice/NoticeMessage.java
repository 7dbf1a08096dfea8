package com.quadevik.openFire.notice;

/**
 * A system notice (msgType 108/109 from the system sender), e.g. a car certification result; every field starts as
 * an empty string.
 */
public class NoticeMessage {
	public String msgType = "";
	public String senderId = "";
	public String submitTime = "";
	public String noticeId = "";
	public String text = "";
	public String reason = "";
	public String pic = "";
	public String applyTime = "";
}
