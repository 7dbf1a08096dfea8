/*
 * Fetches a web page in the background with a desktop-browser User-Agent, decoding it in the
 * charset given as the second parameter, and returns the page text line by line. While reading, it
 * pulls the __VIEWSTATE and __EVENTVALIDATION hidden-field values out of any line that contains
 * them. It stores those values in static fields of WeiZhangUtils, where other code can read them.
 * Failures come back as result strings rather than as exceptions.
 */
package com.quadevik.weizhang;

import android.os.AsyncTask;

import com.quadevik.common.log.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetWebCode {
	
	/**
	 * Asynchronous task, get web source code
	 * 
	 */
	private class GetWebData extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			
			String result = "";
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httppost = new HttpGet(params[0]);
				
				LogUtils.logVerbose("访问页面的地址", "params[0]===" + params[0]);
				httppost.setHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.72 Safari/537.36");
				
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				
				InputStream is = entity.getContent();

				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(
							is, params[1]));
					StringBuilder sb = new StringBuilder();
					String line = "";
					String ssrr = "id=\"__VIEWSTATE\" value=\"";
					String cc = "id=\"__EVENTVALIDATION\" value=\"";
					
					while (((line = reader.readLine()) != null)) {
						
						// indexOf returns -1 when a marker is absent, so sa and sd equal the
						// marker length minus one exactly in that case; the checks below rely on
						// this to detect a match.
						int sa = line.indexOf(ssrr) + ssrr.length();
						int sd = line.indexOf(cc) + cc.length();
						
						if(sd != cc.length() - 1 ){
							// The value runs from just after the marker to four characters before
							// the line end, dropping the line's last four characters.
							WeiZhangUtils.mEventvalidation = line.substring(sd,line.length() - 4);
							LogUtils.logDebug("yyyy : ", WeiZhangUtils.mEventvalidation.substring(WeiZhangUtils.mEventvalidation.length()-4, WeiZhangUtils.mEventvalidation.length()));
							LogUtils.logDebug("yyyy : ", "mEventvalidation=" + WeiZhangUtils.mEventvalidation);
						}
						
						if(sa != ssrr.length() - 1 ){
							WeiZhangUtils.mViewState = line.substring(sa, line.length() - 4);
							LogUtils.logDebug("yyyy : ", WeiZhangUtils.mViewState.substring(WeiZhangUtils.mViewState.length()-4, WeiZhangUtils.mViewState.length()));
							LogUtils.logDebug("yyyy : ", "mViewState=" + WeiZhangUtils.mViewState);
						}
						
						line = line + "\n";
						sb.append(line);
						
					}
					
					result = sb.toString();
					
				} catch (Exception e) {
					// A read error replaces any partial text with a fixed message, though the
					// WeiZhangUtils fields may already have been updated.
					result = "Fail to convert net stream!";
				} finally {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
				
			} catch (Exception e) {
				// Connection failures return a message with the exception text appended.
				result = "Fail to establish http connection!" + e.toString();
			}
			return result;
		}

		protected void onPostExecute(String Result) {
			super.onPostExecute(Result);
			LogUtils.logVerbose("RESULT", Result);
		}
	}
}
