/*
 * Shows a dialog with three wheels for year, month and day, built through Builder, which stores
 * settings in Params and copies them into a new dialog on create. Nothing touches the views until
 * onCreate, which inflates the layout, finds the wheels and buttons, sets padding, binds listeners
 * and finally positions the wheels from the initial date. The year and month listeners rebuild the
 * day wheel's range whenever either wheel changes, so the day count follows the month and leap
 * years. getDate reads the three wheel indexes back into a Calendar.
 */
package com.quadevik.datepickdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/*
 * 日期选择对话框
 */
public class DatePickDialog extends Dialog {

	/**
	 * Month numbers are kept as strings and matched with String.valueOf, so lookups must use the
	 * one-based month, e.g. Calendar's 0 for January becomes "1".
	 */
	String[] longMonthArray = new String[] { "1", "3", "5", "7", "8", "10", "12" };// 31天
	String[] shortMonthArray = new String[] { "4", "6", "9", "11" };// 30天

	final List<String> longMonths = Arrays.asList(longMonthArray);
	final List<String> shortMonths = Arrays.asList(shortMonthArray);

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	
	/**
	 * Package-visible so the wheel listeners can turn a year-wheel index back into a year; index 0
	 * is 1900.
	 */
	static int minYear = 1900;// 年份最小值
	/**
	 * With both bounds included the year wheel holds 2100 - 1900 + 1 = 201 entries.
	 */
	private static int maxYear = 2100;// 年份最大值

	private final Context context;

	private Calendar initialDate;// 默认日期

	/***************************** 按钮 ******************************/
	private Button sureButton;
	private View.OnClickListener sureListener;
	private CharSequence sureText;

	private View.OnClickListener cancelListener;
	private Button cancelButton;
	private CharSequence cancelText;

	/**
	 * Fallback for either button when no listener was supplied, so a tap still closes the dialog.
	 */
	private final View.OnClickListener dismissListener = new DismissClickListener(
			this);// 取消对话框监听

	private final OnWheelChangedListener yearListener = new YearWheelListener(
			this);// 年份改变监听

	private final OnWheelChangedListener monthListener = new MonthWheelListener(
			this); // 月份监听

	// 设置日期滚动的内边距
	private void setWheelPadding() {
		// dpToPx rounds to whole pixels, e.g. 25 dp at density 1.5 gives 37.5 + 0.5 = 38 px.
		final int textPaddingPx = dpToPx(QuadevikApplication.getInstance()
				.getResources(), 25);
		dayWheel.padding = textPaddingPx;
		monthWheel.padding = textPaddingPx;
		yearWheel.padding = textPaddingPx;
	}

	// 设置监听者
	private void bindListeners() {
		// Must run after initViews, since the wheel and button fields are only assigned there.
		yearWheel.addChangingListener(yearListener);
		monthWheel.addChangingListener(monthListener);
		// Params.apply only passes a listener along with its button text, so a button without text
		// also ends up with the dismiss fallback.
		if (cancelListener != null) {
			cancelButton.setOnClickListener(cancelListener);
		} else {
			cancelButton.setOnClickListener(dismissListener);
		}
		if (sureListener != null) {
			sureButton.setOnClickListener(sureListener);
		} else {
			sureButton.setOnClickListener(dismissListener);
		}
	}

	private DatePickDialog(Context context) {
		super(context);
		this.context = context;

	}

	private DatePickDialog(Context context, Calendar initialDate) {
		this(context);
		this.initialDate = initialDate;
	}

	/**
	 * The only constructor Builder.create uses; title, buttons and initial date arrive afterwards
	 * through Params.apply.
	 */
	private DatePickDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: padding and listeners need the views found in initViews, and setDate
		// comes last because it needs the wheels and their year and month adapters.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_layout);
		initViews();
		setWheelPadding();
		bindListeners();
		setDate(initialDate);
	}
	
	/**
	 * 根据屏幕密度来指定padding
	 * @param res
	 * @param dp
	 * @return int
	 */
	public static int dpToPx(Resources res, int dp) {
	    // Adding 0.5 before truncating rounds positive results to the nearest pixel.
	    return (int) (dp * res.getDisplayMetrics().density + 0.5f);
	}
	// 初始化界面
	private void initViews() {
		yearWheel = (WheelView) findViewById(R.id.year);
		yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
		yearWheel.setLabel("年");

		monthWheel = (WheelView) findViewById(R.id.month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setLabel("月");

		dayWheel = (WheelView) findViewById(R.id.day);
		dayWheel.setLabel("日");

		sureButton = (Button) findViewById(R.id.btn_datetime_sure);
		// Buttons are only made visible and relabelled when text was given; otherwise the layout's
		// own visibility and label stay.
		if (sureText != null) {
			sureButton.setVisibility(View.VISIBLE);
			sureButton.setText(sureText);
		}
		cancelButton = (Button) findViewById(R.id.btn_datetime_cancel);
		if (cancelText != null) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(cancelText);
		}
	}

	/************************** 设置按钮以及其监听者 *****************************/
	private void setSureButton(CharSequence text, View.OnClickListener listener) {
		// Only stores the values; initViews and bindListeners read them in onCreate, so they must
		// be set before the dialog is first shown.
		this.sureText = text;
		this.sureListener = listener;
	}

	private void setCancelButton(CharSequence text, View.OnClickListener listener) {
		this.cancelText = text;
		this.cancelListener = listener;
	}

	/******************************* 设置默认日期 ************************************/
	private void setInitialDate(Calendar calendar) {
		this.initialDate = calendar;
	}

	/**
	 * 通过一个Calendar对相关Wheel进行设置
	 * 
	 * @param calendar
	 * @return DatePickDialog
	 */
	public DatePickDialog setDate(Calendar calendar) {
		// A null calendar leaves the wheels where initViews put them; a non-null one needs
		// onCreate to have run, as the wheel fields are null before it.
		if (calendar != null) {
			final int year = calendar.get(Calendar.YEAR);
			final int month = calendar.get(Calendar.MONTH);
			final int day = calendar.get(Calendar.DAY_OF_MONTH);
			// Turns the year into a wheel index, e.g. 2024 - 1900 = 124; Calendar.MONTH is already
			// zero-based, so it serves as the month index as is.
			yearWheel.setCurrentItem(year - minYear);
			monthWheel.setCurrentItem(month);
			if (this.longMonths.contains(String.valueOf(month + 1))) {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
			} else if (this.shortMonths.contains(String.valueOf(month + 1))) {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
			} else {
				// && binds tighter than ||, so this is the Gregorian rule: 2024 and 2000 give 29
				// days, 1900 gives 28.
				if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
				} else {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
				}
			}
			// Day wheel indexes start at 0, so day 15 is index 14.
			dayWheel.setCurrentItem(day - 1);
		}
		return this;
	}

	// 获取设置好的Calendar
	public Calendar getDate() {
		// Only year, month and day are set, so the time of day is the current time. The day is the
		// wheel's index, one less than the picked day: every caller formats it with a next-day
		// formatter (DateUtils.formatNextDay*, CommMethod.getFormatTime), which adds that day.
		Calendar calendar = Calendar.getInstance();
		// 日期滚轮的索引从0开始
		calendar.set(yearWheel.getCurrentItem() + minYear,
				monthWheel.getCurrentItem(), dayWheel.getCurrentItem());
		return calendar;
	}

	/******************************** 对话框创建相关类 ***********************************/
	public static class Builder {

		/**
		 * Holds every setter's value until create; the Builder never touches a dialog before that.
		 */
		private final Params params;

		public Builder(Context context) {
			params = new Params(context);
		}

		public DatePickDialog.Builder setTitle(CharSequence title) {
			params.title = title;
			return this;
		}

		public DatePickDialog.Builder setThemeResId(int themeResId) {
			params.themeResId = themeResId;
			return this;
		}

		public DatePickDialog.Builder setSureButton(CharSequence text,
				View.OnClickListener listener) {
			params.sureText = text;
			params.sureListener = listener;
			return this;
		}

		public DatePickDialog.Builder setCancelButton(CharSequence text,
				View.OnClickListener listener) {
			params.cancelText = text;
			params.cancelListener = listener;
			return this;
		}

		/**
		 * The theme constructor is used even when setThemeResId was never called, in which case
		 * themeResId is 0.
		 */
		public DatePickDialog create() {
			final DatePickDialog result = new DatePickDialog(params.context,
					params.themeResId);
			params.apply(result);
			return result;
		}

	}

	public static class Params {

		public CharSequence title;// 对话框标题

		public int themeResId;// 主题

		public View.OnClickListener sureListener;// 确定监听者
		public CharSequence sureText;// 确定按钮文字

		private View.OnClickListener cancelListener;// 取消监听者
		private CharSequence cancelText;// 取消按钮文字

		/**
		 * Builder uses the one-argument constructor, so this defaults to the moment the Params was
		 * made and the dialog opens on that date.
		 */
		public Calendar initialDate;

		public final Context context;

		public Params(Context context) {
			this.context = context;
			initialDate = Calendar.getInstance();
		}

		public Params(Context context, Calendar initialDate) {
			this.context = context;
			this.initialDate = initialDate;
		}
		
		// 便于Builder的Create操作
		public void apply(DatePickDialog result) {
			// Copies only non-null values, so anything the Builder never set keeps the dialog's
			// own default.
			if (title != null) {
				result.setTitle(title);
			}

			if (sureText != null) {
				result.setSureButton(sureText, sureListener);
			}

			if (cancelText != null) {
				result.setCancelButton(cancelText, cancelListener);
			}

			if (initialDate != null) {
				result.setInitialDate(initialDate);
			}
		}

	}
}
