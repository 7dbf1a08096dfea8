/*
 * Handler-thread step of a rotation. It builds a rotated copy of the manager's bitmap, makes it
 * both the manager's bitmap and the view's image, then reselects the view's first highlight as the
 * crop area.
 */
package com.quadevik.activity.CarMarkCutPicture;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.quadevik.common.log.LogUtils;

import java.util.concurrent.CountDownLatch;

class RotateBitmapRunnable
    implements Runnable
{

    RotateBitmapRunnable(RotateTask rotatetask, float f, CountDownLatch countdownlatch)
    {
        task = rotatetask;
        degrees = f;
        latch = countdownlatch;
    }

    @Override
    public void run()
    {
        try
        {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            // A 90 or 270 degree turn swaps width and height, for example 800x600 becomes 600x800.
            // Filtering is off.
            Bitmap bitmap = Bitmap.createBitmap(task.manager.bitmap, 0, 0, task.manager.bitmap.getWidth(), task.manager.bitmap.getHeight(), matrix, false);
            task.manager.bitmap = bitmap;
            task.manager.cropImageView.updateBitmap(bitmap);
            if(task.manager.cropImageView.highlightViews.size() > 0)
            {
                task.manager.cropHighlight = task.manager.cropImageView.highlightViews.get(0);
                task.manager.cropHighlight.setFocus(true);
            }
        }
        catch(Exception exception)
        {
            LogUtils.logErrorWithThrowable("RotateBitmapRunnable", "Rotation failed", exception);
        }
        // Counted down after the try so the waiting RotateTask resumes even when the rotation
        // throws an exception.
        latch.countDown();
    }

    final RotateTask task;
    private final float degrees;
    private final CountDownLatch latch;
}
