/*
 * Keeps the assessment screen's remaining-character counter in step with the comment box, counting
 * down from 1000; the before and after hooks do nothing.
 */
package com.quadevik.activity.DingDanPingJia;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadevik.common.log.LogUtils;

/**
 * EditText内容改变监听者
 * @ com.quadevik.activity.DingDanPingJia
 */

class ContentTextWatcher implements TextWatcher
{
	//全局类
	final DingDanPingJiaActivity activity;
	//构造方法
	ContentTextWatcher(final DingDanPingJiaActivity activity)
	{
		this.activity = activity;
	}
	//内容改变中
	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
		LogUtils.logDebugFor(this, "s:" + s + "、s.length() =" + s.length() + ";");
		int maxLength = 1000;
		String content = "" + s;
		// At or under 1000 characters the counter shows the remainder, e.g. 994 typed gives 6;
		// past 1000 it keeps its last value.
		if (content.length() <= maxLength)
		{
			this.activity.wordCountText.setText(maxLength - content.length() + "");
		}
	}
	//内容改变前
	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) 
	{
		
	}
	//内容改变后
	@Override
	public void afterTextChanged(final Editable s) 
	{

	}
}
