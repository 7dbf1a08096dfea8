/*
 * Loads view animations from the app's animation resources; only the downward one is exposed.
 */
package com.quadevik.laucher.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quadevik.R;

public class Animations {
	Animation DelUp;
	Animation DelDown;
	
	/**
	 * 获取下移动画
	 * @param mContext
	 * @return
	 */
	public Animation getDownAnimation(Context mContext) {
		// Each call inflates a new Animation from R.anim.del_down, so callers never share one
		// instance.
		return AnimationUtils.loadAnimation(mContext, R.anim.del_down);
	}
}
