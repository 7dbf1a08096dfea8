/*
 * List row holder built on BaseItemAdapter. getView inflates the friend/fan row layout, finds the
 * avatar, nickname and message-icon views, calls the empty bindData, and tags the view with this
 * object.
 */
package com.quadevik.activity.MyFriend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class FriendListItem extends BaseItemAdapter{
	public ImageView headImage;
	public TextView nickNameView;
	public ImageView messageIcon;
	
	public FriendListItem(Context context){
		super(context);
	}
	
	@Override
	public void bindData() {
	}

	@Override
	public View getView(int position, View convertView) {
		View view = inflateView(R.layout.item_friends_and_fans);
		headImage = (ImageView)view.findViewById(R.id.item_friends_and_fans_head);
		nickNameView = (TextView)view.findViewById(R.id.item_friends_and_fans_nickName);
		messageIcon = (ImageView)view.findViewById(R.id.item_friends_and_fans_iv_mgs);
		bindData();
		// The tag lets a caller get this holder and its view fields back from the returned view.
		view.setTag(this);
		return view;
	}
	
}
