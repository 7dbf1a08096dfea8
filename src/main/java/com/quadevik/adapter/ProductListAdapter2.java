/*
 * Binds map-based product rows into ProductItemViewHolder rows for a MapListAdapter subclass.
 * createItemView either builds a new holder or takes the tagged one from a recycled view and
 * clears it, then keeps it in the holder field. bindItemInfo writes picture, title, prices and
 * popularity from dataList into that same holder, so it must run after createItemView for the same
 * row.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

public abstract class ProductListAdapter2 extends MapListAdapter {
    private ProductItemViewHolder holder = null;
    private Drawable defaultDrawable = null;

    public ProductListAdapter2(Context context, Activity activity) {
        super(context, activity);
        defaultDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_default_4s);
    }

    @Override
    protected View createItemView(int i, View view) {
        if (view == null) {
            holder = new ProductItemViewHolder(context);
            view = holder.getView(i, view);
        } else {
            holder = (ProductItemViewHolder) view.getTag();
            holder.bindData();
        }

        return view;
    }

    @Override
    protected void bindItemInfo(int i) {
        // The default image is set first, so a row without a usable "pic" value still shows it.
        holder.picture.setImageDrawable(defaultDrawable);
        String _url;
        if (dataList.get(i).containsKey("pic") && !StringUtils2.isNullOrPlaceholder(dataList.get(i).get("pic").toString())) {
            _url = dataList.get(i).get("pic").toString();
            // Only the text before the first semicolon is used. For example, "a.jpg;b.jpg" becomes
            // "a.jpg".
            if (_url.contains(";")) {
                _url = _url.substring(0, _url.indexOf(";"));
            }
            LogUtils.logDebugFor(this, "大图：" + _url);
            LogUtils.logDebugFor(this, "小图：" + NetWorkUtil.getIconUrl(_url));
            imageLoader.display(_url, holder.picture, defaultDrawable, true);
        }

        if (dataList.get(i).containsKey("title") && !StringUtils2.isNullOrPlaceholder(dataList.get(i).get("title").toString())) {
            holder.titleText.setText(dataList.get(i).get("title").toString());
        }

        // The old price is written only when it is greater than the price, and the casts need both
        // map values to be Double objects. With 120.0 and 99.0 it is shown. With 99.0 and 99.0 it
        // keeps the empty text that bindData left.
        if (dataList.get(i).containsKey("origPrice") && dataList.get(i).containsKey("price")
                && !StringUtils2.isNullOrPlaceholder(dataList.get(i).get("origPrice").toString())
                && (Double) dataList.get(i).get("origPrice") > (Double) dataList.get(i).get("price")) {
            // 产品原价
            holder.origPriceText.setText("¥" + ShangPinXiangQingActivity.trimZeros(dataList.get(i).get("origPrice").toString()));
        }

        if (dataList.get(i).containsKey("price") && !StringUtils2.isNullOrPlaceholder(dataList.get(i).get("price").toString())) {
            // 产品现价
            holder.priceText.setText("¥" + ShangPinXiangQingActivity.trimZeros(dataList.get(i).get("price").toString()));
        }

        if (dataList.get(i).containsKey("popularity") && !StringUtils2.isNullOrPlaceholder(dataList.get(i).get("popularity").toString())) {
            // 活动人气
            holder.popularityText.setText("人气：" + ((Integer) dataList.get(i).get("popularity")));
        }
    }

    @Override
    protected void bindItemDetail(int i) {
    }
}
