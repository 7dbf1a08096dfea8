/*
 * Holds the WeChat pay result codes and the app id and secret strings. weChatPay builds a PayReq
 * from a JSON object and sends it through the given IWXAPI.
 */
package com.quadevik.wxapi;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.json.JSONObject;

public class WXContents {
	
	/**
	 * 微信支付成功返回码
	 */
	public static final int WEIXIN_PAY_REQ_OK = 0;
	/**
	 * 微信支付取消返回码
	 */
	public static final int WEIXIN_PAY_REQ_CANCELED = -2;
	/**
	 * 微信支付异常返回码
	 */
	public static final int WEIXIN_PAY_REQ_ERROR = -1;

	public static String mStrWeiXinAppId = "YOUR_WEIXIN_APP_ID";
	public static String mStrWeiXinAppSecret = "YOUR_WEIXIN_APP_SECRET";
	
	public static String mStrXiCheWeiXinAppId = "YOUR_WEIXIN_APP_ID";
	public static String mStrXiCheWeiXinAppSecret = "YOUR_WEIXIN_APP_SECRET";
	
	/**
	 * 调微信API支付
	 * @param wxApi 微信API
	 * @param json 支付参数
	 */
	public static final void weChatPay(IWXAPI wxApi, JSONObject json) {
		// Each key is copied only when present, and paySign goes into request.sign. A JSON error
		// is printed, and the request is still sent with whatever fields were set before it.
		PayReq request = new PayReq();  
        try {
        	if (json.has("appId")) {
        		request.appId = json.getString("appId");
        	}
        	if (json.has("timeStamp")) {
        		request.timeStamp = json.getString("timeStamp");
			}
			if (json.has("partnerId")) {
				request.partnerId = json.getString("partnerId");
			}
			if (json.has("nonceStr")) {
				request.nonceStr = json.getString("nonceStr");
			}
			if (json.has("prepayId")) {
				request.prepayId = json.getString("prepayId");
			}
			if (json.has("paySign")) {
				request.sign = json.getString("paySign");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}  
        // packageValue is always this fixed string, whatever the JSON holds.
        request.packageValue = "Sign=WXPay";
        // Registration uses the appId taken from the JSON, not mStrWeiXinAppId.
        wxApi.registerApp(request.appId);
        // When sendReq returns false, appVersionName is cleared. WXPayEntryActivity later passes
        // that value to OrderActivity.openOrderDetail.
        if (!wxApi.sendReq(request)) {
        	QuadevikApplication.appVersionName = "";
    		ToastUtils.showToast("请检查微信是否已安装");
		}
	}
}
