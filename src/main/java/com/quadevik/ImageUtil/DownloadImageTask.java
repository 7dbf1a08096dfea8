/*
 * Base AsyncTask that fetches an image over HTTP and decodes it into a Bitmap. Subclasses supply
 * the request (getHp), the log tag (getPAGETAG), an optional progress dialog and the result
 * handler (getBitmap). onPreExecute takes the tag and shows the dialog on the UI thread.
 * doInBackground then downloads the body, logs headers and cookies, and decodes the bytes.
 * onPostExecute closes the dialog and always hands the result, possibly null, to getBitmap.
 */
package com.quadevik.ImageUtil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.quadevik.common.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * 针对图片下载的异步任务
 */
public abstract class DownloadImageTask extends
		AsyncTask<String, Float, Bitmap> {

	private String PAGETAG = "DownloadImgTask";

	// 传入的请求参数
	private String[] mParams = null;

	// 目标ImageView
	private ImageView iv;
	// 下载时显示的进度窗口
	private ProgressDialog mProgressDialog = null;

	protected Activity mActivity = null;
	private Bitmap bitMap = null;

	public DownloadImageTask(ImageView imgView, String... params) {
		this.iv = imgView;
		mParams = params;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		
		LogUtils.logInfo(PAGETAG, "doInBackground:" + params[0]);
        HttpClient httpClient = new DefaultHttpClient();  

        HttpGet httpGet = getHp();

        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            printHttpResponse(httpResponse);
            
            // 获取输入流
            HttpEntity httpEntity = httpResponse.getEntity();
            // getContentLength is -1 when the server sends no length, which makes the progress
            // values published below negative.
            long length = httpEntity.getContentLength();
            LogUtils.logInfo(PAGETAG, "content length=" + length);
            is = httpEntity.getContent();
            // The cookie store is read and set back unchanged; its cookies are only logged.
            CookieStore cook = ((AbstractHttpClient) httpClient)
                    .getCookieStore();
            ((AbstractHttpClient) httpClient).setCookieStore(cook);
            List<Cookie> cookie =cook.getCookies();
            LogUtils.logVerbose(PAGETAG, "cookies=="+ cook.getCookies().toString());
            LogUtils.logVerbose(PAGETAG, "size="+ cookie.size());

            for(int i=0;i<cookie.size();i++){
                LogUtils.logVerbose(PAGETAG, "111cookies=="+ cookie.get(i).getValue()+" "+cookie.get(i).getName());
            }

            if (is != null) {  
                baos = new ByteArrayOutputStream();  
                // The body is read in 128-byte chunks until end of stream and decoded in one step;
                // a 1000-byte body with a known length publishes 8 progress values, ending at 1.0.
                byte[] buf = new byte[128];  
                int ch = -1;  
                int count = 0;  
                while ((ch = is.read(buf)) != -1) {  
                    baos.write(buf, 0, ch);  
                    count += ch; 
                    // 更新进度条
                    publishProgress((count * 1.0f / length));
                }  
                LogUtils.logInfo(PAGETAG, "count=" + count + " length=" + length);
                byte[] data = baos.toByteArray();
                // decodeByteArray yields null for bytes that are not an image, such as an HTML
                // error page, and that null goes on to getBitmap.
                bitMap =  BitmapFactory.decodeByteArray(data, 0, data.length);  
                return bitMap;
            }  
        } catch (ClientProtocolException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }finally{
        	 try {  
                 if (baos != null)  
                     baos.close();  
                 if (is != null)  
                     is.close();  
             } catch (IOException e) {  
                 e.printStackTrace();  
             }  
            // The client is created per task, so shutting its connection manager down after the
            // streams close releases the connection for good.
            httpClient.getConnectionManager().shutdown();
        }
        // Reached only after an exception or a null content stream; bitMap is still null here,
        // since it is set only on the path that returns early.
        return bitMap;
           
	}

	// 已经调用Asyntask 执行返回bitmap
	@Override
	protected void onPostExecute(Bitmap bit) {
		super.onPostExecute(bit);
		// 页面未关闭时关闭进度窗口
		if (!mActivity.isFinishing() && mProgressDialog != null
				&& mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		getBitmap(bit); 
	}

	protected abstract void getBitmap(Bitmap bitMap);

	protected abstract ProgressDialog getProgressDialog();

	protected abstract HttpGet getHp();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// onPreExecute runs on the UI thread before doInBackground, so the subclass tag is in
		// place for every background log line.
		this.PAGETAG = getPAGETAG();
		mProgressDialog = getProgressDialog();
		// The isShowing check keeps an already visible dialog from being set up and shown again.
		// Dismissing the cancelable dialog with back does not stop the task, since no cancel
		// listener is attached.
		if (mProgressDialog != null && !mProgressDialog.isShowing()) {
			mProgressDialog.setMessage("网络连接中，请稍候...");
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
		}
		LogUtils.logInfo(PAGETAG, "onPreExecute");

	}

	/**
	 * Progress values published during the download arrive here and are dropped.
	 */
	@Override
	protected void onProgressUpdate(Float... progress) {

	}

	@Override
	protected void onCancelled() {
		LogUtils.logInfo(PAGETAG, "DownloadImgTask cancel...");
		super.onCancelled();
	}

	protected abstract String getPAGETAG();
	
	
	private void printHttpResponse(HttpResponse httpResponse) {
		Header[] headers = httpResponse.getAllHeaders();
		for (int i = 0; i < headers.length; i++) {
			Header h = headers[i];
			LogUtils.logInfo(PAGETAG, "name[" + h.getName() + "]value[" + h.getValue()
					+ "]");
		}
		HttpParams httpParams = httpResponse.getParams();
		LogUtils.logInfo(PAGETAG, String.valueOf(httpParams));
		LogUtils.logInfo(PAGETAG, String.valueOf(httpResponse.getLocale()));
	}
}
