/*
 * Handles a pushed order message. msgType and msgContent are read from the body's nested "data"
 * JSON into fields, then broadcast to this app's receivers with the action ACTION_ORDER_GUO_QI.
 */
package com.quadevik.openFire.notice;

import android.content.Context;
import android.content.Intent;

import com.quadevik.common.log.LogUtils;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类    名 : OrderMessageHandler
 * 功能描述 : 套餐相关消息处理
 */
public class OrderMessageHandler
{
	  
	private Context context = null;
	private String owner = null;
	//消息缺少字段时沿用上一条消息的值
	private String msgContent = "";
	private String msgType = "";
	
	 
	public OrderMessageHandler(Context context, String owner)
	{
		this.context = context; 
		this.owner = owner;
	}

	public void handleMessage(Message mMessage, boolean isForeground) 
	{
		LogUtils.logDebugFor(this, "数据服务器推送信息");
		
	 	 JSONObject json;
		try
		{
			json = new JSONObject(mMessage.getBody());
			// A body without "data", or data that is not JSON, returns before any broadcast and
			// leaves both fields unchanged.
			String  data=json.getString("data");
			LogUtils.logDebugFor(this, "data = " + data + ";");
	 	 	json=new JSONObject(data);
	 	 	if(json.has("msgType"))
	 	 		msgType=json.getString("msgType");
	 	 	if(json.has("msgContent"))
	 	 		msgContent=json.getString("msgContent");
		} catch (JSONException e1) 
		{
			e1.printStackTrace();
			return;
		}
		
		// Sent whenever parsing succeeds, even if neither key was present; in that case the
		// previous values are broadcast again.
		sendOrderBroadcast();
	}

	//广播套餐消息
	private void sendOrderBroadcast()
	{
	    Intent broadcast = new Intent("com.quadevik.ACTION_ORDER_GUO_QI");
		broadcast.putExtra("msgType", msgType);
		broadcast.putExtra("msgContent",msgContent);
		broadcast.setPackage(context.getPackageName());
		context.sendBroadcast(broadcast);
	}
}
