/*
 * Closes the host's car dialog and clears the licence image: its background drawable is removed
 * and it is made invisible, which keeps its layout space.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class HideDropdownClickListener implements View.OnClickListener {
    private final WeiZhangCheLiangXiuGaiNewActivity host;

    HideDropdownClickListener(WeiZhangCheLiangXiuGaiNewActivity host) {
        this.host = host;
    }
    public void onClick(View v) {
        host.dismissCarDialog();
        host.xingShiZhengImage.setBackgroundDrawable(null);
        host.xingShiZhengImage.setVisibility(View.INVISIBLE);
    }
}
