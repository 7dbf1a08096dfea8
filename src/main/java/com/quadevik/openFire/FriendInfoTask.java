/*
 * Looks up a friend's details over HTTP and uses the reply to finish a pending outgoing message.
 * On code 0 the friend's deviceId is stored in OpenFireService.lastSender and merged into the JSON
 * held in OpenFireService.pendingBody, and that body is sent through
 * OpenFireService.sendTextMessage. The task shares this static state with OpenFireService, so
 * pendingBody must already hold a JSON object string when the result arrives. Empty or placeholder
 * replies, non-zero codes and parse errors clear lastSender and send nothing.
 */
package com.quadevik.openFire;

import android.content.Context;

import com.quadevik.common.JsonUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类    名 : FriendInfoTask
 * 功能描述 : 好友详细信息任务
 */
class FriendInfoTask extends BaseHttpTask
{
	/**
	 * Only frientId reaches the request; the other three fields are passed through unchanged to
	 * sendTextMessage.
	 */
	private final String  frientId;
	private final String senderId;
	private final Message.Type msgType;
	private final boolean notify;
	
	/**
	 * <b>function:</b>构造函数 
	 * @param context
	 * @param frientId
	 */
	FriendInfoTask(Context context, String frientId,String senderId,Message.Type msgType,boolean notify)
	{
		super(context);
		this.frientId = frientId;
		this.senderId=senderId;
		this.msgType=msgType;
		this.notify=notify;
	}

	@Override
	protected void setRequest(String taskName, Map<String, Object> params)
	{
		// The incoming taskName and params are ignored. The request always targets the
		// friend-detail URL with the current userId, and friendId is left out when it is null or a
		// placeholder.
		Map<String,Object> paramsMap=new HashMap<String,Object>();
		paramsMap.put("userId",OpenFireService.userId);
		if(!StringUtils2.isNullOrPlaceholder(frientId))paramsMap.put("friendId", frientId);
		
		super.setRequest(UrlConfig.mobileUrl+UrlConfig.friendDetailPath, paramsMap);
	}

	@Override
	protected void onResult(String result) 
	{
		LogUtils.logDebug(OpenFireService.TAG, "好友详细信息：result = "+result);
		 
	 	 if(StringUtils2.isNullOrPlaceholder(result))
	 	 {
			OpenFireService.lastSender = "";
	 	 }
	 	 else
	 	 {
	 		 JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(result);
				 
				// A reply without a "code" key changes nothing and sends nothing.
				if(jsonObject.has("code"))
		 		 {
		 		 int code=jsonObject.getInt("code");
		 		 switch (code) 
		 		 {
		 		 	case 0:
		 		 		Map<String,Object> map = JsonUtils.parseJsonObject(jsonObject.getJSONObject("data").toString().trim());
		 		 		if(map.containsKey("deviceId"))
		 		 		{
		 		 			OpenFireService.lastSender = (map.get("deviceId")==null)?("") : map.get("deviceId").toString().trim();
		 					LogUtils.logDebug("12345", "好友deviceId = "+ OpenFireService.lastSender);

		 					//将好友deviceId写入待发送的消息
		 					JSONObject jsObject=new JSONObject(OpenFireService.pendingBody);
		 		 			jsObject.put("deviceId", OpenFireService.lastSender);
		 		 			OpenFireService.pendingBody=jsObject.toString();
		 		 		}
		 		 		LogUtils.logDebug(OpenFireService.TAG,"message = "+OpenFireService.pendingBody+";");
		 		 		// Runs even when "deviceId" is absent, and then sends pendingBody
		 		 		// unchanged.
		 		 		OpenFireService.sendTextMessage( senderId, OpenFireService.pendingBody,msgType,notify); 
		 		 			 	 			
		 				break;
		 			default:
		 				OpenFireService.lastSender = "";
		 				break;
		 		 }
		 		 }
			} catch (JSONException e)
			{
				// Parse errors, including a missing "data" object, clear lastSender and
				// send nothing.
				OpenFireService.lastSender = "";
				LogUtils.logDebug(OpenFireService.TAG, "好友详细信息解析失败，待发送消息未发送：" + e.getMessage());
				e.printStackTrace();
			}
	 	 }
	}
}
