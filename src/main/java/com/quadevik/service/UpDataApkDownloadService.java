/*
 * Downloads an APK from the URL in the start intent and shows the progress in an ongoing
 * status-bar notification. After checking the package name and signing certificates against the
 * running app, it opens the system installer. onStartCommand starts a DownloadThread only while
 * downloadState is 1 and then moves the state to 2. downloadApk runs on that thread and posts
 * ProgressMessage objects to DownloadHandler. DownloadHandler updates the notifications and, on
 * completion, resets the state to 1 and calls installApk.
 */
package com.quadevik.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 功能描述：负责安装包的下载、状态栏进度通知和下载后的安装。
 * 
 */
@SuppressLint("HandlerLeak")
public class UpDataApkDownloadService extends Service {
	Map<String, Notification> notifications = new HashMap<String, Notification>();
	NotificationManager notificationManager; // 创建安装包下载的状态栏通知对象。
	/**
	 * Incremented before each download; the new value becomes that download's notification id.
	 */
	int downloadAttempt = 0;
	private ProgressMessage progressMessage;

	@Override
	public void onCreate() {
		super.onCreate();
		downloadState =1;
		LogUtils.logDebugFor(this, "onCreate  ");
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) { // 开始多线程执行下载并通知安装。
		super.onStartCommand(intent, flags, startId);
		// A start command that arrives while a download runs (state 2) starts nothing and only
		// returns the redelivery mode.
		if (downloadState == 1) {
			downloadState = 2;
			String intent_url = intent.getStringExtra("url");
			LogUtils.logDebugFor(this, "intent_url = " + intent_url);
			// An empty URL puts the state back to idle, so a later start command can try again.
			if (StringUtils2.isEmpty(intent_url)) {
				downloadState = 1;
				return 3;
			}
			DownloadTask task = new DownloadTask(this, intent_url);
			DownloadThread thread = new DownloadThread(this, task);
			thread.start();
		}
		return Service.START_REDELIVER_INTENT;// 重启Service，并对Intent提供重复投递功能。
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Created while the service is constructed, so the handler is bound to the main thread's
	 * looper and handleMessage runs there, not on the download thread.
	 */
	private Handler handler = new DownloadHandler(this);
	int downloadState =0;//0:未创建    1：空闲，可开始下载   2：正在下载

	/**
	 * Payload of each handler message. sendDownloadMessage builds a new one for every message, so
	 * the download thread never changes an object the handler is reading.
	 */
	public class ProgressMessage {
		protected int progress;
		protected String url;
		protected int flag;
		protected Notification notification;
		protected Uri uri;
	}

	/**
	 * 更新状态栏里的进度
	 */
	final Notification updateNotification(Notification notification,
			int count, int flag, String url) {
		// Changes the given notification's RemoteViews in place, reposts it under flag and returns
		// the same object.
		RemoteViews contentView = notification.contentView;
		LogUtils.logDebug("TAG", "updata   flag==" + flag);
		LogUtils.logDebug("TAG", "updata   count==" + count);
		contentView.setTextViewText(R.id.updata_apk_notification_version_title,
				"车乐通");
		contentView.setTextViewText(R.id.updata_apk_notification_version_text,
				"当前进度：" + count + "% ");
		contentView.setProgressBar(
				R.id.updata_apk_notification_version_progress, 100, count,
				false);
		notification.contentView = contentView;
		notificationManager.notify(flag, notification);
		return notification;
	}

	/**
	 * 功能：对Apk进行文件下载。 方法分块读取文件。并每10%更新通知栏状态和写入。
	 * 
	 * @param flag_id 通知ID
	 */
	public void downloadApk(final String url, final int flag_id) {
		PendingIntent pendingIntent;
		Intent intent = new Intent(this.getApplicationContext(),
				MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pendingIntent = PendingIntent.getActivity(
				this.getApplicationContext(), 0, intent, 0);

		Notification n = new Notification(R.drawable.icon, "[车乐通]App下载中...", 100L);
		n.flags |= Notification.FLAG_NO_CLEAR;// 不可清除
		n.flags |= Notification.FLAG_ONGOING_EVENT;// 常驻状态栏

		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.updata_apk_notification_version);
		contentView.setTextViewText(
				R.id.updata_apk_notification_version_title, "准备下载");
		contentView.setTextViewText(
				R.id.updata_apk_notification_version_text, "当前进度："
						+ 0 + "% ");
		contentView.setProgressBar(
				R.id.updata_apk_notification_version_progress, 100, 0, false);
		n.contentView = contentView;
		n.contentIntent = pendingIntent;

		double count_last = 0;
		HttpClient client = new DefaultHttpClient();// 准备开始下载
		HttpGet get = new HttpGet(url);// 获得输入流，实现对远程地址的读取。
		InputStream is = null;
		FileOutputStream fileOutputStream = null;
		try {
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			// A length of -1, meaning unknown, makes every ratio negative, so no progress message
			// is sent and only completion or failure is reported.
			double entityLength = entity.getContentLength();
			is = entity.getContent();

			File file = null;
			if (is != null) {// 对文件进行写入
				file = new File(Environment.getExternalStorageDirectory(),
						"车乐通" + TimeUtils.formatCurrentTime("yyyy-MM-dd")
								+ ".apk");
				fileOutputStream = new FileOutputStream(file);

				byte[] b = new byte[1024];
				int charb = -1;
				float count = 0;
				while ((charb = is.read(b)) != -1) {
					fileOutputStream.write(b, 0, charb);// 真实写入文件。
					count += charb;
					double count_true = count / entityLength;
					// count_last is the next threshold and rises by only 0.1 per message. E.g. a
					// 4096-byte file read in 1024-byte chunks gives ratios 0.25, 0.5, 0.75 and 1.0
					// against thresholds of about 0, 0.1, 0.2 and 0.3. All four reads therefore
					// send progress, as 25, 50, 75 and 100.
					if (count_true >= count_last) {// 读取字节10%
						LogUtils.logDebug("TAG", "读取字节循环中的count"
								+ count_true);
						this.sendDownloadMessage(1, (int) (100f * count / entityLength),
								url, n, flag_id, null);
						count_last += 0.1;
					}
				}
			}
			Uri uri = Uri.fromFile(file);
			LogUtils.logDebug("TAG", "下载完成，传递文件位置Url  " + uri);
			// The completion message carries flag 0 and the file's Uri; DownloadHandler passes the
			// Uri on to installApk.
			this.sendDownloadMessage(2, 0, url, n, 0, uri);
			if (fileOutputStream != null) {
				fileOutputStream.flush();
			}
		} catch (Exception e) {
			// Any exception while connecting, reading or writing posts a -1 message, which
			// DownloadHandler shows as a toast.
			this.sendDownloadMessage(-1, 0, url, n, 0, null);
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException ignored) {
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException ignored) {
			}
			// Shutting down the connection manager releases the client's connections whether the
			// download succeeded or failed.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * @param what 表示更新状态
	 * @param progress 表示进度
	 * @param url 表示下载路径
	 * @param notification 表示通知
	 * @param Flag_ID 表示通知ID
	 * @param uri 表示安装包文件位置
	 */
	private void sendDownloadMessage(int what, int progress, String url,
			Notification notification, int Flag_ID, Uri uri) {
		Message m = new Message();
		m.what = what;
		m.arg1 = 0;
		progressMessage = new ProgressMessage();
		progressMessage.progress = progress;
		progressMessage.url = url;
		progressMessage.flag = Flag_ID;
		progressMessage.notification = notification;
		progressMessage.uri = uri;
		m.obj = progressMessage;
		handler.sendMessage(m);
	}

	/**
	 * 功能：安装应用程序方法
	 * 
	 * @param uri
	 */
	public void installApk(Uri uri) {

		LogUtils.logWarnFor(this, "url = " + uri + ";");

		// Installation is skipped unless the Uri has a path and hasSameSignatureAsApp accepts the
		// file.
		if (uri == null || uri.getPath() == null
				|| !hasSameSignatureAsApp(new File(uri.getPath()))) {
			LogUtils.logWarnFor(this, "安装包签名校验失败");
			return;
		}

		Intent i = new Intent(Intent.ACTION_VIEW);
		// 参数1 文件的位置
		// 参数2 安装文件的类型
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The APK MIME type routes the view intent to the package installer;
		// FLAG_ACTIVITY_NEW_TASK is required because a service has no task of its own.
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(i);
	}

	/**
	 * 检查安装包的包名和签名是否与当前应用一致
	 */
	private boolean hasSameSignatureAsApp(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// A file that cannot be parsed, has no signatures or declares another package name is
		// rejected before the installed package is queried.
		if (archive == null || archive.signatures == null
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same certificates, in the same order, as the installed
			// app.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
