/*
 * Shows one constellation's details in a full-screen, focusable popup centered over a parent view.
 * The constructor inflates the dialog layout and keeps references to its image and text views. It
 * then sets the size, animation and backdrop, and attaches the click listeners. show stores the
 * model, fills the views, and only then displays the window. Taps outside the dialog are handled
 * by a touch listener on the root view that checks dialogLayout's bounds. The edit button opens
 * the user info screen through a separate listener that reads the package-visible context.
 */
package com.quadevik.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.model.ConstellationModel;

/**
 * 星座详情弹出框
 */

public class ConstellationPopup extends PopupWindow{
    
	/**
	 * Package-visible so UserInfoClickListener can start an activity from it.
	 */
	Context                 context;
	private ConstellationModel       constellation = null;
    private View            rootView;//根布局
    private ImageView       constellationImage,closeImage;
    private TextView        nameText,dateText,comprehensiveText,healthText,wealthText,compatibilityText,luckColorText;
    private TextView        loveText,luckNumberText,workText,overviewText,editButton;
    private View            buttonLine;
    /**
     * Package-visible because ConstellationTouchListener reads its edges to decide whether a touch
     * landed outside the dialog.
     */
    View                    dialogLayout;
    public ConstellationPopup(Context context) {  
    	super(context);
    	this.context = context;
    	// setListeners must follow initViews, since it attaches to closeImage and editButton,
    	// which stay null until the layout is inflated and searched.
    	initViews();
    	setListeners();
    }  
    
    /**
     * 注册监听器
     */
	private void setListeners() {
		closeImage.setOnClickListener(new ConstellationDismissListener(this));
		editButton.setOnClickListener(new UserInfoClickListener(this));
	}
    
    
    
    /**    
     * 初始化控件
     */  
    private void initViews() {    
        LayoutInflater inflater = LayoutInflater.from(context);  
        View view = inflater.inflate(R.layout.home_constellation_dialog, null);  
        
        rootView = view.findViewById(R.id.dialog_rootview);
        dialogLayout = view.findViewById(R.id.dialog_rl);
        this.setContentView(view);    
        
        constellationImage = (ImageView) view.findViewById(R.id.xing_zuo_xiang_qing_image);
        nameText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_name);
        dateText = (TextView) view.findViewById(R.id.xing_zuo_date_tv);
        comprehensiveText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_text_zonghe);
        healthText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_text_jiankang);
        wealthText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_text_caiyun);
        compatibilityText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_text_supei);
        luckColorText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_text_luckcolor);
        loveText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_text_aiqing);
        luckNumberText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_text_xingyun);
        workText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_text_gongzuo);
        overviewText = (TextView) view.findViewById(R.id.xing_zuo_xiang_qing_text_gaishu);
        editButton = (TextView) view.findViewById(R.id.edit_btn);
        closeImage = (ImageView) view.findViewById(R.id.colse_img);
        buttonLine = view.findViewById(R.id.btn_line);
        
        //设置弹出窗体的宽高
        this.setWidth(LayoutParams.MATCH_PARENT);    
        // Matching the parent in both directions makes the root view cover the window, so touches
        // beside the dialog reach the root view's touch listener.
        this.setHeight(LayoutParams.MATCH_PARENT);  
        //设置弹出窗体的动画、背景，并可获取焦点
        this.setAnimationStyle(R.style.popWindowStyle);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));  
        this.setFocusable(true);
        
        //注册事件监听器
        rootView.setOnTouchListener(new ConstellationTouchListener(this));
    }
    
 
    /**
     * 显示弹出框
     */
    public void show(View parent,ConstellationModel model){
    	// The model is stored before fillData reads it. A null model leaves every view showing
    	// what the previous show put there.
    	this.constellation = model;
		fillData();
		this.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    
    /**
     * 组装数据
     */
    private void fillData(){
    	if(constellation != null){
    		// getId() is used directly as a drawable resource id, and it is resolved through the
    		// application's resources rather than the popup's context.
    		constellationImage.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(constellation.getId()));
    		nameText.setText(constellation.getName());
    		dateText.setText(constellation.getTime());
    		healthText.setText("健康指数："+constellation.getHealth());
    		comprehensiveText.setText("综合指数："+constellation.getCompre());
    		wealthText.setText("财运指数： "+constellation.getMoney());
    		compatibilityText.setText("速配星座： "+constellation.getCompatibility());
    		luckColorText.setText("幸运色： "+constellation.getColor());
    		loveText.setText("爱情指数： "+constellation.getLove());
    		luckNumberText.setText("幸运数字："+constellation.getNumber());
    		workText.setText("工作指数："+constellation.getWork());
    		overviewText.setText("概述："+constellation.getAll());
    		
    		// A fresh UserInfo is loaded with the last logged-in user on every fill. The edit
    		// button and its divider line show only when that user's birthday is empty and are
    		// hidden otherwise, so the two always share one visibility.
    		UserInfo userInfo = new UserInfo();
    		userInfo.loadLastLoginUser();
    		if(StringUtils2.isEmpty(userInfo.birthday)){
    			editButton.setVisibility(View.VISIBLE);
    			buttonLine.setVisibility(View.VISIBLE);
    		}else{
    			editButton.setVisibility(View.GONE);
    			buttonLine.setVisibility(View.GONE);
    		}
    	}
    }
}
