/*
 * First background step after a bitmap is set. It posts ResetBitmapRunnable with the current
 * bitmap to the handler thread, blocks until that step counts down the latch, then runs the
 * manager's face detection on this same thread.
 */
package com.quadevik.activity.CarMarkCutPicture;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class ResetBitmapTask
    implements Runnable
{

    ResetBitmapTask(CropImageManager cropimagemanager)
    {
        manager = cropimagemanager;
    }

    @Override
    public void run()
    {
        CountDownLatch countdownlatch = new CountDownLatch(1);
        Bitmap bitmap = manager.bitmap;
        manager.handler.post(new ResetBitmapRunnable(this, bitmap, countdownlatch));
        try
        {
            countdownlatch.await();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new RuntimeException(interruptedexception);
        }
        manager.faceDetectTask.run();
    }

    final CropImageManager manager;
}
