/*
 * Persists UserInfo fields as strings in the private preference file named by CacheKeys.usersKey
 * and keeps one loaded copy in memory. loadUserInfo builds that copy on its first call and returns
 * the same object afterwards. saveUserInfo and clearUserInfo drop it so the next load rereads the
 * file. Key names must match across the three methods.
 */
package com.quadevik.data.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;

/**
 * Description : 用户Information存储
 */
public class UserInfoStore {

	private SharedPreferences prefs = null;
	
	private UserInfo cachedUserInfo = null;

	public UserInfoStore() {
		prefs = QuadevikApplication.getInstance().getSharedPreferences(CacheKeys.usersKey, Context.MODE_PRIVATE);
	}

	public Editor getEditor() {
		return prefs.edit();
	}
	
	/**
	 * Description: 清空用户Information 
	 */
	public void clearUserInfo() {
		
		Editor editor = prefs.edit();

		// Resets fields to the load defaults but leaves userAccount in place, so a load after
		// clearing still returns the saved account.
		editor.putString("PhoneCheck", "0");
		editor.putString("UuId", "12345");
		editor.putString("uuId", "12345");
		editor.putString("userId", "12345");
		editor.putString("pic_server_url", "");
		editor.putString("icon_suffix", "");
		editor.putString("userPass", "");
		editor.putString("FirstCarId", "-1");
		cachedUserInfo = null;
		
		editor.commit();
	}

	/**
	 * Description: 保存用户Information 
	 */
	public void saveUserInfo(UserInfo userInfo) {
		// A null argument is ignored, leaving the file and the cached copy unchanged.
		if (userInfo != null) {
			
			Editor editor = prefs.edit();
			
			editor.putString("userId",       userInfo.getUserId());
			editor.putString("UuId",       userInfo.getDeviceUuId());
			editor.putString("uuId",         userInfo.getUuId());
			editor.putString("icon_suffix",     userInfo.getIconSuffix());
			editor.putString("pic_server_url", userInfo.getPicServerUrl());
			
			editor.putString("PhoneCheck", userInfo.getPhoneCheck());
			editor.putString("FirstCarId", userInfo.getFirstCarId());
			
			//用户Account和Pass
			editor.putString("userAccount", userInfo.getUserAccount());
			editor.putString("userPass", userInfo.getUserPass());
			cachedUserInfo = null;
			
			editor.commit();
		}
	}

	/**
	 * Description: 加载用户Information 
	 */
	public UserInfo loadUserInfo() {
		// The returned object is shared, so a caller's setter calls change the cache without
		// writing preferences until saveUserInfo.
		if (cachedUserInfo == null) {
			cachedUserInfo = new UserInfo();
			
			cachedUserInfo.setUserId(prefs.getString("userId", "12345"));
			cachedUserInfo.setDeviceUuId(prefs.getString("UuId", "12345"));
			cachedUserInfo.setUuId(prefs.getString("uuId", "12345"));
			cachedUserInfo.setIconSuffix(prefs.getString("icon_suffix", ""));
			cachedUserInfo.setPicServerUrl(prefs.getString("pic_server_url", ""));
			cachedUserInfo.setPhoneCheck(prefs.getString("PhoneCheck", "0"));
			cachedUserInfo.setFirstCarId(prefs.getString("FirstCarId", "-1"));
			//사용자계정Information
			cachedUserInfo.setUserAccount(prefs.getString("userAccount", ""));
			cachedUserInfo.setUserPass(prefs.getString("userPass", ""));
		}

		// Logs on every call, with the password masked by UserInfo.toString.
		LogUtils.logDebugFor(this, "MyUserInfo = " + cachedUserInfo.toString());
		
		return cachedUserInfo;
	}
}
