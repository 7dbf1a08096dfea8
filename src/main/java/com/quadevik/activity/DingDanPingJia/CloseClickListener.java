/*
 * Click listener that closes the assessment screen by calling finish on the activity it was built
 * with, on any click.
 */
package com.quadevik.activity.DingDanPingJia;

import android.view.View;

/**
 * 关闭点击监听者
 * @ com.quadevik.activity.DingDanPingJia
 */

class CloseClickListener implements android.view.View.OnClickListener
{
	//全局类
	final DingDanPingJiaActivity activity;
	//构造方法
	CloseClickListener(final DingDanPingJiaActivity activity)
	{
		this.activity = activity;
	}
	//点击响应
	@Override
	public void onClick(final View view) 
	{
		this.activity.finish();		
	}	
}
