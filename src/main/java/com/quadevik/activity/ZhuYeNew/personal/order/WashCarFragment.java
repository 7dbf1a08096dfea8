/*
 * Shows car-wash orders in a pull-to-refresh list. Views are set up in onActivityCreated, which
 * then starts the first load. loadOrders starts a CarWashOrderQuery for currentPage and gives it a
 * WashCarOrderCallback holding this fragment. reload resets to page 1 first. parseOrders turns a
 * JSON array into order models, keeping only entries that have an orderId. Unlike the ticket list,
 * showing or resuming the fragment does not reload it; the host calls reload through
 * reloadWashCarOrders.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.paonanxiche.order.OrderDetailModel;
import com.quadevik.adapter.OrderListAdapter;
import com.quadevik.net.CarWashOrderQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 功能描述：洗车订单列表fragment
 * 
 */
public abstract class WashCarFragment extends Fragment
{

	/** 可以刷新显示订单的view */
	PullToRefreshListView refreshListView;
	/**
	 * 订单列表的view
	 */
	private ListView listView;
	/**
	 * 订单列表的model
	 */
	private List<OrderDetailModel> orders;
	/**
	 * 订单列表适配器
	 */
	OrderListAdapter adapter;

	/**
	 * 当前的页数
	 */
	int currentPage = 1;
	/**
	 * 当前的数据是否正在加载中
	 */
	private boolean loading = false;

	/**
	 * 无数据时显示的页面
	 */
	RelativeLayout emptyLayout;
	/**
	 * 刷新部分
	 */
	RelativeLayout refreshLayout;
	/**
	 * 显示文本部分的view
	 */
	private TextView emptyText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// With a null parent, the layout_* attributes of the layout's root are not applied.
		return inflater.inflate(R.layout.order_list_page_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initViews();
		// The first request runs once the views exist, with the dialog flag set to true.
		loadOrders(true);
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		// Shown again does not trigger a reload here; the host activity calls reload instead.
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/*
	 * 功能描述：初始化对象
	 */
	private void initViews()
	{
		// 实例化对象
		refreshListView = (PullToRefreshListView) getView().findViewById(
				R.id.orderlist_listview);
		emptyLayout = (RelativeLayout) getView().findViewById(
				R.id.empty_refresh_rl);
		// Stays hidden until a load fails offline on page 1 or finds no orders.
		emptyLayout.setVisibility(View.GONE);
		refreshLayout = (RelativeLayout) getView().findViewById(
				R.id.refresh_rl);
		emptyText = (TextView) getView().findViewById(R.id.empty_tv);

		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);

		// 订单列表适配器初始化
		adapter = new OrderListAdapter(this.getActivity(), orders);
		listView = (ListView) refreshListView.getRefreshableView();

		// This top padding is 10 raw pixels, while the divider height below converts 10dp.
		listView.setPadding(0, 10, 0, 0);
		listView.setAdapter(adapter);
		listView.setDivider(QuadevikApplication.getInstance().getResources()
				.getDrawable(R.color.transparent));
		listView.setDividerHeight(DensityUtils.dpToPx(this.getActivity(), 10.0F));
		// 隐藏滚动条
		listView.setHorizontalScrollBarEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		// 取消 listView 的默认背景色
		listView.setSelector(new ColorDrawable(0));
		listView.setFadingEdgeLength(0);

		// 刷新和加载监听器
		refreshListView
				.setOnRefreshListener(new WashCarRefreshListener(this));

		refreshLayout.setOnClickListener(new WashCarReloadListener(this));
	}

	/**
	 * 功能描述：加载订单 refreshListView 的view信息完成之后，进行订单列表的相关操作
	 * 
	 * @param mblnShowDialog
	 *            传给订单请求的标志
	 * 
	 */
	void loadOrders(boolean mblnShowDialog)
	{
		//首次刷新校验网络状态显示无网络，以及提示
		if ( ! NetWorkUtil.isNetworkAvailable() )
		{	
			// Offline on page 1, the empty view appears with its refresh area. On later pages the
			// rows already loaded stay, and only a toast appears.
			if (currentPage == 1) {
				// 显示重连网络信息
				// 显示空白view
				emptyLayout.setVisibility(View.VISIBLE);
				// 显示刷新按钮的界面
				refreshLayout.setVisibility(View.VISIBLE);
			}else {
				ToastUtils.showToastResId(R.string.NetWorkException);
			}
		}
		else 
		{
			// A new request is started only while loading is false.
			if (!loading)
			{
				new CarWashOrderQuery(
						this.getActivity(), currentPage, mblnShowDialog,
						new WashCarOrderCallback(this));
			}
		}
	}

	/**
	 * 功能描述：解析订单详情消息列表 只解析包含orderId字段的条目
	 * 
	 * @param array
	 *            解析前的数据
	 * @return 解析后的数据
	 */
	protected List<OrderDetailModel> parseOrders(JSONArray array)
	{
		List<OrderDetailModel> list = null;
		// A null or empty array returns null, not an empty list, so callers must handle null.
		if ((array != null) && (array.length() > 0))
		{
			list = new ArrayList<OrderDetailModel>();
			// Any JSON error stops parsing and returns the entries read so far. Example: if the
			// third entry is malformed, the list holds the first two.
			try
			{
				for (int i = 0; i < array.length(); i++)
				{
					// 获取订单的json信息
					JSONObject orderJson = array.getJSONObject(i);
					// 封装订单的对象model
					OrderDetailModel messageModel = null;
					// Example: [{orderId:"A"}, {status:1}] gives one model; the second entry is
					// skipped.
					if (orderJson.has("orderId"))
					{
						messageModel = new OrderDetailModel();
						messageModel.setOrderId(orderJson
								.getString("orderId"));
					}
					if (messageModel != null)
					{
						// Fields missing from an entry are left at the model's defaults.
						if (orderJson
								.has("createTime"))
							messageModel
									.setCreateTime(orderJson
											.getString("createTime"));
						// status is read with getInt, so a non-numeric value ends the whole parse
						// at that entry.
						if (orderJson.has("status"))
							messageModel
									.setStatus(orderJson
											.getInt("status"));
						if (orderJson
								.has("carPlateNum"))
							messageModel
									.setCarPlateNum(orderJson
											.getString("carPlateNum"));
						if (orderJson.has("address"))
							messageModel
									.setAddress(orderJson
											.getString("address"));
						if (orderJson
								.has("orderHopeTime"))
							messageModel
									.setOrderHopeTime(orderJson
											.getString("orderHopeTime"));
						if (orderJson
								.has("runmanName"))
							messageModel
									.setRunManName(orderJson
											.getString("runmanName"));
						list.add(messageModel);
					}
				}
			}
			catch (Exception e)
			{
			}
		}
		return list;
	}
	
	/**
	 * 功能描述：重新刷新列表数据
	 */
	public void reload () {
		// Resets to the first page so that loadOrders asks for page 1.
		currentPage = 1;
		loadOrders(true);
	}

	final void showEmptyView()
	{
		emptyLayout.setVisibility(View.VISIBLE);
		// A list with no orders is not an error, so the refresh area is hidden, unlike the offline
		// case in loadOrders.
		refreshLayout.setVisibility(View.GONE);
		emptyText.setText("您还没有订单哦");
	}
}
