/*
 * Account appeal screen that collects the current phone, the original phone and the old password,
 * and hands the confirm button to a click listener that reads them. The edit-text references and
 * the newPhone, oldPhone and password strings are package-visible because the listener, the upload
 * task and the dialog listener in this package read and write them directly. The three strings
 * stay null until the first tap on confirm.
 */
package com.quadevik.activity.ShenShu;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseInitActivity;

/**
 * @类名: ShenShuActivity
 * @功能描述: 账号申诉界面
 */
public class ShenShuActivity extends BaseInitActivity {

	// 类名
	private final String tag = "ShenShuActivity";
	// 上下文
	Context context = this;

	// 当前手机号输入框
	EditText currentPhoneEdit = null;
	// 原手机号输入框
	EditText originalPhoneEdit = null;
	// 原密码输入框
	EditText oldPasswordEdit = null;

	// 确认按钮
	private Button confirmButton = null;

	// 输入框内容
	String newPhone = null;
	String oldPhone = null;
	String password = null;

	/**
	 * 设置Activity布局文件
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews runs, because findViewById only finds views in
		// the inflated content and returns null otherwise.
		super.setContentView(R.layout.activity_xin_shen_shu);
		// 页面初始化
		initViews();
		// 页面添加事件监听
		bindListeners();
	}

	/**
	 * @方法名称: initViews
	 * @功能描述: 初始化页面控件
	 */
	private void initViews() {
		// 设置title
		TextView titleTv = (TextView) findViewById(R.id.common_title_tv);
		titleTv.setText("易行宝");
		
		// 当前手机号输入框
		currentPhoneEdit = (EditText) findViewById(R.id.activity_xin_shen_shu_et_dang_qian_phone);
		// 原手机号输入框
		originalPhoneEdit = (EditText) findViewById(R.id.activity_xin_shen_shu_et_yuan_phone);
		// 原密码输入框
		oldPasswordEdit = (EditText) findViewById(R.id.activity_xin_shen_shu_et_lao_password);

		// 确认按钮
		confirmButton = (Button) findViewById(R.id.activity_xin_shen_shu_btn_que_ding);
	}

	/**
	 * @方法名称: bindListeners
	 * @功能描述: 初始化页面事件监听对象
	 */
	private void bindListeners() {
		// 确认按钮
		confirmButton.setOnClickListener(new SubmitClickListener(this));
	}
}
