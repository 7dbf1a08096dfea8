/*
 * Feeds an endlessly looping banner Gallery with advert pictures from a list of maps. getCount
 * reports Integer.MAX_VALUE when there is more than one entry, and getView, getItem and the
 * selection listener all fold the Gallery position back into the list with position % data.size().
 * getView shows a placeholder drawable, then hands the picture URL to ImageDownLoader, whose
 * listener posts CommonHandler message 2005 when loading starts and 2004 when it ends in any way.
 * setDataList supplies the rows, and the selection listener uses the objects passed to setmDotList
 * and setServerFragmentHeadView whenever there is more than one entry.
 */
package com.quadevik.activity.ZhuYeNew.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.quadevik.R;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.MyString.MyString;
import com.quadevik.module.imageloader.ImageDownLoader;
import com.quadevik.views.IndicationDotList;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 轮播图 广告适配器
 */
public class AdvImgAdapter extends BaseAdapter{
		
	private Context mContext;
	/**
	 * Placeholder loaded once in the constructor; it is shown while a picture downloads and
	 * whenever an entry has no usable "pic".
	 */
	private Drawable drawable = null;
	private Gallery gallery;
	private IndicationDotList mDotList;
	private ArrayList<Map<String, Object>> data;
	private ServerFragmentHeadView mServerFragmentHeadView;
	
	
	public AdvImgAdapter(Context mContext) {
		this.mContext = mContext;
		drawable = mContext.getResources().getDrawable(R.drawable.huo_dong_default_page);
	}
	
	
	public void setGallery(Gallery gallery) {
		this.gallery = gallery;
	}

	
	public void setmDotList(IndicationDotList mDotList) {
		this.mDotList = mDotList;
	}

	
	class ViewHolder {
		ImageView grid_image;
	}	
	/**
	 * Shared field reassigned on every getView call, so it only holds the holder of the row being
	 * bound at that moment.
	 */
	ViewHolder holder = null;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Folds the huge Gallery position into the list: with 3 entries, position 7 maps to entry
		// 7 % 3 = 1.
		int mposition = position % data.size();
		final Map<String, Object> map = data.get(mposition);
	
			if (convertView == null) {
				holder = new ViewHolder();
				
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adv_list_item, null);
				holder.grid_image = (ImageView) convertView.findViewById(R.id.grid_image);
				// The holder is stored in the tag so a recycled view skips the findViewById
				// lookup.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag(); 
			}
			
			
			if(data.get(mposition).containsKey("pic")){
				if (!MyString.isEmptyServerData(data.get(mposition).get("pic").toString())) {
					String picUrl = data.get(mposition).get("pic").toString();
					// A "pic" value equal to the literal text "pic" shows the wei_kai_tong_banner
					// drawable instead of starting a download.
					if("pic".equals(picUrl)){
						Drawable drawable = mContext.getResources().getDrawable(R.drawable.wei_kai_tong_banner);
						holder.grid_image.setImageDrawable(drawable);
					}else{
			    		holder.grid_image.setImageDrawable(this.drawable);
						holder.grid_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
						
						// The view is tagged with the full value before any splitting.
						holder.grid_image.setTag(picUrl);
						// Only the first of several semicolon-separated URLs is loaded:
						// "a.jpg;b.jpg" loads "a.jpg".
						if(picUrl.contains(";")){
							picUrl = picUrl.split(";")[0];
						}
						ImageDownLoader.displayImage(picUrl, holder.grid_image, ImageDownLoader.getPagerOption(), new ImageLoadingListener() {
							
							//开始加载
							@Override
							public void onLoadingStarted(String imageUri, View view) {
								CommonHandler.sendMsg(2005, 0, 0, null);
							}
							
							//加载失败
							@Override
							public void onLoadingFailed(String imageUri, View view,
									FailReason failReason) {
								CommonHandler.sendMsg(2004, 0, 0, null);

							}
							
							//加载完成
							@Override
							public void onLoadingComplete(String imageUri, View view,
									Bitmap loadedImage) {
								CommonHandler.sendMsg(2004, 0, 0, null);

							}
							
							//取消加载
							@Override
							public void onLoadingCancelled(String imageUri, View view) {
								CommonHandler.sendMsg(2004, 0, 0, null);

							}
						});
					}
				}else{
			    	// An empty picture value still sends 2004, so the receiver gets the same end
			    	// signal whether or not a download ran.
			    	Drawable drawable = this.drawable;
			    	holder.grid_image.setImageDrawable(drawable);
			    	CommonHandler.sendMsg(2004, 0, 0, null);
				}
			}else{
		    	Drawable drawable = this.drawable;
		    	holder.grid_image.setImageDrawable(drawable);
		    	CommonHandler.sendMsg(2004, 0, 0, null);
			}
		
		return convertView;
	}
	public int getCount() {
		// With more than one entry the count is effectively endless, so the Gallery can scroll
		// round forever. With null or empty data it reports 0, and with a single entry 1.
		if (data == null || data.isEmpty()) {
			return 0;
		}
		return data.size() > 1 ? Integer.MAX_VALUE : 1;
	}
	public Object getItem(int position) {
		// Folding here too means no Gallery position can index past the list.
		return data.get(position % data.size());
	} 
	public long getItemId(int position) {
		// The id is the raw, unfolded position.
		return position;
	}
	
	/**
	 * 选中某个项并且设置广告索引
	 * @return
	 */
	public AdapterView.OnItemSelectedListener getImgOnItemSelectedListener() {
		return imgOnItemSelectedListener;
	}

	private AdapterView.OnItemSelectedListener imgOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// With a single entry there is nothing to rotate, so the dots and the header task are
			// left alone; otherwise the task is stopped and started again around the dot update.
			if (data != null && data.size() > 1) {
				mServerFragmentHeadView.stopTask();
				mDotList.setIndex(position % data.size());
				mServerFragmentHeadView.startTask();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {}
	};

	
	public void setDataList(ArrayList<Map<String, Object>> mdata){
		this.data=mdata;
	}
	
	public void setServerFragmentHeadView(ServerFragmentHeadView serverFragmentHeadView) {
		mServerFragmentHeadView = serverFragmentHeadView;
	}

}
