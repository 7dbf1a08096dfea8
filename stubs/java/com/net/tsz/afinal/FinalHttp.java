/*
 * Stand-in for the afinal library's FinalHttp (com.net.tsz.afinal), which no registry serves. Does real HTTP
 * through Apache httpclient (DefaultHttpClient, as the app's own code does) on a background thread and reports to the AjaxCallBack on the main thread: the body
 * as a String on a 2xx answer, otherwise onFailure. POST sends the fields as a UTF-8 form; GET as the query.
 */
package com.net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import com.net.tsz.afinal.http.AjaxCallBack;
import com.net.tsz.afinal.http.AjaxParams;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int timeout = 10 * 1000;

	/** Connect and read timeout, in milliseconds. */
	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		String query = params == null ? "" : params.toString();
		send(new HttpGet(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query), callBack);
	}

	/** A GET to the Baidu web API; sent as any other GET. */
	public <T> void getBaiDu(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		get(url, params, callBack);
	}

	public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		HttpPost post = new HttpPost(url);
		if (params != null) {
			post.setEntity(new UrlEncodedFormEntity(params.pairs(), Consts.UTF_8));
		}
		send(post, callBack);
	}

	private <T> void send(final HttpRequestBase request, final AjaxCallBack<T> callBack) {
		if (callBack != null) {
			callBack.onStart();
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				BasicHttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
				HttpConnectionParams.setSoTimeout(httpParams, timeout);
				DefaultHttpClient client = new DefaultHttpClient(httpParams);
				try {
					HttpResponse response = client.execute(request);
					int status = response.getStatusLine().getStatusCode();
					String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
					if (status >= 200 && status < 300) {
						succeed(callBack, body);
					} else {
						fail(callBack, new Exception(response.getStatusLine().toString()), status, body);
					}
				} catch (Exception e) {
					fail(callBack, e, 0, String.valueOf(e.getMessage()));
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private <T> void succeed(final AjaxCallBack<T> callBack, final String body) {
		if (callBack == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				long length = body.getBytes().length;
				callBack.onLoading(length, length);
				callBack.onSuccess((T) body);
			}
		});
	}

	private <T> void fail(final AjaxCallBack<T> callBack, final Throwable error, final int status, final String message) {
		if (callBack == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(error, status, message);
			}
		});
	}
}
