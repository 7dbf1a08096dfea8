/*
 * Fills a grid from two parallel lists: cell i shows names.get(i) as its label and loads
 * icons.get(i) into its image. Cells are inflated once and reused through a holder kept as the
 * view tag.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.image.ImageLoader;

import java.util.List;

public class ServiceGridAdapter extends BaseAdapter {  

    private Context context;
    
    private List<String> names = null;
    private List<String> icons = null;
    private ImageLoader imageLoader;
    
    
    public ServiceGridAdapter(Context context, List<String> names, List<String> icons) {
        this.context = context ;
        this.names = names;
        this.icons = icons;
        imageLoader = ImageLoader.getInstance();
    }
    
	@Override
	public int getCount() {
		// The count comes from names alone, so icons needs at least as many entries, or icons.get
		// throws for the extra positions.
		return names.size();
	}

	@Override
	public Object getItem(int pos) {
		return  names.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup viewgroup) {

	    ServiceGridViewHolder holder ;
	    
		if(convertView  == null) {
		    holder = new ServiceGridViewHolder();
		    convertView = LayoutInflater.from(context).inflate(R.layout.main_tab_gridview_item, null);
		    holder.nameText = (TextView)convertView.findViewById(R.id.main_tab_item_tv);
		    holder.iconView = (ImageView)convertView.findViewById(R.id.main_tab_server_head_view_iv);
		    convertView.setTag(holder);		

		} else {
		    holder = (ServiceGridViewHolder)convertView.getTag();
		}
		
		
		
		String name = names.get(pos);
		String iconurl = icons.get(pos);
		
	    
	    // A null name or icon URL skips that update, so a recycled cell keeps what it last showed.
	    if(name != null) {
	        holder.nameText.setText(name);	      
	        
	    }
	    if(iconurl != null) {
	        imageLoader.display(iconurl, holder.iconView, null, true);
	    }
		
		return convertView;
		
	    
	}
	
	class ServiceGridViewHolder {
	    public ImageView iconView;
	    public TextView nameText;
	    
	}
	
};
