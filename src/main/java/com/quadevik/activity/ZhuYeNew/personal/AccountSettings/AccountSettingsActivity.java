/*
 * Shows the account settings screen: a back button closes it, one row opens the login password
 * screen and another opens the mobile phone verification screen, each started for a result.
 * onCreate sets the layout and then runs the setup steps in order; myFindView must run before
 * myOnClick, because the listeners are attached to the fields it fills.
 */
package com.quadevik.activity.ZhuYeNew.personal.AccountSettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;

public class AccountSettingsActivity extends BaseActivity{
	private Context mContext= AccountSettingsActivity.this;
	private Button mBtnBack=null;
	private RelativeLayout mRlDengLuMiMa=null;
	private RelativeLayout mRlShouJiHaoMa=null;
	/**
	 * Request codes passed to startActivityForResult; they only need to differ from each other so
	 * a returned result can be told apart.
	 */
	private static final int LOGIN_PASSWORD=100;
	private static final int MOBILE_PHONE=101;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_settings);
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
		mBtnBack=(Button)findViewById(R.id.activity_account_settings_btn_back);
		mRlDengLuMiMa=(RelativeLayout)findViewById(R.id.activity_account_settings_rl_xiu_gai_mi_ma);
		
		mRlShouJiHaoMa=(RelativeLayout)findViewById(R.id.activity_account_settings_rl_zhao_hui_mi_ma);
	}
	/**
	 * 控件点击事件处理
	 */
	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish() sets no result, so the screen that started this one sees it closed with
				// nothing returned.
				finish();
			}
		});
		mRlDengLuMiMa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,DengLuMiMaActivity.class);
				startActivityForResult(intent,LOGIN_PASSWORD);
			}
		});
		mRlShouJiHaoMa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,MobilePhoneActivity.class);
				startActivityForResult(intent,MOBILE_PHONE);
			}
		});
	}
}
