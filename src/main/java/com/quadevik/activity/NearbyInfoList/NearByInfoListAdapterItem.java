/*
 * Holds the views of one feed row: author details, text body, a single photo, a three-by-three
 * picture grid, and like and comment controls. myFindView inflates the row layout, binds each
 * view, lists the nine grid images in order, resets the row through myFormatView, and tags the row
 * view with this holder. Callers then fill in the row; mySetPics uses the number of pictures to
 * choose between the single photo and one to three grid rows. The text fields, the grid rows and
 * the like and comment controls all start GONE, so any of them a caller does not switch on stays
 * hidden.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.views.RoundAngleImageView;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.util.ArrayList;
import java.util.Map;

/***
 * 首页 页面内容显示类 <br />
 * 活动 Item 显示方案
 * 
 */
public class NearByInfoListAdapterItem extends MyBaseAdapterItem {

	// 背景图片（总体布局）
	protected RelativeLayout mRlBelow = null;
	// 用户头像
	protected RoundAngleImageView mIvHeadIcon = null;

	// 用户呢称
	protected TextView mTvNiCheng = null;
	// 发布时间
	protected TextView mTvTime = null;
	// 签到地址
	protected TextView mTvAddress = null;
	// 品牌车系
	protected TextView mTvRenZheng = null;
	// 用户点击车头像之后，可以设定是否参与认证
	protected ImageView mIvCarLogo = null;

	// 签名昵称外部
	protected RelativeLayout mRlContent = null;

	// 说说内容
	protected TextView mTvNeiRong = null;

	//查看全文
	protected TextView mTvQuanWenXianShi=null;
	
	// 说说的图片（单个）
	protected ImageView mIvPhoto1 = null;

	// 说说图片
	protected RelativeLayout mRlPics = null;
	// 图片的layout
	protected ArrayList<ImageView> mListImageView = null;

	// 单独放置一行图片的地方
	protected LinearLayout mLlPicRow1 = null;

	// 说说图片1
	protected ImageView mIvPic1 = null;
	// 说说图片2
	protected ImageView mIvPic2 = null;
	// 说说图片3
	protected ImageView mIvPic3 = null;

	// 单独放置一行图片的地方
	protected LinearLayout mLlPicRow2 = null;

	// 说说图片4
	protected ImageView mIvPic4 = null;
	// 说说图片5
	protected ImageView mIvPic5 = null;
	// 说说图片6
	protected ImageView mIvPic6 = null;

	// 单独放置一行图片的地方
	protected LinearLayout mLlPicRow3 = null;

	// 说说图片7
	protected ImageView mIvPic7 = null;
	// 说说图片8
	protected ImageView mIvPic8 = null;
	// 说说图片9
	protected ImageView mIvPic9 = null;

	// 点赞按钮
	protected RelativeLayout mRlZan = null;
	// 爱心（点赞）照片
	protected ImageView mIvAiXin = null;
	// 点赞文字展示
	protected TextView mTvZan = null;

	// 点评按钮
	protected RelativeLayout mRlPingLun = null;
	// 评论数量
	protected TextView mTvPingLun = null;

	/**
	 * The list starts empty and is filled in myFindView. It must be filled before mySetPics or
	 * setImageViewIcon index into it.
	 */
	public NearByInfoListAdapterItem(Context context) {
		super(context);
		mListImageView = new ArrayList<ImageView>();
	}

	@Override
	public View myFindView(int position, View convertView) {

		View view = myGetResourceLayou(R.layout.nearbyinfolist_adapter_item);

		// 背景图片（总体布局）
		mRlBelow = (RelativeLayout) view
				.findViewById(R.id.nearbyinfolist_adapter_item_rl_layout);
		// 用户头像
		mIvHeadIcon = (RoundAngleImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_head_icon);
		// 用户呢称
		mTvNiCheng = (TextView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_tv_nick_name);
		// 说说时间
		mTvTime = (TextView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_tv_time);
		// 说说 签到地址
		mTvAddress = (TextView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_tv_address);
		// 说说 认证
		mTvRenZheng = (TextView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_tv_carBrandType);
		// 说说 车头像
		mIvCarLogo = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_car_logo);
		// 签名昵称外部
		mRlContent = (RelativeLayout) view
				.findViewById(R.id.nearbyinfolist_adapter_item_rl_nickname_signature);
		// 说说内容
		mTvNeiRong = (TextView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_tv_mood);
		
		// 查看全文
		mTvQuanWenXianShi = (TextView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_tv_quanwenxianshi);

		// 说说 单张图片
		mIvPhoto1 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_tupian_1);

		// 说说图片
		mRlPics = (RelativeLayout) view
				.findViewById(R.id.nearbyinfolist_adapter_item_rl_pics);
		// 单独放置一行图片的地方
		mLlPicRow1 = (LinearLayout) view
				.findViewById(R.id.nearbyinfolist_adapter_item_ll_row1);

		// 说说图片1
		mIvPic1 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_1);
		// 说说图片2
		mIvPic2 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_2);
		// 说说图片3
		mIvPic3 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_3);

		// 单独放置一行图片的地方
		mLlPicRow2 = (LinearLayout) view
				.findViewById(R.id.nearbyinfolist_adapter_item_ll_row2);

		// 说说图片4
		mIvPic4 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_4);
		// 说说图片5
		mIvPic5 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_5);
		// 说说图片6
		mIvPic6 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_6);

		// 单独放置一行图片的地方
		mLlPicRow3 = (LinearLayout) view
				.findViewById(R.id.nearbyinfolist_adapter_item_ll_row3);

		// 说说图片7
		mIvPic7 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_7);
		// 说说图片8
		mIvPic8 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_8);
		// 说说图片9
		mIvPic9 = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_pic_9);

		// The order matters. Index i in mListImageView is the view for picture i of the list, so
		// pictures 1-3 go to row 1, pictures 4-6 to row 2 and pictures 7-9 to row 3.
		mListImageView.add(mIvPic1);
		mListImageView.add(mIvPic2);
		mListImageView.add(mIvPic3);
		mListImageView.add(mIvPic4);
		mListImageView.add(mIvPic5);
		mListImageView.add(mIvPic6);
		mListImageView.add(mIvPic7);
		mListImageView.add(mIvPic8);
		mListImageView.add(mIvPic9);

		// 点赞按钮
		mRlZan = (RelativeLayout) view
				.findViewById(R.id.nearbyinfolist_adapter_item_rl_praise_status);
		// 爱心（点赞）照片
		mIvAiXin = (ImageView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_iv_praise);

		// 点赞文字展示
		mTvZan = (TextView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_tv_praise_status);

		// 点评按钮
		mRlPingLun = (RelativeLayout) view
				.findViewById(R.id.nearbyinfolist_adapter_item_rl_comment);
		// 评论数量
		mTvPingLun = (TextView) view
				.findViewById(R.id.nearbyinfolist_adapter_item_tv_comments_count);

		// The row is reset before it is tagged and returned, so a newly built row starts with its
		// text and its grid rows hidden.
		myFormatView();

		// The tag lets a caller get this holder back from the row view.
		view.setTag(this);
		return view;
	}

	@Override
	public void myFormatView() {

		// 用户头像
		myImageViewFormat(mIvHeadIcon);
		// 用户呢称
		mTvNiCheng.setVisibility(View.GONE);
		// 说说时间
		mTvTime.setVisibility(View.GONE);

		// 说说 签到地址
		mTvAddress.setText("");
		// The address is both emptied and hidden, so a row that shows it must set both its text
		// and its visibility.
		mTvAddress.setVisibility(View.GONE);
		// 说说 认证
		mTvRenZheng.setVisibility(View.GONE);
		// 说说 车头像
		myImageViewFormat(mIvCarLogo);

		// 签名昵称外部
		mRlContent.setVisibility(View.GONE);
		// 说说内容
		mTvNeiRong.setMaxLines(6);
		// The content is capped at six lines. The 查看全文 link is hidden separately, and a caller
		// must show it on its own.
		mTvNeiRong.setVisibility(View.GONE);

		//查看全文
		mTvQuanWenXianShi.setVisibility(View.GONE);
		
		
		// 说说 单张图片
		myImageViewFormat(mIvPhoto1);
		// 说说图片
		mRlPics.setVisibility(View.GONE);

		// 单独放置一行图片的地方
		mLlPicRow1.setVisibility(View.GONE);

		// 说说图片1
		myImageViewFormat(mIvPic1);
		// 说说图片2
		myImageViewFormat(mIvPic2);
		// 说说图片3
		myImageViewFormat(mIvPic3);

		// 单独放置一行图片的地方
		mLlPicRow2.setVisibility(View.GONE);

		// 说说图片4
		myImageViewFormat(mIvPic4);
		// 说说图片5
		myImageViewFormat(mIvPic5);
		// 说说图片6
		myImageViewFormat(mIvPic6);

		// 单独放置一行图片的地方
		mLlPicRow3.setVisibility(View.GONE);

		// 说说图片7
		myImageViewFormat(mIvPic7);
		// 说说图片8
		myImageViewFormat(mIvPic8);
		// 说说图片9
		myImageViewFormat(mIvPic9);

		// 说说 车头像
		myImageViewFormat(mIvCarLogo);
		// 爱心（点赞）照片
		myImageViewFormat(mIvAiXin);

		// 点赞
		mRlZan.setVisibility(View.GONE);
		// mRlZan and mTvZan are hidden one by one, so the like text needs its own VISIBLE call
		// even after mRlZan is shown.
		mTvZan.setVisibility(View.GONE);
		// 点评按钮
		mRlPingLun.setVisibility(View.GONE);
		// 评论数量
		mTvPingLun.setVisibility(View.GONE);

	}

	/***
	 * 给图片设置链接地址 <br />
	 * 
	 * @param myListPics
	 *            照片集合
	 */
	public void mySetPics(ArrayList<Map<String, Object>> myListPics) {

		// The count chooses the layout: 1 uses the single photo view, 2-3 use one grid row, 4-6
		// use two rows and 7-9 use three rows; 0 or more than 9 shows nothing. For example, 5
		// pictures open rows 1 and 2 and show grid images 1-5, and image 6 stays as myFormatView
		// left it.
		switch (myListPics.size()) {
		case 1:

			// 第一种情形 只有一张照片的时候。
			mIvPhoto1.setVisibility(View.VISIBLE);
			// A NullPointerException, for example from a picture map with no pic key, is printed.
			// The photo view stays visible but no image is loaded into it.
			try {
				ImageDownLoader.displayImage(
						NetWorkUtil.getIconUrl(mContext,
								myListPics.get(0).get(NearInfoUtils.mStrPickey)
										.toString()), mIvPhoto1,
						ImageDownLoader.getGridOption());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			break;

		case 2:
		case 3:
			// 第二种情形 2-3张照片的时候。
			// 第一行
			setImageViewIcon(myListPics, 1);

			break;

		case 4:
		case 5:
		case 6:
			// 第三种情形 4-6张照片的时候。
			// 2行
			setImageViewIcon(myListPics, 2);

			break;
		case 7:
		case 8:
		case 9:
			// 第四种情形 7张-9张照片的时候。
			// 3行
			setImageViewIcon(myListPics, 3);

			break;

		}

	}

	/***
	 * 为照片设置Icon显示
	 * 
	 * @param myListPics
	 *            照片的路径集合
	 * @param rows
	 *            显示的行数
	 */
	private void setImageViewIcon(ArrayList<Map<String, Object>> myListPics,
			int rows) {

		// Rows 1 through rows are made visible, and later rows keep the GONE state set by
		// myFormatView. A value outside 1-3 opens no row.
		switch (rows) {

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

		}

		// mySetPics passes at most 9 entries, so i stays inside the nine-entry mListImageView.
		for (int i = 0; i < myListPics.size(); i++) {

			// 显示用到的图片
			mListImageView.get(i).setVisibility(View.VISIBLE);

			// Each picture logs two URLs, one from getIconHttpUrl and one from getIconUrl. Only
			// the getIconUrl one is loaded.
			LogUtils.logDebugFor(this, "myListPics[" + i + "] = "
					+ NetWorkUtil.getIconHttpUrl(mContext,
							myListPics.get(i).get(NearInfoUtils.mStrPickey).toString())
					+ ";");

			LogUtils.logDebugFor(this, "myListPics[" + i + "] ===== "
					+ NetWorkUtil.getIconUrl(mContext,
							myListPics.get(i).get(NearInfoUtils.mStrPickey).toString()) + ";");
			// Grid images load with the same grid display options as the single photo.
			ImageDownLoader.displayImage(
					NetWorkUtil.getIconUrl(mContext,
							myListPics.get(i).get(NearInfoUtils.mStrPickey).toString()),
					mListImageView.get(i), ImageDownLoader.getGridOption());

		}
	}

}
