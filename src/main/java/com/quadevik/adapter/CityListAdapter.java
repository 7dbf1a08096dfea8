/*
 * Shows each ValueModel as one row. The layout id given to the constructor is stored and inflated
 * for every row, and the item's getValue text goes into that row's city_name view.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.ValueModel;

import java.util.List;

/**
 * 城市列表适配器
 */
public class CityListAdapter extends ArrayAdapter<ValueModel> {
    private int layoutId;

    public CityListAdapter(Context context, int textViewResourceId, List<ValueModel> objects) {
        super(context, textViewResourceId, objects);
        layoutId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ValueModel city = (ValueModel) getItem(position); // 获取当前项的city实例

        // convertView is not consulted here. Every call inflates a fresh row from layoutId, with
        // no parent.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);

        TextView cityName = (TextView) view.findViewById(R.id.city_name);
        cityName.setText(city.getValue());

        return view;
    }

}
