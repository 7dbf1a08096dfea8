/*
 * Keeps one shared spinner progress dialog in a static field. showDlg reuses that dialog only
 * while it is still showing and otherwise builds a new one from the given context. cancleDlg
 * dismisses it and clears the field.
 */
package com.quadevik.common.MyProgressDlg;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDlg {
	private static ProgressDialog progressDialog = null;

	private static ProgressDialog getInstance(Context context) {
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(context);
		}
		return progressDialog;
	}

	public static void showDlg(Context context) {
		progressDialog = getInstance(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在获取数据，请稍后...");
		progressDialog.setIndeterminate(false);
		progressDialog.show();
	}

	public static void cancleDlg() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
