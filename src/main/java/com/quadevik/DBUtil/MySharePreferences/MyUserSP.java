/*
 * Saves and loads MyUserInfo in the users preferences file, one string key per field.
 * getMyUserInfo builds the object once and caches it. upDataMyUserInfo and setOtherLogin commit
 * their changes and drop the cache, so the next read sees them.
 */
package com.quadevik.DBUtil.MySharePreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.common.log.LogUtils;

public class MyUserSP{

	private SharedPreferences mSharedPreferences = null;
	private MyUserInfo mMyUserInfo = null;
	
	public MyUserSP(Context ct) {
		this.mSharedPreferences = ct.getSharedPreferences(MySPTableName.MyUser,Context.MODE_PRIVATE);
	}
	
	public SharedPreferences.Editor getSPEditor(){
		// Changes committed through this raw editor do not clear mMyUserInfo, so getMyUserInfo on
		// this object keeps returning the earlier values until upDataMyUserInfo or setOtherLogin
		// runs.
		return mSharedPreferences.edit();
	}
	
	public void setOtherLogin(){
		SharedPreferences.Editor mEditor = this.mSharedPreferences.edit();
		// Wipes the login fields but keeps userAccount and FirstCarId. The keys now exist with
		// empty values, so a later getMyUserInfo returns userId "" rather than the 12345 used when
		// the key is absent.
		mEditor.putString("PhoneCheck", "0");
		
		/***清除当前用户的登录信息***/
		mEditor.putString("UuId", "");
		mEditor.putString("uuId", "");
		mEditor.putString("userId", "");
		mEditor.putString("userPass", "");
		mEditor.putString("pic_server_url", "");
		mEditor.putString("icon_suffix", "");
		mEditor.commit();
		this.mMyUserInfo = null;
	}
	
	public void upDataMyUserInfo(MyUserInfo myUserInfo){
		// A null argument leaves both the file and the cache untouched.
		if(myUserInfo != null){
			SharedPreferences.Editor mEditor = this.mSharedPreferences.edit();
			mEditor.putString("userId", myUserInfo.getUserId());//用户ID
			mEditor.putString("UuId", myUserInfo.getUuId());
			mEditor.putString("uuId", myUserInfo.getuuId());
			mEditor.putString("icon_suffix", myUserInfo.getIcon_suffix());
			mEditor.putString("pic_server_url", myUserInfo.getPic_server_url());
			mEditor.putString("PhoneCheck", myUserInfo.getPhoneCheck());
			mEditor.putString("FirstCarId", myUserInfo.getFirstCarId());
			mEditor.putString("userAccount", myUserInfo.getUserAccount());
			mEditor.putString("userPass", myUserInfo.getUserPass());
			// commit writes synchronously, so the values are stored before the cache is dropped.
			mEditor.commit();
			this.mMyUserInfo = null;
		}
	}
	
	//SP中含有的数据
	public MyUserInfo getMyUserInfo(){
		// Read once and cached until the next write through this object.
		if(this.mMyUserInfo == null){
			this.mMyUserInfo = new MyUserInfo();
			mMyUserInfo.setUserId(this.mSharedPreferences.getString("userId", "12345"));
			mMyUserInfo.setUuId(this.mSharedPreferences.getString("UuId", "12345"));
			mMyUserInfo.setuuId(this.mSharedPreferences.getString("uuId", "12345"));
			mMyUserInfo.setIcon_suffix(this.mSharedPreferences.getString("icon_suffix", ""));
			mMyUserInfo.setPic_server_url(mSharedPreferences.getString("pic_server_url", ""));
			mMyUserInfo.setPhoneCheck(this.mSharedPreferences.getString("PhoneCheck", "0"));
			mMyUserInfo.setFirstCarId(this.mSharedPreferences.getString("FirstCarId", "-1"));
			mMyUserInfo.setUserAccount(this.mSharedPreferences.getString("userAccount", ""));
			mMyUserInfo.setUserPass(this.mSharedPreferences.getString("userPass", ""));
		}
		LogUtils.logDebugFor(this,"MyUserInfo = "+this.mMyUserInfo.toString());
		return this.mMyUserInfo;
	}
}
