/*
 * Shows the login password menu reached from the account settings screen: back closes it, one row
 * opens the password change screen in modify mode, and the other opens the SMS verification screen
 * for recovering a forgotten login password. Setup in onCreate runs in order, and the views must
 * be found before listeners are attached to them.
 */
package com.quadevik.activity.ZhuYeNew.personal.AccountSettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quadevik.R;
import com.quadevik.activity.GengHuanMiMa.GengHuanMiMaActivity;

public class DengLuMiMaActivity extends Activity{
	private Context mContext= DengLuMiMaActivity.this;
	private Button mBtnBack=null;
	private RelativeLayout mRlModifyLoginPass=null;
	private RelativeLayout mRlFindLoginPass=null;
	/**
	 * Request codes for the two child screens; distinct values let a returned result be matched to
	 * the row that started it.
	 */
	private static final int MODIFY_PASSWORD=102;
	private static final int FIND_PASSWORD=103;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_password);
		myInitData();
		myGetIntentData();
		myFindView();
		myOnClick();
	}
	/**
	 * 初始化数据
	 */
	private void myInitData() {
	}
	/**
	 * 获取Intent返回的数据
	 */
	private void myGetIntentData() {
	}
	/**
	 * 查找控件ID
	 */
	private void myFindView() {
		mBtnBack=(Button)findViewById(R.id.activity_login_password_btn_back);
		mRlModifyLoginPass=(RelativeLayout)findViewById(R.id.activity_login_password_rl_xiu_gai_mi_ma);
		
		mRlFindLoginPass=(RelativeLayout)findViewById(R.id.activity_login_password_rl_zhao_hui_mi_ma);
	}
	/**
	 * 控件点击事件处理
	 */
	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mRlModifyLoginPass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GengHuanMiMaActivity.class);
				// The "status" extra tells GengHuanMiMaActivity which flow it serves;
				// FindLoginPassActivity opens the same activity with "find" once the code check
				// succeeds.
				intent.putExtra("status", "modify");
				startActivityForResult(intent, MODIFY_PASSWORD);
			}
		});
		mRlFindLoginPass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,FindLoginPassActivity.class);
				startActivityForResult(intent,FIND_PASSWORD);
			}
		});
	}
}
