/*
 * Opens ShenShuActivity from the phone screen.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.ShenShu.ShenShuActivity;
import com.quadevik.p.AppState;

class ShenShuClickListener implements View.OnClickListener{
	  final MiMaZhaoHuiActivity activity;
	ShenShuClickListener(MiMaZhaoHuiActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.context,ShenShuActivity.class);
    	  activity.startActivity(intent); 
    	  // This screen is closed only when the logged-in user id equals the guest id; otherwise
    	  // it stays below ShenShuActivity in the back stack.
    	  if(QuadevikApplication.loginUserId.equals(AppState.guestUserId)){
    		  activity.finish();
    	  }
	}

}
