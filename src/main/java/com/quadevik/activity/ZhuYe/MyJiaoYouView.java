/*
 * Builds the social panel of the "my" page: it inflates a layout, positions four entry rows by
 * screen-size percentages, loads the avatar, and routes taps to other activities. A caller
 * constructs it, injects data and handlers through the setters, then calls start(). setUserInfo
 * must come before start() because setMyView reads the avatar URL from it. The handlers and the
 * chat dot view must be set before taps or setShowHongDian arrive. Red-dot visibility comes from
 * static flags in MyHandlerSafeInfo, and a guest is detected by comparing the user id with
 * YouKeInfoUtils.mStrUserId and sent to login through a handler message.
 */
package com.quadevik.activity.ZhuYe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.PaiZhaoHuoXuanTu.PaiZhaoHuoXuanTu;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.LiaoTianMsg.LiaoTianMsgActivity;
import com.quadevik.activity.MyFriend.FriendsAndFansActivity;
import com.quadevik.activity.NearFriend.NearFriendActivity;
import com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.views.RoundAngleImageView;

public class MyJiaoYouView {
	/** 页面Tag */
	private String PAGETAG = "MyJiaoYouView";
	private Context mContext = null;
	private Activity mActivity = null;
	
	//监听事件
	private View mParentView = null; //用户页面的整个条目
	private ImageLoader myImageDownLoader = null; //头像下载
	private MaintMyOnTouchListener mMaintMyOnTouchListener = null; //各控件的触摸监听事件
	
	//数据处理
	private MyUserDbInfo mMyUserDbInfo = null; //用户个人信息
	private MyCarDbInfo mMyCarDbInfo = null; //用户我的车辆信息
	private BaseHandler mParentBaseHandler = null;
	/**
	 * Receives mIntYouKeDengLuActivity when a guest taps the avatar, nearby, friends or messages
	 * entry; it is null until setHandlerSafe is called, so such a tap before then throws.
	 */
	private BaseHandler mParentHandler = null; //请求游客登陆界面
	
	private LayoutInflater mLayoutInflater = null;
	public View mLayoutView = null;
	public RelativeLayout mRlTouXiang = null; //头像的RL父布局
	public RoundAngleImageView mIvTouXiang = null; //头像
	public RelativeLayout mRlCheleDian = null; //车乐点的RL父布局
	public TextView mTvCheleDianMsg = null; //车乐点的消息提醒
	public RelativeLayout mRlFuJin = null; //附近的RL父布局
	public RelativeLayout mRlCheYouLu = null; //车友录的RL父布局
	public RelativeLayout mRlXiaoXi= null; //消息的RL父布局
	public TextView mTvXiaoXiMsg = null; //消息的消息提醒
	/**
	 * Dot view living outside this layout, supplied through setJiaoYouXiaoXiHongDian;
	 * setShowHongDian shows it when either the points dot or the message dot is on.
	 */
	private TextView mTvJiaoYouXiaoXiShow = null; //聊天红点的父类
	
	
	public MyJiaoYouView(Context cont,Activity activity, MaintMyOnTouchListener maintOnTouchListener){
		myInitData(cont,activity,maintOnTouchListener);
	}
	
	/** 设置用户信息 */
	public void setUserInfo(MyUserDbInfo info){
		mMyUserDbInfo = info;
	}
	
	public void setCarInfo(MyCarDbInfo info){
		mMyCarDbInfo = info;
		// Mutates the passed object: a car id that hasCarId rejects is replaced by "0", so every
		// holder of the same instance sees "0" afterwards. A null info throws here.
		if(!MyCarDbInfo.hasCarId(mMyCarDbInfo.mStrCarId)){
			mMyCarDbInfo.mStrCarId = "0";
		}
	}
	
	/** 设置聊天提示红点 */
	public void setJiaoYouXiaoXiHongDian(TextView mLinJiaoYouXiaoXiShow){
		mTvJiaoYouXiaoXiShow = mLinJiaoYouXiaoXiShow;
	}
	
	/** 设置handlerSafe */
	public void setHandlerSafe(BaseHandler handlerSafe, BaseHandler baseHandler){
		mParentHandler = handlerSafe;
		mParentBaseHandler = baseHandler;
	}
	
	/** 投入使用入口函数 */
	public void start(){
		// The order matters: fields are looked up first because the listener, layout and click
		// steps all dereference them.
		myFindView();
		mySetOnTouchListener();
		setMyView();
		myOnClick();
	}
	
	/**
	 * 对外提供布局载体
	 */
	public RelativeLayout getLinearLayout(){
		// The cast only succeeds if the root of item_my_jiao_you_view is a RelativeLayout.
		return (RelativeLayout) mLayoutView;
	}
	
	
	
	private void myInitData(Context cont,Activity activity, MaintMyOnTouchListener maintOnTouchListener){
		mContext = cont;
		mActivity = activity;
		mMaintMyOnTouchListener = maintOnTouchListener;
		myImageDownLoader = new ImageLoader(cont);
		
		mLayoutInflater = LayoutInflater.from(cont);
		// Inflated with no parent, so the root's layout_ attributes are not applied here; the
		// container the caller adds it to decides its size.
		mLayoutView = mLayoutInflater.inflate(R.layout.item_my_jiao_you_view, null);
	}
	
	/**
	 * 初始化布局
	 */
	private void myFindView(){
		//查找控键
		mParentView = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_jiao_you_view_rl_parentView);
		mRlTouXiang = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_jiao_you_view_rl_tou_xiang);
		mIvTouXiang = (RoundAngleImageView) mLayoutView.findViewById(R.id.item_my_jiao_you_view_iv_tou_xiang);
		mRlCheleDian = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_jiao_you_view_rl_che_le_dian);
		mTvCheleDianMsg = (TextView) mLayoutView.findViewById(R.id.item_my_jiao_you_view_tv_che_le_dian);
		mRlCheYouLu = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_jiao_you_view_rl_che_you_lu);
		mRlFuJin = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_jiao_you_view_rl_fu_jin);
		mRlXiaoXi = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_jiao_you_view_rl_xiao_xi);
		mTvXiaoXiMsg = (TextView) mLayoutView.findViewById(R.id.item_my_jiao_you_view_tv_xiao_xi);
	}
	
	/**
	 * 设置监听事件
	 */
	private void mySetOnTouchListener(){
		//设置监听事件
		mParentView.setOnTouchListener(mMaintMyOnTouchListener);
		// The same shared listener is attached to every row. An Android view runs its click
		// listener only when that touch listener returns false for the event, so the clicks set in
		// myOnClick depend on it.
		mRlTouXiang.setOnTouchListener(mMaintMyOnTouchListener);
		mIvTouXiang.setOnTouchListener(mMaintMyOnTouchListener);
		mRlCheleDian.setOnTouchListener(mMaintMyOnTouchListener);
		mTvCheleDianMsg.setOnTouchListener(mMaintMyOnTouchListener);
		mRlCheYouLu.setOnTouchListener(mMaintMyOnTouchListener);
		mRlFuJin.setOnTouchListener(mMaintMyOnTouchListener);
		mRlXiaoXi.setOnTouchListener(mMaintMyOnTouchListener);
		mTvXiaoXiMsg.setOnTouchListener(mMaintMyOnTouchListener);
	}

	/**
	 * 设置相关数据和图片
	 * mywidth100 每份占用空间为 0.01屏幕宽度
	 * myheight100 每份占用空间为 0.01屏幕的高度44后
	 */
	private void setMyView(){	
		// Integer division drops remainders: a 720x1280 screen gives mywidth100 = 7 and
		// myheight100 = (1280 - 44) / 100 = 12, so margins come out slightly below exact
		// percentages.
		int mywidth100 = DeviceInfo.screenWidth/100;  
		int myheight100 = (DeviceInfo.screenHeight - 44)/100;
		
		LogUtils.logDebug(PAGETAG, "屏幕_高度 = " + DeviceInfo.screenHeight +
				"、宽度 = " + DeviceInfo.screenWidth + ";");
		LogUtils.logDebug(PAGETAG, "setMyView()_mywidth100 = " + mywidth100 + "、myheight100 = " + myheight100 + ";");
				
		//------------------------------------------------------------------------------------
		//车乐点
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlCheleDian.getLayoutParams();
		// Margins are in percent units of the screen; with the numbers above this is left 420, top
		// 228, right 105, bottom 684 pixels. The cast assumes the row's parent is a
		// RelativeLayout.
		layoutParams.setMargins(60 * mywidth100, 19 * myheight100, 15 * mywidth100, 57 * myheight100);
		LogUtils.logDebug(PAGETAG, "[车乐点]_layoutParams.width = " +
				layoutParams.width + "、layoutParams.height = " + layoutParams.height + ";");
		mRlCheleDian.setLayoutParams(layoutParams);
		
		//------------------------------------------------------------------------------------
		//车友录
		layoutParams = (RelativeLayout.LayoutParams) mRlCheYouLu.getLayoutParams();
		layoutParams.setMargins(67 * mywidth100, 43 * myheight100, 11 * mywidth100, 34 * myheight100);
		LogUtils.logDebug(PAGETAG, "[车友录]_layoutParams.width = " +
				layoutParams.width + "、layoutParams.height = " + layoutParams.height + ";");
		mRlCheYouLu.setLayoutParams(layoutParams);
		
		//------------------------------------------------------------------------------------
		//附近
		layoutParams = (RelativeLayout.LayoutParams) mRlFuJin.getLayoutParams();
		layoutParams.setMargins(53 * mywidth100, 56 * myheight100, 28 * mywidth100, 22 * myheight100);
		LogUtils.logDebug(PAGETAG, "[附近]_layoutParams.width = " +
				layoutParams.width + "、layoutParams.height = " + layoutParams.height + ";");
		mRlFuJin.setLayoutParams(layoutParams);
		
		//------------------------------------------------------------------------------------
		//消息
		layoutParams = (RelativeLayout.LayoutParams) mRlXiaoXi.getLayoutParams();
		layoutParams.setMargins(30 * mywidth100, 66 * myheight100, 54 * mywidth100, 15 * myheight100);
		LogUtils.logDebug(PAGETAG, "[消息]_layoutParams.width = " +
				layoutParams.width + "、layoutParams.height = " + layoutParams.height + ";");
		mRlXiaoXi.setLayoutParams(layoutParams);

		//------------------------------------------------------------------------------------
		//设置头像	
		setTouXiangXinXi(mMyUserDbInfo.mStrUserIconHead);
	}
	
	/**
	 * Stores the user first so the guest checks in the click handlers see the new id, then reloads
	 * the avatar from the given info; the car info is normalised as in setCarInfo.
	 */
	public void setShuaXin(MyUserDbInfo userDbInfo, MyCarDbInfo carDbInfo){
		setUserInfo(userDbInfo);
		setTouXiangXinXi(userDbInfo.mStrUserIconHead);
		setCarInfo(carDbInfo);
	}
	
	public void setTouXiangXinXi(String touXiangUrl){
		// When offline, or when the URL counts as empty, nothing is downloaded and the current
		// image stays as it is.
		if(NetWorkUtil.isNetworkAvailable(mContext) && !MyString.isEmptyServerData(touXiangUrl)){
			//下载用户头像
			myImageDownLoader.download(
					NetWorkUtil.getIconUrl(mContext, touXiangUrl),
					mIvTouXiang, true);
		}
	}
	
	/**
	 * 设置我的tab消息提醒
	 */
	public void setShowHongDian(){
		//显示消息类型中的车乐点
		if(MyHandlerSafeInfo.mIsShowMsgCheLeDian){
			mTvCheleDianMsg.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
			// when it toggles.
			mTvCheleDianMsg.setVisibility(View.INVISIBLE);
		}
		
		//显示留言的消息提醒
		if(MyHandlerSafeInfo.mIsShowMsgXiaoXi){
			mTvXiaoXiMsg.setVisibility(View.VISIBLE);
		}else{
			mTvXiaoXiMsg.setVisibility(View.INVISIBLE);
		}
		
		// The outer dot combines only the points and message flags; mIsShowMsgFuwushang is not
		// read here. mTvJiaoYouXiaoXiShow must have been set or this throws.
		if(MyHandlerSafeInfo.mIsShowMsgXiaoXi || MyHandlerSafeInfo.mIsShowMsgCheLeDian){
			mTvJiaoYouXiaoXiShow.setVisibility(View.VISIBLE);
		}else{
			mTvJiaoYouXiaoXiShow.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 设置点击事件
	 */
	private void myOnClick(){
		//点击头像
		mIvTouXiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断是否是访客状态(是)，提醒用户登陆、
				//否则，弹出拍照或选图
				if(YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)){
					// A guest gets the parent handler's login request instead of the photo picker.
					mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
				}else{
					PaiZhaoHuoXuanTu sheZhiTouXiangUtiels=new PaiZhaoHuoXuanTu(mContext);
					sheZhiTouXiangUtiels.show(mActivity, mParentView);
				}
			}
		});
		
		//点击车乐点
		mRlCheleDian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断当前网络是否可用
				if(NetWorkUtil.isNetworkAvailable(mContext)){
					//设置车乐点的消息提醒
					MyHandlerSafeInfo.mIsShowMsgCheLeDian = false;
					// The flag is cleared and the dots refreshed before navigating, so the dot is
					// already gone on return. There is no guest check here, and when offline the
					// tap does nothing and the flag stays set.
					setShowHongDian();
					
					//跳转到车乐点
					Intent mIntent = new Intent(mContext,NearbyInfoListActivity.class);
					mActivity.startActivity(mIntent);
				}
			}
		});
		
		//点击附近
		mRlFuJin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guests are redirected to login before the network check, so they get the login
				// prompt even offline; signed-in users who are offline get no response.
				if(YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)){
					mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
				}else{
					//判断当前网络是否可用
					if(NetWorkUtil.isNetworkAvailable(mContext)){
						Intent mIntent = new Intent(mContext,NearFriendActivity.class);
						mActivity.startActivity(mIntent);
					}
				}
			}
		});
		
		//点击车友录
		mRlCheYouLu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)){
					mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
				}else{
					//判断当前网络是否可用
					if(NetWorkUtil.isNetworkAvailable(mContext)){
						Intent mIntent = new Intent(mContext,FriendsAndFansActivity.class);
						mActivity.startActivity(mIntent);
					}
				}
			}
		});
		
		//点击消息
		mRlXiaoXi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other entries, the message screen opens without a network check.
				if(YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)){
					mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
				}else{
					//跳转到消息
					Intent mIntent = new Intent(mContext,LiaoTianMsgActivity.class);
					mActivity.startActivity(mIntent);
				}
			}
		});
	}
}
