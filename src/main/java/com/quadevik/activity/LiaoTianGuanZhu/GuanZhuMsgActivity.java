/*
 * Shows one list that merges the logged-in user's friend-follow messages from the MESSAGE table
 * with that user's rows from the NOTICE table, newest first, and sends a tap to the matching
 * detail screen. Each onStart reloads both tables into a SparseArray keyed 0..n-1, reorders it by
 * timestamp, and binds a new adapter that both draws rows and handles clicks. Taps on
 * friend-follow rows open the profile screen. Other taps reload the full NOTICE row by its _id and
 * switch on its notice type. The clear button's listener works on the same sortedMessages field
 * and the same tables.
 */
package com.quadevik.activity.LiaoTianGuanZhu;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.BaoXian.BaoXianXiangQingActivity;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianXiangQingActivity;
import com.quadevik.activity.XiaoXiZhongXin.GuanFangXiaoXiActivity;
import com.quadevik.activity.userCar.BaoYangXiangQingActivity;
import com.quadevik.activity.userCar.CarMarkResultActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.openFire.MessageTypes;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GuanZhuMsgActivity extends BaseActivity {
	/**
	 * Holds the activity itself; it is the Context passed to every Intent this class builds.
	 */
	private Context activityContext = this;
	private String TAG = "GuanZhuMsgActivity";
	private Button clearButton = null;
	/**
	 * Filled by loadMessages from the last logged-in user; it filters the NOTICE query and is
	 * forwarded to the official-message screen.
	 */
	private String userId = null;
	/**
	 * Nickname of the last logged-in user, or the phone when no nickname is stored; getNoticeTitle
	 * returns it for types 106 and 109 to 111.
	 */
	private String defaultTitle = "";
	// 消息列表
	private ListView listView = null;
	// 消息列表的数据适配器
	GuanZhuMsgAdapter adapter = null;
	// 内存中缓存的消息
	private SparseArray<MessageItem> messageCache = new SparseArray<MessageItem>();
	// 将缓存中的消息排序后的对象
	SparseArray<MessageItem> sortedMessages = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_guan_zhu_list);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not just the first, so returning to this screen re-reads the
		// database and replaces the adapter. initViews in onCreate must have set listView and
		// clearButton before this.
		refreshList();
		bindClickListener();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void initViews() {
		clearButton = (Button) findViewById(R.id.clear_btn);
		listView = (ListView) findViewById(R.id.main_guan_zhu_listview);

	}

	private void bindClickListener(){
		// A new listener is attached on each start, and it replaces the previous one on the same
		// button.
		clearButton.setOnClickListener(new ClearMessagesListener(this));
	}

	/**
	 * 刷新消息界面列表
	 */
	private void refreshList() {
		// 将缓存中的消息数据排序 最新的位于首位
		sortMessages();
		// 待所有消息拿到后，将这些消息填充至Adapter中
		adapter = new GuanZhuMsgAdapter(this);
		// 将Adapter绑定至listView，并绑定点击事件
		listView.setAdapter(adapter);
		// The adapter also serves as the item-click handler, so row positions map straight to
		// sortedMessages keys.
		listView.setOnItemClickListener(adapter);
	}

	/*
	 * 消息排序
	 */
	public void sortMessages() {
		// 从DataBase中重新读取此消息列表
		sortedMessages = loadMessages();

		// 将消息按时间戳(timeStamp)逆序排列

		for (int i = 0; i < sortedMessages.size() && sortedMessages.size() > 0; i++) {
			// Swaps each adjacent pair (j-1, j) whose earlier entry is not newer, moving larger
			// timestamps toward key 0, and skips j equal to i. Example: keys 0 and 1 hold
			// timestamps 5 and 9; at i=0, j=1 the check 5 <= 9 holds and the two are exchanged,
			// giving 9 then 5. Equal timestamps are also exchanged.
			for (int j = 0; j < sortedMessages.size(); j++) {
				if (j != 0 && j != i) {
					MessageItem perMS = sortedMessages.get(j - 1);
					MessageItem curMS = sortedMessages.get(j);
					if (perMS.timestamp <= curMS.timestamp) {
						if (sortedMessages.get(j) != null) {
							// Each swap is a remove plus an append on the same key. An append with
							// a key below the current largest falls back to an ordinary put, so
							// the keys stay 0..n-1.
							sortedMessages.remove(j);
							sortedMessages.append(j, perMS);
						}
						if (sortedMessages.get(j - 1) != null) {
							sortedMessages.remove(j - 1);
							sortedMessages.append(j - 1, curMS);
						}
					}
				}
			}
		}
	}

	/*
	 * 从数据库中加载消息
	 */
	private SparseArray<MessageItem> loadMessages() {
		// 获取登录用户的默认名称
		UserInfo ui = new UserInfo();
		ui.loadLastLoginUser();
		userId = ui.userId;
		if (ui.nickname != null) {
			defaultTitle = ui.nickname;
		} else {
			defaultTitle = ui.phone;
		}
		// Keys count up from 0 in query order, MESSAGE rows first and then NOTICE rows. Entries
		// from an earlier load are cleared first.
		messageCache.clear();
		int i = 0;
		try {
			DBAdapter dba = new DBAdapter();
			dba.open();
			String sqlStr = "select _id,message_contname,message_text,message_timestamp from MESSAGE"
					+ " where message_contid = "
					+ MessageTypes.friendFollowType
					+ " and owner="
					+ QuadevikApplication.loginUserId
					+ " order by message_timestamp desc";
			Cursor cursor = dba.rawQuery(sqlStr, null);
			if (cursor != null && cursor.moveToFirst()) {// 先判断cursor是有数据的，再取数据
				do {
					MessageItem ms = new MessageItem();
					// Every MESSAGE row is tagged with the friend-follow type. onItemClick uses
					// this tag to open the profile screen instead of looking the row up in NOTICE.
					ms.type = Integer.valueOf(MessageTypes.friendFollowType);
					String id = cursor.getString(0);
					// A null or empty column leaves the field null rather than storing an empty
					// string.
					if (id != null && id.length() > 0) {
						ms.id = id;
					}
					String name = cursor.getString(1);
					if (name != null && name.length() > 0) {
						ms.name = name;
					}
					String text = cursor.getString(2);
					if (text != null && text.length() > 0) {
						ms.content = text;
					}
					// 提取时间
					Long time = cursor.getLong(3);
					if (time != null) {
						ms.timestamp = time;
					}
					// 将单项数据存储至内存中
					messageCache.put(i, ms);
					i++;
				} while (cursor.moveToNext());
			}
			cursor.close();
			// This filter uses userId from the last logged-in user, while the MESSAGE query above
			// uses QuadevikApplication.loginUserId.
			sqlStr = "select _id, sender_id,notice_type, notice_text, notice_timestamp from NOTICE"
					+ " where user = " + userId + " order by notice_timestamp desc";
			cursor = dba.rawQuery(sqlStr, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					MessageItem ms = new MessageItem();
					String id = cursor.getString(0);
					if (id != null && id.length() > 0) {
						ms.id = id;
					}
					// For NOTICE rows the name holds sender_id, not a display name.
					String name = cursor.getString(1);
					if (name != null && name.length() > 0) {
						ms.name = name;
					}
					// 有对应的通知标题时，记录消息类型
					String messageType = getNoticeTitle(cursor.getInt(2));
					// The title only decides whether the type is kept. Every code gets a non-empty
					// title except 106 and 109 to 111 when defaultTitle is empty or null, and in
					// that case type stays 0.
					if (messageType != null && messageType.length() > 0) {
						ms.type = cursor.getInt(2);
					}
					
					String text = cursor.getString(3);
					if (text != null && text.length() > 0) {
						ms.content = text;
					}
					// 提取时间
					Long time = cursor.getLong(4);
					if (time != null) {
						ms.timestamp = time;
					}
					// 将单项数据存储至内存中
					messageCache.put(i, ms);
					i++;
				} while (cursor.moveToNext());
			}
			cursor.close();
			dba.close();
		} catch (SQLException e) {
			// A failure in either query is printed, and the entries read so far are still
			// returned.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the field itself, so after a load sortedMessages and messageCache are one array,
		// and clearing either empties both.
		return messageCache;
	}

	class GuanZhuMsgAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		private LayoutInflater inflater;

		public GuanZhuMsgAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Returns 0 when sortedMessages is null, which is the state ClearMessagesListener
			// leaves behind.
			return (sortedMessages != null && sortedMessages.size()>0) ? sortedMessages
					.size()
					: 0;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			// MessageItem doubles as the view holder here. This instance only uses its three
			// TextView fields, while the entries in sortedMessages only carry data.
			MessageItem view = null;
			if (convertView == null) {
				view = new MessageItem(); // 将消息包裹至一个包裹器中
				convertView = inflater
						.inflate(R.layout.main_servicemessage_item, null);
				view.nameView = (TextView) convertView
						.findViewById(R.id.main_servicemessage_name);
				view.messageView = (TextView) convertView
						.findViewById(R.id.main_servicemessage_message);
				view.timeView = (TextView) convertView
						.findViewById(R.id.main_servicemessage_time);
				convertView.setTag(view); // 并将此包裹器连同消息包裹在一起，置入View中
			} else {
				view = (MessageItem) convertView.getTag(); // 从View中获取此MessageItem包裹器
			}
			// 如果消息不空，正常显示消息列表
			if (sortedMessages != null && sortedMessages.size() > 0 ) {
				// Position i is used as the SparseArray key, which works because the keys run
				// 0..n-1 without gaps.
				MessageItem MSitem = sortedMessages.get(i);
				// 显示消息列表的默认名称和默认消息内容
				view.nameView.setText("车乐通消息");
				view.messageView.setText(MSitem.content);
				// 显示时间逻辑：取 毫秒（currentTimeMillis）/1000=秒，秒/60=分钟，分钟/60=小时，小时/24=天
				long days = (System.currentTimeMillis() / 1000 / 60 / 60 / 24)
						- (MSitem.timestamp / 1000 / 60 / 60 / 24);
				String time = "";
				SimpleDateFormat sdf = new SimpleDateFormat("",
						Locale.SIMPLIFIED_CHINESE);
				sdf.applyPattern("yyyy年MM月dd日HH:mm:ss");
				time = sdf.format(MSitem.timestamp);
				// The pattern puts the hour at index 11, so substring(11, 16) keeps HH:mm, for
				// example 08:05 from a time of 08:05:30. It is only shown when days is 0.
				time = time.substring(11, 16);
				LogUtils.logDebugFor(this,"System.currentTimeMillis() ="+System.currentTimeMillis() +"、 smi.timeStamp =  "+MSitem.timestamp+";");
				LogUtils.logDebugFor(this,"System.currentTimeMillis() - smi.timeStamp = "+(System.currentTimeMillis() - MSitem.timestamp)+";");
				LogUtils.logDebugFor(this,"days = "+days+";");
				// Both day counts are whole days since the epoch in UTC, so a message from 23:59
				// UTC yesterday read at 00:01 UTC today gives 1. Worked values: 45 days gives
				// 1个月前, 10 gives 1周前, 5 gives 5天前, 1 to 3 get fixed words, and 0 keeps the clock
				// time.
				if (days > 30) {
					time = days / 30 + "个月前";
				} else if (days > 7) {
					time = days / 7 + "周前";
				} else {
					switch ((int) days) {
					case 0:
						break;
					case 1:
						time = "昨天";
						break;
					case 2:
						time = "前天";
						break;
					case 3:
						time = "大前天";
						break;
					default:
						time = (int) days + "天前";
						break;
					}
				}
				view.timeView.setText(time);
			}
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			MessageItem smi = sortedMessages.get(position);
			// id holds the table's _id, parsed back to an int for the NOTICE lookup.
			int to_id = Integer.valueOf(smi.id);
			String notice_type = smi.name;
			// For a friend-follow row, the stored name is passed as the user id to the profile
			// screen. Every other row is re-read from NOTICE so that handleNotice can switch on
			// the full notice type.
			if (smi.type == Integer.valueOf(MessageTypes.friendFollowType)) {
				//关注车友消息
				Intent intent =new Intent(activityContext,XiangXiZiLiaoActivity.class);
				Bundle bundle =new Bundle();
				bundle.putString("user_id",notice_type);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				//通知消息类型为服务器发送
				NoticeItem ni = loadNotice(to_id);
				handleNotice(ni);
			}
		}

	}
	/**
	 * 消息数据包裹器
	 */
	public final class MessageItem {
		/**
		 * Set to the friend-follow type for MESSAGE rows and to the notice type for NOTICE rows
		 * with a title; otherwise it is left 0.
		 */
		public int type;
		/**
		 * 消息ID
		 */
		public String id;
		/**
		 * 消息名(称)
		 */
		public String name;
		/**
		 * 消息内容
		 */
		public String content;
		/**
		 * 时间戳
		 */
		public Long timestamp;
		/**
		 * 消息发送者名称显示
		 */
		public TextView nameView;
		/**
		 * 消息内容显示
		 */
		public TextView messageView;
		/**
		 * 创建时间显示(新消息的创建时间)
		 */
		public TextView timeView;
	}
	

	/**
	 * 根据通知类型取得通知标题
	 * 
	 * @param noticeType
	 *            通知类型
	 * @return 通知标题
	 */
	public String getNoticeTitle(int noticeType) {
		// Several codes share a title in pairs (101/120, 102/123, 103/121, 104/122), and any code
		// not listed falls to the generic service-provider title.
		String noticeTitle;
		switch (noticeType) {
		case 101:
		case 120:
			noticeTitle = "事故报案";
			break;
		case 102:
		case 123:
			noticeTitle = "故障救援";
			break;
		case 103:
		case 121:
			noticeTitle = "维修询价";
			break;
		case 104:
		case 122:
			noticeTitle = "维修预约";
			break;
		case 105:
			noticeTitle = "意见反馈";
			break;
		case 106:
			// Returns the user's nickname or phone, loaded by loadMessages; before that load it is
			// the empty string.
			noticeTitle = defaultTitle;
			break;
		case 107:
			noticeTitle = "车友信息";
			break;
		case 108:
			noticeTitle = "认证信息";
			break;
		case 109: // 年检到期提醒
			noticeTitle = defaultTitle;
			break;
		case 110: // 保养到期提醒
			noticeTitle = defaultTitle;
			break;
		case 111: // 保险到期提醒
			noticeTitle = defaultTitle;
			break;
		case 112:
			noticeTitle = "服务商发送信息";
			break;
		case 113:
			noticeTitle = "服务商群聊信息";
			break;
		case 114:
			noticeTitle = "服务商活动信息";
			break;
		case 115:
			noticeTitle = "服务商活动群聊信息";
			break;
		case 116:
			noticeTitle = "服务商绑定信息";
			break;
		case 125:
			noticeTitle = "服务商优惠券信息";
			break;
		case 200:// 定时推送信息
			noticeTitle = "定时推送信息";
			break;
		case 201:
			noticeTitle = "认证信息";
			break;
		case 2000202:// 车乐通消息
		case 2000203:// 车乐通消息
		case 2000204:// 车乐通消息
			noticeTitle = "车乐通推送信息";
			break;
		default:
			noticeTitle = "服务商信息";
			break;
		}
		return noticeTitle;
	}
	public NoticeItem loadNotice(int rowId) {
		NoticeItem ni = new NoticeItem();// 将获得的数据 保存在用户Item里面。
		// 打开数据库
		DBAdapter da = new DBAdapter();
		da.open();
		
		
		// The aliases do not affect reading: values are taken by index, so the order of this
		// select list must match the getString and getInt indices 0 to 10 below.
		String sqlString = "select notice_rcdid as messageid"
				+ ", notice_timestamp as newtime, notice_read as isread, notice_type as type , notice_text as text, notice_id as noid ,sender_id as sendid, notice_carid as carid, notice_car_mark_pic as pic, notice_car_mark_reason as reason, notice_car_mark_apply_time as apply"
				+ " from NOTICE where _id = " + rowId;
		Cursor c = da.rawQuery(sqlString, null);
		// When no row has this _id, the NoticeItem keeps its defaults with type 0, which
		// handleNotice sends to the default branch that only logs.
		if (c != null && c.moveToFirst()) {// 先判断cursor是有数据的，再取数据
			ni.recordId = c.getString(0);
			ni.timestamp = c.getLong(1);
			ni.isRead = c.getInt(2) != 0;
			ni.type = c.getInt(3);
			ni.text = c.getString(4);
			ni.noticeId = c.getString(5);
			ni.senderId = c.getString(6);
			ni.carId = c.getString(7);
			ni.picture = c.getString(8);
			ni.reason = c.getString(9);
			ni.applyTime = c.getString(10);

		}
		c.close();
		da.close();// 关闭数据库
		return ni;
	}
	private final class NoticeItem {
		String noticeId = null;
		int type;
		String text = null;
		long timestamp;
		boolean isRead;

		String recordId = null;
		String senderId = null;
		String carId = null;

		// 车辆认证信息
		String reason = null;
		String applyTime = null;
		String picture = null;
	}
	
	/**
	 * 处理通知消息点击，在点击处分开处理逻辑
	 */
	public void handleNotice(NoticeItem ni) {

		// Only 107, 108, 109 to 111, 201 and 2000202 to 2000204 start a screen; every other code,
		// including 0 from a missing row, only logs. Codes 108, 109 to 111 and 201 do nothing when
		// no network is available.
		switch (ni.type) {

		case 101:
		case 120:
			LogUtils.logDebug(TAG+"服务商信息：", "事故报案");
			break;

		case 102:
		case 123:
			LogUtils.logDebug(TAG+"服务商信息：", "故障救援");
			break;

		case 103:
		case 121:
			LogUtils.logDebug(TAG+"服务商信息：", "维修询价");
			break;

		case 104:
		case 122:
			LogUtils.logDebug(TAG+"服务商信息：", "维修预约");
			break;

		case 105:
			LogUtils.logDebug(TAG+"服务商信息：", "意见反馈");
			break;

		case 106:
			LogUtils.logDebug(TAG+"服务商信息：", "违章详情");
			break;

		case 107:// 关注车友
		{
			LogUtils.logDebug(TAG+"服务商信息：", "车友信息:关注");
			Intent intent =new Intent(activityContext,XiangXiZiLiaoActivity.class);
			Bundle bundle =new Bundle();
			bundle.putInt("fromChatActivity",0);
			bundle.putString("user_id",ni.senderId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		case 108: // 车辆认证信息
		{
			LogUtils.logDebug(TAG+"系统信息：", "车辆认证信息");
			if (NetWorkUtil.isNetworkAvailable()) {
				Intent intentx = new Intent(activityContext,
						CarMarkResultActivity.class);
				intentx.putExtra("pic", ni.picture);
				intentx.putExtra("reason", ni.reason);
				intentx.putExtra("applyDate", ni.applyTime);
				startActivity(intentx);
			}
			break;
		}
		case 109: // 车辆年检提醒
		{
			LogUtils.logDebug(TAG+"服务商信息：", "年检到期提醒");
			if (NetWorkUtil.isNetworkAvailable()) {
				// 进入车辆年检信息界面
				startDetailActivity(activityContext, ni,
						NianJianXiangQingActivity.class);
			}
			break;
		} // end case 车辆年检提醒
		case 110: // 车辆保养提醒
		{
			LogUtils.logDebug(TAG+"服务商信息：", "保养到期提醒");
			if (NetWorkUtil.isNetworkAvailable()) {
				// 进入车辆保养信息界面
				startDetailActivity(activityContext, ni,
						BaoYangXiangQingActivity.class);
			}
			break;
		} // end case 车辆保养提醒
		case 111: // 车辆保险提醒
		{
			LogUtils.logDebug(TAG+"服务商信息：", "保险到期提醒");
			if (NetWorkUtil.isNetworkAvailable()) {
				// 进入车辆保险信息界面
				startDetailActivity(activityContext, ni,
						BaoXianXiangQingActivity.class);
			}
			break;
		} // end case 车辆保险提醒
		case 112:
			LogUtils.logDebug(TAG+"服务商信息：", "服务商发送信息112");
			break;
		case 113:
			LogUtils.logDebug(TAG+"服务商信息：", "服务商群聊信息113");
			break;
		case 114:
			LogUtils.logDebug(TAG+"服务商信息：", "服务商活动信息114");
			break;
		case 115:
			LogUtils.logDebug(TAG+"服务商信息：", "服务商活动群聊信息115");
			break;
		case 116:
			LogUtils.logDebug(TAG+"服务商信息：", "服务商绑定信息116");
			break;
		case 125:
			LogUtils.logDebug(TAG+"服务商信息：", "4s店发送优惠券信息(群发)125");
			break;
		case 200:
			LogUtils.logDebug(TAG+"服务商信息：", "定时推送信息200");
			break;
		case 201:// 车辆认证信息
			LogUtils.logDebug(TAG+"系统信息：", "车辆认证信息");
			if (NetWorkUtil.isNetworkAvailable()) {
				Intent intentii = new Intent(activityContext,
						CarMarkResultActivity.class);
				intentii.putExtra("pic", ni.picture);
				startActivity(intentii);
			}
			break;
		case 2000202:// 车乐通推送
		case 2000203:
		case 2000204:
		{
			LogUtils.logDebug(TAG+"车乐通推送信息：", "车乐通推送信息2000202");
			// 打开推送消息显示页面
			Intent intentxi = new Intent(activityContext,
					GuanFangXiaoXiActivity.class);
			intentxi.putExtra("RcdId", ni.recordId);
			// userId is the last-login user id set by loadMessages, so this relies on a load
			// having run first, which onStart guarantees.
			intentxi.putExtra("userId", userId);
			startActivity(intentxi);
			break;
		}
		default:
			LogUtils.logDebug(TAG+"服务商信息：", "服务商信息default");
			break;
		}
	}
	private void startDetailActivity(Context context, NoticeItem ni,
			Class<?> goalActivity) {
		Intent intent = new Intent(context, goalActivity);
		// 得到并传送该消息item里面的id，方便其他接口的使用
		Bundle bundle0 = new Bundle();
		// The same bundle keys serve the inspection, maintenance and insurance detail screens, and
		// status is fixed at "1".
		bundle0.putString("status", "1");
		bundle0.putString("recid", ni.recordId);
		// 加入信息
		bundle0.putInt("msgType", ni.type);
		bundle0.putString("carId", ni.carId);
		bundle0.putString("MsgContent", ni.text);
		LogUtils.logDebug(TAG+"传送：Intent信息：", "bundle = " + bundle0.toString()
				+ ";");
		intent.putExtras(bundle0);
		startActivity(intent);
	}
}
