/*
 * Fetches the logged-in user's profile from the server and copies it into the local USER table.
 * The constructor loads the last user from MyUserDbInfo, puts that user's id into the request
 * parameters and starts the request, so creating an instance is enough. A code 0 reply is written
 * by upNewDataDB, which also captures the nickname and default car id that myDataToDbOK hands to
 * the caller. Other replies go to resultCode or myDataToDbException.
 */
package com.quadevik.activity.DengLu;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MySharePreferences.MyUserPreferenceUtils;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
  * 提供：    个人 信息
  * 加载数据 保存数据库
  */

public abstract class GetMySelfDataToDB extends MyBaseGetNetworkDataAT{
	
	private MyUserDbInfo mMyUserDbInfo = null;
	/**
	 * mStrUserNickName and mStrCarId are filled from petName and firstCar during upNewDataDB; they
	 * stay empty if the reply lacks those keys.
	 */
	private String mStrUserNickName = "";
	private String mStrCarId = "";
	/**
	 * Order matters: addParams reads the user id, so myGetUserInfoLast must run first, and the
	 * request is started last.
	 */
	public GetMySelfDataToDB(Context context, Map<String, Object> map) {
		super(context, map);
		mMyUserDbInfo = new MyUserDbInfo(context);
		mMyUserDbInfo.myGetUserInfoLast();
		addParams();
		getNetworkDataAT();
	}

	@Override
	protected void addParams() {
		mParasMap.put("userId", mMyUserDbInfo.mStrUserId );
	}

	@Override
	protected void getNetworkDataAT() {
		new MyBaseNewJieKouAsyncTask(mContext){

			@Override
			protected void result(String result) {
				// An empty reply is reported as code -1 with a network error toast.
				if (MyString.isEmptyServerData(result)) {
					resultCode(-1);
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {

					try {
						JSONObject resultJson = new JSONObject(result);
						// A reply without a code key triggers no callback at all.
						if (resultJson.has("code")) {
							switch (resultJson.getInt("code")) {
							case 0:
								// Code 0 with a failed save is reported as resultCode(0), not -1,
								// so the caller can tell it apart from a network failure.
								if (upNewDataDB(result)) {
                                    LogUtils.logDebugFor(this, "myDataToDbOK(mStrCarId = "
                                            + mStrCarId + ");");
										myDataToDbOK(mStrUserNickName, mStrCarId);
								} else {
									LogUtils.logDebugFor(this, "myDataToDbException();");
									resultCode(0);
								}
								break;
							// 321 is the only server code routed to myDataToDbException.
							case 321 :
								LogUtils.logDebugFor(this, "myDataToDbException();");
								myDataToDbException();
								break;
							default:
								ToastUtils.showToastResId(R.string.NetWorkException);
								resultCode(-1);
								break;
							}
						}

					} catch (Exception e) {
						// Malformed JSON, or any unchecked error thrown while saving, ends as code
						// -1.
						ToastUtils.showToastResId(R.string.NetWorkException);
						e.printStackTrace();
						resultCode(-1);
					}
				}
			}
			@Override
			protected void setParamsa(String strURL,
					Map<String, Object> parasMap) {
				// The URL and map passed in are ignored; the address always comes from
				// MyNewServletUtils and the parameters from the outer mParasMap.
				String strurl = MyNewServletUtils.DataAddress
						+ MyNewServletUtils.User_Userdetail_Get;
				super.setParamsa(strurl, GetMySelfDataToDB.this.mParasMap);
			}
			
		}.execute("");
	}

	@Override
	protected boolean upNewDataDB(String result) {
		// Stays false unless every step up to the update finishes; SQL and JSON errors are caught
		// and only leave the result false.
		boolean isOK = false;
		DBAdapter dbAdapter = new DBAdapter(mContext);
		try {

			dbAdapter.open();
			JSONObject resultJson = new JSONObject(result);
			JSONObject jsonObject = resultJson.getJSONObject("data");
			ContentValues args2 = new ContentValues();

			// Each key present in data is copied to its column; absent keys leave that column out
			// of the update.
			if (jsonObject.has("userPoint"))
				args2.put("user_xichejifen", jsonObject.getString("userPoint"));
			if (jsonObject.has("name"))
				args2.put("user_name", jsonObject.getString("name"));

			if (jsonObject.has("petName")){
				mStrUserNickName = jsonObject.getString("petName");
				args2.put("user_nickname", jsonObject.getString("petName"));
			}
			if (jsonObject.has("sex"))
				args2.put("user_gender", jsonObject.getString("sex"));
			if (jsonObject.has("job"))
				args2.put("user_job", jsonObject.getString("job"));
			if (jsonObject.has("birthday")) {
				args2.put("user_birthday", jsonObject.getString("birthday"));

				if (jsonObject.getString("birthday") != null) {
					// The birthday is split on dashes, and anything after a space in the day part
					// is dropped. For month 7 and a day part of "15 08:00", day becomes 15, and
					// times is 7*100+15 = 715.
					try {
					String[] dateString = jsonObject.getString("birthday")
							.split("-");
					int year = Integer.parseInt(dateString[0]);
					int month = Integer.parseInt(dateString[1]);
					if (dateString[2].contains(" ")) {
						String tempArr[] = dateString[2].split(" ");
						dateString[2] = tempArr[0];
					}
					int day = Integer.parseInt(dateString[2]);
					int times = month * 100 + day;
					args2.put("user_constellation",
							CommMethod.getStart(times));
					Calendar cal = Calendar.getInstance();
					int nowYear = cal.get(Calendar.YEAR);
					// Age is the year difference, minus one while this year's birthday is still
					// ahead; with birth month 7, day 15 and a current month of 3, one is
					// subtracted.
					int age = nowYear - year;
					int nowMonth = cal.get(Calendar.MONTH) + 1;
					if (nowMonth < month || (nowMonth == month && cal.get(Calendar.DAY_OF_MONTH) < day))
						age--;
					args2.put("user_age", age+"");
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
			// optString gives an empty string for a missing key, so a brand without a type is
			// stored as the brand followed by a space.
			if (jsonObject.has("firstCarBrand")
					|| jsonObject.has("firstCarType")) {
				args2.put("user_selectedCar",
						jsonObject.optString("firstCarBrand") + " "
								+ jsonObject.optString("firstCarType"));
			}
			if(jsonObject.has("firstCar")){
				mStrCarId = jsonObject.getString("firstCar");
				args2.put("firstCar",jsonObject.getString("firstCar"));
			}

			if (jsonObject.has("firstCarBrandIcon"))
				args2.put("car_logo",
						jsonObject.getString("firstCarBrandIcon"));
			if (jsonObject.has("nextCar")) {
				args2.put("user_targetCar", jsonObject.getString("nextCar"));
			}
			if (jsonObject.has("lovePlay")) {
				args2.put("user_friendsTogether",
						jsonObject.getString("lovePlay"));
			}
			if (jsonObject.has("loveArea")) {
				args2.put("user_threePlaces", jsonObject.getString("loveArea"));
			}
			if (jsonObject.has("loveBrand")) {
				args2.put("user_threeBrand", jsonObject.getString("loveBrand"));
			}
			if (jsonObject.has("loveThing")) {
				args2.put("user_wantDo", jsonObject.getString("loveThing"));
			}
			if (jsonObject.has("personalDiscrip")) {
				args2.put("user_motto",
						jsonObject.getString("personalDiscrip"));
			}
			if (jsonObject.has("pic1")) {
				args2.put("user_head_pic", jsonObject.getString("pic1"));
			}
			if (jsonObject.has("backgroundPic")) {
				args2.put("user_background_pic",
						jsonObject.getString("backgroundPic"));
				LogUtils.logInfo("00",
						"背景数据库更新：user_background_pic,"
								+ jsonObject.getString("backgroundPic"));
			}
			JSONArray jarry = new JSONArray();

			if (jsonObject.has("pics")) {
				jarry = jsonObject.getJSONArray("pics");
				// i is 1-based, so the columns are user_pic1 to user_pic4 and pictures past the
				// fourth are skipped. An entry without a pic key aborts the whole update through
				// JSONException.
				for (int i = 1; i < jarry.length() + 1; i++) {
					if (i < 5) {
						JSONObject jsonObject2 = jarry.getJSONObject(i - 1);
						args2.put("user_pic" + i,
								jsonObject2.getString("pic"));
					}
				}
			}

			// 加如:用户认证状态
			if (jsonObject.has("certificationStatus")) {
				// Stored in preferences rather than the table, and written before the database
				// update, so it stays changed even if the update then fails.
				MyUserPreferenceUtils.getInstance(mContext).setUserCertification(
						jsonObject.getInt("certificationStatus"));
			}
			
			// Only the row of the user loaded in the constructor is targeted.
			dbAdapter.update("USER", args2, "user_id = " + mMyUserDbInfo.mStrUserId);
			
			isOK = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The adapter is closed on every path, including when opening or parsing throws.
			dbAdapter.close();
		}
		return isOK;
	}

	/**
	 * Redeclared abstract so each caller must supply both callbacks; myDataToDbOK receives the
	 * nickname first and the car id second.
	 */
	@Override
	protected abstract void myDataToDbException();

	@Override
	protected abstract void myDataToDbOK(String... strdata);
}
