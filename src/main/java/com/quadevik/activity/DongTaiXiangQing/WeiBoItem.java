/*
 * Holds references to a post row's header views, its single photo and its nine-slot picture grid
 * in three rows, plus an image loader built from the given context.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.image.ImageLoader;
import com.quadevik.views.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//微博列表每行的实体类

public class WeiBoItem {

	protected ImageLoader mImageDownloader = null;
	// 微博map
	protected Map<String, Object> mMapData = new HashMap<String, Object>();
	//微博列表头布局
	protected RoundAngleImageView mIvHeadIcon = null;
	protected TextView mTvNiCheng = null;
	protected TextView mTvTime = null;
	protected TextView mTvAddress = null;
	protected TextView mTvRenZheng = null;
	protected ImageView mIvCarLogo = null;
	protected TextView mTvNeiRong = null;
	protected ImageView mIvPhoto1 = null;
	// 多图布局
	protected RelativeLayout mRlPics = null;// 图片布局的根文件
	protected ArrayList<ImageView> mListImageView = new ArrayList<ImageView>();
	protected LinearLayout mLlPicRow1 = null;// 第一行
	protected ImageView mIvPic1 = null;
	protected ImageView mIvPic2 = null;
	protected ImageView mIvPic3 = null;
	protected LinearLayout mLlPicRow2 = null;
	protected ImageView mIvPic4 = null;
	protected ImageView mIvPic5 = null;
	protected ImageView mIvPic6 = null;
	protected LinearLayout mLlPicRow3 = null;
	protected ImageView mIvPic7 = null;
	protected ImageView mIvPic8 = null;
	protected ImageView mIvPic9 = null;
	
	/**
	 * Only the loader is set here. Every view field stays null and mListImageView stays empty
	 * until other code assigns them, so none of them can be used straight after construction.
	 */
	public WeiBoItem(Context context) {
		mImageDownloader = new ImageLoader(context);
	}

}
