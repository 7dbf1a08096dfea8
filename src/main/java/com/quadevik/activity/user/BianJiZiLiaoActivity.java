/*
 * Edits one text value chosen by the extra the launching Intent carries: "nick" for the nickname,
 * "mark" for the signature or "beizhu" for a remark. onCreate inflates the layout, looks up the
 * views, attaches the back and save listeners, and only then reads the extras. The extras fill the
 * EditText, the title, the hint and a length limit of 12, 44 or 30 characters. editType records
 * which value is being edited.
 */
package com.quadevik.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;

/**
 * 修改信息
 */

public class BianJiZiLiaoActivity extends BaseActivity {
	
	private ImageView backButton;
	private TextView saveButton;
	private TextView titleView;
	EditText contentEdit;
	private TextView hintView;

	private String nickValue = "";
	private String markValue = "";
	String remarkValue = "";
	
	/**
	 * Stays empty when none of the three extras is present, and the views then keep their layout
	 * text with no length filter.
	 */
	String editType = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_bian_ji_xin_xi);
		// initViews must run first, because the listener setup and the extra handling both use
		// the views it looks up.
		initViews();
		bindListeners();
		initIntentData();
	}

	private void initIntentData() {
		Intent intent = getIntent();
		// These are separate ifs, not else-ifs, so when several extras are present the last match
		// wins for editType, text, title and filter alike (beizhu over mark over nick).
		if (intent.hasExtra("nick")) {
			editType = "nick";
			nickValue = intent.getStringExtra("nick");
			contentEdit.setText(nickValue);
			// Places the cursor after the prefilled text rather than at its start.
			contentEdit.setSelection(nickValue.length());
			titleView.setText("修改昵称");
			// The filter is set after setText, so a prefilled value longer than 12 characters is
			// not cut and only later edits are limited. setFilters replaces the whole array, so
			// this cap is the only filter.
			InputFilter[] filters = { new InputFilter.LengthFilter(12) };
			contentEdit.setFilters(filters);
			hintView.setText("注：1-12个字符");
		}
		
		if (intent.hasExtra("mark")) {
			editType = "mark";
			markValue = intent.getStringExtra("mark");
			contentEdit.setText(markValue);
			contentEdit.setSelection(markValue.length());
			titleView.setText("修改签名");
			InputFilter[] filters = { new InputFilter.LengthFilter(44) };
			contentEdit.setFilters(filters);
			hintView.setText("注：44个字符");
		}
		
		if (intent.hasExtra("beizhu")) {
			editType = "beizhu";
			remarkValue = intent.getStringExtra("beizhu");
			contentEdit.setText(remarkValue);
			contentEdit.setSelection(remarkValue.length());
			titleView.setText("修改备注");
			InputFilter[] filters = { new InputFilter.LengthFilter(30) };
			contentEdit.setFilters(filters);
			hintView.setText("注：1-30个字符(不支持输入法表情符号)");
		} 
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.activity_bian_ji_xin_xi_back);
		saveButton = (TextView) findViewById(R.id.bian_ji_title_btn_save);
		titleView = (TextView) findViewById(R.id.activity_bian_ji_xin_xi_title_name);
		contentEdit = (EditText) findViewById(R.id.activity_bian_ji_xin_xi_xiu_gai_editText);
		hintView = (TextView) findViewById(R.id.activity_bian_ji_xin_xi_shuo_ming_textView);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new KeyboardHideFinishListener(this));
		saveButton.setOnClickListener(new EditInfoClickListener(this));
	}
}
