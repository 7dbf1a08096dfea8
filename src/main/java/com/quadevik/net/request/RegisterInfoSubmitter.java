/*
 * Submits the registration profile as soon as it is constructed. submit builds a JSON object
 * holding only the non-empty values and hands it to SaveUserTask. The fields stay package-visible
 * because that task reads them again to write the same values into the local user table once the
 * server replies with code 0.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONObject;

public class RegisterInfoSubmitter {
	ResultCallback listener = null;
	private Context context = null;
	String pic = null;
	String nickname = null;
	String gender = null;
	String city = null;
	String motto = null;
	String birthday = null;

	public RegisterInfoSubmitter(Context context, String pic, String nickname, String gender, String city, String motto, String birthday, ResultCallback listener) {
		this.context = context;
		this.pic = pic;
		this.nickname = nickname;
		this.gender = gender;
		this.city = city;
		this.motto = motto;
		this.birthday = birthday;
		this.listener = listener;
		submit();
	}

	private void submit() {
		JSONObject obj = new JSONObject();
		try {
			// Keys are added only for non-empty values; with only a nickname given, the body holds
			// just petName.
			if (!StringUtils2.isEmpty(pic)) {
				obj.put("pic1", pic);
			}
			if (!StringUtils2.isEmpty(gender)) {
				obj.put("sex", gender);
			}
			if (!StringUtils2.isEmpty(nickname)) {
				obj.put("petName", nickname);
			}
			if (!StringUtils2.isEmpty(city)) {
				obj.put("city", city);
			}
			if (!StringUtils2.isEmpty(motto)) {
				obj.put("personalDiscrip", motto);
			}
			if (!StringUtils2.isEmpty(birthday)) {
				obj.put("birthday", birthday);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		SaveUserTask task = new SaveUserTask(this, context, obj);
		task.execute("");
	}

}
