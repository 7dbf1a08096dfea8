/*
 * Background job that deletes the "yewu/" folder under AudioUtil.BASE_DIR and everything in
 * FileCache. It then posts what = 1020 to the activity's settingsHandler, so the dialog is closed
 * through the handler and not from this worker thread.
 */
package com.quadevik.activity.ZhuYeNew.personal.settings;

import android.os.Message;

import com.quadevik.audio.AudioUtil;
import com.quadevik.image.FileCache;

import java.io.File;

class ClearCacheTask implements Runnable {

	final ClearCacheConfirmListener listener;

	ClearCacheTask(ClearCacheConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		AudioUtil.deleteFiles(new File(AudioUtil.BASE_DIR + "yewu/"), null);

		FileCache cache = new FileCache(listener.activity.thisActivity);
		cache.clearAll();

		Message msg = new Message();
		// 缓存清理完成
		msg.what = 1020;
		listener.activity.settingsHandler.sendMessage(msg);

	}

}
