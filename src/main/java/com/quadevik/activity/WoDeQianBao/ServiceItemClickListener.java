/*
 * Routes taps on the wallet grid to the activity's screen openers. Positions 0, 1 and 2 open
 * recharge, present and bill, matching the order in which WoDeQianBaoActivity adds its menu items,
 * so reordering those items means changing this switch too. Other positions do nothing.
 */
package com.quadevik.activity.WoDeQianBao;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.common.log.LogUtils;

class ServiceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final WoDeQianBaoActivity activity;

    ServiceItemClickListener(WoDeQianBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        LogUtils.logDebugFor(this, "parent = " + parent + "、view = "
                + view + "、position = " + position + "、id = " + id
                + ";");
        switch (position) {
            case 0:
                activity.openRecharge();
                break;
            case 1:
                activity.openPresent();
                break;
            case 2:
                activity.openBill();
                break;
            default:
                break;
        }
    }
}
