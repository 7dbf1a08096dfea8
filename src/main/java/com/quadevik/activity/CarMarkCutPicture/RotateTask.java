/*
 * Background part of a rotation. It posts RotateBitmapRunnable to the manager's handler and blocks
 * until that step releases the latch, so BackgroundTask's hide message follows the finished
 * rotation.
 */
package com.quadevik.activity.CarMarkCutPicture;

import java.util.concurrent.CountDownLatch;

class RotateTask
    implements Runnable
{

    RotateTask(CropImageManager cropimagemanager, float f)
    {
        manager = cropimagemanager;
        degrees = f;
    }

    @Override
    public void run()
    {
        CountDownLatch countdownlatch = new CountDownLatch(1);
        manager.handler.post(new RotateBitmapRunnable(this, degrees, countdownlatch));
        try
        {
            countdownlatch.await();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new RuntimeException(interruptedexception);
        }
    }

    final CropImageManager manager;
    private final float degrees;
}
