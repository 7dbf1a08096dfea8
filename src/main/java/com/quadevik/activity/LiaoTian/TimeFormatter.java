/*
 * Formats chat message times and decides which timestamps are hidden. formatTime shows a time as
 * yyyy/MM/dd HH:mm, or as HH:mm (prefixed with 昨天 for yesterday) using the label from getDayLabel.
 * markHiddenTimes walks a message list in order and marks each message hidden when it lies within
 * about five minutes after the last shown time, as judged by getTimeGapLevel. That last shown time
 * is kept in a field between iterations.
 */
package com.quadevik.activity.LiaoTian;

import com.quadevik.common.text.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 转换时间格式
 */
public class TimeFormatter {
	/** 时间 */
	private String timeOfDay = "";
	/** 上次显示的时间毫秒数 */
	private long lastTimeMillis = 0;

	/**
	 * 格式化时间
	 * 
	 * @param timeMillis
	 *            时间毫秒数
	 * @return 对应时间格式
	 */
	public String formatTime(long timeMillis) {
		String time = "";
		// 起始时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		time = sdf.format(new Date(timeMillis));
		String isTime = getDayLabel(timeMillis);

		// An empty label, meaning older than yesterday or in the future, keeps the full date and
		// time.
		if (!StringUtils2.isNullOrPlaceholder(isTime)) {
			if (isTime.equals("今天")) {
				isTime = "";
			}
			// The last five characters of yyyy/MM/dd HH:mm are HH:mm, such as 09:07. A 昨天 label
			// gives 昨天09:07 with no space, and today gives just 09:07.
			timeOfDay = time.substring(time.length() - 5, time.length());
			time = isTime + timeOfDay;
		}
		return time;
	}

	/**
	 * 获取是否是今天或是昨天
	 * 
	 * @param timeMills
	 *            时间(毫秒)
	 * @return 今天、昨天或空字符串
	 */
	public String getDayLabel(Long timeMills) {
		String ss = "";
		// 起始时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		// Both times are formatted to the minute and parsed back, so seconds drop out and the
		// difference below is a whole number of minutes, counted in seconds.
		String time = sdf.format(timeMills);
		// 终止时间
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		String time2 = sdf2.format(System.currentTimeMillis());

		long dates = 0;
		try {
			java.util.Date start = sdf2.parse(time2);
			java.util.Date end = sdf.parse(time);
			// Positive when timeMills is in the past. If parsing fails, dates stays 0 and the
			// first branch treats the time as within the last day.
			dates = (start.getTime() - end.getTime()) / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Within the last 24 hours, the calendar date decides: 23:50 yesterday seen at 00:10 today
		// gives a dates value of 1200 and the label 昨天.
		if (dates >= 0 && dates < 24 * 60 * 60) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
			String nowTime = format.format(System.currentTimeMillis());
			String sessionTime = format.format(timeMills);
			// 今天
			if (nowTime.equals(sessionTime)) {
				ss = "今天";
			} else {
				// 昨天
				ss = "昨天";
			}
		} else {
			// 昨天
			if (dates >= 24 * 60 * 60) {
				// Only 24 to under 48 hours ago on yesterday's calendar date gives 昨天. Older
				// times and future times give an empty label.
				long day = dates / 60 / 60 / 24;
				SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
				Calendar yesterday = Calendar.getInstance();
				yesterday.add(Calendar.DAY_OF_MONTH, -1);
				if (day <= 1 && format.format(yesterday.getTime()).equals(format.format(timeMills))) {
					ss = "昨天";
				} else {
					ss = "";
				}
			}

		}
		return ss;
	}

	/**
	 * 获取时间差异
	 * 
	 * @param time1
	 *            时间(毫秒)
	 * @param time2
	 *            时间(毫秒)
	 * @return 1表示5分钟内,2表示两天内,0表示其他
	 */
	public int getTimeGapLevel(long time1, long time2) {
		Date d1 = new Date(time1);
		Date d2 = new Date(time2);
		// Positive when time2 is after time1; all checks below use integer division, which
		// truncates toward zero.
		long diff = d2.getTime() - d1.getTime();
		// Level 1 needs 0 to 5 whole minutes, so up to 359999 ms still counts. Level 2 needs at
		// most 1 whole day, that is under 48 hours, and negative gaps also land there. Only gaps
		// of 48 hours or more give 0; a 3 hour gap gives 0 days, hence level 2.
		if (diff < 60 * 60 * 1000L && diff / 1000 / 60 <= 5
				&& 0 <= diff / 1000 / 60) {
			// 5分钟内
			return 1;
		} else if (diff / 1000 / 60 / 60 / 24 <= 1) {
			// 两天内
			return 2;
		}
		else {
			return 0;
		}
	}

	/**
	 * 标记隐藏时间
	 * 
	 * @param list 消息列表
	 * @return 标记后的同一列表
	 */
	public ArrayList<MessageInfo> markHiddenTimes(
			ArrayList<MessageInfo> list) {
		// An empty list is returned unchanged, and a single message is always shown. With two or
		// more messages, the first keeps whatever isHide it already had.
		if (list.size() == 0) {
			return list;
		}
		if (list.size() == 1) {
			list.get(0).isHide = false;
			return list;
		}
		int level = 0;
		/** 第一条进行显示 */
		lastTimeMillis = list.get(0).timeLong;
		// Each time is compared with the last shown time, not with the previous message. For times
		// at 0, 2, 4 and 7 minutes, the messages at 2 and 4 are hidden, and the one at 7 is shown
		// and becomes the new reference.
		for (int i = 1; i < list.size(); i++) {
			long timeMillis = list.get(i).timeLong;
			/** 如果时间间隔在5分钟内则隐藏 */
			level = getTimeGapLevel(lastTimeMillis, timeMillis);
			// Levels 0, 2 and any other value behave the same way; only level 1 hides a message
			// and leaves the reference unchanged.
			switch (level) {
			case 0:
				/** 间隔大于5分钟时显示 */
				list.get(i).isHide = false;
				/** 更新上次显示时间 */
				lastTimeMillis = list.get(i).timeLong;
				break;
			case 1:
				list.get(i).isHide = true;
				break;
			case 2:
				list.get(i).isHide = false;
				/** 更新上次显示时间 */
				lastTimeMillis = list.get(i).timeLong;
				break;
			default:
				list.get(i).isHide = false;
				/** 更新上次显示时间 */
				lastTimeMillis = list.get(i).timeLong;
				break;
			}
		}
		return list;
	}
}
