package com.quadevik.DBUtil.MySharePreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.activity.WoDeQianBao.GetQianBaoDataAT;
import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wallet data kept in the MyQianBaoInfo preferences file, together with the id of the user it was
 * saved for.
 */
public class MyQianBaoSP{

	private SharedPreferences mSharedPreferences = null;
	private Context mContext = null;
	
	
	public MyQianBaoSP(Context ct) {
		this.mContext = ct;
		this.mSharedPreferences = ct.getSharedPreferences(MySPTableName.MyQianBaoInfo,Context.MODE_PRIVATE);
	}
	
	/**
	 * 更新钱包信息
	 * @param myQianBaoInfo
	 */
	public void upDataMyQianBaoInfo(MyQianBaoInfo myQianBaoInfo){
		SharedPreferences.Editor mEditor = this.mSharedPreferences.edit();
		mEditor.putString("YuE", myQianBaoInfo.getQianBaoYuEStr());
		mEditor.putInt("PayPassWordStatus", myQianBaoInfo.getPayPassWordStatus());
		mEditor.putString("UserId", myQianBaoInfo.getUserId());
		mEditor.commit();
		this.myQianBaoInfo = null;
	}
	
	//SP中含有的数据
	private MyQianBaoInfo myQianBaoInfo = null;
	/**
	 * Built once per instance and then cached until the next upDataMyQianBaoInfo through this
	 * object.
	 */
	public MyQianBaoInfo getMyQianBaoInfo(){
		if(this.myQianBaoInfo == null){
			this.myQianBaoInfo = new MyQianBaoInfo();
			
			int mPayPassWordStatus;
			String mUserId = "";
			String savedUserId = "";
			
			//查数据库获取UserId
			//先获取数据库中的该条用户信息
			MyUserDbInfo mMyUserDbInfo = new MyUserDbInfo(mContext);
			mMyUserDbInfo.myGetUserInfoLast();
			
			mUserId = mMyUserDbInfo.mStrUserId;
			savedUserId = mSharedPreferences.getString("UserId", "12345");
			// Saved values are used only when the saved UserId equals the database user id;
			// otherwise a new MyQianBaoInfo with its defaults is returned. With nothing saved, the
			// comparison is against 12345; with no database user, the defaults are kept.
			if(savedUserId.equals(mUserId)){
				// A saved YuE that is not a number makes Double.valueOf throw
				// NumberFormatException.
				myQianBaoInfo.setQianBaoYuE(Double.valueOf(this.mSharedPreferences.getString("YuE", "0").replace(',', '.')));
				mPayPassWordStatus = mSharedPreferences.getInt("PayPassWordStatus", -1);
				myQianBaoInfo.setPayPassWordStatus(mPayPassWordStatus);
				myQianBaoInfo.setUserId(mSharedPreferences.getString("UserId", "12345"));
			}
			mMyUserDbInfo.myHuiShou();
		}
		LogUtils.logDebugFor(this,"MyQianBaoInfo = "+this.myQianBaoInfo.toString());
		return this.myQianBaoInfo;
	}
	
	public void getMyQianBaoInfoFromServer(final MyQianBaoInfoCallBack callBack){
		MyUserDbInfo mMyUserDbInfo = new MyUserDbInfo(mContext);
		mMyUserDbInfo.myGetUserInfoLast();
		
		Map<String, Object> tempMap = new HashMap<String, Object>();
		// The request uses the user id from the database, not the UserId saved in this file.
		tempMap.put("userId", mMyUserDbInfo.mStrUserId);
		new GetQianBaoDataAT(mContext,tempMap) {

			@Override
			protected void reInfo(MyQianBaoInfo myQianBaoInfo) {
				callBack.callBack(myQianBaoInfo);
			}
			
		};
		
		mMyUserDbInfo.myHuiShou();
	}
	
	public interface MyQianBaoInfoCallBack{
		public void callBack(MyQianBaoInfo myQianBaoInfo);
	}
}
