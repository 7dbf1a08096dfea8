/*
 * Shows one car's inspection details. onCreate wires the views, reads carId from the extras, loads
 * the car's row from the local CAR table, posts a detail request and binds the handle and
 * date-edit listeners. showCarInfo renders plate, frame, model, purchase date, last and next
 * inspection dates and a colored day count from the activity's fields. Two HttpAsyncTask
 * subclasses build form POSTs from the account fields plus positional params and hand the reply to
 * a ResultCallback. saveNextInspectionTime writes a time back to the same CAR row.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.TimeUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.insurance.InspectionDates;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;
import com.quadevik.request.RequestParams2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class NianJianXiangQingActivity extends BaseActivity {
	private TextView plateNumberView, frameNumberView, modelView,
			purchaseTimeView;
	TextView lastInspectionView, nextInspectionView, expiryDaysLabel,
			expiryDaysView;
	private Button handleButton;
	private TextView inspectionTimeEditView;
	String carId = "", brand, model, plateNumber, frameNumber, purchaseDate,
			lastInspectionDate, nianJianDate;
	long lastTime = 0l, nextInspectionTime = 0l;
	int daysLeft;
	private final static String TAG = "NianJianXiangQingActivity";
	/**
	 * When a screen started with this code returns RESULT_OK, onActivityResult closes this screen
	 * as well.
	 */
	private final static int REQUEST_FINISH = 10001;
	Context context = this;
	/**
	 * initViews replaces both values with the application's login id and uuid. The inner tasks
	 * send them when they build the POST.
	 */
	private String accountName = "12345";
	private String accountPassword = "12345";
	ProgressDialog progressDialog;
	DatePickDialog datePickDialog = null;
	Long cachedTime;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code or result is ignored after the superclass call.
		if (requestCode == REQUEST_FINISH && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_nian_jian_xiang_qing);
		// The order matters. initViews sets the account fields the tasks read, and initIntentData
		// sets carId before loadCarFromDb and the request use it.
		initViews();
		initIntentData();
		loadCarFromDb();
		// The reply goes to CarDetailResponseListener, which is set as the task's callback.
		requestInspectionDetail();
		bindListeners();
	}

	private void initViews() {
		accountName = QuadevikApplication.loginUserId;
		accountPassword = QuadevikApplication.loginUuid;
		final TextView btnRight = (TextView) this
				.findViewById(R.id.common_title_tv);
		btnRight.setText("年检详情");
		this.plateNumberView = (TextView) this
				.findViewById(R.id.activity_nian_jian_xiang_qing_che_pai_hao_textView);
		this.frameNumberView = (TextView) this
				.findViewById(R.id.activity_nian_jian_xiang_qing_tv_cotext_chejiahao);
		this.modelView = (TextView) this
				.findViewById(R.id.activity_nian_jian_xiang_qing_qi_che_xing_hao_textView);
		this.purchaseTimeView = (TextView) this
				.findViewById(R.id.activity_nian_jian_xiang_qing_gou_che_shi_jian_textView);
		this.lastInspectionView = (TextView) this
				.findViewById(R.id.activity_nian_jian_xiang_qing_shang_ci_nian_jian_textView);
		this.nextInspectionView = (TextView) this
				.findViewById(R.id.activity_nian_jian_xiang_xia_ci_nian_jian_textView);
		this.inspectionTimeEditView = (TextView) this
				.findViewById(R.id.activity_nian_jian_xiang_qing_nian_jian_shi_jian_xiu_gai);
		this.expiryDaysLabel = (TextView) this
				.findViewById(R.id.activity_nian_jian_xiang_qing_dao_qi_tian_shu);
		this.expiryDaysView = (TextView) this
				.findViewById(R.id.activity_nian_jian_xiang_qing_dao_qi_tian_shu_textView);
		this.handleButton = (Button) this
				.findViewById(R.id.activity_nian_jian_xiang_qing_dai_ban_btn);
	}

	private void initIntentData() {
		final Bundle bun = getIntent().getExtras();
		// Without extras, carId stays the empty string. With extras but no "carId" key, getString
		// returns null, and carIdClause turns that into car_id=NULL.
		if (bun != null) {
			carId = bun.getString("carId");
			LogUtils.logDebug(TAG, "车辆Id:" + carId);
		}
	}

	/**
	 * Call it only once plateNumber, frameNumber, brand, model, lastInspectionDate and
	 * purchaseDate hold the values to show.
	 */
	final void showCarInfo() {
		this.plateNumberView.setText(plateNumber);
		this.frameNumberView.setText(frameNumber);
		this.modelView.setText(brand + "-" + model);
		if (!StringUtils2.isNullOrPlaceholder(lastInspectionDate)) {
			// Keeps the first 10 characters, the yyyy-MM-dd part, so the stored value must be at
			// least that long. For example, a value shaped yyyy-MM-dd HH:mm:ss is cut to
			// yyyy-MM-dd.
			final String calendar2 = lastInspectionDate.substring(0, 10);
			lastInspectionView.setText(TimeUtils.formatDateString(calendar2,
					"yyyy-MM-dd", "yyyy年MM月dd日"));
			LogUtils.logDebug(TAG, "截取时间：" + calendar2);
			// InspectionDates derives the next date from the last inspection date and the purchase
			// date. The result is shown, then parsed back to millis for the day count.
			final String dateToString = InspectionDates.nextInspectionDate(
					calendar2, purchaseDate);
			nextInspectionView.setText(TimeUtils.formatDateString(dateToString,
					"yyyy-MM-dd", "yyyy年MM月dd日"));
			nextInspectionTime = TimeUtils
					.parseTime(dateToString, "yyyy-MM-dd");
			// 计算年检的到期天数
			daysLeft = daysUntil(nextInspectionTime) - 1;
			// The label starts with the due wording and switches to the overdue wording only when
			// daysLeft is negative. daysLeft is daysUntil's result minus one.
			expiryDaysLabel.setText("到期天数:");
			// There are three bands. A negative value is shown as its absolute value in overdue
			// days, in OrangeRed. 0 to 7 is shown as due days in OrangeRed, and anything above 7
			// uses three5. For example, daysUntil returning 0 gives -1, which shows as 1天 overdue.
			if (daysLeft < 0) {
				expiryDaysView.setTextColor(QuadevikApplication
						.getInstance()
						.getResources()
						.getColor(R.color.OrangeRed));
				expiryDaysView.setText(-daysLeft + "天");
				expiryDaysLabel.setText("过期天数:");
				expiryDaysLabel.setTextColor(QuadevikApplication
						.getInstance()
						.getResources()
						.getColor(R.color.OrangeRed));
			} else {
				if (daysLeft >= 0 && daysLeft <= 7) {
					expiryDaysView.setTextColor(QuadevikApplication
							.getInstance()
							.getResources()
							.getColor(R.color.OrangeRed));
					expiryDaysView.setText(daysLeft + "天");
					expiryDaysLabel.setTextColor(QuadevikApplication
							.getInstance()
							.getResources()
							.getColor(R.color.OrangeRed));
				} else {
					expiryDaysLabel.setTextColor(QuadevikApplication
							.getInstance()
							.getResources()
							.getColor(R.color.three5));
					expiryDaysView.setTextColor(QuadevikApplication
							.getInstance()
							.getResources()
							.getColor(R.color.three5));
					expiryDaysView.setText(daysLeft + "天");
				}
			}
		} else {
			// With no last inspection date, these three fields read 未设置 and the label text and
			// colors are left as they were.
			lastInspectionView.setText("未设置");
			nextInspectionView.setText("未设置");
			expiryDaysView.setText("未设置");
		}
		// The purchase date is also cut to its first 10 characters before it is reformatted.
		if (!StringUtils2.isNullOrPlaceholder(purchaseDate)) {
			final String timeStr = TimeUtils.formatDateString(
					purchaseDate.substring(0, 10), "yyyy-MM-dd", "yyyy年MM月dd日");
			purchaseTimeView.setText(timeStr);
		} else {
			purchaseTimeView.setText("未设置");
		}

	}

	private void bindListeners() {
		handleButton.setOnClickListener(new DaiBanOpenListener(this));
		inspectionTimeEditView
				.setOnClickListener(new DatePickClickListener2(this));
	}

	/**
	 * Stores the given millis in car_XiaCiNianJianRiQi on this car's row, and 0 means the current
	 * time. It returns true after the update. It returns false when any exception is thrown, after
	 * printing the stack trace.
	 */
	final boolean saveNextInspectionTime(long calendar) {
		long baoXianShiJian = 0;
		if (calendar == 0) {
			baoXianShiJian = System.currentTimeMillis();
		} else {
			baoXianShiJian = calendar;
		}
		try {
			final DBAdapter dbAdapter = new DBAdapter();
			dbAdapter.open();
			final ContentValues value = new ContentValues();
			value.put("car_XiaCiNianJianRiQi", baoXianShiJian);
			QuadevikApplication.sessionKey = "1";
			dbAdapter.update2("CAR", value, carIdClause());
			LogUtils.logDebug(TAG, "数据添加数据库成功");
			dbAdapter.close();
			return true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void loadCarFromDb() {
		try {
			final DBAdapter dbAdapter = new DBAdapter();
			dbAdapter.open();
			// carIdClause quotes and escapes carId before it is joined into the SQL. For example,
			// carId a'b yields car_id='a''b'.
			String sql = "select * from CAR where " + carIdClause();
			final Cursor c = dbAdapter.rawQuery(sql, null);
			LogUtils.logDebug(TAG, "打开数据库");
			// Every matching row is read in turn, so with several rows the last row's values
			// remain. With no rows, the fields keep their earlier values.
			if (c.getCount() > 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					brand = c.getString(c.getColumnIndex("car_brandIcon"));
					model = c.getString(c.getColumnIndex("car_modelIcon"));
					plateNumber = c
							.getString(c.getColumnIndex("car_license"));
					frameNumber = c
							.getString(c.getColumnIndex("car_frame"));
					nextInspectionTime = c
							.getLong(c
									.getColumnIndex("car_XiaCiNianJianRiQi"));
					c.moveToNext();
				}
			}

			// If no row set nextInspectionTime, it is still 0, and this yields the epoch day in
			// the device's time zone.
			nianJianDate = formatDate(nextInspectionTime);

			LogUtils.logDebug(TAG + "数据库", "品牌 = " + brand + "、款式 = "
					+ model + "、车牌 = " + plateNumber + "、车架号 = " + frameNumber
					+ "、年检时间 = " + nextInspectionTime + "、年检日期 = "
					+ nianJianDate + ";");
			LogUtils.logDebug(TAG + "关闭数据库", "关闭数据库");
			c.close();
			dbAdapter.close();
		} catch (final SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * DatabaseUtils.sqlEscapeString wraps carId in single quotes and doubles any inner quotes. A
	 * null carId gives car_id=NULL, which in SQL matches no row.
	 */
	private String carIdClause() {
		return "car_id="
				+ (carId == null ? "NULL" : DatabaseUtils.sqlEscapeString(carId));
	}

	/**
	 * Formats millis as yyyy-MM-dd in the default time zone. SimpleDateFormat.format accepts the
	 * long as a Number.
	 */
	private String formatDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		String date = sdf.format(time);
		return date;
	}

	/**
	 * Compares UTC epoch-day numbers (millis divided by 86400000) after adding 23 hours to the
	 * target. It also stores the result in daysLeft. For example, target 864000000 becomes
	 * 946800000, which is day 10, and now 475200000 is day 5, so the result is 5. A target up to
	 * 3600000 gives 0.
	 */
	final int daysUntil(final long targetTime) {
		final long everyDay = 86400000L;
		// 目标时间加23小时后再按天数相减
		final long targetDay = targetTime + 82800000L;
		final long now = System.currentTimeMillis();
		if (targetDay <= everyDay) {
			daysLeft = 0;
			LogUtils.logDebug(TAG, "默认时间1:" + targetDay);
		} else {
			daysLeft = (int) (targetDay / everyDay) - (int) (now / everyDay);
			LogUtils.logDebug(TAG, "默认时间2:" + targetDay);
			LogUtils.logDebug(TAG, "(mNextBaoXianTime/everyDay):"
					+ targetDay / everyDay + "(now/everyDay):" + now / everyDay);
		}
		return daysLeft;
	}

	private void requestInspectionDetail() {
		// Without a network, no request is sent and no callback runs.
		if (NetWorkUtil.isNetworkAvailable()) { // 检查网络
			// 年检详情请求
			final GetNianJianDetailTask task = new GetNianJianDetailTask(
					context, UrlConfig.mobileUrl
							+ UrlConstants.carinfoGetInspectPath,
					com.quadevik.common.config.RequestParams2.apiVersion, carId);
			task.setTaskName("NianJianXiangQingActivity");
			// The callback must be set before execute, because onResult forwards to it directly.
			task.setCallback(new CarDetailResponseListener(this));
			task.execute("");
		}
	}

	// 获取年检详情 异步网络请求
	public class GetNianJianDetailTask extends HttpAsyncTask {
		private ResultCallback callback = null;
		private String taskName = "GetNianJianXiangQing";
		private Context taskContext = null;
		private String errorTag = "WeiXiuBaoYang";
		/**
		 * Positional params, read by index in createPost: [0] is the URL, [1] the API version and
		 * [2] the carId.
		 */
		private String[] taskParams = null;

		public GetNianJianDetailTask(final Context context, String... params) {
			super(context, params);
			taskContext = context;
			taskParams = params;
		}

		public void setCallback(final ResultCallback callback) {
			this.callback = callback;
		}

		public void setTaskName(final String taskName) {
			this.taskName = taskName;
		}

		@Override
		protected String getTag() {
			return taskName;
		}

		@Override
		protected ProgressDialog createProgressDialog() {
			return new ProgressDialog(taskContext);
		}

		@Override
		protected HttpPost createPost() {
			// If building the body fails, the error is logged and the post is returned without an
			// entity.
			final HttpPost httpPost = new HttpPost(taskParams[0]);
			try {
				final RequestParams2 mParams = new RequestParams2(taskContext);
				// accountName and accountPassword are the activity's fields, set in
				// initViews before any task is created.
				final List<NameValuePair> paramsa = mParams.buildParams(
						accountName, accountPassword);
				paramsa.add(new BasicNameValuePair("version", taskParams[1]));
				paramsa.add(new BasicNameValuePair("carId", taskParams[2]));
				LogUtils.logDebug(taskName, "获取年检详情：mParams " + taskParams + ";");
				httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
			} catch (final Exception e) {
				LogUtils.logDebug(taskName, errorTag + "连接异常;");
				e.printStackTrace();
			}
			LogUtils.logDebug(taskName, "HttpPost = " + httpPost.getURI() + ";");
			return httpPost;
		}

		@Override
		protected void onResult(final String result) {
			// Forwards the raw reply string unchanged to the callback set through setCallback.
			callback.onResult(result);
		}
	}

	// 修改年检时间 异步网络请求
	class UpdateNianJianTimeTask extends HttpAsyncTask {

		private ResultCallback callback = null;
		private String taskName = "NianJianXiangQingActivity";
		private Context taskContext = null;
		private String errorTag = "XiuGaiNianJianShiJian";
		/**
		 * Positional params: [0] URL, [1] version, [2] carId, [3] last and [4] next inspection
		 * date. The dates are sent as lastInspcDate and nextInspcDate.
		 */
		private String[] taskParams = null;

		public UpdateNianJianTimeTask(final Context context, String... params) {
			super(context, params);
			taskContext = context;
			taskParams = params;
		}

		public void setCallback(final ResultCallback callback) {
			this.callback = callback;
		}

		public void setTaskName(final String taskName) {
			this.taskName = taskName;
		}

		@Override
		protected String getTag() {
			return taskName;
		}

		@Override
		protected ProgressDialog createProgressDialog() {
			return new ProgressDialog(taskContext);
		}

		@Override
		protected HttpPost createPost() {
			final HttpPost httpPost = new HttpPost(taskParams[0]);
			try {
				final RequestParams2 mParams = new RequestParams2(taskContext);
				final List<NameValuePair> paramsa = mParams.buildParams(
						accountName, accountPassword);
				paramsa.add(new BasicNameValuePair("version", taskParams[1]));
				paramsa.add(new BasicNameValuePair("carId", taskParams[2]));
				paramsa.add(new BasicNameValuePair("lastInspcDate", taskParams[3]));
				paramsa.add(new BasicNameValuePair("nextInspcDate", taskParams[4]));
				LogUtils.logDebug(taskName, "修改年检时间：paramsa " + paramsa + ";");
				// The pairs are encoded as a UTF-8 form body. A failure anywhere in this block
				// leaves the post without an entity.
				httpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
			} catch (final Exception e) {
				LogUtils.logDebug(taskName, errorTag + "连接异常;");
				e.printStackTrace();
			}
			LogUtils.logDebug(taskName, "HttpPost = " + httpPost.getURI() + ";");
			return httpPost;
		}

		@Override
		protected void onResult(final String result) {
			callback.onResult(result);
		}
	}
}
