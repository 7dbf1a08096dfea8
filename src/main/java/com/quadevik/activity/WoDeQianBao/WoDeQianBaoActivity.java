/*
 * Shows the wallet screen: a three-item grid for recharge, present and bill, a header that opens
 * security settings, and an account line with the balance. The balance arrives asynchronously
 * through WalletStore.fetchWallet and BalanceLoadedListener, which write into the package-private
 * view and value fields here. Every screen opened from here is started for a result, and any
 * RESULT_OK return fetches the balance again.
 */
package com.quadevik.activity.WoDeQianBao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.WoDeQianBao.ChongZhi.ChongZhiActivity;
import com.quadevik.activity.WoDeQianBao.Present.WoDeQianBaoPresentActivity;
import com.quadevik.activity.WoDeQianBao.WoDeZhangDan.WoDeZhangDanActivity;
import com.quadevik.data.cache.WalletStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDeQianBaoActivity extends BaseActivity {
    /**
     * Kept for the listener classes, which build their Intents with it.
     */
    Context context = this;
    LinearLayout pageContent = null;
    private GridView topGrid = null;
    private LinearLayout topLayout = null;
    TextView accountText = null;

    private List<Map<String, Object>> menuItems = new ArrayList<Map<String, Object>>();
    private WoDeQianBaoAdapter gridAdapter = null;

    /**
     * Formatted balance text and pay password status, both filled by BalanceLoadedListener. The
     * status stays 0 until a wallet arrives and is what the security screen receives.
     */
    String balance = "";
    int payPasswordStatus = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_wo_de_qian_bao);
        // Creates gridAdapter; it must run before addMenuItems, which calls setData on it.
        initAdapter();

        // List order sets grid positions 0 to 2, which ServiceItemClickListener maps to
        // openRecharge, openPresent and openBill.
        addMenuItems();
        initViews();
        // Only starts the fetch; the account text and balance fields change when the callback
        // runs.
        loadBalance();
        // Attaches the click listeners, so it must run after initViews has found the views.
        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a successful return from any of the four screens
        // refreshes the balance, while a cancelled return does not.
        if (resultCode == RESULT_OK) {
            loadBalance();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initAdapter() {
        gridAdapter = new WoDeQianBaoAdapter(this, this);
    }

    private void addMenuItems() {
        menuItems.add(buildMenuItem(R.drawable.wo_de_qian_bao_chong_zhi, "充值"));
        menuItems.add(buildMenuItem(R.drawable.wo_de_qian_bao_zeng_song, "赠送"));
        menuItems.add(buildMenuItem(R.drawable.wo_de_qian_bao_zhang_dan, "账单"));
        gridAdapter.setData(menuItems);
    }

    /**
     * The "icon" and "name" keys are the ones WoDeQianBaoAdapter.bindItemInfo reads.
     */
    private Map<String, Object> buildMenuItem(int iconResId, String name) {
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("icon", QuadevikApplication.getInstance().getResources().getDrawable(iconResId));
        item.put("name", name);
        return item;
    }

    protected void initViews() {
        topLayout = (LinearLayout) this
                .findViewById(R.id.activity_wo_de_qian_bao_ll_top);

        pageContent = (LinearLayout) this
                .findViewById(R.id.activity_wo_de_qian_bao_ll_page_content);
        topGrid = (GridView) this
                .findViewById(R.id.activity_wo_de_qian_bao_gr_top);
        // A transparent selector means tapped cells show no highlight.
        topGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        topGrid.setAdapter(gridAdapter);
        accountText = (TextView) this
                .findViewById(R.id.activity_wo_de_qian_bao_tv_dangqianzhanghu);
        // The page is shown before the balance arrives, and BalanceLoadedListener sets it visible
        // again.
        pageContent.setVisibility(View.VISIBLE);
    }

    private void loadBalance() {
        new WalletStore(context).fetchWallet(new BalanceLoadedListener(this));
    }

    protected void bindListeners() {
        topLayout.setOnClickListener(new AccountSecurityClickListener(this));
        topGrid.setOnItemClickListener(new ServiceItemClickListener(this));
        accountText.setOnClickListener(new BillClickListener(this));
    }

    final void openRecharge() {
        startActivityForResult(new Intent(context, ChongZhiActivity.class),
                RequestCodes.REQUEST_CODE_RECHARGE);
    }

    final void openPresent() {
        startActivityForResult(new Intent(context,
                        WoDeQianBaoPresentActivity.class),
                RequestCodes.REQUEST_CODE_PRESENT);
    }

    final void openBill() {
        startActivityForResult(new Intent(context, WoDeZhangDanActivity.class),
                RequestCodes.REQUEST_CODE_BILL);
    }
}
