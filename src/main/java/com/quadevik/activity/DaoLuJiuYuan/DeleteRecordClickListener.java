/*
 * Asks the user to confirm deleting the voice clip. Only the positive button carries a listener
 * (DeleteConfirmListener, which does the deletion); the negative button has none.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.quadevik.dialog.MessageDialog;

/**
 * 删除语音片段点击事件
 */
class DeleteRecordClickListener implements View.OnClickListener{

	/**
	 * Left package-visible so DeleteConfirmListener can reach the screen through parent.activity.
	 */
	final GuZhangJiuYuanFaSongActivity activity;
	
	DeleteRecordClickListener(GuZhangJiuYuanFaSongActivity parent)
	{
		this.activity = parent;
	}
	
	@Override
	public void onClick(View v) 
	{
		new MessageDialog.MessageDialogBuilder(activity.context)
		.setTitle("提示：")
		.setMessage("您确定要删除该条语音吗？")
		.setPositiveButton("确定",new DeleteConfirmListener(this))
		.setNegativeButton("取消",null)
		.create().show();
	}
}
