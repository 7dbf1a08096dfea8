/*
 * Receives messages from the MessageListener2 callback and passes each non-null one to
 * activity.sendMessage; a null message is ignored.
 */
package com.quadevik.activity.LiaoTian;

class UploadCallback implements MessageListener2 {

    final LiaoTianNewActivity activity;

    UploadCallback(LiaoTianNewActivity liaoTianNewActivity) {
        super();
        activity = liaoTianNewActivity;
    }

    @Override
    public void onMessage(MessageInfo message) {
        if (message != null) {
            activity.sendMessage(message);
        }
    }
}
