/*
 * Draws a row of page-indicator dots, right-aligned with a margin and vertically centred, with the
 * dot at index drawn from a second image. setCount and setIndex redraw at once, while setSpace,
 * setMargin and setDotImg take effect on the next redraw. Dot sizes are read from the default
 * images at construction and kept in static fields shared by every instance.
 */
package com.quadevik.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.image.ImageUtil;

public class IndicationDotList extends View{
	
	private static int dotWidth=0,dotHeight=0,currentDotHeight=0;
	private int margin =10;
	private int count=0;
	private int space = 8;//点的间距
	private int index = 0;
	private Bitmap dotImg = ImageUtil.drawableToBitmap(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.indicator_pager));
	private Bitmap currentDotImg= ImageUtil.drawableToBitmap(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.indicator_pager_current));
	
	
	public IndicationDotList(Context context,AttributeSet attribute) {
		super(context, attribute);
		dotWidth = dotImg.getWidth();
		dotHeight = dotImg.getHeight();
		currentDotHeight = currentDotImg.getHeight();
	}
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public void setSpace(int space) {
		this.space = space;
	}

	public void setIndex(int index) {
		this.index = index;
		invalidate();
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public void setDotImg(Bitmap dotImg,Bitmap currentImg) {
		this.currentDotImg = currentImg;
		this.dotImg = dotImg;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Example: width 300, count 3, dot width 10, space 8 and margin 10 give 300-30-16-10 =
		// 244. The dots then start at 244, 262 and 280, and the last one ends at 290, one margin
		// from the right edge.
		int x = getWidth()-count*dotWidth-(count-1)*space - margin;//整个View的左边起点，后面的每个点的坐标都在这个值得基础上做加法
		int y = (getHeight()-dotHeight)/2;//点Y轴坐标
		int cy = (getHeight()-currentDotHeight)/2;//当前点Y轴坐标
		Paint paint=new Paint();
		for (int i = 0; i < count; i++) {
			if(i==index){
				float cx = x+i*dotWidth+i*space;
				canvas.drawBitmap(currentDotImg, cx, cy, paint);
			}else{
				float cx = x+i*dotWidth+i*space;
				canvas.drawBitmap(dotImg, cx, y, paint);
			}
		}
	}
}
