/*
 * Holds the widgets of one ticket order row for a list adapter. myFindView gets the row layout,
 * stores each widget in a public field, tags the row with this holder and clears it with
 * myFormatView before returning it. Adapter code can then read the holder back from the view's tag
 * and fill in the fields.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;
import com.quadevik.views.RoundAngleImageView;

public class TicketItem extends MyBaseAdapterItem {

    public TicketItem(Context context) {
        super(context);
    }

    // 整体对象
    public RelativeLayout mRlView = null; // 跳转到详情
    // 控件对象
    public ImageButton mIbSelect = null;
    public TextView mTvTitle = null;
    public TextView mTvPrice = null;
    public RoundAngleImageView mIvPic = null;
    public TextView mTvStatus = null;
    public Button mBtnShiYong = null;
    public Button mBtnPingJia = null;

    /**
     * Neither position nor convertView is read: each call gets a fresh layout and rebinds every
     * field, so the fields refer to the most recently built row.
     */
    @Override
    public View myFindView(int position, View convertView) {
        // 获得视图
        View view = myGetResourceLayou(R.layout.item_ticket_ding_dan);
        // 获得控件
        mRlView = (RelativeLayout) view.findViewById(R.id.item_ticket_ding_dan_rl_item);
        mIbSelect = (ImageButton) view.findViewById(R.id.item_ticket_ding_dan_ib_select);
        mTvTitle = (TextView) view.findViewById(R.id.item_ticket_ding_dan_tv_title);
        mTvPrice = (TextView) view.findViewById(R.id.item_ticket_ding_dan_tv_price);
        mIvPic = (RoundAngleImageView) view.findViewById(R.id.item_ticket_ding_dan_iv);
        mTvStatus = (TextView) view.findViewById(R.id.item_ticket_ding_dan_tv_status);
        mBtnPingJia = (Button) view.findViewById(R.id.item_ticket_ding_dan_btn_ping_jia);
        mBtnShiYong = (Button) view.findViewById(R.id.item_ticket_ding_dan_btn_shi_yong);
        // 设置控件属性：
        view.setTag(this);
        myFormatView();

        return view;
    }

    @Override
    public void myFormatView() {
        mIbSelect.setVisibility(View.GONE);
        mIbSelect.setImageDrawable(null);
        mIvPic.setImageDrawable(null);
        mIvPic.setBackgroundDrawable(null);
        mTvPrice.setText("");
        mTvStatus.setText("");
        mTvTitle.setText("");
    }
}
