/*
 * Opens XiangXiZiLiaoActivity for the user in the clicked row, passing the row's userId as user_id
 * and fromChatActivity as 0. The intent is built with the adapter's context but started from its
 * activity.
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;

class LikeUserClickListener implements View.OnClickListener{ 
	final LikeUserAdapter adapter;
	private final int position;

	LikeUserClickListener(LikeUserAdapter adapter, int position) {  
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(adapter.context,XiangXiZiLiaoActivity.class);
	    Bundle bundle = new Bundle();
	    bundle.putInt("fromChatActivity", 0);
	    bundle.putString("user_id", adapter.dataList.get(position).get("userId").toString());
	    intent.putExtras(bundle);
	    adapter.activity.startActivity(intent);
	}
}
