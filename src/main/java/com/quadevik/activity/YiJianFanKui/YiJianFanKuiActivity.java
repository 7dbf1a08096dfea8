package com.quadevik.activity.YiJianFanKui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity - 意见反馈
 */
public class YiJianFanKuiActivity extends BaseActivity {
	/** 用户Id */
	public static final String USER_ID = "userId";
	
	/** 上下文对象 */
	private Context mContext = this; 

	/** 用户ID */
	private String userId = null;

	/** 提交 */
	private Button mSubmitButton;
	
	/** 输入反馈 */
	EditText mFeedBackOption;


	/**
	 * onCreate 方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because initViews looks up its views in it and would
		// otherwise find nothing.
		super.setContentView(R.layout.set_feed_back);
		
		/* 读取当前登录用户 */
		loadLoginUser();
		
		/* 页面初始化控件 */
		initViews();
		
		/* 设置监听器 */
		bindListeners();
	}
	
	
	
	/**
	 * 【读取当前登录用户】
	 */
	private void loadLoginUser() {
		
		// 当前登录用户信息
		UserInfo userInfo = new UserInfo();
		userInfo.loadLastLoginUser();
		// The feedback is sent under this id, taken from the last logged-in user.
		userId = userInfo.userId;

	}// end

	/**
	 * 【页面初始化控件】
	 */
	private void initViews() {

		mSubmitButton = (Button) findViewById(R.id.set_feed_back_submit);
		mFeedBackOption = (EditText) findViewById(R.id.set_feed_Back_Option);

	}// end

	/**
	 * 【设置监听器】
	 */
	private void bindListeners() {
		
		/**【提交】*/
		mSubmitButton.setOnClickListener(new SubmitClickListener(this));

		
	}// end

	/**
	 * 【提交】
	 */
	final void submitFeedback(String S) {
		
		String message = S;
		
		// If the text is empty or a placeholder, only the prompt is shown and no request is made.
		if (StringUtils2.isNullOrPlaceholder(message)) {
			ToastUtils.showToast("请填写详细信息...");
		} else {

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userId", userId);
			params.put("comment", message);

			// FeedbackRequest.onError handles the result: code 0 closes this screen.
			new FeedbackRequest(this, mContext, params);
		}

	}// end

	
}// Activity - 意见反馈结束
