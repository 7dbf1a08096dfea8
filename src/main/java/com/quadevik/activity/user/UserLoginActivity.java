/*
 * Login screen: it fills in the last used phone number, sets the register, forgot-password, login
 * and show-password listeners, and runs the login request through UserLoginTask when the network
 * is available. When the activity is started with extra isExit set to 1, the back key drives a
 * two-press exit instead. The first press shows a toast and sets a static flag for two seconds. A
 * second press within that time finishes every activity in the application stack and ends the
 * process.
 */
package com.quadevik.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseInitActivity;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.p.AppState;

import java.util.Timer;
import java.util.TimerTask;

public class UserLoginActivity extends BaseInitActivity {
	
	/** 当前类名 */
	String tag = UserLoginActivity.class.getSimpleName(); 
	/** 上下文 */
	Context context = this;
	private Activity activity = this;
	
	EditText phoneEdit = null;					//登录的账号
	EditText passwordEdit = null;				//登录密码
	private TextView forgotPasswordText = null;	//忘记密码
	private TextView registerText = null;		//注册
	private Button loginButton = null;			//登录
	
	/**字符串变量保留登录的信息：用户名和密码*/
	String phone = null;
	/**
	 * doLogin sends the phone and password fields as they stand. It does not read the edit fields,
	 * so both must be set before doLogin runs.
	 */
	String password = null;
	private String savedPhone = null;
	
	/**显示/隐藏密码的按钮**/
	ImageButton showPasswordButton = null;
	boolean passwordVisible = true;
	
	/**
	 * Read from extra isExit, with 0 as the default; only 1 turns on the two-press exit in
	 * onKeyDown.
	 */
	private int exitMode = 0;//退出模式，记录是否退出程序
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏信息栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.setContentView(R.layout.activity_xin_deng_lu);
		// initViews must look up the views before fillSavedPhone fills the phone field
		// and bindListeners attaches the click listeners.
		initIntentData();
		initViews();
		fillSavedPhone();
		bindListeners();
	}
	
	private void initIntentData(){
		/**退出模式,记录是否退出程序.*/
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			exitMode = bundle.getInt("isExit",0);
		}
	}
	
	/**初始化各个控件*/
	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.activity_xin_deng_ru_et_user_phone);
		passwordEdit = (EditText) findViewById(R.id.activity_xin_deng_ru_et_user_password);
		forgotPasswordText = (TextView) findViewById(R.id.activity_xin_deng_ru_tv_zhao_hui_password);
		registerText = (TextView) findViewById(R.id.activity_xin_deng_ru_tv_zhu_ce);
		loginButton = (Button) findViewById(R.id.activity_xin_deng_ru_btn_deng_ru);
		showPasswordButton = (ImageButton) findViewById(R.id.activity_deng_lu_ib_user_pwd_show);
	}
	
	/**加载上一次登录的手机号*/
	private void fillSavedPhone() {
		UserInfoStore userInfoStore = new UserInfoStore();
		// loadUserInfo().getUserAccount() gives the account saved at the last login. It goes into
		// the phone field unless it equals AppState.defaultPhone.
		savedPhone = userInfoStore.loadUserInfo().getUserAccount();//上一次登录的手机号
		if(!AppState.defaultPhone.equals(savedPhone))
			phoneEdit.setText(savedPhone);
		
	}

	/**注册进入注册界面,找回密码，点击登陆等监听事件*/
	private void bindListeners() {
        //1.注册、REGISTER点击事件
        registerText.setOnClickListener(new ToRegisterClickListener(this));
        //2.找回密码、FORGOT PASSWORD监听事件
        forgotPasswordText.setOnClickListener(new ForgotPwdClickListener(this));
        //3.登录监听事件
        loginButton.setOnClickListener(new LoginClickListener(this));
        //4.密码的可见与隐藏
        showPasswordButton.setOnClickListener(new PasswordVisibilityClickListener(this));
	}
	
	/**执行登录请求*/
	final void doLogin(){
		//异常情况判断
		if(!NetWorkUtil.isNetworkAvailable()){
			// Without a network the user gets a toast, and no login task is created.
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		//请求登录
		new UserLoginTask(this,context, activity).login(phone, password);
	}
	
	/**捕获Keycode,点击回退按钮时调用*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only exitMode 1 routes back through confirmExit; any other value keeps the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && exitMode == 1) {
			confirmExit();
			// super.onKeyDown is skipped for this press, so the default back handling is not
			// started.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	/**confirmExit用于退出程序*/
	static Boolean isExiting = false;
	/**
	 * isExiting is static, so the flag is shared by every instance of this activity and by
	 * ExitResetTask. A press while it is set ends the application; otherwise the press sets it.
	 */
	public void confirmExit() {
		// 判断当前应用程序是否处于退出状态
		if (isExiting) {
			// 这里退出的代码编写
			for (int i = 0; i < QuadevikApplication.activityStack.size(); i++) {
				// Finishes every activity in QuadevikApplication.activityStack, and then
				// System.exit ends the process.
				QuadevikApplication.activityStack.get(i).finish();
			}
			System.exit(0);
		} else {
			// 按键按下则设置应用程序处于触发退出状态并给予提示，
			// 两秒后取消应用程序的退出状态
			isExiting = true;
			ToastUtils.showToastResId(R.string.UserLogOut);
			// The timer fires once after 2000 ms, runs ExitResetTask to clear the flag, and then
			// cancels itself so its thread ends.
			final Timer exitTimer = new Timer();
			final TimerTask resetTask = new ExitResetTask(this);
			exitTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					resetTask.run();
					exitTimer.cancel();
				}
			}, 2000);
		}
	}
	
}
