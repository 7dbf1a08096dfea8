package com.quadevik.activity.DingDanXiangQing;

import android.content.Context;

class ConsumeDialog extends ConsumeDialogBase
{
    final ConsumeClickListener listener;
    
    ConsumeDialog(ConsumeClickListener listener,Context context, String couponNumber, String shopId ){
    	super( context, couponNumber, shopId);
    	this.listener = listener;

    }
    
    @Override
    public void onConsumeResult( boolean success ){
    	// Only a successful consume calls initViews and requestOrderDetail. A failure
    	// leaves the page as it is.
    	if( success ){
	        this.listener.activity.initViews();
	        this.listener.activity.requestOrderDetail();
    	}
    }
    

}
