/*
 * Completes a phone-number change. On success it greets the user, records the phone and user id in
 * the cached user info and in the USER table, then closes the activity. Its failure path shows a
 * prompt offering to resend the code. RetryRegisterClickListener and CancelRegisterClickListener
 * reach back to the activity through this task's activity field.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.data.cache.UserInfoStore;

import java.util.Map;

class RegisterUserTask extends BaseVerifyTask {
	final ShuRuXinShouJiHaoMaActivity activity;
	private final String phoneNumber;
	private final String userId;

	RegisterUserTask(final ShuRuXinShouJiHaoMaActivity activity, final Context context, final Map map,
			final String phoneNumber, final String userId) {
		super(context, map);
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.userId = userId;
	}

	@Override
	public void execute2(final String... args) {
		ToastUtils.showToast("恭喜" + phoneNumber + "成为车乐通用户！");
		final SharedPreferences.Editor usetInfoEditor = new UserInfoStore().getEditor();
		// 标记已经注册成功并且拿到了userId；
		usetInfoEditor.putString("PhoneCheck", "1");
		usetInfoEditor.putString("userId", userId);
		usetInfoEditor.putString("userAccount", phoneNumber);
		// commit writes synchronously, so the preferences are saved before the database step. They
		// stay saved even if that step fails.
		usetInfoEditor.commit();
		final DBAdapter dbAdapter = new DBAdapter();
		try {
			dbAdapter.open();
			final ContentValues contentValues = new ContentValues();
			contentValues.put("user_phone", phoneNumber);
			// Builds the clause user_lastLogin=1, so only rows flagged as the last logged-in user
			// get the new phone.
			dbAdapter.update2("USER", contentValues, "user_lastLogin" + "=" + 1);
			dbAdapter.close();
		} catch (final SQLException sqlException) {
			sqlException.printStackTrace();
		}
		// This runs after the catch as well, so a database error still closes the activity.
		activity.finish();
	}

	@Override
	public void start() {
		final AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
		localBuilder.setTitle("警告").setMessage("用户验证失败，是否重新发送验证码？").setPositiveButton(
				"确定", new RetryRegisterClickListener(this)).setNegativeButton(
				"取消", new CancelRegisterClickListener(this)).show();
		// The prompt and a network-exception toast appear together.
		ToastUtils.showToastResId(R.string.NetWorkException);
	}

	@Override
	public void onError(final int code) {
		return;
	}
}
