/*
 * Lists the current user's vehicles registered for traffic-violation lookups and shows a summary
 * of the stored results for each one. Each onResume runs refreshData. That method reads
 * WEIZHANGCAR rows into carList, then for each car fills cityLists, timeInfoList and infoList at
 * the same index from the city and record tables. WeiZhangAdapter reads those four lists by
 * position to draw each row. When the user has no cars, the list is hidden and a sync area is
 * shown instead. onCreate runs initUserInfo first, so userId is set before any query that filters
 * on it.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.DateUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.DBAdapter;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.weizhang.ViolationQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in the fields below. The adapter and the click handlers read them by row
 * position, so the lists must stay aligned with carList.
 */
public class WeiZhangChaXunXinActivity extends BaseActivity{
	static final String logTag = WeiZhangChaXunXinActivity.class.getSimpleName();
	Context context = WeiZhangChaXunXinActivity.this;
	
	private Button jiacheButton=null;
	private RelativeLayout syncLayout=null;
	private Button syncButton=null;
	private ListView carListView=null;
	private WeiZhangAdapter adapter=null;
	private RelativeLayout bottomLayout=null;
	
	String userId=null;
	private String userUuid=null;
	
	/**
	 * Holds one map per car, with keys weizhangcar_id, weizhangcar_chePaiHao and
	 * weizhangcar_cheJiaHao. Its size is what getCount reports.
	 */
	List<Map<String,Object>> carList=null;
	
	/**
	 * Holds the city names for each car, in the same order as carList. An empty inner list marks a
	 * car with no cities, and that choice decides both the row text and where a tap leads.
	 */
	List<List<String>> cityLists=null;
	/** 长按删除时选中的车辆 ID */
	String selectedCarId = null;/*用于存在按车辆id查询到的城市列表*/
	
	
	/**
	 * Per car, holds "shiJian" (the latest ShiJianHaoMiao) and "weiChuLi" (the sum of
	 * weizhangweichulicishu), each taken from WEIZHANGCHENGSHI.
	 */
	private List<Map<String, Object>> timeInfoList=null;
	/**
	 * Per car, holds the summed "kouFen" and "faKuan" from WEIZHANGCHAXUNJILU. These are only
	 * shown when the unprocessed count is not "0".
	 */
	private List<Map<String, Object>> infoList=null;
	
	//是否在当前Activity
	private boolean isActive=true;
	/**
	 * onActivityResult only reacts to results carrying this code.
	 */
	private final int requestCode=100;
	String emptyText=null;
	private View emptyView=null;
	private ImageView emptyImageView=null;
	private TextView emptyTextView=null;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_weizhangchaxunnew);
		initUserInfo();
		bindViews();
		addFooter();
		initAdapter();
		bindClickListeners();
	}
	@Override
	protected void onPause(){
		super.onPause();
		// Clearing the flag stops getCount from writing the preference while the screen is not in
		// front.
		this.isActive=false;
	}
	@Override
	protected void onResume(){
		super.onResume();
		this.isActive=true;
		try {
			// The screen is rebuilt from the database every time it comes back to the front, so
			// changes made on other screens show up without extra signalling.
			refreshData();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	private void bindViews(){
		jiacheButton=(Button) findViewById(R.id.activity_weizhangchaxunnew_btn_jiache);
		syncLayout=(RelativeLayout) findViewById(R.id.activity_weizhangchaxunnew_rl_tongbu);
		syncButton=(Button) findViewById(R.id.activity_weizhangchaxunnew_btn_tongbu);
		carListView=(ListView) findViewById(R.id.activity_weizhangchaxunnew_lv_cheliang);
		bottomLayout=(RelativeLayout) findViewById(R.id.activity_weizhangchaxunnew_bottom_rl);
		emptyView=findViewById(R.id.activity_weizhangchaxunnew_empty_show);
		emptyImageView=(ImageView)emptyView.findViewById(R.id.activity_empty_default_iv_img);
		emptyTextView=(TextView)emptyView.findViewById(R.id.activity_empty_default_tv_text);
		// A transparent selector stops the list from drawing its default highlight over the custom
		// row layout.
		carListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		emptyImageView.setImageResource(R.drawable.empty_default_iv_img1);
		emptyTextView.setText("还没有添加车辆，点击右上角进行添加！");
	}
	private void initUserInfo(){
		UserInfoStore userInfoStore=new UserInfoStore();
		// The stored user info is loaded twice, once for each field. The uuid alone decides
		// whether the database fallback below runs.
		userUuid=userInfoStore.loadUserInfo().getUuId();
		userId=userInfoStore.loadUserInfo().getUserId();
		if(userUuid==null){
			try {
				DBAdapter db = new DBAdapter();
				db.open();
				// Only the first row whose user_lastLogin equals 1 is used. If no row matches,
				// userUuid and userId keep the values from the store.
				Cursor cursorUser = db
						.rawQuery("select user_uuid ,user_id from USER where user_lastLogin = 1",
								null);
				if (cursorUser != null && cursorUser.getCount() > 0) {
					cursorUser.moveToFirst();
					userUuid = cursorUser.getString(0);
					userId=cursorUser.getString(1);
				}
				cursorUser.close();
				db.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
	}
	private void addFooter(){
		TextView textView = new TextView(context);
		textView.setWidth(android.view.ViewGroup.LayoutParams.FILL_PARENT);
		// Converts 45 dp to pixels for the current screen density. For example, at a density of
		// 2.0 the blank footer is 90 px tall, which pads the end of the list.
		textView.setHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				45, QuadevikApplication.getInstance().getResources().getDisplayMetrics()));
		carListView.addFooterView(textView);
		// The footer gets its own click listener, so a tap on it is handled apart from the car
		// rows.
		textView.setOnClickListener(new NoopClickListener(this));
	}
	private void initAdapter(){
		// All four lists start empty, so getCount returns 0 until refreshData fills carList.
		carList=new ArrayList<Map<String,Object>>();
		cityLists=new ArrayList<List<String>>();
		timeInfoList=new ArrayList<Map<String,Object>>();
		infoList=new ArrayList<Map<String,Object>>();
		adapter=new WeiZhangAdapter(WeiZhangChaXunXinActivity.this);
		carListView.setAdapter(adapter);
	}
	/*从数据库重新加载车辆列表及各车辆的城市、违章统计*/
	final void refreshData() throws Exception {
		DBAdapter db = new DBAdapter();
		db.open();
		// Loads every car belonging to userId. carList is cleared before the rows are copied in,
		// so refreshing again does not create duplicates.
		Cursor cursor = db
				.rawQuery("select * from WEIZHANGCAR where user="+userId,
						null);
		carList.clear();
		if(cursor.getCount()>0){
			for(cursor.moveToFirst();!(cursor.isAfterLast());cursor.moveToNext()){
				String weiZhangCarId = cursor.getString(cursor
						.getColumnIndex("weizhangcar_id"));
				String chePaiHao = cursor.getString(cursor
						.getColumnIndex("weizhangcar_chePaiHao"));
				String cheJiaHao = cursor.getString(cursor
						.getColumnIndex("weizhangcar_cheJiaHao"));
				Map<String,Object> map=new HashMap<String, Object>();
				// An id that CarInfoDao.isValidCarId rejects is stored as an empty string. Null
				// plate and frame numbers are likewise turned into "". That way the adapter's
				// toString calls always find a value.
				if(!CarInfoDao.isValidCarId(weiZhangCarId)){
					weiZhangCarId = "";
				}
				map.put("weizhangcar_id", weiZhangCarId);
				if(chePaiHao==null){
					chePaiHao ="";
				}
				map.put("weizhangcar_chePaiHao", chePaiHao);
				if(cheJiaHao==null){
					cheJiaHao="";
				}
				map.put("weizhangcar_cheJiaHao", cheJiaHao);
				carList.add(map);
			}
		}
		cursor.close();
		LogUtils.logDebug(logTag, "mChaXunCheList = " + carList.toString());
		
		// No cars: this branch decides between the empty layout and the list. cityLists,
		// timeInfoList and infoList are not cleared here, but with a count of 0 the adapter never
		// binds rows from them.
		if(carList.size() <= 0){
			int sourceCount = -1;
			// count(*) always returns one row, so sourceCount becomes the number of CAR rows for
			// the user. The sync button is visible only when that number is positive. For example,
			// 3 makes it visible and 0 hides it.
			Cursor mCursor =db.rawQuery( "select count(*) from CAR where user=" + userId, null);
			if(mCursor.getCount()>0){
				
				for(mCursor.moveToFirst();!(mCursor.isAfterLast());mCursor.moveToNext()){					
					sourceCount = mCursor.getInt(0);
					
				}
				
			}
			mCursor.close();
			db.close();
			LogUtils.logDebug(logTag, "count = " + sourceCount+", mStrUserId = " + userId);
			if(sourceCount <= 0){
				syncButton.setVisibility(View.INVISIBLE);
			} else {
				syncButton.setVisibility(View.VISIBLE);
			}
			
		
			carListView.setVisibility(View.INVISIBLE);
			syncLayout.setVisibility(View.VISIBLE);	
		}else
		{
			LogUtils.logDebug("12345", "mChaXunCheList.size() = " + carList.size());
			
			cityLists.clear();
			timeInfoList.clear();
			infoList.clear();
			
			try {
				db.open();
				
				// This is a one-shot flag. It is reset first, then timeoutMillis is set to the
				// largest weizhangcar_id plus one. For example, a maximum of 7 gives 8.
				if(ViolationQuery.isSaveEnabled){
					ViolationQuery.isSaveEnabled = false;
					Cursor mCursor = db.rawQuery("select MAX(weizhangcar_id) from WEIZHANGCAR where user="+userId, null);
					if(mCursor.getCount()>0){
						for(mCursor.moveToFirst();!(mCursor.isAfterLast());mCursor.moveToNext()){	
							QuadevikApplication.timeoutMillis=Long.parseLong(mCursor.getString(0))+1;
						}
					}
					mCursor.close();
					LogUtils.logVerbose("aaa", "mIntCarIdCount = " + QuadevikApplication.timeoutMillis);
				}
				
				/*按车辆id查询数据添加到adapter的各自list中*/
				for(int j=0; j<carList.size(); j++){
					List<String> cityList = new ArrayList<String>();
					Map<String,Object> tempMap = new HashMap<String,Object>();
					Map<String, Object> tempInfoMap = new HashMap<String,Object>();
					String weiZhangCarId = carList.get(j).get("weizhangcar_id").toString();
					
					Cursor mCursor1 = db.rawQuery("select ChengShi from WEIZHANGCHENGSHI where car_id="+weiZhangCarId+" AND user = "+userId, null);
					if(mCursor1.getCount()>0){
						
						for(mCursor1.moveToFirst();!(mCursor1.isAfterLast());mCursor1.moveToNext()){	
							cityList.add(mCursor1.getString(0));
						}
					}
					cityLists.add(cityList);
					mCursor1.close();
					
					// An aggregate query with no GROUP BY returns a single row, so tempMap always
					// gets both keys when the query succeeds.
					Cursor mCursor2 = db.rawQuery("select MAX(ShiJianHaoMiao),SUM(weizhangweichulicishu) from WEIZHANGCHENGSHI where car_id="+weiZhangCarId+" AND user = "+userId, null);
					if(mCursor2.getCount()>0){
						for(mCursor2.moveToFirst();!(mCursor2.isAfterLast());mCursor2.moveToNext()){	
							
							tempMap.put("shiJian",mCursor2.getLong(0));
							tempMap.put("weiChuLi",mCursor2.getLong(1));
						}
					}
					LogUtils.logDebug(logTag, "tempMap = " + tempMap.toString());
					timeInfoList.add(tempMap);
					mCursor2.close();
					
					LogUtils.logDebug(logTag, "mArrayList = " + timeInfoList.toString());
					
					Cursor mCursor3 = db.rawQuery("select SUM(weizhangjilu_kouFen),SUM(weizhangjilu_faKuan) from WEIZHANGCHAXUNJILU where weizhangjilu_carid=" +weiZhangCarId+" AND user = "+userId, null);
					if(mCursor3.getCount()>0){
						for(mCursor3.moveToFirst();!(mCursor3.isAfterLast());mCursor3.moveToNext()){							
							tempInfoMap.put("kouFen",mCursor3.getLong(0));
							tempInfoMap.put("faKuan",mCursor3.getLong(1));
						}
					}
					infoList.add(tempInfoMap);
					LogUtils.logDebug(logTag, "mArrayInfoList = " + infoList.toString());
					mCursor3.close();
				}
				db.close();
			} catch (Exception e) {
				db.close();
				e.printStackTrace();
				while(cityLists.size()<carList.size()) cityLists.add(new ArrayList<String>());
				while(timeInfoList.size()<carList.size()) timeInfoList.add(new HashMap<String,Object>());
				while(infoList.size()<carList.size()) infoList.add(new HashMap<String,Object>());
			}
			
			// The list only becomes visible after the per-car lists are built, just before the
			// adapter is notified.
			carListView.setVisibility(View.VISIBLE);
			syncLayout.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==this.requestCode && resultCode==RESULT_OK){
			adapter.notifyDataSetChanged();
			// Selecting index carList.size() scrolls to the footer row, which brings the end of
			// the list into view.
			carListView.setSelection(carList.size());
		}
	}
	
	
	private void bindClickListeners(){
		//添加车辆注册
		jiacheButton.setOnClickListener(new AddCarClickListener(this));
		bottomLayout.setOnClickListener(new DaiBanListClickListener(this));
		syncButton.setOnClickListener(new AddFirstCarClickListener(this));
		
	}
	/**
	 * The row position indexes cityLists and carList directly. A car with at least one city opens
	 * the detail screen. Otherwise the city-selection screen opens and is told which screen to
	 * continue to, along with the same carId.
	 */
	public void onCarItemClick(AdapterView<?> parent, View view, int position, long id){
		
		if(cityLists.get(position).size() > 0){
			if(position!=(carList.size())) {
				// This static flag is set before the detail screen starts, so that screen can read
				// it.
				ViolationQuery.isRunningQuery=true;
				Intent intent=new Intent(context,WeiZhangCheLiangNewJiLuActivity.class);
				intent.putExtra("carId", carList.get(position).get("weizhangcar_id").toString());
				startActivity(intent);
				
			}	
		}else{
			/*进入选择城市界面*/
			ViolationQuery.isCaptchaFetching=true;
			Intent intent = new Intent(context,WeiZhangXuanZeChengShiNewActivity.class);
			intent.putExtra("NextActivity", "WeiZhangCheLiangNewJiLuActivity");
			String carId=carList.get(position).get("weizhangcar_id").toString();
			intent.putExtra("carId", carId);
			startActivity(intent);
			
		}
		
	}
	
	
	
	/**
	 * The row data is not copied into the adapter. It reads the activity's lists live, so
	 * notifyDataSetChanged is enough after refreshData changes them.
	 */
	class WeiZhangAdapter extends BaseAdapter{
		final WeiZhangChaXunXinActivity activity = WeiZhangChaXunXinActivity.this;
		private LayoutInflater inflater=null;
		public WeiZhangAdapter(Context context){
			inflater=LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			//记录车辆列表是否为空
			if(isActive){
				// ListView calls getCount often. While the screen is active, each call saves
				// whether the car list is empty (true for 0 cars) under isWeiZhangTiShi. commit
				// writes the value synchronously.
				SharedPreferences sPreferences=getSharedPreferences(CacheKeys.weiZhangTiShiKey, MODE_PRIVATE);
				SharedPreferences.Editor et=sPreferences.edit();
				et.putBoolean("isWeiZhangTiShi", carList.size()==0?true:false);
				et.commit();
			}
			return carList.size();
		}
		@Override
		public Object getItem(int position) {
			
			return null;
		}

		@Override
		public long getItemId(int position) {
			
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Rows are recycled. A new row is inflated and its views cached in a ViewHolder only
			// when there is no convertView to reuse.
			if (convertView == null) {
				viewHolder= new ViewHolder();
				convertView = inflater.inflate(
						R.layout.item_weizhangxinshouye,
						null);
				viewHolder.rootLayout=(RelativeLayout) convertView.findViewById(R.id.item_weizhang_xinshouye_rl);
				viewHolder.weizhangInfoLayout=(LinearLayout) convertView.findViewById(R.id.item_weizhang_xinshouye_weizhang_info);
				viewHolder.koufenInfoLayout=(LinearLayout) convertView.findViewById(R.id.item_weizhang_xinshouye_koufen_info);
				viewHolder.fakuanInfoLayout=(LinearLayout) convertView.findViewById(R.id.item_weizhang_xinshouye_fakuan_info);
				viewHolder.plateText=(TextView) convertView.findViewById(R.id.item_weizhang_xinshouye_tv_chepai);
				viewHolder.weizhangCountText=(TextView) convertView.findViewById(R.id.item_weizhang_xinshouye_tv_weizhangcishu);
				viewHolder.koufenText=(TextView) convertView.findViewById(R.id.item_weizhang_xinshouye_tv_koufen_mount);
				viewHolder.fakuanText=(TextView) convertView.findViewById(R.id.item_weizhang_xinshouye_tv_fakuan_mount);
				viewHolder.tipText=(TextView) convertView.findViewById(R.id.item_weizhang_xinshouye_tv_tishi);
				viewHolder.refreshTimeText=(TextView) convertView.findViewById(R.id.item_weizhang_xinshouye_tv_refresh_time);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (position == carList.size()) {
				convertView.setVisibility(View.GONE);
				convertView = null;
			}
			bindTexts(viewHolder,position,convertView,parent);
			bindItemListeners(viewHolder,position,convertView,parent);
			return convertView;
		}
		/**
		 * The row is drawn in one of three ways. With a non-zero unprocessed count, it shows the
		 * counts and a refresh time. With cities but no unprocessed count, it shows either the tip
		 * or all-unknown values. With no cities, it shows all-unknown values and a prompt to add a
		 * city.
		 */
		private void bindTexts(ViewHolder viewHolder,int position,View convertView,ViewGroup parent){
			if(carList.get(position).containsKey("weizhangcar_chePaiHao")){
				viewHolder.plateText.setText("车牌号码："+carList.get(position).get("weizhangcar_chePaiHao").toString());
			}else {
				viewHolder.plateText.setText("车牌号码："+"");
			}
			
			
			// "weiChuLi" is a Long, so "0".equals(toString()) tests for zero. A value of 3 shows
			// "3" in color C19.
			if(timeInfoList.get(position).containsKey("weiChuLi") && !("0".equals(timeInfoList.get(position).get("weiChuLi").toString()))){
				/*正常的有违章*/
				viewHolder.weizhangInfoLayout.setVisibility(View.VISIBLE);
				viewHolder.koufenInfoLayout.setVisibility(View.VISIBLE);
				viewHolder.fakuanInfoLayout.setVisibility(View.VISIBLE);
				viewHolder.tipText.setVisibility(View.GONE);
				viewHolder.weizhangCountText.setText(timeInfoList.get(position).get("weiChuLi").toString());
				viewHolder.weizhangCountText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C19));
				//判断这里取出来的罚款和扣分是不是等于0，等于0就显示未知。
				if(infoList.get(position).containsKey("kouFen")){
					// The summed Long is parsed as an int. A total of 0 is shown as "未知" in color
					// three6, not as 0.
					int koufen = Integer.parseInt(infoList.get(position).get("kouFen").toString());
					if(koufen == 0){
						viewHolder.koufenText.setText("未知");
						viewHolder.koufenText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
					}else{
						viewHolder.koufenText.setText(infoList.get(position).get("kouFen").toString());	
						viewHolder.koufenText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C19));
					}
				}else{
					viewHolder.koufenText.setText("未知");
					viewHolder.koufenText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
				}
				
				if (infoList.get(position).containsKey("faKuan")){
					int fakuan = Integer.parseInt(infoList.get(position).get("faKuan").toString());
					if(fakuan == 0){
						viewHolder.fakuanText.setText("未知");
						viewHolder.fakuanText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
					}else{
						viewHolder.fakuanText.setText(infoList.get(position).get("faKuan").toString());
						viewHolder.fakuanText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C19));
					}
				}else{
					viewHolder.fakuanText.setText("未知");
					viewHolder.fakuanText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
				}
			
				// A time of 0 or a missing time counts as never refreshed. Any other value is
				// formatted as yyyy-MM-dd HH:mm:ss.
				if(timeInfoList.get(position).containsKey("shiJian")&&!("0".equals(timeInfoList.get(position).get("shiJian").toString()))){
					String strTime = DateUtils.formatMillis(Long.parseLong(timeInfoList.get(position).get("shiJian")
							.toString()), "yyyy-MM-dd HH:mm:ss");
					viewHolder.refreshTimeText.setText("上次刷新时间："+strTime);	
				}else{
					viewHolder.refreshTimeText.setText("刷新失败，请查看详情刷新");
				}			
			}else if(cityLists.get(position).size() > 0){
				/*有城市但是没有违章的情况*/
				if(timeInfoList.get(position).containsKey("shiJian")&&!("0".equals(timeInfoList.get(position).get("shiJian").toString()))){
					String strTime = DateUtils.formatMillis(Long.parseLong(timeInfoList.get(position).get("shiJian")
							.toString()), "yyyy-MM-dd HH:mm:ss");
					// A car that has a refresh time but no unprocessed violations hides all three
					// counters and shows the tip text instead.
					viewHolder.weizhangInfoLayout.setVisibility(View.GONE);
					viewHolder.koufenInfoLayout.setVisibility(View.GONE);
					viewHolder.fakuanInfoLayout.setVisibility(View.GONE);
					viewHolder.tipText.setVisibility(View.VISIBLE);
					viewHolder.refreshTimeText.setText("上次刷新时间：" + strTime);	
				}else{
					/*有城市但没有违章并且还没有刷新数据的情况 在这里外层的时间不可能存在并且有值*/
					viewHolder.weizhangInfoLayout.setVisibility(View.VISIBLE);
					viewHolder.koufenInfoLayout.setVisibility(View.VISIBLE);
					viewHolder.fakuanInfoLayout.setVisibility(View.VISIBLE);
					viewHolder.weizhangCountText.setText("未知");
					viewHolder.weizhangCountText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
					viewHolder.koufenText.setText("未知");
					viewHolder.koufenText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
					viewHolder.fakuanText.setText("未知");
					viewHolder.fakuanText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
					viewHolder.tipText.setVisibility(View.GONE);
					viewHolder.refreshTimeText.setText("尚未查询，请查看详情刷新");
				}
			}else if(cityLists.get(position).size() <= 0){
				/*没有城市没有违章的情况*/
				viewHolder.weizhangInfoLayout.setVisibility(View.VISIBLE);
				viewHolder.koufenInfoLayout.setVisibility(View.VISIBLE);
				viewHolder.fakuanInfoLayout.setVisibility(View.VISIBLE);
				viewHolder.tipText.setVisibility(View.GONE);
				viewHolder.fakuanText.setText("未知");
				viewHolder.fakuanText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
				viewHolder.koufenText.setText("未知");
				viewHolder.koufenText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
				viewHolder.weizhangCountText.setText("未知");
				viewHolder.weizhangCountText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three6));
				viewHolder.refreshTimeText.setText("尚未添加城市，请点此添加后刷新");
			}
		
		}
		/**
		 * New listeners are attached on every bind, because a recycled row may now stand for a
		 * different position.
		 */
		private void bindItemListeners(ViewHolder viewHolder,int position,View convertView,ViewGroup parent){
			//长按点击删除车辆
			viewHolder.rootLayout.setOnLongClickListener(new DeleteCarLongClickListener(this,position));
			//点击车辆查看详情
			viewHolder.rootLayout.setOnClickListener(new CarItemClickListener(this,position));
		}
	}
	/**
	 * Caches the row's child views on the row's tag, so rebinding a recycled row skips the
	 * findViewById lookups.
	 */
	private class ViewHolder{
		private RelativeLayout rootLayout=null;
		private TextView plateText=null;
		private LinearLayout weizhangInfoLayout=null;
		private LinearLayout koufenInfoLayout=null;
		private LinearLayout fakuanInfoLayout=null;
		private TextView weizhangCountText=null;
		private TextView koufenText=null;
		private TextView fakuanText=null;
		private TextView refreshTimeText=null;
		private TextView tipText=null;
	}
	
	
}
