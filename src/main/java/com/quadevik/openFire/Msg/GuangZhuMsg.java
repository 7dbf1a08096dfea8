/*
 * Holder for one pushed message: four fields are filled from its JSON, and four hold preset codes
 * used when it is stored and announced.
 */
package com.quadevik.openFire.Msg;

//关注消息内容：
public class GuangZhuMsg {
    
	public String myStrMsgNickName = "";
	public String myStrMsgFromUserId = "";
	public String myStrMsgFromText = "";
	public String myStrSubmitTime = "";
	
	// 发送存入数据库的值
	public String myStrMsg1000107 = "1000107";//标识数据库用
	public String myStrMsgType = "1001";
	public String myStrMsgKindId = "0";
	public String myStrMsgRead = "0";
}
