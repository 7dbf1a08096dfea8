/*
 * Click handler for the female option: writes 女 into the caller's sex text view, highlights index
 * 2, closes the popup, hides its mask and reports 女 to the listener.
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

class FemaleSexClickListener
        implements View.OnClickListener
{
    final SexFilterPopup popup;

    FemaleSexClickListener(SexFilterPopup sexFilterPopup)
    {
        super();
        popup = sexFilterPopup;
    }

    @Override
    public void onClick(View v)
    {
        popup.sexTextView.setText("女");
        popup.highlightSex(2);
        popup.popupWindow.dismiss();
        popup.maskView.setVisibility(View.INVISIBLE);
        popup.listener.onResult("女");
    }
}
