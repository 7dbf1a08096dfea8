/*
 * Opens ShangPinXiangQingActivity for a tapped service row, passing that row's id, shopId and
 * serviceType as extras.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;

import java.util.Map;

class ServiceListItemClickListener implements AdapterView.OnItemClickListener {
    final ShangJiaFuWuListActivity activity;

    ServiceListItemClickListener(ShangJiaFuWuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent dIntent = new Intent(this.activity.context, ShangPinXiangQingActivity.class);
        // dataList indexes run one behind list positions, so a tap on position 3 reads entry 2.
        // Each entry is a Map whose id, shopId and serviceType are read with toString, and
        // serviceType must be integer text for parseInt.
        dIntent.putExtra("id", ((Map) this.activity.dataList.get(position - 1)).get("id").toString());
        dIntent.putExtra("shopId", ((Map) this.activity.dataList.get(position - 1)).get("shopId").toString());
        dIntent.putExtra("serviceType", Integer.parseInt(((Map) this.activity.dataList.get(position - 1)).get("serviceType").toString()));
        this.activity.startActivity(dIntent);
    }
}
