/*
 * Ties a ListView to a FuWuAdapter and lets a subclass fetch raw data from a server and handle row
 * clicks. The constructor stores its arguments, installs the adapter and then hooks the item
 * listener, so the list is wired as soon as the object exists. getServerDate starts a request
 * whose reply string goes to the abstract dateForResult, and refresh swaps the adapter's rows.
 */
package com.quadevik.activity.FuWu;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;

import java.util.List;
import java.util.Map;

/**
 * 列表与适配器的工具类
 * 
 */
public abstract class FuWuLvUtil {
	private Activity mActivity;
	private Context mContext;
	private ListView listView;
	private List<Map<String, Object>> tempList;
	private FuWuAdapter adapter;

	public FuWuLvUtil(Activity mActivity, Context context, ListView listView,
			List<Map<String, Object>> tempList) {
		this.mActivity = mActivity;
		this.mContext = context;
		this.listView = listView;
		this.tempList = tempList;
		init();
		click();
	}

	/**
	 * 
	 * 将数据传送到方法外的全局变量中进行保存
	 * 
	 * @param dateList
	 */
	public abstract void dateForResult(String dateList);

	/**
	 * 
	 * 初始化
	 * 
	 */
	private void init() {
		// Both per-row hooks of the anonymous adapter are empty, so getView binds nothing beyond
		// the cleared views ItemView prepares.
		adapter = new FuWuAdapter(mActivity, mContext) {

			@Override
			protected void setView(ItemView myItemView, int position) {
			}

			@Override
			protected void setOnClick(final ItemView myItemView, int position,
					List<Map<String, Object>> mList) {
			}
		};
		listView.setAdapter(adapter);
	}

	public void getServerDate(String url, Map<String, Object> parameterMap,
			boolean isMyProgressDialog) {
		// With no network, only a toast is shown and nothing returns early, so the request below
		// still starts.
		if (!NetWorkUtil.isNetworkAvailable(mContext)) // 判断网络是否可用，并给出提示
		{
			ToastUtils.showToastResId(R.string.NetWorkException);
		}

		new MyBaseNewJieKouAsyncTask(mContext, url, parameterMap,
				isMyProgressDialog) {
			@Override
			protected void result(String resultString) {
				// The reply reaches the subclass as the raw string, with no parsing here.
				dateForResult(resultString);
			}
		}.execute("");
	}

	public void refresh(List<Map<String, Object>> mList) {
		// setDataList ignores a null list, so the old rows stay on screen.
		adapter.setDataList(mList);
	}

	/**
	 * 列表单元点击事件
	 */
	private void click() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Forwards only the clicked row's view and position; the id argument is dropped.
				itemClick(view, position);
			}

		});
	}

	/**
	 * 
	 * 列表Item点击事件
	 * 
	 * @param v
	 * @param position
	 */
	public abstract void itemClick(View v, int position);

	/**
	 * 
	 * 列表头像点击事件
	 * 
	 * @param position
	 */
	public abstract void headClick(int position);

}
