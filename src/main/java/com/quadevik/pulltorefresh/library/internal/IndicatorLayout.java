/*
 * Small frame holding a centered arrow image that slides in and out and rotates half a turn. The
 * mode picks bottom slide animations for pull-up and top ones otherwise. The layout listens to its
 * own show and hide animations to set its visibility, so callers only call show, hide and the two
 * rotate methods.
 */
package com.quadevik.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quadevik.R;
import com.quadevik.pulltorefresh.library.PullToRefreshBase.Mode;

public class IndicatorLayout extends FrameLayout implements AnimationListener {

	static final int ANIMATION_DURATION = 150;

	private ImageView arrowImage;

	private Animation showAnimation, hideAnimation;

	private final Animation rotateUpAnimation, rotateDownAnimation;

	public IndicatorLayout(Context context, Mode mode) {
		super(context);

		arrowImage = new ImageView(context);
		// The padding from the dimension resource is applied as an equal margin on all four sides.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

		int padding = getResources().getDimensionPixelSize(R.dimen.indicator_internal_padding);
		params.rightMargin = padding;
		params.leftMargin = padding;
		params.bottomMargin = padding;
		params.topMargin = padding;

		this.addView(arrowImage, params);

		int showAnimResId, hideAnimResId;
		switch (mode) {
			case PULL_UP_TO_REFRESH:
				showAnimResId = R.anim.slide_in_from_bottom;
				hideAnimResId = R.anim.slide_out_to_bottom;
				break;
			// default falls through to the pull-down case, so any other mode slides from the top.
			default:
			case PULL_DOWN_TO_REFRESH:
				showAnimResId = R.anim.slide_in_from_top;
				hideAnimResId = R.anim.slide_out_to_top;
				break;
		}

		showAnimation = AnimationUtils.loadAnimation(context, showAnimResId);
		showAnimation.setAnimationListener(this);
		hideAnimation = AnimationUtils.loadAnimation(context, hideAnimResId);
		hideAnimation.setAnimationListener(this);
		
		final Interpolator interpolator = new LinearInterpolator();
		rotateUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setInterpolator(interpolator);
		rotateUpAnimation.setDuration(ANIMATION_DURATION);
		// fillAfter keeps the arrow at its final angle after the 150 ms rotation ends. Up and down
		// therefore move the arrow between 0 and -180 degrees.
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(interpolator);
		rotateDownAnimation.setDuration(ANIMATION_DURATION);
		rotateDownAnimation.setFillAfter(true);
	}

	/**
	 * While an animation runs, only the show animation counts as visible. During hide the view is
	 * already VISIBLE from onAnimationStart, yet this returns false. With no animation it reads
	 * the actual visibility.
	 */
	public final boolean isVisible() {
		Animation currentAnim = getAnimation();
		if (null != currentAnim) {
			return showAnimation == currentAnim;
		}

		return getVisibility() == View.VISIBLE;
	}

	public void hide() {
		startAnimation(hideAnimation);
	}

	public void show() {
		startAnimation(showAnimation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == hideAnimation) {
			arrowImage.clearAnimation();
			setVisibility(View.GONE);
		} else if (animation == showAnimation) {
			setVisibility(View.VISIBLE);
		}
		// Clearing the animation makes getAnimation return null, so isVisible falls back to the
		// visibility set just above.
		clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		setVisibility(View.VISIBLE);
	}
	
	public void rotateArrowUp(){
		arrowImage.startAnimation(rotateUpAnimation);
	}
	
	public void rotateArrowDown(){
		arrowImage.startAnimation(rotateDownAnimation);
	}

}
