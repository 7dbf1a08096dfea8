package com.quadevik.activity.paonanxiche.base;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.ToolUtils.dialog.DialogManager;
import com.quadevik.activity.paonanxiche.request.HttpRequestClient;
import com.quadevik.common.log.LogUtils;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * 上门洗车页面的基类：sendRequest 发出请求（HttpRequestClient，自动追加 reqheads），结果经 ServerCallback
 * 回到 handleResponse / handleRequestError；失败时先提示 getErrorMessage 的文字。ActivityHandler 处理未读消息数
 * 和身份验证失败（101）。
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected String logTag = getClass().getSimpleName();
	protected Context context = this;
	protected final ActivityHandler handler = new ActivityHandler(this);

	/** 未读消息提示 */
	Dialog messageDialog = null;
	TextView messageTextView = null;
	String message = "未读消息";
	int unreadMessageCount = 0;
	int unreadNoticeCount = 0;
	String chatContactId = "";

	/**
	 * 发送 POST 请求，返回的 code 为 "0" 时按 respClass 解析后交给 handleResponse。
	 *
	 * @param showLoading 是否显示加载对话框（请求结束时关闭）
	 */
	protected void sendRequest(String url, List<NameValuePair> params, Class<? extends BaseRespBean> respClass,
			int requestCode, boolean showLoading) {
		if (showLoading) {
			DialogManager.showLoading(this, "");
		}
		LogUtils.logDebug(logTag, "sendRequest " + url + " code=" + requestCode);
		HttpRequestClient.postRequestTyped(this, params, url, respClass, requestCode, new ServerCallback(this));
	}

	protected void sendRequest(String url, List<NameValuePair> params, Class<? extends BaseRespBean> respClass,
			int requestCode) {
		sendRequest(url, params, respClass, requestCode, true);
	}

	final void handleResponse(BaseRespBean resp, int requestCode, Class<?> respClass) {
		if (!isFinishing()) {
			handleResponse(resp, requestCode);
		}
	}

	/** 请求成功的结果，子类按 requestCode 处理 */
	protected void handleResponse(BaseRespBean resp, int requestCode) {
	}

	final void onRequestError(String errorCode, String message, int requestCode) {
		if (isFinishing()) {
			return;
		}
		String errorMsg = getErrorMessage(errorCode, message, requestCode);
		if (!StringUtils2.isEmpty(errorMsg)) {
			ToastUtils.showToast(errorMsg);
		}
		handleRequestError(errorCode, message, requestCode);
	}

	/** 失败时提示给用户的文字，空串不提示 */
	protected String getErrorMessage(String errorCode, String message, int requestCode) {
		return message;
	}

	protected void handleRequestError(String errorCode, String message, int requestCode) {
	}

	/** 子类在需要时（重新）发出页面数据请求 */
	public void requestPageData() {
	}

	static void dismissMessageDialog(BaseFragmentActivity activity) {
		activity.messageDialog.dismiss();
		activity.messageDialog = null;
	}
}
