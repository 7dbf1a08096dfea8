/*
 * Edits a car's brand/model and color as one step of the add-car flow. onCreate reads the AddCount
 * and carModel extras, prefills the views and binds clicks. The brand field opens
 * XuanZeCheLiangActivity, and each onResume picks up the selection that screen leaves in
 * AppConfig's static fields and clears them. Confirm copies non-empty values into the CarInfoModel
 * and uploads them through CarInfoUploader. When nothing changed, it skips the upload, opens
 * CarPlateNumAddActivity if steps remain, and finishes. The cancel view opens CarInfoEditPopup,
 * whose confirm finishes this screen.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.AppConfig;
import com.quadevik.model.CarInfoModel;
import com.quadevik.request2.CarInfoUploader;
import com.quadevik.popupwindow.CarInfoEditPopup;

/**
 * 车辆品牌信息页面：品牌、型号、颜色
 */
public class CarBrandAddActivity extends BaseActivity implements
		View.OnClickListener, CarInfoEditPopup.CarInfoEditListener {
	private String simpleClassName = CarBrandAddActivity.class.getSimpleName();
	// 标题
	private Button confirmButton;
	private TextView cancelView;;
	// 品牌
	private TextView brandView;
	// 颜色
	EditText colorEdit;
	// 颜色输入框的 Emoji 过滤状态（EmojiFilterTextWatcher）
	boolean flag = false;
	int selectedIndex = 0;
	String tempText = "";
	private String brandIconUrl;// 品牌
	private String brandName;// 品牌
	private String seriesIconUrl;// 型号
	private String seriesName;// 型号
	// 层级
	Context context = this;
	private View rootView;
	private CarInfoEditPopup popupMenu;

	// 颜色输入过滤
	int cursorPos;
	String inputAfterText;
	boolean resetText;

	// 数据
	int addCount = 0;
	/**
	 * Comes from the extras, or is created on submit. It is changed in place and passed on to the
	 * next step.
	 */
	CarInfoModel carInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_add_carbrand);

		// Extras must be read first, because initViews uses addCount and carInfo for the
		// button text and the prefilled fields.
		initIntentData();
		initViews();
		bindListeners();
	}

	private void bindListeners() {

		confirmButton.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		brandView.setOnClickListener(this);

	}

	private void initViews() {
		rootView = findViewById(R.id.carinfo_brand_rootview);
		// Title
		TextView titleTv = (TextView) findViewById(R.id.common_title_tv);

		titleTv.setText(QuadevikApplication.getInstance().getResources()
				.getString(R.string.carinfo_title));

		confirmButton = (Button) findViewById(R.id.confirm_btn);
		cancelView = (TextView) findViewById(R.id.cancel_tv);

		// 品牌
		brandView = (TextView) findViewById(R.id.carinfo_brand_et);
		// With addCount 0 the confirm button shows the add label and the cancel view is hidden.
		// Any other count shows the next-step label and the cancel view.
		if (addCount == 0) {

			confirmButton.setText(QuadevikApplication.getInstance()
					.getResources()
					.getString(R.string.add_car_info_confirm_btn));
			cancelView.setVisibility(View.GONE);
		} else {
			confirmButton.setText(QuadevikApplication.getInstance()
					.getResources().getString(R.string.next_edit_tv));
			cancelView.setVisibility(View.VISIBLE);
		}
		// 颜色
		colorEdit = (EditText) findViewById(R.id.carinfo_color_et);
		colorEdit.addTextChangedListener(new EmojiFilterTextWatcher(this));

		// -------------------------------------------
		// 数据显示
		if (carInfo != null) {
			// 品牌
			if (!StringUtils2.isEmpty(carInfo.getPingPai())) {
				// The prefill joins brand and series with a space, while applySelectedModel joins
				// them with "-".
				if (!StringUtils2.isEmpty(carInfo.getKuangShi())) {
					brandView.setText(carInfo.getPingPai() + " "
							+ carInfo.getKuangShi());
				} else {
					brandView.setText(carInfo.getPingPai());
				}

			}
			// 颜色
			if (!StringUtils2.isEmpty(carInfo.getCarColor())) {
				colorEdit.setText(carInfo.getCarColor());
			}
		}

	}

	// 判断是否含有无效字符
	public static boolean hasInvalidChar(String txt) {
		int size = txt.length();
		boolean result = false;
		for (int i = 0; i < size; i++) {
			if (!isValidChar(txt.charAt(i))) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Surrogate code units (0xD800 to 0xDFFF), which Java uses in pairs for characters above
	 * 0xFFFF such as most emoji, fall outside every accepted range, as do 0xFFFE and 0xFFFF.
	 */
	private static boolean isValidChar(char ch) {
		return (ch == 0x0) || (ch == 0x9) || (ch == 0xA) || (ch == 0xD)
				|| ((ch >= 0x20) && (ch <= 0xD7FF))
				|| ((ch >= 0xE000) && (ch <= 0xFFFD))
				|| ((ch >= 0x10000) && (ch <= 0x10FFFF));
	}

	private void initIntentData() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A missing AddCount defaults to 0, which selects the single-step button text in
			// initViews.
			addCount = extras.getInt("AddCount", 0);
			carInfo = (CarInfoModel) extras.getSerializable("carModel");

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 品牌
		case R.id.carinfo_brand_et:
			// The picked brand is not read from an activity result. onResume reads it back from
			// AppConfig.
			startActivityForResult(new Intent(context,
					XuanZeCheLiangActivity.class), 0);

			break;

		case R.id.confirm_btn:
			// 下一步
			submitCarInfo(true);

			break;
		// 删除
		case R.id.cancel_tv:
			// The popup is created once and reused on later clicks.
			if (popupMenu == null) {
				popupMenu = new CarInfoEditPopup(this, this, this);
			}
			popupMenu.show(rootView);

			break;

		default:
			break;
		}
	}

	// 读取选车页面选中的品牌、型号
	private void applySelectedModel() {
		// All four statics must be set. Otherwise nothing is applied, and the statics are left for
		// a later resume.
		if (AppConfig.selectedBrand == null
				|| AppConfig.selectedModel == null
				|| AppConfig.selectedModelIcon == null
				|| AppConfig.selectedBrandIcon == null) {
			return;
		}
		seriesIconUrl = AppConfig.selectedModelIcon;
		// Each static is cleared after it is copied, so a later resume does not apply the same
		// selection twice.
		AppConfig.selectedModelIcon = null;
		brandIconUrl = AppConfig.selectedBrandIcon;
		AppConfig.selectedBrandIcon = null;
		brandName = AppConfig.selectedBrand;
		AppConfig.selectedBrand = null;
		seriesName = AppConfig.selectedModel;
		AppConfig.selectedModel = null;

		// The field shows the new text only when both names are real values.
		if (!com.quadevik.common.text.StringUtils2.isNullOrPlaceholder(brandName)
				&& !com.quadevik.common.text.StringUtils2.isNullOrPlaceholder(seriesName)) {

			brandView.setText(brandName + "-" + seriesName);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		applySelectedModel();

	}

	@Override
	public void onEditSure() {
		finish();
	}

	@Override
	public void onEditCancel() {
	}

	// 提交车辆信息
	private void submitCarInfo(boolean hasCarId) {
		// Stays true only if no field had a non-empty value to copy. A color prefilled from
		// carInfo therefore counts as a change.
		boolean noChanged = true;
		if (carInfo == null) {
			carInfo = new CarInfoModel();
		}

		String color = colorEdit.getText().toString();
		if (!StringUtils2.isEmpty(color)) {
			carInfo.setCarColor(color);
			noChanged = false;
		}
		if (!StringUtils2.isEmpty(brandIconUrl)) {
			carInfo.setPingPaiIcon(brandIconUrl);
			noChanged = false;
		}
		if (!StringUtils2.isEmpty(seriesIconUrl)) {
			carInfo.setKuangShiIcon(seriesIconUrl);
			noChanged = false;
		}
		if (!StringUtils2.isEmpty(brandName)) {
			carInfo.setPingPai(brandName);
			noChanged = false;
		}
		if (!StringUtils2.isEmpty(seriesName)) {
			carInfo.setKuangShi(seriesName);
			noChanged = false;
		}
		if (noChanged) {

			// With addCount 2 the plate screen receives 1, so the count drops by one per step.
			if (addCount > 0 && hasCarId) {
				// 继续添加车牌号
				Intent intent = new Intent(CarBrandAddActivity.this,
						CarPlateNumAddActivity.class);
				intent.putExtra("AddCount", addCount - 1);
				intent.putExtra("carModel", carInfo);
				startActivity(intent);
			}
			finish();
			return;
		}

		// Type "2" with no license number or date, so only the car model fields are sent. The
		// callback receives hasCarId.
		new CarInfoUploader(context, carInfo, null, // 行驶证号
				null, // 行驶证生效时间
				"2", hasCarId, new CarBrandAddCallback(this, hasCarId));

	}

}
