/*
 * Click handler that bindListeners attaches to the avatar image. Its onClick body is empty, so
 * taps on the avatar do nothing.
 */
package com.quadevik.activity.FuWuShang;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
        final FuWuShangActivity activity;

        AvatarClickListener(FuWuShangActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
        }
}
