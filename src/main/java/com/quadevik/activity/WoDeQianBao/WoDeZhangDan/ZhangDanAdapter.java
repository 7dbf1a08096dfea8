/*
 * Binds each bill record map to a row built by ZhangDanItemHolder and shows its title, reformatted
 * time and a signed, coloured amount. bindItemInfo writes into whichever holder createItemView
 * last stored in the shared holder field.
 */
package com.quadevik.activity.WoDeQianBao.WoDeZhangDan;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.TimeUtils;

public class ZhangDanAdapter extends MapListAdapter {
	private ZhangDanItemHolder holder = null;
	private Context context;
	private Activity activity;

	public ZhangDanAdapter(Context context, Activity activity) {
		super(context, activity);
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void loadPage(int page) {

	}

	@Override
	protected View createItemView(int position, View view) {
		// A new row gets a freshly inflated holder. A recycled row reuses the holder saved in its
		// tag and is cleared first, so fields missing from this record don't keep old values.
		if (view == null) {
			holder = new ZhangDanItemHolder(context);// holder缓冲对象，因为getView()经常被调用，所以将子项中的对象方法缓存对象holder中，相当于一个缓冲
			view = holder.getView(position, view);
		} else {
			holder = (ZhangDanItemHolder) view.getTag();
			holder.bindData();
		}
		return view;
	}

	@Override
	protected void bindItemInfo(int position) {
		if(dataList != null){
			if(hasValue(position,"orderName"))
				holder.titleView.setText(dataList.get(position).get("orderName").toString());
			if(hasValue(position,"createdAt")){
				String timeString = TimeUtils.formatDateString(dataList.get(position).get("createdAt").toString(),"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd HH:mm:ss");
				holder.timeView.setText(timeString);
			}
			if(hasValue(position,"price")){
				String jinE = dataList.get(position).get("price").toString();
				// Amounts with a minus sign keep it and use colour C2 with one icon. All others
				// get a plus sign, so "12.50" shows as "+12.50" in colour C10 with the other icon.
				if(jinE.contains("-")){
					holder.amountView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C2));
					holder.iconView.setImageResource(R.drawable.wo_de_ding_dan_ewaijiangli_piggy);
				}else{
					jinE = "+" + jinE;
					holder.amountView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C10));
					holder.iconView.setImageResource(R.drawable.wo_de_ding_dan_wozengsong_piggy);
				}
				holder.amountView.setText(jinE);
			}
		}
	}

	@Override
	protected void bindItemDetail(int position) {

	}
}
