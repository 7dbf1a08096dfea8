/*
 * Builds one inflated panel and keeps it in step with a user record (MyUserDbInfo) and a car
 * record (MyCarDbInfo). The constructor only inflates the layout and creates the click listeners.
 * The host then supplies the data and a parent handler and calls start(), which looks up the child
 * views, registers the listeners and fills the views. Later updates go through setShuaXin,
 * shuaXinCarXinXi and setJiLu. Both the display and most click handlers branch on whether the user
 * id equals YouKeInfoUtils.mStrUserId; in that case taps only send a message to the parent
 * handler.
 */
package com.quadevik.activity.ZhuYe;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MySharePreferences.MyQianBaoInfo;
import com.quadevik.DBUtil.MySharePreferences.MyQianBaoSP;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyUtils.YongHuJiFen.YongHuJiFenGuiZe;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.CheLiang.CheLiangTianJiaActivity;
import com.quadevik.activity.CheLiang.CheLiangXiangQingActivity;
import com.quadevik.activity.DingDan.QuanBuDingDanActivity;
import com.quadevik.activity.GeRenZhuYe.GeRenZiLiaoBianJiActivity;
import com.quadevik.activity.GengDuo.GengDuoActivity;
import com.quadevik.activity.GuanYu.GuanYuActivity;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiOrZhaoHuiNewActivity;
import com.quadevik.activity.WoDeQianBao.WoDeQianBaoActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.views.RoundAngleImageView;

import java.io.InputStream;

public class MyWoChaiKaiView 
{
	/**
	 * Tag for the single debug log line in setGeRenXinXi.
	 */
	private String PAGETAG = "MyFuWuView";
	private Context mContext = null;
	private Activity mActivity = null;
	private ImageLoader myImageDownLoader = null;
	/**
	 * One listener instance is registered on every child view in mySetOnTouchListener, so it sees
	 * touches from all rows.
	 */
	private MaintMyOnTouchListener mMaintMyOnTouchListener = null;	
	/**
	 * setMyView and four of the click listeners read its user id without a null check, so it must
	 * be set through setUserInfo or setShuaXin before start() or any tap.
	 */
	private MyUserDbInfo mMyUserDbInfo = null;
	/**
	 * Must also be set before start(); setCarInfo may overwrite its car id with "0", and
	 * shuaXinCarXinXi replaces it and reloads its fields.
	 */
	private MyCarDbInfo mMyCarDbInfo = null;
	/**
	 * Target of the message sent when a tap happens while the user id equals
	 * YouKeInfoUtils.mStrUserId; it stays null until setHandlerSafe runs, so such a tap before
	 * then throws a NullPointerException.
	 */
	private BaseHandler mParentHandler = null;
	
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Root of the inflated layout, available from the constructor on, so getLinearLayout can be
	 * called before start(); its children are looked up only in start().
	 */
	private View mLayoutView = null;
	
	private RelativeLayout mRlGeRenXinXi = null;
	private TextView mTvDianJiDengLu = null;
	private RelativeLayout mRlGeRenXinXiTouXiang = null;
	private RoundAngleImageView mIvTouXiang = null;
	private RelativeLayout mRlGeRenXinXiInfo = null;
	private TextView mTvNiCheng = null;
	private TextView mTvDengJi = null;
	private TextView mTvQianMing = null;
	private LinearLayout mLlCarXinXi = null;
	private RelativeLayout mRLAddCar = null;
	private RelativeLayout mRlCarPingPai = null;
	private RoundAngleImageView mIvChePingPai = null;
	private RelativeLayout mRlCarXinXiInfo = null;
	private TextView mTvCarPinPaiXingHao = null;
	public TextView mTvCarPaiHao = null;
	
	private LinearLayout  mRlWoDeJiLu = null;
	private RelativeLayout mRlWoDeJiLuIcon = null;
	private ImageView mIvJiLu = null;
	private RelativeLayout mRlWoDeJiLuInfo = null;
	private TextView mTvJiLu = null;
	
	private RelativeLayout mRlQianBao = null;
	private ImageView mIvQianBao = null;
	private RelativeLayout mRlGuanYu = null;
	private ImageView mIvGuanYu = null;
	private RelativeLayout mRlGengDuo = null;
	private ImageView mIvGengDuo = null;

	private View.OnClickListener mListenerGeRen = null;
	private View.OnClickListener mListenerQiChe = null;
	private View.OnClickListener mListenerjiLu = null;
	private View.OnClickListener mListenerQianBao = null;
	private View.OnClickListener mListenerGuanYu = null;
	private View.OnClickListener mListenerGenDuo = null;
	
	/**
	 * Touches no child view; the panel shows nothing meaningful until the data setters and start()
	 * have run.
	 */
	public MyWoChaiKaiView(final Context context, final Activity activity,MaintMyOnTouchListener maintMyOnTouchListener)
	{
		myInitData(context, activity, maintMyOnTouchListener);
	}
	public void setUserInfo(MyUserDbInfo userInfo){
		this.mMyUserDbInfo = userInfo;
	}
	/**
	 * The passed object is changed in place: when hasCarId rejects its id, mStrCarId becomes "0",
	 * and any other holder of the same object sees that value.
	 */
	public void setCarInfo(MyCarDbInfo carInfo){
		this.mMyCarDbInfo = carInfo;
		if(!MyCarDbInfo.hasCarId(mMyCarDbInfo.mStrCarId)){
			mMyCarDbInfo.mStrCarId = "0";
		}
		
	}
	
	/**
	 * Stores the first handler as the one the click listeners notify; the second argument is not
	 * stored.
	 */
	public void setHandlerSafe(BaseHandler baseHandler,BaseHandler sendHandler) {
		this.mParentHandler = baseHandler;
	}
	/**
	 * Order matters: myFindView fills the view fields that the next three calls dereference, and
	 * setMyView also reads mMyUserDbInfo and mMyCarDbInfo, so both must be set before this call.
	 */
	public void start() {
		myFindView();
		mySetOnTouchListener();
		mySetOnClickListener();
		setMyView();
	}
	public LinearLayout getLinearLayout()
	{
		// The cast throws ClassCastException if the root element of item_my_wo_chai_kai_view is
		// not a LinearLayout.
		return (LinearLayout)mLayoutView;
	}
	private void myInitData(final Context context, final Activity activity,MaintMyOnTouchListener maintMyOnTouchListener)
	{
		mContext = context;
		mActivity = activity;
		mMaintMyOnTouchListener = maintMyOnTouchListener;
		
		myInitOnClickListener();
		
		myImageDownLoader = new ImageLoader(context);
		
		mLayoutInflater = LayoutInflater.from(context);
		// With a null parent, the view is inflated without attaching it anywhere; the caller adds
		// the view returned by getLinearLayout to its own container.
		mLayoutView = mLayoutInflater.inflate(R.layout.item_my_wo_chai_kai_view, null);
		
	}
	private void myFindView() {
		
		// Each cast must match the element type in the layout for its id; a mismatch throws
		// ClassCastException when start() runs.
		mRlGeRenXinXi = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_rl_geren_xin_xi);
		mTvDianJiDengLu = (TextView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_tv_dian_ji_deng_lu);
		mRlGeRenXinXiTouXiang = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_rl_geren_tou_xiang);
		mIvTouXiang = (RoundAngleImageView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_iv_geren_tou_xiang);
		mRlGeRenXinXiInfo = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_rl_geren_xin_xi_info);
		mTvNiCheng = (TextView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_tv_ni_cheng);
		mTvDengJi = (TextView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_tv_deng_ji);
		mTvQianMing = (TextView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_tv_qian_ming);
		mLlCarXinXi = (LinearLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_ll_car_xin_xi);
		
		mRLAddCar = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_add_car_rl);

		mRlCarPingPai = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_rl_car_pin_pai);
		mIvChePingPai = (RoundAngleImageView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_iv_car_pin_pai);
		mRlCarXinXiInfo = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_rl_car_xin_xi_info);
		mTvCarPinPaiXingHao = (TextView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_tv_car_pin_pai);
		mTvCarPaiHao = (TextView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_tv_car_che_pai);
		
		mRlWoDeJiLu = (LinearLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_ll_ji_lu);
		mRlWoDeJiLuIcon = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_rl_ji_lu);
		mIvJiLu = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_iv_ji_lu);
		mRlWoDeJiLuInfo = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_ll_ji_lu_info);
		mTvJiLu = (TextView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_tv_ji_lu);
		
		mRlQianBao = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_rl_yi_jian);
		mIvQianBao = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_iv_yi_jian);
		mRlGuanYu = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_rl_guan_yu);
		mIvGuanYu = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_iv_guan_yu);
		mRlGengDuo = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_rl_geng_duo);
		mIvGengDuo = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_chai_kai_view_iv_geng_duo);
	}
	/**
	 * Containers and their nested icons and texts all get the same listener, so it receives a
	 * touch whichever of them is hit.
	 */
	private void mySetOnTouchListener() {
		mRlGeRenXinXi.setOnTouchListener(mMaintMyOnTouchListener);
		mTvDianJiDengLu.setOnTouchListener(mMaintMyOnTouchListener);
		mRlGeRenXinXiTouXiang.setOnTouchListener(mMaintMyOnTouchListener);		
		mIvTouXiang.setOnTouchListener(mMaintMyOnTouchListener);	
		mRlGeRenXinXiInfo.setOnTouchListener(mMaintMyOnTouchListener);
		mTvNiCheng.setOnTouchListener(mMaintMyOnTouchListener);
		mTvDengJi.setOnTouchListener(mMaintMyOnTouchListener);
		mTvQianMing.setOnTouchListener(mMaintMyOnTouchListener);
		
		mLlCarXinXi.setOnTouchListener(mMaintMyOnTouchListener);
		mRLAddCar.setOnTouchListener(mMaintMyOnTouchListener);
		mRlCarPingPai.setOnTouchListener(mMaintMyOnTouchListener);
		mIvChePingPai.setOnTouchListener(mMaintMyOnTouchListener);
		mRlCarXinXiInfo.setOnTouchListener(mMaintMyOnTouchListener);
		mTvCarPinPaiXingHao.setOnTouchListener(mMaintMyOnTouchListener);
		mTvCarPaiHao.setOnTouchListener(mMaintMyOnTouchListener);
		
		mRlWoDeJiLu.setOnTouchListener(mMaintMyOnTouchListener);
		mRlWoDeJiLuIcon.setOnTouchListener(mMaintMyOnTouchListener);
		mIvJiLu.setOnTouchListener(mMaintMyOnTouchListener);
		mRlWoDeJiLuInfo.setOnTouchListener(mMaintMyOnTouchListener);
		mTvJiLu.setOnTouchListener(mMaintMyOnTouchListener);
		
		mRlQianBao.setOnTouchListener(mMaintMyOnTouchListener);
		mIvQianBao.setOnTouchListener(mMaintMyOnTouchListener);
		mRlGuanYu.setOnTouchListener(mMaintMyOnTouchListener);
		mIvGuanYu.setOnTouchListener(mMaintMyOnTouchListener);
		mRlGengDuo.setOnTouchListener(mMaintMyOnTouchListener);
		mIvGengDuo.setOnTouchListener(mMaintMyOnTouchListener);
		
	}
	/**
	 * Each group, made of a container plus its nested views, shares one listener, so a tap
	 * anywhere in the group has the same effect.
	 */
	private void mySetOnClickListener() {
		
		mRlGeRenXinXi.setOnClickListener(mListenerGeRen);
		mTvDianJiDengLu.setOnClickListener(mListenerGeRen);
		mRlGeRenXinXiTouXiang.setOnClickListener(mListenerGeRen);
		mIvTouXiang.setOnClickListener(mListenerGeRen);
		mRlGeRenXinXiInfo.setOnClickListener(mListenerGeRen);
		mTvNiCheng.setOnClickListener(mListenerGeRen);
		mTvDengJi.setOnClickListener(mListenerGeRen);
		mTvQianMing.setOnClickListener(mListenerGeRen);
		
		mLlCarXinXi.setOnClickListener(mListenerQiChe);
		mRLAddCar.setOnClickListener(mListenerQiChe);
		mRlCarPingPai.setOnClickListener(mListenerQiChe);
		mIvChePingPai.setOnClickListener(mListenerQiChe);
		mRlCarXinXiInfo.setOnClickListener(mListenerQiChe);
		mTvCarPinPaiXingHao.setOnClickListener(mListenerQiChe);
		mTvCarPaiHao.setOnClickListener(mListenerQiChe);
		
		mRlWoDeJiLu.setOnClickListener(mListenerjiLu);
		mRlWoDeJiLuIcon.setOnClickListener(mListenerjiLu);
		mIvJiLu.setOnClickListener(mListenerjiLu);
		mRlWoDeJiLuInfo.setOnClickListener(mListenerjiLu);
		mTvJiLu.setOnClickListener(mListenerjiLu);
		
		mRlQianBao.setOnClickListener(mListenerQianBao);
		mIvQianBao.setOnClickListener(mListenerQianBao);
		mRlGuanYu.setOnClickListener(mListenerGuanYu);
		mIvGuanYu.setOnClickListener(mListenerGuanYu);
		mRlGengDuo.setOnClickListener(mListenerGenDuo);
		mIvGengDuo.setOnClickListener(mListenerGenDuo);
	
	}
	private void setMyView() {
		//根据状态,分析是否登录，显示不同的view
		if(YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)){
			
			mRlGeRenXinXi.setBackgroundResource(R.drawable.main_geren_tixingdenglu);
			mTvDianJiDengLu.setVisibility(View.VISIBLE);
			mIvTouXiang.setVisibility(View.GONE);
			mTvNiCheng.setVisibility(View.GONE);
			mTvDengJi.setVisibility(View.GONE);
			mTvQianMing.setVisibility(View.GONE);

			mLlCarXinXi.setBackgroundResource(R.drawable.main_wo_no_car);
			mRLAddCar.setVisibility(View.VISIBLE);
			mIvChePingPai.setVisibility(View.GONE);
			mTvCarPinPaiXingHao.setVisibility(View.GONE);
			mTvCarPaiHao.setVisibility(View.GONE);
			
		}else{
			mRlGeRenXinXi.setBackgroundResource(R.drawable.main_geren_top);
			mTvDianJiDengLu.setVisibility(View.GONE);
			mIvTouXiang.setVisibility(View.VISIBLE);
			mTvNiCheng.setVisibility(View.VISIBLE);
			mTvDengJi.setVisibility(View.VISIBLE);
			// Hidden in both branches, and setGeRenXinXi hides it again after setting its text, so
			// the value set there is never shown by this code.
			mTvQianMing.setVisibility(View.GONE);
			
			setGeRenXinXi(mMyUserDbInfo.mStrUserIconHead,mMyUserDbInfo.mStrUserNickName,mMyUserDbInfo.mLongUserXiCheJiFen,mMyUserDbInfo.mStrUserSignName);
			
			// The id was already normalized to "0" in setCarInfo when rejected, so this check and
			// the one in the car listener agree on the same record.
			if(!MyCarDbInfo.hasCarId(mMyCarDbInfo.mStrCarId)){
				mLlCarXinXi.setBackgroundResource(R.drawable.main_wo_no_car);
				mRLAddCar.setVisibility(View.VISIBLE);
				mIvChePingPai.setVisibility(View.GONE);
				mTvCarPinPaiXingHao.setVisibility(View.GONE);
				mTvCarPaiHao.setVisibility(View.GONE);
			}
			else{
				mLlCarXinXi.setBackgroundResource(R.drawable.main_geren_middle);
				mRLAddCar.setVisibility(View.GONE);
				mIvChePingPai.setVisibility(View.VISIBLE);
				mTvCarPinPaiXingHao.setVisibility(View.VISIBLE);
				mTvCarPaiHao.setVisibility(View.VISIBLE);
				setGeCarXinXi(mMyCarDbInfo.mStrCarIconPingPai, mMyCarDbInfo.mStrCarPingPai,mMyCarDbInfo.mStrCarKuangShi,mMyCarDbInfo.mStrCarChePaiHao);
			}
		}
	}
	
	/**
	 * 刷新页面
	 * @param maintMyUserDbInfo
	 * @param maintMyCarDbInfo
	 */
	public void setShuaXin(MyUserDbInfo maintMyUserDbInfo,MyCarDbInfo maintMyCarDbInfo) {
		// setCarInfo must run before setMyView, so the car id is normalized before the view
		// chooses between the two car states.
		setUserInfo(maintMyUserDbInfo);
		setCarInfo(maintMyCarDbInfo);
		setMyView();
	}
	/**
	 * 设置个人信息
	 */
	private void setGeRenXinXi(String strTouXiangUrl,String strNiCheng,long longDengJi,String strQianMing){
		// The remote avatar is requested only when a network is available and the URL is not empty
		// server data; otherwise the bundled default bitmap is shown immediately.
		if (NetWorkUtil.isNetworkAvailable(mContext)&& !MyString.isEmptyServerData(strTouXiangUrl)) {
			myImageDownLoader.download(NetWorkUtil.getIconUrl(mContext, strTouXiangUrl),
					mIvTouXiang, false);
		} else {
			Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.maintab_geren_morenicon);
			mIvTouXiang.setImageBitmap(bm);
		}
		// Prefixing with an empty string converts the value to text, so a null argument appears as
		// the literal text null.
		mTvNiCheng.setText(""+strNiCheng);
		YongHuJiFenGuiZe yongHuJiFenGuiZe = new YongHuJiFenGuiZe(mContext);

		// getDengJi stores its result in the object's mIntDengJi field rather than returning it;
		// for example, if it sets 3, the label reads "LV3".
		yongHuJiFenGuiZe.getDengJi(longDengJi);
		
		LogUtils.logDebug(PAGETAG, "yongHuJiFenGuiZe.mIntDengJi = "+yongHuJiFenGuiZe.mIntDengJi+";");
		
		mTvDengJi.setText("LV"+yongHuJiFenGuiZe.mIntDengJi);
		mTvQianMing.setText(""+strQianMing);
		mTvQianMing.setVisibility(View.GONE);
	}
	/**
	 * 刷新车辆信息,+更新页面
	 */
	public void shuaXinCarXinXi(MyUserDbInfo maintMyUserDbInfo,MyCarDbInfo maintMyCarDbInfo){
		// Unlike setShuaXin, this neither applies the "0" normalization nor changes any
		// visibility; it only refreshes the icon and the two texts from the fields that
		// myGetCarInfo loads for the given user id.
		mMyCarDbInfo = maintMyCarDbInfo;
		mMyCarDbInfo.myGetCarInfo(maintMyUserDbInfo.mStrUserId);
		setCheBiaoImageView(mIvChePingPai, mMyCarDbInfo.mStrCarIconPingPai);
		// Joined with a hyphen: values "A" and "B" give "A-B", and a null on either side appears
		// as null.
		mTvCarPinPaiXingHao.setText(mMyCarDbInfo.mStrCarPingPai+"-"+mMyCarDbInfo.mStrCarKuangShi);
		mTvCarPaiHao.setText(""+mMyCarDbInfo.mStrCarChePaiHao);
	}
	/**
	 * The icon name is resolved under the assets folder "car", so a value of "x.png" opens
	 * "car/x.png".
	 */
	private void setCheBiaoImageView(ImageView imageView, String mStrCarCheBiao) {
		//从assets目录下的相应文件夹下面获取图片
        AssetManager am = mContext.getAssets();	
        Bitmap bm  = null;    	
    	
    	
        InputStream is = null;
        
    	try {
    		is = am.open("car/"+mStrCarCheBiao);

         
			BitmapFactory.Options options= new BitmapFactory.Options();
			// False (the default) makes decodeStream return the full bitmap instead of only
			// filling in the image dimensions.
			options.inJustDecodeBounds = false;
			bm  = BitmapFactory.decodeStream(is,null,options); 
        	is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	if (bm != null)
		{
    		imageView.setImageBitmap(bm);
		}else {			
			// INVISIBLE keeps the view's space in the layout. A later successful load here sets
			// the bitmap without restoring visibility; the car branch of setMyView is what makes
			// it VISIBLE again.
			imageView.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 设置车辆信息
	 */
	private void setGeCarXinXi(String strCarIconUrl,String strPinPai,String strXingHao,String strChaPaiHao){
		setCheBiaoImageView(mIvChePingPai, strCarIconUrl);
		mTvCarPinPaiXingHao.setText(""+strPinPai+"-"+strXingHao);
		mTvCarPaiHao.setText(""+strChaPaiHao);
		
	}
	/**
	 * 设置记录信息
	 */
	public void setJiLu(String strJiLuXinXi){
		// Only the text changes; the group's click behaviour does not depend on it.
		mTvJiLu.setText(""+strJiLuXinXi);
	}
	private void myInitOnClickListener() {
		//个人信息
		mListenerGeRen = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		        // When the ids match, the parent handler receives mIntYouKeDengLuActivity and no
		        // activity is started here.
		        if(YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)){
		        	//游客时通知上层去登录
		        	mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
		        }
		        else{
					Intent intent = new Intent(mContext, GeRenZiLiaoBianJiActivity.class);
					// The id passed to the edit screen is the one in mMyUserDbInfo.
					intent.putExtra("user_id",mMyUserDbInfo.mStrUserId);
					mActivity.startActivity(intent);
		        }
			}};
		//车辆信息
		mListenerQiChe = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		        if(YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)){
		        	mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
		        }
		        else
		        {
		        	// With no valid car id, the add screen opens with no extras; otherwise the
		        	// detail screen receives the stored car fields.
		        	if (!MyCarDbInfo.hasCarId(mMyCarDbInfo.mStrCarId)) 
		        	{
						Intent intent = new Intent(mContext, CheLiangTianJiaActivity.class);
						mActivity.startActivity(intent);
					}else {
						
						Intent intent = new Intent(mContext, CheLiangXiangQingActivity.class);
						// The receiving activity reads these values by key, so renaming a key or
						// moving it out of the nested bundle breaks that screen.
						Bundle myBundle = new Bundle();
						//厂商，车型
						myBundle.putString("chexing", mMyCarDbInfo.mStrCarPingPai);
						//车牌
						myBundle.putString("chepai", mMyCarDbInfo.mStrCarChePaiHao);
						//车架号
						myBundle.putString("chejiahao", mMyCarDbInfo.mStrCarCheJiaHao);
						//常驻城市
						myBundle.putString("chengshi", mMyCarDbInfo.mStrCarChangZhuChengShi);
						//车款
						myBundle.putString("kuanshi", mMyCarDbInfo.mStrCarKuangShi);
						//车款图标
						myBundle.putString("kuanshiicon", mMyCarDbInfo.mStrCarIconKuangShi);
						//厂商图标
						myBundle.putString("pinpaiicon", mMyCarDbInfo.mStrCarIconPingPai);
						//车款id
						myBundle.putString("CarID", mMyCarDbInfo.mStrCarId);
						// The car fields travel as one Bundle under the extra "bundle", not as
						// top-level extras of the intent.
						intent.putExtra("bundle", myBundle);
						mActivity.startActivity(intent);
					}
		        }
			
			}};
		//记录
		mListenerjiLu = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				 if(YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)){
					 mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
				 }else { 
					// The network is checked before opening the order list; with no connection,
					// only a toast appears.
					if (NetWorkUtil.isNetworkAvailable(mContext)) {
						
						Intent intent = new Intent(mContext, QuanBuDingDanActivity.class);
						mActivity.startActivity(intent);
					}
					else {
						ToastUtils.showToastResId(R.string.NetWorkException);
					}
				}
			}};
		//钱包
		mListenerQianBao = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		        if(YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)){
		        	mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
		        }else {
		        	// The decision between the two dialogs and the direct open is made from the
		        	// stored payment-password status.
		        	myGetHasZhiFuPassWord();
		        }
				
			}};
		
		//关于
		mListenerGuanYu = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// This row and the next open their screens for every user, with no id check and no
				// network check.
				Intent intent = new Intent(mContext, GuanYuActivity.class);
				mActivity.startActivity(intent);
			}};
			
			//更多
		mListenerGenDuo = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GengDuoActivity.class);
				mActivity.startActivity(intent);
			}};
	}
	/**
	 * 获取是否已经设置过 支付密码，若设置跳转我的钱包界面，若未设置则提示设置
	 */
	private void myGetHasZhiFuPassWord() {
		MyQianBaoSP myQianBaoSP = new MyQianBaoSP(mContext);
		// Three status values are handled: -1 triggers a server fetch, 0 shows the prompt dialog,
		// and 1 opens WoDeQianBaoActivity directly; any other value does nothing.
		switch (myQianBaoSP.getMyQianBaoInfo().getPayPassWordStatus()) {
		
		case -1:

			//重新从服务器获取钱包信息
			myQianBaoSP.getMyQianBaoInfoFromServer(new MyQianBaoSP.MyQianBaoInfoCallBack() {
				
				@Override
				public void callBack(MyQianBaoInfo myQianBaoInfo) {
					 
					switch (myQianBaoInfo.getPayPassWordStatus()) 
					{
					case 0:
						// Same dialog as in case 0, so a change to its text or buttons must be
						// made in both places.
						new MessageDialog.MessageDialogBuilder(mContext).setTitle("提醒").setMessage("还未设置支付密码，请先设置支付密码")
						.setPositiveButton("确定", null)
						.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//安全设置界面
								Intent intent = new Intent(mContext,SheZhiOrZhaoHuiNewActivity.class);
								// The extra "type" with value 1 is read by
								// SheZhiOrZhaoHuiNewActivity; that screen decides what it means.
								intent.putExtra("type", 1);
								mActivity.startActivity(intent);
								
							}
						}).create().show();

						break;
					case 1:
						
						Intent intent = new Intent(mContext, WoDeQianBaoActivity.class);
						mActivity.startActivity(intent);

						break;

					default:
						break;
					}
					
					
				}
			});
			break;
		case 0:
			
			// The positive button has no listener, so only "去设置" leads anywhere, by opening the
			// same screen with type 1 as the server path does.
			new MessageDialog.MessageDialogBuilder(mContext).setTitle("提醒").setMessage("还未设置支付密码，请先设置支付密码").setPositiveButton("确定", null)
			.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//安全设置界面
					Intent intent = new Intent(mContext,SheZhiOrZhaoHuiNewActivity.class);
					intent.putExtra("type", 1);
					mActivity.startActivity(intent);
					
				}
			}).create().show();
			break;
		case 1:
			
			Intent intent = new Intent(mContext, WoDeQianBaoActivity.class);
			mActivity.startActivity(intent);
			break;

		// Unrecognised status values leave the tap without effect and without a message.
		default:
			break;
		}
	}
	
	
	
	
}
