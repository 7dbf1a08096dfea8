/*
 * Shows one car's detail screen: photo, brand logo, model, plate, due-date statuses for annual
 * inspection, maintenance and insurance, and the certification state. onCreate reads carId from
 * the intent's "bundle" extra and loads the last logged-in user. It then binds the views and
 * attaches the listeners, and every onResume reloads the data. With no network, showLocalCarInfo
 * reads the car's CAR table row and works out statuses from stored millisecond timestamps.
 * Otherwise a CarInfoTask is started with a callback holding this activity, and showCarInfo draws
 * from the activity's string fields. Both paths use one colour rule: negative days show expired, 0
 * to 7 an orange-red countdown, above 7 the default colour.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.data.cache.CertificationStore;
import com.quadevik.net2.CarInfoTask;

/**
 * 车辆详情
 */

public class CheLiangXiangQingActivity extends BaseActivity {

	// 0.初始化日志输出
	String logTag = "CheLiangXiangQingActivity";

	/**
	 * Used as the Context for DateUtils.loadCarImage and CarInfoTask; it is this activity.
	 */
	Context context = this;

	// 1.定义全局控件
	private ImageView carPhoto,// 车辆图片
			carLogo,// 车标
			editButton;// 编辑按钮
	private TextView carTitle,// 车型名称
			plateTitle;// 车牌号

	// 3.定义跳转按钮
	private RelativeLayout carMarkLayout, // 车辆认证跳转
			annualInspectionLayout, // 年检跳转
			maintenanceLayout, // 养护跳转
			insuranceLayout; // 保险跳转
	// 4.定义车辆认证状态
	private TextView carMarkText;

	// 5.定义到期提醒状态
	TextView annualInspectionStatus,// 年检
			maintenanceStatus,// 养护
			insuranceStatus;// 保险
	int carInfoId;

	// 6.其他全局变量

	String carId = ""; // 车辆ID

	// 登录定义
	private String loginUserId = "";
	/**
	 * loginUserId and this value are filled by loadLoginUser and, in this class, only sent with
	 * the CarInfoTask request.
	 */
	private String loginUuid = "";

	// 车辆参数值定义
	String carBrand = "";// 车品牌名称
	String carModel = ""; // 车型
	String purchaseDate = "";// 实际购车时间：日期
	String plateNumber = ""; // 车牌号：真实UI展示
	// 车辆认证状态
	public int authState = 0; // 车辆认证状态

	// 图片地址
	String carPhotoUrl = ""; // 车辆
	String carBrandIconUrl = ""; // 车品牌icon

	// 汽车维修保养
	String lastMaintenanceDate = "";// 最近车辆维修保养时间
	/**
	 * Read by showCarInfo as the maintenance due date in yyyy-MM-dd form, but only when
	 * lastMaintenanceDate is at least 10 characters long.
	 */
	String nextMaintenanceDate = "";// 下次车辆维修保养时间
	/**
	 * daysUntilDate adds one to the year part of this date to get the insurance due date.
	 */
	String lastInsuranceDate = "";// 保险到期计算用日期
	/**
	 * Passed with purchaseDate to DateUtils.getNextInspectionDate; if either is null or a
	 * placeholder, no countdown is shown.
	 */
	String lastInspectionDate = "";// 最近年检时间：格式化后，用于计算

	int intervalMonth = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_che_liang_xiang_qing);

		// Runs in onCreate, so carId is set before onResume starts the load. initViews must
		// come before onClick, because onClick attaches listeners to the views that initViews
		// finds.
		initIntentData();

		// 读取用户登录信息
		loadLoginUser();
		// 初始化控件
		initViews();
		// 初始化点击事件
		onClick();

	}

	/**
	 * Runs only from onCreate, so a login change while this screen stays alive is not seen until
	 * it is created again.
	 */
	private void loadLoginUser() {

		UserInfo uif = new UserInfo();
		uif.loadLastLoginUser();
		loginUserId = uif.userId;
		loginUuid = uif.uuid;
	}

	/**
	 * Every field bound here is dereferenced by onClick, showLocalCarInfo and showCarInfo, so this
	 * must run before any of them.
	 */
	private void initViews() {

		// 1.加载全局控件
		carPhoto = (ImageView) findViewById(R.id.activity_che_liang_tu_pian); // 车辆图片
		editButton = (ImageView) findViewById(R.id.activity_che_liang_xiang_qing_rl_che_liang_bianji); // 车辆信息编辑按钮

		carLogo = (ImageView) findViewById(R.id.activity_che_liang_xiang_qing_che_liang_tu_biao);// 车标
		carTitle = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_che_xing_title);// 车型名称
		plateTitle = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);// 车牌号

		// 3.定义跳转按钮
		carMarkLayout = (RelativeLayout) findViewById(R.id.activity_che_liang_xiang_qing_rl_car_mark_ll);// 车辆认证
		carMarkText = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_rl_car_mark_kuang);
		annualInspectionLayout = (RelativeLayout) findViewById(R.id.activity_che_liang_xiang_qing_rl_nian_jian_ti_xing);// 车辆年检
		maintenanceLayout = (RelativeLayout) findViewById(R.id.activity_che_liang_xiang_qing_rl_wei_xiu_bao_yang);// 维修保养
		insuranceLayout = (RelativeLayout) findViewById(R.id.activity_che_liang_xiang_qing_rl_bao_xian_ti_xing);// 车辆保险
		// 4.定义到期提醒状态
		annualInspectionStatus = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_rl_nian_jian_ti_xing_qing_kuang);
		maintenanceStatus = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_rl_wei_xiu_bao_yang_qing_kuang);
		insuranceStatus = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_rl_bao_xian_ti_xing_qing_kuang);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloading on each resume redraws the statuses after the user returns from any screen
		// opened from here.
		requestCarDetail();

	}

	// 读取车辆ID
	private void initIntentData() {
		// Only the nested Bundle under "bundle" is read; if it is missing, carId keeps its initial
		// value.
		Bundle mb = getIntent().getBundleExtra("bundle");

		if (mb != null) {

			// Bundle.getString returns null for a missing key, so a bundle without "carId" makes
			// carId null rather than empty.
			carId = mb.getString("carId");
			LogUtils.logDebug(logTag, "mStrCarId = " + carId);
		}

	}

	private void onClick() {
		// 车辆编辑
		editButton.setOnClickListener(new CheLiangEditClickListener(this));

		// 车辆认证
		carMarkLayout.setOnClickListener(new CarMarkNavigateClickListener(this));

		// 年检提醒
		annualInspectionLayout.setOnClickListener(new NianJianNavigateClickListener(this));

		// 汽车养护
		maintenanceLayout.setOnClickListener(new BaoYangNavigateClickListener(this));

		// 保险提醒
		insuranceLayout.setOnClickListener(new BaoXianNavigateClickListener(this));

	}

	/**
	 * Offline path: draws everything except the certification text from the stored CAR row for
	 * carId.
	 */
	private void showLocalCarInfo() {

		if (!StringUtils2.isNullOrPlaceholder(carId)) {
			// 读取数据库中车辆信息

			String myBrand = "";
			String myModel = "";
			String mylicense = "";
			String mymodelIcon = "";
			String myBrandIcon = "";
			long myLongBaoXian = 0;
			long myLongBaoYang = 0;
			long myLongNianJian = 0;
			long longBuycarTime = 0;// 实际购车时间

			DBAdapter mDbA = new DBAdapter();
			// 打开数据连接
			mDbA.open();
			// 查询数据库！

			String sqlQueryCar = "select * from CAR where car_id=?";

			// 获取到idCur值

			Cursor idsCur = mDbA.rawQuery(sqlQueryCar, new String[] { carId });

			// If no row matches, every local keeps its default: the three statuses fall to "未设置"
			// and the title shows a single space.
			if (idsCur.getCount() <= 0) {

			} else {
				idsCur.moveToFirst();
				// If several rows share the car_id, the values of the last row read are the ones
				// kept.
				while (!idsCur.isAfterLast()) {

					// 车品牌名称
					myBrand = idsCur.getString(idsCur.getColumnIndex("car_brand"));
					myModel = idsCur.getString(idsCur.getColumnIndex("car_model"));
					mylicense = idsCur.getString(idsCur.getColumnIndex("car_license"));

					// The three due dates are epoch milliseconds; a value of 0 or less is shown as
					// "未设置" below.
					myLongBaoXian = idsCur.getLong(idsCur.getColumnIndex("car_XiaCiBaoXianRiQi"));
					myLongBaoYang = idsCur.getLong(idsCur.getColumnIndex("car_XiaCiBaoYangRiQi"));
					myLongNianJian = idsCur.getLong(idsCur.getColumnIndex("car_XiaCiNianJianRiQi"));

					mymodelIcon = idsCur.getString(idsCur.getColumnIndex("car_modelIcon"));
					myBrandIcon = idsCur.getString(idsCur.getColumnIndex("car_brandIcon"));
					longBuycarTime = idsCur.getLong(idsCur.getColumnIndex("car_buycartime"));// 实际购车时间

					idsCur.moveToNext();
				}
			}
			// 关闭Cursor指针
			idsCur.close();
			// 关闭数据库
			mDbA.close();

			LogUtils.logDebug(logTag, "myLongBaoXian = " + myLongBaoXian + " ," + "myLongBaoYang = " + myLongBaoYang + " ," + "myLongNianJian = " + myLongNianJian);

			DateUtils.loadCarImage(context, myBrandIcon, carLogo);

			if (!StringUtils2.isNullOrPlaceholder(mymodelIcon)) {

				// 车型图

				ImageLoader.getInstance().loadImage(NetWorkUtil.getCarImageUrl(mymodelIcon), carPhoto, null, true);

			}

			// 车牌号
			plateTitle.setText(mylicense == null ? "" : mylicense);
			// 车型
			carTitle.setText(myBrand + " " + myModel);

			if (myLongNianJian > 0) {
				// The extra minus one applies only to inspection: a count of 8 from
				// daysUntilTimestamp becomes 7 and turns orange-red.
				int result = daysUntilTimestamp(myLongNianJian) - 1;

				// A purchase time of 0 is not negative, so only a negative stored value shows the
				// missing-purchase message.
				if (longBuycarTime < 0) {
					// 无购车时间

					annualInspectionStatus.setText("未设置购车时间");
					annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));

				} else {
					// 小于0.过期

					if (result < 0) {

						annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));

						annualInspectionStatus.setText("已过期");

					} else if (result <= 7 && result >= 0) {
						// 红色
						annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
						// 显示计时
						annualInspectionStatus.setText("到期天数：" + result + "天");
					} else {
						annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
						// 显示计时
						annualInspectionStatus.setText("到期天数：" + result + "天");
					}

				}
			} else {

				annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
				annualInspectionStatus.setText("未设置");

			}

			// Both values are cut to UTC day numbers before subtracting, e.g. due 19005 minus
			// today 19000 gives 5, an orange-red "到期天数：5天"; 19008 gives 8 in the default colour.
			if (myLongBaoYang > 0) {
				// 比较
				int result = (int) (myLongBaoYang / 86400000 - System.currentTimeMillis() / 86400000);

				// 小于0.过期

				if (result < 0) {

					maintenanceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));

					maintenanceStatus.setText("已过期");

				} else if (result <= 7 && result >= 0) {
					// 红色
					maintenanceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
					// 显示计时
					maintenanceStatus.setText("到期天数：" + result + "天");
				} else {
					maintenanceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
					// 显示计时
					maintenanceStatus.setText("到期天数：" + result + "天");
				}

			} else {

				maintenanceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
				maintenanceStatus.setText("未设置");

			}

			// Uses the same whole-day count as maintenance, with no 23-hour shift and no minus
			// one.
			if (myLongBaoXian > 0) {

				// 比较
				int result = (int) (myLongBaoXian / 86400000 - System.currentTimeMillis() / 86400000);

				// 小于0.过期

				if (result < 0) {

					insuranceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));

					insuranceStatus.setText("已过期");

				} else if (result <= 7 && result >= 0) {
					// 红色
					insuranceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
					// 显示计时
					insuranceStatus.setText("到期天数：" + result + "天");
				} else {
					insuranceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
					// 显示计时
					insuranceStatus.setText("到期天数：" + result + "天");
				}

			} else {

				insuranceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
				insuranceStatus.setText("未设置");

			}

		}

	}

	/**
	 * Network availability alone picks the source; the online branch draws nothing itself and
	 * leaves that to the callback.
	 */
	private void requestCarDetail() {

		if (!NetWorkUtil.isNetworkAvailable()) {

			// 本地数据库更新
			showLocalCarInfo();

		} else {

			// 从服务器获取车辆信息
			CarInfoTask carInfo = new CarInfoTask(context, loginUserId, loginUuid, UrlConfig.mobileUrl + UrlConstants.carinfoGetCarPath, "2.0.0", carId);
			// The callback is built with this activity so the request result can reach it after
			// the task finishes.
			carInfo.setCallback(new CheLiangDetailLoadCallback(CheLiangXiangQingActivity.this));
			carInfo.execute("");

		}
	}

	/**
	 * Draws from the fields rather than from the database. It touches views, so it must be called
	 * on the UI thread. The insurance status here is derived from lastInsuranceDate.
	 */
	final void showCarInfo() {

		// 初始化车品图标
		DateUtils.loadCarImage(context, carBrandIconUrl, carLogo);

		if (!StringUtils2.isNullOrPlaceholder(carPhotoUrl)) {

			// 车型图
			ImageLoader.getInstance().loadImage(NetWorkUtil.getCarImageUrl(carPhotoUrl), carPhoto, null, true);

		}

		// 初始化车牌
		plateTitle.setText(StringUtils2.isNullOrPlaceholder(plateNumber) ? "" : plateNumber);

		carTitle.setText(carBrand + " " + carModel);

		// 保险到期提示
		if (!StringUtils2.isNullOrPlaceholder(lastInsuranceDate)) {
			// daysUntilDate moves the date one year on, so "2014-01-01" is due 2015-01-01; a value
			// without "-" counts as 0 days and shows a red 0-day countdown.
			int result = daysUntilDate(lastInsuranceDate);

			// 小于0.过期
			if (result < 0) {

				insuranceStatus.setText("已过期");
				insuranceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
			} else if (result <= 7 && result >= 0) {
				// 红色
				insuranceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
				// 显示计时
				insuranceStatus.setText("到期天数：" + result + "天");
			} else {
				insuranceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
				// 显示计时
				insuranceStatus.setText("到期天数：" + result + "天");
			}

		} else {
			insuranceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
			insuranceStatus.setText("未设置");
		}

		// 购车时间(车辆年检时间计算)
		if (!StringUtils2.isNullOrPlaceholder(lastInspectionDate)) {

			LogUtils.logDebug(logTag, "买车时间:" + purchaseDate);

			// Reached only when lastInspectionDate is set. Both lastInspectionDate and
			// purchaseDate are passed to getNextInspectionDate.
			if (StringUtils2.isNullOrPlaceholder(purchaseDate)) {

				annualInspectionStatus.setText("未设置购车时间");
				annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));

			} else {

				// 年检时间，根据购车时间推算
				String mNextNianJianTime = DateUtils.getNextInspectionDate(lastInspectionDate, purchaseDate);
				// 默认年检时间
				long mNextNianJianTimeLong = System.currentTimeMillis();

				// If parsing fails, the due time stays at now, so the result below is -1 or 0,
				// depending on whether now plus 23 hours passes UTC midnight: expired or a 0-day
				// countdown.
				try {

					// 字符型时间转化为长整型
					mNextNianJianTimeLong = TimeUtils.parseTime(mNextNianJianTime, "yyyy-MM-dd");

				} catch (Exception e) {

					e.printStackTrace();
				}

				// 计算到期天数
				int result = daysUntilTimestamp(mNextNianJianTimeLong) - 1;

				// 小于0.过期

				if (result < 0) {

					annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));

					annualInspectionStatus.setText("已过期");

				} else if (result <= 7 && result >= 0) {
					// 红色
					annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
					// 显示计时
					annualInspectionStatus.setText("到期天数：" + result + "天");
				} else {
					annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
					// 显示计时
					annualInspectionStatus.setText("到期天数：" + result + "天");
				}

			}
		} else {
			annualInspectionStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
			annualInspectionStatus.setText("未设置");
		}

		// 汽车养护到期时间
		if (lastMaintenanceDate == null || lastMaintenanceDate.length() < 10) {

			// Reached when lastMaintenanceDate is null or shorter than the 10 characters of
			// yyyy-MM-dd; nextMaintenanceDate is not read in this case.
			maintenanceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
			maintenanceStatus.setText("未设置");

			LogUtils.logDebug(logTag, "未设置");

		} else {
			// 有数据的时候
			LogUtils.logDebug(logTag, "设置保养到期时间");

			// 计算下次保养到期时间
			long dueTime = TimeUtils.parseTime(nextMaintenanceDate, "yyyy-MM-dd");

			// The check above tests lastMaintenanceDate, but the due time comes from
			// nextMaintenanceDate, and unlike inspection no minus one is applied.
			int result = daysUntilTimestamp(dueTime);

			LogUtils.logDebug(logTag, "下次保养剩余时间：" + result + ";");

			// 小于0.过期

			if (result < 0) {

				maintenanceStatus.setText("已过期");

				maintenanceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
				LogUtils.logDebug(logTag, "过期了");

			} else if (result <= 7 && result >= 0) {
				// 橙色
				maintenanceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
				// 显示计时
				maintenanceStatus.setText("到期天数：" + result + "天");

				LogUtils.logDebug(logTag, "到期天数");
			} else {
				maintenanceStatus.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));
				// 显示计时
				maintenanceStatus.setText("到期天数：" + result + "天");

				LogUtils.logDebug(logTag, "到期天数");
			}

		}

		// 车辆认证状态 0 未认证 1 认证进行中 2 已认证 3 认证失败
		switch (authState) {
		// Certified (2) caches 0, states 0, 1 and 3 cache 1, and any other value leaves both
		// carMarkText and the cache unchanged.
		case 0:

			carMarkText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
			carMarkText.setText("未认证");
			// 保存缓存
			CertificationStore.getInstance().saveCertification(1);
			break;

		case 1:

			// 保存缓存
			CertificationStore.getInstance().saveCertification(1);

			carMarkText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
			carMarkText.setText("认证进行中");

			break;

		case 2:

			carMarkText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextMoRen_1));

			carMarkText.setText("已认证");

			// 保存缓存
			CertificationStore.getInstance().saveCertification(0);

			break;

		case 3:

			carMarkText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C67));

			carMarkText.setText("认证失败");

			// 保存缓存
			CertificationStore.getInstance().saveCertification(1);

			break;

		default:

			break;

		}

	}

	/**
	 * 上次日期加一年后，到现在的到期天数，日期格式如 2014-01-01
	 */
	private int daysUntilDate(String date) {

		long dueTime = 0L;

		// Without a "-", dueTime stays 0, which daysUntilTimestamp turns into 0 days.
		if (date.contains("-")) {

			String str = date.substring(0, 4);

			LogUtils.logDebug(logTag, "上次时间: " + str + ";  " + date);

			// A non-digit year prefix makes Integer.valueOf throw NumberFormatException outside
			// the try, so it reaches the caller; replace then swaps every occurrence of the year
			// text.
			int i = Integer.valueOf(str);

			// 下一年的日期
			date = date.replace(str, String.valueOf(i + 1));

			LogUtils.logDebug(logTag, "下次时间:" + String.valueOf(i + 1) + "; " + date);

			// 字符串转化成时间戳
			try {
				dueTime = TimeUtils.parseTime(date, "yyyy-MM-dd");
			} catch (Exception e) {
				// A date that fails to parse is counted as due now.
				dueTime = System.currentTimeMillis();
				e.printStackTrace();
			}

		}

		// 获取倒计时天数
		return daysUntilTimestamp(dueTime);

	}

	/**
	 * 时间戳到现在的到期天数
	 */
	private int daysUntilTimestamp(long mTime) {

		// 比较
		int result = 0;

		long mTimeNow = System.currentTimeMillis();

		// The shift moves any time after 01:00 UTC into the next UTC day, e.g. 10:00 on day 100
		// becomes day 101, while 00:30 stays on day 100; an input of 0 ends at or below one day
		// and returns 0.
		mTime = mTime + 23 * 60 * 60 * 1000L;

		// 未设置时间（不超过一天）时返回0
		if (mTime <= 86400000L) {

			LogUtils.logDebug(logTag, "默认时间1:" + mTime);

		} else {

			// Whole UTC day numbers are subtracted, so past due dates give negative results.
			result = (int) (mTime / 86400000) - (int) (mTimeNow / 86400000);

			LogUtils.logDebug(logTag, "默认时间2:" + mTime);
			LogUtils.logDebug(logTag, "(mNextBaoXianTime/everyDay):" + mTime / 86400000 + "(now/everyDay):" + mTimeNow / 86400000);

		}

		return result;
	}

}
