/*
 * Handles the refund outcome for the order detail screen: on success it returns RESULT_OK with the
 * isTuiKuan extra set to true and closes the activity, while failure changes nothing.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

class RefundDialog extends RefundDialogBase
{
    final RefundClickListener listener;
    
    RefundDialog(RefundClickListener listener,Context context, String couponNumber, long orderId){
    	super(context,couponNumber,orderId);
    	this.listener = listener;
    }
    
    @Override
    public void onRefundResult( boolean success )
	{
		if( success ){
			Intent intent = new Intent();
			intent.putExtra("isTuiKuan", true);
			listener.activity.setResult(Activity.RESULT_OK, intent);

	        /* 在此结束本页面 */
			listener.activity.finish();
		}
	} 
}
