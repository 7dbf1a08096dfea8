/*
 * Holds the five views of one row in the one-picture, four-text list layout. myFindView inflates
 * the layout, binds the picture and the four texts, clears them and tags the root with this holder
 * so the adapter can recover it from a recycled view. myFormatView blanks every view so a reused
 * row starts empty.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

/**
 * 功能： 子项布局
 *
 */

public class ShangJiaFuWuListAdapterItem extends MyBaseAdapterItem {


	// 图片
	public ImageView mIvHeadPic;
	
	public TextView mTvTitle; 		//	上2部
	
	public TextView mTvXianJia; 	//	下1部
	
	public TextView mTvYuanJia;	//	下2部
	
	public TextView mTvRenQi;	//	下3部
	
	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 */
	public ShangJiaFuWuListAdapterItem(Context context) {
		super(context);
	}

	/**
	 * 在该方法内实现：根据布局文件，findViewById
	 * */
	@Override
	public View myFindView(int position, View convertView) {

		convertView = (View) myGetResourceLayou(R.layout.include_1pic_4text_listview_item);
		// 绑定
		mIvHeadPic = (ImageView) convertView.findViewById(R.id.include_1pic_4text_listview_item_iv0);
		mTvTitle = (TextView) convertView.findViewById(R.id.include_1pic_4text_listview_item_tv0);
		mTvXianJia = (TextView) convertView.findViewById(R.id.include_1pic_4text_listview_item_tv1);
		mTvYuanJia = (TextView) convertView.findViewById(R.id.include_1pic_4text_listview_item_tv2);
		mTvRenQi = (TextView) convertView.findViewById(R.id.include_1pic_4text_listview_item_tv3);
		// 格式化该Item中各视图的状态
		myFormatView();
		// 添加标记
		convertView.setTag(this);
		// The returned view carries this holder as its tag, which the adapter casts back when the
		// row is recycled.
		return convertView;
	}

	/**
	 * 在该方法内实现：格式化全部视图的状态
	 * */
	@Override
	public void myFormatView() {
		// 设置默认内容
		mIvHeadPic.setBackgroundResource(0);
		// Clearing the background and all four texts means any field missing in the next row's
		// data stays blank instead of showing the old value.
		mTvTitle.setText("");
		mTvXianJia.setText("");
		mTvYuanJia.setText("");
		mTvRenQi.setText("");
	}

}
