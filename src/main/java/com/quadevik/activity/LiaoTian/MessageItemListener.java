package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.ListView;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

/**
 * Adapter callbacks. onListDrawn reloads the local messages, onRowDeleted deletes the row at position,
 * and onCopyText copies text to the clipboard.
 */
class MessageItemListener implements UploadCallback2 {

    final LiaoTianNewActivity activity;

    MessageItemListener(LiaoTianNewActivity liaoTianNewActivity) {
        super();
        activity = liaoTianNewActivity;
    }

    @Override
    public void onListDrawn() {
        activity.loadLocalMessages();
    }

    @Override
    public void onRowDeleted(int position) {
        LogUtils.logDebug("12345","删除第"+position+"项");
        // remove(int) drops the row at that index, and notifyDataSetChanged below redraws from the
        // list.
        activity.messageList.remove(position);
        if (activity.messageList.size() != 0) {
			// Timestamps are recomputed over the shortened list, and the returned list replaces
			// activity.messageList. An empty list skips this pass.
			activity.messageList = new TimeFormatter().markHiddenTimes(activity.messageList);
		}
        LogUtils.logDebug("12345","信息还有"+activity.messageList.size()+"项");
        // Disabling transcript mode keeps the list from jumping to the bottom when the refresh
        // below runs.
        activity.recordListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        activity.messageAdapter.notifyDataSetChanged();

    }

    @Override   // 复制信息
    public void onCopyText(String content) {
        // This is android.text.ClipboardManager, whose setText puts plain text on the clipboard.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
        //剪贴板复制成功后提示用户.
        ToastUtils.showToast("已复制");
    }
}
