/*
 * Backs a single-choice tab list of CarProductTypeModel names. Each row shows a type name and gets
 * the selected background when its position equals selectedIndex, and the normal background
 * otherwise. Callers move the highlight with setSelectedIndex, which redraws the visible rows so
 * the old tab loses its background and the new one gains it.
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
import com.quadevik.dto.newactivity.javabean.CarProductTypeModel;

import java.util.ArrayList;

public class CarProductTypeTabAdapter extends BaseAdapter {

    private Context          mContext  = null;
    private ArrayList<CarProductTypeModel> typeList = new ArrayList<CarProductTypeModel>();
    /**
     * Holds the row being bound. It is reassigned on every getView call and read only within that
     * call.
     */
    private CarProductTabHolder  tabHolder = null;
    /**
     * Position of the highlighted tab. A value outside 0 to getCount()-1 leaves every tab
     * unhighlighted.
     */
    private int          selectedIndex;

    public CarProductTypeTabAdapter(Context context, ArrayList<CarProductTypeModel> typeList, int selectedIndex) {
	mContext = context;
	this.typeList = typeList;
	this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
	return typeList.size();
    }

    @Override
    public Object getItem(int position) {
	return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	CarProductTypeModel type = typeList.get(position);
	if (convertView == null) {
	    tabHolder = new CarProductTabHolder();
	    convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_carproduct_parent_item_layout, null);
	    tabHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.carproduct_parent_item_rl);
	    tabHolder.nameText = (TextView) convertView.findViewById(R.id.carproduct_parent_tv);
	    convertView.setTag(tabHolder);
	} else {
	    tabHolder = (CarProductTabHolder) convertView.getTag();
	}

	if (type != null) {
	    tabHolder.nameText.setText(type.getTypeName());
	    // Both branches set a background, so a recycled row never keeps the highlight of the
	    // position it showed before.
	    if (selectedIndex == position) {
			tabHolder.itemLayout.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.expandtab_selected_bg));
	    } else {
			tabHolder.itemLayout.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.carproduct_parent_normal_bg));
	    }
	}

	return convertView;
    }

    public void setSelectedIndex(int selectedPosntion) {
    	this.selectedIndex = selectedPosntion;
    	notifyDataSetChanged();
    }
    
    class CarProductTabHolder {
	public RelativeLayout itemLayout;
	public TextView       nameText;
    }
}
