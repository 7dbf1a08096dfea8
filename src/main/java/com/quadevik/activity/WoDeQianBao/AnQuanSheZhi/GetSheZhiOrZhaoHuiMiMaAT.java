/*
 * Submits the caller's parameter map to a payment-service endpoint and reports only the numeric
 * code of the JSON reply. Constructing the object starts the request, because the constructor
 * calls addParams and then getNetworkDataAT. The task's result callback sends empty replies to
 * myDataToDbException with a toast, and sends parsed replies to resultCode.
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
 * 功能：我是钱包-安全设置-设置密码/找回密码-接口
 * 前提：无
 * 传参：key=value
 * 返回：json数据
 * 备注：无
*/
public abstract class GetSheZhiOrZhaoHuiMiMaAT extends MyBaseGetNetworkDataAT
{
	public GetSheZhiOrZhaoHuiMiMaAT(Context context,
			Map<String, Object> map)
	{
		super(context, map);
		
		// No parameters are added here, so the map passed to the constructor is what mParasMap
		// holds for the request.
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
												new StringBuilder(String.valueOf(MyNewServletUtils.DataAddressZhiFu)).append(MyNewServletUtils.Setting_Paypassword_Setorfind).toString(), mParasMap, true)
		{
			@Override
			protected void result(String resutl)
			{
				// On an empty reply, resultCode never runs and myDataToDbException is the only
				// signal.
				if(MyString.isEmptyServerData(resutl))
				{
					ToastUtils.showToastResId(R.string.NetWorkException);
					GetSheZhiOrZhaoHuiMiMaAT.this.myDataToDbException();
				}else
				{
					// Stays -1 when code is absent; for example, {} gives resultCode(-1).
					int iCodeType=-1;
					try
					{
						JSONObject myJsonResult = new JSONObject(resutl);
						if(myJsonResult.has("code"))
						{
							iCodeType=myJsonResult.getInt("code");
						}
						GetSheZhiOrZhaoHuiMiMaAT.this.resultCode(iCodeType);
					} catch (JSONException e) {
						// Reached when the text is not a JSON object or code cannot be read as an
						// int.
						e.printStackTrace();
						GetSheZhiOrZhaoHuiMiMaAT.this.myDataToDbException();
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
