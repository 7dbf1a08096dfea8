/*
 * Pages through a list of image URLs, inflating one zoomable PhotoView per URL and loading the
 * image when the URL is not null or a placeholder. Each photo gets tap handlers built from this
 * adapter. onFinish is abstract, so a subclass supplies it, and nothing in this class calls it.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;
import com.quadevik.views.photoview.PhotoView;

import java.util.ArrayList;

public abstract class NewtuPianLiuLanAdapter extends PagerAdapter {

	private Activity activity;
	private ArrayList<String> imageUrls = new ArrayList<String>();
	public ImageLoader imageLoader = null;

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		return createItemView(collection, position);
	}

	public NewtuPianLiuLanAdapter(Context context, Activity parent, ArrayList<String> imageUrls) {
		super();
		this.activity = parent;
		this.imageUrls = imageUrls;
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	public View createItemView(ViewGroup parent, int position) {
		// Inflated unattached so the layout params come from parent; the view is added explicitly
		// below and removed again in destroyItem.
		View view = activity.getLayoutInflater().inflate(R.layout.item_pager, parent, false);
		
		PhotoView photoView = (PhotoView) view.findViewById(R.id.item_pager_image);
		
		// A null or placeholder URL leaves the page with no image.
		if(!StringUtils2.isNullOrPlaceholder(imageUrls.get(position)))
		{
			imageLoader.display(imageUrls.get(position), photoView, null,true);
		}
		
		photoView.setOnPhotoTapListener(new PhotoViewTapHandler(this));
		photoView.setOnViewTapListener(new PhotoViewOutsideTapHandler(this));
		
		// Inserted at index 0; the returned view is the page key that isViewFromObject compares.
		parent.addView(view, 0);
		
		return view;
	}

	@Override
	public void destroyItem(ViewGroup parent, int position, Object object) {
		parent.removeView((View) object);
	}

	
	public abstract void onFinish();
}
