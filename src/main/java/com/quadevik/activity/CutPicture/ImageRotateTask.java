/*
 * Deferred call that sets a RotateBitmap on an ImageViewTouchBase when run, passing the resetBase
 * flag through.
 */
package com.quadevik.activity.CutPicture;

class ImageRotateTask implements Runnable {
    final ImageViewTouchBase view;

    private final RotateBitmap bitmap;

    private final boolean resetBase;

    ImageRotateTask(ImageViewTouchBase view, RotateBitmap bitmap, boolean resetBase) {
        this.view = view;
        this.bitmap = bitmap;
        this.resetBase = resetBase;
    }

    @Override
    public void run() {
        view.setImageRotateBitmapResetBase(bitmap, resetBase);
    }
}
