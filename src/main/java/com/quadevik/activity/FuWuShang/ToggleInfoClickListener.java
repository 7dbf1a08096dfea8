package com.quadevik.activity.FuWuShang;

import android.view.View;

class ToggleInfoClickListener implements View.OnClickListener {
        final FuWuShangActivity activity;

        ToggleInfoClickListener(FuWuShangActivity activity) {
            this.activity = activity;
        }

        /**
         * Flips the description's visibility. expanded starts false with the description hidden,
         * so the first tap shows it.
         */
        public void onClick(View v) {
        	if (activity.expanded) {
        		activity.descriptionText.setVisibility(View.GONE);
        		activity.toggleInfoButton.setText("显示服务商信息▼");
        		activity.expanded = false;
			}else {
				activity.toggleInfoButton.setText("隐藏服务商信息▲");
	    		activity.descriptionText.setVisibility(View.VISIBLE);
	    		activity.expanded = true;
			}
        }
}
