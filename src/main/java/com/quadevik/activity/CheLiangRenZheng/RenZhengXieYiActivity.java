/*
 * Displays the certification agreement text, taken from the car_mark_xie_yi string resource, with
 * a back button that closes the screen. On creation it copies the plate, car id, type and brand
 * from the launching intent into fields, then finds the views and attaches the click handler.
 */
package com.quadevik.activity.CheLiangRenZheng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;

/**
 * 认证协议内容
 */

public class RenZhengXieYiActivity extends BaseActivity {

	// Content View Elements

	private Button mBtnBack, mBtnStartRenZheng;

	private Context mContext = this;
	private String PAGETAG = "RenZhengXieYiActivity";

	private String mStrChePai, mStrCarId;
	/**
	 * Type and brand default to "" rather than null, so a missing extra leaves them empty; the
	 * plate and car id stay null instead.
	 */
	private String mStrCarType = "", mStrCarBrand = "";

	private TextView mTvXieYi;

	public static final int mInt_tong_yi = 2008;

	// Life Style ~~~

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_che_liang_ren_zheng_xie_yi);
		// Intent data is read first, and views are found before myOnClick attaches the back
		// listener to them.
		myGetIntentData();
		myFindView();
		myOnClick();
	}

	// Custom Function

	// ------------- 取intent值 -------------

	private void myGetIntentData() {
		Intent intent = this.getIntent();
		if (intent.hasExtra("chepai"))
			mStrChePai = intent.getStringExtra("chepai");
		if (intent.hasExtra("carId")) {
			mStrCarId = intent.getStringExtra("carId");
		}
		if (intent.hasExtra("carType")) {
			mStrCarType = intent.getStringExtra("carType");
		}
		if (intent.hasExtra("carBrand")) {
			mStrCarBrand = intent.getStringExtra("carBrand");
		}
	}

	// ------------- 控件实例化 -------------

	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_ren_zheng_xie_yi_btn_back);
		mTvXieYi = (TextView) findViewById(R.id.activity_ren_zheng_xie_yi_content);
		// The agreement text is set from the resource once, when the views are looked up.
		mTvXieYi.setText(R.string.car_mark_xie_yi);
	}

	// ------------- 注册事件 -------------

	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back simply finishes this activity and returns to the previous screen instead of
				// starting a new one.
				finish();
			}
		});
	}

}
