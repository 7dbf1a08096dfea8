/*
 * Gender picker that marks either the male or the female row with a check image. onCreate looks up
 * the views and selects male, attaches the back listener and the two row listeners, and then
 * applies the "sex" extra if one was passed. updateSelection is the single method that toggles the
 * two check images, and it takes 0 for male and 1 for female.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;

//性别选择
public class SelectSexActivity extends BaseActivity {
	private Context context = this;
	private String tag = "SelectSexActivity";
	private ImageView backButton;
	
	private RelativeLayout nanLayout;
	private ImageView nanCheck;
	private RelativeLayout nvLayout;
	private ImageView nvCheck;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_select_sex);
		// initViews selects male by default. initIntentData runs later so the "sex" extra can
		// override it.
		initViews();
		bindListeners();
		initIntentData();
	}

	private void initIntentData() {
		Intent intent = getIntent();
		if (intent.hasExtra("sex")) {
			String sex = intent.getStringExtra("sex");
			LogUtils.logDebug(tag, "跳转性别：" + sex);
			// Only the exact strings 男 and 女 are matched. Any other value leaves the male default
			// from initViews.
			if (sex.equals("男")) {
				LogUtils.logDebug(tag, "选中跳转性别：" + sex);
				updateSelection(0);	
			} else if (sex.equals("女")) {
				LogUtils.logDebug(tag, "选中跳转性别：" + sex);
				updateSelection(1);
			}
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.common_title_back_tv)).setText("性别");
		backButton = (ImageView) findViewById(R.id.common_title_back_btn);
		
		nanLayout = (RelativeLayout) findViewById(R.id.activity_select_sex_nan_title);
		nanCheck = (ImageView) findViewById(R.id.activity_select_sex_nan_select_imageView);
		nvLayout =  (RelativeLayout) findViewById(R.id.activity_select_sex_nv_title);
		nvCheck = (ImageView) findViewById(R.id.activity_select_sex_nv_select_imageView);
		updateSelection(0);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new CloseSexClickListener(this));
		
		nanLayout.setOnClickListener(new MaleSelectClickListener(this));
		nvLayout.setOnClickListener(new FemaleSelectClickListener(this));
	}

	/**
	 * 更新用户性别的选择View
	 * 
	 * @param sexNum
	 *            ：0：男 1：女
	 */
	final void updateSelection(int sexNum) {
		// 0 shows only the male check and 1 shows only the female check. Any other number changes
		// neither image. case 1 is the last label, so running off its end simply leaves the
		// switch.
		switch (sexNum) {
		case 0:
			nanCheck.setVisibility(View.VISIBLE);
			nvCheck.setVisibility(View.GONE);
			break;
		case 1:
			nanCheck.setVisibility(View.GONE);
			nvCheck.setVisibility(View.VISIBLE);

		}
	}
}
