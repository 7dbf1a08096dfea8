/*
 * Asks the user to confirm that a coupon has been consumed and, once confirmed, reports the use to
 * the server and turns its reply into a message. Creating an instance shows the dialog at once.
 * The confirm button sends the coupon number, shop id and service type through an async task. The
 * subclass's callBack gets true on code 0, and false through showErr for any other reply, an empty
 * reply or a parse failure.
 */
package com.quadevik.activity.DingDanXiangQing;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.DialogInterface;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShiYongYouHuiQuan {

	private Context mContext = null;

	public ShiYongYouHuiQuan(final Context context, String strNumber,
			String strShopId) {
		// mContext must be set before show, because both dialogs and the async task are built from
		// it.
		mContext = context;
		show(strNumber, strShopId);
	}

	private void show(final String strNumber, final String strShopId) {
		ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(mContext);
		builder.setMessage("请在服务完成之后，再确认消费！");
		builder.setPositiveButton("确认消费", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getToServerData(strNumber, strShopId);
			}
		});
		// No listener is passed for cancel, so cancelling sends nothing and this class calls no
		// callBack.
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	private void getToServerData(String strNumber, String strShopId) {
		final String strUrl = MyNewServletUtils.XianShiTeHuiAddress
				+ MyNewServletUtils.Newactivity_Number_Use;
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("number", strNumber);
		tempMap.put("shopId", strShopId);
		tempMap.put("serviceType",AppConstants.count);
		new MyBaseNewJieKouAsyncTask(mContext, strUrl, tempMap, false) {
			
			@Override
			protected void result(String result) {
				String strErr = "";
				if (MyString.isEmptyServerData(result)) {
					strErr = "网络问题，消费失败，您可以尝试重新确认消费或者让商户使用电子券编码验证消费，谢谢。";
					showErr(strErr);
					return;
				}

				try {
					JSONObject jsonObject = new JSONObject(result);
					// A reply without a code key keeps -1 and falls to the default branch, which
					// shows "错误码:-1".
					int code = -1;
					if (jsonObject.has("code"))
						code = jsonObject.getInt("code");

					switch (code) {
					case 2000:
						strErr = "该优惠券不能使用";
						break;
					case 2003:
						strErr = "没有该活动";
						break;
					case 2004:
						strErr = "该优惠券不能再该店中使用";
						break;
					case 2005:
						strErr = "活动已结束";
						break;
					case 2006:
						strErr = "活动未开始";
						break;
					case 0:
						strErr = "消费成功，赶紧评论一个吧。";
						callBack(true);
						ToastUtils.showToast(strErr);
						// Returning here skips showErr, which would otherwise also call
						// callBack(false) after the success callback.
						return;
					default:
						strErr = "错误码:" + code;
						break;
					}
					showErr(strErr);
				} catch (JSONException e) {
					strErr = "网络问题，消费失败，您可以尝试重新确认消费或者让商户使用电子券编码验证消费，谢谢。";
					showErr(strErr);
					e.printStackTrace();
				}
			}
		}.execute("");
	}
	
	/**
	 * Reports failure to the subclass first, then shows a non-cancelable dialog with the message.
	 */
	private void showErr(String str) {
		callBack(false);
		new ConfirmDialog.ConfirmDialogBuilder(mContext).setCancelable(false)
				.setMessage(str).setNegativeButton("确定", null)
				.create().show();
	}

	public abstract void callBack(boolean isOk);
}
