/*
 * Posts a new car for a user. The car fields from params are packed into one JSON object sent as
 * the "car" form field, next to "version" and the common fields that RequestParams2 builds from
 * the user id and params[16]. params needs 17 entries: [0] URL, [1] version, [2] user id, [3]–[9]
 * car details and icons, [10] the charset used to encode text fields, [11]–[15] dates and the
 * maintenance interval. The response is logged and passed to the listener, which must be set
 * first.
 */
package com.quadevik.activity.carinfo;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;
import com.quadevik.request.RequestParams2;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * 扩建我的车辆添加模块
 */
public class MyCarAddRequest extends HttpAsyncTask{

	//提供数据回调的接口
	private ResultCallback listener = null;
	/**
	 * Prefixed to each log message here, after the tag.
	 */
	private String logPrefix = "MyAddCarInfoAT_";
	private String tag = "MyAddCarInfoAT";
	private Context context = null;
	private String[]params = null;

	public MyCarAddRequest(Context context, String... params) {
		super(context, params);
		this.context = context;
		this.params = params;
	}

	/**结果回调获取接口*/
	public void setListener(ResultCallback listener){
		this.listener = listener;
	}

	protected void setTag(String tag){
		this.tag = tag;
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
		// Only params[0] is read outside the try; every other index error is caught below.
		HttpPost httpPost =new HttpPost(params[0]);
		try {
			JSONObject carUserInfo = new JSONObject();
			carUserInfo.put("userId", params[2]);
			// params[10] names the charset; an unsupported name makes encode throw, the catch
			// below swallows it, and the post goes out without a body.
			carUserInfo.put("carBrand", URLEncoder.encode(params[3],params[10]));
			carUserInfo.put("carType", URLEncoder.encode(params[4],params[10]));
			// The encoded text sits inside the JSON, and the form entity encodes the whole JSON
			// again, so a space becomes "+" here and "%2B" on the wire.
			carUserInfo.put("carLicense", URLEncoder.encode(params[5],params[10]));
			carUserInfo.put("carVin", URLEncoder.encode(params[6],params[10]));
			carUserInfo.put("engineId", URLEncoder.encode(params[7],params[10]));
			// The icon fields and the dates below go into the JSON unencoded.
			carUserInfo.put("carBrandIcon", params[8]);
			carUserInfo.put("carTypeIcon", params[9]);
			carUserInfo.put("lastInspcDate", params[11]);//最后年检时间
			carUserInfo.put("lastInsureDate", params[12]);//最后一次保险时间
			carUserInfo.put("lastMaintainDate", params[13]);//最后一次保养时间
			carUserInfo.put("intervalMonth", params[14]);//保养周期
			carUserInfo.put("carCreateDate", params[15]);//车牌日期
			// This RequestParams2 comes from com.quadevik.request, not the common.config one the
			// other requests use, and takes the user id and params[16].
			List<NameValuePair> paramsa = new RequestParams2(context).buildParams(params[2], params[16]);
			paramsa.add(new BasicNameValuePair("version",params[1]));
			paramsa.add(new BasicNameValuePair("car",carUserInfo.toString()));
			httpPost.setEntity(new UrlEncodedFormEntity(paramsa,HTTP.UTF_8));
			// Logged only after the entity is set, so an exception above skips this line.
			LogUtils.logDebug(tag,logPrefix+"Paramsa = "+paramsa.toString()+";");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(tag,logPrefix+"HttpPost = "+httpPost.getURI()+";");
		return httpPost;
	}

	@Override
	protected void onResult(String result) {
		LogUtils.logDebug(tag,logPrefix+"result = "+result+";");
		// listener must have been set through setListener, or this call throws after the log line.
		listener.onResult(result);
	}
}
