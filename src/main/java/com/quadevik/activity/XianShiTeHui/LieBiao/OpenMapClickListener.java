/*
 * Opens HuoDongDiTuMoShiActivity for a result when the network is available, passing the list's
 * title and city and AppConstants.count as serviceType. With no network it shows a network-error
 * toast instead.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.AppConstants;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi.HuoDongDiTuMoShiActivity;

/** 显示地图*/
class OpenMapClickListener implements View.OnClickListener {
	final ShangJiaFuWuLieBiaoActivity activity;

	OpenMapClickListener(ShangJiaFuWuLieBiaoActivity activity){this.activity = activity;}
	@Override
	public void onClick(View v) {
		if(NetWorkUtil.isNetworkAvailable()){
		Intent intent = new Intent(activity.context, HuoDongDiTuMoShiActivity.class);
		// This braceless if covers only the id extra. name, city and serviceType are always added,
		// but id is sent only when count is 0.
		if(AppConstants.count == 0)
		intent.putExtra("id", activity.activityId);//ActivityId
		intent.putExtra("name", activity.listTitle);//ActivityTitle
		intent.putExtra("city", activity.city);//城市
		intent.putExtra("serviceType", AppConstants.count);
		activity.startActivityForResult(intent, 0);
		}else{
			ToastUtils.showToastResId(R.string.NetWorkException);
		}
	}
}
