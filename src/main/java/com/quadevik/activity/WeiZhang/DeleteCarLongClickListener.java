/*
 * A long press on a car row opens a confirm dialog. Its confirm button runs
 * DeleteCarConfirmListener for this row's position, and cancel only dismisses the dialog.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

import com.quadevik.dialog.MessageDialog.MessageDialogBuilder;

class DeleteCarLongClickListener implements View.OnLongClickListener {
    final WeiZhangChaXunXinActivity.WeiZhangAdapter holder;
    private final int position;

    DeleteCarLongClickListener(WeiZhangChaXunXinActivity.WeiZhangAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        MessageDialogBuilder builder = new MessageDialogBuilder(holder.activity.context);
        builder.setMessage("确定要删除当前车辆？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DeleteCarConfirmListener(this, position));
        builder.setNegativeButton("取消", new CancelDialogListener(this));
        builder.create().show();
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
