/*
 * Rating-bar listener that rewrites the comment box with the phrase for the new rating.
 */
package com.quadevik.activity.DingDanPingJia;

import android.widget.RatingBar;

import com.quadevik.common.log.LogUtils;

/**
 * RatingBar值改变监听者
 * @ com.quadevik.activity.DingDanPingJia
 */

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{
	//全局变量
	final DingDanPingJiaActivity activity;
	/**
	 * 构造方法 
	 */
	RatingChangeListener(final DingDanPingJiaActivity activity)
	{
		this.activity = activity;
	}
	//评分项改变事件
	@Override
	public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) 
	{
		LogUtils.logDebugFor(this, "ratingBar = " + ratingBar + "、rating = " + rating + "、fromUser = " + fromUser + ";");
		// Typed text is discarded on every change, and since fromUser is only logged, changes made
		// in code also rewrite it; 4.5 stars gives 满意.
		this.activity.contentEdit.setText(this.activity.ratingToText((int) rating));
	}
}
