/*
 * Base list adapter whose rows are maps from field name to value. getView asks the subclass for
 * the item view, checks whether to request the next page, binds the main info and then the detail,
 * and finally reports the position to an optional IndexListener. bindText and bindImage read
 * fields through hasValue, which treats null, empty and "null" values as missing. bindImage shows
 * a placeholder drawable and hands the remote picture to ImageLoader.
 */
package com.quadevik.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;
import com.quadevik.model.callback.IndexListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MapListAdapter extends BaseAdapter {

	public Context context = null;
	public Activity activity = null;
	/**
	 * Starts empty so getCount is 0 before setData; setData swaps this reference instead of
	 * copying into it.
	 */
	public List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	public IndexListener callback = null;
	public ImageLoader imageLoader = null;
	public Drawable placeholder = null;

	// 每页记录数
	private int pageSize = 20;

	// 阈值是指在滚动到还有多少条记录时再读取一次数据
	private int loadThreshold = 8;

	public MapListAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		this.imageLoader = ImageLoader.getInstance();
		// The placeholder is read once from application resources and reused for every image this
		// adapter binds.
		placeholder = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.liao_tian_new_photo);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = createItemView(position, convertView);
		// 是否正在接近列表末项
		loadMoreIfNeeded(position);
		// 填充主要信息
		bindItemInfo(position);
		// 填充详情信息
		bindItemDetail(position);
		// getCallback returns the field, so no listener is notified until setCallback is called.
		if (getCallback() != null) {
			callback.onIndexChanged(position);
		}
		return view;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position makes List.get throw instead of returning null.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setCallback(IndexListener callback) {
		this.callback = callback;
	}

	public IndexListener getCallback() {
		return this.callback;
	}

	public void setData(List<Map<String, Object>> list) {
		// A null list is ignored; a non-null list is stored as is and the view refreshed.
		if (list != null) {
			dataList = list;
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 获取单行数据
	 * 
	 * @param index
	 * @return
	 */
	public Map<String, Object> getRow(int index) {
		return dataList.get(index);
	}

	/**
	 * 返回单行中指定字段的数据
	 * 
	 * @param index
	 * @param key
	 * @return
	 */
	public Object getValue(int index, String key) {
		// Returns null when the key is absent from the row.
		return getRow(index).get(key);
	}

	/**
	 * 检测指定索引中是否有数据，且不为空<br>
	 * 如果数据为null或者空字符串或字符串为”null“时返回false<br>
	 * 
	 * 
	 * @param index
	 * @param key
	 * @return
	 */
	public boolean hasValue(int index, String key) {
		// The value is compared through toString: Integer 0 gives "0" and counts as present, while
		// the string "null" counts as missing.
		return dataList.get(index).containsKey(key) && dataList.get(index).get(key) != null
				&& !isEmptyValue(dataList.get(index).get(key).toString());
	}

	/**
	 * 判断值是否为空，为空时返回true<br>
	 * null,空字符串，为"null"字符串时为空，其它情况都不为空
	 * 
	 * @param value
	 * @return
	 */
	protected boolean isEmptyValue(String value) {
		return value == null || value.length() == 0 || "null".equals(value);
	}

	/**
	 * 设置每页读取记录数，默认20
	 * 
	 * @param count
	 */
	public void setPageSize(int count) {
		pageSize = count;
	}

	/**
	 * 设置阈值，阈值是指滚动到还有多少条记录时重新加载，默认8
	 * 
	 * @param count
	 */
	public void setLoadThreshold(int count) {
		loadThreshold = count;
	}

	/**
	 * 如果滚动到接近末页时执行加载动作
	 */
	private void loadMoreIfNeeded(int position) {
		// The -1 turns the zero-based position into a count of rows left. With 20 rows and
		// threshold 8 it fires at position 11, and 20 / 20 + 1 = 2 gives page 2.
		if (dataList.size() - position - 1 == loadThreshold) {
			loadPage(dataList.size() / pageSize + 1);
		}
	}

	/**
	 * 文本控件赋值
	 * 
	 * @param index
	 *            索引
	 * @param view
	 *            文本控件
	 * @param key
	 *            数据字段名
	 */
	public void bindText(int index, TextView view, String key) {
		if (hasValue(index, key)) {
			// When the field is missing, the TextView keeps whatever text it already had.
			view.setText(dataList.get(index).get(key).toString());
		}
	}

	/**
	 * 图片控件赋值
	 * 
	 * @param index
	 *            索引
	 * @param view
	 *            图片控件
	 * @param key
	 *            数据字段名
	 * 
	 */
	public void bindImage(int index, ImageView view, String key) {
		// The placeholder is set first, so it stays when the field is missing or there is no
		// network.
		view.setImageDrawable(placeholder);
		if (hasValue(index, key) && NetWorkUtil.isNetworkAvailable()) {
			String url = dataList.get(index).get(key).toString();
			// Only the entry under key 0 of the map returned by StringUtils2.splitToMap is used
			// for the picture.
			Map<?, ?> tempMap = StringUtils2.splitToMap(url);
			LogUtils.logDebugFor(this, "position：" + index + "、tempMap.get(0):" + (String) tempMap.get(0) + ";");

			// The image is loaded from the address built by NetWorkUtil.getPicUrl, with the same
			// placeholder passed along.
			imageLoader.display(NetWorkUtil.getPicUrl((String) tempMap.get(0)), view, placeholder, false);
		}
	}

	/**
	 * 创建项视图
	 * 
	 * @param position
	 * @param view
	 * @return
	 */
	protected abstract View createItemView(int position, View view);

	/**
	 * 供开发者加载更多数据时使用
	 * 
	 * @param page
	 */
	public abstract void loadPage(int page);

	/**
	 * 填充主要信息
	 */
	protected abstract void bindItemInfo(int position);

	/**
	 * 填充详情信息<br>
	 * 此方法将在bindItemInfo之后调用
	 */
	protected abstract void bindItemDetail(int position);
}
