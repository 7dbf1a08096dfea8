/*
 * Holds the eight views of one nearby-user row for ClubTabFriendAdapter. myFindView inflates a
 * fresh layout on each call and looks up the views. It also tags the avatar with the row position
 * and the row view with this holder, so the adapter can recover the holder from a recycled view.
 * myFormatView clears every field and hides the owner badge. The adapter calls it only on reuse,
 * before binding new data, so stale text and images from the previous row do not show.
 */
package com.quadevik.activity.NearFriend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.views.RoundAngleImageView;

/** 附近的朋友类 */
public class MyFriendItem extends MyBaseAdapterItem {

	/** 头像 */
	public RoundAngleImageView icon = null;
	/** 车标 */
	public ImageView carlogo = null;
	/** 昵称 */
	public TextView nickname = null;
	/** 个性签名 */
	public TextView signature = null;
	/** 车主类型 */
	public TextView carMarkType = null;
	/**<b color = #b5a642>聊天按钮</b><br>*/
	public RelativeLayout msg = null;
	/**<b color = #b5a642>车主性别</b><br>*/
	public ImageView sexIcon = null;
	/** 车主距离 */
	public TextView distance = null;
	public MyFriendItem(Context tempContext) {
		super(tempContext);
		
	}

	@Override
	public View myFindView(int position, View convertView) {
		LogUtils.logDebugFor(this, "myFindView(position = "+position+"、View"+convertView+");");
		View tempView = myGetResourceLayou(R.layout.friend_list_item);
		carlogo = (ImageView)tempView.findViewById(R.id.friend_list_item_car_logo);
		nickname = (TextView)tempView.findViewById(R.id.friend_list_item_nick_name);
		signature = (TextView) tempView.findViewById(R.id.friend_list_item_signature);
		carMarkType = (TextView) tempView.findViewById(R.id.friend_list_item_carBrandType);
		icon = (RoundAngleImageView) tempView.findViewById(R.id.friend_list_item_head_icon);
		msg = (RelativeLayout) tempView.findViewById(R.id.friend_list_item_msg);
		// The avatar's tag holds the position from creation only; recycling does not rerun
		// myFindView, so the tag can differ from the row now shown.
		icon.setTag(position);
		sexIcon = (ImageView) tempView.findViewById(R.id.friend_list_item_icon_sex);
		distance = (TextView) tempView.findViewById(R.id.friend_list_item_distance);
		tempView.setTag(this);
		
		return tempView;
	}

	@Override
	public void myFormatView() {
		LogUtils.logDebugFor(this, "myFormatView();");
		icon.setImageBitmap(null);
		carlogo.setImageBitmap(null);
		nickname.setText("");
		signature.setText("");
		// The badge is reset to its fixed label and hidden; mySetView shows it again only when
		// certificationStatus is 0.
		carMarkType.setText("（认证车主）");
		carMarkType.setVisibility(View.GONE);
		sexIcon.setImageDrawable(null);
		distance.setText("");
	}
	

}
