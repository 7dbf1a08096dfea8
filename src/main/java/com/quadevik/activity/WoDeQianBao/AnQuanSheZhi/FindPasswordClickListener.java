package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Intent;
import android.view.View;

/**
 * 短信验证事件
 */
class FindPasswordClickListener implements View.OnClickListener {

	final AnQuanSheZhiActivity activity;
	
	FindPasswordClickListener(AnQuanSheZhiActivity anquanshezhiactivity) {
		activity = anquanshezhiactivity;
	}
	
	
    @Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity.activityContext,DuanXinYanZhengActivity.class);
		// Type 1 opens SMS verification without passwords; CheckPayPasswordTask uses type 0 and passes
		// both passwords.
		intent.putExtra("type", 1);
		activity.startActivityForResult(intent, 50104);  
    }
}
