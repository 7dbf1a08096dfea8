/*
 * Shows brand logos, one image per brand. Each logo is loaded by URL through the shared
 * ImageLoader with no default drawable. Rows are recycled through a holder kept in the view tag,
 * and brands with an empty logo URL get no load call.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.dto.newactivity.javabean.ShopBrandModel;
import com.quadevik.image.ImageLoader;

import java.util.ArrayList;

public class ShopBrandAdapter extends BaseAdapter
{
    /**
     * The constructor always replaces this initial list with its argument.
     */
    private ArrayList<ShopBrandModel> brands = new ArrayList<ShopBrandModel>();
    
    /**
     * Shared holder that is reassigned on every bind; it only refers to the row currently being
     * filled.
     */
    private ShopBrandViewHolder holder = null;
    
    public ImageLoader imageLoader = null;  // 图片加载器
    
    private Context context;
    
    public ShopBrandAdapter(Context context ,ArrayList<ShopBrandModel> brands ){
        super();
        this.context = context;
        this.brands = brands;
        imageLoader = ImageLoader.getInstance();
    }
    
    @Override
    public int getCount()
    {
        // The list passed in must be non-null, because it is sized directly.
        return brands.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return brands.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShopBrandModel brand = brands.get(position);
        if (null == convertView)
        {  // 实例化viewholder
            holder = new ShopBrandViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cooperate_item_layout, null);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.cooperate_item_img);
            convertView.setTag(holder);
        }
        else
        {  // 获取holder
            holder = (ShopBrandViewHolder) convertView.getTag();
        }
        // A null brand or an empty logo skips the load, leaving a recycled row's previous logo in
        // place.
        if (null != brand && !StringUtils2.isEmpty(brand.getBrandPic())){
            holder.logoImage.setTag(brand.getBrandPic());
            // The URL tag is set just before display; a null default means nothing is shown until
            // the load completes.
            imageLoader.display(brand.getBrandPic(), holder.logoImage, null, true);
        }
        return convertView;
    }
    
    class ShopBrandViewHolder
    {
        ImageView logoImage;
    }
    
}
