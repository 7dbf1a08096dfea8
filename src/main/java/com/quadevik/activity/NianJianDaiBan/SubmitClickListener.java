/*
 * Handles the submit button of NianJianDaiBanActivity. It reloads the user, copies engine, plate
 * and frame values into the activity, then validates them in order. The first failing check shows
 * a toast, except that missing credentials may open the login screen instead. When every check
 * passes, the plate is normalized and a confirmation dialog is shown. Its buttons are the sibling
 * dialog listeners, each holding this listener as parent to reach the activity.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.CarInfoDao;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.quadevik.p.AppState;
import com.quadevik.ToolUtils.ToastUtils;

class SubmitClickListener implements View.OnClickListener {
	final NianJianDaiBanActivity activity;

	SubmitClickListener(final NianJianDaiBanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {

		// The user is reloaded before any field is read, so the checks below see the current
		// session.
		activity.sessionManager.loadUser(activity.userId);
		// The engine number is the one stored with the user's current car.
		activity.engineNumber = new CarInfoDao().loadCar(activity.userId).getCarEngineId();
		// The district text goes in front of the typed plate. For example, "A" and "B123" give
		// "AB123".
		activity.plateNumber = activity.districtText.getText().toString()
				+ activity.plateEdit.getText().toString();
		activity.frameNumber = activity.frameEdit.getText().toString();
		if (activity.brandName == null || activity.modelName == null) {
			ToastUtils.showToast("请选择车型!");
			return;
		}
		// A frame number shorter than 6 characters, such as "ABCDE", stops here with a toast.
		if (activity.frameNumber.length() < 6) {
			ToastUtils.showToast("请输入至少6位车架号!");
			return;
		} else if (!activity.checkPlate(activity.plateNumber)) {
			ToastUtils.showToast("请输入正确的车牌号码!");
		} else if ("12345".equals(activity.userId)
				|| StringUtils2.isNullOrPlaceholder(activity.userId)
				|| "12345".equals(activity.uuid)
				|| StringUtils2.isNullOrPlaceholder(activity.uuid)) {
			// With invalid credentials, the login screen opens only when the global login id is
			// the guest id. Otherwise the click does nothing further.
			if (AppState.guestUserId
					.equals(QuadevikApplication.loginUserId)) {
				AppState.appContext = activity.context;
				AppState.currentActivity = activity;
				final Intent logIntent = new Intent(activity.context,
						UserLoginActivity.class);
				activity.startActivity(logIntent);
			}
		} else {
			// The cleaned, upper-cased plate is stored before the dialog, so the submit request
			// sees it. The shared charBuffer is also emptied.
			activity.plateNumber = activity.toUpperCleaned(activity.plateNumber);
			activity.charBuffer.delete(0, activity.charBuffer.length());
			// The city chooses the dialog. One version offers the dial action and the other
			// promises a callback. Both positive buttons end in submitDaiBanRequest.
			if ("衢州".equals(activity.city)) {
				final ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
						activity.context);
				builder.setTitle("消息提醒");
				builder.setMessage("亲，确定要代办年检吗？请拨打服务电话：12300000000");
				builder.setNegativeButton("取消", new CancelDialogListener(this));
				// 拨打电话
				builder.setPositiveButton("确定",
						new DialPhoneDialogListener(this));
				builder.create().show();
			} else {
				final ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
						activity.context);
				builder.setTitle("消息提醒");
				builder.setMessage("亲，确定要代办年检吗？工作人员将在3个工作日内与你联系哦!");
				builder.setNegativeButton("取消", new WorkerCancelDialogListener(
						this));
				builder.setPositiveButton("确定", new ReloadDialogListener(this));
				builder.create().show();
			}
		}
	}
}
