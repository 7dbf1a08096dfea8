/*
 * Asks the user to confirm a coupon refund and, once confirmed, submits the refund request for the
 * given coupon number and order id. The constructor shows the dialog right away, and the confirm
 * button runs getToServerData. Its async result handler calls callBack(true) and shows a toast
 * only when the server returns code 0. An empty or unparsable reply shows the network-error toast,
 * and any other code is only logged, so callBack is never called with false here.
 */
package com.quadevik.activity.DingDanXiangQing;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.DialogInterface;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class YouHuiQuanTuiKuan {

	private Context mContext = null;

	public YouHuiQuanTuiKuan(final Context context, String strNumber, long id) {
		mContext = context;
		show(strNumber, id);
	}

	/**
	 * 退款提示
	 */
	private void show(final String strNumber, final long id) {
		ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(mContext);
		builder.setMessage("退款后此券将失效，将以乐通币的形式返还到您的车乐通账户中。");
		builder.setPositiveButton("确定退款",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getToServerData(strNumber, id);
					}
				});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * Protected, so a subclass may replace the request while keeping the confirm dialog from show.
	 */
	protected void getToServerData(String strNumber, long id) {
		final String strUrl = MyNewServletUtils.XianShiTeHuiAddress + MyNewServletUtils.Newactivity_Apply_Back;
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("number", strNumber);
		tempMap.put("orderId", id);
		new MyBaseNewJieKouAsyncTask(mContext, strUrl, tempMap, false) {

			@Override
			protected void result(String result) {
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
					return;
				}

				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = -1;
					if (jsonObject.has("code"))
						code = jsonObject.getInt("code");

					String strErr = "";
					switch (code) {
					case 0:
						strErr = "退款申请已提交";
						callBack(true);
						ToastUtils.showToast(strErr);
						break;
					default:
						break;
					}
					// This runs for every parsed code, including 0, and overwrites the success
					// text only after it has been shown. The this in the log call is the async
					// task.
					strErr = "code:" + code;
					LogUtils.logDebugFor(this, strErr);
				} catch (JSONException e) {
					ToastUtils.showToastResId(R.string.NetWorkException);
					e.printStackTrace();
				}
			}
		}.execute("");
	}

	/**
	 * @param b 是否退款成功。
	 */
	public abstract void callBack(boolean b);
}
