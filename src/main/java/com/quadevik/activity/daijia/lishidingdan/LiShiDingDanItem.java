/*
 * Holds the views of one order row. myFindView inflates the row layout, looks up its text views,
 * buttons and container, and tags the view with this holder so the adapter can recover it from a
 * recycled view.
 */
package com.quadevik.activity.daijia.lishidingdan;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

/**
 * 描述：代驾历史订单Item
 */

public class LiShiDingDanItem extends

        MyBaseAdapterItem {
    /**
     * These fields are protected so the adapter in the same package can set text, visibility and
     * listeners on them directly.
     */
    protected TextView mTvOrderNum = null;
    protected TextView mTvOrderTime = null;
    protected TextView mTvOrderAddress = null;
    protected TextView mTvOrderDriver = null;
    protected Button mBtnDelete = null;
    protected Button mBtnPingJia = null;
    protected RelativeLayout mRelativeLayout = null;

    public LiShiDingDanItem(Context context) {
        super(context);
    }

    @Override
    public View myFindView(int position, View convertView) {
        View v = myGetResourceLayou(R.layout.item_dai_jia_li_shi_ding_dan);

        mTvOrderNum = (TextView) v.findViewById(R.id.item_dai_jia_li_shi_ding_dan_tv_orderNum);
        mTvOrderTime = (TextView) v.findViewById(R.id.item_dai_jia_li_shi_ding_dan_tv_orderTime);
        mTvOrderAddress = (TextView) v.findViewById(R.id.item_dai_jia_li_shi_ding_dan_tv_orderAddress);
        mTvOrderDriver = (TextView) v.findViewById(R.id.item_dai_jia_li_shi_ding_dan_tv_orderDriver);
        mBtnDelete = (Button) v.findViewById(R.id.item_dai_jia_li_shi_ding_dan_btn_delete);
        mBtnPingJia = (Button) v.findViewById(R.id.item_dai_jia_li_shi_ding_dan_btn_pingjia);
        mRelativeLayout = (RelativeLayout) v.findViewById(R.id.item_dai_jia_li_shi_ding_dan_rl);

        v.setTag(this);
        return v;
    }

    @Override
    public void myFormatView() {
        // Only the four texts are cleared here; visibility, button state and listeners are set
        // again by the adapter's next bind.
        mTvOrderNum.setText("");
        mTvOrderTime.setText("");
        mTvOrderAddress.setText("");
        mTvOrderDriver.setText("");
    }

}
