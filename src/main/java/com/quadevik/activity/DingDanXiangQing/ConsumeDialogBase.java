/*
 * Drives redeeming a coupon: the constructor shows a confirmation dialog whose positive button
 * calls consume. That method posts the coupon number, shop id and service type through
 * ConsumeResponseHandler, which reports back through onConsumeResult or showErrorDialog.
 * Subclasses only decide what happens after the result.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.Context;

import com.quadevik.Application.AppConstants;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public abstract class ConsumeDialogBase {

	private Context context = null;
	
	
	public ConsumeDialogBase(Context context, String couponNumber, String shopId ){
		super();
		this.context = context;
		// Showing from the constructor means creating an instance is enough; no separate show call
		// exists.
		showConfirmDialog( couponNumber, shopId );
	}
	
	private void showConfirmDialog( String couponNumber, String shopId ){
        ConfirmDialog.ConfirmDialogBuilder localConfirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(context);
        localConfirmDialogBuilder.setMessage("请在服务完成之后，再确认消费！");
        localConfirmDialogBuilder.setPositiveButton("确认消费", new ConsumeConfirmListener( this,couponNumber, shopId ) );
        localConfirmDialogBuilder.setNegativeButton("取消", null );
        localConfirmDialogBuilder.create().show();
		
	}


	final void consume( String couponNumber, String shopId  ){
		String url = UrlConfig.newActivityMobileUrl+UrlConfig.useNewActivityNumberPath;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("number", couponNumber);
		map.put("shopId", shopId);
		map.put("serviceType", AppConstants.count);
		new ConsumeResponseHandler( this,this.context, url, map, false ).execute("");
	}
	
	public abstract void onConsumeResult( boolean success ); 
	
	void showErrorDialog( String message ){
		// Failure is reported to the subclass first, then the non-cancelable message dialog is
		// shown.
		onConsumeResult( false );
        new ConfirmDialog.ConfirmDialogBuilder(this.context).setCancelable(false).setMessage(message).setNegativeButton("确定", null).create().show();
	}
	
}
