/*
 * Thread that stops the given MediaPlayer after waiting up to one second.
 */
package com.quadevik.ringtone;

import android.media.MediaPlayer;

/**
 * 停止铃声的线程
 * 
 */
class RingtoneStopper extends Thread {
    private final MediaPlayer player;

    Object lock = new Object();

    RingtoneStopper(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        try {
            synchronized (lock) {
                // A notify on lock ends the wait early; an interrupt is printed and the player is
                // still stopped.
                lock.wait(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        player.stop();
    }

}
