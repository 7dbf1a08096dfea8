/*
 * Toggles the "dayu" flag of the review map at the captured position when the arrow is tapped,
 * then calls notifyDataSetChanged so the adapter rebinds and switches between the excerpt and the
 * full text.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.view.View;

class PingJiaArrowClickListener implements View.OnClickListener {

    final PingJiaAdapter adapter;
    private final int position;
    PingJiaArrowClickListener(PingJiaAdapter adapter,int poition){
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
