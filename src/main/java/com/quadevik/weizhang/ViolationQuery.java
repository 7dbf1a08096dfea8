/*
 * Keeps process-wide static configuration and state for traffic-violation lookups, plus text and
 * time helpers. Each site block pairs request URL strings with a charset name and an ArrayList,
 * and general flags, caches and the current captcha and site strings follow. Every member is
 * static, so all code that touches them shares one copy. The helpers do not call each other: one
 * decodes numeric HTML character references recursively, one checks a plate with a regex, one
 * turns query text into uppercase without ASCII punctuation or spaces, three turn a past instant
 * into elapsed seconds or a coarse unit, and one decodes a raw resource into a Bitmap.
 */
package com.quadevik.weizhang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViolationQuery {
	
	// 通用返回代码
	public static final int RESULT_CODE_901 = 901;
	public static final int RESULT_CODE_902 = 902;
	public static final int RESULT_CODE_903 = 903;
	
	// ################################## 微车网 ##################################
	public static String weicheCaptchaUrl = "http://cha.weiche.me/getcaptcha";
	
	// wcar接口
	public static String wcarBaseUrl = "http://chaxun.wcar.net.cn/";
	public static String wcarPeccancyPath = "/peccancy/car_peccancy";
	public static String wcarEncoding = "utf-8";
	
	/**
	 * Each site block's list starts as an empty ArrayList at class load and is shared by every
	 * caller.
	 */
	public static ArrayList<String> wcarList = new ArrayList<String>();
	
	// ################################## hzti ##################################
	public static String hztiCaptchaUrl = "http://www.hzti.com/government/CreateCheckCode.aspx";
	public static String hztiQueryUrl = "http://www.hzti.com/service/qry/violation_veh.aspx?type=2&node=249";
	public static String hztiEncoding = "utf-8";
	
	public static ArrayList<String> hztiList = new ArrayList<String>();

	// ################################## 北京 ##################################
	public static String bjCaptchaUrl = "http://sslk.bjjtgl.gov.cn/jgjwwcx/servlet/YzmImg";	// 北京验证码地址
	public static String bjQueryUrl = "http://sslk.bjjtgl.gov.cn/jgjwwcx/wzcx/getWzcxXx.action";	// 北京查询地址
	public static String bjEncoding = "utf-8";
	
		
	public static ArrayList<String> bjList = new ArrayList<String>();
	
	// ################################## 宁夏 ##################################
	public static String nxQueryUrl = "http://www.nxjj.gov.cn/sys/jdcwzGuest_displayAll.act";	// 宁夏查询地址
	public static String nxEncoding = "utf-8";
	
	public static ArrayList<String> nxList = new ArrayList<String>();
	
	// ################################## jhga ##################################
	public static String jhQueryUrl = "http://www.jhga.gov.cn/Ajax/jdcwz.aspx?NO=";
	public static String jhEncoding = "GBK";
	
	public static ArrayList<String> jhList = new ArrayList<String>();
	
	// ################################## 宁波市 ##################################
	public static String nbCaptchaUrl = "http://wf.nbjj.gov.cn/image.jsp";
	public static String nbQueryUrl = "http://wf.nbjj.gov.cn/wzquery.jsp?time=1375672186015";
	public static String nbEncoding = "GBK";
	
	public static ArrayList<String> nbList = new ArrayList<String>();
	
	// ################################## 台州市 ##################################
	public static String tzQueryUrl = "http://www.tzga.gov.cn:6080/wscgs/vio.do?act=veh_vio_query";
	public static String tzEncoding = "GBK";
	
	public static ArrayList<String> tzList = new ArrayList<String>();

	// ################################## 丽水市 ##################################
	public static String lsCaptchaUrl = "http://jj.lishui.gov.cn/include/captcha.jsp";
	public static String lsQueryUrl = "http://jj.lishui.gov.cn/queryInfo.do?act=vehVio";
	public static String lsEncoding = "GBK";
	
	public static ArrayList<String> lsList = new ArrayList<String>();
	
	// ################################## queryVehVio.do ##################################
	public static String ipQueryUrl = "http://60.190.151.158:8080/queryVehVio.do";
	public static String ipEncoding = "GBK";
	
	public static ArrayList<String> ipList = new ArrayList<String>();
	
	// ################################## list_2.asp ##################################
	public static String aspQueryUrl = "http://61.153.53.154/testjdc/list_2.asp";
	public static String aspEncoding = "gb2312";
	
	public static ArrayList<String> aspList = new ArrayList<String>();
	
	// ################################## 舟山市 ##################################
	public static String zsQueryUrl = "http://jjzd.police.zhoushan.gov.cn:6080/zzwfcl/vio.do?act=veh_vio_query";
	public static String zsEncoding = "GBK";
	
	public static ArrayList<String> zsList = new ArrayList<String>();
	
	// ################################## 绍兴市 ##################################
	public static String sxQueryUrl = "http://wscgs.sxga.gov.cn/wap/vehvio.do";
	public static String sxEncoding = "GBK";
	
	public static ArrayList<String> sxList = new ArrayList<String>();
	
	// ################################## 浙江工行 ##################################
	public static String icCaptchaUrl = "http://web.zj.icbc.com.cn/zjbtc/Kaptcha.jpg";
	public static String icPlacePageUrl = "http://web.zj.icbc.com.cn/zjbtc/JTFM/NoRealPlacePage.jsp";
	public static String icQueryUrl = "http://web.zj.icbc.com.cn/zjbtc/QueryCfjdsh.do";
	public static String icEncoding = "GB2312";
	
	public static ArrayList<String> icList = new ArrayList<String>();
	
	// ################################## 温州市 ##################################
	public static int wzcxCounter = 0;
	public static String wzCaptchaUrl = "http://wzcx.66wz.com/validateCode";
	public static String wzQueryUrl = "http://wzcx.66wz.com/carSearch.jsp?carNO=";
	public static String wzEncoding = "GB2312";
	
	public static ArrayList<String> wzList = new ArrayList<String>();

	// ################################## 通用变量 ##################################
	public static String currentCaptchaCode = null;
	public static String currentSiteUrl = null;
	
	public static String asyncPostbackTarget = "ctl00$ContentPlaceHolder1$UpdatePanel1|ctl00$ContentPlaceHolder1$Button1";

	public static boolean isQuerying = false;	// 正在查询
	
	/**
	 * 将html里以&#开头的数字字符转为字符
	 */
	public static String decodeHtmlEntities(String text){
		String result = null;
		
		// There are three cases: the text starts with "&#", contains it later, or lacks it. Each
		// recursive call consumes one reference or the plain prefix before one. Example: "a&#65;b"
		// splits into "a" plus "&#65;b", which gives 'A' plus "b", so the result is "aAb".
		if (0==text.indexOf("&#")) {
			int end = 2;
			// Collects the decimal digits after "&#"; end stops at the first non-digit or at the
			// end of the text.
			while (end < text.length() && Character.isDigit(text.charAt(end))) {
				end++;
			}
			// The digits become a single char through an int cast. A trailing ';' is skipped, but
			// a reference with no ';' still ends at its last digit, so "&#66x" yields "Bx".
			result = "" + (char)Integer.parseInt(text.substring(2, end))
					+ decodeHtmlEntities(text.substring(end < text.length() && text.charAt(end) == ';' ? end + 1 : end));
		} else if (-1==text.indexOf("&#")) {
			result = text;
		} else {
			result = text.substring(0, text.indexOf("&#"))
					+ decodeHtmlEntities(text.substring(text.indexOf("&#")));
		}
		
		return result;
	}
	
	/**
	 * 判断车牌号是否合法
	 */
	public static boolean isValidPlate(String plateNumber){
		// Accepts exactly seven chars: one from U+4E00 to U+9FA5, one from [A-Z_a-z], then five
		// from [A-Z_0-9_a-z]. An eight-char plate or any space fails.
		Matcher m = Pattern.compile("^[\u4e00-\u9fa5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{5}$").matcher(plateNumber);
		// matches() runs again on each call, here twice for the log and once for the return value,
		// and gives the same answer each time.
		LogUtils.logInfo(m.matches()+"---", "m.matches()        "+m.matches());
		return m.matches();
	}
	
	/***
	 *去除ASCII特殊字符,将小写字母换成大写
	 *@return String 与原始字符替换后的结果
	*/
	private static StringBuffer sanitizedBuffer = null;
	public static String sanitizeQueryText(String str){
		// The static buffer is replaced at the start of each call, so it holds only the latest
		// result.
		sanitizedBuffer = new StringBuffer();
		
		char[] charArray = str.toCharArray();
		for(int i = 0; i < charArray.length; i ++){
			// Codes 97 to 122 are 'a' to 'z', and subtracting 32 maps each one to its uppercase
			// letter.
			if (charArray[i] > 96 && charArray[i] < 123) {
				charArray[i] -= 32;
			} else {
				// These ranges cover every ASCII control, space and punctuation code up to 126.
				// Digits 48 to 57, uppercase 65 to 90, code 127 and all non-ASCII chars pass
				// through unchanged.
				if ((charArray[i] >= 0 && charArray[i] <= 47) 
					|| (charArray[i] >= 58 && charArray[i] <= 64) 
					|| (charArray[i] >= 91 && charArray[i] <= 96) 
					|| (charArray[i] >= 123 && charArray[i] <= 126)) {
					charArray[i] = ' ';
				}
			}
			
			sanitizedBuffer.append(charArray[i]);
		}
	
		// Removed characters were first turned into spaces and are all stripped here, together
		// with the spaces in the input. For example, "zj a-1 23" becomes "ZJA123".
		return sanitizedBuffer.toString().replaceAll(" ", "");
	}
	
	/**
	 * 将日期时间字符串转换为多久之前
	 */
	public static String timeAgoFromText(String timeStr){
		String result = "";
		
		long lCur = 0;
		// Both now and timeStr go through this pattern, so the difference is taken at whole-second
		// precision in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strCur = sdf.format(new Date());
		
		try {
			// If timeStr does not parse, lCur stays 0 and the result is "0秒".
			lCur = sdf.parse(strCur).getTime() - sdf.parse(timeStr).getTime();

			lCur = lCur / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}  

		// Integer division picks the largest whole unit: 3700 seconds is past 3600, so it gives
		// 3700/3600 = "1小时". A timeStr in the future makes lCur negative, matches no branch and
		// returns an empty string.
		if (lCur >=0 && lCur < 60){
			result = lCur+"秒";
		} else if (lCur >= 60 && lCur < 60*60){
			result = (lCur/60)+"分钟";
		} else if (lCur >= 60*60 && lCur < 60*60*24){
			result = (lCur/60/60)+"小时";
		} else if (lCur >= 60*60*24){
			result = (lCur/60/60/24)+"天";
		}

		return result;
	}
	
	/**
	 * 计算指定毫秒时间距今的秒数
	 */
	public static String secondsSinceMillis(long lTime){
		long lCur = 0;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting lTime and now to seconds and parsing them back drops both millisecond parts.
		// For example, now at 12:00:01.2 and lTime at 11:58:30.9 give 91, not 90.3.
		String strtime = sdf.format(lTime); // 指定毫秒数据
		String strCur = sdf.format(new Date()); // 当前时间

		try {
			lCur = sdf.parse(strCur).getTime() - sdf.parse(strtime).getTime();

			lCur = lCur / 1000;

		} catch (ParseException e) {

			e.printStackTrace();

		}

		// The result is negative for a future lTime and "0" if parsing fails.
		return lCur+"";
	}
	/**
	 * 判断时间
	 */
	public static String timeAgo(Long ts) {
		String ret = "";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// This is the same truncated seconds difference as secondsSinceMillis, followed by the
		// same unit buckets as timeAgoFromText.
		String strtime = sdf.format(ts); // 指定毫秒数据
		String strCur = sdf.format(new Date()); // 当前时间

		long lCur = 0;

		try {
			lCur = sdf.parse(strCur).getTime() - sdf.parse(strtime).getTime();

			lCur = lCur / 1000;

		} catch (ParseException e) {

			e.printStackTrace();

		}

		if (lCur >= 0 && lCur < 60) {
			ret = lCur + "秒";
		} else if (lCur >= 60 && lCur < 60 * 60) {
			ret = (lCur / 60) + "分钟";
		} else if (lCur >= 60 * 60 && lCur < 60 * 60 * 24) {
			ret = (lCur / 60 / 60) + "小时";
		} else if (lCur >= 60 * 60 * 24) {
			ret = (lCur / 60 / 60 / 24) + "天";
		}

		return ret;
	}
	
	public static ArrayList<String> historyList = new ArrayList<String>();

	public static boolean isRunningQuery = false;
	public static boolean isCaptchaFetching = false;
	public static boolean isResultShown = false;
	public static boolean isRetrying = false;
	public static boolean isSaveEnabled = true;
	public static boolean isNetworkAvailable = true;
	/** 当前城市已存的违章记录，每条 5 项（车牌、车型、时间、地点、原因…） */
	public static ArrayList<String> weiZhangRecordCache = new ArrayList<String>();
	/** 进入违章记录页时提示下拉刷新 */
	public static boolean lastUpdateFlag = true;
	/** 选择城市时不检查该车是否已添加过此城市 */
	public static boolean skipDuplicateCheck = false;
	/** 刚为车辆添加了查询城市 */
	public static boolean cityAdded = false;
	public static Bitmap loadRawBitmap(Context context, int id) {
		Bitmap bm = null;
		
		// The resource is read through the application instance's Resources, not through the
		// context argument.
		InputStream is = QuadevikApplication.getInstance().getResources().openRawResource(id);
		try {
			final BitmapDrawable drawable = new BitmapDrawable(is);
			bm = drawable.getBitmap();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bm;
	}
}
