/*
 * Shows a set of pictures as swipeable full-screen pages. onCreate reads the picture count, start
 * index and a list of maps from the Intent extras, then inflates one page per picture with its
 * description and jumps to the chosen index. When a swipe settles on a new page, the scroll
 * listener updates the 1-based title and downloads that page's big image into its ImageView. Each
 * URL requested is recorded so that onDestroy can recycle the matching cached bitmaps. A handler
 * registered with CommonHandler shows or hides the progress bar according to message codes.
 */
package com.quadevik.activity.TuPianLiuLang;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.BitmapCache;
import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.pagingScroller.Pager;

import java.util.ArrayList;
import java.util.Map;

public class TuPianLiuLangActivity extends BaseActivity {

	private String PAGETAG = "TuPianLiuLangActivity";
	private Context mContext = this;
	private Activity mActivity = this;
	private Pager mBrowsePicture = null;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Sets how many pages are inflated and is the denominator in the title; loadViewPicture reads
	 * list entries 0 to mPictureCount-1, so the count must not exceed the list size.
	 */
	private int mPictureCount = 0; // 图片总数
	private TextView mTitle = null;
	private Button mBackBtn = null;
	private ImageLoader imageDownloader = null;	
	private Intent intent = null;
	private Bundle bundle = null;
	private ProgressBar mProgressBar = null;
	private int mSelectPosition = 0;
	private int mCurrentPage = 0;
	private String mPic = null;	
	private ViewHolder viewHolder = null;
	private ArrayList<Map<String, Object>> mBrowseArrayList = null;
	
	/**
	 * Codes 0 and 1 are used as case labels in the handler, which is why they are final with
	 * constant values.
	 */
	private final int mStartShow = 0;
	private final int mEndShow = 1;
	/**
	 * Every big-image URL requested so far; clearPageNum walks it to recycle bitmaps.
	 */
	private ArrayList<String> mArrayUrl = null;
	private BitmapCache imageCache;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.activity_browse_viewpager);
		
		// Must run first: findView and loadViewPicture rely on the count and list it fills, and
		// loadViewPicture needs the views that findView looks up.
		getBundleNum();
		
		findView();	
		
		loadViewPicture();
		
		onClickEvent();
		
		/*
		 * 注册Handler
		 */
		CommonHandler.registerMsgHandler(handler);
	}

	private void getBundleNum() {
		// With no extras the count stays 0, so no pages are built and mArrayUrl stays null.
		if (getIntent().getExtras() != null) {
			// 获取前面界面传递过来的值。
			intent = getIntent();
			bundle = intent.getExtras();
			mPictureCount = bundle.getInt("PictureCount");
			mSelectPosition = bundle.getInt("selectPosition");
			mBrowseArrayList = (ArrayList<Map<String, Object>>) bundle.getSerializable("listDate");
			mArrayUrl = new ArrayList<String>();
			imageCache = new BitmapCache();
		}
	}	private void findView() {
		mLayoutInflater = getLayoutInflater();
		imageDownloader = new ImageLoader(mContext);
		mBrowsePicture = (Pager) findViewById(R.id.browse_viewpager);
		mBackBtn = (Button) findViewById(R.id.activity_browse_viewpager_back_btn);
		mTitle = (TextView) findViewById(R.id.activity_browse_viewpager_title);
		mProgressBar = (ProgressBar) findViewById(R.id.activity_browse_viewpager_progressBar);	
	}
	
	private void downLoadThisPage(int currentPage) {
		if (mBrowseArrayList == null || mBrowseArrayList.size() == 0) {
			return;
		} else {
			
			if(mBrowsePicture == null){return;}
			
			// Only the settled page's own "pic" value is resolved, so only one image is downloaded
			// per settled page.
			mPic = mBrowseArrayList.get(currentPage).get("pic").toString();
			for (int i = 0; i < mBrowseArrayList.size(); i++) {
				View childView = mBrowsePicture.getChildAt(i);
				ViewHolder holder = (ViewHolder) childView.getTag();
				if (i == currentPage) {
					// 标记为大图
					holder.imageView.setTag(Integer.valueOf(10000));
					String url = NetWorkUtil.getBigImageUrl(mContext, mPic);
					if(!MyString.isEmptyServerData(url)){
						// Returning to a page adds its URL again; clearPageNum copes with this
						// because it skips bitmaps that are already recycled.
						mArrayUrl.add(url);
					}
					imageDownloader.download(url, holder.imageView, true);
				}
			}
		}
	}
	
	private void loadViewPicture() {
		// Existing pages are removed first so that child index i matches list index i, which
		// downLoadThisPage depends on.
		if (mBrowsePicture.getChildCount() > 0) {
			mBrowsePicture.removeAllViews();
		}
		if (mPictureCount != 0) {
			// 把对应个数的view添加到Pager中
			for (int i = 0; i < mPictureCount; i++) {
				View view = mLayoutInflater.inflate(R.layout.item_browse_viewpager, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) view.findViewById(R.id.item_browse_viewPagerIv);
				viewHolder.textView = (TextView) view.findViewById(R.id.item_browse_viewPagerTv);
				view.setTag(viewHolder);
				// An entry without a "description" key shows an empty caption.
				String myStrDescription = "";	
				if (mBrowseArrayList.get(i).containsKey("description")) {
					myStrDescription = mBrowseArrayList.get(i).get("description").toString();
				}
				viewHolder.textView.setText(myStrDescription);
				mBrowsePicture.addView(view, i);
			}
			// A missing network only shows a toast; the pages are still built.
			if (!NetWorkUtil.isNetworkAvailable(mContext)) {
				ToastUtils.showToastResId(R.string.PhotoDownLoadeException);
			}
			mBrowsePicture.setCurrentPage(mSelectPosition);	
			mBrowsePicture.addOnScrollListener(listener);
		}
	}

	/**
	 * Codes 2005, 2002 and 2004 mark the start, failure and end of a photo load; 0 and 1 show and
	 * hide the bar directly.
	 */
	private BaseHandler handler = new BaseHandler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 2005:					
				LogUtils.logDebug(PAGETAG, "照片开始");
				mProgressBar.setVisibility(ProgressBar.VISIBLE);
				break;
				
			case 2002:
				LogUtils.logDebug(PAGETAG, "照片异常");
				mProgressBar.setVisibility(ProgressBar.INVISIBLE);
				break;
				
			case 2004:
				LogUtils.logDebug(PAGETAG, "照片完成");
				mProgressBar.setVisibility(ProgressBar.INVISIBLE);
				break;
				
			case mStartShow:
				mProgressBar.setVisibility(ProgressBar.VISIBLE);
				break;			
				
			case mEndShow:
				SystemClock.sleep(500);
				mProgressBar.setVisibility(ProgressBar.INVISIBLE);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Page index last handled by the listener; it starts at -1 so the first callback always
	 * passes, and repeat callbacks for the same page do nothing.
	 */
	int temp = -1;	
	
	private void onClickEvent() {
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Pager滑动的监听事件，currentPage起始值为０
	 */
	private Pager.OnScrollListener listener = new Pager.OnScrollListener() {

		@Override
		public void onViewScrollFinished(int currentPage) {
			
			if (currentPage != temp) {
				
				/*
				 * 设置当前页号
				 */
				mCurrentPage = currentPage + 1;
				mTitle.setText("图片浏览" + "(" + mCurrentPage + "/" + mPictureCount + ")");
				
				downLoadThisPage(currentPage);
				temp = currentPage;
			}
		}

		@Override
		public void onScroll(int scrollX) {}			
	};	
	
	public class ViewHolder {
		public ImageView imageView = null;
		public TextView textView = null;
	}

    @Override
    public void onDestroy() {
    	// Registers null in place of this activity's handler before its data is cleared.
    	CommonHandler.registerMsgHandler(null);
    	clearPageNum();
        super.onDestroy();
    }    
    
    /**
     * For each recorded URL, gets the bitmap from imageCache and recycles it if present and not
     * already recycled, then clears the list data, the bundle and the page views.
     */
    private void clearPageNum(){
    	Bitmap bitmap;
		if (mArrayUrl != null) {
			for (int i = 0; i < mArrayUrl.size(); i++) {
				bitmap = imageCache.get(mArrayUrl.get(i));
				if (bitmap!=null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			mArrayUrl.clear();
		}
		System.gc();
		
		if (mBrowseArrayList != null) {
			mBrowseArrayList.clear();
			mBrowseArrayList = null;
		}
		if(bundle != null){
			bundle.clear();
			bundle = null;
		}
		if (mBrowsePicture != null) {
			mBrowsePicture.removeAllViews();
		}	
    }
    
    
}
