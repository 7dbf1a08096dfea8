/*
 * Lets the user pick a gender from two rows, each with a check image. It preselects from the "sex"
 * extra and defaults to male. Tapping a row returns "男" or "女" under "sex" with result code 22 and
 * closes. Back closes without setting a result.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;

/**
 * 选择性别
 */
public class SelectSexActivity extends BaseActivity {
	private Context mContext = this;
	private String PAGETAG = "SelectSexActivity";

	private Button mBtnBack = null;
	private RelativeLayout mRlSexNan = null, mRlSexNv = null;
	private ImageView mIvSelectNan = null, mIvSelectNv = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_sex);
		myFindView();
		myOnClick();
		// Runs after myFindView, which already checked male, so the intent overrides that only for
		// "男" or "女".
		myGetIntent();
	}

	private void myGetIntent() {
		Intent intent = getIntent();
		//选择性别界面
		String sex = null;
        if (intent.hasExtra("sex")) {
			sex = intent.getStringExtra("sex");
			LogUtils.logDebug(PAGETAG, "跳转性别：" + sex);
			if (sex.equals("男")) {
				LogUtils.logDebug(PAGETAG, "选中跳转性别：" + sex);
				mySelect(0);
			} else if (sex.equals("女")) {
				LogUtils.logDebug(PAGETAG, "选中跳转性别：" + sex);
				mySelect(1);
			}
		}
	}

	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_select_sex_back);
		mRlSexNan = (RelativeLayout) findViewById(R.id.activity_select_sex_nan_title);
		mIvSelectNan = (ImageView) findViewById(R.id.activity_select_sex_nan_select_imageView);
		mRlSexNv = (RelativeLayout) findViewById(R.id.activity_select_sex_nv_title);
		mIvSelectNv = (ImageView) findViewById(R.id.activity_select_sex_nv_select_imageView);
		// Default so a missing or unrecognised extra still shows male as checked.
		mySelect(0);
	}

	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mRlSexNan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mySelect(0);
				Intent data = new Intent();
				data.putExtra("sex", "男");
				// The caller must match result code 22 to read the choice.
				setResult(22, data);
				finish();
			}
		});
		mRlSexNv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mySelect(1);
				Intent data = new Intent();
				data.putExtra("sex", "女");
				setResult(22, data);
				finish();
			}
		});
	}
	
	/**
	 * 0 marks male and 1 marks female; any other value leaves both images unchanged.
	 */
	private void mySelect(int sex) {
		switch (sex) {
		case 0:
			mIvSelectNan.setVisibility(View.VISIBLE);
			mIvSelectNv.setVisibility(View.GONE);
			break;
			
		case 1:
			mIvSelectNan.setVisibility(View.GONE);
			mIvSelectNv.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
