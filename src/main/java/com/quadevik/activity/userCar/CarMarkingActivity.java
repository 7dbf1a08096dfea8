/*
 * Shows a vehicle certification while it is under review and updates the same screen when the
 * review ends. The status is fetched on every onResume with requestType and carId. showMarkState
 * renders markState, reviewReason and the photo URLs into an icon, title, reason text and the
 * cancel and resubmit buttons. A broadcast receiver, registered in onCreate and removed in
 * onDestroy, switches the screen to approved or rejected as messages arrive and records the
 * outcome in CertificationStore. cancelCertification posts carInfoId to the cancel path, and the
 * back key opens the vehicle detail activity.
 */
package com.quadevik.activity.userCar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.carinfo.CarMarkCancelRequest;
import com.quadevik.activity.carinfo.CarMarkStateRequest;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CertificationStore;

/**
 * @ClassName CarMarkingActivity
 *            车辆认证正在审核界面
 */
public class CarMarkingActivity extends BaseActivity {
	Context context = this;
	String logTag = "CarMarkingActivity";
	/**
	 * Status value sent as a string in every state request; nothing in this class changes it from
	 * 1.
	 */
	private int requestType = 1;
	String carType;
	String carBrand;
	String plateNumber;
	String carPhotoUrl = "";
	String licensePhotoUrl = "";
	String carId;
	/**
	 * Id sent by cancelCertification; it stays 0 if the 'id' extra is missing, so the cancel
	 * request then carries '0'.
	 */
	int carInfoId;
	// view
	ImageView carPhotoView;
	ImageView licensePhotoView;
	private Button cancelButton;
	/**
	 * Drives the switch in showMarkState: 1 pending, 2 approved, 3 rejected; the initial 0 matches
	 * no case and leaves the icon and texts as they were.
	 */
	int markState = 0;
	/**
	 * Empty means the built-in approved or rejected sentence is shown; any other text replaces
	 * that sentence.
	 */
	String reviewReason = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_marking);
		// 加载 view实例的 id
		initIntentData();
		initViews();
		bindListeners();
		registerMessageReceiver();
	}

	@Override
	protected void onResume() {
		// Requesting here rather than in onCreate refreshes the state each time the screen comes
		// back to the foreground.
		super.onResume();
		/**
		 * http请求方法
		 */
		requestMarkState();

	}

	TextView serviceCallText = null;

	private TextView resultTitleText = null;
	private TextView resultReasonText = null;
	private ImageView resultIcon = null;
	private Button resubmitButton = null;
	private MessageReceiver messageReceiver = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterMessageReceiver();
	}

	private void registerMessageReceiver() {
		// The null check stops a second registration, and unregisterMessageReceiver clears the
		// field so a repeated call after onDestroy does nothing.
		if (messageReceiver == null) {
			messageReceiver = new MessageReceiver();
			// Only broadcasts with this custom action reach the receiver.
			IntentFilter intentFilter = new IntentFilter(
					"com.quadevik.ACTION_MESSAGE_RECIVE");
			registerReceiver(messageReceiver, intentFilter);
		}
	}

	private void unregisterMessageReceiver() {
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}

	}

	private void initIntentData() {
		Intent intent = getIntent();
		// 车牌号
		if (intent.hasExtra("chepai")) {
			plateNumber = intent.getStringExtra("chepai");
		}
		// 认证 的 车id
		if (intent.hasExtra("carId")) {
			carId = intent.getStringExtra("carId");
		}
		if (intent.hasExtra("id")) {
			carInfoId = intent.getIntExtra("id", 0);
		}
		// 车类型
		if (intent.hasExtra("carType")) {
			carType = intent.getStringExtra("carType");
		}
		// 车品牌型号
		if (intent.hasExtra("carBrand")) {
			carBrand = intent.getStringExtra("carBrand");
		}
	}

	/**
	 * 
	 * @implement: 初始化 view
	 */
	private void initViews() {
		// 车辆照片
		carPhotoView = (ImageView) findViewById(R.id.activity_car_marking_info_car_photo_up_yun);
		// 行驶证照片
		licensePhotoView = (ImageView) findViewById(R.id.activity_car_marking_info_driving_license_up_yun);
		// 取消认证
		cancelButton = (Button) findViewById(R.id.activity_car_marking_cancal_mark_btn);
		// 客服热线
		serviceCallText = (TextView) findViewById(R.id.activity_car_marking_fu_wu_call);
		// 标题
		resultTitleText = (TextView) findViewById(R.id.activity_car_marking_result_title);
		// 原因
		resultReasonText = (TextView) findViewById(R.id.activity_car_marking_result_reason);
		// 状态 图片
		resultIcon = (ImageView) findViewById(R.id.activity_car_marking_iv_zhuang_tai);
		// 提交申请
		resubmitButton = (Button) findViewById(R.id.activity_car_marking_btn_submit_again);

	}

	/**
	 * 
	 * @implement: 注册事件
	 */
	private void bindListeners() {
		// 提交申请 点击 事件
		resubmitButton.setOnClickListener(new MarkingStartClickListener(this));
		// 取消认证 点击事件
		cancelButton.setOnClickListener(new ReauthClickListener(this));
		// 客服热线 点击事件
		serviceCallText.setOnClickListener(new CarMarkingCopyClickListener(this));
		// 车图片图片点击事件
		carPhotoView.setOnClickListener(new CarMarkingCarPicClickListener(this));
		// 行驶证图片点击 事件
		licensePhotoView.setOnClickListener(new CarMarkingDriverCardClickListener(
				this));
	}

	/**
	 * Sends carInfoId to the cancel path; ReauthResultCallback receives the reply together with a
	 * reference to this activity.
	 */
	final void cancelCertification() {
		CarMarkCancelRequest request = new CarMarkCancelRequest(
				context, UrlConfig.mobileUrl
						+ UrlConfig.cancelCertificationPath, carInfoId + "");
		request.setTag(logTag);
		request.setListener(new ReauthResultCallback(this));
		request.execute(new String[] { "" });
	}

	/**
	 * 
	 * @implement: 网络请求
	 */
	private void requestMarkState() {
		// Each call builds a new request tagged with logTag; CarMarkingDetailCallback gets the
		// response with a reference to this activity.
		CarMarkStateRequest request = new CarMarkStateRequest(
				context, UrlConfig.mobileUrl
						+ UrlConfig.getCertificationPath, requestType + "",
				carId);
		request.setTag(logTag);
		request.setListener(new CarMarkingDetailCallback(this));
		request.execute(new String[] { "" });
	}

	/**
	 * Edits this activity's views directly for each matching broadcast, so it is kept registered
	 * only between onCreate and onDestroy.
	 */
	private class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String msgType = intent.getStringExtra("MsgType");
			// The cancel button is hidden for every message, even one whose MsgType matches
			// neither branch.
			cancelButton.setVisibility(View.INVISIBLE);
			// '201' switches to the approved look and records 0 in CertificationStore; '108'
			// switches to the rejected look, shows resubmit and records 1; any other type changes
			// nothing further.
			if (msgType.equals("201")) {
				resultTitleText.setTextColor(QuadevikApplication
						.getInstance().getResources()
						.getColor(R.color.C1));
				resultReasonText.setTextColor(QuadevikApplication
						.getInstance().getResources()
						.getColor(R.color.C8));
				resubmitButton.setVisibility(View.INVISIBLE);
				resultIcon
						.setImageDrawable(QuadevikApplication
								.getInstance()
								.getResources()
								.getDrawable(
										R.drawable.car_marking_sheng_he_ok));
				resultReasonText.setText("您申请的车辆认证，信息符合要求，审核通过。");
				resultTitleText.setText("审核通过");
				
				CertificationStore.getInstance().saveCertification(0);
			} else if (msgType.equals("108")) {
				resultIcon
						.setImageDrawable(QuadevikApplication
								.getInstance()
								.getResources()
								.getDrawable(
										R.drawable.car_marking_sheng_he_no));
				resultTitleText.setText("审核未通过");
				resubmitButton.setVisibility(View.VISIBLE);
				resultReasonText
						.setText("您申请的车辆认证，因为部分信息不符合，审核不通过，请重新提交申请。");
				resultTitleText.setTextColor(QuadevikApplication
						.getInstance().getResources()
						.getColor(R.color.red));
				resultReasonText.setTextColor(QuadevikApplication
						.getInstance().getResources()
						.getColor(R.color.C17));
				CertificationStore.getInstance().saveCertification(1);
			}
		}
	}

	/**
	 * Loads photos only for URLs that are not null or placeholders, then renders the screen for
	 * markState.
	 */
	final void showMarkState() {
		if (!StringUtils2.isNullOrPlaceholder(carPhotoUrl)) {
			LogUtils.logDebug(logTag, "车辆图片地址：" + carPhotoUrl);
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
		// Resetting the colors and hiding resubmit first means a move from rejected to pending or
		// approved does not keep the red text or the resubmit button.
		resultTitleText.setTextColor(QuadevikApplication.getInstance()
				.getResources().getColor(R.color.C1));
		resultReasonText.setTextColor(QuadevikApplication.getInstance()
				.getResources().getColor(R.color.C8));
		resubmitButton.setVisibility(View.INVISIBLE);
		switch (markState) {
		case 1:
			resultIcon.setImageDrawable(QuadevikApplication.getInstance()
					.getResources()
					.getDrawable(R.drawable.car_marking_sheng_he_zhong));
			resultTitleText.setText("审核结果!");
			// Only the pending state lets the user cancel the application.
			cancelButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			resultIcon.setImageDrawable(QuadevikApplication.getInstance()
					.getResources()
					.getDrawable(R.drawable.car_marking_sheng_he_ok));
			resultTitleText.setText("审核通过");
			cancelButton.setVisibility(View.INVISIBLE);
			// The approved case keeps the reset reason color; only the text depends on
			// reviewReason.
			if (reviewReason.equals("")) {
				resultReasonText.setText("您申请的车辆认证，信息符合要求，审核通过。");
			} else {
				resultReasonText.setText(reviewReason);
			}
			break;
		case 3:
			resultIcon.setImageDrawable(QuadevikApplication.getInstance()
					.getResources()
					.getDrawable(R.drawable.car_marking_sheng_he_no));
			resultTitleText.setText("审核未通过");
			resubmitButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.INVISIBLE);
			resultTitleText.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.red));
			resultReasonText.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.C17));
			if (reviewReason.equals("")) {

				resultReasonText.setText("您申请的车辆认证，因为部分信息不符合，审核不通过，请重新提交申请。");
			} else {
				resultReasonText.setText(reviewReason);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.logDebug(logTag, "【onKeyDown】;");
		switch (keyCode) {
		// 点击返回健
		case KeyEvent.KEYCODE_BACK:
			LogUtils.logDebug(logTag, "【KEYCODE_BACK】;");
			// Back always opens the vehicle detail activity; the superclass handler is never
			// called and false is returned for every key.
			Intent intent = new Intent(context,
					CheLiangXiangQingActivity.class);
			startActivity(intent);

			break;
		default:
			break;
		}
		return false;
	}
}
