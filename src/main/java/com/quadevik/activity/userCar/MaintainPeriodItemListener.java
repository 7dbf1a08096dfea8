/*
 * Copies the chosen maintenance-period item to the activity. Index 0, 1 or 2 sets intervalMonth to
 * "3", "6" or "12" and sets the label to the matching text, in the same order as the list in
 * MaintainPeriodDialogListener.
 */
package com.quadevik.activity.userCar;

import android.content.DialogInterface;

class MaintainPeriodItemListener implements DialogInterface.OnClickListener {
    final MaintainPeriodDialogListener parent;

    MaintainPeriodItemListener(MaintainPeriodDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                parent.activity.intervalMonth = "3";
                parent.activity.maintenanceIntervalText.setText("3个月");
                break;
            case 1:
                parent.activity.intervalMonth = "6";
                parent.activity.maintenanceIntervalText.setText("6个月");
                break;
            case 2:
                parent.activity.intervalMonth = "12";
                parent.activity.maintenanceIntervalText.setText("12个月");
                break;
            // Any other index changes nothing, but the dialog is still dismissed below.
            default:
                break;
        }
        dialogInterface.dismiss();
    }
}
