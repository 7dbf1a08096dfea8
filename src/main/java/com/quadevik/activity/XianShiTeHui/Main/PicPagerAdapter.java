package com.quadevik.activity.XianShiTeHui.Main;

import android.app.Activity;
import android.content.Context;

import com.quadevik.R;
import com.quadevik.adapter.NewtuPianLiuLanAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over the picture URL list. onFinish closes the owning viewer with the zoom exit
 * animation.
 */
@SuppressWarnings("rawtypes")
class PicPagerAdapter extends NewtuPianLiuLanAdapter {
	final NewTuPianLiuLanActivity activity18;

	@SuppressWarnings("unchecked")
	PicPagerAdapter(NewTuPianLiuLanActivity activity, Context context,
			Activity activity2, ArrayList al) {
		super(context, activity2, al);
		this.activity18 = activity;
	}

	@Override
	public void onFinish() {
		activity18.finish();
		activity18.overridePendingTransition(0, R.anim.zoom_exit);
	}
}
