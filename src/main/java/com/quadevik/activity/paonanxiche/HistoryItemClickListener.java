/*
 * Handles a tap on a saved location in the history list. The entry's time is refreshed and the
 * entry is saved again. The map then animates to the entry's point, and a reverse geocode runs for
 * that point. The search box shows the entry's name with the cursor at its end, and page data is
 * requested.
 */
package com.quadevik.activity.paonanxiche;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.paonanxiche.location.HisLocDao;
import com.quadevik.activity.paonanxiche.location.HisLocDaoModel;

import java.util.Date;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final LocationActivity activity;

	HistoryItemClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.geoPending = true;
		HisLocDaoModel model = (HisLocDaoModel) activity.historyList.get(position);
		model.setCreateTime(new Date());
		// The suffix matches rows by address; sqlEscapeString quotes the value and doubles any
		// single quote, e.g. O'Hare becomes 'O''Hare', and a null address becomes 'null'.
		HisLocDao.getInstance(QuadevikApplication.getInstance()).saveWithSuffix(
				model, " address=" + DatabaseUtils.sqlEscapeString(String.valueOf(model.getAddress())) + " ");
		LatLng l = new LatLng(model.getLatitude(), model.getLongtitude());
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(l);
		activity.baiduMap.animateMapStatus(u);
		activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(l));
		activity.searchEdit.setText(model.getName());
		activity.searchEdit.setSelection(model.getName().length());
		activity.requestPageData();
	}
	
}
