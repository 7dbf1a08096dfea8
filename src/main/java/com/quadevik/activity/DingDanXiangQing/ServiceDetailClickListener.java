/*
 * Opens the product detail page for the ordered service unless the order is expired or the service
 * is taken down, each detected by either the displayed status text or the OrderInfo field.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;

class ServiceDetailClickListener implements View.OnClickListener
{
    final DingDanXiangQingItemActivity activity;
    
    ServiceDetailClickListener(DingDanXiangQingItemActivity paramDingDanXiangQingItemActivity)
    {
        this.activity = paramDingDanXiangQingItemActivity;
    }

	@Override
    public void onClick(View paramView)
    {
		// 点击服务名需要跳转到该服务的商品详情页
		if("已过期".equals(this.activity.orderStatusText.getText()) 
				|| this.activity.orderInfo.status== 5
				){
			ToastUtils.showToast("对不起，此服务已过期!");
			return;
		}
		// 判断 下架
		if( ("已下架".equals(this.activity.orderStatusText.getText()))
				|| this.activity.orderInfo.offlineState == 1	
				){
			ToastUtils.showToast("对不起，此服务已下架!");
			return;
		}
        Intent intent = new Intent(activity.context,ShangPinXiangQingActivity.class);
        // serviceId -1 means an activity order, sent as type 1 with the activity id; activityId -1
        // means a plain service, sent as type 0. If neither is -1, no id or type extra is added.
        if(this.activity.orderInfo.serviceId == -1){
        	intent.putExtra("id", this.activity.orderInfo.activityId +"");
        	intent.putExtra("serviceType", 1); 
        } else if( this.activity.orderInfo.activityId == -1 ){
        	intent.putExtra("id", this.activity.orderInfo.serviceId + "");
        	intent.putExtra("serviceType", 0); 
        }
        intent.putExtra("shopId", this.activity.orderInfo.shopId);
        this.activity.startActivity(intent);
    }
}
