/*
 * Supplies a grid of ten cells labelled with the digits 0 to 9; each cell is inflated once and
 * then reused through a holder stored as its view tag.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadevik.R;

public class NumberPadAdapter extends BaseAdapter {  

    /**
     * Each position holds its own digit, so getItem(7) is "7" and getItemId(7) is 7.
     */
    private String[] items = {"0","1","2","3","4","5","6","7","8","9"};
    private Context context;
    /**
     * A single field shared by all getView calls; it only holds the holder of the cell being bound
     * at that moment.
     */
    private NumberPadViewHolder holder = null;
    
    public NumberPadAdapter(Context context) {
        this.context = context ;
    }
    
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int pos) {
		return  items[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup viewgroup) {

		String item = items[pos];
	    
		
		if(convertView  == null) {
		    holder = new NumberPadViewHolder();
		    
		    convertView = LayoutInflater.from(context).inflate(R.layout.input_num_gridview_item, null);
		    holder.textView = (TextView)convertView.findViewById(R.id.inputnum_tv);
		    convertView.setTag(holder);		    		    
		} else {
            holder = (NumberPadViewHolder)convertView.getTag();
		}
	    
		if(item != null) {
		    holder.textView.setText(item);
		}
		
		return convertView; 

	    
	}
	
	class NumberPadViewHolder {
	    TextView textView;
	    
	}
    
};
