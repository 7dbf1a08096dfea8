/*
 * Click listener that closes the order detail screen by finishing the activity it was built with,
 * keeping any result already set.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.view.View;

/**
 * 返回点击监听者
 * @ com.quadevik.activity.DingDanXiangQing
 */

class BackClickListener implements android.view.View.OnClickListener
{
	//全局类
	final DingDanXiangQingItemActivity activity;
	BackClickListener(final DingDanXiangQingItemActivity activity)
	{
		this.activity = activity;
	}
	//点击事件
	@Override
	public void onClick(final View view)
	{
		// 退出
		this.activity.finish();		
	}
}
