package com.quadevik.activity.friendmessage;

/**
 * One row of the message tab: the last message of a chat, or of the system notices.
 */
public class FriendMessageItem {
	/** 联系人ID, or MessageTypes.friendInfoType / friendFollowType for the notices */
	public String contactId;
	/** 系统消息 */
	public boolean isSystem;
	/** 发送的时间 */
	public long time;
	/** 是否已读 */
	public boolean isRead;
	/** 消息类型 */
	public int type;
	/** 消息内容 */
	public String text;
	/** 昵称 */
	public String contactName;
	/** 头像 */
	public String headIconUrl;
}
