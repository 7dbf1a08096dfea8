/*
 * A standalone list adapter that shows a caller-supplied list of friend maps, one row per entry,
 * each with an avatar and a display name. getView reuses recycled rows through an ItemHoler stored
 * in the view's tag. It then chooses the avatar from the entry's url and the network state, and it
 * prefers the remark over the nickname.
 */
package com.quadevik.activity.SelectFriends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.MyString.MyString;

import java.util.ArrayList;
import java.util.Map;

/**
 * 类 名 ： SelectFriendsAdapter  好友列表
 */
public class SelectFriendsAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * This is the caller's own list object, and getCount and getView read it directly.
	 */
	private ArrayList<Map<String, Object>> mArrayData;

	private LayoutInflater layoutInflater;
	private ImageLoader imageDownloader;

	public SelectFriendsAdapter(Context context,
			ArrayList<Map<String, Object>> listArray) {
		mContext = context;
		mArrayData = listArray;
		layoutInflater = LayoutInflater.from(context);

		imageDownloader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return mArrayData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHoler holder;
		if (convertView == null) {
			holder = new ItemHoler();
			convertView = layoutInflater.inflate(R.layout.item_select_friends, null);			
			holder.mIvHead = (ImageView) convertView
					.findViewById(R.id.item_select_friends_head_imageView);
			holder.mTvNick = (TextView) convertView
					.findViewById(R.id.item_select_friends_nickName_textView);
			convertView.setTag(holder);
		} else {
			holder = (ItemHoler) convertView.getTag();
		}
		// 初始化头像
		if (mArrayData.get(position).containsKey("friend_headIcon_url")
				&& MyString.isEmptyServerData(mArrayData.get(position).get(
						"friend_headIcon_url").toString()) != true) {
			// Reached only when the entry has a url key that MyString.isEmptyServerData does not
			// reject. The trimmed url is then downloaded only if the network is up, and every
			// other path sets the default avatar explicitly.
			String url = mArrayData.get(position)
					.get("friend_headIcon_url").toString().trim();
			// 联网
			if (NetWorkUtil.isNetworkAvailable(mContext)) {
				imageDownloader.download(
						NetWorkUtil.getIconUrl(mContext, url),
						holder.mIvHead, false);
			} else {
				holder.mIvHead
						.setImageResource(R.drawable.bg_avatar_160);
			}
		} else {
			holder.mIvHead
					.setImageResource(R.drawable.bg_avatar_160);
		}

		String nickName = "";
		// Any friend_remark key wins, whatever its value. friend_nickname is read without a check,
		// so an entry with neither key fails here.
		if (mArrayData.get(position).containsKey("friend_remark")) {
			nickName = mArrayData.get(position).get("friend_remark").toString();
		} else {
			nickName = mArrayData.get(position).get("friend_nickname")
					.toString();
		}
		holder.mTvNick.setText(nickName);
		return convertView;
	}

	// 得到控件
	class ItemHoler {
		private ImageView mIvHead = null;
		private TextView mTvNick = null;
	}
}
