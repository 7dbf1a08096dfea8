/*
 * Shows a car-wash coupon built from an inflated layout. It holds a shop name, a struck-through
 * original price, a car-type image with a matching blue or red card background, and the coupon
 * number drawn as digit images. Each constructor stores the context and inflates the layout into
 * this view, looking up the child views once; setData must come after that and fills them all.
 * Numbers below 100 use large digit images in two places, and larger numbers use small images in
 * three places.
 */
package com.quadevik.views;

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

public class YouHuiQuanView extends RelativeLayout {
	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	/**
	 * The card background that setCarType switches between blue and red.
	 */
	private RelativeLayout container;
	private TextView shopNameView;// 商家姓名
	private TextView originalPriceView;// 洗车原价
	private ImageView carTypeView;// 洗车类型
	private ImageView hundredsView;// 优惠券百位上数字
	private ImageView tensView;// 优惠券十位上数字
	private ImageView unitsView;// 优惠券个位上数字

	public YouHuiQuanView(Context context) {
		super(context);
		// Each constructor logs which overload ran, under a fixed tag, before building its
		// children.
		LogUtils.logDebug("12345", "YouHuiQuanView(Context context)");
		this.context = context;
		initViews();
	}

	public YouHuiQuanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LogUtils.logDebug("12345", "YouHuiQuanView(Context context,AttributeSet attrs, int defStyle)");
		this.context = context;
		initViews();
	}

	public YouHuiQuanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LogUtils.logDebug("12345", "YouHuiQuanView(Context context,AttributeSet attrs)");
		this.context = context;
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Inflated into this view, so the layout root keeps its layout params and is shown as its child.
		inflater = LayoutInflater.from(context.getApplicationContext());
		rootView = inflater.inflate(R.layout.view_you_hui_quan, this);
		// inflate returns this view as the root, so these lookups search its newly added children.
		container = (RelativeLayout) rootView.findViewById(R.id.view_you_hui_quan_view_rl);
		shopNameView = (TextView) rootView.findViewById(R.id.view_you_hui_quan_shop_name_textView);
		originalPriceView = (TextView) rootView.findViewById(R.id.view_you_hui_quan_yuan_jia_textView);
		carTypeView = (ImageView) rootView.findViewById(R.id.view_you_hui_quan_xi_che_lei_xing_imageView);
		hundredsView = (ImageView) rootView.findViewById(R.id.view_you_hui_quan_you_hui_quan_bai_wei_imageView);
		tensView = (ImageView) rootView.findViewById(R.id.view_you_hui_quan_you_hui_quan_shi_wei_imageView);
		unitsView = (ImageView) rootView.findViewById(R.id.view_you_hui_quan_you_hui_quan_ge_wei_imageView);
	}

	/**
	 * @Title: setData
	 * @Description: 设置YouHuiQuanView显示的数据
	 * @param carType
	 *            洗车类型编号（1：P洗车,2:J洗车，3:SUVP洗车,4SUVJ洗车,5：商务车P洗车,6:商务车J洗车）
	 * @param shopName
	 *            商家名字
	 * @param originalPrice
	 *            洗车原价
	 * @param couponNumber
	 *            编号
	 */
	public void setData(int carType, String shopName, String originalPrice, int couponNumber) {
		LogUtils.logDebug("12345", "setData:初始化view");
		setCarType(carType);
		shopNameView.setText(shopName);
		// The price string is shown exactly as given, after a fixed label; no number formatting is
		// done here.
		originalPriceView.setText("原价  ￥" + originalPrice);
		originalPriceView.getPaint().setAntiAlias(true);// 抗锯齿
		// setFlags replaces the whole flag set, so the paint ends with exactly strike-through and
		// anti-alias. That also covers the setAntiAlias call above.
		originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
		setCouponNumber(couponNumber);
	}

	/**
	 * @Title: setCarType
	 * @Description: 设置洗车类型
	 * @param carType
	 *            编号
	 */
	private void setCarType(int carType) {
		// Odd codes pick the P image with the blue card, and even codes pick the J image with the
		// red card. A code outside 1–6 leaves both backgrounds as they were.
		switch (carType) {
		case 1:
			carTypeView.setBackgroundResource(R.drawable.jiaoche_p);
			container.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 2:
			carTypeView.setBackgroundResource(R.drawable.jiaoche_j);
			container.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 3:
			carTypeView.setBackgroundResource(R.drawable.suv_p);
			container.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 4:
			carTypeView.setBackgroundResource(R.drawable.suv_j);
			container.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 5:
			carTypeView.setBackgroundResource(R.drawable.shangwuche_p);
			container.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 6:
			carTypeView.setBackgroundResource(R.drawable.shangwuche_j);
			container.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		default:
			break;
		}
	}

	/**
	 * @Title: setCouponNumber
	 * @Description:设置洗车券编号
	 * @param couponNumber
	 *            编号
	 */
	private void setCouponNumber(int couponNumber) {
		// Example: 7 shows 0 then 7 in the tens and units places. This branch also takes negative
		// numbers. There % 10 gives a negative digit, which matches no case in setDigitBackground
		// and leaves that image unchanged.
		if (couponNumber < 10) {// 数字为一位，且为大数字
			int one = couponNumber % 10;// 个位数字
			// Visibility is set in every branch because a reused view may have shown the hundreds
			// place for an earlier, larger number.
			hundredsView.setVisibility(View.GONE);// 隐藏百位数字
			setDigitBackground(0, tensView);// 十位设为0
			setDigitBackground(one, unitsView);// 个位设为one
		} else if (10 <= couponNumber && couponNumber < 100) {// 数字为两位
			// Example: 42 gives ten 4 and one 2.
			int ten = couponNumber / 10;// 十位数字
			int one = couponNumber % 10;// 个位数字
			hundredsView.setVisibility(View.GONE);// 隐藏百位数字
			setDigitBackground(ten, tensView);
			LogUtils.logDebug("12345", "大数字-十位：" + ten);
			setDigitBackground(one, unitsView);
			LogUtils.logDebug("12345", "大数字-个位：" + one);
		} else {// 数字为三位，且为小数字
			hundredsView.setVisibility(View.VISIBLE);// 显示百位数字
			// Example: 358 gives 3, 5 and 8. For 1000 or more the hundreds value exceeds 9; for
			// instance 1234 gives 12, which matches no case and leaves the hundreds image as it
			// was, while tens and units still show 3 and 4.
			int hundred = couponNumber / 100;// 百位数字
			int ten = couponNumber / 10 % 10;// 十位数字
			int one = couponNumber % 10;// 个位数字
			setSmallDigitBackground(hundred, hundredsView);
			LogUtils.logDebug("12345", "小数字-百位：" + hundred);
			setSmallDigitBackground(ten, tensView);
			LogUtils.logDebug("12345", "小数字-十位：" + ten);
			setSmallDigitBackground(one, unitsView);
			LogUtils.logDebug("12345", "小数字-个位：" + one);
		}
	}

	/**
	 * @Title: setDigitBackground
	 * @Description: 设置View的背景（0~9中任意数字）（大数字）
	 * @param digit
	 *            表示数字的（0~9中任意数字即可）
	 * @param view
	 *            ImageView对象
	 */
	private void setDigitBackground(int digit, View view) {
		// Digits outside 0–9 fall to the default case and leave the view's current background.
		switch (digit) {
		case 0:
			view.setBackgroundResource(R.drawable.coupon_zero);
			break;
		case 1:
			view.setBackgroundResource(R.drawable.coupon_one);
			break;
		case 2:
			view.setBackgroundResource(R.drawable.coupon_two);
			break;
		case 3:
			view.setBackgroundResource(R.drawable.coupon_three);
			break;
		case 4:
			view.setBackgroundResource(R.drawable.coupon_four);
			break;
		case 5:
			view.setBackgroundResource(R.drawable.coupon_five);
			break;
		case 6:
			view.setBackgroundResource(R.drawable.coupon_six);
			break;
		case 7:
			view.setBackgroundResource(R.drawable.coupon_seven);
			break;
		case 8:
			view.setBackgroundResource(R.drawable.coupon_eight);
			break;
		case 9:
			view.setBackgroundResource(R.drawable.coupon_nine);
			break;
		default:
			break;
		}
	}

	/**
	 * @Title: setSmallDigitBackground
	 * @Description:设置小数字背景图（0~9中任意数字）
	 * @param digit
	 *            表示数字的（0~9中任意数字即可）
	 * @param view
	 *            ImageView对象
	 */
	private void setSmallDigitBackground(int digit, View view) {
		// Same mapping as setDigitBackground, but to the smaller image set used for three-place
		// numbers.
		switch (digit) {
		case 0:
			view.setBackgroundResource(R.drawable.coupon_zero_small);
			break;
		case 1:
			view.setBackgroundResource(R.drawable.coupon_one_small);
			break;
		case 2:
			view.setBackgroundResource(R.drawable.coupon_two_small);
			break;
		case 3:
			view.setBackgroundResource(R.drawable.coupon_three_small);
			break;
		case 4:
			view.setBackgroundResource(R.drawable.coupon_four_small);
			break;
		case 5:
			view.setBackgroundResource(R.drawable.coupon_five_small);
			break;
		case 6:
			view.setBackgroundResource(R.drawable.coupon_six_small);
			break;
		case 7:
			view.setBackgroundResource(R.drawable.coupon_seven_small);
			break;
		case 8:
			view.setBackgroundResource(R.drawable.coupon_eight_small);
			break;
		case 9:
			view.setBackgroundResource(R.drawable.coupon_nine_small);
			break;
		default:
			break;
		}

	}
}
