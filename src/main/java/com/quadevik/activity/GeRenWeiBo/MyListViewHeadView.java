/*
 * Builds and fills the header shown above a user's post list. The constructor stores the viewed
 * user's id and the signed-in id, inflates the header layout, looks up its views and attaches a
 * click handler, so myGetHeadView is ready right away. mySetHeadView pushes one MyListViewHeadData
 * into those views: the avatar through the ImageLoader, a shortened nickname and description, a
 * certification badge, and a car icon read from the app assets. A click shows a toast when both
 * ids match and opens XiangXiZiLiaoActivity otherwise.
 */
package com.quadevik.activity.GeRenWeiBo;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.views.RoundAngleImageView;

import java.io.InputStream;

//用于设置个人，他人微博头部
public class MyListViewHeadView{
	private RelativeLayout mRelativityLayoutaddHeadView = null;//添加头部相对布局
	private RoundAngleImageView mHeadIconImageView = null;//头像
	private TextView mHeadNickNameTV = null;//昵称
	private TextView mHeadCarBrandTypeTV = null;//车辆品牌型号
	private ImageView mHeadCarIconIV = null;//车辆品牌图标
	private TextView  mTvHeadRenZheng = null;//车主认证
	private TextView mHeadSelfDescriptionTV = null;//个人介绍
	private Context mContext = null;
	private Activity mActivity = null;
	/**
	 * Id of the user whose posts this header belongs to; on click it is passed on as "user_id".
	 */
	private String mStrWeiBoUserId = null;
	/**
	 * Signed-in id, compared with mStrWeiBoUserId on every click; it must not be null then, or
	 * equals throws.
	 */
	private String mStrUserId = null;
	private ImageLoader mImageDownLoader = null;

	//构造函数传入Context，Activity，微博中心和登录id。
	/**
	 * @param context
	 * @param activity
	 * @param mStrWeiBoUserId
	 * @param mStrUserId
	 */
	public MyListViewHeadView(Context context, Activity activity , String mStrWeiBoUserId , String mStrUserId) {
		this.mStrUserId = mStrUserId;
		mContext = context;
		mActivity = activity;
		this.mStrWeiBoUserId = mStrWeiBoUserId;
		mImageDownLoader = new ImageLoader(context);
		myFindHeadView();
		//给headView设置监听
		mySetHeadViewOnClick();
	}
	
	//该函数找到HeadView中的控件
	private void myFindHeadView() {
		// Inflated with a null parent, so the layout params of the XML root are not applied until
		// the caller attaches the view.
		mRelativityLayoutaddHeadView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_self_or_friend_home_page_head_part, null);
		mHeadIconImageView = (RoundAngleImageView) mRelativityLayoutaddHeadView.findViewById(R.id.item_self_or_friend_home_page_head_part_headIcon);
		mHeadNickNameTV = (TextView) mRelativityLayoutaddHeadView.findViewById(R.id.item_self_or_friend_home_page_head_part_nickName);
		mHeadCarBrandTypeTV = (TextView) mRelativityLayoutaddHeadView.findViewById(R.id.item_self_or_friend_home_page_head_part_carName);
		mHeadCarIconIV = (ImageView) mRelativityLayoutaddHeadView.findViewById(R.id.item_self_or_friend_home_page_head_part_carBrand);
		mTvHeadRenZheng = (TextView) mRelativityLayoutaddHeadView.findViewById(R.id.item_self_or_friend_home_page_head_part_tv_renzheng);
		mHeadSelfDescriptionTV = (TextView) mRelativityLayoutaddHeadView.findViewById(R.id.item_self_or_friend_home_page_head_part_self_introduce);
	}

	//返回HeadView
	public RelativeLayout myGetHeadView() {
		return mRelativityLayoutaddHeadView;
	}

	//根据传入的数据改变头部的显示信息
	public void mySetHeadView(MyListViewHeadData myListViewHeadData) {
		LogUtils.logDebugFor(this, "myListViewHeadData = "+myListViewHeadData+";");
		// The placeholder is set first, so it remains when isEmptyServerData reports no icon, and
		// an avatar from an earlier call does not stay on screen.
		mHeadIconImageView.setImageResource(R.drawable.bg_avatar_160);
		if (!MyString.isEmptyServerData(myListViewHeadData.headIcon)) {
			mImageDownLoader.download(NetWorkUtil.getIconUrl(mContext ,myListViewHeadData.headIcon),mHeadIconImageView,false);
		}
		// Names longer than 10 chars are cut to 10 plus "...", so a 12-char name shows as 13
		// chars; a null name throws, because only the description below is checked for null.
		if (myListViewHeadData.headNickName.length() > 10) {
			mHeadNickNameTV.setText(myListViewHeadData.headNickName.substring(0, 10) + "...");
		}else {
			mHeadNickNameTV.setText(myListViewHeadData.headNickName);
		}
		mHeadCarBrandTypeTV.setText(myListViewHeadData.headCarBrandType);
		
		if (!TextUtils.isEmpty(myListViewHeadData.personalDiscrip)) {
			// Same rule with a limit of 13 chars; a null or empty description clears the text.
			if (myListViewHeadData.personalDiscrip.length() > 13) {
				mHeadSelfDescriptionTV.setText((myListViewHeadData.personalDiscrip).substring(0, 13)+"...");
			} else {
				mHeadSelfDescriptionTV.setText(myListViewHeadData.personalDiscrip);
			}
		} else {
			mHeadSelfDescriptionTV.setText("");
		}
		// Hidden on each call so a badge from earlier data does not persist; only the exact string
		// "0" shows it again.
		mTvHeadRenZheng.setVisibility(View.GONE);
		//认证状态为"0"时显示认证标识
		if ("0".equals(myListViewHeadData.certificationStatus)) {
			mTvHeadRenZheng.setVisibility(View.VISIBLE);
		}
		mySetCarIcon(myListViewHeadData.headCarIcon);
	}
	
	//显示车的图标
	private void mySetCarIcon(String strHeadCarIcon){
		// A null name leaves the previous car icon in place; otherwise the asset file car/<name>
		// is decoded.
		if (null != strHeadCarIcon) {
			AssetManager assetManager = mActivity.getAssets();
			InputStream is;
			Bitmap myBitmapCarIcon = null;
			try {
				is = assetManager.open("car/" + strHeadCarIcon);
				BitmapFactory.Options op = new BitmapFactory.Options();
	            op.inJustDecodeBounds = false;
	            myBitmapCarIcon = BitmapFactory.decodeStream(is,null,op);
	            is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Also runs when opening or decoding failed, and then the bitmap is null, which clears
			// the icon.
			mHeadCarIconIV.setImageBitmap(myBitmapCarIcon);	
		}
	}
	
	//给headView设置监听
	private void mySetHeadViewOnClick() {
		mRelativityLayoutaddHeadView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogUtils.logVerbose("12345", "mStrWeiBoUserId = "+mStrWeiBoUserId);
				// The ids are compared at click time: the user's own header only shows a toast,
				// and any other header opens the detail screen for mStrWeiBoUserId.
				if (mStrUserId.equals(mStrWeiBoUserId)) {
					ToastUtils.showToast("这是您自己的记事！");
				} else {
					Intent intent = new Intent(mContext, XiangXiZiLiaoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("user_id", mStrWeiBoUserId);
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
				}
			}
		});
	}
}
