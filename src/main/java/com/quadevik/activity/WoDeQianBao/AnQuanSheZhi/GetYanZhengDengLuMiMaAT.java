/*
 * Posts the caller's parameter map to a payment-service endpoint and passes only the reply's code
 * on. The constructor starts the request right away by calling addParams and then
 * getNetworkDataAT. The anonymous task's result callback turns an empty reply into a toast plus
 * myDataToDbException, and a parsed reply into resultCode.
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
 * 功能：我是钱包-安全设置-验证登陆密码-接口
 * 前提：无
 * 传参：key=value
 * 返回：json数据
 * 备注：无
*/
public abstract class GetYanZhengDengLuMiMaAT extends MyBaseGetNetworkDataAT
{
	public GetYanZhengDengLuMiMaAT(Context context,
			Map<String, Object> map)
	{
		super(context, map);
		
		// getNetworkDataAT reads mParasMap, so addParams must run first. It adds nothing here.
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
												new StringBuilder(String.valueOf(MyNewServletUtils.DataAddressZhiFu)).append(MyNewServletUtils.Paycheck_Password).toString(), mParasMap, true)
		{
			@Override
			protected void result(String resutl)
			{
				// An empty reply skips resultCode entirely; subclasses learn of it only through
				// myDataToDbException.
				if(MyString.isEmptyServerData(resutl))
				{
					ToastUtils.showToastResId(R.string.NetWorkException);
					GetYanZhengDengLuMiMaAT.this.myDataToDbException();
				}else
				{
					// Default used when the reply has no code field: {"msg":"x"} gives
					// resultCode(-1).
					int iCodeType=-1;
					try
					{
						JSONObject myJsonResult = new JSONObject(resutl);
						if(myJsonResult.has("code"))
						{
							iCodeType=myJsonResult.getInt("code");
						}
						// Every non-empty reply that parses as a JSON object with a readable code
						// reaches this call; nothing else is read from the reply.
						GetYanZhengDengLuMiMaAT.this.resultCode(iCodeType);
					} catch (JSONException e) {
						e.printStackTrace();
						GetYanZhengDengLuMiMaAT.this.myDataToDbException();
					}
				}
			}
		};
		myBaseNewJieKouAsyncTask.execute("");
	}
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
