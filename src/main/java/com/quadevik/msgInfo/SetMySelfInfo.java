/*
 * All the work happens in the constructor. It reads the last user's id from MyUserDbInfo, builds a
 * JSON object with userId, petName and sex, and puts it under the key user. It then starts the
 * edit request at once and passes the raw response to the callback.
 */
package com.quadevik.msgInfo;

import android.content.Context;

import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善个人资料：把最后登录用户的昵称和性别提交到服务器，服务器的返回交给回调
 */
public class SetMySelfInfo {

	public SetMySelfInfo(Context context, String nickName, String sex, final MyBaseCallBack callBack) {
		MyUserDbInfo userDbInfo = new MyUserDbInfo(context);
		userDbInfo.myGetUserInfoLast();
		JSONObject user = new JSONObject();
		try {
			user.put("userId", userDbInfo.mStrUserId);
			user.put("petName", nickName);
			user.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// myHuiShou is called only after mStrUserId has been copied into the JSON, so the id has
		// already been captured.
		userDbInfo.myHuiShou();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user", user);
		new MyBaseNewJieKouAsyncTask(context, MyNewServletUtils.DataAddress + MyNewServletUtils.User_Infomation_Edit, map, true) {
			@Override
			protected void result(String result) {
				// callBack is invoked without a null check, so a non-null callback is required.
				callBack.callBack(result);
			}
		}.execute("");
	}
}
