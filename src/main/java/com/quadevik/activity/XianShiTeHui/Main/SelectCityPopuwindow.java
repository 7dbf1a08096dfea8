/*
 * Shows a drop-down popup under an anchor view where the user picks a city on two linked wheels,
 * provinces on the left and that province's cities on the right, filled from a server list. The
 * constructor sends the list request, then builds and shows the window, then wires the buttons.
 * The wheels get adapters only when the reply parses with code 0. Confirm, cancel and the blank
 * area each dismiss the window, restore the arrow icon and call the abstract selectCity, which a
 * subclass implements. Confirm also writes the chosen city into the caller's TextView.
 */
package com.quadevik.activity.XianShiTeHui.Main;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.wheelview.ArrayWheelAdapter;
import com.quadevik.wheelview.OnWheelChangedListener;
import com.quadevik.wheelview.WheelView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能 	city位置选项的popuwindow；
 *
 */
public abstract class SelectCityPopuwindow {
	
	private Context mContext;
	
	private LayoutInflater inflater;
	
	private View cityView;
	
	public  PopupWindow popuWindow;
	
	private Button mBtnCancal;
	
	private Button mBtnQueDing;
	
	private WheelView mWhProvince;
	
	private WheelView mWhCity;
	
	private TextView mTvCity;
	
	private TextView mTvGpsCity;
	
	private TextView mTvIsKaiTong;
	
	private View mKongView;
	
	private View mVShowWindow;
	
	public String mStrQuZhouAddress = "示例市示例路1号";
	public String mStrQuZhouLongitude = "118.877765";
	public String mStrQuZhouLatitude = "28.941204";
	
	public String mStrHangZhouAddress = "示例市示例路2号";
	public String mStrHangZhouLongitude = "120.161643";
	public String mStrHangZhouLatitude = "30.279697";
	
	//省份
     private String[] provience ;
     //城市
     private String[][] city_province ;
     
     private ImageView mIvFangXiang = null;
     
     /**
      * Passed to selectCity when the popup is closed by cancel or the blank area; nothing in this
      * class reassigns it.
      */
     private String mStrCity = "";
     
     /**
      * Picks which of the two status messages initWinDow shows under the located city.
      */
     private boolean isKaiTong = true;
     
     
     public SelectCityPopuwindow(Context context ,TextView city ,View bottomView ,ImageView fangxiang ,boolean kaitong){
    	 // Holds at most 100 provinces. A higher province index from the server overflows this
    	 // array. Each row is resized to its province's city count when the list arrives.
    	 city_province = new String[100][100];
    	 mContext = context ;
    	 mTvCity = city ;
    	 mVShowWindow = bottomView ;
    	 mIvFangXiang = fangxiang ;
    	 isKaiTong = kaitong ;
    	 
    	 // The parser later fills the wheels found by initWinDow, so those views must exist by the
    	 // time the reply is handled.
    	 myGetSuppoortList();
    	 initWinDow();
    	 // Must run after initWinDow, because the buttons and blank view it wires are looked up
    	 // there.
    	 myOnClick();
	    }
     
     
     
     /**
  	 * 初始化WindowPopu
  	 */
  	private void initWinDow() {
     	
     	inflater = LayoutInflater.from(mContext.getApplicationContext());
     	cityView = inflater.inflate(R.layout.popuwindow_choose_city, null);
     	//创建PopupWIndow对象，传入填充的View对象cityView，宽和高
     	popuWindow = new PopupWindow(cityView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     	
     	mBtnCancal = (Button) cityView.findViewById(R.id.popuwindow_choose_city_title_cancal_btn);
     	mBtnQueDing = (Button) cityView.findViewById(R.id.popuwindow_choose_city_title_enter_btn);
     	mTvGpsCity = (TextView) cityView.findViewById(R.id.popuwindow_choose_city_gps_textView);
     	mTvIsKaiTong = (TextView) cityView.findViewById(R.id.popuwindow_choose_city_gps_kai_tong_text);
     	mWhProvince = (WheelView) cityView.findViewById(R.id.popuwindow_choose_city_wheelview_province);
     	mWhCity = (WheelView) cityView.findViewById(R.id.popuwindow_choose_city_wheelview_city);
     	mKongView = cityView.findViewById(R.id.popuwindow_choose_city_kong_view);

     	// The located-city line copies the caller's city text as it is at construction; later
     	// changes to that TextView do not update it.
     	mTvGpsCity.setText(mTvCity.getText().toString());
     	//实例化一个ColorDrawable颜色为透明  
         ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);  
         //设置SelectPicPopupWindow弹出窗体的背景
         popuWindow.setBackgroundDrawable(dw); 
         //设置SelectPicPopupWindow弹出窗体不获取焦点  
         popuWindow.setFocusable(false);
         // Without focus and without outside touches, the window is closed only through the
         // cancel, confirm and blank-area handlers.
         popuWindow.setTouchable(true); // 设置popupwindow可点击  
         popuWindow.setOutsideTouchable(false);  //点击外部区域不响应
         //设置Popuwindow显示位置（在锚点视图下方）
         popuWindow.showAsDropDown(mVShowWindow, 0, 0);
         //popWindow消失监听方法  
		popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  
		    @Override  
		    public void onDismiss() {  
		        // Restores the arrow icon on every dismiss; the click handlers also set it before
		        // calling selectCity.
		        mIvFangXiang.setBackgroundResource(R.drawable.title_xiang);  
		    }  
		});  
		if(isKaiTong){
			mTvIsKaiTong.setText("当前定位城市已开通");
		}else {
			mTvIsKaiTong.setText("当前定位城市即将开通！");
		}
  		
     }
     
     /**
 	 * 初始化WheelView选择器
 	 */
	private void myInit_WheelView() {
		
		mWhProvince.setVisibleItems(5);
		mWhProvince.setCyclic(false); // 不可循环滚动
		
		mWhCity.setVisibleItems(5);
		mWhCity.setCyclic(false); // 不可循环滚动
		
		mWhProvince.setAdapter(new ArrayWheelAdapter<String>(provience));  // 设置"省份"列表 
		// Province 0 is the province wheel's starting item, so the city wheel begins with that
		// province's row.
		mWhCity.setAdapter(new ArrayWheelAdapter<String>(city_province[0]));  // 设置"城市"列表 
		
		
		// 滚动时添加事件
		mWhProvince.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				LogUtils.logDebugFor(this, "oldValue = "+oldValue+"、newValue = "+newValue+";");
				LogUtils.logDebugFor(this, "city_province[newValue].length = "	+city_province[newValue].length+";");
				// Replaces the city list with the new province's row and resets it to the first
				// item, so the old city index cannot point past a shorter row; e.g. city 5 of an
				// 8-city province would be out of range in a 3-city one.
				mWhCity.setAdapter(new ArrayWheelAdapter<String>(city_province[newValue]));  // 设置"城市"列表 
				mWhCity.setCurrentItem(0); // 设置"城市"列表默认为第0个
			}
			
		});

		// 点击时添加事件
		mWhProvince.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap on the province wheel rebuilds the city list from whichever province is
				// current, the same way a scroll does.
				int leftPosition = mWhProvince.getCurrentItem();
				mWhCity.setAdapter(new ArrayWheelAdapter<String>(city_province[leftPosition]));  // 设置"城市"列表 
				mWhCity.setCurrentItem(0); // 设置"城市"列表默认为第0个
			}
		});
		
	}
	
	
	
	/**
	 * 监听
	 */
	private void myOnClick() {
		//取消
			mBtnCancal.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					popuWindow.dismiss();
					mIvFangXiang.setBackgroundResource(R.drawable.title_xiang);
					selectCity(mStrCity);
				}
			});
			
			//空白区域
			mKongView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					popuWindow.dismiss();
					mIvFangXiang.setBackgroundResource(R.drawable.title_xiang);
					selectCity(mStrCity);
				}
			});
			
			//确定
			mBtnQueDing.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					try{
						// The two wheel positions index city_province directly, so the row order
						// must match the province order from the reply; any exception here shows
						// the data-error toast and leaves the popup open, because dismiss is never
						// reached.
						int leftPosition = mWhProvince.getCurrentItem();
						int rightPosition = mWhCity.getCurrentItem();
						// If a city entry had no "city" key, this element is null and is passed on
						// as is.
						String vRight = city_province[leftPosition][rightPosition];
						mTvCity.setText(vRight);
						popuWindow.dismiss();
						mIvFangXiang.setBackgroundResource(R.drawable.title_xiang);
						selectCity(vRight);
					}catch(Exception e){
						ToastUtils.showToast("数据异常！");
						e.printStackTrace();
					}
				}
			});
		}
	
	/**
	 * 抽象方法：选择城市后
	 * @param city 选择的城市
	 */
	public abstract void selectCity(String city);
     
	

	//=============================================================获取活动支持城市
	
	/**
	 * 获取活动支持城市
	 */
	private void myGetSuppoortList(){
		
		// Without a network the request is never sent, so the wheels stay empty for this popup.
		if(!NetWorkUtil.isNetworkAvailable(mContext)){
			ToastUtils.showToastResId(R.string.NetWorkException);
		}else {	
			// city_province is always set by the constructor and provience is still null here, so
			// the request is sent whenever a network is available.
			if(provience != null && city_province != null){
				
			}else{
				Map<String, Object> tempMap = new HashMap<String, Object>();
				// The request URL is the base address joined with the path, and the parameter map
				// is sent empty.
				String strurl = new StringBuilder().append(MyNewServletUtils.XianShiTeHuiAddress).append(MyNewServletUtils.GetAllKaiTongCityInfo).toString();
				MyBaseNewJieKouAsyncTask myBaseNewJieKouAsyncTask = new MyBaseNewJieKouAsyncTask(mContext, strurl, tempMap,true) {
					
					@Override
					protected void result(String result) {
						// The raw reply string goes straight to mySetResult for parsing and wheel
						// setup.
						mySetResult(result);
					}
				};
				myBaseNewJieKouAsyncTask.execute("");
			}
		}
	}
	
	
	/**
	 * 解析活动支持城市
	 */
	
	private void mySetResult(String result) {
		LogUtils.logDebugFor(this, "活动支持城市列表："+"result ="+result);
    	//判断是否获取数据成功
		if (MyString.isEmptyServerData(result)) {
			ToastUtils.showToast("网络异常，请稍候重试！");
		}else{
			try {
				JSONObject rusultData = new JSONObject(result);
				// A reply with no "code" key keeps -1 and only logs; codes other than 0, 888 and
				// -1 fall through with no action.
				int code = -1;
				if (rusultData.has("code")) {
					code = rusultData.getInt("code");
				}
				switch (code) {
				case 0:	// code:0 成功，data为省份及其cityList的集合
					if (rusultData.has("data")) {
						JSONArray data = rusultData.optJSONArray("data");
						// Province i and row i of city_province share an index; a province without
						// "province" keeps a null name, and one without "cityList" keeps the
						// constructor's 100-slot row of nulls.
						provience = new String[data.length()];
						for(int i = 0 ; i < data.length() ; i++){
							JSONObject provin = data.getJSONObject(i);
							if (provin.has("province")) {
								provience[i] = provin.getString("province");
								LogUtils.logDebugFor(this, "省：" +provience[i]);
							}
							if(provin.has("cityList")){
								JSONArray cityList = provin.getJSONArray("cityList");
								// Each row is cut to its real city count, so the city wheel shows
								// no empty slots after the last city.
								city_province[i] = new String[cityList.length()];
								for(int j = 0 ; j < cityList.length() ; j ++){
									JSONObject city = cityList.getJSONObject(j);
									if(city.has("city")){
										city_province[i][j] = city.getString("city")  ;	
										LogUtils.logDebugFor(this, "城市：" +"city_province["+i+"]["+j+"] = "+city_province[i][j]);
									}
								}
							}
						}
						// city_province always has 100 rows, so only the province count decides
						// this; an empty "data" array leaves both wheels without adapters.
						if(provience.length > 0 && city_province.length > 0){
							myInit_WheelView();
						}
					}
					break;
				case 888: //	code:888 数据库异常
					ToastUtils.showToast("网络异常，请稍候重试！");
					LogUtils.logDebugFor(this, "数据库异常：code = "+code);
					break;
				case -1:
					LogUtils.logDebugFor(this, "code异常：code = "+code);
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}
