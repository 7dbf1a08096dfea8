/*
 * Builds a debug label for an integer message type code and logs it under the caller's tag. Codes
 * 101–116 and 120–123 each get their own label, always prefixed with the code. Any other value,
 * including the gap 117–119, takes the default label.
 */
package com.quadevik.activity.Base;

import com.quadevik.common.log.LogUtils;

public class BaseDataTypeUtils {
	public static void showType(String PAGETAG,int type){
		String msg=null;
		switch (type) {
		case 101:
			msg=type+"：事故报案";
			break;
		case 102:
			msg=type+"：故障救援";
			break;
		case 103:
			msg=type+"：维修询价";
			break;
		case 104:
			msg=type+"：维修预约";
			break;
		case 105:
			msg=type+"：意见反馈";
			break;
		case 106:
			msg=type+"：违章详情";
			break;
		case 107:
			msg=type+"：车友信息:关注";
			break;
		case 108:
			msg=type+"：108";
			break;
		case 109:
			msg=type+"：年检到期提醒";
			break;
		case 110:
			msg=type+"：保养到期提醒";
			break;
		case 111:
			msg=type+"：保险到期提醒";
			break;
		case 112:
			// Cases 112–116 and 120–123 append the code a second time, so 112 logs
			// "112：服务商发送信息112".
			msg=type+"：服务商发送信息"+112;
			break;
		case 113:
			msg=type+"：服务商群聊信息"+113;
			break;
		case 114:
			msg=type+"：服务商活动信息"+114;
			break;
		case 115:
			msg=type+"：服务商活动群聊信息"+115;
			break;
		case 116:
			msg=type+"：服务商绑定信息"+116;
			break;
			
		case 120:
			msg=type+"：事故报案处理"+120;
			break;
		case 121:
			msg=type+"：询价处理"+121;
			break;
		case 122:
			msg=type+"：预约处理"+122;
			break;
		case 123:
			msg=type+"：问诊救援处理"+123;
			break;
		default:
			msg=type+"：服务商信息default";
			break;
		}
		LogUtils.logDebug(PAGETAG, msg);
	}

}
