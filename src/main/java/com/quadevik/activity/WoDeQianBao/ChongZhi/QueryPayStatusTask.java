/*
 * Turns the recharge status answer into UI: onRechargeInfo stores the result on the activity and
 * feeds its payStatus into onError, so status codes and error numbers share one switch. Only 1
 * swaps in the success panel and sets RESULT_OK; -1 and -2 show their own toasts, and anything
 * else, including the default 0, counts as failure.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

/**
 * 获取充值状态
 */
class QueryPayStatusTask extends RechargeBaseTask {
	final ChongZhiActivity activity;

	QueryPayStatusTask(ChongZhiActivity activity, Context context, Map<String, Object> paramsMap) {
		super(context, paramsMap);
		this.activity = activity;
	}

	@Override
	protected void onRechargeInfo(RechargeInfo rechargeInfo) {
		activity.rechargeInfo = rechargeInfo;
		// Case 1 reads activity.rechargeInfo, so it must be stored before this call.
		onError(activity.rechargeInfo.getPayStatus());
	}

	@Override
	public void onError(int errno) {
		switch (errno) {
		case 1:
			// 支付成功
			ToastUtils.showToast("付款成功");
			activity.titleTextView.setText("充值成功");
			activity.belowLayout.setVisibility(View.GONE);
			activity.okLayout.setVisibility(View.VISIBLE);
			activity.okTimeView.setText("充值时间："+activity.rechargeInfo.getRechargeTime());//充值时间
			activity.okPriceView.setText(activity.rechargeInfo.getAmount()+"");//充值金额
			// RESULT_OK lets the calling screen tell that a recharge
			// succeeded.
			activity.setResult(Activity.RESULT_OK);//标记用户是否在充值后返回
			break;
		case -1:
			// 等待付款
			ToastUtils.showToast("等待付款");
			break;
		case -2:
			// 取消付款
			ToastUtils.showToast("取消付款");
			break;
		default:
			// 付款失败
			ToastUtils.showToast("付款失败");
			break;
		}
	}

	@Override
	public void start() {
		ToastUtils.showToastResId(R.string.NetWorkException);//没有网络连接
	}
}
