/*
 * Lists shops with name, address, distance and a picture. Tapping a row opens the shop detail
 * screen for that row's id. myInitItem builds or recycles a ShangjiaItem into the shared
 * shangJiaItem field, which mySetView and mySetOnClick then use for the same position.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.QiCheGaiZhuang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShangJiaXiangQingActivity;
import com.quadevik.common.MyString.MyString;
import com.quadevik.module.imageloader.ImageDownLoader;

public class ShangJiaListAdapter extends MyBaseAdapter 
{
	
	private Drawable mDefaultDrawable;
	private ImageLoader mImageDownLoader;
	/**
	 * Holder for the row currently being built; it is shared by myInitItem, mySetView and
	 * mySetOnClick.
	 */
	private ShangjiaItem shangJiaItem;	
	
	public ShangJiaListAdapter(Context context,Activity activity) 
	{
		super(context, activity);
		mDefaultDrawable = null;
		mImageDownLoader = null;
		mImageDownLoader = new ImageLoader(context);
		
		mDefaultDrawable = context.getResources().getDrawable(R.drawable.bg_default_4s);
	}

	@Override
	public void myAddListData(int pages) {

	}

	@Override
	protected View myInitItem(int position, View convertView) {
		
		// A fresh row is inflated and tagged by the holder; a recycled row gives its holder back
		// through getTag.
		if (convertView == null) 
		{
			shangJiaItem = new ShangjiaItem(mContext);
			convertView = shangJiaItem.myFindView(position, convertView);
		} 
		else
		{
			shangJiaItem = (ShangjiaItem) convertView.getTag();
			shangJiaItem.myFormatView();
		}
		return convertView;
	}

	@Override
	protected void mySetView(int position) {
		// Positions past the end of mList are skipped, which leaves the row's views unchanged.
		if (position <= mList.size() - 1)
		{
			if (mList.get(position) != null) 
			{
				// A missing key leaves that text view untouched.
				if (mList.get(position).get("name") != null) {
					String shangJiaName = mList.get(position).get("name").toString();
					shangJiaItem.shangJia_name_tv.setText(shangJiaName);
				}

				if (mList.get(position).get("address") != null)
				{
					String shangJiaAddress = mList.get(position).get("address").toString();
					shangJiaItem.shangJia_address_tv.setText(shangJiaAddress);
				}

				if (mList.get(position).get("distance") != null) 
				{
					String shangJiaDistance = mList.get(position).get("distance").toString();
					// The raw value gets a "km" suffix, e.g. 2.5 shows as "2.5km".
					shangJiaItem.shangJia_distance_tv.setText(shangJiaDistance+"km");
				}

				// The placeholder goes in first, so every path that does not start a download
				// still shows it.
				shangJiaItem.shangJia_img.setImageDrawable(mDefaultDrawable);
				if (mList.get(position).get("pic") != null) {
					String picUrl = mList.get(position).get("pic").toString();
					// An empty string takes the else branch and keeps the placeholder.
					if (picUrl != null && picUrl.length() != 0) 
					{
						
						// When the server value counts as empty, the placeholder stays.
						if (!MyString.isEmptyServerData(picUrl)) 
						{
							// When the device is offline, no download is attempted and the
							// placeholder is set again.
							if (NetWorkUtil.isNetworkAvailable(mContext))
							{
								com.quadevik.module.imageloader.ImageDownLoader.displayImage(picUrl,shangJiaItem.shangJia_img,com.quadevik.module.imageloader.ImageDownLoader.getGridOption());
								
							} 
							else
							{
								shangJiaItem.shangJia_img.setImageDrawable(mDefaultDrawable);
							}
							
						}
					} 	
					else 
					{
						shangJiaItem.shangJia_img.setImageDrawable(mDefaultDrawable);
					}
					// The tag records which URL this image view was last given.
					shangJiaItem.shangJia_img.setTag(picUrl);
				}

			}
		}
	
	}

	@Override
	protected void mySetOnClick(final int position)
	{
		// The listener captures the final position and reads the row's id only when tapped. It is
		// set on the holder's row container for that position.
		shangJiaItem.shangJia_rl.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View view) 
			{
				Intent shangJiaIntent = new Intent(mContext,ShangJiaXiangQingActivity.class);
				shangJiaIntent.putExtra("ShopId", mList.get(position).get("id").toString());
				// The detail screen is opened with the star rating turned off.
				shangJiaIntent.putExtra("showStarLever", false);
				mContext.startActivity(shangJiaIntent);
			}
		});
	}
	
}
