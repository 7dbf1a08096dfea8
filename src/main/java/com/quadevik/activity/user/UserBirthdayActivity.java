/*
 * Birthday picker with three WheelViews for year, month and day. The lists behind the wheels are
 * rebuilt so that no date after today can be chosen. Setup cascades: setupYearWheel refills the
 * months and calls setupMonthWheel, which refills the days and calls setupDayWheel, which then
 * refreshes the constellation label. onCreate sets the wheels to January 1 of the current year,
 * and then moves them to a "birthday" extra if one is passed. Save returns the chosen date as
 * year-month-day, with a zero-padded month and day, under "birthday" with result code 0.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.DateUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.wheelview.ArrayWheelAdapter;
import com.quadevik.wheelview.OnWheelChangedListener;
import com.quadevik.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class UserBirthdayActivity extends BaseActivity implements View.OnClickListener,
		OnWheelChangedListener {
	private String tag = UserBirthdayActivity.class.getSimpleName();
	private Context context = this;

	private static final int VISIBLE_ITEMS = 5; // 每页显示item的个数
	/**
	 * These three fields stay at -1 until fillYears parses today's date. fillMonths and fillDays
	 * compare against them to cap the lists.
	 */
	private int currentYear = -1; // 当前的年
	private int currentMonth = -1; // 当前的月
	private int currentDay = -1; // 当前的日
	List<String> years = new ArrayList<String>(); // 年数据源
	List<String> months = new ArrayList<String>(); // 月数据源
	private List<String> days = new ArrayList<String>(); // 天数据源
	private WheelView yearWheel; // 年的滑动控件
	private WheelView monthWheel; // 月的滑动控件
	private WheelView dayWheel; // 天的滑动控件

	private TextView constellationView; // 用户星座控件
	private TextView saveView; // 确定按键控件
	private String birthday = null; // 保存用户生日
	/**
	 * Keeps the current month scroll listener so that setupMonthWheel can remove it before adding
	 * the next one.
	 */
	private BirthdayDateWheelListener monthScrollListener;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_user_birthday);
		initViews();
		bindListeners();
		initWheels();
		initIntentData();
		showBirthday();
	}

	private void initIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			birthday = bundle.getString("birthday");
		}
	}

	private void bindListeners() {
		saveView.setOnClickListener(UserBirthdayActivity.this);
	}

	private void initViews() {
		constellationView = (TextView) findViewById(R.id.user_xingzuo_tv);
		saveView = (TextView) findViewById(R.id.common_title_save);
		yearWheel = (WheelView) findViewById(R.id.year_picker_one);
		monthWheel = (WheelView) findViewById(R.id.month_picker_two);
		dayWheel = (WheelView) findViewById(R.id.day_picker_three);

		yearWheel.setVisibleItems(VISIBLE_ITEMS);
		monthWheel.setVisibleItems(VISIBLE_ITEMS);
		dayWheel.setVisibleItems(VISIBLE_ITEMS);
		yearWheel.addScrollingListener(new BirthdayWheelListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_save:
			// Each wheel's current item indexes the list its adapter was built from. The lists
			// must not change between setup and this read.
			String year = years.get(yearWheel.getCurrentItem());
			String month = months.get(monthWheel.getCurrentItem());
			String day = days.get(dayWheel.getCurrentItem());
			String date = new StringBuilder(String.valueOf(year))
					.append("-").append(month).append("-").append(day)
					.toString();

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("birthday", date);
			intent.putExtras(bundle);
			UserBirthdayActivity.this.setResult(
					0, intent);
			UserBirthdayActivity.this.finish();
			break;
		default:
			break;
		}
	}

	// 设置年滑动控件
	private void setupYearWheel(String defaultYear) {
		// A default year that is empty selects the last entry, the current year. A year not in the
		// list falls back to index 0, 1970.
		if (years == null)
			return;
		yearWheel.setAdapter(new ArrayWheelAdapter<String>(years
				.toArray(new String[years.size()]), years.size(), true));
		yearWheel.setCyclic(false);
		// 设置当前年份
		int currentYearNum = years.size() - 1;
		if (!StringUtils2.isEmpty(defaultYear)) {
			currentYearNum = years.indexOf(defaultYear);
			if (currentYearNum == -1) {
				currentYearNum = 0;
			}
		}
		yearWheel.setCurrentItem(currentYearNum);
		setupMonthWheel(years.get(currentYearNum), null);
	}

	// 设置月滑动控件
	final void setupMonthWheel(String year, String defaultMonth) {
		// fillMonths clears and refills the shared months list, so the adapter built below
		// reflects this year.
		fillMonths(year);
		if (months == null)
			return;
		monthWheel
				.setAdapter(new ArrayWheelAdapter<String>(months
						.toArray(new String[months.size()]), months.size(),
						true));
		monthWheel.setCyclic(false);
		// Swapping the listener leaves exactly one month listener, and it is bound to the year
		// these months were built for.
		monthWheel.removeScrollingListener(monthScrollListener);
		monthScrollListener = new BirthdayDateWheelListener(this, year);
		monthWheel.addScrollingListener(monthScrollListener);
		int currentMonthNum = 0;
		// An empty or unknown defaultMonth selects index 0, month 01. The day wheel is then
		// rebuilt for that month with its first day selected.
		if (!StringUtils2.isEmpty(defaultMonth)) {
			currentMonthNum = months.indexOf(defaultMonth);
			if (currentMonthNum == -1) {
				currentMonthNum = 0;
			}
		}
		monthWheel.setCurrentItem(currentMonthNum);
		setupDayWheel(year, months.get(currentMonthNum), null);
	}

	// 设置日滑动控件
	void setupDayWheel(String year, String Month, String defaultDay) {
		fillDays(year, Month);
		if (days == null)
			return;
		dayWheel
				.setAdapter(new ArrayWheelAdapter<String>(
						days.toArray(new String[days.size()]), days.size(),
						true));
		dayWheel.setCyclic(false);
		int day = 0;
		// The same fallback applies as for months: an empty or unknown defaultDay selects day 01.
		// showConstellation then reads the month and day wheels as they now stand.
		if (!StringUtils2.isEmpty(defaultDay)) {
			day = days.indexOf(defaultDay);
			if (day == -1) {
				day = 0;
			}
		}
		dayWheel.setCurrentItem(day);
		showConstellation();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// While scrolling is true, changes are ignored and the lower wheels are not rebuilt.
		// Otherwise a year change rebuilds the months and days, and a month change rebuilds the
		// days.
		if (wheel == yearWheel && !scrolling) {
			setupMonthWheel(years.get(newValue), null);
		} else if (wheel == monthWheel && !scrolling) {
			setupDayWheel(years.get(yearWheel.getCurrentItem()), months
					.get(newValue), null);
		}
	}

	private void initWheels() {
		fillYears();
		// The last year in the list is the current year, and months.get(0) is 01. This is why the
		// wheels start at January 1 of the current year.
		int curYearNum = years.size() - 1;
		String currentYear = years.get(curYearNum);
		fillMonths(currentYear);
		String currentMonth = months.get(0);
		fillDays(currentYear, currentMonth);
		setupYearWheel(currentYear);
		setupMonthWheel(currentYear, currentMonth);
		setupDayWheel(currentYear, currentMonth, null);
	}

	// 生成年，月，日数据源
	private void fillYears() {
		// 获取当年时间
		String dateStr = com.quadevik.ToolUtils.DateUtils.todayCompact();
		// The compact date is split into four year digits, two month digits and the remaining day
		// digits, and each part is parsed as a number.
		currentYear = Integer.parseInt(dateStr.substring(0, 4));
		currentMonth = Integer.parseInt(dateStr.substring(4, 6));
		currentDay = Integer.parseInt(dateStr.substring(6));

		LogUtils.logInfo("date", "---dateStr--" + dateStr + "_currentYear:"
				+ currentYear + "_currentMonth:" + currentMonth
				+ "__currentDay:" + currentDay);
		// 生成年数据源
		int endYear = currentYear; // 结束年份
		// Years run from 1970 up to and including the current year, so the current year is always
		// the last entry.
		for (int i = 1970; i <= endYear; i++) {
			years.add(new StringBuilder(String.valueOf(i)).toString());
		}
	}

	// 设置月数据源
	private void fillMonths(String defaultYear) {
		defaultYear = (defaultYear == null ? new StringBuilder(String
				.valueOf(currentYear)).toString() : defaultYear);
		int defaultYearNum = Integer.parseInt(defaultYear);
		// Only the current year is capped at the current month. For example, if the current month
		// is 3, the current year lists 01 to 03, while any other year lists 01 to 12.
		int endMonth = defaultYearNum == currentYear ? currentMonth : 12;
		months.clear();
		for (int month = 1; month <= endMonth; month++) {
			if (month <= 9) {
				months.add("0" + month);
			} else {
				months.add(new StringBuilder(String.valueOf(month)).toString());
			}
		}
	}

	/**
	 * 设置天数数据源
	 * 
	 * @param defaultYear
	 *            ：默认年
	 * @param firstNum
	 *            ：默认月
	 */
	private void fillDays(String defaultYear, String firstNum) {
		defaultYear = defaultYear == null ? new StringBuilder(String
				.valueOf(currentYear)).toString() : defaultYear;
		firstNum = firstNum == null ? new StringBuilder(String
				.valueOf(currentMonth)).toString() : firstNum;
		int firstNumNum = Integer.parseInt(firstNum);
		int defaultYearNum = Integer.parseInt(defaultYear);
		// Month strings are parsed before they are compared, so "03" matches a currentMonth of 3.
		// Only today's year and month are capped at today's day, and every other month takes its
		// length from DateUtils.daysInMonth.
		int endDate = firstNumNum == currentMonth
				&& defaultYearNum == currentYear ? currentDay : com.quadevik.ToolUtils.DateUtils
				.daysInMonth(defaultYear, firstNum);
		days.clear();
		for (int date = 1; date <= endDate; date++) {
			if (date <= 9) {
				days.add("0" + date);
			} else {
				days.add(new StringBuilder(String.valueOf(date)).toString());
			}
		}
	}

	/**
	 * Package-visible flag read by onChanged. While it is true, wheel changes do not rebuild the
	 * month or day lists.
	 */
	boolean scrolling;

	public void showBirthday() {
		// Needs at least three "-"-separated parts, and any further parts are ignored. Each later
		// call resets the wheels that the earlier call set to defaults, so month and day end at
		// the given values.
		if (!StringUtils2.isEmpty(birthday)) {
			String[] split = birthday.split("-");
			if (split.length >= 3) {
				setupYearWheel(split[0]);
				setupMonthWheel(split[0], split[1]);
				setupDayWheel(split[0], split[1], split[2]);
			}
		}
	}
	
	/**
	 * 设置星座显示
	 */
	private void showConstellation() {
		// The month and day are packed into one number by multiplying the month by 100. For
		// example, month 03 and day 21 give 300 + 21 = 321, which DateUtils.getConstellation maps
		// to a name.
		int month = Integer.parseInt(months.get(monthWheel.getCurrentItem()))*100;
		int day = Integer.parseInt(days.get(dayWheel.getCurrentItem()));
		int rastarNum = month+day;
		String currentXZ = DateUtils.getConstellation(rastarNum);
		constellationView.setText(currentXZ);
	}
}
