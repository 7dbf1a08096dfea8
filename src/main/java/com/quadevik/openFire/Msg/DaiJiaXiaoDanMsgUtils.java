/*
 * Parses an order-end push and rebroadcasts it inside the app. The nested "data" JSON supplies
 * did, oid and endType, which are kept in instance fields and then read by the broadcast step; a
 * JSON failure returns before broadcasting. The foreground flag passed in is not consulted.
 */
package com.quadevik.openFire.Msg;

import android.content.Context;
import android.content.Intent;

import com.quadevik.common.log.LogUtils;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class DaiJiaXiaoDanMsgUtils {
	
	private Context mContext = null;
    private String mStrUserId = null;
    // 销单信息：
    private String mStrDriverId = "";
    private String mStrOrderId = "";
    private int mIntType = 0;
    
    public DaiJiaXiaoDanMsgUtils(Context context, String strUserId) {
        this.mContext = context;
        this.mStrUserId = strUserId;
    }
    
    /**
     * 数据推送：订单销毁
     * @param message
     */
    public void myXiaoDan(Message message, boolean appIsQianTai){
        LogUtils.logDebugFor(this, "数据服务器推送信息");
        JSONObject myJsonInfo;
        try {
            myJsonInfo = new JSONObject(message.getBody());
            String data = myJsonInfo.getString("data");
            LogUtils.logDebugFor(this, "data = " + data + ";");

            JSONObject myJsonData = new JSONObject(data);
			mStrDriverId = myJsonData.getString("did");
			mStrOrderId = myJsonData.getString("oid");
			// getInt throws when endType is missing or not a number; did and oid may already hold
			// the new values by then, but no broadcast is sent.
			mIntType = myJsonData.getInt("endType");
			
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        
        // 数据推送
        myShuJuTuiSongQianTai();
    }
	
	/**
	 * Reads the fields set by the last parse, so it must run after a successful myXiaoDan.
	 */
	private void myShuJuTuiSongQianTai() {
		//发送销单广播
		Intent myFuWuIntent = new Intent("com.quadevik.ACTION_Del_Order");
		myFuWuIntent.putExtra("did", mStrDriverId);
		myFuWuIntent.putExtra("oid", mStrOrderId);
		myFuWuIntent.putExtra("type", mIntType);
		myFuWuIntent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(myFuWuIntent);
	}
	
	private void myShuJuTuiSongHouTai() {}
}
