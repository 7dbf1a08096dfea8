/*
 * Binds "name" and "phone" entries from the base class's map list into reused InsuranceHotlineView
 * rows. createItemView stores the row's holder in a shared field that bindItemInfo then fills, so
 * binding relies on createItemView having run for the same row first.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.adapter.base.MapListAdapter;

public class ContactListAdapter extends MapListAdapter{

	private InsuranceHotlineView holder = null;
	
	public ContactListAdapter(Context context, Activity activity) {
		super(context,activity);
	}

	@Override
	protected View createItemView(int position, View itemView) {
		if(itemView == null){
			holder = new InsuranceHotlineView(context);
			itemView = holder.getView(position, itemView);
		}
		else{
			// A reused view is expected to carry its holder as its tag, as set when getView built
			// it.
			holder = (InsuranceHotlineView) itemView.getTag();
			holder.bindData();
		}
		
		return itemView;
	}
	
	@Override
	protected void bindItemInfo(int position) {
		if(dataList != null){
			// Each field is written only when hasValue accepts the key; otherwise that text is
			// left as it was.
			if(hasValue(position, "name")){
				holder.companyText.setText(dataList.get(position).get("name").toString());
			}
			if(hasValue(position, "phone")){
				holder.phoneText.setText(dataList.get(position).get("phone").toString());
			}
		}
	}
	
	@Override
	protected void bindItemDetail(int positon) {

	}

	@Override
	public void loadPage(int positon) {

	}


}
