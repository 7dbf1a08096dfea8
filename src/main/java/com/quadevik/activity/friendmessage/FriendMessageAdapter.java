package com.quadevik.activity.friendmessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.quadevik.R;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.LiaoTianMsg.FriendViewHolder;
import com.quadevik.activity.XiaoXiZhongXin.XiaoXiZhongXinActivity;
import com.quadevik.common.MyTimeUtil;

/**
 * The message tab's list: one row a chat (opens the chat) or the notices (opens the message
 * centre). A long press asks the listener to delete the row.
 */
public class FriendMessageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	/** Told which row to delete: the contact and the row's key. */
	public interface OnItemActionListener {
		void onItemAction(String friendUserId, int action);
	}

	private final Context context;
	private final Activity activity;
	private SparseArray<FriendMessageItem> items = new SparseArray<FriendMessageItem>();
	private OnItemActionListener listener = null;
	// 服务商的未读消息数, shown on the notices row
	private int extraUnread = 0;

	public FriendMessageAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void setItems(SparseArray<FriendMessageItem> items) {
		this.items = items == null ? new SparseArray<FriendMessageItem>() : items;
		notifyDataSetChanged();
	}

	public void setExtraUnread(int count) {
		this.extraUnread = count;
		notifyDataSetChanged();
	}

	public void setOnItemActionListener(OnItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FriendMessageItem getItem(int position) {
		return items.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return items.keyAt(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.main_friendmessage_item, parent, false);
			holder = new FriendViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		final FriendMessageItem item = getItem(position);
		holder.name.setText(item.contactName == null ? "" : item.contactName);
		holder.message.setText(item.text == null ? "" : item.text);
		holder.time.setText(MyTimeUtil.getCalendarFromMillis(item.time, "MM-dd HH:mm"));
		if (holder.unread != null) {
			holder.unread.setVisibility(!item.isRead || (item.isSystem && extraUnread > 0) ? View.VISIBLE : View.GONE);
		}
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (listener != null) {
					listener.onItemAction(item.contactId, items.keyAt(position));
				}
				return true;
			}
		});
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FriendMessageItem item = (FriendMessageItem) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		Intent intent;
		if (item.isSystem) {
			intent = new Intent(activity, XiaoXiZhongXinActivity.class);
		} else {
			intent = new Intent(activity, LiaoTianNewActivity.class);
			intent.putExtra("contentID", item.contactId);
			intent.putExtra("contentName", item.contactName);
		}
		activity.startActivity(intent);
	}
}
