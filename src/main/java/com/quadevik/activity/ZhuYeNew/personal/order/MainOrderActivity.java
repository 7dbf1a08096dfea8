/*
 * Hosts two order tabs as fragments in one shared container: wash-car orders at index 0 and ticket
 * orders at index 1. Both fragments are added once and then switched with hide/show. onClick moves
 * currentTab, and its common tail recolours the tabs, swaps the visible fragment and records the
 * choice in lastTab. Edit mode (delete, select all, delete selected, cancel) only reaches the
 * ticket fragment; it shows the edit controls, adds a bottom margin to the container and disables
 * the tabs until cancel. A broadcast receiver registered in onCreate and removed in onDestroy
 * shows an alert when it gets an order-expiry broadcast.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaHeaderView;
import com.quadevik.activity.paonanxiche.base.BaseFragmentActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

/**
 * 功能描述：我的订单 
 * 
 */
public class MainOrderActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/** TAG */
	private String TAG = "MainOrderActivity";
	/** 上下文 */
	private Context context = this;
	private RelativeLayout headerLayout;
	private RelativeLayout footerLayout;

	/**
	 * Package-visible so that MainOrderTicketFragment.resetView can restore this container's
	 * margins.
	 */
	RelativeLayout fragmentContainer = null;
	/** 取消 */
	private Button cancelButton = null;
	/** 删除 */
	Button deleteButton = null;
	/**
	 * Shown only in edit mode, together with selectAllButton and cancelButton.
	 */
	private RelativeLayout deleteLayout = null;
	/**
	 * Deletes the selected tickets, but only while the ticket tab is current.
	 */
	private Button deleteAllButton = null;
	/** 全选 */
	private Button selectAllButton = null;
	/** 洗车和消费券的页卡 */
	private RelativeLayout[] tabLayouts = null;
	/** 页卡的标题栏 */
	private TextView[] tabTexts = null;
	/** 页卡的标识 */
	private View[] tabIndicators = null;
	/** Fragment列表 */
	private Fragment[] fragments = null;
	/** 消费券页卡 */
	private TicketFragment ticketFragment = null;
	/** 洗车页卡 */
	private WashCarFragment washCarFragment = null;
	/** 当前页卡 */
	private int currentTab = 0;
	/** 上次标签 */
	private int lastTab = 0;
	/** 是否全选 */
	private boolean allSelected = false;

	/** 退款结果的请求码 */
	private static final int REQUEST_CODE_REFUND = 1001;
	
	/**
	 * Non-null exactly while registered, so register and unregister each do nothing on a repeated
	 * call.
	 */
	private MyGuoQiTiXingBroadcastReceiver guoQiReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up ids. initViews must run before
		// setListeners and initFragments, which use those views; updateTabColors reads tabTexts.
		setContentView(R.layout.ordertab_main);

		// 初始化
		initViews();
		// 加载事件监听器
		setListeners();
		//加载fragment
		initFragments();
		
		// Paired with unregisterExpiryReceiver in onDestroy.
		registerExpiryReceiver();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		boolean isChanged = false;
		// Only a RESULT_OK answer to REQUEST_CODE_REFUND whose extra isTuiKuan is true changes
		// anything. Other codes, a cancelled result, a null intent or a missing extra leave
		// isChanged false.
		if (requestCode == REQUEST_CODE_REFUND && resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				if (intent.hasExtra("isTuiKuan")) {
					isChanged = intent.getBooleanExtra("isTuiKuan", false);
				}
			}
			if(isChanged){
				// Sets the ticket header and orderStatus to 3 without loading. The fragment's
				// onResume, which follows this callback, reloads with status 3 if the fragment is
				// visible.
				ticketFragment.switchStatus();
			}
		}
	}
	
	/**
	 * Pairs with registerExpiryReceiver, which registered the expiry receiver in onCreate.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterExpiryReceiver();
	}

	private void registerExpiryReceiver() {
		// The null check keeps a second call from registering a second receiver.
		if (guoQiReceiver == null) {
			guoQiReceiver = new MyGuoQiTiXingBroadcastReceiver();
			IntentFilter intentFilter = new IntentFilter(
					"com.quadevik.ACTION_ORDER_GUO_QI");
			// From API 33 on the receiver is registered as not exported, so broadcasts from other
			// apps do not reach it. Older versions use the two-argument overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(guoQiReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(guoQiReceiver, intentFilter);
			}
		}
	}
	
	private void unregisterExpiryReceiver()
	{
		if (guoQiReceiver != null) {
			unregisterReceiver(guoQiReceiver);
			// Clearing the field lets a later registerExpiryReceiver create a fresh receiver.
			guoQiReceiver = null;
		}
	}
	
	/**
	 * 
	 * 功能详述：初始化我的订单的对象 
	 * 
	 */
	private void initViews()
	{
		cancelButton = (Button) findViewById(R.id.order_tab_btn_cancel);
		deleteButton = (Button) findViewById(R.id.order_tab_btn_delete);
		deleteLayout = (RelativeLayout) findViewById(R.id.order_tab_rl_delete);
		deleteAllButton = (Button) findViewById(R.id.order_tab_btn_delete_all);
		selectAllButton = (Button) findViewById(R.id.order_tab_btn_quan_xuan);
		fragmentContainer = (RelativeLayout) findViewById(R.id.order_tab_rl_fragment_container);
		
		// In all three arrays, index 0 is the wash-car tab and index 1 the ticket tab. They must
		// stay in the same order as the fragments array, because onClick and updateTabColors index
		// them with currentTab.
		tabLayouts = new RelativeLayout[2];
		tabLayouts[0] = (RelativeLayout) findViewById(R.id.washcar_ticket_rl);
		tabLayouts[1] = (RelativeLayout) findViewById(R.id.order_rl);
		tabTexts = new TextView[2];
		tabTexts[0] = (TextView) findViewById(R.id.washcar_tab_btn_ticket);
		tabTexts[1] = (TextView) findViewById(R.id.order_tab_btn_ticket);
		
		tabIndicators = new View[2];
		tabIndicators[0] = findViewById(R.id.washcar_view);
		tabIndicators[1] = findViewById(R.id.order_view);
	}

	/**
	 * 
	 * 功能详述：设置监听器
	 * 
	 */
	private void setListeners()
	{
		cancelButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		deleteAllButton.setOnClickListener(this);
		// deleteLayout's id has no case in onClick, so its clicks fall through to the common tail.
		// There currentTab equals lastTab, so only the colours and the selected flag are applied
		// again.
		deleteLayout.setOnClickListener(this);
		
		tabLayouts[0].setOnClickListener(this);
		tabLayouts[1].setOnClickListener(this);
	}

	private void initFragments()
	{
		ticketFragment = new MainOrderTicketFragment(this);
		washCarFragment = new MainOrderWashCarFragment(this);
		// The order must match the tab indexes: fragments[0] is the wash-car list and fragments[1]
		// the ticket list.
		fragments = new Fragment[] { washCarFragment, ticketFragment };
		Bundle bundle = getIntent().getExtras();
		// Example: extras with showticket "1" open on the ticket tab. Any other value, a missing
		// extra or no extras keep tab 0 with the wash-car list shown.
		if (bundle != null && bundle.getString("showticket") != null && "1".equals(bundle.getString("showticket"))) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.order_tab_rl_fragment_container, washCarFragment)
					.add(R.id.order_tab_rl_fragment_container, ticketFragment)
					.hide(washCarFragment).show(ticketFragment).commit();

			// lastTab is set too, so the first click compares against the tab that is really
			// visible.
			currentTab = 1;
			lastTab = 1;
			updateTabColors(lastTab);
		} else {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.order_tab_rl_fragment_container, washCarFragment)
					.add(R.id.order_tab_rl_fragment_container, ticketFragment)
					.hide(ticketFragment).show(washCarFragment).commit();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_tab_btn_cancel:
			// Drops the 50dp bottom margin that was reserved for the edit controls.
			applyTopMargin(fragmentContainer);
			if(currentTab == 1){
				ticketFragment.exitEditMode();
			}
			
			hideEditButtons();
			unlockTabs();
			
			break;
		case R.id.order_tab_btn_delete:
			// Reserves 46dp at the top and 50dp at the bottom while the edit controls are shown.
			applyTopBottomMargin(fragmentContainer);
			if(currentTab == 1){
				ticketFragment.enterEditMode();
			}
			
			showEditButtons();
			lockTabs();
			
			break;
		case R.id.order_tab_btn_delete_all:
			if(currentTab == 1)
			{
				ticketFragment.deleteSelected();
			}
			
			break;
		case R.id.order_tab_btn_quan_xuan:
			// The flag toggles on every press, even on the wash-car tab. Example: the first press
			// selects all tickets and the second deselects them.
			if (allSelected) {
				allSelected = false;
				if(currentTab == 1)
				{
					ticketFragment.deselectAll();
				}
			} else {
				allSelected = true;
				if(currentTab == 1)
				{
					ticketFragment.selectAll();
				}
			}
			
			break;
		case R.id.order_rl:	
			hideEditButtons();
			currentTab = 1;
			// hideEditButtons already showed the delete button; this keeps it visible for the
			// ticket tab.
			deleteButton.setVisibility(View.VISIBLE);
			break;
		case R.id.washcar_ticket_rl:
			hideEditButtons();
			currentTab = 0;
			// The wash-car tab has no delete action, so the button that hideEditButtons just
			// showed is hidden again.
			deleteButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		// The tail runs for every click. For the edit buttons currentTab is unchanged, so it only
		// reapplies the colours and the selected state.
		updateTabColors(currentTab);
		
		// Example: lastTab 0 and a click on order_rl hides the wash-car fragment and shows the
		// ticket fragment. The isAdded check adds a fragment only if it is not already in the
		// container.
		if (lastTab != currentTab) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.hide(fragments[lastTab]);

			if (!fragments[currentTab].isAdded()) {
				ft.add(R.id.order_tab_rl_fragment_container, fragments[currentTab]);
			}

			ft.show(fragments[currentTab]).commit();
		}
		
		tabLayouts[lastTab].setSelected(false);
		tabLayouts[currentTab].setSelected(true);
		// The new tab is recorded for the next click and for reloadWashCarOrders.
		lastTab = currentTab;
	}
	
	// 页卡背景色与文字颜色
	private void updateTabColors(int tabIndex) {
		// The active tab gets C61 for its text and indicator; the other tab gets C55 text and a C0
		// indicator. Indexes other than 0 and 1 change nothing.
		switch (tabIndex) {
		case 0:
			tabTexts[0].setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C61));
			tabTexts[1].setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C55));
			tabIndicators[0].setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C61));
			tabIndicators[1].setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C0));
			break;
		case 1:
			tabTexts[0].setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C55));
			tabTexts[1].setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C61));
			tabIndicators[0].setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C0));
			tabIndicators[1].setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C61));
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 功能详述：删除 
	 * 
	 */
	public void showEditButtons()
	{
		// The exact inverse of hideEditButtons: the delete button is swapped for select-all,
		// cancel and deleteLayout.
		selectAllButton.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
		deleteLayout.setVisibility(View.VISIBLE);
	}

	public void hideEditButtons()
	{
		selectAllButton.setVisibility(View.GONE);	
		deleteButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);	
		deleteLayout.setVisibility(View.GONE);
	}

	/**
	 * 
	 * 功能详述：锁定页卡并禁用头部按钮 
	 * 
	 */
	public void lockTabs()
	{
		tabLayouts[0].setEnabled(false);
		tabLayouts[1].setEnabled(false);
		// showHeader disables the ticket header's buttons, so the status cannot change during
		// editing.
		ticketFragment.showHeader();
	}

	public void unlockTabs()
	{
		tabLayouts[0].setEnabled(true);
		tabLayouts[1].setEnabled(true);
		
		// hideHeader enables the ticket header's buttons again.
		ticketFragment.hideHeader();
	}

	/**
	 * 功能描述：刷新洗车订单 
	 * 
	 */
	public void reloadWashCarOrders()
	{
		// Reloads only while the wash-car tab was the last one shown; on the ticket tab nothing
		// happens.
		if (lastTab == 0) {
			washCarFragment.reload();		
		}
	}
	
	public void applyTopMargin(RelativeLayout tempOrderLayout)
	{
		// New params replace the container's params entirely, so any RelativeLayout rules from the
		// layout file are not kept. Only match-parent size and a 46dp top margin remain.
		RelativeLayout.LayoutParams tempPas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		tempPas.setMargins(0, PingJiaHeaderView.dpToPx(context,46), 0, 0);
		tempOrderLayout.setLayoutParams(tempPas);
	}
	
	public void applyTopBottomMargin(RelativeLayout tempOrderLayout)
	{
		RelativeLayout.LayoutParams tempPas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		tempPas.setMargins(0, PingJiaHeaderView.dpToPx(context,46), 0, PingJiaHeaderView.dpToPx(context,50));
		tempOrderLayout.setLayoutParams(tempPas);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the ticket tab, back first leaves edit mode: margin, fragment and buttons. The key
		// still reaches super, which handles the back press as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && currentTab == 1) {			
				applyTopMargin(fragmentContainer);
				if(currentTab == 1){
					ticketFragment.exitEditMode();
				}
				
				hideEditButtons();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * An inner class so that it can use the activity's context and TAG.
	 */
	public class MyGuoQiTiXingBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the action registered in registerExpiryReceiver is handled.
			if (intent.getAction().equals("com.quadevik.ACTION_ORDER_GUO_QI")) {
				// msgType defaults to an empty string, so logging and the comparison work without
				// the extra. Only "113" shows an alert; other types are only logged.
				String msgType = "";
				if (intent.hasExtra("msgType")) {
					msgType = intent.getStringExtra("msgType");
				}
				LogUtils.logDebug(TAG, "msgType == " + msgType);
				if ("113".equals(msgType)) {
					String msgContent = "";
					    if (intent.hasExtra("msgContent")) {
						msgContent = intent.getStringExtra("msgContent");
					}
					// The dialog uses the activity as its context, not the receiver's context
					// parameter.
					new ConfirmDialogBuilder(MainOrderActivity.this.context)
					.setMessage(msgContent)
					.setNeutralButton("确定", new DialogDismissListener(this))
					.create().show();
				}
			}
		}
		
	}
	
}
