package com.quadevik.PhoneInfo;

import android.view.View;

import com.quadevik.common.log.LogUtils;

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
				widthNew  = (MyPhoneInfo.mIntKuangDu * baiFenBi)/100;
				heightNew = (MyPhoneInfo.mIntGaoDu * baiFenBi)/100;
				LogUtils.logDebugFor(this,"MyPhoneInfo.Width:"+MyPhoneInfo.mIntKuangDu+"、[widthNew:"+widthNew+"、heightNew:"+heightNew+"];");
				myLayoutParams100(view,widthNew,heightNew);
			} else
			{
				int height = view.getLayoutParams().height;
				int width  = view.getLayoutParams().width;
				LogUtils.logDebugFor(this,"老[widthOld:"+width+"、heightOld:"+height+";");
				if(MyPhoneInfo.mIntKuangDu < 640)
				{
					widthNew  = width/1;
					heightNew = height/1;
				}

				if(640 <= MyPhoneInfo.mIntKuangDu && MyPhoneInfo.mIntKuangDu < 960)
				{
					widthNew  = (width/2) * MyPhoneInfo.mIntKuangDu / 320;
					heightNew = (height/2) * MyPhoneInfo.mIntGaoDu / 480;
				}

				if(960 <= MyPhoneInfo.mIntKuangDu)
				{
					int i = MyPhoneInfo.mIntKuangDu / 320;
					widthNew  = (width/i) * MyPhoneInfo.mIntKuangDu / 320;
					heightNew = (height/i) * MyPhoneInfo.mIntGaoDu / 480;
				}

				LogUtils.logDebugFor(this,"MyPhoneInfo.Width:"+MyPhoneInfo.mIntKuangDu+"新、[widthNew:"+widthNew+"、heightNew:"+heightNew+"];");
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
