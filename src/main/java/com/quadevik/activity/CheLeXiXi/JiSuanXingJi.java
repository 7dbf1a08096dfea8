/*
 * Turns a point total into a level from 0 to 19 and sets the ImageView background that matches a
 * level. myGetXingJi yields the level, and either mySetXingJi or mySetXingJi2 draws it, each with
 * its own set of twenty drawables grouped five per tier.
 */
package com.quadevik.activity.CheLeXiXi;

import android.widget.ImageView;

import com.quadevik.R;

/**
 * 根据积分计算星级
 */
public class JiSuanXingJi {

	/**
	 * These thresholds ascend; a level equals how many of them are less than or equal to the
	 * points, so the 19 entries give levels 0 to 19.
	 */
	private static int []  arrLevelSplit = {11,41,91,151,
			251,501,1001,2001,
			5001,10001,20001,50001,
			100001,200001,500001,1000001,
			2000001,5000001,10000001};		//元素是层级分割数
	//根据 积分 设置 星级
	public static int myGetXingJi(int point){
		// Zero or negative points stay at level 0.
		int mIntXingJi = 0;// 积分是0; 层级为0 
		if (point>0) {
			mIntXingJi = arrLevelSplit.length;// 积分不低于最后一个分割数; 层级为最高
			// Returns the index of the first threshold above point. For example, 45 passes 11 and
			// 41 and stops at 91, giving level 2; 11 gives level 1, 10 gives 0, and 10000001 or
			// more keeps level 19.
			for (int i = 0; i < arrLevelSplit.length; i++) {
				if (point<arrLevelSplit[i]) {
					mIntXingJi = i;
					break;
				}
			}
		}
		return mIntXingJi;
	}
	
	/**
	 * 根据等级设置星级
	 * @param point	等级
	 * @param dengji  ImageView
	 */
	public static void mySetXingJi(int point, ImageView dengji){
		
		// Levels 0 to 4 use the star drawables, 5 to 9 moon, 10 to 14 sun and 15 to 19 king; the
		// suffix is the level mod 5 plus one, so level 7 gives moon_3.
		switch (point) {
		case 0:
			dengji.setBackgroundResource(R.drawable.deng_ji_star_1);     //检测等级状态背景设置
			break;
		case 1:
			dengji.setBackgroundResource(R.drawable.deng_ji_star_2);		//检测等级状态背景设置
			break;
		case 2:
			dengji.setBackgroundResource(R.drawable.deng_ji_star_3);		//检测等级状态背景设置
			break;
		case 3:
			dengji.setBackgroundResource(R.drawable.deng_ji_star_4);		//检测等级状态背景设置
			break;
		case 4:
			dengji.setBackgroundResource(R.drawable.deng_ji_star_5);
			break;
		case 5:
			dengji.setBackgroundResource(R.drawable.deng_ji_moon_1);
			break;
		case 6:
			dengji.setBackgroundResource(R.drawable.deng_ji_moon_2);
			break;
		case 7:
			dengji.setBackgroundResource(R.drawable.deng_ji_moon_3);
			break;
		case 8:
			dengji.setBackgroundResource(R.drawable.deng_ji_moon_4);
			break;
		case 9:
			dengji.setBackgroundResource(R.drawable.deng_ji_moon_5);
			break;
		case 10:
			dengji.setBackgroundResource(R.drawable.deng_ji_sun_1);
			break;
		case 11:
			dengji.setBackgroundResource(R.drawable.deng_ji_sun_2);
			break;
		case 12:
			dengji.setBackgroundResource(R.drawable.deng_ji_sun_3);
			break;
		case 13:
			dengji.setBackgroundResource(R.drawable.deng_ji_sun_4);
			break;
		case 14:
			dengji.setBackgroundResource(R.drawable.deng_ji_sun_5);
			break;
		case 15:
			dengji.setBackgroundResource(R.drawable.deng_ji_king_1);
			break;
		case 16:
			dengji.setBackgroundResource(R.drawable.deng_ji_king_2);
			break;
		case 17:
			dengji.setBackgroundResource(R.drawable.deng_ji_king_3);
			break;
		case 18:
			dengji.setBackgroundResource(R.drawable.deng_ji_king_4);
			break;
		case 19:
			dengji.setBackgroundResource(R.drawable.deng_ji_king_5);
			break;

		// Any level outside 0 to 19 leaves the current background unchanged.
		default:
			break;
		}
		
	}
	
	/**
	 * 根據等級显示星级
	 * @param point	等级
	 * @param dengji  ImageView
	 */
	public static void mySetXingJi2(int point, ImageView dengji){
		
		// Uses the same level mapping with icon_a_b, where a is the level divided by 5 and b is
		// the level mod 5 plus one; for example, level 13 gives icon_2_4.
		switch (point) {
		case 0:
			dengji.setBackgroundResource(R.drawable.icon_0_1);
			break;
		case 1:
			dengji.setBackgroundResource(R.drawable.icon_0_2);
			break;
		case 2:
			dengji.setBackgroundResource(R.drawable.icon_0_3);
			break;
		case 3:
			dengji.setBackgroundResource(R.drawable.icon_0_4);
			break;
		case 4:
			dengji.setBackgroundResource(R.drawable.icon_0_5);
			break;
		case 5:
			dengji.setBackgroundResource(R.drawable.icon_1_1);
			break;
		case 6:
			dengji.setBackgroundResource(R.drawable.icon_1_2);
			break;
		case 7:
			dengji.setBackgroundResource(R.drawable.icon_1_3);
			break;
		case 8:
			dengji.setBackgroundResource(R.drawable.icon_1_4);
			break;
		case 9:
			dengji.setBackgroundResource(R.drawable.icon_1_5);
			break;
		case 10:
			dengji.setBackgroundResource(R.drawable.icon_2_1);
			break;
		case 11:
			dengji.setBackgroundResource(R.drawable.icon_2_2);
			break;
		case 12:
			dengji.setBackgroundResource(R.drawable.icon_2_3);
			break;
		case 13:
			dengji.setBackgroundResource(R.drawable.icon_2_4);
			break;
		case 14:
			dengji.setBackgroundResource(R.drawable.icon_2_5);
			break;
		case 15:
			dengji.setBackgroundResource(R.drawable.icon_3_1);
			break;
		case 16:
			dengji.setBackgroundResource(R.drawable.icon_3_2);
			break;
		case 17:
			dengji.setBackgroundResource(R.drawable.icon_3_3);
			break;
		case 18:
			dengji.setBackgroundResource(R.drawable.icon_3_4);
			break;
		case 19:
			dengji.setBackgroundResource(R.drawable.icon_3_5);
			break;

		// Out-of-range levels change nothing here either.
		default:
			break;
		}
		
	}

}
