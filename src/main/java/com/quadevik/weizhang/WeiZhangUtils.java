/*
 * Holds, as public static fields, the request addresses, character sets and result lists for
 * violation queries in a number of cities and regions. It also holds mutable flags that any class
 * can read and change, and a few text and time helpers. The helpers turn HTML numeric entities
 * into characters, check and normalise plate strings, and turn a past moment into elapsed seconds
 * or a coarse 秒/分钟/小时/天 label. All state is static, so every caller in the process shares the same
 * lists, strings and flags.
 */
package com.quadevik.weizhang;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.quadevik.common.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiZhangUtils
{
	/**
	 * Three distinct int codes, 902, 903 and 901; since no two are equal, one int can hold any of
	 * them without ambiguity.
	 */
	public final static int UPDATE_CHENG_SHI_ADAPTER = 902;
	public final static int mWeiZhangCheLiangXiuGai = 903;
	public final static int mWeiZhangXuanZeChengShi = 901;
	// 获取验证码
	public static String mYanZhenMaUrl = "http://cha.weiche.me/getcaptcha";
	// 获取违章信息
	public static String mWeiZhangWebCode = "http://chaxun.wcar.net.cn/";
	public static String mNewWeiZhangWebCode_METHOD = "/peccancy/car_peccancy";
	public static String mEncoding = "utf-8";
	/**
	 * Each per-region list like this one is created once when the class loads and is shared by
	 * every caller; nothing in this class clears or fills it.
	 */
	public static ArrayList<String> mArrayList = new ArrayList<String>();
	// --------------------------------------杭州市的变更开始-----------------------------------------
	/** 获取验证码地址 */
	public static String mHangZhouYanZhenMaUrl = "http://www.hzti.com/government/CreateCheckCode.aspx";
	/** 获取违章信息 */
	public static String mHangZhouWeiZhangWebCode = "http://www.hzti.com/service/qry/violation_veh.aspx?type=2&node=249";
	public static String mHangZhouEncoding = "utf-8";
	public static ArrayList<String> mHangZhouArrayList = new ArrayList<String>();
	// --------------------------------------杭州市的变更结束-----------------------------------------
	// ----------------------------------------北京市变更开始---------------------------------------------
	/** 获取验证码地址 */
	public static String mBeiJingYanZhenMaUrl = "http://sslk.bjjtgl.gov.cn/jgjwwcx/servlet/YzmImg";
	/** 获取违章信息 */
	public static String mBeiJingWeiZhangWebCode = "http://sslk.bjjtgl.gov.cn/jgjwwcx/wzcx/getWzcxXx.action";
	public static String mBeiJingEncoding = "utf-8";
	public static ArrayList<String> mBeiJinArrayList = new ArrayList<String>();
	// ----------------------------------------北京市变更结束---------------------------------------------
	// ----------------------------------------宁夏回族自治区变更开始---------------------------------------------
	/** 获取违章信息 */
	public static String mNingXiaWeiZhangWebCode = "http://www.nxjj.gov.cn/sys/jdcwzGuest_displayAll.act";
	public static String mNingXiaEncoding = "utf-8";
	public static ArrayList<String> mNingXiaArrayList = new ArrayList<String>();
	// ----------------------------------------宁夏回族自治区变更结束---------------------------------------------
	// ----------------------------------------金华市变更开始---------------------------------------------
	/** 获取违章信息 */
	public static String mJinHuaWeiZhangWebCode = "http://www.jhga.gov.cn/Ajax/jdcwz.aspx?NO=";
	/**
	 * Charset names such as GBK and gb2312 are standard Java charset names, so they can be passed
	 * to String or reader constructors as they stand.
	 */
	public static String mJinHuaEncoding = "GBK";
	public static ArrayList<String> mJinHuaArrayList = new ArrayList<String>();
	// ----------------------------------------金华市变更结束---------------------------------------------
	// ----------------------------------------宁波市变更开始---------------------------------------------
	/** 获取验证码地址 */
	public static String mNingBoYanZhenMaUrl = "http://wf.nbjj.gov.cn/image.jsp";
	/** 获取违章信息 */
	public static String mNingBoWeiZhangWebCode = "http://wf.nbjj.gov.cn/wzquery.jsp?time=1375672186015";
	public static String mNingBoEncoding = "GBK";
	public static ArrayList<String> mNingBoArrayList = new ArrayList<String>();
	// ----------------------------------------宁波市变更结束---------------------------------------------
	// ----------------------------------------台州市变更开始---------------------------------------------
	/** 获取违章信息 */
	public static String mTaiZhouWeiZhangWebCode = "http://www.tzga.gov.cn:6080/wscgs/vio.do?act=veh_vio_query";
	public static String mTaiZhouEncoding = "GBK";
	public static ArrayList<String> mTaiZhouArrayList = new ArrayList<String>();
	// ----------------------------------------台州市变更结束---------------------------------------------
	// ----------------------------------------丽水市变更开始---------------------------------------------
	/** 获取验证码地址 */
	public static String mLiShuiYanZhenMaUrl = "http://jj.lishui.gov.cn/include/captcha.jsp";
	/** 获取违章信息 */
	public static String mLiShuiWeiZhangWebCode = "http://jj.lishui.gov.cn/queryInfo.do?act=vehVio";
	public static String mLiShuiEncoding = "GBK";
	public static ArrayList<String> mLiShuiArrayList = new ArrayList<String>();
	// ----------------------------------------嘉兴市变更开始---------------------------------------------
	/** 获取违章信息 */
	public static String mJiaXingWeiZhangWebCode = "http://60.190.151.158:8080/queryVehVio.do";
	public static String mJiaXingEncoding = "GBK";
	public static ArrayList<String> mJiaXingArrayList = new ArrayList<String>();
	// ----------------------------------------湖州市变更开始---------------------------------------------
	/** 获取违章信息 */
	public static String mHuZhouWeiZhangWebCode = "http://61.153.53.154/testjdc/list_2.asp";
	public static String mHuZhouEncoding = "gb2312";
	public static ArrayList<String> mHuZhouArrayList = new ArrayList<String>();
	// ----------------------------------------舟山市变更开始---------------------------------------------
	/** 获取违章信息 */
	public static String mZhouShanWeiZhangWebCode = "http://jjzd.police.zhoushan.gov.cn:6080/zzwfcl/vio.do?act=veh_vio_query";
	public static String mZhouShanEncoding = "GBK";
	public static ArrayList<String> mZhouShanArrayList = new ArrayList<String>();
	// ----------------------------------------绍兴市变更开始---------------------------------------------
	/** 获取违章信息 */
	public static String mShaoXingWeiZhangWebCode = "http://wscgs.sxga.gov.cn/wap/vehvio.do";
	public static String mShaoXingEncoding = "GBK";
	public static ArrayList<String> mShaoXingArrayList = new ArrayList<String>();
	// ----------------------------------------衢州市变更开始---------------------------------------------
	/** 获取验证码地址 */
	public static String mQuZhouYanZhenMaUrl = "http://web.zj.icbc.com.cn/zjbtc/Kaptcha.jpg";
	/** 获取违章信息 */
	public static String mQuZhouFristWeiZhangWebCode = "http://web.zj.icbc.com.cn/zjbtc/JTFM/NoRealPlacePage.jsp";
	public static String mQuZhouSecondWeiZhangWebCode = "http://web.zj.icbc.com.cn/zjbtc/QueryCfjdsh.do";
	public static String mQuZhouEncoding = "GB2312";
	public static ArrayList<String> mQuZhouArrayList = new ArrayList<String>();
	/**
	 * A shared counter that starts at 0; this class never changes it.
	 */
	public static int mCount = 0;
	// ----------------------------------------温州市变更开始---------------------------------------------
	/** 获取验证码地址 */
	public static String mWenZhouYanZhenMaUrl = "http://wzcx.66wz.com/validateCode";
	/** 获取违章信息 */
	public static String mWenZhouWeiZhangWebCode = "http://wzcx.66wz.com/carSearch.jsp?carNO=";
	public static String mWenZhouEncoding = "GB2312";
	public static ArrayList<String> mWenZhouArrayList = new ArrayList<String>();
	// ----------------------------------------通用------------------------------------------------------
	public static String mEventvalidation = null;
	public static String mViewState = null;
	public static String mValue3 = "ctl00$ContentPlaceHolder1$UpdatePanel1|ctl00$ContentPlaceHolder1$Button1";
	// ----------------------------------------同步--------------------------------------------------------
	public static boolean isTongBu = false;

	/**
	 * HTML字符转换unicode
	 */
	public static String getHtmlToUnicode(String html)
	{
		// Each "&#" entity is converted: its decimal digits end at the first other character, and a
		// ';' right after them is dropped. Text around the entities is kept. Example: "ab&#65;&#66"
		// gives "abAB". A null html throws NullPointerException.
		int unicodeEndIndex = 0;
		unicodeEndIndex = html.indexOf("&#");
		if (unicodeEndIndex == 0)
		{
			int end = 2;
			while (end < html.length() && Character.isDigit(html.charAt(end)))
			{
				end++;
			}
			String thisLong = null;
			thisLong = html.substring(2, end);
			// If no digit follows "&#", thisLong is empty and parseInt throws
			// NumberFormatException; for example, "&#x41" fails here.
			int unicode = Integer.parseInt(thisLong);
			// The cast keeps only the low 16 bits, so a code point above 65535 turns into an
			// unrelated char instead of a surrogate pair.
			Character character = new Character((char) unicode);
			// Each entity adds one level of recursion, so a string with very many entities uses a
			// deep call stack.
			html = character + getHtmlToUnicode(html.substring(end < html.length() && html.charAt(end) == ';' ? end + 1 : end));
		} else
		{
			if (unicodeEndIndex != -1)
			{
				String begin = html.substring(0, unicodeEndIndex);
				html = begin + getHtmlToUnicode(html.substring(unicodeEndIndex));
			}
		}
		return html;
	}

	/**
	 * 正则匹配车牌号
	 */
	public static boolean checkCarNo(String no)
	{
		Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{5}$");
		Matcher m = p.matcher(no);

		// Calling matches() again re-runs the whole match each time, so the log call and the
		// return value run the pattern two more times.
		LogUtils.logInfo(m.matches() + "---", "m.matches()        " + m.matches());

		return m.matches();
	}

	/**
	 * Replaced with a new buffer at the start of each xiaoXieZhuanDaXie call; afterwards it still
	 * holds that call's characters, with spaces included.
	 */
	private static StringBuffer buffer = null;

	/**
	 * 小写转大写
	 */
	public static String xiaoXieZhuanDaXie(String noUp)
	{
		buffer = new StringBuffer();
		String noDO = null;
		char[] str = noUp.toCharArray();
		for (int i = 0; i < str.length; i++)
		{
			int charcode = str[i];
			// Codes 97 to 122 are ASCII a to z; subtracting 32 gives the matching upper-case
			// letter.
			if (charcode > 96 && charcode < 123)
			{
				str[i] = (char) (charcode - 32);
			} else
			{
				// These ranges cover ASCII control characters, space, punctuation and symbols;
				// digits, upper-case letters, code 127 and all non-ASCII characters fall through
				// unchanged. For example, "zj a-1" becomes "ZJ A 1" here and "ZJA1" after the
				// spaces are removed.
				if ((charcode >= 0 && charcode <= 47) || (charcode >= 58 && charcode <= 64) || (charcode >= 91 && charcode <= 96) || (charcode >= 123 && charcode <= 126))
				{
					str[i] = ' ';
				}
			}
			buffer.append(str[i]);
		}
		noDO = buffer.toString();
		noDO = noDO.replaceAll(" ", "");
		return noDO;
	}

	/**
	 * 返回字符串 时间差
	 */
	public static String shiJianCha(String shijian)
	{
		String yiYong = "";
		String begin = shijian;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting the current time and parsing it back drops the milliseconds, so both ends of
		// the difference are whole seconds.
		String fankuiString = df.format(new Date());
		long seconds = 0;
		try
		{
			Date d1 = df.parse(fankuiString);
			Date d2 = df.parse(begin);
			// If shijian does not parse as yyyy-MM-dd HH:mm:ss, seconds stays 0 and the result is "0秒".
			long diff = (d1.getTime() - d2.getTime()) / 1000;

			seconds = diff;
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		// A negative difference, meaning shijian is in the future, matches no branch and leaves
		// the result as "". Example: a difference of 3700 seconds falls in the hour range and
		// gives 3700/60/60 = 1, so "1小时".
		if (seconds >= 0 && seconds < 60)
		{
			yiYong = seconds + "秒";
		} else if (seconds >= 60 && seconds < 60 * 60)
		{
			yiYong = seconds / 60 + "分钟";;
		} else if (seconds >= 60 * 60 && seconds < 24 * 60 * 60)
		{
			yiYong = seconds / 60 / 60 + "小时";;
		} else if (seconds >= 24 * 60 * 60)
		{
			yiYong = seconds / 60 / 60 / 24 + "天";
		}
		return yiYong;
	}

	/**
	 * 返回时间差
	 */
	public static String wangLuoShiJianCha(long begin)
	{
		long seconds = 0;
	
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// begin is read as milliseconds since the epoch. Round-tripping both times through the
		// seconds-only format truncates each one, so a start at :09.100 and a current time of
		// :10.900 give "1" rather than 1.8.
		String riQi = df.format(begin);
		String fankuiString = df.format(new Date());
		try
		{
			Date d1 = df.parse(fankuiString);
			Date d2 = df.parse(riQi);
			long diff = (d1.getTime() - d2.getTime()) / 1000;

			seconds = diff;
		} catch (ParseException e)
		{
			e.printStackTrace();
		}

		// Unlike the two label methods, this one returns the raw second count as decimal text,
		// which may be negative; a parse failure yields "0".
		return seconds + "";
	}

	/**
	 * 返回字符串 时间差
	 */
	public static String shiJianChaLong(Long begin)
	{
		String yiYong = "";
		long seconds = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The boxed Long is formatted as epoch milliseconds. The rest of the method matches
		// shiJianCha: a seconds difference, then the same buckets, with "" for a future time.
		String riQi = df.format(begin);
		String fankuiString = df.format(new Date());
		try
		{
			Date d1 = df.parse(fankuiString);
			Date d2 = df.parse(riQi);
			long diff = (d1.getTime() - d2.getTime()) / 1000;

			seconds = diff;
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		if (seconds >= 0 && seconds < 60)
		{
			yiYong = seconds + "秒";
		} else if (seconds >= 60 && seconds < 60 * 60)
		{
			yiYong = seconds / 60 + "分钟";;
		} else if (seconds >= 60 * 60 && seconds < 24 * 60 * 60)
		{
			yiYong = seconds / 60 / 60 + "小时";;
		} else if (seconds >= 24 * 60 * 60)
		{
			yiYong = seconds / 60 / 60 / 24 + "天";
		}
		return yiYong;
	}

	public static Bitmap readRawResource(Context cont, int resid)
	{
		Resources r = cont.getResources();
		InputStream is = r.openRawResource(resid);
		BitmapDrawable bmpDraw;
		try
		{
			// The stream is closed in the finally block even if decoding throws; a failure to
			// close is only printed and does not stop the method.
			bmpDraw = new BitmapDrawable(is);
		} finally
		{
			try
			{
				is.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// The bitmap is read after the stream has been closed, so the drawable must already have
		// decoded the image in its constructor.
		Bitmap mBgBitmap = bmpDraw.getBitmap();

		return mBgBitmap;
	}

	public static ArrayList<String> mArrayCity = new ArrayList<String>();

	public static boolean mIsonCreate = false;

	public static boolean mXuanZeCity = false;

	public static boolean mTheCityIsBeiJing = false;

	public static boolean mIsFinish = false;

	/**
	 * 判断是否为第一次进入该模块
	 */
	public static boolean mIsFirst = true;

	public static boolean mIsChaXunFirst = true;
}
