/*
 * Personal-center screen with a back button, a profile row, an account-settings row and a logout
 * button, each wired to navigation or a logout request. The current user id is reloaded from the
 * local user store on every resume, and that id is what the profile screen and the logout request
 * receive. Logout passes through a confirmation dialog and then a network call, and only a
 * returned result closes the application.
 */
package com.quadevik.activity.GeRen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.GeRenZhuYe.GeRenZiLiaoBianJiActivity;
import com.quadevik.activity.ZhuYeNew.personal.AccountSettings.AccountSettingsActivity;

import java.util.HashMap;
import java.util.Map;

public class GeRenActivity extends BaseActivity {

	// === 变量声明 ===
	private Context mContext = this;
	//
	private Button mBtnBack = null;//返回
	private Button mBtnTuiChu = null;
	private RelativeLayout mRlGeRenZiLiao = null;//个人资料
	private RelativeLayout mRlZhangHaoGuanLi = null;//账号管理
	//
	private String mStrUserId = null;


	// === 方法区 ===
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before myFindView, because findViewById searches it; otherwise
		// the views would be null and myOnClick would fail.
		setContentView(R.layout.activity_geren);
		// 控件查找
		myFindView();
		// 对象添加监听
		myOnClick();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Reading the id here rather than in onCreate refreshes it each time the screen comes back
		// to the foreground, such as after returning from another screen.
		getLastLoginUserInfo();
	}
	//控件查找
	private void myFindView() {
		// Button
		mBtnBack = (Button) findViewById(R.id.activity_geren_btn_onBack);
		//RelativeLayout
		mRlGeRenZiLiao = (RelativeLayout) findViewById(R.id.activity_geren_rl_gerenziliao);
		mRlZhangHaoGuanLi = (RelativeLayout) findViewById(R.id.activity_geren_rl_zhanghaoguanli);
		//退出
		mBtnTuiChu = (Button) findViewById(R.id.activity_geren_btn_tuichu);

	}
	/**
	 *获取最后登录用户信息
	 */
	private void getLastLoginUserInfo()
	{
		// myGetUserInfoLast fills the store's public mStrUserId field, so it must run before that
		// field is read.
		MyUserDbInfo myTask=new MyUserDbInfo(mContext);
		myTask.myGetUserInfoLast();
		mStrUserId=myTask.mStrUserId;
	}

	//对象添加监听
	private void myOnClick() {
		// onBack按钮监听
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//个人资料
		mRlGeRenZiLiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,GeRenZiLiaoBianJiActivity.class);
				// Passes mStrUserId read in onResume.
				intent.putExtra("user_id",mStrUserId);
				startActivity(intent);
			}
		});

		//账号管理
		mRlZhangHaoGuanLi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,AccountSettingsActivity.class);
				startActivity(intent);
			}
		});

		//退出
		mBtnTuiChu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(
					mContext);
				builder.setMessage("您确定要退出车乐通么？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int which) {
							// Only the positive button starts logout; the negative one just closes
							// the dialog.
							getLonginOutAt();
						}
					});
				builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int which) {
							dialog.dismiss();
						}
					});
				builder.create().show();
			}
		});

	}
	/**********退出登录**********/
	private void getLonginOutAt()
	{
		Map<String, Object> p=new HashMap<String, Object>();
		// The request carries only the cached user id, under the key userId.
		p.put("userId",mStrUserId);
		// No execute call is needed here, since the GetLoginOutAT constructor itself launches the
		// request, so creating this anonymous instance is what sends it.
		new GetLoginOutAT(mContext,p)
		{
			@Override
			protected void myDataToDbOK(String... result) 
			{
				// Runs only when the request returns a result; both true flags are handed straight
				// to the application's exit routine.
				QuadevikApplication.exitApplication(mContext, true, true);
			}

			// Left empty, so a failed logout keeps the user on this screen with nothing shown.
			@Override
			protected void myDataToDbException() {
			
				
			}

		};
	}
	
}
