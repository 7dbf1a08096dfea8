/*
 * Shows one of three company photo albums in a three-column grid, lets the user switch albums with
 * three tab buttons, and opens a tapped photo in NewTuPianLiuLanActivity. The launching Intent's
 * extras supply the company id and the starting album type, 1, 2 or 3, which picks both the list
 * shown and the server endpoint used. Every album switch goes through myOnClickButton, which
 * stores the type in mInt_data_put_type and posts UpData to mHandler. The handler then either
 * redraws from the cached list or, if that list is empty and a network is up, fetches it with
 * getServeData. A successful reply replaces that album's list and posts OKData, and the adapter
 * reads mInt_data_put_type on every call, so it always draws the current album.
 */
package com.quadevik.activity.FuWuShangXiangCe;


import com.quadevik.ToolUtils.ToastUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.XianShiTeHui.Main.NewTuPianLiuLanActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FuWuShangXiangCeActivity extends BaseActivity {
	//当前页面的名称
	private String PAGETAG = "FuWuShangXiangCeActivity";
	private Context mContext = FuWuShangXiangCeActivity.this;
	//控制
	private Button mBtnBack = null;
	private Button mBtnGaiKuang = null;
	private Button mBtnFuWu = null;
	private Button mBtnYuanGong = null;
	private GridView mGvPhoto = null;
	//GridView所需数据
	private ArrayList<Map<String, Object>> mListPicDataYuanGong = null;//员工相册
	private ArrayList<Map<String, Object>> mListPicDataGaiKuang = null;//概况相册
	private ArrayList<Map<String, Object>> mListPicDataFuWu = null;//服务相册
	private ImageAdapter mImageAdapter = null;//适配器
	private ImageLoader mImageDownloader = null;//慢加载异步
	//控制背景
	private Drawable mDrawableGray = null;
	private Drawable mDrawableYellow = null;
	//相册标识
	private TextView mTvNoPhotos =null;
	//SaID
	private String mStr_data_put_value = "";
	private String mStr_data_put_key = "";
	/**
	 * Currently shown album; -1 until getServerData reads the extras, and after that set only by
	 * myOnClickButton.
	 */
	private int mInt_data_put_type = -1;
	// 异步消息处理
	private final int GetData = 0;
	private final int NotData = 1;
	private final int OKData = 2;
	private final int UpData = 3;
	private final int NoResult = 4;
	int mImageViewWidth = -1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_foursxiangce);
		// The order matters: views must exist before init attaches the adapter, and the lists must
		// exist before getServerData triggers the handler and adapter that read them.
		myFindView();
		init();
		getServerData();
		myClik();
	}
	private void myFindView(){
		mBtnBack = (Button) findViewById(R.id.activity_foursxiangce_btn_back);
		mBtnGaiKuang = (Button) findViewById(R.id.activity_foursxiangce_radioGroup_btn_gaiKuang);
		mBtnFuWu = (Button) findViewById(R.id.activity_foursxiangce_radioGroup_btn_fuWu);
		mBtnYuanGong = (Button) findViewById(R.id.activity_foursxiangce_radioGroup_btn_yuanGong);
		mGvPhoto = (GridView) findViewById(R.id.activity_foursxiangce_gv_photos);
		mGvPhoto.setVerticalSpacing(3);
		mDrawableGray = getResources().getDrawable(R.drawable.bg_login_gray);
		mDrawableYellow = getResources().getDrawable(R.drawable.button_yellow);
		mTvNoPhotos =(TextView)findViewById(R.id.activity_foursxiangce_no_photo_textView);
	}
	private void init(){
		mListPicDataYuanGong =new ArrayList<Map<String,Object>>();
		mListPicDataGaiKuang =new ArrayList<Map<String,Object>>();
		mListPicDataFuWu =new ArrayList<Map<String,Object>>();
		mImageDownloader = new ImageLoader(this);
		mImageAdapter = new ImageAdapter(this);
		mGvPhoto.setAdapter(mImageAdapter);
		// Side of each square cell, leaving 20 px for gaps across three columns; a 1080 px screen
		// gives (1080-20)/3 = 353.
		mImageViewWidth = (DeviceInfo.screenWidth-20)/3;
	}
	private void getServerData(){
		// With no extras the page toasts and finishes, but onCreate still goes on to myClik
		// afterwards.
		if (getIntent().getExtras() == null) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			finish();
		} else {
			Bundle getBundle = getIntent().getExtras();
			mStr_data_put_value = getBundle.getString("data_put_value"); //SaID
			mStr_data_put_key = getBundle.getString("data_put_key"); //服务名
			// Bundle.getInt gives 0 when the key is absent, and 0 matches no album, so the grid
			// stays empty and no request is made.
			mInt_data_put_type = getBundle.getInt("data_put_type"); 
			LogUtils.logDebug(PAGETAG, "getBundle: "+getBundle);
			//展示传入类型的相册
			myOnClickButton(mInt_data_put_type);
		}
	}
	private void getServeData() {
		// Captured at call time so the parameters and the reply both belong to the album that was
		// asked for, even if the user switches tabs before the reply arrives.
		final int requestType = mInt_data_put_type;
		new MyBaseNewJieKouAsyncTask(mContext) {
			@Override
			protected void setParamsa(String strUrl,Map<String, Object> mapParams) {
				String strUrl_ = "";
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("companyId",mStr_data_put_value);
				// Types 1 and 3 also send a fixed page range 1 to 20; type 2 sends only companyId;
				// any other type leaves the URL empty.
				if (requestType==1) {
					map.put("beginPage",1);
					map.put("endPage",20);
					strUrl_=MyNewServletUtils.DataAddress+MyNewServletUtils.Sainfo_Getemployeepic;
				}else if (requestType==2) {
					strUrl_=MyNewServletUtils.DataAddress+MyNewServletUtils.Info_Getcompanyprofile;
				}else if (requestType==3) {
					map.put("beginPage",1);
					map.put("endPage",20);
					strUrl_=MyNewServletUtils.DataAddress+MyNewServletUtils.Sainfo_Getcompanypic;
				}
				super.setParamsa(strUrl_, map);
			}

			@Override
			protected void result(String result) {
				// An empty reply only shows a toast and leaves the lists and grid unchanged.
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						JSONObject reJsonObject = new JSONObject(result);
						// A reply without a "code" field is ignored without any message.
						if (reJsonObject.has("code")) {
							int response = reJsonObject.getInt("code");
							switch (response) {
							case 0:
								// Saved here so the label can be put back below if this reply is
								// for an album the user has since left.
								int noPhotosShown = mTvNoPhotos.getVisibility();
								if (requestType==1) {
									mListPicDataYuanGong.clear();
									// The field now points to the newly parsed list; the adapter
									// and the click handler read the field on every use, so they
									// see it.
									mListPicDataYuanGong = JsonUtils.parseJsonArray(reJsonObject.getJSONArray("data").toString().trim());
									if (mListPicDataYuanGong.size()==0) {
										mTvNoPhotos.setVisibility(View.VISIBLE);
									}else {
										mTvNoPhotos.setVisibility(View.GONE);
									}
								}else if (requestType==2) {
									mListPicDataGaiKuang.clear();
									mListPicDataGaiKuang = JsonUtils.parseJsonArray(reJsonObject.getJSONArray("data").toString().trim());
									if (mListPicDataGaiKuang.size()==0) {
										mTvNoPhotos.setVisibility(View.VISIBLE);
									}else {
										mTvNoPhotos.setVisibility(View.GONE);
									}
								}else if (requestType==3) {
									mListPicDataFuWu.clear();
									mListPicDataFuWu = JsonUtils.parseJsonArray(reJsonObject.getJSONArray("data").toString().trim());
									if (mListPicDataFuWu.size()==0) {
										mTvNoPhotos.setVisibility(View.VISIBLE);
									}else {
										mTvNoPhotos.setVisibility(View.GONE);
									}
								}
								// A reply for an album no longer shown leaves the label as it was.
								if (requestType != mInt_data_put_type) {
									mTvNoPhotos.setVisibility(noPhotosShown);
								}
								// Posted even when the reply was for another album; the redraw
								// still shows whichever album is current.
								mHandler.sendEmptyMessage(OKData);
								break;
							case 101:
								// Code 101 goes to the inherited handler as
								// MyHandlerSafeInfo.Is101, not to mHandler, and the lists stay
								// unchanged.
								handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
								break;
							default:
								ToastUtils.showToastResId(R.string.NetWorkException);
								break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.showToastResId(R.string.NetWorkException);
					}
				}
			}
		}.execute("");
	}
	@SuppressLint("HandlerLeak")
	private BaseHandler mHandler = new BaseHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case OKData:
				mImageAdapter.notifyDataSetChanged();
				break;
			case UpData:
			// A non-empty cached list is only redrawn. An empty one is fetched again, so an album
			// the server returned empty is requested on every visit, and offline it stays blank
			// without a toast.
			switch (mInt_data_put_type) {
			case 1:
				if(mListPicDataYuanGong.size()>0){
					mImageAdapter.notifyDataSetChanged();
				}else{
					//加载数据
					if (NetWorkUtil.isNetworkAvailable(mContext)) {
						getServeData();
					}
				}
				break;
			case 2:
				if(mListPicDataGaiKuang.size()>0){
					mImageAdapter.notifyDataSetChanged();
				}else{
					//加载数据
					if (NetWorkUtil.isNetworkAvailable(mContext)) {
						getServeData();
					}
				}
				break;
			case 3:
				if(mListPicDataFuWu.size()>0){
					mImageAdapter.notifyDataSetChanged();
				}else{
					//加载数据
					if (NetWorkUtil.isNetworkAvailable(mContext)) {
						getServeData();
					}
				}
				break;
			}
			break;
			}
		};
	};
	private class ImageAdapter extends BaseAdapter {
		
		LayoutInflater layoutInflater =null;
		public ImageAdapter(Context context) {
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Follows the current album; any type outside 1 to 3 gives 0 cells.
			int Count=0;
			switch (mInt_data_put_type) {
			case 1:
				Count=mListPicDataYuanGong.size();
				break;
			case 2:
				Count=mListPicDataGaiKuang.size();
				break;
			case 3:
				Count=mListPicDataFuWu.size();
				break;
			}
			return Count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call, but it is replaced by the stored tag when a
			// recycled view comes in.
			ItemView myItemView = new ItemView();
			if (convertView==null) {
				convertView = layoutInflater.inflate(R.layout.item_foursxiangce_photo, null);
				myItemView.rlPhoto=(RelativeLayout)convertView.findViewById(R.id.item_foursxiangce_rl_photo);
				myItemView.imPhoto=(ImageView)convertView.findViewById(R.id.item_foursxiangce_im_photo);
				// Size is fixed once, when the cell is inflated; recycled cells keep the square
				// mImageViewWidth × mImageViewWidth.
				RelativeLayout.LayoutParams imPhotoLayoutParams=(RelativeLayout.LayoutParams)myItemView.imPhoto.getLayoutParams();
				imPhotoLayoutParams.width=mImageViewWidth;
				imPhotoLayoutParams.height=imPhotoLayoutParams.width;
				myItemView.imPhoto.setLayoutParams(imPhotoLayoutParams);
				convertView.setTag(myItemView);
			}else {
				myItemView=(ItemView)convertView.getTag();
			}
			setItemView(myItemView, position, convertView, parent);
			myItemOnClik(myItemView, position, convertView, parent);
			return convertView;
		}
		private void setItemView(ItemView myItemView,int position, View convertView, ViewGroup parent) {
			switch (mInt_data_put_type) {
			case 1:
				myItemView.mItemMap=mListPicDataYuanGong.get(position);
				break;
			case 2:
				myItemView.mItemMap=mListPicDataGaiKuang.get(position);
				break;
			case 3:
				myItemView.mItemMap=mListPicDataFuWu.get(position);
				break;
			}
			// The photo is downloaded only when the row has "pic" and a network is available;
			// otherwise the cell shows the bg_picture placeholder.
			if (myItemView.mItemMap.containsKey("pic")&&NetWorkUtil.isNetworkAvailable(mContext)) {
				//图片慢加载
				mImageDownloader.clearCache(true);
				mImageDownloader.download(NetWorkUtil.getIconUrl(mContext, myItemView.mItemMap.get("pic").toString()),myItemView.imPhoto, false);
			}else {
				myItemView.imPhoto.setImageResource(R.drawable.bg_picture);
			}
		}
		private void myItemOnClik(ItemView myItemView,final int position, View convertView, ViewGroup parent) {
			// The listener is set again on each bind, so a recycled cell opens its new position,
			// not the one it was created for.
			myItemView.rlPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent=new Intent(mContext,NewTuPianLiuLanActivity.class);
					Bundle bundle=new Bundle();
					// The album is read at tap time, and the whole list for it is passed along
					// with the tapped index and its size.
					switch (mInt_data_put_type) {
					case 1:
						bundle.putInt("PictureCount",mListPicDataYuanGong.size());
						bundle.putInt("selectPosition",position);
						bundle.putSerializable("listDate", mListPicDataYuanGong);
						break;
					case 2:
						bundle.putInt("PictureCount",mListPicDataGaiKuang.size());
						bundle.putInt("selectPosition",position);
						bundle.putSerializable("listDate", mListPicDataGaiKuang);
						break;
					case 3:
						bundle.putInt("PictureCount",mListPicDataFuWu.size());
						bundle.putInt("selectPosition",position);
						bundle.putSerializable("listDate", mListPicDataFuWu);
						break;
					}
					bundle.putBoolean("isUpYun",false);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
	}
	private final class ItemView {
		private RelativeLayout rlPhoto = null;
		private ImageView imPhoto = null;
		/**
		 * Starts as an empty map and is replaced with the current row's map on every bind.
		 */
		private Map<String, Object> mItemMap=new HashMap<String, Object>();
	}
	private void myClik(){
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mBtnGaiKuang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				myOnClickButton(2);
			}
		});
		mBtnFuWu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				myOnClickButton(3);
			}
		});
		mBtnYuanGong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				myOnClickButton(1);
			}
		});
	}
	private void myOnClickButton(int index){
		// Hidden on every switch; only a reply with an empty list shows it again, so a cached
		// non-empty album keeps it hidden.
		mTvNoPhotos.setVisibility(View.GONE);
		mInt_data_put_type=index;
		// All three buttons are reset to grey and then the chosen one is made yellow; an index
		// outside 1 to 3 leaves all three grey.
		mBtnGaiKuang.setBackgroundDrawable(mDrawableGray);
		mBtnFuWu.setBackgroundDrawable(mDrawableGray);
		mBtnYuanGong.setBackgroundDrawable(mDrawableGray);
		switch (index) {
		case 1:
			mBtnYuanGong.setBackgroundDrawable(mDrawableYellow);
			break;
		case 2:
			mBtnGaiKuang.setBackgroundDrawable(mDrawableYellow);
			break;
		case 3:
			mBtnFuWu.setBackgroundDrawable(mDrawableYellow);
			break;
		}
		// Posted only after the type is stored, so the handler and adapter act on the newly chosen
		// album.
		mHandler.sendEmptyMessage(UpData);
	}
}
