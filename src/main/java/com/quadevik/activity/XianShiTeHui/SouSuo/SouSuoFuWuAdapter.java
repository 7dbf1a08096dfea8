/*
 * Binds search-result rows, each a map of string keys to values, to a list row holding an image, a
 * title, two prices and a popularity count, and opens a product detail screen when a row is
 * tapped. myInitItem either builds a new SouSuoFuWuAdapterItem or takes back the one stored in a
 * recycled view's tag and blanks it, and stores that holder in a shared field. mySetView and
 * mySetOnClick then read that same field, so they must run after myInitItem for the same position.
 * The class is abstract, so it is used through a subclass.
 */
package com.quadevik.activity.XianShiTeHui.SouSuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public abstract class SouSuoFuWuAdapter extends MyBaseAdapter  {
	/**
	 * Holder for the row most recently prepared by myInitItem; it is replaced on every call, so
	 * there is not one per position.
	 */
	private SouSuoFuWuAdapterItem mSouSuoFuWuAdapterItem = null;
	public SouSuoFuWuAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		// A null convertView means there is no recycled row, so myFindView inflates the layout and
		// attaches the holder as its tag. Otherwise the tag gives back that holder, and
		// myFormatView clears the previous row's text and image.
		if(convertView==null){
			mSouSuoFuWuAdapterItem = new SouSuoFuWuAdapterItem(mContext);
			convertView = mSouSuoFuWuAdapterItem.myFindView(position,convertView);
		}else{
			mSouSuoFuWuAdapterItem = (SouSuoFuWuAdapterItem)convertView.getTag();
			mSouSuoFuWuAdapterItem.myFormatView();
		}
		return convertView;
	}

	@Override
	protected void mySetView(final int position) {
		// Each key is written only when it is present and non-null; a missing key leaves the blank
		// state that myFormatView set.
		if(mList!=null) {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap = mList.get(position);
			LogUtils.logDebugFor(this, "mList.size() = " + mList.size() + "_" + position + "、tempMap = " + tempMap + ";");
			if (myContainsKeyAndIsNotNull(position, "pic")) {
				ImageDownLoader.displayImage(
						NetWorkUtil.getIconHttpUrl(mContext, tempMap.get("pic").toString()),
						mSouSuoFuWuAdapterItem.mIvPic, ImageDownLoader.getGridOption());
			} else {
				// Without a picture, the image area gets a mostly opaque black background (alpha
				// 0xE0) instead of an image.
				mSouSuoFuWuAdapterItem.mIvPic.setBackgroundColor(Color.argb(0xE0, 0x00, 0x00, 0x00));
			}

			if (myContainsKeyAndIsNotNull(position,"title")) {
				mSouSuoFuWuAdapterItem.mTvTitle.setText(tempMap.get("title").toString());
			}

			// Prices show two decimals: a stored 12.5 becomes ¥12.50, and 8 becomes ¥8.00.
			DecimalFormat df = new DecimalFormat("0.00");
			if (myContainsKeyAndIsNotNull(position,"origPrice")) {
				mSouSuoFuWuAdapterItem.mTvOrigPrice.setText("¥" + df.format(Double.parseDouble(tempMap.get("origPrice").toString().trim())));
				mSouSuoFuWuAdapterItem.mTvOrigPrice.getPaint().setAntiAlias(true);
				// The strike-through marks the original price as crossed out; anti-alias is passed
				// again because setFlags replaces the whole flag set.
				mSouSuoFuWuAdapterItem.mTvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			}
			if (myContainsKeyAndIsNotNull(position,"price")) {
				mSouSuoFuWuAdapterItem.mTvPrice.setText("¥" + df.format(Double.parseDouble(tempMap.get("price").toString().trim())));
			}

			// 现价不低于原价时隐藏原价
			if (myContainsKeyAndIsNotNull(position,"price") && myContainsKeyAndIsNotNull(position,"origPrice")
					&& Double.parseDouble(tempMap.get("price").toString()) >= Double.parseDouble(tempMap.get("origPrice").toString())) {
				// For price 80 and origPrice 100, the original stays visible and struck through;
				// for 100 and 100, or 120 and 100, it is hidden. If either value is missing, the
				// else branch shows it.
				mSouSuoFuWuAdapterItem.mTvOrigPrice.setVisibility(View.GONE);
			} else {
				mSouSuoFuWuAdapterItem.mTvOrigPrice.setVisibility(View.VISIBLE);
			}

			if (myContainsKeyAndIsNotNull(position,"popularity")) {
				mSouSuoFuWuAdapterItem.mTvPopularity.setText("人气：" + tempMap.get("popularity").toString());
			}
		}

	}

	@Override
	protected void mySetOnClick(final int position) {
		// The listener captures the position rather than the holder, so a tap reads id and shopId
		// from mList at click time; absent keys are left out of the Intent.
		mSouSuoFuWuAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent (mContext, ShangPinXiangQingActivity.class);
				if (myContainsKeyAndIsNotNull(position,"id")) {
					intent.putExtra("id", mList.get(position).get("id").toString());
				}
				if (myContainsKeyAndIsNotNull(position,"shopId")) {
					intent.putExtra("shopId", mList.get(position).get("shopId").toString());
				}
				// The screen is started through mActivity, so the detail page opens from the
				// hosting Activity.
				mActivity.startActivity(intent);
			}
		});
	}

}
