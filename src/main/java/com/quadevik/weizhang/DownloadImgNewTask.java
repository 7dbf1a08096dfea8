/*
 * Downloads an image with an HTTP GET on a background thread, decodes it into a bitmap and shows
 * it in whichever view the constructor received. While fetching, it takes the HTTP client's cookie
 * store and hands it to CookieUtil. Because CookieUtil keeps the store in a static field, those
 * cookies can then be read from any CookieUtil instance. The body bytes are buffered in memory and
 * a progress fraction is published after each chunk. On the UI thread a failed download shows a
 * toast instead of an image.
 */
package com.quadevik.weizhang;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载图片并保存Cookie
 *
 */
public class DownloadImgNewTask extends AsyncTask<String, Float, Bitmap> {

	private final static String TAG = "DownloadImgTask";
	
	private Context mContext = null;
	private ImageView iv;
	private PorterDuffView pdView;
	private CookieUtil mCookieUtil = new CookieUtil();
	
	public DownloadImgNewTask(Context context, ImageView mImageView) {
		this.mContext = context;
		this.iv = mImageView;
	}
	
	/**
	 * Only one of iv and pdView is set per task; onPostExecute checks pdView first.
	 */
	public DownloadImgNewTask(Context context, PorterDuffView viewById) {
		this.mContext = context;
		this.pdView = viewById;
	}

	protected void onPreExecute() {
		LogUtils.logInfo(TAG, "onPreExecute");
	}

	/**
	 * params[0] is the image URL; no other parameter is read.
	 */
	protected Bitmap doInBackground(String... params) {
		LogUtils.logInfo(TAG, "doInBackground:" + params[0]);
		
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(params[0]);
		Bitmap bit = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		try {
			HttpResponse response = httpClient.execute(httpGet);
			printHttpResponse(response);
			
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			LogUtils.logInfo(TAG, "content length=" + length);
			
			is = entity.getContent();

			// 得到Cookie
			CookieStore localCookies = ((AbstractHttpClient) httpClient).getCookieStore();
			((AbstractHttpClient) httpClient).setCookieStore(localCookies);
			localCookies.getCookies();
			response.getAllHeaders();
			
			// The store is handed over before the body is read, so the cookies are kept even if
			// reading or decoding later fails.
			mCookieUtil.setmCookie(localCookies);
			
			if (is != null) {
				baos = new ByteArrayOutputStream();
				byte[] buf = new byte[128];
				int ch = -1;
				int count = 0;
				while ((ch = is.read(buf)) != -1) {
					baos.write(buf, 0, ch);
					count += ch;
					// Fraction of the bytes read so far over the declared length; for example, 256
					// of 1024 bytes gives 0.25. When the server sends no length, getContentLength
					// returns -1 and the value is negative.
					publishProgress((float)count / length);
				}
				
				LogUtils.logInfo(TAG, "count=" + count + " length=" + length);
				
				byte[] arr = baos.toByteArray();
				// Returns null when the bytes are not a decodable image, which onPostExecute
				// treats the same way as a failed download.
				bit = BitmapFactory.decodeByteArray(arr, 0, arr.length);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Shutting down releases the client's connections, while the cookie store object
			// already passed to CookieUtil stays referenced there.
			httpClient.getConnectionManager().shutdown();
		}
		return bit;
	}

	protected void onProgressUpdate(Float... values) {

	}

	protected void onPostExecute(Bitmap result) {
		LogUtils.logInfo(TAG, "onPostExecute");
		
		// Null covers protocol errors, I/O errors, an absent body and undecodable data alike.
		if(result == null){
			ToastUtils.showToast("该城市查询服务正在维护，请稍后重试！");
		}else{
			if(pdView != null){
				pdView.setPorterDuffMode(false);
				pdView.setLoading(false);
				pdView.setImageBitmap(result);
			}else{
				iv.setImageBitmap(result);
			}
		}
	}

	/**
	 * 打印响应头信息
	 */
	private void printHttpResponse(HttpResponse response) {
		Header[] allHeaders = response.getAllHeaders();
		for (int i = 0; i < allHeaders.length; ++i) {
			Header header = allHeaders[i];
			LogUtils.logInfo(TAG, "name[" + header.getName() + "]value[" + header.getValue() + "]");
		}
		
		LogUtils.logInfo(TAG, "" + response.getParams());
		LogUtils.logInfo(TAG, "" + response.getLocale());
	}

	@Override
	protected void onCancelled() {
		LogUtils.logInfo(TAG, "DownloadImgTask cancel...");
		super.onCancelled();
	}
	
}
