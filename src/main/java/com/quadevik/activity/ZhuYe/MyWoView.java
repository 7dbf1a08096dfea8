/*
 * Builds and drives the "Me" tab content of the main page from one inflated layout: a
 * personal-info strip, a car-info strip, a records strip and three icons for feedback, about and
 * more. The caller constructs it, supplies the user record, the car record and two handlers, then
 * calls start(), which binds views, attaches the shared touch listener, fills the views and wires
 * clicks; setShuaXin, shuaXinCarXinXi and setJiLu refresh parts later. Whether the user id equals
 * the tourist id decides both what is shown and where a click leads. Strip clicks are sent as
 * message codes to the inner handler mHandlerSafe, which opens the matching activity or passes
 * tourist cases to mParentHandler.
 */
package com.quadevik.activity.ZhuYe;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyUtils.YongHuJiFen.YongHuJiFenGuiZe;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.CheLiang.CheLiangTianJiaActivity;
import com.quadevik.activity.CheLiang.CheLiangXiangQingActivity;
import com.quadevik.activity.GeRenZhuYe.GeRenZiLiaoBianJiActivity;
import com.quadevik.activity.GengDuo.GengDuoActivity;
import com.quadevik.activity.GuanYu.GuanYuActivity;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.activity.YiJianFanKui.YiJianFanKuiActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyUrlUtils;
import com.quadevik.views.RoundAngleImageView;

import java.io.InputStream;

/**
 * 类说明：车乐通 主页 【我】布局
 */
public class MyWoView {

    /** Page Tag */
    private String PAGETAG = "MyFuWuView";

    /** mContext 上下文对象*/
    private Context mContext = null;
    /** mActivity activity对象*/
    private Activity mActivity = null;

    /** myImageDownLoader 图片下载异步加载*/
    private ImageLoader myImageDownLoader = null;

    /** mMaintMyOnTouchListener 触屏响应*/
    private MaintMyOnTouchListener mMaintMyOnTouchListener = null;

    /** 用户信息、车辆信息 */
    private MyUserDbInfo mMyUserDbInfo = null;
    private MyCarDbInfo mMyCarDbInfo = null;

    /** 宿主线程 */
    private BaseHandler mParentBaseHandler = null;
    /**
     * Receives the tourist-login message from mHandlerSafe; it must be set through setHandlerSafe
     * before a tourist taps a strip, or that tap would dereference null.
     */
    private BaseHandler mParentHandler = null;

    /** mLayoutInflater */
    private LayoutInflater mLayoutInflater = null;

    /** 布局View */
    private View mLayoutView = null;

    /** 【个人信息】*/
    private RelativeLayout mRlGeRenXinXi = null;
    private TextView mTvDianJiDengLu = null;
    private RoundAngleImageView mIvTouXiang = null;
    private RelativeLayout mRlGeRenXinXiInfo = null;
    private TextView mTvNiCheng = null;
    private TextView mTvDengJi = null;
    private ImageView mIvDengJiIcon = null;
    private TextView mTvQianMing = null;
    private ImageView mIvWoLeft = null;
    private ImageView mIvWoCenter = null;
    private ImageView mIvWoRight = null;
    /** 【车辆信息】*/
    private RelativeLayout mRlCarXinXi = null;
    private RoundAngleImageView mIvCheBiao = null;// 车标
    private RelativeLayout mRlCarXinXiInfo = null;
    private TextView mTvCarPinPaiXingHao = null;;// 例如：一汽 - 宝马Z4
    public TextView mTvCarPaiHao = null;// 豫A
    private ImageView mIvCarXinXiLeft = null;
    private ImageView mIvCarXinXiCenter = null;
    private ImageView mIvCarXinXiRight = null;
    /** 【我的记录】*/
    private RelativeLayout mRlWoDeJiLu = null;
    private TextView mTvJiLu = null;
    private RelativeLayout mRlWoDeJiLuInfo = null;
    private ImageView mIvJiLuLeft = null;
    private ImageView mIvJiLuCenter = null;
    private ImageView mIvJiLuRight = null;
    /** 【意见反馈、关于、更多】*/
    private ImageView mIvYiJian = null;// 意见反馈
    private ImageView mIvGuanYu = null;// 关于
    private ImageView mIvGengDuo = null;// 更多

    /** 【我】 **/
    public static final int mIntGeRen = 11;
    /** 【车信息】 **/
    public static final int mIntCarXinXi = 12;
    /** 【我的记录】 **/
    public static final int mIntJiLuXi = 13;

    // 构造函数
    public MyWoView(Context context, Activity activity, MaintMyOnTouchListener mMaintMyOnTouchListener)
    {
        // Only stores references and inflates the layout; no view is looked up or filled until
        // start() runs.
        myInitData(context, activity, mMaintMyOnTouchListener);
    }

    /**
     * Only stores the record; nothing on screen changes until setMyView runs, through start() or
     * setShuaXin.
     */
    public void setUserInfo(MyUserDbInfo myUserDbInfo)
    {
        mMyUserDbInfo = myUserDbInfo;
    }

    public void setCarInfo(MyCarDbInfo myCarDbInfo)
    {
        // The caller's object is kept, not copied, so the id rewrite below also changes the
        // caller's record.
        mMyCarDbInfo = myCarDbInfo;

        // Any car id that fails the hasCarId check is replaced with "0", so later checks in
        // setMyView and the handler see one consistent value for no car.
        if (!MyCarDbInfo.hasCarId(mMyCarDbInfo.mStrCarId))
        {
            mMyCarDbInfo.mStrCarId = "0";
        }
    }

    /** 宿主线程 */
    public void setHandlerSafe(BaseHandler parentHandler, BaseHandler baseHandler)
    {
        // mParentHandler is the one the tourist cases below send to; mParentBaseHandler is only
        // stored here.
        mParentHandler = parentHandler;
        mParentBaseHandler = baseHandler;
    }

    // 启动
    public void start()
    {
        // Order matters: myFindView assigns every view field that the three later steps
        // dereference, and setMyView reads mMyUserDbInfo and mMyCarDbInfo, so both records must be
        // set before start().
        myFindView();
        mySetOnTouchListener();
        setMyView();
        myOnClick();
    }

    // 获取布局View对象
    public LinearLayout getLinearLayout()
    {
        // The cast assumes the root of item_my_wo_view is a LinearLayout; the caller attaches this
        // view, since it was inflated without a parent.
        return (LinearLayout) mLayoutView;
    }

    private void myInitData(Context context, Activity activity, MaintMyOnTouchListener maintMyOnTouchListener)
    {
        mContext = context;
        mActivity = activity;
        mMaintMyOnTouchListener = maintMyOnTouchListener;

        // One loader is shared by every avatar download this view makes.
        myImageDownLoader = new ImageLoader(context);

        // 获取布局View对象
        mLayoutInflater = LayoutInflater.from(context);
        // Inflating with a null parent means the root's own layout_ attributes from the XML are
        // not applied until a parent adds the view.
        mLayoutView = mLayoutInflater.inflate(R.layout.item_my_wo_view, null);
    }

    /**
     * Looks up every view once and indents the three info blocks by a third of the usable screen
     * width, so their text starts to the right of the icon area.
     */
    private void myFindView()
    {
        // 屏幕宽度减去边距后的三分之一
        int tempWidth3 = (DeviceInfo.screenWidth - 36) / 3;

        /** 【个人信息】*/
        mRlGeRenXinXi = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_view_rl_geren_xin_xi);
        mTvDianJiDengLu = (TextView) mLayoutView.findViewById(R.id.item_my_wo_view_tv_dian_ji_deng_lu);
        // （头像、背景）
        mIvTouXiang = (RoundAngleImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_geren_tou_xiang);
        mRlGeRenXinXiInfo = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_view_rl_geren_xin_xi_info);
        // （重新定义【个人信息】布局参数）
        RelativeLayout.LayoutParams layoutParamsGeRen = (RelativeLayout.LayoutParams) mRlGeRenXinXiInfo.getLayoutParams();
        // With a 1080-pixel screen the third is (1080 - 36) / 3 = 348, so this left padding is
        // 330; the params are read and set back unchanged, only the padding differs.
        mRlGeRenXinXiInfo.setPadding(tempWidth3 - 18, 0, 0, 0);
        mRlGeRenXinXiInfo.setLayoutParams(layoutParamsGeRen);
        mTvNiCheng = (TextView) mLayoutView.findViewById(R.id.item_my_wo_view_tv_ni_cheng);
        mTvDengJi = (TextView) mLayoutView.findViewById(R.id.item_my_wo_view_tv_deng_ji);
        mIvDengJiIcon = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_deng_ji_icon);
        mTvQianMing = (TextView) mLayoutView.findViewById(R.id.item_my_wo_view_tv_qian_ming);
        mIvWoLeft = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_wo_click_left);
        mIvWoCenter = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_wo_click_center);
        mIvWoRight = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_wo_click_right);

        /** 【车辆信息】*/
        mRlCarXinXi = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_view_rl_car_xin_xi);
        // （车标）
        mIvCheBiao = (RoundAngleImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_car_pin_pai);
        mRlCarXinXiInfo = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_view_rl_car_xin_xi_info);
        // （重新定义【车信息】布局参数）
        RelativeLayout.LayoutParams layoutParamsCar = (RelativeLayout.LayoutParams) mRlCarXinXiInfo.getLayoutParams();
        mRlCarXinXiInfo.setPadding(tempWidth3 - 18, 0, 0, 0);
        mRlCarXinXiInfo.setLayoutParams(layoutParamsCar);
        mTvCarPinPaiXingHao = (TextView) mLayoutView.findViewById(R.id.item_my_wo_view_tv_car_pin_pai);
        mTvCarPaiHao = (TextView) mLayoutView.findViewById(R.id.item_my_wo_view_tv_car_che_pai);
        mIvCarXinXiLeft = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_car_xin_xi_click_left);
        mIvCarXinXiCenter = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_car_xin_xi_click_center);
        mIvCarXinXiRight = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_car_xin_xi_click_right);

        /** 【我的记录】*/
        mRlWoDeJiLu = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_view_ll_ji_lu);
        mTvJiLu = (TextView) mLayoutView.findViewById(R.id.item_my_wo_view_tv_ji_lu);
        mRlWoDeJiLuInfo = (RelativeLayout) mLayoutView.findViewById(R.id.item_my_wo_view_ll_ji_lu_info);
        // （重新定义【我的记录】布局参数）
        RelativeLayout.LayoutParams layoutParamsJiLu = (RelativeLayout.LayoutParams) mRlWoDeJiLuInfo.getLayoutParams();
        // The records block uses an offset of 8 instead of 18, so with the same 1080-pixel screen
        // its padding is 340.
        mRlWoDeJiLuInfo.setPadding(tempWidth3 - 8, 0, 0, 0);
        mRlWoDeJiLuInfo.setLayoutParams(layoutParamsJiLu);
        mIvJiLuLeft = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_ji_lu_click_left);
        mIvJiLuCenter = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_ji_lu_click_center);
        mIvJiLuRight = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_ji_lu_click_right);

        /** 【意见反馈、关于、更多】*/
        // （意见反馈）
        mIvYiJian = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_yi_jian);
        // （关于）
        mIvGuanYu = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_guan_yu);
        // （更多）
        mIvGengDuo = (ImageView) mLayoutView.findViewById(R.id.item_my_wo_view_iv_geng_duo);
    }

    /**
     * Every tappable view in the three strips and the three bottom icons gets the same listener;
     * the click listeners added later only fire if that touch listener does not consume the event.
     */
    private void mySetOnTouchListener()
    {
        /** 【个人信息】*/
        // （点击登陆、头像、背景）
        mTvDianJiDengLu.setOnTouchListener(mMaintMyOnTouchListener);
        mIvTouXiang.setOnTouchListener(mMaintMyOnTouchListener);
        mTvNiCheng.setOnTouchListener(mMaintMyOnTouchListener);
        mTvDengJi.setOnTouchListener(mMaintMyOnTouchListener);
        mIvDengJiIcon.setOnTouchListener(mMaintMyOnTouchListener);
        mTvQianMing.setOnTouchListener(mMaintMyOnTouchListener);
        mIvWoLeft.setOnTouchListener(mMaintMyOnTouchListener);
        mIvWoCenter.setOnTouchListener(mMaintMyOnTouchListener);
        mIvWoRight.setOnTouchListener(mMaintMyOnTouchListener);

        /** 【车辆信息】*/
        mIvCheBiao.setOnTouchListener(mMaintMyOnTouchListener);
        mTvCarPinPaiXingHao.setOnTouchListener(mMaintMyOnTouchListener);
        mTvCarPaiHao.setOnTouchListener(mMaintMyOnTouchListener);
        mIvCarXinXiLeft.setOnTouchListener(mMaintMyOnTouchListener);
        mIvCarXinXiCenter.setOnTouchListener(mMaintMyOnTouchListener);
        mIvCarXinXiRight.setOnTouchListener(mMaintMyOnTouchListener);

        /** 【我的记录】*/
        mTvJiLu.setOnTouchListener(mMaintMyOnTouchListener);
        mIvJiLuLeft.setOnTouchListener(mMaintMyOnTouchListener);
        mIvJiLuCenter.setOnTouchListener(mMaintMyOnTouchListener);
        mIvJiLuRight.setOnTouchListener(mMaintMyOnTouchListener);

        /** 【意见反馈、关于、更多】*/
        mIvYiJian.setOnTouchListener(mMaintMyOnTouchListener);
        mIvGuanYu.setOnTouchListener(mMaintMyOnTouchListener);
        mIvGengDuo.setOnTouchListener(mMaintMyOnTouchListener);
    }

    /**
     * Chooses between the tourist layout and the signed-in layout; it can run again on refresh
     * because every branch sets both backgrounds and each view's visibility explicitly.
     */
    private void setMyView()
    {
        // A tourist is recognised only by the user id equalling YouKeInfoUtils.mStrUserId;
        // mMyUserDbInfo must not be null here.
        if (YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId))
        {
            // 【个人信息】
            mRlGeRenXinXi.setBackgroundResource(R.drawable.main_geren_tixingdenglu);
            mTvDianJiDengLu.setVisibility(View.VISIBLE);
            mIvTouXiang.setVisibility(View.GONE);
            mTvNiCheng.setVisibility(View.GONE);
            mTvDengJi.setVisibility(View.GONE);
            mIvDengJiIcon.setVisibility(View.GONE);
            mTvQianMing.setVisibility(View.GONE);

            // 【车信息】
            mRlCarXinXi.setBackgroundResource(R.drawable.main_wo_car_xin_xi);
            mIvCheBiao.setVisibility(View.GONE);
            mTvCarPinPaiXingHao.setVisibility(View.GONE);
            mTvCarPaiHao.setVisibility(View.GONE);
        }
        else
        {
            // 【个人信息】
            mRlGeRenXinXi.setBackgroundResource(R.drawable.main_geren_top);
            mTvDianJiDengLu.setVisibility(View.GONE);
            mIvTouXiang.setVisibility(View.VISIBLE);
            mTvNiCheng.setVisibility(View.VISIBLE);
            mTvDengJi.setVisibility(View.VISIBLE);
            // The level icon stays hidden in both branches; the level is shown as text only.
            mIvDengJiIcon.setVisibility(View.GONE);
            mTvQianMing.setVisibility(View.VISIBLE);
            setGeRenXinXi(mMyUserDbInfo.mStrUserIconHead, mMyUserDbInfo.mStrUserNickName, mMyUserDbInfo.mLongUserXiCheJiFen, mMyUserDbInfo.mStrUserSignName);

            // 【车信息】
            if (!MyCarDbInfo.hasCarId(mMyCarDbInfo.mStrCarId))
            {
                // Signed in but without a car: the car strip looks the same as for a tourist.
                mRlCarXinXi.setBackgroundResource(R.drawable.main_wo_car_xin_xi);
                mIvCheBiao.setVisibility(View.GONE);
                mTvCarPinPaiXingHao.setVisibility(View.GONE);
                mTvCarPaiHao.setVisibility(View.GONE);
            }
            else
            {
                mRlCarXinXi.setBackgroundResource(R.drawable.main_geren_middle);
                mIvCheBiao.setVisibility(View.VISIBLE);
                mTvCarPinPaiXingHao.setVisibility(View.VISIBLE);
                mTvCarPaiHao.setVisibility(View.VISIBLE);
                // Visibility of the car views is restored here before filling them, which also
                // undoes an INVISIBLE logo left by a failed asset load.
                setGeCarXinXi(mMyCarDbInfo.mStrCarIconPingPai, mMyCarDbInfo.mStrCarPingPai, mMyCarDbInfo.mStrCarKuangShi, mMyCarDbInfo.mStrCarChePaiHao);
            }
        }
    }

    /** 刷新 */
    public void setShuaXin(MyUserDbInfo myUserDbInfo, MyCarDbInfo myCarDbInfo)
    {
        // Goes through setCarInfo so the car id is normalised to "0" before setMyView reads it.
        setUserInfo(myUserDbInfo);
        setCarInfo(myCarDbInfo);

        setMyView();
    }

    /******************************** 【个人信息】 ********************************/
    private void setGeRenXinXi(String strTouXiangUrl, String strNiCheng, long longDengJi, String strQianMing)
    {
        // The avatar is downloaded only when the network is up and the server value is not empty
        // by MyString.isEmptyServerData; otherwise the bundled default avatar is decoded and shown
        // at once.
        if (NetWorkUtil.isNetworkAvailable(mContext) && !MyString.isEmptyServerData(strTouXiangUrl))
        {
            // 网络请求图片
            myImageDownLoader.download(NetWorkUtil.getIconUrl(mContext, strTouXiangUrl), mIvTouXiang, false);
        }
        else
        {
            // 默认头像
            Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.maintab_geren_morenicon);
            mIvTouXiang.setImageBitmap(bm);
        }

        // String.valueOf turns a null nickname into the text "null" rather than throwing.
        mTvNiCheng.setText(String.valueOf(strNiCheng));
        // 根据积分计算等级
        YongHuJiFenGuiZe yongHuJiFenGuiZe = new YongHuJiFenGuiZe(mContext);
        // getDengJi computes the level from the points value and leaves it in mIntDengJi, which is
        // read right after.
        yongHuJiFenGuiZe.getDengJi(longDengJi);
        LogUtils.logDebug(PAGETAG, "yongHuJiFenGuiZe.mIntDengJi = " + yongHuJiFenGuiZe.mIntDengJi + ";");
        mIvDengJiIcon.setVisibility(View.GONE);
        // A computed level of 3 is shown as "LV3".
        mTvDengJi.setText("LV" + yongHuJiFenGuiZe.mIntDengJi);
        mTvQianMing.setText(String.valueOf(strQianMing));
    }

    /******************************** 【车信息】 ********************************/
    /** 刷新 */
    public void shuaXinCarXinXi(MyUserDbInfo myUserDbInfo, MyCarDbInfo myCarDbInfo)
    {
        // Replaces the car record and reloads it for the given user via myGetCarInfo, then fills
        // only the three car views; unlike setShuaXin it sets no background or visibility and does
        // not normalise the car id.
        mMyCarDbInfo = myCarDbInfo;
        mMyCarDbInfo.myGetCarInfo(myUserDbInfo.mStrUserId);

        setCheBiaoImageView(mIvCheBiao, mMyCarDbInfo.mStrCarIconPingPai);
        // Brand and model are joined with a hyphen, so brand "A" and model "B" show as "A-B".
        mTvCarPinPaiXingHao.setText(mMyCarDbInfo.mStrCarPingPai + "-" + mMyCarDbInfo.mStrCarKuangShi);
        mTvCarPaiHao.setText(String.valueOf(mMyCarDbInfo.mStrCarChePaiHao));
    }

    /** 设置车信息图片（从asset文件夹下加载图片） */
    private void setCheBiaoImageView(ImageView imageView, String mStrCarCheBiao)
    {
        // Loads the brand logo from the assets folder "car/"; a name "x.png" opens "car/x.png".
        Bitmap bm = null;
        InputStream is = null;
        try
        {
            is = mContext.getAssets().open("car/" + mStrCarCheBiao);
            // Setting inJustDecodeBounds to false asks for a full bitmap decode, not just the
            // image size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // 使用options解析
            bm = BitmapFactory.decodeStream(is, null, options);
            is.close();
        }
        catch (Exception e)
        {
            // Any failure, such as a missing asset or a null name that opens "car/null", is only
            // printed, leaving bm null.
            e.printStackTrace();
        }

        if (bm != null)
        {
            imageView.setImageBitmap(bm);
        }
        else
        {
            // INVISIBLE keeps the logo's space in the layout, so the text beside it does not
            // shift.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same filling as shuaXinCarXinXi, but with values passed in by setMyView rather than
     * reloaded.
     */
    private void setGeCarXinXi(String strCarIconUrl, String strPinPai, String strXingHao, String strChaPaiHao)
    {
        setCheBiaoImageView(mIvCheBiao, strCarIconUrl);
        mTvCarPinPaiXingHao.setText(strPinPai + "-" + strXingHao);
        mTvCarPaiHao.setText(String.valueOf(strChaPaiHao));
    }

    /******************************** 【我的记录】 ********************************/
    /** 刷新 */
    public void setJiLu(String strJiLuXinXi)
    {
        // Sets the records text only; a null value shows as "null".
        mTvJiLu.setText(String.valueOf(strJiLuXinXi));
    }

    /**
     * The three transparent click areas of each strip all send the same message code, so any part
     * of a strip opens the same target; the bottom icons start their activities directly.
     */
    private void myOnClick()
    {
        mIvWoLeft.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The choice of screen is made later in mHandlerSafe, which reads the user and car
                // records at that time.
                mHandlerSafe.sendEmptyMessage(mIntGeRen);
            }
        });

        mIvWoCenter.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandlerSafe.sendEmptyMessage(mIntGeRen);
            }
        });

        mIvWoRight.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandlerSafe.sendEmptyMessage(mIntGeRen);
            }
        });

        // Car strip areas send mIntCarXinXi; the handler picks add-car or car-detail from the
        // current car id.
        mIvCarXinXiLeft.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandlerSafe.sendEmptyMessage(mIntCarXinXi);
            }
        });

        mIvCarXinXiCenter.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandlerSafe.sendEmptyMessage(mIntCarXinXi);
            }
        });

        mIvCarXinXiRight.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandlerSafe.sendEmptyMessage(mIntCarXinXi);
            }
        });

        // Records strip areas send mIntJiLuXi, which the handler turns into the coupon web page.
        mIvJiLuLeft.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandlerSafe.sendEmptyMessage(mIntJiLuXi);
            }
        });

        mIvJiLuCenter.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandlerSafe.sendEmptyMessage(mIntJiLuXi);
            }
        });

        mIvJiLuRight.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandlerSafe.sendEmptyMessage(mIntJiLuXi);
            }
        });

        /** 【意见反馈、关于、更多】 */
        // （意见反馈）
        mIvYiJian.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Feedback has no tourist check; the current user id, the tourist id included, is
                // passed under the key "userId".
                Intent intent = new Intent(mContext, YiJianFanKuiActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", mMyUserDbInfo.mStrUserId);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }
        });
        // （关于）
        mIvGuanYu.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // About and More are opened with no extras and no login check.
                Intent intent = new Intent(mContext, GuanYuActivity.class);
                mActivity.startActivity(intent);
            }
        });
        // （更多）
        mIvGengDuo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, GengDuoActivity.class);
                mActivity.startActivity(intent);
            }
        });

    }

    /** 主页 */
    private BaseHandler mHandlerSafe = new BaseHandler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Handles the three strip codes; each first sends tourists to the host's login message
            // and returns, so no local activity starts for them.
            Intent intent = null;
            switch (msg.what)
            {
            /** 【我】*/
            case mIntGeRen:
                // Same tourist test as setMyView, evaluated at click time against the current
                // record.
                if (YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId))
                {
                    // 游客：交由宿主处理
                    mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
                    return;
                }
                intent = new Intent(mContext, GeRenZiLiaoBianJiActivity.class);
                // The id sent here comes from mMyUserDbInfo, the same record used for the
                // tourist check.
                intent.putExtra("user_id", mMyUserDbInfo.mStrUserId);
                mActivity.startActivity(intent);
                break;

            /** 【车信息】*/
            case mIntCarXinXi:

                // Tourists get the login message even though the car strip has no car data to
                // show.
                if (YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId))
                {
                    // 游客：交由宿主处理
                    mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
                    return;

                }
                else if (!MyCarDbInfo.hasCarId(mMyCarDbInfo.mStrCarId))
                {
                    // No valid car id, including the "0" set by setCarInfo after a failed check,
                    // leads to the add-car screen.
                    intent = new Intent(mContext, CheLiangTianJiaActivity.class);
                    mActivity.startActivity(intent);
                }
                else
                {
                    intent = new Intent(mContext, CheLiangXiangQingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("chexing", mMyCarDbInfo.mStrCarPingPai);
                    bundle.putString("chepai", mMyCarDbInfo.mStrCarChePaiHao);
                    bundle.putString("chejiahao", mMyCarDbInfo.mStrCarCheJiaHao);
                    bundle.putString("chengshi", mMyCarDbInfo.mStrCarChangZhuChengShi);
                    bundle.putString("kuanshi", mMyCarDbInfo.mStrCarKuangShi);
                    bundle.putString("kuanshiicon", mMyCarDbInfo.mStrCarIconKuangShi);
                    bundle.putString("pinpaiicon", mMyCarDbInfo.mStrCarIconPingPai);
                    bundle.putString("CarID", mMyCarDbInfo.mStrCarId);
                    // The car fields are nested in a Bundle under the extra "bundle", so the
                    // detail screen must read that bundle extra, not top-level extras.
                    intent.putExtra("bundle", bundle);
                    mActivity.startActivity(intent);
                }

                break;

            /** 【我的优惠券】*/
            case mIntJiLuXi:

                // Under this code the records strip opens the coupon list page, not a local
                // records screen.
                if (YouKeInfoUtils.mStrUserId.equals(mMyUserDbInfo.mStrUserId))
                {
                    // 游客：交由宿主处理
                    mParentHandler.sendEmptyMessage(MyHandlerSafeInfo.mIntYouKeDengLuActivity);
                    return;
                }

                // The network is checked before starting the web view; with no network a toast is
                // shown and nothing opens.
                if (NetWorkUtil.isNetworkAvailable(mContext))
                {
                    intent = new Intent(mContext, WebViewActivity.class);

                    // The page address comes from the constant MyUrlUtils.mStrYouHuiQuanLieBiao
                    // and is passed under the key "Url".
                    intent.putExtra("Url", MyUrlUtils.mStrYouHuiQuanLieBiao);
                    LogUtils.logDebug(PAGETAG, "【 我的优惠券 】: intent ： Url = " + MyUrlUtils.mStrYouHuiQuanLieBiao);
                    mActivity.startActivity(intent);
                }
                else
                {
                    // Shows the network-error string resource; the user stays on this page.
                    ToastUtils.showToastResId(R.string.NetWorkException);
                }

                break;

            default:
                break;
            }
        }
    };

}
