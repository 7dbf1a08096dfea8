/*
 * Click handler for the popup's blank area: it closes the popup and hides its mask, then reports
 * an empty string. It leaves the sex text and the highlight unchanged.
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

class ClearSexClickListener
        implements View.OnClickListener
{
    final SexFilterPopup popup;

    ClearSexClickListener(SexFilterPopup sexFilterPopup)
    {
        super();
        popup = sexFilterPopup;
    }

    @Override
    public void onClick(View v)
    {
        popup.popupWindow.dismiss();
        popup.maskView.setVisibility(View.INVISIBLE);
        popup.listener.onResult("");
    }
}
