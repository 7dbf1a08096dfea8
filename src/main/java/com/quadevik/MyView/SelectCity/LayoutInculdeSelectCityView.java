/*
 * Binds the two list views and the text view of the city selection layout from a given parent
 * view. Subclasses decide how the left and right lists are filled.
 */
package com.quadevik.MyView.SelectCity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;

import java.util.ArrayList;
import java.util.Map;

public abstract class LayoutInculdeSelectCityView
{

	public ListView mLvLeft = null;
	public ListView mLvRight = null;
	public TextView mTvYinDao = null;

	public LayoutInculdeSelectCityView(View view)
	{
		mLvLeft = (ListView) view.findViewById(R.id.layout_inculde_select_city_lv_left);
		mLvRight = (ListView) view.findViewById(R.id.layout_inculde_select_city_lv_right);
		mTvYinDao = (TextView) view.findViewById(R.id.layout_inculde_select_city_yin_dao);
	}

	/**
	 * Each map in the list is one row of data; how the rows are shown is up to the subclass.
	 */
	public abstract void setLeftData(ArrayList<Map<String, Object>> list);

	public abstract void setRightData(ArrayList<Map<String, Object>> list);
}
