/*
 * Abstract list adapter over a list of String-to-Object maps, one map per row. getView calls the
 * subclass hooks in a fixed order: build the row, check for preloading, bind the data, attach
 * clicks, then the optional MyBaseAdapterAddData callback. Paging is driven from getView: when the
 * drawn row is a set distance from the end, myAddListData receives the next page number. Helper
 * methods bind map values to TextViews and load image URLs through ImageLoader, showing a default
 * drawable first.
 */
package com.quadevik.MyBaseAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MyBaseAdapter extends BaseAdapter {
	public Context mContext = null ;
	public Activity mActivity = null ;
	// 存入Map数据
	public List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	
	/**
	 * Page size used only to compute the next page number.
	 */
	private int mIntMeiYeShuMu = 20 ;  // 每一页多少数据
	/**
	 * Distance from the list end at which the next page is requested.
	 */
	private int mIntShengYuShuJiaZaiShu = 8 ;  //预加载，当当前显示列表为倒数后面多少条的时候，加载下一页
	
	protected abstract void mySetView(int position); //初始化绘制数据
	protected abstract View myInitItem(int position, View view); //初始化绘制数据
	
	protected abstract void mySetOnClick(int position);// 设置数据点击事件
	public abstract void myAddListData(int page) ;	//添加列表数据


	public MyBaseAdapter(Context context,Activity activity){
		this.mContext = context ;
		this.mActivity = activity ;
		
		mImageDownloader = new ImageLoader(context);
		
		// Uses mActivity, so the Activity passed in must not be null.
		mDrawableMoRongIcon = mActivity.getResources().getDrawable(R.drawable.liao_tian_new_photo) ;//加载默认图
	}
	
	public MyBaseAdapterAddData mMyBaseAddData = null ;
	public void mySetAddData(MyBaseAdapterAddData myBaseAddData){
		this.mMyBaseAddData = myBaseAddData ;
	}
	public MyBaseAdapterAddData myGetMyBaseAddData(){
		return mMyBaseAddData ;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Only this returned view reaches the list; mySetView and mySetOnClick receive just the
		// position and must work on views that myInitItem kept.
		view = myInitItem(position, convertView);// 设置显示控件
		// Runs before binding, so a page request can start while the current row is still being
		// drawn.
		myYuJiaZai(position);//预加载下一页
		mySetView(position);// 设置显示内容
		mySetOnClick(position);// 设置点击事件

		if(myGetMyBaseAddData() != null){
			mMyBaseAddData.myAddData(position);
		}
		return view;// 返回View
	}
	
	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * A null list is ignored; otherwise the caller's list becomes the backing list by reference
	 * and the view is refreshed.
	 */
	public void mySetList(List<Map<String,Object>> list){
		if(list != null){
			this.mList = list ;
			super.notifyDataSetChanged();
		}
	}
	
	public Map<String,Object> myGetMapData(int position){
		return mList.get(position);
	}
	
	/**
	 * 获取List中，position位置的key对应的Object数据
	 * @param position	
	 * @param strKey	传入的key
	 * @return	
	 */
	public Object myGetKeyData(int position,String strKey){
		return myGetMapData(position).get(strKey);
	}
	
	/**
	 * 判断是否包换Key，并且value不为空
	 * @param position	List中Map数据的位置
	 * @param strKey	对应Map中Keyc
	 * @return	boolean, true or false  满足条件true
	 */
	protected boolean myContainsKeyAndIsNotNull(int position,String strKey){
		// True when the key exists and the value's text is neither "" nor the string "null".
		return mList.get(position).containsKey(strKey) && !isEmpty(mList.get(position).get(strKey).toString());
	}
	
	protected boolean isEmpty(String value) {
		if (value == null || value.length() == 0 || "null".equals(value)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 设置每页数据量
	 * @param meiYeShuJu	每页数据量
	 */
	public void mySetMeiYeShuJu(int meiYeShuJu){
		this.mIntMeiYeShuMu = meiYeShuJu ;
	}
	
	/**
	 * 设置剩余多少条时加载下一页
	 * @param shengyushuShuJiaZai	
	 */
	public void mySetShengYuJiaZaiShu(int shengyushuShuJiaZai){
		this.mIntShengYuShuJiaZaiShu = shengyushuShuJiaZai ;
	}
	
	public ImageLoader mImageDownloader = null ;
	
	/**
	 * 预加载，下载下一页
	 * @param position
	 */
	private void myYuJiaZai(int position){
		// 预加载下一页
		if (((mList.size() - position) - 1) == mIntShengYuShuJiaZaiShu) {
			// Fires when exactly mIntShengYuShuJiaZaiShu rows remain after this one, for example
			// 40 rows with threshold 8 at position 31 (40-31-1=8), requesting page 40/20+1=3.
			// Because the test is equality, it fires again each time that row is redrawn.
			myAddListData((mList.size() / mIntMeiYeShuMu) + 1);
		}
	}
	// 默认图片
	public Drawable mDrawableMoRongIcon = null ;
	
	/**
	 * 添加显示的 ImageView数据
	 * @param position	
	 * @param imageView		ImageView
	 * @param strKey		对应的地址 Key
	 */
	public void setImageViewPic(int position,ImageView imageView,String strKey){
		// The placeholder is set before any download, so a recycled row does not keep the old
		// picture, and it remains when there is no URL or no network.
		imageView.setImageDrawable(mDrawableMoRongIcon) ;//加载默认图
		if( myContainsKeyAndIsNotNull(position, strKey) && NetWorkUtil.isNetworkAvailable(mContext)){
			String strPicUrl = mList.get(position).get(strKey).toString() ;
			// 图片从网络中获取
			Map<Integer, String> tempMap = MyString.getPicUrlToMap(strPicUrl) ;
			LogUtils.logDebugFor(this, "position：" + position + "、tempMap.get(0):" + tempMap.get(0) + ";");

			// Only entry 0 of the parsed URL map is downloaded, after NetWorkUtil.getIconUrl turns
			// it into the full address.
			mImageDownloader.download(NetWorkUtil.getIconUrl(mContext, tempMap.get(0)), imageView, false);
		}
	}
	
	/**
	 * 设置列表中TextView显示信息
	 * @param position
	 * @param textView
	 * @param strKey
	 */
	public void setTextViewtext(int position,TextView textView,String strKey){
		// When the key is missing or empty the text is left untouched, so a recycled view keeps
		// its previous text.
		if( myContainsKeyAndIsNotNull(position, strKey)){
			textView.setText(mList.get(position).get(strKey).toString());
		}
	}
}
