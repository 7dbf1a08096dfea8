/*
 * Handles the server reply to a like toggle. On code 0 it flips row 0's status, stores the new
 * cntZan, marks the activity result OK, and asks the adapter to refresh and redraw. A null or
 * placeholder reply, or any other code, shows the network error toast.
 */
package com.quadevik.adapter;

import android.app.Activity;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ZanResultListener implements ResultCallback{
	
	final ZanClickListener owner;
	ZanResultListener(ZanClickListener own){
		this.owner = own;
	}
	
	@Override
	public void onResult(String request) {
		LogUtils.logDebug(owner.adapter.logTag, "myZanYiGeAT:result = " + request + ";");
		if(StringUtils2.isNullOrPlaceholder(request)){
			ToastUtils.showToastResId(R.string.NetWorkException);
		}else{
			// -1 marks that the reply had no cntZan, so the count is then derived from the stored
			// one.
			int cnt = -1;
			try{
				JSONObject mJsonObject = new JSONObject(request);
				switch(mJsonObject.getInt("code")){
				case 0:
					JSONObject  mData = mJsonObject.getJSONObject("data");
					if(mData.has("cntZan")){
						cnt = mData.getInt("cntZan");
					}
					// A status of "0" means the row was liked, so this reply was an unlike. For
					// example, a stored cntZan of 5 with no server count becomes 4, and status
					// becomes 1.
					if("0".equals(owner.adapter.dataList.get(0).get("status").toString())){
						ToastUtils.showToast("您已取消赞！");
						if(cnt == -1){
							cnt = Integer.parseInt(owner.adapter.dataList.get(0).get("cntZan").toString())-1;
						}
						owner.adapter.dataList.get(0).put("status", 1);
					}else{
						ToastUtils.showToast("恭喜您，你成功的赞了一下！");
						// A like with no server count adds one to the stored count; for example, 5
						// becomes 6 and status becomes 0.
						if(cnt == -1){
							cnt =Integer.parseInt(owner.adapter.dataList.get(0).get("cntZan").toString())+1;
						}
						owner.adapter.dataList.get(0).put("status", 0);
					}
					// The count is stored as an Integer, whose toString still matches the "0"
					// check the adapter uses to hide the liker row.
					owner.adapter.dataList.get(0).put("cntZan",cnt);
					// Sets the hosting activity's result to RESULT_OK after a successful toggle.
					owner.adapter.activity.setResult(Activity.RESULT_OK);
					owner.adapter.refresh();
					owner.adapter.notifyDataSetChanged();
					break;
				default:
					ToastUtils.showToastResId(R.string.NetWorkException);
					break;
				}
			} catch (JSONException e) {
				// A malformed reply, or a missing "code" or "data" key, ends here with only a
				// stack trace and no toast. Row 0 is left unchanged.
				e.printStackTrace();
			}
		}
	}
}
