/*
 * Handles cancelButton: it passes code 3 to the PhotoSelectListener, if set, then cancels the
 * dialog, so the listener also hears about cancelling.
 */
package com.quadevik.dialog;

import android.view.View;

/**
 * 图片/相册选取对话框 取消按钮 点击事件处理
 *
 */
class PhotoCancelClickListener implements View.OnClickListener {
    final PhotoSelectDialog dialog;

    PhotoCancelClickListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onClick(3);
		} 
		dialog.cancel();
	}
}
