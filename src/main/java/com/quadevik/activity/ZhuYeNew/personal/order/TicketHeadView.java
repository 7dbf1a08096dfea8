/*
 * Builds a header of four tab buttons from a layout and sends their clicks through one listener,
 * which highlights the tapped button and then passes that tab's fixed status value to an abstract
 * fetch method that a subclass supplies. The constructor finds the views before it wires the
 * listeners. The caller places getView() in its own layout and can lock or unlock all four buttons
 * at once.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.quadevik.R;

/**
 * 功能:切换  全部 可用 待评价 已退款
 */
public abstract class TicketHeadView implements View.OnClickListener {
    // 上下文环境
    private Activity mActivity = null;

    private View headerView = null;
    private Button mBtnAll = null;
    private Button mBtnKeYong = null;
    private Button mBtnDaiPing = null;
    private Button mBtnYiTui = null;

    public TicketHeadView(Activity activity) {
        mActivity = activity;
        // This must run before initEvent, which sets listeners on the buttons found here; in the
        // other order those fields would still be null.
        initView();
        initEvent();
    }

    private void initView() {
        // With a null root the inflated root view is returned unattached, and the XML layout
        // params on its root are not applied until a parent adds it.
        headerView = mActivity.getLayoutInflater().inflate(R.layout.ordertab_ticket_headview, null);
        mBtnAll = (Button) headerView.findViewById(R.id.ordertab_ticket_headerview_btn_all);
        mBtnKeYong = (Button) headerView.findViewById(R.id.ordertab_ticket_headerview_btn_ke_yong);
        mBtnDaiPing = (Button) headerView.findViewById(R.id.ordertab_ticket_headerview_btn_dai_ping_jia);
        mBtnYiTui = (Button) headerView.findViewById(R.id.ordertab_ticket_headerview_btn_yi_tui_kuan);
    }

    private void initEvent() {
        mBtnAll.setOnClickListener(this);
        mBtnKeYong.setOnClickListener(this);
        mBtnDaiPing.setOnClickListener(this);
        mBtnYiTui.setOnClickListener(this);
    }

    public View getView() {
        return headerView;
    }

    @Override
    public void onClick(View v) {
        // Each branch highlights its tab first and then requests data with that tab's fixed status
        // value; a view id that matches none of the four cases does nothing.
        switch (v.getId()) {
            case R.id.ordertab_ticket_headerview_btn_all: // 点击全部
                changeButton(0);
                getAll(999);
                break;
            case R.id.ordertab_ticket_headerview_btn_ke_yong: // 点击可用
                changeButton(1);
                getKeYong(0); // 0 = 未使用
                break;
            case R.id.ordertab_ticket_headerview_btn_dai_ping_jia: // 点击待评价
                changeButton(2);
                getDaiPingJia(5);
                break;
            case R.id.ordertab_ticket_headerview_btn_yi_tui_kuan: // 点击已退款
                changeButton(3);
                getYiTuiKuan(3);
                break;
        }
    }

    public abstract void getYiTuiKuan(int status);

    public abstract void getDaiPingJia(int status);

    public abstract void getKeYong(int status);

    public abstract void getAll(int status);

    /**
     * All four buttons are reset to their plain backgrounds, and then only the chosen one gets its
     * highlighted background. For example, type 2 leaves three plain buttons and a highlighted
     * mBtnDaiPing, while a type outside 0 to 3 leaves no button highlighted.
     */
    public void changeButton(int type) {
        mBtnAll.setBackgroundResource(R.drawable.ding_dan_bai_all);
        mBtnDaiPing.setBackgroundResource(R.drawable.ding_dan_bai_dai_ping);
        mBtnKeYong.setBackgroundResource(R.drawable.ding_dan_bai_ke_yong);
        mBtnYiTui.setBackgroundResource(R.drawable.ding_dan_bai_yi_tui);
        switch (type) {
            case 0:
                mBtnAll.setBackgroundResource(R.drawable.ding_dan_lan_all);
                break;
            case 1:
                mBtnKeYong.setBackgroundResource(R.drawable.ding_dan_lan_ke_yong);
                break;
            case 2:
                mBtnDaiPing.setBackgroundResource(R.drawable.ding_dan_lan_dai_ping);
                break;
            case 3:
                mBtnYiTui.setBackgroundResource(R.drawable.ding_dan_lan_yi_tui);
                break;
        }
    }

    /**
     * Disables all four tabs together; canClick re-enables the same four buttons.
     */
    public void cannotClick() {
        mBtnAll.setEnabled(false);
        mBtnDaiPing.setEnabled(false);
        mBtnKeYong.setEnabled(false);
        mBtnYiTui.setEnabled(false);
    }

    public void canClick() {
        mBtnAll.setEnabled(true);
        mBtnDaiPing.setEnabled(true);
        mBtnKeYong.setEnabled(true);
        mBtnYiTui.setEnabled(true);
    }
}
