/*
 * Click listener on the fault-rescue screen that opens WeiXiuBaoYangActivity through the
 * activity's startDetailActivity, passing the activity itself as the context.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;

/**
 * 故障救援-维修
 */
class GuZhangOpenWeiXiuClickListener implements View.OnClickListener {
	
	final GuZhangJiuYuanFaSongActivity activity;

	GuZhangOpenWeiXiuClickListener(GuZhangJiuYuanFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startDetailActivity(activity, WeiXiuBaoYangActivity.class);
	}
}
