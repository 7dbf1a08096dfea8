/*
 * Dialing entry points for the UI. showNumberChooser turns a comma-separated list into a chooser
 * whose NumberChooserListener leads to showCallConfirm. Confirming there runs CallConfirmListener,
 * which opens the dialer and calls submitCallRecord; that builds a parameter map and constructs
 * CallRecordSubmitTask, whose constructor starts the upload. confirmDial uses ConfirmDialListener
 * instead, and dialNumber opens the dialer directly with no record. The single-number methods show
 * a toast instead of a dialog when the number is null or a placeholder.
 */
package com.quadevik.call;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class PhoneDialer {

	/**
	 * Description： 拨打电话确认Dialog，确认后提交通话Record
	 */
	public static void showCallConfirm(final Context context, final String phone,
			final String carId, final String companyId, final String transType) {
		// An empty or placeholder number gets a toast and no dialog, so nothing is dialed or
		// recorded.
		if (StringUtils2.isNullOrPlaceholder(phone)) {
			ToastUtils.showToastResId(R.string.TelePhoneNotNull);
		} else {
			// The positive button carries all four record fields to CallConfirmListener; the
			// negative button only dismisses.
			AlertDialog ad = new AlertDialog.Builder(context)
					.setTitle("")
					.setMessage("您确定要拨打" + phone + "电话吗？")
					.setPositiveButton("确定",
							new CallConfirmListener(transType, companyId, phone, context, carId))
					.setNegativeButton("取消", null).create();
			ad.show();
		}
	}

	/**
	 * Description： 拨打电话确认Dialog
	 */
	public static void confirmDial(final Context context, final String phone) {
		if (StringUtils2.isNullOrPlaceholder(phone)) {
			ToastUtils.showToastResId(R.string.TelePhoneNotNull);
		} else {
			AlertDialog ad = new AlertDialog.Builder(context)
					.setTitle("")
					.setMessage("您确定要拨打" + phone + "电话吗？")
					.setPositiveButton("确定", new ConfirmDialListener(phone, context)
							).setNegativeButton("取消", null).create();
			ad.show();
		}
	}
	
	/**
	 * Expects at least four params ordered car id, company id, phone, transaction type; with no
	 * network nothing is logged or sent.
	 */
	static void submitCallRecord(Context context, String... params) {
		if (NetWorkUtil.isNetworkAvailable()) {
			 						
			LogUtils.logDebug("myAddTempTransaction", "strings.length = " 
					+ params.length + ";");
			
			for(int j = 0; j < params.length; j++){					 				
				LogUtils.logDebug("myAddTempTransaction", "strings[" + j + "] = " 
						+ params[j] + ";");
			}
			
			Map<String, Object> map = new HashMap<String, Object>();

			// Null entries become empty strings so every key reaches the request.
			map.put("carId", 	params[0] == null ? "" : params[0]);
			map.put("companyId", params[1] == null ? "" : params[1]);
			map.put("phone", 	params[2] == null ? "" : params[2]);
			map.put("transType", params[3] == null ? "" : params[3]);

			// The instance is not kept: its constructor starts the upload and the result comes
			// back through its onError.
			new CallRecordSubmitTask(context, map);						
		}
	}
	
	/** 
	 *	Method Description : 直接拨打电话
	 * */
	public static void dialNumber(Context context, String phone, String carId)
	{
		if (StringUtils2.isNullOrPlaceholder(phone)) {
			ToastUtils.showToastResId(R.string.TelePhoneNotNull);
		} else {
			// ACTION_DIAL opens the dialer with the number filled in rather than placing the call,
			// and no record is submitted.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			context.startActivity(intent);
		}
	}
	
	/**
	 * Description： 拨打号码选择弹框
	 */
	public static void showNumberChooser(final Context context, 
			final String phones, final String carId, 
			final String companyId, final String transType) {
		
		// Missing phones, carId or companyId end the method silently, without a toast.
		if(StringUtils2.isNullOrPlaceholder(phones) ||
			StringUtils2.isNullOrPlaceholder(carId) || 
			StringUtils2.isNullOrPlaceholder(companyId)) {
			
			return;
		}
		// Example: "111,222" splits into two entries and shows 111, 222 and the cancel item; a
		// value with no comma goes straight to confirmation.
		if (phones.contains(","))
		{
			String[] starry = phones.split(",");
			// Each branch lists the numbers in split order with the cancel item last; above ten
			// entries, arraycopy builds the same layout.
			if (starry.length == 2) {
				CharSequence[] items = { starry[0], starry[1], "取消" };
				showChoiceDialog(items, context, carId, companyId, transType);
			} else if (starry.length == 3) {
				CharSequence[] items = { starry[0], starry[1], starry[2], "取消" };
				showChoiceDialog(items, context, carId, companyId, transType);
			} else if (starry.length == 4) {
				CharSequence[] items = { starry[0], starry[1], starry[2],
						starry[3], "取消" };
				showChoiceDialog(items, context, carId, companyId, transType);
			} else if (starry.length == 5) {
				CharSequence[] items = { starry[0], starry[1], starry[2],
						starry[3], starry[4], "取消" };
				showChoiceDialog(items, context, carId, companyId, transType);
			} else if (starry.length == 6) {
				CharSequence[] items = { starry[0], starry[1], starry[2],
						starry[3], starry[4], starry[5], "取消" };
				showChoiceDialog(items, context, carId, companyId, transType);
			} else if (starry.length == 7) {
				CharSequence[] items = { starry[0], starry[1], starry[2],
						starry[3], starry[4], starry[5], starry[6], "取消" };
				showChoiceDialog(items, context, carId, companyId, transType);
			} else if (starry.length == 8) {
				CharSequence[] items = { starry[0], starry[1], starry[2],
						starry[3], starry[4], starry[5], starry[6], starry[7],
						"取消" };
				showChoiceDialog(items, context, carId, companyId, transType);
			} else if (starry.length == 9) {
				CharSequence[] items = { starry[0], starry[1], starry[2],
						starry[3], starry[4], starry[5], starry[6], starry[7],
						starry[8], "取消" };
				showChoiceDialog(items, context, carId, companyId, transType);
			} else if (starry.length == 10) {
				CharSequence[] items = { starry[0], starry[1], starry[2],
						starry[3], starry[4], starry[5], starry[6], starry[7],
						starry[8], starry[9], "取消" };
				showChoiceDialog(items, context, carId, companyId, transType);
			} else if (starry.length == 1) {
				showCallConfirm(context, starry[0], carId, companyId, transType);
			} else if (starry.length > 10) {
				CharSequence[] items = new CharSequence[starry.length + 1];
				System.arraycopy(starry, 0, items, 0, starry.length);
				items[starry.length] = "取消";
				showChoiceDialog(items, context, carId, companyId, transType);
			}
		}
		else
		{
			showCallConfirm(context, phones, carId ,companyId,transType);
		}

	}
	
	private static void showChoiceDialog(final CharSequence[] items, Context context, 
			final String carId, final String companyId, final String transType)
	{
		// The same items array goes to the list and the listener, so a tapped index maps to the
		// number shown.
		AlertDialog ad = new AlertDialog.Builder(context)
        .setTitle("电话号码")
        .setItems(items, new NumberChooserListener(items, context, carId, companyId, transType))
        .create();
		ad.show();
	}
}
