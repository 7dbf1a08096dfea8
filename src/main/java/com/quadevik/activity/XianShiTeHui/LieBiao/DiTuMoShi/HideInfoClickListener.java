/*
 * Hides the activity's tip layout when the bound view is clicked; with GONE the layout also gives
 * up its space.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import android.view.View;

/**
 * 点击后隐藏提示区域
 */
class HideInfoClickListener implements View.OnClickListener {
	final HuoDongDiTuMoShiActivity activity;
	
	HideInfoClickListener(HuoDongDiTuMoShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tipLayout.setVisibility(View.GONE);
	}
}
