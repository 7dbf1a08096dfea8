package com.quadevik.activity.LiaoTian;

import android.view.View;

/**
 * 清空聊天记录: opens the confirmation popup over the chat details screen.
 */
class ShowDeletePopupListener implements View.OnClickListener {
	final LiaoTianXiangQingActivity activity;

	ShowDeletePopupListener(LiaoTianXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteRecordPopup = new DeleteRecordPopup(activity);
		activity.deleteRecordPopup.show(activity.rootLayout);
	}
}
