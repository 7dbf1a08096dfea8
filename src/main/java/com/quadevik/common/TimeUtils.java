/*
 * Date and time helpers built on SimpleDateFormat, which uses the default locale and time zone,
 * plus a zodiac lookup and an asset image loader. parseTime turns text into epoch milliseconds and
 * returns -1 on a parse failure. getYearsSince and formatDateString pass that -1 on as if it were
 * a real instant. Day counts divide elapsed milliseconds by a fixed day length.
 */
package com.quadevik.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	private static final String LOG_TAG = "MyTimeUtil";

	public static int getYearsSince(String time, String format) {
		long createTime = parseTime(time, format);
		long nowTime = System.currentTimeMillis();
		// 86,400,000 ms per day fits in an int; the difference is a long, so the division happens
		// in long.
		int dayTimeStemp = 1000 * 3600 * 24;
		int day = (int) ((nowTime - createTime) / dayTimeStemp);
		// Years are whole 365-day blocks, so 800 days gives 2.
		return day / 365;
	}

	public static long parseTime(String time, String format) {
		// Stays -1 when the text does not match the pattern, so -1 doubles as the error value.
		long timeInMillis = -1;
		SimpleDateFormat myFormat = new SimpleDateFormat(format);
		try {
			Date createTime = myFormat.parse(time);
			timeInMillis = createTime.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeInMillis;
	}

	public static String normalizeDate(String date) {
		String normalDate = "";
		// Splits on each hyphen or space, so "24-3-5 9:30:00" gives "24", "3", "5" and "9:30:00".
		// Input with fewer than three parts makes the indexing below throw.
		String[] dateArr = date.split("(-)|( )");
		LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():tempTime" + "" + ";");
		LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():myStr.length" + dateArr.length + ";");

		// 时间格式化
		if (dateArr[0].length() == 2) {
			LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():myStr[0].length() == 2:myStr[0] = " + dateArr[0] + ";");
			// Putting the int 20 before a string concatenates, so "24" becomes "2024"; the same
			// happens with 0 below, turning "3" into "03".
			dateArr[0] = 20 + dateArr[0];
		}

		if (dateArr[1].length() == 1) {
			LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():myStr[1].length() == 1:myStr[1] = " + dateArr[1] + ";");
			dateArr[1] = 0 + dateArr[1];
		}

		if (dateArr[2].length() == 1) {
			LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():myStr[2].length() == 1:myStr[2] = " + dateArr[2] + ";");
			dateArr[2] = 0 + dateArr[2];
		}

		// 只有带时间部分的输入才有第四段
		if (dateArr.length > 3) {
			// The checks run in order on the updated value. "09" becomes "09:00:00", which is 8
			// long, so no later check fires. "9:30" is 4 long, matches none and is kept as it is.
			if (dateArr[3].length() == 2) {
				LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():myStr[3].length() == 2:myStr[3] = " + dateArr[3] + ";");
				dateArr[3] = dateArr[3] + ":00:00";
			}

			if (dateArr[3].length() == 5) {
				LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():myStr[3].length() == 5:myStr[3] = " + dateArr[3] + ";");
				dateArr[3] = dateArr[3] + ":00";
			}

			// A seven-character time such as "9:30:00" gets a leading zero and becomes "09:30:00".
			if (dateArr[3].length() == 7) {
				LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():myStr[3].length() == 7:myStr[3] = " + dateArr[3] + ";");
				dateArr[3] = 0 + dateArr[3];
			}
			// Longer values are cut to hh:mm:ss, so "10:00:00.0" becomes "10:00:00".
			if (dateArr[3].length() > 8) {
				LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():myStr[3].length() >8 2:myStr[3] = " + dateArr[3] + ";");
				dateArr[3] = dateArr[3].substring(0, 8);
				LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():sssssmyStr[3].length() >8 2:myStr[3] = " + dateArr[3] + ";");
			}
		}
		switch (dateArr.length) {
			case 3:
				normalDate = dateArr[0] + "-" + dateArr[1] + "-" + dateArr[2];
				break;
			case 4:
				normalDate = dateArr[0] + "-" + dateArr[1] + "-" + dateArr[2] + " " + dateArr[3];
				break;
			// More than four parts leaves the result empty.
			default:
				break;
		}
		LogUtils.logDebug(LOG_TAG, "查询结果解析getRiQiformat():myStr = " + normalDate + ";");
		return normalDate;
	}

	public static int getDaysBetween(long begin, long end) {
		long chaZhi = end - begin;
		int XiangChaDays;
		// A gap from zero up to just under one day counts as 1. Otherwise long division truncates
		// toward zero: 36 hours gives 1, and minus 30 hours gives -1.
		if( chaZhi< DateUtils.DAY_IN_MILLIS && chaZhi >= 0)
		{
			LogUtils.logDebug(LOG_TAG, "chaZhi < everyDay && chaZhi >= 0 ;");
			XiangChaDays = 1;
		}
		else
		{
			XiangChaDays= (int)(chaZhi/ DateUtils.DAY_IN_MILLIS);
			LogUtils.logDebug(LOG_TAG, "XiangChaDays = "+XiangChaDays+";");
		}
		return XiangChaDays;
	}
	public static int getDaysUntil(long time) {
		// Same rule as getDaysBetween, measured from now to the given instant. A time already past
		// gives zero or a negative count.
		long chaZhi =  time-System.currentTimeMillis();
		int NianJianDays;
		if( chaZhi< DateUtils.DAY_IN_MILLIS && chaZhi >= 0)
		{
			LogUtils.logDebug(LOG_TAG, "chaZhi < everyDay && chaZhi >= 0 ;");
			NianJianDays = 1;
		}
		else
		{
			NianJianDays= (int)(chaZhi/ DateUtils.DAY_IN_MILLIS);
			LogUtils.logDebug(LOG_TAG, "NianJianDays = "+NianJianDays+";");
		}
		return NianJianDays;
	}
	/**
	 * Adds one to the day of the month. When that passes the month's last day, the switch returns
	 * the first of the next month; otherwise the last line pads month and day to two digits. The
	 * calendar itself is left unchanged.
	 */
	public static String getNextDate(Calendar calendar) {
		String nextDate;
		DecimalFormat decimalFormat = new DecimalFormat("00");
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH)+1;
		int currentday = calendar.get(Calendar.DAY_OF_MONTH);
		int day =1+currentday;
		switch (month) {
			case 12:
				if(day==32)
				{ 
					// The last day of December rolls into January 1 of the next year, so
					// 2023-12-31 gives "2024-01-01".
					nextDate = String.valueOf(year + 1) +"-"+ "0"+1+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 11:
				if (day==31)
				{
					// For months 9 to 11 the next month already has two digits, so no zero is
					// added: 2023-11-30 gives "2023-12-01".
					nextDate = String.valueOf(year) +"-"+ (month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 10:
				if(day==32)
				{ 
					nextDate = year +"-"+ (month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 9:
				if (day==31)
				{
					nextDate = year +"-"+ (month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 8:
				if(day==32)
				{ 
					nextDate = year +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 7:
				if(day==32)
				{ 
					nextDate = String.valueOf(year) +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 6:
				if (day==31)
				{
					nextDate = String.valueOf(year) +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 5:
				if(day==32)
				{ 
					nextDate = String.valueOf(year) +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 4:
				if (day==31)
				{
					nextDate = String.valueOf(year) +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 3:
				if(day==32)
				{ 
					nextDate = String.valueOf(year) +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 2:
				// getActualMaximum tells a 28-day February from a 29-day one. The 28th of a 28-day
				// February returns March 1. In a 29-day February, the 28th falls through to
				// "…-02-29", and the 29th makes day 30 and returns March 1.
				if(day==29 && calendar.getActualMaximum(Calendar.DAY_OF_MONTH) == 28)
				{	
					nextDate = String.valueOf(year) +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				if(day==30)
				{
					nextDate = String.valueOf(year) +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				if (day==31)
				{
					nextDate = String.valueOf(year) +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
			case 1:
				if(day==32)
				{ 
					nextDate = String.valueOf(year) +"-"+ "0"+(month+1)+"-"+"0"+1;
					return nextDate;
				}
				break;
		}
		// No month end was reached, so 2024-03-05 gives "2024-03-06", with month and day padded by
		// the "00" pattern.
		nextDate = String.valueOf(year) +"-"+ decimalFormat.format(month) +"-"+  decimalFormat.format(day);
		return nextDate;
	}

	/**
	 * Takes month and day packed as month*100+day, so 25 December is 1225 and matches the first
	 * branch. Values outside every range get the fallback string at the end.
	 */
	public static String getConstellation(int date) {
		if ((date >= 1222 && date <= 1231) || (date >= 101 && date <= 119))
			return "摩羯座";
		else if ((date >= 120 && date <= 218))
			return "水瓶座";
		else if ((date >= 219 && date <= 320))
			return "双鱼座";
		else if ((date >= 321 && date <= 420))
			return "白羊座";
		else if ((date >= 421 && date <= 520))
			return "金牛座";
		else if ((date >= 521 && date <= 621))
			return "双子座";
		else if ((date >= 622 && date <= 722))
			return "巨蟹座";
		else if ((date >= 723 && date <= 822))
			return "狮子座";
		else if ((date >= 823 && date <= 922))
			return "处女座";
		else if ((date >= 923 && date <= 1023))
			return "天秤座";
		else if ((date >= 1024 && date <= 1122))
			return "天蝎座";
		else if ((date >= 1123 && date <= 1221))
			return "射手座";
		return "雅典娜";

	}

	
	public static String formatDateString(String dateStr, String readFormat, String writeFormat) {
		// Null or placeholder input returns an empty string before any parsing happens.
		if(StringUtils2.isNullOrPlaceholder(dateStr)) {
			return "";
		}
		// Text that does not match readFormat parses to -1 and is formatted as that instant, not
		// returned as empty.
		return TimeUtils.formatTime(TimeUtils.parseTime(dateStr, readFormat), writeFormat);
	}
	public static String formatTime(long time, String format) {
		SimpleDateFormat myFormat = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		// DateFormat.format accepts a Number and treats it as milliseconds, so the long is passed
		// in directly.
		String curTime = myFormat.format(time);
		return curTime;
	}

	public static String formatCurrentTime(String format) {
		long time = System.currentTimeMillis();
		return formatTime(time, format);
	}

	public static void loadCarImage(Context context, String carTypeUrl, ImageView imageView) {
		// Does nothing unless the context, the name and the view are all present.
		if(context != null && !StringUtils2.isNullOrPlaceholder(carTypeUrl) && imageView != null) {
			AssetManager asset = context.getAssets();
			InputStream input;
			Bitmap bitmap = null;
			try {
				// The name is used as the exact file name under the car/ asset folder.
				input = asset.open("car/" + carTypeUrl);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(input, null, options);
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If opening or decoding failed, bitmap is still null here and the view is cleared.
			imageView.setImageBitmap(bitmap);
		}
	}
}
