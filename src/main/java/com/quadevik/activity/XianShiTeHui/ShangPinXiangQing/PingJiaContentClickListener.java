/*
 * Does the same toggle as the arrow listener for taps on the review text area: it flips the map's
 * "dayu" flag at the captured position and refreshes the adapter so the row rebinds.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.view.View;

class PingJiaContentClickListener implements View.OnClickListener{

    final PingJiaAdapter adapter;
    private final int position;
    PingJiaContentClickListener(PingJiaAdapter adapter,int poition){
         this.adapter = adapter;
         position = poition;
    }
    
    @Override
    public void onClick(View v) {
        if(Boolean.valueOf(adapter.dataList.get(position).get("dayu").toString())){
            adapter.dataList.get(position).put("dayu", false);
        }else{
            adapter.dataList.get(position).put("dayu", true);
        }
        adapter.notifyDataSetChanged();
    }

}
