/*
 * Converts a credit score into a level from 0 to 19 and shows that level as an icon. myGetXinYu
 * finds the level by scanning an ascending threshold table. mySetXinYu expects that level, not the
 * raw score, and chooses one of twenty drawables as an ImageView background.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.widget.ImageView;

import com.quadevik.R;

/*************************************************
 * 根据不同的总分换算成不同的信誉等级
 */
public class JiSuanXinYu {
	/**
	 * Ascending upper bounds, one per level: a score that is below arrLevelSplit[i] but not below
	 * the previous bound has level i, so these 19 bounds give levels 0 to 19, and any score of
	 * 10000001 or more reaches level 19.
	 */
	private static int arrLevelSplit[] = {
		11,
		41,
		91,
		151,
		251,
		501,
		1001,
		2001,
		5001,
		10001,
		20001,
		50001,
		100001,
		200001,
		500001,
		1000001,
		2000001,
		5000001,
		10000001
	};
	
	/*************************************************
	 * 计算信誉等级
	 */
	public static int myGetXinYu(int point){
		// 信誉等级，默认为0
		int mIntXinYu = 0;
		// 不是负数
		if (point > 0) {
			// 总分不低于最后一个边界值时为最高等级
			mIntXinYu = arrLevelSplit.length;
			// The scan stops at the first bound above the score. For example, 45 passes 11 and 41
			// and stops at 91, giving level 2, while a score of exactly 11 already passes the
			// first bound and gives level 1.
			for (int i = 0; i < arrLevelSplit.length; i++) {
				// 所给的总分小于边界值
				if (point < arrLevelSplit[i]) {
					// 边界值下标即为信誉等级
					mIntXinYu = i;
					break;
				}
			}
		}
		// A score of 0 or less skips the scan and stays at level 0.
		return mIntXinYu;
	}
	
	/*************************************************
	 * 设置信誉
	 */
	public static void mySetXinYu(int point, ImageView dengji) {
		// Levels form four groups of five, each group drawn from its own icon family. Any value
		// outside 0 to 19 falls to default and leaves the current background untouched.
		switch (point) {
			case 0:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_0_1);
				break;
			case 1:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_0_2);
				break;
			case 2:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_0_3);
				break;
			case 3:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_0_4);
				break;
			case 4:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_0_5);
				break;
		
			case 5:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_1_1);
				break;
			case 6:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_1_2);
				break;
			case 7:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_1_3);
				break;
			case 8:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_1_4);
				break;
			case 9:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_1_5);
				break;
		
			case 10:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_2_1);
				break;
			case 11:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_2_2);
				break;
			case 12:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_2_3);
				break;
			case 13:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_2_4);
				break;
			case 14:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_2_5);
				break;
		
			case 15:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_3_1);
				break;
			case 16:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_3_2);
				break;
			case 17:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_3_3);
				break;
			case 18:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_3_4);
				break;
			case 19:
				dengji.setBackgroundResource(R.drawable.icon_xin_yu_3_5);
				break;
			default:
				break;
		}
	}
}
