/*
 * Shows the signed-in user's personal page: profile text and avatar, notice and order counts,
 * wallet balance, a driving licence summary, and a swipeable pager of the user's cars whose last
 * page adds a new car. After the activity is created, initViews binds and sizes the views.
 * ProfileLoader and CarListLoader are then started with listener objects that receive this
 * fragment, and applyUserInfo paints a profile JSON response onto the views. The flags
 * userInfoRequested and carListRequested let reload and refresh skip a request already started,
 * and this class only ever sets them to true. When no network is available, refresh paints from
 * the stored user record, the wallet cache and the car database instead.
 */
package com.quadevik.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.WoDeQianBao.WoDeQianBaoActivity;
import com.quadevik.activity.ZhuYeNew.personal.pay.guard.PayGuard;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.activity.ZhuYeNew.personal.settings.SettingsActivity;
import com.quadevik.activity.attention.ShopAttentionListActivity;
import com.quadevik.activity.user.UserInfoActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.activity.userCar.CarBrandAddActivity;
import com.quadevik.activity.userCar.CarDrivingLicenseAddActivity;
import com.quadevik.adapter.base.HomeViewPagerAdapter;
import com.quadevik.carentry.CarAddClickListener;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.data.cache.WalletInfo;
import com.quadevik.data.cache.WalletStore;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.image.ImageLoader;
import com.quadevik.location.LocationInfo;
import com.quadevik.model.CarInfoModel;
import com.quadevik.net.request.ProfileLoader;
import com.quadevik.popupwindow.CarSelectPopup;
import com.quadevik.request2.CarDeleter;
import com.quadevik.request2.CarInfoUploader;
import com.quadevik.request2.CarListLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MeFragment extends Fragment implements OnClickListener,
        CarSelectPopup.CarSelectCallback {

    /* 刷新 */
    private RelativeLayout refreshLayout;
    /* 设置 */
    private ImageButton settingButton;
    /* 用户信息 */
    private RelativeLayout userInfoLayout;
    private ImageView headImage;
    private TextView nicknameText, cityText, signText;
    private ImageView sexIcon;
    /* 未读消息 */
    private RelativeLayout noticeLayout;
    private TextView noticeCountText;
    /* 订单 */
    private RelativeLayout orderLayout;
    private TextView orderCountText;
    private RelativeLayout moneyLayout;
    private TextView moneyCountText;
    /* 驾驶证信息 */
    private ImageView addLicenseImage;
    private LinearLayout drivingLicenseLayout;
    private TextView licenseNumText, licenseDateText;
    /* 车辆信息 */
    ImageView noCarsTipImage;
    RelativeLayout addCarsBgLayout, addCarsLayout;
    private ViewPager carViewPager;
    /* 其他 */
    Activity activity;
    private Fragment fragment;
    /**
     * Each flag is set to true as soon as its request starts. reload and refresh check them so a
     * second call does not start the same request again, while the refresh button ignores them.
     */
    boolean userInfoRequested = false, carListRequested = false;
    CarSelectPopup carPopupHelper;
    /* 数据 */
    private ImageLoader imageLoader;
    private UserInfo userInfo;
    /**
     * Cars currently shown in the pager. It is null until loaded and is reset to null on resume
     * when nobody is logged in, so fillCarPager, which calls size on it, must only run after a
     * load.
     */
    List<CarInfoModel> carList = null;
    /* 引导 */
    private View guideView;
    View personalLayout;
    /**
     * Holds the most recently opened car tip popup; each tip click builds a new one and overwrites
     * this reference.
     */
    PopupWindow popupWindow;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getActivity();
    }

    /**
     * 引用布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.maintab_mine_main,
                container, false);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before the requests: it stores the activity reference that
        // requestUserInfo and requestCarList pass to their loaders, and it caches every view the
        // results are written to.
        initViews();
        requestUserInfo();
        requestCarList();
        imageLoader = ImageLoader.getInstance();
    }

    public void reload() {
        // Re-reads the activity reference, then starts only the requests whose flags are still
        // false, so after the first load, repeated calls start nothing unless the flags are
        // cleared elsewhere.
        activity = getActivity();
        if (!userInfoRequested) {
            requestUserInfo();
        }
        if (!carListRequested) {
            requestCarList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfoUpdater.hasUserLoggedIn(getActivity())) {
            // The guide overlay is shown only while the stored first-add-car flag equals 1;
            // tapping the guide stores 2, so it stays hidden on later resumes.
            if (DensityUtils.getFirstAddCarFlag(getActivity()) == 1) {
                guideView.setVisibility(View.VISIBLE);
            }
            reload();
        } else {
            // When logged out, cached data is dropped but the views keep whatever they last
            // displayed.
            userInfo = null;
            carList = null;
        }
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        // Stored in a field because onClick and the request methods use this reference rather than
        // calling getActivity each time.
        activity = getActivity();
        fragment = this;
        //刷新
        View fragmentView = getView();
        refreshLayout = (RelativeLayout) fragmentView.findViewById(R.id.refresh_rl);
        //设置
        settingButton = (ImageButton) fragmentView.findViewById(R.id.personal_ly_setting);
        //用户信息
        userInfoLayout = (RelativeLayout) fragmentView.findViewById(R.id.user_info_rl);
        headImage = (ImageView) fragmentView.findViewById(R.id.user_headview_img);
        nicknameText = (TextView) fragmentView.findViewById(R.id.user_nickname_tv);
        cityText = (TextView) fragmentView.findViewById(R.id.user_city_tv);
        signText = (TextView) fragmentView.findViewById(R.id.user_signstr_tv);
        sexIcon = (ImageView) fragmentView.findViewById(R.id.user_sex_flag_icon);
        //消息
        noticeLayout = (RelativeLayout) fragmentView.findViewById(R.id.notice_info_rl);
        noticeCountText = (TextView) fragmentView.findViewById(R.id.notice_info_count_tv);
        //订单
        orderLayout = (RelativeLayout) fragmentView.findViewById(R.id.order_info_rl);
        orderCountText = (TextView) fragmentView.findViewById(R.id.order_info_count_tv);
        moneyLayout = (RelativeLayout) fragmentView.findViewById(R.id.money_info_rl);
        moneyCountText = (TextView) fragmentView.findViewById(R.id.money_info_count_tv);
        //驾驶证
        addLicenseImage = (ImageView) fragmentView.findViewById(R.id.add_driving_license_img);
        drivingLicenseLayout = (LinearLayout) fragmentView.findViewById(R.id.driving_license_info_ll);
        licenseNumText = (TextView) fragmentView.findViewById(R.id.driving_license_num_tv);
        licenseDateText = (TextView) fragmentView.findViewById(R.id.driving_license_date_tv);
        //车辆
        noCarsTipImage = (ImageView) fragmentView.findViewById(R.id.no_cars_tip_img);
        addCarsBgLayout = (RelativeLayout) fragmentView.findViewById(R.id.add_cars_bg_rl);
        addCarsLayout = (RelativeLayout) fragmentView.findViewById(R.id.add_cars_rl);
        carViewPager = (ViewPager) fragmentView.findViewById(R.id.carinfo_vPager);
        carViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //引导
        guideView = fragmentView.findViewById(R.id.yindao_view);
        personalLayout = fragmentView.findViewById(R.id.personal_ll);
        //guideView的高度与宽度
        WindowManager wm = (WindowManager) QuadevikApplication.getInstance().
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = wm.getDefaultDisplay().getWidth();
        // Guide height is the screen height minus 54 times the density truncated to an int, minus
        // 38. For a 1920 pixel tall screen at density 3.0 this gives 1920 - 162 - 38 = 1720. At
        // density 1.5 the truncation makes the middle term 54 rather than 81.
        int height = wm.getDefaultDisplay().getHeight() - ((int) dm.density) * 54 - 38;
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(width, height);
        guideView.setLayoutParams(relativeLayout);

        //点击监听
        refreshLayout.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        addLicenseImage.setOnClickListener(this);
        drivingLicenseLayout.setOnClickListener(this);
        noCarsTipImage.setOnClickListener(this);
        guideView.setOnClickListener(this);
        //计算用户信息bg高度
        RelativeLayout BgLayoutHeight = (RelativeLayout) fragmentView.findViewById(R.id.mine_userinfo_rl);
        DisplayMetrics dm1 = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm1);
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) BgLayoutHeight.getLayoutParams();
        // Header height is half the screen width, computed in double before truncating to int: a
        // 1080 pixel wide screen gives 1080 / 720 * 360 = 540.
        ll.height = (int) ((double) dm1.widthPixels / 720 * 360);
        BgLayoutHeight.setLayoutParams(ll);
    }

    /*
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 刷新
            case R.id.refresh_rl:
                // The refresh tap restarts both requests without checking the requested flags.
                requestUserInfo();
                requestCarList();
                break;
            // 设置
            case R.id.personal_ly_setting:
                Intent settingIntent = new Intent(activity, SettingsActivity.class);
                fragment.startActivity(settingIntent);
                break;
            // 个人信息
            case R.id.user_info_rl:
                Intent userInfoIntent = new Intent(activity, UserInfoActivity.class);
                fragment.startActivity(userInfoIntent);
                break;
            // 消息
            case R.id.notice_info_rl:
                Intent noticeInfoIntent = new Intent(activity, ShopAttentionListActivity.class);
                fragment.startActivity(noticeInfoIntent);
                break;
            // 订单
            case R.id.order_info_rl:
                Intent orderInfoIntent = new Intent(activity, MainOrderActivity.class);
                fragment.startActivity(orderInfoIntent);
                break;
            // 钱包
            case R.id.money_info_rl:
                PayGuard.guardStartWithFragment(activity, fragment,
                        WoDeQianBaoActivity.class);
                break;
            // 添加驾驶证
            case R.id.add_driving_license_img:
                // Adding and viewing the licence open the same screen with the same AddCount extra
                // of 0, while openCarBrandAdd passes 2.
                Intent addLicenseIntent = new Intent(activity, CarDrivingLicenseAddActivity.class);
                addLicenseIntent.putExtra("AddCount", 0);
                fragment.startActivity(addLicenseIntent);
                break;
            // 显示驾驶证
            case R.id.driving_license_info_ll:
                Intent showLicenseIntent = new Intent(activity, CarDrivingLicenseAddActivity.class);
                showLicenseIntent.putExtra("AddCount", 0);
                fragment.startActivity(showLicenseIntent);
                break;
            // 添加车辆
            case R.id.no_cars_tip_img:
                openCarBrandAdd();
                break;
            // 引导
            case R.id.yindao_view:
                // Hiding the guide and storing 2 keeps onResume from showing it again, because it
                // only shows for a stored 1.
                guideView.setVisibility(View.GONE);
                DensityUtils.setFirstAddCarFlag(getActivity(), 2);
                break;
            default:
                break;
        }
    }

    private void requestUserInfo() {
        // The flag is set before the loader is created, so even a request that later fails counts
        // as started for reload and refresh.
        userInfoRequested = true;
        new ProfileLoader(activity, true, new MeDataResponseListener(this));
    }

    final void requestCarList() {
        carListRequested = true;
        new CarListLoader(activity, true, new MeRefreshResponseListener(this));
    }

    /**
     * @category 添加驾驶证信息
     */
    final void showAddLicenseTip() {
        // Used when neither a licence date nor an ID number is known. The two licence views are
        // kept exclusive, with one shown and the other gone.
        drivingLicenseLayout.setVisibility(View.GONE);
        addLicenseImage.setVisibility(View.VISIBLE);
    }

    private void showLicenseInfo() {
        drivingLicenseLayout.setVisibility(View.VISIBLE);
        addLicenseImage.setVisibility(View.GONE);
    }

    /**
     * 展开车辆列表
     */
    private void showCarList() {
        // Swaps the no-cars tip for the pager area and then rebuilds the pages from carList, which
        // must be non-null.
        addCarsBgLayout.setVisibility(View.VISIBLE);
        addCarsLayout.setVisibility(View.VISIBLE);
        noCarsTipImage.setVisibility(View.GONE);

        fillCarPager();
    }

    /**
     * 填充车辆页面，最后一页为添加车辆
     */
    private void fillCarPager() {
        // Builds one page per car in list order, then appends the add-car page. A list of 3 cars
        // yields 4 pages, with the add page at index 3.
        List<View> viewList = new ArrayList<View>();
        for (int i = 0; i < carList.size(); i++) {
            View caritemView = LayoutInflater.from(QuadevikApplication.getInstance()).inflate(R.layout.mine_carlist_item_layout, null);
            viewList.add(caritemView);
            bindCarItem(caritemView, carList.get(i));
        }

        View addCarView = LayoutInflater.from(QuadevikApplication.getInstance()).inflate(R.layout.mine_carlist_item_add_layout, null);
        viewList.add(addCarView);
        addCarView.setOnClickListener(new MeClickListener(this));

        // A new adapter replaces the old one on every fill, and the pager returns to the first
        // car.
        HomeViewPagerAdapter pagerAdapter = new HomeViewPagerAdapter(viewList);
        carViewPager.setAdapter(pagerAdapter);
        carViewPager.setOnPageChangeListener(new MePageChangeListener(this));
        carViewPager.setCurrentItem(0);
    }


    private void bindCarItem(final View caritemView, final CarInfoModel carInfo) {
        ImageButton deleteCarImgBtn = (ImageButton) caritemView.findViewById(R.id.delete_car_btn);
        ImageButton setFirstCarImgBtn = (ImageButton) caritemView.findViewById(R.id.toselect_default_btn);
        TextView toSetFirstTipText = (TextView) caritemView.findViewById(R.id.toselect_default_tip_tv);
        //设置为首选车辆
        if (carInfo.getIsDefault() == 1) {
            caritemView.findViewById(R.id.first_flag_tv).setVisibility(View.VISIBLE);
            setFirstCarImgBtn.setVisibility(View.GONE);
            toSetFirstTipText.setVisibility(View.GONE);
        } else {
            caritemView.findViewById(R.id.first_flag_tv).setVisibility(View.GONE);
            setFirstCarImgBtn.setVisibility(View.VISIBLE);
            toSetFirstTipText.setVisibility(View.VISIBLE);
        }

        LinearLayout caritemInfoOneLl = (LinearLayout) caritemView.findViewById(R.id.caritem_info_one_ll);
        LinearLayout caritemInfoTwoLl = (LinearLayout) caritemView.findViewById(R.id.caritem_info_two_ll);
        LinearLayout caritemInfoThreeLl = (LinearLayout) caritemView.findViewById(R.id.caritem_info_three_ll);

        TextView numTv = (TextView) caritemView.findViewById(R.id.caritem_num_tv);
        TextView dateTv = (TextView) caritemView.findViewById(R.id.caritem_date_tv);
        TextView seriesTv = (TextView) caritemView.findViewById(R.id.caritem_series_tv);
        TextView colorTv = (TextView) caritemView.findViewById(R.id.caritem_color_tv);
        TextView vinTv = (TextView) caritemView.findViewById(R.id.caritem_vin_tv);
        TextView driverTv = (TextView) caritemView.findViewById(R.id.caritem_driver_tv);
        /* 品牌图标 */
        ImageView seriesIcon = (ImageView) caritemView.findViewById(R.id.caritem_series_icon);

        ImageView numImg = (ImageView) caritemView.findViewById(R.id.caritem_num_img);
        ImageView dateImg = (ImageView) caritemView.findViewById(R.id.caritem_date_img);
        ImageView seriesImg = (ImageView) caritemView.findViewById(R.id.caritem_series_img);
        ImageView colorImg = (ImageView) caritemView.findViewById(R.id.caritem_color_img);
        ImageView vinImg = (ImageView) caritemView.findViewById(R.id.caritem_vin_img);
        ImageView driverImg = (ImageView) caritemView.findViewById(R.id.caritem_driver_img);
        ImageView vinTip = (ImageView) caritemView.findViewById(R.id.caritem_vin_ask_img);
        ImageView driverTip = (ImageView) caritemView.findViewById(R.id.caritem_driver_ask_img);
        //绑定事件
        setFirstCarImgBtn.setOnClickListener(new CarInfoClickListener(this, carInfo));
        deleteCarImgBtn.setOnClickListener(new CarInfoOptionClickListener(this, carInfo));
        caritemInfoOneLl.setOnClickListener(new CarAddClickListener(activity, 1, 0, carInfo));
        caritemInfoTwoLl.setOnClickListener(new CarAddClickListener(activity, 0, 0, carInfo));
        caritemInfoThreeLl.setOnClickListener(new CarAddClickListener(activity, 2, 0, carInfo));
        // Tip types 0 and 1 select which help text CarInfoTipListener shows.
        vinTip.setOnClickListener(new CarInfoTipListener(0));
        driverTip.setOnClickListener(new CarInfoTipListener(1));

        //设置车辆信息
        if (!StringUtils2.isEmpty(carInfo.getChePaiHao())) {
            numTv.setText(carInfo.getChePaiHao());
            numImg.setVisibility(View.GONE);
        } else {
            numImg.setVisibility(View.VISIBLE);
        }
        if (!StringUtils2.isEmpty(carInfo.getVehicleLicenseTime())) {
            // Only the first 10 characters of a longer licence time are shown, so a 19-character
            // value keeps characters 0 to 9. Values of 10 characters or fewer are shown whole.
            if (carInfo.getVehicleLicenseTime().length() > 10) {
                dateTv.setText(carInfo.getVehicleLicenseTime().substring(0, 10));
            } else {
                dateTv.setText(carInfo.getVehicleLicenseTime());
            }
            dateImg.setVisibility(View.GONE);
        } else {
            dateImg.setVisibility(View.VISIBLE);
        }
        //车辆型号
        if (StringUtils2.isEmpty(carInfo.getPingPai())
                && StringUtils2.isEmpty(carInfo.getKuangShi())) {
            seriesImg.setVisibility(View.VISIBLE);
        } else {
            seriesTv.setText(StringUtils2.trimOrEmpty(carInfo.getPingPai())
                    + " " + StringUtils2.trimOrEmpty(carInfo.getKuangShi()));

            ImageLoader imageLoad = ImageLoader.getInstance();
            // The icon is looked up under the car asset folder by the car's icon name. The first
            // call only tests for a result, and the icon view is left unchanged when it returns
            // null.
            if (imageLoad.loadAsset(activity, "car/" + carInfo.getPingPaiIcon()) != null) {
                Bitmap bitmap = imageLoad.loadAsset(activity, "car/" + carInfo.getPingPaiIcon());
                seriesIcon.setImageBitmap(bitmap);
            }
            seriesImg.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(carInfo.getCarColor())) {
            colorTv.setText(carInfo.getCarColor());
            colorImg.setVisibility(View.GONE);
        } else {
            colorImg.setVisibility(View.VISIBLE);
        }

        if (!StringUtils2.isEmpty(carInfo.getCheJiaHao())) {
            vinTv.setText(carInfo.getCheJiaHao());
            vinImg.setVisibility(View.GONE);
        } else {
            vinImg.setVisibility(View.VISIBLE);
        }

        if (!StringUtils2.isEmpty(carInfo.getCarEngineId())) {
            driverTv.setText(carInfo.getCarEngineId());
            driverImg.setVisibility(View.GONE);
        } else {
            driverImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param carModel
     * @category 设置为默认车辆
     */
    protected void setDefaultCar(CarInfoModel carModel) {
        // The passed model is marked default before upload, so the caller's object already reads
        // as default while the request runs; the listener receives that same model.
        carModel.setIsDefault(1);
        new CarInfoUploader(getActivity(), carModel, null, null, "2", true,
                new CarDefaultResponseListener(this, carModel));
    }

    /**
     * 显示服务器返回的用户信息
     * @param jsonObject
     */
    void applyUserInfo(JSONObject jsonObject) {
        // The JSON is used only to check which keys exist and to supply the counts, balance, sex,
        // picture and licence date. City, nickname, signature and ID number are read from the
        // stored last-login user.
        try {
            userInfo = new UserInfo();
            userInfo.loadLastLoginUser();
            //消息
            if (jsonObject.has("attentionCnt")) {
                int attentionCntInt = jsonObject.getInt("attentionCnt");
                noticeCountText.setText(attentionCntInt + "");
            }
            //剩余金额
            if (jsonObject.has("balance")) {
                // The balance is formatted with exactly two decimals before stripTrailingZeros, so
                // 12.5 reaches that call as 12.50 and 3 reaches it as 3.00.
                Double moneyCount = jsonObject.getDouble("balance");
                DecimalFormat format = new DecimalFormat("0.00");
                moneyCountText.setText(StringUtils2.stripTrailingZeros(format.format(moneyCount)));
            }
            //订单数
            if (jsonObject.has("orderCnt")) {
                int orderCntInt = jsonObject.getInt("orderCnt");
                orderCountText.setText(orderCntInt + "");
            }
            //城市
            if (jsonObject.has("city")) {
                cityText.setText(userInfo.city);
            }
            //昵称
            if (jsonObject.has("petName")) {
                nicknameText.setText(userInfo.nickname);
            }
            //性别
            if (jsonObject.has("sex")) {
                String sex = jsonObject.getString("sex");
                // Only the exact value 女 selects the female icon; any other value selects the male
                // icon.
                if (("女").equals(sex)) {
                    sexIcon.setImageDrawable(QuadevikApplication.getInstance().
                            getResources().getDrawable(R.drawable.activity_me_sex_f));
                } else {
                    sexIcon.setImageDrawable(QuadevikApplication.getInstance().
                            getResources().getDrawable(R.drawable.activity_me_sex_m));
                }
            }
            //个性签名
            if (jsonObject.has("personalDiscrip")) {
                signText.setText(userInfo.motto);
            }
            //头像
            if (jsonObject.has("pic") && !StringUtils2.isEmpty(jsonObject.getString("pic"))) {
                imageLoader.display(NetWorkUtil.getPicUrl(jsonObject.getString("pic")),
                        headImage, QuadevikApplication.getInstance().
                                getResources().getDrawable(R.drawable.xin_jiao_you_mo_ren_tou_xiang), false);
            }
            //驾驶证
            if (jsonObject.has("drivingLicenseTime")) {
                String drivingLicenseTiem = jsonObject.getString("drivingLicenseTime");

                // A licence time of 10 characters or fewer is not written, so the date view keeps
                // its previous text.
                if (!StringUtils2.isEmpty(drivingLicenseTiem) && drivingLicenseTiem.length() > 10) {
                    drivingLicenseTiem = drivingLicenseTiem.substring(0, 10);
                    licenseDateText.setText(drivingLicenseTiem);
                }
            }
            //身份证
            if (jsonObject.has("idcardNum")) {
                licenseNumText.setText(userInfo.idCardNumber);
            }
            //驾驶证信息判断
            if (StringUtils2.isEmpty(userInfo.drivingLicenseTime)
                    && StringUtils2.isEmpty(userInfo.idCardNumber)) {
                showAddLicenseTip();
            } else {
                showLicenseInfo();
            }
            userInfo.clear();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class CarInfoTipListener implements OnClickListener {

        final MeFragment meFragment = MeFragment.this;

        private int tipType;

        public CarInfoTipListener(int tipType) {
            this.tipType = tipType;
        }

        @Override
        public void onClick(View v) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popuwindow_carinfo_detail, null);
            TextView detailTv = (TextView) view.findViewById(R.id.carinfo_detail_tv);
            ImageView detailImg = (ImageView) view.findViewById(R.id.carinfo_detail_img);
            // Type 0 shows the caritem_vin_tip text; every other value shows caritem_driver_tip.
            // Both use the same vehiclelicense image.
            if (tipType == 0) {
                detailTv.setText(QuadevikApplication.getInstance().
                        getResources().getString(R.string.caritem_vin_tip));
                detailImg.setImageDrawable(QuadevikApplication.getInstance().
                        getResources().getDrawable(R.drawable.vehiclelicense));
            } else {
                detailTv.setText(QuadevikApplication.getInstance().
                        getResources().getString(R.string.caritem_driver_tip));
                detailImg.setImageDrawable(QuadevikApplication.getInstance().
                        getResources().getDrawable(R.drawable.vehiclelicense));
            }
            TextView okBtn = (TextView) view.findViewById(R.id.carinfo_detail_btn);
            okBtn.setOnClickListener(new PopupDismissClickListener(this));

            // The popup covers the whole window. Focusable is true, so it
            // takes touch and back key input.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.popWindowStyle);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }


    /* 跳转到 AddCar */
    final void openCarBrandAdd() {
        Intent intent = new Intent(activity,
                CarBrandAddActivity.class);
        // AddCount 2 distinguishes this entry from the licence screens, which receive 0.
        intent.putExtra("AddCount", 2);
        fragment.startActivity(intent);
    }

    /**
     * @param carInfoModel
     * @Category 删除车辆
     */
    private void deleteCar(Context context, CarInfoModel carInfoModel) {
        // The outcome is handled by MeReloadListener, which receives this fragment. Nothing is
        // removed from carList here.
        new CarDeleter(context, carInfoModel, new MeReloadListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request code is handled in this fragment.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfirm(int postion, CarInfoModel carInfoModel) {
        // Position 0 deletes the car; every other position makes it the default car.
        if (postion == 0) {
            //删除车辆
            deleteCar(getActivity(), carInfoModel);
        } else {
            //设置为首选车辆
            setDefaultCar(carInfoModel);
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * 显示本地保存的用户信息
     */
    private void loadLocalUserInfo() {
        // Paints the same views as applyUserInfo but entirely from local stores; refresh calls it
        // when no network is available.
        userInfo = new UserInfo();
        userInfo.loadLastLoginUser();
        signText.setText(StringUtils2.trimOrEmpty(userInfo.motto));
        nicknameText.setText(userInfo.nickname);
        SharedPreferences preferCity = activity.getSharedPreferences(
                CacheKeys.lastChooseCityKey, Context.MODE_PRIVATE);
        // City falls back to the value saved under lastShowCity, and to LocationInfo.defaultCity
        // when nothing was saved.
        if (!StringUtils2.isEmpty(userInfo.city)) {
            cityText.setText(userInfo.city);
        } else {
            String addressArea = preferCity.getString("lastShowCity",
                    LocationInfo.defaultCity);
            cityText.setText(addressArea);
        }

        if (!StringUtils2.isEmpty(userInfo.headPic)) {
            imageLoader.display(NetWorkUtil.getPicUrl(userInfo.headPic),
                    headImage, QuadevikApplication.getInstance().
                            getResources().getDrawable(R.drawable.xin_jiao_you_mo_ren_tou_xiang), false);
        }
        if ("女".equals(userInfo.gender)) {
            sexIcon.setImageDrawable(QuadevikApplication.getInstance().
                    getResources().getDrawable(R.drawable.activity_me_sex_f));
        } else {
            sexIcon.setImageDrawable(QuadevikApplication.getInstance().
                    getResources().getDrawable(R.drawable.activity_me_sex_m));
        }

        //剩余金额
        WalletInfo walletModel = new WalletStore(activity).getInfo();
        moneyCountText.setText(StringUtils2.stripTrailingZeros(walletModel.getFormattedBalance()));

        //驾驶证信息判断
        if (StringUtils2.isEmpty(userInfo.drivingLicenseTime)
                && StringUtils2.isEmpty(userInfo.idCardNumber)) {
            showAddLicenseTip();
        } else {
            showLicenseInfo();
            // Unlike the ID number, the licence date is written only when it is longer than 10
            // characters. The record's field is shortened to those 10 characters before display.
            if (!StringUtils2.isEmpty(userInfo.drivingLicenseTime)
                    && userInfo.drivingLicenseTime.length() > 10) {
                userInfo.drivingLicenseTime = userInfo.drivingLicenseTime.substring(0, 10);
                licenseDateText.setText(userInfo.drivingLicenseTime);
            }
            if (!StringUtils2.isEmpty(userInfo.idCardNumber)) {
                licenseNumText.setText(userInfo.idCardNumber);
            }
        }
        userInfo.clear();
    }

    public void refresh() {
        // When online, this starts only requests not yet started. When offline, it paints the
        // cached profile and cars instead and leaves the requested flags untouched.
        if (NetWorkUtil.isNetworkAvailable()) {
            if (!userInfoRequested) {
                requestUserInfo();
            }

            if (!carListRequested) {
                requestCarList();
            }
        } else {
            loadLocalUserInfo();
            loadLocalCars();
        }
    }

    /**
     * 显示本地保存的车辆
     */
    final void loadLocalCars() {
        userInfo = new UserInfo();
        userInfo.loadLastLoginUser();
        // Cars are read from the local database for the last-login user's id.
        carList = new CarInfoDao().getCarsByUser(activity,
                userInfo.userId);
        // A null result and an empty list both show the no-cars tip and hide the pager area.
        if (carList == null || carList.size() <= 0) {//没有车辆
            addCarsBgLayout.setVisibility(View.GONE);
            addCarsLayout.setVisibility(View.GONE);
            noCarsTipImage.setVisibility(View.VISIBLE);
        } else {
            showCarList();
        }
    }
}
