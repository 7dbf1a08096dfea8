/*
 * Uploads one chat picture in the background to the UpYun "lehecheshang" bucket, using a signed
 * form policy. Once the upload succeeds, it builds a MessageInfo holding the returned address and
 * the local file, and hands it to the listener. A failed upload only shows a toast. setListener
 * must be called before the task finishes, or the message is dropped.
 */
package com.quadevik.activity.LiaoTian;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.UpYuanGuoQiTime.MyUpYuanGuoQiTime;
import com.quadevik.common.log.LogUtils;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;

/**
 * 聊天图片上传：把选好的图片传到又拍云（同其他上传的 policy/signature），成功后把图片地址作为一条
 * 图片消息（1002）交给监听者，由聊天页面发出并保存。
 */
class ImageUploadTask extends AsyncTask<String, Void, String> {

	private static final String BUCKET = "lehecheshang";

	private final Context context;
	private final String userId;
	private final String localUri;
	private final String type;
	private final String timeLong;
	private final String nickname;
	private final String contactId;
	private final String deviceId;
	private String tag = "ImageUploadTask";
	private MessageListener2 listener = null;

	ImageUploadTask(Context context, Activity activity, String userId, String localUri, String type, String timeLong,
			String nickname, String contactId, String deviceId) {
		this.context = context;
		this.userId = userId;
		this.localUri = localUri;
		this.type = type;
		this.timeLong = timeLong;
		this.nickname = nickname;
		this.contactId = contactId;
		this.deviceId = deviceId;
	}

	void setTag(String tag) {
		this.tag = tag;
	}

	void setListener(MessageListener2 listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// Example: userId "u1", contactId "c2" and timeLong "12345" give
			// "/lehecheshang/Chat/u1/Chat_c2_12345.jpg" where the separator is "/"; the send time
			// keeps keys distinct for one contact.
			String saveKey = File.separator + BUCKET + File.separator + "Chat" + File.separator + userId
					+ File.separator + "Chat_" + contactId + "_" + timeLong + ".jpg";
			// The policy ties the save key and bucket to the expiry time that MyUpYuanGuoQiTime
			// returns, and the signature is computed over the policy joined to the form secret
			// with "&".
			String policy = UpYunUtils.makePolicy(saveKey, MyUpYuanGuoQiTime.getUpYuanGuoQiTime(), BUCKET);
			String signature = UpYunUtils.signature(policy + "&" + "YOUR_UPYUN_FORM_API_SECRET");
			return Uploader.upload(policy, signature, BUCKET, localUri);
		} catch (UpYunException e) {
			e.printStackTrace();
			// null marks a failure to onPostExecute.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		LogUtils.logDebug(tag, "图片上传：" + localUri + " -> " + result);
		if (result == null) {
			ToastUtils.showToast("图片上传失败");
			return;
		}
		MessageInfo mi = new MessageInfo();
		// type and timeLong are numeric strings here; text that is not a number throws
		// NumberFormatException on the main thread.
		mi.type = Integer.parseInt(type);
		mi.timeLong = Long.parseLong(timeLong);
		mi.localUri = localUri;
		// The uploader's returned string becomes the message body that the listener sends and
		// saves.
		mi.message = result;
		mi.messageNickname = nickname;
		mi.deviceId = deviceId;
		// Without a listener, the upload still happens but no message is produced.
		if (listener != null) {
			listener.onMessage(mi);
		}
	}
}
