/*
 * Shows two pageable lists, followed shops and followed documents, in a two-page ViewPager with a
 * header tab per page, and lets the user open or unfollow entries. Each list keeps its own page
 * counter, data list, adapter and empty, refresh and retry views, held in package-private fields
 * that the listener, task and callback classes of this package read and write. requestData builds
 * one request for the requested tab and hands it to AttentionListLoadTask, which fills the
 * matching list. Long presses open a CancelPopup whose confirmation returns through onConfirm and
 * ends in a delete callback that removes the row.
 */
package com.quadevik.activity.attention;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.ShopAttentionAdapter;
import com.quadevik.adapter.ShopAttentionAdapter2;
import com.quadevik.adapter.base.HomeViewPagerAdapter;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.model.DocumentModel;
import com.quadevik.net.OperationReporter;
import com.quadevik.cache.ShopRequest;
import com.quadevik.popupwindow.CancelPopup;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注列表页
 *
 */
public class ShopAttentionListActivity extends BaseActivity implements
        View.OnClickListener, CancelPopup.CancelListener {

	// 页码
	int shopPage = 1;
	/**
	 * Next page to request for the document list; reset to 1 by pull-down, retry and onResume, and
	 * incremented after each non-empty page.
	 */
	int documentPage = 1;

	// 每页的数量
	private final static int pageSize = 20;

	// 数据源
	List<ActivityShopInfoNewResponseDto> shops = new ArrayList<>();
	/**
	 * The same instance is given to documentAdapter, so it is cleared and appended in place rather
	 * than reassigned.
	 */
	List<DocumentModel> documents = new ArrayList<>();

	// 是否正在加载
	boolean loading = false;

	/**
	 * The two inflated page views, shop page first, handed to the pager adapter.
	 */
	private List<View> pageViews;
	private TextView tabOneText;
	private RelativeLayout tabOneButton;
	private View tabOneIndicator;

	private TextView tabTwoText;
	private View tabTwoIndicator;
	private RelativeLayout tabTwoButton;
	private ListView shopListView;
	private ListView documentListView;
	/**
	 * Anchor view for the cancel popup.
	 */
	RelativeLayout rootView;

	// 标识当前选中的tab
	int requestedTab = 1;
	/**
	 * Starts at 1 and is not assigned in the shown classes; comparisons against it mean
	 * requestedTab 1 selects the shop list and 2 the document list.
	 */
	static int currentTab = 1;

	/**
	 * Pull-to-refresh containers wrapping the two ListViews; both pull-down refresh and pull-up
	 * load-more are enabled in the init methods.
	 */
	PullToRefreshListView shopPullList;
	PullToRefreshListView documentPullList;

	/** 列表为空 */
	RelativeLayout shopEmptyLayout;
	/** 无网络的时候使用的-刷新页面 */
	RelativeLayout shopRefreshLayout;
	/** 为空或出错时显示的容器 */
	RelativeLayout shopEmptyRefreshLayout;

	/** 列表为空 */
	RelativeLayout documentEmptyLayout;
	/** 无网络的时候使用的-刷新页面 */
	RelativeLayout documentRefreshLayout;
	/** 为空或出错时显示的容器 */
	RelativeLayout documentEmptyRefreshLayout;

	ViewPager viewPager;

	/**
	 * Created on the first long press by either long-click listener and reused afterwards.
	 */
	CancelPopup actionPopup = null;

	// 分享服务
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	private boolean shareEnabled = true;

	/**
	 * Both adapters are built over shops and documents, so notifyDataSetChanged after editing
	 * those lists is what updates the screen.
	 */
	ShopAttentionAdapter shopAdapter;
	ShopAttentionAdapter2 documentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);

		// Views must exist before bindClickListeners attaches listeners to them.
		initViews();

		bindClickListeners();
	}

	private void bindClickListeners() {
		tabOneButton.setOnClickListener(new FirstTabClickListener(this));

		tabTwoButton.setOnClickListener(new SecondTabClickListener(this));

		// Both retry layouts come from the same layout and share the id refresh_rl, so onClick
		// handles them with one case and picks the list by tab.
		shopRefreshLayout.setOnClickListener(this);
		shopPullList.setOnRefreshListener(new ShopRefreshListener(this));

		documentRefreshLayout.setOnClickListener(this);
		documentPullList
				.setOnRefreshListener(new DocumentRefreshListener(this));

		documentListView.setOnItemLongClickListener(new DocumentLongClickListener(this));

		shopListView.setOnItemLongClickListener(new ShopLongClickListener(this));

		documentListView.setOnItemClickListener(new DocumentItemClickListener(this));

		shopListView.setOnItemClickListener(new ShopItemClickListener(this));

	}


	/**
	 * 初始化布局
	 */
	private void initViews() {

		// 页面标题
		((TextView) findViewById(R.id.common_title_tv)).setText("关注");

		rootView = (RelativeLayout) findViewById(R.id.attention_rootview);
		viewPager = (ViewPager) findViewById(R.id.attention_viewPager);
		tabOneIndicator = findViewById(R.id.neck_select_one_view);
		tabTwoIndicator = findViewById(R.id.neck_select_two_view);
		tabOneText = (TextView) findViewById(R.id.neck_one_tv);
		tabTwoText = (TextView) findViewById(R.id.neck_two_tv);
		tabOneButton = (RelativeLayout) findViewById(R.id.neck_one_rl);
		tabTwoButton = (RelativeLayout) findViewById(R.id.neck_two_rl);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Both pages inflate the same layout, so each page's views are looked up inside its own
		// root rather than through the activity.
		View gridview = inflater.inflate(
				R.layout.pullrefresh_list_adapte_layout, null);

		View myGridView = inflater.inflate(
				R.layout.pullrefresh_list_adapte_layout, null);

		pageViews = new ArrayList<View>();
		pageViews.add(gridview);
		pageViews.add(myGridView);

		HomeViewPagerAdapter Tpagead = new HomeViewPagerAdapter(pageViews);
		viewPager.setAdapter(Tpagead);

		viewPager.setOnPageChangeListener(new PageChangeListener(ShopAttentionListActivity.this));
		// Page 0 is the shop list; the first data request comes from onResume, not from here.
		viewPager.setCurrentItem(0);

		initShopPage(gridview);
		initDocumentPage(myGridView);
	}

	private void initDocumentPage(View rootView) {
		/** 自定义pullRefreshView */
		documentPullList = (PullToRefreshListView) rootView.findViewById(R.id.attention_lv);

		/** 列表为空 */
		documentEmptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_rl);

		/** 无网络的时候使用的-刷新页面 */
		documentRefreshLayout = (RelativeLayout) rootView.findViewById(R.id.refresh_rl);

		/** 为空或出错时显示的容器 */
		documentEmptyRefreshLayout = (RelativeLayout) rootView
				.findViewById(R.id.empty_refresh_rl);

		// Hidden until showErrorState or showEmptyState reveals it.
		documentEmptyRefreshLayout.setVisibility(android.view.View.GONE);

		documentPullList.setPullLoadEnabled(true);
		documentPullList.setPullRefreshEnabled(true);
		documentAdapter = new ShopAttentionAdapter2(
				this, this,
				documents, shareService, shareEnabled);

		documentListView = documentPullList.getRefreshableView();
		documentListView.setPadding(0, 10, 0, 0);
		documentListView.setAdapter(documentAdapter);
		documentListView.setDivider(QuadevikApplication.getInstance()
				.getResources().getDrawable(R.color.transparent));
		// The 10 is in dp and converted to pixels for the transparent divider gap.
		documentListView.setDividerHeight(DensityUtils.dpToPx(this, 10.0F));
		documentListView.setHorizontalScrollBarEnabled(false);
		documentListView.setVerticalScrollBarEnabled(false);
		// 去除ListView selector
		documentListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		documentListView.setFadingEdgeLength(0);
	}

	private void initShopPage(View rootView) {
		/** 自定义pullRefreshView */
		shopPullList = (PullToRefreshListView) rootView.findViewById(R.id.attention_lv);

		/** 列表为空 */
		shopEmptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_rl);

		/** 无网络的时候使用的-刷新页面 */
		shopRefreshLayout = (RelativeLayout) rootView.findViewById(R.id.refresh_rl);

		/** 为空或出错时显示的容器 */
		shopEmptyRefreshLayout = (RelativeLayout) rootView
				.findViewById(R.id.empty_refresh_rl);

		shopEmptyRefreshLayout.setVisibility(android.view.View.GONE);

		shopPullList.setPullLoadEnabled(true);
		shopPullList.setPullRefreshEnabled(true);
		shopAdapter = new ShopAttentionAdapter(
				this, this,
				shops, shareService, shareEnabled);

		shopListView = shopPullList.getRefreshableView();
		shopListView.setPadding(0, 10, 0, 0);
		shopListView.setAdapter(shopAdapter);
		shopListView.setDivider(QuadevikApplication.getInstance()
				.getResources().getDrawable(R.color.transparent));
		shopListView.setDividerHeight(DensityUtils.dpToPx(this, 10.0F));
		shopListView.setHorizontalScrollBarEnabled(false);
		shopListView.setVerticalScrollBarEnabled(false);
		// 去除ListView selector
		shopListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		shopListView.setFadingEdgeLength(0);
	}

	/**
	 * Dismissing the popup needs no change to the lists.
	 */
	@Override
	public void onCancel() {

	}

	/**
	 * 选中第二个标签（文档）
	 */
	protected void showDocumentTab() {
		// Set before any request so requestData and the result task treat the document list as the
		// target.
		requestedTab = 2;
		tabOneText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C60));
		tabTwoText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C61));

		tabOneIndicator.setBackgroundColor(QuadevikApplication.getInstance()
				.getResources().getColor(R.color.C0));

		tabTwoIndicator.setBackgroundDrawable(QuadevikApplication.getInstance()
				.getResources().getDrawable(R.drawable.vp_neck_selected_orange_bg));

		// Data is fetched only when the list is empty, so switching back to a loaded tab keeps its
		// rows and page counter.
		if (documents == null || documents.size() <= 0) {
			requestData(true);
		}
	}

	/**
	 * 选中第一个标签（店铺）
	 */
	protected void showShopTab() {
		// Mirrors showDocumentTab for the shop list.
		requestedTab = 1;
		tabOneText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C61));
		tabTwoText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C60));

		tabOneIndicator.setBackgroundDrawable(QuadevikApplication.getInstance()
				.getResources().getDrawable(R.drawable.vp_neck_selected_orange_bg));

		tabTwoIndicator.setBackgroundColor(QuadevikApplication.getInstance()
				.getResources().getColor(R.color.C0));

		if (shops == null || shops.size() <= 0) {
			requestData(true);
		}
	}

	void requestData(boolean showProgress) {
		// Calls made while a request is in flight are dropped; AttentionListLoadTask clears the
		// flag when the reply arrives.
		if (loading) {
			return;
		}

		// Without network, a first page gets the retry view while later pages keep their rows and
		// only show a toast.
		if (!NetWorkUtil.isNetworkAvailable()) {
			if (shopPage == 1 && currentTab == requestedTab ||
					documentPage == 1 && currentTab != requestedTab) {
				showErrorState();
			} else {
				ToastUtils.showToastResId(R.string.NetWorkException);
			}

		} else {
			// Set only when a task really starts, so the offline path does not block later calls.
			loading = true;

			String reqUrl = UrlConfig.appTestServerUrl + UrlConfig.userAttentionInfoPath;
			Map<String, Object> paramsMap = new HashMap<String, Object>();

			// Example: on the shop tab after two loaded pages, shopPage is 3 and the request
			// carries page 3, pageSize 20 and type 1.
			if (currentTab == requestedTab) {
				paramsMap.put("page", shopPage);
			} else {
				paramsMap.put("page", documentPage);
			}
			paramsMap.put("pageSize", pageSize);

			paramsMap.put("type", requestedTab);

			new AttentionListLoadTask(this, context, reqUrl,
					paramsMap, showProgress).execute("");
		}
	}

	/**
	 * 店铺数据解析
	 */
	protected List<ActivityShopInfoNewResponseDto> parseShops(JSONObject data) {
		// Keys absent from an entry leave that field unset; a JSONException, such as a missing
		// shops array, ends the loop and returns the shops parsed so far.
		List<ActivityShopInfoNewResponseDto> shops = new ArrayList<ActivityShopInfoNewResponseDto>();

		try {
			JSONArray array = data.getJSONArray("shops");

			for (int i = 0; i < array.length(); i++) {
				JSONObject job = (JSONObject) array.get(i);
				ActivityShopInfoNewResponseDto shop = new ActivityShopInfoNewResponseDto();

				if (job.has("id")) {
					shop.setId(job.getString("id"));
				}

				if (job.has("pic")) {
					shop.setPic(job.getString("pic"));
				}

				if (job.has("name")) {
					shop.setName(job.getString("name"));
				}

				if (job.has("address")) {
					shop.setAddress(job.getString("address"));
				}

				shops.add(shop);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return shops;
	}

	/**
	 * 文档数据解析
	 */
	protected List<DocumentModel> parseDocuments(JSONObject data) {
		// Same rules as parseShops; getInt on type, attention, realType or commentNum throws for a
		// non-numeric value, which stops parsing and keeps the documents read before it.
		List<DocumentModel> documents = new ArrayList<>();

		try {
			JSONArray array = data.getJSONArray("documents");

			for (int i = 0; i < array.length(); i++) {
				JSONObject job = (JSONObject) array.get(i);
				DocumentModel model = new DocumentModel();

				if (job.has("id")) {
					model.setId(job.getString("id"));
				}

				if (job.has("title")) {
					model.setTitle(job.getString("title"));
				}

				if (job.has("url")) {
					model.setUrl(job.getString("url"));
				}

				if (job.has("picture")) {
					model.setPicture(job.getString("picture"));
				}

				if (job.has("type")) {
					model.setType(job.getInt("type"));
				}

				if (job.has("attention")) {
					model.setAttention(job.getInt("attention"));
				}

				if (job.has("realType")) {
					model.setRealType(job.getInt("realType"));
				}

				if (job.has("effectTime")) {
					model.setEffectTime(job.getString("effectTime"));
				}

				if (job.has("shopId")) {
					model.setShopId(job.getString("shopId"));
				}

				if (job.has("turnMode")) {
					model.setTurnMode(job.getString("turnMode"));
				}

				if (job.has("commentNum")) {
					model.setCommentNum(job.getInt("commentNum"));
				}

				documents.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return documents;
	}

	/**
	 * 加载失败显示重新加载界面
	 */
	final void showErrorState() {
		// Shows the container with the retry layout, whose tap leads to onClick, and hides the
		// list.
		if (currentTab == requestedTab) {
			shopPullList.setVisibility(android.view.View.GONE);
			shopEmptyRefreshLayout.setVisibility(android.view.View.VISIBLE);
			shopEmptyLayout.setVisibility(android.view.View.GONE);
			shopRefreshLayout.setVisibility(android.view.View.VISIBLE);
		} else {
			documentPullList.setVisibility(android.view.View.GONE);
			documentEmptyRefreshLayout.setVisibility(android.view.View.VISIBLE);
			documentEmptyLayout.setVisibility(android.view.View.GONE);
			documentRefreshLayout.setVisibility(android.view.View.VISIBLE);
		}
	}

	/**
	 * 加载成功后-设置内容为空
	 */
	final void showEmptyState() {
		// Shows the container with the empty layout and hides both the list and the retry layout.
		if (currentTab == requestedTab) {
			shopPullList.setVisibility(android.view.View.GONE);
			shopEmptyRefreshLayout.setVisibility(android.view.View.VISIBLE);
			shopEmptyLayout.setVisibility(android.view.View.VISIBLE);
			shopRefreshLayout.setVisibility(android.view.View.GONE);
		} else {
			documentPullList.setVisibility(android.view.View.GONE);
			documentEmptyRefreshLayout.setVisibility(android.view.View.VISIBLE);
			documentEmptyLayout.setVisibility(android.view.View.VISIBLE);
			documentRefreshLayout.setVisibility(android.view.View.GONE);
		}
	}

	/**
	 * 列表追加店铺数据。
	 * 
	 * @param result list
	 */
	public void appendShops(List<ActivityShopInfoNewResponseDto> result) {
		// Deduplicates by equals only when rows already exist: with A and B shown and a result of
		// B and C, only C is added. Into an empty list everything is added as is.
		if (shops != null && shops.size() > 0) {
			// 跳过已存在的项
			for (int i = 0; i < result.size(); i++) {
				if (!shops.contains(result.get(i))) {
					shops.add(result.get(i));
				}
			}
		} else {
			shops.addAll(result);
		}
	}

	/**
	 * 列表追加文档数据。
	 * 
	 * @param result list
	 */
	public void appendDocuments(List<DocumentModel> result) {
		// Same rule as appendShops, applied to documents.
		if (documents != null && documents.size() > 0) {
			// 跳过已存在的项
			for (int i = 0; i < result.size(); i++) {
				if (!documents.contains(result.get(i))) {
					documents.add(result.get(i));
				}
			}
		} else {
			documents.addAll(result);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting both counters makes the next result replace, rather than extend, its list, so
		// returning to this screen reloads page one of the requested tab.
		shopPage = 1;
		documentPage = 1;
		requestData(true);
	}

	@Override
	public void onClick(View v) {
		// Retry clears the selected tab's rows and restarts from page 1 with a progress indicator.
		switch (v.getId()) {
			case R.id.refresh_rl:
				if (currentTab == requestedTab) {
					shopPage = 1;
					shops.clear();
				} else {
					documentPage = 1;
					documents.clear();
				}

				requestData(true);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** SSO授权回调 */
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		// Forwards results of third-party login started by the share service; request codes
		// without a handler are ignored.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfirm(
			DocumentModel document,
			ActivityShopInfoNewResponseDto shop, String type) {
		// Type 1 comes from ShopLongClickListener; any other type, such as 2 from
		// DocumentLongClickListener, is treated as a document.
		if ("1".equals(type)) {
			cancelShopAttention(shop);
		} else {
			cancelDocumentAttention(document);
		}
	}

	/**
	 * 取消店铺关注。
	 * 
	 * @param shop 店铺
	 */
	private void cancelShopAttention(ActivityShopInfoNewResponseDto shop) {
		/** 取消关注 **/
		new ShopRequest(this, false, shop.getId(), new ShopDeleteCallback(this, shop));
	}

	/**
	 * 取消文档关注。
	 * 
	 * @param document 文档
	 */
	private void cancelDocumentAttention(DocumentModel document) {
		/** 取消关注 **/
		new OperationReporter(
				context, document.getId(), "3", "5", "0",
				true, new DocumentDeleteCallback(this, document));
	}
}
