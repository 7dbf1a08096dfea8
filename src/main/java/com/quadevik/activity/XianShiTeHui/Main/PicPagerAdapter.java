/*
 * Pager adapter for the viewer. It passes the context, activity and raw URL list to
 * NewtuPianLiuLanAdapter and overrides onFinish so the viewer finishes with the zoom_exit
 * animation.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.app.Activity;
import android.content.Context;

import com.quadevik.R;
import com.quadevik.adapter.NewtuPianLiuLanAdapter;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
class PicPagerAdapter extends NewtuPianLiuLanAdapter {
	final NewTuPianLiuLanActivity activity;

	@SuppressWarnings("unchecked")
	PicPagerAdapter(NewTuPianLiuLanActivity activity, Context context,
			Activity activity2, ArrayList al) {
		super(context, activity2, al);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.zoom_exit);
	}
}
