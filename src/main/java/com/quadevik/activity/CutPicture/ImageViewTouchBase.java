/*
 * ImageView that draws through a matrix built from two parts: baseMatrix rotates and fits the
 * bitmap into the view, and suppMatrix holds the user's zoom and pan. Every change recomputes
 * their product in getImageViewMatrix and sets it on the view. The base part is redone on layout,
 * because it needs the view's size. zoomTo caps the scale at maxZoom, which is reset for each new
 * bitmap, and then recenters.
 */
package com.quadevik.activity.CutPicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片视图：图片按视图大小等比缩放居中（base matrix），在其上再叠加用户的缩放（supp matrix）
 */
public class ImageViewTouchBase extends ImageView {

	/** AnimateZoomRunnable 通过它逐帧缩放 */
	final Handler handler = new Handler();
	/**
	 * Kept in step with what is shown, including rotation, so that onLayout can refit it.
	 */
	protected final RotateBitmap bitmapDisplayed = new RotateBitmap(null);
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private float maxZoom = 1f;

	public ImageViewTouchBase(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (bitmapDisplayed.getBitmap() != null) {
			// Before the first layout the view size is 0 and fitToView leaves an identity matrix,
			// so the real fit happens here.
			fitToView(bitmapDisplayed, baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	/** 清空显示的图片 */
	public void clear() {
		setImageBitmapResetBase(null, true);
	}

	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
		setImageRotateBitmapResetBase(new RotateBitmap(bitmap), resetSupp);
	}

	public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
		setImageDrawable(bitmap.getBitmap() == null ? null : new BitmapDrawable(getResources(), bitmap.getBitmap()));
		bitmapDisplayed.setBitmap(bitmap.getBitmap());
		bitmapDisplayed.setRotation(bitmap.getRotation());
		if (bitmap.getBitmap() != null) {
			fitToView(bitmap, baseMatrix);
		} else {
			baseMatrix.reset();
		}
		if (resetSupp) {
			// Passing false keeps the user's zoom and pan, as updateBitmap does after a rotation.
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
		// Limits zoom to about 4x of the bitmap's pixels, never below 1: a base scale of 0.5
		// allows 8, and a base of 2 allows 2.
		maxZoom = bitmap.getBitmap() == null ? 1f : Math.max(1f, 4f / baseMatrix.mapRadius(1f));
	}

	/** 换成旋转后的图片，保留缩放 */
	public void updateBitmap(Bitmap bitmap) {
		setImageRotateBitmapResetBase(new RotateBitmap(bitmap), false);
	}

	private void fitToView(RotateBitmap bitmap, Matrix matrix) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		matrix.reset();
		if (viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		float w = bitmap.getDisplayWidth();
		float h = bitmap.getDisplayHeight();
		// Fits the bitmap inside the view but never enlarges it more than 2x. For example, 400x300
		// in 1080x1920 gives min(2.7, 6.4), which is capped to 2.
		float scale = Math.min(Math.min(viewWidth / w, 2f), Math.min(viewHeight / h, 2f));
		matrix.postConcat(bitmap.getRotationMatrix());
		matrix.postScale(scale, scale);
		// The offsets split the spare space evenly between the two sides.
		matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
	}

	protected Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	private float getScale(Matrix matrix) {
		matrix.getValues(matrixValues);
		// suppMatrix only gets scales and translations here, so this entry is the zoom factor.
		return matrixValues[Matrix.MSCALE_X];
	}

	/** 用户缩放的倍数，1 为未缩放 */
	public float getScale() {
		return getScale(suppMatrix);
	}

	/** 让图片在横向、纵向上居中或贴边 */
	public void center(boolean horizontal, boolean vertical) {
		Bitmap bitmap = bitmapDisplayed.getBitmap();
		if (bitmap == null) {
			return;
		}
		// Maps the bitmap's own bounds through the full matrix to find where it lands on screen.
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		float deltaX = 0, deltaY = 0;
		if (vertical) {
			// If the image is smaller than the view, it is centered; if larger, any gap at the top
			// or bottom edge is closed.
			if (rect.height() < getHeight()) {
				deltaY = (getHeight() - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < getHeight()) {
				deltaY = getHeight() - rect.bottom;
			}
		}
		if (horizontal) {
			if (rect.width() < getWidth()) {
				deltaX = (getWidth() - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < getWidth()) {
				deltaX = getWidth() - rect.right;
			}
		}
		postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	protected void postTranslate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
	}

	protected void zoomTo(float scale, float centerX, float centerY) {
		if (scale > maxZoom) {
			scale = maxZoom;
		}
		// postScale multiplies, so the target is reached by a ratio: at 2, aiming for 3, it scales
		// by 1.5.
		float deltaScale = scale / getScale();
		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		center(true, true);
	}

	/** 在 durationMs 毫秒内平滑缩放到 scale */
	protected void zoomTo(float scale, float centerX, float centerY, float durationMs) {
		// This is the rate per millisecond; going from 1 to 3 over 300 ms gives about 0.0067 per
		// ms.
		float incrementPerMs = (scale - getScale()) / durationMs;
		handler.post(new AnimateZoomRunnable(this, durationMs, System.currentTimeMillis(), getScale(),
				incrementPerMs, centerX, centerY));
	}
}
