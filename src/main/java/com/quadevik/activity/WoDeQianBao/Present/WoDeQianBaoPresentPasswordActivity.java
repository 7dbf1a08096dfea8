/*
 * Pay password entry step of the present flow, which PresentSendListener starts with request
 * 50167. It binds views, sets the initial password-display state, then attaches the text watcher,
 * submit and visibility listeners, each holding this activity. When a child started with request
 * 50102 returns OK, this page returns OK and finishes, which the present page turns into opening
 * the SMS check.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.keyboard.KeyboardUtil;

public class WoDeQianBaoPresentPasswordActivity extends BaseActivity {
	
    private String tag = "WoDeQianBaoPresentPasswordActivity";
	/** 输入密码     */
	EditText phoneInput;
	/** 下一步 */
	Button nextButton;
	/** 密码闭合按钮 */
	ImageView eyeIcon;
	/** 密码错误提示 */
	TextView promptText;
	/** 密码显示状态 */
	boolean passwordVisible = false;
	/**
	 * initViews binds the views that initViewState and bindListeners use, so it has to come
	 * first.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		super.setContentView(R.layout.activity_wo_de_qian_bao_present_password);
		//初始化页面控件
		initViews();
		//数据显示
		initViewState();
		//设置监听
		bindListeners();
		
	}
	/************************************************************************************
	 * method name ：initViews
	 * description : 初始化页面控件
	 ************************************************************************************/
	protected void initViews()
	{

		TextView title = (TextView)findViewById(R.id.common_title_tv);
		title.setText("支付密码");
		//获得输入框的对象
		phoneInput = (EditText) findViewById(R.id.activity_purse_present_password_sendto_phone_number);
		//弹出软键盘
		KeyboardUtil.showKeyboardDelayed(phoneInput, 500);
		//下一步
		nextButton = (Button) findViewById(R.id.activity_purse_present_password_next);
		//密码闭合按钮
		eyeIcon = (ImageView) findViewById(R.id.activity_purse_present_password_visible);
		//密码提示
		promptText = (TextView) findViewById(R.id.activity_purse_present_password_prompt);

	}
	/************************************************************************************
	 * method name ：initViewState
	 * description : 显示数据
	 ************************************************************************************/
	protected void initViewState()
	{
		// The prompt starts empty and GONE, so it takes no layout space until made visible.
		promptText.setText("");
		promptText.setVisibility(View.GONE);
		// The icon and passwordVisible are reset together so the icon matches the starting display
		// state.
		eyeIcon.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.activity_purse_present_password_show_open));
		
		passwordVisible = false;
	}
	/************************************************************************************
	 * method name ：bindListeners
	 * description : 设置监听
	 ************************************************************************************/
	protected void bindListeners()
	{
		// Next starts disabled and grey; the text watcher is attached afterwards, so this state is
		// in place before any typing.
		nextButton.setEnabled(false);
		nextButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_hui));
		// The watcher, submit and toggle listeners each receive this activity, whose
		// package-private fields they can reach.
		phoneInput.addTextChangedListener(new PasswordTextWatcher(WoDeQianBaoPresentPasswordActivity.this));
		nextButton.setOnClickListener(new PasswordSubmitListener(WoDeQianBaoPresentPasswordActivity.this));
		eyeIcon.setOnClickListener(new PasswordVisibilityToggleListener(this));
	}
	/************************************************************************************
	 * method name ：onResume
	 * description : 重写onResume方法
	 ************************************************************************************/
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	/************************************************************************************
	 * method name ：onActivityResult
	 * description : 接收子页面的返回结果
	 ************************************************************************************/
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data){  
        // Only request 50102 is handled; any other result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
		// Reporting OK before finish is what the present page's 50167 branch waits for to open the
		// SMS check.
		if (requestCode == 50102 && resultCode == RESULT_OK) {//短信校验通过，关闭页面
  		  this.setResult(RESULT_OK);
  		  finish();
        }
   }
}
