/*
 * Shows fuel prices in a full-screen, focusable popup centered over a parent view, optionally
 * together with the nearest gas station. The constructor inflates the layout and looks up the
 * price, station and bottom-strip views. It then sets the size, animation and backdrop, and
 * attaches the close, map-button and outside-touch listeners. show keeps the station, fills the
 * views from the price model and the station, and only then displays the window. The top price row
 * is filled on every show. The station area switches between a no-station panel and a strip with
 * distance, name, address and per-oil prices, depending on whether a station was given.
 */
package com.quadevik.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.model.CarDetailModel;
import com.quadevik.model.CarProfileModel;

/**
 * 油价详情弹出框
 */

public class OilPricePopup extends PopupWindow{
    
	private Context context;
	private TextView nameOneText,nameTwoText,nameThreeText;
	private TextView priceOneText,priceTwoText,priceThreeText;
	private TextView nearestStationText,storeNameText,storeAddressText;
	private TextView bottomPriceOneText,bottomPriceTwoText,bottomPriceThreeText;
	private TextView bottomNameOneText,bottomNameTwoText,bottomNameThreeText,mapButton;
	private ImageView closeImage;
	/**
	 * Station from the most recent show call, or null when none was given. It is package-visible,
	 * unlike most fields.
	 */
	CarProfileModel station;
	private View rootView;
	/**
	 * Package-visible, unlike the other views, so classes in this package that are handed this
	 * popup can reach it.
	 */
	View contentLayout;
	private RelativeLayout addressLayout,noStationLayout;
	private LinearLayout priceLayout;
    public OilPricePopup(Context context) {  
    	super(context);
    	this.context = context;
    	initViews();
    	// setListeners runs after initViews because closeImage is only assigned there.
    	setListeners();
    }  
    
    /**
     * 注册监听器
     */
	private void setListeners() {
		closeImage.setOnClickListener(new OilDismissListener(this));
	}
    
    
    
    /**    
     * 初始化控件
     */  
    private void initViews() {    
        LayoutInflater inflater = LayoutInflater.from(context);  
        View view = inflater.inflate(R.layout.home_oil_dialog, null);  
        
        rootView = view.findViewById(R.id.dialog_rootview);
        contentLayout = view.findViewById(R.id.content_rl);
        this.setContentView(view);    
        
        nameOneText = (TextView) view.findViewById(R.id.name_one_tv);
        nameTwoText = (TextView) view.findViewById(R.id.name_two_tv);
        nameThreeText = (TextView) view.findViewById(R.id.name_three_tv);
        priceOneText = (TextView) view.findViewById(R.id.price_one_tv);
        priceTwoText = (TextView) view.findViewById(R.id.price_two_tv);
        priceThreeText = (TextView) view.findViewById(R.id.price_three_tv);
        closeImage = (ImageView) view.findViewById(R.id.colse_img);
        
        noStationLayout = (RelativeLayout) view.findViewById(R.id.no_gas_station);
        addressLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout_address);
        priceLayout = (LinearLayout) view.findViewById(R.id.bottom_layout_oil_price);
        nearestStationText = (TextView) view.findViewById(R.id.nearest_gas_station);
        storeNameText = (TextView) view.findViewById(R.id.bla_store_name);
        storeAddressText = (TextView) view.findViewById(R.id.bla_store_address);
        bottomPriceOneText = (TextView) view.findViewById(R.id.bottom_layout_one_price);
        bottomPriceTwoText = (TextView) view.findViewById(R.id.bottom_layout_two_price);
        bottomPriceThreeText = (TextView) view.findViewById(R.id.bottom_layout_three_price);
        bottomNameOneText = (TextView) view.findViewById(R.id.bottom_layout_one_name);
        bottomNameTwoText = (TextView) view.findViewById(R.id.bottom_layout_two_name);
        bottomNameThreeText = (TextView) view.findViewById(R.id.bottom_layout_three_name);
        mapButton = (TextView) view.findViewById(R.id.bla_map_btn);
        mapButton.setOnClickListener(new ShopAddressClickListener(this));
        
        //设置弹出窗体的宽高
        this.setWidth(LayoutParams.MATCH_PARENT);    
        // Matching the parent in both directions makes the root cover the window, so its touch
        // listener receives taps around the content area.
        this.setHeight(LayoutParams.MATCH_PARENT);  
        //设置弹出窗体的动画、背景，并可获取焦点
        this.setAnimationStyle(R.style.popWindowStyle);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));  
        this.setFocusable(true);
        
        //注册事件监听器
        rootView.setOnTouchListener(new PopupOutsideTouchListener(this));
    }
    
 
    /**
     * 显示弹出框
     */
    public void show(View parent,CarDetailModel model,CarProfileModel station){
    	this.station = station;
		// fillData runs before showAtLocation so the window appears with current values. model
		// must be non-null because fillData reads from it at once, while station may be null.
		fillData(model,station);
		this.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    
    /**
     * 组装数据
     */
    private void fillData(CarDetailModel model,CarProfileModel station){
    	// The 90, 93 and 97 names fill the three name cells, and their prices the three price cells.
    	nameOneText.setText(model.getName90());
    	nameTwoText.setText(model.getName93());
    	nameThreeText.setText(model.getName97());
    	priceOneText.setText(model.getPrice90());
    	priceTwoText.setText(model.getPrice93());
    	priceThreeText.setText(model.getPrice97());

    	// A null station shows only the no-station panel and hides the distance line, address and
    	// oil strip. A non-null station reverses all four, so visibility never carries over from
    	// an earlier show.
    	if(station == null){
    		noStationLayout.setVisibility(View.VISIBLE);
    		nearestStationText.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.GONE);
    	}else{
    		noStationLayout.setVisibility(View.GONE);
    		nearestStationText.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.VISIBLE);
			priceLayout.setVisibility(View.VISIBLE);
			
			// The distance is inserted as given, followed by the meters suffix, so 350 shows as
			// 最近加油站距您350米.
			nearestStationText.setText("最近加油站距您"+station.getDistance()+"米");
			storeNameText.setText(station.getName());
			storeAddressText.setText(station.getAddress());
			// Each oil slot pairs a name with its price. A slot
			// is filled only when its name value is non-empty; otherwise both texts are cleared so
			// nothing from an earlier show remains.
			if(!StringUtils2.isEmpty(station.getOilName1())){
				bottomNameOneText.setText(station.getOilName1());
				// The price is concatenated with a per-liter suffix, so a price of 7.5 shows as
				// 7.5元/升.
				bottomPriceOneText.setText(station.getOilPrice1()+"元/升");
			}else{
				bottomNameOneText.setText("");
				bottomPriceOneText.setText("");
			}
			
			if(!StringUtils2.isEmpty(station.getOilName2())){
				bottomNameTwoText.setText(station.getOilName2());
				bottomPriceTwoText.setText(station.getOilPrice2()+"元/升");
			}else{
				bottomNameTwoText.setText("");
				bottomPriceTwoText.setText("");
			}
			
			if(!StringUtils2.isEmpty(station.getOilName3())){
				bottomNameThreeText.setText(station.getOilName3());
				bottomPriceThreeText.setText(station.getOilPrice3()+"元/升");
			}else{
				bottomNameThreeText.setText("");
				bottomPriceThreeText.setText("");
			}
    	}
    	
    }
}
