/*
 * Shows the vehicle certification agreement screen, titled "车辆认证", with its body taken from a
 * fixed string resource. onCreate first copies the optional plate, car id, model and brand extras
 * into fields, then binds the title and content views.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;

/**
 * 认证协议
 * 
 */
public class RenZhengXieYiActivity extends BaseActivity {

	// Bundle参数：车型，车牌
	private String carType = "";
	private String plateNumber;
	// 车品牌，车ID
	private String carBrand = "";
	private String carId;
	public static final int REQUEST_CODE = 2008;

	// 加载文字
	private TextView contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_che_liang_ren_zheng_xie_yi);

		initIntentData();
		initViews();
	}

	/**
	 * Each extra is copied only when present: carType and carBrand otherwise keep "", while
	 * plateNumber and carId stay null; this class only stores them.
	 */
	private void initIntentData() {

		Intent intent = getIntent();
		if (intent.hasExtra("chepai"))
			plateNumber = intent.getStringExtra("chepai");
		if (intent.hasExtra("carId"))
			carId = intent.getStringExtra("carId");
		if (intent.hasExtra("carType"))
			carType = intent.getStringExtra("carType");
		if (intent.hasExtra("carBrand"))
			carBrand = intent.getStringExtra("carBrand");
	}

	private void initViews() {

		((TextView) findViewById(R.id.common_title_tv)).setText("车辆认证");

		contentView = (TextView) findViewById(R.id.activity_ren_zheng_xie_yi_content);
		// The agreement text is the same for every car and is not built from the extras.
		contentView.setText(R.string.car_mark_xie_yi);
	}
}
