package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShopFollowCallback implements ResultCallback {
	ShopFollowCallback(ShopDetailActivity localShopDetailActivity) {
		activity = localShopDetailActivity;
	}
	@Override
	public void onResult(String result) {
	    // The follow button is re-enabled first, so it comes back even when the reply cannot be
	    // parsed.
	    activity.attentionRl.setEnabled(true);
	    try {
			JSONObject jsob = new JSONObject(result);
			if(jsob.has("code")){
				int code = jsob.getInt("code");
				switch (code) {
				case 0:
					// followed holds the current follow state, where true means followed. On
					// code 0 success unfollows and lowers the count in attentionCount by one. The flag
					// flips only on code 0.
					if(activity.followed){
						ToastUtils.showToast("已取消关注");
						activity.attentionImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.attend_shop));
						activity.attentionCount--;
					}else{
						ToastUtils.showToast("关注成功");
						activity.attentionImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.attended_shop));
						activity.attentionCount++;
					}
					activity.attentionCountTv.setText(new StringBuilder().append(activity.attentionCount).toString());
					activity.followed = activity.followed ? false : true;
					break;
				default:
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	final ShopDetailActivity activity;
}
