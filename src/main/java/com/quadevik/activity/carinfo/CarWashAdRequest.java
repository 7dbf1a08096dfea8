/*
 * Posts a car's details as form fields: params[0] is the URL, then [1] plate, [2] car picture, [3]
 * licence picture, [4] carId, [5] type and [6] brand, added to the common RequestParams2 fields.
 * The overrides serve HttpAsyncTask: tag, progress dialog, post construction, and onResult handing
 * the response text to the listener. params must hold seven entries, and the listener must be set
 * before a result arrives.
 */
package com.quadevik.activity.carinfo;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 获取洗车点广告的后台接口
 */
public class CarWashAdRequest extends HttpAsyncTask{

	//提供数据回调的接口
	private ResultCallback listener = null;
	private String tag = "GetXiCheDianGuangGaoAT";
	private Context context = null;
	private String[]params = null;

	public CarWashAdRequest(Context context, String... params) {
		super(context, params);
		this.context = context;
		this.params = params;
	}

	public void setTag(String tag){
		this.tag = tag;
	}

	@Override
	protected String getTag() {
		return tag;
	}

	/**结果回调获取接口*/
	public void setListener(ResultCallback listener){
		this.listener = listener;
	}

	@Override
	protected ProgressDialog createProgressDialog() {
		return new ProgressDialog(context);
	}

	@Override
	protected HttpPost createPost() {
		// params[0] is read outside the try, so an empty array throws from createPost itself.
		HttpPost httpPost =new HttpPost(params[0]);
		try {
			List<NameValuePair> paramsa = new RequestParams2().buildRequestParams();
			/**添加的自定义参数信息*/
			paramsa.add(new BasicNameValuePair("licensePlate", URLEncoder.encode(params[1])));
			// The picture fields and carId are encoded once, by the form entity only.
			paramsa.add(new BasicNameValuePair("carPic", params[2]));
			paramsa.add(new BasicNameValuePair("driverCardPic", params[3]));
			paramsa.add(new BasicNameValuePair("carId", params[4]));
			paramsa.add(new BasicNameValuePair("carType", URLEncoder.encode(params[5])));
			paramsa.add(new BasicNameValuePair("carBrand", URLEncoder.encode(params[6])));
			LogUtils.logDebug(tag,"paramsa = "+paramsa+";");
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa,HTTP.UTF_8));
		} catch (Exception e) {
			// A missing index or an encoding error is only printed; the post is still returned,
			// possibly without an entity.
			e.printStackTrace();
		}
		LogUtils.logDebug(tag,"HttpPost = "+httpPost.getURI()+";");
		return httpPost;
	}

	@Override
	protected void onResult(String result) {
		// listener must already be set through setListener, or this call throws.
		listener.onResult(result);
	}
}
