/*
 * Builds and fills the header shown above a review list. The constructor inflates
 * item_ping_jia_head and caches its child views, and myGetHeadView hands back the root so it can
 * be attached to the list. mySetHeadView then binds one MyPingJiaListViewHeadData: it loads the
 * image, writes each star count with a "条" suffix, sizes the five bars in proportion to the total,
 * shows the average score and derives the star rating through getXingJi. It may be called again
 * after construction to rebind new data onto the same cached views.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.module.imageloader.ImageDownLoader;

public class MyPingJiaListViewHeadView {

	private Context mContext = null;

	private LinearLayout mLlHeadView = null;// 父布局
	private ImageView mIvPic = null;// 商品图片
	private ImageView mIvWuXing = null;// 5星比例
	private TextView mTvWuXingRenShu = null;// 5星评价人数
	private ImageView mIvSiXing = null;// 4星比例
	private TextView mTvSiXingRenShu = null;// 4星评价人数
	private ImageView mIvSanXing = null;// 3星比例
	private TextView mTvSanXingRenShu = null;// 3星评价人数
	private ImageView mIvErXing = null;// 2星比例
	private TextView mTvErXingRenShu = null;// 2星评价人数
	private ImageView mIvYiXing = null;// 1星比例
	private TextView mTvYiXingRenShu = null;// 1星评价人数
	private RatingBar mRbActivity = null;// 平均星级
	private TextView mTvActivityPingFen = null;// 平均分
	private TextView mTvPingJiaRenShu = null;// 评价人数

	/**
	 * 构造
	 * 
	 * @param context
	 */
	public MyPingJiaListViewHeadView(Context context) {
		mContext = context;
		myFindHeadView();
	}

	/**
	 * 初始化ListView HeadView视图
	 */
	private void myFindHeadView() {
		// Inflated with a null parent, so the root's own layout_* attributes are not applied until
		// the view is added to a parent.
		mLlHeadView = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.item_ping_jia_head, null);// 父布局
		mIvPic = (ImageView) mLlHeadView
				.findViewById(R.id.item_ping_jia_iv_pic);
		mIvWuXing = (ImageView) mLlHeadView
				.findViewById(R.id.item_ping_jia_iv_wu_xing_bi_li);
		mTvWuXingRenShu = (TextView) mLlHeadView
				.findViewById(R.id.item_ping_jia_tv_wu_xing_ren_shu);
		mIvSiXing = (ImageView) mLlHeadView
				.findViewById(R.id.item_ping_jia_iv_si_xing_bi_li);
		mTvSiXingRenShu = (TextView) mLlHeadView
				.findViewById(R.id.item_ping_jia_tv_si_xing_ren_shu);
		mIvSanXing = (ImageView) mLlHeadView
				.findViewById(R.id.item_ping_jia_iv_san_xing_bi_li);
		mTvSanXingRenShu = (TextView) mLlHeadView
				.findViewById(R.id.item_ping_jia_tv_san_xing_ren_shu);
		mIvErXing = (ImageView) mLlHeadView
				.findViewById(R.id.item_ping_jia_iv_er_xing_bi_li);
		mTvErXingRenShu = (TextView) mLlHeadView
				.findViewById(R.id.item_ping_jia_tv_er_xing_ren_shu);
		mIvYiXing = (ImageView) mLlHeadView
				.findViewById(R.id.item_ping_jia_iv_yi_xing_bi_li);
		mTvYiXingRenShu = (TextView) mLlHeadView
				.findViewById(R.id.item_ping_jia_tv_yi_xing_ren_shu);
		mRbActivity = (RatingBar) mLlHeadView
				.findViewById(R.id.item_ping_jia_rb_ping_jia);
		mTvActivityPingFen = (TextView) mLlHeadView
				.findViewById(R.id.item_ping_jia_tv_fen_shu);
		mTvPingJiaRenShu = (TextView) mLlHeadView
				.findViewById(R.id.item_ping_jia_tv_ping_jia_ren_shu);

		// Five stars stay on show until mySetHeadView binds real data.
		mRbActivity.setRating(5.0f);// 初始显示为5星
	}

	/**
	 * 获取mLlHeadView
	 */
	public LinearLayout myGetHeadView() {
		return mLlHeadView;
	}

	/**
	 * 设置ListView HeadView视图
	 */
	public void mySetHeadView(MyPingJiaListViewHeadData myPingJiaListViewHeadData) {
		LogUtils.logDebugFor(this,"myPingJiaListViewHeadData = " + myPingJiaListViewHeadData + ";");
		// The image is loaded asynchronously through the shared loader using its grid display
		// options.
		ImageDownLoader.displayImage(myPingJiaListViewHeadData.mStrPic,
				mIvPic, ImageDownLoader.getGridOption());
		mTvWuXingRenShu.setText(new StringBuilder().append(
				myPingJiaListViewHeadData.mIntWuXingRenShu).append("条")
				.toString());
		mTvSiXingRenShu.setText(new StringBuilder().append(
				myPingJiaListViewHeadData.mIntSiXingRenShu).append("条")
				.toString());
		mTvSanXingRenShu.setText(new StringBuilder().append(
				myPingJiaListViewHeadData.mIntSanXingRenShu).append("条")
				.toString());
		mTvErXingRenShu.setText(new StringBuilder().append(
				myPingJiaListViewHeadData.mIntErXingRenShu).append("条")
				.toString());
		mTvYiXingRenShu.setText(new StringBuilder().append(
				myPingJiaListViewHeadData.mIntYiXingRenShu).append("条")
				.toString());

		// Each bar's width is 90 dp × star count ÷ total, using integer division before dp
		// conversion. For example, 3 five-star reviews out of 7 gives 270/7 = 38 dp, which becomes
		// 76 px at density 2.0. Every bar is 5 dp tall. A total of 0 skips this block to avoid
		// dividing by zero, so the bars keep their previous sizes. The fresh RelativeLayout params
		// carry no rules or margins, so these replace whatever the layout XML gave the bars.
		if (myPingJiaListViewHeadData.mIntRenShu != 0) {
			mIvWuXing
					.setLayoutParams(new RelativeLayout.LayoutParams(
							dip2px(mContext,
									90 * myPingJiaListViewHeadData.mIntWuXingRenShu
											/ myPingJiaListViewHeadData.mIntRenShu),
							dip2px(mContext, 5)));
			mIvSiXing
					.setLayoutParams(new RelativeLayout.LayoutParams(
							dip2px(mContext,
									90 * myPingJiaListViewHeadData.mIntSiXingRenShu
											/ myPingJiaListViewHeadData.mIntRenShu),
							dip2px(mContext, 5)));
			mIvErXing
					.setLayoutParams(new RelativeLayout.LayoutParams(
							dip2px(mContext,
									90 * myPingJiaListViewHeadData.mIntErXingRenShu
											/ myPingJiaListViewHeadData.mIntRenShu),
							dip2px(mContext, 5)));
			mIvSanXing
					.setLayoutParams(new RelativeLayout.LayoutParams(
							dip2px(mContext,
									90 * myPingJiaListViewHeadData.mIntSanXingRenShu
											/ myPingJiaListViewHeadData.mIntRenShu),
							dip2px(mContext, 5)));
			mIvYiXing
					.setLayoutParams(new RelativeLayout.LayoutParams(
							dip2px(mContext,
									90 * myPingJiaListViewHeadData.mIntYiXingRenShu
											/ myPingJiaListViewHeadData.mIntRenShu),
							dip2px(mContext, 5)));
		}

		// The average is shown as Java prints a double, so a score of 4 appears as "4.0".
		mTvActivityPingFen.setText(new StringBuilder().append(
				myPingJiaListViewHeadData.mDouFenShu).toString());
		// The bar shows the half-star bucket from getXingJi rather than the exact average.
		mRbActivity
				.setRating((float) getXingJi(myPingJiaListViewHeadData.mDouFenShu));

		mTvPingJiaRenShu.setText(new StringBuilder().append(
				myPingJiaListViewHeadData.mIntRenShu).append("条评价").toString());

	}

	/**
	 * 获取星级
	 */
	public double getXingJi(double douFenShu) {
		double douXingJi = 0.0;
		if (douFenShu < 1) {
			douXingJi = 0.5;
		} else if (douFenShu == 1) {
			douXingJi = 1;
		} else if (douFenShu < 2) {
			douXingJi = 1.5;
		} else if (douFenShu == 2) {
			douXingJi = 2;
		} else if (douFenShu < 3) {
			douXingJi = 2.5;
		} else if (douFenShu == 3) {
			douXingJi = 3;
		} else if (douFenShu < 4) {
			douXingJi = 3.5;
		} else if (douFenShu == 4) {
			douXingJi = 4;
		} else if (douFenShu < 5) {
			douXingJi = 4.5;
		} else {
			douXingJi = 5;
		}
		return douXingJi;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
