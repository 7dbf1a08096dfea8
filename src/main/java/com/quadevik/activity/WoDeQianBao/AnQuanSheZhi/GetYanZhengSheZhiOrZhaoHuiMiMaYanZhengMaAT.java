/*
 * Sends the caller's parameter map to a payment-service endpoint and reports the reply's code and
 * any data.key. Creating the object starts the request through the constructor's calls to
 * addParams and then getNetworkDataAT. Each parsed reply goes first to resultCode, then to
 * myResultKey when a data object exists. That key callback does not depend on the code value, so
 * subclasses must check the code themselves.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 功能：我是钱包-安全设置-设置密码/找回密码-验证验证码
 * 前提：无
 * 传参：key=value
 * 返回：json数据
 * 备注：无
*/
public abstract class GetYanZhengSheZhiOrZhaoHuiMiMaYanZhengMaAT extends MyBaseGetNetworkDataAT
{
	public GetYanZhengSheZhiOrZhaoHuiMiMaYanZhengMaAT(Context context,
			Map<String, Object> map)
	{
		super(context, map);
		
		// Parameters would need to be in mParasMap before the request is built; addParams adds
		// none here.
		addParams();
		getNetworkDataAT();
	}
	@Override
	protected void addParams()
	{
	}
	@Override
	protected void getNetworkDataAT()
	{
		MyBaseNewJieKouAsyncTask myBaseNewJieKouAsyncTask=new MyBaseNewJieKouAsyncTask(mContext,
												new StringBuilder(String.valueOf(MyNewServletUtils.DataAddressZhiFu)).append(MyNewServletUtils.Paycheck_Verificationcode_Setorfind).toString(), mParasMap, true)
		{
			@Override
			protected void result(String resutl)
			{
				// An empty reply shows the network-error toast and calls myDataToDbException;
				// neither resultCode nor myResultKey runs.
				if(MyString.isEmptyServerData(resutl))
				{
					ToastUtils.showToastResId(R.string.NetWorkException);
					GetYanZhengSheZhiOrZhaoHuiMiMaYanZhengMaAT.this.myDataToDbException();
				}else
				{
					int iCodeType=-1;
					try
					{
						JSONObject myJsonResult = new JSONObject(resutl);
						if(myJsonResult.has("code"))
						{
							iCodeType=myJsonResult.getInt("code");
						}
						GetYanZhengSheZhiOrZhaoHuiMiMaYanZhengMaAT.this.resultCode(iCodeType);
						// Not gated on code 0: {"code":5,"data":{"key":"k"}} gives resultCode(5)
						// then myResultKey("k").
						if(myJsonResult.has("data"))
						{
							JSONObject myJsonData=myJsonResult.getJSONObject("data");
							// A data object without key yields myResultKey(""), so an empty string
							// means the field was missing.
							String key="";
							if(myJsonData.has("key"))
							{
								key=myJsonData.getString("key");
							}
							myResultKey(key);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A data value that is not an object throws after resultCode, so both
						// resultCode and this failure hook run for that reply.
						GetYanZhengSheZhiOrZhaoHuiMiMaYanZhengMaAT.this.myDataToDbException();
					}
				}
			}
		};
		myBaseNewJieKouAsyncTask.execute("");
	}
	/**
	 * Called once per reply that has a data object, whatever the code.
	 */
	protected abstract void myResultKey(String key);
	@Override
	protected void myDataToDbOK(String... mStrings)
	{
	}
	@Override
	protected boolean upNewDataDB(String nowTs)
	{
		return false;
	}
}
