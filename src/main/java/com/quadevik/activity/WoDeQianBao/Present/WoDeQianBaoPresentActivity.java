/*
 * Screen for giving wallet balance to a friend. onCreate binds views, attaches listener objects
 * that read and write this activity's package-private fields, and resets the form, which also
 * loads the balance and login user. The chosen friend and amount live in the static PresentDraft,
 * shared with the listeners and the lookup task. updateSendButton is the one place the send button
 * gets enabled, and the listeners that change agreement, friend or amount call it. Later steps run
 * as child activities tied together in onActivityResult: 50106 picks a friend, 50104 sets a pay
 * password, 50167 enters it, 50102 checks the SMS code.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.WalletStore;

public class WoDeQianBaoPresentActivity extends BaseActivity {
	
	/**
	 * FriendLookupTask uses tag as the log tag for its 888 case.
	 */
	String tag="WoDeQianBaoPresentActivity";
	/** 用户本地数据库存储信息*/
	com.quadevik.database.UserInfo loginUser=null;
	/** 当前余额（从钱包存储获取的异步结果填入） */
	String balance;
	/**
	 * 判断用户是否申请支付状态
	 * 0  为未设支付密码
	 * 1  为设置了支付密码
	 */
	int passwordSet=0;
	
	/**标记是否同意协议，如果是false 则不同意协议*/
	boolean agreeChecked = true;
	
	/** 同意协议按钮背景 */
	Button agreeButton;
	/** 好友手机号 */
	EditText phoneInput;
	/** 赠送金额 */
	EditText amountInput;
	/** 当前钱包余额 */
	TextView balanceText;
	/** 赠送金额 */
	Double amount;
	/** 同意按钮指向 */
	Drawable agreeOnDrawable = null;
	/** 同意按钮指向 */
	Drawable agreeOffDrawable = null;
	private Button friendButton;
	/**
	 * Enabled state and background are set together, first in bindListeners and afterwards only by
	 * updateSendButton.
	 */
	private Button sendButton;
	private TextView serviceMessage;
	/** 同意协议 */
	private TextView agreementLink;
	/**
	 * initViews must run first, because bindListeners and resetForm dereference the views
	 * it binds.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, or each findViewById there finds nothing.
		super.setContentView(R.layout.activity_wo_de_qian_bao_present);
		//初始化页面控件
		initViews();
		//设置监听
		bindListeners();
		//重置页面并加载余额
		resetForm();
	}
	/************************************************************************************
	 * method name ：initViews
	 * description : 初始化页面控件
	 ************************************************************************************/
	protected void initViews() 
	{
		TextView title = (TextView) findViewById(R.id.common_title_tv);
		title.setText("赠 送");
		agreeButton = (Button) findViewById(R.id.activity_purse_present_btn_tong_yi);
		phoneInput = (EditText) findViewById(R.id.activity_purse_present_sendto_phone_number);
		//金额
		amountInput = (EditText) findViewById(R.id.activity_purse_present_sendto_currency_sum);
		//余额
		balanceText = (TextView) findViewById(R.id.activity_purse_present_account_balance);
		//寻找好友Button
		friendButton = (Button) findViewById(R.id.activity_purse_present_find_by_connector);
		//赠送Button
		sendButton = (Button) findViewById(R.id.activity_purse_present_sure_to_present);
		serviceMessage = (TextView) findViewById(R.id.activity_purse_present_service_message);
		// Both agreement drawables are loaded once here and reused by resetForm and
		// AgreeToggleListener.
		agreeOnDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_ok);
		agreeOffDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_no);
		agreementLink = (TextView) findViewById(R.id.activity_purse_present_tv_xie_yi);
	
	}
	/************************************************************************************
	 * method name ：bindListeners
	 * description : 设置监听
	 ************************************************************************************/
	protected void bindListeners()
	{
		//同意协议按钮
		agreeButton.setOnClickListener(new AgreeToggleListener(WoDeQianBaoPresentActivity.this));
		//协议
		agreementLink.setOnClickListener(new OpenAgreementListener(WoDeQianBaoPresentActivity.this));
		//输入字符变化监听器
		amountInput.addTextChangedListener(new AmountTextWatcher(WoDeQianBaoPresentActivity.this));
		//按钮是灰色状态，不能点
		sendButton.setEnabled(false);
		//背景设为灰色
		sendButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_stroke_hui));
		//按钮监听
		sendButton.setOnClickListener(new PresentSendListener(WoDeQianBaoPresentActivity.this));
		//查找好友
		friendButton.setOnClickListener(new PickFriendListener(WoDeQianBaoPresentActivity.this));
		//电话输入框焦点监听
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(WoDeQianBaoPresentActivity.this));
	}
	/************************************************************************************
	 * method name ：resetForm
	 * description : 重置页面并加载余额
	 ************************************************************************************/
	protected void resetForm(){
		// 加载余额
		loadBalance();
		// loadBalance runs first so loginUser is set before any lookup compares against its phone;
		// balance is filled in by BalanceLoadedListener whenever fetchWallet calls back.
		phoneInput.setText("");
		// friendId is set to empty rather than null because updateSendButton compares it with the
		// empty string.
		PresentDraft.friendId = "";
		// With friendId and the amount both empty, the updateSendButton call at the end disables
		// sending.
		amountInput.setText("");
		//默认同意
		agreeChecked = true;
		//背景设为同意背景，同意不可少
		agreeOnDrawable.setBounds(0, 0, agreeOnDrawable.getMinimumWidth(), agreeOnDrawable.getMinimumHeight());
		//设置背景
		agreeButton.setBackgroundDrawable(agreeOnDrawable);
		//刷新赠送按钮状态
		updateSendButton();
	}
	/************************************************************************************
	 * method name ：onResume
	 * description : 重写onResume方法
	 ************************************************************************************/
	@Override
	protected void onResume()
	{
		// Nothing is refreshed on resume; the balance reloads only through resetForm or request
		// 50101.
		super.onResume();
	}
	/************************************************************************************
	 * method name ：onActivityResult
	 * description : 接收子页面的返回结果
	 ************************************************************************************/
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data){  
        super.onActivityResult(requestCode, resultCode, data);
       // Each block tests a different request code, so at most one runs per result; 50106 is the
       // friend picker's reply.
       if(requestCode==50106 && resultCode==RESULT_OK){
    	   Bundle bd = data.getExtras();
    	   //备注名
    	   String remarkName = bd.getString("remark");
    	   //电话号码
    	   String phoneNum=bd.getString("phonenum");
    	   //昵称
    	   String nickName=bd.getString("nickname");
    	   //用户id
    	   String friendId = bd.getString("friendId");
    	   // A non-empty remark wins over the nickname for display, e.g. remark R and phone P show
    	   // as R(P); friendName still gets the nickname.
    	   if (!StringUtils2.isEmpty(remarkName))
    	   {
    		   phoneInput.setText(remarkName+"("+phoneNum+")");
    	   }else{
    		   phoneInput.setText(nickName+"("+phoneNum+")");
    	   }
    	   PresentDraft.friendId=friendId;
    	   PresentDraft.friendName=nickName;
    	   //刷新赠送按钮状态
    	   updateSendButton();
    	   //焦点对准
    	amountInput.requestFocus();
       }
	   // After the SMS check passes, OK is passed up and resetForm clears the form and reloads the
	   // balance.
	   if (requestCode == 50102 && resultCode == RESULT_OK) {// 短信校验通过
		   this.setResult(RESULT_OK);
			resetForm();
	   }
	   // 50101 reloads the balance on success and only warns otherwise.
	   if(requestCode == 50101&& resultCode == RESULT_OK){// 充值
			//重新加载余额
		   loadBalance();
	   }
	   if(requestCode == 50101&& resultCode != RESULT_OK){
		   ToastUtils.showToast("未充值");
	   }
	   /*
	    * 支付密码设置
	    */
	   if(requestCode == 50104&& resultCode == RESULT_OK){
		   // A newly set password only updates the flag; the user has to tap send again, which
		   // then opens the password page.
		   passwordSet=1;
	   }else if(requestCode == 50104 && resultCode!=RESULT_OK){
		   // Failing to set a password clears the whole form, including friend and amount.
		   ToastUtils.showToast("未成功设置支付密码");
		   resetForm();
	   }
	   // The password page returning OK opens the SMS check, whose OK comes back as 50102 above.
	   if(requestCode == 50167&& resultCode == RESULT_OK){
		      Intent i = new Intent(context,WoDeQianBaoPresentSMSCheckActivity.class);
  	          startActivityForResult(i,50102);
		   }
	   }
	/************************************************************************************
	 * method name ：loadBalance
	 * description : 读取用户信息并加载钱包余额
	 ************************************************************************************/
	private void loadBalance()
	{
		// A fresh UserInfo is filled from the last logged-in user on each call, and
		// FriendLookupTask reads its phone for the own-number check.
		loginUser = new com.quadevik.database.UserInfo();
		loginUser.loadLastLoginUser();
		// A new WalletStore is built per call; its callback writes balance and passwordSet back
		// into this activity.
		WalletStore walletStore = new WalletStore(context);
		walletStore.fetchWallet(new BalanceLoadedListener(this));
		
	}
	/************************************************************************************
	 * method name ：updateSendButton
	 * description : 根据协议、好友和金额刷新赠送按钮状态
	 ************************************************************************************/
	final void updateSendButton()
	{
		// Sending needs all three: agreement checked, a non-empty friendId and non-empty amount
		// text; the amount itself is validated only when send is tapped.
		if ((agreeChecked) && (!"".equals(PresentDraft.friendId)) && (!"".equals(amountInput.getText().toString())))
		{
			sendButton.setEnabled(true);
			sendButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_c1));
		}
		else
		{
			sendButton.setEnabled(false);
			sendButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_stroke_hui));
		}
	}
}
