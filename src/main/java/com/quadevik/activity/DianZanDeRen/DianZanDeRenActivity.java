/*
 * Shows the users who liked one post, identified by the weiboId passed in the intent. onCreate
 * binds views, builds the list and then adds the refresh listener, in that order. loadPage sends a
 * request through a DianZanDeRenLoader, which fills items, switches the view state and gives the
 * data to the adapter. Pull-to-refresh reloads page 1, and the adapter asks for other pages
 * through loadPage. The list starts in the loading state and becomes the list or the empty state
 * once a response is handled.
 */
package com.quadevik.activity.DianZanDeRen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.XiaLaShuaXin.xlistView.NewPullToRefreshListView;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.LikeUserAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DianZanDeRenActivity extends BaseActivity {

	private Context context= DianZanDeRenActivity.this;
	/**
	 * Stays "" when the intent has no "weiboId" extra; it is sent as is.
	 */
	private String weiboId = "";
	/**
	 * Last page requested while a network was available; DianZanDeRenAdapter skips a request for
	 * this same page.
	 */
	int page = 0;
	/**
	 * Rows shared with DianZanDeRenLoader, which appends to it and clears it when page 1 loads.
	 */
	ArrayList< Map<String, Object> > items = new ArrayList< Map<String,Object> >();
	private RelativeLayout emptyLayout = null;
	private ProgressBar progressBar = null;
	private ImageView emptyImage = null;
	private TextView emptyText = null;
	NewPullToRefreshListView listView = null;
	LikeUserAdapter adapter = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_dian_zan_de_ren);
		initViews();
		initList();
		bindListeners();
	}
	
	/**
	 * Binds the list and empty-state views. This must run before initList and
	 * bindListeners, which both use listView.
	 */
	private void initViews() {
		listView = (NewPullToRefreshListView)findViewById(R.id.activity_dian_zan_de_ren_lv_jilu);
		emptyLayout = (RelativeLayout)findViewById(R.id.activity_dian_zan_de_ren_rl_wu_jilu);
		progressBar = (ProgressBar)findViewById(R.id.activity_dian_zan_de_ren_progressbar);
		emptyImage = (ImageView)findViewById(R.id.activity_dian_zan_de_ren_iv_wu_jilu);
		emptyText = (TextView)findViewById(R.id.activity_dian_zan_de_ren_tv_wu_jilu);
	}

	private void initList() {
		initIntentData();
		// The activity is passed twice: as the owner the adapter calls back, and as the Activity
		// LikeUserAdapter needs.
		adapter = new DianZanDeRenAdapter(this,context, this);
		listView.setAdapter(adapter);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		// Auto load-more is turned on but load-more itself is off, so only refresh and
		// adapter-driven paging fetch data.
		listView.setCanLoadMore(false);
		// -1 is neither 0 nor 1, so showState takes its default branch: spinner visible, list
		// hidden.
		showState(-1);
		loadPage(1);
	}
	
	/**
	 * 加载上页面的数据
	 */
	private void initIntentData()
	{
		Intent intent = this.getIntent();
		// A missing intent, missing extras or missing key all leave weiboId at "".
		if(null != intent)
		{
			Bundle bundle = intent.getExtras();
			if(null != bundle && bundle.containsKey("weiboId"))
			{
                weiboId = bundle.getString("weiboId");
			}
		}
	}
	
	final void loadPage(int page)
	{
		// Without network the refresh indicator stops and this.page is left unchanged; with nothing
		// loaded yet, the empty state replaces the loading state.
		if(!NetWorkUtil.isNetworkAvailable())
		{
			listView.stopRefresh();
			if(items.isEmpty())
			{
				showState(0);
			}
		}
		else
		{
			Map<String,Object> parameters = new HashMap< String,Object >();
			parameters.put("weiboId", weiboId);
			parameters.put("page", page);
			// Recorded before the response arrives, so a second adapter request for this page is
			// ignored while the first is still in flight.
			this.page = page;
			// The request is sent by the task's constructor, so the instance need not be kept.
			new DianZanDeRenLoader(this,context,parameters,page);
		}
	}

	private void bindListeners() {
		listView.setOnRefreshListener(new DianZanDeRenRefreshListener(this));
	}

	/**
	 * 0: 无记录; 1: 显示列表; 其他: 加载中
	 */
	final void showState(int mState)
	{
		switch(mState)
		{
			case 0:
				emptyLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				emptyImage.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				break;
			case 1:
				emptyLayout.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				emptyImage.setVisibility(View.GONE);
				emptyText.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.VISIBLE);
				break;
			// Any value other than 0 or 1, such as the -1 from initList, shows the loading
			// spinner.
			default:
				emptyLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				emptyImage.setVisibility(View.GONE);
				emptyText.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.GONE);
				break;
		}
	}
}
