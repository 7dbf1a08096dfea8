/*
 * Holds the views of one shop-list row. myFindView inflates the row layout, looks up the
 * container, the name, address and distance texts and the image, and tags the root with this
 * holder so the adapter can get it back on reuse. myFormatView resets nothing, so a recycled row
 * keeps the values it last showed until the adapter overwrites them.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.QiCheGaiZhuang;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

public class ShangjiaItem extends MyBaseAdapterItem {

	/**
	 * The adapter attaches the row's click listener to this container.
	 */
	public RelativeLayout shangJia_rl;
	public TextView shangJia_name_tv;
	public TextView shangJia_address_tv;
	public TextView shangJia_distance_tv;
	public ImageView shangJia_img;

	public ShangjiaItem(Context context) {
		super(context);
	}

	@Override
	public void myFormatView() {

	}

	@Override
	public View myFindView(int position, View convertView) {

		// Logs the position and the view passed in, before that view is replaced by a fresh
		// inflation.
		LogUtils.logDebugFor(this, "myFindView(position = " + position + "_View"
				+ convertView + ");");
		// 通过LayoutInflater，将R.layout.xxx转换成View
		convertView = myGetResourceLayou(R.layout.item_fuwu_shangjia_list);
		// 通过R.id.xxx，获取控件View
		shangJia_rl = (RelativeLayout) convertView
				.findViewById(R.id.shangjia_list_item_rl);
		shangJia_name_tv = (TextView) convertView
				.findViewById(R.id.shangjia_list_item_name_tv);
		shangJia_address_tv = (TextView) convertView
				.findViewById(R.id.shangjia_list_item_address_tv);
		shangJia_distance_tv = (TextView) convertView
				.findViewById(R.id.shangjia_list_item_distance_tv);
		shangJia_img = (ImageView) (convertView
				.findViewById(R.id.shangjia_list_item_img));
		// 设置自定义的tag
		convertView.setTag(this);
		return convertView;
	}

}
