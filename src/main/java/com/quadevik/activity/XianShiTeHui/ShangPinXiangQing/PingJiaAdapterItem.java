/*
 * Holds the child views of one review row for a MyBaseAdapter-based list. myFindView inflates
 * item_ping_jia_below, caches the name, date, content, rating, collapsible row, arrow and divider
 * views, clears them with myFormatView, and tags the root with this item so it can be read back
 * from the view. Filling in a review is done elsewhere through the protected fields.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

/**
 * 评价 item
 */
public class PingJiaAdapterItem extends MyBaseAdapterItem {

	protected TextView mTvName = null;// 评价人名称
	protected TextView mTvDate = null;// 评价时间
	protected TextView mTvContent = null;// 评价内容
	protected RatingBar mRbXingJi = null;// 分数星级评定
	protected RelativeLayout mRlNeiRong = null;// 折叠行
	protected ImageButton mIbJianTou = null;// 箭头
	protected View mLine = null;// 分割线

	/**
	 * 构造
	 * 
	 * @param context
	 */
	public PingJiaAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// A new row layout is inflated on every call.
		View view = myGetResourceLayou(R.layout.item_ping_jia_below);
		mTvName = (TextView) view
				.findViewById(R.id.item_ping_jia_tv_yong_hu_ming);
		mTvDate = (TextView) view
				.findViewById(R.id.item_ping_jia_tv_ping_jia_ri_qi);
		mTvContent = (TextView) view
				.findViewById(R.id.item_ping_jia_tv_ping_jia_nei_rong);
		mRbXingJi = (RatingBar) view
				.findViewById(R.id.item_ping_jia_rb_pingjia);
		mRlNeiRong = (RelativeLayout) view
				.findViewById(R.id.item_ping_jia_rl_ping_jia_nei_rong);
		mIbJianTou = (ImageButton) view
				.findViewById(R.id.item_ping_jia_ib_jian_tou);
		mLine = view.findViewById(R.id.item_ping_jia_line);
		myFormatView();
		view.setTag(this);
		return view;
	}

	@Override
	public void myFormatView() {
		// Each child is emptied and set to GONE, so a row shows nothing until a binder sets its
		// values and makes views visible. The arrow has its background resource 0 (none) and its
		// image cleared.
		mTvName.setText("");
		mTvName.setVisibility(View.GONE);

		mTvDate.setText("");
		mTvDate.setVisibility(View.GONE);

		mTvContent.setText("");
		mRlNeiRong.setVisibility(View.GONE);

		mTvContent.setVisibility(View.GONE);

		mRbXingJi.setVisibility(View.GONE);

		mLine.setVisibility(View.GONE);

		mIbJianTou.setBackgroundResource(0);
		mIbJianTou.setImageDrawable(null);
		mIbJianTou.setVisibility(View.GONE);

	}

}
