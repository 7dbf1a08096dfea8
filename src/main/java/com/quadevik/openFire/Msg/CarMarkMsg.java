/*
 * Mutable holder for one pushed notice, filled by CarMarkMsgUtils before it is stored and
 * announced; every field defaults to an empty string.
 */
package com.quadevik.openFire.Msg;

public class CarMarkMsg {
    public String myStrMsgType = "";
    public String myStrMsgFromUserId = "";
    public String myStrMsgDate = "";
    
    public String myStrMsgId = "";
    public String myStrMsgContent = "";
    
    public String myStrMsgReason = "";
    public String myStrMsgPic = "";
    
    public String myStrMsgApplyTime = "";

}
