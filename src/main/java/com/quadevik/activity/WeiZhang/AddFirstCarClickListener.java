/*
 * Counts the user's rows in the CAR table. Unless the count is zero, it sets a shared querying
 * flag on ViolationQuery and opens the car-adding screen; a zero count shows a toast instead.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.weizhang.ViolationQuery;

class AddFirstCarClickListener implements View.OnClickListener {
    final WeiZhangChaXunXinActivity activity;

    AddFirstCarClickListener(WeiZhangChaXunXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBAdapter db = new DBAdapter();
        db.open();
        int carCount = -1;
        // count(*) yields one row, so the loop reads that single value into carCount.
        Cursor cr3 = db.rawQuery("select count(*) from CAR where user=" + activity.userId, null);
        if (cr3.getCount() > 0) {
            cr3.moveToFirst();
            while (!cr3.isAfterLast()) {
                carCount = cr3.getInt(0);
                cr3.moveToNext();
            }
        }
        cr3.close();
        db.close();
        // If the cursor had no rows, carCount stays at -1, which also passes this test and opens
        // the screen.
        if (carCount != 0) {
            ViolationQuery.isQuerying = true;
            Intent mIntent = new Intent(activity.context, WeiZhangCheLiangTianJiaNewActivity.class);
            activity.startActivity(mIntent);
        } else {
            ToastUtils.showToast("您还未设置交友车辆！");
        }
    }
}
