/*
 * Holds one row of the local USER table in public fields. loadUser fills them from the row with a
 * given user_id. loadLastLoginUser fills them from the row flagged user_lastLogin = 1 and also
 * publishes that row to QuadevikApplication and UserInfoStore. updateLastLoginUser writes a subset
 * of the fields back to the flagged row. The stores in the cache package create one, load the
 * last-login user, read userId and then call clear.
 */
package com.quadevik.database;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.location.LocationInfo;

public class UserInfo { // 用户信息
	/**
	 * Set to "-1" when the row's user_id is null; stays null when no row was found.
	 */
	public String userId = null;				// 用户注册ID
	public String phone = null;				// 用户手机
	public String password = null;				// 用户密码
	public String uuid = null;					// 用户唯一标示
	public String age = null;
	public String birthday = null;
	public String job = null;
	public String gender = null;
	public String name = null;
	public String nickname = null;
	public String motto = null;
	public String headPic = null;
	public String backgroundPic = null;
	public String selectedCar = null;
	public String targetCar = null;
	public String threeBrand = null;
	public String threePlaces = null;
	public String wantDo = null;
	public String extra = null;
	/**
	 * -1 is both the unloaded value and what a stored 0 reads as, so the two cannot be told apart.
	 */
	public long points = -1;
	public long washCount = -1;
	/**
	 * Falls back to LocationInfo.defaultCity when the column is null; loadLastLoginUser also
	 * copies it to UserInfoStore as "userCity".
	 */
	public String city = null; // 用户所在城市
	// 驾照时间和身份证号
	public String drivingLicenseTime = null;
	public String idCardNumber = null;

	/**
	 * id goes through String.valueOf, so a null id queries for the text "null"; with no matching
	 * row, every field stays unchanged.
	 */
	public void loadUser(String id) {
		try {
			DBAdapter db = new DBAdapter();
			String sql = "select * from USER where user_id = ?";
			db.open();
			Cursor c = db.rawQuery(sql, new String[] { String.valueOf(id) });

			// An empty result leaves every field as it was, so a reused object keeps the previous
			// user's data unless clear was called.
			if (c.getCount() > 0) {
				c.moveToFirst();
				// If several rows match, each one overwrites the fields, so the last row read
				// wins.
				while (!c.isAfterLast()) {
					// userId, phone and password fall back to "-1" when the column is null; the
					// other text fields fall back to "".
					userId = c.getString(c
							.getColumnIndex("user_id")) == null ? "-1"
							: c.getString(c.getColumnIndex("user_id"));
					phone = c.getString(c
							.getColumnIndex("user_phone")) == null ? "-1"
							: c.getString(c.getColumnIndex("user_phone"));
					password = c.getString(c.getColumnIndex("user_password")) == null ? "-1"
							: c.getString(c.getColumnIndex("user_password"));
					uuid = c.getString(c.getColumnIndex("user_uuid")) == null ? ""
							: c.getString(c.getColumnIndex("user_uuid"));
					age = c.getString(c.getColumnIndex("user_age")) == null ? ""
							: c.getString(c.getColumnIndex("user_age"));
					birthday = c.getString(c.getColumnIndex("user_birthday")) == null ? ""
							: c.getString(c.getColumnIndex("user_birthday"));
					job = c.getString(c.getColumnIndex("user_job")) == null ? ""
							: c.getString(c.getColumnIndex("user_job"));
					gender = c.getString(c.getColumnIndex("user_gender")) == null ? ""
							: c.getString(c.getColumnIndex("user_gender"));
					name = c.getString(c.getColumnIndex("user_name")) == null ? ""
							: c.getString(c.getColumnIndex("user_name"));
					nickname = c.getString(c.getColumnIndex("user_nickname")) == null ? ""
							: c.getString(c.getColumnIndex("user_nickname"));
					motto = c.getString(c.getColumnIndex("user_motto")) == null ? ""
							: c.getString(c.getColumnIndex("user_motto"));
					headPic = c.getString(c.getColumnIndex("user_head_pic")) == null ? ""
							: c.getString(c.getColumnIndex("user_head_pic"));
					backgroundPic = c.getString(c.getColumnIndex("user_background_pic")) == null ? ""
							: c.getString(c.getColumnIndex("user_background_pic"));
					selectedCar = c.getString(c.getColumnIndex("user_selectedCar")) == null ? ""
							: c.getString(c.getColumnIndex("user_selectedCar"));
					targetCar = c.getString(c.getColumnIndex("user_targetCar")) == null ? ""
							: c.getString(c.getColumnIndex("user_targetCar"));
					threeBrand = c.getString(c.getColumnIndex("user_threeBrand")) == null ? ""
							: c.getString(c.getColumnIndex("user_threeBrand"));
					threePlaces = c.getString(c.getColumnIndex("user_threePlaces")) == null ? ""
							: c.getString(c.getColumnIndex("user_threePlaces"));
					wantDo = c.getString(c.getColumnIndex("user_wantDo")) == null ? ""
							: c.getString(c.getColumnIndex("user_wantDo"));
					// A stored 0 becomes -1: user_xichejifen 0 gives points -1, while 25 gives 25.
					points = c.getLong(c.getColumnIndex("user_xichejifen")) == 0 ? -1
							: c.getLong(c.getColumnIndex("user_xichejifen"));
					washCount = c.getLong(c.getColumnIndex("user_xiCheCiShu")) == 0 ? -1
							: c.getLong(c.getColumnIndex("user_xiCheCiShu"));
					// No column is read for extra; it is always set to "".
					extra = "";
					city = c.getString(c.getColumnIndex("user_city")) == null ? LocationInfo.defaultCity
							: c.getString(c.getColumnIndex("user_city"));
					// Here these two columns are tested with getLong, so any value that reads as 0
					// becomes ""; loadLastLoginUser tests them for null instead.
					drivingLicenseTime = c
							.getLong(c.getColumnIndex("drivingLicenseTime")) == 0 ? ""
							: c.getString(c
									.getColumnIndex("drivingLicenseTime"));
					idCardNumber = c.getLong(c.getColumnIndex("idcardNum")) == 0 ? ""
							: c.getString(c.getColumnIndex("idcardNum"));
					c.moveToNext();
				}
			}
			c.close();
			db.close();
		} catch (SQLException e) {
			// Fields assigned before the error keep their values.
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the row flagged user_lastLogin = 1, publishes its id and uuid to QuadevikApplication
	 * and mirrors some keys into UserInfoStore. If no row is flagged, the fields stay as they
	 * were, so on a fresh object userId stays null.
	 */
	public void loadLastLoginUser() {
		try {
			DBAdapter db = new DBAdapter();
			String sql = "select * from USER where user_lastLogin = 1";
			db.open();
			Cursor c = db.rawQuery(sql, null);

			if (c.getCount() > 0) {
				c.moveToFirst();
				// With more than one flagged row, each row overwrites the fields, the application
				// values and the preferences, so the last row read is what remains.
				while (!c.isAfterLast()) {
					userId = c.getString(c.getColumnIndex("user_id")) == null ? "-1"
							: c.getString(c.getColumnIndex("user_id"));
					// Published while the row is read; clear does not reset these application
					// values.
					QuadevikApplication.loginUserId = userId;
					phone = c.getString(c.getColumnIndex("user_phone")) == null ? "-1"
							: c.getString(c.getColumnIndex("user_phone"));
					password = c.getString(c.getColumnIndex("user_password")) == null ? "-1"
							: c.getString(c.getColumnIndex("user_password"));
					
					uuid = c.getString(c.getColumnIndex("user_uuid")) == null ? ""
							: c.getString(c.getColumnIndex("user_uuid"));
					QuadevikApplication.loginUuid = uuid;
					age = c.getString(c.getColumnIndex("user_age")) == null ? ""
							: c.getString(c.getColumnIndex("user_age"));
					birthday = c.getString(c.getColumnIndex("user_birthday")) == null ? ""
							: c.getString(c.getColumnIndex("user_birthday"));
					job = c.getString(c.getColumnIndex("user_job")) == null ? ""
							: c.getString(c.getColumnIndex("user_job"));
					gender = c.getString(c.getColumnIndex("user_gender")) == null ? ""
							: c.getString(c.getColumnIndex("user_gender"));
					name = c.getString(c.getColumnIndex("user_name")) == null ? ""
							: c.getString(c.getColumnIndex("user_name"));
					nickname = c.getString(c.getColumnIndex("user_nickname")) == null ? ""
							: c.getString(c.getColumnIndex("user_nickname"));
					motto = c.getString(c.getColumnIndex("user_motto")) == null ? ""
							: c.getString(c.getColumnIndex("user_motto"));
					headPic = c.getString(c.getColumnIndex("user_head_pic")) == null ? ""
							: c.getString(c.getColumnIndex("user_head_pic"));
					backgroundPic = c.getString(c.getColumnIndex("user_background_pic")) == null ? ""
							: c.getString(c.getColumnIndex("user_background_pic"));
					selectedCar = c.getString(c.getColumnIndex("user_selectedCar")) == null ? ""
							: c.getString(c.getColumnIndex("user_selectedCar"));
					targetCar = c.getString(c.getColumnIndex("user_targetCar")) == null ? ""
							: c.getString(c.getColumnIndex("user_targetCar"));
					threeBrand = c.getString(c.getColumnIndex("user_threeBrand")) == null ? ""
							: c.getString(c.getColumnIndex("user_threeBrand"));
					threePlaces = c.getString(c.getColumnIndex("user_threePlaces")) == null ? ""
							: c.getString(c.getColumnIndex("user_threePlaces"));
					wantDo = c.getString(c.getColumnIndex("user_wantDo")) == null ? ""
							: c.getString(c.getColumnIndex("user_wantDo"));
					points = c.getLong(c.getColumnIndex("user_xichejifen")) == 0 ? -1
							: c.getLong(c.getColumnIndex("user_xichejifen"));
					washCount = c.getLong(c.getColumnIndex("user_xiCheCiShu")) == 0 ? -1
							: c.getLong(c.getColumnIndex("user_xiCheCiShu"));
					extra = "";
					city = c.getString(c.getColumnIndex("user_city")) == null ? LocationInfo.defaultCity
							: c.getString(c.getColumnIndex("user_city"));
					drivingLicenseTime = c
							.getString(c.getColumnIndex("drivingLicenseTime")) == null ? ""
							: c.getString(c
									.getColumnIndex("drivingLicenseTime"));
					idCardNumber = c.getString(c.getColumnIndex("idcardNum")) == null ? ""
							: c.getString(c.getColumnIndex("idcardNum"));
					
					// 使用SharedPreference保存用户信息
					SharedPreferences.Editor editor = new UserInfoStore().getEditor();
					
					// For each row read, these UserInfoStore keys are rewritten: the uuid goes
					// under both "UuId" and "uuId", pic_server_url and icon_suffix are emptied,
					// and PhoneCheck is set to "0".
					editor.putString("PhoneCheck", "0");
					editor.putString("UuId", uuid);
					
					editor.putString("uuId", uuid);
					editor.putString("userId", userId);//用户ID
					editor.putString("pic_server_url", "");
					editor.putString("icon_suffix", "");
					editor.putString("userCity", city);
					editor.commit();

					c.moveToNext();
				}
			}
			c.close();
			db.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects gender, nickname, head picture, city, motto, driving licence time and id card
	 * number for the rows flagged user_lastLogin = 1. Fields never loaded or set go into the
	 * ContentValues as null, so fill the object first.
	 */
	public void updateLastLoginUser() {
		DBAdapter mDbHelper = new DBAdapter();
		mDbHelper.open();
		ContentValues cv = new ContentValues();
		cv.put("user_gender", gender);
		cv.put("user_nickname", nickname);
		cv.put("user_head_pic", headPic);
		// The head picture is written under both user_head_pic and user_pic1.
		cv.put("user_pic1", headPic);
		cv.put("user_city", city);
		cv.put("user_motto", motto);
		
		cv.put("drivingLicenseTime", drivingLicenseTime);
		cv.put("idcardNum", idCardNumber);

		mDbHelper.update2("USER", cv, "user_lastLogin = 1");
		mDbHelper.close();
	}

	/**
	 * Restores the field defaults (null, and -1 for the counts) but leaves QuadevikApplication and
	 * UserInfoStore as loadLastLoginUser set them.
	 */
	public void clear() {
		userId = null;
		phone = null;
		password = null;
		uuid = null;
		age = null;
		job = null;
		birthday = null;
		gender = null;
		name = null;
		nickname = null;
		motto = null;
		headPic = null;
		backgroundPic = null;
		selectedCar = null;
		targetCar = null;
		threeBrand = null;
		threePlaces = null;
		wantDo = null;
		extra = null;
		points = -1;
		washCount = -1;
		city = null;
		drivingLicenseTime = null;
		idCardNumber = null;
	}
}
