/*
 * Sends a friend's new pet name to the server and, when "code" is 0, writes it to the local FRIEND
 * row's friend_remark and updates the owner's text view. The display form depends on the owner's
 * remarkOnly flag at reply time. 101 goes to the supplied handler, other codes show a failure
 * toast, and a parse error is only printed.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.handler.BaseHandler;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RemarkUpdateTask extends BaseHttpTask {
	final RemarkEditor owner;
	private final String friendId;
	private final String petName;
	private final String remark;
	private final BaseHandler callback;
	
	@Override
	protected void setRequest(String API, Map<String, Object> params) {
		String API2 = UrlConfig.mobileUrl + UrlConfig.editFriendPetnamePath;
		Map<String, Object> params2 = new HashMap<String, Object>();
		params2.put("userId", QuadevikApplication.loginUserId);
		params2.put("friendId", friendId);
		// The server receives petName; remark is used only for what the view shows.
		params2.put("friendPetName", petName);
		super.setRequest(API2, params2);
	}
	
	@Override
	protected void onResult(String result) {
		LogUtils.logDebugFor(this, "friendPetName = " + petName + ";");
		
		if (result == null) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else { 
			JSONObject jsonObject;
			
			try {
				jsonObject = new JSONObject(result);
				
				switch(jsonObject.getInt("code")) {
				case 0:
					try {
						DBAdapter db = new DBAdapter();
						db.open();
						try {
							ContentValues initialValues = new ContentValues();
							initialValues.put("friend_remark", petName);
							// The row is matched by friend_id alone, and the database is closed in
							// finally. An SQLException is caught, so the view and the toast still
							// update when the local write fails.
							db.update2("FRIEND", initialValues, "friend_id=" + DatabaseUtils.sqlEscapeString(friendId));
						} finally {
							db.close();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
					
					if (owner.remarkOnly) {
						owner.remarkView.setText(remark);
					} else {
						// With petName "A" and remark "B" this shows "A(B)"; in remarkOnly mode it
						// shows "B".
						owner.remarkView.setText(petName + "(" + remark + ")");
					}
					ToastUtils.showToast("备注已更新");
					StringUtils2.isVisible = true;
					break;
				case 101:	
					callback.sendEmptyMessage(101);
					break;
				default:
					ToastUtils.showToast("更新备注失败，请重试");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	RemarkUpdateTask(RemarkEditor owner,
			Context context,
			String friendId,
			String petName,
			String remark,
			BaseHandler callback) {
		super(context);
		this.owner = owner;
		this.friendId = friendId;
		this.petName = petName;
		this.remark = remark;
		this.callback = callback;
	}
}
