/*
 * Negative-button handler for the forward confirmation dialog. It only dismisses the dialog, so
 * the friend list stays open and nothing is forwarded.
 */
package com.quadevik.activity.SelectFriends;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final FriendItemClickListener itemClickListener;

  CancelDialogListener(FriendItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
