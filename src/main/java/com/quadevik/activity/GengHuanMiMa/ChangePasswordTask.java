/*
 * Finishes a password change once the server answers. Code 0 stores the new password in the local
 * USER record and closes the activity. Code 101 is forwarded to the activity's handler. Any other
 * code shows an error dialog through start().
 */
package com.quadevik.activity.GengHuanMiMa;

import android.content.ContentValues;
import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.MiMaZhaoHui.VerifyCodeTask;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.database.DBAdapter;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

import java.util.Map;

class ChangePasswordTask extends VerifyCodeTask {

	final GengHuanMiMaActivity activity;

	private final String password;

	ChangePasswordTask(GengHuanMiMaActivity activity, Context context, Map<String, Object> params, String password) {
		super(context, params);
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void start() {
		ConfirmDialogBuilder builder = new ConfirmDialogBuilder(context);
		builder.setTitle("提示");
		builder.setMessage("新密码确认失败！");
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}

	@Override
	public void onError(int code) {
		// Example: code 0 with a successful local write shows the success toast and finishes; code
		// 0 with a failed write does neither; code 500 falls to default and opens the dialog.
		switch (code) {

			case 0:
				boolean isUpdate = onUploaded("");
				if (isUpdate) {

					// 提示用户修改成功
					ToastUtils.showToast("您的密码已修改成功！");
					activity.finish();

				}
				break;
			case 101:
				activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
				break;
			default:
				start();
				break;
		}

	}

	/** 保存新密码到本地数据库 */
	@Override
	protected boolean onUploaded(String message) {
		// Any exception during the write is caught and reported as false, so onError skips the
		// toast and finish instead of crashing.
		try {
			DBAdapter dbHelper = new DBAdapter();
			dbHelper.open();
			ContentValues args = new ContentValues();
			args.put("user_id", activity.loginUserId);
			args.put("user_lastLogin", Integer.valueOf(1));
			args.put("user_password", password);
			args.put("user_uuid", activity.uuid);
			dbHelper.updateLastLogin2("USER", args);
			dbHelper.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	@Override
	public void execute2(String... results) {
		
	}
}
