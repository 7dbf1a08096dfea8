/*
 * Turns the messages that UpDataApkDownloadService.sendDownloadMessage posts from the download
 * thread into UI work. A failure shows a toast, progress updates the status-bar notification, and
 * completion shows a toast and calls installApk. Each message carries a ProgressMessage in obj,
 * and what selects -1, 1 or 2.
 */
package com.quadevik.service;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

// 处理下载失败、下载进度和下载完成的消息
class DownloadHandler extends Handler {
	
	UpDataApkDownloadService service;
    DownloadHandler(UpDataApkDownloadService service) {
        this.service = service;
    }

    @Override
	public void handleMessage(Message msg) {
    	UpDataApkDownloadService.ProgressMessage data = (UpDataApkDownloadService.ProgressMessage) msg.obj;
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case -1:// 下载失败
				{
					String error = msg.getData().getString("error");
					Toast.makeText(service.getApplication(), error,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:// 更新下载进度条。
				{
					LogUtils.logDebug("TAG", "handlemessage中的 case 1: data.count "
									+ data.progress);
					LogUtils.logDebug("TAG", "handlemessage中的 case 1: flag "
									+ data.flag);
					// The flag is the attempt number assigned in DownloadTask, so each download's
					// notification is cancelled by its own id.
					if (data.progress >= 99)// 下载完成，取消通知
						service.notificationManager.cancel(data.flag);
					else if (service.notifications.containsKey(data.url)) {// 如果包含KEY，更新通知的进度文本。
						Notification n = service.notifications.get(data.url);
						Notification nn = service.updateNotification(
								n, data.progress, data.flag, data.url);
						service.notifications.put(data.url, nn);
					} else {// 如果不包含KEY，添加新Notification，并更新下载进度
						Notification n = data.notification;
						n = service.updateNotification(n, data.progress,
								data.flag, data.url);
						service.notifications.put(data.url, n);
					}
				}
				break;
			case 2:// 通知已下载完成

				// Returning downloadState to 1 lets onStartCommand accept a new download.
				service.downloadState = 1;
				Toast.makeText(service.getApplication(), "车乐通下载成功",
						Toast.LENGTH_SHORT).show();
				LogUtils.logDebug("TAG", "case 2中Uri ：  " + data.uri);
				StringUtils2.EMPTY_URI = data.uri;
				service.installApk(data.uri); // 开启将Uri类型传递给安装程序的方法。
				break;
			default:
				break;
			}
		}
		super.handleMessage(msg);// 调用基类的方法。
	};
}
