/*
 * Loads one user's profile row from the local USER table into public fields, chosen either by user
 * id or by the last-login flag. SQL nulls become "-1" or "", and zero counts become -1. The
 * last-login path also copies the id, uuid and car id into QuadevikApplication's static fields and
 * into MyUserSP preferences. Each load opens its own DBAdapter and closes it together with the
 * cursor. myHuiShou resets the fields and releases the context.
 */
package com.quadevik.DBUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MySharePreferences.MyUserSP;
import com.quadevik.common.MyString.MyString;

public class MyUserDbInfo {	
	
	/**
	 * This context is passed to DBAdapter and MyUserSP on each load; myHuiShou sets it to null.
	 */
	private Context myContex = null;
	
	/**
	 * The public fields stay null until a load finds a row; a query that matches no row leaves the
	 * earlier values untouched.
	 */
	public String mStrUserId = null;
	public String mStrUserPhone = null;
	public String mStrUserPassWord = null;
	public String mStrUserUuId = null;
	public String mStrUserAge = null;
	public String mStrUserBirthday = null;
	public String mStrUserJob = null;
	public String mStrUserSex = null;
	public String mStrUserName = null;
	public String mStrUserNickName = null;
	public String mStrUserSignName = null;
	public String mStrUserIconHead = null;
	public String mStrUserBackground = null;
	public String mStrUserFirstCarName = null;
	public String mStrUserNextCarName = null;
	public String mStrUserThreeBrand = null;
	public String mStrUserThreePlaces = null;
	public String mStrUserWantDo = null;
	public String mStrUserAiHao = null;
	/**
	 * This is -1 both before loading and when the column reads as 0.
	 */
	public long mLongUserXiCheJiFen = -1;
	public long mLongUserXiCheCiShu = -1;
	public String mStrFirstCarId = null;
	
	public MyUserDbInfo(Context context) {
		myContex = context;
	}
	
	public void myGetUserInfo(String strUserId) {
		try {
			DBAdapter myDB = new DBAdapter(myContex);
			myDB.open();
			// strUserId is bound as a parameter value; if several rows share it, the loop leaves
			// the last one in the fields.
			Cursor myCursor = myDB.search("select * from USER where user_id = ?", new String[] { strUserId });
			
			if (myCursor.getCount() > 0) {
				myCursor.moveToFirst();
				
				while (!myCursor.isAfterLast()) {
					// Id, phone, password and firstCar fall back to "-1" when NULL; every other
					// text column falls back to "".
					mStrUserId = (myCursor.getString(myCursor.getColumnIndex("user_id")) == null ? "-1" : myCursor.getString(myCursor.getColumnIndex("user_id")));
					mStrUserPhone = (myCursor.getString(myCursor.getColumnIndex("user_phone")) == null ? "-1" : myCursor.getString(myCursor.getColumnIndex("user_phone")));
					mStrUserPassWord = (myCursor.getString(myCursor.getColumnIndex("user_password")) == null ? "-1" : myCursor.getString(myCursor.getColumnIndex("user_password")));
					mStrUserUuId = (myCursor.getString(myCursor.getColumnIndex("user_uuid")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_uuid")));
					mStrUserAge = (myCursor.getString(myCursor.getColumnIndex("user_age")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_age")));
					mStrUserBirthday = (myCursor.getString(myCursor.getColumnIndex("user_birthday")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_birthday")));
					mStrUserJob = (myCursor.getString(myCursor.getColumnIndex("user_job")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_job")));
					mStrUserSex = (myCursor.getString(myCursor.getColumnIndex("user_gender")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_gender")));
					mStrUserName = (myCursor.getString(myCursor.getColumnIndex("user_name")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_name")));
					mStrUserNickName = (myCursor.getString(myCursor.getColumnIndex("user_nickname")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_nickname")));
					mStrUserSignName = (myCursor.getString(myCursor.getColumnIndex("user_motto")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_motto")));
					mStrUserIconHead = (myCursor.getString(myCursor.getColumnIndex("user_head_pic")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_head_pic")));
					mStrUserBackground = (myCursor.getString(myCursor.getColumnIndex("user_background_pic")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_background_pic")));
					mStrUserFirstCarName = (myCursor.getString(myCursor.getColumnIndex("user_selectedCar")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_selectedCar")));
					mStrUserNextCarName = (myCursor.getString(myCursor.getColumnIndex("user_targetCar")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_targetCar")));
					mStrUserThreeBrand = (myCursor.getString(myCursor.getColumnIndex("user_threeBrand")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_threeBrand")));
					mStrUserThreePlaces = (myCursor.getString(myCursor.getColumnIndex("user_threePlaces")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_threePlaces")));
					mStrUserWantDo = (myCursor.getString(myCursor.getColumnIndex("user_wantDo")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_wantDo")));
					// A stored 0 is reported as -1, so 0 and unset look the same to readers: 5
					// stays 5, and 0 becomes -1.
					mLongUserXiCheJiFen = (myCursor.getLong(myCursor.getColumnIndex("user_xichejifen")) == 0 ? -1 : myCursor.getLong(myCursor.getColumnIndex("user_xichejifen")));
					mLongUserXiCheCiShu = (myCursor.getLong(myCursor.getColumnIndex("user_xiCheCiShu")) == 0 ? -1 : myCursor.getLong(myCursor.getColumnIndex("user_xiCheCiShu")));
					// No column is read for this field, so it is always set to "".
					mStrUserAiHao = "";
					mStrFirstCarId = (myCursor.getString(myCursor.getColumnIndex("firstCar")) == null ? "-1" : myCursor.getString(myCursor.getColumnIndex("firstCar")));
					
					myCursor.moveToNext();
				}
			}
			
			myCursor.close();
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the row flagged user_lastLogin = 1. It also publishes the user id, uuid and car id to
	 * QuadevikApplication and writes them to MyUserSP. If several rows carry the flag, the last
	 * one processed ends up in the fields, the statics and the preferences.
	 */
	public void myGetUserInfoLast() {
		try {
			DBAdapter myDB = new DBAdapter(myContex);
			myDB.open();
			// This query has no bind arguments because the flag value is written into the SQL.
			Cursor myCursor = myDB.search("select * from USER where user_lastLogin = 1", null);
			
			if (myCursor.getCount() > 0) {
				myCursor.moveToFirst();
				
				while (!myCursor.isAfterLast()) {
					mStrUserId = (myCursor.getString(myCursor.getColumnIndex("user_id")) == null ? "-1" : myCursor.getString(myCursor.getColumnIndex("user_id")));
					// The static is updated as soon as the id is read, before the remaining
					// columns are read.
					QuadevikApplication.loginUserId = mStrUserId;
					mStrUserPhone = (myCursor.getString(myCursor.getColumnIndex("user_phone")) == null ? "-1" : myCursor.getString(myCursor.getColumnIndex("user_phone")));
					mStrUserPassWord = (myCursor.getString(myCursor.getColumnIndex("user_password")) == null ? "-1" : myCursor.getString(myCursor.getColumnIndex("user_password")));
					mStrUserUuId = (myCursor.getString(myCursor.getColumnIndex("user_uuid")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_uuid")));
					QuadevikApplication.loginUuid = mStrUserUuId;
					mStrUserAge = (myCursor.getString(myCursor.getColumnIndex("user_age")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_age")));
					mStrUserBirthday = (myCursor.getString(myCursor.getColumnIndex("user_birthday")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_birthday")));
					mStrUserJob = (myCursor.getString(myCursor.getColumnIndex("user_job")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_job")));
					mStrUserSex = (myCursor.getString(myCursor.getColumnIndex("user_gender")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_gender")));
					mStrUserName = (myCursor.getString(myCursor.getColumnIndex("user_name")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_name")));
					mStrUserNickName = (myCursor.getString(myCursor.getColumnIndex("user_nickname")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_nickname")));
					mStrUserSignName = (myCursor.getString(myCursor.getColumnIndex("user_motto")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_motto")));
					mStrUserIconHead = (myCursor.getString(myCursor.getColumnIndex("user_head_pic")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_head_pic")));
					mStrUserBackground = (myCursor.getString(myCursor.getColumnIndex("user_background_pic")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_background_pic")));
					mStrUserFirstCarName = (myCursor.getString(myCursor.getColumnIndex("user_selectedCar")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_selectedCar")));
					mStrUserNextCarName = (myCursor.getString(myCursor.getColumnIndex("user_targetCar")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_targetCar")));
					mStrUserThreeBrand = (myCursor.getString(myCursor.getColumnIndex("user_threeBrand")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_threeBrand")));
					mStrUserThreePlaces = (myCursor.getString(myCursor.getColumnIndex("user_threePlaces")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_threePlaces")));
					mStrUserWantDo = (myCursor.getString(myCursor.getColumnIndex("user_wantDo")) == null ? "" : myCursor.getString(myCursor.getColumnIndex("user_wantDo")));
					mLongUserXiCheJiFen = (myCursor.getLong(myCursor.getColumnIndex("user_xichejifen")) == 0 ? -1 : myCursor.getLong(myCursor.getColumnIndex("user_xichejifen")));
					mLongUserXiCheCiShu = (myCursor.getLong(myCursor.getColumnIndex("user_xiCheCiShu")) == 0 ? -1 : myCursor.getLong(myCursor.getColumnIndex("user_xiCheCiShu")));
					mStrUserAiHao = "";
					mStrFirstCarId = (myCursor.getString(myCursor.getColumnIndex("firstCar")) == null ? "-1" : myCursor.getString(myCursor.getColumnIndex("firstCar")));
					// Only a non-empty id other than "-1" or "0" replaces the global car id.
					// Otherwise QuadevikApplication.currentCarId keeps its earlier value.
					if (!MyString.isEmptyServerData(mStrFirstCarId) && !"-1".equals(mStrFirstCarId) && !"0".equals(mStrFirstCarId)) {
						QuadevikApplication.currentCarId = mStrFirstCarId;
					}
					
					// The preferences are rewritten and committed for each matched row. PhoneCheck
					// is set to "0", pic_server_url and icon_suffix are set to "", and the uuid is
					// stored under both "UuId" and "uuId".
					MyUserSP myUserSP = new MyUserSP(myContex);
					SharedPreferences.Editor myEditor = myUserSP.getSPEditor();
					myEditor.putString("PhoneCheck", "0");
					myEditor.putString("UuId", mStrUserUuId);
					myEditor.putString("uuId", mStrUserUuId);
					myEditor.putString("FirstCarId", mStrFirstCarId);
					myEditor.putString("userId", mStrUserId);
					myEditor.putString("pic_server_url", "");
					myEditor.putString("icon_suffix", "");
					myEditor.commit();
					
					myCursor.moveToNext();
				}
			}
			
			myCursor.close();
			myDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resets the fields to their starting values, null for text and -1 for counts, and drops the
	 * context; mStrUserBackground is not in the list and keeps its value.
	 */
	public void myHuiShou() {
		myContex = null;
		mStrUserId = null;
		mStrUserPhone = null;
		mStrUserPassWord = null;
		mStrUserUuId = null;
		mStrUserAge = null;
		mStrUserJob = null;
		mStrUserBirthday = null;
		mStrUserSex = null;
		mStrUserName = null;
		mStrUserNickName = null;
		mStrUserSignName = null;
		mStrUserIconHead = null;
		mStrUserFirstCarName = null;
		mStrUserNextCarName = null;
		mStrUserThreeBrand = null;
		mStrUserThreePlaces = null;
		mStrUserWantDo = null;
		mStrUserAiHao = null;
		mLongUserXiCheJiFen = -1;
		mLongUserXiCheCiShu = -1;
		mStrFirstCarId = null;
	}
}
