/*
 * Builds and fills one row of the post detail list. myFindView inflates the item layout and caches
 * its child views in fields. It also puts the nine grid image slots and the six liker avatar slots
 * into lists, then calls myFormatView, which hides most sections. Callers then fill the row:
 * mySetPics shows either the single large photo or one to three grid rows and loads each entry's
 * "pic" URL, and setHeadView shows one avatar slot per liker and loads its "pic1" URL.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.quadevik.common.MyString.MyString;
import com.quadevik.views.RoundAngleImageView;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//微博列表每行的实体类
public class WeiBoAdpterItem extends MyBaseAdapterItem {

	/**
	 * Instance loader used only for liker avatars in setHeadView; post pictures go through the
	 * static ImageDownLoader instead.
	 */
	protected ImageLoader mImageDownloader = null;
	// 微博map
	protected Map<String, Object> mMapHeadData = new HashMap<String, Object>();
	protected Map<String, Object> mMapData = new HashMap<String, Object>();
	//微博列表头布局
	protected RelativeLayout mRlHeadView = null;//与微博列表其他item不同的地方
	protected RoundAngleImageView mIvHeadIcon = null;
	protected TextView mTvNiCheng = null;
	protected TextView mTvTime = null;
	protected TextView mTvAddress = null;
	protected TextView mTvRenZheng = null;
	protected ImageView mIvCarLogo = null;
	protected TextView mTvNeiRong = null;
	protected ImageView mIvPhoto1 = null;
	// 多图布局
	protected ArrayList<ImageView> mListImageView = new ArrayList<ImageView>();
	/**
	 * mListImageView holds pic1..pic9 in order, so list index i is grid slot i+1, three slots per
	 * row. This root and the three rows start hidden, and setImageViewIcon shows them.
	 */
	protected RelativeLayout mRlPics = null;// 图片布局的根文件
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
	 * Six liker avatar slots in layout order; setHeadView indexes it directly, so at most six
	 * likers can be shown.
	 */
	protected ArrayList<ImageView> mListHeadPic = new ArrayList<ImageView>();
	protected RelativeLayout mRlZanDeRen = null;//与微博列表其他item不同的地方
	protected ImageView mIvHeadPic1 = null;
	protected ImageView mIvHeadPic2 = null;
	protected ImageView mIvHeadPic3 = null;
	protected ImageView mIvHeadPic4 = null;
	protected ImageView mIvHeadPic5 = null;
	protected ImageView mIvHeadPic6 = null;
	protected ImageView mIvZanLiebiao = null;
	// 点赞
	protected RelativeLayout mRlZanYiGe = null;// 包住点赞内容的的一个relativeLayout
	protected ImageView mIvZan = null;// 点赞标志按钮
	protected TextView mTvZan = null;// 点赞
	// 分割线
	protected View mLine = null;
	// 记录
	protected RelativeLayout mRlJiLuView = null;// 与微博列表其他item不同的地方
	protected RoundAngleImageView mIvJiLuHeadIcon = null;
	protected TextView mTvJiLuNiCheng = null;
	protected TextView mTvJiLuTime = null;
	protected TextView mTvJiLuContent = null;// 记录的内容
	
	/**
	 * mContext, used below to build image URLs, comes from the base class through this super call.
	 */
	public WeiBoAdpterItem(Context context) {
		super(context);
		mImageDownloader = new ImageLoader(context);
	}

	// 初始化view
	@Override
	public View myFindView(int position, View convertView) {
		// 获取布局文件layout
		View mView = myGetResourceLayou(R.layout.item_dong_tai_xiang_qing);

		// myFindView ignores position and convertView and inflates a fresh layout on each call, so
		// each call replaces every cached view field.
		mRlHeadView = (RelativeLayout) mView.findViewById(R.id.item_dong_tai_xiang_qing_rl_layout);
		// 头部图片
		mIvHeadIcon = (RoundAngleImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_head_icon);
		// 头部昵称
		mTvNiCheng = (TextView) mView.findViewById(R.id.item_dong_tai_xiang_qing_tv_nick_name);
		// 时间
		mTvTime = (TextView) mView.findViewById(R.id.item_dong_tai_xiang_qing_tv_time);
		// 地点
		mTvAddress = (TextView) mView.findViewById(R.id.item_dong_tai_xiang_qing_tv_address);

		// 认证标签
		mTvRenZheng = (TextView) mView.findViewById(R.id.item_dong_tai_xiang_qing_tv_carBrandType);
		// 车徽标
		mIvCarLogo = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_car_logo);
		// 车心情
		mTvNeiRong = (TextView) mView.findViewById(R.id.item_dong_tai_xiang_qing_tv_mood);
		// 1张图片
		mIvPhoto1 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_tupian_1);

		mRlPics = (RelativeLayout) mView.findViewById(R.id.item_dong_tai_xiang_qing_rl_pics);
		mLlPicRow1 = (LinearLayout) mView.findViewById(R.id.item_dong_tai_xiang_qing_ll_row1);
		mIvPic1 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_1);
		mIvPic2 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_2);
		mIvPic3 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_3);
		mLlPicRow2 = (LinearLayout) mView.findViewById(R.id.item_dong_tai_xiang_qing_ll_row2);
		mIvPic4 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_4);
		mIvPic5 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_5);
		mIvPic6 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_6);
		mLlPicRow3 = (LinearLayout) mView.findViewById(R.id.item_dong_tai_xiang_qing_ll_row3);
		mIvPic7 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_7);
		mIvPic8 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_8);
		mIvPic9 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_pic_9);

		// Cleared first so repeated myFindView calls on the same item leave exactly nine entries,
		// all pointing at the newly inflated views rather than appending stale ones.
		mListImageView.clear();
		mListImageView.add(mIvPic1);
		mListImageView.add(mIvPic2);
		mListImageView.add(mIvPic3);
		mListImageView.add(mIvPic4);
		mListImageView.add(mIvPic5);
		mListImageView.add(mIvPic6);
		mListImageView.add(mIvPic7);
		mListImageView.add(mIvPic8);
		mListImageView.add(mIvPic9);

		// 点赞的人
		mRlZanDeRen = (RelativeLayout) mView.findViewById(R.id.item_dong_tai_xiang_qing_rl_dian_zan_de_ren);
		mIvHeadPic1 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_1);
		mIvHeadPic2 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_2);
		mIvHeadPic3 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_3);
		mIvHeadPic4 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_4);
		mIvHeadPic5 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_5);
		mIvHeadPic6 = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_head_6);

		// Cleared for the same reason as the picture list; the order here fixes which liker lands
		// in which avatar slot.
		mListHeadPic.clear();
		mListHeadPic.add(mIvHeadPic1);
		mListHeadPic.add(mIvHeadPic2);
		mListHeadPic.add(mIvHeadPic3);
		mListHeadPic.add(mIvHeadPic4);
		mListHeadPic.add(mIvHeadPic5);
		mListHeadPic.add(mIvHeadPic6);

		// 点赞列表标志
		mIvZanLiebiao = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_view_iv_zan_lie_biao);

		// 点赞
		mRlZanYiGe = (RelativeLayout) mView.findViewById(R.id.item_dong_tai_xiang_qing_rl_zan_layout);
		mIvZan = (ImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_zan);
		mTvZan = (TextView) mView.findViewById(R.id.item_dong_tai_xiang_qing_tv_Zan);

		// 分割线
		mLine = mView.findViewById(R.id.item_dong_tai_xiang_qing_line_top);
		// 记录
		mRlJiLuView = (RelativeLayout) mView.findViewById(R.id.item_dong_tai_xiang_qing_rl_jilu);
		mIvJiLuHeadIcon = (RoundAngleImageView) mView.findViewById(R.id.item_dong_tai_xiang_qing_iv_jilu_head_icon);
		mTvJiLuNiCheng = (TextView) mView.findViewById(R.id.item_dong_tai_xiang_qing_tv_jilu_nick_name);
		mTvJiLuTime = (TextView) mView.findViewById(R.id.item_dong_tai_xiang_qing_tv_jilu_time);
		mTvJiLuContent = (TextView) mView.findViewById(R.id.item_dong_tai_xiang_qing_tv_jilu_pinglun);

		// 初始化布局，设置字体
		myFormatView();

		// Tags the row view with this item so code holding the view can get the cached fields back
		// through getTag.
		mView.setTag(this);

		return mView;
	}

	/**
	 * Puts the row into its default state. The head, likers, certification label, picture root and
	 * all three rows, like list icon, like layout and icon, divider and record section are set
	 * GONE. The other views only go through the base class's format helpers.
	 */
	@Override
	public void myFormatView() {

		// 头部
		mRlHeadView.setVisibility(View.GONE);
		
		// 点赞的人
		mRlZanDeRen.setVisibility(View.GONE);

		myImageViewFormat(mIvHeadIcon);

		myTextViewFormat(mTvNiCheng);
		myTextViewFormat(mTvTime);
		myTextViewFormat(mTvAddress);

		mTvRenZheng.setVisibility(View.GONE);
		myImageViewFormat(mIvCarLogo);

		myTextViewFormat(mTvNeiRong);

		myImageViewFormat(mIvPhoto1);

		// 图片
		mRlPics.setVisibility(View.GONE);
		// Rows are hidden as well as their root, so showing the root for one row in
		// setImageViewIcon does not also reveal rows two and three.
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

		// 图片都格式化完成

		// 点赞的人头像
		myImageViewFormat(mIvHeadPic1);
		myImageViewFormat(mIvHeadPic2);
		myImageViewFormat(mIvHeadPic3);
		myImageViewFormat(mIvHeadPic4);
		myImageViewFormat(mIvHeadPic5);
		myImageViewFormat(mIvHeadPic6);

		// 点赞列表标志
		mIvZanLiebiao.setVisibility(View.GONE);
		
		mRlZanYiGe.setVisibility(View.GONE);
		mIvZan.setVisibility(View.GONE);
		
		// 分割线
		mLine.setVisibility(View.GONE);

		myTextViewFormat(mTvZan);
		myTextViewFormat(mTvNeiRong);

		// 记录
		myImageViewFormat(mIvJiLuHeadIcon);
		mRlJiLuView.setVisibility(View.GONE);
		myTextViewFormat(mTvJiLuNiCheng);
		myTextViewFormat(mTvJiLuTime);
		myTextViewFormat(mTvJiLuContent);

	}

	// 填充图片：1张时显示大图，多张时按行显示
	public void mySetPics(ArrayList<Map<String, Object>> myListPics) {
		// Picks a layout from the picture count: 1 uses the large single photo, 2-3 one grid row,
		// 4-6 two rows, 7-9 three rows. An empty list or more than nine pictures falls to default
		// and shows nothing. Each entry's "pic" value must be non-null, since toString() is called
		// on it.
		switch (myListPics.size()) {
		case 1:
			mIvPhoto1.setVisibility(View.VISIBLE);
			ImageDownLoader.displayImage(NetWorkUtil.getIconUrl(mContext, myListPics.get(0).get("pic").toString()), mIvPhoto1,
					ImageDownLoader.getGridOption());
			break;
		case 2:
		case 3:
			// Example: 3 pictures gives rows = 1, so only row one shows, holding slots 1-3.
			setImageViewIcon(myListPics, 1);
			break;
		case 4:
		case 5:
		case 6:
			// Example: 5 pictures gives rows = 2, so rows one and two show and slots 1-5 are made
			// visible and loaded; slot 6 is not touched.
			setImageViewIcon(myListPics, 2);
			break;
		case 7:
		case 8:
		case 9:
			setImageViewIcon(myListPics, 3);
			break;
		default:
			break;
		}

	}

	// 填充点赞的人头像
	public void setHeadView(ArrayList<Map<String, Object>> myListPics, Drawable mDrawableHeadIcon) {
		// Shows one avatar slot per entry, in order. The list must have at most six entries, since
		// mListHeadPic.get(i) throws IndexOutOfBoundsException past index 5.
		for (int i = 0; i < myListPics.size(); i++) {
			// Each liker slot gets the placeholder background first. An entry whose "pic1" is null
			// or counts as empty server data keeps only that placeholder; the others are also
			// downloaded into the view.
			mListHeadPic.get(i).setVisibility(View.VISIBLE);
			// 填充占位背景
			mListHeadPic.get(i).setBackgroundDrawable(mDrawableHeadIcon);
			// 判断是有图
			if (myListPics.get(i).get("pic1") != null && !(MyString.isEmptyServerData(myListPics.get(i).get("pic1").toString()))) {
				// 不为空，
				mImageDownloader.download(NetWorkUtil.getIconUrl(mContext, myListPics.get(i).get("pic1").toString()), mListHeadPic.get(i),false);
			}
		}
	}

	/*
	 * 多图情况下填充数据
	 */
	private void setImageViewIcon(ArrayList<Map<String, Object>> myListPics, int rows) {
		// Reveals the picture root and only the first rows needed for the row count; later rows
		// keep the GONE set by myFormatView. A count outside 1-3 shows no row, but the loop below
		// still runs.
		switch (rows) {
		case 1:
			// 只有一行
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

		// Fills slots in list order, so picture i goes to slot i+1 across the rows. A list over
		// nine entries would fail on mListImageView.get(i), but mySetPics only calls this with two
		// to nine.
		for (int i = 0; i < myListPics.size(); i++) {
			// 有图的条目都显示出来
			mListImageView.get(i).setVisibility(View.VISIBLE);

			LogUtils.logDebug("WeiBoAdpterItem", "myListPics[" + i + "] ===== "+ NetWorkUtil.getIconUrl(mContext, myListPics.get(i).get("pic").toString()) + ";");
			
			ImageDownLoader.displayImage(NetWorkUtil.getIconUrl(mContext, myListPics.get(i).get("pic").toString()), mListImageView.get(i),
					ImageDownLoader.getGridOption());
		}
	}

}
