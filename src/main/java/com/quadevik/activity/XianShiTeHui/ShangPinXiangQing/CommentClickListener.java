package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到评论
 */
class CommentClickListener implements View.OnClickListener {
	final ShangPinXiangQingActivity activity;

	CommentClickListener(final ShangPinXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// "pic" carries commentPicUrl: the first half of a split "pic" value, or the whole URL.
		Intent intent = new Intent(activity.context, PingJiaActivity.class);

		intent.putExtra("activityId", activity.goodsId);
		intent.putExtra("pic", activity.commentPicUrl);
		intent.putExtra("activityXingJi", activity.score);
		intent.putExtra("serviceType", activity.payServiceType);
		activity.startActivity(intent);
	}

}
