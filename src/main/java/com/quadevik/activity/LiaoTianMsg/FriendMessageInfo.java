package com.quadevik.activity.LiaoTianMsg;

import com.quadevik.SideDeleteView.ListView.SlideView;

/**
 * One friend message entry; slideView keeps the swipe-to-delete view attached to this entry.
 */
public class FriendMessageInfo {
	/**用户ID*/
	public String friendID;
	/**昵称*/
	public String nickName;
	/**头像*/
	public String iconURL;
	/**消息内容*/
	public String text;
	/**消息类型*/
	public int type;
	/**是否是关注信息*/
	public boolean isGuanzhuInfo;
	/**发送的时间*/
	public long time;
	/**是否已读*/
	public boolean isRead;
	/**未读聊天条数*/
	public int unReadCount;
	/**滑动删除的View*/
	public SlideView slideView;
	/**设备ID*/
	public String mStrDeviceId;
}
