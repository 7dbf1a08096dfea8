/*
 * Shows a list of shop DTOs with name, address, an optional distance, two badge icons and a
 * picture. Tapping a row opens ShopDetailActivity with the shop's id under "ShopId". getView
 * reuses rows through a ShopItemHolder kept in the view tag. addShops and clearShops change the
 * shared shops list in place and then notify the list. getCount reports 0 for a null list.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.image.ImageLoader;

import java.util.List;

/**
 * 商家列表适配器
 */
public class ShopListAdapter2 extends BaseAdapter {
    private int layoutId;
    private Context context = null;
    /**
     * Only the value "0" turns on the distance text. Any other value, null included, leaves it
     * empty.
     */
    private String distanceFlag = null;
    public ImageLoader imageLoader = null;
    private Drawable defaultDrawable = null;
    /**
     * 商家列表
     */
    private List<ActivityShopInfoNewResponseDto> shops = null;

    /**
     * The list is kept, not copied, so addShops and clearShops also change the caller's list.
     */
    public ShopListAdapter2(Context context,
                           int layoutId,
                           List<ActivityShopInfoNewResponseDto> the_shops,
                           String _distanceFlag) {
        this.layoutId = layoutId;
        this.context = context;
        this.distanceFlag = _distanceFlag;
        shops = the_shops;
        imageLoader = ImageLoader.getInstance();
        defaultDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_default_4s);
    }

    class ShopItemHolder {
        TextView nameText;
        TextView addressText;
        TextView distanceText;
        ImageView picture;
        ImageView huiIcon;
        ImageView tuiJianIcon;
        RelativeLayout itemLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast is reached only when shops is set, because getCount returns 0 for a null list.
        final ActivityShopInfoNewResponseDto shop = (ActivityShopInfoNewResponseDto) getItem(position); // 获取当前项实例
        ShopItemHolder holder = null;
        if (convertView == null) {
            holder = new ShopItemHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.my_store_list_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.my_store_list_address);
            holder.distanceText = (TextView) convertView.findViewById(R.id.my_store_list_distance);
            holder.picture = (ImageView) convertView.findViewById(R.id.my_store_list_imageview);
            holder.huiIcon = (ImageView) convertView.findViewById(R.id.my_store_list_hui);
            holder.tuiJianIcon = (ImageView) convertView.findViewById(R.id.my_store_list_tui_jian);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.shop_list_item_rl);
            convertView.setTag(holder);
        } else {
            holder = (ShopItemHolder) convertView.getTag();
        }

        if (shop != null) {
            holder.nameText.setText(StringUtils2.trimOrEmpty(shop.getName()));
            holder.addressText.setText(StringUtils2.trimOrEmpty(shop.getAddress()));
            // With flag "0" and distance "1.5", the text reads "1.5KM", after trimOrEmpty is
            // applied to the distance.
            if ("0".equals(distanceFlag)) {
                holder.distanceText.setText(StringUtils2.trimOrEmpty(shop.getDistance()) + "KM");
            } else {
                holder.distanceText.setText("");
            }

            // INVISIBLE keeps the icon's space, so the row layout does not shift between shops
            // with and without the badge.
            if (shop.getHui() != 0) {
                holder.huiIcon.setVisibility(View.VISIBLE);
            } else {
                holder.huiIcon.setVisibility(View.INVISIBLE);
            }
            // Only rank 7 shows tuiJianIcon.
            if (shop.getRank() == 7) {
                holder.tuiJianIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tuiJianIcon.setVisibility(View.INVISIBLE);
            }
            // The default image goes in first, so it is in place before display is called and also
            // when there is no picture.
            holder.picture.setImageDrawable(defaultDrawable);
            if (shop.getPic() != null && shop.getPic().length() > 0) {
                imageLoader.display(shop.getPic(), holder.picture, defaultDrawable, true);
            } else {
                holder.picture.setImageDrawable(defaultDrawable);
            }

            // A new listener on each bind ties the click to the shop this row now shows.
            holder.itemLayout.setOnClickListener(new ShopClickListener(shop));
        }

        return convertView;
    }

    class ShopClickListener implements View.OnClickListener {

        private ActivityShopInfoNewResponseDto shop;

        public ShopClickListener(ActivityShopInfoNewResponseDto shop) {
            this.shop = shop;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ShopId", shop.getId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the Integer 0 rather than null.
        return shops == null ? 0 : shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Skips shops the list already contains, by the DTO's equals, and notifies only when at least
     * one shop was added. Adding the same page twice therefore causes no refresh. shopList and
     * shops must not be null.
     */
    public void addShops(List<ActivityShopInfoNewResponseDto> shopList) {
        boolean hasNewShop = false;
        // Each contains check scans the whole list, so the cost grows with list size times batch
        // size.
        for (ActivityShopInfoNewResponseDto shopItem : shopList) {
            if (!shops.contains(shopItem)) {
                shops.add(shopItem);
                hasNewShop = true;
            }
        }
        if (hasNewShop) {
            ShopListAdapter2.this.notifyDataSetChanged();
        }
    }

    /**
     * Empties the shared list in place and refreshes the view. shops must not be null.
     */
    public void clearShops() {
        shops.clear();
        ShopListAdapter2.this.notifyDataSetChanged();
    }
}
