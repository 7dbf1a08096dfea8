/*
 * Opens the order detail screen for one order when its row is clicked. It passes the model's order
 * id under "orderid" in a bundle and starts the screen from the owning OrderListAdapter's context.
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.paonanxiche.OrderDetailActivity;
import com.quadevik.activity.paonanxiche.order.OrderDetailModel;

class OrderDetailClickListener implements View.OnClickListener{
	/**
	 * Fixed at construction, so a click always opens the order the listener was built for.
	 */
	private final OrderDetailModel model;
	final OrderListAdapter adapter;
	
	OrderDetailClickListener(OrderListAdapter adapter, OrderDetailModel model){
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("orderid", model.getOrderId());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
