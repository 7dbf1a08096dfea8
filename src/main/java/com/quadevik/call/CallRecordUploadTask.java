/*
 * HTTP task that posts a call record for its owner and hands the server's numeric code to the
 * owner's onError.
 */
package com.quadevik.call;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
* Description: 通话Record提交任务
*/
class CallRecordUploadTask extends BaseHttpTask {
	
	final BaseCallRecordTask owner;
	
	CallRecordUploadTask(BaseCallRecordTask owner, Context context) {
		super(context);		
		this.owner = owner;
	}

	@Override
	protected void setRequest(String url, Map<String, Object> params) {
		 // Ignores both arguments: the address comes from UrlConfig and the body from the owner's
		 // params.
		 super.setRequest(new StringBuilder().append(UrlConfig.mobileUrl)
	        		.append(UrlConfig.addTempTransactionPath).toString(), owner.params);
	}

	@Override
	protected void onResult(String results) {
		if(!StringUtils2.isNullOrPlaceholder(results))
        {
			JSONObject root;
			// Stays -1 if the JSON lacks code or fails to parse; null or placeholder responses get
			// no callback at all.
			int code = -1;
			try {
				root = new JSONObject(results);
				if (root.has("code"))
				{
					code = root.getInt("code");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			owner.onError(code);
        }
	}

}
