/*
 * Provides the screen for editing one saved car: its plate, brand and model, and its purchase,
 * inspection, insurance and maintenance dates. onCreate finds the logged-in user and the car id,
 * then InsuranceDetailTask posts the car id and hands the reply to a CarInfoCallback, while
 * showCarInfo fills the form from the string fields. onResume takes a brand and model left in
 * static AppConfig fields and clears them. hasCarChanged rebuilds plateNumber from the form, and
 * submitCarInfo validates that value and posts every field through EditCarInfoTask, so
 * hasCarChanged must run first. sendToDBAdapter turns the date strings into millisecond times and
 * updates the local CAR and USER rows.
 */
package com.quadevik.activity.userCar;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.WeiZhang.UpperCaseTransformation;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.database.DBAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.insurance.InspectionDates;
import com.quadevik.AppConfig;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;
import com.quadevik.request.RequestParams2;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 本类用作：编辑车辆信息界面
 */
public class CheLiangEditActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The activity itself; both tasks get it and build their progress dialogs on it.
	 */
	Context context = this;
	/** 打印logcat日志的标签 */
	String logTag = "CheLiangEditActivity";

	/** 界面中“购车时间”布局 */
	private RelativeLayout purchaseDateLayout = null;
	/** “上次年检”布局 */
	private RelativeLayout lastInspectionLayout = null;
	/** “上次保险”布局 */
	private RelativeLayout lastInsuranceLayout = null;
	/** “上次保养”布局 */
	private RelativeLayout lastMaintenanceLayout = null;
	/** “保养周期”布局 */
	private RelativeLayout maintenanceIntervalLayout = null;
	/** 选择“地区”的布局 */
	private LinearLayout regionLayout = null;

	/**
	 * Shows the plate's first character. hasCarChanged puts it in front of the plateEdit text to
	 * rebuild the full plate.
	 */
	TextView regionText = null;
	/**
	 * Holds the plate without its first character. The upper-case transformation set in initViews
	 * changes only what is shown, so the stored text can still hold lower case, which
	 * normalizePlate converts.
	 */
	EditText plateEdit = null;
	/**
	 * showCarInfo fills this from chassisNumber, or gives it an optional hint when that is empty.
	 */
	EditText chassisEdit = null;
	EditText engineEdit = null;
	/**
	 * Shows "brand-model"; applyPendingCarData replaces the text after a new selection.
	 */
	TextView modelText = null;
	/**
	 * These date texts show yyyy年MM月dd日, or an optional prompt when the matching string field is
	 * empty.
	 */
	TextView purchaseDateText = null;
	TextView lastInspectionText = null;
	TextView lastInsuranceText = null;
	TextView lastMaintenanceText = null;
	TextView maintenanceIntervalText = null;

	private Button confirmButton = null;
	// 时间弹出框
	DatePickDialog datePickDialog = null;

	/** 半天的毫秒数 */
	private long halfDayMillis = 12 * 60 * 60 * 1000;
	/** 上次年检时间，-1 表示未设置 */
	private long lastInspectionTime = -1;
	/** 上次保险时间，-1 表示未设置 */
	private long lastInsuranceTime = -1;
	/** 上次保养时间，-1 表示未设置 */
	long lastMaintenanceTime = -1;
	/** 下次保险时间，-1 表示未设置 */
	long nextInsuranceTime = -1;
	/** 下次年检时间，-1 表示未设置 */
	long nextInspectionTime = -1;
	/** 下次保养时间，-1 表示未设置 */
	private long nextMaintenanceTime = -1;
	/** 购车时间，-1 表示未设置 */
	long purchaseTime = -1;

	/**
	 * A yyyy-MM-dd string. sendToDBAdapter parses it into purchaseTime, and it is also passed to
	 * the next-inspection calculation.
	 */
	String purchaseDate = "";
	/** 用作：获取车辆的车牌号 */
	private String plateNumber = "";

	/**
	 * The full plate as loaded, with the province character first; hasCarChanged compares the
	 * rebuilt plate against it.
	 */
	String originalPlateNumber = "";

	String chassisNumber = "";

	String engineNumber = "";

	/**
	 * Sent as carVin and stored as car_frame.
	 */
	String frameNumber = "";

	/**
	 * Sent as engineId and stored in the fourSADVcount column.
	 */
	String enteredEngineNumber = "";

	/**
	 * The three last-event strings use yyyy-MM-dd; submitCarInfo keeps their first 10 characters
	 * and adds a midnight time.
	 */
	String lastInspectionDate = "";

	String lastInsuranceDate = "";

	String lastMaintenanceDate = "";

	/**
	 * A month count kept as a string. sendToDBAdapter parses it with Integer.valueOf, so it has to
	 * be numeric by then.
	 */
	String intervalMonth = "6";

	private String carId = null;// 汽车ID
	/** 该用户是否修改过该车辆 1：修改过，2 ：没修改过 */
	private int changeStatus = 2;
	/**
	 * hasCarChanged calls carBrand.equals and carModel.equals, so these must be non-null before it
	 * runs.
	 */
	String carBrand = null;
	String carBrandIcon = null;
	String carModel = null;
	String carModelIcon = null;

	// 用户ID
	private String loginUserId = "";
	// 用户UUID
	private String userUuid = "";

	long pendingInsuranceTime = -1;

	long pendingInspectionTime = -1;

	/**
	 * Taken from the "status" extra; it stays 0 when the extra is absent.
	 */
	int intentStatus = 0;

	/**
	 * Snapshot of carBrand taken in showCarInfo; hasCarChanged compares against it.
	 */
	private String originalBrand = "";

	private String originalModel = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initViews looks up the views, so it must run before bindListeners uses
		// them. loadLoginUser and initIntentData must run before requestCarInfo, because the
		// request uses loginUserId, userUuid and carId.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_che_liang_edit);
		loadLoginUser();
		initIntentData();
		initViews();
		requestCarInfo();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so a brand or model chosen
		// on another screen is applied when the user comes back here.
		applyPendingCarData();
	}

	/**
	 * 读取当前用户的ID和UUID，取不到时从数据库中最后登录的用户读取
	 */
	private void loadLoginUser() {
		UserInfo userInfo = new UserInfo();
		// UserInfo is the first source; the database is read only when it gives a null or
		// placeholder id or uuid.
		userInfo.loadLastLoginUser();
		loginUserId = userInfo.userId;
		userUuid = userInfo.uuid;
		// The id and uuid are copied into fields before clear is called, so clearing the helper
		// does not affect them.
		userInfo.clear();
		if (StringUtils2.isNullOrPlaceholder(userUuid) || StringUtils2.isNullOrPlaceholder(loginUserId)) {
			try {
				DBAdapter DB = new DBAdapter();
				DB.open();
				// Uses the first row marked user_lastLogin = 1; column 0 is the uuid and column 1
				// is the user id, matching the select order.
				Cursor cursor = DB.rawQuery("select user_uuid ,user_id from USER where user_lastLogin = 1", null);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					userUuid = cursor.getString(0);
					loginUserId = cursor.getString(1);
				}
				cursor.close();
				DB.close();
			} catch (SQLException e) {
				// A database failure is only logged, and the fields keep whatever UserInfo
				// returned.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取传入的车辆ID和状态
	 */
	private void initIntentData() {
		Intent intent = getIntent();
		// Without a "carId" extra, carId stays null, and requestCarInfo then sends it as the carId
		// parameter.
		if (intent.hasExtra("carId")) {
			carId = intent.getStringExtra("carId");
		}
		if (intent.hasExtra("status")) {
			intentStatus = intent.getIntExtra("status", 0);
		}
		LogUtils.logDebug(logTag, "车辆Id:" + carId);
	}

	/**
	 * Returns true only when both updates finish without an exception. Each time is derived only
	 * while it is still -1, so a later call keeps the earlier results even if the date strings
	 * have changed since.
	 */
	final boolean sendToDBAdapter() {
		if (purchaseTime == -1 && !StringUtils2.isNullOrPlaceholder(purchaseDate)) {
			purchaseTime = TimeUtils.parseTime(purchaseDate, "yyyy-MM-dd");
		}
		if (lastInspectionTime == -1 && !StringUtils2.isNullOrPlaceholder(lastInspectionDate)) {
			// The "last" times are the parsed date plus 12 hours, while purchaseTime gets no
			// offset. For example, if parseTime returns T, the stored value is T + 43,200,000.
			lastInspectionTime = TimeUtils.parseTime(lastInspectionDate, "yyyy-MM-dd") + halfDayMillis;
		}
		if (nextInspectionTime == -1 && !StringUtils2.isNullOrPlaceholder(lastInspectionDate)) {
			// The next inspection date depends on both the last inspection date and the purchase
			// date.
			nextInspectionTime = InspectionDates.toMillis(InspectionDates.nextInspectionDate(lastInspectionDate, purchaseDate))
					+ halfDayMillis;
		}
		if (lastInsuranceTime == -1 && !StringUtils2.isNullOrPlaceholder(lastInsuranceDate)) {
			lastInsuranceTime = TimeUtils.parseTime(lastInsuranceDate, "yyyy-MM-dd") + halfDayMillis;
		}
		if (nextInsuranceTime == -1 && !StringUtils2.isNullOrPlaceholder(lastInsuranceDate)) {
			String nextInsuranceDate = InspectionDates.nextInsuranceDate(lastInsuranceDate);
			LogUtils.logDebug(logTag, "下次保险日期 = " + nextInsuranceDate + ";");
			nextInsuranceTime = InspectionDates.toMillis(nextInsuranceDate) + halfDayMillis;
		}
		if (lastMaintenanceTime == -1 && !StringUtils2.isNullOrPlaceholder(lastMaintenanceDate)) {
			lastMaintenanceTime = TimeUtils.parseTime(lastMaintenanceDate, "yyyy-MM-dd") + halfDayMillis;
		}
		if (nextMaintenanceTime == -1 && !StringUtils2.isNullOrPlaceholder(lastMaintenanceDate)) {
			// This runs before the try block, so a non-numeric intervalMonth throws out of the
			// method instead of making it return false.
			nextMaintenanceTime = InspectionDates.toMillis(InspectionDates.nextMaintenanceDate(lastMaintenanceDate,
					Integer.valueOf(intervalMonth).intValue())) + halfDayMillis;
		}

		DBAdapter DB = new DBAdapter();

		boolean saveSuccess = false;
		try {
			DB.open();
			ContentValues args = new ContentValues();
			args.put("car_brand", carBrand);
			args.put("car_model", carModel);
			args.put("car_license", plateNumber);
			args.put("car_frame", frameNumber);
			args.put("fourSADVcount", enteredEngineNumber);
			args.put("car_brandIcon", carBrandIcon);
			args.put("car_modelIcon", carModelIcon);
			args.put("car_buycartime", purchaseTime);
			args.put("car_ShangCiNianJianRiQi", lastInspectionTime);
			args.put("car_ShangCiBaoXianRiQi", lastInsuranceTime);
			args.put("car_ShangCiBaoYangRiQi", lastMaintenanceTime);
			args.put("car_XiaCiNianJianRiQi", nextInspectionTime);
			args.put("car_XiaCiBaoXianRiQi", nextInsuranceTime);
			args.put("car_XiaCiBaoYangRiQi", nextMaintenanceTime);
			args.put("car_BaoYangZhouQi", intervalMonth);
			args.put("car_click", 1);
			LogUtils.logDebug(logTag, "sendToDBAdapter() : args====" + args);
			// sqlEscapeString quotes carId. String.valueOf turns a null id into the text "null",
			// so a null id matches no row.
			DB.update2("CAR", args, "car_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(carId)));
			args.clear();

			QuadevikApplication.sessionKey = "1";
			args.put("car_logo", carBrandIcon);
			// Stored as brand and model joined by a space, unlike the "brand-model" form shown in
			// modelText.
			args.put("user_selectedCar", carBrand + " " + carModel);
			DB.update2("USER", args, "user_id = " + loginUserId);

			args.clear();
			DB.close();

			// Set only after the CAR update, the USER update and the close have all returned
			// normally.
			saveSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logDebug(logTag, "    数据库关闭异常数据库关闭异常");

		} finally {
			if (DB != null) {
				// The finally block closes the database on the failure path as well.
				DB.close();
			}
		}
		return saveSuccess;
	}

	/**
	 * 获取车辆信息
	 */
	private void requestCarInfo() {
		// With no network nothing is requested, and the form keeps what initViews set.
		if (NetWorkUtil.isNetworkAvailable()) {
			// The parameter order is fixed: index 0 is the URL, 1 the API version and 2 the car
			// id, which is how createPost reads them.
			InsuranceDetailTask task = new InsuranceDetailTask(context, UrlConfig.mobileUrl
					+ UrlConstants.carinfoGetCarAltPath, com.quadevik.common.config.RequestParams2.apiVersion, carId);

			task.setTag(logTag);
			task.setCallback(new CarInfoCallback(this));
			task.execute("");
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		((TextView) findViewById(R.id.common_title_tv)).setText("编辑车辆");
		regionLayout = (LinearLayout) findViewById(R.id.activity_che_liang_edit_ll_diqu);// 地区
		regionText = (TextView) findViewById(R.id.activity_che_liang_edit_tv_diqu);// 地区

		plateEdit = (EditText) findViewById(R.id.activity_che_liang_edit_edit_cotext_chepai);//车牌号
		chassisEdit = (EditText) findViewById(R.id.activity_che_liang_edit_edit_cotext_chejiahao);//车架号
		engineEdit = (EditText) findViewById(R.id.activity_che_liang_edit_edit_cotext_fadongjihao);//发动机号
		modelText = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_xinghao);//类型

		purchaseDateLayout = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_goucheshijian);//购车时间
		purchaseDateText = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_goucheshijian);//购车时间
		lastInspectionLayout = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_shangcinianjian);//上次年检
		lastInspectionText = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_shangcinianjian);//上次年检
		lastInsuranceLayout = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_shangcibaoxian);//上次保险
		lastInsuranceText = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_shangcibaoxian);//上次保险
		lastMaintenanceLayout = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_shangcibaoyang);//上次保养
		lastMaintenanceText = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_shangcibaoyang);//上次保养
		maintenanceIntervalLayout = (RelativeLayout) findViewById(R.id.activity_che_liang_edit_rl_baoyangzhouqi);//保养周期
		maintenanceIntervalText = (TextView) findViewById(R.id.activity_che_liang_edit_tv_context_baoyangzhouqi);//保养周期
		confirmButton = (Button) findViewById(R.id.activity_che_liang_edit_btn_queding);

		modelText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		plateEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		// The transformation only changes the display; normalizePlate handles the stored text.
		plateEdit.setTransformationMethod(new UpperCaseTransformation());
		chassisEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		engineEdit.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		purchaseDateText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		lastInspectionText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		lastInsuranceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		lastMaintenanceText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
		maintenanceIntervalText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C6));
	}

	// 数据显示
	final void showCarInfo() {
		String province = "";
		String plateTail = "";
		// Taking these snapshots here makes the current brand and model the baseline that
		// hasCarChanged compares against.
		originalBrand = carBrand;
		originalModel = carModel;

		// 判断车牌是否为空
		if (!StringUtils2.isNullOrPlaceholder(originalPlateNumber)) {
			// The first character is treated as the province. For a 7-character plate, 1 character
			// goes to regionText and the other 6 go to plateEdit.
			province = originalPlateNumber.substring(0, 1);
			plateTail = originalPlateNumber.substring(1, originalPlateNumber.length());
		}

		regionText.setText(StringUtils2.isNullOrPlaceholder(province) ? "浙" : province);// 地区 //默认：如果没有显示浙，否则，显示该省份代表的字
		plateEdit.setText(plateTail);// 车牌
		Selection.setSelection(plateEdit.getText(), plateEdit.getText().length());// 把光标移到文字后面

		if (!StringUtils2.isNullOrPlaceholder(chassisNumber)) {
			chassisEdit.setText(chassisNumber);
		} else {
			chassisEdit.setHint("(选填项)");
		}

		if (!StringUtils2.isNullOrPlaceholder(engineNumber)) {
			engineEdit.setText(engineNumber);
		} else {
			engineEdit.setHint("(选填项)");
		}

		modelText.setText(carBrand + "-" + carModel);// 类型
		if (!StringUtils2.isNullOrPlaceholder(purchaseDate)) {
			String tranTime = TimeUtils.formatDateString(purchaseDate, "yyyy-MM-dd", "yyyy年MM月dd日");
			purchaseDateText.setText(tranTime);// 购车时间
		} else {
			purchaseDateText.setText("(选填项，请选择)");
		}

		if (!StringUtils2.isNullOrPlaceholder(lastInspectionDate)) {
			String tranTime = TimeUtils.formatDateString(lastInspectionDate, "yyyy-MM-dd", "yyyy年MM月dd日");
			lastInspectionText.setText(tranTime);// 上次年检
		} else {
			lastInspectionText.setText("(选填项，请选择)");
		}

		if (!StringUtils2.isNullOrPlaceholder(lastInsuranceDate)) {
			String tranTime = TimeUtils.formatDateString(lastInsuranceDate, "yyyy-MM-dd", "yyyy年MM月dd日");
			lastInsuranceText.setText(tranTime);// 上次保险
		} else {
			lastInsuranceText.setText("(选填项，请选择)");
		}

		if (!StringUtils2.isNullOrPlaceholder(lastMaintenanceDate)) {
			String tranTime = TimeUtils.formatDateString(lastMaintenanceDate, "yyyy-MM-dd", "yyyy年MM月dd日");
			lastMaintenanceText.setText(tranTime);// 上次保养
		} else {
			lastMaintenanceText.setText("(选填项，请选择)");
		}

		// "-1" and "0" count as unset here; only the label changes, and intervalMonth keeps its
		// value.
		if (!StringUtils2.isNullOrPlaceholder(intervalMonth) && !"-1".equals(intervalMonth) && !"0".equals(intervalMonth)) {
			maintenanceIntervalText.setText(intervalMonth + "个月");// 保养周期
		} else {
			maintenanceIntervalText.setText("(选填项，默认：6个月)");
		}
	}

	/**
	 * Must run after initViews, because each view used here is null until findViewById has set it.
	 */
	private void bindListeners() {
		regionLayout.setOnClickListener(new HideKeyboardClickListener(this));
		modelText.setOnClickListener(new SelectCarClickListener(this));
		purchaseDateLayout.setOnClickListener(new BuyDatePickListener(this));
		lastInspectionLayout.setOnClickListener(new CheckDatePickListener(this));
		lastInsuranceLayout.setOnClickListener(new DatePickListener(this));
		lastMaintenanceLayout.setOnClickListener(new EditPurchaseDateClickListener(this));
		maintenanceIntervalLayout.setOnClickListener(new MaintainPeriodDialogListener(this));
		confirmButton.setOnClickListener(new EditSaveClickListener(this));
	}

	/**
	 * 判断车牌或车型是否被修改，修改时把 changeStatus 置为 1
	 */
	final boolean hasCarChanged() {
		// A plate difference returns at once, so the brand and model check is skipped.
		// changeStatus is only ever set to 1 here, never back to 2.
		boolean hasChanges = true;

		LogUtils.logDebug(logTag, "车牌1111mStrChePai:" + plateNumber + ";");
		// This also overwrites plateNumber, which submitCarInfo later validates and sends.
		plateNumber = regionText.getText().toString().trim() + plateEdit.getText().toString().trim();
		// For example, region "浙" and typed "ab-12 34" give "浙AB1234".
		plateNumber = normalizePlate(plateNumber);
		LogUtils.logDebug(logTag, "车牌222mStrChePai:" + plateNumber + ";");
		if (!originalPlateNumber.equals(plateNumber)) {
			changeStatus = 1;
			LogUtils.logDebug(logTag, "车牌状态改变:" + changeStatus);
			return hasChanges;
		}
		// originalBrand and originalModel are the values captured in showCarInfo, so this compares
		// against what was shown when the data was filled in.
		if (carBrand.equals(originalBrand) && carModel.equals(originalModel)) {
			hasChanges = false;
		} else {
			changeStatus = 1;
			LogUtils.logDebug(logTag, "车型状态改变:" + changeStatus);
		}
		return hasChanges;
	}

	final void submitCarInfo() {
		// Validates the plateNumber from the last hasCarChanged call; an invalid plate only shows
		// a toast.
		if (isValidPlate(plateNumber)) {
			LogUtils.logDebug(logTag, "mStrDaChePai = " + originalPlateNumber);
			// With no network the method returns without a message and sends nothing.
			if (NetWorkUtil.isNetworkAvailable()) {
				LogUtils.logDebug(logTag, "mBtnQueDingClick() : mStrLastInspcDate = " + lastInspectionDate
						+ " ,mStrLastInsureDate = " + lastInsuranceDate + " ,mStrLastMaintainDate = " + lastMaintenanceDate);
				String inspectionPrefix = "";
				String insurancePrefix = "";
				String maintenancePrefix = "";
				String datePrefix = "";
				// A string shorter than 10 characters is sent as an empty value, because its
				// prefix stays "".
				if (lastInspectionDate.length() >= 10) {
					inspectionPrefix = lastInspectionDate.substring(0, 10);
				}
				if (lastInsuranceDate.length() >= 10) {
					insurancePrefix = lastInsuranceDate.substring(0, 10);
				}
				if (lastMaintenanceDate.length() >= 10) {
					maintenancePrefix = lastMaintenanceDate.substring(0, 10);
				}
				if (purchaseDate.length() >= 10) {
					datePrefix = purchaseDate.substring(0, 10);
				}

				// 没有上次保养日期或周期为 0 时使用默认的 6 个月
				if (StringUtils2.isNullOrPlaceholder(lastMaintenanceDate)) {
					intervalMonth = "6";
				} else if (intervalMonth.equals("0")) {
					intervalMonth = "6";
				}

				// Only non-empty prefixes get the time suffix, so empty dates stay empty in the
				// request.
				if (!StringUtils2.isNullOrPlaceholder(inspectionPrefix)) {
					inspectionPrefix += " 00:00:00";
				}
				if (!StringUtils2.isNullOrPlaceholder(insurancePrefix)) {
					insurancePrefix += " 00:00:00";
				}
				if (!StringUtils2.isNullOrPlaceholder(maintenancePrefix)) {
					maintenancePrefix += " 00:00:00";
				}
				if (!StringUtils2.isNullOrPlaceholder(datePrefix)) {
					datePrefix += " 00:00:00";
				}

				// The order of these arguments is fixed. EditCarInfoTask reads them by index: 3
				// brand, 4 model, 5 plate, 6 and 7 icons, 8 charset, 9 to 11 last dates, 12
				// interval, 13 purchase date, 14 changeStatus, 15 enteredEngineNumber, 16 frameNumber.
				// Inserting or reordering one shifts every later field.
				EditCarInfoTask myEditCarInfo = new EditCarInfoTask(context, UrlConfig.mobileUrl + UrlConstants.carinfoEditPath,
						com.quadevik.common.config.RequestParams2.apiVersion, loginUserId, carBrand, carModel, plateNumber,
						carBrandIcon, carModelIcon,// 车标图标
						"utf-8", inspectionPrefix, insurancePrefix, maintenancePrefix, intervalMonth, datePrefix,
						changeStatus + "", enteredEngineNumber, frameNumber);
				LogUtils.logDebug(logTag, "mStrBuyCarDate:" + purchaseDate);
				LogUtils.logDebug(logTag, "mIntervalMonth:" + intervalMonth);
				myEditCarInfo.setCallback(new CarModifyCallback(this));// 创建 车辆信息修改的回调函数
				myEditCarInfo.execute("");
			}
		} else {
			ToastUtils.showToast("输入车牌号不规范，请确认后再重试！");
		}
	}

	private boolean isValidPlate(String plate) {
		// Matches exactly 7 characters: one CJK character from U+4E00 to U+9FA5, one letter, then
		// five letters or digits. The underscores inside the brackets are literal, so "_" also
		// matches. "浙A12345" passes, while "浙123456" fails because the second character is a
		// digit.
		Pattern pattern = Pattern.compile("^[\u4E00-\u9FA5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{5}$");
		Matcher matcher = pattern.matcher(plate);
		LogUtils.logDebug(logTag, matcher.matches() + "---m.matches()" + "        " + matcher.matches());
		return matcher.matches();
	}

	/**
	 * 小写字母转大写，并去掉 ASCII 标点和空白
	 */
	private String normalizePlate(String plate) {
		StringBuffer buffer = new StringBuffer();
		LogUtils.logDebug(logTag, "车牌xiaoXieZhuanDaXie111111111111:" + plate + ";");
		char[] charArr = plate.toCharArray();
		for (int i = 0; i < charArr.length; i++) {
			int c = charArr[i];
			// Codes 97 to 122 are a to z, and subtracting 32 gives the matching upper-case letter.
			if (c > 96 && c < 123) {
				c = c - 32;
				charArr[i] = (char) c;
			} else if ((c >= 0 && c <= 47) || (c >= 58 && c <= 64) || (c >= 91 && c <= 96) || (c >= 123 && c <= 126)) {
				charArr[i] = ' ';
			}
			buffer.append(charArr[i]);
			LogUtils.logDebug(logTag, "车牌xiaoXieZhuanDaXie222222222:" + buffer + ";");
		}
		LogUtils.logDebug(logTag, "车牌xiaoXieZhuanDaXie:buffer = " + buffer + ";");
		LogUtils.logDebug(logTag, "车牌xiaoXieZhuanDaXie:buffer.toString().replaceAll('', '') = "
				+ buffer.toString().replaceAll(" ", "") + ";");
		return buffer.toString().replaceAll(" ", "");
	}

	private void applyPendingCarData() {
		// All four static values must be non-null. Each one is cleared after it is read, so a
		// selection is applied only once.
		if (AppConfig.selectedBrand != null && AppConfig.selectedModel != null && AppConfig.selectedModelIcon != null
				&& AppConfig.selectedBrandIcon != null) {
			carModelIcon = AppConfig.selectedModelIcon;
			AppConfig.selectedModelIcon = null;

			carBrandIcon = AppConfig.selectedBrandIcon;
			AppConfig.selectedBrandIcon = null;

			String brandName = AppConfig.selectedBrand;
			AppConfig.selectedBrand = null;

			String modelName = AppConfig.selectedModel;
			AppConfig.selectedModel = null;

			// The icons are already taken even if the names turn out to be placeholders; the names
			// are applied only when both are real.
			if (!StringUtils2.isNullOrPlaceholder(brandName) && !StringUtils2.isNullOrPlaceholder(modelName)) {
				modelText.setText(brandName + "-" + modelName);
				carBrand = brandName;
				carModel = modelName;
			}

		}
	}

	/**
	 * Posts the user parameters plus the version and car id, and passes the raw reply string to
	 * the callback.
	 */
	public class InsuranceDetailTask extends HttpAsyncTask {

		private ResultCallback callback = null;
		private String logTag = "GetBaoXianXiangQing";
		private Context context = null;
		private String errorTag = "GetBaoXianXiangQing";
		private String[] mParams = null;

		public InsuranceDetailTask(Context context, String... params) {
			super(context, params);
			this.context = context;
			mParams = params;
		}

		public void setCallback(ResultCallback callback) {
			this.callback = callback;
		}

		public void setTag(String tag) {
			logTag = tag;
		}

		@Override
		protected String getTag() {
			return logTag;
		}

		@Override
		protected ProgressDialog createProgressDialog() {
			return new ProgressDialog(context);
		}

		@Override
		protected HttpPost createPost() {
			HttpPost myHttpPost = new HttpPost(mParams[0]);
			try {
				// buildParams supplies the user id and uuid fields, which are read from the outer
				// activity.
				List<NameValuePair> myParams = new RequestParams2(context).buildParams(loginUserId, userUuid);
				myParams.add(new BasicNameValuePair("version", mParams[1]));
				myParams.add(new BasicNameValuePair("carId", mParams[2]));
				LogUtils.logDebug(logTag, "获取保险详情：mParams " + mParams + ";");
				myHttpPost.setEntity(new UrlEncodedFormEntity(myParams, "UTF-8"));
			} catch (Exception e) {
				LogUtils.logDebug(logTag, errorTag + "连接异常;");
				e.printStackTrace();
			}

			LogUtils.logDebug(logTag, "HttpPost = " + myHttpPost.getURI() + ";");
			return myHttpPost;
		}

		@Override
		protected void onResult(String result) {// 回调函数
			// onResult calls the callback directly, so setCallback must be called before execute.
			callback.onResult(result);
		}

	}

	/**
	 * Sends the edited car as one JSON string in the "car" form field, together with the user
	 * parameters and the version.
	 */
	private class EditCarInfoTask extends HttpAsyncTask {

		private ResultCallback callback = null; // 回调
		private String logTag = "myEditCarInfo";
		private String errorTag = "myEditCarInfo";
		private Context context = null;
		private String[] mParams = null;

		public EditCarInfoTask(Context context, String... params) {
			super(context, params);
			this.context = context;
			mParams = params;
		}

		public void setCallback(ResultCallback callback) { // 对回调进行赋值
			this.callback = callback;
		}

		@Override
		protected String getTag() {
			return errorTag;
		}

		@Override  //创建加载框
		protected ProgressDialog createProgressDialog() {
			return new ProgressDialog(context);
		}

		@Override  //通过post方法传递相关的参数
		protected HttpPost createPost() {
			HttpPost myHttpPost = new HttpPost(mParams[0]);
			try {
				JSONObject carJSON = new JSONObject();
				// carId comes from the activity field, not from mParams.
				carJSON.put("carId", carId);
				carJSON.put("carBrand", URLEncoder.encode(mParams[3], mParams[8]));
				carJSON.put("carType", URLEncoder.encode(mParams[4], mParams[8]));
				carJSON.put("carLicense", URLEncoder.encode(mParams[5], mParams[8]));
				// carVin is taken from index 16 (frameNumber) and engineId from index 15
				// (enteredEngineNumber).
				carJSON.put("carVin", URLEncoder.encode(mParams[16], mParams[8]));
				carJSON.put("engineId", URLEncoder.encode(mParams[15], mParams[8]));
				// Icons, dates, interval and changeStatus are placed in the JSON without
				// URL-encoding.
				carJSON.put("carBrandIcon", mParams[6]);
				carJSON.put("carTypeIcon", mParams[7]);
				carJSON.put("lastInspcDate", mParams[9]);
				carJSON.put("lastInsureDate", mParams[10]);
				carJSON.put("lastMaintainDate", mParams[11]);
				carJSON.put("intervalMonth", mParams[12]);
				carJSON.put("carCreateDate", mParams[13]);
				carJSON.put("changeStatus", mParams[14]);

				List<NameValuePair> myParams = new RequestParams2(context).buildParams(loginUserId, userUuid);
				myParams.add(new BasicNameValuePair("version", mParams[1]));
				myParams.add(new BasicNameValuePair("car", carJSON.toString()));// 添加车辆
				myHttpPost.setEntity(new UrlEncodedFormEntity(myParams, "UTF-8"));
				LogUtils.logDebug(errorTag, logTag + "paramsa = " + mParams + ";");

			} catch (Exception e) {
				// JSON or encoding errors are only logged, and the POST may be returned without an
				// entity.
				e.printStackTrace();
			}
			LogUtils.logDebug(errorTag, logTag + "myHttpPost = " + myHttpPost.getURI() + ";");
			return myHttpPost;
		}

		@Override
		protected void onResult(String Result) {
			// As in InsuranceDetailTask, the callback must be set before the reply arrives.
			callback.onResult(Result);
		}

	}

	@Override
	public void onClick(View paramView) {
	}

}
