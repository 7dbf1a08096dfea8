/*
 * Umeng dialog button callback that only logs the pressed status under the checker's tag.
 */
package com.quadevik.update;

import com.quadevik.common.log.LogUtils;
import com.umeng.update.UmengDialogButtonListener;

class DialogButtonListener implements UmengDialogButtonListener {

	final UpdateChecker manager;

	DialogButtonListener(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(int status) {
		LogUtils.logDebug(manager.tag, "onClick() : status = " + status);
	}
}
