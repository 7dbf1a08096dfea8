/*
 * Binds nearby-shop maps from dataList into ShopNearbyViewHolder rows: name, address, distance and
 * picture. A click on the row opens the shop's detail screen. createItemView stores the row's
 * holder in the holder field. bindItemInfo and bindItemDetail write into that field, so they must
 * follow createItemView for the same row.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.text.StringUtils2;

public class ShopNearbyAdapter extends MapListAdapter {
    private ShopNearbyViewHolder holder;
    private Drawable defaultDrawable = null;

    public ShopNearbyAdapter(Context context, Activity activity) {
        super(context, activity);
        defaultDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_default_4s);
    }

    @Override
    protected View createItemView(int i, View view) {
        if (view == null) {
            holder = new ShopNearbyViewHolder(context);
            view = holder.getView(i, view);
        } else {
            holder = (ShopNearbyViewHolder) view.getTag();
            // bindData does nothing for this holder, so on a reused row only the values that
            // bindItemInfo writes change.
            holder.bindData();
        }
        return view;
    }

    @Override
    public void loadPage(int i) {
    }

    @Override
    protected void bindItemInfo(int i) {
        // A position past the end of dataList, or a null map, leaves the row as it is.
        if (i > dataList.size() - 1 || dataList.get(i) == null) {
            return;
        } else {
            if (dataList.get(i).get("name") != null) {
                String name = dataList.get(i).get("name").toString();
                holder.nameText.setText(name);
            }

            if (dataList.get(i).get("address") != null) {
                String address = dataList.get(i).get("address").toString();
                holder.addressText.setText(address);
            }

            if (dataList.get(i).get("distance") != null) {
                String distance = dataList.get(i).get("distance").toString();
                // For a distance of 2.3 the text reads "2.3km".
                holder.distanceText.setText(distance + "km");
            }

            if (dataList.get(i).get("pic") != null) {
                String _url = dataList.get(i).get("pic").toString();
                // An empty pic shows the default image. A value that isNullOrPlaceholder matches
                // loads nothing. Without network the default image is shown instead of loading.
                if (_url == null || _url.length() == 0) {
                    holder.picture.setImageDrawable(defaultDrawable);
                } else {
                    if (!StringUtils2.isNullOrPlaceholder(_url)) {
                        if (NetWorkUtil.isNetworkAvailable()) {
                            imageLoader.display(_url, holder.picture, defaultDrawable, true);
                        } else {
                            holder.picture.setImageDrawable(defaultDrawable);
                        }
                    }
                }
                // The URL is kept as the picture's tag whenever a pic value exists.
                holder.picture.setTag(_url);
            }
        }
    }

    @Override
    protected void bindItemDetail(int i) {
        // The listener keeps only the position and reads dataList when clicked.
        holder.rootLayout.setOnClickListener(new ShopNearbyClickListener(this, i));
    }

}
