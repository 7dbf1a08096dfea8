/*
 * Maps a number to a level index and sets an ImageView's background to the matching level or
 * category drawable. getDistanceLevel turns a number into an index by comparing it with a fixed
 * ascending table of bounds. setLevelStarIcon and setCategoryIcon each take an index from 0 to 19
 * and pick one of twenty drawables, grouped in runs of five.
 */
package com.quadevik.activity.CheLeXiXi;

import android.widget.ImageView;

import com.quadevik.R;

/**
 * 档次处理 
 */
public class DistanceLevelUtil {

    /**
     * Ascending exclusive upper bounds, 19 entries; the level is the index of the first bound
     * greater than the value, so results run from 0 to 18.
     */
    private static int[] customInterval = { 11, 41, 91, 151, 251, 501, 1001, 2001, 5001, 10001, 20001, 50001, 100001, 200001, 500001, 1000001, 2000001, 5000001, 10000001 };

    /**
     * @description 获取数值所在的档次
     * @param arg
     * @return
     */
    public static int getDistanceLevel(int arg) {
        // Zero or negative input, and any value at or above the last bound, leave the level at 0.
        // Examples: 10 gives 0 since 10 < 11; 500 gives 5 since the first bound above it is 501.
        int level = 0;
        if (arg > 0) {
            for (int i = 0; i < customInterval.length; i++) {
                // The test is strict less-than, so a value equal to a bound falls into the next
                // level: 41 fails against 11 and 41 and stops at 91, giving 2.
                if (arg < customInterval[i]) {
                    level = i;
                    break;
                }
            }
        }

        return level;
    }

    /**
     * @description 设置商店等级图标
     * @param level
     * @param imageView
     */
    public static void setLevelStarIcon(int level, ImageView imageView) {
        // Levels 0-4 use star drawables 1-5, 5-9 the moon ones, 10-14 the sun ones and 15-19 the
        // king ones. For example, level 7 is 7 - 5 = 2 places into the moon run, which gives
        // deng_ji_moon_3. Any other value leaves the background as it was.
        switch (level) {
        case 0:
            // This sets the view's background rather than its image source, so any image the view
            // holds is drawn on top.
            imageView.setBackgroundResource(R.drawable.deng_ji_star_1);
            break;

        case 1:
            imageView.setBackgroundResource(R.drawable.deng_ji_star_2);
            break;

        case 2:
            imageView.setBackgroundResource(R.drawable.deng_ji_star_3);
            break;

        case 3:
            imageView.setBackgroundResource(R.drawable.deng_ji_star_4);
            break;

        case 4:
            imageView.setBackgroundResource(R.drawable.deng_ji_star_5);
            break;

        case 5:
            imageView.setBackgroundResource(R.drawable.deng_ji_moon_1);
            break;

        case 6:
            imageView.setBackgroundResource(R.drawable.deng_ji_moon_2);
            break;

        case 7:
            imageView.setBackgroundResource(R.drawable.deng_ji_moon_3);
            break;

        case 8:
            imageView.setBackgroundResource(R.drawable.deng_ji_moon_4);
            break;

        case 9:
            imageView.setBackgroundResource(R.drawable.deng_ji_moon_5);
            break;

        case 10:
            imageView.setBackgroundResource(R.drawable.deng_ji_sun_1);
            break;

        case 11:
            imageView.setBackgroundResource(R.drawable.deng_ji_sun_2);
            break;

        case 12:
            imageView.setBackgroundResource(R.drawable.deng_ji_sun_3);
            break;

        case 13:
            imageView.setBackgroundResource(R.drawable.deng_ji_sun_4);
            break;

        case 14:
            imageView.setBackgroundResource(R.drawable.deng_ji_sun_5);
            break;

        case 15:
            imageView.setBackgroundResource(R.drawable.deng_ji_king_1);
            break;

        case 16:
            imageView.setBackgroundResource(R.drawable.deng_ji_king_2);
            break;

        case 17:
            imageView.setBackgroundResource(R.drawable.deng_ji_king_3);
            break;

        case 18:
            imageView.setBackgroundResource(R.drawable.deng_ji_king_4);
            break;

        case 19:
            imageView.setBackgroundResource(R.drawable.deng_ji_king_5);
            break;

        default:
            break;
        }
    }

    /**
     * @description 设置店铺类型图标
     * @param categoryFlag
     * @param imageView
     */
    public static void setCategoryIcon(int categoryFlag, ImageView imageView) {
        // Uses the same grouping as setLevelStarIcon: flag n picks icon_(n / 5)_(n % 5 + 1), so 12
        // picks icon_2_3. Values outside 0-19 leave the background unchanged.
        switch (categoryFlag) {
        case 0:
            imageView.setBackgroundResource(R.drawable.icon_0_1);
            break;

        case 1:
            imageView.setBackgroundResource(R.drawable.icon_0_2);
            break;

        case 2:
            imageView.setBackgroundResource(R.drawable.icon_0_3);
            break;

        case 3:
            imageView.setBackgroundResource(R.drawable.icon_0_4);
            break;

        case 4:
            imageView.setBackgroundResource(R.drawable.icon_0_5);
            break;

        case 5:
            imageView.setBackgroundResource(R.drawable.icon_1_1);
            break;

        case 6:
            imageView.setBackgroundResource(R.drawable.icon_1_2);
            break;

        case 7:
            imageView.setBackgroundResource(R.drawable.icon_1_3);
            break;

        case 8:
            imageView.setBackgroundResource(R.drawable.icon_1_4);
            break;

        case 9:
            imageView.setBackgroundResource(R.drawable.icon_1_5);
            break;

        case 10:
            imageView.setBackgroundResource(R.drawable.icon_2_1);
            break;

        case 11:
            imageView.setBackgroundResource(R.drawable.icon_2_2);
            break;

        case 12:
            imageView.setBackgroundResource(R.drawable.icon_2_3);
            break;

        case 13:
            imageView.setBackgroundResource(R.drawable.icon_2_4);
            break;

        case 14:
            imageView.setBackgroundResource(R.drawable.icon_2_5);
            break;

        case 15:
            imageView.setBackgroundResource(R.drawable.icon_3_1);
            break;

        case 16:
            imageView.setBackgroundResource(R.drawable.icon_3_2);
            break;

        case 17:
            imageView.setBackgroundResource(R.drawable.icon_3_3);
            break;

        case 18:
            imageView.setBackgroundResource(R.drawable.icon_3_4);
            break;

        case 19:
            imageView.setBackgroundResource(R.drawable.icon_3_5);
            break;

        default:
            break;
        }
    }
}
