/*
 * Opens ShangPinXiangQingActivity for one service of one shop, started for a result through the
 * adapter's activity with ExpandableShopAdapter.REQUEST_DETAIL, so the result returns to that
 * activity's onActivityResult.
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.LieBiao.model.ServiceInfo;
import com.quadevik.activity.XianShiTeHui.LieBiao.model.ShopGroup;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.model.callback.ChildDataGroup;
import com.quadevik.model.callback.MyChildBaseData;

class ShopItemClickListener implements View.OnClickListener {
    final ExpandableShopAdapter adapter;
    private final MyChildBaseData mChild;
    private final ChildDataGroup mGroup;
    
    ShopItemClickListener(ExpandableShopAdapter adapter, MyChildBaseData mChild, ChildDataGroup mGroup) {
        this.adapter = adapter;
        this.mChild = mChild;
        this.mGroup = mGroup;
    }
    
    @Override
    public void onClick(View v) {
        
        // The child must be a ServiceInfo and the group a ShopGroup; either cast throws otherwise.
        ServiceInfo serviceBlock = (ServiceInfo)mChild;
        ShopGroup shopBlock = (ShopGroup)mGroup;
        
        Intent intent = new Intent(adapter.context, ShangPinXiangQingActivity.class);
        // The service id and shop id are sent as strings, while type is sent as the int 1.
        intent.putExtra("id", "" + serviceBlock.getServiceId());
        intent.putExtra("shopId", "" + shopBlock.getShopId());
        intent.putExtra("type", 1);
        intent.putExtra("serviceType", serviceBlock.getServiceType());
        
        adapter.activity.startActivityForResult(intent, ExpandableShopAdapter.REQUEST_DETAIL); 
        
    }

}
