/*
 * Sends the caller's parameter map to a payment-service endpoint and turns the JSON reply into
 * callbacks. Creating the object is enough to start the request: the constructor runs addParams,
 * then getNetworkDataAT, which hands the URL and map to a MyBaseNewJieKouAsyncTask whose result
 * callback reports back through the base-class hooks. Any reply that parses reaches resultCode.
 * Only code 0 with a data.id present also reaches the subclass's myResultId.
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
	 * 功能：我是钱包-安全设置-修改密码-获取修改支付密码验证码
	 * 前提：无
	 * 传参：key=value
	 * 返回：json数据
	 * 备注：无
*/
public abstract class GetHuoQuXiuGaiZhiFuMiMaYanZhengMaAT extends MyBaseGetNetworkDataAT
{
	public GetHuoQuXiuGaiZhiFuMiMaYanZhengMaAT(Context context,
			Map<String, Object> map)
	{
		super(context, map);
		
		// addParams runs before the request is built, so anything it put into mParasMap would be
		// sent; here it adds nothing.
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
												new StringBuilder(String.valueOf(MyNewServletUtils.DataAddressZhiFu)).append(MyNewServletUtils.Paycheck_Verificationcode_Update_Get).toString(), mParasMap, true)
		{
			@Override
			protected void result(String resutl)
			{
				long id=0;
				// On an empty reply the network-error toast is shown and myDataToDbException is
				// called; resultCode is not called on this path.
				if(MyString.isEmptyServerData(resutl))
				{
					ToastUtils.showToastResId(R.string.NetWorkException);
					GetHuoQuXiuGaiZhiFuMiMaYanZhengMaAT.this.myDataToDbException();
				}else
				{
					// -1 is the code reported when the reply has no code field; for example,
					// {"data":{}} gives resultCode(-1).
					int iCodeType=-1;
					try
					{
						JSONObject myJsonResult = new JSONObject(resutl);
						if(myJsonResult.has("code"))
						{
							iCodeType=myJsonResult.getInt("code");
						}
						GetHuoQuXiuGaiZhiFuMiMaYanZhengMaAT.this.resultCode(iCodeType);
						// For example, {"code":0,"data":{"id":42}} gives resultCode(0) then
						// myResultId(42), while {"code":2} stops after resultCode(2).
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
						// This is reached for unparsable text, and for a code or data value of the
						// wrong type. In the latter case resultCode has already run, so both hooks
						// fire.
						e.printStackTrace();
						GetHuoQuXiuGaiZhiFuMiMaYanZhengMaAT.this.myDataToDbException();
					}
				}
			}
		};
		myBaseNewJieKouAsyncTask.execute("");
	}
	/**
	 * Called at most once per reply, and only after resultCode(0).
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
