/*
 * Rotates the controller's bitmap by the given degrees into a new bitmap, installs it in the view
 * and refocuses the first highlight, then releases the waiting RotateTask.
 */
package com.quadevik.activity.CutPicture;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.quadevik.common.log.LogUtils;

import java.util.concurrent.CountDownLatch;

class RotateWorker implements Runnable {
    final RotateTask task;

    private final float degrees;

    private final CountDownLatch latch;

    RotateWorker(RotateTask task, float degrees, CountDownLatch latch) {
        this.task = task;
        this.degrees = degrees;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            Matrix m = new Matrix();
            m.setRotate(degrees);
            // filter is false, so pixels are copied without smoothing; at 90 or 270 degrees the
            // width and height swap.
            Bitmap b = Bitmap.createBitmap(task.owner.sourceBitmap, 0, 0,
                            task.owner.sourceBitmap.getWidth(), task.owner.sourceBitmap.getHeight(),
                            m, false);
            task.owner.sourceBitmap = b;
            task.owner.cropImageView.updateBitmap(b);
            if (task.owner.cropImageView.highlightViews.size() > 0) {
                task.owner.highlightView = task.owner.cropImageView.highlightViews.get(0);
                task.owner.highlightView.setFocus(true);
            }
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable("RotateWorker", "Rotation failed", e);
        }
        // Outside the try, so the waiting thread is released even after a failure.
        latch.countDown();
    }
}
