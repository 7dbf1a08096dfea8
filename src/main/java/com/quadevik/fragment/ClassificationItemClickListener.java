/*
 * Click handler for banner items that maps the clicked position back to a banner entry, then opens
 * a web page, a product detail or a shop, in that order of preference, and otherwise reports the
 * click.
 */
package com.quadevik.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.OperationReporter;

import java.util.Map;

class ClassificationItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ClassificationFragment fragment;

    ClassificationItemClickListener(ClassificationFragment classificationfragment) {
        this.fragment = classificationfragment;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        // Wraps the position into range, so position 7 with 5 banners picks entry 2; an empty
        // bannerList makes this modulo throw ArithmeticException.
        position %= fragment.bannerList.size();
        Map map = fragment.bannerList.get(position);
        /*轮播图进入相应链接*/
        if (map.containsKey("url") && !StringUtils2.isNullOrPlaceholder(map.get("url").toString())
                && !"-1".equals(map.get("url").toString())) {
            fragment.openWebPage(map);//跳转到网页
        } else if (map.containsKey("activityId") && !StringUtils2.isNullOrPlaceholder(map.get("activityId").toString())
                && !"-1".equals(map.get("activityId").toString())) {
            fragment.openProductDetail(map);//跳转到商品详情页
        } else if (map.containsKey("shopId") && !StringUtils2.isNullOrPlaceholder(map.get("shopId").toString())
                && !"-1".equals(map.get("shopId").toString())) {
            fragment.openShopDetail(map);//跳转到店铺
        } else if (map.containsKey("id")) {
            new OperationReporter(fragment.getActivity(), map.get("id").toString(), "5", "1", "0", false, null);
        }
    }
}
