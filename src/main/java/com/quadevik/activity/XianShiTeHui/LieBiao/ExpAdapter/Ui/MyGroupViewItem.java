/*
 * View holder for a shop group row. myFindView inflates the layout, finds the name and distance
 * views, tags the row with this holder and clears the texts. On reuse the adapter reads the holder
 * back from the tag.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.ExpAdapter.Ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class MyGroupViewItem extends MyBaseAdapterItem{
	
	//布局
	public RelativeLayout RlDianPu = null;
	//店铺名称
	public TextView TvName = null;
	//距离
	public TextView TvJuLi = null;
	
	
	public MyGroupViewItem(Context context) {
		super(context);
	}

	/**
	 * Always inflates a fresh layout and ignores the passed convertView and position.
	 */
	@Override
	public View myFindView(int position,View convertView) {
		//加载布局
		convertView = myGetResourceLayou(R.layout.item_fu_wu_mo_kuai_dian_pu);
		//店铺布局
		RlDianPu = (RelativeLayout)convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_rl_dian_pu);
		//店铺名称
		TvName = (TextView)convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_tv_name);
		//距离
		TvJuLi = (TextView)convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_tv_ju_li);
		convertView.setTag(this);
		myFormatView();
		return convertView;
	}

	/**
	 * Empties both texts so a reused row keeps no old shop name or distance.
	 */
	@Override
	public void myFormatView() {
		TvName.setText("");
		TvJuLi.setText("");
	}

}
