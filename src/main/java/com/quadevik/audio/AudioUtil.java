/*
 * Static helpers for voice messages that share static state: one MediaRecorder, the path it writes
 * to, and one MediaPlayer. A recording runs startRecording, then stopRecording for the file path,
 * then releaseRecorder; playback reuses the shared player until releasePlayer. The methods that
 * touch this state are synchronized on the class. uploadAudio and downloadAudio do blocking
 * network work and keep no state.
 */
package com.quadevik.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.common.UpYuanGuoQiTime.MyUpYuanGuoQiTime;
import com.quadevik.common.log.LogUtils;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 语音消息:录音(AMR)、上传到又拍云、按地址下载到本地、播放、取时长,以及清除本地语音文件。
 * 下载的语音放在 BASE_DIR/对方用户id/ 下,自己录的放在 BASE_DIR/yewu/ 下。
 */
public class AudioUtil {

	private static final String TAG = "AudioUtil";

	/** 语音文件根目录 */
	public static final String BASE_DIR = Environment.getExternalStorageDirectory() + File.separator + "quadevik"
			+ File.separator + "audio" + File.separator;
	/** 同BASE_DIR */
	public static final String AUDIO_DIR = BASE_DIR;

	/** startRecording的结果:开始录音 */
	public static final int RECORD_STARTED = 0;
	/** startRecording的结果:SD卡不存在 */
	public static final int RECORD_NO_SDCARD = 101;
	/** startRecording的结果:录音设备无法启动 */
	public static final int RECORD_FAILED = 102;

	private static final String BUCKET = "lehecheshang";
	private static final String UPYUN_FORM_API_SECRET = "YOUR_UPYUN_FORM_API_SECRET";

	private static MediaRecorder recorder;
	private static String recordingPath;
	private static MediaPlayer player;

	private static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 开始录音;fileName为null时以当前时间命名。返回RECORD_STARTED、RECORD_NO_SDCARD或RECORD_FAILED
	 */
	public static synchronized int startRecording(String fileName) {
		if (!isSdCardMounted()) {
			return RECORD_NO_SDCARD;
		}
		releaseRecorder();
		File dir = new File(BASE_DIR + "yewu");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// A null name falls back to the current millisecond count, and .amr is always appended, so
		// "a" records to BASE_DIR/yewu/a.amr.
		String name = fileName == null ? String.valueOf(System.currentTimeMillis()) : fileName;
		recordingPath = new File(dir, name + ".amr").getAbsolutePath();
		try {
			recorder = new MediaRecorder();
			// MediaRecorder needs this order: source, then output format, then encoder and file,
			// then prepare and start; any other order throws IllegalStateException.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordingPath);
			recorder.prepare();
			recorder.start();
			return RECORD_STARTED;
		} catch (Exception e) {
			LogUtils.logError(TAG, "startRecording: " + e);
			releaseRecorder();
			return RECORD_FAILED;
		}
	}

	/**
	 * 停止录音,返回录音文件路径(没有在录音或停止失败时为null)
	 */
	public static synchronized String stopRecording() {
		if (recorder != null) {
			try {
				// stop throws when no valid audio was captured, and the unusable file is then
				// deleted. The recorder is not released here on either path, so releaseRecorder
				// must still follow.
				recorder.stop();
			} catch (RuntimeException e) {
				LogUtils.logError(TAG, "stopRecording: " + e);
				if (recordingPath != null) {
					new File(recordingPath).delete();
				}
				return null;
			}
		}
		// With no recorder this still returns the path from the last startRecording, or null if
		// none has run.
		return recordingPath;
	}

	public static synchronized void releaseRecorder() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * 录音音量(最近一次取值以来的最大振幅),没有在录音时为0
	 */
	public static synchronized int getMaxAmplitude() {
		if (recorder == null) {
			return 0;
		}
		try {
			return recorder.getMaxAmplitude();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * 上传语音到又拍云,返回云端路径;失败返回null。在后台线程调用
	 */
	public static String uploadAudio(String localPath) {
		if (localPath == null) {
			return null;
		}
		try {
			String saveKey = File.separator + BUCKET + File.separator + "UsersAudio" + File.separator
					+ System.currentTimeMillis() + "_" + new File(localPath).getName();
			String policy = UpYunUtils.makePolicy(saveKey, MyUpYuanGuoQiTime.getUpYuanGuoQiTime(), BUCKET);
			// Signs the policy joined to the form API secret with "&"; the policy is built from
			// the key, the bucket and the expiry from MyUpYuanGuoQiTime.
			String signature = UpYunUtils.signature(policy + "&" + UPYUN_FORM_API_SECRET);
			return Uploader.upload(policy, signature, BUCKET, localPath);
		} catch (UpYunException e) {
			LogUtils.logError(TAG, "uploadAudio: " + e);
			return null;
		}
	}

	/**
	 * 下载语音(完整地址,或图片服务器上的路径)到 dir/userId/ 下,返回本地路径;已下载过时直接返回,失败返回""。
	 * 在后台线程调用
	 */
	public static String downloadAudio(String audioUrl, String dir, String userId) {
		if (audioUrl == null || audioUrl.length() == 0) {
			return "";
		}
		// Values starting with http are used as they are; anything else goes through
		// NetWorkUtil.getPicServerUrl, and a null from it ends the call with "".
		String url = audioUrl.startsWith("http") ? audioUrl : NetWorkUtil.getPicServerUrl(audioUrl);
		if (url == null) {
			return "";
		}
		File folder = new File(dir, userId == null ? "" : userId);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// The local name is the text after the last '/': an address ending /voice/123.amr is saved
		// as dir/userId/123.amr, so two addresses ending in the same name share one file.
		File target = new File(folder, url.substring(url.lastIndexOf('/') + 1));
		if (target.exists() && target.length() > 0) {
			return target.getAbsolutePath();
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			in = conn.getInputStream();
			out = new FileOutputStream(target);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return target.getAbsolutePath();
		} catch (IOException e) {
			LogUtils.logError(TAG, "downloadAudio: " + e);
			// Removes the partial file so the non-empty check above cannot take it for a finished
			// download.
			target.delete();
			return "";
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 当前的播放器(没有时新建一个)
	 */
	public static synchronized MediaPlayer getPlayer() {
		if (player == null) {
			player = new MediaPlayer();
		}
		return player;
	}

	/**
	 * 播放语音文件;文件不能播放时只记日志
	 */
	public static synchronized void playFile(File file) {
		MediaPlayer mediaPlayer = getPlayer();
		try {
			// reset returns the shared player to the idle state, the only state in which
			// setDataSource is allowed, whatever state the previous file left it in.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(file.getAbsolutePath());
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			LogUtils.logError(TAG, "playFile: " + e);
		}
	}

	public static synchronized void releasePlayer() {
		if (player != null) {
			try {
				if (player.isPlaying()) {
					player.stop();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			player.release();
			player = null;
		}
	}

	/**
	 * 语音时长(秒,不足一秒按一秒);文件不能读取时为0
	 */
	public static int getAudioLength(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(file.getAbsolutePath());
			mediaPlayer.prepare();
			int millis = mediaPlayer.getDuration();
			// Rounds up: 1500 ms gives 2, 1000 ms gives 1, and a duration of 0 or -1 gives 0.
			return millis <= 0 ? 0 : (millis + 999) / 1000;
		} catch (Exception e) {
			LogUtils.logError(TAG, "getAudioLength: " + e);
			return 0;
		} finally {
			mediaPlayer.release();
		}
	}

	/**
	 * 聊天气泡的宽度(像素):最短70dp,每秒加5dp,最长200dp
	 */
	public static int howLongTheAudioItemShouldBe(int seconds) {
		float density = QuadevikApplication.getInstance().getResources().getDisplayMetrics().density;
		// Example: 10 s gives 70 + 50 = 120 dp, which at density 2 is 240.5, truncated to 240 px;
		// 26 s or more hits the 200 dp cap, and negative seconds count as 0.
		int dp = Math.min(200, 70 + 5 * Math.max(0, seconds));
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 删除目录下的语音:userId不为null时只删该用户的子目录,否则删除目录下全部文件
	 */
	public static void deleteFiles(File dir, String userId) {
		if (dir == null || !dir.exists()) {
			return;
		}
		if (userId != null) {
			// With a user id, only dir/userId is removed, that folder included; without one, the
			// contents of dir go but dir itself stays.
			deleteRecursively(new File(dir, userId));
			return;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteRecursively(f);
			}
		}
	}

	private static void deleteRecursively(File file) {
		// Children go first because File.delete fails on a non-empty directory; a failed delete is
		// ignored.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursively(child);
				}
			}
		}
		file.delete();
	}
}
