/*
 * Runs a form for adding a car. It reads the login ids from application statics, looks up and
 * colours the input views, fills plate, frame and brand/model from intent extras, and hands each
 * clickable row to its own listener object built with this activity. A brand/model picked on
 * another screen arrives through static AppConfig fields, which are read and cleared on every
 * resume. Submitting sends a request built from the activity's fields plus four values from the
 * caller. A response with code 0 and a carId stores the car locally, updates the user row, sets
 * application-wide state and opens the car detail screen.
 */
package com.quadevik.activity.userCar;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.WeiZhang.UpperCaseTransformation;
import com.quadevik.activity.carinfo.MyCarAddRequest;
import com.quadevik.common.AppSettings;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.AppConfig;
import com.quadevik.datepickdialog.DatePickDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CheLiangTianJiaActivity extends BaseActivity implements View.OnClickListener {


	String tag = CheLiangTianJiaActivity.class.getSimpleName();

	private RelativeLayout purchaseTimeLayout = null; // 购车时间
	private RelativeLayout lastInspectionLayout = null; // 上次年检
	private RelativeLayout lastInsuranceLayout = null; // 上次保险
	private RelativeLayout lastMaintenanceLayout = null; // 上次保养
	private RelativeLayout maintenanceCycleLayout = null; // 保养周期
	private LinearLayout regionLayout = null; // 地区

	// /* 2.控件 */
	TextView regionText = null; // 地区
	EditText plateNumberEdit = null; // 车牌号
	EditText frameNumberEdit = null; // 车架号
	EditText engineNumberEdit = null; // 发动机号
	TextView modelText = null; // 车型
	TextView purchaseTimeText = null; // 购车时间
	TextView lastInspectionText = null; // 上次年检
	TextView lastInsuranceText = null; // 上次保险
	TextView lastMaintenanceText = null; // 上次保养
	TextView maintenanceCycleText = null; // 保养周期
	private Button confirmButton = null; // 确定

	/* 时间对话框 */

	DatePickDialog datePickDialog = null;// 时间对话框
	/**
	 * Dates use -1 to mean "not set", and saveCarToDb writes them to the CAR row as they are, -1
	 * included.
	 */
	long nextInsuranceDate = -1;
	long nextInspectionDate = -1;
	long lastInspectionDate = -1;
	long lastMaintenanceDate = -1;
	long purchaseDate = -1;

	String buyDateText = "";
	String plateInput = "";
	String licensePlate = "";
	String vinFrame = "";
	String engineNumber = "";
	String lastInspcDateText = "";
	String lastInsureDateText = "";
	String lastMaintainDateText = "";
	/**
	 * Maintenance cycle, "6" unless changed; it goes both into the add request and into the CAR
	 * row.
	 */
	String maintenanceCycle = "6";
	String modelLabel = "";

	/**
	 * Holds nothing until handleAddCarResponse reads carId from the server reply. saveCarToDb and
	 * the detail screen both depend on it being set first.
	 */
	private String carId = null; // 新添加的车的ID；在添加的车辆的过程中进行赋值。
	private String brandName = null;
	private String brandIcon = null;
	private String modelName = null;
	private String modelIcon = null;

	/**
	 * These placeholders are overwritten by loadLoginUser in onCreate before any request or
	 * database write uses them.
	 */
	private String loginUserId = "12345";
	private String loginUuid = "12345";

	long pickedDate = -1l;
	long pickedTime = -1l;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, which looks up views. initViews must run
		// before initIntentData and bindListeners, which use those views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintab_tian_jia_che_liang);
		// 初始化页面公用参数
		loadLoginUser();
		// 加载输入框数据
		initViews();
		// 初始化输入框需要显示的内容
		initIntentData();
		// 注册点击事件
		bindListeners();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Runs on every resume, including the first one right after onCreate, so a pending model
		// selection overrides the brand/model just taken from the intent.
		applySelectedModel();

	}

	private void loadLoginUser() {
		// Copies the values once, so a later change to the application statics does not reach this
		// activity.
		loginUserId = QuadevikApplication.loginUserId;
		loginUuid = QuadevikApplication.loginUuid;
	}

	// 读取传入的车辆数据
	private void initIntentData() {
		Bundle bundle = null;
		// Without extras the form stays empty, and brandName/modelName stay null until a model is
		// picked.
		if(getIntent() != null) {
			Intent intent = getIntent();
			bundle = intent.getExtras();
		}
		if(bundle != null) {
			String ChePai = bundle.getString("ChePai");
			String CheJiaHao = bundle.getString("CheJiaHao");

			plateNumberEdit.setText(ChePai);
			frameNumberEdit.setText(CheJiaHao);
			brandName = bundle.getString("PinPai");
			modelName = bundle.getString("KuanShi");
			brandIcon = bundle.getString("PinPaiIcon");
			modelIcon = bundle.getString("KuanShiIcon");
			// If either name is missing or a placeholder, only the hint is shown, yet the icon
			// fields keep whatever the extras held.
			if (StringUtils2.isNullOrPlaceholder(brandName) || StringUtils2.isNullOrPlaceholder(modelName)) {
				modelText.setHint("请选择");
			} else {
				modelText.setText(brandName + "-" + modelName);
			}
		}

	}

	// /** 1.加载、初始化输入框数据 */
	private void initViews() {
		// 地区
		regionLayout = (LinearLayout) findViewById(R.id.activity_maintab_tian_jia_che_liang_ll_diqu);
		regionText = (TextView) findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_diqu);
		// 车牌号
		plateNumberEdit = (EditText) findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chepai);
		// 车架号
		frameNumberEdit = (EditText) findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chejiahao);
		// 发动机号
		engineNumberEdit = (EditText) findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_fadongjihao);
		// 车型
		modelText = (TextView) findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_xinghao);
		// 购车时间
		purchaseTimeLayout = (RelativeLayout) findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_goucheshijian);
		purchaseTimeText = (TextView) findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_goucheshijian);
		// 上次年检
		lastInspectionLayout = (RelativeLayout) findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_shangcinianjian);
		lastInspectionText = (TextView) findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_shangcinianjian);
		// 上次保险
		lastInsuranceLayout = (RelativeLayout) findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_shangcibaoxian);
		lastInsuranceText = (TextView) findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_shangcibaoxian);
		// 上次保养
		lastMaintenanceLayout = (RelativeLayout) findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_shangcibaoyang);
		lastMaintenanceText = (TextView) findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_shangcibaoyang);
		// 保养周期
		maintenanceCycleLayout = (RelativeLayout) findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_baoyangzhouqi);
		maintenanceCycleText = (TextView) findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_baoyangzhouqi);
		// 确定
		confirmButton = (Button) findViewById(R.id.activity_maintab_tian_jia_che_liang_btn_queding);
		// 修改颜色值
		modelText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		plateNumberEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));

		// Changes only how the plate is displayed (upper case), not the text stored in the
		// EditText.
		plateNumberEdit.setTransformationMethod(new UpperCaseTransformation());
		frameNumberEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		engineNumberEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		purchaseTimeText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		lastInspectionText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		lastInsuranceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		lastMaintenanceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		maintenanceCycleText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
	}

	// /* 2.注册点击事件 */
	private void bindListeners() {
		// Each click goes to a separate listener object that receives this activity, not to this
		// class's own onClick.
		regionLayout.setOnClickListener(new AddCarSelectListener(this));
		modelText.setOnClickListener(new AddCarChooseModelClickListener(this));
		purchaseTimeLayout.setOnClickListener(new AddPurchaseDatePickerListener(this));
		lastInspectionLayout.setOnClickListener(new AddInspectionDatePickerListener(this));
		lastInsuranceLayout.setOnClickListener(new AddInsuranceDatePickerListener(this));
		lastMaintenanceLayout.setOnClickListener(new CheLiangDatePickOpenListener(this));
		maintenanceCycleLayout.setOnClickListener(new BaoYangCycleOpenListener(this));
		confirmButton.setOnClickListener(new CheLiangSubmitClickListener(this));
	}

	/**
	 * Does nothing; clicks are handled by the listener objects set up in bindListeners.
	 */
	@Override
	public void onClick(View v) {

	}

	/*
	 * 提交车辆信息到网络
	 * */
	void submitCarRequest(String ... params){
		// params needs at least four entries, or indexing fails. licensePlate, vinFrame and
		// engineNumber are read from the fields, so they must be filled before this call. The
		// values are passed in the order params[0..2], maintenanceCycle, params[3].
		MyCarAddRequest myCarAddRequest = new MyCarAddRequest(context, UrlConfig.mobileUrl + UrlConstants.carinfoAddPath,
				RequestParams2.apiVersion, loginUserId, brandName, modelName,licensePlate, vinFrame,
				engineNumber, brandIcon, modelIcon, RequestParams2.encoding,params[0],params[1],
				params[2], maintenanceCycle,params[3], loginUuid);
		// The request's outcome is handed to a CheLiangTianJiaResultCallback bound to this
		// activity.
		myCarAddRequest.setListener(new CheLiangTianJiaResultCallback(this));
		myCarAddRequest.execute("");
	}

	/*
	 * 处理返回的车辆信息 @param plainResult
	 */
	final void handleAddCarResponse(String plainResult) {
		// An empty or placeholder reply is treated like a network failure.
		if (StringUtils2.isNullOrPlaceholder(plainResult)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(plainResult);
			// 返回码
			int retCode = jsonObject.has("code") ? jsonObject.getInt("code") : -1;
			switch (retCode) {
				case 0 : {
					if (!jsonObject.has("data")) {
						ToastUtils.showToastResId(R.string.NetWorkException);
						return;
					} else {
						JSONObject object = jsonObject.optJSONObject("data");
						// A code-0 reply must carry data.carId. Without it nothing is stored and
						// the activity stays open.
						if (!object.has("carId")) {
							ToastUtils.showToast("服务器数据返回异常！");
							return;
						}
						carId = object.getString("carId");
						/* 添加车辆到数据库 */
						boolean saveCarResult = saveCarToDb();
						if (saveCarResult) {
							// Application-wide state is changed only after a successful local
							// save, making the new car the current one.
							AppSettings.autoLoginEnabled = true;
							QuadevikApplication.currentCarId = carId;
							ToastUtils.showToast("车辆添加成功！");

							Intent intent = new Intent(context, CheLiangXiangQingActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("carId", carId);
							// The detail screen gets carId nested inside a Bundle stored under the
							// "bundle" extra, not as a top-level extra.
							intent.putExtra("bundle", bundle);
							startActivity(intent);

							// Closing the form means Back from the detail screen skips it.
							CheLiangTianJiaActivity.this.finish();

						} else {
							ToastUtils.showToast("服务器数据返回异常！");
						}
					}

					break;
				}
				case 106 : {
					// Code 106 is passed as message 101 to the inherited handler, with no toast
					// here.
					handler.sendEmptyMessage(101);
					break;
				}
				case 888 : {

					LogUtils.logDebug(tag, "");
					ToastUtils.showToastResId(R.string.NetWorkException);
					return;
				}
				default :
					ToastUtils.showToastResId(R.string.NetWorkException);
					return;
			}
		} catch (JSONException jsonEx) {
			LogUtils.logDebug(tag, "JSON解析出错！");
			ToastUtils.showToastResId(R.string.NetWorkException);
			jsonEx.printStackTrace();
		}

	}

	/**
	 * 添加车辆到数据库
	 *
	 * @return 是否保存成功
	 */
	private boolean saveCarToDb() {
		// Starts as true and turns false only if something in the try block throws. Any database
		// exception is caught here and never reaches the caller.
		boolean result = true;
		DBAdapter dbHelper = new DBAdapter();
		try {
			dbHelper.open();
			ContentValues args = new ContentValues();
			args.put("car_brand", brandName);
			args.put("car_model", modelName);
			args.put("car_license", licensePlate);
			args.put("car_frame", vinFrame);
			// The engine number is stored in the column named fourSADVcount.
			args.put("fourSADVcount", engineNumber);
			args.put("user", loginUserId);
			args.put("car_brandIcon", brandIcon);
			args.put("car_modelIcon", modelIcon);
			args.put("car_buycartime", purchaseDate);

			args.put("car_XiaCiNianJianRiQi", nextInspectionDate);
			args.put("car_XiaCiBaoXianRiQi", nextInsuranceDate);
			args.put("car_ShangCiBaoYangRiQi", lastMaintenanceDate);
			args.put("car_BaoYangZhouQi", maintenanceCycle);
			args.put("car_id", carId);
			// The new row is marked with car_click 1.
			args.put("car_click", 1);
			LogUtils.logDebug(tag, "args====" + args);
			dbHelper.insert2("CAR", args);
			QuadevikApplication.sessionKey = "1";

			// The same ContentValues is reused for the USER update, so it is cleared first;
			// otherwise the car columns would be sent to USER too.
			args.clear();
			args.put("car_logo", brandIcon);
			args.put(
					"user_selectedCar",
					brandName + " " + modelName);
			// 修改用户信息
			dbHelper.update2("USER", args, "user_id"
					+ " = " + loginUserId);
			args.clear();
			// 关闭
			dbHelper.close();
		} catch (Exception err) {
			result = false;
			err.printStackTrace();
			LogUtils.logDebug(tag, "    数据库关闭异常数据库关闭异常");
		} finally {
			// Closing happens again here, so the adapter is also closed when an exception skipped
			// the close in the try block.
			if (dbHelper != null) {
				dbHelper.close();
			}

		}
		return result;

	}

	/**
	 * 正则表达式 验证车牌号是否合法
	 *
	 * @param plateNumber
	 *            车牌号前缀。
	 * @return
	 */
	public boolean isValidPlateNumber(String plateNumber) {
		// 输入为汉字(车牌区域号)+字母(城市代码)+5位 数字字母组合
		String reg = "^[\u4E00-\u9FA5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{5}$";
		// 实例化正则表达式解析器
		Pattern pattern = Pattern.compile(reg);
		// 读取正则表达式
		Matcher m = pattern.matcher(plateNumber);
		// 验证车牌号是否合法
		LogUtils.logInfo(m.matches()
				+ "---", "m.matches()        " + m.matches());
		// matches() restarts the match on each call, so the calls in the log line do not change
		// this result.
		return m.matches();
	}

	/* 小写英文字母 转 大写英文字母，并去除符号 */
	final String normalizeCode(String inputCode) {
		// Works on the ASCII code of each character. Characters above 126, such as Chinese ones,
		// pass through unchanged.
		StringBuffer buffer = new StringBuffer();
		char[] arraySegments = inputCode.toCharArray();
		for (int i = 0; i < arraySegments.length; i++) {
			// Codes 97 to 122 (a to z) lose 32, which makes them upper case. For example, 'a' (97)
			// becomes 'A' (65).
			if (arraySegments[i] > 96 && arraySegments[i] < 123) {
				arraySegments[i] -= 32;
			}
			// After upper-casing, every ASCII control, space or punctuation code (0 to 47, 58 to
			// 64, 91 to 96, 123 to 126) becomes a space. For example, '-' (45) is turned into a
			// space.
			if ((arraySegments[i] >= 0 && arraySegments[i] <= 47) || (arraySegments[i] >= 58 && arraySegments[i] <= 64) || (arraySegments[i] >= 91 && arraySegments[i] <= 96) || (arraySegments[i] >= 123 && arraySegments[i] <= 126)) {
				arraySegments[i] = ' ';
			}
			buffer.append(arraySegments[i]);
		}
		// Removing all spaces drops the blanked symbols and any spaces in the input. For example,
		// "ab-12 c" becomes "AB12C".
		String outputCode = buffer.toString().replaceAll(" ", "");
		buffer.delete(0, buffer.length());
		return outputCode;
	}

	// 读取车型选择返回的数据
	private void applySelectedModel() {
		// Acts only when all four selection values are set. A partial selection is left in
		// AppConfig untouched.
		if (null != AppConfig.selectedBrand && null != AppConfig.selectedModel && null != AppConfig.selectedModelIcon && null != AppConfig.selectedBrandIcon) {
			modelIcon = AppConfig.selectedModelIcon;
			// Each static is cleared after it is read, so a later resume does not apply the same
			// selection again.
			AppConfig.selectedModelIcon = null;
			brandIcon = AppConfig.selectedBrandIcon;
			AppConfig.selectedBrandIcon = null;
			String brand = AppConfig.selectedBrand;
			AppConfig.selectedBrand = null;
			String model = AppConfig.selectedModel;
			AppConfig.selectedModel = null;
			// The icons are already taken at this point, but the names and the displayed text
			// change only when both brand and model are real values.
			if(StringUtils2.isNullOrPlaceholder(brand) || StringUtils2.isNullOrPlaceholder(model)) {

			} else {
				modelText.setText(brand + "-" + model);
				brandName = brand;
				modelName = model;
			}
		}
	}
}
