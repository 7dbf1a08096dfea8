/*
 * Drives a refund request: the constructor shows a confirmation dialog whose positive button is
 * bound to a RefundConfirmListener holding the coupon number and order id. refund posts both
 * through RefundResponseHandler, which calls onRefundResult(true) on success.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public abstract class RefundDialogBase {
	
	private Context context = null;
	public RefundDialogBase(Context context,String couponNumber, long orderId){
		super();
		this.context = context;
		showRefundConfirm( couponNumber, orderId);
	}
	

	private void showRefundConfirm( String couponNumber,long orderId){
        ConfirmDialog.ConfirmDialogBuilder localConfirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(context);
        localConfirmDialogBuilder.setMessage("退款后此券将失效，将以乐通币的形式返还到您的车乐通账户中。");
        localConfirmDialogBuilder.setPositiveButton( "确定退款", new RefundConfirmListener( this,couponNumber, orderId));
        localConfirmDialogBuilder.setNegativeButton("取消", null);
        localConfirmDialogBuilder.create().show();
		
	}
	
	protected void refund(String couponNumber,long orderId)
	{
		String url = UrlConfig.newActivityMobileUrl + UrlConfig.backNewActivityApplyPath;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("number", couponNumber);
		map.put("orderId", orderId);
		// The handler calls back only on code 0, so onRefundResult never receives false from this
		// path.
		new RefundResponseHandler(this,this.context, url, map, false).execute("");
	}
	
	
	public abstract void onRefundResult( boolean success );
}
