/*
 * Plain holder for one chat message; defaults are type -1, time 0, a null sender id and empty
 * strings.
 */
package com.quadevik.openFire.Msg;

// 普通聊天消息内容：
public class PuTongLiaoTianMsg{

    public int myIntMsgType = -1;
    public String myStrMsgFromUserId;
    public String myMsgFromNickName = "";
    // FromText
    public String myMsgFromText = "";
    public String message_voice_url = "";
    public long myLongMsgTime = 0;

}
