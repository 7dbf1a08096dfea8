/*
 * Holds the avatar and nickname views of one friend row. myFindView inflates the row, caches both
 * child views, clears the text and tags the view with this holder so a recycled view can return
 * it. myFormatView resets only the nickname and leaves the avatar for the binding code.
 */
package com.quadevik.activity.SelectFriends;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

/**
 * 类 名 ： SelectFriendAdapterItem  选择好友列表项
 */
public class SelectFriendAdapterItem extends MyBaseAdapterItem {
	
	public ImageView mIvHead = null;
	public TextView mTvNick = null;

	public SelectFriendAdapterItem(Context mContext) {
		super(mContext);
	}

	@Override
	public View myFindView(int position, View convertView) {
		convertView = myGetResourceLayou(R.layout.item_select_friends);
		mIvHead = (ImageView) convertView.findViewById(R.id.item_select_friends_head_imageView);
		mTvNick = (TextView) convertView.findViewById(R.id.item_select_friends_nickName_textView);
		myFormatView();
		convertView.setTag(this);
		return convertView;
	}

	@Override
	public void myFormatView() {
		mTvNick.setText("");
	}

}
