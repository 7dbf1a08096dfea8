/*
 * Sends every touch to a GestureDetector. A confirmed single tap goes to the optional outside
 * listener. A double tap goes to that listener first and, when not consumed there, toggles the
 * view's scale between 1 and ZOOM_SCALE.
 */
package com.quadevik.ToolUtils.dialog;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 图片查看页的图片:单击交给外部的点击监听,双击在原大小和两倍之间切换
 */
public class TouchImageView extends ImageView {

	private static final float ZOOM_SCALE = 2f;

	private final GestureDetector gestureDetector;
	private GestureDetector.OnDoubleTapListener doubleTapListener;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down lets the detector follow the rest of the gesture, so taps
				// can be recognised at all.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The outside listener may take the double tap; otherwise the zoom toggles.
				if (doubleTapListener != null && doubleTapListener.onDoubleTap(e)) {
					return true;
				}
				// Any scale above 1 counts as zoomed: 2 goes back to 1, and 1 goes to 2.
				float scale = getScaleX() > 1f ? 1f : ZOOM_SCALE;
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		this.doubleTapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Because onDown returns true, the detector usually consumes the event; the superclass
		// handler runs only when it returns false.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
