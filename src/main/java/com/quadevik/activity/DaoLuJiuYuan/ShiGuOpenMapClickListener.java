/*
 * Click listener that opens JiuYuanFaSongMapActivity with a bare intent. No extras are attached,
 * so the map screen receives no car or user data from here.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.content.Intent;
import android.view.View;

class ShiGuOpenMapClickListener implements View.OnClickListener {

	final ShiGuFaSongActivity activity;

	ShiGuOpenMapClickListener(ShiGuFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity.context, JiuYuanFaSongMapActivity.class);
		activity.startActivity(intent);
	}
	
}
