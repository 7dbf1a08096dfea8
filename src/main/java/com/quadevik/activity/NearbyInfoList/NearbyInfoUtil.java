/*
 * Static helpers for the nearby screens: the request codes matched in
 * NearbyInfoListActivity.onActivityResult, the needsRefresh flag its onResume consumes, a
 * city-name cleaner, and a relative-time label for creation times given as yyyy-MM-dd HH:mm:ss
 * text.
 */
package com.quadevik.activity.NearbyInfoList;

import android.widget.TextView;

import com.quadevik.common.DateUtils;
import com.quadevik.common.text.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NearbyInfoUtil
{
    public static final String TYPE_PIC = "pic";
    public static final int REQUEST_PERSONAL_WEIBO = 123,
            REQUEST_WEIBO_PUBLISH = 456,
            REQUEST_DETAIL_INFO = 789;
    public static boolean needsRefresh = true;

    /**
     * Cuts the text at the first 市, drops everything up to and including 省, drops everything up to
     * the first 在 when 我在 is present, then appends 市. For example, 广东省广州市 becomes 广东省广州, then 广州,
     * and is returned as 广州市.
     */
    public static String formatCity(String city)
    {
        String result = city;
        if (result.contains("市"))
        {
            result = result.substring(0, city.indexOf("市"));
        }
        if (result.contains("省"))
        {
            result = result.substring(result.indexOf("省") + 1, result.length());
        }
        if (result.contains("我在"))
        {
            result = result.substring(result.indexOf("在") + 1, result.length());
        }
        return result + "市";
    }

    /**
     * Uses integer division, so values are truncated. One day or more shows days, 1 to 23 hours
     * shows hours, 2 to 59 minutes shows minutes, and 1 minute or less, including negative
     * differences, shows 刚刚. For example, 90 minutes is 5,400,000 ms, which gives 1小时前. Every
     * difference matches exactly one branch.
     */
    public static void showTimeAgo(TextView time, String createTime)
    {
        // The current time is turned into text and parsed back, so the comparison works at
        // one-second precision, the same as createTime.
        String nowTime = DateUtils.formatMillis(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        if (timeDiffMillis(nowTime, createTime) / 1000 / 60 / 60 / 24 >= 1)
        {
            String nowTime1 = DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
            time.setText(timeDiffMillis(nowTime1, createTime) / 1000 / 60 / 60 / 24 + "" + "天前");
        }
        else if (timeDiffMillis(nowTime, createTime) / 1000 / 60 / 60 >= 1 && timeDiffMillis(nowTime, createTime) / 1000 / 60 / 60 < 24)
        {
            time.setText(timeDiffMillis(nowTime, createTime) / 1000 / 60 / 60 + "" + "小时前");
        }
        else if (timeDiffMillis(nowTime, createTime) / 1000 / 60 < 60
                && timeDiffMillis(nowTime, createTime) / 1000 / 60 > 1)
        {
            time.setText(timeDiffMillis(nowTime, createTime) / 1000 / 60 + "" + "分钟前");
        }
        else if ((timeDiffMillis(nowTime, createTime) / 1000 / 60) <= 1)
        {
            time.setText("刚刚...");
        }
    }

    /**
     * Returns 0 when either string is null or a placeholder, so showTimeAgo then shows 刚刚.
     */
    private static long timeDiffMillis(String nowTime, String oldTime)
    {
        long diffMilli = 0;// 毫秒相差
        if (StringUtils2.isNullOrPlaceholder(nowTime))
        {
            return diffMilli;
        }
        if (StringUtils2.isNullOrPlaceholder(oldTime))
        {
            return diffMilli;
        }
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = null;
        Date old = null;
        try
        {
            now = ft.parse(nowTime);
            old = ft.parse(oldTime);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // 毫秒相差
        diffMilli = now.getTime() - old.getTime();
        return diffMilli;
    }
}
