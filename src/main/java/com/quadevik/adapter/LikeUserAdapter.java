/*
 * Binds rows of users who liked something, taken from the map rows in dataList, with
 * LikeUserItemHolder supplying the views. createItemView stores the current row's holder in the
 * holder field, and bindItemInfo and bindItemDetail read that field. They must therefore run after
 * createItemView for the same position.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.adapter.base.MapListAdapter;

public abstract class LikeUserAdapter extends MapListAdapter{
	private String logTag = "DianZanDeRenAdpter";
	private Drawable defaultDrawable = null;
	private LikeUserItemHolder holder = null;
	
	public LikeUserAdapter(Context context,Activity activity) {
		super(context,activity);
		defaultDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.umeng_socialize_share_pic);
	}
	@Override
	protected View createItemView(int position, View convertView) {
		if (convertView == null) {
			holder = new LikeUserItemHolder(context);
			convertView = holder.getView(position, convertView);			
		} else {
			holder = (LikeUserItemHolder) convertView.getTag();
		    // A recycled row is first reset to hidden by bindData, then bindItemInfo makes its
		    // parts visible again with fresh values.
		    holder.bindData();
		}
	    return convertView;
	}

	@Override
	protected void bindItemInfo(int position) {
		if(dataList != null){
			//默认显示
			holder.itemLayout.setVisibility(View.VISIBLE);
			holder.headIcon.setVisibility(View.VISIBLE);
			holder.nickName.setVisibility(View.VISIBLE);
			
			// The default card image is set before any load, so a row without pic1 does not keep a
			// recycled row's avatar.
			holder.headIcon.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.liao_tian_new_ming_pian));
			if(hasValue(position, "pic1")){
				imageLoader.display(NetWorkUtil.getPicUrl(dataList.get(position).get("pic1").toString()), holder.headIcon,QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.liao_tian_new_ming_pian), false);
			}
			
			if(hasValue(position, "petName")){
				// Names over 10 characters are cut to 10 plus an ellipsis, so abcdefghijkl becomes
				// abcdefghij...
				if(dataList.get(position).get("petName").toString().length() > 10){
					//昵称
					holder.nickName.setText(dataList.get(position).get("petName").toString().substring(0 ,10) + "...");
				}else{
					holder.nickName.setText(dataList.get(position).get("petName").toString());
				}
			}else{
				holder.nickName.setText("匿名");
			}
		}
	}

	@Override
	protected void bindItemDetail(int position) {
		// A fresh listener per bind keeps the tap tied to this row's position.
		holder.itemLayout.setOnClickListener(new LikeUserClickListener(this, position));
	}
}
