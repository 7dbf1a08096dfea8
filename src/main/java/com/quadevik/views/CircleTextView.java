/*
 * Draws a filled circle behind a TextView's text and keeps the view square. onMeasure widens the
 * shorter side to match the longer one, and draw paints the circle before the normal text drawing,
 * so the text sits on top. setBackgroundColor only changes the circle's paint color, which starts
 * as opaque white.
 */
package com.quadevik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircleTextView extends TextView{
	private Paint paint=new Paint();
	public CircleTextView(Context context) {
		super(context);
		paint.setColor(0xFFFFFFFF);
		paint.setAntiAlias(true);
	}

	public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(0xFFFFFFFF);
		paint.setAntiAlias(true);
	}

	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFFFFFF);
		paint.setAntiAlias(true);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Example: text measured at 80 by 50 becomes 80 by 80, so the circle of radius 40 drawn in
		// draw fits the square exactly.
		int max = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(max, max);
	}
	@Override
	public void setBackgroundColor(int color) {
		paint.setColor(color);
	}
	PaintFlagsDrawFilter drawFilter =new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	@Override
	  public void draw(Canvas canvas) {
		canvas.setDrawFilter(drawFilter);
	    canvas.drawCircle(getWidth()/2, getHeight()/2,
	            Math.max(getWidth(), getHeight())/2, paint);
	    super.draw(canvas);
	  }
}
