/*
 * Sends the phone-reset request as soon as the object is constructed, using a request task bound
 * to one fixed endpoint. The server reply is reduced to one outcome: a JSON "code" of 0 reports
 * success through myDataToDbOK(""), and every other case reports failure through
 * myDataToDbException. Subclasses receive the raw code through resultCode whenever the reply
 * parses.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetResetPhoneAT extends MyBaseGetNetworkDataAT
{
	/**
	 * The order matters here: super stores the context and map, addParams runs, and then the
	 * request is started from inside the constructor.
	 */
	public GetResetPhoneAT(Context mContext,Map<String,Object> mParasMap)
	{
		super(mContext, mParasMap);
		addParams();
		getNetworkDataAT();
	}
	@Override
	protected boolean upNewDataDB(String result)
	{
		return false;
	}

	@Override
	protected void addParams()
	{
		
	}
	
	@Override
	protected void getNetworkDataAT()
	{
		new MyBaseNewJieKouAsyncTask(mContext)
		{
			@Override
			protected void setParamsa(String url, Map<String, Object> mParasMap)
			{
				// the request always goes to the reset-phone endpoint with the outer parameters
				super.setParamsa(MyNewServletUtils.DataAddress+MyNewServletUtils.User_Resetphone, GetResetPhoneAT.this.mParasMap);
			}
			@Override
			protected void result(String result)
			{
				// A reply counts as an error if it is empty, cannot be parsed, or has a code other
				// than 0.
				boolean isException;
				if(MyString.isEmptyServerData(result))
				{
					isException = true;
				}else
				{
					try 
					{
						JSONObject jsonObj = new JSONObject(result);
						// A reply without a "code" key keeps -1, so it falls into the default
						// branch and is reported as an error.
						int code = -1;
						if (jsonObj.has("code")) 
						{
							code = jsonObj.getInt("code");
						}
						switch (code)
						{
							case 0:
							{
								isException = false;
							}
							break;
							default:
							{
								isException = true;
							}
							break;
						}
						// Runs for any parsed code, including failures such as -1, and runs before
						// the OK or exception callback. It is skipped for empty replies and JSON
						// errors.
						GetResetPhoneAT.this.resultCode(code);
					} catch (JSONException e) 
					{
						isException = true;
						e.printStackTrace();
					}
				}
				if(isException)
				{
					GetResetPhoneAT.this.myDataToDbException();
				}else
				{
					GetResetPhoneAT.this.myDataToDbOK("");
				}
			}
			
		}.execute("");
	}
}
