/*
 * Receives WeChat SDK callbacks. onCreate builds an IWXAPI with WXContents.mStrWeiXinAppId and
 * passes the launching intent to handleIntent with this activity as the handler, and onNewIntent
 * does the same for later intents. onResp acts only on responses of type 5, sending error codes 0,
 * -2 and -1 to handlers that each show a toast and finish.
 */
package com.quadevik.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.WoDeQianBao.ChongZhi.ChongZhiActivity;
import com.quadevik.activity.XianShiTeHui.Pay.HuoDongPayActivity;
import com.quadevik.activity.paonanxiche.OrderActivity;
import com.quadevik.common.log.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信客户端回调activity
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        // api is set here and reused by onNewIntent for intents delivered to this running
        // instance.
        api = WXAPIFactory.createWXAPI(this, WXContents.mStrWeiXinAppId);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent instead of the one that started the
		// activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 * Requests are ignored; only responses are handled.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 支付结果回调
		if (resp.getType() == 5) {
			LogUtils.logInfo("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
			
			switch (resp.errCode) {
			case WXContents.WEIXIN_PAY_REQ_OK:
				hanldePayReqSucc();
				break;
			case WXContents.WEIXIN_PAY_REQ_CANCELED:
				handlePayReqCanceled(resp);
				break;
			case WXContents.WEIXIN_PAY_REQ_ERROR:
				handlePayReqError(resp);
				break;

			// Any other errCode, and any response not of type 5, leaves the activity open with no
			// toast.
			default:
				break;
			}
		}
	}

	/**
	 * 微信支付取消
	 * @param resp 微信回调结果
	 */
	private void handlePayReqCanceled(BaseResp resp) {
		ToastUtils.showToast("微信支付取消");
		finish();
	}
	
	/**
	 * 微信支付成功处理
	 */
	private void hanldePayReqSucc(){
		// The last element of activityStack is treated as the foreground activity and matched by
		// simple class name. Only OrderActivity, HuoDongPayActivity and ChongZhiActivity get a
		// follow-up call. A null or empty stack goes straight to the toast.
		if (null != QuadevikApplication.activityStack && QuadevikApplication.activityStack.size() > 0) {
			Activity activity = QuadevikApplication.activityStack.get(QuadevikApplication.activityStack.size() - 1);
			// The argument is QuadevikApplication.appVersionName, which weChatPay clears when
			// sendReq fails.
			if (OrderActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {
				((OrderActivity)activity).openOrderDetail(QuadevikApplication.appVersionName);
				
			} else if (HuoDongPayActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())){
				((HuoDongPayActivity)activity).showPayResult();
				
			}  else if (ChongZhiActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())){
				((ChongZhiActivity)activity).registerReceivers();
				
			}
		}
		
		ToastUtils.showToast("微信支付成功");
		finish();
	}
	
	/**
	 * 微信支付异常处理
	 * @param resp 微信回调结果
	 */
	private void handlePayReqError(BaseResp resp) {
		// The toast shows errStr followed by the code in brackets; for example, errStr "failed"
		// with code -1 gives "failed[-1]". A null errStr prints as "null".
		ToastUtils.showToast(resp.errStr+"[" + resp.errCode + "]");
		finish();
	}
}
