/*
 * Likes or unlikes one weibo post. The overrides give HttpAsyncTask a log tag, no progress dialog,
 * and a form POST to the zan comment path. That POST carries the shared request parameters plus
 * weiboId. onResult passes the reply text to the callback when one is set.
 */
package com.quadevik.net2;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 赞/取消赞这条动态(/weibo/comment/zan,回复含最新的赞数cntZan),结果交给回调。创建即发出请求
 */
public class WeiboBinder extends HttpAsyncTask {

	private static final String TAG = "WeiboBinder";

	private final String weiboId;
	private final ResultCallback callback;

	public WeiboBinder(Context context, String weiboId, ResultCallback callback) {
		super(context, weiboId);
		this.weiboId = weiboId;
		this.callback = callback;
		// The fields are assigned before execute, so createPost and onResult see weiboId and
		// callback; the empty string is the task's only parameter.
		execute("");
	}

	@Override
	protected String getTag() {
		return TAG;
	}

	@Override
	protected ProgressDialog createProgressDialog() {
		return null;
	}

	@Override
	protected HttpPost createPost() {
		HttpPost post = new HttpPost(UrlConfig.mobileUrl + UrlConfig.zanWeiboCommentPath);
		// If building the form entity throws, the exception is only printed and the POST is still
		// returned without a body.
		try {
			List<NameValuePair> pairs = new RequestParams2().buildRequestParams();
			pairs.add(new BasicNameValuePair("weiboId", weiboId));
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(TAG, "HttpPost = " + post.getURI() + ";");
		return post;
	}

	@Override
	protected void onResult(String result) {
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
