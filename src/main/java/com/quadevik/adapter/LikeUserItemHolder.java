/*
 * Inflates the like-user row and keeps its layout, round avatar and nickname views for
 * LikeUserAdapter. getView always inflates a new view and tags it with this holder. bindData
 * resets the row to hidden, so the adapter has to make visible each part it fills.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;
import com.quadevik.views.RoundAngleImageView;

public class LikeUserItemHolder extends BaseItemAdapter{


	protected RelativeLayout itemLayout = null;
	protected RoundAngleImageView headIcon = null;
	protected TextView nickName = null;
	
	public LikeUserItemHolder(Context context) {
		super(context);
	}
	@Override
	public View getView(int position, View convertView) {
		View view = inflateView(R.layout.item_dian_zan_de_ren);
		
		itemLayout = (RelativeLayout)view.findViewById(R.id.item_dian_zan_de_ren_rl_layout);
		headIcon = (RoundAngleImageView) view.findViewById(R.id.item_dian_zan_de_ren_iv_head_icon);
		nickName = (TextView) view.findViewById(R.id.item_dian_zan_de_ren_tv_nick_name);
		
		bindData();
		
		// The tag is how LikeUserAdapter gets this holder back from a recycled view.
		view.setTag(this);
		return view;
	}

	@Override
	public void bindData() {
		itemLayout.setVisibility(View.GONE);
		hideImage(headIcon);
		hideText(nickName);
	}

}
