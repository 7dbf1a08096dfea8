/*
 * Feeds a brand-picker list from a list of maps, with one extra row at the top that shows only the
 * "all" label. Each later row is bound from the map one place before it. A map with exactly four
 * entries also shows a letter band taken from its "letter" value, while other rows collapse that
 * band to zero height. Views are reused through a tagged BrandViewHolder.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

import java.util.List;
import java.util.Map;

public class BrandListAdapter extends BaseAdapter {
	
	private List<Map<String,Object>> items = null;
	private Context context = null;
	
	public BrandListAdapter(Context context, List<Map<String,Object>> items) {
		super();
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// The extra one is the "all" row at position 0; an empty list yields no rows at all, not
		// even that one.
		return items.isEmpty() ? 0 : items.size() + 1;
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BrandViewHolder viewHolder = null;
		if(view==null){
			viewHolder = new BrandViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.xuan_ze_pin_pai_item_2,null);
			
			viewHolder.allLabel = (TextView) view.findViewById(R.id.xuan_ze_pin_pai_list_item_2_all);
			viewHolder.brandName = (TextView) view.findViewById(R.id.xuan_ze_pin_pai_2_select_car_brand);
			viewHolder.letter = (TextView) view.findViewById(R.id.xuan_ze_pin_pai_list_item_2_letter);
			viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.xuan_ze_pin_pai_item_2_ll);
			viewHolder.letterBackground = (RelativeLayout)view.findViewById(R.id.xuan_ze_pin_pai_item_2_bg_letter);
			
			view.setTag(viewHolder);
		}else {
			viewHolder = (BrandViewHolder) view.getTag();
		}
		
		// Both branches set visibility, since a reused view may come from either kind of row.
		if(position==0){
			viewHolder.allLabel.setVisibility(View.VISIBLE);
			viewHolder.itemLayout.setVisibility(View.GONE);
		}else {
			viewHolder.allLabel.setVisibility(View.GONE);
			viewHolder.itemLayout.setVisibility(View.VISIBLE);

		}
		
		if (position>0) {
			// Shifts by one for the header row, so position 1 reads items[0].
			Map<String, Object> map = items.get(position-1);		
			LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) viewHolder.letterBackground.getLayoutParams();
			// A map of exactly four entries marks a row that starts a letter group.
			if(map.size()==4){
				// Converts 22 dp to pixels; at density 2.0 the band is 44 px high.
				linearParams.height = (int) (22 * (QuadevikApplication.getInstance().getResources().getDisplayMetrics().density));
				viewHolder.letter.setText(map.get("letter").toString());
			}else{
				linearParams.height =0;
			}
			
			// Layout params are written back every time, so a reused view drops an earlier row's
			// band height.
			viewHolder.letterBackground.setLayoutParams(linearParams);
			viewHolder.brandName.setText((String)map.get("title"));			
		}
		
		return view;
	}
	
	private class BrandViewHolder{
		private TextView allLabel;
		private TextView brandName;
		private TextView letter;
		private LinearLayout itemLayout;
		private RelativeLayout letterBackground;
		
	}
}
