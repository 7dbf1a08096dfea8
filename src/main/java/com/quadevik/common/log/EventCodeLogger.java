/*
 * Turns a numeric event code into a debug message made of the code, a full-width colon and a fixed
 * label, then logs it under the caller's tag through LogUtils.logDebug.
 */
package com.quadevik.common.log;

public class EventCodeLogger {

	public static void logEvent(String tag, int eventCode) {
		String info = null;
		// Codes 101–116 and 120–123 have their own labels. Any other code, including 117–119, gets
		// the default label, and the number stays at the front in every case, e.g. 117 gives
		// "117：" plus that label.
		switch (eventCode) {
		case 101:
			info = eventCode + "：事故报案";
			break;
		case 102:
			info = eventCode + "：故障救援";
			break;
		case 103:
			info = eventCode + "：维修询价";
			break;
		case 104:
			info = eventCode + "：维修预约";
			break;
		case 105:
			info = eventCode + "：意见反馈";
			break;
		case 106:
			info = eventCode + "：违章详情";
			break;
		case 107:
			info = eventCode + "：车友信息:关注";
			break;
		case 108:
			info = eventCode + "：108";
			break;
		case 109:
			info = eventCode + "：年检到期提醒";
			break;
		case 110:
			info = eventCode + "：保养到期提醒";
			break;
		case 111:
			info = eventCode + "：保险到期提醒";
			break;
		case 112:
			info = eventCode + "：服务商发送信息112";
			break;
		case 113:
			info = eventCode + "：服务商群聊信息113";
			break;
		case 114:
			info = eventCode + "：服务商活动信息114";
			break;
		case 115:
			info = eventCode + "：服务商活动群聊信息115";
			break;
		case 116:
			info = eventCode + "：服务商绑定信息116";
			break;
		case 120:
			info = eventCode + "：事故报案处理120";
			break;
		case 121:
			info = eventCode + "：询价处理121";
			break;
		case 122:
			info = eventCode + "：预约处理122";
			break;
		case 123:
			info = eventCode + "：问诊救援处理123";
			break;
		default:
			info = eventCode + "：服务商信息default";
			break;
		}
		// Logged only while LogUtils.loggingEnabled is true; info is never null at this point.
		LogUtils.logDebug(tag, info);
	}
}
