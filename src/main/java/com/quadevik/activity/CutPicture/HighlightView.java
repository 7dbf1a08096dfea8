/*
 * One crop frame: cropRect holds the selection in image coordinates, and drawRect is that
 * rectangle mapped through the view's current matrix. Touch code asks getHit which edges or which
 * interior a point touches. It then passes screen deltas to handleMotion, which scales them into
 * image units, moves or resizes cropRect within imageRect and recomputes drawRect. setMatrix must
 * be called whenever the view's matrix changes, or drawRect falls out of step.
 */
package com.quadevik.activity.CutPicture;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * 裁剪框：cropRect 为图片坐标中的选区，drawRect 为它在屏幕上的位置；可移动、拖边缩放
 */
public class HighlightView {

	/**
	 * These are bit flags, and GROW_NONE is itself bit 1, so an edge hit returns GROW_NONE plus
	 * edge bits; the left edge, for example, gives 3.
	 */
	public static final int GROW_NONE = 1;
	public static final int GROW_LEFT_EDGE = 2;
	public static final int GROW_RIGHT_EDGE = 4;
	public static final int GROW_TOP_EDGE = 8;
	public static final int GROW_BOTTOM_EDGE = 16;
	public static final int MOVE = 32;
	/**
	 * Touch tolerance in screen pixels around each edge.
	 */
	private static final float HYSTERESIS = 20f;

	private final View context;
	/** 屏幕坐标中的裁剪框 */
	public Rect drawRect;
	private RectF cropRect;
	private Rect imageRect;
	private Matrix matrix;
	private boolean maintainAspectRatio;
	private boolean focused;
	private final Paint outlinePaint = new Paint();
	private final Paint shadePaint = new Paint();

	public HighlightView(View context) {
		this.context = context;
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(3f);
		outlinePaint.setAntiAlias(true);
		shadePaint.setColor(Color.argb(0x88, 0x50, 0x50, 0x50));
	}

	public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
		this.matrix = new Matrix(m);
		// Stored by reference, so moves and resizes change the caller's RectF.
		this.cropRect = cropRect;
		this.imageRect = imageRect;
		this.maintainAspectRatio = maintainAspectRatio;
		drawRect = computeLayout();
	}

	public void setFocus(boolean focused) {
		this.focused = focused;
	}

	public boolean hasFocus() {
		return focused;
	}

	/** 图片坐标中的选区 */
	public Rect getCropRect() {
		// Fractions are cut off, so 10.9 becomes 10.
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
	}

	/** 视图的 matrix 变了（缩放、旋转）后重新计算屏幕位置 */
	public void invalidate() {
		drawRect = computeLayout();
	}

	public void setMatrix(Matrix m) {
		matrix = new Matrix(m);
		invalidate();
	}

	private Rect computeLayout() {
		RectF r = new RectF(cropRect);
		matrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}

	void draw(Canvas canvas) {
		outlinePaint.setColor(focused ? Color.rgb(0xFF, 0x8A, 0x00) : Color.WHITE);
		int w = context.getWidth(), h = context.getHeight();
		// Four bands shade everything outside the frame: above it, below it, then to its left and
		// right.
		canvas.drawRect(0, 0, w, drawRect.top, shadePaint);
		canvas.drawRect(0, drawRect.bottom, w, h, shadePaint);
		canvas.drawRect(0, drawRect.top, drawRect.left, drawRect.bottom, shadePaint);
		canvas.drawRect(drawRect.right, drawRect.top, w, drawRect.bottom, shadePaint);
		canvas.drawRect(drawRect, outlinePaint);
	}

	/** 触点落在哪里：边、框内（移动）或框外 */
	int getHit(float x, float y) {
		Rect r = drawRect;
		boolean verticalCheck = (y >= r.top - HYSTERESIS) && (y < r.bottom + HYSTERESIS);
		boolean horizCheck = (x >= r.left - HYSTERESIS) && (x < r.right + HYSTERESIS);
		int retval = GROW_NONE;
		// For example, with left at 100 and x at 115, 15 < 20, so the left edge is hit. Near a
		// corner, two edge bits are set.
		if (Math.abs(r.left - x) < HYSTERESIS && verticalCheck) {
			retval |= GROW_LEFT_EDGE;
		}
		if (Math.abs(r.right - x) < HYSTERESIS && verticalCheck) {
			retval |= GROW_RIGHT_EDGE;
		}
		if (Math.abs(r.top - y) < HYSTERESIS && horizCheck) {
			retval |= GROW_TOP_EDGE;
		}
		if (Math.abs(r.bottom - y) < HYSTERESIS && horizCheck) {
			retval |= GROW_BOTTOM_EDGE;
		}
		// MOVE replaces the value only when no edge matched and the point is inside.
		if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
			retval = MOVE;
		}
		return retval;
	}

	/** 按屏幕上的移动量 dx、dy 移动或拖边 */
	void handleMotion(int edge, float dx, float dy) {
		if (edge == GROW_NONE) {
			return;
		}
		// Screen-to-image factor: a 400-unit crop shown 200 pixels wide gives 2, so a 10-pixel
		// drag moves 20 units. The max(1, ...) avoids dividing by zero.
		float scale = cropRect.width() / Math.max(1, drawRect.width());
		dx *= scale;
		dy *= scale;
		if (edge == MOVE) {
			cropRect.offset(dx, dy);
			// These two offsets push the rectangle back inside imageRect after the move.
			cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
			cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
		} else {
			// Dragging the left edge to the right (dx > 0) must shrink the frame, hence -dx. A
			// pure top or bottom drag leaves growX at 0.
			float growX = (edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0 ? 0 : ((edge & GROW_LEFT_EDGE) != 0 ? -dx : dx);
			float growY = (edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0 ? 0 : ((edge & GROW_TOP_EDGE) != 0 ? -dy : dy);
			if (maintainAspectRatio) {
				growX = growY = growX != 0 ? growX : growY;
			}
			RectF r = new RectF(cropRect);
			// A negative inset grows both sides by half each, so the frame resizes about its
			// center.
			r.inset(-growX / 2, -growY / 2);
			// A resize that would go under 25 units or leave the image is dropped whole, not
			// clamped.
			if (r.width() >= 25 && r.height() >= 25 && new RectF(imageRect).contains(r)) {
				cropRect.set(r);
			}
		}
		drawRect = computeLayout();
		context.invalidate();
	}
}
