/*
 * Lists a shop's activities, each row showing name, time range, prices, an optional countdown and
 * a buy button. getView binds rows through ActivityViewHolder and records in timerHolders, by
 * position, the holders that show a countdown. The timer task built on this adapter starts from
 * the constructor and is controlled by startTimers and pauseTimers through the shared paused and
 * timerStarted flags and the handler. A row click opens the activity detail screen. The buy button
 * leads to login for the guest user, or to payment when the network is available.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.XianShiTeHui.Pay.HuoDongPayActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.database.UserInfo;
import com.quadevik.dto.newactivity.javabean.ShopActivityModel;
import com.quadevik.p.AppState;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopActivityAdapter extends BaseAdapter{

	/**
	 * Replaced by the list passed to the constructor; getCount, getItem and getView read it
	 * directly.
	 */
	ArrayList<ShopActivityModel> activities = new ArrayList<ShopActivityModel>();
	/**
	 * Maps a row position, written as a string, to the holder showing a live countdown at that
	 * position.
	 */
	HashMap<String, ActivityViewHolder> timerHolders = new HashMap<String, ActivityViewHolder>();
	boolean paused=false;
	boolean timerStarted = false;
	private Context context;
	ShopDetailActivity detailActivity;
	private String shopId = ""; //商加的ID
	
	/**
	 * Created with no Looper argument, so it is bound to the looper of the thread that builds the
	 * adapter. pauseTimers removes timerTask from it.
	 */
	Handler handler = new Handler( );
	/**
	 * The task receives this adapter and is first run from startTimers, called by the constructor.
	 */
	Runnable timerTask = new AutoScrollTask(this);
	
	public ShopActivityAdapter(Context context,ShopDetailActivity detailActivity,ArrayList<ShopActivityModel> activities,String shopId)
	{
		this.context = context;
		this.detailActivity = detailActivity;
		this.activities = activities;
		this.shopId = shopId;
		startTimers();
		
	}
	@Override
	public int getCount() {
		return activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopActivityModel activity = activities.get(position);
		ActivityViewHolder holder=null;
		if(convertView==null)
		{
			holder = new ActivityViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.shopdetail_activity_item_layout, null);
			bindViews(holder,convertView);
			
		}
		else
			holder = (ActivityViewHolder) convertView.getTag();
		if(activity!=null)
		{
			holder.nameText.setText(activity.getActivityName());			
			holder.endTimeText.setText("活动时间："+DateUtils.formatDateRange(activity.getBeginTime(), activity.getEndTime()));
			// An empty old price hides the struck-through view and shows only the price. Otherwise
			// both are shown, with trailing zeros stripped.
			if(StringUtils2.isEmpty(activity.getOrigPrice()))
			{
				holder.priceText.setVisibility(View.GONE);
				holder.giftPriceText.setText( StringUtils2.stripTrailingZeros(activity.getPrice()));
			}
			else
			{
				holder.priceText.setVisibility(View.VISIBLE);
				holder.priceText.setText(StringUtils2.stripTrailingZeros(activity.getOrigPrice()));
				holder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.giftPriceText.setText(StringUtils2.stripTrailingZeros(activity.getPrice()));
			}			
			// A recycled holder may still be registered under its old position. Removing it by
			// value drops that one entry before the holder can be registered again.
			timerHolders.values().remove(holder);
			// An empty result, "-1" or a nonzero expired flag hides the countdown and unregisters
			// this position. Any other text is shown and the holder is registered under this
			// position.
			String timerTips = DateUtils.remainingTimeText(activity.getEndTime());
			//已结束的和长期活动屏蔽掉倒计时
			if(StringUtils2.isEmpty(timerTips)||"-1".equals(timerTips)||activity.getExpired()!=0)
			{
				holder.timerLayout.setVisibility(View.GONE);
				timerHolders.remove(position+"");				
			}
			else //启用倒计时，注册倒计时控件
			{
				holder.timerLayout.setVisibility(View.VISIBLE);
				holder.timerText.setText("倒计时："+timerTips);
				timerHolders.put(position+"", holder);
				holder.buyButton.setEnabled(true);
			}
			// This decides the button's final state after the countdown branch: only an expired
			// value of 0 leaves it enabled.
			if(activity.getExpired()==0)
				holder.buyButton.setEnabled(true);
			else
				holder.buyButton.setEnabled(false);
			
			
			// The row opens the activity's detail screen for this shop; 抢购 goes to payment.
			holder.itemLayout.setOnClickListener(new ActivityDetailClickListener(activity));
			holder.buyButton.setOnClickListener(new ActivityBuyClickListener(activity));

		}
		return convertView;
	}
	
	/**
	 * Runs once, when a row is inflated. It keeps the eight looked-up views in the holder stored
	 * as the tag, so recycled rows skip the lookups.
	 */
	private void bindViews(ActivityViewHolder holder,View view)
	{
		holder.buyButton = (Button)view.findViewById(R.id.act_buy_btn);
		holder.timerLayout = (RelativeLayout)view.findViewById(R.id.act_timer_rl);
		holder.itemLayout = (RelativeLayout)view.findViewById(R.id.activity_detail_item_rl);
		holder.nameText = (TextView)view.findViewById(R.id.act_name_tv);
		holder.endTimeText = (TextView)view.findViewById(R.id.act_endtime_tv);
		holder.priceText = (TextView)view.findViewById(R.id.act_price_tv);
		holder.giftPriceText = (TextView)view.findViewById(R.id.act_giftprice_tv);
		holder.timerText = (TextView)view.findViewById(R.id.act_timer_tv);
		view.setTag(holder);
	}
	
	
	/**
	 * Keeps the activity of the row it was set on. getView attaches a new listener on each bind,
	 * so a recycled row follows its current activity.
	 */
	class ActivityDetailClickListener implements View.OnClickListener
	{
		private ShopActivityModel activity;
		public ActivityDetailClickListener(ShopActivityModel activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, ShangPinXiangQingActivity.class);
			// The detail screen receives the activity id, the adapter's shop id, serviceType 0 and
			// type 1.
			intent.putExtra("id", activity.getId());    
			intent.putExtra("shopId", shopId);   //商加的ID
			intent.putExtra("serviceType",0);  //服务类型
			intent.putExtra("type", 1);    
			context.startActivity(intent);
		}
	}

	class ActivityBuyClickListener implements View.OnClickListener
	{
		
		private ShopActivityModel activity;
		public ActivityBuyClickListener(ShopActivityModel activity) {
			this.activity = activity;
			
		}

		@Override
		public void onClick(View v) {
			UserInfo user = new UserInfo();
			user.loadLastLoginUser();
			// When the loaded user id equals AppState.guestUserId, the login screen opens
			// instead of payment. The context and activity are stored in AppState first.
			if(AppState.guestUserId.equals(user.userId))
	        {
	            AppState.appContext = context;
				AppState.currentActivity = detailActivity;
	            Intent intent = new Intent(context, UserLoginActivity.class);
	            context.startActivity(intent);
	        }
	        else
	        {
	        	// Without network only a toast is shown, and no screen opens.
	        	if(!NetWorkUtil.isNetworkAvailable())
	        	{
	        		ToastUtils.showToastResId( R.string.NetWorkException);
	        	}
	        	else
	        	{
	    			// Payment receives the activity id, name, old price and price, with
	    			// sPLimitBuy, userBuyCount and serviceType all set to 0.
	    			Intent intent = new Intent(context, HuoDongPayActivity.class);
	    			intent.putExtra("buyId", activity.getId());   
	    			intent.putExtra("title", activity.getActivityName());
	    			intent.putExtra("oldprice", activity.getOrigPrice());
	    			intent.putExtra("newprice", activity.getPrice());
	    			intent.putExtra("sPLimitBuy", 0);
	    			intent.putExtra("userBuyCount", 0);
	    			intent.putExtra("serviceType",0);
	    			context.startActivity(intent);
	        	}
	        	
	        }
		}
	}
	
	/**
	 * Filled by bindViews and stored as the row's tag.
	 */
	class ActivityViewHolder
	{
		TextView nameText;	
		TextView endTimeText;	
		TextView priceText;
		TextView giftPriceText;
		TextView timerText;
		Button buyButton;
		RelativeLayout timerLayout;
		RelativeLayout itemLayout;
	}
	
	/**
	 * timerStarted keeps the task from running twice. startTimers clears paused, so a call after
	 * pauseTimers restarts the countdowns.
	 */
	public void startTimers()
	{
		if(!timerStarted)
		{
			timerStarted = true;
			paused=false;
			// run is called directly on the calling thread, not posted, so its first pass happens
			// inside this call.
			timerTask.run();
		}
		
	}
	
	/**
	 * Sets the flag and removes the runnable from the handler so startTimers can run it again.
	 */
	public void pauseTimers()
	{
		if(!paused)
			paused=true;
		timerStarted = false;
		handler.removeCallbacks(timerTask);
	}	
	
}
