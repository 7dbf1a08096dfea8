/*
 * Shows ticket orders page by page in a list with a status header. Page 1 is reloaded whenever the
 * fragment is shown again or resumes while visible. loadPage checks the network, clears the
 * accumulated orders for page 1 and starts LoadOrderListTask with the status and page. In edit
 * mode, orders are copied into items rows holding id, isSelected and isKeYong. selectAll and
 * deselectAll rewrite those rows, and deleteSelected reads the selection back from the adapter and
 * asks for confirmation before deleteOrder sends the comma-joined ids. Subclasses decide how the
 * host's delete button and edit controls react.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TicketFragment extends Fragment 
{
	/**
	 * Last value passed to onHiddenChanged. It starts false, so a visible fragment reloads on its
	 * first onResume.
	 */
	private boolean hidden;
	/** Context */
	private Context context = null;
	/** 订单列表 */
	private ListView listView = null;
	/**
	 * True between enterEditMode and exitEditMode.
	 */
	boolean isEditing = false;

	private TicketTabHeader headerView = null;
	TicketAdapter adapter = null;

	/**
	 * Sent as the "status" request parameter; switchStatus changes it to 3.
	 */
	int orderStatus = 999;
	/**
	 * Updated by loadPage only when the network is available.
	 */
	int currentPage = 1;
	/**
	 * Raw order rows; enterEditMode reads "bid" and "useStatus" from each one.
	 */
	ArrayList<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
	/**
	 * Edit-mode rows built from orders and handed to the adapter.
	 */
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	/** 客户端无数据回显示的页面 */
	private RelativeLayout emptyLayout = null;
	/** 重新刷新页面 */
	private RelativeLayout refreshLayout = null;
	/** 显示提示信息的标题 */
	private TextView emptyText = null;
	/** 网络是否可用 */
	private boolean networkAvailable = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.ordertab_ticket, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getActivity and getView are both available here, and initViews and initList need them.
		context = getActivity();

		initViews();
		initList();
	}

	public void reload () {
		// The rows are dropped even if loadPage then finds no network and sends no request.
		orders.clear();
		loadPage(1);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		// Example: a switch to the ticket tab calls show() on this fragment, hidden becomes false,
		// and page 1 is fetched again.
		if (!hidden) {
			reload();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (!hidden) {
			reload();
		}
	}

	/**
	 * 
	 * 功能详述：初始化View
	 * 
	 */
	private void initViews()
	{
		// 获取视图的参数
		listView = (ListView) getView().findViewById(R.id.order_tab_ticket_list_view);
		emptyLayout = (RelativeLayout) getView().findViewById(R.id.empty_refresh_rl);
		emptyText = (TextView) getView().findViewById(R.id.empty_tv);
		refreshLayout = (RelativeLayout) getView().findViewById(R.id.refresh_rl);
		// 触发重新加载
		refreshLayout.setOnClickListener(new RefreshClickListener(this));
	}
	
	private void initList()
	{
		// The header is added once per list view, because each addHeaderView call would add another header row.
		if (headerView == null || listView.getHeaderViewsCount() == 0) {
			// Package-visible (no modifier) because MainOrderActivity calls it through lockTabs
			// and unlockTabs.
			headerView = new TicketTabListener(this, getActivity());
			listView.addHeaderView(headerView.getHeadView());
		}

		// Each call builds a new adapter. loadMoreIfNeeded gets 0 here and 1 to 4 from the
		// edit-mode methods.
		adapter = new TicketListAdapter(this, context, getActivity());
		adapter.loadMoreIfNeeded(0);
		listView.setAdapter(adapter);
	}
	
	public void switchStatus() {
		// No request is sent here; the next reload uses status 3.
		headerView.updateTabBackground(3);
		orderStatus = 3;
	}
	/**
	 * 
	 * 功能详述：进入编辑模式
	 * 
	 */
	public void enterEditMode()
	{
		isEditing = true;
		
		// items is rebuilt from scratch, so earlier selections are lost. Each order must carry a
		// "bid", because its toString is called.
		items.clear();
		if ( orders != null && orders.size() > 0) 
		{		
			for (int i=0; i<orders.size(); i++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", orders.get(i).get("bid").toString());
				map.put("isSelected", false);

				// A missing useStatus counts as -3 and so as usable. A non-numeric value makes
				// Integer.valueOf throw.
				int useStatus = -3;
				if (orders.get(i).containsKey("useStatus")) {
					useStatus = Integer.valueOf(orders.get(i).get("useStatus").toString());
				}

				// Example: useStatus 0 gives isKeYong 0; 2 or a missing value gives isKeYong 1.
				if (useStatus == 0) {
					map.put("isKeYong", 0);
				} else {
					map.put("isKeYong", 1);
				}

				items.add(map);
			}
		}

		adapter.setOrderList(items);
		adapter.loadMoreIfNeeded(1);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 
	 * 功能详述：退出编辑模式
	 * 
	 */
	public void exitEditMode()
	{
		isEditing = false;
		adapter.loadMoreIfNeeded(2);
		adapter.notifyDataSetChanged();
	}
	/**
	 * 
	 * 功能详述：选中所有可用优惠券
	 * 
	 */
	public void selectAll()
	{	
		for (int i=0; i<items.size(); i++)
		{
			Map<String, Object> map = items.get(i);
			
			// A row without isKeYong defaults to -1 and is selected like a usable one.
			int isKeYong = -1;
			if (map.containsKey("isKeYong")) {
				isKeYong = Integer.parseInt(map.get("isKeYong").toString());
			}

			// Rows with isKeYong 0 keep their current state. Each other row is replaced by a new
			// map, not changed in place.
			if (isKeYong != 0) {
				Map<String, Object> cur = new HashMap<String, Object>();
				cur.put("id", map.get("id"));
				cur.put("isSelected", true);
				cur.put("isKeYong", map.get("isKeYong"));

				items.set(i, cur);
			}
		}

		adapter.setOrderList(items);
		adapter.loadMoreIfNeeded(3);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 
	 * 功能详述：取消选中所有可用优惠券
	 * 
	 */
	public void deselectAll()
	{
		// Unlike selectAll, this clears every row, including those with isKeYong 0.
		for (int i=0; i<items.size(); i++)
		{
			Map<String, Object> map = items.get(i);
			Map<String, Object> cur = new HashMap<String, Object>();
			cur.put("id", map.get("id"));
			cur.put("isSelected", false);
			cur.put("isKeYong", map.get("isKeYong"));
			
			items.set(i, cur);
		}
		
		adapter.setOrderList(items);
		adapter.loadMoreIfNeeded(4);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 
	 * 功能详述：删除所选订单
	 * 
	 */
	public void deleteSelected()
	{
		// 获取列表适配器中的订单列表数据
		String deletedIds = "";
		
		// Reads the adapter's current list rather than items, so it sees the adapter's own
		// selection state.
		List<Map<String, Object>> mintList = adapter.getOrderList();
		if ( !mintList.isEmpty() )
		{
			for (int i=0; i<mintList.size(); i++)
			{
				Map<String, Object> mintMap = mintList.get(i);
				// Because the check is an OR, the result depends on unboxing isSelected. Every row
				// must carry a Boolean isSelected.
				if (  (mintMap.containsKey("isSelected") || 
						mintMap.containsKey("id")) && (Boolean)mintMap.get("isSelected") )
				{
					// Example: ids 7 and 9 selected give "7,9,", and the trimming below makes it
					// "7,9".
					deletedIds += mintMap.get("id") + ",";
				}
			}
			
			if ( deletedIds.length() > 0 )
			{
				deletedIds = deletedIds.substring(0, deletedIds.length() - 1 );
			}
		}
			
		// With nothing selected, only a toast appears. Otherwise ConfirmDialogListener gets the
		// joined ids, and the cancel button has no listener.
		if (deletedIds.isEmpty())
		{
			ToastUtils.showToast("请选择要删除的订单");
		}
		else{			
			ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(context);
			dialog.setTitle("");
			dialog.setMessage("确定删除所选订单？");
			dialog.setPositiveButton("确定删除",
					new ConfirmDialogListener(this,deletedIds));
			dialog.setNegativeButton("取消", null);
			
			dialog.create().show();	
		}
	}
	
	/**
	 * 
	 * 功能详述：删除当前选中的
	 * 
	 * @param bids
	 */
	public void deleteOrder(String bids)
	{
		// Offline, no request is made; checkNetwork has already switched to the network-failure
		// view.
		if (checkNetwork())
		{
			Map<String, Object> params = new HashMap<String, Object>();
			// "orderId" carries every selected id in one comma-separated string.
			params.put("orderId", bids);

			String url = UrlConfig.newActivityMobileUrl + UrlConfig.deleteNewActivityMoreOrderPath;

			DeleteOrderTask task = new DeleteOrderTask(this, 
					context, url, params, true);
			task.execute("");
		}
	}

	void loadPage(final int mintLastPage)
	{
		if (checkNetwork())
		{
			// The page is recorded only once the network check passes.
			currentPage = mintLastPage;
			LogUtils.logDebugFor(this, "mintLastPage == " + currentPage);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("status", orderStatus);
			params.put("page", mintLastPage);

			// Page 1 starts from an empty list; later pages are expected to add to the existing
			// rows.
			if (currentPage == 1) {
				LogUtils.logDebugFor(this, "mList is clear");
				orders.clear();
			}

			String url = UrlConfig.newActivityMobileUrl + UrlConfig.newActivityOrderListPath;

			LoadOrderListTask task = new LoadOrderListTask(this, 
					context, url, params, true);
			task.execute("");
		}
	}
	
	@Override
	public void onPause() 
	{		
		super.onPause();
	}
    
	/**
	 * 
	 * 功能详述：检查网络
	 * 
	 * @return 网络是否可用
	 */
	public boolean checkNetwork()
	{
		// Besides returning the state, it swaps the visible view: offline shows the
		// network-failure message with a refresh area, online shows the list and hides the empty
		// view.
		if (!NetWorkUtil.isNetworkAvailable())
		{
			networkAvailable = false;
			listView.setVisibility(View.GONE);
			showEmptyView(R.string.str_request_network_failed, true);
		}
		else 
		{
			networkAvailable = true;
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		return networkAvailable;
	}
	
	/**
	 * 
	 * 功能详述：设置删除按钮是否可见
	 * 
	 * @param bool
	 */
	public abstract void setDeleteButtonVisible(boolean bool);
	
	/**
	 * 
	 * 功能详述：恢复非编辑状态的界面
	 * 
	 */
	public abstract void resetView();
	
	/**
	 * 
	 * 功能详述：数据有误时显示文字
	 * 
	 * @param resId
	 * @param refresh
	 */
	public void showEmptyView(int resId, boolean refresh)
	{
		emptyLayout.setVisibility(View.VISIBLE);

		// The refresh area appears only for errors the user can retry, such as the network failure
		// from checkNetwork.
		if (refresh) {
			refreshLayout.setVisibility(View.VISIBLE);
		}else {
			refreshLayout.setVisibility(View.GONE);
		}
		
		// An empty list keeps its own wording; any other message shows resId's text.
		if (resId == R.string.str_dingdan_request_list_empty) {
			emptyText.setText("您还没有订单哦");
		} else {
			emptyText.setText(resId);
		}
	}
	
	public void showHeader () {
		// Called by the activity's lockTabs when editing starts.
		headerView.disableButtons();
	}

	public void hideHeader () {
		// Called by the activity's unlockTabs when editing ends.
		headerView.enableButtons();
	}
}
