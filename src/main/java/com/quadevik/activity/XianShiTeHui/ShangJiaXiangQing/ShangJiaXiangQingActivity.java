/*
 * Shows one shop's detail screen from a shop id passed in the launching Intent. onCreate reads the
 * extras, binds the views and shows a loading state, posts the request, then wires the clicks. The
 * async result copies non-empty response fields into the String and number fields. For each
 * service it calls loadFuWu and then the matching setDataN to fill that card, and it finishes with
 * mySetData to render the header, contact rows and rating. loadFuWu and setDataN share scratch
 * fields (price, original price, title, popularity, picture), so each loadFuWu must be followed by
 * its own setDataN before the next one runs. Click handlers read those same fields, so before data
 * arrives they see the empty defaults.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DaDianHua.MyCallUtils;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.XianShiTeHui.Main.ShangJiaFuWuListActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.UrlConstants;
import com.quadevik.dto.newactivity.javabean.ListOne;
import com.quadevik.dto.newactivity.requestDto.ActivityShopInfoRequestDto;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoResponseDto;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.module.asynctask.MyHttpObjectRequest;
import com.quadevik.module.imageloader.ImageDownLoader;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 商家详情页面
 */
public class ShangJiaXiangQingActivity extends BaseActivity
{
	/**
	 * Used as the log tag and passed to MyCallUtils as the calling screen's tag.
	 */
	private final String	PAGETAG							= "ShangJiaXiangQingActivity";
	/***上下文***/
	private Context	mContext							= this;
	/***返回按钮 ***/
	private Button	mBtnBack							= null;
	/***title***/
	private TextView	mTvTitle 							= null;
	/***分享***/
	private ImageView mIvFenXiang 						= null;
	/***scrollview***/
	private ScrollView mScrollView 						= null;
	/***商户图片***/
	private ImageView mIvShopPic 						= null;
	/***商家介绍图片***/
	private ImageView mIvShopJieShaoPic 				= null;
	/***商户名称***/
	private TextView mTvShopName 						= null;
	/***商户等级***/
	private ImageView mIvDengJi 						= null;
	/***商户分数***/
	private TextView mTvFenShu 							= null;
	/***商户工作时间***/
	private TextView mTvGongZuoShiJian 					= null;
	/***电话ll***/
	private RelativeLayout mRlPhone 					= null;
	/***商户电话***/
	private TextView mTvPhone 							= null;
	/***店铺所有服务显示的数量***/
	private TextView mTvGengDuo 						= null;
	/***服务列表ll***/
	private LinearLayout mLlFuWuLieBiao 				= null;
	/***服务1***/
	private View mViewFuWu1 							= null;
	/***服务1点击***/
	private RelativeLayout mRlFuWuItem1 				= null;
	/***服务图片***/
	private ImageView mIvFuWuPic1 						= null;
	/***服务名字***/
	private TextView mTvFuWuTitle1 						= null;
	/**
	 * Price text of card 1; the original price below it is drawn struck through by setData1.
	 */
	private TextView mTvFuWuPrice1 						= null;
	private TextView mTvFuWuOrigPrice1 					= null;
	/***服务人气***/
	private TextView mTvFuWuPopularity1 				= null;
	/***服务2***/
	private View mViewFuWu2 							= null;
	/***服务2点击***/
	private RelativeLayout mRlFuWuItem2 				= null;
	/**
	 * Widgets of card 2, bound in myFindView and filled by setData2.
	 */
	private ImageView mIvFuWuPic2 						= null;
	private TextView mTvFuWuTitle2 						= null;
	private TextView mTvFuWuPrice2 						= null;
	private TextView mTvFuWuOrigPrice2 					= null;
	private TextView mTvFuWuPopularity2 				= null;
	/***服务3***/
	private View mViewFuWu3 							= null;
	/***服务3***/
	private RelativeLayout mRlFuWuItem3 				= null;
	/**
	 * Widgets of card 3, bound in myFindView and filled by setData3.
	 */
	private ImageView mIvFuWuPic3 						= null;
	private TextView mTvFuWuTitle3 						= null;
	private TextView mTvFuWuPrice3 						= null;
	private TextView mTvFuWuOrigPrice3 					= null;
	private TextView mTvFuWuPopularity3 				= null;
	/***店铺地址***/				
	private RelativeLayout mRlAddress 					= null;
	/***地址内容***/
	private TextView mTvAddress 						= null;
	/**
	 * Row that opens the full service list; the result callback shows it only when the shop
	 * reports more than three services.
	 */
	private RelativeLayout mRlGengDuo 					= null;
	/***商户介绍框框***/
	private LinearLayout mLlShangJiaJieShao 			= null;
	/***商家介绍***/
	private TextView mTvShopDescription 				= null;
	
	/**店铺名称**/
	private String mStrShopName 						= "";
	/**营业开始时间**/
	private String mStrWorkBeginTime 					= "";
	/**营业结束时间**/
	private String mStrWorkEndTime 						= "";
	/**手机号**/
	private String mStrPhone 							= "";
	/**地址**/
	private String mStrAddress 							= "";
	/**经度**/
	private String mStrLongitude 						= "";
	/**纬度**/
	private String mStrLatitude 						= "";
	/**商户Id**/
	private String mStrShopId 							= "";
	/**商户分数**/
	private double mDouFenShu 							= 0;
	/**是否显示评分**/
	private boolean showStarLever 						= true;
	/**信誉**/
	private int mIntXinYu 								= 0;
	/**店铺介绍**/
	private String mStrShopDescription 					= "";
	/**服务1Id**/
	private String mStrActivityId1 						= "";
	/**
	 * Ids of cards 2 and 3, written by loadFuWu(1) and loadFuWu(2) and sent as the "id" extra on
	 * card clicks.
	 */
	private String mStrActivityId2 						= "";
	private String mStrActivityId3 						= "";
	
	/**服务类型1**/
	private int mIntServiceType1 						= 0;
	/**
	 * Service types of cards 2 and 3, sent as the "serviceType" extra on card clicks.
	 */
	private int mIntServiceType2 						= 0;
	private int mIntServiceType3 						= 0;
	/**服务标题**/
	private String mStrActivityTitle 					= "";
	/**服务原价格**/
	private String mOrigPrice 							= "";
	/**服务价格**/
	private String mPrice 								= "";
	/**流行度**/
	private int mIntPopularity 							= 0;
	/**店铺图片**/
	private String mStrShopPic 							= "";
	/**店铺介绍图片**/
	private String mStrShopJieshaoPic 					= "";
	/**店铺城市**/
	private String mStrShopCity 						= "";
	/**
	 * Title for the map screen, set in mySetData to a route or a map label depending on whether
	 * the located city equals the shop city; it stays empty if either city is null.
	 */
	private String mShowMapStyle 						= "";
	/**服务图片**/
	private String mStrFuWuPic 							= "";
	/**活动的数量**/
	private int mIntCount 								= 0;
	/**
	 * Umeng share service used by the share popup; onActivityResult also asks it for an SSO
	 * handler.
	 */
	private final UMSocialService mController 			= UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	/**
	 * Share text, rebuilt from name, phone and address on every successful response.
	 */
	private String mStrContent 							= "";
	/**
	 * Passed unchanged to SharePopuWindow; nothing in this class reassigns it.
	 */
	private boolean isUpYun 							= true;
	
	/**
	 * Rebuilt on each share click, so it always carries the current shop id.
	 */
	private String contentUrl ="";
	/**评分**/
	private double mPingFen = 0;
	/*打开商品详情的请求码*/
	public static final int ShangPinXiangQingActivity= 500109;
	/**
	 * Rating container; hiding it with INVISIBLE rather than GONE keeps its space in the layout.
	 */
	private RelativeLayout starLeverRl;
	//创建格式化对象，保留小数点后两位
	private DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	
	
	/**
	 * myIntentData must run before myFindView, which reads showStarLever, and myFindView before
	 * the request, whose callbacks touch the views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (!NetWorkUtil.isNetworkAvailable(mContext))
		{
			// finish() only schedules the close, so the rest of onCreate still runs when the
			// network is unavailable.
			finish();
		}
		setContentView(R.layout.activity_shang_jia_xiang_qing);
		myIntentData();
		myFindView();
		getShangJiaXiangQingData();
		myOnClick();
	} 

	/**
	 * Passes SSO results on to Umeng first, then reloads the shop on RESULT_OK.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null)
		{
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		/**返回码*/
		if(resultCode == RESULT_OK){
			getShangJiaXiangQingData();
		}
	}
	
	

	/**
	 * Without extras, mStrShopId stays "" and the rating stays visible, because showStarLever
	 * defaults to true.
	 */
	private void myIntentData()
	{
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null)
		{
			if (bundle.containsKey("ShopId"))
			{
				mStrShopId = bundle.getString("ShopId");
			}
			//是否显示商户等级
			if(bundle.containsKey("showStarLever")){
				showStarLever = bundle.getBoolean("showStarLever");
			}
		}
	}

	/**
	 * 方法描述：控件初始化
	 */
	private void myFindView()
	{
		mBtnBack = (Button) findViewById(R.id.activity_shang_jia_xiang_qing_btn_back);
		mTvTitle = (TextView) findViewById(R.id.activity_shang_jia_xiang_qing_title_name);
		mIvFenXiang = (ImageView) findViewById(R.id.activity_shang_jia_xiang_qing_iv_fen_xiang);
		mScrollView = (ScrollView) findViewById(R.id.activity_shang_jia_xiang_qing_scrollview);
		mIvShopPic = (ImageView) findViewById(R.id.activity_shang_jia_xiang_qing_iv_shang_hu_tu_pian);
		mIvShopJieShaoPic = (ImageView) findViewById(R.id.activity_shang_jia_xiang_qing_shang_jia_jie_shao_img);
		mIvShopJieShaoPic.setVisibility(View.GONE);
		mTvShopName = (TextView) findViewById(R.id.activity_shang_jia_xiang_qing_tv_shang_hu_ming_cheng);
		mTvGongZuoShiJian = (TextView) findViewById(R.id.activity_shang_jia_xiang_qing_tv_gong_zuo_shi_jian);
		mTvGengDuo = (TextView) findViewById(R.id.activity_shang_jia_xiang_qing_tv_cha_kan_geng_duo);
		
		mLlFuWuLieBiao = (LinearLayout) findViewById(R.id.activity_shang_jia_xiang_qing_ll_shang_jia_fu_wu);
		// The three cards include the same item layout, so their child ids are looked up inside
		// each card root rather than on the whole activity.
		mViewFuWu1 = findViewById(R.id.activity_shang_jia_xiang_qing_include_fu_wu_item1);
		mRlFuWuItem1 = (RelativeLayout) mViewFuWu1.findViewById(R.id.include_1pic_4text_item_all);
		mIvFuWuPic1 = (ImageView) mViewFuWu1.findViewById(R.id.include_1pic_4text_item_iv0);
		mTvFuWuOrigPrice1 = (TextView) mViewFuWu1.findViewById(R.id.include_1pic_4text_item_tv2);
		mTvFuWuPopularity1 = (TextView) mViewFuWu1.findViewById(R.id.include_1pic_4text_item_tv3);
		mTvFuWuPrice1 = (TextView) mViewFuWu1.findViewById(R.id.include_1pic_4text_item_tv1);
		mTvFuWuTitle1 = (TextView) mViewFuWu1.findViewById(R.id.include_1pic_4text_item_tv0);
		
		mViewFuWu2 = findViewById(R.id.activity_shang_jia_xiang_qing_include_fu_wu_item2);
		mRlFuWuItem2 = (RelativeLayout) mViewFuWu2.findViewById(R.id.include_1pic_4text_item_all);
		mIvFuWuPic2 = (ImageView) mViewFuWu2.findViewById(R.id.include_1pic_4text_item_iv0);
		mTvFuWuOrigPrice2 = (TextView) mViewFuWu2.findViewById(R.id.include_1pic_4text_item_tv2);
		mTvFuWuPopularity2 = (TextView) mViewFuWu2.findViewById(R.id.include_1pic_4text_item_tv3);
		mTvFuWuPrice2 = (TextView) mViewFuWu2.findViewById(R.id.include_1pic_4text_item_tv1);
		mTvFuWuTitle2 = (TextView) mViewFuWu2.findViewById(R.id.include_1pic_4text_item_tv0);
		
		mViewFuWu3 = findViewById(R.id.activity_shang_jia_xiang_qing_include_fu_wu_item3);
		mRlFuWuItem3 = (RelativeLayout) mViewFuWu3.findViewById(R.id.include_1pic_4text_item_all);
		mIvFuWuPic3 = (ImageView) mViewFuWu3.findViewById(R.id.include_1pic_4text_item_iv0);
		mTvFuWuOrigPrice3 = (TextView) mViewFuWu3.findViewById(R.id.include_1pic_4text_item_tv2);
		mTvFuWuPopularity3 = (TextView) mViewFuWu3.findViewById(R.id.include_1pic_4text_item_tv3);
		mTvFuWuPrice3 = (TextView) mViewFuWu3.findViewById(R.id.include_1pic_4text_item_tv1);
		mTvFuWuTitle3 = (TextView) mViewFuWu3.findViewById(R.id.include_1pic_4text_item_tv0);
		
		mLlShangJiaJieShao = (LinearLayout) findViewById(R.id.activity_shang_jia_xiang_qing_ll_shang_jia_jie_shao);
		mTvShopDescription = (TextView) findViewById(R.id.activity_shang_jia_xiang_qing_tv_shang_jia_jie_shao_content);
		
		mRlPhone = (RelativeLayout) findViewById(R.id.activity_shang_jia_xiang_qing_rl_dian_hua_title);
		mTvPhone = (TextView) findViewById(R.id.activity_shang_jia_xiang_qing_tv_dian_hua);
		mRlAddress = (RelativeLayout) findViewById(R.id.activity_shang_jia_xiang_qing_rl_di_zhi_title);
		mTvAddress = (TextView) findViewById(R.id.activity_shang_jia_xiang_qing_tv_di_zhi);
		mRlGengDuo = (RelativeLayout) findViewById(R.id.activity_shang_jia_xiang_qing_rl_geng_duo);
		mIvDengJi = (ImageView) findViewById(R.id.activity_shang_jia_xiang_qing_iv_ping_jia);
		// Clears the level image so nothing shows until mySetData draws the rank.
		mIvDengJi.setImageDrawable(null);
		mIvDengJi.setBackgroundDrawable(null);
		mTvFenShu = (TextView) findViewById(R.id.activity_shang_jia_xiang_qing_tv_ping_jia_fen_shu);
		starLeverRl = (RelativeLayout) findViewById(R.id.activity_shang_jia_xiang_qing_rl_shang_hu_deng_ji);
		if(showStarLever){
			starLeverRl.setVisibility(View.VISIBLE);
		}else{
			//隐藏评分
			starLeverRl.setVisibility(View.INVISIBLE);
		}
		
		initTitle();
	}
	/**
	 * 初始化title
	 */
	private void initTitle(){
		// Sets the loading state: content stays hidden until a successful response, and sharing
		// stays hidden while the share text is still empty.
		mTvTitle.setText("加载中...");
		mScrollView.setVisibility(View.GONE);
		mIvFenXiang.setVisibility(View.INVISIBLE);
	}
	/**
	 * 方法描述：设置点击事件
	 */
	private void myOnClick()
	{
		mBtnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		mIvFenXiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				contentUrl = UrlConstants.activityShareUrl +"?shopId="+mStrShopId;
				LogUtils.logDebugFor(this, "contentUrl="+contentUrl);
				new SharePopuWindow(mContext, ShangJiaXiangQingActivity.this, mController, mStrContent, mStrShopPic, contentUrl, isUpYun);
			}
		});
		
		mRlPhone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Calls only when the server returned a usable phone; the "  " argument is passed
				// through as given.
				if (!MyString.isEmptyServerData(mStrPhone))
				{
					MyCallUtils.makeCallAllPhone(mContext, mStrPhone,"  ", mStrShopId, PAGETAG);
					LogUtils.logDebug(PAGETAG, "电话拨打:" + mStrPhone);
				}
			}
		});
		mRlAddress.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The map needs both coordinates; if either is empty the user gets an error toast
				// instead.
				if (!MyString.isEmptyServerData(mStrLongitude) && !MyString.isEmptyServerData(mStrLatitude))
				{
					Intent intent = new Intent(mContext, ShangJiaXiangQingMapActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("Shop_Name", mStrShopName);
					bundle.putString("Shop_lon", mStrLongitude);
					bundle.putString("Shop_lat", mStrLatitude);
					bundle.putString("Shop_city", mStrShopCity);
					bundle.putString("Title", mShowMapStyle);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					ToastUtils.showToast("数据有误！");
				}
			}
		});
		
		mRlGengDuo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mContext, ShangJiaFuWuListActivity.class);
				intent.putExtra("shopId", mStrShopId);
				startActivity(intent);
			}
		});
		
		mRlFuWuItem1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Started for a result with the request-code constant; an OK result reloads this
				// shop in onActivityResult.
				Intent intent = new Intent(mContext, ShangPinXiangQingActivity.class);
				intent.putExtra("shopId", mStrShopId);
				intent.putExtra("id", mStrActivityId1);
				intent.putExtra("serviceType", mIntServiceType1);
				startActivityForResult(intent,ShangPinXiangQingActivity);
			}
		});
		mRlFuWuItem2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ShangPinXiangQingActivity.class);
				intent.putExtra("shopId", mStrShopId);
				intent.putExtra("id", mStrActivityId2);
				intent.putExtra("serviceType", mIntServiceType2);
				startActivityForResult(intent,ShangPinXiangQingActivity);
			}
		});
		mRlFuWuItem3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ShangPinXiangQingActivity.class);
				intent.putExtra("shopId", mStrShopId);
				intent.putExtra("id", mStrActivityId3);
				intent.putExtra("serviceType", mIntServiceType3);
				startActivityForResult(intent,ShangPinXiangQingActivity);
			}
		});
		
	}

	/**
	 * 方法描述：获取服务端数据
	 */
	private void getShangJiaXiangQingData()
	{
		// The request carries only the shop id; the response is handled in the three overrides
		// below.
		ActivityShopInfoRequestDto dto = new ActivityShopInfoRequestDto();
		dto.setShopId(mStrShopId);
		new MyHttpObjectRequest<ActivityShopInfoResponseDto>()
		{
			@Override
			protected void onMyFail(int code)
			{
				// On failure the title leaves the loading text, but the content stays hidden.
				super.onMyFail(code);
				mTvTitle.setText("商家详情");
				mScrollView.setVisibility(View.GONE);
				ToastUtils.showToast("数据访问错误！");
			}
			
			@Override
			protected void onMySuccess(int statusCode, Header[] headers, byte[] responseBody, Object request, String url, boolean isCache)
			{
				// The title leaves the loading text on any HTTP success, before super handles the
				// body.
				mTvTitle.setText("商家详情");
				super.onMySuccess(statusCode, headers, responseBody, request, url, isCache);
			}

			@Override
			protected void result(int code, ActivityShopInfoResponseDto responseDto)
			{
				// A null body hides the content; a body with a nonzero code changes nothing, so a
				// first load stays hidden.
				if (responseDto == null)
				{
					mScrollView.setVisibility(View.GONE);
					ToastUtils.showToast("数据访问错误！");
				}
				else if (code == 0)
				{
					LogUtils.logDebugFor(this, "获取店铺详情成功"+responseDto.getStarLevel());
					mScrollView.setVisibility(View.VISIBLE);
					mIvFenXiang.setVisibility(View.VISIBLE);
					if (Integer.valueOf(responseDto.getCount()) != null)
					{
						mIntCount = responseDto.getCount();
					}
					// Each field is overwritten only when the server value is non-empty, so on a
					// reload an emptied value keeps the earlier one.
					if (!MyString.isEmptyServerData(responseDto.getPic()))
					{
						mStrShopPic = responseDto.getPic();
					}
					if (!MyString.isEmptyServerData(responseDto.getLatitude()))
					{
						mStrLatitude = responseDto.getLatitude();
					}
					if (!MyString.isEmptyServerData(responseDto.getLongitude()))
					{
						mStrLongitude = responseDto.getLongitude();
					}
					if (!MyString.isEmptyServerData(responseDto.getPhone()))
					{
						mStrPhone = responseDto.getPhone();
					}
					if (!MyString.isEmptyServerData(responseDto.getAddress()))
					{
						mStrAddress = responseDto.getAddress();
					}
					if (!MyString.isEmptyServerData(responseDto.getShopName()))
					{
						mStrShopName = responseDto.getShopName();
					}
					if (!MyString.isEmptyServerData(responseDto.getCity()))
					{
						mStrShopCity = responseDto.getCity();
					}
					if (!MyString.isEmptyServerData(responseDto.getWorkBegintime()))
					{
						mStrWorkBeginTime = responseDto.getWorkBegintime();
					}
					if (!MyString.isEmptyServerData(responseDto.getWorkEndtime()))
					{
						mStrWorkEndTime = responseDto.getWorkEndtime();
					}
					// An empty description hides the introduction box and leaves
					// mStrShopDescription at its previous value.
					if (MyString.isEmptyServerData(responseDto.getDescription()))
					{
						mLlShangJiaJieShao.setVisibility(View.GONE);
					}
					else
					{
						mStrShopDescription = responseDto.getDescription();
					}
					if (Double.valueOf(responseDto.getStarLevel()) != null)
					{
						mDouFenShu = responseDto.getStarLevel();
					}
					//修改分数小数点位数
					DecimalFormat df1 = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
					// mPingFen keeps the raw score for the zero check in mySetData. mDouFenShu is
					// rounded to one decimal with DecimalFormat's default half-even rounding, so
					// 4.46 becomes 4.5 and 4.25 becomes 4.2. Locale.US keeps '.' as the separator,
					// so parseDouble can read the result back.
					mPingFen = mDouFenShu;
					mDouFenShu = Double.parseDouble(df1.format(mDouFenShu));
					if (Integer.valueOf(responseDto.getRank()) != null)
					{
						mIntXinYu = responseDto.getRank();
					}
					// Built after all fields are copied, so it uses this response's values or the
					// earlier ones kept above.
					mStrContent = "这家店不错哦！  " + mStrShopName + "\n电话： " + mStrPhone + "\n地址： " + mStrAddress;
					if (responseDto.getPics() != null && responseDto.getPics().size() > 0)
					{
						// Only the first introduction picture is used.
						mStrShopJieshaoPic = responseDto.getPics().get(0).getUrl();
					}
					// Card visibility follows the server's total count, while the number of cards
					// filled follows the list size. For example, a count of 5 with three list
					// items fills all three cards and shows the "more" row.
					if (responseDto.getListOne() != null)
					{
						ArrayList<ListOne> list = responseDto.getListOne();
						// 判断是否有服务项目
						if (mIntCount == 0)
						{
							mLlFuWuLieBiao.setVisibility(View.GONE);
						}
						else if (mIntCount <= 3)
						{
							mRlGengDuo.setVisibility(View.GONE);
						}
						else
						{
							mRlGengDuo.setVisibility(View.VISIBLE);
						}
						// 判断有一个服务项目，两个服务项目，三个服务项目
						switch (list.size())
						{
						case 1:
							mViewFuWu2.setVisibility(View.GONE);
							mViewFuWu3.setVisibility(View.GONE);
							try
							{
								loadFuWu(0, list);
								setData1();
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
							break;
						case 2:
							mViewFuWu3.setVisibility(View.GONE);
							try
							{
								// Each loadFuWu must be followed by its setData before the next
								// loadFuWu, because they share the scratch fields.
								loadFuWu(0, list);
								setData1();
								loadFuWu(1, list);
								setData2();
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
							break;
						case 3:
							try
							{
								loadFuWu(0, list);
								setData1();
								loadFuWu(1, list);
								setData2();
								loadFuWu(2, list);
								setData3();
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
							break;
						}
					}
					else
					{
						// A missing list shows an error toast and hides the whole service section.
						ToastUtils.showToast("数据出错！");
						mLlFuWuLieBiao.setVisibility(View.GONE);
					}
					// Runs on every successful code-0 response, whichever list branch was taken.
					mySetData();
				}
			}
		}.doPostRequest(mContext, dto);
	}

	/**
	 * Fills card 1 from the scratch fields the last loadFuWu set. The original price shows only
	 * when it is higher than the price: 80.00 against 100.00 shows a struck-through "¥100.00",
	 * while 100.00 against 100.00 hides it. The prices were formatted with Locale.US, so
	 * parseDouble reads them.
	 */
	private void setData1()
	{
		ImageDownLoader.displayImage(NetWorkUtil.getIconHttpUrl(mContext, mStrFuWuPic), mIvFuWuPic1,
				ImageDownLoader.getGridOption());
		if (Double.parseDouble(mPrice) >= Double.parseDouble(mOrigPrice))
		{
			mTvFuWuOrigPrice1.setVisibility(View.GONE);
		}
		else
		{
			mTvFuWuOrigPrice1.setVisibility(View.VISIBLE);
		}
		mTvFuWuOrigPrice1.setText("¥" + mOrigPrice);
		mTvFuWuOrigPrice1.getPaint().setAntiAlias(true);
		// setFlags replaces the whole flag set, so anti-aliasing has to be included next to the
		// strike-through flag.
		mTvFuWuOrigPrice1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
		mTvFuWuPopularity1.setText("人气：" + mIntPopularity);
		mTvFuWuPrice1.setText("¥" + mPrice);
		mTvFuWuTitle1.setText(mStrActivityTitle);
	}

	/**
	 * Same steps as setData1, applied to card 2.
	 */
	private void setData2()
	{
		ImageDownLoader.displayImage(NetWorkUtil.getIconHttpUrl(mContext, mStrFuWuPic), mIvFuWuPic2,
				ImageDownLoader.getGridOption());
		if (Double.parseDouble(mPrice) >= Double.parseDouble(mOrigPrice))
		{
			mTvFuWuOrigPrice2.setVisibility(View.GONE);
		}
		else
		{
			mTvFuWuOrigPrice2.setVisibility(View.VISIBLE);
		}
		mTvFuWuOrigPrice2.setText("¥" + mOrigPrice);
		mTvFuWuOrigPrice2.getPaint().setAntiAlias(true);
		mTvFuWuOrigPrice2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
		mTvFuWuPopularity2.setText("人气：" + mIntPopularity);
		mTvFuWuPrice2.setText("¥" + mPrice);
		mTvFuWuTitle2.setText(mStrActivityTitle);
	}

	/**
	 * Same steps as setData1, applied to card 3.
	 */
	private void setData3()
	{
		ImageDownLoader.displayImage(NetWorkUtil.getIconHttpUrl(mContext, mStrFuWuPic), mIvFuWuPic3,
				ImageDownLoader.getGridOption());
		if (Double.parseDouble(mPrice) >= Double.parseDouble(mOrigPrice))
		{
			mTvFuWuOrigPrice3.setVisibility(View.GONE);
		}
		else
		{
			mTvFuWuOrigPrice3.setVisibility(View.VISIBLE);
		}
		mTvFuWuOrigPrice3.setText("¥" + mOrigPrice);
		mTvFuWuOrigPrice3.getPaint().setAntiAlias(true);
		mTvFuWuOrigPrice3.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
		mTvFuWuPopularity3.setText("人气：" + mIntPopularity);
		mTvFuWuPrice3.setText("¥" + mPrice);
		mTvFuWuTitle3.setText(mStrActivityTitle);
	}

	/**
	 * 方法描述：把数据填充到控件中
	 */
	private void mySetData()
	{
		// The shop picture goes through NetWorkUtil.getIconHttpUrl, while the introduction picture
		// below is loaded from its URL as given.
		ImageDownLoader.displayImage(NetWorkUtil.getIconHttpUrl(mContext, mStrShopPic), mIvShopPic,
				ImageDownLoader.getGridOption());
		if (!MyString.isEmptyStr(mStrShopJieshaoPic))
		{
			mIvShopJieShaoPic.setVisibility(View.VISIBLE);
			ImageDownLoader.displayImage(mStrShopJieshaoPic, mIvShopJieShaoPic, ImageDownLoader.getGridOption());
		}
		else
		{
			mIvShopJieShaoPic.setVisibility(View.GONE);
		}
		mTvShopName.setText(mStrShopName);
		if(mStrShopCity!=null&&MyBaiduLocationInfo.mStrCity!=null){
			if(MyBaiduLocationInfo.mStrCity.equals(mStrShopCity)){
				mShowMapStyle = "查看路线";
			}else{
				mShowMapStyle = "查看地图";
			}
		}
		// Begin and end times are joined with "~"; if neither was returned, only the label and the
		// tilde appear.
		mTvGongZuoShiJian.setText("工作时间：" + mStrWorkBeginTime + "~" + mStrWorkEndTime);
		mTvAddress.setText(mStrAddress);
		mTvPhone.setText(mStrPhone);
		mTvShopDescription.setText(mStrShopDescription);
		mTvGengDuo.setText("查看更多(" + mIntCount + ")");
		// A raw score of exactly zero is shown as "5.0分"; any other score shows the rounded value,
		// e.g. "4.5分".
		if (mPingFen == 0.0)
		{
			mTvFenShu.setText("5.0分");
		}
		else
		{
			mTvFenShu.setText(mDouFenShu + "分");
		}
		// The rank is turned into a level by JiSuanXinYu.myGetXinYu, and mySetXinYu draws that
		// level into mIvDengJi.
		int point = JiSuanXinYu.myGetXinYu(mIntXinYu);
		JiSuanXinYu.mySetXinYu(point, mIvDengJi);
	}

	// 获取服务的id和其他数据
	private String[] pics;
	/**
	 * num picks which card's id and type are written; price, title, popularity and picture go into
	 * shared scratch fields read by the next setDataN. Prices pass through df's "0.00" pattern, so
	 * 12.5 becomes "12.50". A null or empty picture leaves mStrFuWuPic at whatever the previous
	 * call set.
	 */
	private void loadFuWu(int num,ArrayList<ListOne>list) throws JSONException
	{
		//取出服务id
		switch (num)
		{
		case 0:
			mStrActivityId1 = list.get(0).getId()+"";
			mIntServiceType1 = list.get(0).getServiceType();
			break;
		case 1:
			mStrActivityId2 = list.get(1).getId()+"";
			mIntServiceType2 = list.get(1).getServiceType();
			break;
		case 2:
			mStrActivityId3 = list.get(2).getId()+"";
			mIntServiceType3 = list.get(2).getServiceType();
			break;
		}
		// The appended "" adds nothing; df.format already returns a String.
		mOrigPrice = df.format(list.get(num).getOrigPrice())+"";
		mPrice = df.format(list.get(num).getPrice())+"";
		mStrActivityTitle = list.get(num).getTitle();//商品标题
		mIntPopularity = list.get(num).getPopularity();//流行度
		if(list.get(num).getPic()!=null&&!"".equals(list.get(num).getPic())){
			mStrFuWuPic = list.get(num).getPic();
			// A picture value holding several paths separated by ";" keeps only the first, so
			// "a.jpg;b.jpg" becomes "a.jpg".
			if(mStrFuWuPic.contains(";")){
				pics = mStrFuWuPic.split(";");
				mStrFuWuPic = pics[0];
			}
		}
	}
	
}
