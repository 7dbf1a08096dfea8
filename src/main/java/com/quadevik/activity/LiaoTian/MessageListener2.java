package com.quadevik.activity.LiaoTian;

/**
 * 消息监听器
 */
public interface MessageListener2 {

	/**
	 * 收到新消息
	 * 
	 * @param messageInfo 消息
	 */
	public void onMessage(MessageInfo messageInfo);
}
