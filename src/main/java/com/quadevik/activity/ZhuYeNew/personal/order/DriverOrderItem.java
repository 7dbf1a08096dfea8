/*
 * Holds the child views of one driver-order row. myFindView inflates the row layout, caches its
 * children and tags the view with this holder so a recycled view can hand it back. myFormatView
 * resets every field so stale content never shows before the row is bound again.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class DriverOrderItem extends MyBaseAdapterItem {
	public RelativeLayout mRlView = null;
	public ImageButton mIbSelect = null;
	public ImageView mIvPic = null;
	public TextView mTvName = null;
	public TextView mTvAddress = null;
	public TextView mTvDate = null;
	public TextView mTvStatus = null;

	public DriverOrderItem(Context context) {
		super( context );
	}

	@Override
	public View myFindView( int position, View convertView ) {
		View view = myGetResourceLayou( R.layout.item_driver_ding_dan );
		mIbSelect = (ImageButton) view.findViewById( R.id.item_driver_ding_dan_ib_select );

		mRlView = (RelativeLayout) view.findViewById( R.id.item_driver_ding_dan_rl_item );
		mIvPic = (ImageView) view.findViewById( R.id.item_driver_ding_dan_iv );
		mTvName = (TextView) view.findViewById( R.id.item_driver_ding_dan_tv_name );
		mTvAddress = (TextView) view.findViewById( R.id.item_driver_ding_dan_tv_address );
		mTvDate = (TextView) view.findViewById( R.id.item_driver_ding_dan_tv_ding_dan_shi_jian );
		mTvStatus = (TextView) view.findViewById( R.id.item_driver_ding_dan_tv_status );

		// The tag is how DriverOrderAdapter recovers this holder when the view is recycled.
		view.setTag( this );
		return view;
	}

	@Override
	public void myFormatView() {
		// The checkbox is hidden and cleared because the adapter shows it again only in edit mode.
		mIbSelect.setVisibility( View.GONE );
		mIbSelect.setImageDrawable( null );

		mIvPic.setImageDrawable( null );
		mIvPic.setBackgroundDrawable( null );
		mTvName.setText( "" );
		mTvAddress.setText( "" );
		mTvDate.setText( "" );
		mTvStatus.setText( "" );
	}

}
