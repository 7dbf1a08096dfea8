package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;

/**
 * Chat detail page titled "更多". Its only action is the clear-record entry, whose click opens the
 * delete popup.
 */
public class LiaoTianXiangQingActivity extends BaseActivity{
	Context activityContext = LiaoTianXiangQingActivity.this;
    private String TAG=LiaoTianXiangQingActivity.class.getSimpleName();//获得类名TAG标题
    
//声明自定义控件
    private RelativeLayout clearRecordLayout;//清空记录的布局
//声明普通变量
    DeleteRecordPopup deleteRecordPopup;//清空记录的弹窗
    RelativeLayout rootLayout;//根布局
    String ownerId,msgUserId;//用户id，发送者用户id
    
	//重写父类方法
    /**
	 * 生命周期开始
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局文件
        setContentView(R.layout.activity_liao_tian_xiang_qing);
        //加载页面数据
        initIntentData();//初始化页面跳转数据参数
        //设置title
        initViews();//初始化页面名称和控件
        //设置监听
        bindListeners();
    }
    
    //声明加载页面数据方法
    /**
	 * 初始化页面跳转数据
	 */
	private void initIntentData() {
		// Each extra is read only when present, so a missing key leaves the matching id null.
		Intent intent = getIntent();
		if(intent.hasExtra("userId")){
			ownerId = intent.getStringExtra("userId");
		}//判断有没有传userId
		
		if(intent.hasExtra("msgUserId")){
			msgUserId = intent.getStringExtra("msgUserId");
		}//判断有没有传msgUserId
	}
	/**
	 * 设置title
	 */
	private void initViews() {
		((TextView)findViewById(R.id.common_title_tv)).setText("更多");//设置title头
		clearRecordLayout = (RelativeLayout) findViewById(R.id.activity_liao_tian_xiang_qing_qing_kong_ji_lu_title);//清空记录布局
		rootLayout = (RelativeLayout) findViewById(R.id.activity_liao_tian_xiang_qing_rl);//根布局
	}
	/**
	 * 设置清空记录的点击监听
	 */
	private void bindListeners() {
		// clearRecordLayout is found in initViews, so onCreate must call that first or this
		// line throws a NullPointerException.
		clearRecordLayout.setOnClickListener(new ShowDeletePopupListener(this));
	}	

}
