/*
 * Runs on the handler thread for BackgroundTask. It sends the show-progress message, then releases
 * the latch even if sending threw an exception, so the background action can begin.
 */
package com.quadevik.activity.CarMarkCutPicture;

import java.util.concurrent.CountDownLatch;

class ShowProgressRunnable
    implements Runnable
{

    ShowProgressRunnable(CropImageManager.BackgroundTask backgroundtask, CountDownLatch countdownlatch)
    {
        task = backgroundtask;
        latch = countdownlatch;
    }

    @Override
    public void run()
    {
        try
        {
            task.handler.sendMessage(task.handler.obtainMessage(CarMarkCropImageActivity.MSG_SHOW_PROGRESS));
        }
        catch(Exception exception) { }
        latch.countDown();
    }

    final CropImageManager.BackgroundTask task;
    private final CountDownLatch latch;
}
