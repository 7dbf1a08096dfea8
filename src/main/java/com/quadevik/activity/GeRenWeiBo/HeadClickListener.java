/*
 * Handles taps on the profile header of a personal post list. When the viewed user is the
 * signed-in user it only shows a toast; otherwise it opens the detailed-profile screen for the
 * viewed user.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.common.log.LogUtils;

class HeadClickListener implements View.OnClickListener {
    final WeiBoHeadPart owner;

    HeadClickListener(WeiBoHeadPart weiBoHeadPart) {
        this.owner = weiBoHeadPart;
    }
    @Override
	public void onClick(View v) {
		LogUtils.logVerbose("12345", "mStrWeiBoUserId = "
				+ this.owner.weiBoUserId);
		// equals is called on currentUserId, so that field must not be null; a null weiBoUserId
		// just takes the else branch.
		if (this.owner.currentUserId.equals(this.owner.weiBoUserId)) {
			ToastUtils.showToast("这是您自己的记事！");
		} else {
			Intent mIntent = new Intent(this.owner.context,
					XiangXiZiLiaoActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("user_id", this.owner.weiBoUserId);
			mIntent.putExtras(mBundle);
			this.owner.activity.startActivity(mIntent);
		}
	}
}
