/*
 * Account settings screen with rows for changing the password and the phone number, each handled
 * by a listener that receives this activity. onCreate and every onResume reload the last logged-in
 * user and copy its userId and uuid into QuadevikApplication's static login fields. Those globals
 * therefore follow whatever account was stored most recently, including after returning from
 * another screen. A CacheClearHandler bound to this activity is created with the instance.
 */
package com.quadevik.activity.user;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.database.UserInfo;
import com.quadevik.handler.BaseHandler;

public class UserAccountSetActivity extends BaseActivity {
	String tag = UserAccountSetActivity.class.getSimpleName();
	Context context = this;
	String userName = null;

	private RelativeLayout changePwdLayout = null;
	private RelativeLayout changePhoneLayout = null;

	ProgressDialog progressDialog = null;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gengduo);
		loadLoginUser();
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here picks up a user changed by a screen opened from this one, such as after a
		// phone or password change.
		loadLoginUser();
	}

	private void loadLoginUser() {
		UserInfo u = new UserInfo();
		u.loadLastLoginUser();
		userName = u.userId;
		// NewMyInfoActivity uploads an avatar only when loginUserId is non-null.
		QuadevikApplication.loginUuid = u.uuid;
		QuadevikApplication.loginUserId = userName;
		// userName and the globals already hold their own references to the strings, so clearing u
		// afterwards leaves them as read.
		u.clear();
	}

	private void initViews() {
		((TextView) findViewById(R.id.common_title_tv)).setText("账户设置");
		changePwdLayout = (RelativeLayout) findViewById(R.id.activity_gengduo_rl_xiugaidenglumima);
		changePhoneLayout = (RelativeLayout) findViewById(R.id.activity_gengduo_rl_xiugaishoujihao);
	}

	private void bindListeners() {
		changePwdLayout.setOnClickListener(new PasswordChangeClickListener(this));
		changePhoneLayout.setOnClickListener(new PhoneChangeClickListener(this));
	}
	
	private final int requestCode = 1;
	@SuppressLint("HandlerLeak")
	private BaseHandler handler = new CacheClearHandler(this);
}
