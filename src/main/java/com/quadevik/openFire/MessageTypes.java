/*
 * Holds message constants shared by the listener code: the sender-id bounds that
 * IncomingMessageListener routes on, a few type codes as strings, and getMsgTypeLabel.
 * getMsgTypeLabel turns a numeric msgType string into a bracketed display tag.
 */
package com.quadevik.openFire;

import com.quadevik.common.ChangLiangName;

public class MessageTypes {
	/**
	 * "1000107" is also a case in getMsgTypeLabel, where it gets the same tag as 107.
	 */
	public static String friendFollowType = "1000107"; //车友关注
	public static String friendInfoType = "1000108"; //车友信息
	public static String bindType = "116"; //服务商绑定信息
	
	/**
	 * These are not final, so assigning them at runtime changes how IncomingMessageListener
	 * routes. With the values here, 1969 takes the JSON path, 1970 to 2000 inclusive go to
	 * PushNotifier, and any other id is treated as chat.
	 */
	public static int serverSenderId = 1969;
	public static int minUserSenderId = 1970;
	public static int maxUserSenderId = 2000;

	
	/**
	 * Integer.valueOf throws NumberFormatException for null or non-numeric input, and it is not
	 * caught here. A number with no case returns an empty label. Several codes share a tag; for
	 * example, 101 and 120 both give TAG_ACCIDENT_MALL.
	 */
	public static String getMsgTypeLabel(String msgType){
		String label = "";
		switch (Integer.valueOf(msgType)) {
		case 101:
		case 120:
			label = TAG_ACCIDENT_MALL;
			break;
		case 102:
		case 123:
			label = TAG_BREAKDOWN_RESCUE;
			break;
		case 103:
		case 121:
			label = TAG_MAINTENANCE_INQUIRY;
			break;
		case 104:
		case 122:
			label = TAG_MAINTENANCE_RESERVATION;
			break;
		case 105:
			label = TAG_FEEDBACK;
			break;
		case 106:
			label = TAG_ILLEGALITIES;
			break;
		case 107:
			label = TAG_FRIEND_FOLLOW;
			break;
		case 108:
			label = TAG_FRIEND_INFO;
			break;
		case 109:
			label = TAG_ANNUAL_NOTICE;
			break;
		case 110:
			label = TAG_MAINTAIN_NOTICE;
			break;
		case 111:
			label = TAG_INSURANCE_NOTICE;
			break;
		case 112:
			label = TAG_COMPANY;
			break;
		case 113:
			label = TAG_COMPANY_ORDER;
			break;
		// Case labels must be compile-time constants distinct from every other label, so these
		// ChangLiangName values cannot equal any literal code in this switch.
		case ChangLiangName.TYPE_MESSAGE_TEXT:
			label = TAG_CHAT;
			break;
		case ChangLiangName.TYPE_MESSAGE_AUDIO:
			label = TAG_RECORD_VOICE;
			break;	
		case ChangLiangName.TYPE_MESSAGE_PHOTO:
			label = TAG_CHAT_IMAGE;
			break;	
		case ChangLiangName.TYPE_MESSAGE_LOACTION:
			label = TAG_CHAT_MAP;
			break;
		case ChangLiangName.TYPE_MESSAGE_MINGPIAN:
			label = TAG_CHAT_NAME_CARD;
			break;
			
		case ChangLiangName.TYPE_MESSAGE_VIDEO:
			label = TAG_CHAT_VIDEO;
			break;
		case 114:
			label = TAG_COMPANY_YOUHUI_XINXI;
			break;
		case 115:
			label = TAG_COMPANY_ORDER_OTHER;
			break;
		case 116:
			label = TAG_COMPANY_BOUND;
			break;
		case 125:
			label = TAG_COMPANY_BOUND_YOUHUI;
			break;
		//定时推送数据
		case 200:
			label = "[定时推送信息]";
			break;
		case 1000107:
			label = TAG_FRIEND_FOLLOW;
			break;
		case 2000202:
		case 2000203:
		case 2000204:
			label = "[示例平台推送信息]";
			break;
		}
		return label;
	}
	
	
	/**
	 * Every tag is wrapped in square brackets, as is every label getMsgTypeLabel returns except
	 * the empty one.
	 */
	public static final String TAG_ILLEGALITIES	                ="[违章详情]";
	public static final String TAG_FRIEND_FOLLOW	         	="[车友关注]";
	public static final String TAG_FRIEND_INFO	         		="[车友信息]";
	public static final String TAG_MAINTENANCE_RESERVATION	 	="[维修预约]";
	public static final String TAG_MAINTENANCE_INQUIRY	 		="[维修询价]";
	public static final String TAG_BREAKDOWN_RESCUE	 			="[故障救援]";
	public static final String TAG_ACCIDENT_MALL	 			="[事故报案]";
	public static final String TAG_FEEDBACK	 					="[意见反馈]";
	public static final String TAG_ANNUAL_NOTICE	 			="[年检到期提醒]";
	public static final String TAG_MAINTAIN_NOTICE	 			="[保养到期提醒]";
	public static final String TAG_INSURANCE_NOTICE	 			="[保险到期提醒]";
	//公司给用户 发送的
	public static final String TAG_COMPANY	 					="[服务商发送信息]";
	public static final String TAG_COMPANY_ORDER	 			="[服务商群聊信息]";
	public static final String TAG_COMPANY_YOUHUI_XINXI	 		="[服务商活动信息]";
	public static final String TAG_COMPANY_ORDER_OTHER	 		="[服务商活动群聊信息]";
	//绑定
	public static final String TAG_COMPANY_BOUND	 			="[服务商绑定信息]";
	public static final String TAG_COMPANY_BOUND_YOUHUI	 		="[服务商优惠券信息]";
	//词条
	public static final String TAG_CHAT	 				="[文本]";
	public static final String TAG_RECORD_VOICE	 		="[语音]";
	public static final String TAG_CHAT_IMAGE	 		="[图片]";
	public static final String TAG_CHAT_MAP	 			="[位置]";
	public static final String TAG_CHAT_NAME_CARD	 			="[名片]";
	public static final String TAG_CHAT_VIDEO	 			="[视频]";
}
