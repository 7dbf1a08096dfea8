/*
 * On click, builds the share link from shopId, goodsId and the values of signParamA and signParamB
 * as latitude and longitude, and keeps it in the activity's tempString. It then hands the link to
 * a new WeixinShareHelper together with shopName, shareDesc and productImageUrl.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.view.View;

import com.quadevik.common.UrlConstants;
import com.quadevik.common.log.LogUtils;
import com.quadevik.popupwindow.WeixinShareHelper;

/**
 * 分享按钮点击：拼接分享链接并弹出分享窗口
 */
class ShareClickListener implements View.OnClickListener {
	final ShangPinXiangQingActivity activity;

	ShareClickListener(final ShangPinXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tempString = UrlConstants.activityShareUrl + "?shopId="
				+ activity.shopId + "&id=" + activity.goodsId + "&latitude="
				+ activity.signParamA.getValue() + "&longitude="
				+ activity.signParamB.getValue();
		LogUtils.logDebugFor(this, "contentUrl=" + activity.tempString);

		new WeixinShareHelper(activity.context, activity,
				activity.shareService, activity.shopName, activity.shareDesc,
				activity.productImageUrl, activity.tempString, "2",
				activity.shopId, activity.canShare);
	}

}
