/*
 * Sends the caller's parameter map to a payment-service endpoint, then reports the JSON reply's
 * code and, when present, a key from its data object. The constructor starts the request
 * immediately: it calls addParams, then getNetworkDataAT, which builds the URL and starts a
 * MyBaseNewJieKouAsyncTask. Its result callback calls resultCode for each parsed reply and then
 * myResultKey if data exists, independent of the code.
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
 * 功能：我是钱包-安全设置-修改密码-验证修改支付密码验证码
 * 前提：无
 * 传参：key=value
 * 返回：json数据
 * 备注：无
*/
public abstract class GetYanZhengXiuGaiMiMaYanZhengMaAT  extends MyBaseGetNetworkDataAT
{
	public GetYanZhengXiuGaiMiMaYanZhengMaAT(Context context,
			Map<String, Object> map)
	{
		super(context, map);
		
		// The request is started from the constructor, so no further call is needed after
		// construction.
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
												new StringBuilder(String.valueOf(MyNewServletUtils.DataAddressZhiFu)).append(MyNewServletUtils.Paycheck_Verificationcode_Update).toString(), mParasMap, true)
		{
			@Override
			protected void result(String resutl)
			{
				// If the reply is empty, only the toast and myDataToDbException happen.
				if(MyString.isEmptyServerData(resutl))
				{
					ToastUtils.showToastResId(R.string.NetWorkException);
					GetYanZhengXiuGaiMiMaYanZhengMaAT.this.myDataToDbException();
				}else
				{
					// Without a code field the reply reports -1; for example, {"data":{"key":"a"}}
					// gives resultCode(-1) and then myResultKey("a").
					int iCodeType=-1;
					try
					{
						JSONObject myJsonResult = new JSONObject(resutl);
						if(myJsonResult.has("code"))
						{
							iCodeType=myJsonResult.getInt("code");
						}
						GetYanZhengXiuGaiMiMaYanZhengMaAT.this.resultCode(iCodeType);
						// Reading data does not depend on the code, so a non-zero code can still
						// be followed by a key callback.
						if(myJsonResult.has("data"))
						{
							JSONObject myJsonData=myJsonResult.getJSONObject("data");
							// Starts empty so that a data object lacking key still produces
							// myResultKey("").
							String key="";
							if(myJsonData.has("key"))
							{
								key=myJsonData.getString("key");
							}
							myResultKey(key);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Parse failures land here, including a data value that is not an object,
						// which fails after resultCode has been called.
						GetYanZhengXiuGaiMiMaYanZhengMaAT.this.myDataToDbException();
					}
				}
			}
		};
		myBaseNewJieKouAsyncTask.execute("");
	}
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
