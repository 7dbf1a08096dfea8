/*
 * Runs on the progress worker thread and blocks on a latch until RotateWorker has rotated the
 * bitmap on the handler's thread. This keeps the progress indicator up for the whole rotation.
 */
package com.quadevik.activity.CutPicture;

import java.util.concurrent.CountDownLatch;

class RotateTask implements Runnable {
    final CropController owner;

    private final float degrees;

    RotateTask(CropController owner, float degrees) {
        this.owner = owner;
        this.degrees = degrees;
    }

    @Override
    public void run() {
        final CountDownLatch latch = new CountDownLatch(1);
        owner.handler.post(new RotateWorker(this, degrees, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
