/*
 * Shows product parameters as name and value rows from a list of ProductParamsModel. Views are
 * recycled through a holder that initHolder builds and stores as the row's tag. Entries that are
 * null or have an empty name stay in the count, but their row is hidden.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.dto.newactivity.javabean.ProductParamsModel;

import java.util.ArrayList;

public class ProductParamsAdapter extends BaseAdapter {

    private Context              mContext  = null;
    private ArrayList<ProductParamsModel> paramList = null;

    public ProductParamsAdapter(Context context, ArrayList<ProductParamsModel> paramList) {
	mContext = context;
	this.paramList = paramList;
    }

    @Override
    public int getCount() {
	return paramList.size();
    }

    @Override
    public Object getItem(int position) {
	return paramList.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ProductParamsModel model = (ProductParamsModel) paramList.get(position);
	ProductParamsHolder carProductHolder = null;
	if (convertView == null) {
	    carProductHolder = new ProductParamsHolder();
	    convertView = LayoutInflater.from(mContext).inflate(R.layout.carproduct_desc_item_layout, null);
	    initHolder(carProductHolder, convertView);
	} else {
	    carProductHolder = (ProductParamsHolder) convertView.getTag();
	}

	// Hidden rows use GONE and take no space, yet they still count in getCount. For example, a
	// list of 5 with 2 unnamed entries shows 3 rows.
	if (model != null && !StringUtils2.isEmpty(model.getParamName())) {
	    carProductHolder.rowLayout.setVisibility(View.VISIBLE);
	    carProductHolder.nameText.setText(model.getParamName());
	    // The value is shown as given, even when empty, as long as a name exists.
	    carProductHolder.valueText.setText(model.getParamContent());
	} else {
	    carProductHolder.rowLayout.setVisibility(View.GONE);
	}

	return convertView;
    }

    private void initHolder(ProductParamsHolder holder, View messageView) {
	holder.rowLayout = (RelativeLayout) messageView.findViewById(R.id.carproduct_param_rl);
	holder.nameText = (TextView) messageView.findViewById(R.id.carproduct_param_name_tv);
	holder.valueText = (TextView) messageView.findViewById(R.id.carproduct_param_value_tv);
	// getView reads this tag back for recycled rows, so initHolder has to run for every freshly
	// inflated view.
	messageView.setTag(holder);
    }

    class ProductParamsHolder {
	public RelativeLayout rowLayout;
	public TextView       nameText;
	public TextView       valueText;
    }
}
