/*
 * Deletes a car after the user confirms. It reaches the car-list activity through the long-click
 * listener and its adapter, then records the car's weizhangcar_id as selectedCarId. It then
 * removes that car's rows from three tables, shows a result toast and reloads the list.
 */
package com.quadevik.activity.WeiZhang;

import android.content.DialogInterface;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;

import java.util.HashMap;

class DeleteCarConfirmListener implements DialogInterface.OnClickListener {
    final DeleteCarLongClickListener holder;
    private final int position;

    DeleteCarConfirmListener(DeleteCarLongClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        int index = position;
        // The id is read from carList at the position captured when the dialog was built, so the
        // list must not change while the dialog is open.
        holder.holder.activity.selectedCarId = ((HashMap) holder.holder.activity.carList.get(index)).get("weizhangcar_id").toString();
        LogUtils.logDebug(WeiZhangChaXunXinActivity.logTag, "所选条目的车辆ID" + holder.holder.activity.selectedCarId);
        DBAdapter db = new DBAdapter();
        boolean deleted = false;
        try {
            db.open();
            // Rows are removed from WEIZHANGCAR first, then the car's query records, then its
            // cities. If one delete throws, the later deletes are skipped and deleted stays false.
            db.delete("WEIZHANGCAR", "weizhangcar_id=" + holder.holder.activity.selectedCarId, null);
            db.delete("WEIZHANGCHAXUNJILU", "weizhangjilu_carid=" + holder.holder.activity.selectedCarId, null);
            db.delete("WEIZHANGCHENGSHI", "car_id=" + holder.holder.activity.selectedCarId, null);
            db.close();
            deleted = true;
        } catch (Exception e) {
            // The database is closed on both paths, so a failed delete does not leave it open.
            db.close();
            e.printStackTrace();
        }
        // The list reload happens even when a delete threw, so partly removed records are shown as they are.
        ToastUtils.showToast(deleted ? "车辆删除成功！" : "车辆删除失败！");
        try {
            holder.holder.activity.refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logDebug(WeiZhangChaXunXinActivity.logTag, "onItemLongClick成功删除所选记录");
    }
}
