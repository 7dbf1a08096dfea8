/*
 * Downloads an update package on a background thread, checks that it carries the running app's
 * package name and signatures, and hands it to the system installer. Worker threads never call
 * UpdateCallback directly: they store progress in a field and post a message code to
 * updateHandler, whose handleMessage maps each code to one callback method. The expected order is
 * downloadPackage, then update once downloadCompleted reports success, because update prefers the
 * apkFile that only a verified download records. cancelDownload sets a flag that the download loop
 * checks after each written chunk.
 */
package com.quadevik.NetWorkUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.ImageUtil.FileUtils;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class UpdateManager {

	/**
	 * Downloads are written to an Apps folder at the root of external storage, which
	 * downloadPackage creates if needed.
	 */
	private String savefolder = Environment.getExternalStorageDirectory().getPath() + "/Apps/";
	private String newVersion;
	private String updateInfo;
	private int curVersionCode;
	private String curVersion;

	/**
	 * Written by the download thread and read by updateHandler when a progress message arrives, so
	 * a callback can see a value newer than the one current when that message was posted.
	 */
	private int progress;
	private UpdateCallback callback;
	private Context ctx;
	private Boolean hasNewVersion;
	/**
	 * Reset by the constructor and by each downloadPackage call, set by cancelDownload, and polled
	 * by the download loop.
	 */
	private Boolean canceled;
	/**
	 * Set only after a finished download passes hasMatchingSignature; update installs this file
	 * when it is present.
	 */
	private File apkFile;

	private static final int UPDATE_CHECKCOMPLETED = 1;
	private static final int UPDATE_DOWNLOADING = 2;
	private static final int UPDATE_DOWNLOAD_ERROR = 3;
	private static final int UPDATE_DOWNLOAD_COMPLETED = 4;
	private static final int UPDATE_DOWNLOAD_CANCELED = 5;
	public static final String UPDATE_APKNAME = "quadevik.apk";

	public UpdateManager(Context context, UpdateCallback update) {
		ctx = context;
		callback = update;
		canceled = false;
		getCurVersion();
	}

	public String getNewVersionName() {
		return newVersion;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	/**
	 * 当前版本号
	 * 
	 */
	private void getCurVersion() {
		try {
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			curVersion = pInfo.versionName;
			curVersionCode = pInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to fixed version values when the package manager cannot find this app's
			// own package.
			LogUtils.logError("update", e.getMessage());
			curVersion = "1.1.1000";
			curVersionCode = 111000;
		}

	}

	/**
	 * 下载的安装包与当前应用包名及签名是否一致
	 */
	private boolean hasMatchingSignature(File apk) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
		// Rejects the archive when it cannot be parsed, carries no signatures, or declares a
		// different package name, before comparing it with the installed copy.
		if (archive == null || archive.signatures == null || !ctx.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two signature arrays element by element, so both the
			// signatures and their order must match.
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 检测版本更新
	 */
	public void checkUpdate() {
		// Sets the result flag, then posts the completion code from a new thread, so
		// checkUpdateCompleted arrives through updateHandler rather than inside this call;
		// newVersion is passed as it stands.
		hasNewVersion = true;
		new Thread() {
			@Override
			public void run() {
				updateHandler.sendEmptyMessage(UPDATE_CHECKCOMPLETED);
			}
		}.start();

	}

	public interface UpdateCallback {
		void checkUpdateCompleted(Boolean hasUpdate, CharSequence update);

		void downloadCompleted(Boolean sucess, CharSequence update);

		void downloadCanceled();

		void downloadProgressChanged(int prg);
	}

	/**
	 * 安装软件
	 */
	public void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// When no verified download is recorded, this rebuilds the date-stamped name that
		// downloadPackage uses, computed for the current day.
		File apk = apkFile != null ? apkFile : new File(savefolder, "车乐通" + CommMethod.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd") + ".apk");
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		ctx.startActivity(intent);
	}

	public void downloadPackage(final String UpdateUrl) {
		LogUtils.logDebug("车乐通更新", "获取下载地址：【\t"+UpdateUrl+"\t】");
		// Clearing the flag here lets a new download start after an earlier cancel.
		canceled = false;
		new Thread() {
			public void run() {
				try {
					URL url = new URL(UpdateUrl);
					LogUtils.logDebug("车乐通更新", "使用下载地址====：【\t"+UpdateUrl+"\t】");
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						conn.connect();
						// getContentLength returns -1 when the server sends no length; the loop
						// then leaves progress unchanged.
						int length = conn.getContentLength();
						is = conn.getInputStream();
						FileUtils.makeRootDirectory(savefolder);
						// There is one file per day: a later download on the same day deletes and
						// replaces the earlier one.
						File ApkFile = new File(savefolder, "车乐通" + CommMethod.getCalendarFromMillis(System.currentTimeMillis(), "yyyy-MM-dd") + ".apk");
						if (ApkFile.exists()) {
							ApkFile.delete();
						}
						fos = new FileOutputStream(ApkFile);
						int count = 0;
						byte[] buf = new byte[512];
						boolean completed = false;
						while (true) {
							int numread = is.read(buf);
							count += numread;
							if (length > 0) {
								// Float division avoids integer truncation to zero; for example
								// 256000 of 1024000 bytes gives 0.25 * 100 = 25.
								progress = (int) (((float) count / length) * 100);
							}
							// 更新进度
							updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOADING));
							// A read of -1 marks the end of the stream, and reaching it is the
							// only way completed becomes true.
							if (numread <= 0) {
								completed = true;
								break;
							}
							fos.write(buf, 0, numread);
							// Cancel is checked after the chunk is written. A canceled download
							// leaves the partial file on disk, never sets completed, and so skips
							// the signature check.
							if (canceled) {
								break;
							}
						}
						if (canceled) {
							updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_CANCELED);
						}
						fos.close();
						is.close();
						if (completed) {
							if (hasMatchingSignature(ApkFile)) {
								apkFile = ApkFile;
								// 下载完成通知安装
								updateHandler.sendEmptyMessage(UPDATE_DOWNLOAD_COMPLETED);
							} else {
								// A package whose name or signatures differ is deleted and
								// reported as a download error with a fixed message.
								ApkFile.delete();
								updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOAD_ERROR, "安装包签名不一致"));
							}
						}
					} finally {
						// The finally block closes both streams and disconnects on every path,
						// including when connect, read or write throws; such an IOException then
						// reaches the outer catch.
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException ignored) {
							}
						}
						if (is != null) {
							try {
								is.close();
							} catch (IOException ignored) {
							}
						}
						conn.disconnect();
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					// Errors reach the callback as downloadCompleted(false, message) through the
					// UPDATE_DOWNLOAD_ERROR case.
					updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOAD_ERROR, e.getMessage()));
				} catch (IOException e) {
					e.printStackTrace();
					updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_DOWNLOAD_ERROR, e.getMessage()));
				}
			}
		}.start();

	}

	public void cancelDownload() {
		canceled = true;
	}

	/**
	 * Turns each message code into one UpdateCallback call; codes not listed here are ignored.
	 */
	BaseHandler updateHandler = new BaseHandler() {
		@Override
		public void handleMessage(Message m) {
			switch (m.what) {
			case UPDATE_CHECKCOMPLETED:
				callback.checkUpdateCompleted(hasNewVersion, newVersion);
				break;
			case UPDATE_DOWNLOADING:
				callback.downloadProgressChanged(progress);
				break;
			case UPDATE_DOWNLOAD_CANCELED:
				callback.downloadCanceled();
				break;
			case UPDATE_DOWNLOAD_COMPLETED:
				// The application-wide flag is set before the callback runs, so the callback
				// already sees it.
				QuadevikApplication.flag=true;
				callback.downloadCompleted(true, "");
				break;
			case UPDATE_DOWNLOAD_ERROR:
				callback.downloadCompleted(false, String.valueOf(m.obj));
				break;
			}
		}
	};

}
