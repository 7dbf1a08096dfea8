/*
 * Turns a numeric message-type id, given as a string, into the bracketed label shown for that kind
 * of message, returning an empty string for ids with no case. The public static fields are not
 * read anywhere in this class.
 */
package com.quadevik.openFire;

import com.quadevik.common.ChangLiangName;

/**
 * <P>
 * 消息类别类
 * </p>
 */
public class MyMsgType {

    /**
     * Public, non-final statics, so any code can reassign them; none of them is used by
     * getMstTypeName.
     */
    public static  String mStr1000107 = "1000107";
    public static  String mStr1000108 = "1000108";
    public static  String mStr_116 = "116";
    
    public static  int mIntZuiXiaoId1969 = 1969;
    public static  int mIntZuiXiaoId1970 = 1970;
    public static  int mIntZuiDaId2000 = 2000;

    public static String getMstTypeName(String msgTypeId) {
    	
        String MsgTypeName;
        // Integer.valueOf throws NumberFormatException for null or non-numeric input instead of
        // returning a label; e.g. "105" becomes 105 and selects its case.
        int myIntMsgTypeId = Integer.valueOf(msgTypeId);

        // Case labels must be compile-time constants with distinct values, so each ChangLiangName
        // constant used here must differ from every literal id in this switch.
        switch (myIntMsgTypeId) {

            case 200:
                MsgTypeName = "[定时推送信息]";
                break;
            case ChangLiangName.TYPE_MESSAGE_TEXT:
                MsgTypeName = "[文本]";
                break;
            case ChangLiangName.TYPE_MESSAGE_PHOTO:
                MsgTypeName = "[图片]";
                break;
            case ChangLiangName.TYPE_MESSAGE_AUDIO:
                MsgTypeName = "[语音]";
                break;
            case ChangLiangName.TYPE_MESSAGE_LOACTION:
                MsgTypeName = "[位置]";
                break;
            case ChangLiangName.TYPE_MESSAGE_MINGPIAN:
                MsgTypeName = "[名片]";
                break;
            case ChangLiangName.TYPE_MESSAGE_VIDEO:
                MsgTypeName = "[视频]";
                break;
            // Several ids share one label; e.g. 101 and 120 both return the same text.
            case 101:
            case 120:
                MsgTypeName = "[事故报案]";
                break;
            case 102:
            case 123:
                MsgTypeName = "[故障救援]";
                break;
            case 103:
            case 121:
                MsgTypeName = "[维修询价]";
                break;
            case 104:
            case 122:
                MsgTypeName = "[维修预约]";
                break;
            case 105:
                MsgTypeName = "[意见反馈]";
                break;
            case 106:
                MsgTypeName = "[违章详情]";
                break;
            case 109:
                MsgTypeName = "[年检到期提醒]";
                break;
            case 110:
                MsgTypeName = "[保养到期提醒]";
                break;
            case 111:
                MsgTypeName = "[保险到期提醒]";
                break;
            case 112:
                MsgTypeName = "[服务商发送信息]";
                break;
            case 113:
                MsgTypeName = "[服务商群聊信息]";
                break;
            case 114:
                MsgTypeName = "[服务商活动信息]";
                break;
            case 115:
                MsgTypeName = "[服务商活动群聊信息]";
                break;
            case 116:
                MsgTypeName = "[服务商绑定信息]";
                break;
            case 107:
                MsgTypeName = "[车友关注]";
                break;
            case 108:
                MsgTypeName = "[车友信息]";
                break;
            case 125:
                MsgTypeName = "[服务商优惠券信息]";
                break;
            case 2000202:
            case 2000203:
            case 2000204:
                MsgTypeName = "[车乐通推送信息]";
                break;

            // 1000107 returns the same label as 107.
            case 1000107:
            	MsgTypeName = "[车友关注]";
                break;
            // An unlisted id yields the empty string rather than null, so callers can use the
            // result without a null check.
            default:
                MsgTypeName = "";
                break;
        }
        return MsgTypeName;
    }

}
