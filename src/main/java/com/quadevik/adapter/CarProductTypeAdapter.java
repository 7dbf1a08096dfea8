/*
 * Feeds an expandable list in which each group is a CarProductTypeModel and its children are the
 * CarProductModel entries from getCarProducts. Group rows show the type name. Child rows show the
 * product title and a single price or a price range, and a tap on a child opens
 * CarProductDetailActivity with that product in the intent extras. Both row kinds reuse recycled
 * views through holder objects kept as the view tag. setData swaps the list reference and redraws,
 * and the adapter keeps the list it is given, not a copy.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.CarProductDetailActivity;
import com.quadevik.dto.newactivity.javabean.CarProductModel;
import com.quadevik.dto.newactivity.javabean.CarProductTypeModel;

import java.util.ArrayList;

public class CarProductTypeAdapter extends BaseExpandableListAdapter {

    private Context                    mContext;
    private ArrayList<CarProductTypeModel> carProductTypes;

    public CarProductTypeAdapter(Context context, ArrayList<CarProductTypeModel> typeList) {
	mContext = context;
	carProductTypes = typeList;
    }

    @Override
    public int getGroupCount() {
	return carProductTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
	// A group whose getCarProducts is null counts as having zero children, so expanding it shows
	// no rows.
	return carProductTypes.get(groupPosition).getCarProducts() == null ? 0 : carProductTypes.get(groupPosition).getCarProducts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
	return carProductTypes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
	// Same null rule as getChildrenCount: a null product list yields null instead of an element.
	return carProductTypes.get(groupPosition).getCarProducts() == null ? null : carProductTypes.get(groupPosition).getCarProducts()
		.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
	return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
	// The child id is only the index inside its group, so children of different groups share ids
	// 0, 1, 2 and so on.
	return childPosition;
    }

    @Override
    public boolean hasStableIds() {
	return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	CarProductGroupHolder groupHolder = null;
	// A null convertView means a fresh row: inflate it and cache its views in a holder on the tag.
	// Otherwise the tag gives back the cached holder.
	if (convertView == null) {
	    groupHolder = new CarProductGroupHolder();
	    // Group rows inflate the layout named shop_carproduct_child_item_layout, while child rows
	    // below use shop_carproduct_item_layout.
	    convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_carproduct_child_item_layout, null);
	    groupHolder.titleText = (TextView) convertView.findViewById(R.id.carproduct_child_tv);
	    convertView.setTag(groupHolder);
	} else {
	    groupHolder = (CarProductGroupHolder) convertView.getTag();
	}
	
	groupHolder.titleText.setText(carProductTypes.get(groupPosition).getTypeName());

	return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
	CarProductChildHolder childHolder = null;
	if (convertView == null) {
	    childHolder = new CarProductChildHolder();
	    convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_carproduct_item_layout, null);
	    childHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.carproduct_item_rl);
	    childHolder.nameText = (TextView) convertView.findViewById(R.id.carproduct_name_tv);
	    childHolder.priceText = (TextView) convertView.findViewById(R.id.carproduct_price_tv);
	    convertView.setTag(childHolder);
	} else {
	    childHolder = (CarProductChildHolder) convertView.getTag();
	}

	// Unlike getChildrenCount, this reads getCarProducts without a null check and relies on the
	// list asking only for children that getChildrenCount reported.
	CarProductModel carProduct = carProductTypes.get(groupPosition).getCarProducts().get(childPosition);

	childHolder.nameText.setText(carProduct.getTitle());
	// With min 100 and max 200 this shows ￥100-￥200. With "100 " and "100" the trimmed values
	// match and it shows ￥100. If either price is empty, only the min price is shown.
	if (StringUtils2.isEmpty(carProduct.getMaxPrice()) || StringUtils2.isEmpty(carProduct.getMinPrice())) {
	    childHolder.priceText.setText("￥" + carProduct.getMinPrice());
	} else {
	    if (carProduct.getMaxPrice().trim().equals(carProduct.getMinPrice().trim())) {
		childHolder.priceText.setText("￥" + carProduct.getMinPrice());
	    } else {
		childHolder.priceText.setText("￥" + carProduct.getMinPrice() + "-" + "￥" + carProduct.getMaxPrice());
	    }
	}

	// A new listener is attached on every bind, so a recycled row always opens the product it
	// currently shows.
	childHolder.itemLayout.setOnClickListener(new CarProductClickListener(mContext, carProduct));
	return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
	return true;
    }

    class CarProductChildHolder {
	public RelativeLayout itemLayout;
	public TextView       nameText;
	public TextView priceText;
    }
    
    class CarProductGroupHolder {
    	public TextView       titleText;
    }

    class CarProductClickListener implements View.OnClickListener {
	private Context         mContext;
	private CarProductModel carProduct;

	public CarProductClickListener(Context context, CarProductModel orderModel) {
	    mContext = context;
	    this.carProduct = orderModel;
	}

	@Override
	public void onClick(View v) {
	    Intent intent = new Intent(mContext, CarProductDetailActivity.class);
	    Bundle bundle = new Bundle();
	    // The product travels as a Serializable under the key carProductModel, the only extra put
	    // into the bundle.
	    bundle.putSerializable("carProductModel", this.carProduct);
	    intent.putExtras(bundle);
	    mContext.startActivity(intent);
	}
    }
    
    @Override
    public void onGroupCollapsed(int groupPosition) {
	super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
	super.onGroupExpanded(groupPosition);
    }
    
    public void setData(ArrayList<CarProductTypeModel> model){
    	// Only the reference changes; the adapter then reads the new list on the next redraw.
    	carProductTypes  = model;
    	notifyDataSetChanged();
    }
}
