package com.quadevik.activity.FuWu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.common.MyString.MyString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表适配器 抽象类 用于继承该类进行细微的处理
 * 
 */
public abstract class FuWuAdapter extends BaseAdapter {
	protected Activity mActivity = null;
	protected Context mContext = null;
	/**
	 * Starts empty, so getCount returns 0 until setDataList supplies a list.
	 */
	protected List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	protected ImageLoader mImageDownloader = null;
	/**
	 * The ItemView of the row bound most recently in getView; each row view keeps its own ItemView
	 * as its tag and is cleared and refilled when recycled.
	 */
	protected ItemView mItemView = null;

	public FuWuAdapter(Activity activity, Context context) {
		this.mActivity = activity;
		this.mContext = context;
		mImageDownloader = new ImageLoader(mContext);
		mItemView = new ItemView(mContext, mActivity);
	}

	/**
	 * 
	 * 初始化数据
	 * 
	 * @param tempList
	 */
	public void setDataList(List<Map<String, Object>> tempList) {
		// A null list is ignored: the old data stays and no refresh is triggered.
		if (tempList == null) {
			return;
		}
		// Keeps the caller's list reference, so changes the caller makes later appear after the
		// next notifyDataSetChanged.
		this.mList = tempList;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView brings its own ItemView in its tag; otherwise a new one is made.
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView(mContext, mActivity);
			convertView = itemView.getConvertView();
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
			// Clears the recycled row's views; the same row view comes back.
			convertView = itemView.getConvertView();
		}
		mItemView = itemView;
		setView(itemView, position);
		setOnClick(itemView, position, mList);
		return convertView;
	}

	/**
	 * 
	 * 给View设定值
	 * 
	 * @param myItemView
	 * @param position
	 */
	protected abstract void setView(ItemView myItemView, int position);

	/**
	 * 
	 * 设置控件的点击事件
	 * 
	 * @param myItemView
	 * @param position
	 * @param mList2
	 */
	protected abstract void setOnClick(ItemView myItemView, int position,
			List<Map<String, Object>> mList2);

	/**
	 * 给View设置值，IsChongXie为特殊添加
	 * 
	 * @param mItemView
	 * @param position
	 * @param isChongXie
	 *            ---------是否对界面进行重绘
	 */
	protected void setView(ItemView mItemView, int position,
			boolean isChongXie) {

		// Without a network the icon is cleared instead of downloaded, so an image from an earlier
		// row does not linger.
		if (myContainsKeyAndIsNotNull(mList, position, "")) {// url头像

			if (NetWorkUtil.isNetworkAvailable(mContext)) {
				mImageDownloader.download(mList.get(position)
						.get("").toString(),
						mItemView.mIvHeadIcon, false);
			} else {
				mItemView.mIvHeadIcon.setImageBitmap(null);
			}

		} else {
			mItemView.mIvHeadIcon.setImageBitmap(null);
		}

		if (myContainsKeyAndIsNotNull(mList, position, "")) {// 原价
			mItemView.mTvOldPrice.setText(mList.get(position)
					.get("").toString());
		} else {
			// Fields are cleared when data is missing because the row view is reused.
			mItemView.mTvOldPrice.setText("");
		}
		// 给原价的TextView加一个删除线
		mItemView.mTvOldPrice.getPaint().setAntiAlias(true);// 抗锯齿
		// setFlags replaces all paint flags, so anti-aliasing has to be included again next to the
		// strike-through.
		mItemView.mTvOldPrice.getPaint().setFlags(
				Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

		if (myContainsKeyAndIsNotNull(mList, position, "")) {// 商家名称
			mItemView.mTvName
					.setText(mList.get(position).get("")
							.toString());
		} else {
			mItemView.mTvName.setText("");
		}
		if (myContainsKeyAndIsNotNull(mList, position,
				"")) {// 现价
			mItemView.mTvNewPrice.setText(mList.get(position)
					.get("").toString());
		} else {
			mItemView.mTvNewPrice.setText("");
		}

		if (myContainsKeyAndIsNotNull(mList, position, "")) {// 商家位置
			mItemView.mTvHot.setText(mList.get(position)
					.get("").toString());
		} else {
			mItemView.mTvHot.setText("");
		}
		if (myContainsKeyAndIsNotNull(mList, position,
				"")) {// 商家距离
			mItemView.mTvDistance.setText(mList.get(position)
					.get("").toString());
		} else {
			mItemView.mTvDistance.setText("");
		}

	}

	/**
	 * 判断Map中是否包含Key并且不为空
	 */
	protected boolean myContainsKeyAndIsNotNull(List<Map<String, Object>> list,
			int position, String strKey) {
		// True only if the key exists and its string form is not judged empty by
		// isEmptyServerData. position must be within the list, and a key mapped to null throws
		// NullPointerException at toString.
		if (list.get(position).containsKey(strKey)
				&& !MyString.isEmptyServerData(list.get(position).get(strKey)
						.toString())) {
			return true;
		} else {
			return false;
		}

	}

}
