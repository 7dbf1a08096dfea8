/*
 * Feeds a looping banner of shop activities on the shop list screen. More than one item gives
 * Integer.MAX_VALUE positions wrapped by modulo; otherwise there is one slot. Each row shows the
 * activity name, the price and the struck-through original price (both with a ￥ prefix), and the
 * shop name. The background is picked at random from three drawables on every bind. The select
 * listener updates the page label and stops and restarts the activity's banner timer, so
 * setActivity and setIndexView must be called before pages change.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaLieBiaoActivity;
import com.quadevik.model.ActivityShop;

import java.util.List;
import java.util.Random;

/**
 * 商家活动列表广告banner适配器
 */
public class ShopListAdvAdapter extends BaseAdapter
{
    List<ActivityShop> items;  // 广告数据列表
    ShangJiaLieBiaoActivity activity;
    TextView indexText;  // 广告条页码
    /**
     * Indexed by random.nextInt(3), so it must keep exactly three entries.
     */
    private int[] advImages = {R.drawable.shang_jia_lie_biao_top_adv_one, R.drawable.shang_jia_lie_biao_top_adv_two,
        R.drawable.shang_jia_lie_biao_top_adv_three};  // 随机背景图片资源
    /**
     * Drawn again on every bind, so the same page can get a different background each time it is
     * redrawn.
     */
    private Random random = new Random();  // 随机
    private AdapterView.OnItemSelectedListener selectListener = new ShopListAdvSelectListener(this);  // 页面切换监听器
    private Context context;
    
    /**
     * 默认构造函数
     * 
     * @param context context
     * @param items 广告数据列表
     */
    public ShopListAdvAdapter(Context context, List<ActivityShop> items)
    {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getCount()
    {  // 广告条数大于1条，实际无限循环
        // For example, 3 items give count MAX_VALUE and position 10 shows item 1; a null list or
        // one item gives count 1.
        return null != items && items.size() > 1 ? Integer.MAX_VALUE : 1;
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position % items.size());
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShopListItemViewHolder holder = null;  // 缓存holder
        // The modulo divides by items.size(), so items must be set and non-empty whenever a row is
        // drawn.
        int index = position % items.size();  // 实际坐标
        ActivityShop item = items.get(index);  // 获取活动商家数据
        if (null == convertView)
        {  // 实例化viewholder
            holder = new ShopListItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shoplist_adv_item_layout, null);
            
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.shoplist_adv_item_rl);
            holder.nameText = (TextView) convertView.findViewById(R.id.shoplist_adv_name_tv);
            holder.priceText = (TextView) convertView.findViewById(R.id.shoplist_adv_price_tv);
            holder.origPriceText = (TextView) convertView.findViewById(R.id.shoplist_adv_origprice_tv);
            // The strike-through flag is set once, when the row is inflated, and recycled rows
            // keep it.
            holder.origPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.shoplist_adv_shopname_tv);
            
            convertView.setTag(holder);
        }
        else
        {  // 获取holder
            holder = (ShopListItemViewHolder) convertView.getTag();
        }
        if (null != item)
        {  // 设置相关文字
            // Names are trimmed, with empty text as the fallback; prices have trailing zeros
            // stripped before the ￥ sign is added.
            holder.nameText.setText(StringUtils2.trimOrEmpty(item.getActivityName()));
            holder.priceText.setText("￥" + StringUtils2.stripTrailingZeros(item.getPrice()));
            holder.origPriceText.setText("￥" + StringUtils2.stripTrailingZeros(item.getOrigPrice()));
            holder.shopNameText.setText(StringUtils2.trimOrEmpty(item.getShopName()));
            // A new random drawable is loaded from application resources on every bind.
            holder.itemLayout.setBackgroundDrawable(QuadevikApplication.getInstance().getResources()
                .getDrawable(advImages[random.nextInt(3)]));  // 任意背景图片
        }
        return convertView;
    }
    
    /**
     * 获取页面监听器
     * 
     * @return selectListener
     */
    public AdapterView.OnItemSelectedListener getSelectListener()
    {
        return selectListener;
    }
    
    /**
     * 设置外层activity
     * 
     * @param activity 商家列表activity
     */
    public void setActivity(ShangJiaLieBiaoActivity activity)
    {
        // Required before the first page change, because the listener stops and starts this
        // activity's banner timer.
        this.activity = activity;
    }
    
    /**
     * 设置广告条页码textview
     * 
     * @param indexText 页码textview
     */
    public void setIndexView(TextView indexText)
    {
        // Required before the first page change, because the listener writes the page label here.
        this.indexText = indexText;
    }
    
    class ShopListItemViewHolder
    {
        RelativeLayout itemLayout;  // 广告条容器
        TextView nameText;  // 活动名字
        TextView priceText;  // 活动价格
        TextView origPriceText;  // 活动原始价格
        TextView shopNameText;  // 商家名字
    }
    
}
