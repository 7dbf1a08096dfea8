/*
 * Static helpers for login state and for sending profile edits to the server. isUserLogin compares
 * the stored user id with YouKeInfoUtils.mStrUserId, and intentToLogin starts the login screen
 * from a fragment. Each update method builds a request map and runs a MyBaseNewJieKouAsyncTask. On
 * a reply with code 0 it writes the value to the local USER row for the given user_id and, for
 * most fields, updates the fragment's view. Other codes only log, and parse errors or other
 * exceptions in the reply handler are caught.
 */
package com.quadevik.activity.ZhuYeNew.personal.subActivity.personInfo;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.DengLu.YouKeDengLuActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUtils {
	/**
	 * The request code for the login screen. Its result is delivered to the fragment passed to
	 * intentToLogin.
	 */
	public static final int INTENT_TO_LOGIN = 15518;
	/**
	 * The endpoints are built once from MyNewServletUtils. Sex, nickname and signature share one
	 * endpoint, and the background uses its own.
	 */
	private static final String USER_INFO_CHANGE_URL = MyNewServletUtils.DataAddress+MyNewServletUtils.User_Infomation_Edit;
	private static final String USER_INFO_CHANGE_BACKGROUND_URL = MyNewServletUtils.DataAddress+MyNewServletUtils.User_Background;
	/**
	 * Logged in means the stored user id differs from YouKeInfoUtils.mStrUserId. A null stored id
	 * also counts as logged in, because equals(null) returns false.
	 */
	public static boolean isUserLogin(Context context) {
		MyUserDbInfo userInfo = new MyUserDbInfo(context);
		userInfo.myGetUserInfoLast();
		String userId = userInfo.mStrUserId;
		userInfo.myHuiShou();
		return !YouKeInfoUtils.mStrUserId.equals(userId);
	}
	
	public static void intentToLogin(Activity activity,Fragment fragment){
		// The shared statics YouKeInfoUtils.mContext and mActivityLast are set to this activity
		// before login starts.
		YouKeInfoUtils.mContext = activity;
		YouKeInfoUtils.mActivityLast = activity;
		Intent intentYouKeDengLuActivity = new Intent(activity, YouKeDengLuActivity.class);
		fragment.startActivityForResult(intentYouKeDengLuActivity, INTENT_TO_LOGIN);
		LogUtils.logDebugFor(activity, "startActivity(intentYouKeDengLuActivity);");
	}
	
	/**
	 * Sends {"user": {"sex", "userId"}}. Only on code 0 is user_gender updated for that user_id
	 * and the sex icons redrawn.
	 */
	public static void myUpdateSex(final Activity activity,final Fragment fragment, final String sex, final String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("sex", sex);
			json.put("userId", userId);
		} catch (JSONException e2) {
			// If building the body fails, no request is sent.
			e2.printStackTrace();
			return;
		}
		HashMap<String, Object> urlList = new HashMap<String, Object>();
		urlList.put("user", json);
		MyBaseNewJieKouAsyncTask myBaseNewJieKouAsyncTask = new MyBaseNewJieKouAsyncTask(activity,USER_INFO_CHANGE_URL,urlList,false){

			@Override
			protected void result(String result) {
				LogUtils.logInfo("00",
						"未评价:" + result);
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						JSONObject resultJsonGetUserAdress = new JSONObject(
								result);
						if(resultJsonGetUserAdress.has("code")){
							switch (resultJsonGetUserAdress.getInt("code")) {
							case 0:
								ToastUtils.showToast("修改成功");
								DBAdapter dbAdapter = new DBAdapter(activity);
								dbAdapter.open();
								dbAdapter.getDB().execSQL("update USER set user_gender = ? where user_id = ?",
										new Object[] { sex, userId });
								// Unlike showSexPic, unknown values here use GONE, so both icons
								// give up their space. Null and empty take the same branch.
								if(sex == null||"".equals(sex)){
									fragment.getView().findViewById(R.id.personal_sex_m).setVisibility(View.GONE);
									fragment.getView().findViewById(R.id.personal_sex_f).setVisibility(View.GONE);
								}else if("男".equals(sex)){
									fragment.getView().findViewById(R.id.personal_sex_m).setVisibility(View.VISIBLE);
									fragment.getView().findViewById(R.id.personal_sex_f).setVisibility(View.GONE);
								}else if("女".equals(sex)){
									fragment.getView().findViewById(R.id.personal_sex_m).setVisibility(View.GONE);
									fragment.getView().findViewById(R.id.personal_sex_f).setVisibility(View.VISIBLE);
								}else{
									fragment.getView().findViewById(R.id.personal_sex_m).setVisibility(View.GONE);
									fragment.getView().findViewById(R.id.personal_sex_f).setVisibility(View.GONE);
								}
								break;
							default:
								break;
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					} catch (Exception e3) {
					}
				}
			}
			
		};
		myBaseNewJieKouAsyncTask.execute("");
		
	}

	/**
	 * Same flow as myUpdateSex, sending "petName". On code 0 it sets user_nickname and the
	 * personal_user_name text.
	 */
	public static void myUpdateNickName(final Activity activity,final Fragment fragment, final String nick, final String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("petName", nick);
			json.put("userId", userId);
		} catch (JSONException e2) {
			e2.printStackTrace();
			return;
		}
		HashMap<String, Object> urlList = new HashMap<String, Object>();
		urlList.put("user", json);
		MyBaseNewJieKouAsyncTask myBaseNewJieKouAsyncTask = new MyBaseNewJieKouAsyncTask(activity,USER_INFO_CHANGE_URL,urlList,false){
			
			@Override
			protected void result(String result) {
				LogUtils.logInfo("00",
						"未评价:" + result);
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						JSONObject resultJsonGetUserAdress = new JSONObject(
								result);
						if(resultJsonGetUserAdress.has("code")){
							switch (resultJsonGetUserAdress.getInt("code")) {
							case 0:
								ToastUtils.showToast("修改成功");
								DBAdapter dbAdapter = new DBAdapter(activity);
								dbAdapter.open();
								dbAdapter.getDB().execSQL("update USER set user_nickname = ? where user_id = ?",
										new Object[] { nick, userId });
								TextView tvUserName = (TextView) fragment.getView().findViewById(R.id.personal_user_name);
								tvUserName.setText(nick);
								break;
							default:
								break;
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					} catch (Exception e3) {
					}
				}
			}
			
		};
		myBaseNewJieKouAsyncTask.execute("");
		
	}

	/**
	 * Same flow, sending "personalDiscrip". On code 0 it sets user_motto and the user_sign text.
	 */
	public static void myUpdateSign(final Activity activity,final Fragment fragment, final String sign, final String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("personalDiscrip", sign);
			json.put("userId", userId);
		} catch (JSONException e2) {
			e2.printStackTrace();
			return;
		}
		HashMap<String, Object> urlList = new HashMap<String, Object>();
		urlList.put("user", json);
		MyBaseNewJieKouAsyncTask myBaseNewJieKouAsyncTask = new MyBaseNewJieKouAsyncTask(activity,USER_INFO_CHANGE_URL,urlList,false){
			
			@Override
			protected void result(String result) {
				LogUtils.logInfo("00",
						"未评价:" + result);
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						JSONObject resultJsonGetUserAdress = new JSONObject(
								result);
						if(resultJsonGetUserAdress.has("code")){
							switch (resultJsonGetUserAdress.getInt("code")) {
							case 0:
								ToastUtils.showToast("修改成功");
								DBAdapter dbAdapter = new DBAdapter(activity);
								dbAdapter.open();
								dbAdapter.getDB().execSQL("update USER set user_motto = ? where user_id = ?",
										new Object[] { sign, userId });
								TextView tvUserName = (TextView) fragment.getView().findViewById(R.id.user_sign);
								tvUserName.setText(sign);
								break;
							default:
								break;
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					} catch (Exception e3) {
					}
				}
			}
			
		};
		myBaseNewJieKouAsyncTask.execute("");
		
	}

	/**
	 * The body puts "backgroundPic" at the top level, not inside "user", and userId is used only
	 * for the local update. On code 0 only user_background_url changes; no view is touched.
	 */
	public static void myUpdateBackground(final Activity activity,final Fragment fragment, final String backgroundUrl, final String userId) {
		HashMap<String, Object> urlList = new HashMap<String, Object>();
		urlList.put("backgroundPic", backgroundUrl);
		MyBaseNewJieKouAsyncTask myBaseNewJieKouAsyncTask = new MyBaseNewJieKouAsyncTask(activity,USER_INFO_CHANGE_BACKGROUND_URL,urlList,false){
			
			@Override
			protected void result(String result) {
				LogUtils.logInfo("00",
						"更新用户背景URL结果：" + result);
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						JSONObject resultJsonGetUserAdress = new JSONObject(
								result);
						if(resultJsonGetUserAdress.has("code")){
							switch (resultJsonGetUserAdress.getInt("code")) {
							case 0:
								ToastUtils.showToast("修改背景成功");
								DBAdapter dbAdapter = new DBAdapter(activity);
								dbAdapter.open();
								dbAdapter.getDB().execSQL("update USER set user_background_url = ? where user_id = ?",
										new Object[] { backgroundUrl, userId });
								break;
							default:
								break;
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					} catch (Exception e3) {
					}
				}
			}
			
		};
		myBaseNewJieKouAsyncTask.execute("");
		
	}
}
