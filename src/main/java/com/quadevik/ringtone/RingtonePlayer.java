package com.quadevik.ringtone;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.quadevik.common.log.LogUtils;
import com.quadevik.AppConfig;

import java.io.IOException;

public class RingtonePlayer {

    /**
     * Errors from setDataSource or prepare go to the caller.
     */
    public static void playRingtone(Context context, String sender) throws Exception, IOException {

        LogUtils.logDebug(sender, "show_ring();");

        // The check and the update happen under one lock, so two threads cannot both pass.
        // Example: after one plays at t=5000, a call at 5800 returns and a call at 6000 plays.
        synchronized (AppConfig.ringtoneLock) {
            long curr = System.currentTimeMillis();
            if ((curr - AppConfig.lastRingtoneTime) < 1000)
                return; // 前后响声相隔至少1秒
            else
                AppConfig.lastRingtoneTime = curr;
        }

        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        MediaPlayer player = new MediaPlayer();
        player.setDataSource(context, ringtoneUri);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // At notification volume zero, the player is never prepared or started.
        if (am.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            player.setLooping(false);
            player.prepare();
            player.start();

            // Launch another thread to stop the player.
            RingtoneStopper r = new RingtoneStopper(player);
            // The stopper ends playback about one second after it starts.
            r.start();
        }
    }

}
