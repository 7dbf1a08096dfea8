/*
 * Shows the content of one shop service passed in as the "serviceContentModel" extra. Its title
 * goes in the common header, and its image and text blocks are appended in order to a vertical
 * layout. onCreate reads the extra first because initViews takes the title from it. initViews must
 * also find the layout before showContentDetails appends into it.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.dto.newactivity.javabean.ContentDetailModel;
import com.quadevik.dto.newactivity.javabean.ShopServiceDetailModel;

import java.util.ArrayList;

public class ShopServiceContentActivity extends BaseActivity{

	private ShopServiceDetailModel serviceDetail;

	private LinearLayout contentLayout;

	private String className= ShopServiceContentActivity.class.getSimpleName();
	private Context context= this;
	/**
	 * Stays empty, giving a blank header, when there is no service or its title is empty.
	 */
	private String titleText="";

	private float density;
	private ArrayList<ContentDetailModel> contentDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopdetail_servicecontent_layout);
		readIntentExtras();
		initViews();
		readScreenDensity();
		showContentDetails();
	}

	/**
	 * With no service, contentDetails stays null and nothing is added. Each block with isPic 0
	 * becomes an image loaded from its content, isPic 1 becomes text, and other values are
	 * skipped.
	 */
	private void showContentDetails() {
		if(this.serviceDetail!=null){
			this.contentDetails=this.serviceDetail.getContentDetails();
		}

		if(contentDetails!=null&&contentDetails.size()>0){
			for(int i=0;i<contentDetails.size();i++){
				ContentDetailModel model=contentDetails.get(i);
				if(model.getIsPic()==0){
					addImageView(model.getContent());
				}else if(1==model.getIsPic()){
					addTextView(model.getContent());
				}
			}
		}
	}

	private void readScreenDensity() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;

	}

	/**
	 * serviceDetail stays null when the intent carries no extras.
	 */
	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			serviceDetail=(ShopServiceDetailModel) bundle.getSerializable("serviceContentModel");
		}
	}

	private void initViews() {
		if(this.serviceDetail!=null&&!StringUtils2.isEmpty(this.serviceDetail.getTitle())){
			titleText=this.serviceDetail.getTitle();
		}

		TextView title_tv= (TextView)findViewById(R.id.common_title_tv);
		title_tv.setText(titleText);

		contentLayout=(LinearLayout)findViewById(R.id.add_view_ll);

	}

	/**
	 * 用代码加入ImageView
	 */
	private void addImageView(String imageUrl) {
		// The image fills the layout width and takes its height from its content; the URL is kept
		// as the view tag.
		ImageView contentImage=new ImageView(this);
		LinearLayout.LayoutParams	addImageLl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		contentImage.setTag(imageUrl);
		session.display(imageUrl, contentImage, null, true);

		contentImage.setLayoutParams(addImageLl);
		this.contentLayout.addView(contentImage, addImageLl);
	}


	/**
	 * 用代码加入TextView
	 */
	private void addTextView(String content) {
		// Text blocks use colour C59 at 14sp, with 18 pixels of extra line spacing and a 0.8
		// multiplier. They are padded 15 pixels horizontally and 8 vertically.
		TextView contentTv=new TextView(this);
		LinearLayout.LayoutParams	addTextLl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		contentTv.setText(content);
		contentTv.setLayoutParams(addTextLl);
		contentTv.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C59));
		contentTv.setTextSize(14f);
		contentTv.setLineSpacing(18f, 0.8f);
		contentTv.setPadding(15, 8, 15, 8);
		this.contentLayout.addView(contentTv,addTextLl);
	}
}
