/*
 * Assessment screen for one order: it shows the order picture and name passed in as intent extras,
 * lets the user pick a star rating and write a comment, and posts both with the order's ids.
 * Widget behaviour lives in four listener classes, which reach the package-private ratingBar,
 * contentEdit and wordCountText fields and call back into ratingToText and submitAssess. Picking a
 * rating overwrites the comment with a fixed phrase, and an empty comment is replaced by that
 * phrase on submit. SubmitAssessTask carries the request and closes the screen with RESULT_OK on
 * success.
 */
package com.quadevik.activity.DingDanPingJia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单评价界面
 */

public class DingDanPingJiaActivity extends BaseActivity
{
	//控件
	private View titleBar = null;
	private TextView titleText = null;
	private ImageView backButton = null;
	private Button rightButton = null;
	
	private View infoView = null;
	private ImageView goodsImage = null;
	private TextView orderNameText = null;
	
	/**
	 * Package-private so the listener classes in this package can read and change these three
	 * widgets directly.
	 */
	RatingBar ratingBar = null;
	EditText contentEdit = null;
	TextView wordCountText = null;
	private Button submitButton = null;
	//参数
	private String pic = "";
	/**
	 * Each of these defaults is replaced from the intent, and getStringExtra gives null for an
	 * extra that was not supplied.
	 */
	private String orderName = "";
	private String shopId = "";
	private String activityId = "";
	private String serviceId = "";
	private String orderId = "";
	//生命周期
	@Override
	public void onCreate(final Bundle savedInstanceState) 
	{
		// Views must be looked up before initIntentData fills them and before bindListeners
		// attaches listeners, so keep this order.
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_ding_dan_ping_jia);
		initViews();
		initIntentData();
		bindListeners();				
	}
	//初始化
	private void initViews()
	{
		this.titleBar = this.findViewById(R.id.activity_ding_dan_ping_jia_include_title1);
		this.backButton = (ImageView) this.titleBar.findViewById(R.id.layout_activity_title_inculde_1_btn_left);
		this.titleText = (TextView) this.titleBar.findViewById(R.id.layout_activity_title_inculde_1_tv_title);
		this.rightButton = (Button) this.titleBar.findViewById(R.id.layout_activity_title_inculde_1_btn_right);
		// initTitle, called next, sets this button to INVISIBLE, so that is its final state.
		this.rightButton.setVisibility(View.GONE);
		this.initTitle();
		this.infoView = this.findViewById(R.id.activity_ding_dan_ping_jia_include_info);
		this.goodsImage = (ImageView) this.infoView.findViewById(R.id.layout_1imageview_1textview_inculde_iv_imageview);
		this.orderNameText = (TextView) this.infoView.findViewById(R.id.layout_1imageview_1textview_inculde_tv_title);
		this.ratingBar = (RatingBar) this.findViewById(R.id.activity_ding_dan_ping_jia_ratingBar_xing_ji);
		this.wordCountText = (TextView) this.findViewById(R.id.activity_ding_dan_ping_jia_tv_content_number);
		// Starts the counter at 996, that is 1000 minus 4; ContentTextWatcher replaces it on the
		// first text change.
		this.wordCountText.setText(1000-4+"");
		this.contentEdit = (EditText) this.findViewById(R.id.activity_ding_dan_ping_jia_et_content);
		// Moves the cursor to the end of whatever text the field starts with.
		Selection.setSelection(this.contentEdit.getText(), this.contentEdit.getText().length());
		this.submitButton = (Button) this.findViewById(R.id.activity_ding_dan_ping_jia_button_fa_biao);
	}
	//加载标题
	private void initTitle()
	{
		this.titleText.setText("评价");
		this.rightButton.setVisibility(View.INVISIBLE);
	}
	//读取传入参数
	private void initIntentData()
	{
		 Intent intent = this.getIntent();
		 if (intent != null) 
		 {
			 this.pic = intent.getStringExtra("pic");
			 this.orderName = intent.getStringExtra("orderName");
			 this.shopId = intent.getStringExtra("shopId");
			 this.activityId = intent.getStringExtra("activityId");
			 this.serviceId = intent.getStringExtra("serviceId");
			 this.orderId = intent.getStringExtra("orderId");
		 }
		 this.orderNameText.setText(this.orderName);
		 com.quadevik.image.ImageLoader.getInstance().display(pic, this.goodsImage, QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.liao_tian_new_photo), true);
	}
	/**
	 * 订单评论
	 * 
	 * @param content 评论内容
	 * @param starLevel 星级
	 */
	final void submitAssess(final String content, final double starLevel)
	{
		// The intent ids go in exactly as received, so a missing extra is put as null; starLevel
		// is boxed as a Double.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shopId", this.shopId);
		map.put("activityId", this.activityId);
		map.put("serviceId", this.serviceId);
		map.put("starLevel", starLevel);
		map.put("content", content);
		map.put("orderId", this.orderId);
		// The reply is handled in SubmitAssessTask.onResult, which finishes this activity on a
		// success code; false is the showProgressDialog argument.
		String urlPath = UrlConfig.newActivityMobileUrl + UrlConfig.activityAssessSecondPath;
		SubmitAssessTask submitAssessTask = new SubmitAssessTask(this, this.context, urlPath, map, false);
		submitAssessTask.execute("");
	}
	//设置监听
	private void bindListeners()
	{
		//返回
		this.backButton.setOnClickListener(new CloseClickListener(this));
		//星级点击
		this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		//内容输入监听
		this.contentEdit.addTextChangedListener(new ContentTextWatcher(this));
		//发表
		this.submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	//星级转化为文本
	final String ratingToText(final int rating)
	{
		// Callers truncate the float rating to an int, so 3.5 stars reaches here as 3 and gives
		// 一般.
		String ratingText = "";
		switch (rating)
		{
			// A zero rating returns an empty phrase and raises the bar to one star, so the bar
			// does not stay at zero through this path.
			case 0:
				ratingText = "";
				this.ratingBar.setRating(1);
			break;
			case 1:
				ratingText = "很不满意";
			break;
			case 2:
				ratingText = "不满意";
			break;
			case 3:
				ratingText = "一般";
			break;
			case 4:
				ratingText = "满意";
			break;
			case 5:
				ratingText = "非常满意";
			break;
			// Any value outside 0 to 5 returns the empty string.
			default:
			break;
		}
		return ratingText;
	}
}
