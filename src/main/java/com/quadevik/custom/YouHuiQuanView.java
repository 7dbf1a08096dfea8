/*
 * A RelativeLayout that inflates a coupon layout into itself. It shows a service name, a
 * struck-through original price, a vehicle-type icon on a blue or red background, and the current
 * price drawn digit by digit with images. Every constructor stores the context and calls
 * myFindView, so the child views are found before setData is used. setData drives the rest:
 * mySetType picks the icon and background, then setXianJia splits the price into digits. Those
 * digits go to setDaShuZi as large drawables below 100, or to setXiaoShuZi as three small
 * drawables otherwise.
 */
package com.quadevik.custom;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/***
 * 优惠劵小view
 * 
 */
public class YouHuiQuanView extends RelativeLayout {
	private Context mContext;
	private LayoutInflater mInflater;
	private RelativeLayout mRlBeiJing;// 红蓝色背景
	private TextView mTvShopName, mTvYuanJia;// 服务名和原价
	private ImageView mIvXiCheLeiXing;
	/**
	 * Digit images that setXianJia fills as hundreds, tens and ones; the first is hidden for
	 * prices under 100.
	 */
	private ImageView mIvBaiWei, mIvShiWei, mIvGeWei;
	/**
	 * Holds the value returned by inflate; because a parent is passed, that value is this view
	 * itself, so the lookups search the inflated children.
	 */
	private View youHuiQuan;

	/**
	 * Each constructor saves the context before myFindView, which needs it to obtain the inflater.
	 */
	public YouHuiQuanView(Context context) {
		super(context);
		LogUtils.logDebug("12345", "YouHuiQuanView(Context context)");
		mContext = context;
		myFindView();
	}

	public YouHuiQuanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LogUtils.logDebug("12345",
				"YouHuiQuanView(Context context,AttributeSet attrs, int defStyle)");
		mContext = context;
		myFindView();
	}

	public YouHuiQuanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LogUtils.logDebug("12345", "YouHuiQuanView(Context context,AttributeSet attrs)");
		mContext = context;
		myFindView();
	}

	private void myFindView() {
		// 初始化

		mInflater = LayoutInflater.from(mContext.getApplicationContext());
		// Inflated into this view, so the layout root keeps its layout params and the tree is
		// displayed as this view's child.
		youHuiQuan = mInflater.inflate(R.layout.view_you_hui_quan, this);
		// These casts require the layout to declare each id with the matching view type; a missing
		// id leaves the field null for setData.
		mRlBeiJing = (RelativeLayout) youHuiQuan
				.findViewById(R.id.view_you_hui_quan_view_rl);
		mTvShopName = (TextView) youHuiQuan
				.findViewById(R.id.view_you_hui_quan_shop_name_textView);
		mTvYuanJia = (TextView) youHuiQuan
				.findViewById(R.id.view_you_hui_quan_yuan_jia_textView);
		mIvXiCheLeiXing = (ImageView) youHuiQuan
				.findViewById(R.id.view_you_hui_quan_xi_che_lei_xing_imageView);
		mIvBaiWei = (ImageView) youHuiQuan
				.findViewById(R.id.view_you_hui_quan_you_hui_quan_bai_wei_imageView);
		mIvShiWei = (ImageView) youHuiQuan
				.findViewById(R.id.view_you_hui_quan_you_hui_quan_shi_wei_imageView);
		mIvGeWei = (ImageView) youHuiQuan
				.findViewById(R.id.view_you_hui_quan_you_hui_quan_ge_wei_imageView);
	}

	/**
	 * 优惠劵初始化
	 * 
	 * @param type
	 *            车型  1教车P 2教车J 3SUVP 4SUVJ 5商务车P 6商务车J
	 * @param shopName
	 *            服务名
	 * @param YuanJia
	 *            原价
	 * @param XianJia
	 *            现价
	 */
	public void setData(int type, String shopName, String YuanJia, int XianJia) {
		LogUtils.logDebug("12345", "setData:初始化view");
		// Uses only views found by myFindView; the icon/background, text and digit steps touch
		// separate views.
		mySetType(type);
		mTvShopName.setText(shopName);
		mTvYuanJia.setText("原价  ￥" + YuanJia);
		mTvYuanJia.getPaint().setAntiAlias(true);// 抗锯齿
		// setFlags replaces the paint's whole flag set, so ANTI_ALIAS_FLAG is passed again
		// alongside strike-through to keep anti-aliasing.
		mTvYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线/删除线
		setXianJia(XianJia);
	}

	private void mySetType(int type) {
		// Odd types get the blue background and even types the red one; values outside 1 to 6
		// leave both icon and background as they were.
		switch (type) {
		case 1:
			mIvXiCheLeiXing.setBackgroundResource(R.drawable.jiaoche_p);
			mRlBeiJing.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 2:
			mIvXiCheLeiXing.setBackgroundResource(R.drawable.jiaoche_j);
			mRlBeiJing.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 3:
			mIvXiCheLeiXing.setBackgroundResource(R.drawable.suv_p);
			mRlBeiJing.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 4:
			mIvXiCheLeiXing.setBackgroundResource(R.drawable.suv_j);
			mRlBeiJing.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 5:
			mIvXiCheLeiXing.setBackgroundResource(R.drawable.shangwuche_p);
			mRlBeiJing.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 6:
			mIvXiCheLeiXing.setBackgroundResource(R.drawable.shangwuche_j);
			mRlBeiJing.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		default:
			break;
		}
	}

	/**
	 * 现价设置
	 * 
	 * @param XianJia
	 *            现价
	 */
	private void setXianJia(int XianJia) {
		// Prices under 10 show a large leading zero: 7 gives tens 0 and ones 7, with the hundreds
		// image hidden.
		if (XianJia < 10) {// 个位（大数字）
			int shi = 0;
			int ge = XianJia % 10;
			mIvBaiWei.setVisibility(View.GONE);
			setDaShuZi(shi, mIvShiWei);
			setDaShuZi(ge, mIvGeWei);

		} else if (10 <= XianJia && XianJia < 100) {// 十位（大数字）
			// 45 gives tens 4 and ones 5, both drawn large.
			int shi = XianJia / 10;

			int ge = XianJia % 10;

			mIvBaiWei.setVisibility(View.GONE);
			setDaShuZi(shi, mIvShiWei);
			LogUtils.logDebug("12345", "大数字-十位：" + shi);
			setDaShuZi(ge, mIvGeWei);
			LogUtils.logDebug("12345", "大数字-个位：" + ge);

		} else {// 百位十位个位（小数字）
			// Three or more digits switch to small images: 258 gives hundreds 2, tens 25 % 10 = 5,
			// ones 8. From 1000 up, the hundreds value exceeds 9 and matches no case, so that
			// image keeps its previous drawable.
			mIvBaiWei.setVisibility(View.VISIBLE);
			int bai = XianJia / 100;

			int shi = XianJia / 10;
			shi = shi % 10;

			int ge = XianJia % 10;

			setXiaoShuZi(bai, mIvBaiWei);
			LogUtils.logDebug("12345", "小数字-百位：" + bai);

			setXiaoShuZi(shi, mIvShiWei);
			LogUtils.logDebug("12345", "小数字-十位：" + shi);

			setXiaoShuZi(ge, mIvGeWei);
			LogUtils.logDebug("12345", "小数字-个位：" + ge);
		}
	}

	/**
	 * 设置大数字
	 * 
	 * @param shuzi
	 * @param imageView
	 */
	private void setDaShuZi(int shuzi, View imageView) {
		// Maps 0 to 9 to large digit drawables; any other value leaves the view's background
		// unchanged.
		switch (shuzi) {
		case 0:
			imageView.setBackgroundResource(R.drawable.coupon_zero);
			break;
		case 1:
			imageView.setBackgroundResource(R.drawable.coupon_one);
			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.coupon_two);
			break;
		case 3:
			imageView.setBackgroundResource(R.drawable.coupon_three);
			break;
		case 4:
			imageView.setBackgroundResource(R.drawable.coupon_four);
			break;
		case 5:
			imageView.setBackgroundResource(R.drawable.coupon_five);
			break;
		case 6:
			imageView.setBackgroundResource(R.drawable.coupon_six);
			break;
		case 7:
			imageView.setBackgroundResource(R.drawable.coupon_seven);
			break;
		case 8:
			imageView.setBackgroundResource(R.drawable.coupon_eight);
			break;
		case 9:
			imageView.setBackgroundResource(R.drawable.coupon_nine);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置小数字
	 * 
	 * @param shuzi
	 * @param imageView
	 */
	private void setXiaoShuZi(int shuzi, View imageView) {
		// Small counterpart of setDaShuZi, reached only for prices of 100 and above.
		switch (shuzi) {
		case 0:
			imageView.setBackgroundResource(R.drawable.coupon_zero_small);
			break;
		case 1:
			imageView.setBackgroundResource(R.drawable.coupon_one_small);
			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.coupon_two_small);
			break;
		case 3:
			imageView.setBackgroundResource(R.drawable.coupon_three_small);
			break;
		case 4:
			imageView.setBackgroundResource(R.drawable.coupon_four_small);
			break;
		case 5:
			imageView.setBackgroundResource(R.drawable.coupon_five_small);
			break;
		case 6:
			imageView.setBackgroundResource(R.drawable.coupon_six_small);
			break;
		case 7:
			imageView.setBackgroundResource(R.drawable.coupon_seven_small);
			break;
		case 8:
			imageView.setBackgroundResource(R.drawable.coupon_eight_small);
			break;
		case 9:
			imageView.setBackgroundResource(R.drawable.coupon_nine_small);
			break;
		default:
			break;
		}
	}
}
