/*
 * Works out a new width and height for a view and hands them to one of two abstract hooks that
 * subclasses implement to apply the size. A positive percentage scales the static screen size from
 * DeviceInfo; zero or a negative value rescales the view's current layout size by screen-width
 * band instead. All the work happens in the constructor, so the hooks run before any subclass
 * field initialisers.
 */
package com.quadevik.PhoneInfo;

import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.device.DeviceInfo;

/**
 * 此类的作用是 根据给定的手机分辨率，设定各页面元素尺寸。
 */
public abstract class MyPhoneScreenUtils {
	public MyPhoneScreenUtils(View view, int baiFenBi) 
	{
		if (view != null) 
		{
			int widthNew = 0;
			int heightNew = 0;

			if(baiFenBi > 0)
			{
				// Integer arithmetic, e.g. screenWidth 720 and baiFenBi 50 gives 360.
				widthNew  = (DeviceInfo.screenWidth * baiFenBi)/100;
				heightNew = (DeviceInfo.screenHeight * baiFenBi)/100;
				LogUtils.logDebugFor(this,"DeviceInfo.screenWidth:"+DeviceInfo.screenWidth+"、[widthNew:"+widthNew+"、heightNew:"+heightNew+"];");
				myLayoutParams100(view,widthNew,heightNew);
			} else
			{
				// Requires the view to already have layout params.
				int height = view.getLayoutParams().height;
				int width  = view.getLayoutParams().width;
				LogUtils.logDebugFor(this,"老[widthOld:"+width+"、heightOld:"+height+";");
				// The three width bands do not overlap, so exactly one of them assigns; below 640
				// the size is kept as it is.
				if(DeviceInfo.screenWidth < 640)
				{
					widthNew  = width/1;
					heightNew = height/1;
				}

				if(640 <= DeviceInfo.screenWidth && DeviceInfo.screenWidth < 960)
				{
					// Division truncates before scaling, e.g. width 200 on a 720-wide screen gives
					// (200/2)*720/320 = 225.
					widthNew  = (width/2) * DeviceInfo.screenWidth / 320;
					heightNew = (height/2) * DeviceInfo.screenHeight / 480;
				}

				if(960 <= DeviceInfo.screenWidth)
				{
					// e.g. a 1080-wide screen gives i = 3, so width 300 becomes (300/3)*1080/320 =
					// 337.
					int i = DeviceInfo.screenWidth / 320;
					widthNew  = (width/i) * DeviceInfo.screenWidth / 320;
					heightNew = (height/i) * DeviceInfo.screenHeight / 480;
				}

				// Negative layout values such as MATCH_PARENT or WRAP_CONTENT pass through
				// unscaled.
				if(width < 0) widthNew = width;
				if(height < 0) heightNew = height;
				LogUtils.logDebugFor(this,"DeviceInfo.screenWidth:"+DeviceInfo.screenWidth+"新、[widthNew:"+widthNew+"、heightNew:"+heightNew+"];");
				myLayoutParamsScreen(view,widthNew, heightNew);
			}
		}

	}


	/**
	 * 按屏幕宽度和高度的百分比设定控件大小
	 */
	public abstract void myLayoutParams100(View view,int bfbWidth,int bfbHeight);

	/**
	 * 根据分辨率 重新设定控件宽度和高度
	 */
	public abstract void myLayoutParamsScreen(View view,int width,int height);

}
