/*
 * Baidu map marker overlay that, on a marker tap, fetches the tapped shop's activities from the
 * server and shows the first two in a popup anchored at the marker. setMyOverlay must be called
 * after construction and before any tap, because it inflates the popup view and creates the
 * PopupOverlay. onTap(index) records the tapped item in mCurItem and starts the request. The
 * response fills mListData, mySetData fills the rows, callBack hands the popup to the subclass,
 * and then the popup is shown. The row click listeners later read the same mCurItem and mListData
 * to open detail or shop screens.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.Main.ShangJiaFuWuListActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 活动信息的弹出窗实现
 */
public abstract class HuoDongShopItemOverLay extends ItemizedOverlay
{
	private String PAGETAG = "HuoDongShopItemOverLay";
	/**
	 * Created in setPopupOverlay and stays null until setMyOverlay runs, which is why
	 * onTap(GeoPoint) and hidePop check it.
	 */
	private PopupOverlay mPopupOverlay = null;
	private Activity mActivity = null;
	private Context mContext = null;
	private	MapView		 mMapView 	= null;
	/**服务类型*/
	private	int mIntServiceType = 0; 
	/**存储当前显示活动列表的MyHuoDongOverLayItem*/
	private MyHuoDongOverLayItem mCurItem = null;
	/**
	 * Holds the activities of the last shop whose request succeeded; the row listeners read
	 * entries 0 and 1, so the order matches the server's data array.
	 */
	private List<Map<String, Object>> mListData = new ArrayList<Map<String, Object>>();
	/**
	 * Inflated once and passed to every showPopup call, so each tap reuses the same views instead
	 * of inflating new ones.
	 */
	private View viewCache;
	/**活动1旁边的提示布局*/
	private RelativeLayout mRlHuoDong1;
	private TextView mTvTitle1;
	private TextView mTvPrice1;
	/**活动2旁边的提示布局*/
	private RelativeLayout mRlHuoDong2;
	private TextView mTvTitle2;
	private TextView mTvPrice2;
	/**分割线*/
	private TextView mTvLine;
	/**其他店铺旁边的布局*/
	private RelativeLayout mRlQiTa;
	/**
	 * Keeps mapView because the PopupOverlay built later in setPopupOverlay needs it.
	 */
	public HuoDongShopItemOverLay(Drawable defaultMarker, MapView mapView)
	{
		super(defaultMarker, mapView);
		mMapView = mapView;
	}
	
	/**
	 * mActivity and mContext must be set before myFindView, since inflation uses the activity's
	 * layout inflater and the listeners start activities from it.
	 */
	public void setMyOverlay(Activity activity, Context context, int intServiceType)
	{
		mActivity = activity;
		mContext = context;
		mIntServiceType = intServiceType;
		myFindView();
	}
	
	private void myFindView()
	{
		viewCache = mActivity.getLayoutInflater().inflate(R.layout.item_huo_dong_di_tu_pop, null);
		mRlHuoDong1 = (RelativeLayout) viewCache.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_1_rl);
		mTvTitle1 = (TextView) viewCache.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_1_textView);
		mTvPrice1 = (TextView) viewCache.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_1_price_textView);
		mRlHuoDong2 = (RelativeLayout) viewCache.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_2_rl);
		mTvTitle2 = (TextView) viewCache.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_2_textView);
		mTvPrice2 = (TextView) viewCache.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_2_price_textView);
		mTvLine = (TextView) viewCache.findViewById(R.id.item_huo_dong_di_tu_pop_fen_ge_line);
		mRlQiTa = (RelativeLayout) viewCache.findViewById(R.id.item_huo_dong_di_tu_pop_bottom_rl);
		setPopupOverlay();
	}
	
	private void setPopupOverlay()
	{
        // The popup's own click callback only logs; navigation comes from the listeners set below
        // on child rows of viewCache.
        mPopupOverlay = new PopupOverlay(mMapView,new PopupClickListener()
        {
            @Override
            public void onClickedPopup(int index)
            {
            	// 在弹出窗上点击后的回掉函数
            	LogUtils.logDebug(PAGETAG, "弹出pop再点击、onClickedPopup(index = " + index + ");");
            }
        });
        mRlHuoDong1.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Does nothing when no activity was loaded; mySetData also hides this row in that
				// case.
				if(mListData.size() > 0){
					Intent mIntGo = new Intent(mContext, ShangPinXiangQingActivity.class);
					if(mListData.get(0).containsKey("id")){
						mIntGo.putExtra("id", mListData.get(0).get("id").toString());
					}
					if(mListData.get(0).containsKey("serviceType")){
						// serviceType is parsed from its string form, so a non-numeric value
						// throws NumberFormatException.
						mIntGo.putExtra("serviceType", Integer.parseInt(mListData.get(0).get("serviceType").toString()));
					}
					// mCurItem was set in onTap before the request, so it names the shop whose
					// popup is showing.
					mIntGo.putExtra("shopId", mCurItem.getmStrShopId());
					mActivity.startActivity(mIntGo);
				}
			}
		});
        
        mRlHuoDong2.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Needs at least two entries, matching the rule mySetData uses to show this row.
				if(mListData.size() > 1){
					Intent mIntGo = new Intent(mContext, ShangPinXiangQingActivity.class);
					if(mListData.get(1).containsKey("id")){
						mIntGo.putExtra("id", mListData.get(1).get("id").toString());
					}
					if(mListData.get(1).containsKey("serviceType")){
						mIntGo.putExtra("serviceType", Integer.parseInt(mListData.get(1).get("serviceType").toString()));
					}
					mIntGo.putExtra("shopId", mCurItem.getmStrShopId());
					mActivity.startActivity(mIntGo);
				}
			}
		});
        
        mRlQiTa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the shop's full service list using the overlay-wide mIntServiceType rather
				// than any activity's own serviceType.
				Intent mIntShop = new Intent(mContext, ShangJiaFuWuListActivity.class);
				mIntShop.putExtra("shopId", mCurItem.getmStrShopId());
				mIntShop.putExtra("serviceType", mIntServiceType);
				mActivity.startActivity(mIntShop);
			}
		});
	}
	
	public PopupOverlay getPopupOverlay() {
		return mPopupOverlay;
	}
	
	/**
	 * Called with the popup and the tapped marker's point after the rows are filled and just
	 * before showPopup.
	 */
	abstract protected void callBack(PopupOverlay pop,GeoPoint geoPoint);	
	/**
	 * Returns true so the marker tap is treated as handled once the request has started.
	 */
	@Override
	public boolean onTap(int index)
	{
		LogUtils.logDebug(PAGETAG, "点中显示的点，onTap(index = " + index + ");");
		LogUtils.logDebug(PAGETAG, "获取对应的洗车店Id的信息接口);");
		MyHuoDongOverLayItem item = (MyHuoDongOverLayItem) getItem(index);
		mCurItem = item;
		LogUtils.logDebug(PAGETAG, "mCurItem.getShopId() = " + mCurItem.getmStrShopId() + ";");
		LogUtils.logDebug(PAGETAG, "mCurItem.getPoint()  = " + mCurItem.getPoint() + ";");		
		myGetHuoDongList();
		return true;
	}

	/**
	 * A tap anywhere off a marker hides the popup and returns false, leaving the event unhandled.
	 */
	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView)
	{
		LogUtils.logDebug(PAGETAG, "点中其他点，onTap(pt = " + pt + "、mMapView = " + mMapView + ");");
		if (mPopupOverlay != null)
		{
			mPopupOverlay.hidePop();
		}
		return false;
	}
	
	public void hidePop()
	{
		if (mPopupOverlay != null)
		{
			mPopupOverlay.hidePop();
		}
	}
	
	/**
	 * With no network, only a toast is shown: mListData and the popup stay as they were.
	 */
	private void myGetHuoDongList(){
		if (!NetWorkUtil.isNetworkAvailable(mContext)) {// 先判断网络是否可用
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("shopId", mCurItem.getmStrShopId());
			tempMap.put("activityType", mCurItem.getHuoDongBianHao());
			tempMap.put("carType", mCurItem.getCarBianHao());
			// Sends the overlay's service type, not a per-item value.
			tempMap.put("serviceType", mIntServiceType);
			String strurl = MyNewServletUtils.XianShiTeHuiAddress
					+ MyNewServletUtils.GetShopActivityTwoList;
			new MyBaseNewJieKouAsyncTask(mContext, strurl, tempMap, true) {

				@Override
				protected void result(String result) {
					// An empty or failed response shows a toast and leaves the previous list and
					// popup untouched.
					if (MyString.isEmptyServerData(result)) {// 出现异常
						ToastUtils.showToast("获取周边洗车店失败，请重试！");
					} else {
						// 对得到的json数据进行剖析
						try {
							JSONObject myJSONObjectResult = new JSONObject(
									result);
							int code = myJSONObjectResult.getInt("code");

							// Only code 0 rebuilds the list and shows the popup; 888 and any other
							// code do neither.
							switch (code) {
							case 0: {// code = 0成功执行业务逻辑
								JSONArray myJsonArrayData = myJSONObjectResult
										.getJSONArray("data");
								// Clearing before refilling keeps the previous shop's activities
								// out of the rows; an empty data array leaves the list empty.
								if (mListData.size() != 0) {
									mListData.clear();
								}
								for (int i = 0; i < myJsonArrayData.length(); i++) {
									JSONObject obj = myJsonArrayData
											.getJSONObject(i);
									// Only keys present in the JSON are copied, so readers of
									// mListData check containsKey before get.
									Map<String, Object> tempMap = new HashMap<String, Object>();
									if (obj.has("address")) {// 地址
										tempMap.put("address",obj.get("address"));
									}
									if (obj.has("title")) {//活动名称
										tempMap.put("title", obj.get("title"));
									}
									if (obj.has("popularity")) {
										tempMap.put("popularity",obj.get("popularity"));
									}
									if (obj.has("info")) {
										tempMap.put("info", obj.get("info"));
									}
									if (obj.has("id")) {
										tempMap.put("id", obj.get("id"));
									}
									if (obj.has("origPrice")) {//活动原价
										tempMap.put("origPrice",obj.get("origPrice"));
									}
									if (obj.has("phone")) {//电话
										tempMap.put("phone", obj.get("phone"));
									}
									if (obj.has("price")) {//活动优惠价格
										tempMap.put("price", obj.get("price"));
									}
									if(obj.has("pic")){
										tempMap.put("pic", obj.get("pic"));
									}
									if(obj.has("serviceType")){
										tempMap.put("serviceType", obj.get("serviceType"));
									}
									mListData.add(tempMap);
								}
								mySetData();
								// The subclass hook runs before the popup is shown at the same
								// point.
								callBack(mPopupOverlay,mCurItem.getPoint());
								mPopupOverlay.showPopup(viewCache, mCurItem.getPoint(), 32);
								break;}
							case 888: {
								LogUtils.logDebugFor(this, "code = 888");
								break;}
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}.execute("");
		}
	}
	
	/**
	 * Sets row visibility from the list size. Zero entries hide everything; one shows only row 1;
	 * two or more show row 1, row 2, the divider and the bottom shop row. For example, a single
	 * entry leaves row 2, the line and the bottom row gone, so the bottom row can't be tapped.
	 */
	private void mySetData(){
		// "0.00" always prints two decimals, e.g. price "25" becomes " ￥25.00" and "9.5" becomes "
		// ￥9.50".
		DecimalFormat df = new DecimalFormat("0.00");
		if(mListData.size() >= 1){
			mRlHuoDong1.setVisibility(View.VISIBLE);
			// Texts are cleared first so an entry without a title or price doesn't keep the text
			// of an earlier shop.
			mTvTitle1.setText("");
			mTvPrice1.setText("");
			Map<String, Object> tempMap = mListData.get(0);
			if(tempMap.containsKey("title")){
				mTvTitle1.setText(tempMap.get("title").toString().trim());
			}
			if(tempMap.containsKey("price")){
				// A price that isn't numeric throws NumberFormatException, which the JSONException
				// handler in the caller does not catch.
				mTvPrice1.setText(" ￥" + df.format(Double.parseDouble(tempMap.get("price").toString().trim())));
			}
		}else{
			mRlHuoDong1.setVisibility(View.GONE);
		}
		
		if(mListData.size() >= 2){
			mRlHuoDong2.setVisibility(View.VISIBLE);
			mTvLine.setVisibility(View.VISIBLE);
			mRlQiTa.setVisibility(View.VISIBLE);
			// Cleared for the same reason as row 1, since these views are reused across taps.
			mTvTitle2.setText("");
			mTvPrice2.setText("");
			Map<String, Object> tempMap = mListData.get(1);
			if(tempMap.containsKey("title")){
				mTvTitle2.setText(tempMap.get("title").toString().trim());
			}
			if(tempMap.containsKey("price")){
				mTvPrice2.setText(" ￥" + df.format(Double.parseDouble(tempMap.get("price").toString().trim())));
			}
		}else{
			mRlHuoDong2.setVisibility(View.GONE);
			mTvLine.setVisibility(View.GONE);
			mRlQiTa.setVisibility(View.GONE);
		}
	}
	
}
