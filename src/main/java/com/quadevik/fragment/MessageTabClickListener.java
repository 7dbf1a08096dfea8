/*
 * Switches the message screen to the friend tab. If type 1 was showing, it flips the switcher back
 * and reloads the friend items, then shows or hides the empty layout for that list.
 */
package com.quadevik.fragment;

import android.view.View;

class MessageTabClickListener implements View.OnClickListener{
    final MessageFragment fragment;

    MessageTabClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.friendRadioButton.setBackgroundDrawable(fragment.background);
        if (fragment.msgType == 1) {
            fragment.messageSwitcher.showPrevious();
            fragment.messageAdapter.setItems(fragment.messageItems);
        }
        // Set after the check, so a repeat click on this tab does not flip the switcher again.
        fragment.msgType = 0;
        if (fragment.messageItems != null && fragment.messageItems.size() == 0) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.emptyText.setText("您还没有收到消息哦");
        } else {
            fragment.emptyLayout.setVisibility(View.GONE);
        }
    }
}
