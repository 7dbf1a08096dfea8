/*
 * Turns a coupon's wash type code and its integer price into drawable backgrounds on the given
 * views. Each xianShi method splits a price string into one, two or three pieces and passes them
 * to its matching jieXi method. Each jieXi method parses every piece with Integer.valueOf and
 * picks one of ten digit drawables. One- and two-digit prices use the regular digit set, while
 * three-digit prices use the _small set. The class keeps no state, so one instance serves every
 * row.
 */
package com.quadevik.activity.CheLeXiXi;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadevik.R;

/**
 * 优惠券服务显示Utils
 */
public class CouponNowPriceShowUtils {

	/**
	 * Codes 1–6 set both the icon and the row background. Odd codes get the blue background and
	 * even codes the red one, in pairs per vehicle class: 1–2, 3–4 and 5–6.
	 */
	public void xianShiLeiXing(String mStrLeiXing,ImageView mIvLeiXing,RelativeLayout mIvBackground){
		// A non-numeric string such as "" or "1.0" makes Integer.valueOf throw
		// NumberFormatException.
		switch (Integer.valueOf(mStrLeiXing)) {
		case 1:
			//乘用车普洗
			mIvLeiXing.setBackgroundResource(R.drawable.jiaoche_p);
			mIvBackground.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 2:
			//乘用车精洗
			mIvLeiXing.setBackgroundResource(R.drawable.jiaoche_j);
			mIvBackground.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 3:
			//SUV普洗
			mIvLeiXing.setBackgroundResource(R.drawable.suv_p);
			mIvBackground.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 4:
			//SUV精洗
			mIvLeiXing.setBackgroundResource(R.drawable.suv_j);
			mIvBackground.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 5:
			//商务车普洗
			mIvLeiXing.setBackgroundResource(R.drawable.shangwuche_p);
			mIvBackground.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 6:
			//商务车精洗
			mIvLeiXing.setBackgroundResource(R.drawable.shangwuche_j);
			mIvBackground.setBackgroundResource(R.drawable.xiche_bg_red);
			break;

		// Other numeric codes change nothing, so a recycled row keeps the images it showed before.
		default:
			break;
		}
		
	}
	
	/**
	 * 现价锁定显示赋值 2截
	 * @param mStrYouHuiJia 要现实的数字
	 * @param mIvleft  十位 imageview
	 * @param mIvRight  个位 imageview
	 */
	public void xianShiLiangWeiShu(String mStrYouHuiJia,ImageView mIvleft,ImageView mIvRight){
		//十 +个
		String mStrLeft = mStrYouHuiJia.substring(0, 1);
		// The first character is the tens digit and the rest is the ones digit: "58" gives "5" and
		// "8". The adapter calls this only for 10–99, so the rest is exactly one character.
		String mStrRight = mStrYouHuiJia.substring(1, mStrYouHuiJia.length());
		jieXiLiangWeiShu(mStrLeft, mStrRight, mIvleft, mIvRight);
	}
	/**
	 * 现价锁定显示赋值 1截
	 * @param mStrYouHuiJia 要现实的数字
	 * @param mIvCenter  单数 imageview
	 */
	public void xianShiDanShu(String mStrYouHuiJia,ImageView mIvCenter){
		//个
		String mStrCenter = mStrYouHuiJia;
		// The whole string is parsed as a single digit; the adapter passes only 0–9.
		jieXiDanShu(mStrCenter, mIvCenter);
	}
	
	/**
	 * 现价锁定显示赋值 3截
	 * @param mStrYouHuiJia 要现实的数字
	 * @param mIvleft  百位 imageview
	 * @param mIvCenter 十位 imageview
	 * @param mIvRight  个位 imageview
	 */
	public void xianShiSanWeiShu(String mStrYouHuiJia,ImageView mIvleft,ImageView mIvCenter,ImageView mIvRight){
		//百 十个
		String mStrLeft = mStrYouHuiJia.substring(0, 1);
		// Fixed positions split "128" into "1", "2" and "8"; the adapter calls this for prices of
		// 100 and up.
		String mStrCenter = mStrYouHuiJia.substring(1, 2);
		String mStrRight = mStrYouHuiJia.substring(2, mStrYouHuiJia.length());
		jieXiSanWeiShu(mStrLeft, mStrCenter, mStrRight, mIvleft, mIvCenter, mIvRight);
	}
	
	/**
	 * 现价锁定显示赋值 3截解析
	 * @param mStrLeft 最左边的数字
	 * @param mStrCenter 中间的数字
	 * @param mStrRight 最右边的数字
	 * @param mIvleft 锁定显示赋值 3截最左边的 imageview
	 * @param mIvCenter 锁定显示赋值 3截中间的 imageview
	 * @param mIvRight 优惠券单价 锁定显示赋值 3截最右边的imageview
	 */
	public void jieXiSanWeiShu(String mStrLeft,String mStrCenter,String mStrRight, ImageView mIvleft, ImageView mIvCenter, ImageView mIvRight) {
		// 最左边的数字
		switch (Integer.valueOf(mStrLeft)) {
		case 0:
			mIvleft.setBackgroundResource(R.drawable.coupon_zero_small);
			break;
		case 1:
			mIvleft.setBackgroundResource(R.drawable.coupon_one_small);
			break;
		case 2:
			mIvleft.setBackgroundResource(R.drawable.coupon_two_small);
			break;
		case 3:
			mIvleft.setBackgroundResource(R.drawable.coupon_three_small);
			break;
		case 4:
			mIvleft.setBackgroundResource(R.drawable.coupon_four_small);
			break;
		case 5:
			mIvleft.setBackgroundResource(R.drawable.coupon_five_small);
			break;
		case 6:
			mIvleft.setBackgroundResource(R.drawable.coupon_six_small);
			break;
		case 7:
			mIvleft.setBackgroundResource(R.drawable.coupon_seven_small);
			break;
		case 8:
			mIvleft.setBackgroundResource(R.drawable.coupon_eight_small);
			break;
		case 9:
			mIvleft.setBackgroundResource(R.drawable.coupon_nine_small);
			break;

		// A value outside 0–9 reaches default and leaves that ImageView's previous background in
		// place; the same holds for the other two switches.
		default:
			break;
		}
		//中间的数字
		switch (Integer.valueOf(mStrCenter)) {
		case 0:
			mIvCenter.setBackgroundResource(R.drawable.coupon_zero_small);
			break;
		case 1:
			mIvCenter.setBackgroundResource(R.drawable.coupon_one_small);
			break;
		case 2:
			mIvCenter.setBackgroundResource(R.drawable.coupon_two_small);
			break;
		case 3:
			mIvCenter.setBackgroundResource(R.drawable.coupon_three_small);
			break;
		case 4:
			mIvCenter.setBackgroundResource(R.drawable.coupon_four_small);
			break;
		case 5:
			mIvCenter.setBackgroundResource(R.drawable.coupon_five_small);
			break;
		case 6:
			mIvCenter.setBackgroundResource(R.drawable.coupon_six_small);
			break;
		case 7:
			mIvCenter.setBackgroundResource(R.drawable.coupon_seven_small);
			break;
		case 8:
			mIvCenter.setBackgroundResource(R.drawable.coupon_eight_small);
			break;
		case 9:
			mIvCenter.setBackgroundResource(R.drawable.coupon_nine_small);
			break;

		default:
			break;
		}
		//最右边的数字
		switch (Integer.valueOf(mStrRight)) {
		case 0:
			mIvRight.setBackgroundResource(R.drawable.coupon_zero_small);
			break;
		case 1:
			mIvRight.setBackgroundResource(R.drawable.coupon_one_small);
			break;
		case 2:
			mIvRight.setBackgroundResource(R.drawable.coupon_two_small);
			break;
		case 3:
			mIvRight.setBackgroundResource(R.drawable.coupon_three_small);
			break;
		case 4:
			mIvRight.setBackgroundResource(R.drawable.coupon_four_small);
			break;
		case 5:
			mIvRight.setBackgroundResource(R.drawable.coupon_five_small);
			break;
		case 6:
			mIvRight.setBackgroundResource(R.drawable.coupon_six_small);
			break;
		case 7:
			mIvRight.setBackgroundResource(R.drawable.coupon_seven_small);
			break;
		case 8:
			mIvRight.setBackgroundResource(R.drawable.coupon_eight_small);
			break;
		case 9:
			mIvRight.setBackgroundResource(R.drawable.coupon_nine_small);
			break;

		default:
			break;
		}
		
		
	}
	
	/**
	 * 现价锁定显示赋值 2截解析
	 * @param mStrLeft 左边的数字
	 * @param mStrRight 右边的数字
	 * @param mIvleft 锁定显示赋值 2截左边的 imageview
	 * @param mIvRight 锁定显示赋值 2截右边的imageview
	 */
	public void jieXiLiangWeiShu(String mStrLeft,String mStrRight, ImageView mIvleft, ImageView mIvRight) {
		// 最左边的数字
		switch (Integer.valueOf(mStrLeft)) {
		case 0:
			mIvleft.setBackgroundResource(R.drawable.coupon_zero);
			break;
		case 1:
			mIvleft.setBackgroundResource(R.drawable.coupon_one);
			break;
		case 2:
			mIvleft.setBackgroundResource(R.drawable.coupon_two);
			break;
		case 3:
			mIvleft.setBackgroundResource(R.drawable.coupon_three);
			break;
		case 4:
			mIvleft.setBackgroundResource(R.drawable.coupon_four);
			break;
		case 5:
			mIvleft.setBackgroundResource(R.drawable.coupon_five);
			break;
		case 6:
			mIvleft.setBackgroundResource(R.drawable.coupon_six);
			break;
		case 7:
			mIvleft.setBackgroundResource(R.drawable.coupon_seven);
			break;
		case 8:
			mIvleft.setBackgroundResource(R.drawable.coupon_eight);
			break;
		case 9:
			mIvleft.setBackgroundResource(R.drawable.coupon_nine);
			break;

		default:
			break;
		}
		//最右边的数字
		switch (Integer.valueOf(mStrRight)) {
		case 0:
			mIvRight.setBackgroundResource(R.drawable.coupon_zero);
			break;
		case 1:
			mIvRight.setBackgroundResource(R.drawable.coupon_one);
			break;
		case 2:
			mIvRight.setBackgroundResource(R.drawable.coupon_two);
			break;
		case 3:
			mIvRight.setBackgroundResource(R.drawable.coupon_three);
			break;
		case 4:
			mIvRight.setBackgroundResource(R.drawable.coupon_four);
			break;
		case 5:
			mIvRight.setBackgroundResource(R.drawable.coupon_five);
			break;
		case 6:
			mIvRight.setBackgroundResource(R.drawable.coupon_six);
			break;
		case 7:
			mIvRight.setBackgroundResource(R.drawable.coupon_seven);
			break;
		case 8:
			mIvRight.setBackgroundResource(R.drawable.coupon_eight);
			break;
		case 9:
			mIvRight.setBackgroundResource(R.drawable.coupon_nine);
			break;

		default:
			break;
		}
		
		
	}
	
	/**
	 * 现价锁定显示赋值 1截解析
	 * @param mStrCenter 单个数字
	 * @param mIvCenter 锁定显示赋值 1截的 imageview
	 */
	public void jieXiDanShu(String mStrCenter, ImageView mIvCenter) {
		
		//单个数字
		switch (Integer.valueOf(mStrCenter)) {
		case 0:
			mIvCenter.setBackgroundResource(R.drawable.coupon_zero);
			break;
		case 1:
			mIvCenter.setBackgroundResource(R.drawable.coupon_one);
			break;
		case 2:
			mIvCenter.setBackgroundResource(R.drawable.coupon_two);
			break;
		case 3:
			mIvCenter.setBackgroundResource(R.drawable.coupon_three);
			break;
		case 4:
			mIvCenter.setBackgroundResource(R.drawable.coupon_four);
			break;
		case 5:
			mIvCenter.setBackgroundResource(R.drawable.coupon_five);
			break;
		case 6:
			mIvCenter.setBackgroundResource(R.drawable.coupon_six);
			break;
		case 7:
			mIvCenter.setBackgroundResource(R.drawable.coupon_seven);
			break;
		case 8:
			mIvCenter.setBackgroundResource(R.drawable.coupon_eight);
			break;
		case 9:
			mIvCenter.setBackgroundResource(R.drawable.coupon_nine);
			break;

		default:
			break;
		}
		
	}
	
}
