/*
 * Click listener on the accident-report screen that opens WeiXiuBaoYangActivity through
 * startActivityWithExtras, passing the activity itself as the context.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;

/**
 * 事故报案-维修
 */
class ShiGuOpenWeiXiuClickListener implements View.OnClickListener {
	final ShiGuFaSongActivity activity;

	ShiGuOpenWeiXiuClickListener(ShiGuFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityWithExtras(activity, WeiXiuBaoYangActivity.class);
	}
}
