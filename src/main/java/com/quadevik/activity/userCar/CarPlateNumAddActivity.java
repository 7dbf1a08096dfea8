/*
 * Edits the plate number and license validity date of a vehicle within an add-vehicle flow.
 * initIntentData must run before initViews, because initViews uses addCount for the button labels
 * and fills the fields from carModel. The province and letter come from a picker popup, the digits
 * come from an EditText with a custom key grid, and the date comes from a date popup.
 * onLayoutChange hides the key grid while the soft keyboard is up. submitPlate validates the
 * input, then either moves on to CarVINAddActivity or finishes without saving, or writes the
 * values into carModel and hands it to CarInfoUploader.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.quadevik.adapter.NumberPadAdapter;
import com.quadevik.model.CarInfoModel;
import com.quadevik.popupwindow.CarInfoEditPopup;
import com.quadevik.popupwindow.CarNumPickerPopup;
import com.quadevik.popupwindow.DatePickerPopup;
import com.quadevik.request2.CarInfoUploader;

/**
 * 新增车辆基本信息
 */
public class CarPlateNumAddActivity extends BaseActivity implements
		View.OnClickListener, View.OnLayoutChangeListener,
		CarInfoEditPopup.CarInfoEditListener, CarNumPickerPopup.CarNumPickerListener, DatePickerPopup.DateSelectListener {

	// View
	private View rootView;// 根布局
	private TextView provinceText;// 省份简称
	private TextView alphaText;// 字母
	private TextView dateText;// 日期
	private GridView keyboardGrid;// 键盘
	private Button confirmButton;// 确定
	private TextView cancelText;// 取消
	private View keyboardView;// 底部键盘布局
	private ImageView carLicenseImage;// 行驶证

	// ADAPTER
	private NumberPadAdapter keyboardAdapter;// 键盘适配器
	
	/**
	 * One popup serves both the letter (index 0) and the province (index 1); onCarNumPicked routes
	 * the pick back by the same index.
	 */
	private CarNumPickerPopup provincePopup;
	private DatePickerPopup datePopup;
	/**
	 * Last date chosen, passed back to the date popup so it reopens on that day; null until a date
	 * is picked.
	 */
	private String selectedYear;
	private String selectedMonth;
	private String selectedDay;

	// OTHER
	private String logTag = CarPlateNumAddActivity.class.getSimpleName();
	private Context context = this;
	EditText plateNumEdit;
	private CarInfoEditPopup keyboardPopup;

	/**
	 * Steps left in the add flow, from the 'AddCount' extra; 0 shows the confirm label and hides
	 * cancel, while a larger value shows the next label and cancel.
	 */
	int addCount = 0;
	CarInfoModel carModel = null;
	/**
	 * -1 when no 'defect' extra is given; any other value makes an empty plate an error in
	 * submitPlate and makes the back key prompt instead of closing.
	 */
	int defectType = -1;

	/**
	 * 添加车辆车牌
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_add_carlicense);
		initIntentData();
		initViews();
		bindListeners();
	}

	/**
	 * 注册事件
	 */
	private void bindListeners() {
		carLicenseImage.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		provinceText.setOnClickListener(this);
		alphaText.setOnClickListener(this);
		dateText.setOnClickListener(this);
		rootView.addOnLayoutChangeListener(this);
		keyboardGrid.setOnItemClickListener(new PlateNumKeyClickListener(this));
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.carlicense_rootview);
		TextView topNameTextView = (TextView) findViewById(R.id.common_title_tv);
		topNameTextView.setText(QuadevikApplication.getInstance()
				.getResources().getString(R.string.carinfo_title));
		
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		cancelText = (TextView) findViewById(R.id.cancel_tv);
		
		if(addCount == 0){
			confirmButton.setText(QuadevikApplication.getInstance().getResources().getString(R.string.add_car_info_confirm_btn));
			cancelText.setVisibility(View.GONE);
		}else{
			confirmButton.setText(QuadevikApplication.getInstance().getResources().getString(R.string.next_edit_tv));
			cancelText.setVisibility(View.VISIBLE);
		}
		
		provinceText = (TextView) findViewById(R.id.carplatenum_province);
		alphaText = (TextView) findViewById(R.id.carplatenum_alpha);
		dateText = (TextView) findViewById(R.id.carlicense_date_et);
		keyboardGrid = (GridView) findViewById(R.id.input_keyboard_gv);
		keyboardView = findViewById(R.id.input_keyboard_view);
		plateNumEdit = (EditText) findViewById(R.id.carinfo_platenum_et);
		carLicenseImage = (ImageView) findViewById(R.id.carlicense_img);

		// 车牌号选择器
		provincePopup = new CarNumPickerPopup(this, this);
		datePopup = new DatePickerPopup(this, this);
		// 键盘
		keyboardAdapter = new NumberPadAdapter(context);
		keyboardGrid.setAdapter(keyboardAdapter);
		
		if(carModel != null){
			String platenum = carModel.getChePaiHao();
			// A stored plate is split by position: 'AB12345' gives province 'A', letter 'B' and
			// '12345' in the edit box.
			if(StringUtils2.isEmpty(platenum) == false){
				provinceText.setText(platenum.substring(0, 1));
				alphaText.setText(platenum.substring(1,2));
				plateNumEdit.setText(platenum.substring(2));
			}
			if(StringUtils2.isEmpty(carModel.getVehicleLicenseTime()) == false){
				// Only the part before the first space is shown, so a stored value ending in '
				// 00:00:00' shows just its date.
				String[] dates = carModel.getVehicleLicenseTime().split(" ");
				dateText.setText(dates[0]);
			}
		}
	}

	private void initIntentData() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			addCount = extras.getInt("AddCount", 0);
			carModel =  (CarInfoModel) extras.getSerializable("carModel");
			defectType = extras.getInt("defect", -1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			submitPlate(true);
			
			break;
		case R.id.cancel_tv:
			// The edit popup is built on first use and then reused; its sure button ends the
			// activity through onEditSure.
			if(keyboardPopup == null){
				keyboardPopup = new CarInfoEditPopup(this,this,this);
			}
			keyboardPopup.show(rootView);
			
			break;
		case R.id.carlicense_img:// 查看行驶证图片
			showSampleImage();
			break;
		case R.id.carplatenum_alpha:// 字母
			hideSoftKeyboard(rootView);
			provincePopup.show(0, rootView);

			break;
		case R.id.carplatenum_province:// 省份简称
			hideSoftKeyboard(rootView);
			provincePopup.show(1, rootView);

			break;
		case R.id.carlicense_date_et:// 有效期截止日期
			hideSoftKeyboard(rootView);
			datePopup.show(rootView,selectedYear,selectedMonth,selectedDay);

			break;
		default:
			break;
		}
	}

	@Override
	public void onItemPicked(int position) {
		
	}

	@Override
	public void onCarNumPicked(String picked, int type, int position) {
		switch (position) {
		case 0:
			alphaText.setText(picked);// 选中字母
			break;
		case 1:
			provinceText.setText(picked);// 选中省份
			break;

		default:
			break;
		}
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onDateSelected(String selectedYear, String selectedMonth,
			String selectedDay) {
		// Stored so the next datePopup.show reopens on this date; the label becomes year, month
		// and day joined by dashes.
		this.selectedYear = selectedYear;
		this.selectedMonth = selectedMonth;
		this.selectedDay = selectedDay;

		dateText.setText(new StringBuilder(String.valueOf(selectedYear))
				.append("-").append(selectedMonth).append("-")
				.append(selectedDay).toString());
	}

	/**
	 * 提交数据
	 */
	private void submitPlate(boolean next) {
		
		if(carModel == null){
			carModel = new CarInfoModel();
		}
		String date = dateText.getText().toString();
		String plateNum = plateNumEdit.getText().toString();
		
		// Checks run in order and only the first match acts: a flagged car with no plate is
		// rejected first, then a plate of 1 to 4 characters when moving on.
		if(defectType != -1 && StringUtils2.isEmpty(plateNum)){
			ToastUtils.showToast("请输入正确的车牌号");
		}else if(next && !StringUtils2.isEmpty(plateNum)
				&& plateNum.length()<5){
			ToastUtils.showToast("请输入正确的车牌号");
		}else if(StringUtils2.isEmpty(date) && (StringUtils2.isEmpty(plateNum)
				||(!StringUtils2.isEmpty(plateNum) && plateNum.length()<5))){// 没有可保存的信息
			// Reached when there is no date and no full plate, which also covers a short plate
			// when next is false; with steps left and next set, the flow opens the VIN screen with
			// AddCount reduced by one, and the activity finishes either way.
			if(addCount >0 && next){
				Intent intent = new Intent(this,CarVINAddActivity.class);
				intent.putExtra("AddCount", addCount-1);
				intent.putExtra("carModel",carModel);
				startActivity(intent);
			}
			finish();
		}else{
			String province = provinceText.getText().toString();
			String alpha = alphaText.getText().toString();
			// The plate is written only at exactly five characters, so province 'A', letter 'B'
			// and 'x1234' become 'ABX1234'; other lengths leave the stored plate unchanged while
			// the date can still be saved.
			if(!StringUtils2.isEmpty(plateNum) && plateNum.length() == 5){
				carModel.setChePaiHao(new StringBuilder(String.valueOf(province)).append(alpha).append(plateNum.trim().toUpperCase()).toString());
			}
			if(!StringUtils2.isEmpty(date)){
				// The date gets a midnight time suffix, which initViews strips again by splitting
				// on the space.
				carModel.setVehicleLicenseTime(new StringBuilder(String.valueOf(date)).append(" 00:00:00").toString());
			}
			// The upload is handed off with the fixed string '2' and the next flag;
			// PlateNumAddResultCallback receives the result.
			new CarInfoUploader(context,carModel,null,null,"2",next,new PlateNumAddResultCallback(this, next));// 提交
		}
		
	}

	/**
	 * 实现softkeyboard盖住view的问题
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A third of the display height is the threshold, so on a 1920-pixel display the root's
		// bottom must move by more than 640 pixels; layouts where either bottom is 0 are ignored.
		int keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
		// oldBottom 和 bottom 都不为0时才判断软键盘的弹起与隐藏
		// 弹起
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
			// Shrinking past the threshold means the soft keyboard appeared, so the custom key
			// grid is hidden; growing past it brings the grid back.
			keyboardView.setVisibility(View.GONE);
		}
		
		// 隐藏
		else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
			keyboardView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 回收系统软件盘
	 */
	private void hideSoftKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard only while the input method is active, using the window token of
		// the given view.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	@Override
	public void onEditSure() {
		// Confirming in the edit popup leaves the screen without saving anything.
		finish();
	}

	@Override
	public void onEditCancel() {
	}
	
	/**
	 * 弹出Dialog
	 */
	private void showSampleImage() {
		// The dialog shows a single bundled sample license image.
		int[] integers = new int[1];
		integers[0] = R.drawable.vehiclelicense;
		ImageCheckDialogModel model = new ImageCheckDialogModel();
		model.setPicType(0);
		model.setCurrentIndex(1);
		model.setLocalPics(integers);
		ImageCheckDialog dialog = ImageCheckDialog.newInstance(model );
		dialog.setListener(new PlateNumImageDismissListener(this,dialog));
		dialog.show(getSupportFragmentManager(), "dddd");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// With no defect flag, back behaves normally; otherwise an empty plate or one shorter than
		// five characters opens the edit popup, and false is returned without calling the
		// superclass even when the plate is complete.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(defectType == -1){
				return super.onKeyDown(keyCode, event);
			}
			String plateNum = plateNumEdit.getText().toString();
			if (StringUtils2.isEmpty(plateNum)
					|| (!StringUtils2.isEmpty(plateNum) && plateNum.length() < 5)) {
				if (keyboardPopup == null) {
					keyboardPopup = new CarInfoEditPopup(this, this, this);
				}
				keyboardPopup.show(rootView);
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
		
	}

}
