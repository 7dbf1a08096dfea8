/*
 * Holds the head image, nickname text and message icon views for one friends-and-fans list row.
 * myFindView inflates the row layout, looks up the three views and calls myFormatView, which is
 * empty here and resets nothing. It then tags the row with this holder so an adapter can fetch the
 * holder back from a recycled view.
 */
package com.quadevik.activity.MyFriend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

/** 好友和粉丝对应的控件类 */
public class FriendsAndFansAdapterItem extends MyBaseAdapterItem{
	/** 昵称 */
	public TextView mTvNickName = null; 
	/** 消息 */
	public ImageView mIvMgs = null; 
	/**
	 * 头像<br> 
	 */
	public ImageView mIvHead = null;
	public FriendsAndFansAdapterItem(Context tempContext) {
		super(tempContext);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// A new layout is inflated on every call, and position and convertView are not used.
		View tempView = myGetResourceLayou(R.layout.item_friends_and_fans);
		mIvHead = (ImageView) tempView.findViewById(R.id.item_friends_and_fans_head);
		mTvNickName = (TextView) tempView.findViewById(R.id.item_friends_and_fans_nickName);
		mIvMgs = (ImageView) tempView.findViewById(R.id.item_friends_and_fans_iv_mgs);
		myFormatView();
		tempView.setTag(this);
		return tempView;
	}

	@Override
	public void myFormatView() {
		
		
	}

}
