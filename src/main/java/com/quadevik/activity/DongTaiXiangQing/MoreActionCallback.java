/*
 * Popup callback that deletes the current post through the activity's deleteRecord().
 * MoreClickListener registers it only when the post's user id equals the logged-in user id.
 */
package com.quadevik.activity.DongTaiXiangQing;

class MoreActionCallback implements SharePopup.ClickCallback {

    MoreActionCallback(MoreClickListener parent) {
        this.parent = parent;
    }

    final MoreClickListener parent;
    
    @Override
    public void onClick() {
        this.parent.activity.deleteRecord();
    }
}
