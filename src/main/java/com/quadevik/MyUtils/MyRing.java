/*
 * Plays the default notification sound briefly, throttled through a shared timestamp in DataTemper
 * and skipped when the notification volume is zero.
 */
package com.quadevik.MyUtils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.quadevik.Temper.DataTemper;
import com.quadevik.common.log.LogUtils;

import java.io.IOException;

public class MyRing
{
	/**
	 * Plays the notification sound for one second, at most once per second.
	 */
	public static void ring(Context mContext, String PAGETAG) throws Exception, IOException
	{
		LogUtils.logDebug(PAGETAG, "show_ring();");
		// Locking on the shared key makes reading and updating lastRingTime one step, so of two
		// calls within 1000 ms only the first plays.
		synchronized (DataTemper.lastRingTimeKey)
		{
			long nowTime = System.currentTimeMillis();
			if (((nowTime - DataTemper.lastRingTime) < 1000))
			{
				return;
			}
			DataTemper.lastRingTime = nowTime;
		}
		Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		final MediaPlayer player = new MediaPlayer();
		player.setDataSource(mContext, alert);
		AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		// At zero notification volume nothing plays and the player is released at once.
		if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0)
		{
			player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			player.setLooping(false);
			player.prepare();
			player.start();
			// A separate thread stops and releases the player after about one second, so the
			// caller is not blocked while the sound plays.
			new Thread()
			{
				Object lock = new Object();

				@Override
				public void run()
				{
					try
					{
						synchronized (lock)
						{
							lock.wait(1000);
						}
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					player.stop();
					player.release();
				}
			}.start();
		}
		else
		{
			player.release();
		}
	}
}
