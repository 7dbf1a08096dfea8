/*
 * Manual login screen. onCreate finds the views, pre-fills the last saved account unless it is the
 * visitor account, and wires the click listeners. In test mode it then fills random test
 * credentials and logs in at once. A login starts only when both fields are non-empty and the
 * network is available; it runs through GetMyLastUserAllData, whose callbacks here only log.
 */
package com.quadevik.activity.DengLu;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MySharePreferences.MyUserSP;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.Base.BaseInitActivity;
import com.quadevik.activity.MiMaZhaoHui.MiMaZhaoHuiActivity;
import com.quadevik.activity.ZhuCe.ZhuCeActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

public class YouKeDengLuActivity extends BaseInitActivity {
	
	private String PAGETAG = "YouKeDengLuActivity";
	
	private Context mContext = this;
	private Activity mActivity = this;
	
	private EditText mEtUserPhone = null;
	private EditText mEtUserPassWord = null;
	private TextView mTvZhaoHuiMiMa = null;
	private TextView mTvZhuCe = null;
	private Button mBtnBack = null;
	private Button mBtnDengRu = null;
	private ImageButton mIBtnPwdShow = null;
	/**
	 * Starts true because the field begins masked; each tap on mIBtnPwdShow flips it.
	 */
	private boolean isShowOrHidePwd = true;		//显示或隐藏密码：true，隐藏；false，显示
	
	private String mStrUserPhone = null;
	private String mStrUserPassWord = null;
	/**
	 * Read from MyUserSP in myGetMoRoUserZhangHao and used only to pre-fill the phone field.
	 */
	private String mGetPreferencesUserAccount = null;	// 上次登录的手机号
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_you_ke_deng_lu);
		myFindView();
		myGetMoRoUserZhangHao();
		myOnClick();
        // Test login runs after myOnClick, so the listeners are already attached when the fields
        // are filled.
        if(LogUtils.baiduTestMode){
        	myBaiduTestUser();
        }
	}

	/**
     * 百度测试登录用户
     */
    private void myBaiduTestUser(){
		//百度测试账号：100001-100030           密码：000000
    	int mIntRandom = (int) (Math.random() * 30 + 1);
		LogUtils.logDebug(PAGETAG, "mIntRandom  = " + mIntRandom);
		// Math.random()*30+1 lies in [1,31) and the cast truncates, giving 1 to 30; e.g. 0.5 gives
		// 16, so the phone is "100016".
		mStrUserPhone = (100000 + mIntRandom) + "";
		mStrUserPassWord = "000000";
		LogUtils.logDebug(PAGETAG, "mStrUserPhone = " + mStrUserPhone + "、mStrUserPassWord = " + mStrUserPassWord);
		mEtUserPhone.setText(mStrUserPhone);
		mEtUserPassWord.setText(mStrUserPassWord);
		// Same emptiness check as the login button, applied to the generated values.
		if (MyString.isEmptyServerData(mStrUserPhone) || MyString.isEmptyServerData(mStrUserPassWord)) {
		    ToastUtils.showToastResId(R.string.UserLoginException);
		}else {
			// Without a network nothing happens: no toast and no login.
			if (NetWorkUtil.isNetworkAvailable(mContext)) {
				//进行登录操作
				getLoginUserIdToDB();
			}
		}
	}

	/**
	 * 控件查找
	 */
	private void myFindView() {
		mEtUserPhone = (EditText) findViewById(R.id.activity_xin_deng_ru_et_user_phone);
		mEtUserPassWord = (EditText) findViewById(R.id.activity_xin_deng_ru_et_user_password);
		mTvZhaoHuiMiMa = (TextView) findViewById(R.id.activity_xin_deng_ru_tv_zhao_hui_password);
		mTvZhuCe = (TextView) findViewById(R.id.activity_xin_deng_ru_tv_zhu_ce);
		mBtnDengRu = (Button) findViewById(R.id.activity_xin_deng_ru_btn_deng_ru);
		mIBtnPwdShow = (ImageButton) findViewById(R.id.activity_deng_lu_ib_user_pwd_show);
		mBtnBack = (Button) findViewById(R.id.activity_you_ke_deng_ru_btn_back);
	}
	
	/**
	 *  得到上次登录的手机号，游客账号不显示
	 */
	private void myGetMoRoUserZhangHao() {
		MyUserSP myUserSP = new MyUserSP(mContext);
		mGetPreferencesUserAccount = myUserSP.getMyUserInfo().getUserAccount();
		
		// If the saved account equals the visitor phone, the field is left as the layout set it,
		// so the visitor number is never shown.
		if (!YouKeInfoUtils.mStrUserPhone.equals(mGetPreferencesUserAccount)) {
			mEtUserPhone.setText(mGetPreferencesUserAccount);
		}
	}
	
	/**
	 * 点击事件
	 */
	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回——退出页面并且隐藏键盘
				if (getCurrentFocus() != null) {
				    LogUtils.logDebug(PAGETAG, "YouKeDengLuActivity.this.getCurrentFocus()");
				    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				            .hideSoftInputFromWindow(YouKeDengLuActivity.this.getCurrentFocus().getWindowToken(),  
				                    InputMethodManager.HIDE_NOT_ALWAYS);  
				    finish();
				}
			}
		});
		
		mTvZhuCe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//注册
				Intent intent = new Intent(mContext, ZhuCeActivity.class);
				startActivity(intent);
			}
		});
		
		mTvZhaoHuiMiMa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//找回密码
				Intent intent = new Intent(mContext, MiMaZhaoHuiActivity.class);
				startActivity(intent);
			}
		});
		
		mBtnDengRu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//得到输入的账号密码
				mStrUserPhone = mEtUserPhone.getText().toString();
				mStrUserPassWord = mEtUserPassWord.getText().toString();
				//隐藏键盘
				if (getCurrentFocus() != null) {
				    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),  
				                    InputMethodManager.HIDE_NOT_ALWAYS);  
				}
				
				//判断是否可以进入下一级——判断用户名和密码是否为空
				if (MyString.isEmptyServerData(mStrUserPhone) || MyString.isEmptyServerData(mStrUserPassWord)) {
				    ToastUtils.showToastResId(R.string.UserLoginException);
				} else {
					// The network is checked again inside getLoginUserIdToDB; offline, the tap
					// does nothing after the keyboard is hidden.
					if (NetWorkUtil.isNetworkAvailable(mContext)) {
						//进行登录操作
						getLoginUserIdToDB();
					}
				}
			}
		});
		
		mIBtnPwdShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Example: the first tap, with the flag true, switches to plain text with the
					// shown icon and sets the flag false; the next tap masks the field again.
					if (isShowOrHidePwd) {
						mEtUserPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				 		mIBtnPwdShow.setImageDrawable(getResources().getDrawable(R.drawable.xian_shi_mi_ma));
				 		isShowOrHidePwd = false;
				 	}else{
				 		mEtUserPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
				 		mIBtnPwdShow.setImageDrawable(getResources().getDrawable(R.drawable.yin_cang_mi_ma));
				 		isShowOrHidePwd = true;
				 	}
			}
		});
	}
	
	/**
	 * 登录
	 */
	private void getLoginUserIdToDB() {
		LogUtils.logDebug(PAGETAG, "getLoginUserIdToDB()");
		// This repeats the callers' network check, so any direct call is also skipped while
		// offline.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			// None of these overrides starts another screen or finishes this one; they only log,
			// and the data-saved hooks are empty.
			new GetMyLastUserAllData(mContext, mActivity) {
				@Override
				protected void myYongHuShuJuIsNull() {
					LogUtils.logDebug(YouKeDengLuActivity.this.PAGETAG, "用户登录数据不能为空 ");
				}
				
				@Override
				protected void myShiYongBenDiShuJu() {
					LogUtils.logDebug(YouKeDengLuActivity.this.PAGETAG, "网络不可用_进入主页面加载本地原数据 ");
				}
				
				@Override
				protected void myGetUserDataToDbOK() {
				}
				
				@Override
				protected void myGetUserDataToDbException() {
				}
				
				@Override
				protected void myGetCarDataToDbOK() {
				}
				
				@Override
				protected void myGetCarDataToDbException() {
				}
				
			}.start(mStrUserPhone, mStrUserPassWord);
		}
	}
	
	
}
