/*
 * Collects a driving-license number and issue date and uploads them. onCreate finds the views
 * first, then initIntentData, which runs only when extras exist, reads AddCount and prefills both
 * fields from the last logged-in UserInfo before clearing that model. bindListeners then wires
 * clicks, the layout listener, the on-screen number pad and a SuggestTextWatcher on the number
 * field. Confirm requires a number of at least 18 characters and sends it with CarInfoUploader as
 * type "1". onLayoutChange switches the number pad off while the system keyboard is up and back on
 * when it closes.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.ToolUtils.dialog.ImageCheckDialog;
import com.quadevik.ToolUtils.dialog.ImageCheckDialogModel;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.WeiZhang.SuggestTextWatcher;
import com.quadevik.activity.WeiZhang.WeiZhangEditPopup;
import com.quadevik.adapter.NumberPadAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.request2.CarInfoUploader;
import com.quadevik.popupwindow.DatePickerPopup;

public class CarDrivingLicenseAddActivity extends BaseActivity implements
		View.OnClickListener, View.OnLayoutChangeListener, DatePickerPopup.DateSelectListener {
	private String simpleClassName = CarDrivingLicenseAddActivity.class
			.getSimpleName();

	// 标题
	private Button confirmButton;
	// 证件照
	private ImageView licenseImage;
	// 行驶证号
	EditText licenseNumEdit;
	// 生成时间
	TextView dateView;
	// 根视图
	private View rootView;
	// 日期
	private String selectedYear;
	/**
	 * These stay null until a date is picked. They are passed back to the popup so it reopens on
	 * the last choice.
	 */
	private String selectedMonth;
	private String selectedDay;
	private DatePickerPopup datePickPopup;
	// 键盘
	private WeiZhangEditPopup keyboardPopup = null;
	private GridView keyboardGrid;
	// 数字键盘
	private NumberPadAdapter keyboardAdapter;
	// 键盘的根视图
	private View keyboardView;

	// 层级
	private Context context = this;

	// 数据
	private int addCount = 0;
	// 行驶证数据
	private UserInfo licenseModel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_add_drivinglicense);
		// Views must be found first, then filled by initIntentData. bindListeners attaches
		// listeners afterwards, so the prefilled number does not trigger the text watcher.
		initViews();

		initIntentData();

		bindListeners();

	}

	private void bindListeners() {

		licenseImage.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		dateView.setOnClickListener(this);
		rootView.addOnLayoutChangeListener(this);

		keyboardGrid.setOnItemClickListener(new IdCardDigitClickListener(this));
		keyboardPopup = new WeiZhangEditPopup(this);

		addLicenseNumWatcher();

	}

	private void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.drivinglicense_rootview);

		// Title
		TextView titleTv = (TextView) findViewById(R.id.common_title_tv);

		titleTv.setText(QuadevikApplication.getInstance().getResources()
				.getString(R.string.driving_license_title));

		confirmButton = (Button) findViewById(R.id.confirm_btn);

		// 行驶证号
		licenseNumEdit = (EditText) findViewById(R.id.drivinglicense_num_et);
		// 生成时间
		dateView = (TextView) findViewById(R.id.drivinglicense_date_et);

		licenseImage = (ImageView) findViewById(R.id.drivinglicense_img);

		// 数字键盘
		keyboardGrid = (GridView) findViewById(R.id.input_keyboard_gv);
		keyboardView = findViewById(R.id.input_keyboard_view);

		datePickPopup = new DatePickerPopup(this, this);
		keyboardAdapter = new NumberPadAdapter(context);
		keyboardGrid.setAdapter(keyboardAdapter);

	}

	private void initIntentData() {
		// 判断是否传值过来
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			addCount = extras.getInt("AddCount", 0);
			// 本地获取
			licenseModel = new UserInfo();
			// The number and date shown come from the last logged-in user's stored record, not
			// from the extras.
			licenseModel.loadLastLoginUser();

			if (licenseModel != null) {

				// 行驶证信息
				licenseNumEdit.setText(licenseModel.idCardNumber);
				// 这样能把光标从左边移到右边
				licenseNumEdit
						.setSelection(licenseModel.idCardNumber.length());

				// yyyy-MM-dd HH:mm:ss
				// 行驶证生成时间
				if (!StringUtils2.isEmpty(licenseModel.drivingLicenseTime)) {
					// A stored yyyy-MM-dd HH:mm:ss value is cut to its first 10 characters, so
					// only the date is shown.
					if (licenseModel.drivingLicenseTime.length() > 10) {
						licenseModel.drivingLicenseTime = licenseModel.drivingLicenseTime
								.substring(0, 10);
					}
				}

				dateView.setText(licenseModel.drivingLicenseTime);

			}
			// The model is cleared only after its values have been copied into the views.
			licenseModel.clear();

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 提交
		case R.id.confirm_btn:

			// 提交数据
			submitDrivingLicense();

			break;

		// 查看示例图片
		case R.id.drivinglicense_img:
			showSampleImage();
			break;

		case R.id.drivinglicense_date_et:
			dismissKeyboardPopup();
			// Both keyboards are closed first so they do not cover the date popup.
			datePickPopup.show(this.rootView, selectedYear, selectedMonth,
					selectedDay);
			break;
		default:
			break;
		}
	}
	

	@Override
	public void onCancel() {
	}

	@Override
	public void onDateSelected(String year, String month, String day) {
		this.selectedYear = year;
		this.selectedMonth = month;
		this.selectedDay = day;
		// The parts are joined exactly as the popup passes them. No padding is added here.
		dateView.setText(year + "-" + month + "-" + day);
	}

	// 提交信息
	private void submitDrivingLicense() {
		String drivingNum = licenseNumEdit.getText().toString(); // 行驶证号
		String drivingDate = "";
		// 注册日期
		if (!StringUtils2.isEmpty(dateView.getText().toString())) {
			// The shown date becomes a datetime string at midnight. If no date is set, an empty
			// string is sent.
			drivingDate = dateView.getText().toString() + " 00:00:00";
		}

		// Only emptiness and a minimum length of 18 are checked here. Longer input and its
		// characters are not checked.
		if (StringUtils2.isEmpty(drivingNum) || drivingNum.length() < 18) {
			ToastUtils.showToast("请输入有效的驾驶证信息");
			return;
		}
		// No car model is passed, hasCarId is true, and type "1" marks a license upload.
		new CarInfoUploader(context, null, drivingNum, drivingDate, "1",
				true, new DrivingLicenseUpdateCallback(this));

	}

	/**
	 * 系统键盘弹出或收起时，切换数字键盘的显示
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// The threshold is a third of the display height. On a 1920-pixel display, a bottom edge
		// that moves by more than 640 counts as the keyboard opening or closing.
		int inputHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
		// A bottom edge of 0 on either side, as on a first layout, triggers neither branch.
		if ((oldBottom != 0 && bottom != 0)
				&& (oldBottom - bottom > inputHeight)) {// 系统键盘弹出，隐藏数字键盘
			keyboardView.setVisibility(View.GONE);
		} else if ((oldBottom != 0 && bottom != 0)
				&& (bottom - oldBottom > inputHeight)) {// 系统键盘收起，显示数字键盘
			keyboardView.setVisibility(View.VISIBLE);
		}
	}

	// 行驶证号输入监听
	private void addLicenseNumWatcher() {

		licenseNumEdit.addTextChangedListener(new SuggestTextWatcher(this,
				licenseNumEdit, keyboardPopup));

	}

	// 关闭自定义键盘和系统键盘
	private void dismissKeyboardPopup() {

		// 把自定义键盘隐藏起来
		if (keyboardPopup != null && keyboardPopup.isShowing()) {
			keyboardPopup.setDismissable(true);
			keyboardPopup.dismiss();
		}
		// 隐藏键盘
		hideSoftKeyboard(rootView);

	}

	// 隐藏系统键盘
	private void hideSoftKeyboard(View v) {
		InputMethodManager imm = ((InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		// The window token of rootView is used, so any focused field on this screen loses the
		// keyboard.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	// 显示行驶证示例图片
	private void showSampleImage() {

		// One local drawable is shown in the image dialog.
		int[] localPics = new int[1];
		localPics[0] = R.drawable.driverlicense;

		ImageCheckDialogModel model = new ImageCheckDialogModel();
		model.setPicType(0);
		model.setCurrentIndex(1);
		model.setLocalPics(localPics);

		ImageCheckDialog newFragment = ImageCheckDialog.newInstance(model);
		// The listener gets the dialog instance so it can act on that dialog when it is dismissed.
		newFragment.setListener(new ImageCheckDismissListener(this,
				newFragment));
		newFragment.show(getSupportFragmentManager(), "dddd");

	}

	

}
