/*
 * Opens the likers screen for the adapter's weibo, passing weiboId from setReplyInfo under the
 * "weiboId" key.
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quadevik.activity.DianZanDeRen.DianZanDeRenActivity;

class LikersClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	LikersClickListener(WeiBoAdapter ad){
		adapter = ad;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,DianZanDeRenActivity.class);
		Bundle bundle = new Bundle();

		// The id is read at click time, so every row opens the same weibo.
		bundle.putString("weiboId", adapter.weiboId);

		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
