/*
 * Logs a user in with the phone number and password from the parameter map, and saves the result
 * in the local USER table as the last-logged-in user. Constructing the object sends the request at
 * once. The reply then goes one of four ways: an empty reply goes to myLoginTimeOut, code 0 to
 * upNewDataDB followed by myDataToDbOK or myDataToDbException, any other code to resultCode, and
 * unparsable JSON to myDataToDbException. Subclasses supply the timeout handler along with the
 * callbacks inherited from the base class.
 */
package com.quadevik.activity.DengLu;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.log.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供：    登录
 * 用手机号和密码登录，登录用户存入数据库（最后登录）
 */
public abstract class GetLoginUserIdToDB extends MyBaseGetNetworkDataAT {

	/**
	 * map 中带 userName（手机号）和 password；构造后即发出请求
	 */
	public GetLoginUserIdToDB(Context context, Map<String, Object> map) {
		// The map given to super becomes mParasMap, which setParamsa and upNewDataDB read later.
		super(context, map);
		addParams();
		getNetworkDataAT();
	}

	@Override
	protected void addParams() {
	}

	@Override
	protected void getNetworkDataAT() {
		new MyBaseNewJieKouAsyncTask(mContext) {

			@Override
			protected void result(String result) {
				// 没有返回：超时，使用本地数据
				if (MyString.isEmptyServerData(result)) {
					myLoginTimeOut();
					return;
				}
				try {
					JSONObject resultJson = new JSONObject(result);
					int code = resultJson.getInt("code");
					if (code == 0) {
						if (upNewDataDB(result)) {
							myDataToDbOK();
						} else {
							myDataToDbException();
						}
					} else {
						resultCode(code);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					myDataToDbException();
				}
			}

			@Override
			protected void setParamsa(String strURL, Map<String, Object> parasMap) {
				String strurl = MyNewServletUtils.DataAddress + MyNewServletUtils.User_Loginuser;
				super.setParamsa(strurl, GetLoginUserIdToDB.this.mParasMap);
			}

		}.execute("");
	}

	@Override
	protected boolean upNewDataDB(String result) {
		// Becomes true only after the update returns without an exception; a missing "data", a
		// missing "userId" or a database error leaves it false.
		boolean isOK = false;
		try {
			JSONObject data = new JSONObject(result).getJSONObject("data");
			ContentValues args = new ContentValues();
			args.put("user_id", data.getString("userId"));
			// Marks this row as the last login; updateLastLogin receives the row as a whole.
			args.put("user_lastLogin", 1);
			args.put("user_phone", String.valueOf(mParasMap.get("userName")));
			args.put("user_password", String.valueOf(mParasMap.get("password")));
			// Optional fields are written only when the server sends them, so columns for absent
			// fields are not in the values.
			if (data.has("uuId"))
				args.put("user_uuid", data.getString("uuId"));
			if (data.has("deviceIdStatus"))
				args.put("user_deviceIdStatus", data.getInt("deviceIdStatus"));
			if (data.has("city"))
				args.put("user_city", data.getString("city"));
			DBAdapter dbAdapter = new DBAdapter(mContext);
			dbAdapter.open();
			try {
				dbAdapter.updateLastLogin("USER", args);
			} finally {
				// The adapter is closed even if the update throws; a SQLException still reaches
				// the catch below and yields false.
				dbAdapter.close();
			}
			LogUtils.logDebugFor(this, "登录用户入库 user_id = " + data.getString("userId"));
			isOK = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isOK;
	}

	/**
	 * 登录请求没有返回（超时或网络不通）
	 */
	public abstract void myLoginTimeOut();
}
