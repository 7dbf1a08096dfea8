/*
 * Network request that reports a call to the server. Constructing a subclass runs addParams and
 * then getNetworkDataAT, so the request starts at once and the object need not be kept. The
 * reply's JSON code is handed to resultCode, which the subclass supplies.
 */
package com.quadevik.DaDianHua;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetCallPhoneAT extends MyBaseGetNetworkDataAT {

	@Override
	protected void addParams() {}
	
/****有参数传入****/	
	public GetCallPhoneAT(Context context, Map<String, Object> parasMap) {
		super(context, parasMap);
		addParams();
		getNetworkDataAT();
	}

	
/***********联网处理***********/
	@Override
	protected void getNetworkDataAT() {
		// With no network, or with an empty reply, resultCode is never called.
		if(NetWorkUtil.isNetworkAvailable(mContext)){
			new MyBaseNewJieKouAsyncTask(mContext) 
			{
				@Override
				protected void result(String result) {
					if(!MyString.isEmptyServerData(result)){
						// Stays -1 when the reply is not valid JSON or has no code field, so
						// resultCode receives -1.
						int returncode = -1;
						
						try {
							JSONObject object = new JSONObject(result);
							if(object.has("code")){
								returncode = object.getInt("code");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						//传入当前代码
						GetCallPhoneAT.this.resultCode(returncode);
					}
				}

/*查询方法*/
				@Override
				protected void setParamsa(String url, Map<String, Object> params) {
					// Both arguments are ignored; the request always goes to the fixed
					// temp-transaction address with the map given to the constructor.
					super.setParamsa(MyNewServletUtils.DataAddress+MyNewServletUtils.Temptransaction_Addtemptransaction, GetCallPhoneAT.this.mParasMap);
				}
			}.execute("");
		}
	}
	
/***********此处不需要的***********/	
	@Override
	protected boolean upNewDataDB(String result) {
		return false;
	}
}
