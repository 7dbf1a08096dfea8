/*
 * Click handler for the unrestricted option: writes 不限性别, which initSelection later matches
 * through 不限. It highlights index 0, closes the popup, hides its mask and reports the same text.
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

class UnlimitedSexClickListener
        implements View.OnClickListener
{
    final SexFilterPopup popup;

    UnlimitedSexClickListener(SexFilterPopup sexFilterPopup)
    {
        super();
        popup = sexFilterPopup;
    }

    @Override
    public void onClick(View v)
    {
        popup.sexTextView.setText("不限性别");
        popup.highlightSex(0);
        popup.popupWindow.dismiss();
        popup.maskView.setVisibility(View.INVISIBLE);
        popup.listener.onResult("不限性别");
    }
}
