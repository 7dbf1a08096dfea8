/*
 * Binds driver order rows to list items and handles taps either by opening the order detail page
 * or by toggling a checkbox. Order data comes from the inherited mList, while list holds the {id,
 * isSelected} entries that the fragment supplies. The options code set by the fragment decides in
 * mySetView whether checkboxes show and whether taps select or open details. myInitItem records
 * each position's holder in map and in driverOrderItem, and mySetView and mySetOnClick expect it
 * to have run for the same position just before them.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.daijia.lishidingdan.DingDanXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyTimeUtil;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint ( "UseSparseArrays" )
public abstract class DriverOrderAdapter extends MyBaseAdapter {
	// Holder from the latest myInitItem call; mySetView and mySetOnClick write through it.
	private DriverOrderItem driverOrderItem = null;
	private List<Map<String, Object>> list; // 适配器ListView所需要的数据
	private boolean isXiangQing = true;// 为真代表，点击item的时候，进入的是详情页面；否则就是，编辑界面，使多选框出现
	private int options = 0;// 1 出现多选框 2 取消多选框 3 全选 4 取消全选

	private Drawable mDrawableUnSelect = null;
	private Drawable mDrawableSelected = null;

	// Position-to-holder lookup used to reach a row's checkbox; a recycled holder overwrites the
	// entry for its new position.
	private Map<Integer, DriverOrderItem> map = new HashMap<Integer, DriverOrderItem>();

	public void setOptions( int options ) {
		this.options = options;
	}

	public DriverOrderAdapter(Context context, Activity activity) {
		super( context, activity );
		// Both checkbox images are loaded once here and reused for every row.
		mDrawableUnSelect = mContext.getResources().getDrawable( R.drawable.ding_dan_unselected );
		mDrawableSelected = mContext.getResources().getDrawable( R.drawable.ding_dan_selected );
	}

	public void setList( List<Map<String, Object>> list ) {
		this.list = list;
	}

	public List<Map<String, Object>> getList() {
		return list;
	}

	@Override
	protected View myInitItem( int position, View convertView ) {
		if ( convertView == null ) {
			driverOrderItem = new DriverOrderItem( mContext );
			convertView = driverOrderItem.myFindView( position, convertView );
		} else {
			// A recycled view carries its holder as its tag, and myFormatView clears the old row
			// before it is bound again.
			driverOrderItem = (DriverOrderItem) convertView.getTag();
			driverOrderItem.myFormatView();
		}
		map.put( position, driverOrderItem );
		return convertView;
	}

	@Override
	protected void mySetView( final int position ) {
		LogUtils.logDebugFor( this, "mySetView(" + position + ")、mList.size + " + mList.size() + ";" );
		// Positions past the end of mList are left unbound.
		if ( mList == null || position >= mList.size() ) {
			return;
		} else {
			LogUtils.logDebugFor( this, "options == " + options );
			switch ( options ) {
			// Cases 3 and 4 draw the box from list like case 1; DriverFragment updates list to
			// match.
			case 1:
			case 3:// 全选
			case 4:// 全不选
				// The click mode is set during binding, so taps change behavior only after
				// notifyDataSetChanged rebinds the rows.
				isXiangQing = false;// 不进入详情页
				map.get( position ).mIbSelect.setVisibility( View.VISIBLE );// 显示出多选框界面

				boolean isSelected1 = (Boolean) list.get( position ).get( "isSelected" );
				if ( isSelected1 ) {
					map.get( position ).mIbSelect.setImageDrawable( mDrawableSelected );
				} else {
					map.get( position ).mIbSelect.setImageDrawable( mDrawableUnSelect );
				}
				break;
			case 2:
				// Option 0, the initial value, falls to the default branch and leaves the checkbox
				// as formatted.
				isXiangQing = true;// 进入详情页
				map.get( position ).mIbSelect.setVisibility( View.GONE );
				break;
			default:
				break;
			}

			if ( myContainsKeyAndIsNotNull( position, "head" ) ) {
				ImageDownLoader.displayImage(
						NetWorkUtil.getIconHttpUrl( mContext, mList.get( position ).get( "head" ).toString() ),
						driverOrderItem.mIvPic, ImageDownLoader.getGridOption() );
			} else {
				driverOrderItem.mIvPic.setImageDrawable( mContext.getResources().getDrawable(
						R.drawable.dai_jia_mo_ren_tou_xiang ) );
			}
			setTextViewtext( position, driverOrderItem.mTvName, "driverName" );

			setTextViewtext( position, driverOrderItem.mTvAddress, "driverLocation" );
			if ( myContainsKeyAndIsNotNull( position, "beginTime" ) ) {
				// beginTime is epoch milliseconds and is shown as a date only.
				long l = Long.parseLong( mList.get( position ).get( "beginTime" ).toString() );
				driverOrderItem.mTvDate.setText( MyTimeUtil.getCalendarFromMillis( l, "yyyy-MM-dd" ) );
			}

			if ( myContainsKeyAndIsNotNull( position, "status" ) ) {
				String str = "";
				// Status 1 reads as finished, 2 and 3 share the cancelled label, 4 reads as
				// returned, and any other value leaves the label empty.
				switch ( Integer.parseInt( mList.get( position ).get( "status" ).toString() ) ) {
				case 1:
					str = str + "已结束";
					break;
				case 2:
				case 3:
					str = str + "已消单";
					break;
				case 4:
					str = str + "已退单";
					break;
				default:
					break;
				}
				driverOrderItem.mTvStatus.setText( str );
			}
		}
	}

	@Override
	protected void mySetOnClick( final int position ) {
		driverOrderItem.mRlView.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				if ( mList.size() > position ) {
					if ( isXiangQing ) {// 点击item进入的是详情页面
						Intent intent = new Intent( mContext, DingDanXiangQingActivity.class );
						// The detail page receives the order id and the driver id as string
						// extras.
						intent.putExtra( "oid", mList.get( position ).get( "oid" ).toString() );
						intent.putExtra( "did", mList.get( position ).get( "did" ).toString() );
						mActivity.startActivity( intent );
					} else {// 多选框 选择框
						boolean isSelected = (Boolean) list.get( position ).get( "isSelected" );
						if ( isSelected ) {
							// Here map is still the holder field; the local map declared below
							// shadows it only from that point on.
							map.get( position ).mIbSelect.setImageDrawable( mDrawableUnSelect );

							Map<String, Object> map = new HashMap<String, Object>();
							map.put( "id", list.get( position ).get( "id" ) );
							map.put( "isSelected", false );
							// The icon is changed directly and the entry is replaced, with no
							// rebind, so the fragment later reads the new flag through getList.
							list.set( position, map );
						} else {
							map.get( position ).mIbSelect.setImageDrawable( mDrawableSelected );
							Map<String, Object> map = new HashMap<String, Object>();
							map.put( "id", list.get( position ).get( "id" ) );
							map.put( "isSelected", true );
							list.set( position, map );
						}
					}
				}
			}
		} );
	}
}
