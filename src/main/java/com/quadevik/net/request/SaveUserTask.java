/*
 * Posts the registration profile collected by RegisterInfoSubmitter and mirrors it into the local
 * database on success. setRequest ignores its arguments and sends the JSON body as a single
 * userStr parameter to the user-edit path. On code 0, onResult writes each non-empty value into
 * the USER row marked as last login; it then notifies the listener and drops it.
 */
package com.quadevik.net.request;

import android.content.ContentValues;
import android.content.Context;

import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.common.AppSettings;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.DBAdapter;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SaveUserTask extends BaseHttpTask {

	final RegisterInfoSubmitter owner;
	private final JSONObject body;

	SaveUserTask(RegisterInfoSubmitter owner, Context context, JSONObject body) {
		super(context);
		this.owner = owner;
		this.body = body;
	}

	@Override
	protected void setRequest(String url, Map<String, Object> params) {
		Map<String, Object> bodyHash = new HashMap<String, Object>();
		// The whole JSON object travels as one string value, not as separate parameters.
		bodyHash.put("userStr", body.toString());
		super.setRequest(UrlConfig.appTestServerUrl + UrlConfig.editUserPath,
				bodyHash);
	}

	@Override
	protected void onResult(String response) {
		// Set on every reply, before parsing, so it holds even when the reply cannot be parsed.
		AppSettings.vibrateEnabled = true;

		try {
			JSONObject jsonObject = new JSONObject(response);
			int errorCode = jsonObject.getInt("code");
			switch (errorCode) {
			case 0:
				DBAdapter mDbHelper = new DBAdapter();
				mDbHelper.open();

				ContentValues contentValues = new ContentValues();
				if (!StringUtils2.isEmpty(owner.gender)) {
					contentValues.put("user_gender", owner.gender);
				}
				if (!StringUtils2.isEmpty(owner.nickname)) {
					contentValues.put("user_nickname", owner.nickname);
				}
				if (!StringUtils2.isEmpty(owner.pic)) {
					contentValues.put("user_head_pic", owner.pic);
					contentValues.put("user_pic1", owner.pic);
				}
				if (!StringUtils2.isEmpty(owner.city)) {
					contentValues.put("user_city", owner.city);
				}
				if (!StringUtils2.isEmpty(owner.motto)) {
					contentValues.put("user_motto", owner.motto);
				}
				if (!StringUtils2.isEmpty(owner.birthday)) {
					contentValues.put("user_birthday", owner.birthday);
				}
				// Touches only the row whose user_lastLogin is 1; any other code skips the local
				// write and goes straight to the listener.
				mDbHelper.update2("USER", contentValues,
						"user_lastLogin = 1");
				mDbHelper.close();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// After the local save, so the listener reads the saved profile (the after-login step
		// reads the nickname back).
		owner.listener.onResult(response);
		owner.listener = null;
	}

}
