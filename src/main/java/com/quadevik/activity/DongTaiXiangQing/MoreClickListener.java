package com.quadevik.activity.DongTaiXiangQing;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;

/** 更多按钮事件 */
class MoreClickListener implements View.OnClickListener {

    MoreClickListener(DongTaiXiangQingActivity activity) {
        this.activity = activity;
    }

    final DongTaiXiangQingActivity activity;
    
    @Override
    public void onClick(View view) {
        // When an image was open, the tap only closes it and no popup appears.
        if (!this.activity.closeImages()) {
            SharePopup sharePopup = new SharePopup(this.activity.mContext, this.activity,
                    this.activity.mController, this.activity.allLayout, this.activity.weiboDetail,
                    this.activity.firstImagePath, this.activity.weiboId);
            // The delete action is added only when the post's user id equals
            // QuadevikApplication.loginUserId. That is the same value sent as "userId" with a
            // new comment.
            if (this.activity.mStrWeiboUserId.equals(QuadevikApplication.loginUserId)) {
                sharePopup.setCallback(new MoreActionCallback(this));
            }
        }
    }
}
