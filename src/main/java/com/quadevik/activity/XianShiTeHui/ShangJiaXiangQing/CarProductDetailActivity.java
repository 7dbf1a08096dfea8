/*
 * Shows a car product received as a serializable intent extra: its picture, title and price, plus
 * a two-page ViewPager. The first page lists the product's content blocks, images and text in
 * their given order, and the second lists its parameters. onCreate reads the extra, looks up the
 * views, fills them, then wires the tab headers. The tab headers, both tab click listeners and
 * ProductPageChangeListener share the page indexes 0 (details) and 1 (description).
 * selectDetailsTab and selectDescTab keep the header colours and underline in step with whichever
 * page is showing.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.ProductParamsAdapter;
import com.quadevik.adapter.base.HomeViewPagerAdapter;
import com.quadevik.dto.newactivity.javabean.CarProductModel;
import com.quadevik.dto.newactivity.javabean.ContentDetailModel;
import com.quadevik.dto.newactivity.javabean.ProductParamsModel;

import java.util.ArrayList;
import java.util.List;

public class CarProductDetailActivity extends BaseActivity{

	/**
	 * Stays null when the intent has no "carProductModel" extra; showProduct then fills nothing
	 * and the pager gets no adapter.
	 */
	private CarProductModel carProduct;

	private ImageView productImage;
	private TextView productNameTv,priceTv;
	private TextView detailsTabTv,descTabTv;
	private RelativeLayout detailsTabLayout,descTabLayout;

	ViewPager viewPager;

	/**
	 * Underline drawn below the selected tab header. initViews gives it 72 by 20 pixel bounds,
	 * which setCompoundDrawables needs because it draws a drawable at its existing bounds.
	 */
	private Drawable selectedIndicator;

	private String className= CarProductDetailActivity.class.getSimpleName();
	private Context context= this;
	private String titleText="车品详情";

	//页卡内容

	private LinearLayout addViewLayout;
	private ListView descListView;

	/**
	 * Pages of the ViewPager in order: index 0 is the content scroll view and index 1 the
	 * parameter list. The tab listeners and ProductPageChangeListener depend on this order.
	 */
	private List<View> pageViews=new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_carproduct_detail_layout);
		// The extra must be read, and the views found, before showProduct writes into them.
		readIntentExtras();
		initViews();
		showProduct();
		bindListeners();
	}

	/**
	 * Wires the two tab headers. It needs the layouts found in initViews, so it must run
	 * after it.
	 */
	private void bindListeners() {


		detailsTabLayout.setOnClickListener(new DetailsTabClickListener(this));
		descTabLayout.setOnClickListener(new DescTabClickListener(this));

	}

	/**
	 * Marks the second (description) tab as selected: its header gets colour C64 and the
	 * underline, while the details header gets C60 and no drawable.
	 */
	protected void selectDescTab() {
		detailsTabTv.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C60));
		descTabTv.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C64));
		detailsTabTv.setCompoundDrawables(null, null, null, null);
		descTabTv.setCompoundDrawables(null, null, null, selectedIndicator);
	}

	/**
	 * Mirror of selectDescTab: marks the first (details) tab as selected.
	 */
	protected void selectDetailsTab() {
		detailsTabTv.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C64));
		descTabTv.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C60));
		detailsTabTv.setCompoundDrawables(null, null, null, selectedIndicator);
		descTabTv.setCompoundDrawables(null, null, null, null);
	}

	/**
	 * Adds both pages to pageViews before the adapter is built from that list.
	 */
	private void showProduct() {

		if(this.carProduct!=null){
			session.display(this.carProduct.getPicture(), productImage, null, true);
			productNameTv.setText(carProduct.getTitle());

			// A range is shown only when both prices are present and differ after trimming. Min
			// "99" and max "199" give "￥99-￥199", and both "99" give "￥99". If either is empty,
			// only the minimum is shown.
			if(!StringUtils2.isEmpty(this.carProduct.getMaxPrice())&&!StringUtils2.isEmpty(this.carProduct.getMinPrice())){
				if(this.carProduct.getMaxPrice().trim().equals(this.carProduct.getMinPrice().trim())){
					priceTv.setText("￥"+this.carProduct.getMinPrice());
				}else{
					priceTv.setText("￥"+this.carProduct.getMinPrice()+"-￥"+this.carProduct.getMaxPrice());
				}
			}else{
				priceTv.setText("￥"+this.carProduct.getMinPrice());
			}

			// Both pages are inflated with a null parent and are not attached to anything until
			// they are handed to the pager.
			View contentView=LayoutInflater.from(context).inflate(R.layout.content_scrollview_layout, null);
			View descView=LayoutInflater.from(context).inflate(R.layout.carproduct_desc_listview_layout, null);

			pageViews.add(contentView);
			pageViews.add(descView);

			// addViewLayout must be assigned before showContentDetails, which appends into it.
			addViewLayout=(LinearLayout) contentView.findViewById(R.id.add_view_ll);
			showContentDetails();
			// descListView must likewise be set before showProductParams gives it an adapter.
			descListView=(ListView)descView.findViewById(R.id.carproduct_desc_lv);
			showProductParams();

			// 填充ViewPager的数据适配器
			HomeViewPagerAdapter mHomeViewPagerAdapter = new HomeViewPagerAdapter(pageViews);
			viewPager.setAdapter(mHomeViewPagerAdapter);
			viewPager.setOnPageChangeListener(new ProductPageChangeListener(this));

			//默认第一个页面
			viewPager.setCurrentItem(0);
		}
	}

	/**
	 * Every field set here is dereferenced later by showProduct, so this must run before it.
	 */
	private void initViews() {

		TextView title_tv= (TextView)findViewById(R.id.common_title_tv);
		title_tv.setText(titleText);

		viewPager=(ViewPager)findViewById(R.id.carproduct_viewPager);
		productImage=(ImageView)findViewById(R.id.carproduct_img);
		productNameTv=(TextView)findViewById(R.id.carproduct_detail_name_tv);
		priceTv=(TextView)findViewById(R.id.carproduct_detail_price_tv);

		detailsTabTv=(TextView)findViewById(R.id.carproduct_details_tv);
		descTabTv=(TextView)findViewById(R.id.carproduct_desc_tv);

		detailsTabLayout=(RelativeLayout)findViewById(R.id.carproduct_details_rl);
		descTabLayout=(RelativeLayout)findViewById(R.id.carproduct_desc_rl);

		selectedIndicator = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.vp_neck_selected_green_bg);
		selectedIndicator.setBounds(0, 0, 72, 20);
	}

	/**
	 * Leaves carProduct null when there are no extras or no "carProductModel" key.
	 */
	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			if(bundle.containsKey("carProductModel")){
				carProduct=(CarProductModel) bundle.getSerializable("carProductModel");
			}
		}
	}

	/**
	 * Brand comes first, model second, then every entry from getCarProductDes in its own order.
	 * For example, two extra entries give four rows.
	 */
	private void showProductParams() {

		ArrayList<ProductParamsModel> paramList=new ArrayList<ProductParamsModel>();

		ProductParamsModel param1=new ProductParamsModel();
		param1.setParamName("品牌");
		param1.setParamContent(this.carProduct.getBrand());

		ProductParamsModel param2=new ProductParamsModel();
		param2.setParamName("型号");
		param2.setParamContent(this.carProduct.getModel());

		paramList.add(param1);
		paramList.add(param2);
		paramList.addAll(this.carProduct.getCarProductDes());

		if(paramList!=null&&paramList.size()>0){
			ProductParamsAdapter adapter=new ProductParamsAdapter(this,paramList);
			this.descListView.setAdapter(adapter);
		}
	}

	/**
	 * Appends each block to addViewLayout in list order. isPic 0 adds an image loaded from the
	 * content string, isPic 1 adds a text view with it, and any other value is skipped. A null or
	 * empty list adds nothing.
	 */
	private void showContentDetails() {
		ArrayList<ContentDetailModel> contentDetailList= this.carProduct.getContentDetails();
		if(contentDetailList!=null&&contentDetailList.size()>0){
			for(int i=0;i<contentDetailList.size();i++){
				ContentDetailModel model= contentDetailList.get(i);
				if(model.getIsPic()==0){
					addImageView(model.getContent());
				}else if(1==model.getIsPic()){
					addTextView(model.getContent());
				}
			}
		}
	}

	/**
	 * 用代码加入ImageView
	 */
	private void addImageView(String imageUrl) {
		// The image fills the layout width and takes its height from its content; the URL is also
		// kept as the view's tag.
		ImageView contentImage=new ImageView(this);
		LinearLayout.LayoutParams	addImageLl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		contentImage.setTag(imageUrl);
		session.display(imageUrl, contentImage, null, true);

		contentImage.setLayoutParams(addImageLl);
		this.addViewLayout.addView(contentImage, addImageLl);
	}

	/**
	 * 用代码加入TextView
	 */
	private void addTextView(String content) {
		// Text blocks wrap their content and use colour C59 at 14sp. They add 18 pixels of extra
		// line spacing with a 0.8 multiplier, plus 15 pixels of horizontal and 8 of vertical
		// padding.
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
		this.addViewLayout.addView(contentTv,addTextLl);
	}
}
