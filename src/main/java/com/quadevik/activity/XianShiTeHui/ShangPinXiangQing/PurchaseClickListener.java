/*
 * Handles the purchase button. A guest user gets needsPayRedirect set, has the activity and its
 * context stored in AppState, and is sent to the login screen. A logged-in user with network
 * access opens HuoDongPayActivity for a result, carrying the product id, title, prices, purchase
 * limit, user purchase count and service type. The activity holds these values at click time, and
 * ProductDetailRequest fills them.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Intent;
import android.view.View;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.XianShiTeHui.Pay.HuoDongPayActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.p.AppState;

/**
 * 购买点击：未登录时先进入登录页
 */
class PurchaseClickListener implements View.OnClickListener {
	final ShangPinXiangQingActivity activity;

	PurchaseClickListener(final ShangPinXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A userId equal to AppState.guestUserId is treated as logged out. In that case the
		// flag and AppState references are set before login starts.
		if (AppState.guestUserId.equals(activity.userId)) {
			activity.needsPayRedirect = true;
			AppState.appContext = activity.context;
			AppState.currentActivity = activity;
			Intent intent = new Intent(activity, UserLoginActivity.class);
			activity.startActivity(intent);
		} else {
			// With no network no screen opens, and only the network error toast appears.
			if (NetWorkUtil.isNetworkAvailable()) {
				Intent intent = new Intent(activity.context,
						HuoDongPayActivity.class);
				intent.putExtra("buyId", activity.goodsId);
				intent.putExtra("title", activity.goodsTitle);
				intent.putExtra("oldprice", activity.oldPrice);
				intent.putExtra("newprice", activity.newPrice);
				intent.putExtra("sPLimitBuy", activity.limitBuyCount);
				intent.putExtra("userBuyCount", activity.userBuyCount);
				intent.putExtra("serviceType", activity.payServiceType);
				// Request code 50108 lets onActivityResult tell this pay launch apart from others.
				activity.startActivityForResult(intent, 50108);
			} else {

				ToastUtils.showToastResId(R.string.NetWorkException);
			}
		}
	}

}
