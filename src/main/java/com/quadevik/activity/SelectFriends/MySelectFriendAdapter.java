/*
 * Binds each friend entry of the inherited list to one row. myInitItem either builds a new
 * SelectFriendAdapterItem or takes the one stored in a recycled view's tag and clears it.
 * mySetView then fills that item's avatar and name. Loading more data and row clicks are left as
 * empty overrides.
 */
package com.quadevik.activity.SelectFriends;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;

/**
 * 类 名 ： MySelectFriendAdapter  选择好友列表
 */
public class MySelectFriendAdapter extends MyBaseAdapter{
	
	/**
	 * Only myInitItem sets this, on every call, and mySetView reads it, so mySetView depends on
	 * myInitItem having just run for the same row.
	 */
	private SelectFriendAdapterItem mAdapterItem = null;
	private Activity mActiviy = null;
	private Context mContext = null;
	private ImageLoader imageDownloader;
	
	public MySelectFriendAdapter(Context context, Activity activity) {
		super(context,activity);
		mActivity = activity;
		mContext = context;
		imageDownloader = new ImageLoader(context);
	}
	//重写抽象方法
	@Override
	public void myAddListData(int pages) {		
	}

	@Override
	protected void mySetOnClick(int position) {		
	}

	@Override
	protected void mySetView(int position) {
		if (mList != null) {
			String remark = "";
			if (myContainsKeyAndIsNotNull(position, "friend_headIcon_url") == true) {
				String url = mList.get(position).get("friend_headIcon_url").toString().trim();
				// 联网
				if (NetWorkUtil.isNetworkAvailable(mContext)) {
					// The avatar is fetched only when the network is reachable, and the stored
					// value is first expanded by NetWorkUtil.getIconUrl; every other case shows
					// the default avatar.
					imageDownloader.download(NetWorkUtil.getIconUrl(mContext, url), mAdapterItem.mIvHead, false);
				} else {
					mAdapterItem.mIvHead.setImageResource(R.drawable.bg_avatar_160);
				}
			} else {
				mAdapterItem.mIvHead.setImageResource(R.drawable.bg_avatar_160);
			}
			
			//昵称备注判断
			if (myContainsKeyAndIsNotNull(position, "friend_remark") == true) {
				remark = mList.get(position).get("friend_remark").toString();
			}else {
				remark = mList.get(position).get("friend_nickname").toString();
			}
			mAdapterItem.mTvNick.setText(remark);
		}
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		if (convertView == null) {
			mAdapterItem = new SelectFriendAdapterItem(mContext);			
			convertView = mAdapterItem.myFindView(position,convertView);
		}
		else {
			mAdapterItem = (SelectFriendAdapterItem) convertView.getTag();					
			mAdapterItem.myFormatView();
		}
		return convertView;
	}

	
}
