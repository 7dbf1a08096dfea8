/*
 * Feeds banner images to a Gallery that appears to scroll without end: with more than one entry
 * the count is Integer.MAX_VALUE and every position is reduced modulo the list size, so getItem
 * and getView cycle through dataList. Each row inflates adv_list_item once and keeps its ImageView
 * in a ViewHolder stored as the view's tag. The list, gallery, dot indicator and fragment are set
 * through setters after construction. The selection listener created here reads the list, dots and
 * fragment from this adapter, so they must be set before the Gallery reports selections.
 */
package com.quadevik.activity.ZhuYeNew.server;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.fragment.ClassificationFragment;
import com.quadevik.image.ImageLoader;
import com.quadevik.views.IndicationDotList;

import java.util.ArrayList;
import java.util.Map;

public class BannerAdapter extends BaseAdapter{

	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Shown while a remote image loads and whenever an entry has no usable picture.
	 */
	private Drawable placeholderDrawable = null;
	private Gallery gallery;
    /**
     * Reassigned on every getView call, so it holds only the holder of the most recent row; use it
     * only inside getView.
     */
    ViewHolder holder = null;
    ArrayList<Map<String,Object>> dataList;
    IndicationDotList indicationDots;
    ClassificationFragment classificationFragment;
	public BannerAdapter(Context context){
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		// 添加默认图片
		placeholderDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.huo_dong_default_page);
	}
	public void setGallery(Gallery gallery){
		this.gallery = gallery;
	}
	public void setIndicationDots(IndicationDotList indicationDots){
		this.indicationDots = indicationDots;
	}
	@Override
	public int getCount() {
		// A null or empty list gives a count of 0; a single entry gives 1, which turns off the endless loop.
		// getView still needs dataList to be non-null and non-empty.
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		}
		return dataList.size() > 1 ? Integer.MAX_VALUE: 1;
	}

	@Override
	public Object getItem(int position) {
		// The position is wrapped, so with 3 entries position 7 returns entry 1.
		return dataList.get(position % dataList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Wrap the virtual position into the real list; with 4 entries, position 10 shows entry 2.
        position = position % dataList.size();  
		Map<String, Object> map = dataList.get(position);
		if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adv_list_item, null);  
		      /* 取得ImageView */  
		    holder.imageView = (ImageView) convertView.findViewById(R.id.grid_image);  
		    convertView.setTag(holder);
		   } else {
		    holder = (ViewHolder) convertView.getTag();
		   }
		if(dataList.get(position).containsKey("pic")){
			if(!StringUtils2.isNullOrPlaceholder(dataList.get(position).get("pic").toString())){
				String pic = dataList.get(position).get("pic").toString();
				// The literal value "pic" selects the wei_kai_tong_banner drawable instead of
				// loading a URL.
				if ("pic".equals(pic)) {
					holder.imageView.setImageDrawable(QuadevikApplication.getInstance()
							.getResources().getDrawable(R.drawable.wei_kai_tong_banner));
				} else {
					// The placeholder is set first so a recycled row does not keep showing the
					// previous entry's image while the new one loads.
					holder.imageView.setImageDrawable(placeholderDrawable);
					holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					holder.imageView.setTag(pic);
					// 多个地址以分号分隔时只加载第一个
					if (pic.contains(";")) {
						String pic1 = pic.split(";")[0];
						imageLoader.display(pic1, holder.imageView, placeholderDrawable, true);
					} else {
						imageLoader.display(pic, holder.imageView, placeholderDrawable, true);
					}
				}
			}else{
				// A blank or placeholder pic, like a missing pic key below, falls back to the
				// placeholder and posts message 2004 to the primary handler.
				holder.imageView.setImageDrawable(placeholderDrawable);
				MessageHandler.sendToPrimary(2004, 0, 0, null);
			}
			
		}else{
			holder.imageView.setImageDrawable(placeholderDrawable);
			MessageHandler.sendToPrimary(2004, 0, 0, null);
		}
		
		return convertView;
	}
	/**
	 * Returns the one listener created with this adapter; it holds the adapter and reads its
	 * fields on each selection.
	 */
	public AdapterView.OnItemSelectedListener getItemSelectedListener(){
		return itemSelectedListener;
	}
	private AdapterView.OnItemSelectedListener itemSelectedListener = 
			new BannerSelectionListener(this);
	
	class ViewHolder {
		ImageView imageView;
	}
	public void setDataList(ArrayList<Map<String,Object>> dataList) {
		this.dataList = dataList;
	}
	public void setClassificationFragment(ClassificationFragment classificationFragment) {
		this.classificationFragment=classificationFragment;
	}
	
}
