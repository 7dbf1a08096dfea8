/*
 * Row holder for the wallet list. myFindView inflates the row layout, keeps its container, icon
 * and name views in fields, and tags the row with this holder. myFormatView clears the icon
 * background and the name text so a reused row shows nothing old. myFindView must run first, since
 * myFormatView uses the fields it sets.
 */
package com.quadevik.activity.WoDeQianBao;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class WoDeQianBaoAdapterItem extends MyBaseAdapterItem{
	protected RelativeLayout mRlLayou = null;
	protected ImageView mIvIcon = null;
	protected TextView mTvName = null;
	public WoDeQianBaoAdapterItem(Context context) {
		super(context);
	}
	@Override
	public View myFindView(int position,View convertView) {
		// A new layout is inflated on every call, whatever view was passed in.
		convertView = myGetResourceLayou(R.layout.item_wo_de_qian_bao);
		mRlLayou = (RelativeLayout)convertView.findViewById(R.id.item_wo_de_qian_bao_rl_layou);
		mIvIcon = (ImageView)convertView.findViewById(R.id.item_wo_de_qian_bao_iv_icon);
		mTvName = (TextView)convertView.findViewById(R.id.item_wo_de_qian_bao_tv_name);
		// The tag lets the adapter get this holder back from the row view.
		convertView.setTag(this);
		return convertView;
	}
	@Override
	public void myFormatView() {
		mIvIcon.setBackgroundDrawable(null);
		mTvName.setText("");
	}
}
