/*
 * Builds the add-car form, puts UpperCaseTransformation on the three code fields and gives each
 * control its own listener class. Each listener gets this activity, whose package-visible fields
 * it can read and set. A chosen city comes back through onActivityResult, which either applies the
 * city's cached rule at once or starts a CityCodeQuery that gets the same city name. applyCityInfo
 * turns the cached rule into the frame and engine length requirements and the field hints. saveCar
 * writes one row to each of two tables under a timestamp id and returns that id.
 */
package com.quadevik.activity.WeiZhang;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.database.DBAdapter;
import com.quadevik.handler.BaseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a car to the violation query: plate (province prefix picked from CarBelongDialog plus the
 * typed rest), the query city, and the frame and engine digits that city asks for. The car and
 * its first city are stored locally (WEIZHANGCAR, WEIZHANGCHENGSHI); the list screen reloads
 * them on resume.
 */
public class WeiZhangCheLiangTianJiaNewActivity extends BaseActivity {
	private static final String TAG = "WeiZhangCheLiangTianJiaNewActivity";
	Context mContext = this;
	Context activityContext = this;
	String userId = null;

	TextView cityText = null;
	EditText chePaiEdit = null;
	TextView chengShiText = null;
	EditText cheJiaHaoEdit = null;
	EditText faDongJiHaoEdit = null;
	View plateHintView = null;
	ImageView xingShiZhengImage = null;
	Drawable overlayDrawable = null;
	private Button submitButton = null;
	private LinearLayout plateLayout = null;
	private LinearLayout cityLayout = null;
	private ImageView cheJiaHaoHelpImage = null;
	private ImageView faDongJiHaoHelpImage = null;

	String strChePai = null;
	String strDaChePai = null;
	String strChengShi = null;
	String strCheJiaHao = null;
	String strFaDongJiHao = null;
	// 城市要求的车架号、发动机号位数："0"为完整号码，"-1"为不需要，n 为后 n 位
	String strFrameNoLength = null;
	String strEngineNoLength = null;
	/**
	 * Raw frame and engine values from the city rule; they stay -1 until a rule is applied, and
	 * applyCityInfo treats -1 as not required.
	 */
	String classNo = "-1";
	String engineNo = "-1";
	/**
	 * Empty rather than null until a city is chosen, so they can be stored and logged as they are.
	 */
	private String shengName = "";
	private String cityCode = "";
	boolean isChePaiAvailable = true;

	BaseHandler mHandler = new AddCarHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weizhangcheliangtianjianew);
		userId = QuadevikApplication.loginUserId;
		// The views must be found before bindListeners attaches to them.
		findViews();
		bindListeners();
	}

	private void findViews() {
		((TextView) findViewById(R.id.common_title_back_tv)).setText("添加车辆");
		findViewById(R.id.common_title_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		plateLayout = (LinearLayout) findViewById(R.id.activity_weizhangcheliangtianjia_new_ll_diqu);
		cityText = (TextView) findViewById(R.id.activity_weizhangcheliangtianjia_new_tv_diqu);
		chePaiEdit = (EditText) findViewById(R.id.activity_weizhangcheliangtianjia_new_edit_cotext_chepai);
		plateHintView = findViewById(R.id.activity_weizhangcheliangtianjia_new_iv_chepaitixing);
		cityLayout = (LinearLayout) findViewById(R.id.activity_weizhangcheliangtianjia_new_ll_chengshi);
		chengShiText = (TextView) findViewById(R.id.activity_weizhangcheliangtianjia_new_tv_chengshi);
		cheJiaHaoEdit = (EditText) findViewById(R.id.activity_weizhangcheliangtianjia_new_edit_cotext_chejiahao);
		cheJiaHaoHelpImage = (ImageView) findViewById(R.id.activity_weizhangcheliangtianjia_new_iv_chejiahaowenhao);
		faDongJiHaoEdit = (EditText) findViewById(R.id.activity_weizhangcheliangtianjia_new_edit_cotext_fadongjihao);
		faDongJiHaoHelpImage = (ImageView) findViewById(R.id.activity_weizhangcheliangtianjia_new_iv_fadongjihaowenhao);
		xingShiZhengImage = (ImageView) findViewById(R.id.activity_weizhangcheliangtianjia_new_iv_xingshizheng);
		submitButton = (Button) findViewById(R.id.activity_weizhangcheliangtianjia_new_btn_jiache);
		overlayDrawable = getResources().getDrawable(R.drawable.vehiclelicense);
		// Each field gets its own transformation; the stored text keeps its typed case, which is
		// why saveCar upper-cases the frame and engine numbers itself.
		chePaiEdit.setTransformationMethod(new UpperCaseTransformation());
		cheJiaHaoEdit.setTransformationMethod(new UpperCaseTransformation());
		faDongJiHaoEdit.setTransformationMethod(new UpperCaseTransformation());
	}

	private void bindListeners() {
		cityText.addTextChangedListener(new PlateInputWatcher(this));
		chePaiEdit.addTextChangedListener(new LicensePlateWatcher(this));
		plateLayout.setOnClickListener(new PlatePickerClickListener(this));
		cityLayout.setOnClickListener(new CityPickClickListener(this));
		cheJiaHaoHelpImage.setOnClickListener(new RefreshClickListener(this));
		faDongJiHaoHelpImage.setOnClickListener(new RefreshClickListener2(this));
		xingShiZhengImage.setOnClickListener(new HideResultClickListener(this));
		submitButton.setOnClickListener(new CheLiangSubmitClickListener(this));
	}

	final void dismissPopups() {
		// Only posts code 11 to AddCarHandler, so the work runs on that handler after the current
		// event is done.
		mHandler.sendEmptyMessage(11);
	}

	final void prepareCitySelect() {
		dismissPopups();
		// Also hides the licence image before the city picker opens.
		xingShiZhengImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * 城市选择返回：result 1 带 sheng、chengshi；若缓存里没有该城市的规则则向服务器查询
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request 1 with result code 1; a cancelled picker (another result or null
		// data) leaves the form as it was.
		if (requestCode == 1 && resultCode == 1 && data != null) {
			String city = data.getStringExtra("chengshi");
			// A missing sheng becomes an empty string.
			shengName = data.getStringExtra("sheng") == null ? "" : data.getStringExtra("sheng");
			chengShiText.setText(city);
			SharedPreferences share = getSharedPreferences(CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
			// The preference key is the city name itself; a cached entry skips the network query.
			if (share.contains(city)) {
				applyCityInfo(city);
			} else {
				Map<String, Object> params = new HashMap<String, Object>();
				// Looks the city up by name: type 0 and an empty city code.
				params.put("mIntType", 0);
				params.put("cityCode", "");
				params.put("cityName", city);
				new CityCodeQuery(this, city, userId, new CityInfoCallback(this, params, city, new Intent()));
			}
		}
	}

	/**
	 * 读取缓存的城市规则 "flag,classNo,engineNo,cityName,cityCode"，设置位数要求和提示
	 */
	final void applyCityInfo(String prefKey) {
		SharedPreferences share = getSharedPreferences(CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
		// A missing or short entry splits into fewer than five parts, so classNo, engineNo and
		// cityCode keep their previous values.
		String[] rule = share.getString(prefKey, "").split(",");
		// Example: 1,6,0,name,code sets classNo 6 (last six frame digits), engineNo 0 (full engine
		// number) and cityCode code, with no toast since the flag is 1.
		if (rule.length >= 5) {
			classNo = rule[1];
			engineNo = rule[2];
			cityCode = rule[4];
			// Flag 0 only warns; the rule is still applied and the form stays usable.
			if ("0".equals(rule[0])) {
				ToastUtils.showToast("该城市尚未开通");
			}
		}
		// Blank or placeholder values fall back to -1, which means optional.
		strFrameNoLength = StringUtils2.isNullOrPlaceholder(classNo) ? "-1" : classNo;
		strEngineNoLength = StringUtils2.isNullOrPlaceholder(engineNo) ? "-1" : engineNo;
		cheJiaHaoEdit.setHint(hint(strFrameNoLength, "车架号"));
		faDongJiHaoEdit.setHint(hint(strEngineNoLength, "发动机号"));
		LogUtils.logDebug(TAG, "city rule " + prefKey + ": frame " + strFrameNoLength + ", engine " + strEngineNoLength);
	}

	/**
	 * Example: ("6", "车架号") gives 请输入车架号后6位; "0" asks for the full number and "-1" gives 选填.
	 */
	private static String hint(String length, String name) {
		if ("0".equals(length)) {
			return "请输入完整的" + name;
		} else if ("-1".equals(length)) {
			return "选填";
		}
		return "请输入" + name + "后" + length + "位";
	}

	/**
	 * 保存车辆和它的查询城市
	 */
	final void saveCar() {
		// The current time in milliseconds becomes the car id, which also links the
		// WEIZHANGCHENGSHI row to the WEIZHANGCAR row.
		String carId = String.valueOf(System.currentTimeMillis());
		DBAdapter dbAdapter = new DBAdapter();
		try {
			dbAdapter.open();
			ContentValues args = new ContentValues();
			args.put("user", userId);
			args.put("weizhangcar_id", carId);
			args.put("weizhangcar_chePaiHao", strDaChePai);
			// toUpperCase throws on a null field; that lands in the catch below and is reported as
			// a failed add.
			args.put("weizhangcar_cheJiaHao", strCheJiaHao.toUpperCase());
			args.put("weizhangcar_faDongJiHao", strFaDongJiHao.toUpperCase());
			args.put("weizhangcar_chengShi", strChengShi);
			dbAdapter.insert2("WEIZHANGCAR", args);
			// One ContentValues is reused; clearing it drops the car columns before the city row
			// is filled.
			args.clear();
			args.put("user", userId);
			args.put("car_id", carId);
			args.put("ChengShi", strChengShi);
			args.put("Sheng", shengName);
			dbAdapter.insert2("WEIZHANGCHENGSHI", args);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast("车辆添加失败，请重试");
			return;
		} finally {
			dbAdapter.close();
		}
		LogUtils.logDebug(TAG, "saved car " + carId + " " + strDaChePai + " city " + strChengShi + " " + cityCode);
		ToastUtils.showToast("车辆添加成功！");
		// The caller receives RESULT_OK with the new id under carId.
		setResult(RESULT_OK, new Intent().putExtra("carId", carId));
		finish();
	}
}
