/*
 * Shows a list of orders, binding each order's creation date, status text, plate number, address,
 * hoped-for service time and getRunManName value, and opens the order through
 * OrderDetailClickListener on tap. setOrders replaces the list, and appendOrders adds to it,
 * skipping orders already present and redrawing only when something was added.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.paonanxiche.order.OrderDetailModel;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {  

    Context context;
    /**
     * Held by reference: setOrders, and appendOrders when no list exists yet, adopt the caller's
     * list, and later appends add to that same list in place.
     */
    private List<OrderDetailModel> orders;

    public OrderListAdapter(Context context, List<OrderDetailModel> orders) {
        this.context = context;
        this.orders = orders;
    }
    
	@Override
	public View getView(int pos, View convertView, ViewGroup viewgroup) {

	    OrderItemViewHolder holder;
	    
		if(convertView  == null) {		   
		    // Inflated from the application instance rather than from the context field.
		    convertView = LayoutInflater.from(QuadevikApplication.getInstance()).inflate(R.layout.washcarorder_list_item_layout, null);
		    
		    holder = new OrderItemViewHolder();
		    holder.orderItemLayout = (RelativeLayout) convertView.findViewById(R.id.order_item_rl);
		    holder.createTimeText = (TextView) convertView.findViewById(R.id.orderlist_time_tv);
		    holder.statusText = (TextView) convertView.findViewById(R.id.orderlist_status_tv);
		    holder.carNumText = (TextView) convertView.findViewById(R.id.orderlist_carnum_tv);		    
		    holder.addressText = (TextView) convertView.findViewById(R.id.orderlist_carposi_tv); 
		    holder.serviceTimeText = (TextView) convertView.findViewById(R.id.orderlist_service_time_tv);
            holder.runManText = (TextView) convertView.findViewById(R.id.orderlist_runman_tv);
		                
		    convertView.setTag(holder);		    		    
		} else {
            holder = (OrderItemViewHolder)convertView.getTag();
		}
		
		OrderDetailModel order = orders.get(pos);
		// A null entry leaves the recycled row's text and click listener as they were.
		if(order != null) {
		    bindItem(order, holder);
		}
		
		return convertView; 
	}

	
    private void bindItem(OrderDetailModel order, OrderItemViewHolder holder) {

        holder.createTimeText.setText(DateUtils.toDateOnly(order.getCreateTime()));
        // The status text is derived from both the order status and its comment status.
        holder.statusText.setText(DensityUtils.getOrderStatusText(order.getStatus(), order.getCommentStatus()));
        holder.carNumText.setText(StringUtils2.trimOrEmpty(order.getCarPlateNum()));
        holder.addressText.setText(StringUtils2.trimOrEmpty(order.getAddress()));
        holder.serviceTimeText.setText(DateUtils.formatRelativeDateTime(order.getOrderHopeTime()));
        // An empty run-man name shows the fixed text "无".
        if(StringUtils2.isEmpty(order.getRunManName())) {
            holder.runManText.setText("无");
        }else {
            holder.runManText.setText(order.getRunManName());
        }


        // A new listener on each bind, so a recycled row opens the order it now shows.
        holder.orderItemLayout.setOnClickListener(new OrderDetailClickListener(this, order));

    }


    @Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int pos) {
		return orders == null ? null : orders.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	public void appendOrders(List<OrderDetailModel> morders) {
	       
	    boolean isnew = false;
	    
	    if(orders != null) {
 
	        // contains decides duplicates through OrderDetailModel.equals. A duplicate inside
	        // morders is added once, because the second copy is found after the first has been
	        // added. Each check scans the whole list, and morders must not be null here.
	        for(OrderDetailModel model : morders) {
	            if(!orders.contains(model)) {
	                isnew = true;
	                orders.add(model);
	            }
	        }
	        
	        // No redraw happens when every incoming order was already present.
	        if(isnew) {
	            notifyDataSetChanged();
	        }
	    
	    }else {
	        
	        // With no list yet, morders itself becomes the list, and it is redrawn even if it is
	        // empty.
	        orders = morders;
	        notifyDataSetChanged();
	        
	    }
	}
	
    
    public void setOrders(List<OrderDetailModel> morders) {
        orders = morders;
        notifyDataSetChanged();        
    }
	
	
	public class OrderItemViewHolder {

	    RelativeLayout orderItemLayout;
        TextView createTimeText;
        TextView statusText;
	    TextView carNumText;	    
	    TextView addressText;
	    TextView serviceTimeText;
        TextView runManText;

	    
	}
	
	
    
};
