/*
 * Holds the views of one nearby-driver row so that a recycled row can be refilled without looking
 * its views up again. myFindView gets the row layout, finds the six views and sets the holder
 * itself as the row's tag, which is how the adapter recovers it; myFormatView empties them before
 * reuse.
 */
package com.quadevik.activity.daijia.zhoubian;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.ImageUtil.CommonImageDownloader;
import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class ZhouBianDaiJiaItem extends MyBaseAdapterItem {
	
	protected Activity mActivity = null;
	
	protected ImageView mIvHeadIcon = null; //头像
	protected TextView mTvName = null; //名字
	protected ImageView mIvLvl = null; //等级
	protected TextView mTvDescribe = null; //描述
	protected TextView mTvStatus = null; //状态
	protected TextView mTvDistance = null; //距离
	/**
	 * Each holder makes its own downloader in the constructor; the adapter uses it to load the
	 * driver photo.
	 */
	protected CommonImageDownloader mImageDownloader = null; //图片下载器
	
	/**
	 * 构造
	 * @param context
	 * @param activity 
	 */
	public ZhouBianDaiJiaItem(Context context,Activity activity) {
		super(context);
		mActivity = activity;
		init();
	}
	/**
	 * 初始化
	 */
	private void init(){
		mImageDownloader = new CommonImageDownloader(mContext,mActivity);
	}
	
	@Override
	public View myFindView(int position, View convertView) {
		convertView = myGetResourceLayou(R.layout.item_zhou_bian_dai_jia);
		
		mIvHeadIcon = (ImageView) convertView.findViewById(R.id.item_zhou_bian_dai_jia_iv_headicon);
		mTvName = (TextView) convertView.findViewById(R.id.item_zhou_bian_dai_jia_tv_name);
		mTvDescribe = (TextView) convertView.findViewById(R.id.item_zhou_bian_dai_jia_tv_msg);
		mTvStatus = (TextView) convertView.findViewById(R.id.item_zhou_bian_dai_jia_tv_status);
		mTvDistance = (TextView) convertView.findViewById(R.id.item_zhou_bian_dai_jia_tv_distance);
		mIvLvl = (ImageView) convertView.findViewById(R.id.item_zhou_bian_dai_jia_iv_xing);
		// The tag is the only link back from a recycled view to this holder.
		convertView.setTag(this);
		return convertView;
	}
	@Override
	public void myFormatView() {
		// Clears every value so a reused row shows nothing from the driver it displayed before;
		// text colors are not touched here.
		mIvHeadIcon.setImageBitmap(null);
		mTvName.setText("");
		mTvDescribe.setText("");
		mTvStatus.setText("");
		mTvDistance.setText("");
		mIvLvl.setImageBitmap(null);
	}

	
}
