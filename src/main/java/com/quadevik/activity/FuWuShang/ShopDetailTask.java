/*
 * Posts a detail request for one provider and hands the raw reply string to the listener from
 * setListener, which here is DetailResultCallback. The varargs are positional: [0] version, [1]
 * companyId, [2] URL, [3] user id and [4] uuid. The last two go to RequestParams2.buildParams, and
 * version and companyId are appended after them.
 */
package com.quadevik.activity.FuWuShang;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;
import com.quadevik.request.RequestParams2;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

//获取服务商详情
public class ShopDetailTask extends HttpAsyncTask{
	private ResultCallback listener = null;
	private String tag = "FuWuShangActivity";
	private Context context = null;
	private String taskName = "GetFuWuShangXiangQingAT";
	private String[] params = null;
	public ShopDetailTask(Context paramContext, String... paramVarArgs) {
		super(paramContext, paramVarArgs);
		context = paramContext;
		params = paramVarArgs;
	}
	
	public void setListener(ResultCallback paramResultCallback) {
		listener = paramResultCallback;
	}

	public void setTag(String paramString) {
		tag = paramString;
	}
	
	@Override
	protected String getTag() {
		return tag;
	}
	
	@Override
	protected ProgressDialog createProgressDialog() {
		return new ProgressDialog(context);
	}

	@Override
	protected HttpPost createPost() {
		// With fewer than three varargs this index read throws outside the try. A missing [3] or
		// [4] is caught below instead.
		HttpPost localHttpPost = new HttpPost(params[2]);
		try {
			List<NameValuePair> pairs = new RequestParams2(context).buildParams(params[3], params[4]);
	        pairs.add(new BasicNameValuePair("version", params[0]));
	        pairs.add(new BasicNameValuePair("companyId", params[1]));
	        LogUtils.logDebug(tag, taskName+ "mParams = "+params+";");
			localHttpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		} catch (Exception e) {
			LogUtils.logDebug(tag, taskName+ "连接异常;");
			e.printStackTrace();
		}
		LogUtils.logDebug(tag, taskName+ "HttpPost = "+localHttpPost.getURI()+";");
		return localHttpPost;
	}

	@Override
	protected void onResult(String paramString) {
		listener.onResult(paramString);
	}
}
