/*
 * Collects a vehicle's VIN and engine number, filling the fields from a serialized car model
 * passed in the intent extras, and uploads them through CarInfoUploader. The extras also set the
 * screen's mode: an add count of zero hides the skip link and uses one confirm label. A defect
 * flag other than -1 makes both fields required on submit and shows an edit popup on back when
 * either is too short. A grid keypad under the fields is hidden while the system soft keyboard is
 * open, which is detected from height changes of the root layout.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.WindowManager;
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
import com.quadevik.model.CarInfoModel;
import com.quadevik.popupwindow.CarInfoEditPopup;
import com.quadevik.popupwindow.CarInfoEditPopup.CarInfoEditListener;
import com.quadevik.request2.CarInfoUploader;

/**
 * 车辆车架号输入界面
 */
public class CarVINAddActivity extends BaseActivity implements OnClickListener, OnLayoutChangeListener, CarInfoEditListener {
	private String simpleClassName = CarVINAddActivity.class.getSimpleName();		// 输出用ClassName
	private Context context = this;				                    // 记录用COntext
	
	/**
	 * Zero when the extra is missing; any other value switches the confirm label and shows the
	 * skip link in initViews.
	 */
	private int addCount = 0;									// 查看是否为首次添加车辆（未添加内容=0)
	/**
	 * May stay null when no model is passed; submitCarInfo then creates an empty one to fill.
	 */
	CarInfoModel carInfo = null;								// carInfo
	/**
	 * Any value other than -1 makes both fields mandatory in submitCarInfo and arms the back-key
	 * check in onKeyDown.
	 */
	private int defectType = -1;                                // 缺陷标记（-1为无）
	
	private View rl_carinfo_rootview;                 // 根布局
	private TextView cancelTv;									// 暂不添加按钮
	EditText et_carinfo_vin,et_carinfo_drivingNum;				// 车架号  发动机号
	private Button btn_confirm;                                			// 确认按钮
	private ImageView ivCarLicense;								// 行驶证照片
	
	private GridView gvKeyboard;									// 键盘
	private NumberPadAdapter keyboardAdapter;						// 键盘适配器
	private View keyboardView; 									// 键盘区域
	
	// 弹出框
	private CarInfoEditPopup popupWindow; 							//信息弹框
	private WeiZhangEditPopup loadingDialog = null; 	//车辆信息添加Dialog
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_add_vin); // 注册View
		
		// Extras are read first because the view setup below uses addCount and carInfo. Views are
		// bound before listeners are attached, because bindListeners dereferences those fields.
		initIntentData(); 	// 读取传入参数
		initViews();  	// 初始化控件
		bindListeners();			// 设置监听
	}
	private void bindListeners() {
		ivCarLicense.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
		rl_carinfo_rootview.addOnLayoutChangeListener(this);
		// Taps on the keypad grid go to a separate listener that is given this activity.
		gvKeyboard.setOnItemClickListener(new VinKeyClickListener(this));
		// loadingDialog must exist before addInputWatchers, which hands it to both text watchers.
		loadingDialog = new WeiZhangEditPopup(this);
		addInputWatchers();
	}
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 控件赋值
		rl_carinfo_rootview      = (RelativeLayout)this.findViewById(R.id.vin_rootview);
		TextView titleTv = (TextView)this.findViewById(R.id.common_title_tv);
		titleTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.carinfo_title));
		
		// 初始化按钮 
		btn_confirm              = (Button)this.findViewById(R.id.confirm_btn);
		cancelTv                 =(TextView) this.findViewById(R.id.cancel_tv);
		if(addCount==0){
			btn_confirm.setText(QuadevikApplication.getInstance().getResources().getString(R.string.add_car_info_confirm_btn));
			cancelTv.setVisibility(View.GONE);
		}
		else
		{
			btn_confirm.setText(QuadevikApplication.getInstance().getResources().getString(R.string.next_edit_tv));
			cancelTv.setVisibility(View.VISIBLE);
		}
		et_carinfo_vin           = (EditText)this.findViewById(R.id.carinfo_vin_et);
		et_carinfo_drivingNum    = (EditText)this.findViewById(R.id.carinfo_drivingnum_et);
		ivCarLicense = (ImageView)findViewById(R.id.carlicense_img);
		
		// 键盘
		gvKeyboard = (GridView) findViewById(R.id.input_keyboard_gv);
		keyboardView = findViewById(R.id.input_keyboard_view);
		keyboardAdapter = new NumberPadAdapter(context);
		gvKeyboard.setAdapter(keyboardAdapter);

		// Only non-empty stored values are copied, so a field stays blank when the model is absent
		// or its value is empty.
		if(carInfo!=null){
			if(!StringUtils2.isEmpty(carInfo.getCheJiaHao())){
				
				et_carinfo_vin.setText(carInfo.getCheJiaHao());
			}
			if(!StringUtils2.isEmpty(carInfo.getCarEngineId())){
				et_carinfo_drivingNum.setText(carInfo.getCarEngineId());
			}
		}
	}
	/**
	 * 读取Intent传入的参数
	 */
	private void initIntentData() {
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			addCount =bundle.getInt("AddCount",0);
			carInfo = (CarInfoModel)bundle.getSerializable("carModel");
			defectType =bundle.getInt("defect",-1);
		}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.confirm_btn:
			submitCarInfo(true);
			break;
		case R.id.cancel_tv:
			submitCarInfo(false);
			break;
		case R.id.carlicense_img:
			showLicenseDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * isAll is true from the confirm button and false from the skip link. With a defect flag, an
	 * empty VIN and then an empty engine number each stop with a toast. A VIN of exactly 17
	 * characters and an engine number of 6 or more are copied into carInfo. With isAll, a
	 * non-empty VIN under 17 or engine number under 6 stops with a toast; on skip, such values are
	 * simply not copied. A VIN longer than 17 is neither copied nor rejected. Example: skip with a
	 * 10-character VIN and engine number AB12345 copies only the engine number.
	 */
	private void submitCarInfo(boolean isAll) {
		if (carInfo == null) {
			carInfo = new CarInfoModel();
		}
		String carEngineId = et_carinfo_drivingNum.getText().toString();
		String vin = et_carinfo_vin.getText().toString();
		if(defectType != -1 && StringUtils2.isEmpty(vin)){
			ToastUtils.showToast("请输入有效的VIN码");
			return;
		}
		else{
			if(defectType != -1 && StringUtils2.isEmpty(carEngineId)){
				ToastUtils.showToast("请输入有效的发动机号");
				return;
			}
		}
		boolean hasSetInfo = false;
		if (!StringUtils2.isEmpty(vin) && vin.length() == 17) {
			carInfo.setCheJiaHao(vin);
			hasSetInfo = true;
		}
		else if (!StringUtils2.isEmpty(vin) && vin.length() < 17 && isAll) {
			ToastUtils.showToast("请输入有效的VIN码");
			return;
		}
		if (!StringUtils2.isEmpty(carEngineId) && carEngineId.length() >= 6) {
			carInfo.setCarEngineId(carEngineId);
			hasSetInfo = true;
		}
		else if (!StringUtils2.isEmpty(carEngineId) && carEngineId.length() < 6 && isAll) {
			ToastUtils.showToast("请输入有效的发动机号");
			return;
		}
		// Reached when nothing passed the length checks, for example both fields empty without a
		// defect flag; the screen closes without an upload.
		if (!hasSetInfo) {
			finish();
			return;
		}
		// The uploader object is not kept, and VinUpdateCallback receives the same isAll flag.
		new CarInfoUploader(context, carInfo, null, null, "2", isAll, new VinUpdateCallback(this,isAll));
	}
	
	@Override
	public void onEditSure() {
		finish();
	}
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A change larger than a third of the display height counts as the soft keyboard opening
		// or closing; on a 1920-pixel display the root bottom must move more than 640 pixels. Zero
		// bottoms, as on the first layout pass, are ignored.
		int keyBoard = this.getWindowManager().getDefaultDisplay().getHeight() / 3;
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyBoard) {//软键盘显示
			keyboardView.setVisibility(View.GONE);
		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyBoard) {//软键盘隐藏
			keyboardView.setVisibility(View.VISIBLE);
		}
	}
	private void addInputWatchers() {
		 // Both watchers are given the same popup instance.
		 TextWatcher tw = new SuggestTextWatcher(this,et_carinfo_vin,loadingDialog);
		    et_carinfo_vin.addTextChangedListener(tw);
		    
		    TextWatcher tw2 = new SuggestTextWatcher(this,et_carinfo_drivingNum,loadingDialog);
		    et_carinfo_drivingNum.addTextChangedListener(tw2);
	}

	/**
	 * Marks the shared popup as dismissable before dismissing it, and acts only when the popup is
	 * showing.
	 */
	private void dismissKeyboardPopup() {
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			this.loadingDialog.setDismissable(true);
			this.loadingDialog.dismiss();
		}
	}
	/**
	 * Hides the soft keyboard only when the window's whole soft-input mode is still unspecified,
	 * so an explicit mode is left unchanged.
	 */
	private void setSoftInputHidden() {
		if(this.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED){
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}
	/**
	 * Opens a viewer fragment showing a single bundled sample licence drawable.
	 */
	private void showLicenseDialog() {
		ImageCheckDialogModel model = new ImageCheckDialogModel();
		int[] img = { R.drawable.vehiclelicense};
		model.setPicType(0);
		model.setCurrentIndex(1);
		model.setLocalPics(img);
		ImageCheckDialog newInstance = ImageCheckDialog.newInstance(model);
		newInstance.setListener(new ImageCheckListener(this,newInstance));
		newInstance.show(getSupportFragmentManager(), "dddd");
	}
	
	/**
	 * Does nothing, so cancelling keeps the screen and its input as they are.
	 */
	@Override
	public void onEditCancel() {
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键：信息不完整时弹出提示框
		if (keyCode == KeyEvent.KEYCODE_BACK && defectType != -1) {

			String carEngineId = et_carinfo_drivingNum.getText().toString();
			String vin = et_carinfo_vin.getText().toString();
			
			// With a defect flagged, back shows the edit popup when the trimmed VIN is under 17 or
			// the trimmed engine number is under 6 characters.
			if (StringUtils2.isEmpty(vin) || StringUtils2.isEmpty(carEngineId)
					|| StringUtils2.trimOrEmpty(vin).length() < 17
					|| StringUtils2.trimOrEmpty(carEngineId).length() < 6) {
				
				// The popup is created on the first qualifying back press and reused after that.
				if(popupWindow ==null){
					popupWindow = new CarInfoEditPopup(this, this, this);
				}
				// 显示窗口
				popupWindow.show(rl_carinfo_rootview);
			}
			// Returning false without calling super skips the default back handling while the
			// defect flag is set, whether or not the popup was shown.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
