/*
 * Edits one stored vehicle record (plate, frame number and engine number), found by the carId
 * extra. onCreate reads the logged-in user, binds views, reads the intent extras, loads the old
 * values from the WEIZHANGCAR table, and sets input hints from per-city length rules cached in
 * SharedPreferences under the city name. When a started activity returns result code 1 with a
 * city, those rules are reloaded for that city. saveCarToDb writes the new values back, clears
 * stored query data when the plate changed, and returns the new values to the caller with result
 * code 1.
 */
package com.quadevik.activity.WeiZhang;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.dialog.MessageDialog.MessageDialogBuilder;
import com.quadevik.handler.BaseHandler;

public class WeiZhangCheLiangXiuGaiNewActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "WeiZhangCheLiangXiuGaiNewActivity";
	/**
	 * One popup instance is shared by both SuggestTextWatchers and closed through
	 * dismissCarDialog.
	 */
	private WeiZhangEditPopup carDialog = null;
	private Button jiaCheButton = null;
	ImageView chePaiTipImage = null;
	private RelativeLayout cheJiaHaoLayout = null;
	private RelativeLayout faDongJiHaoLayout = null;
	EditText chePaiEdit = null;
	EditText cheJiaHaoEdit = null;
	private ImageView cheJiaHaoHelpImage = null;
	EditText faDongJiHaoEdit = null;
	private ImageView faDongJiHaoHelpImage = null;
	ImageView xingShiZhengImage = null;
	private Button unusedButton = null;
	private ProgressDialog loadingDialog = null;
	String loginUserId = null;
	private String loginUuid = null;
	String chePaiHaoNew = null;
	String chePaiHaoTemp = null;
	String cityName = null;
	private String shengName = null;
	String cheJiaHaoNew = null;
	String faDongJiHaoNew = null;
	private String shengNameNew = null;
	/**
	 * chePaiHao is only read in this class: saveCarToDb stores it and compares it with
	 * oldChePaiHao, so it must be set before that call.
	 */
	String chePaiHao = null;
	/**
	 * Filled by loadCarFromDb from the stored row and kept unchanged, so saveCarToDb can tell
	 * whether the plate was edited.
	 */
	String oldChePaiHao = null;
	private String oldCheJiaHao = null;
	private String oldFaDongJiHao = null;
	private String carId = null;
	Drawable vehicleLicenseDrawable = null;
	private final int maxLength = 500;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_weizhangcheliangxiugainew);

		// The order matters here. initViews binds the views and initIntentData reads carId
		// from the intent, and loadCarFromDb needs both for its query and setText calls.
		// setLengthHints then replaces the hints that loadCarFromDb set.
		loadLoginUser();
		initViews();
		initIntentData();
		loadCarFromDb();
		setLengthHints();
		bindListeners();

		carDialog = new WeiZhangEditPopup(this);

		addTextWatchers();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		jiaCheButton = (Button) findViewById(R.id.activity_weizhangcheliangxiugai_new_btn_jiache);
		chePaiTipImage = (ImageView) findViewById(R.id.activity_weizhangcheliangxiugai_new_iv_chepaitixing);
		chePaiEdit = (EditText) findViewById(R.id.activity_weizhangcheliangxiugai_new_edit_cotext_chepai);
		cheJiaHaoEdit = (EditText) findViewById(R.id.activity_weizhangcheliangxiugai_new_edit_cotext_chejiahao);
		cheJiaHaoHelpImage = (ImageView) findViewById(R.id.activity_weizhangcheliangxiugai_new_iv_chejiahaowenhao);
		faDongJiHaoEdit = (EditText) findViewById(R.id.activity_weizhangcheliangxiugai_new_edit_cotext_fadongjihao);
		faDongJiHaoHelpImage = (ImageView) findViewById(R.id.activity_weizhangcheliangxiugai_new_iv_fadongjihaowenhao);
		xingShiZhengImage = (ImageView) findViewById(R.id.activity_weizhangcheliangxiugai_new_iv_xingshizheng);
		cityLayout = (LinearLayout) findViewById(R.id.activity_weizhangcheliangxiugai_new_ll_diqu);
		cityText = (TextView) findViewById(R.id.activity_weizhangcheliangxiugai_new_tv_diqu);
		cheJiaHaoLayout = (RelativeLayout) findViewById(R.id.activity_weizhangcheliangxiugai_new_rl_chejiahao);
		faDongJiHaoLayout = (RelativeLayout) findViewById(R.id.activity_weizhangcheliangxiugai_new_rl_fadongjihao);
	}

	private void initIntentData() {
		Intent intent = getIntent();
		carId = intent.getStringExtra("carId");
		cityName = intent.getStringExtra("cityName");
		shengName = intent.getStringExtra("shengName");
		LogUtils.logDebug(TAG, "mStrCarId = " + carId);
		LogUtils.logDebug(TAG, "mStrChengShi = " + cityName);

		vehicleLicenseDrawable = QuadevikApplication.getInstance()
				.getResources().getDrawable(R.drawable.vehiclelicense);
		// A TransformationMethod changes only how the text is drawn, so getText still returns what
		// was typed, in its original case.
		chePaiEdit.setTransformationMethod(new UpperCaseTransformation());
	}

	private void loadLoginUser() {
		// Copied once from static fields of the application when the activity is created.
		loginUserId = QuadevikApplication.loginUserId;
		loginUuid = QuadevikApplication.loginUuid;
	}

	private void loadCarFromDb() {
		DBAdapter dbAdapter = new DBAdapter();
		Cursor cursor = null;
		try {
			dbAdapter.open();
			cursor = dbAdapter.rawQuery(
					"select * from WEIZHANGCAR where weizhangcar_id=?",
					new String[] { carId });
			// With several matching rows the loop keeps the last row's values; with none the three
			// old values stay null.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					oldChePaiHao = cursor.getString(cursor
							.getColumnIndex("weizhangcar_chePaiHao"));
					oldCheJiaHao = cursor.getString(cursor
							.getColumnIndex("weizhangcar_cheJiaHao"));
					oldFaDongJiHao = cursor.getString(cursor
							.getColumnIndex("weizhangcar_faDongJiHao"));

					cursor.moveToNext();
				}
			}
			// Each province prefix found in the plate overwrites the previous one, so the last
			// match in array order wins. For "京A12345", cityText gets "京" and chePaiEdit gets
			// "A12345", the text after the prefix.
			for (int i = 0; i < provinceNames.length; i++) {
				if (oldChePaiHao.contains(provinceNames[i])) {
					cityText.setText(provinceNames[i]);
					chePaiEdit.setText(oldChePaiHao.substring(oldChePaiHao
							.indexOf(provinceNames[i]) + 1, oldChePaiHao
							.length()));
				}
			}
			SharedPreferences sharedPreferences = this.getSharedPreferences(
					CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
			// The cached value for the city is a comma-separated list: index 1 holds the
			// frame-number length and index 2 holds the engine-number length.
			if (sharedPreferences.contains(cityName)) {

				String tempCarNum = sharedPreferences.getString(cityName, "");
				if (!StringUtils2.isNullOrPlaceholder(tempCarNum)) {
					String[] tempArray = tempCarNum.split(",");
					// At least five fields are required here, so "x,6,0,y,z" gives frame length
					// "6" and engine length "0", while a shorter entry leaves both lengths at
					// their defaults.
					if (tempArray.length >= 5) {
						if (!StringUtils2.isNullOrPlaceholder(tempArray[1])) {
							cheJiaHaoLength = tempArray[1];
						}
						if (!StringUtils2.isNullOrPlaceholder(tempArray[2])) {
							faDongJiHaoLength = tempArray[2];
						}
					}
				}
			}

			if (StringUtils2.isNullOrPlaceholder(faDongJiHaoLength)) {
				faDongJiHaoLength = "-1";
			}
			if (StringUtils2.isNullOrPlaceholder(cheJiaHaoLength)) {
				cheJiaHaoLength = "-1";
			}

			// "0" asks for the full number, "-1" marks the field optional, and any other value is
			// shown as the number of trailing characters to enter.
			if (faDongJiHaoLength.equals("0")) {
				faDongJiHaoEdit.setHint("请输入完整的发动机号");
			} else if (faDongJiHaoLength.equals("-1")) {
				faDongJiHaoEdit.setHint("选填");
			} else {
				faDongJiHaoEdit.setHint("请输入发动机号后" + faDongJiHaoLength + "位");
			}
			// The engine field always gets the stored value, with an empty string when none
			// exists. The frame field instead gets either its hint or the stored value.
			faDongJiHaoEdit
					.setText(oldFaDongJiHao == null ? "" : oldFaDongJiHao);
			if (StringUtils2.isNullOrPlaceholder(oldCheJiaHao)) {
				if (cheJiaHaoLength.equals("0")) {
					cheJiaHaoEdit.setHint("请输入完整的车架号");
				} else if (cheJiaHaoLength.equals("-1")) {
					cheJiaHaoEdit.setHint("选填");
				} else {
					cheJiaHaoEdit.setHint("请输入车架号后" + cheJiaHaoLength + "位");
				}
			} else {
				cheJiaHaoEdit.setText(oldCheJiaHao);
			}

			cursor.close();
			dbAdapter.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (dbAdapter != null)
				dbAdapter.close();
		}
	}

	/**
	 * This runs after loadCarFromDb and overwrites its hints. A numeric length is phrased here
	 * as "请输入N位…" rather than "后N位".
	 */
	private void setLengthHints() {
		if (faDongJiHaoLength.equals("0")) {
			faDongJiHaoEdit.setHint("请输入完整的发动机号");
		} else if (faDongJiHaoLength.equals("-1")) {
			faDongJiHaoEdit.setHint("选填");
		} else {
			faDongJiHaoEdit.setHint("请输入" + faDongJiHaoLength + "位发动机号");
		}
		if (cheJiaHaoLength.equals("0")) {
			cheJiaHaoEdit.setHint("请输入完整的车架号");
		} else if (cheJiaHaoLength.equals("-1")) {
			cheJiaHaoEdit.setHint("选填");
		} else {
			cheJiaHaoEdit.setHint("请输入" + cheJiaHaoLength + "位车架号");
		}
	}

	private void bindListeners() {
		chePaiEdit.addTextChangedListener(new PlateHeadDuplicateWatcher(this));
		cityText.addTextChangedListener(new PlateTailDuplicateWatcher(this));
		jiaCheButton.setOnClickListener(new PlateSubmitClickListener(this));
		cheJiaHaoHelpImage
				.setOnClickListener(new ReloadClickListener(this));
		faDongJiHaoHelpImage
				.setOnClickListener(new SubmitRetryClickListener(this));
		xingShiZhengImage
				.setOnClickListener(new HideDropdownClickListener(this));
		cityLayout.setOnClickListener(new SelectCityClickListener(this));
	}

	final void showUpdateConfirmDialog() {
		// The positive button hands control to ConfirmDialogClickListener; the negative button is
		// given no listener.
		MessageDialogBuilder dialog = new MessageDialogBuilder(context)
				.setMessage("你是否更新此车辆信息").setPositiveButton("确定",
						new ConfirmDialogClickListener(this));
		dialog.setNegativeButton("取消", null);
		dialog.create().show();
	}

	/**
	 * Each entry is one character, which is what the indexOf + 1 substring in loadCarFromDb relies
	 * on to drop exactly the prefix.
	 */
	private String[] provinceNames = { "京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀",
			"豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘",
			"宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏" };

	// 城市要求的发动机号、车架号位数："0"为完整号码，"-1"为选填
	String faDongJiHaoLength = "-1";
	String cheJiaHaoLength = "-1";
	boolean isFromCity = false;

	/**
	 * 处理城市选择的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 carries the chosen city in "chengshi" and the province in "sheng". The
		// lengths are reset before the lookup, so a city with no cached entry falls back to
		// optional.
		switch (resultCode) {
		case 1:
			// getExtras is called on data without a null check, so a result code of 1 must come
			// with an Intent carrying "chengshi" and "sheng".
			String str = data.getExtras().getString("chengshi");
			shengNameNew = data.getExtras().getString("sheng");
			SharedPreferences sharedPreferences = this.getSharedPreferences(
					CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
			cheJiaHaoLength = "-1";
			faDongJiHaoLength = "-1";
			if (sharedPreferences.contains(str)) {

				String tempCarNum = sharedPreferences.getString(str, "");
				if (!StringUtils2.isNullOrPlaceholder(tempCarNum)) {
					String[] tempArray = tempCarNum.split(",");
					// Each index is bounds-checked on its own, so an entry such as "x,6" still
					// sets the frame length. loadCarFromDb instead ignores any entry with fewer
					// than five fields.
					if (tempArray.length > 1 && !StringUtils2.isNullOrPlaceholder(tempArray[1])) {
						cheJiaHaoLength = tempArray[1];
					}
					if (tempArray.length > 2 && !StringUtils2.isNullOrPlaceholder(tempArray[2])) {
						faDongJiHaoLength = tempArray[2];
					}
				}
			}
			if (StringUtils2.isNullOrPlaceholder(faDongJiHaoLength)) {
				faDongJiHaoLength = "-1";
			}
			if (StringUtils2.isNullOrPlaceholder(cheJiaHaoLength)) {
				cheJiaHaoLength = "-1";
			}

			if (faDongJiHaoLength.equals("0")) {
				faDongJiHaoEdit.setHint("请输入完整的发动机号");
			} else if (faDongJiHaoLength.equals("-1")) {
				faDongJiHaoEdit.setHint("选填");
			} else {
				// These hints keep the "后N位" wording; setLengthHints runs only from onCreate, so
				// it does not override them after a city change.
				faDongJiHaoEdit.setHint("请输入发动机号后" + faDongJiHaoLength + "位");
			}
			if (cheJiaHaoLength.equals("0")) {
				cheJiaHaoEdit.setHint("请输入完整的车架号");
			} else if (cheJiaHaoLength.equals("-1")) {
				cheJiaHaoEdit.setHint("选填");
			} else {
				cheJiaHaoEdit.setHint("请输入车架号后" + cheJiaHaoLength + "位");
			}
			break;
		default:
			break;
		}
	}

	final void saveCarToDb() {
		DBAdapter dbAdapter = new DBAdapter();
		try {
			dbAdapter.open();
			ContentValues args = new ContentValues();
			args.put("weizhangcar_chePaiHao", chePaiHao);
			args.put("weizhangcar_cheJiaHao", cheJiaHaoNew);
			args.put("weizhangcar_faDongJiHao", faDongJiHaoNew);
			LogUtils.logDebug(TAG, "args = " + args);
			// The row is matched by carId passed through sqlEscapeString, which quotes it as an
			// SQL string literal.
			dbAdapter.update2("WEIZHANGCAR", args, "weizhangcar_id="
					+ DatabaseUtils.sqlEscapeString(carId));

			args.clear();

			// The comparison uses the value stored when the screen opened, so retyping the same
			// plate does not clear any stored query data.
			if (!chePaiHao.equals(oldChePaiHao)) {
				/**
				 * 删除原车牌的查询记录
				 */
				dbAdapter.delete("WEIZHANGCHAXUNJILU",
						"weizhangjilu_chePaiHao=?",
						new String[] { String.valueOf(oldChePaiHao) });
				/**
				 * 重置该车辆的城市查询信息
				 */
				ContentValues cachecontext = new ContentValues();
				cachecontext.put("weizhangweichulicishu", "");
				cachecontext.put("ShiJianHaoMiao", "");
				cachecontext.put("ShiJian", "");

				// ContentValues keeps one value per key, so this replaces the empty string above
				// and ShiJianHaoMiao is stored as 0.
				cachecontext.put("ShiJianHaoMiao", 0);
				dbAdapter.update2("WEIZHANGCHENGSHI", cachecontext, "car_id="
						+ DatabaseUtils.sqlEscapeString(carId));
			}
			dbAdapter.close();
		} catch (Exception e1) {
			// On failure no result is set and finish is not called, so the screen stays open with
			// the user's input.
			dbAdapter.close();
			e1.printStackTrace();
			ToastUtils.showToast("车辆信息修改失败！");
			return;
		}

		// This runs only when the block above completes. The caller then receives result
		// code 1 with the new values, and any null is sent as an empty string.
		ToastUtils.showToast("车辆信息修改成功！");
		Intent intent = new Intent();
		intent.putExtra("ChePaiHao", chePaiHao == null ? "" : chePaiHao);
		intent.putExtra("CheJiaHao", cheJiaHaoNew == null ? "" : cheJiaHaoNew);
		intent.putExtra("FaDongJiHao", faDongJiHaoNew == null ? ""
				: faDongJiHaoNew);
		setResult(1, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// An empty Intent with RESULT_CANCELED tells the caller nothing was saved.
			Intent intent = new Intent();
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		}
		// The key event is still passed to the superclass after finish has been requested.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
	}

	BaseHandler carInfoSaveListener = new ShowViewHandler(this);

	private LinearLayout cityLayout = null;
	TextView cityText = null;

	final void dismissCarDialog() {
		// setDismissable(true) is called before dismiss, and nothing happens when the popup is
		// missing or already hidden.
		if (null != carDialog && carDialog.isShowing()) {
			carDialog.setDismissable(true);
			carDialog.dismiss();
		}
	}

	private void addTextWatchers() {
		// Both fields share the popup created in onCreate, so this must run after carDialog is
		// assigned.
		cheJiaHaoEdit.addTextChangedListener(new SuggestTextWatcher(this,
				cheJiaHaoEdit, carDialog));
		faDongJiHaoEdit.addTextChangedListener(new SuggestTextWatcher(this,
				faDongJiHaoEdit, carDialog));
	}
}
