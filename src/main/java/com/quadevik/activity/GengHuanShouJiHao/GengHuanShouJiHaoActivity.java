/*
 * Runs the first step of changing the phone number. It loads the last logged-in user from local
 * storage, and NextClickListener checks the typed password and the twice-entered new number
 * against it. requestPhoneChange then wraps the number in a JSON data parameter for a
 * PhoneChangeTask. The success path of that task opens ShuRuXinShouJiHaoMaActivity and closes this
 * screen.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.database.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改手机号码
 */
public class GengHuanShouJiHaoActivity extends BaseActivity {

	/** 页面名称 */
	String pageTag = "GengHuanShouJiHaoActivity";
	private Context activityContext = this;

	/** 密码框 */
	EditText passwordInput = null;

	/** 手机号码框 */
	private TextView phoneText = null;

	/** 用户名称 */
	String userId = null;

	String uuid = null;

	/** 数据库中的密码 */
	String password = null;
	/** 输入的密码 */
	String inputPassword = null;

	/** 下一步按钮 */
	private Button nextButton = null;

	/** 新手机号码 */
	EditText newPhoneInput = null;

	/** 再一次输入新手机号码 */
	EditText confirmPhoneInput = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_changephone);

		initViews();

		loadLoginUser();

		bindListeners();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the shared currentUser flag is "0", it is reset to an empty string so the check
		// fires once, and this screen finishes on returning to the foreground.
		if ("0".equals(QuadevikApplication.currentUser)) {
			QuadevikApplication.currentUser = "";
			finish();
		}
	}

	/** 初始化页面元素 */
	private void initViews() {

		((TextView) findViewById(R.id.common_title_tv)).setText("更改手机号码");

		// 原手机号码
		phoneText = (TextView) findViewById(R.id.activity_changePhone_id);

		// 密码
		passwordInput = (EditText) findViewById(R.id.activity_changePhone_pass);

		// 新手机号码
		newPhoneInput = (EditText) findViewById(R.id.activity_changePhone_layoutNewPhone_newPhone1);

		// 再次输入新手机号码
		confirmPhoneInput = (EditText) findViewById(R.id.activity_changePhone_layoutNewPhone_newPhone2);

		// 下一步
		nextButton = (Button) findViewById(R.id.activity_changePhone_layoutNewPhone_next);

	}

	/** 初始化用户信息 */
	private void loadLoginUser() {

		// 加载当前用户登录信息
		UserInfo loginUser = new UserInfo();
		loginUser.loadLastLoginUser();
		userId = loginUser.userId;
		uuid = loginUser.uuid;
		// The stored password is kept so NextClickListener can compare the typed password locally.
		password = loginUser.password;

		// 原手机号码设置不可编辑
		phoneText.setText(userId);
		disableEditing(phoneText);
	}

	private void bindListeners() {

		// 点击下一步
		nextButton.setOnClickListener(new NextClickListener(this));

	}

	/** 发送手机号码 */
	void requestPhoneChange(String phone) {

		JSONObject param = new JSONObject();
		// Any JSONException is only printed, and the parameter map is built anyway.
		try {
			param.put("phone", phone);
			param.put("interfaceName", "resetPhone");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, Object> params = new HashMap<String, Object>();
		// The JSON is sent as one string under the key data rather than as separate parameters.
		params.put("data", param.toString());

		// 执行请求
		PhoneChangeTask phoneChangeTask = new PhoneChangeTask(this, activityContext, params, phone);

	}

	/**
	 * 设置不可编辑
	 * @param view
	 */
	private void disableEditing(TextView view) {
		// A plain TextView is left unchanged; only EditText instances lose their cursor and
		// focusability.
		if (view instanceof EditText) {
			view.setCursorVisible(false);
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
		}
	}

}
