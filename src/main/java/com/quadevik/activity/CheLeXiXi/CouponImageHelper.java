/*
 * Paints coupon views by choosing drawable backgrounds from strings of decimal digits and from a
 * car-type code. Multi-digit strings are split into pieces, and each piece is parsed with
 * Integer.valueOf and mapped by a switch to a digit drawable. The three-digit path uses the small
 * drawables; the one- and two-digit paths use the full-size ones. A value outside 0-9, or a car
 * type outside 1-6, leaves that view's background as it was, while a non-numeric or empty piece
 * throws NumberFormatException. The class holds no state, so one instance can serve any number of
 * views.
 */
package com.quadevik.activity.CheLeXiXi;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadevik.R;

public class CouponImageHelper {

	/**
	 * Car types pair off: 1 and 2 use jiaoche, 3 and 4 use suv, and 5 and 6 use shangwuche. Odd
	 * codes take the _p icon on xiche_bg_blue, and even codes take the _j icon on xiche_bg_red, so
	 * a code of 4 gives suv_j on red.
	 */
	public void applyCarTypeBackground(String carType, ImageView ivCarType, RelativeLayout rlCouponBackground) {
		// carType must be numeric; null or text such as "SUV" makes Integer.valueOf throw
		// NumberFormatException before either view is touched.
		switch (Integer.valueOf(carType)) {
		case 1:
			ivCarType.setBackgroundResource(R.drawable.jiaoche_p);
			rlCouponBackground.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 2:
			ivCarType.setBackgroundResource(R.drawable.jiaoche_j);
			rlCouponBackground.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 3:
			ivCarType.setBackgroundResource(R.drawable.suv_p);
			rlCouponBackground.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 4:
			ivCarType.setBackgroundResource(R.drawable.suv_j);
			rlCouponBackground.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		case 5:
			ivCarType.setBackgroundResource(R.drawable.shangwuche_p);
			rlCouponBackground.setBackgroundResource(R.drawable.xiche_bg_blue);
			break;
		case 6:
			ivCarType.setBackgroundResource(R.drawable.shangwuche_j);
			rlCouponBackground.setBackgroundResource(R.drawable.xiche_bg_red);
			break;
		default:
			break;
		}
	}

	public void setTwoDigitCoupon(String zhekou, ImageView ivCouponOne, ImageView ivCouponTwo) {
		// The first character goes to ivCouponOne and the rest to ivCouponTwo. "85" gives 8 and 5.
		// "123" gives 1 and "23", which falls to the default and leaves ivCouponTwo unchanged. A
		// one-character "8" yields an empty second piece, which makes Integer.valueOf throw.
		setCouponDigitPair(zhekou.substring(0, 1), zhekou.substring(1, zhekou.length()), ivCouponOne, ivCouponTwo);
	}
	
	public void setCouponImage(String num, ImageView ivCouponThree) {
		// Pass-through to setCouponDigitImage for a single full-size digit.
		setCouponDigitImage(num, ivCouponThree);
	}

	public void setThreeDigitCoupon(String zhekou, ImageView ivCouponOneXiao,
			ImageView ivCouponTwoXiao, ImageView ivCouponThreeXiao) {
		// Splits the string into the first character, the second, and the rest: "375" shows 3, 7
		// and 5 in small drawables. A two-character input leaves an empty third piece that throws
		// NumberFormatException. A one-character input throws StringIndexOutOfBoundsException at
		// substring(1, 2).
		setThreeDigitSmallCoupon(zhekou.substring(0, 1), zhekou.substring(1, 2), zhekou.substring(2, zhekou.length()), ivCouponOneXiao, ivCouponTwoXiao, ivCouponThreeXiao);
	}

	public void setThreeDigitSmallCoupon(String zhekouOne, String zhekouTwo, String zhekouThree,
			ImageView oneCoupon, ImageView twoCoupon, ImageView threeCoupon) {
		// Pieces are parsed one after another, so a non-numeric second piece throws after
		// oneCoupon has already been painted, leaving the coupon partly updated.
		switch (Integer.valueOf(zhekouOne)) {
		case 0:
			oneCoupon.setBackgroundResource(R.drawable.coupon_zero_small);
			break;
		case 1:
			oneCoupon.setBackgroundResource(R.drawable.coupon_one_small);
			break;
		case 2:
			oneCoupon.setBackgroundResource(R.drawable.coupon_two_small);
			break;
		case 3:
			oneCoupon.setBackgroundResource(R.drawable.coupon_three_small);
			break;
		case 4:
			oneCoupon.setBackgroundResource(R.drawable.coupon_four_small);
			break;
		case 5:
			oneCoupon.setBackgroundResource(R.drawable.coupon_five_small);
			break;
		case 6:
			oneCoupon.setBackgroundResource(R.drawable.coupon_six_small);
			break;
		case 7:
			oneCoupon.setBackgroundResource(R.drawable.coupon_seven_small);
			break;
		case 8:
			oneCoupon.setBackgroundResource(R.drawable.coupon_eight_small);
			break;
		case 9:
			oneCoupon.setBackgroundResource(R.drawable.coupon_nine_small);
			break;
		default:
			break;
		}
		switch (Integer.valueOf(zhekouTwo)) {
		case 0:
			twoCoupon.setBackgroundResource(R.drawable.coupon_zero_small);
			break;
		case 1:
			twoCoupon.setBackgroundResource(R.drawable.coupon_one_small);
			break;
		case 2:
			twoCoupon.setBackgroundResource(R.drawable.coupon_two_small);
			break;
		case 3:
			twoCoupon.setBackgroundResource(R.drawable.coupon_three_small);
			break;
		case 4:
			twoCoupon.setBackgroundResource(R.drawable.coupon_four_small);
			break;
		case 5:
			twoCoupon.setBackgroundResource(R.drawable.coupon_five_small);
			break;
		case 6:
			twoCoupon.setBackgroundResource(R.drawable.coupon_six_small);
			break;
		case 7:
			twoCoupon.setBackgroundResource(R.drawable.coupon_seven_small);
			break;
		case 8:
			twoCoupon.setBackgroundResource(R.drawable.coupon_eight_small);
			break;
		case 9:
			twoCoupon.setBackgroundResource(R.drawable.coupon_nine_small);
			break;
		default:
			break;
		}
		switch (Integer.valueOf(zhekouThree)) {
		case 0:
			threeCoupon.setBackgroundResource(R.drawable.coupon_zero_small);
			break;
		case 1:
			threeCoupon.setBackgroundResource(R.drawable.coupon_one_small);
			break;
		case 2:
			threeCoupon.setBackgroundResource(R.drawable.coupon_two_small);
			break;
		case 3:
			threeCoupon.setBackgroundResource(R.drawable.coupon_three_small);
			break;
		case 4:
			threeCoupon.setBackgroundResource(R.drawable.coupon_four_small);
			break;
		case 5:
			threeCoupon.setBackgroundResource(R.drawable.coupon_five_small);
			break;
		case 6:
			threeCoupon.setBackgroundResource(R.drawable.coupon_six_small);
			break;
		case 7:
			threeCoupon.setBackgroundResource(R.drawable.coupon_seven_small);
			break;
		case 8:
			threeCoupon.setBackgroundResource(R.drawable.coupon_eight_small);
			break;
		case 9:
			threeCoupon.setBackgroundResource(R.drawable.coupon_nine_small);
			break;
		default:
			break;
		}
	}

	public void setCouponDigitPair(String zhekouOne, String zhekouTwo, ImageView oneCoupon, ImageView twoCoupon) {
		// Uses the same digit mapping as the small variant but with full-size drawables. A piece
		// longer than one digit, such as "23", parses above 9 and hits the default.
		switch (Integer.valueOf(zhekouOne)) {
		case 0:
			oneCoupon.setBackgroundResource(R.drawable.coupon_zero);
			break;
		case 1:
			oneCoupon.setBackgroundResource(R.drawable.coupon_one);
			break;
		case 2:
			oneCoupon.setBackgroundResource(R.drawable.coupon_two);
			break;
		case 3:
			oneCoupon.setBackgroundResource(R.drawable.coupon_three);
			break;
		case 4:
			oneCoupon.setBackgroundResource(R.drawable.coupon_four);
			break;
		case 5:
			oneCoupon.setBackgroundResource(R.drawable.coupon_five);
			break;
		case 6:
			oneCoupon.setBackgroundResource(R.drawable.coupon_six);
			break;
		case 7:
			oneCoupon.setBackgroundResource(R.drawable.coupon_seven);
			break;
		case 8:
			oneCoupon.setBackgroundResource(R.drawable.coupon_eight);
			break;
		case 9:
			oneCoupon.setBackgroundResource(R.drawable.coupon_nine);
			break;
		default:
			break;
		}
		switch (Integer.valueOf(zhekouTwo)) {
		case 0:
			twoCoupon.setBackgroundResource(R.drawable.coupon_zero);
			break;
		case 1:
			twoCoupon.setBackgroundResource(R.drawable.coupon_one);
			break;
		case 2:
			twoCoupon.setBackgroundResource(R.drawable.coupon_two);
			break;
		case 3:
			twoCoupon.setBackgroundResource(R.drawable.coupon_three);
			break;
		case 4:
			twoCoupon.setBackgroundResource(R.drawable.coupon_four);
			break;
		case 5:
			twoCoupon.setBackgroundResource(R.drawable.coupon_five);
			break;
		case 6:
			twoCoupon.setBackgroundResource(R.drawable.coupon_six);
			break;
		case 7:
			twoCoupon.setBackgroundResource(R.drawable.coupon_seven);
			break;
		case 8:
			twoCoupon.setBackgroundResource(R.drawable.coupon_eight);
			break;
		case 9:
			twoCoupon.setBackgroundResource(R.drawable.coupon_nine);
			break;
		default:
			break;
		}
	}

	public void setCouponDigitImage(String zhekou, ImageView ivCoupon) {
		// "-3" parses to -3 and changes nothing, while " 3" with a leading space throws
		// NumberFormatException.
		switch (Integer.valueOf(zhekou)) {
		case 0:
			ivCoupon.setBackgroundResource(R.drawable.coupon_zero);
			break;
		case 1:
			ivCoupon.setBackgroundResource(R.drawable.coupon_one);
			break;
		case 2:
			ivCoupon.setBackgroundResource(R.drawable.coupon_two);
			break;
		case 3:
			ivCoupon.setBackgroundResource(R.drawable.coupon_three);
			break;
		case 4:
			ivCoupon.setBackgroundResource(R.drawable.coupon_four);
			break;
		case 5:
			ivCoupon.setBackgroundResource(R.drawable.coupon_five);
			break;
		case 6:
			ivCoupon.setBackgroundResource(R.drawable.coupon_six);
			break;
		case 7:
			ivCoupon.setBackgroundResource(R.drawable.coupon_seven);
			break;
		case 8:
			ivCoupon.setBackgroundResource(R.drawable.coupon_eight);
			break;
		case 9:
			ivCoupon.setBackgroundResource(R.drawable.coupon_nine);
			break;
		default:
			break;
		}
	}
}
