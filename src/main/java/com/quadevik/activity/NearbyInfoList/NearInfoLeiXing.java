/*
 * Switches the backgrounds of two buttons between pairs of preloaded images, for two modes: 关注
 * versus 所有, and 我的关注 versus 粉丝. The constructor loads all eight drawables once. Each of the four
 * setters then gives each button one image, so the same two buttons serve both modes.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.quadevik.R;

/***
 * 最简单的关注，同城；粉丝，关注，填充两个Button的背景图片。 <br />
 * 
 */
public class NearInfoLeiXing {

	// 用来显示两种状态的按钮
	private Button mBtnGuanZhu = null;
	private Button mBtnTongCheng = null;

	// 白色，关注
	private Drawable mDrawableRightBaiGuanZhu = null;
	// 橙色，关注
	private Drawable mDrawableRightLanGuanZhu = null;

	// 白色，所有
	private Drawable mDrawableLeftBaiAll = null;
	// 橙色，所有
	private Drawable mDrawableLeftLanAll = null;

	// 白色，我 的 关注
	private Drawable mDrawableLeftBaiGuanZhu = null;
	// 橙色 ，我 的 关注
	private Drawable mDrawableLeftLanGuanZhu = null;

	// 白色，粉丝
	private Drawable mDrawableRightBaiFenSi = null;
	// 橙色，粉丝
	private Drawable mDrawableRightLanFenSi = null;

	/**
	 * The drawables are loaded up front, so each setter only swaps objects that already exist.
	 */
	public NearInfoLeiXing(Context context, Button btnGuanZhu,
			Button btnTongCheng) {

		this.mBtnGuanZhu = btnGuanZhu;
		this.mBtnTongCheng = btnTongCheng;

		// 白色，关注
		mDrawableRightBaiGuanZhu = context.getResources().getDrawable(
				R.drawable.right_bai_guan_zhu);
		// 橙色，关注
		mDrawableRightLanGuanZhu = context.getResources().getDrawable(
				R.drawable.right_lan_guan_zhu);

		// 白色，所有
		mDrawableLeftBaiAll = context.getResources().getDrawable(
				R.drawable.left_bai_all);

		// 橙色，所有
		mDrawableLeftLanAll = context.getResources().getDrawable(
				R.drawable.left_lan_all);

		// 白色，我 的 关注
		mDrawableLeftBaiGuanZhu = context.getResources().getDrawable(
				R.drawable.left_bai_guan_zhu);
		// 橙色 ，我 的 关注
		mDrawableLeftLanGuanZhu = context.getResources().getDrawable(
				R.drawable.left_lan_guan_zhu);

		// 白色，粉丝
		mDrawableRightBaiFenSi = context.getResources().getDrawable(
				R.drawable.right_bai_fen_si);
		// 橙色，粉丝
		mDrawableRightLanFenSi = context.getResources().getDrawable(
				R.drawable.right_lan_fen_si);

	}

	/***
	 * 为用户动态设置关注，同城状态
	 */
	public void setGuanZhuTongCheng() {

		// The first button gets the Bai 关注 image and the second gets the Lan 所有 image.
		// setTongChengGuanZhu assigns the opposite colours.
		mBtnGuanZhu.setBackgroundDrawable(mDrawableRightBaiGuanZhu);

		mBtnTongCheng.setBackgroundDrawable(mDrawableLeftLanAll);

	}

	/***
	 * 为用户动态设置同城，关注
	 */
	public void setTongChengGuanZhu() {

		mBtnGuanZhu.setBackgroundDrawable(mDrawableRightLanGuanZhu);

		mBtnTongCheng.setBackgroundDrawable(mDrawableLeftBaiAll);

	}

	/***
	 * 为用户动态设置我的关注，我的粉丝
	 */
	public void setGuanZhuFenSi() {

		// In this mode mBtnTongCheng shows a 粉丝 image. The left and right image sets also switch
		// buttons compared with setGuanZhuTongCheng: the first button gets a left image here and a
		// right image there.
		mBtnGuanZhu.setBackgroundDrawable(mDrawableLeftBaiGuanZhu);

		mBtnTongCheng.setBackgroundDrawable(mDrawableRightLanFenSi);

	}

	/***
	 * 为用户动态设置我的粉丝，我的关注
	 */
	public void setFenSiGuanZhu() {

		mBtnGuanZhu.setBackgroundDrawable(mDrawableLeftLanGuanZhu);

		mBtnTongCheng.setBackgroundDrawable(mDrawableRightBaiFenSi);

	}

}
