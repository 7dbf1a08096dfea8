/*
 * Holds one incoming chat message; msgType -1 and timestamp 0 remain when the body did not supply
 * them.
 */
package com.quadevik.openFire.notice;

/**
 * 
 *  类    名               :ChatMessage
 *  功能描述               :普通聊天消息
 */
public class ChatMessage 
{
	public int msgType = -1;
	public String fromUserId;
	public String nickname  = "";
	public String content 	= "";
	public String voiceUrl	= "";
	public long   timestamp = 0;
}
