/*
 * Asks the server whether a newer app version exists and, if so, shows an update dialog. The
 * constructor reads isShowDialog, replaces the params with id and versionNow, and starts
 * AppUpdateTask when the network is up. That task fills latestVersion, updateDescription and
 * updateUrl and then calls showUpdateDialog, whose positive button leads to onUpdateChosen.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.device.DeviceInfo;
import com.quadevik.dialog.MessageDialog.MessageDialogBuilder;

import java.util.Map;

/**
 * 更新app代码
 *
 */
public abstract class AppUpdateChecker extends ApiRequest {
	/**
	 * 构造方法
	 *@param 上下文、更新参数
	 */
	public AppUpdateChecker(Context context, Map<String, Object> params) {
		super(context, params);
		// isShowDialog must be present as a Boolean; a missing key unboxes null and throws.
		showDialog = (Boolean) params.get("isShowDialog");
		this.params.clear();
		prepare();
		reset();
	}

	private boolean showDialog = false;
	double latestVersion = 0.0;
	String updateDescription = "";
	String updateUrl = "";
	/**
	 * 组装数据
	 */
	@Override
	protected void prepare() {
		// 组合参数
		params.put("id", "1983");
		params.put("versionNow", DeviceInfo.versionName);
	}

	/**
	 * 发送http请求
	 */
	@Override
	protected void reset() {
		if (!NetWorkUtil.isNetworkAvailable()) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			new AppUpdateTask(this, context).execute("");
		}
	}

	@Override
	public void execute2(String... responseText) {
	}

	@Override
	public void start() {
	}

	@Override
	protected boolean onUploaded(String responseText) {
		return false;
	}
	
	void showUpdateDialog(int versionType) {
		// versionName must parse as a double. A latest version of 1.3 against "1.2" shows the
		// dialog, while an equal or lower version only logs.
		if (latestVersion > Double.valueOf(DeviceInfo.versionName)) {
			// 升级提示框
			MessageDialogBuilder builder = new MessageDialogBuilder(context);
			builder.setCancelable(false);
			builder.setTitle("更新");
			// 后台返回的更新内容
			builder.setMessage(updateDescription);
			builder.setPositiveButton("立即更新", new UpdateClickListener(this, versionType));
			// 不是强制升级
			if (versionType != 1) {
				builder.setNegativeButton("下次再说", new DismissClickListener(this));
			}
			builder.create().show();// show
		} else {
			LogUtils.logDebugFor(this, "您目前使用的是最新版本");
			if (showDialog) {
				ToastUtils.showToast("您目前使用的是最新版本");
			}
		}
	}
	
	/**
	 * 更新函数
	 */
	public abstract void onUpdateChosen(int updateType, String updateUrl);//type为1代表强制升级，其他均为可选升级
}
