package com.quadevik.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.SideDeleteView.ListView.ListViewCompat;
import com.quadevik.activity.friendmessage.FriendMessageAdapter;
import com.quadevik.activity.friendmessage.FriendMessageItem;
import com.quadevik.audio.AudioUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.handler.BaseHandler;
import com.quadevik.openFire.MessageTypes;
import com.quadevik.ToolUtils.ToastUtils;

import java.io.File;

public class MessageFragment extends Fragment implements View.OnTouchListener{
	private String tag = "MessageFragment";
	private BroadcastReceiver messageReceiver = null;
	
	// 未读通知数
	int noticeCount = 0;
	
	// 顶部按钮
	Button friendRadioButton = null;

	// 查看消息的容器切换
	ViewSwitcher messageSwitcher = null;

	// 标题
	public TextView titleView = null;

	// 列表数据
	private ListViewCompat friendListView = null;

	private Button addFriendsButton;
	
	private boolean showNotice = true;

	// 无数据的布局
	RelativeLayout emptyLayout = null;
	
	// 背景图
	Drawable background = null;

	// 消息类型
	int msgType = 0;
	private boolean isHidden;

	// 适配器
	FriendMessageAdapter messageAdapter = null;

	// 消息数据
	SparseArray<FriendMessageItem> messageItems = new SparseArray<FriendMessageItem>();

	// 无数据的文字信息
	TextView emptyText = null;

	// 请求网络是否可用
	private boolean networkAvailable = true;

	private static final int MSG_UPDATE_COUNT = 1;	// 更新消息提示
	private static final int MSG_RESET = 2;

	private BaseHandler uiHandler = new MessageHandler(this);
	
	
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerMessageReceiver();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.maintab_xin_msg, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnTouchListener(this);	// 拦截事件
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		setupListView();
		setListeners();
	}

	public void refreshIfOnline() {
		if (isNetworkAvailable()) {
			refreshUnreadCount();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		isHidden = hidden;
		if (false == isHidden) {
			refreshIfOnline();
		}
	}
	
	@Override
	public void onResume() {

		super.onResume();

		if (false == isHidden) {
			refreshIfOnline();
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		unregisterMessageReceiver();
	}

	private void initViews() {
		// 设置切换器和无数据布局
		messageSwitcher = (ViewSwitcher) getView().findViewById(
				R.id.main_xin_msg_messagebox_switcher);
		addFriendsButton = (Button) getView().findViewById(R.id.main_xin_msg_btn_add_friends_textView);
		friendRadioButton = (Button) getView().findViewById(
				R.id.main_xin_msg_radio_frind);
		friendRadioButton.setVisibility(View.GONE);
		titleView = (TextView) getView().findViewById(
				R.id.main_xin_msg_tv_title_name);
		// 列表初始化
		friendListView = (ListViewCompat) this.getView().findViewById(
				R.id.main_xin_msg_messagebox_listview_friend);
		emptyLayout = (RelativeLayout) this.getView().findViewById(
				R.id.empty_refresh_rl);
		emptyText = (TextView) this.getView().findViewById(R.id.empty_tv);
	}

	private void setupListView() {
		
		try {
			background = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bai_wu_kuang_ao_mian);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isNetworkAvailable()) {
			// 设置适配器并刷新
			friendListView.setAlwaysDrawnWithCacheEnabled(false);
			friendListView.setDrawingCacheEnabled(false);
			messageAdapter = new FriendMessageAdapter(getActivity(),getActivity());
			friendListView.setAdapter(messageAdapter);
			// 监听删除
			messageAdapter
					.setOnItemActionListener(new MessageDeleteListener(this));
			friendListView.setOnItemClickListener(messageAdapter);

		}

	}

	private void setListeners() {
		addFriendsButton.setOnClickListener(new FriendSelectClickListener(this));
		friendRadioButton.setOnClickListener(new MessageTabClickListener(this));
	}

	void deleteMessage(String contactId, int itemIndex) {
		if (messageItems.size() != 0 && messageItems.size() >0) {
			try {
				// 打开数据库
				DBAdapter db_delete = new DBAdapter();
				db_delete.open();

				if (contactId.equals(MessageTypes.friendInfoType)) {
					db_delete.delete("NOTICE", "user=?", new String[] { QuadevikApplication.loginUserId });
				} else {
					if (contactId.equals(MessageTypes.friendFollowType)) {
						Cursor count_notice = db_delete
								.rawQuery(
										"select count(*) from NOTICE",null);
						if(count_notice.getCount()>0)	// 查询NOTICE表数据
							db_delete.delete("NOTICE", "user=?", new String[] { QuadevikApplication.loginUserId });
					}

					// 消息		
					Cursor count_message = db_delete.rawQuery("select count(*) from MESSAGE",null);
					if (count_message.getCount() > 0) {
						// 删除数据库该消息全部内容
						db_delete.delete("MESSAGE",
								"message_contid=?", new String[] { contactId });
						// 删除适配器该消息内容
						messageItems.remove(itemIndex);
						
					}
					count_message.close();
				}
				
				// 刷新顶部未读消息数
				refreshUnreadCount();
				
				//删除语音文件
				File audioDir = new File(Environment.getExternalStorageDirectory(), 
						"quadevik" + File.separator + "audio");
				if(audioDir.exists()){
					AudioUtil.deleteFiles(audioDir, contactId);
				}
				
				
				ToastUtils.showToast("已删除");
				db_delete.close();

			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

		// 删除完后刷新适配器
		messageAdapter.setItems(messageItems);

	}
	
	private void refreshUnreadCount() {
		int myIntAllMsgCount = 0;	// 消息总未读数
		// 数据库
		DBAdapter refreshDb = new DBAdapter();
		try {

			refreshDb.open();
			Cursor count_msg_unread = refreshDb.rawQuery(
					"select count(*) as count from MESSAGE where owner= "
							+ QuadevikApplication.loginUserId
							+ " AND message_read = 0", null);
			count_msg_unread.moveToFirst();	
			// 消息未读总数
			int myIntMessageCount = count_msg_unread.getInt(0);
			count_msg_unread.close();

			Cursor count_notice = refreshDb.rawQuery(
					"select count(*) as count from NOTICE where user="
							+ QuadevikApplication.loginUserId
							+ " AND notice_read=0", null);
			count_notice.moveToFirst();	// 服务器发信数
			noticeCount = count_notice.getInt(0);
			myIntAllMsgCount = myIntMessageCount + noticeCount;
			LogUtils.logDebug(tag, "myIntAllMsgCount = " + myIntAllMsgCount + ";");
			count_notice.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			showEmptyView(R.string.str_request_network_failed,true);
		}
		
		refreshDb.close();

		// 刷新列表
		loadMessageList();
		
		// 发送未读数更新消息
		Bundle b = new Bundle();
		b.putInt("all", myIntAllMsgCount);
		b.putInt("friend", myIntAllMsgCount);
		b.putInt("serverCount", noticeCount);
		Message message = new Message();
		message.what = MSG_UPDATE_COUNT;
		message.setData(b);
		uiHandler.sendMessage(message);
	}

	// 列表刷新
	public void loadMessageList() {

		// 数据库
		DBAdapter open = new DBAdapter();

		try {
			open.open();

			if (!isNetworkAvailable()) {
				return;
			}

			int i = 0;
			// 刷新列表清除缓存
			if (messageItems != null) {

				if (messageItems.size() > 0) {
					messageItems.clear();
				}

			}

			// 查询全部最近联系人
			Cursor c = open
					.rawQuery(
							"select message_contid as messageid, MAX(message_timestamp) as newtime, message_read as isread, message_type as type , message_text as text , message_contname as contnam , message_headIcon_url as headIconUrl from MESSAGE where owner="
									+ QuadevikApplication.loginUserId
									+ " group by messageid order by newtime desc",
							null);

			// 如果有联系人
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();

				while (!c.isAfterLast()) {

					FriendMessageItem item = new FriendMessageItem();	// 每一条消息实体
					
					
					// 联系人ID
					item.contactId = c.getString(0);
					
					if(item.contactId.equals(MessageTypes.friendFollowType)){
						item.isSystem = true;
						if (showNotice) {
							showNotice = false;
						}
					}else{
						item.isSystem = false;
					}
					// 最后一条时间
					item.time = c.getLong(1);

					// 是否已读
					item.isRead = c.getInt(2) == 0 ? false : true;

					// 类型
					item.type = c.getInt(3);

					// 内容
					item.text = c.getString(4);

					// 名称
					item.contactName = c.getString(5);
					// headIconUrl
					item.headIconUrl = c.getString(6);

					// 加入到数据列中
					messageItems.put(i, item);
					i++;

					c.moveToNext();
				}

			}else
				i = 0;
			c.close();

			if (showNotice) {
				Cursor c_count_msg = open
						.rawQuery(
								"select _id, MAX(notice_timestamp), notice_read, notice_type, notice_text, sender_id from NOTICE where user = "
										+ QuadevikApplication.loginUserId
										+ " order by notice_timestamp desc",
								null);

				if (c_count_msg != null && c_count_msg.getCount() > 0) {
					c_count_msg.moveToFirst();

					while (!c_count_msg.isAfterLast()) {
						FriendMessageItem item = new FriendMessageItem();	// 每一条消息实体

						if (c_count_msg.getInt(0) != 0) {

							item.contactId = MessageTypes.friendInfoType;

							item.isSystem = true;

							item.time = c_count_msg.getLong(1);

							if (c_count_msg.getInt(2) == 0) {
								item.isRead = false;
							} else {
								item.isRead = true;
							}

							item.type = c_count_msg.getInt(3);

							item.text = c_count_msg.getString(4);

							item.contactName = c_count_msg.getString(5);

							item.headIconUrl = null;

							messageItems.put(i, item);
							i++;
						}

						c_count_msg.moveToNext();
					}
				}
				c_count_msg.close();
			}

			open.close();

			if (msgType == 0 && messageItems != null) {
				if (messageItems != null && messageItems.size() == 0) {
					showEmptyView(R.string.str_message_list_empty, false);
				}
			}
		} catch (SQLException e) {
			
			e.printStackTrace();
			showEmptyView(R.string.str_request_network_failed,true);
		}

	}

	// 注册接收广播
	private void registerMessageReceiver() {
		if (null == messageReceiver) {
			messageReceiver = new MessageReceiver();
			IntentFilter filter = new IntentFilter(
					"com.quadevik.ACTION_MESSAGE_RECIVE");
			getActivity().registerReceiver(messageReceiver, filter);
		}
	}

	private void unregisterMessageReceiver() {
		if (null != messageReceiver) {
			getActivity().unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
	}

	// 消息接收广播，收到后刷新未读数和列表
	private class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.logDebug(tag,
					"BroadcastReceiver : MsgType = "
							+ intent.getStringExtra("MsgType") + ";");
			LogUtils.logDebug(tag,
					"BroadcastReceiver : FromUserId = "
							+ intent.getStringExtra("FromUserId") + ";");
			LogUtils.logDebug(tag,
					"BroadcastReceiver : FromNickName = "
							+ intent.getStringExtra("FromNickName") + ";");
			LogUtils.logDebug(tag,
					"BroadcastReceiver : FromText = "
							+ intent.getStringExtra("FromText") + ";");
			LogUtils.logDebug(tag,
					"BroadcastReceiver : message = "
							+ intent.getStringExtra("message") + ";");
			LogUtils.logDebug(tag,
					"BroadcastReceiver : MessageType = "
							+ intent.getIntExtra("MessageType", -1) + ";");

			refreshUnreadCount();
			
			LogUtils.logDebug(tag,"BroadcastReceiver：消息红点");
		}
	}

	/**
	 * 
	 * @return 是否有网络 请求结果能显示出来
	 */
	public boolean isNetworkAvailable() {
		if (NetWorkUtil.isNetworkAvailable() == false) {
			showEmptyView(R.string.str_request_network_failed,true);
			networkAvailable = false;
		} else {
			emptyLayout.setVisibility(View.GONE);
			messageSwitcher.setVisibility(View.VISIBLE);
			networkAvailable = true;
		}

		return networkAvailable;

	}

	/**
	 * 显示无数据布局
	 */
	public void showEmptyView(int error_id, boolean hasMoreButton) {

		// 显示无数据布局，隐藏列表
		emptyLayout.setVisibility(View.VISIBLE);
		messageSwitcher.setVisibility(View.GONE);
		emptyText.setText("您还没有收到消息哦");

	}

	/**
	 * 为名称设定数字后缀
	 * 
	 * @param titleView
	 * @param count
	 */
	void setTitleWithCount(TextView titleView, int count) {
		if (count == 0) {
			titleView.setText("消息");
		} else {
			titleView.setText("消息(" + count + ")");
		}
	}
}
