/*
 * Handles a tap on one car row built by the activity's adapter. It chooses the next screen by
 * whether cityLists already holds cities at the same position.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Intent;
import android.view.View;

import com.quadevik.weizhang.ViolationQuery;

import java.util.List;
import java.util.Map;

class CarItemClickListener implements View.OnClickListener {
    final WeiZhangChaXunXinActivity.WeiZhangAdapter holder;
    private final int position;

    CarItemClickListener(WeiZhangChaXunXinActivity.WeiZhangAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With cities, it sets isRunningQuery and opens the violation-record screen for the car's
        // weizhangcar_id. Without any, it sets isCaptchaFetching and opens city selection, naming
        // the record screen as NextActivity.
        if (((List) holder.activity.cityLists.get(position)).size() > 0) {
            // A position equal to carList.size() has no entry in carList, so in this branch it is
            // skipped rather than read.
            if (position != holder.activity.carList.size()) {
                ViolationQuery.isRunningQuery = true;
                Intent mIntent = new Intent(holder.activity.context, WeiZhangCheLiangNewJiLuActivity.class);
                mIntent.putExtra("carId", ((Map) holder.activity.carList.get(position)).get("weizhangcar_id").toString());
                holder.activity.startActivity(mIntent);
            }
        } else {
            ViolationQuery.isCaptchaFetching = true;
            Intent mIntent = new Intent(holder.activity.context, WeiZhangXuanZeChengShiNewActivity.class);
            mIntent.putExtra("NextActivity", "WeiZhangCheLiangNewJiLuActivity");
            mIntent.putExtra("carId", ((Map) holder.activity.carList.get(position)).get("weizhangcar_id").toString());
            holder.activity.startActivity(mIntent);
        }
    }
}
