/*
 * Abstract ViewPager adapter for browsing images, one page per URL string in the list. Each page
 * inflates item_pager and loads its URL into the PhotoView inside it through ImageDownLoader. An
 * optional shared ProgressBar is shown while a load runs and hidden when it completes or fails.
 * Failures are logged with a readable reason. Both photo taps and view taps call PhotoClick, which
 * a subclass must implement.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.module.imageloader.ImageDownLoader;
import com.quadevik.views.photoview.PhotoView;
import com.quadevik.views.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public abstract class NewtuPianLiuLanAdapter extends PagerAdapter {
	private Activity mActivity;
	private ArrayList<String> mArrayPicUrl = new ArrayList<String>();
	/**
	 * May be null; every use checks it first.
	 */
	private ProgressBar mProgressBar;
	
	/**
	 * paramContext is not stored; inflation uses the activity's LayoutInflater.
	 */
	public NewtuPianLiuLanAdapter(Context paramContext,
			Activity paramActivity, ArrayList<String> parrayImg,ProgressBar pProgressBar) {
		mActivity = paramActivity;
		mArrayPicUrl = parrayImg;
		mProgressBar = pProgressBar;
	}

	@Override
	public int getCount() {
		return mArrayPicUrl.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0.equals(arg1);
	}

	@Override
	public View instantiateItem(ViewGroup container, final int position){
		// Passing the container with attachToRoot false applies its layout parameters without
		// adding the view; the view is added further down.
		View imageLayout = mActivity.getLayoutInflater().inflate(R.layout.item_pager, container, false); 
		PhotoView photoView = (PhotoView) imageLayout 
				.findViewById(R.id.item_pager_image); 

		// An empty URL skips loading, so the page stays blank and the progress bar is left as it
		// is.
		if (!MyString.isEmptyServerData(mArrayPicUrl.get(position))) {
			ImageDownLoader.displayImage(mArrayPicUrl.get(position), photoView,ImageDownLoader.getPagerOption(),new SimpleImageLoadingListener() {
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					// Stays null for any FailReason type not listed in the switch, and is logged
					// as null.
					String message = null;
					switch (failReason.getType()) {
						case IO_ERROR:
							message = "Input/Output error";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							break;
						case UNKNOWN:
							message = "Unknown error";
							break;
					}
					LogUtils.logErrorFor(this, message);
					
					// Hides the shared bar on failure as well as on success, so it does not stay
					// visible after a failed load.
					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.INVISIBLE);
					}
				}
	
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
		// Both tap listeners call PhotoClick, so either kind of tap triggers the same action.
		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			
			@Override
			public void onPhotoTap(View view, float x, float y) {
				PhotoClick();
			}
		});
		
		photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			
			@Override
			public void onViewTap(View view, float x, float y) {
				PhotoClick();
			}
		});
		
		
		container.addView(imageLayout, 0); 
		return imageLayout;
	}

	/**
	 * Runs on each tap of a page; the subclass decides what the tap does.
	 */
	public abstract void PhotoClick();

	

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the inflated page layout that instantiateItem returned.
		container.removeView((View) object);
	}

}
