/*
 * Click handler for the male option: writes 男 into the caller's sex text view, highlights index 1,
 * closes the popup, hides its mask and reports 男 to the listener.
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

class MaleSexClickListener
        implements View.OnClickListener
{
    final SexFilterPopup popup;

    MaleSexClickListener(SexFilterPopup sexFilterPopup)
    {
        super();
        popup = sexFilterPopup;
    }

    @Override
    public void onClick(View v)
    {
        popup.sexTextView.setText("男");
        popup.highlightSex(1);
        popup.popupWindow.dismiss();
        popup.maskView.setVisibility(View.INVISIBLE);
        popup.listener.onResult("男");
    }
}
