/*
 * Hides the speaking panel if it is showing, then opens JiuYuanFaSongMapActivity with an intent
 * that carries no extras.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.content.Intent;
import android.view.View;

/**
 * 打开地图，为当前救援定位
 */
class MapOpenClickListener implements View.OnClickListener{
	
	private final GuZhangJiuYuanFaSongActivity activity;
	
	MapOpenClickListener(GuZhangJiuYuanFaSongActivity parent)
	{
		this.activity = parent;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The panel is hidden only when isShown() reports it as visible.
		if(activity.speakLayout.isShown())
		{
			activity.speakLayout.setVisibility(View.INVISIBLE);
		}
		
		Intent intent = new Intent(activity.context, JiuYuanFaSongMapActivity.class);
		activity.startActivity(intent);
	}
}
