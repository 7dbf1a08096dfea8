/*
 * Shared constants and text helpers for the nearby feed: request codes, the picture map key, a
 * city-name extractor and a relative-time formatter. setTime gets now minus a timestamp from
 * getDays and writes 天前, 小时前, 分钟前 or 刚刚... into a TextView.
 */
package com.quadevik.activity.NearbyInfoList;

import android.widget.TextView;

import com.quadevik.common.CommMethod;
import com.quadevik.common.MyString.MyString;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NearInfoUtils {

	/** 个人微博返回值 */
	public static final int mInt_GerRenWeiBo = 123;

	/** 微博发布返回值 */
	public static final int mInt_WeiBoFaBu = 456;

	/** 详细信息返回值 */
	public static final int mInt_XiangXiXinXi = 789;

	public static boolean mIsDengLu = true;

	/**
	 * This is the key under which each picture map holds its image name; NearByInfoListAdapterItem
	 * reads it for every picture.
	 */
	public static final String mStrPickey = "pic";

	/**
	 * The steps run in this order: cut at the first 市, drop everything through the first 省, drop
	 * everything through the first 在 if 我在 is present, then append 市. Example: 我在广东省广州市天河区 becomes
	 * 我在广东省广州, then 广州, then 广州市. An empty string returns 市, and strAddress must not be null.
	 */
	public static String getCityStr(String strAddress) {

		// 仅仅抓取市级别
		if (strAddress.contains("市")) {
			int index = strAddress.indexOf("市");
			// 首先是除市种字
			strAddress = strAddress.substring(0, index);
		}

		// 判断省，如果有省则强制砍掉
		if (strAddress.contains("省")) {
			int index = strAddress.indexOf("省") + 1;
			// 截取省后面的数据
			strAddress = strAddress.substring(index, strAddress.length());

		}

		// 判断有没有“我在”，有则去掉
		if (strAddress.contains("我在")) {
			int index = strAddress.indexOf("在") + 1;
			// 截取在后面的数据
			strAddress = strAddress.substring(index, strAddress.length());

		}
		// 加上一个市字
		strAddress += "市";

		return strAddress;
	}

	/***
	 * 用户发布微博的时间
	 * 
	 * @param text
	 * @param time_stamp
	 */
	public static void setTime(TextView text, String time_stamp) {
		// time_outer is the current time in the same pattern that getDays parses, so both values
		// compare to the second.
		String time_outer = CommMethod.getCalendarFromMillis(
				Calendar.getInstance().getTimeInMillis(),
				"yyyy-MM-dd HH:mm:ss");

		String time_stamp_1 = null;
		Calendar myCalendar = Calendar.getInstance();

		// 设置是否进入哪种逻辑
		if ((getDays(time_outer, time_stamp) / (1000 * 60 * 60 * 24)) >= 1) {

			// Whole days come from integer division, so 50 hours gives 2天前.
			time_stamp_1 = CommMethod.getCalendarFromMillis(myCalendar
					.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");

			time_stamp_1 = String.valueOf(getDays(time_stamp_1,
					time_stamp)
					/ (1000 * 60 * 60 * 24))
					+ "天前";
			text.setText(time_stamp_1);

		} else if (((getDays(time_outer, time_stamp) / (1000 * 60 * 60)) < 1 || ((getDays(
				time_outer, time_stamp) / (1000 * 60 * 60))) > 24)) {

			// This branch is reached under one hour. 2 to 59 minutes gives N分钟前, and 0 or 1 minute
			// gives 刚刚.... A negative span, or 0 from an unparsable time, also shows 刚刚....
			if (((getDays(time_outer, time_stamp) / (60 * 1000)) < 60 && (getDays(
					time_outer, time_stamp) / (60 * 1000)) > 1)) {
				text.setText(String.valueOf((getDays(time_outer,
						time_stamp) / (60 * 1000))) + "分钟前");

			} else {
				if (((getDays(time_outer, time_stamp) / (60 * 1000)) <= 1)) {
					text.setText("刚刚...");
				}
			}

		} else if ((getDays(time_outer, time_stamp) / (1000 * 60 * 60)) >= 1
				&& (getDays(time_outer, time_stamp) / (1000 * 60 * 60)) < 24) {
			// 1 to 23 hours, truncated, so 90 minutes gives 1小时前.
			time_stamp_1 = String.valueOf((getDays(time_outer, time_stamp))
					/ (1000 * 60 * 60))
					+ "小时前";
			text.setText(time_stamp_1);
		}

	}

	/***
	 * 设置时间之间的间隔，今天和所属时间的算法<br />
	 * 
	 * @param date1
	 * @param date2
	 * @return 间隔的毫秒数
	 */
	private static long getDays(String date1, String date2) {

		// If MyString.isEmptyServerData judges either string empty, this returns 0, which setTime
		// shows as 刚刚....
		if (MyString.isEmptyServerData(date1)
				|| MyString.isEmptyServerData(date2)) {
			// 直接返回0，最后显示为刚刚
			return 0;
		}

		// 转换为标准时间
		SimpleDateFormat myForMarret = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = null;
		Date mydate = null;

		try {

			date = myForMarret.parse(date1);
			mydate = myForMarret.parse(date2);

		} catch (Exception e) {

			e.printStackTrace();

		}

		// 解析失败时按无间隔处理
		if (date == null || mydate == null) {
			return 0;
		}

		// The result is positive when date2 is earlier than date1; setTime passes the current time
		// as date1.
		long day = date.getTime() - mydate.getTime();
		// 返回毫秒
		return day;
	}

}
