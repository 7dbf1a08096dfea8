/*
 * An ImageView that lays a half-transparent grey colour filter over its image only while both
 * flags are on. Each setter stores its flag and recomputes the filter, so the two can be called in
 * any order.
 */
package com.quadevik.weizhang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 下载中的图片：加载时以半透明灰色蒙住（PorterDuff 混合），加载完成后显示原图
 */
public class PorterDuffView extends ImageView {

	private boolean porterDuffMode = false;
	private boolean loading = false;

	public PorterDuffView(Context context) {
		super(context);
	}

	public PorterDuffView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPorterDuffMode(boolean porterDuffMode) {
		this.porterDuffMode = porterDuffMode;
		updateFilter();
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		updateFilter();
	}

	private void updateFilter() {
		if (porterDuffMode && loading) {
			// SRC_ATOP tints only the image's own pixels and leaves transparent areas clear; alpha
			// 128 gives roughly half strength.
			setColorFilter(Color.argb(128, 128, 128, 128), PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
