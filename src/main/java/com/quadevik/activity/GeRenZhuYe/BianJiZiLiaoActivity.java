/*
 * Edits one profile text field (nickname, signature or remark), chosen by which extra the
 * launching intent carries, and hands the trimmed text back as a result. onCreate binds the views,
 * wires the back and save buttons, then reads the intent, which sets mStrType, prefills the input
 * and picks the title, hint and length limit. Save hides the keyboard and checks the content by
 * type. If the check passes, it returns the text under the same key it arrived with and finishes.
 */
package com.quadevik.activity.GeRenZhuYe;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;

/**
 * 编辑信息
 */
public class BianJiZiLiaoActivity extends BaseActivity {
	private Context mContext = this;
	private String PAGETAG = "BianJiZiLiaoActivity";

	private Button mBtnBack = null, mBtnSave = null;
	private TextView mTvTitle = null ,mTvShuoMing = null;
	private EditText mEtInput = null;

	/**
	 * mStrType is also the extra key of the result intent, so the caller reads the edited value
	 * back under the key it sent.
	 */
	private String mStrNickName = "", mStrMark = "", mStrBeiZhu = "",mStrType = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bian_ji_xin_xi);
		myFindView();
		myOnClick();
		// Must run after myFindView because it writes into the bound views.
		myGetIntent();
	}

	private void myGetIntent() {
		Intent intent = getIntent();
		// The three checks are separate ifs, not else-ifs, so if several extras are present the
		// last matching one (beizhu) decides the type and the final UI setup.
		if (intent.hasExtra("nick")) { // 昵称
			mStrType = "nick";
			mStrNickName = intent.getStringExtra("nick");
			mEtInput.setText(mStrNickName);
			// Puts the cursor at the end of the prefilled text.
			mEtInput.setSelection(mStrNickName.length());
			mTvTitle.setText("修改昵称");
			InputFilter[] filters= {new InputFilter.LengthFilter(12)};
			// The filter is installed after setText, so it limits later typing to 12 characters.
			mEtInput.setFilters(filters);
			mTvShuoMing.setText("注：1-12个字符(不支持输入法表情符号)");
		}
		if (intent.hasExtra("mark")) { // 签名
			mStrType = "mark";
			mStrMark = intent.getStringExtra("mark");
			mEtInput.setText(mStrMark);
			mEtInput.setSelection(mStrMark.length());
			mTvTitle.setText("修改签名");
			InputFilter[] filters = {new InputFilter.LengthFilter(44)};
			mEtInput.setFilters(filters);
			mTvShuoMing.setText("注：44个字符(不支持输入法表情符号)");
		}
		if (intent.hasExtra("beizhu")) { // 备注
			mStrType = "beizhu";
			mStrBeiZhu = intent.getStringExtra("beizhu");
			mEtInput.setText(mStrBeiZhu);
			mEtInput.setSelection(mStrBeiZhu.length());
			mTvTitle.setText("修改备注");
			InputFilter[] filters = {new InputFilter.LengthFilter(30)};
			mEtInput.setFilters(filters);
			mTvShuoMing.setText("注：1-30个字符(不支持输入法表情符号)");
		}
	}

	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_bian_ji_xin_xi_back);
		mBtnSave = (Button) findViewById(R.id.activity_bian_ji_xin_xi_title_btn_save);
		mTvTitle = (TextView) findViewById(R.id.activity_bian_ji_xin_xi_title_name);
		mEtInput = (EditText) findViewById(R.id.activity_bian_ji_xin_xi_xiu_gai_editText);
		mTvShuoMing = (TextView) findViewById(R.id.activity_bian_ji_xin_xi_shuo_ming_textView);
	}

	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(mEtInput.getWindowToken(),0);
				finish();
			}
		});
		mBtnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(mEtInput.getWindowToken(),0);
				String content = mEtInput.getText().toString().trim();
				LogUtils.logDebug("ZiLiaoSheZhiActivity", "修改内容content = " + content);
				// Nickname and signature must be non-empty after trimming. A remark may be empty
				// but must differ from the original: an original "Tom" and an input " Tom " trim
				// to the same text and show the unchanged toast.
				if (mStrType.equals("nick") && TextUtils.isEmpty(content)) { // 昵称
					ToastUtils.showToast("请输入昵称！");
				} else if (mStrType.equals("mark") && TextUtils.isEmpty(content)) {
					ToastUtils.showToast("请输入签名！");
				} else if (mStrType.equals("beizhu") && mStrBeiZhu.equals(content)) {// 备注
					ToastUtils.showToast("备注未修改");
				} else {
					Intent data = new Intent();
					// Only reached when the checks pass; the trimmed content goes back under the
					// key held in mStrType.
					data.putExtra(mStrType, content);
					setResult(0, data);
					finish();
				}
			}
		});
	}
}
