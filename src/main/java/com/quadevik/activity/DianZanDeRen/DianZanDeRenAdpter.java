/*
 * Binds a list of users who liked a post to row views. Each row shows the user's avatar and
 * nickname, and a tap opens that user's profile. Rows come from the base adapter's mList of maps.
 * myInitItem inflates a new row or reuses a recycled one. mySetView fills it, and mySetOnClick
 * sets its tap handler. Both use the DianZanDeRenAdpterItem held by the field that myInitItem last
 * set.
 */
package com.quadevik.activity.DianZanDeRen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;

public abstract class DianZanDeRenAdpter extends MyBaseAdapter {

	private String PAGETAG = "DianZanDeRenAdpter";

	/**
	 * Created once per adapter and shared by all rows.
	 */
	private ImageLoader mImageDownloader = null;
	private Drawable mDrawableHeadIcon = null;
	/**
	 * The holder for the row being bound. myInitItem replaces it for each row before the view and
	 * click setup use it.
	 */
	private DianZanDeRenAdpterItem mDianZanDeRenAdpterItem = null;

	public DianZanDeRenAdpter(Context _Context, Activity _Activity) {
		super(_Context, _Activity);

		mImageDownloader = new ImageLoader(_Context);// 这里越少次越好必须
		mDrawableHeadIcon = mActivity.getResources().getDrawable(
				R.drawable.umeng_socialize_share_pic);
	}

	@Override
	protected View myInitItem(int _K, View _View) {
		if (_View == null) {
			// A new row is inflated and its holder is stored as the view's tag.
			mDianZanDeRenAdpterItem = new DianZanDeRenAdpterItem(mContext);
			_View = mDianZanDeRenAdpterItem.myFindView(_K, _View);
		} else {
			// A recycled row gets its holder back from the tag, and myFormatView resets it before
			// refilling.
			mDianZanDeRenAdpterItem = (DianZanDeRenAdpterItem) _View.getTag();
			mDianZanDeRenAdpterItem.myFormatView();
		}
		return _View;
	}

	@Override
	protected void mySetView(final int _IntPosition) {
		if (mList != null) {
			mDianZanDeRenAdpterItem.mRlItem.setVisibility(View.VISIBLE);
			mDianZanDeRenAdpterItem.mIvHeadView.setVisibility(View.VISIBLE);
			mDianZanDeRenAdpterItem.mTvNickName.setVisibility(View.VISIBLE);

			// The default picture is set first, so a recycled row does not keep the previous
			// user's avatar while a new one downloads or when "pic1" is missing.
			mDianZanDeRenAdpterItem.mIvHeadView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.liao_tian_new_ming_pian));

			if (myContainsKeyAndIsNotNull(_IntPosition, "pic1")) {
				mImageDownloader.download(NetWorkUtil.getIconUrl(mContext, mList.get(_IntPosition).get("pic1").toString()), mDianZanDeRenAdpterItem.mIvHeadView, false);
			}

			if (myContainsKeyAndIsNotNull(_IntPosition, "petName")) {
				// Names over 10 characters are cut. For example, a 12-character name shows its
				// first 10 characters followed by "...".
				if (mList.get(_IntPosition).get("petName").toString().length() > 10) {
					mDianZanDeRenAdpterItem.mTvNickName.setText(mList.get(_IntPosition).get("petName").toString().substring(0, 10) + "...");
				} else {
					mDianZanDeRenAdpterItem.mTvNickName.setText(mList.get(_IntPosition).get("petName").toString());
				}
			} else {
				mDianZanDeRenAdpterItem.mTvNickName.setText("匿名");
			}
		}
	}

	@Override
	protected void mySetOnClick(final int _IntPosition) {
		mDianZanDeRenAdpterItem.mRlItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext, XiangXiZiLiaoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("fromChatActivity", 0);
				// userId is read from mList when the row is tapped, not when the handler is set.
				bundle.putString("user_id", mList.get(_IntPosition).get("userId").toString());
				mIntent.putExtras(bundle);
				mActivity.startActivity(mIntent);
			}
		});
	}

}
