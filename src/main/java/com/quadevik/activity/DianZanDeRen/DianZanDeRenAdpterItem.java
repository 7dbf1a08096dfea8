/*
 * Holds the views of one liked-by row. myFindView inflates item_dian_zan_de_ren, finds the layout,
 * avatar and nickname views, and stores this holder as the view's tag for reuse. myFormatView
 * hides the whole row and resets the avatar and text. The adapter's mySetView then makes them
 * visible again.
 */
package com.quadevik.activity.DianZanDeRen;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;
import com.quadevik.views.RoundAngleImageView;

public class DianZanDeRenAdpterItem extends MyBaseAdapterItem {

	protected RelativeLayout mRlItem = null;
	protected RoundAngleImageView mIvHeadView = null;
	protected TextView mTvNickName = null;
	
	public DianZanDeRenAdpterItem(Context _Context) {
		super(_Context);
	}
	
	@Override
	public View myFindView(int _IntK, View _ViewView) {
		_ViewView = myGetResourceLayou(R.layout.item_dian_zan_de_ren);
		
		mRlItem = (RelativeLayout) _ViewView.findViewById(R.id.item_dian_zan_de_ren_rl_layout);
		mIvHeadView = (RoundAngleImageView) _ViewView.findViewById(R.id.item_dian_zan_de_ren_iv_head_icon);
		mTvNickName = (TextView) _ViewView.findViewById(R.id.item_dian_zan_de_ren_tv_nick_name);
		
		// The row starts hidden and stays hidden unless the adapter's mySetView runs for it.
		myFormatView();
		// The tag lets a recycled view return this holder without another findViewById.
		_ViewView.setTag(this);
		return _ViewView;
	}
	
	@Override
	public void myFormatView() {
		mRlItem.setVisibility(View.GONE);
		
		myImageViewFormat(mIvHeadView);
		
		
		myTextViewFormat(mTvNickName);
	}
	
}
