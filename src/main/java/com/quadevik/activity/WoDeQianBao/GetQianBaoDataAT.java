/*
 * Abstract task that fetches wallet data as soon as it is built: the constructor calls addParams,
 * which does nothing here, then getNetworkDataAT, which posts mParasMap to the wallet-info
 * address. With code 0 it reads balance and hasPayPassword into a MyQianBaoInfo and stamps it with
 * the last stored user's id. It then saves the object through MyQianBaoSP and passes it to the
 * subclass's reInfo. Empty server data shows a network-error toast, any other code shows a toast
 * with that code, and a parse error is only printed.
 */
package com.quadevik.activity.WoDeQianBao;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MySharePreferences.MyQianBaoInfo;
import com.quadevik.DBUtil.MySharePreferences.MyQianBaoSP;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Map;

import org.json.JSONObject;

public abstract class GetQianBaoDataAT extends MyBaseGetNetworkDataAT{
	public GetQianBaoDataAT(Context context,Map<String,Object> map) {
		super(context,map);
		addParams();
		getNetworkDataAT();
	}
	@Override
	protected void resultCode(int code) {
		
	}
	@Override
	protected boolean upNewDataDB(String result) {return false;}
	@Override
	protected void myDataToDbException() {}
	@Override
	protected void myDataToDbOK(String... args) {}
	protected abstract void reInfo(MyQianBaoInfo mMyQianBaoInfo);
	@Override
	protected void addParams() {}
	@Override
	protected void getNetworkDataAT() {
		String url = MyNewServletUtils.DataAddressZhiFu+MyNewServletUtils.MyWallet_Info;
		new MyBaseNewJieKouAsyncTask(mContext,url,mParasMap,false) {
			@Override
			protected void result(String result) {
				if(MyString.isEmptyServerData(result))
				{
					ToastUtils.showToastResId(R.string.NetWorkException);
				}
				else{
					try {
					JSONObject myJsonResult = new JSONObject(result);
					JSONObject myJsonData = null;
					if(myJsonResult.has("data"))
					{
						myJsonData = myJsonResult.getJSONObject("data");
					}
					// Stays -1 when the reply has no "code", so the default branch shows -1.
					int code = -1;
					if(myJsonResult.has("code"))
					{
						code = myJsonResult.getInt("code");
					}
					switch (code) {
						case 0:
							MyQianBaoInfo myQianBaoInfo = new MyQianBaoInfo();
							// Both fields are optional; a missing one leaves the info object's
							// default value.
							if(myJsonData.has("balance"))
							{
								myQianBaoInfo.setQianBaoYuE(myJsonData.getDouble("balance"));
							}
							if(myJsonData.has("hasPayPassword"))
							{
								// Only the string "1" maps to 1. "0", "true" or any other value
								// maps to 0, and a JSON number 1 also reads as "1".
								myQianBaoInfo.setPayPassWordStatus("1".equals(myJsonData.getString("hasPayPassword"))?1:0);
							}
							MyUserDbInfo myUserDbInfo = new MyUserDbInfo(GetQianBaoDataAT.this.mContext);
							// myGetUserInfoLast has to run before mStrUserId is read.
							myUserDbInfo.myGetUserInfoLast();
							myQianBaoInfo.setUserId(myUserDbInfo.mStrUserId);
							MyQianBaoSP myQianBaoSP = new MyQianBaoSP(GetQianBaoDataAT.this.mContext);
							// Saved before reInfo runs, so a subclass that reads the stored values
							// sees the new data.
							myQianBaoSP.upDataMyQianBaoInfo(myQianBaoInfo);
							reInfo(myQianBaoInfo);
							break;

						default:
							ToastUtils.showToast("错误吗："+code+";");
							break;
					}
					} catch (Exception e) {
					// Parse failures skip both the toast and reInfo.
					e.printStackTrace();
					}
				}
			}
		}.execute("");
	}
}
