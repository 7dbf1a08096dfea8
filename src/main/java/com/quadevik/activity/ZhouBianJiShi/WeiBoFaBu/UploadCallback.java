/*
 * Stores each uploaded photo URL in the activity's list at its slot position and tells
 * photoHandler that slot is done.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import com.quadevik.common.log.LogUtils;

class UploadCallback
    implements UploadCallback2
{

    final FaBuDongTaiActivity activity;

    UploadCallback(FaBuDongTaiActivity fabudongtaiactivity)
    {
        super();
        activity = fabudongtaiactivity;
    }

    @Override
    public void onUploaded(String url)
    {
        LogUtils.logDebug(activity.TAG, (new StringBuilder("up云地址： ")).append(url).toString());
        if(url.contains(".jpg"))
        {
            // 文件名 ".jpg" 前的最后一位是照片序号
            String str = url.substring(url.length() - 5, url.length() - 4);
            LogUtils.logDebug(activity.TAG, (new StringBuilder("up云地址：图片页码： ")).append(str).toString());
            // For a URL ending in "3.jpg" the digit 3 gives index 2 and message 3; a non-digit
            // character there makes Integer.valueOf throw.
            int i = Integer.valueOf(str).intValue() - 1;
            // An entry already at that index is replaced; add(i, url) needs the list to hold at
            // least i entries.
            if(activity.photoUrls.size() >= i + 1 && activity.photoUrls.get(i) != null)
                activity.photoUrls.remove(i);
            activity.photoUrls.add(i, url);
            activity.photoHandler.sendEmptyMessage(Integer.valueOf(str).intValue());
        }
    }
}
