/*
 * Applies the outcome of a like toggle, received from WeiboBinder, to the adapter's row. On code 0
 * it flips the row's "status" (0 liked, 1 not liked) and sets "cntZan" from the reply, or adjusts
 * the stored count by one when the reply has none, then redraws. Any other code shows a
 * network-error toast.
 */
package com.quadevik.activity.NearbyInfoList;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ZanResultCallback implements ResultCallback {
	
	final ZanRequestTask task;
	private final int position;
	
	ZanResultCallback(ZanRequestTask task, int position) {
		this.task = task;
		this.position = position;
	}

	@Override
	public void onResult(String result) {
		LogUtils.logDebug("NearByInfoListAdapter", "myZanYiGeAT:result = " + result + ";");
		
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		
		try {
			JSONObject jsonObj = new JSONObject(result);
			int code = jsonObj.getInt("code");
			switch (code) {
			case 0:
				JSONObject jsonDataObj = jsonObj.getJSONObject("data");
				// -1 marks that the reply carried no count, so the count below is derived from the
				// row.
				int cntZan =-1;
				if (jsonDataObj.has("cntZan")) {
					cntZan = jsonDataObj.getInt("cntZan");
				}
				// If the row has been removed since the request, nothing is updated.
				if (this.task.adapter.dataList.size() > position) {
					// Status "0" means the row was already liked, so this toggle unlikes it. With
					// no count in the reply, a stored count of 5 becomes 4 and status becomes 1;
					// in the else branch 5 becomes 6 and status becomes 0.
					if ("0".equals(this.task.adapter.dataList.get(position).get("status").toString())) {
						ToastUtils.showToast( "您已取消赞！");
						if (cntZan == -1) {
							cntZan = Integer.parseInt(this.task.adapter.dataList.get(position).get("cntZan").toString())- 1;
						}
						// Status is stored as an Integer, and the toString comparison above
						// accepts both the text and the Integer forms.
						this.task.adapter.dataList.get(position).put("status", 1);					
					}else{
						ToastUtils.showToast( "恭喜您，你成功的赞了一下！");
						if (cntZan == -1) {
							cntZan = Integer.parseInt(this.task.adapter.dataList.get(position).get("cntZan").toString())+1;
						}
						this.task.adapter.dataList.get(position).put("status", 0);
					}
					this.task.adapter.dataList.get(position).put("cntZan", cntZan);
					// The redraw makes bindItemInfo pick up the new heart and count for this row.
					this.task.adapter.notifyDataSetChanged();
				}
				
				break;
			default:
				ToastUtils.showToastResId(R.string.NetWorkException);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
