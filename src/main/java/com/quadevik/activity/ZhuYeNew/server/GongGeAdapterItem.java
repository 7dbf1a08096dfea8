/*
 * Holds the views of one module grid cell. myFindView inflates item_zhu_ye_mo_kuai, finds the
 * layout, icon and name views, and tags the root with this holder so a recycled view can hand it
 * back.
 */
package com.quadevik.activity.ZhuYeNew.server;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class GongGeAdapterItem extends MyBaseAdapterItem{

	protected RelativeLayout mRlLayou = null;
	protected ImageView mIvIcon = null;
	protected TextView mTvName = null;
	
	public GongGeAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		convertView = myGetResourceLayou(R.layout.item_zhu_ye_mo_kuai);
		mRlLayou = (RelativeLayout) convertView.findViewById(R.id.item_zhu_ye_mo_kuai_rl_layou);
		mIvIcon = (ImageView) convertView.findViewById(R.id.item_zhu_ye_mo_kuai_iv_mo_kuai);
		mTvName = (TextView) convertView.findViewById(R.id.item_zhu_ye_mo_kuai_tv_mo_kuai);
		convertView.setTag(this);
		return convertView;
	}

	@Override
	public void myFormatView() {
		// Resource 0 clears the image, so a reused cell does not show the previous module's icon.
		mIvIcon.setImageResource(0);
		mTvName.setText("");
	}

}
