/*
 * Opens the detailed profile screen for the adapter's userId, passed under "user_id". The id comes
 * from setReplyInfo and is read at click time, so the head icon opens the same profile on every
 * row.
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;

class ProfileClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	ProfileClickListener(WeiBoAdapter ad){
		adapter = ad;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,XiangXiZiLiaoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("user_id", adapter.userId);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
