/*
 * An ImageView with rounded corners. Each draw renders the normal image into an offscreen ARGB
 * bitmap, then erases the four corner areas outside quarter-ellipse arcs with a DST_OUT paint,
 * then copies the result to the real canvas. Corner radii come from the view's styled attributes,
 * or from a density-scaled default when the view is built in code.
 */
package com.quadevik.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quadevik.R;

public class RoundAngleImageView extends ImageView {

    //四个圆角的半径
    private int cornerRadiusX = 4;
    private int cornerRadiusY = 4;
    /**
     * With DST_OUT the destination survives only where this paint's alpha is zero. The opaque
     * corner shapes therefore clear the pixels under them, and the paint's color channels never
     * show.
     */
    private Paint cornerPaint;
    private Paint bitmapPaint;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 初始化属性,获取四个角的半径
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Indexes 0 and 1 are the styleable's first two entries. If those attributes are
            // absent, the fallback is 4 raw pixels, not scaled by density.
            cornerRadiusX = a.getDimensionPixelSize(0, cornerRadiusX);
            cornerRadiusY = a.getDimensionPixelSize(1, cornerRadiusY);
            a.recycle();
        } else {
            float ds = context.getResources().getDisplayMetrics().density;
            // Example: density 3 turns the default 4 into 12 pixels for both radii.
            cornerRadiusX = (int) (cornerRadiusX * ds);
            cornerRadiusY = (int) (cornerRadiusY * ds);
        }
        cornerPaint = new Paint();
        //此处设置的颜色必须与要显示到背景颜色相同
        cornerPaint.setColor(context.getResources().getColor(R.color.white));
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        //获取ImageView对应的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        //将要显示到内容先绘制到bitmapCanvas中
        super.draw(bitmapCanvas);
        //在bitmapCanvas上绘制圆角，这里使用的时画笔的Xfermode为PorterDuff.Mode.DST_OUT
        //在图形的外部画背景颜色，但是这个颜色要与要显示的背景颜色要相同，就是这里我设置的white
        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        //将剪裁后的Bitmap绘制到当前Canvas
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Recycled right after it is drawn, because a new bitmap of the view's full size is
        // allocated on every draw.
        bitmap.recycle();
    }

    /**
     * Fills the region between the top-left corner and the arc. The path goes from (0, ry) up to
     * the corner, right to (rx, 0), then counterclockwise along the oval's top-left quarter from
     * -90 to -180 degrees, back to (0, ry).
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The same shape at the bottom left. The arc starts at the oval's bottom point (rx, height),
     * at 90 degrees, and sweeps clockwise to its left point at 180 degrees.
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, 0 + 2 * cornerRadiusX, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), 0 + 2 * cornerRadiusY), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
