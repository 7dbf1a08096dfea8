/*
 * Styles two buttons as a two-segment tab. selectFollow and selectAll swap which button gets the
 * selected background with white text and which gets the unselected background with black text. No
 * state is kept, so calling either method again just reapplies the same look, and nothing records
 * which tab is active.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * 这个类对应列表页顶部的关注/全部标签
 */
public class CircleTabSwitcher
{
    private Context context;
    private Button followButton = null;
    private Button allButton = null;
    private Drawable rightSelectedBg = null;
    private Drawable rightNormalBg = null;
    private Drawable leftSelectedBg = null;
    private Drawable leftNormalBg = null;

    public CircleTabSwitcher(Context context, Button followButton, Button alllButton)
    {
        this.context = context;
        this.followButton = followButton;
        this.allButton = alllButton;
        // The four drawables are loaded once from application resources and reused on every
        // switch. The follow button always uses the right-edge pair and the all button the
        // left-edge pair.
        rightSelectedBg = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.title_right_circle_select_bg);
        rightNormalBg = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.title_right_circle_unselect_bg);
        leftSelectedBg = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.title_left_circle_select_bg);
        leftNormalBg = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.title_left_circle_unselect_bg);
    }

    public void selectFollow()
    {
        followButton.setBackgroundDrawable(rightSelectedBg);
        allButton.setBackgroundDrawable(leftNormalBg);
        followButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.white));
        allButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.black));
    }

    public void selectAll()
    {
        followButton.setBackgroundDrawable(rightNormalBg);
        allButton.setBackgroundDrawable(leftSelectedBg);
        followButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.black));
        allButton.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.white));
    }
}
