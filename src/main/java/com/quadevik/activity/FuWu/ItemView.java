/*
 * Inflates one list-row layout and keeps references to its image and five text views, acting as
 * that row's holder. The first initView call, from the constructor, inflates the layout and tags
 * the row view with this object. Every later call, made through getConvertView, clears the image
 * and all texts so that a recycled row starts blank.
 */
package com.quadevik.activity.FuWu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;

/**
 * Suppresses the lint warning for a View that has only this two-argument constructor and is built
 * in code, not from XML.
 */
@SuppressLint("ViewConstructor")
public class ItemView extends View {
	protected ImageView mIvHeadIcon;
	protected TextView mTvName;
	protected TextView mTvHot;
	protected TextView mTvDistance;
	protected TextView mTvNewPrice;
	protected TextView mTvOldPrice;
	protected ItemView mItemView = null;
	protected View convertView = null;
	protected Activity mActivity = null;

	public ItemView(Context context, Activity activity) {
		super(context);
		mItemView = this;
		this.mActivity = activity;
		initView();
	}

	private void initView() {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.item_fu_wu, null);
			// The child views are looked up once here, and later calls reuse these references.
			mItemView.mIvHeadIcon = (ImageView) convertView.findViewById(R.id.item_fu_wu_tou_xiang_imageView);
			mItemView.mTvName = (TextView) convertView.findViewById(R.id.item_fu_wu_name_textView);
			mItemView.mTvNewPrice = (TextView) convertView.findViewById(R.id.item_fu_wu_yuan_jia_textView);
			mItemView.mTvOldPrice = (TextView) convertView.findViewById(R.id.item_fu_wu_xian_jia_textView);
			mItemView.mTvHot = (TextView) convertView.findViewById(R.id.item_fu_wu_location_textView);
			mItemView.mTvDistance = (TextView) convertView.findViewById(R.id.item_fu_wu_ju_li_textView);
			convertView.setTag(mItemView);
		} else {
			// The tag was set to this same object at inflation, so the reassignment changes
			// nothing.
			mItemView = (ItemView) convertView.getTag();
			mItemView.mIvHeadIcon.setImageBitmap(null);
			mItemView.mTvName.setText("");
			mItemView.mTvNewPrice.setText("");
			mItemView.mTvOldPrice.setText("");
			mItemView.mTvHot.setText("");
			mItemView.mTvDistance.setText("");
		}
	}

	public View getConvertView() {
		initView();
		return convertView;
	}
}
