/*
 * Shows short toasts through the application context, so no Activity is needed. One method
 * inflates a custom layout centered on screen. showToastResId resolves a string resource and hands
 * it to showToast. showToast shows a plain text toast only when AppStateUtils reports the app in
 * the foreground, and otherwise cancels it.
 */
package com.quadevik.ToolUtils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.AppStateUtils;

public class ToastUtils {
	/***
	 * 车辆编辑显示
	 */
	public static void showCarInfoEditOkToast() {
		// Inflating with a null root means the layout root's XML layout parameters are not
		// applied.
		LayoutInflater inflater = LayoutInflater.from(QuadevikApplication
				.getInstance());
		View layout = inflater.inflate(R.layout.toast_carinfo_editok_layout,
				null);

		// Toast结合自定义布局
		Toast toast = new Toast(QuadevikApplication.getInstance());
		// 设置Toast显示位置等参数
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

	}

	public static void showToast(String info) {

		try {
			Toast toast = null;
			if (null == toast) {
				// Concatenating "" turns a null message into the text "null" instead of failing.
				toast = Toast.makeText(QuadevikApplication.getInstance(),
						info + "", Toast.LENGTH_SHORT);
			}

			// 应用在前台时才显示Toast
			if (AppStateUtils.isAppInForeground(QuadevikApplication.getInstance())) {
				toast.show();
			} else {
				if (toast != null) {
					toast.cancel();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public static void showToastResId(int resourceId) {
		try {
			String info = "";
			info = QuadevikApplication.getInstance().getResources()
					.getText(resourceId).toString().trim();
			// Resource text rejected by the common helper's check is not shown; a missing resource
			// id throws, and the exception is printed and swallowed.
			if (!com.quadevik.common.text.StringUtils2.isNullOrPlaceholder(info)) {
				showToast(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
