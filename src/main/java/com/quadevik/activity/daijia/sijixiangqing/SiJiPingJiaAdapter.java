/*
 * Binds driver review rows, showing the assess text and a masked phone, into SiJiPingJiaItem
 * views, and asks a LoadMore callback for the next page when a row near the end is shown.
 * myInitItem creates or reuses the holder in pingJiaItem, and mySetView then fills that same
 * holder, so the two must run in that order for each position.
 */
package com.quadevik.activity.daijia.sijixiangqing;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;

/**
 * 司机评价Adapter
 */
public class SiJiPingJiaAdapter extends MyBaseAdapter
{

	/**
	 * The holder of the row currently being bound, replaced on every myInitItem call.
	 */
	private SiJiPingJiaItem pingJiaItem = null;
	private LoadMore loadMore = null;
	/** List size at which the next page was last asked for, so each page is asked for once. */
	private int loadMoreSize = -1;
	
	public SiJiPingJiaAdapter(Context context, Activity activity)
	{
		super(context, activity);
	}

	public void setLoadMore(LoadMore loadMore) {
		this.loadMore = loadMore;
	}

	@Override
	protected View myInitItem(int position, View convertView)
	{
		if (convertView == null)
		{
			pingJiaItem = new SiJiPingJiaItem(mContext);
			convertView = pingJiaItem.myFindView(position, convertView);
		}
		else
		{
			// A reused row recovers the holder stored as its tag, then clears its text so a
			// missing key leaves no old text behind.
			pingJiaItem = (SiJiPingJiaItem) convertView.getTag();
			pingJiaItem.myFormatView();
		}
		return convertView;

	}

	@Override
	protected void mySetView(int position)
	{
		if (mList != null)
		{
			if (mList.get(position).containsKey("assess")) {// 评价内容
				pingJiaItem.mTvName.setText(mList.get(position).get("assess").toString());
			}
			if (mList.get(position).containsKey("phone")) {// 电话号码
				String phone=mList.get(position).get("phone").toString();
				// For example, "12345678901" becomes "123*****901"; numbers of six characters or
				// fewer are shown unmasked.
				if(phone.length()>6){
					pingJiaItem.mTvPhone.setText(phone.substring(0, 3)+"*****"+phone.substring(phone.length()-3));					
				}else{
					pingJiaItem.mTvPhone.setText(phone);
				}
				
			}
			// This fires when the row eight from the end is bound, for example position 12 of 20
			// rows; lists shorter than eight rows never fire it. loadMoreSize keeps a rebound row
			// from asking again until the list grows. setLoadMore must be called before this
			// point.
			if(position==mList.size()-8 && mList.size()!=loadMoreSize){
				loadMoreSize = mList.size();
				loadMore.loadMore();
			}
		}
	}

	@Override
	protected void mySetOnClick(int position)
	{
	}

	/**
	 * 用来区分加了那次list数据
	 */
	@Override
	public void myAddListData(int pages)
	{
	}
	public interface LoadMore {
		public void loadMore();
	}
}
