/*
 * Submit handler that sends the current star rating with the trimmed comment, falling back to the
 * rating's phrase when the comment is blank.
 */
package com.quadevik.activity.DingDanPingJia;

import android.view.View;

import com.quadevik.common.text.StringUtils2;

/**
 * 提交点击监听者
 * @ com.quadevik.activity.DingDanPingJia
 */

class SubmitClickListener implements android.view.View.OnClickListener
{
	//全局类
	final DingDanPingJiaActivity activity;
	//构造方法
	SubmitClickListener(final DingDanPingJiaActivity activity)
	{
		this.activity = activity;
	}
	//提交点击事件
	@Override
	public void onClick(final View view) 
	{
		double rating = this.activity.ratingBar.getRating();
		String basicContent = this.activity.contentEdit.getText().toString().trim();
		if (StringUtils2.isEmpty(basicContent))
		{
			// E.g. blank text at 4 stars sends 满意 with starLevel 4.0.
			basicContent = this.activity.ratingToText((int) rating);
		}
		this.activity.submitAssess(basicContent, rating);
	}
}
