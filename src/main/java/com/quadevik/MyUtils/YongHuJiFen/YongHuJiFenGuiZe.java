/*
 * Maps a points total to a level from 1 to 20 and loads the matching icon drawable. Both results
 * are stored in public fields for the caller to read after getDengJi returns. The bands grow wider
 * as the levels rise, and the icon resources come in four groups of five.
 */
package com.quadevik.MyUtils.YongHuJiFen;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

public class YongHuJiFenGuiZe
{
	// Level
	public int mIntDengJi = 0;
	/**
	 * Icon for mIntDengJi; stays null until getDengJi has run.
	 */
	public Drawable mIconDrawable = null;

	private ContextWrapper contextWrapper = null;

	public YongHuJiFenGuiZe(Context context)
	{
		// Wrapping the context gives access to its resources for loading the icons.
		contextWrapper = new ContextWrapper(context);
	}

	/**
	 * Calculates the level and its icon from the points.
	 */
	public void getDengJi(long intJiFen)
	{
		LogUtils.logDebug("MyFuWuView", "\u79ef\u5206 = " + intJiFen + ";");
		// The ranges are contiguous and don't overlap, so exactly one branch runs for any long
		// value, and zero or negative totals fall into level 1. Example: 95 points fails the first
		// three tests, passes 91..150 and sets level 4 with icon_0_4.
		if (intJiFen <= 10)
		{
			mIntDengJi = 1;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_0_1);
		}
		if (intJiFen >= 11 && intJiFen <= 40)
		{
			mIntDengJi = 2;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_0_2);
		}
		if (intJiFen >= 41 && intJiFen <= 90)
		{
			mIntDengJi = 3;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_0_3);
		}
		if (intJiFen >= 91 && intJiFen <= 150)
		{
			mIntDengJi = 4;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_0_4);
		}
		if (intJiFen >= 151 && intJiFen <= 250)
		{
			mIntDengJi = 5;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_0_5);
		}
		// From this band on, the upper bounds run 500, 1000, 2000, 5000, 10000 and so on, each
		// ending at 1, 2 or 5 times a power of ten.
		if (intJiFen >= 251 && intJiFen <= 500)
		{
			mIntDengJi = 6;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_1_1);
		}
		if (intJiFen >= 501 && intJiFen <= 1000)
		{
			mIntDengJi = 7;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_1_2);
		}
		if (intJiFen >= 1001 && intJiFen <= 2000)
		{
			mIntDengJi = 8;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_1_3);
		}
		if (intJiFen >= 2001 && intJiFen <= 5000)
		{
			mIntDengJi = 9;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_1_4);
		}
		if (intJiFen >= 5001 && intJiFen <= 10000)
		{
			mIntDengJi = 10;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_1_5);
		}
		if (intJiFen >= 10001 && intJiFen <= 20000)
		{
			mIntDengJi = 11;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_2_1);
		}
		if (intJiFen >= 20001 && intJiFen <= 50000)
		{
			mIntDengJi = 12;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_2_2);
		}
		if (intJiFen >= 50001 && intJiFen <= 100000)
		{
			mIntDengJi = 13;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_2_3);
		}
		if (intJiFen >= 100001 && intJiFen <= 200000)
		{
			mIntDengJi = 14;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_2_4);
		}
		if (intJiFen >= 200001 && intJiFen <= 500000)
		{
			mIntDengJi = 15;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_2_5);
		}
		if (intJiFen >= 500001 && intJiFen <= 1000000)
		{
			mIntDengJi = 16;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_3_1);
		}
		if (intJiFen >= 1000001 && intJiFen <= 2000000)
		{
			mIntDengJi = 17;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_3_2);
		}
		if (intJiFen >= 2000001 && intJiFen <= 5000000)
		{
			mIntDengJi = 18;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_3_3);
		}
		if (intJiFen >= 5000001 && intJiFen <= 10000000)
		{
			mIntDengJi = 19;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_3_4);
		}
		// Every total above 10000000 gets level 20; this is the top level and the band has no
		// upper limit.
		if (intJiFen > 10000000)
		{
			mIntDengJi = 20;
			mIconDrawable = contextWrapper.getResources().getDrawable(R.drawable.icon_3_5);
		}
	}
}
