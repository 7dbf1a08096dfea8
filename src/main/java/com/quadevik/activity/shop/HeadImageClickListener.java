/*
 * Handles a tap on a car-wash row's image. If the URL is empty or a placeholder it shows a toast;
 * otherwise it opens TouXiangDialogActivity with the URL as the "headUrl" extra.
 */
package com.quadevik.activity.shop;

import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.CheLeXiXi.TouXiangDialogActivity;
import com.quadevik.common.text.StringUtils2;

class HeadImageClickListener implements View.OnClickListener
{
	final CarWashListAdapter.CarWashItemAdapter adapter;
	private final String imageUrl;

	HeadImageClickListener(CarWashListAdapter.CarWashItemAdapter adapter, String headUrl)
	{
		this.adapter = adapter;
		imageUrl = headUrl;
	}

	@Override
	public void onClick(View v)
	{
		if (StringUtils2.isNullOrPlaceholder(imageUrl))
		{
			ToastUtils.showToast("暂无图片！");
		}
		else
		{
			// Starts the activity from the adapter's context, which is read when the tap happens.
			Intent  intent = new Intent(adapter.context, TouXiangDialogActivity.class);
			intent.putExtra("headUrl", imageUrl);
			adapter.context.startActivity(intent);
		}
	}
}
