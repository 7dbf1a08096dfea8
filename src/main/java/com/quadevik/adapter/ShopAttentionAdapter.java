/*
 * Lists the shops the user follows, one row per shop. Each row shows the name, the address, a
 * picture loaded over a default drawable and a share icon. Every bind attaches a new
 * ShopShareClickListener for that row's shop. The listener reads context, activity, shareService
 * and showShare from this adapter, so those fields are state it shares with the listener. getCount
 * and getItem treat a null list as empty.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.attention.ShopAttentionListActivity;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.image.ImageLoader;
import com.umeng.socialize.controller.UMSocialService;

import java.util.List;

public class ShopAttentionAdapter extends BaseAdapter
{
    public List<ActivityShopInfoNewResponseDto> shops = null;  // 关注的商家列表
    public ImageLoader imageLoader = null;  // 图片加载器
    private Drawable defaultImage = null;  // 默认图片
    UMSocialService shareService = null;  // 分享
    /**
     * Not used for drawing here; it is passed unchanged to the share helper by the click listener.
     */
    boolean showShare = true;  // 是否反显分享
    /**
     * The list activity from the constructor; the share listener hands it to the share helper.
     */
    Activity activity = null;
    Context context;
    
    public ShopAttentionAdapter(Context context, ShopAttentionListActivity shopAttentionActivity, List<ActivityShopInfoNewResponseDto> shops,
            UMSocialService shareService, boolean showShare)
    {
        this.context = context;
        this.shops = shops;
        this.shareService = shareService;
        this.showShare = showShare;
        this.activity = shopAttentionActivity;
        imageLoader = ImageLoader.getInstance();
        defaultImage = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_default_4s);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShopAttentionViewHolder holder = null;
        // Reached only when getCount is above 0, so shops is non-null here.
        ActivityShopInfoNewResponseDto shop = shops.get(position);
        if (null == convertView)
        {  // 实例化viewholder
            holder = new ShopAttentionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.attention_shop_item_layout, null);
            
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.attention_item_rl);
            holder.nameText = (TextView) convertView.findViewById(R.id.attention_item_name_tv);
            holder.addressText = (TextView) convertView.findViewById(R.id.attention_item_address_tv);
            holder.picImage = (ImageView) convertView.findViewById(R.id.attention_item_img);
            holder.shareImage = (ImageView) convertView.findViewById(R.id.share_img);  // 分享
            
            convertView.setTag(holder);
        }
        else
        {
            // 获取holder
            holder = (ShopAttentionViewHolder) convertView.getTag();
        }
        // A null entry skips binding, so the row keeps whatever a recycled view last showed.
        if (null != shop)
        {  // 设置图片
            // The default image goes in before the tag and the load, so the old picture of a
            // recycled row is never shown for the new shop.
            holder.picImage.setImageDrawable(defaultImage);
            holder.nameText.setText(shop.getName());
            holder.addressText.setText(shop.getAddress());
            holder.picImage.setTag(shop.getPic());
            imageLoader.display(shop.getPic(), holder.picImage, defaultImage, true);
            // A new listener on each bind ties the share action to this row's shop even when the
            // view is recycled.
            holder.shareImage.setOnClickListener(new ShopShareClickListener(this, shop));  // 设置popwindow分享点击事件
        }
        return convertView;
    }
    
    @Override
    public int getCount()
    {
        // A null list counts as empty, so getView is never asked for a row.
        return null == shops ? 0 : shops.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return null == shops ? null : shops.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    class ShopAttentionViewHolder
    {
        RelativeLayout itemLayout;
        TextView nameText;
        TextView addressText;
        ImageView picImage;
        ImageView shareImage;
    }
    
}
