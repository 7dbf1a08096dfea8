package com.quadevik.activity.CarMarkCutPicture;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class ResetBitmapRunnable
    implements Runnable
{

    ResetBitmapRunnable(ResetBitmapTask resetbitmaptask, Bitmap bitmap, CountDownLatch countdownlatch)
    {
        task = resetbitmaptask;
        bitmap_ = bitmap;
        capturedSource = resetbitmaptask.manager.bitmap;
        latch = countdownlatch;
    }

    @Override
    public void run()
    {
        // The captured bitmap replaces the current one only if it is non-null and different, and
        // the current one is still the one seen at the capture; the old bitmap is recycled first.
        if(bitmap_ != task.manager.bitmap && bitmap_ != null && task.manager.bitmap == capturedSource)
        {
            task.manager.cropImageView.setImageBitmapResetBase(bitmap_, true);
            task.manager.bitmap.recycle();
            task.manager.bitmap = bitmap_;
        }
        // At scale 1 the image is unzoomed, so it is centred in both directions.
        if(task.manager.cropImageView.getScale() == 1.0F)
            task.manager.cropImageView.center(true, true);
        latch.countDown();
    }

    final ResetBitmapTask task;
    private final Bitmap bitmap_;
    private final Bitmap capturedSource;
    private final CountDownLatch latch;
}
