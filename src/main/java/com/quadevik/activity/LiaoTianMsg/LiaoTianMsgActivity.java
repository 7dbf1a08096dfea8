package com.quadevik.activity.LiaoTianMsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.SideDeleteView.ListView.ListViewCompat;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.LiaoTianGuanZhu.GuanZhuMsgActivity;
import com.quadevik.common.MyTimeUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.module.imageloader.ImageDownLoader;
import com.quadevik.openFire.MessageTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表（旧“我的”页交友面板的“消息”）：本地 MESSAGE 表中每个联系人的最后一条消息，
 * 点击进入聊天；关注消息进入关注列表。
 */
public class LiaoTianMsgActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/** 页面Tag */
	private String PAGETAG = "LiaoTianMsgActivity";
	private Context mContext = null;

	private MyUserDbInfo mMyUserDbInfo = null; //当前用户

	private TextView mTvTitle = null; //标题
	private ViewSwitcher mMsgSwitcher = null; //列表容器
	private ListViewCompat mLvMsg = null; //消息列表
	private RelativeLayout mRlEmpty = null; //无数据布局
	private TextView mTvEmpty = null; //无数据文字

	private List<FriendMessageInfo> mListMsg = new ArrayList<FriendMessageInfo>();
	private LiaoTianMsgAdapter mAdapter = null;
	private BroadcastReceiver mMsgReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.maintab_xin_msg);
		mContext = this;

		mMyUserDbInfo = new MyUserDbInfo(mContext);
		mMyUserDbInfo.myGetUserInfoLast();

		myFindView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		myLoadMsgList();

		// 收到新消息时刷新列表
		mMsgReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				myLoadMsgList();
			}
		};
		registerReceiver(mMsgReceiver, new IntentFilter("com.quadevik.ACTION_MESSAGE_RECIVE"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMsgReceiver != null) {
			unregisterReceiver(mMsgReceiver);
			mMsgReceiver = null;
		}
	}

	/**
	 * 初始化布局
	 */
	private void myFindView() {
		mTvTitle = (TextView) findViewById(R.id.main_xin_msg_tv_title_name);
		mTvTitle.setText("消息");
		// 旧页面没有切换和添加车友
		findViewById(R.id.main_xin_msg_radio_frind).setVisibility(View.GONE);
		findViewById(R.id.main_xin_msg_btn_add_friends_textView).setVisibility(View.GONE);
		mMsgSwitcher = (ViewSwitcher) findViewById(R.id.main_xin_msg_messagebox_switcher);
		mLvMsg = (ListViewCompat) findViewById(R.id.main_xin_msg_messagebox_listview_friend);
		mRlEmpty = (RelativeLayout) findViewById(R.id.empty_refresh_rl);
		mTvEmpty = (TextView) findViewById(R.id.empty_tv);

		mAdapter = new LiaoTianMsgAdapter();
		mLvMsg.setAdapter(mAdapter);
		mLvMsg.setOnItemClickListener(this);
	}

	/**
	 * 读取每个联系人的最后一条消息和未读条数
	 */
	private void myLoadMsgList() {
		List<FriendMessageInfo> list = new ArrayList<FriendMessageInfo>();
		DBAdapter dbAdapter = new DBAdapter(mContext);
		try {
			dbAdapter.open();
			Cursor c = dbAdapter.search("select message_contid, MAX(message_timestamp), message_type, message_text,"
					+ " message_contname, message_headIcon_url, SUM(message_read=0) from MESSAGE where owner=?"
					+ " group by message_contid order by 2 desc",
					new String[] { mMyUserDbInfo.mStrUserId == null ? "" : mMyUserDbInfo.mStrUserId });
			if (c != null) {
				while (c.moveToNext()) {
					FriendMessageInfo info = new FriendMessageInfo();
					info.friendID = c.getString(0);
					info.time = c.getLong(1);
					info.type = c.getInt(2);
					info.text = c.getString(3);
					info.nickName = c.getString(4);
					info.iconURL = c.getString(5);
					info.unReadCount = c.getInt(6);
					info.isRead = info.unReadCount == 0;
					info.isGuanzhuInfo = MessageTypes.friendFollowType.equals(info.friendID);
					list.add(info);
				}
				c.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		dbAdapter.close();
		LogUtils.logDebug(PAGETAG, "myLoadMsgList()_size = " + list.size() + ";");

		mListMsg = list;
		mAdapter.notifyDataSetChanged();
		if (mListMsg.size() == 0) {
			mRlEmpty.setVisibility(View.VISIBLE);
			mMsgSwitcher.setVisibility(View.GONE);
			mTvEmpty.setText("您还没有收到消息哦");
		} else {
			mRlEmpty.setVisibility(View.GONE);
			mMsgSwitcher.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FriendMessageInfo info = mListMsg.get(position);
		Intent mIntent;
		if (info.isGuanzhuInfo) {
			mIntent = new Intent(mContext, GuanZhuMsgActivity.class);
		} else {
			mIntent = new Intent(mContext, LiaoTianNewActivity.class);
			mIntent.putExtra("contentID", info.friendID);
			mIntent.putExtra("contentName", info.nickName);
			mIntent.putExtra("headIcon", info.iconURL);
			if (!TextUtils.isEmpty(info.mStrDeviceId)) {
				mIntent.putExtra("deviceId", info.mStrDeviceId);
			}
		}
		startActivity(mIntent);
	}

	private class LiaoTianMsgAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mListMsg.size();
		}

		@Override
		public Object getItem(int position) {
			return mListMsg.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FriendViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.main_friendmessage_item, parent, false);
				holder = new FriendViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (FriendViewHolder) convertView.getTag();
			}
			final FriendMessageInfo info = mListMsg.get(position);
			holder.name.setText(info.nickName == null ? "" : info.nickName);
			holder.message.setText(info.text == null ? "" : info.text);
			holder.time.setText(MyTimeUtil.getCalendarFromMillis(info.time, "MM-dd HH:mm"));
			if (info.unReadCount > 0) {
				holder.unread.setText(String.valueOf(info.unReadCount));
				holder.unread.setVisibility(View.VISIBLE);
			} else {
				holder.unread.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(info.iconURL)) {
				ImageDownLoader.displayImage(NetWorkUtil.getIconUrl(mContext, info.iconURL), holder.icon, ImageDownLoader.getGridOption());
			}
			// 每行取一次车友的最新昵称、头像和设备ID
			if (!info.isGuanzhuInfo && info.mStrDeviceId == null) {
				info.mStrDeviceId = "";
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("userId", mMyUserDbInfo.mStrUserId == null ? "" : mMyUserDbInfo.mStrUserId);
				map.put("friendId", info.friendID);
				new GetFriendNickNameAndIcon(mContext, map, holder.name, holder.icon) {
					@Override
					protected void returnDeviceId(String deviceId) {
						info.mStrDeviceId = deviceId;
					}
				};
			}
			return convertView;
		}
	}
}
