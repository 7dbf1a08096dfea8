/*
 * Activity that shows a pending app update and lets the user install it, download it or, when
 * allowed, cancel it. It reads the static pendingResponse, which UpdateResponseListener sets
 * before starting it. AppConstants.Counter.counter 0 shows the cancel button (optional update);
 * any other value hides it (forced update). The button's visibility then decides whether the
 * screen closes after install or download and whether back is honored.
 */
package com.quadevik.update;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadevik.Application.AppConstants;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class AppUpdateDialog extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Set at field initialization to the activity itself and used as the Context for Umeng calls.
	 */
	private Context context = AppUpdateDialog.this;
	private TextView contentView = null;
	private Button cancelButton = null;
	
	public static UpdateResponse pendingResponse;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umeng_update_dialog);
		
		initViews();
		showUpdateInfo();
	}

	private void initViews() {
		// 隐藏指示网络状态UI
		findViewById(R.id.umeng_update_wifi_indicator).setVisibility(View.INVISIBLE);
		// 隐藏umeng的checkbox
		findViewById(R.id.umeng_update_id_check).setVisibility(View.INVISIBLE);

		findViewById(R.id.umeng_update_id_ok).setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.umeng_update_id_cancel);
		cancelButton.setOnClickListener(this);

		contentView = (TextView) findViewById(R.id.umeng_update_content);
	}
	
	private void showUpdateInfo() {
		// 判断是否允许取消升级 0 可取消; 1 强制升级
		LogUtils.logDebug("UmengUpdate", "CLTConfig.mIntUpdateType = " + AppConstants.Counter.counter);
		if (AppConstants.Counter.counter == 0) {
			// 可取消
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			// 强制升级 不能取消
			cancelButton.setVisibility(View.GONE);
		}
		// Without a response there is nothing to show, so the activity closes at once. Otherwise
		// target_size is read as bytes and shown in MB with two decimals, e.g. 5242880 gives
		// 5.00M.
		if (pendingResponse == null) {
			AppUpdateDialog.this.finish();
		} else {
			// 显示最新版本信息
			contentView.setText("最新版本：" + pendingResponse.version + "\n新版本大小：" 
						+ String.format("%.2f", (Double.parseDouble(pendingResponse.target_size)) / (1024 * 1024)) 
						+ "M\n\n更新内容：\n" + pendingResponse.updateLog);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.umeng_update_id_ok:
			// A file that is already downloaded is installed directly; otherwise the download is
			// started. Only an optional update, with cancel shown, closes the screen afterwards,
			// so a forced update stays on this dialog.
			File file = UmengUpdateAgent.downloadedFile(context, pendingResponse);
			if (file != null && !TextUtils.isEmpty(file.toString())) {
				LogUtils.logDebug("UmengUpdate", "APK已下载至本地，file = " + file.toString());
				UmengUpdateAgent.startInstall(context, file);
				AppConstants.enabled = false;
				if (cancelButton.isShown()) {
					AppUpdateDialog.this.finish();
				}
			} else {
				LogUtils.logDebug("UmengUpdate", "开始下载" );
				UmengUpdateAgent.startDownload(context, pendingResponse);
				if (cancelButton.isShown()) {
					AppUpdateDialog.this.finish();
				}
			}
			break;
		case R.id.umeng_update_id_cancel:
			AppConstants.enabled = false;
			AppUpdateDialog.this.finish();
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While cancel is hidden, back returns false without reaching the superclass. Every other
		// key press clears AppConstants.enabled and gets normal handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && !cancelButton.isShown()) {
            return false;
        }
        AppConstants.enabled = false;
        return super.onKeyDown(keyCode, event);
	}
}
