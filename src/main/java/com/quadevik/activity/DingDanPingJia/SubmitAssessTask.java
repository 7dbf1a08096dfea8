/*
 * Sends the assessment and handles its JSON reply; only a code of 0 has an effect, showing a
 * success toast, setting RESULT_OK and finishing the assessment screen.
 */
package com.quadevik.activity.DingDanPingJia;

import android.app.Activity;
import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交评论任务
 * @ com.quadevik.activity.DingDanPingJia
 */

class SubmitAssessTask extends BaseHttpTask 
{
	//全局类
	final DingDanPingJiaActivity activity;
	/**
	 * 构造方法
	 */
	SubmitAssessTask(final DingDanPingJiaActivity activity, final Context context, final String urlPath, final Map<?, ?> jsonObject, final boolean showProgressDialog) 
	{
		super(context, urlPath, jsonObject, showProgressDialog);
		this.activity = activity;
	}

	@Override
	protected void onResult(String result) 
	{			
		LogUtils.logDebugFor(this, "Limitedactivity_Activityassess\u2014\u2014result = " + result + ";");
		// A result that StringUtils2.isNullOrPlaceholder rejects is dropped with no message,
		// leaving the screen open.
		if (!StringUtils2.isNullOrPlaceholder(result))
		{
			try 
			{
				// Defaults to -1 so a reply without a code falls into the silent default branch.
				int resultCode = -1;
				JSONObject resultJSON = new JSONObject(result);
				if (resultJSON.has("code"))
				{
					resultCode = resultJSON.getInt("code");
				}
				switch (resultCode) 
				{
					case 0:
						ToastUtils.showToast("评价成功！");
						this.activity.setResult(Activity.RESULT_OK);
						this.activity.finish();
					break;
					default:
					break;
				}
			}
			catch (JSONException jsonException) 
			{
				// Unparseable JSON is only printed; the user sees nothing and can submit again.
				jsonException.printStackTrace();
			}
		}

	}

}
