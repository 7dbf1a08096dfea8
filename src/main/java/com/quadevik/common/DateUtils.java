/*
 * Date helpers built on fixed-position "yyyy-MM-dd" strings, Calendar and SimpleDateFormat, plus
 * one loader for asset images. The string methods read year, month and day at fixed substring
 * offsets and rebuild the result with zero padding, so they rely on that exact layout. parseTime
 * turns formatted text into epoch milliseconds and formatMillis does the reverse. formatDate and
 * getYearsElapsed are built on parseTime, and daysUntil compares a millisecond value with the
 * current time. The two next-day formatters share one roll-over table for month ends.
 */
package com.quadevik.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.insurance.LeapYearCheck;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils{
	/**
	 * Shifts a date whose first ten characters are "yyyy-MM-dd". Only 3, 6 and 12 months are
	 * handled; any other count returns the date unchanged. The day part is copied, limited to the
	 * length of the resulting month. Example:
	 * addMonths(3, "2015-11-20") gives "2016-02-20".
	 */
	public static String addMonths(int months,String date) {
		// substring(0, 10) drops any time part, so "2015-11-20 08:00" is read as its date; shorter
		// input throws StringIndexOutOfBoundsException.
		String[] mDates = date.substring(0, 10).split("-");
		int mYear = Integer.valueOf(mDates[0]);
		int mMonth = Integer.valueOf(mDates[1]);
		switch (months) {
		case 3:
			if(mMonth<=9){
				mMonth+=months;
				mDates[1] = String.valueOf(mMonth<10?"0"+mMonth:mMonth);
			}else{
				// Months 10 to 12 wrap into months 1 to 3 of the next year, so one leading zero is
				// enough; for example, month 11 gives "02".
				mYear+=1;
				mDates[0] = String.valueOf(mYear);
				mDates[1] = String.valueOf("0"+(months+mMonth-12));
			}
			break;
		case 6:
			if(mMonth<=6){
				mMonth+=months;
				mDates[1] = String.valueOf(mMonth<10?"0"+mMonth:mMonth);
			}else{
				// Months 7 to 12 wrap into months 1 to 6 of the next year; for example, month 9
				// gives year+1 and "03".
				mYear+=1;
				mDates[0] = String.valueOf(mYear);
				mDates[1] = String.valueOf("0"+(months+mMonth-12));
			}
			break;
		case 12:
			mYear+=1;
			mDates[0] = String.valueOf(mYear);
			break;
		default:
			break;
		}
		// The day is clamped to the target month's length, and clear() leaves only the set year
		// and month to decide that maximum. For example, "2015-08-31" plus 6 gives 2016-02, whose
		// maximum is 29, so the result is "2016-02-29".
		Calendar target = Calendar.getInstance();
		target.clear();
		target.set(mYear, Integer.valueOf(mDates[1]) - 1, 1);
		int maxDay = target.getActualMaximum(Calendar.DAY_OF_MONTH);
		if(Integer.valueOf(mDates[2])>maxDay){
			mDates[2] = String.valueOf(maxDay);
		}
		return new StringBuilder().append(mDates[0]).append("-").append(mDates[1]).append("-").append(mDates[2]).toString();
	}


	/**
	 *
	 * @param mInspectionDate：年检时间
	 * @param mStrNextDate：下次年检时间
	 * @return 下次年检时间
	 *
	 * 注：新车或者6年以内：下次年检时间相隔2年
	 * 			6年到15年：下次年检相隔1年
	 * 			15年以上：下次年检相隔半年
	 */
	public static String getNextInspectionDate(String mInspectionDate, String mStrNextDate) {

		// Both arguments are read at offsets 0-4, 5-7 and 8-10, so they must follow the
		// "yyyy-MM-dd" layout.
		String mStrInspectionYear = mInspectionDate.substring(0,4);
		String mStrInspectionMonth = mInspectionDate.substring(5,7);
		String mStrInspectionDay = mInspectionDate.substring(8, 10);

		int mInspectionYear = Integer.valueOf(mStrInspectionYear);
		int mInspectionMonth = Integer.valueOf(mStrInspectionMonth);
		int mInspectionDay = Integer.valueOf(mStrInspectionDay);

		if(!StringUtils2.isNullOrPlaceholder(mStrNextDate)){
			String mStrNextDateYear = mStrNextDate.substring(0,4);
			String mStrNextDateMonth = mStrNextDate.substring(5, 7);
			String mStrNextDateDay = mStrNextDate.substring(8, 10);

			int mNextDateYear = Integer.valueOf(mStrNextDateYear);
			int mNextDateMonth = Integer.valueOf(mStrNextDateMonth);
			int mNextDateDay= Integer.valueOf(mStrNextDateDay);

			//新车或第一次年检。2年一次，6年内都是2年一次年检（以购买时间计算）

			int mYearDiff = mInspectionYear-mNextDateYear;
			int mMonthDiff = mInspectionMonth-mNextDateMonth;
			int mDayDiff = mInspectionDay-mNextDateDay;

			// Tiers: below the 6th anniversary adds 2 years, from the 6th up to the 15th adds 1
			// year, and from the 15th on adds 6 months. For example, 2020-03-10 against 2014-05-01
			// gives a year gap of 6 and a month gap of -2, so the result is 2022-03-10.
			if(mYearDiff<6){
				mInspectionYear += 2;
			}
			else if(mYearDiff == 6 && mMonthDiff<0){
				mInspectionYear += 2;
			}
			else if(mYearDiff == 6 && mMonthDiff==0 && mDayDiff<0){
				mInspectionYear += 2;
			}
			else if(mYearDiff == 6 && (mMonthDiff>0 || (mMonthDiff==0 && mDayDiff>=0))){
				mInspectionYear+=1;
			}
			else if(mYearDiff>6 && mYearDiff<15){
				mInspectionYear+=1;
			}
			else if(mYearDiff==15 && mMonthDiff<0){
				mInspectionYear+=1;
			}
			else if(mYearDiff==15 && mMonthDiff==0 && mDayDiff<0){
				mInspectionYear+=1;
			}
			else{
				// Half-year step: month 9 becomes 15, which wraps to month 3 of the next year; the
				// day is kept as it is.
				int mNum = 0;
				mNum = mInspectionMonth + 6;
				if(mNum>12){
					mInspectionYear += 1;
					mNum -= 12;
				}
				mInspectionMonth = mNum;
			}
		}else{
			//新车或第一次年检。2年一次，6年内都是2年一次年检（以购买时间计算）
			mInspectionYear += 2;
		}

		String mStrYear = String.valueOf(mInspectionYear);
		String mStrMonth = String.valueOf(mInspectionMonth < 10 ? "0"
				+ mInspectionMonth : mInspectionMonth);
		String mStrDay = String.valueOf(mInspectionDay < 10 ? "0"
				+ mInspectionDay : mInspectionDay);

		return new StringBuilder().append(mStrYear).append("-")
				.append(mStrMonth).append("-").append(mStrDay).toString();
	}
	/**
	 * 获取星座
	 * 
	 * @param mMD
	 *            月*100+日
	 */
	public static String getConstellation(int mMD) {
		// This default is returned when mMD falls in no range, for example 0 or 1301. The ranges
		// don't overlap, so at most one assignment takes effect; for example, 321 (March 21)
		// matches only 321-420.
		String mStrConstellation = "雅典娜";
		if ((mMD >= 1222 && mMD <= 1231) // 12.22-12.31
				|| (mMD >= (100 + 1) && mMD <= (100 + 19)))// 1.1-1.19
			mStrConstellation = "摩羯座";
		if ((mMD >= (100 + 20) && mMD <= (200 + 18)))// 1.20-2.18
			mStrConstellation = "水瓶座";
		if ((mMD >= (200 + 19) && mMD <= (300 + 20)))// 2.19-3.20
			mStrConstellation = "双鱼座";
		if ((mMD >= (300 + 21) && mMD <= (400 + 20)))// 3.21-4.20
			mStrConstellation = "白羊座";
		if ((mMD >= (400 + 21) && mMD <= (500 + 20)))// 4.21-5.20
			mStrConstellation = "金牛座";
		if ((mMD >= (500 + 21) && mMD <= (600 + 21)))// 5.21-6.21
			mStrConstellation = "双子座";
		if ((mMD >= (600 + 22) && mMD <= (700 + 22)))// 6.22-7.22
			mStrConstellation = "巨蟹座";
		if ((mMD >= (700 + 23) && mMD <= (800 + 22)))// 7.23-8.22
			mStrConstellation = "狮子座";
		if ((mMD >= (800 + 23) && mMD <= (900 + 22)))// 8.23-9.22
			mStrConstellation = "处女座";
		if ((mMD >= (900 + 23) && mMD <= (1000 + 23)))// 9.23-10.23
			mStrConstellation = "天秤座";
		if ((mMD >= (1000 + 24) && mMD <= (1100 + 22)))// 10.24-11.22
			mStrConstellation = "天蝎座";
		if ((mMD >= (1100 + 23) && mMD <= (1200 + 21)))// 11.23-12.21
			mStrConstellation = "射手座";
		return mStrConstellation;
	}

	/**
	 * 获取后一天时间
	 */
	public static String formatNextDay(Calendar calendar) {
		DecimalFormat formatter = new DecimalFormat("00");
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		// One is added to the day of the month, and a day past the month's length becomes the
		// first of the next month; otherwise both fields are padded with "00". For example,
		// January 31 gives day 32 and "yyyy-02-01".
		int day = calendar.get(Calendar.DAY_OF_MONTH) + 1;
		// Labels such as 02 and 07 are octal literals equal to 2 and 7; 08 and 09 are not valid
		// octal, so those months are written as plain 8 and 9.
		switch (month) {
		case 02:// 平年2月.闰年2月
			// In a leap year February 29 is a valid next day, so only common years roll over at
			// 29; a leap year rolls over at 30.
			if(!LeapYearCheck.isLeapYear(year)){
				if (day == 29) {
					return new StringBuilder().append(year).append("-0")
							.append((month + 1)).append("-0").append(1)
							.toString();
					} else if (day == 30) {
						return new StringBuilder().append(year).append("-0")
								.append((month + 1)).append("-0").append(1)
								.toString();
					}else if(day == 31){
						return new StringBuilder().append(year).append("-0")
								.append((month + 1)).append("-0").append(1)
								.toString();
					}
			} else if (day == 30) {
				return new StringBuilder().append(year).append("-0")
						.append((month + 1)).append("-0").append(1).toString();
			}
			break;
		case 04:// 4.6.9.11为30天的
		case 06:
			if (day == 31) {
				return new StringBuilder().append(year).append("-0").append((month + 1))
						.append("-0").append(1).toString();
			}
			break;
		// From October on the month has two digits, so these cases append "-" rather than "-0"
		// before it.
		case 9:
			if (day == 31) {
				return new StringBuilder().append(year).append("-").append((month + 1))
						.append("-0").append(1).toString();
			}
			break;
		case 01: // 1.3.5.7.8.10.12 31天
		case 03:
		case 05:
		case 07:
		case 8:
			if (day == 32) {
				return new StringBuilder().append(year).append("-0")
						.append((month + 1)).append("-0").append(1).toString();
			}
			break;
		case 10:
			if (day == 32) {
				return new StringBuilder().append(year).append("-").append((month + 1))
						.append("-0").append(1).toString();
			}
			break;
		case 11:
			if (day == 31) {
				return new StringBuilder().append(year).append("-").append((month + 1))
						.append("-0").append(1).toString();
			}
			break;
		case 12:
			// December 31 rolls into January 1 of the following year.
			if (day == 32) {
				return new StringBuilder().append((year + 1)).append("-0")
						.append(1).append("-0").append(1).toString();
			}
			break;
		}

		return new StringBuilder().append(year).append("-")
				.append(formatter.format(month)).append("-")
				.append(formatter.format(day)).toString();
	}

	/**
	 * 获取后一天时间
	 */
	public static String formatNextDayChinese(Calendar calendar) {
		DecimalFormat formatter = new DecimalFormat("00");
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		// Uses the same roll-over table as formatNextDay, with 年, 月 and 日 after the fields instead
		// of dashes.
		int day = calendar.get(Calendar.DAY_OF_MONTH)+1;
		switch (month) {
		case 02:// 平年2月.闰年2月
			// February rolls over at 29 in a common year and at 30 in any year, so 28 February
			// 2015 gives "2015年03月01日".
			if (day == 29 && !LeapYearCheck.isLeapYear(year)) {
				return new StringBuilder().append(year).append("年0")
						.append((month + 1)).append("月0").append(1).append("日")
						.toString();
			} else if (day == 30) {
				return new StringBuilder().append(year).append("年0")
						.append((month + 1)).append("月0").append(1).append("日")
						.toString();
			}else if(day == 31){
				return new StringBuilder().append(year).append("-0")
						.append((month + 1)).append("-0").append(1)
						.toString();
			}
			break;
		case 04:// 4.6.9.11为30天的
		case 06:
			if (day == 31) {
				return new StringBuilder().append(year).append("年0")
						.append((month + 1)).append("月0").append(1).append("日")
						.toString();
			}
			break;
		case 9:
			if (day == 31) {
				return new StringBuilder().append(year).append("年")
						.append((month + 1)).append("月0").append(1).append("日")
						.toString();
			}
			break;
		case 01: // 1.3.5.7.8.10.12 31天
		case 03:
		case 05:
		case 07:
		case 8:
			if (day == 32) {
				return new StringBuilder().append(year).append("年0")
						.append((month + 1)).append("月0").append(1).append("日")
						.toString();
			}
			break;
		case 10:
			if (day == 32) {
				return new StringBuilder().append(year).append("年")
						.append((month + 1)).append("月0").append(1).append("日")
						.toString();
			}
			break;
		case 11:
			if (day == 31) {
				return new StringBuilder().append(year).append("年")
						.append((month + 1)).append("月0").append(1).append("日")
						.toString();
			}
			break;
		case 12:
			if (day == 32) {
				return new StringBuilder().append((year + 1)).append("年0")
						.append(1).append("月0").append(1).append("日")
						.toString();
			}
			break;
		}

		return new StringBuilder().append(year).append("年")
				.append(formatter.format(month)).append("月")
				.append(formatter.format(day)).append("日").toString();
	}

	/**
	 * 通过起始时间获取坚持使用的年数
	 */
	public static int getYearsElapsed(String startdate,String format) {
		long startTime=0;
		long years =0;
		startTime = parseTime(startdate,format);
		// Elapsed milliseconds are divided by 86,400,000 and then by 365 and truncated, so leap
		// days aren't counted and a partial year rounds down. If parsing fails, startTime is -1
		// and the count runs from the epoch.
		years = (System.currentTimeMillis()- startTime)/86400/1000/365;
		return (int)years;
	}

	/**
	 * 将字符串转化为长整型
	 * @param date
	 * @return
	 */
	public static long parseTime(String date,String format){
		// -1 stays the result when parse throws ParseException; the pattern uses the default
		// locale and time zone.
		long l = -1;
		try {
			l = new SimpleDateFormat(format).parse(date).getTime();

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * 时间转化格式
	 * @param format
	 * @param date
	 * @return
	 */
	public static String formatDate(String date,String format,String resultFormat){
		// A parse failure reaches formatMillis as -1, which formats as the instant just before the
		// epoch in the default time zone.
		return formatMillis(parseTime(date, format),resultFormat);
	}
	/**
	 * 通过时间获取到还有几天
	 * @param date
	 * @return
	 */
	public static int daysUntil(long date){
		long now = System.currentTimeMillis();
		// Whole days between now and date, truncated toward zero: 36 hours ahead gives 1, 12 hours
		// past gives 0 and 30 hours past gives -1.
		int day =(int) ((date-now)/86400000);
		LogUtils.logVerbose("(mInspectionDate/everyDay):"+date/86400000, "(now/everyDay):"+now/86400000);
		return day;
	}
	/**
	 * <p>Title: formatMillis</p>
	 * <p>Description: 将毫秒转换成年月日</p>日历对象,你 format参数传递的格式(xx-xx-xx)
	 * @return
	 */
	public static String formatMillis(long milliesTime ,String format){
		// The text comes from SimpleDateFormat.format applied to the millisecond value, in the
		// default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Calendar calendar = Calendar.getInstance();
		//将date设置给日历对象
		calendar.setTimeInMillis(milliesTime);
		//将长整形的形态转换成String
		String dateString = sdf.format(milliesTime);
		return dateString;
	}
	/**
	 * <p>Description: 添加车辆图片</p>
	 * @param mContext
	 * @param mImageItem
	 * @param mCarModel
	 */
	public static void loadCarImage(Context mContext,String mCarModel,
			ImageView mImageItem) {
		// Does nothing unless context, model and view are all present; the model string is used as
		// a file name under the assets folder "car/".
		if(mContext != null && !StringUtils2.isNullOrPlaceholder(mCarModel) && mImageItem != null){
			Bitmap mIconBitmap = null;
			InputStream is;
			try {
				is = mContext.getAssets().open("car/"+mCarModel);
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				// 开始读入图片，此时把options.inJustDecodeBounds 设为false
				newOpts.inJustDecodeBounds = false;
				mIconBitmap = BitmapFactory.decodeStream(is, null, newOpts);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If the asset can't be opened or decoded, the bitmap stays null, and setting it
			// clears whatever the view showed.
			mImageItem.setImageBitmap(mIconBitmap);
		}
	}
}
