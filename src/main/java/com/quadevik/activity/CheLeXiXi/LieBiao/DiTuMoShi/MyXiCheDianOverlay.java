/*
 * Shows car-wash shops as markers on a Baidu map, and on a tap shows a popup card that opens
 * XiCheDianXiangQingActivity when clicked. The caller builds the overlay with a city and then
 * calls setMyOverlay and setCallBack; onTap needs all three before any tap. In a city that
 * ZhiChiXiCheCity accepts, a tap requests the shop's details with GetCarWashInfoAT and fills in
 * name, stars and prices before showing the card. In other cities the card shows only the item's
 * name. mCurItem is the shared state: onTap sets it, and the async reply and the click handler
 * both read it.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.JiSuanXingJi;
import com.quadevik.activity.CheLeXiXi.XiCheCity.ZhiChiXiCheCity;
import com.quadevik.activity.CheLeXiXi.XiCheDianXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.ServletUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 洗车、洗车、检测、维修界面服务列表——>地图模式覆盖物
 */
public class MyXiCheDianOverlay extends ItemizedOverlay {

    private String PAGETAG = "MyOverlay";
    private Activity mActivity = null;
    private Context mContext = null;
    private TextView mTvXianJia = null;
    private View viewCache = null;
    private RelativeLayout mRlView = null;
    private RelativeLayout mRllayout = null;
    private TextView mTvName = null;
    private ImageView mRbXingJi = null;
    private TextView mTvYuanJia = null;
    private ImageView mIvJianTou = null;
    private PopupOverlay mPopupOverlay = null;
    /**
     * The item tapped most recently; it stays null until the first onTap, and myOnClick ignores
     * clicks while it is null.
     */
    private MyOverlayItem mCurItem = null;
    private OverlayCallBack mOverlayCallBack = null;
    private Button mBtnMySelf = null;
    /**
     * Hold the last parsed reply and its "data" object; they are overwritten by each reply.
     */
    private JSONObject myJsonResult = null;
    private JSONObject myJsonData = null;
    private MapView mMapView = null;
    /**
     * Fixed once in the constructor, and it picks which set of extras myOnClick sends.
     */
    private boolean mIsZhiChiCity = true;
    private String mStrCity = null;

    public MyXiCheDianOverlay(String strCity, Drawable defaultMarker, MapView mMapView) {
        super(defaultMarker, mMapView);
        if (ZhiChiXiCheCity.hasCity(strCity))
            mIsZhiChiCity = true;
        else
            mIsZhiChiCity = false;
        mStrCity = strCity;
        this.mMapView = mMapView;
    }

    /**
     * Must run before any tap, because myFindView needs mActivity to inflate the card and mContext
     * to build the button and the Intent.
     */
    public void setMyOverlay(Activity mActivity, Context mContext) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        myFindView();
    }

    private void myFindView() {
        // This button is created here, and onTap(GeoPoint, MapView) and hidePop remove it from the
        // map view.
        mBtnMySelf = new Button(mContext);
        mBtnMySelf.setBackgroundResource(R.drawable.popup);

        // The card is inflated with no parent, and its root view is what showPopup displays.
        viewCache = mActivity.getLayoutInflater().inflate(R.layout.item_xi_che_dian_pop_view, null);
        mRlView = (RelativeLayout) viewCache.findViewById(R.id.item_xi_che_dian_rl_view);
        mRllayout = (RelativeLayout) viewCache.findViewById(R.id.item_xi_che_dian_rl_layout);
        mTvName = (TextView) viewCache.findViewById(R.id.item_xi_che_dian_tv_name);
        mRbXingJi = (ImageView) viewCache.findViewById(R.id.item_xi_che_dian_rb_ping_jia);
        mTvYuanJia = (TextView) viewCache.findViewById(R.id.item_xi_che_dian_tv_yuan_jia);
        mTvXianJia = (TextView) viewCache.findViewById(R.id.item_xi_che_dian_tv_xian_jia);
        mIvJianTou = (ImageView) viewCache.findViewById(R.id.item_xi_che_dian_iv_jian_tou);

        setPopupOverlay();
    }

    private void setPopupOverlay() {
        // One listener is shared by the card root and every child, so a tap anywhere on the card
        // opens the shop page.
        View.OnClickListener onClicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnClick();
            }
        };

        //启动Pop
        mPopupOverlay = new PopupOverlay(mMapView, new PopupClickListener() {

            //在paopao点击时调用
            @Override
            public void onClickedPopup(int index) {
                LogUtils.logDebug(PAGETAG, "弹出pop再点击、onClickedPopup(index = " + index + ");");
                myOnClick();
            }
        });

        viewCache.setOnClickListener(onClicks);
        mRlView.setOnClickListener(onClicks);
        mRllayout.setOnClickListener(onClicks);
        mTvName.setOnClickListener(onClicks);
        mRbXingJi.setOnClickListener(onClicks);
        mTvYuanJia.setOnClickListener(onClicks);
        mTvXianJia.setOnClickListener(onClicks);
    }

    /**
     * Hides the card first. It starts the detail page only once an item has been tapped.
     */
    private void myOnClick() {
        LogUtils.logDebug(PAGETAG, "弹出pop再点击、调至对应的洗车店主页;");
        mPopupOverlay.hidePop();
        if (mCurItem != null) {
            LogUtils.logDebug(PAGETAG, "mCurItem.getPoint()  = " + mCurItem.getPoint() + ";");
            Intent intent = new Intent(mContext, XiCheDianXiangQingActivity.class);
            Bundle bundle = new Bundle();

            bundle.putBoolean("ZhiChiCity", mIsZhiChiCity);
            // Outside a supported city no shop record was fetched, so the detail page gets the
            // city plus the item's name, address, phone and coordinates as strings. A supported
            // city sends shopId, both prices and type instead.
            if (!mIsZhiChiCity) {
                bundle.putString("City", mStrCity);
                bundle.putString("CompanyName", mCurItem.getName());
                bundle.putString("Address", mCurItem.getAddress());
                bundle.putString("Phone", mCurItem.getPhone());
                bundle.putString("Latitude", mCurItem.getLatitude());
                bundle.putString("Longitude", mCurItem.getLongitude());
            } else {
                bundle.putString("shopId", mCurItem.getShopId());
                bundle.putString("yuanJia", mCurItem.getYuanJia());
                bundle.putString("xianJia", mCurItem.getXianJia());
                bundle.putInt("xiCheType", mCurItem.getType());
            }
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }
    }

    public PopupOverlay getPopupOverlay() {
        return mPopupOverlay;
    }

    /**
     * 响应覆盖物的点击
     */
    @Override
    public boolean onTap(int index) {
        LogUtils.logDebug(PAGETAG, "点中显示的点，onTap(index = " + index + ");");
        LogUtils.logDebug(PAGETAG, "获取对应的洗车店Id的信息接口);");
        // The cast requires every item added to this overlay to be a MyOverlayItem.
        mCurItem = (MyOverlayItem) getItem(index);

        // This repeats the constructor's city test on mStrCity, which gives the same branch as
        // mIsZhiChiCity.
        if (ZhiChiXiCheCity.hasCity(mStrCity)) {
            LogUtils.logDebug(PAGETAG, "mCurItem.getShopId() = " + mCurItem.getShopId() + "、mCurItem.getCarWashId() = " + mCurItem.getCarWashId() + ";");
            LogUtils.logDebug(PAGETAG, "mCurItem.getPoint()  = " + mCurItem.getPoint() + ";");
            getYouHuiJuan();
        } else {
            setXiCheDianInfo(mCurItem);
        }

        // Returning true consumes the marker tap.
        return true;
    }

    private void getYouHuiJuan() {
        // The item this request is for is kept here. A later tap replaces mCurItem but not this
        // local.
        final MyOverlayItem tappedItem = mCurItem;
        // The URL is the service address joined to the path. The following arguments line up with
        // GetCarWashInfoAT's indexes 1 to 3: userId, version, carWashId.
        GetCarWashInfoAT getCarWashInfoAT = new GetCarWashInfoAT(mContext, new StringBuilder(String.valueOf(ServletUtils.WebCheLeXiXiAdress)).append(
                ServletUtils.WebCheLeXiXiYouHuiJuan).toString(), mCurItem.getUserId(), MyNewGongGongZiDuan.Version, mCurItem.getCarWashId());
        getCarWashInfoAT.setCallBack(new MyBaseCallBack() {
            @Override
            public void callBack(String result) {
                if (tappedItem != mCurItem) {
                    return;
                }
                // An empty server reply leaves the card hidden and the item unchanged.
                if (!MyString.isEmptyServerData(result)) {
                    try {
                        // A reply for an item that is no longer the tapped one is ignored above.
                        myJsonResult = new JSONObject(result);
                        myJsonData = myJsonResult.getJSONObject("data");
                        mCurItem.setName(myJsonData.get("shopName").toString());
                        // The stored star value is floored at 1; for example, shopPoint 0 or -2
                        // becomes 1, and 4 stays 4.
                        mCurItem.setXingji(myJsonData.getInt("shopPoint") >= 1 ? myJsonData.getInt("shopPoint") : 1);
                        mCurItem.setYuanJia(myJsonData.get("origPrice").toString());
                        mCurItem.setXianJia(myJsonData.get("price").toString());
                        mCurItem.setType(myJsonData.getInt("type"));

                        mTvName.setText(mCurItem.getName());
                        // The stored value goes through JiSuanXingJi.myGetXingJi before
                        // mySetXingJi draws it into the star image.
                        int xianShiXingJi = JiSuanXingJi.myGetXingJi(mCurItem.getXingji());
                        JiSuanXingJi.mySetXingJi(xianShiXingJi, mRbXingJi);
                        mTvYuanJia.setText(" ￥" + mCurItem.getYuanJia());
                        mTvYuanJia.getPaint().setAntiAlias(true);//抗锯齿
                        // setFlags replaces all paint flags with strike-through plus anti-alias,
                        // so the original price is drawn crossed out.
                        mTvYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        mTvXianJia.setText(" ￥" + mCurItem.getXianJia());


                        // The listener is told about the popup and the point before the card is
                        // shown. mOverlayCallBack must have been set through setCallBack.
                        mOverlayCallBack.callBack(mPopupOverlay, mCurItem.getPoint());

                        // 32 is passed as the vertical offset for the card above the marker point.
                        mPopupOverlay.showPopup(viewCache, mCurItem.getPoint(), 32);

                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        getCarWashInfoAT.execute("");
    }

    /**
     * Hides the price, star and arrow views, because only a name is known for shops outside a
     * supported city.
     */
    private void setXiCheDianInfo(MyOverlayItem myOverlayItem1) {
        mTvYuanJia.setVisibility(View.GONE);
        mTvXianJia.setVisibility(View.GONE);
        mRbXingJi.setVisibility(View.GONE);
        mIvJianTou.setVisibility(View.GONE);

        mTvName.setText(myOverlayItem1.getName());


        // The caller is notified first, as in the supported-city path, and then the card is shown
        // at the item's point.
        mOverlayCallBack.callBack(mPopupOverlay, myOverlayItem1.getPoint());

        mPopupOverlay.showPopup(viewCache, myOverlayItem1.getPoint(), 32);
    }

    /**
     * 除了覆盖物会触发点击事件以外，地图上的其他任何位置点击都会触发地图的点击事件而到此方法
     */
    @Override
    public boolean onTap(GeoPoint pt, MapView mMapView) {
        LogUtils.logDebug(PAGETAG, "点中其他点，onTap(pt = " + pt + "、mMapView = " + mMapView + ");");
        if (mPopupOverlay != null) {
            mPopupOverlay.hidePop();

            mMapView.removeView(mBtnMySelf);
        }
        return false;
    }

    /**
     * Lets callers close the card from outside. It does nothing before setMyOverlay has created
     * the popup.
     */
    public void hidePop() {
        if (mPopupOverlay != null) {
            mPopupOverlay.hidePop();

            mMapView.removeView(mBtnMySelf);
        }
    }

    public void setCallBack(OverlayCallBack OverlayCallBack) {
        this.mOverlayCallBack = OverlayCallBack;
    }

    /**
     * Receives the popup and the marker point just before the card is shown.
     */
    public interface OverlayCallBack {

        public void callBack(PopupOverlay popupOverlay, GeoPoint geoPoint);
    }

}
