/*
 * Sends the caller's parameter map to a payment-service endpoint and reports the reply's code,
 * then any id, through abstract and base-class hooks. The constructor triggers the request at once
 * by calling addParams and then getNetworkDataAT. getNetworkDataAT builds the URL from the payment
 * base address plus the endpoint path and starts a MyBaseNewJieKouAsyncTask. Its result callback
 * parses the JSON: empty replies go to myDataToDbException, parsed ones go to resultCode, and code
 * 0 with a data.id also goes to myResultId.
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
	 * 功能：我是钱包-安全设置-设置or找回-获取验证码
	 * 前提：无
	 * 传参：key=value
	 * 返回：json数据
*/
public abstract class GetHuoQuZhaoHuiOrSheZhiYanZhengMaAT extends MyBaseGetNetworkDataAT
{
	public GetHuoQuZhaoHuiOrSheZhiYanZhengMaAT(Context context,
			Map<String, Object> map)
	{
		super(context, map);
		
		// The order matters: parameters would have to be in mParasMap before getNetworkDataAT
		// reads it. This class adds none.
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
												new StringBuilder(String.valueOf(MyNewServletUtils.DataAddressZhiFu)).append(MyNewServletUtils.Paycheck_Verificationcode_Setorfind_get).toString(), mParasMap, true)
		{
			@Override
			protected void result(String resutl)
			{
				long id=1;
				// If the reply counts as empty, the user sees the network-error toast and the
				// failure hook runs instead of resultCode.
				if(MyString.isEmptyServerData(resutl))
				{
					ToastUtils.showToastResId(R.string.NetWorkException);
					GetHuoQuZhaoHuiOrSheZhiYanZhengMaAT.this.myDataToDbException();
				}else
				{
					// A reply without a code field is reported as -1, so subclasses can treat it
					// as a failure code.
					int iCodeType=-1;
					try
					{
						JSONObject myJsonResult = new JSONObject(resutl);
						if(myJsonResult.has("code"))
						{
							iCodeType=myJsonResult.getInt("code");
						}
						GetHuoQuZhaoHuiOrSheZhiYanZhengMaAT.this.resultCode(iCodeType);
						// A trace: {"code":0,"data":{"id":7}} gives resultCode(0) then
						// myResultId(7). {"code":0,"data":{}} gives resultCode(0) and no id
						// callback.
						if(iCodeType==0)
						{
							if(myJsonResult.has("data"))
							{
								JSONObject myJsondata=myJsonResult.getJSONObject("data");
								if(myJsondata.has("id"))
								{
									id=myJsondata.getLong("id");
									myResultId(id);
								}
							}
						}
					} catch (JSONException e) {
						// If data is present but not an object, the exception arrives after
						// resultCode, and myDataToDbException follows it.
						e.printStackTrace();
						GetHuoQuZhaoHuiOrSheZhiYanZhengMaAT.this.myDataToDbException();
					}
				}
			}
		};
		myBaseNewJieKouAsyncTask.execute("");
	}
	/**
	 * Subclasses receive the id read from data only when the code is 0.
	 */
	protected abstract void myResultId(long id);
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
