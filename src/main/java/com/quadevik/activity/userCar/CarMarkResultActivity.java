/*
 * Shows the result of a vehicle certification by reading plate, car id, photos, reason and apply
 * time from the launching intent. It then either renders straight from those extras or asks the
 * server for the state. initViews must run before initIntentData, because in picture mode
 * initIntentData calls showMarkResult at once, and that method writes to the views. Otherwise
 * requestMarkState sends statusCode and carId, with a listener that holds this activity.
 * showMarkResult chooses between the failed text (status 3, with the reformatted apply time and
 * the reason) and the passed text, and loads each photo URL that is not a placeholder.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.carinfo.CarMarkStateRequest;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

/**
 * @ClassName CarMarkResultActivity
 */
public class CarMarkResultActivity extends BaseActivity {

	Context context = this;
	String logTag = "CarMarkResultActivity";

	String carType = "";
	String carBrand = "";
	String carPhotoUrl = "";
	String licensePhotoUrl = "";
	String applyDate = "";
	String reason;
	String plateNumber;
	String carId = "";

	/**
	 * Status sent with the state request and tested in showMarkResult; the 'pic' extra forces 2
	 * and 'applyDate' forces 3, and since applyDate is read last it wins when both are present.
	 */
	private int statusCode;
	/**
	 * Set once a 'pic' extra arrives; it makes initIntentData render directly, stops
	 * requestMarkState from contacting the server and hides the restart button on the failed view.
	 */
	private boolean picMode = false;

	private TextView contentText;
	private TextView seasonText;

	private ImageView carPhotoView;
	private ImageView licensePhotoView;
	private Button restartButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_mark_result);

		initViews();
		initIntentData();
		requestMarkState();
		bindListeners();
	}

	/**
	 * 
	 * @implement: 初始化跳转过来所带的 数据
	 */
	private void initIntentData() {
		Intent intent = getIntent();
		// 车牌号
		if (intent.hasExtra("chepai")) {
			plateNumber = intent.getStringExtra("chepai");
		}
		// 状态
		if (intent.hasExtra("status")) {
			statusCode = intent.getIntExtra("status", 0);

		}
		// 车id
		if (intent.hasExtra("carId")) {
			carId = intent.getStringExtra("carId");
		}
		// 车类型
		if (intent.hasExtra("carType")) {
			carType = intent.getStringExtra("carType");
		}
		// 车品牌型号
		if (intent.hasExtra("carBrand")) {
			carBrand = intent.getStringExtra("carBrand");
		}
		// 图片
		if (intent.hasExtra("pic")) {
			String picUrl = intent.getStringExtra("pic");
			statusCode = 2;
			picMode = true;
			// Only a value with a separator is split: 'a.jpg;b.jpg' gives carPhotoUrl 'a.jpg' and
			// licensePhotoUrl 'b.jpg'; without ';' both stay empty and showMarkResult loads
			// neither.
			if (picUrl.contains(";")) {
				carPhotoUrl = picUrl.split(";")[0];
				licensePhotoUrl = picUrl.split(";")[1];
			}
		}
		// 未通过时的审核信息
		if (intent.hasExtra("reason")) {
			reason = intent.getStringExtra("reason");
		}
		// 未通过时的申请时间
		if (intent.hasExtra("applyDate")) {
			applyDate = intent.getStringExtra("applyDate");
			statusCode = 3;

		}

		if (picMode) {
			showMarkResult();
		}
	}

	// 初始化 页面
	private void initViews() {
		TextView topNameTextView = (TextView) findViewById(R.id.common_title_tv);
		topNameTextView.setText("车辆认证");

		contentText = (TextView) findViewById(R.id.activity_car_mark_result_content_tv);
		seasonText = (TextView) findViewById(R.id.activity_car_mark_result_content_season_tv);

		carPhotoView = (ImageView) findViewById(R.id.activity_car_mark_result_info_car_photo_up_yun);
		licensePhotoView = (ImageView) findViewById(R.id.activity_car_mark_result_info_driving_license_up_yun);
		restartButton = (Button) findViewById(R.id.activity_car_mark_result_restart_mark_btn);

	}

	private void bindListeners() {
		// 单击从新认证 事件
		restartButton.setOnClickListener(new MarkResultStartClickListener(this));
	}

	/**
	 * 
	 * @implement: 请求 认证状态接口
	 */
	private void requestMarkState() {
		// Picture mode was already rendered from the intent, so no request is sent.
		if (!picMode) {
			CarMarkStateRequest request = new CarMarkStateRequest(
					context, UrlConfig.mobileUrl
							+ UrlConfig.getCertificationPath, statusCode + "",
					carId);
			request.setTag(logTag);
			request.setListener(new MarkResultDetailCallback(this));
			request.execute(new String[] { "" });
		}
	}

	/**
	 * 
	 * @implement: 显示认证结果
	 */
	final void showMarkResult() {

		if (!StringUtils2.isNullOrPlaceholder(carPhotoUrl)) {
			LogUtils.logDebug(logTag, "车辆图片地址：" + carPhotoUrl);
			// Removes the view's background so only the loaded image is drawn.
			carPhotoView.setBackgroundDrawable(null);
			session.loadImage(
					NetWorkUtil.getPicServerUrl(carPhotoUrl), carPhotoView, null,
					true);
		}
		if (!StringUtils2.isNullOrPlaceholder(licensePhotoUrl)) {
			LogUtils.logDebug(logTag, "行驶证图片地址：" + licensePhotoUrl);
			licensePhotoView.setBackgroundDrawable(null);

			session.loadImage(NetWorkUtil.getPicServerUrl(licensePhotoUrl),
					licensePhotoView, null, true);
		}
		if (statusCode == 3) {
			// Converts the apply time in place from the yyyy-MM-dd layout to the yyyy/MM/dd layout
			// before it goes into the failure sentence.
			applyDate = TimeUtils.formatDateString(applyDate,
					"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss");

			// Restart stays hidden when the screen was built only from intent extras; a
			// server-driven failure offers it.
			if (picMode) {
				restartButton.setVisibility(View.GONE);
			} else {
				restartButton.setVisibility(View.VISIBLE);
			}
			contentText.setText("本车于" + applyDate + "申请的车辆认证失败，可能由于以下原因导致：");
			seasonText.setText(reason);
		} else {
			// Any status other than 3, including the 2 forced by picture mode, shows the passed
			// text and the list of fields that must not change.
			contentText.setText("本车已通过初级认证，请不要修改以下信息，否则会导致认证失效：");
			seasonText.setText("1、车牌号" + "\n2、车架号\n3、发动机号\n4、行驶证照片");
		}
	}

}
