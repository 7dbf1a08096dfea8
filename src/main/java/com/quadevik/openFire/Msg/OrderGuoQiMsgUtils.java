/*
 * Parses an order-expiry push and rebroadcasts its type and text inside the app. Both keys are
 * optional and kept in instance fields, so a key missing from a later message leaves the value
 * from an earlier call on the same instance, or an empty string on first use.
 */
package com.quadevik.openFire.Msg;

import android.content.Context;
import android.content.Intent;

import com.quadevik.common.log.LogUtils;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGuoQiMsgUtils {
	
	private Context mContext = null;
	private String msgContent = "";
    private String mStrUserId = null;
    private String msgType = "";
    
    public OrderGuoQiMsgUtils(Context context, String strUserId) {
        this.mContext = context;
        this.mStrUserId = strUserId;
    }
    
    /**
     * 数据推送：预约订单过期消息
     */
    public void myGuoQiTiXing(Message message, boolean appIsQianTai){
        LogUtils.logDebugFor(this, "数据服务器推送信息");
        JSONObject myJsonInfo;
        try {
            myJsonInfo = new JSONObject(message.getBody());
            //获取其中的数据列表
            String data = myJsonInfo.getString("data");
            LogUtils.logDebugFor(this, "data = " + data + ";");

            JSONObject myJsonData = new JSONObject(data);
            // has() avoids a JSONException for an absent key; only bad JSON or a missing "data"
            // ends the method without broadcasting.
            if(myJsonData.has("msgType")){
            	msgType = myJsonData.getString("msgType");
            }
            if(myJsonData.has("msgContent")){
            	msgContent = myJsonData.getString("msgContent");
            }
            
            
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        
        // 数据推送
        myShuJuTuiSongQianTai();
    }

	/**
	 * Sent after every successful parse, whatever the foreground flag, and only to this app's
	 * package.
	 */
	private void myShuJuTuiSongQianTai() {
		Intent myFuWuIntent = new Intent("com.quadevik.ACTION_ORDER_GUO_QI");
		myFuWuIntent.putExtra("msgType", msgType);
		myFuWuIntent.putExtra("msgContent", msgContent);
		myFuWuIntent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(myFuWuIntent);
	}
	
}
