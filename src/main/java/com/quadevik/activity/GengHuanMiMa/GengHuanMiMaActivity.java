/*
 * Hosts the change-password screen. It looks up three password fields, loads the last logged-in
 * user's id, phone, uuid and password from local storage, and wires hint, show/hide and submit
 * listeners that read its package-visible fields. Submission ends in updatePassword, which builds
 * the parameters for a ChangePasswordTask; that task later writes the new password locally and
 * finishes this activity.
 */
package com.quadevik.activity.GengHuanMiMa;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.database.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class GengHuanMiMaActivity extends BaseActivity {

	Context activityContext = this;

	/** 修改密码提交 */
	private Button changeButton = null;

	/** 原密码 */
	EditText oldPassword = null;
	/** 新密码 */
	EditText newPassword = null;
	/** 确认新密码 */
	EditText confirmPassword = null;

	/** 显示密码 */
	ImageView toggleView = null;

	/** 当前用户登录密码 */
	String currentPassword = "";
	/** 当前用户登录ID和手机号码 */
	String loginUserId = "", phone = "";
	String uuid = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews must run before bindListeners, because the listeners are set on the views it
		// looks up, which would otherwise still be null.
		setContentView(R.layout.set_change_pass);

		// 初始化页面元素
		initViews();

		// 加载所有数据
		loadLoginUser();

		// 初始化设置
		bindListeners();

	}

	/**
	 * 初始化页面元素
	 */
	private void initViews() {

		// 标题栏
		((TextView) findViewById(R.id.common_title_tv)).setText("修改登录密码");

		// 原密码
		oldPassword = (EditText) findViewById(R.id.main_3_oldPW);

		// 新密码
		newPassword = (EditText) findViewById(R.id.main_3_Input_newPW);

		// 确认新密码
		confirmPassword = (EditText) findViewById(R.id.main_3_sure_newPW);

		// 提交
		changeButton = (Button) findViewById(R.id.activity_set_change_password_btn);

		toggleView = (ImageView) findViewById(R.id.activity_xiu_gai_deng_lu_mi_ma_iv_xian_shi_mi_ma);

	}

	/**
	 * 加载所有数据
	 */
	private void loadLoginUser() {

		// 加载当前用户登录信息
		UserInfo loginUser = new UserInfo();
		loginUser.loadLastLoginUser();
		loginUserId = loginUser.userId;
		phone = loginUser.phone;
		uuid = loginUser.uuid;
		currentPassword = loginUser.password;
		// The needed values are copied into fields before clear() is called on the UserInfo.
		loginUser.clear();
	}

	private void bindListeners() {

		// 第一个密码提示
		oldPassword.setOnClickListener(new PasswordHintClickListener(this));

		// 显示隐藏
		toggleView.setOnClickListener(new PasswordToggleListener(this));

		// 确认修改密码
		changeButton.setOnClickListener(new ConfirmClickListener(this));

	}

	/**
	 * 修改密码
	 * @param password 新密码
	 * @param phone 手机号码
	 */
	final void updatePassword(String password, String phone) {
		// The network is checked here as well, so this method does nothing offline whoever calls
		// it.
		if (NetWorkUtil.isNetworkAvailable()) {

			/** 传递参数 */
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("password", password);
			params.put("phone", phone);

			// Only the constructor is called and the object is not kept, so sending depends on
			// ChangePasswordTask's constructor.
			new ChangePasswordTask(this, activityContext, params, password);
		}
	}
}
