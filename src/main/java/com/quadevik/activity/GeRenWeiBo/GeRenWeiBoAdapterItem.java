/*
 * Binds one list row of a post feed: myFindView inflates the row layout, looks up its text and
 * image views, collects the nine grid ImageViews in order into mListPics, resets all of them
 * through myFormatView and tags the view with this item. mySetPics then picks a layout from the
 * picture count. One picture goes to mIvPhoto1. Two to nine pictures reveal one, two or three grid
 * rows and fill the first n grid slots through the ImageLoader. The view fields are shared state,
 * so mySetPics only works after myFindView has run. mySetPics only makes views visible and relies
 * on the earlier reset to hide the rest.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

public class GeRenWeiBoAdapterItem extends MyBaseAdapterItem {
	
	//存放九宫格中各个图片控件的ArrayList
	protected ArrayList<ImageView> mListPics = new ArrayList<ImageView>();
	//ListView适配器继承自MyBaseAdapterItem
	/** 时间，地址，公开状态，全文显示文字，内容 */
	protected TextView mTvTime, mTvAddress ,mTvIsOpen, mTvXianShiQuanWen,mTvNeiRong;
	/** 评论，赞 */
	protected TextView mTvPingLun,  mTvZan;
	protected LinearLayout mLlPicRow1, mLlPicRow2, mLlPicRow3;
	/** 单图，单图，单独图片，点赞图标，评论图标 */
	protected ImageView mIvPhoto1,mIvPhoto2, mIvOnlyPic1, mIvZan, mIvPingLun;
	protected ImageView  mIvPic1, mIvPic2, mIvPic3, mIvPic4, mIvPic5, mIvPic6, mIvPic7, mIvPic8, mIvPic9;
	protected RelativeLayout mRlZan, mRlPics;
	
	//网络图片下载管理器ImageDownload
	protected ImageLoader mImageDownloader = null;
	
	public GeRenWeiBoAdapterItem(Context context) {
		super(context);
		mImageDownloader = new ImageLoader(context);
	}
	/**
	 * @Title myFindView
	 * @Desripment 根据position和convertView找到控件
	 * @param position
	 * @param convertView
	 * @return View
	 */
	@Override
	public View myFindView( int position, View convertView) {
	    View view = myGetResourceLayou(R.layout.item_self_or_friend_home_page);
	    
	    mTvTime = (TextView) view.findViewById(R.id.item_self_or_friend_home_page_time);
	    mTvAddress = (TextView) view.findViewById(R.id.item_self_or_friend_home_page_address);
	    mTvIsOpen = (TextView) view.findViewById(R.id.item_self_or_friend_home_page_secret_or_open);
	    mIvPhoto1 = (ImageView) view.findViewById(R.id.item_self_or_friend_home_page_middle_iv1);
	    mIvPhoto2 = (ImageView) view.findViewById(R.id.item_self_or_friend_home_page_middle_iv2);
	    mIvOnlyPic1  = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_tupian_1);
	    mRlPics      = (RelativeLayout) view.findViewById(R.id.include_wei_bo_9_pic_item_rl_pics);
	    mLlPicRow1       = (LinearLayout) view.findViewById(R.id.include_wei_bo_9_pic_item_ll_row1);
		mLlPicRow2       = (LinearLayout) view.findViewById(R.id.include_wei_bo_9_pic_item_ll_row2);
		mLlPicRow3       = (LinearLayout) view.findViewById(R.id.include_wei_bo_9_pic_item_ll_row3);
		mIvPic1      = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_1);
		mIvPic2      = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_2);
		mIvPic3      = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_3);
		mIvPic4      = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_4);
		mIvPic5      = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_5);
		mIvPic6      = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_6);
		mIvPic7      = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_7);
		mIvPic8      = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_8);
		mIvPic9      = (ImageView) view.findViewById(R.id.include_wei_bo_9_pic_item_iv_pic_9);
	    mTvNeiRong      = (TextView) view.findViewById(R.id.item_self_or_friend_home_page_bottom_textView);
	    mTvXianShiQuanWen = (TextView) view.findViewById(R.id.item_self_or_friend_home_page_tv_quanwenxianshi);
	    mTvXianShiQuanWen.setVisibility(View.GONE);
	    mTvPingLun = (TextView) view.findViewById(R.id.item_self_or_friend_home_page_Comment);
	    mIvPingLun = (ImageView) view.findViewById(R.id.item_self_or_friend_home_page_icon_comments_iv);
	    mRlZan = (RelativeLayout) view.findViewById(R.id.item_self_or_friend_home_page_zan_Relativity);
	    mTvZan = (TextView) view.findViewById(R.id.item_self_or_friend_home_page_Zan);
	    mIvZan = (ImageView) view.findViewById(R.id.item_self_or_friend_home_page_icon_praise_iv);
	    // Cleared first, otherwise a second call would append nine more views and get(i) in
	    // setImageViewIcon would still return the views of the earlier inflated layout.
	    mListPics.clear();
	    mListPics.add(mIvPic1);
	    mListPics.add(mIvPic2);
	    mListPics.add(mIvPic3);
	    mListPics.add(mIvPic4);
	    mListPics.add(mIvPic5);
	    mListPics.add(mIvPic6);
	    mListPics.add(mIvPic7);
	    mListPics.add(mIvPic8);
	    mListPics.add(mIvPic9);
	    //格式化控件到指定的格式
	    myFormatView();
	    
	    // The item itself is the tag, so code holding only the View can get back to these field
	    // references.
	    view.setTag( this );
	    
	    return view;
	}

	//格式化控件
	@Override
	public void myFormatView() {
		
		// Resets the row to its empty state: the grid container, all three grid rows, the comment
		// icon and the praise views are hidden, so setters only have to switch on what a post
		// needs.
		myTextViewFormat(mTvTime);
		myTextViewFormat(mTvAddress);
		
	    myImageViewFormat(mIvPhoto1);
	    myImageViewFormat(mIvPhoto2);
	    
	    myTextViewFormat(mTvNeiRong);
	    
		mTvXianShiQuanWen.setVisibility(View.GONE);
	    myImageViewFormat(mIvOnlyPic1);
	    
	    mRlPics.setVisibility(View.GONE);
	    
	    mLlPicRow1.setVisibility(View.GONE);
		myImageViewFormat(mIvPic1);
		myImageViewFormat(mIvPic2);
		myImageViewFormat(mIvPic3);
		
		mLlPicRow2.setVisibility(View.GONE);
		myImageViewFormat(mIvPic4);
		myImageViewFormat(mIvPic5);
		myImageViewFormat(mIvPic6);
		
		mLlPicRow3.setVisibility(View.GONE);
		myImageViewFormat(mIvPic7);
		myImageViewFormat(mIvPic8);
		myImageViewFormat(mIvPic9);
		    
	    myTextViewFormat(mTvPingLun);
	    mIvPingLun.setVisibility(View.GONE);
	   
	    mRlZan.setVisibility(View.GONE);
	    mIvZan.setVisibility(View.GONE);
	    
	    myTextViewFormat(mTvZan);
	    myTextViewFormat(mTvIsOpen);
  
	}
	
	//设置控件图片
	public void mySetPics(ArrayList<Map<String, Object>> myListPics) {
		// Chooses the layout by count; for example 5 pictures fall in case 5 and show two rows. An
		// empty list leaves the row as myFormatView left it, and more than nine also falls to
		// default and shows no pictures. A null list, or an entry without "pic", throws
		// NullPointerException.
		switch (myListPics.size()) {
		case 0:
			break;
        //当list中只有一个图片的时候把ivPhoto显示并加载图片
		case 1:
			// A single picture bypasses the grid and goes to mIvPhoto1, while the grid container
			// stays hidden.
			mIvPhoto1.setVisibility(View.VISIBLE);
			mImageDownloader.download(NetWorkUtil.getIconUrl(mContext, myListPics.get(0).get("pic").toString()), mIvPhoto1, false);
			break;
			//一行图片，最多三个
		case 2:
		case 3:
			setImageViewIcon(myListPics, 1);
			break;
		 //两行图片，最多六个
		case 4:
		case 5:
		case 6:
			setImageViewIcon(myListPics, 2);
			break;
          //三行最多九个
		case 7:
		case 8:
		case 9:
			setImageViewIcon(myListPics, 3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reveals the container and the first iRowsCount rows, then fills slot i for each picture i.
	 * Traced for 5 pictures: rows 1 and 2 are shown, pic1 to pic5 are made visible and downloaded,
	 * and pic6 stays as myFormatView left it. mySetPics only calls this for sizes 2 to 9, which
	 * keeps mListPics.get(i) in range.
	 */
	private void setImageViewIcon(ArrayList<Map<String, Object>> myListPics ,int iRowsCount) {
		switch (iRowsCount) {
		case 1:
			mRlPics.setVisibility(View.VISIBLE);
			mLlPicRow1.setVisibility(View.VISIBLE);
			break;
		case 2:
			mRlPics.setVisibility(View.VISIBLE);
			mLlPicRow1.setVisibility(View.VISIBLE);
			mLlPicRow2.setVisibility(View.VISIBLE);
			break;
			
		case 3:
			mRlPics.setVisibility(View.VISIBLE);
			mLlPicRow1.setVisibility(View.VISIBLE);
			mLlPicRow2.setVisibility(View.VISIBLE);
			mLlPicRow3.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		for (int i = 0; i < myListPics.size(); i++) {
			mListPics.get(i).setVisibility(View.VISIBLE);
			// Logs both the HTTP form and the form actually downloaded for each picture key, to
			// compare the two URLs.
			LogUtils.logDebugFor(this, "myListPics[" +i+"] = " + NetWorkUtil.getIconHttpUrl(mContext, myListPics.get(i).get("pic").toString()) + ";");
			LogUtils.logDebugFor(this, "myListPics[" +i+"] ===== " + NetWorkUtil.getIconUrl(mContext, myListPics.get(i).get("pic").toString()) + ";");
			// Uses the same getIconUrl form as the single-picture case, so a key resolves the same
			// way in both layouts.
			mImageDownloader.download(NetWorkUtil.getIconUrl(mContext, myListPics.get(i).get("pic").toString()), mListPics.get(i),false);
		}
	}
}
