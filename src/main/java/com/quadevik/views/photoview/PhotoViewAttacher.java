/*
 * Sends an ImageView's touches to a GestureDetector and turns each confirmed single tap into at
 * most one callback. If a photo listener is set and the tap lands inside the drawable's on-screen
 * bounds, that listener gets the position as fractions of the image. Otherwise the view listener,
 * if any, gets raw view coordinates. The bounds come from the drawable's intrinsic size mapped
 * through the image matrix and shifted by the padding, so they follow the scale type.
 */
package com.quadevik.views.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上点击识别:点在图片上报告onPhotoTap(相对图片的0~1坐标),点在图片外报告onViewTap
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	/** 点在图片上 */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	/** 点在视图上(图片以外的区域,或没有设置OnPhotoTapListener时) */
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private OnPhotoTapListener photoTapListener;
	private OnViewTapListener viewTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming ACTION_DOWN makes onTouch return true, so the view keeps getting the
				// rest of the gesture and the tap can be confirmed.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// This fires only after the double-tap timeout, so a double tap gives no tap
				// callback.
				onTap(e.getX(), e.getY());
				return true;
			}
		});
		imageView.setOnTouchListener(this);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	private void onTap(float x, float y) {
		RectF rect = getDisplayRect();
		if (photoTapListener != null && rect != null && rect.contains(x, y)) {
			// Example: a 200×100 rect at left 50 and top 20, tapped at (150, 70), reports (0.5,
			// 0.5).
			photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
			return;
		}
		if (viewTapListener != null) {
			viewTapListener.onViewTap(imageView, x, y);
		}
	}

	/**
	 * The drawable's bounds on screen after the image matrix, or null without a drawable.
	 */
	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		imageView.getImageMatrix().mapRect(rect);
		// The image matrix works in content coordinates, so the padding is added to match the
		// view-relative tap position.
		rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
		return rect;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
