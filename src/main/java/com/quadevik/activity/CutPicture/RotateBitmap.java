/*
 * Pairs a bitmap with a rotation in degrees. From these it derives the on-screen size and a matrix
 * that rotates the bitmap about its centre into that size.
 */
package com.quadevik.activity.CutPicture;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap {
    
    public static final String TAG = "RotateBitmap";
    
    private Bitmap bitmap;
    private int rotation;
    
    public RotateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }
    
    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Reduced modulo 360 here, while setRotation stores its argument as given; -90 stays -90.
        this.rotation = rotation % 360;
    }
    
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
    
    public int getRotation() {
        return rotation;
    }
    
    public Bitmap getBitmap() {
        return bitmap;
    }
    
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    
    public Matrix getRotationMatrix() {
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            // Put the bitmap center as origin.
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            // Rotate around origin.
            matrix.postRotate(rotation);
            // Translate the bitmap to new origin.
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }
    
    public boolean isSwapped() {
        
        // True for odd multiples of 90: 90 and 270 swap, 180 does not. Integer division turns 45
        // into 0, so 45 does not swap.
        return ((rotation / 90) % 2 != 0);
    }
    
    public int getDisplayHeight() {
        return isSwapped() ? bitmap.getWidth() : bitmap.getHeight();
    }
    
    public int getDisplayWidth() {
        return isSwapped() ? bitmap.getHeight() : bitmap.getWidth();
    }
    
    public void recycle() {
        // The reference is cleared, so a second call does nothing.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
