/*
 * Shows a full-screen popup at the bottom of the chat details screen, with confirm and cancel
 * buttons. Confirm deletes this conversation's rows from the local MESSAGE table, sets
 * StringUtils2.isCancelled and shows a toast, then closes the popup. Cancel only closes it. The
 * owner and contact ids are read from the activity when confirm is pressed.
 */
package com.quadevik.activity.LiaoTian;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;

/**
 * 清空聊天记录的弹窗: on confirm, deletes every MESSAGE row between the user and this contact and marks the chat
 * for a full reload (StringUtils2.isCancelled, read by LiaoTianNewActivity.onResume).
 */
class DeleteRecordPopup {
	final LiaoTianXiangQingActivity activity;
	private PopupWindow popupWindow;

	DeleteRecordPopup(LiaoTianXiangQingActivity activity) {
		this.activity = activity;
	}

	void show(View anchor) {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_delete_record, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// A background drawable is set together with focusable, which lets the popup be dismissed
		// by the back key or a touch outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		((Button) contentView.findViewById(R.id.popup_delete_record_btn_confirm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records are cleared before the popup is dismissed; if the delete throws, the
				// popup stays open and no flag or toast follows.
				clearRecords();
				popupWindow.dismiss();
			}
		});
		((Button) contentView.findViewById(R.id.popup_delete_record_btn_cancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	private void clearRecords() {
		DBAdapter db = new DBAdapter();
		try {
			db.open();
			// Only rows whose owner is the current user and whose contact is this chat's contact
			// are removed; n is 0 when there were none.
			int n = db.delete("MESSAGE", "owner=? AND message_contid=?",
					new String[] { activity.ownerId, activity.msgUserId });
			LogUtils.logDebug("DeleteRecordPopup", "清空聊天记录：" + n);
		} finally {
			// The database is closed even when the delete throws.
			db.close();
		}
		// Set only after a delete that did not throw, so a failed delete leaves the chat unmarked.
		StringUtils2.isCancelled = true;
		ToastUtils.showToast("聊天记录已清空");
	}
}
