/*
 * Static date and time helpers built on Calendar and SimpleDateFormat. They map a month-day number
 * to a zodiac sign, give the day after a Calendar as text, work out age and day differences, and
 * normalize loosely written date strings. They also load a car logo image from assets into an
 * ImageView. getFormatTiem chains getMillisFromDate into getCalendarFromMillis, and getToDay
 * formats the current time through getCalendarFromMillis.
 */
package com.quadevik.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyTimeUtil {
	private static final String PAGETAG = "MyTimeUtil";

	/**
	 * 描述：通过传递时间生成星座
	 */
	public static String getStart(int date) {
		// The date is month*100+day, e.g. March 21 is 321 and gives 白羊座; a number outside every
		// range, such as 0 or 1300, gets the fallback.
		String Start = "";
		// Capricorn wraps the year end, so it needs two ranges: Dec 22–31 and Jan 1–19.
		if (date >= 1222 && date <= 1231 || date >= 101 && date <= 119) {
			Start = "摩羯座";
		} else if (date >= 120 && date <= 218) {
			Start = "水瓶座";
		} else if (date >= 219 && date <= 320) {
			Start = "双鱼座";
		} else if (date >= 321 && date <= 420) {
			Start = "白羊座";
		} else if (date >= 421 && date <= 520) {
			Start = "金牛座";
		} else if (date >= 521 && date <= 621) {
			Start = "双子座";
		} else if (date >= 622 && date <= 722) {
			Start = "巨蟹座";
		} else if (date >= 723 && date <= 822) {
			Start = "狮子座";
		} else if (date >= 823 && date <= 922) {
			Start = "处女座";
		} else if (date >= 923 && date <= 1023) {
			Start = "天秤座";
		} else if (date >= 1024 && date <= 1122) {
			Start = "天蝎座";
		} else if (date >= 1123 && date <= 1221) {
			Start = "射手座";
		} else {
			Start = "雅典娜"; // 输入的对应月份中找不到对应日期，则默认为雅典娜
		}
		return Start;

	}

	/**
	 * 描述：获取格式化时间
	 */
	public static String getFormatTime(Calendar ca) {
		String parten = "00";
		DecimalFormat decimal = new DecimalFormat(parten);
		String time = ""; // 初始化时间为空，为下一步的显示做准备
		// The result is the day after ca. The day is incremented first, and each month case
		// detects overflow past its length and rolls over to the 1st of the next month. For
		// example, Jan 31 gives day 32 and returns "year-02-01".
		int year = ca.get(ca.YEAR); // 先通过java类中的Calendar类获取当前年份
		int month = ca.get(ca.MONTH) + 1; // 再获取当前的月份，月份默认从0开始，所以要+1，如一月的结果就成了0+1=1
		int day = ca.get(ca.DAY_OF_MONTH) + 1; // 获取当前的天，然后+1

		switch (month) { // 通过奇数偶数月份，来判断对应的日期。
		case 1: // 1月31天
			if (day == 32) { // 当前月份的天数加1合计32，说明下个月份已到
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			break;
		// February rolls over to March 1st after its last day, so 28 February gives "-03-01" only
		// outside a leap year.
		case 2:// 2月28天
			// Feb 28 rolls over only when the actual month length is 28. In a leap year day 29
			// falls through to the default format, "year-02-29", and Feb 29 becomes day 30 and
			// rolls over below.
			if (day == 29 && ca.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			// 闰年2月29天
			if (day == 30) {
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			if (day == 31) { // 润2月无30天
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			break;
		case 3:// 3月31天
			if (day == 32) {
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			break;
		case 4:// 4月30天
			if (day == 31) {
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			break;
		case 5:// 5月31天
			if (day == 32) {
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			break;
		case 6:// 6月30天
			if (day == 31) {
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			break;
		case 7:// 7月31天
			if (day == 32) {
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			break;
		case 8:// 8月31天
			if (day == 32) {
				return year + "-0" + (month + 1) + "-0" + 1;
			}
			break;
		case 9:// 9月30天
			if (day == 31) {
				// From September on, month+1 already has two digits, so no "0" is prefixed; Sep 30
				// gives "year-10-01".
				return year + "-" + (month + 1) + "-0" + 1;
			}
			break;
		case 10:// 10月31天
			if (day == 32) {
				return year + "-" + (month + 1) + "-0" + 1;
			}
			break;
		case 11:// 11月30天
			if (day == 31) {
				return year + "-" + (month + 1) + "-0" + 1;
			}
			break;

		case 12: // 12月份的下一个月为来年1月
			// 当前月份的天数加1合计32，说明下个月份已到。
			if (day == 32) { // 12月为最后一个月，则进1月，且为下一年
				// Dec 31 advances the year, e.g. 2023-12-31 gives "2024-01-01".
				return (year + 1) + "-0" + 1 + "-0" + 1;
			}
			break;
		}
		// Without overflow, month and day are zero-padded by the "00" pattern, e.g. 2024, 3, 5
		// gives "2024-03-05".
		time = year + "-" + decimal.format(month) + "-"
				+ decimal.format(day);

		return time;
	}


	/**
	 * 描述：将出生日期时间转换成年龄
	 * @param cal 出生年月日  yyyy-mm-dd HH:mm:ss 转化成毫米
	 * @return 
	 */
	public static int getAge(String cal ,String formatStr) {
		long beginTime = getMillisFromDate(cal,formatStr);
		// Elapsed milliseconds are divided by 86,400,000 per day and then by 365 with integer
		// division, so leap days are ignored and partial years are truncated.
		int tempAge = (int) ((System.currentTimeMillis() - beginTime) / (1000*60*60*24) / 365);
		return tempAge;
	}
	
	/**
	 * 描述：将日期（yyyy-MM-dd HH:mm:ss）转化成毫秒
	 */
	public static long getMillisFromDate(String cal ,String formatStr){
		// Stays -1 when the text does not match formatStr and parse throws ParseException.
		long millionSeconds = -1;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
			millionSeconds = sdf.parse(cal).getTime();//毫秒
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millionSeconds;
	}
	
	
	/**
	 * 描述： 自定义格式转化
	 */
	public static String getFormatTiem(String tiem,String fromStr,String toStr) {
		// Empty or null-like input returns "" before any parsing is tried.
		if (MyString.isEmptyServerData(tiem)) {
			return "";
		}
		long haoMiao = getMillisFromDate(tiem,fromStr);
		return getCalendarFromMillis(haoMiao,toStr);
	}

	/**
	 * 描述：获得从现在起到 XXX 年 X月 X日 的 天数 毫秒事件戳
	 * @return
	 */
	public static int getDaysFromMillis(long Millis) {
		long now = System.currentTimeMillis() ;
		long everyDay = 86400000; //24*60*60*1000
		int NianJianDays;
		long chaZhi = Millis-now;
		// A gap from zero up to just under one day counts as 1. Otherwise division truncates
		// toward zero: 50 hours gives 2, and minus 36 hours gives -1.
		if (chaZhi < everyDay && chaZhi >= 0) {
			LogUtils.logDebug(PAGETAG, "chaZhi < everyDay && chaZhi >= 0 ;");
			NianJianDays = 1;
		} else {
			NianJianDays = (int) (chaZhi / everyDay);
			LogUtils.logDebug(PAGETAG, "NianJianDays = "+NianJianDays+";");
		}//获取相差天数
		return NianJianDays;
	}
	
	/**
	 * 描述： 通过毫秒数转化成时间
	 */
	public static String getCalendarFromMillis(long millis,String formatStr){
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr);  
        Calendar calendar = Calendar.getInstance();  
        calendar.setTimeInMillis(millis); 
        // The text comes from formatting the millisecond value itself with formatStr, in the
        // default time zone and locale.
        String riQi = formatter.format(millis);  
        return riQi;
	}
	
	/**
	 * 描述：获取系统当天日期
	 * @return
	 */
	public static String getToDay(String formatStr){
		return getCalendarFromMillis(System.currentTimeMillis(),formatStr);
	}
	
	public static void readCarLogo(Context context,String carLogoName,ImageView imageview) {
		// Nothing happens unless context, name and view are all present.
		if(context!=null && !MyString.isEmptyServerData(carLogoName) && imageview!=null){
			Bitmap reBitmap= null;
			// If the asset car/<name> can't be opened or decoded, reBitmap stays null and the view
			// is given null, which clears its image.
			try{
				InputStream is = context.getAssets().open("car/"+carLogoName);
				BitmapFactory.Options options=new BitmapFactory.Options();
			    options.inJustDecodeBounds = false;//解码完整图片，而不只是尺寸
			    reBitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
			}catch(Exception e){
				e.printStackTrace(); 
			}

			imageview.setImageBitmap(reBitmap);
		}
		
	}
	
	
	/**
	 * 描述功能：解析各种格式的时间
	 */
	public static String getRiQiformat(String time){
		
		String tempTime = "";
		// Splits on '-' or a single space, e.g. "24-3-5 9:30:00" gives ["24","3","5","9:30:00"].
		// The input needs at least three parts, because indexes 1 and 2 are read unconditionally.
		String[] myStr = time.split("(-)|( )");
		LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():tempTime"+tempTime+";");
		LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():myStr.length"+myStr.length+";");
		if(myStr[0].length() == 2){
			LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():myStr[0].length() == 2:myStr[0] = "+myStr[0]+";");
			// A two-digit year gets the prefix "20", e.g. "24" becomes "2024"; single-digit month
			// and day get a leading "0".
			myStr[0] = 20+myStr[0];
		}
		
		if(myStr[1].length() == 1){
			LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():myStr[1].length() == 1:myStr[1] = "+myStr[1]+";");
			myStr[1] = 0+myStr[1];
		}
		if(myStr[2].length() == 1){
			LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():myStr[2].length() == 1:myStr[2] = "+myStr[2]+";");
			myStr[2] = 0+myStr[2];
		}
		
		// 只有日期时没有时间部分
		if(myStr.length > 3){
			if(myStr[3].length() == 2){
				LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():myStr[3].length() == 2:myStr[3] = "+myStr[3]+";");
				myStr[3] = myStr[3]+":00:00";
			}
			if(myStr[3].length() == 5){
				LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():myStr[3].length() == 5:myStr[3] = "+myStr[3]+";");
				myStr[3] = myStr[3]+":00";
			}
			if(myStr[3].length() == 7){
				LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():myStr[3].length() == 7:myStr[3] = "+myStr[3]+";");
				myStr[3] = "0"+myStr[3];
			}
			if(myStr[3].length() > 8){
				LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():myStr[3].length() >8 2:myStr[3] = "+myStr[3]+";");
				myStr[3] = myStr[3].substring(0,8); 
				LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():sssssmyStr[3].length() >8 2:myStr[3] = "+myStr[3]+";");
			}
		}
		
		
		// Only three or four parts produce output; any other count, such as a date with two
		// spaces, returns "".
		switch(myStr.length){
		case 3:
			tempTime = myStr[0]+"-"+myStr[1]+"-"+myStr[2];
			break;
		case 4:
			tempTime = myStr[0]+"-"+myStr[1]+"-"+myStr[2]+" "+myStr[3];
			break;
		}
		
		LogUtils.logDebug(PAGETAG, "查询结果解析getRiQiformat():myStr = "+tempTime+";");
		
		return tempTime;
	}
	
	
	
	/**
	 * 描述：获得从 beginTime 到 endTime 的相差天数
	 * 
	 * @return
	 */
	public static int getDaysFromMillis(long beginTime, long endTime) {
		// Same rule as the one-argument version, but measured from beginTime to endTime instead of
		// from now.
		long everyDay = 86400000; // 24*60*60*1000
		int time;
		long chaZhi = endTime - beginTime;
		if (chaZhi < everyDay && chaZhi >= 0) {
			LogUtils.logDebug(PAGETAG, "chaZhi < everyDay && chaZhi >= 0 ;");
			time = 1;
		} else {
			time = (int) (chaZhi / everyDay);
			LogUtils.logDebug(PAGETAG, "XiangChaDays = " + time + ";");
		}// 获取相差天数
		return time;
	}
	
}
