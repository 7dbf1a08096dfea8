package com.quadevik.activity.userCar;

import android.content.DialogInterface;

/**
 * Maps the chosen list index to a month count, stored as a string, and to the matching label.
 */
class MaintainPeriodItemListener implements DialogInterface.OnClickListener {
    final MaintainPeriodDialogListener parent;

    MaintainPeriodItemListener(MaintainPeriodDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // An index outside 0..2 leaves both values unchanged, but the dialog still closes.
        switch (which) {
            case 0:
                parent.activity.maintenanceIntervalMonths = "3";
                parent.activity.maintenanceCycleText.setText("3个月");
                break;
            case 1:
                parent.activity.maintenanceIntervalMonths = "6";
                parent.activity.maintenanceCycleText.setText("6个月");
                break;
            case 2:
                parent.activity.maintenanceIntervalMonths = "12";
                parent.activity.maintenanceCycleText.setText("12个月");
                break;
            default:
                break;
        }
        dialogInterface.dismiss();
    }
}
