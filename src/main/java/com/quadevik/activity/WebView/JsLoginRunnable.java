/*
 * Opens UserLoginActivity when the page calls JsBridge.goToLogin. The activity's context is first
 * stored in AppState.appContext. On return, ZhiFuWebViewActivity.onResume checks
 * AppState.isLoggedIn to pass the login to the page.
 */
package com.quadevik.activity.WebView;

import android.content.Intent;

import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.p.AppState;

class JsLoginRunnable implements Runnable{
	
	final ZhiFuWebViewActivity.JsBridge outer;
	
	JsLoginRunnable(ZhiFuWebViewActivity.JsBridge outer)
	{
		this.outer = outer;
	}
	public void run() {
		
			/**保存上下文路径到单例模式*/
			AppState.appContext = outer.activity.context;
			Intent intentYouKeDengLuActivity = new Intent(outer.activity.context
					,UserLoginActivity.class);
			outer.activity.startActivity(intentYouKeDengLuActivity);
			LogUtils.logDebug("PAGETAG", "startActivity(intentYouKeDengLuActivity);");
	}
}
