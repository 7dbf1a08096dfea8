/*
 * Forwards the follow task's reply through its FollowClickListener owner to the activity's
 * onAddOrDelResult, which parses it and updates the follow icon and text.
 */
package com.quadevik.activity.FuWuShang;

import com.quadevik.net.ResultCallback;

class FollowResultCallback implements ResultCallback {
            final FollowClickListener owner;

            FollowResultCallback(FollowClickListener owner) {
                this.owner = owner;
            }

            public void onResult(String result) {
            	owner.activity.onAddOrDelResult(result);
            }
}
