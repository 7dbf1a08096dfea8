/*
 * Handles the server reply to a like request sent by the adapter's requestZan. On code 0 it hands
 * the row's weiboId to WeiboBinder with a ZanResultCallback, which then updates the row. On 888 it
 * shows a data-error toast, and on 377 it drops the row captured when the task was built. Any
 * other code, and any JSON error, leads to no toast.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.DongTaiXiangQing.BaseDetailTask;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net2.WeiboBinder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ZanRequestTask extends BaseDetailTask {
	
	final NearbyInfoListAdapter adapter;
	private final int position;
	private final Object item;

	ZanRequestTask(NearbyInfoListAdapter adapter, Context context, Map<String, Object> params, int position) {
		super(context, params);

		this.adapter = adapter;
		this.position = position;
		// The row map is captured now, and is null for an out-of-range position, so that a later
		// 377 reply removes this object rather than whatever sits at the index by then.
		this.item = position >= 0 && position < adapter.dataList.size() ? adapter.dataList.get(position) : null;
	}

	@Override
	public void start() {

	}

	@Override
	public void execute2(String... results) {
		String doInBackground_result = results[0];
		// A null or placeholder reply shows the network-error toast and skips parsing.
		if (StringUtils2.isNullOrPlaceholder(doInBackground_result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		
		try {
			LogUtils.logDebugFor(this, "GetWeiBoData_result = "
					+ doInBackground_result + ";");
			JSONObject jsonObj = new JSONObject(doInBackground_result);
			int code = jsonObj.getInt("code");
			switch (code) {
			case 0:
				// If the row has gone since the tap, no follow-up request is made and a toast is
				// shown instead.
				if (this.adapter.dataList.size() > this.position) {
					new WeiboBinder(this.context, adapter.dataList.get(this.position).get("weiboId").toString(), new ZanResultCallback(this, this.position));
				} else {
					ToastUtils.showToast("您的网络连接异常，赞不了！");
				}
				break;
			case 888:
				ToastUtils.showToast("数据异常！");
				LogUtils.logDebugFor(this, "code = 888");
				break;
			// Removes the row captured at the click, if still present, and redraws, the same as in
			// WeiboDetailTask.
			case 377:
				// 此微博已删除
				ToastUtils.showToast("此微博已删除！");
				if (this.adapter.dataList.remove(this.item)) {
					this.adapter.notifyDataSetChanged();
				}
				break;
			}
		} catch (JSONException e) {
			// JSON errors are only printed; unlike WeiboDetailTask, no toast is shown.
			e.printStackTrace();
		}
	}

}
