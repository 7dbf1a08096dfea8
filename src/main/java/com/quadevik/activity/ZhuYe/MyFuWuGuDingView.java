/*
 * Builds the home page's fixed "my services" panel: it inflates one layout, sizes eight image
 * tiles into equal squares, gives every button and tile one shared touch listener, and attaches
 * click handlers that open other activities. The caller constructs it, supplies user and car info
 * (setShuaXin or the two setters), the parent handler and the outside red-dot TextView, then calls
 * start(); only after that does getLinearLayout() return a view. Click handlers read the user, car
 * and handler fields when the click happens, so those must be set first. Most tiles go through
 * putIntentBundle, while the wash tile picks its destination from a cached open-city list.
 */
package com.quadevik.activity.ZhuYe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.AppConstants;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MySharePreferences.MyKaiTongCityInfo;
import com.quadevik.DBUtil.MySharePreferences.MyKaiTongCitySP;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.BaoXianZiXun.BaoXianZiXunActivity;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.activity.DaoLuJiuYuan.DaoLuJiuYuanActivity;
import com.quadevik.activity.ErWeiMa.ErWeiMaActivity;
import com.quadevik.activity.GuangZhuWuFuShang.GuanZhuDeFuWuShangActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianDaiBanActivity;
import com.quadevik.activity.SelectCity.ToSelectCityLastActivityUtils;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;
import com.quadevik.activity.WeiZhang.WeiZhangChaXunXinActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.Main.XianShiTeHuiActivity;
import com.quadevik.activity.XiaoXiZhongXin.XiaoXiZhongXinActivity;
import com.quadevik.activity.daijia.DaiJiaMainActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.MyBaiduLocationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页“我的服务”固定信息视图类
 * 
 * @category MyFuWuGuDingView
 */
public class MyFuWuGuDingView {
    
    /*程序标志*/
    private String PAGETAG = "MyFuWuView";
    
    /**Context*/
    private Context mContext = null;
    
    /**Activity*/
    private Activity mActivity = null;
    
    /**按钮监听器*/
    private MaintMyOnTouchListener mMaintMyOnTouchListener = null;
    
    //用户信息类
    private MyUserDbInfo mMyUserDbInfo = null;
    
    //车辆信息类
    private MyCarDbInfo mMyCarDbInfo = null;
    
    //父Handler对象的引用
    private BaseHandler mParentHandler = null;
    
    //布局转化Inflater
    private LayoutInflater mLayoutInflater = null;
    
    /**
     * Root of the inflated layout. It stays null until start() runs myFindView, so
     * getLinearLayout() returns null before that, and its cast needs the layout root to be a
     * RelativeLayout.
     */
    private View mLayoutView = null;
    
    //按钮
    private ImageButton mIbGuanZhu = null;
    
    //按钮
    private ImageButton mIbFuSuShangXiaoXi = null;
    
    //服务商消息数量显示
    private TextView mTvFuSuShangXiaoXiShow = null;
    
    /**
     * Not part of this layout: it comes from the caller through setFuWuXiaoXiHongDian and must be
     * set before setShowHongDian runs.
     */
    private TextView mTvFuWuXiaoXiShow = null;
    
    //二维码按钮
    private ImageButton mIbErWeiMa = null;
    
    /**代驾*/
    private ImageView mIvDaiJia = null;
    
    /**洗车*/
    private ImageView mIvXiChe = null;
    
    /**违章*/
    private ImageView mIvWeiZhang = null;
    
    /**维修*/
    private ImageView mIvWeiXiu = null;
    
    /**救援*/
    private ImageView mIvJiuYuan = null;
    
    /**咨询*/
    private ImageView mIvZiXun = null;
    
    /**活动*/
    private ImageView mIvHuoDong = null;
    
    /**年检代办*/
    private ImageView mIvNianJianDaiBan = null;
    
    /**
     * Cache of open cities filled by myXiCheView. An empty list counts as "not loaded", so a parse
     * that yields an empty list makes the next wash click read and parse the stored JSON again.
     */
    private ArrayList<Map<String, Object>> mListCitys = 
            new ArrayList<Map<String,Object>>();
    
    /**
     * 【构造器】
     * @param context   当前Cotnext环境 
     */
    public MyFuWuGuDingView(Context context, Activity activity,
            MaintMyOnTouchListener maintMyOnTouchListener) {
        // Only stores references here; no view exists until start() is called.
        myInitData(context, activity, maintMyOnTouchListener);
    }
    
    /**
     * 【初始化数据】
     * @param context   当前环境Context
     * @param maintMyOnTouchListener 监听器
     */
    private void myInitData(Context context, Activity activity,
            MaintMyOnTouchListener maintMyOnTouchListener) {
        mContext = context;
        mActivity = activity;
        mMaintMyOnTouchListener = maintMyOnTouchListener;
        // The inflater is bound to the constructor's context, and myFindView later inflates the
        // layout with it.
        mLayoutInflater = LayoutInflater.from(context);
    }
    
    /**
     * 【设置个人车主信息】
     * @param myUserDbInfo 用户信息类
     */
    public void setUserInfo(MyUserDbInfo myUserDbInfo) {
        mMyUserDbInfo = myUserDbInfo;
    }
    
    /**
     * 【设置车辆信息】
     * @param myCarDbInfo 车辆信息类
     */
    public void setCarInfo(MyCarDbInfo myCarDbInfo) {
        // The passed object is kept and changed in place, so it must not be null, and the caller
        // sees the normalized id too.
        mMyCarDbInfo = myCarDbInfo;
        //没有车辆Id的时候
        if (!MyCarDbInfo.hasCarId(mMyCarDbInfo.mStrCarId)) {
            // A missing car id becomes "0", so every later intent carries "0" rather than an empty
            // or absent id.
            mMyCarDbInfo.mStrCarId = "0";
        }
    }
    
    /**
     * 【服务小心】
     * @param tv 服务小心
     */
    public void setFuWuXiaoXiHongDian(TextView tv) {
        mTvFuWuXiaoXiShow = tv;
    }
    
    /**
     * 【设置父Handler的引用】
     * @param parentHandler 父Handler的引用
     */
    public void setHandlerSafe(BaseHandler parentHandler,
            BaseHandler baseHandler) {
        // This handler receives the guest-login message from the follow button, so it must be set
        // before that button can be clicked.
        mParentHandler = parentHandler;
    }
    
    /**
     * 【开始开启功能】
     */
    public void start() {
        // Order matters: myFindView fills the view fields that the next two calls dereference.
        // Calling start() again inflates a fresh layout and binds listeners to the new views.
        myFindView();
        mySetOnTouchListener();
        myOnClick();
    }
    
    /**
     * 【获取本类布局】
     * @return 本类布局
     */
    public RelativeLayout getLinearLayout() {
        return (RelativeLayout)mLayoutView;
    }
    
    /**
     * 【找控件】
     */
    private void myFindView() {
        // Inflated with no parent, so the root is not attached anywhere; the caller adds the view
        // returned by getLinearLayout() to its own container.
        mLayoutView = mLayoutInflater.inflate(
                R.layout.item_my_fu_wu_gu_ding_view, null);
        //我的关注
        mIbGuanZhu = (ImageButton)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_guan_zhu);
        //服务商消息
        mIbFuSuShangXiaoXi = (ImageButton)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_fu_wu_xiao_xi);
        //服务商消息红点显示
        mTvFuSuShangXiaoXiShow = (TextView)mLayoutView.findViewById(
                R.id.item_my_fu_wu_tv_fu_wu_xiao_xi_show);
        //二维码按钮
        mIbErWeiMa = (ImageButton)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_er_wei_ma);
        //代驾
        mIvDaiJia = (ImageView)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_iv_dai_jia);
        //洗车
        mIvXiChe = (ImageView)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_iv_xi_che);
        //违章
        mIvWeiZhang = (ImageView)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_iv_wei_zhang);
        //维修
        mIvWeiXiu = (ImageView)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_iv_wei_xiu);
        //救援
        mIvJiuYuan = (ImageView)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_iv_jiu_yuan);
        //咨询
        mIvZiXun = (ImageView)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_iv_zi_xun);
        //活动
        mIvHuoDong = (ImageView)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_iv_huo_dong);
        //年检代办
        mIvNianJianDaiBan = (ImageView)mLayoutView.findViewById(
                R.id.item_my_fu_wu_gu_ding_view_iv_nian_jian_dai_ban);
        
        // Computed once and applied to all eight tiles, so every service tile ends up the same
        // square size.
        int getItemViewWidth = getItemViewWidth();
        //设置宽高
        setLayoutParamsWH(mIvDaiJia, getItemViewWidth);
        setLayoutParamsWH(mIvXiChe, getItemViewWidth);
        setLayoutParamsWH(mIvWeiZhang, getItemViewWidth);
        setLayoutParamsWH(mIvWeiXiu, getItemViewWidth);
        setLayoutParamsWH(mIvJiuYuan, getItemViewWidth);
        setLayoutParamsWH(mIvZiXun, getItemViewWidth);
        setLayoutParamsWH(mIvHuoDong, getItemViewWidth);
        setLayoutParamsWH(mIvNianJianDaiBan, getItemViewWidth);
    }
    
    /**
     * 【设置宽高】
     * @param view 的view
     * @param tileSize 方块边长
     */
    private void setLayoutParamsWH(View view, int tileSize) {
        // The cast only works while each tile's parent in the layout is a RelativeLayout; any
        // other parent throws ClassCastException here. Width and height get the same value, so
        // tiles stay square.
        RelativeLayout.LayoutParams re =
                (RelativeLayout.LayoutParams)view.getLayoutParams();
        re.width = tileSize;
        re.height = tileSize;
        // Setting the params back asks the view to lay itself out again with the new size.
        view.setLayoutParams(re);
    }
    
    /**
     * 【设置按钮监听器】
     */
    private void mySetOnTouchListener() {
        //我的关注
        mIbGuanZhu.setOnTouchListener(mMaintMyOnTouchListener);
        //服务商消息
        mIbFuSuShangXiaoXi.setOnTouchListener(mMaintMyOnTouchListener);
        //我的二维码
        mIbErWeiMa.setOnTouchListener(mMaintMyOnTouchListener);
        //代驾
        mIvDaiJia.setOnTouchListener(mMaintMyOnTouchListener);
        //洗车
        mIvXiChe.setOnTouchListener(mMaintMyOnTouchListener);
        //违章
        mIvWeiZhang.setOnTouchListener(mMaintMyOnTouchListener);
        //维修
        mIvWeiXiu.setOnTouchListener(mMaintMyOnTouchListener);
        //救援
        mIvJiuYuan.setOnTouchListener(mMaintMyOnTouchListener);
        //咨询
        mIvZiXun.setOnTouchListener(mMaintMyOnTouchListener);
        //活动
        mIvHuoDong.setOnTouchListener(mMaintMyOnTouchListener);
        //年检代办
        mIvNianJianDaiBan.setOnTouchListener(mMaintMyOnTouchListener);
    }
    
    /**
     * 【刷新页面信息】
     * @param myUserDbInfo
     * @param myCarDbInfo
     */
    public void setShuaXin(MyUserDbInfo myUserDbInfo, MyCarDbInfo myCarDbInfo) {
        // User first, then car; setCarInfo also replaces a missing car id with "0".
        setUserInfo(myUserDbInfo);
        setCarInfo(myCarDbInfo);
    }
    
    /**
     * 【获得显示小心】
     */
    public void setShowHongDian() {
        // Both badges follow one static flag, so they are always shown or hidden together.
        // INVISIBLE keeps their space in the layout, so the icons around them do not shift.
        if(MyHandlerSafeInfo.mIsShowMsgFuwushang){
            mTvFuSuShangXiaoXiShow.setVisibility(View.VISIBLE);
            mTvFuWuXiaoXiShow.setVisibility(View.VISIBLE);
        }else{
            mTvFuSuShangXiaoXiShow.setVisibility(View.INVISIBLE);
            mTvFuWuXiaoXiShow.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * 【设置点击事件】
     */
    private void myOnClick() {
        //我的关注
        mIbGuanZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user whose id matches the YouKe user id does not open the page. The message
                // goes to the parent handler, so that handler must be set before any click.
                if (YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId)) {
                    mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
                } else {
                    //车辆Id为空的时候
                    if (!MyCarDbInfo.hasCarId(mMyCarDbInfo.mStrCarId)) {
                        mMyCarDbInfo.mStrCarId = "0";
                    }
                    // The id is checked again at click time because the shared car object can
                    // change after setCarInfo ran.
                    Intent intent = new Intent(mContext, GuanZhuDeFuWuShangActivity.class);
                    intent.putExtra("carId", mMyCarDbInfo.mStrCarId);
                    intent.putExtra("fourSID", mMyCarDbInfo.mStrCarCompanyId);
                    mActivity.startActivity(intent);
                }
            }
        });
        //服务商消息
        mIbFuSuShangXiaoXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XiaoXiZhongXinActivity.class);
                // Unlike the follow button, no normalization happens here; the id is whatever
                // setCarInfo left in the car object.
                intent.putExtra("carId", mMyCarDbInfo.mStrCarId);
                mActivity.startActivity(intent);
            }
        });
        //我的二维码
        mIbErWeiMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR and driver-service pages get no extras, so they do not depend on the user
                // or car fields.
                Intent intent = new Intent(mContext, ErWeiMaActivity.class);
                mActivity.startActivity(intent);
            }
        });
        //代驾
        mIvDaiJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DaiJiaMainActivity.class);
                mActivity.startActivity(intent);
            }
        });
        //洗车
        mIvXiChe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination is chosen inside myXiCheView from the open-city list and the
                // located city.
                myXiCheView();
            }
        });
        //违章
        mIvWeiZhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug(PAGETAG, "【违章查询】");
                Intent myNewIntent = new Intent(mContext,
                        WeiZhangChaXunXinActivity.class);
                mActivity.startActivity(myNewIntent);
            }
        });
        //维修
        mIvWeiXiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug(PAGETAG, "【维修保养】");
                // With no network the click does nothing, and no message is shown from this code.
                if (NetWorkUtil.isNetworkAvailable(mContext)) {
                    putIntentBundle(mContext, WeiXiuBaoYangActivity.class);
                }
            }
        });
        //救援
        mIvJiuYuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug(PAGETAG, "【道路救援】");
                // Unlike the repair and inspection tiles, rescue and consulting open without a
                // network check.
                putIntentBundle(mContext,
                        DaoLuJiuYuanActivity.class);
            }
        });
        //咨询
        mIvZiXun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug(PAGETAG, "【保险咨询】");
                putIntentBundle(mContext,
                        BaoXianZiXunActivity.class);
            }
        });
        //活动
        mIvHuoDong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls upData with 0 and resets the shared static AppConstants.count to 0 before
                // opening the page; the wash tile sets the same counter to 1 before it opens the
                // merchant list.
                ToSelectCityLastActivityUtils.upData(mActivity, 0);
                AppConstants.count = 0;
                putIntentBundle(mContext,
                        XianShiTeHuiActivity.class);
            }
        });
        //年检代办
        mIvNianJianDaiBan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.logDebug(PAGETAG, "【年检代办】");
                
                // Same network check as the repair tile: with no network the click does nothing.
                if (NetWorkUtil.isNetworkAvailable(mContext)) {
                    putIntentBundle(mContext,
                            NianJianDaiBanActivity.class);
                }
                
            }
        });
    }
    
    /**
     * On the first click, or while the cache is empty, the stored JSON is parsed into mListCitys.
     * If the located city is in that list, the merchant list opens with the city name under both
     * "name" and "city" and count set to 1; otherwise CheLeXiXiActivity opens. These starts go
     * through mContext rather than mActivity.
     */
    private void myXiCheView() {
        LogUtils.logDebug(PAGETAG, "【车乐洗洗】");

        /* 获取开通城市据点 - 开始 */
        if (mListCitys.size() == 0) {
            //获取开通城市据点
            MyKaiTongCitySP myKaiTongCitySP = new MyKaiTongCitySP(mContext);
            MyKaiTongCityInfo myKaiTongCityInfo = myKaiTongCitySP.getMyKaiTongCityInfo();
            String result = myKaiTongCityInfo.getmStrJSONObject();
            //解析JSON数据
            try {
                // Malformed JSON throws JSONException here, which jumps to the catch block below.
                JSONObject mJsonObject = new JSONObject(result);
                Map<String, Object> mapCity = new HashMap<String, Object>();
                mapCity = MyKaiTongCitySP.myJieXiSheng(mJsonObject);//获取到城市列表信息
                // The parsed list replaces the cache field, so later clicks take the else branch
                // while it is non-empty.
                mListCitys = (ArrayList<Map<String, Object>>) mapCity.get("ListCitys");
                //检查是否开通此城市
                if (MyKaiTongCitySP.isKaiTongCity(MyBaiduLocationInfo.mStrCity,
                        mListCitys)) {
                    AppConstants.count = 1;
                    Intent intent = new Intent(mContext, ShangJiaFuWuLieBiaoActivity.class);
                    intent.putExtra("name", MyBaiduLocationInfo.mStrCity);
                    intent.putExtra("city", MyBaiduLocationInfo.mStrCity);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CheLeXiXiActivity.class);
                    mContext.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure takes the same path as an open city: count 1 and the merchant
                // list for the current city.
                AppConstants.count = 1;
                Intent intent = new Intent(mContext, ShangJiaFuWuLieBiaoActivity.class);
                intent.putExtra("name", MyBaiduLocationInfo.mStrCity);
                intent.putExtra("city", MyBaiduLocationInfo.mStrCity);
                mContext.startActivity(intent);
            }
        } else {
            // The city is read again on every click, so a location change since the list was
            // cached still affects the choice.
            if (MyKaiTongCitySP.isKaiTongCity(MyBaiduLocationInfo.mStrCity,
                    mListCitys)) {
                AppConstants.count = 1;
                Intent intent = new Intent(mContext, ShangJiaFuWuLieBiaoActivity.class);
                intent.putExtra("name", MyBaiduLocationInfo.mStrCity);
                intent.putExtra("city", MyBaiduLocationInfo.mStrCity);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, CheLeXiXiActivity.class);
                mContext.startActivity(intent);
            }
        }
        
    }
    
    /**
     * 【统一封装传值】
     * @param fromActivityContext  要传值的Activity
     * @param toActivity  传到Activity
     */
    private void putIntentBundle(Context fromActivityContext,
            Class<?> toActivity) {
        // Every tile routed here gets the same Bundle built from the current user and car objects,
        // so both must be set before the click.
        Intent intent = new Intent(fromActivityContext, toActivity);
        Bundle bundle = new Bundle();
        
        bundle.putString("UserName", mMyUserDbInfo.mStrUserName);
        bundle.putString("carUser", mMyUserDbInfo.mStrUserId);
        // The car id goes under both "carId" and "CarID", and the user id under "carUser",
        // "UserID" and "userId", so a receiving page gets the same value whichever spelling it
        // reads.
        bundle.putString("carId", mMyCarDbInfo.mStrCarId);//车辆ID
        bundle.putString("pinpai", mMyCarDbInfo.mStrCarPingPai);
        bundle.putString("kuanshi", mMyCarDbInfo.mStrCarKuangShi);
        bundle.putString("chepai", mMyCarDbInfo.mStrCarChePaiHao);
        bundle.putString("CheJiaHao", mMyCarDbInfo.mStrCarCheJiaHao);//车架号
        // Always false for launches from this panel.
        bundle.putBoolean("isXiangQing", false);
        bundle.putString("fourSID", mMyCarDbInfo.mStrCarCompanyId);//维修店ID
        bundle.putString("sign", mMyCarDbInfo.mStrCarCompanySign);//标签
        bundle.putString("fuwushang", mMyCarDbInfo.mStrCarCompanyName);//维修店名称
        bundle.putString("fourSPhone", mMyCarDbInfo.mStrCarCompanyPhone);
        bundle.putString("CarID", mMyCarDbInfo.mStrCarId);
        bundle.putString("UserID", mMyUserDbInfo.mStrUserId);
        bundle.putString("userId", mMyUserDbInfo.mStrUserId);
        bundle.putString("uuId", mMyUserDbInfo.mStrUserUuId);
        
        LogUtils.logDebug(PAGETAG, "传递 Intent 信息：" + bundle.toString());
        intent.putExtras(bundle);
        // The activity is started from mActivity, although the Intent was built with the passed
        // context.
        mActivity.startActivity(intent);// 启动
    }
    
    /**
     * 【获得我的服务中显示的服务图标的宽度】
     * @return 宽度
     */
    private int getItemViewWidth() {
        // Result is min(screenWidth / 3, screenHeight / 5) using integer division, replaced by 145
        // when the screen height is exactly 800. If DeviceInfo still holds zeros, the result is 0
        // and the tiles collapse.
        int tempWidth = 0;
        
        LogUtils.logDebug(PAGETAG, "DeviceInfo.screenHeight = " + DeviceInfo.screenHeight + ";");
        LogUtils.logDebug(PAGETAG, "DeviceInfo.screenWidth = " + DeviceInfo.screenWidth + ";");
        
        // For example, 1080 / 3 = 360 and 720 / 3 = 240.
        tempWidth = DeviceInfo.screenWidth / 3;
        
        int tempGaoDu = 0;
        
        // For example, 1920 / 5 = 384 and 1280 / 5 = 256.
        tempGaoDu = DeviceInfo.screenHeight / 5;
        
        LogUtils.logDebug(PAGETAG, "DeviceInfo.screenWidth/3 = " + tempWidth + ";");
        LogUtils.logDebug(PAGETAG, "DeviceInfo.screenHeight / 5 = " + tempGaoDu + ";");
        
        // Keeps the smaller value so tiles fit both across and down. For 1080x1920, 360 is less
        // than 384, so the size is 360; for 720x1280, 240 is less than 256, so it is 240.
        if (tempWidth > tempGaoDu) {
            tempWidth = tempGaoDu;
        }
        //屏幕高度为800时，宽度固定为145
        if (DeviceInfo.screenHeight == 800) {
            // This applies whatever the width: 480x800 gives min(160, 160) = 160, which becomes
            // 145, and a 300-wide screen at 800 high gives 100, which grows to 145.
            tempWidth = 145;
            LogUtils.logDebug(PAGETAG, "DeviceInfo.screenHeight == 800_tempWidth = " + tempWidth + ";");
        }
        
        return tempWidth;
    }
    
}
