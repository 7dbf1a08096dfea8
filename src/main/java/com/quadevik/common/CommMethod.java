/*
 * Static helpers for date arithmetic and formatting on zero-padded yyyy-MM-dd strings and Calendar
 * values, plus loading a bitmap from assets into an ImageView. The string helpers either split on
 * hyphens or read fixed character positions, so they depend on that exact layout. Millisecond
 * conversions are chained: getFormatTiem parses with getMillisFromDate and formats with
 * getCalendarFromMillis, and getAge also builds on getMillisFromDate. Every method is static and
 * no fields are kept, so calls do not affect one another.
 */
package com.quadevik.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.utils.MyTimeUtils.MyTimeRunNian;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CommMethod {
	
	//快速算出下次保养时间
	public static String getJianGe(int num,String before){
		// Only the first 10 characters are used, so any time part is dropped, and shorter input
		// throws. The day field is carried over, limited to the length of the resulting month.
		before= before.substring(0, 10);
        // Adds num months (3, 6 or 12) to the date; any other num keeps year and month unchanged
        // but still applies the day limit below. Example: "2023-11-30" with 3 gives month
        // 11+3-12=2 in 2024, February 2024 has 29 days, so the result is "2024-02-29";
        // "2024-02-29" with 12 gives "2025-02-28".
        String []a = before.split("-");
        int year =  Integer.valueOf(a[0]);
        int month = Integer.valueOf(a[1]);
        switch(num){
        case 3:
        	// Months 10 to 12 wrap into 1 to 3 of the next year, which are always one digit, so
        	// the zero is prepended unconditionally.
        	if(month>9){
        		++year;
        		month = month+num-12;
        		a[0]=String.valueOf(year);
        		a[1]=String.valueOf("0"+month);
        	}else{
        		month = month+num;
        		a[1]=String.valueOf(month<10?("0"+month):month);
        	}
        	break;
        case 6:
        	// Months 7 to 12 wrap into 1 to 6 of the next year, again always one digit.
        	if(month>6){
        		++year;
        		month = month+num-12;
        		a[0]=String.valueOf(year);
        		a[1]=String.valueOf("0"+month);
        	}else{
        		month = month+num;
        		a[1]=String.valueOf(month<10?("0"+month):month);
        	}
        	break;
        // A full year keeps the month, so only the day limit can change the day, as for 29
        // February moving into a non-leap year.
        case 12:
        	year++;
        	a[0] = String.valueOf(year);
        }
        // The calendar is cleared and set to day 1 of the target month so getActualMaximum
        // reflects that month and year rather than leftover fields from the current time; Calendar
        // months are zero-based, hence month - 1.
        Calendar target = Calendar.getInstance();
        target.clear();
        target.set(year, month - 1, 1);
        int maxDay = target.getActualMaximum(Calendar.DAY_OF_MONTH);
        if(Integer.valueOf(a[2])>maxDay){
        	a[2]=String.valueOf(maxDay);
        }
        return a[0]+"-"+a[1]+"-"+a[2];
	}
	
	
	/***************************************************************
     * 功能描述    : 使用多种锚点计算方式,计算下次年检日期.
     * 方法名称	：public static String myGetXiaCiNianJianDate(String shangCiNianJianDate,String buyCarDate)
	***************************************************************/
    public static String myGetXiaCiNianJianDate(String shangCiNianJianDate,String buyCarDate) {
    	// Both dates are read by fixed positions (year 0-4, month 5-7, day 8-10), so they must be
    	// zero-padded yyyy-MM-dd; any time part after them is ignored.
    	String xiuGaiNian=shangCiNianJianDate.substring(0, 4);
    	String xiuGaiYue=shangCiNianJianDate.substring(5, 7);
    	String xiuGaiTian=shangCiNianJianDate.substring(8, 10);
    	
    	int mIntXiuGaiNian=Integer.valueOf(xiuGaiNian);
    	int mIntXiuGaiYue=Integer.valueOf(xiuGaiYue);
    	int mIntXiuGaiTian=Integer.valueOf(xiuGaiTian);
    	
    	int xiaCiNian=0;
    	int xiaCiYue=0;
    	int xiaCiTian=0;
    	//不计算车龄,年检间隔为2年,起始锚点为上一次年检日期
    	if(MyString.isEmptyServerData(buyCarDate)){
    		xiaCiNian=mIntXiuGaiNian+2;
			xiaCiYue=mIntXiuGaiYue;
			xiaCiTian=mIntXiuGaiTian;
		}else{
			String buyCarNian=buyCarDate.substring(0, 4);
			String buyCarYue=buyCarDate.substring(5, 7);
			String buyCarTian=buyCarDate.substring(8, 10);
			int mIntCarNian=Integer.valueOf(buyCarNian);
			int mIntCarYue=Integer.valueOf(buyCarYue);
			int mIntCarTian=Integer.valueOf(buyCarTian);
			
			// The vehicle age is kept as separate year, month and day differences, not normalised;
			// month and day are compared only when the year difference is exactly 6 or 15, to tell
			// whether that anniversary has been reached. Example: last inspection 2020-03-10 and
			// purchase 2014-05-01 give 6, -2, 9, so the two-year interval still applies and the
			// result is 2022-03-10.
			int jiangeNian=mIntXiuGaiNian-mIntCarNian;
			int jiangeYue=mIntXiuGaiYue-mIntCarYue;
			int jiangeTian=mIntXiuGaiTian-mIntCarTian;
			//前6年,每2年一检.车龄<6
			if(jiangeNian<6){
				xiaCiNian=mIntXiuGaiNian+2;
				xiaCiYue=mIntXiuGaiYue;
				xiaCiTian=mIntXiuGaiTian;
			}else if(jiangeNian==6&&jiangeYue<0){
				xiaCiNian=mIntXiuGaiNian+2;
				xiaCiYue=mIntXiuGaiYue;
				xiaCiTian=mIntXiuGaiTian;
			}else if(jiangeNian==6&&jiangeYue==0&&jiangeTian<0){
				xiaCiNian=mIntXiuGaiNian+2;
				xiaCiYue=mIntXiuGaiYue;
				xiaCiTian=mIntXiuGaiTian;
			}else if(jiangeNian==6&&(jiangeYue>0||jiangeTian>=0)){
//				重新开始1年一次
				xiaCiNian=mIntXiuGaiNian+1;
				xiaCiYue=mIntXiuGaiYue;
				xiaCiTian=mIntXiuGaiTian;
			}else if(jiangeNian>6&&jiangeNian<15){
				xiaCiNian=mIntXiuGaiNian+1;
				xiaCiYue=mIntXiuGaiYue;
				xiaCiTian=mIntXiuGaiTian;
			}else if(jiangeNian==15&&jiangeYue<0){
				xiaCiNian=mIntXiuGaiNian+1;
				xiaCiYue=mIntXiuGaiYue;
				xiaCiTian=mIntXiuGaiTian;
			}else if(jiangeNian==15&&jiangeYue==0&&jiangeTian<0){
				xiaCiNian=mIntXiuGaiNian+1;
				xiaCiYue=mIntXiuGaiYue;
				xiaCiTian=mIntXiuGaiTian;
			}else{	//包含 大于等于15年以上
				// Covers fifteen years once the anniversary month and day are reached, and
				// anything older: six months are added and wrapped into the next year past 12.
				// Example: 2021-08-10 gives month 14, so 2022-02-10. The day is carried over as it
				// is.
				int yue=mIntXiuGaiYue+6;
//				重新开始半年一次
				if(yue<=12){
					xiaCiNian=mIntXiuGaiNian;
					xiaCiYue=yue;
					xiaCiTian=mIntXiuGaiTian;
				}else{
					xiaCiNian=mIntXiuGaiNian+1;
					xiaCiYue=yue-12;
					xiaCiTian=mIntXiuGaiTian;
				}
			}
		}
    	
		// Month and day are zero-padded to two digits; the year is written as the plain integer.
		String nian=String.valueOf(xiaCiNian);
		String yue=String.valueOf(xiaCiYue<10?("0"+xiaCiYue):xiaCiYue);
		String tian=String.valueOf(xiaCiTian<10?("0"+xiaCiTian):xiaCiTian);
		String xiaCiDate=nian+"-"+yue+"-"+tian;
		
		return xiaCiDate;
	}
	
	/**
	 * 通过月和日生成星座的方法
	 * @param last4 月和日拼成的数字(MMdd)
	 * @return 星座名称
	 */
	public static String getStart(int last4) {
		// last4 is month*100+day, so 5 March is 305 and falls in 219..320. The first sign spans
		// the year end and needs two ranges; any value outside every range, such as 0 or 1301,
		// gets the final fallback string.
		if((last4>=1222&&last4<=1231)||(last4>=101&&last4<=119)){
			return "摩羯座";
		}else if(last4>=120&&last4<=218){
			return "水瓶座";
		}else if(last4>=219&&last4<=320){
			return "双鱼座";
		}else if(last4>=321&&last4<=420){
			return "白羊座";
		}else if(last4>=421&&last4<=520){
			return "金牛座";
		}else if(last4>=521&&last4<=621){
			return "双子座";
		}else if(last4>=622&&last4<=722){
			return "巨蟹座";
		}else if(last4>=723&&last4<=822){
			return "狮子座";
		}else if(last4>=823&&last4<=922){
			return "处女座";
		}else if(last4>=923&&last4<=1023){
			return "天秤座";
		}else if(last4>=1024&&last4<=1122){
			return "天蝎座";
		}else if(last4>=1123&&last4<=1221){
			return "射手座";
		}else{
			return "雅典娜";
		}
	}
	
	/***************************************************************
     * 功能描述    : 设置获得的date的格式
     * 方法名称	：public static String getFormatTime(Calendar calendar)
	***************************************************************/
	public static String getFormatTime(Calendar calendar) {
		// Formats the day after the calendar's date: day is DAY_OF_MONTH + 1, and the switch
		// catches the case where that passes the month's end and returns the first of the next
		// month. In a leap year (per MyTimeRunNian.isRunNian) 29 February is a valid result and
		// only 30 rolls over. Example: 2023-02-28 gives day 29 in a non-leap year, so
		// "2023-03-01"; 2023-12-31 gives day 32 and "2024-01-01".
		String parten = "00";
	    DecimalFormat decimal = new DecimalFormat(parten);
	    int year= calendar.get(Calendar.YEAR);
	    int month= calendar.get(Calendar.MONTH) + 1;
	    int day= calendar.get(Calendar.DAY_OF_MONTH) + 1;
	    switch (month) {
		case 2:
			if(MyTimeRunNian.isRunNian(year)){
				if(day==30){
					return year+"-0"+(month+1) + "-0"+1;
				}
			}else{
				if(day==29){
					return year+"-0"+(month+1) + "-0"+1;
				}else if(day==30){
					return year+"-0"+(month+1) + "-0"+1;
				}else if(day==31){
					return year+"-0"+(month+1) + "-0"+1;
				}
			}
			break;
		case 4:
			if(day==31){
				return year+"-0"+(month+1) + "-0"+1;
			}
			break;
		case 6:
			if(day==31){
				return year+"-0"+(month+1) + "-0"+1;
			}
			break;
		case 9:
			// The next month after September or November is 10 or 12, already two digits, so no
			// zero is prepended; the same holds for October below.
			if(day==31){
				return year+"-"+(month+1) + "-0"+1;
			}
			break;
		case 11:
			if(day==31){
				return year+"-"+(month+1) + "-0"+1;
			}
			break;
		case 1:
			if(day==32){
				return year+"-0"+(month+1) + "-0"+1;
			}
			break;
		case 3:
			if(day==32){
				return year+"-0"+(month+1) + "-0"+1;
			}
			break;
		case 5:
			if(day==32){
				return year+"-0"+(month+1) + "-0"+1;
			}
			break;
		case 7:
			if(day==32){
				return year+"-0"+(month+1) + "-0"+1;
			}
			break;
		case 8:
			if(day==32){
				return year+"-0"+(month+1) + "-0"+1;
			}
			break;
		case 10:
			if(day==32){
				return year+"-"+(month+1) + "-0"+1;
			}
			break;
		case 12:
			if(day==32){
				// The parentheses make year+1 an arithmetic sum before string concatenation
				// begins.
				return (year+1)+"-0"+1 + "-0"+1;
			}
			break;
		}
	    // Days inside the month are zero-padded by the "00" pattern, e.g. 2024-03-05 gives
	    // "2024-03-06".
	    return year+"-"+decimal.format(month) + "-"+decimal.format(day);
	}
	
	
	
	
	
	
	/***************************************************************
     * 功能描述    : 设置获得的date的格式,中文.
     * 方法名称	：public static String getFormatTemi(Calendar calendar)
	***************************************************************/
	public static String getFormatTemi(Calendar calendar) {
		// Same next-day rollover as getFormatTime, but written with Chinese year, month and day
		// markers, e.g. 2023-04-30 gives "2023年05月01日".
		String parten = "00";
	    DecimalFormat decimal = new DecimalFormat(parten);
	    int year= calendar.get(Calendar.YEAR);
	    int month= calendar.get(Calendar.MONTH) + 1;
	    int day= calendar.get(Calendar.DAY_OF_MONTH) + 1;
	    switch (month) {
		case 2:
			// In February, day 29 rolls over only in non-leap years, while day 30 always rolls
			// over.
			if(day==29&&!MyTimeRunNian.isRunNian(year)){
				return year+"年0"+(month+1) + "月0"+1+"日";
			}else if(day==30){
				return year+"年0"+(month+1) + "月0"+1+"日";
			}else if(day==31){
				return year+"-0"+(month+1) + "-0"+1;
			}
			break;
		case 4:
			if(day==31){
				return year+"年0"+(month+1) + "月0"+1+"日";
			}
			break;
		case 6:
			if(day==31){
				return year+"年0"+(month+1) + "月0"+1+"日";
			}
			break;
		case 9:
			if(day==31){
				return year+"年"+(month+1) + "月0"+1+"日";
			}
			break;
		case 11:
			if(day==31){
				return year+"年"+(month+1) + "月0"+1+"日";
			}
			break;
		case 1:
			if(day==32){
				return year+"年0"+(month+1) + "月0"+1+"日";
			}
			break;
		case 3:
			if(day==32){
				return year+"年0"+(month+1) + "月0"+1+"日";
			}
			break;
		case 5:
			if(day==32){
				return year+"年0"+(month+1) + "月0"+1+"日";
			}
			break;
		case 7:
			if(day==32){
				return year+"年0"+(month+1) + "月0"+1+"日";
			}
			break;
		case 8:
			if(day==32){
				return year+"年0"+(month+1) + "月0"+1+"日";
			}
			break;
		case 10:
			if(day==32){
				return year+"年"+(month+1) + "月0"+1+"日";
			}
			break;
		case 12:
			if(day==32){
				return (year+1)+"年0"+1 + "月0"+1+"日";
			}
			break;
		}
	    return year+"年"+decimal.format(month) + "月"+decimal.format(day)+"日";
	}
	
	/***************************************************************
     * 功能描述    : 根据出生日期，计算年龄.
     * 方法名称	：public static int getAge(String date,String format)
	***************************************************************/
	public static int getAge(String date, String format) {
		// 获取毫秒数.需要首先将时间字符串按照给定的格式转化为时间
		long dateMillis = getMillisFromDate(date, format);
		// 得到与现在相差多少年
		int years = (int) ((System.currentTimeMillis() - dateMillis) / 86400000L / 365L);
		// Elapsed days are divided by 365 and truncated, so 3649 days gives 9 and 3650 gives 10.
		return years;
	}
	
	/**
	 * Parses with a SimpleDateFormat built from format, in the default locale and time zone, and
	 * returns epoch milliseconds; on a ParseException the stack trace is printed and -1 is
	 * returned, so callers that need to detect failure must check for -1.
	 */
	public static long getMillisFromDate(String date, String format) {
		long millionSeconds = -1;//毫秒
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			millionSeconds = sdf.parse(date).getTime();//毫秒
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millionSeconds;
	}
	
	
	/***************************************************************
     * 功能描述    : 更改时间的格式.
     * 方法名称	：public static String getFormatTiem(String time, String fromFormat, String toFormat) 
	***************************************************************/
	public static String getFormatTiem(String time, String fromFormat, String toFormat){ 
		// A parse failure reaches getCalendarFromMillis as -1, which is then formatted like any
		// other instant.
		long haoMiao=getMillisFromDate(time, fromFormat);
		
		String riQi=getCalendarFromMillis(haoMiao, toFormat);
		return riQi;
		} 

	/***************************************************************
     * 功能描述    : 计算给定毫秒时间距现在的天数.
     * 方法名称	：public static int getDaysFromMillis(long Millis)
	***************************************************************/
	public static int getDaysFromMillis(long Millis) {
		// Returns whole days from now until Millis; integer division truncates toward zero, so 36
		// hours ahead gives 1, 36 hours ago gives -1, and anything within one day of now gives 0.
		long now=System.currentTimeMillis();
		// 1000*60*60*24 is 86,400,000, which fits in an int, so the int multiplication does not
		// overflow before widening to long.
		long everyDay=1000*60*60*24;
		int NianJianDays=(int)((Millis-now)/everyDay);
		LogUtils.logVerbose("(mInspectionDate/everyDay):"+Millis/everyDay, "(now/everyDay):"+now/everyDay);
		return NianJianDays;
	}

	/***************************************************************
     * 功能描述    : 按给定格式将毫秒转换为日期字符串.
     * 方法名称	：public static String getCalendarFromMillis(long millis, String format)
	***************************************************************/
	public static String getCalendarFromMillis(long millis, String format) {
		// Formats in the default time zone; DateFormat.format accepts the boxed Long and treats it
		// as epoch milliseconds.
		SimpleDateFormat formatter = new SimpleDateFormat (format);

        Calendar calendar = Calendar.getInstance(); 
        calendar.setTimeInMillis(millis);
        String riQi=formatter.format(millis);
		return riQi;
	}
	

	/***************************************************************
     * 功能描述    : 从assets文件夹下加载车标图片
     * 方法名称	：public static void readCarLogo(Context context,String carLogoName,ImageView imageview)
	***************************************************************/
	public static void readCarLogo(Context context, String carLogoName,
			ImageView imageview) {
		// Any missing input returns early and leaves the image view as it was.
		if(context == null||MyString.isEmptyServerData(carLogoName)||imageview == null){
			return;
		}
		Bitmap reBitmap = null;
		try {
			// The file is looked up under the car folder of the app's assets.
			InputStream is = context.getAssets().open("car/"+carLogoName);
			BitmapFactory.Options options = new BitmapFactory.Options();   
		    // With inJustDecodeBounds false the full bitmap is decoded at its stored size, not
		    // only its dimensions.
		    options.inJustDecodeBounds = false;   
			reBitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If opening or decoding fails, reBitmap stays null and the view's earlier image is
		// cleared.
		imageview.setImageBitmap(reBitmap);
	}
}
