/*
 * Image view that draws crop frames over the picture and turns touches into frame moves or
 * resizes. On touch down it picks the first frame whose getHit result is not GROW_NONE. Later
 * moves go to that frame as deltas from the last point, and the image is recentered on release.
 * Layout and zoom changes push the new image matrix into every frame, so their screen rectangles
 * follow the picture.
 */
package com.quadevik.activity.CutPicture;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quadevik.activity.CarMarkCutPicture.CropImageManager;

import java.util.ArrayList;

/**
 * 带裁剪框的图片视图：画出 highlightViews，触摸时移动或缩放获得焦点的裁剪框
 */
public class CropImageView extends ImageViewTouchBase {

	public ArrayList<HighlightView> highlightViews = new ArrayList<HighlightView>();
	private HighlightView motionHighlight = null;
	private int motionEdge = HighlightView.GROW_NONE;
	private float lastX;
	private float lastY;
	/** 使用本视图的裁剪控制（CropImageActivity 的 CropController 或车辆认证的 CropImageManager） */
	private Object cropImage;

	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCropImage(CropController cropImage) {
		this.cropImage = cropImage;
	}

	public void setCropImage(CropImageManager cropImage) {
		this.cropImage = cropImage;
	}

	public void add(HighlightView hv) {
		highlightViews.add(hv);
		invalidate();
	}

	public void addHighlightView(HighlightView hv) {
		add(hv);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (HighlightView hv : highlightViews) {
			// Without this the frames would keep their screen positions from the old layout.
			hv.setMatrix(getImageMatrix());
		}
	}

	@Override
	protected void zoomTo(float scale, float centerX, float centerY) {
		super.zoomTo(scale, centerX, centerY);
		for (HighlightView hv : highlightViews) {
			hv.setMatrix(getImageMatrix());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (cropImage == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// List order decides which of several overlapping frames takes the gesture.
			for (HighlightView hv : highlightViews) {
				int edge = hv.getHit(event.getX(), event.getY());
				if (edge != HighlightView.GROW_NONE) {
					motionEdge = edge;
					motionHighlight = hv;
					lastX = event.getX();
					lastY = event.getY();
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (motionHighlight != null) {
				// Deltas are in screen pixels; HighlightView converts them into image coordinates.
				motionHighlight.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			motionHighlight = null;
			// Snaps the image back into view after each gesture ends.
			center(true, true);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (HighlightView hv : highlightViews) {
			hv.draw(canvas);
		}
	}
}
