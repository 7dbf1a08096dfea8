package com.quadevik.activity.user;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.GengHuanMiMa.GengHuanMiMaActivity;
import com.quadevik.p.AppState;

class PasswordChangeClickListener implements View.OnClickListener {

	final UserAccountSetActivity activity;
	PasswordChangeClickListener(UserAccountSetActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// A userName equal to AppState.guestUserId is sent to login first, with appContext
		// and currentActivity stored before starting it.
		if(AppState.guestUserId.equals(activity.userName)){
			AppState.appContext = activity.context;
			AppState.currentActivity = activity;
			Intent intent = new Intent(activity,
					UserLoginActivity.class);
			activity.startActivity(intent);
		}else{
			Intent intent = new Intent(activity.context,
        			GengHuanMiMaActivity.class);
        	activity.startActivity(intent);
		}
	}
}
