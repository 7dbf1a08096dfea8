/*
 * Fills PicFourTextViewHolder rows from dataList maps that hold a picture, title, price, old price
 * and popularity. createItemView keeps the current holder in a field, either new or taken from a
 * recycled view's tag and cleared. bindItemInfo writes into that holder, so the two must run in
 * that order for each row. loadPage and bindItemDetail do nothing here.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.adapter.base.MapListAdapter;

public class ProductPriceListAdapter extends MapListAdapter {
    /**
     * Kept from the constructor and used to build every new holder.
     */
    private Context itemContext = null;
    private PicFourTextViewHolder holder = null;

    public ProductPriceListAdapter(Context context, Activity activity) {
        super(context, activity);
        itemContext = context;
        this.activity = activity;
    }

    @Override
    public void loadPage(int arg0) {
    }

    @Override
    protected View createItemView(int i, View view) {
        if (view == null) {
            holder = new PicFourTextViewHolder(itemContext);
            view = holder.getView(i, view);
        } else {
            holder = (PicFourTextViewHolder) view.getTag();
            holder.bindData();
        }
        return view;
    }

    @Override
    protected void bindItemInfo(int i) {
        if (dataList != null) {
            if (hasValue(i, "pic")) {
                String _url = dataList.get(i).get("pic").toString();
                if (_url.contains(";")) {
                    // Only the first semicolon-separated part is loaded. It is loaded through the
                    // icon URL from NetWorkUtil.getIconUrl, with no fallback image.
                    _url = _url.split(";")[0];
                }
                imageLoader.display(NetWorkUtil.getIconUrl(_url), holder.picture, null, true);
            } else {
                // Without a picture the image view gets a color background. bindData removes it
                // again through setBackgroundResource(0) when the row is reused.
                holder.picture.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.BanTouMing));
            }

            if (hasValue(i, "title")) {
                holder.titleText.setText(dataList.get(i).get("title").toString());
            }

            if (hasValue(i, "price")) {
                holder.priceText.setText("¥" + ShangPinXiangQingActivity.trimZeros(dataList.get(i).get("price").toString()));
            }

            if (hasValue(i, "origPrice")) {
                holder.origPriceText.setText("¥" + ShangPinXiangQingActivity.trimZeros(dataList.get(i).get("origPrice").toString()));
                holder.origPriceText.getPaint().setAntiAlias(true);// 抗锯齿
                // setFlags replaces the paint's flags with exactly strike-through and anti-alias,
                // rather than adding to them.
                holder.origPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //中划线效果
            }

            // "price" and "origPrice" are compared only when both are present, and must then be
            // numeric. A missing old price hides it. Equal prices hide the old price, for example 99 and 99.
            if (!hasValue(i, "origPrice") || (hasValue(i, "price") && Double.parseDouble(dataList.get(i).get("price").toString()) >= Double.parseDouble(dataList.get(i).get("origPrice").toString()))) {
                holder.origPriceText.setVisibility(View.GONE);
            } else {
                holder.origPriceText.setVisibility(View.VISIBLE);
            }

            // Popularity is written as the map value's text after the 人气： prefix, with no cast.
            if (hasValue(i, "popularity")) {
                holder.popularityText.setText("人气：" + dataList.get(i).get("popularity").toString());
            }

        }
    }

    @Override
    protected void bindItemDetail(int i) {
    }
}
