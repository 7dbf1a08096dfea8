/*
 * Click handler for a shop row's share icon. It builds a share URL for the shop and creates a
 * WeixinShareHelper with the adapter's context, activity, share service and showShare flag, plus
 * the shop's name, address and picture.
 */
package com.quadevik.adapter;

import android.view.View;

import com.quadevik.common.UrlConstants;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.popupwindow.WeixinShareHelper;

class ShopShareClickListener implements View.OnClickListener
{
    final ShopAttentionAdapter adapter;
    private final ActivityShopInfoNewResponseDto shop;
    
    ShopShareClickListener(ShopAttentionAdapter adapter,
        ActivityShopInfoNewResponseDto shop)
    {
        this.adapter = adapter;
        this.shop = shop;
    }
    
    @Override
    public void onClick(View paramView)
    {
        // For example, shop id 15 gives activityShareUrl followed by ?shopId=15.
        String urlStr = UrlConstants.activityShareUrl + "?shopId="
            + shop.getId();
        // 创建分享popwindow
        new WeixinShareHelper(adapter.context, adapter.activity,
                adapter.shareService,
                shop.getName(),
                "地址：" + shop.getAddress(), shop.getPic(),
                urlStr, "2",
                shop.getId(),
                adapter.showShare);
    }
}
