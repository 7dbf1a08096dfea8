package com.quadevik.activity.daijia;

import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退单：构造时即向代驾服务器提交退单（订单号、司机、退单理由），结果码交给 orderIsBack：
 * 0 正常退单，358 该订单已结束，359 该订单已消单。
 */
public abstract class TuiDanAT {

	public TuiDanAT(Context context, String orderId, String driverId, String reason) {
		if (!NetWorkUtil.isNetworkAvailable(context)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("oid", orderId);
		map.put("did", driverId);
		map.put("reason", reason);
		new MyBaseNewJieKouAsyncTask(context, MyNewServletUtils.DaiJia + MyNewServletUtils.OWNER_ORDERBACK, map, true) {

			@Override
			protected void result(String result) {
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
					return;
				}
				int code = -1;
				try {
					JSONObject object = new JSONObject(result);
					if (object.has("code")) {
						code = object.getInt("code");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				orderIsBack(code);
			}
		}.execute("");
	}

	/** 退单结果：0 正常退单，358 该订单已结束，359 该订单已消单 */
	public abstract void orderIsBack(int code);
}
