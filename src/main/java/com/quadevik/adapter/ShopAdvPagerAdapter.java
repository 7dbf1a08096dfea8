/*
 * Feeds a looping banner of shop pictures. With more than one picture the count is
 * Integer.MAX_VALUE and positions wrap by modulo onto the list; otherwise one slot is shown. Each
 * row loads its picture URL through the shared ImageLoader over a default drawable. A null picture
 * or a placeholder URL shows the default and posts message 2004 to the primary handler. The page
 * listener built here reads pics, indexText and detailActivity, so setPics, setIndexView and
 * setDetailActivity must be called before pages change.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dto.newactivity.javabean.ListPic;
import com.quadevik.image.ImageLoader;

import java.util.ArrayList;

/**
 * 商家详情广告banner适配器
 */
public class ShopAdvPagerAdapter extends BaseAdapter
{
    ArrayList<ListPic> pics;  // 图片
    TextView indexText;  // 页码
    ShopDetailActivity detailActivity;
    private Drawable defaultImage = null;  // 默认图片
    public ImageLoader imageLoader = null;  // 图片加载器
    /**
     * Shared holder that is reassigned on every getView; it only refers to the row being bound at
     * that moment.
     */
    ShopAdvViewHolder holder = null;
    /**
     * Built at field initialisation with this adapter, so the listener reads the adapter's fields
     * as they are when a page is selected.
     */
    private AdapterView.OnItemSelectedListener selectListener = new ShopAdvSelectListener(this);   // 页面改变监听器
    private Context context;
    
    /**
     * 默认构造函数
     * 
     * @param context context
     */
    public ShopAdvPagerAdapter(Context context){
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        defaultImage = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.huo_dong_default_page);
    }
    
    /**
     * 设置页码
     * 
     * @param indexText 页码
     */
    public void setIndexView(TextView indexText)
    {
        this.indexText = indexText;
    }
    
    @Override
    public int getCount()
    {  // 设置为最大，实现无限循环
        // Null or a single picture gives 1. For example, 3 pictures give MAX_VALUE positions, and
        // position 7 maps to index 1.
        return null != pics && pics.size() > 1 ? Integer.MAX_VALUE : 1;
    }
    
    @Override
    public Object getItem(int position)
    {
        return pics.get(position % pics.size());
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // getView takes the modulo by pics.size(), so pics must be set and non-empty before the
        // first row is drawn.
        int index = position % pics.size();
        ListPic pic = pics.get(index);
        if (null == convertView)
        {  // 实例化convertview
            holder = new ShopAdvViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adv_list_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_image);
            convertView.setTag(holder);
        }
        else
        {  // 获取convertview
            holder = (ShopAdvViewHolder) convertView.getTag();
        }
        if (null != pic)
        {
            if (!StringUtils2.isNullOrPlaceholder(pic.getUrl()))
            {
                String url = pic.getUrl();
                // The default is shown first so a recycled row does not display its old picture
                // while the new one loads. The URL tag is set before display so the view is paired
                // with the URL it now shows.
                holder.imageView.setImageDrawable(defaultImage);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView.setTag(url);
                imageLoader.display(url, holder.imageView, defaultImage, true);  // 设置图片
            }
            else
            {
                holder.imageView.setImageDrawable(defaultImage);
                MessageHandler.sendToPrimary(2004, 0, 0, null);
            }
        }
        else
        {
            holder.imageView.setImageDrawable(defaultImage);
            MessageHandler.sendToPrimary(2004, 0, 0, null);
        }
        return convertView;
    }
    
    /**
     * 获取页面改变监听器
     * 
     * @return selectListener
     */
    public AdapterView.OnItemSelectedListener getSelectListener()
    {
        return selectListener;
    }
    
    /**
     * 设置广告图片
     * 
     * @param pics 广告图片
     */
    public void setPics(ArrayList<ListPic> pics)
    {
        // Only stores the list; nothing is redrawn here.
        this.pics = pics;
    }
    
    /**
     * 设置商家详情activity
     * 
     * @param detailActivity 商家详情activity
     */
    public void setDetailActivity(ShopDetailActivity detailActivity)
    {
        this.detailActivity = detailActivity;
    }
    
    class ShopAdvViewHolder
    {
        ImageView imageView;  // 图片
    }
    
}
