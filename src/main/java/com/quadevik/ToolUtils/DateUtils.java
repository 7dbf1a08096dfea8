/*
 * Converts date-times between the compact yyyyMMddHHmmss and dashed yyyy-MM-dd HH:mm:ss text
 * forms, and renders them as short Chinese display strings. These include 今天/明天 prefixes,
 * durations in 天/小时/分/秒, weekday names and hourly delivery slots. The format accessors build a new
 * SimpleDateFormat on every call, and the text helpers parse with one pattern and format with
 * another. Parse failures are caught rather than thrown, and most helpers then return an empty
 * string, -1 or false. Relative results read the device clock at call time, so the same input can
 * give different text later.
 */
package com.quadevik.ToolUtils;

import com.quadevik.common.log.LogUtils;
import com.quadevik.dto.newactivity.javabean.ShopActivityModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 类描述：日期相关工具方法类
 */
public class DateUtils {
	/**
	 * Produces the same 14-digit pattern that compactDateTimeFormat parses, so the result can be
	 * fed back into the helpers below.
	 */
	public static final String nowTimestamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
	
	/**
	 * Calendar handles month and year rollover, and the current time of day is kept.
	 */
	public static final Date tomorrowDate() {
		Calendar ca = Calendar.getInstance();// 得到当前Calendar日历实例  
		ca.setTime(new Date());// 设置时间为当前时间  
		ca.add(Calendar.DAY_OF_MONTH, 1);// 1代表明天，2代表两天，负数为减天数  
		return ca.getTime();
	}
	
	/**
	 * Each accessor returns a fresh instance, so no formatter object is shared between callers or
	 * threads.
	 */
	public static final DateFormat compactDateTimeFormat() {
		return new SimpleDateFormat("yyyyMMddHHmmss");
	}
	
	public static final DateFormat minuteFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}
	
	public static final DateFormat hourMinuteFormat() {
		return new SimpleDateFormat("HH:mm");
	}
	
	public static final DateFormat monthDayFormat() {
		// Month and day stay zero-padded, e.g. 08月09日; trimZeroMonthDay removes those zeros.
		return new SimpleDateFormat("MM月dd日");
	}
	
	public static final DateFormat dateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
	
	public static final DateFormat dateTimeFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 格式化时间
	 * @param start
	 * @param end
	 * @return
	 */
	public static String formatTimeRange(String start, String end) {
		// Both arguments must be yyyyMMddHHmmss, and the result stays "" if either fails to parse.
		String text = "";
		SimpleDateFormat    origin    =    new    SimpleDateFormat("yyyyMMddHHmmss");  
        SimpleDateFormat    temp1    =    new    SimpleDateFormat("yyyyMMdd");  
        SimpleDateFormat    temp2    =    new    SimpleDateFormat("HH:mm");  
        SimpleDateFormat    temp3    =    new    SimpleDateFormat("MM月dd日");  
        try {
        	Date startDate = origin.parse(start);
        	Date endDate = origin.parse(end);
        	
        	// 今日和明日的日期定义
        	Date today = new Date();
        	Calendar ca = Calendar.getInstance();// 得到当前Calendar日历实例  
    		ca.setTime(today);// 设置时间为当前时间  
    		ca.add(Calendar.DAY_OF_MONTH, 1);// 1代表明天，2代表两天，负数为减天数  
    		Date tomorrow = ca.getTime(); 
    		String prefix = "";
    		// Days are compared through the yyyyMMdd text only, so the time of day never affects
    		// the choice of prefix.
    		if (temp1.format(startDate).equals(temp1.format(today))) {
    			prefix = "今天";
    		} else if (temp1.format(startDate).equals(temp1.format(tomorrow))) {
    			prefix = "明天";
    		} else {  
    			// Any other day shows as a padded month-day, e.g. "08月09日 14:00~16:00".
    			prefix = temp3.format(startDate);
    		}
    		String startHour = temp2.format(startDate);
    		String endHour = temp2.format(endDate);
    		// Only the hour and minute of end are shown, so an end on a later day still looks like
    		// the same day.
    		text = prefix + " " + startHour + "~" + endHour;
        } catch (ParseException e) {
        }
        return text;
	}
	
	/**
	 * 格式化时间
	 * @param date
	 * @return
	 */
	public static String formatRelativeDateTime(String date) {
		// Follows the same prefix rules as formatTimeRange but takes one dashed timestamp, e.g. a
		// time tomorrow at 09:30 gives "明天 09:30".
		String text = "";
		if (StringUtils2.isEmpty(date)) {
			return "";
		}
		SimpleDateFormat origin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat temp1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat temp2 = new SimpleDateFormat("HH:mm");
		SimpleDateFormat temp3 = new SimpleDateFormat("MM月dd日");
		try {
			Date endOfSaleDate = origin.parse(date);
			// 今日和明日的日期定义
			Date today = new Date();
			Calendar ca = Calendar.getInstance();// 得到当前Calendar日历实例
			ca.setTime(today);// 设置时间为当前时间
			ca.add(Calendar.DAY_OF_MONTH, 1);// 1代表明天，2代表两天，负数为减天数
			Date tomorrow = ca.getTime();
			String prefix = "";
			if (temp1.format(endOfSaleDate).equals(temp1.format(today))) {
				prefix = "今天";
			} else if (temp1.format(endOfSaleDate).equals(temp1.format(tomorrow))) {
				prefix = "明天";
			} else {
				prefix = temp3.format(endOfSaleDate);
			}
			String hour = temp2.format(endOfSaleDate);
			text = prefix + " " + hour;
		} catch (ParseException e) {
		}
		return text;
	}

	/**
	 * Converts compact text to "yyyy-MM-dd HH:mm" and drops the seconds; empty or unparseable
	 * input gives "".
	 */
	public final static String toMinuteText(String textDt) {
		String result;
		if (StringUtils2.isEmpty(textDt))
			result = "";
		else
			try {
				result = minuteFormat().format(compactDateTimeFormat().parse(textDt));
			} catch (ParseException e) {
				result = "";
				e.printStackTrace();
			}
		return result;
	}
	
	/**
	 * Expects the full dashed form with seconds, so a date-only string fails to parse and gives
	 * "".
	 */
	public final static String toDateOnly(String textDt) {
		String result;
		if (StringUtils2.isEmpty(textDt))
			result = "";
		else
			try {
				result = dateFormat().format(dateTimeFormat().parse(textDt));
			} catch (ParseException e) {
				result = "";
				e.printStackTrace();
			}
		return result;
	}
	
	/**
	 * Keeps only the hour and minute of a compact timestamp.
	 */
	public final static String toHourMinute(String textDt) {
		String result;
		if (StringUtils2.isEmpty(textDt))
			result = "";
		else
			try {
				result = hourMinuteFormat().format(compactDateTimeFormat().parse(textDt));
			} catch (ParseException e) {
				result = "";
				e.printStackTrace();
			}
		return result;
	}
	
	/**
	 * 去掉月和日前缀的零
	 * @param date 如：07月10日
	 * @return 去掉前面的0 例如：07月10日->7月10日
	 *
	 */
	public static String trimZeroMonthDay(String date) {
		// date must not be null. The length check keeps a lone "0" unchanged.
		if (date.startsWith("0") && date.length() > 1) {
			date = date.substring(1);
		}
        int index = date.indexOf("月");
        // The offset overload looks at the character right after the first 月, so "07月09日" becomes
        // "7月09日" and then "7月9日".
        if (index != -1 &&  date.startsWith("0", index + 1))
        {
            date = date.substring(0, index + 1) + date.substring(index + 2);
        }
        return date;
	}
	
	/**
	 * 根据开始和结束时间计算时长 精确到分 例如30分/2小时/1天1小时
	 * @param start yyyyMMddHHmmss
	 * @param end yyyyMMddHHmmss
	 * @return xx天xx小时xx分，不足1分钟时为xx秒
	 */
	public static String durationText(String start, String end)
    {
		// Both arguments are compact timestamps, and the result stays "" if either fails to parse.
		StringBuffer duration = new StringBuffer("");
		try {
			long startLong = compactDateTimeFormat().parse(start).getTime();
			long endLong = compactDateTimeFormat().parse(end).getTime();
			//先计算两个时间的毫秒数
			long diffMillis = endLong - startLong;
			
			long days;
			long hours;
			long minutes;
			long diffSecond = 0;//总秒数
			// Integer division truncates, so each unit counts only whole periods and the remainder
			// carries down to the next unit.
			days = diffMillis / (1000 * 60 * 60 * 24);

			if (diffMillis >= (1000 * 60 * 60 * 24)) {
				diffMillis = diffMillis - days * (1000 * 60 * 60 * 24);
			}
			// Example: 26.5 hours gives days 1, a remainder of 2.5 hours, hours 2 and minutes 30,
			// i.e. "1天2小时30分".
			hours = diffMillis / (1000 * 60 * 60);

			if (diffMillis >= (1000 * 60 * 60)) {
				diffMillis = diffMillis - hours * (1000 * 60 * 60);
			}
			minutes = diffMillis / (1000 * 60);

			// This is the total number of seconds, not a remainder, and it is only shown when
			// every larger unit is zero, i.e. under one minute, e.g. "45秒".
			diffSecond = (endLong - startLong)/1000; //不足1分钟时需要显示秒
			
			if (days > 0) {
				duration.append(days + "天");
			}
			// Hours are written even when zero once a day count is shown, e.g. "1天0小时5分".
			if (hours > 0 || days > 0) {
				duration.append(hours + "小时");
			}
			if (minutes > 0) {
				duration.append(minutes + "分");
			}
			// A zero or negative difference leaves every count non-positive, so nothing is
			// appended and the result is "".
			if (diffSecond > 0 && days == 0 && hours == 0 && minutes == 0) {
				duration.append(diffSecond + "秒");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return duration.toString();
    }
	
	/**
	 * 计算与当前时间间隔的天数(不精确到秒)
	 * @param dateTime 时间字符串yyyyMMddHHmmss
	 * @return
	 */
	public static long daysSince(String dateTime) {
		// The result is -1 for empty or unparseable input.
		long days = -1;
		try {
			if (!StringUtils2.isEmpty(dateTime)) {
				long dateLong = compactDateTimeFormat().parse(dateTime).getTime();
				long now = new Date().getTime();
				// Counts whole 24-hour periods truncated toward zero, so 47 hours ago gives 1 and
				// future times give zero or negative values.
				days = (now - dateLong) / (1000 * 60 * 60 * 24);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return days;
	}
	
	/**
	 * @return 去掉日期前缀为零的今日短日期 eg: 8月19日
	 */
	public static String todayMonthDay() {
		// Example: 08月19日 becomes 8月19日.
		DateFormat temp = monthDayFormat();
		String dt = temp.format(new Date());
		return trimZeroMonthDay(dt);
	}

	/**
	 * @return 当前日期
	 */
	public static String nowDateTime() {
		DateFormat temp = dateTimeFormat();
		return temp.format(new Date());
	}

	/**
	 * 根据字段获取送达时间段
	 * 
	 * @param flag
	 *            0:今天 其它:时间段
	 * @return 符合规则的送达时间段显示
	 */
	public static String deliveryTimeSlot(int flag) {
		// The hour comes from the device clock in the 0..23 range.
		String text = "";
		String hourstr = new SimpleDateFormat("HH").format(new java.util.Date());
		int hour = Integer.parseInt(hourstr);
		// Before 23:00 the next one-hour slot still lies within today.
		if (hour < 23) {
			if (flag == 0) {
				// 今日
				text = "今天 ";
			} else {
				// Start hours 1..9 need a leading zero, and the end hour needs one only below 10,
				// so hour 7 gives "08:00~09:00" and hour 8 gives "09:00~10:00".
				if (hour < 9) {
					// 早晨9点以前
					text = "0" + (hour + 1) + ":00" + "~" + (hour + 2 < 10 ? "0" : "") + (hour + 2)
							+ ":00";
				} else {
					// 9点及以后
					text = (hour + 1) + ":00" + "~" + (hour + 2) + ":00";
				}
			}
		} else {
			// At 23:xx, flag 0 gives "明天" without the trailing space that "今天 " has, and any other
			// flag gives the first slot after midnight.
			if (flag == 0) {
				text = "明天";
			} else {
				text = "00:00~01:00";
			}
		}

		return text;
	}

	/**
	 * 下一时间点
	 * 
	 * @return
	 */
	public static String nextSlotCode() {
		// Builds the compact timestamp of the next whole hour; hour 7 gives today's date followed
		// by 080000.
		String returnStr = "";
		String hourstr = new SimpleDateFormat("HH").format(new java.util.Date());
		int hour = Integer.parseInt(hourstr);
		if (hour < 23) {
			if (hour < 9) {
				// 拼成当前日期+几点+0000格式
				returnStr = new SimpleDateFormat("yyyyMMdd")
						.format(new java.util.Date()) + "0" + (hour + 1)
						+ "0000";
			} else {
				// For hours 9..22 the next hour already has two digits, e.g. hour 14 gives today's
				// date followed by 150000.
				returnStr = new SimpleDateFormat("yyyyMMdd")
						.format(new java.util.Date()) + (hour + 1) + "0000";
			}
		} else {
			// At 23:xx the next whole hour is midnight, so the date part switches to tomorrow.
			returnStr = new SimpleDateFormat("yyyyMMdd").format(tomorrowDate())
					+ "000000";
		}

		return returnStr;
	}

	/**
	 * yyyy-MM-dd HH:mm:ss 格式的结束时间与手机本地当前时间之间的剩余时间
	 * @param earlier
	 * @return
	 */
	public static String remainingTimeText(String earlier) {
		// Returns "" for empty or unparseable input.
		StringBuffer duration = new StringBuffer("");
		if (!StringUtils2.isEmpty(earlier)){
			SimpleDateFormat origin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// 结束时间
				Date earlierDate = origin.parse(earlier);
				// 现在时间
				Date nowDate = new Date();
				// Positive while the end time is still ahead of the device clock.
				long totalMillis = earlierDate.getTime() - nowDate.getTime();
				long diffMillis = totalMillis;
				long days;
				long hours;
				long minutes;
				long diffSecond = 0;// 剩余秒数
				days = diffMillis / (1000 * 60 * 60 * 24);
				
				if (diffMillis >= (1000 * 60 * 60 * 24)) {
					diffMillis = diffMillis - days * (1000 * 60 * 60 * 24);
				}
				hours = diffMillis / (1000 * 60 * 60);
				
				if (diffMillis >= (1000 * 60 * 60)) {
					diffMillis = diffMillis - hours * (1000 * 60 * 60);
				}
				minutes = diffMillis / (1000 * 60);
				
				if (diffMillis >= (1000 * 60)) {
					diffMillis = diffMillis - minutes * (1000 * 60);
				}
				// Unlike durationText, seconds here are the remainder after whole minutes.
				diffSecond = diffMillis / 1000;
				
				// A past end gives the "-1" marker, and an end exactly equal to now gives "".
				if (totalMillis < 0) {
					// 此处表示如果时间已经到期返回 "-1 仅用于字符串判定"
					duration.append("-1");
				}
				
				// Shown only when fewer than 14 whole days remain, and all four units are always
				// written, e.g. "1天3小时4分5秒" or "0天0小时2分9秒"; longer spans give "".
				if (totalMillis > 0 && days <= 13) {
					duration.append(days + "天");
					duration.append(hours + "小时");
					duration.append(minutes + "分");
					duration.append(diffSecond + "秒");
				}
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
        return duration.toString();
    }
	
	/**
	 * 统计结束时间已过且在13天以内的活动数量
	 *
	 * @param mActivities
	 * 				活动列表
	 *              @return int 活动结束的数量
	 *
	 */
	public static int countRecentlyEnded(ArrayList<ShopActivityModel> mActivities) {
		// The list must be non-null, and each element's end time is checked with isRecentlyEnded.
		int recentlyEndedCount = 0;
		for (ShopActivityModel activity : mActivities) {
			boolean isRecentlyEnded = isRecentlyEnded(activity.getEndTime());
			if (isRecentlyEnded) {
				recentlyEndedCount += 1;
			}
		}
		return recentlyEndedCount;
	}
	/**
	 * 判断时间是否已过且在13天以内
	 *
	 * @param dateTime yyyy-MM-dd HH:mm:ss
	 *
	 * @return boolean 是否结束
	 *
	 */
	public static boolean isRecentlyEnded(String dateTime) {
		// True only when the time is strictly in the past and fewer than 14 whole days have
		// passed; 13 days 23 hours still counts because days truncates. Empty, unparseable and
		// future times give false.
		boolean isEnd = false;
		if (!StringUtils2.isEmpty(dateTime)){
			SimpleDateFormat origin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// 结束时间
				Date earlierDate = origin.parse(dateTime);
				// 现在时间
				Date nowDate = new Date();
				long diffMillis = nowDate.getTime() - earlierDate.getTime();
				long days;
				days = diffMillis / (1000 * 60 * 60 * 24);

				if (diffMillis > 0) {
					if (days <= 13) {
						isEnd = true;
					}
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return isEnd;
	}
	
	
	/**
	 * 获取现在星期
	 * @return
	 */
	public static String currentWeekday() {
        Calendar ca = Calendar.getInstance();
        // The time zone is fixed before reading the field, so the weekday follows GMT+8 rather
        // than the device zone.
        ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String weekOfDate = String.valueOf(ca.get(Calendar.DAY_OF_WEEK));
        // Calendar numbers Sunday as 1, so Sunday renders as "星期天".
        if ("1".equals(weekOfDate)) {
			weekOfDate = "天";
		} else if ("2".equals(weekOfDate)) {
			weekOfDate = "一";
		} else if ("3".equals(weekOfDate)) {
			weekOfDate = "二";
		} else if ("4".equals(weekOfDate)) {
			weekOfDate = "三";
		} else if ("5".equals(weekOfDate)) {
			weekOfDate = "四";
		} else if ("6".equals(weekOfDate)) {
			weekOfDate = "五";
		} else if ("7".equals(weekOfDate)) {
			weekOfDate = "六";
		}
        return "星期"+weekOfDate;
	}
	
	public static String todayCompact() {
		// Gives today's date in the same yyyyMMdd form used as the date part by nextSlotCode.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");// 设置日期格式
		return df.format(new Date());// new Date()为获取当前系统时间
	}
	
	/**
	 * 获取某月的天数
	 * @param year
	 * @param month
	 * @return
	 */
	public static int daysInMonth(String year,String month) {
		// month is 1-based text; non-numeric text throws NumberFormatException.
		Calendar calendar=Calendar.getInstance();
		// The day is pinned to 1 first so the date is valid in every month, for example when today
		// is the 31st and February is requested.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, Integer.parseInt(year));
		// Subtracting 1 is needed because Calendar months are 0-based.
		calendar.set(Calendar.MONTH, Integer.parseInt(month)-1);
		int maxDate=calendar.getActualMaximum(Calendar.DATE);
		return maxDate;
	}
	
	/**
	 * 去小数点
	 * @param strNum
	 * @return
	 */
	public static String stripDecimalSuffix(String strNum) {
		// Null becomes "". Everything from the last dot onward is cut without rounding, so "12.50"
		// gives "12" and "1.2.3" gives "1.2".
		if (strNum == null)
			strNum = "";
		if (strNum.lastIndexOf(".") != -1) {
			strNum = strNum.substring(0, strNum.lastIndexOf("."));
		}
		return strNum;
	}
	
	/**
	 * Returns null for empty input or input shorter than 10 characters; only the leading
	 * yyyy-MM-dd part is used.
	 */
	public static String formatReleaseDate(String date) {
		// 如果是今天 显示日(如18) 如果是一周内 显示 日,星期 如果是其它显示2015/10/04
		if (StringUtils2.isEmpty(date))
			return null;
		if (date.length() < 10)
			return null;
		date = date.substring(0, 10);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date day = null;
		try {
			day = sdf.parse(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		String today = sdf.format(new Date());
		LogUtils.logInfo("dateUtils","--todayStr-" + today + "------releaseDay-" + date);
		if (today.equals(date)) {
			// For today, only the day-of-month digits are returned, passed through
			// StringUtils2.stripLeadingZeros.
			return StringUtils2.stripLeadingZeros(today.substring(8, 10));
		} else {
			Date nowDate = new Date();
			long sub = nowDate.getTime() - day.getTime(); // 得到两者的毫秒数
			// The release day is parsed as midnight and whole days are truncated, so days under 7
			// covers roughly the previous week. Future dates also land here because days is then
			// zero or negative.
			long days = sub/(1000*60*60*24);
			LogUtils.logInfo("dateUtils","--days-" + days + "--" + (days < 7));
			if (days < 7) {
				// EEEE gives the full weekday name in the default locale, so the text depends on
				// the device language.
				SimpleDateFormat sdf1 = new SimpleDateFormat("EEEE");
				date = StringUtils2.stripLeadingZeros(date.substring(8, 10)) + ","
						+ sdf1.format(day);
			}
			// Only older dates still contain dashes at this point, so only they become the slash
			// form.
			return date.replaceAll("-", "/");
		}

	}

	/**
	 * Returns "" only when both ends are empty; a single empty end formats as "", leaving a
	 * dangling dash.
	 */
	public static String formatDateRange(String start, String end) {

		if (StringUtils2.isEmpty(start) && StringUtils2.isEmpty(end))
			return "";

		return formatDotDate(start) + "-" + formatDotDate(end);
	}

	/**
	 * 日期格式化为 2015.10.10 样式
	 * @param dateline eg:2015-12-12 10:10:10
	 * @return
	 */
	public static String formatDotDate(String dateline) {
		// Needs the full dashed timestamp with seconds; the time part is dropped, and date-only
		// input fails to parse and gives "".
		String text = "";
		if (!StringUtils2.isEmpty(dateline)) {
			DateFormat df0 = dateTimeFormat();
			DateFormat df1 = dateFormat();
			try {
				Date date = df0.parse(dateline);
				text = df1.format(date);
				// 将-切换为 .
				text = text.replaceAll("-", ".");
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		return text;
	}
	
	
}
