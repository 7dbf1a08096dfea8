/*
 * Runs the car-wash order form: it gathers phone, plate number, car location, appointment time and
 * payment method, then posts the order as JSON. onCreate builds the views and listeners, then
 * loadUserId either locates and fills saved user data (when the "noSelect" extra is true) or loads
 * the last local user and logs in or fetches the last order. Replies to sendRequest calls come
 * back through handleResponse, keyed by an integer request code: the price reply (4662) chains the
 * discount query (5890), which may switch the pay type and hand gifts to the pay-way popup, whose
 * onGiftTotal callback recomputes the shown amount. Fields such as servicePrice,
 * servicePriceValue, payType, giftStr, letongStr and orderHopeTime carry state between these steps
 * and are read by submitOrder.
 */
package com.quadevik.activity.paonanxiche;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.ToolUtils.dialog.DialogManager;
import com.quadevik.activity.WeiZhang.UpperCaseTransformation;
import com.quadevik.activity.paonanxiche.adapter.ObjectArrayAdapter;
import com.quadevik.activity.paonanxiche.base.BaseFragmentActivity;
import com.quadevik.activity.paonanxiche.base.BaseRespBean;
import com.quadevik.activity.paonanxiche.location.LocationModel;
import com.quadevik.activity.paonanxiche.order.ExperienceModel;
import com.quadevik.activity.paonanxiche.order.OrderGiftModel;
import com.quadevik.activity.paonanxiche.order.ServicePriceModel;
import com.quadevik.activity.paonanxiche.order.ServicePriceRespBean;
import com.quadevik.activity.paonanxiche.request.CarWashOrderLoader;
import com.quadevik.activity.paonanxiche.request.ProgressRequestTask;
import com.quadevik.activity.paonanxiche.xicheuser.LetongquanModel;
import com.quadevik.activity.paonanxiche.xicheuser.LoginUserBean;
import com.quadevik.activity.paonanxiche.xicheuser.LoginUserRespBean;
import com.quadevik.activity.paonanxiche.xicheuser.UserCarInfoModel;
import com.quadevik.activity.paonanxiche.xicheuser.UserCarInfoRespBean;
import com.quadevik.activity.paonanxiche.xicheuser.UserGiftModel;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.UserInfo;
import com.quadevik.getui.GeTuiUtil;
import com.quadevik.popupwindow.CarNumPickerPopup;
import com.quadevik.popupwindow.PayWayPopup;
import com.quadevik.popupwindow.TimePickerPopup;
import com.quadevik.popupwindow.model.PaywayModel;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc  刷车订单填写界面
 */
public class OrderActivity extends BaseFragmentActivity implements OnClickListener, TimePickerPopup.TimePickerListener, PayWayPopup.PayWayListener, CarNumPickerPopup.CarNumPickerListener {
    /**
     * Picker type for province characters; passed to plateKeyboard.show and matched in
     * onCarNumPicked, where type 0 stands for the letter picker.
     */
    private final static int PROVINCE_TYPE = 1;
    private final static int EXTRA_TYPE = 2;

    /**
     * Request codes for startActivityForResult; onActivityResult handles REQUEST_LOGIN and
     * REQUEST_LOCATION, while REQUEST_CAR_LIST is reused as the sendRequest code for the car list
     * query and matched in handleResponse.
     */
    private final static int REQUEST_LOGIN = 0x1234;
    private final static int REQUEST_LOCATION = 0x1235;
    private final static int REQUEST_CAR_LIST = 300;

    IWXAPI api = WXAPIFactory.createWXAPI(this, null);

    /**
     * Assigned only in the non-noSelect branch of loadUserId; the login reply handler and the
     * "9002032" error branch read userStore.userId, so they rely on that branch having run.
     */
    UserInfo userStore;
    /**
     * Starts as an empty LocationModel and is replaced by the object returned from
     * LocationActivity; a locStatus of "0" is treated everywhere as a usable fix.
     */
    LocationModel location = null;
    private ServicePriceModel servicePrice;
    /**
     * -1 means no price is loaded; queryServicePrice sets it back to -1 before each fetch, the
     * price reply fills it, and the pay-way row refuses to open while it is negative.
     */
    private int servicePriceValue = -1;
    private LoginUserBean loginUser = null;
    private String pendingText = "";
    /**
     * Read from the "noSelect" boolean extra; it picks which startup path loadUserId takes.
     */
    private boolean noSelectMode = false;

    private TextView carNumProvinceText;
    private TextView carNumAlphaText;
    private TextView payWayDescText;
    private TextView orderTimeText;
    private TextView phoneText;
    private EditText addressRemarkEdit;
    private AutoCompleteTextView carNumEt;
    private RelativeLayout payWayLayout;
    private LinearLayout carPositionLayout;
    private RelativeLayout orderTimeLayout;
    private Button washCarBtn;
    private RelativeLayout rootView;

    private CarNumPickerPopup plateKeyboard;
    private PayWayPopup payWayPopup;
    private TimePickerPopup timePopup;

    private ArrayList<PaywayModel> paywayList;
    TextView carPositionText;
    private TextView payMoneyText;
    private TextView servicePayText;
    private TextView discountText;
    private RelativeLayout servicePayLayout;

    private TextView locationLoadingText;
    private ImageView locationLoadingImg;
    private ImageView serviceLoadingImg;

    /**
     * Created in initWindow and released in onDestroy; washSoundId is the loaded clip played on
     * each order submission.
     */
    private SoundPool soundPool;
    private int washSoundId;

    private List<UserGiftModel> userGifts;
    private List<LetongquanModel> userLetongs;
    private List<ExperienceModel> experienceList;
    private List<OrderGiftModel> orderGifts;
    /**
     * Comma-separated id lists built in onGiftTotal, emptied by queryPreferential and
     * clearDiscount, and sent by submitOrder; a non-empty value makes the order report giftUsed as
     * "0".
     */
    private String giftStr;
    private String letongStr;

    /**
     * orderHopeTime must be non-empty for submitOrder to proceed; it is filled by
     * fillDefaultOrderTime or onTimeSelected.
     */
    private String orderDate, orderTime, orderHopeTime;
    private String payDesc;
    /**
     * Starts as 4 in initWindow, becomes 3 when an experience voucher is available, and 0 when a
     * discount covers the whole price; submitOrder sends it as a string.
     */
    int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWindow must run before initApplication and loadUserId, since both use the views it
        // looks up.
        super.onCreate(savedInstanceState);
        initWindow();
        initApplication();
        loadUserId();
    }

    /**
     * 页面加载及生命周期相关方法
     *
     **/
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Frees the sound clip loaded in initWindow before the activity goes away.
        soundPool.release();
        super.onDestroy();
    }

    /**
     * 初始化界面
     *
     **/
    protected void initWindow() {
        setContentView(R.layout.order_page_layout);
        // Pan mode shifts the window so the focused field stays visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView title = (TextView) findViewById(R.id.common_title_back_tv);
        title.setText(QuadevikApplication.getInstance().getResources().getString(R.string.order_pg_title));

        washCarBtn = (Button) findViewById(R.id.order_washcar_btn);
        rootView = (RelativeLayout) findViewById(R.id.order_pg_root_view);

        //设置车牌号键盘
        plateKeyboard = new CarNumPickerPopup(this, this);
        carNumProvinceText = (TextView) findViewById(R.id.order_pg_car_num_province);
        carNumAlphaText = (TextView) findViewById(R.id.order_pg_car_num_alpha);
        carNumEt = (AutoCompleteTextView) findViewById(R.id.order_pg_carnum_et);
        // Only changes how the text is displayed; submitOrder upper-cases the real text before
        // sending it.
        carNumEt.setTransformationMethod(new UpperCaseTransformation());

        // Default pay type and its description; handleResponse restores this same pair when no
        // experience vouchers remain.
        payType = 4;
        payDesc = QuadevikApplication.getInstance().getResources().getString(R.string.ali_pay_desc);
        payWayDescText = (TextView) findViewById(R.id.order_pg_payway_desc);
        payWayDescText.setText(payDesc);
        payWayLayout = (RelativeLayout) findViewById(R.id.order_pg_payway_ll);
        discountText = (TextView) findViewById(R.id.giftuse_des_tv);

        // The popup receives the current pay type so it can mark it as selected.
        payWayPopup = new PayWayPopup(this, this, payType);

        timePopup = new TimePickerPopup(this, this);

        orderTimeText = (TextView) findViewById(R.id.order_pg_order_time_tv);
        orderTimeLayout = (RelativeLayout) findViewById(R.id.order_pg_order_time_ll);

        phoneText = (TextView) findViewById(R.id.order_phone_number);

        carPositionLayout = (LinearLayout) findViewById(R.id.order_pg_car_position_ll);
        carPositionText = (TextView) findViewById(R.id.order_pg_car_position_tv);
        addressRemarkEdit = (EditText) findViewById(R.id.order_pg_car_addressremark_tv);
        payMoneyText = (TextView) findViewById(R.id.order_pay_money_tv);
        servicePayText = (TextView) findViewById(R.id.order_service_pay_tv);
        servicePayLayout = (RelativeLayout) findViewById(R.id.getServicepay_rl);
        // Up to 10 simultaneous streams on the system stream; the clip is loaded asynchronously,
        // so very early play calls may not sound.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        washSoundId = soundPool.load(this, R.raw.order_voice, 1);

        // Must follow the lookups of payMoneyText, servicePayText and servicePayLayout, because it
        // writes to all three and registers the price row's click listener.
        resetPriceView();

        //定位空间
        locationLoadingText = (TextView) findViewById(R.id.location_loading_tv);
        locationLoadingImg = (ImageView) findViewById(R.id.location_loading_img);
        serviceLoadingImg = (ImageView) findViewById(R.id.service_loading_img);
        // The casts require both image backgrounds to be animation drawables; the animations start
        // once and keep running, and later code only toggles visibility.
        AnimationDrawable animation1 = (AnimationDrawable) locationLoadingImg.getBackground();
        AnimationDrawable animation2 = (AnimationDrawable) serviceLoadingImg.getBackground();
        animation1.start();
        animation2.start();
    }

    /**
     * 初始化应用模块
     *
     **/
    protected void initApplication() {
        washCarBtn.setOnClickListener(this);
        carNumProvinceText.setOnClickListener(this);
        carNumAlphaText.setOnClickListener(this);
        payWayLayout.setOnClickListener(this);
        orderTimeLayout.setOnClickListener(this);
        carPositionLayout.setOnClickListener(this);
        carNumEt.setOnClickListener(this);

        //定位
        location = new LocationModel();

        ImageView backDoorBtn = (ImageView) findViewById(R.id.common_title_back_btn);
        backDoorBtn.setOnClickListener(this);
    }

    /**
     * 显示定位中状态并开始定位
     *
     **/
    private void startLocating() {
        showLocatingState();
        //开始定位
        location.setLocStartTime(DateUtils.nowTimestamp());

        // The fix is delivered to OrderLocationCallback, which holds this activity.
        QuadevikApplication.getInstance().startLocation(null, new OrderLocationCallback(this));
    }

    /**
     * 初始化用户信息
     *
     **/
    protected void loadUserId() {

        GeTuiUtil.init(getApplicationContext());

        // Built before any reply so handleResponse can add or remove the experience pay option on
        // it.
        paywayList = DensityUtils.createPayways(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            noSelectMode = bundle.getBoolean("noSelect", false);
        }
        // noSelect path: fill from saved user data and locate. Otherwise load the last logged-in
        // user from UserInfo and show its phone.
        if (noSelectMode) {// 隐士登录
            locateAndFillUserInfo();
        } else {// 本地自动登录
            userStore = new UserInfo();
            userStore.loadLastLoginUser();
            phoneText.setText(userStore.phone);


            String orderInfo = DensityUtils.getLastOrderInfo(this);
            // Logs in again when the user is not verified or no last order info is saved,
            // otherwise goes straight to the last-order query; the login reply also calls
            // queryLastOrder, so both paths end there.
            if (!DensityUtils.isUserVerified(this) || StringUtils2.isEmpty(orderInfo)) {
                loginByPhone(userStore.phone);
            } else {
                queryLastOrder(userStore.userId);
            }
        }
    }

    /**
     * 开始定位并填入本地保存的用户信息
     */
    final void locateAndFillUserInfo() {
        startLocating();
        // 自动填入预约时间
        fillDefaultOrderTime();
        loginUser = DensityUtils.loadUserInfo(this);
        String phone = loginUser.getUserPhone();
        String carNum = loginUser.getCarPlateNum();
        // Splits a saved plate into province character, letter and the rest, e.g. a
        // seven-character "XA12345" becomes "X", "A" and "12345"; plates shorter than three
        // characters leave the fields unchanged.
        if (!StringUtils2.isEmpty(carNum) && carNum.length() >= 3) {
            carNumProvinceText.setText(carNum.substring(0, 1));
            carNumAlphaText.setText(carNum.substring(1, 2));
            carNumEt.setText(carNum.substring(2));
        }

        phoneText.setText(phone);
        // queryUserCars reads the phone from phoneText, so it must run after the setText above.
        queryUserCars();
    }

    private void fillDefaultOrderTime() {
        // deliveryTimeSlot gives the display date (0) and time (1); nextSlotCode gives the value
        // sent as orderHopeTime.
        orderDate = DateUtils.deliveryTimeSlot(0);
        orderTime = DateUtils.deliveryTimeSlot(1);
        orderHopeTime = DateUtils.nextSlotCode();
        orderTimeText.setText(orderDate + " " + orderTime);
    }

    /**
     * 页面界面控件点击事件
     *
     **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back_btn:
                finish();
                break;
            case R.id.getServicepay_rl:
                // Pricing is by region, so the query needs a province name from a completed fix.
                if (location != null && !StringUtils2.isEmpty(location.getProvinceName())) {
                    queryServicePrice();
                } else {
                    ToastUtils.showToast("请先定位");
                }

                break;
            case R.id.order_washcar_btn:
                submitOrder();
                break;
            case R.id.order_pg_car_num_province:
                // The picker type passed here must match the cases in onCarNumPicked:
                // PROVINCE_TYPE for the province field, 0 for the letter field.
                plateKeyboard.show(PROVINCE_TYPE, rootView);
                break;
            case R.id.order_pg_car_num_alpha:
                plateKeyboard.show(0, rootView);
                break;
            case R.id.order_pg_car_position_ll:
                startActivityForResult(new Intent(this, LocationActivity.class), REQUEST_LOCATION);
                break;
            case R.id.order_pg_order_time_ll:
                timePopup.show(rootView, orderDate, orderTime);
                break;
            case R.id.order_pg_payway_ll:
                if (paywayList == null) {
                    paywayList = DensityUtils.createPayways(this);
                }

                // The popup's gifts are computed against the price, so it stays closed until a
                // price has been loaded.
                if (servicePriceValue < 0) {
                    ToastUtils.showToast("请先获取服务价格");
                    return;
                }

                // The list is pushed again each time because handleResponse may have added or
                // removed the experience option.
                payWayPopup.setPayways(paywayList, payType);
                payWayPopup.showPayWay(payType, rootView);
                break;
            default:
                break;
        }
    }

    private void loginByPhone(final String phone) {
        // The reply is matched in handleResponse by request code 4610 and parsed as
        // LoginUserRespBean.
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        postparams.add(new BasicNameValuePair("userPhone", StringUtils2.trimOrEmpty(phone)));
        postparams.add(new BasicNameValuePair("code", "1234"));
        postparams.add(new BasicNameValuePair("clientId", QuadevikApplication.userName));
        postparams.add(new BasicNameValuePair("userType", "1"));

        this.sendRequest(this.getString(R.string.getlogin_url), postparams, LoginUserRespBean.class, 4610, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored, so the current location and user stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    handleLoginResult(intent);
                    break;
                case REQUEST_LOCATION:
                    readMessageCounts(intent);
                    break;
                default:
                    break;
            }

        }
    }

    private void readMessageCounts(final Intent intent) {
        // Replaces the current location with the "locationmodel" extra; a missing extra leaves
        // location null, which the click and submit checks guard against. Only a "0" status
        // triggers the follow-up work.
        location = (LocationModel) intent.getSerializableExtra("locationmodel");
        if (null != location && "0".equals(location.getLocStatus())) {
            onLocationReady();
        }
    }

    private void handleLoginResult(final Intent intent) {
        // The phone from the "mobile" extra is shown only when non-empty; fillCarNumAndPhone may
        // then replace it with the user bean's phone.
        String phone = StringUtils2.trimOrEmpty(intent.getStringExtra("mobile"));

        loginUser = (LoginUserBean) intent.getSerializableExtra("user");
        if (!StringUtils2.isEmpty(phone)) {
            setPhoneText(phone);
        }
        fillCarNumAndPhone();
        queryPriceIfLocated();
    }

    private void setPhoneText(final String phoneNum) {
        phoneText.setText(phoneNum);
    }

    /**
     * Does nothing without a login user. A plate of three or more characters is split into the
     * three fields; otherwise the field is cleared and the prefix comes from the located city, or
     * from the first entries of provinces_array and alpha_array when there is no fix.
     */
    private void fillCarNumAndPhone() {

        if (loginUser != null) {
            String carNum = loginUser.getCarPlateNum();
            if (!StringUtils2.isEmpty(carNum) && carNum.length() >= 3) {
                carNumProvinceText.setText(carNum.substring(0, 1));
                carNumAlphaText.setText(carNum.substring(1, 2));
                carNumEt.setText(carNum.substring(2));
            } else {
                carNumEt.setText("");
                if (location != null && "0".equals(location.getLocStatus())) {
                    fillProvinceFromCity();
                } else {
                    carNumProvinceText.setText(QuadevikApplication.getInstance().getResources().getStringArray(R.array.provinces_array)[0]);
                    carNumAlphaText.setText(QuadevikApplication.getInstance().getResources().getStringArray(R.array.alpha_array)[0]);
                }
            }

            if (!StringUtils2.isEmpty(loginUser.getUserPhone())) {
                setPhoneText(loginUser.getUserPhone());
            }
        }
    }

    @Override
    public void onItemPicked(int viewIndex) {
    }

    /**
     * 车牌键盘选中后显示省份简称或字母
     *
     **/
    @Override
    public void onCarNumPicked(String carnum, int viewIndex, int pickerType) {
        // pickerType 0 fills the letter field and PROVINCE_TYPE the province field; any other type
        // is ignored.
        switch (pickerType) {
            case 0:
                carNumAlphaText.setText(carnum);
                break;
            case PROVINCE_TYPE:
                carNumProvinceText.setText(carnum);
                break;
            default:
                break;
        }

    }


    @Override
    public void onGiftCount(int giftLength) {
    }

    /**
     * 支付方式选择返回控件显示信息接口方法
     *
     **/
    @Override
    public void onPayWay(int payType, String payDesc) {
        // Stored so submitOrder sends the pay type chosen in the popup.
        payWayDescText.setText(payDesc);
        this.payType = payType;
        this.payDesc = payDesc;
    }


    @Override
    public void onTimeCancel() {

    }

    /**
     * 设置选择时间后预约时间显示
     *
     **/
    @Override
    public void onTimeSelected(final String orderDate, final String orderTime, String orderHopeTime) {
        // The display text and the hope-time code are stored together so submit always sends the
        // slot shown on screen.
        this.orderDate = orderDate;
        this.orderTime = orderTime;
        orderTimeText.setText(orderDate + " " + orderTime);

        this.orderHopeTime = orderHopeTime;
    }

    /**
     * 获取选择地区对应价格
     *
     **/
    private void queryServicePrice() {
        // Resetting to -1 blocks the pay-way popup while the fetch runs; callers must ensure
        // location is non-null. The reply code 4662 is handled in handleResponse,
        // handleRequestError and getErrorMessage.
        servicePriceValue = -1;
        showPriceLoading();
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        postparams.add(new BasicNameValuePair("provinceName", location.getProvinceName()));
        postparams.add(new BasicNameValuePair("cityName", location.getCityName()));
        postparams.add(new BasicNameValuePair("areaName", location.getAreaName()));
        postparams.add(new BasicNameValuePair("serviceId", QuadevikApplication.getInstance().getResources().getString(R.string.service_id)));

        this.sendRequest(QuadevikApplication.getInstance().getResources().getString(R.string.query_serviceinfo_url), postparams, ServicePriceRespBean.class, 4662, false);
    }

    /**
     * 获取用户优惠信息
     *
     **/
    private void queryPreferential() {
        // Clears earlier discount state before the fetch so ids from a previous region are never
        // submitted; the reply uses code 5890 and the same response bean as the price query.
        giftStr = "";
        letongStr = "";
        userLetongs = null;
        orderGifts = null;
        discountText.setText("");
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        postparams.add(new BasicNameValuePair("provinceName", location.getProvinceName()));
        postparams.add(new BasicNameValuePair("cityName", location.getCityName()));
        postparams.add(new BasicNameValuePair("areaName", location.getAreaName()));
        postparams.add(new BasicNameValuePair("serviceId", QuadevikApplication.getInstance().getResources().getString(R.string.service_id)));
        this.sendRequest(QuadevikApplication.getInstance().getResources().getString(R.string.query_preferential_url), postparams, ServicePriceRespBean.class, 5890, false);
    }

    @Override
    protected void handleResponse(BaseRespBean resp, int requestCode) {
        super.handleResponse(resp, requestCode);

        // After a successful login the user is saved locally, then the last order is queried.
        if (requestCode == 4610 && resp != null && resp instanceof LoginUserRespBean) {
            loginUser = ((LoginUserRespBean) resp).getloginUser();
            DensityUtils.saveUserInfo(this, loginUser);
            queryLastOrder(userStore.userId);
        }

        if (requestCode == 4662) {
            // Hidden before the type check so the spinner also goes away on an unusable reply.
            hidePriceLoading();

            if (resp != null && resp instanceof ServicePriceRespBean) {

                // Disabling the row stops repeat price fetches once a price is shown; the else
                // branch re-enables it so the user can retry.
                servicePayLayout.setEnabled(false);

                servicePrice = ((ServicePriceRespBean) resp).getPrice();
                servicePriceValue = servicePrice.getPrice();
                payMoneyText.setText(servicePriceValue + "元");
                servicePayText.setVisibility(View.GONE);

                // 查询优惠信息
                queryPreferential();

            } else {
                servicePayLayout.setEnabled(true);
            }
        }

        // Discount reply: reads red packets, coupons and experience vouchers for the located
        // region.
        if (requestCode == 5890 && resp != null && resp instanceof ServicePriceRespBean) {

            servicePayLayout.setEnabled(false);

            ServicePriceRespBean userGift = (ServicePriceRespBean) resp;
            userGifts = userGift.getUserGifts();
            userLetongs = userGift.getUserLetongs();
            experienceList = userGift.getUserEvpList();

            // Invalid vouchers are dropped first so only usable ones decide the pay type.
            removeInvalidExperience();

            // With a usable voucher the order costs nothing: e.g. price 30 shows "0元" with "30元"
            // struck through, pay type becomes 3, and clearDiscount drops any gift ids.
            if (experienceList != null && experienceList.size() > 0) {
                paywayList = DensityUtils.addExperPay(paywayList);
                payType = 3;
                payDesc = QuadevikApplication.getInstance().getResources().getString(R.string.exper_pay_desc);
                payMoneyText.setText(servicePriceValue - servicePriceValue + "元");
                servicePayText.setText(StringUtils2.stripTrailingZeros(servicePriceValue + "") + "元");
                servicePayText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                servicePayText.setVisibility(View.VISIBLE);
                clearDiscount();
            } else {
                // No voucher: remove the experience option and fall back to pay type 4 with its
                // description.
                paywayList = DensityUtils.removeExperPay(paywayList);
                payType = 4;
                payDesc = QuadevikApplication.getInstance().getResources().getString(R.string.ali_pay_desc);
            }

            payWayDescText.setText(payDesc);

            // Merges red packets and coupons into one orderGifts list, red packets first and
            // coupons appended.
            if ((userGifts != null && userGifts.size() > 0) || (userLetongs != null && userLetongs.size() > 0)) {
                if (userGifts != null && userGifts.size() > 0) {
                    orderGifts = DensityUtils.convertUserGifts(userGifts);
                }
                if (userLetongs != null && userLetongs.size() > 0) {
                    if (orderGifts == null) {
                        orderGifts = DensityUtils.convertCoupons(userLetongs);
                    } else {
                        orderGifts.addAll(DensityUtils.convertCoupons(userLetongs));
                    }
                }
            }

            if (orderGifts != null && orderGifts.size() > 0) {
                // Gifts are preselected against the price before the popup shows them; the popup
                // reports its total through onGiftTotal.
                DensityUtils.applyGiftSelection(orderGifts, servicePriceValue);
                payWayPopup.showGifts(servicePriceValue, orderGifts, payType);
            }
        }

        if (requestCode == REQUEST_CAR_LIST && resp != null && resp instanceof UserCarInfoRespBean) {

            List<UserCarInfoModel> carlist = ((UserCarInfoRespBean) resp).getCarInfos();
            if (carlist != null && carlist.size() > 0) {
                // Keeps at most five plates; substring(2, 7) drops the two characters shown in the
                // province and letter fields, e.g. "XA12345" gives "12345". Plates shorter than
                // seven characters leave a null slot.
                String[] carnumarray = new String[carlist.size() > 5 ? 5 : carlist.size()];

                for (int i = 0; i < 5; i++) {
                    if (i >= carlist.size()) {
                        break;
                    } else if (carlist.get(i).getCarPlatenum() != null && carlist.get(i).getCarPlatenum().length() >= 7) {
                        carnumarray[i] = carlist.get(i).getCarPlatenum().substring(2, 7);
                    }
                }

                if (carnumarray != null) {
                    ObjectArrayAdapter carnumNumAdapter = new ObjectArrayAdapter(this, R.layout.auto_complete_textview, R.id.contentTextView, carnumarray);
                    // A threshold of 1 offers the suggestions after the first typed character.
                    carNumEt.setThreshold(1);
                    carNumEt.setAdapter(carnumNumAdapter);
                }
            }
        }

    }

    @Override
    protected String getErrorMessage(String errorCode, String message, int requestCode) {
        // Maps known server error codes to fixed messages, uses a generic message for any other
        // code except "100", and passes the server message through for "100". Code "9002032" also
        // triggers a last-order query.
        String errorMsg = "";

        if ("9002031".equals(errorCode)) {
            errorMsg = "当前区域服务不可用";
        } else if ("9002002".equals(errorCode)) {
            errorMsg = "当前用户存在订单";
        } else if ("9002039".equals(errorCode)) {
            errorMsg = "微信服务下单异常";
        } else if ("9002032".equals(errorCode)) {
            errorMsg = "车辆存在进行中订单";
            queryLastOrder(userStore.userId);
        } else if ("9002018".equals(errorCode)) {
            errorMsg = "服务状态异常";
        } else if ("9002019".equals(errorCode)) {
            errorMsg = "价格状态异常";
        } else if ("9002059".equals(errorCode)) {
            errorMsg = "用户首单免费优惠已使用";
        } else if ("9002067".equals(errorCode)) {
            errorMsg = "该用户没有可用红包";
        } else if ("9002069".equals(errorCode)) {
            errorMsg = "无效体验劵";
        } else if (!"100".equals(errorCode)) {
            errorMsg = QuadevikApplication.getInstance().getResources().getString(R.string.order_error_msg);
        } else {
            errorMsg = message;
        }

        // For the price request any non-"100" code yields an empty message; handleRequestError
        // shows a dialog for that case instead.
        if (requestCode == 4662) {
            if (!"100".equals(errorCode)) {
                errorMsg = "";
            }
        }

        return errorMsg;
    }

    @Override
    protected void handleRequestError(String errorCode, String message, int requestCode) {
        super.handleRequestError(errorCode, message, requestCode);
        // A failed price fetch hides the spinner and restores the placeholder, re-enabling the
        // price row so the user can tap it to retry.
        if (requestCode == 4662) {
            if (!"100".equals(errorCode)) {
                hidePriceLoading();
                resetPriceView();
                DialogManager.showTipDialog(this,
                        QuadevikApplication.getInstance().getResources().getString(R.string.order_dialog_tip_msg),
                        QuadevikApplication.getInstance().getResources().getString(R.string.order_dialog_tip_btn_tv));
            }
        }
    }

    /**
     * Only a successful fix ("0") allows a price query, since the query sends the location's
     * region names.
     */
    private void queryPriceIfLocated() {
        if (location != null && "0".equals(location.getLocStatus())) {
            queryServicePrice();
        }
    }

    private void fillProvinceFromCity() {
        if (location != null && !StringUtils2.isEmpty(location.getCityName())) {
            // The result is split on commas: the first part fills the province field and the
            // second the letter field, each only when non-empty.
            String provinceShort = DensityUtils.getPlateCode(location.getProvinceName(), location.getCityName());

            if (!StringUtils2.isEmpty(provinceShort)) {
                String[] shorts = provinceShort.split(",");
                if (shorts.length > 0 && !StringUtils2.isEmpty(shorts[0])) {
                    carNumProvinceText.setText(shorts[0]);
                }
                if (shorts.length > 1 && !StringUtils2.isEmpty(shorts[1])) {
                    carNumAlphaText.setText(shorts[1]);
                }
            }
        }
    }

    final void onLocationReady() {
        // The price is fetched only for a verified user; the plate prefix is filled from the city
        // only when the plate field is empty, so typed input is kept.
        carPositionText.setText(location.getAddress());
        if (DensityUtils.isUserVerified(QuadevikApplication.getInstance())) {
            queryServicePrice();
        }

        if (StringUtils2.isEmpty(carNumEt.getText().toString())) {
            fillProvinceFromCity();
        }
    }

    /**
     * Puts the price area back to its pre-fetch state; the click listener for the price row is
     * registered only here, not in initApplication.
     */
    final void resetPriceView() {
        payMoneyText.setText(QuadevikApplication.getInstance().getResources().getString(R.string.get_service_order_pay_money_str));
        servicePayText.setVisibility(View.GONE);
        servicePayLayout.setEnabled(true);
        servicePayLayout.setOnClickListener(this);
    }

    private void queryUserCars() {
        // The phone is read from the view, so it must already be filled; with an empty phone no
        // request is sent.
        String userPhone = phoneText.getText().toString();

        if (!StringUtils2.isEmpty(userPhone)) {
            List<NameValuePair> postparams = new ArrayList<NameValuePair>();
            postparams.add(new BasicNameValuePair("userPhone", userPhone));
            sendRequest(QuadevikApplication.getInstance().getResources().getString(R.string.user_phonecarlist_url), postparams, UserCarInfoRespBean.class, REQUEST_CAR_LIST, false);
        }
    }

    /**
     * Removes vouchers whose isValid is "0" or whose status is "2". After each removal i is
     * stepped back, since later items shift left: removing an item at index 0 sets i to -1, and
     * the loop then checks the new item at index 0.
     */
    private void removeInvalidExperience() {
        if (experienceList != null && experienceList.size() > 0) {
            for (int i = 0; i < experienceList.size(); i++) {
                ExperienceModel exper = experienceList.get(i);
                if (exper != null && ("0".equals(exper.getIsValid()) || "2".equals(exper.getStatus()))) {
                    experienceList.remove(exper);
                    i--;
                }
            }
        }
    }

    @Override
    public void onPaySelected(final String selectedIds, final int total, final int ischange) {
        // Only shows a toast with the total; no order state changes here.
        ToastUtils.showToast("点击了红包" + total);

    }


    @Override
    public void onGiftTotal(final double discount) {
        // Does nothing until a price is loaded. A discount is applied only when the pay type is
        // not the voucher type (3).
        if (servicePriceValue > 0) {
            if (discount > 0 && payType != 3) {
                // buildGiftIds returns red packet ids under "0" and coupon ids under "1", each as
                // a comma-separated string.
                Map<String, String> tmp = DensityUtils.buildGiftIds(orderGifts);
                giftStr = tmp.get("0");
                letongStr = tmp.get("1");
                String giftCount = "";
                if (!StringUtils2.isEmpty(giftStr)) {
                    giftCount = "" + giftStr.split(",").length + "个红包";
                }
                if (!StringUtils2.isEmpty(letongStr)) {
                    giftCount += letongStr.split(",").length + "张乐通券";
                }
                // E.g. price 30 and discount 5.5: shows "优惠5.5元", pays "24.5元", with "30元" struck
                // through; the two-decimal format then trailing-zero stripping turns "5.50" into
                // "5.5".
                discountText.setText("优惠" + StringUtils2.stripTrailingZeros(String.format("%.2f", discount)) + "元");
                discountText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C36));

                payMoneyText.setText(StringUtils2.stripTrailingZeros(String.format("%.2f", servicePriceValue - discount)) + "元");
                servicePayText.setVisibility(View.VISIBLE);
                servicePayText.setText(StringUtils2.stripTrailingZeros(servicePriceValue + "") + "元");
                servicePayText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // A discount that covers the full price switches the order to pay type 0,
                // described as cash payment.
                if (servicePriceValue - discount == 0) {
                    payWayDescText.setText("现金支付");
                    payType = 0;
                }
            } else {
                // Without a discount, voucher orders still show 0 and the struck full price; other
                // orders show the plain price, and any earlier gift ids are dropped.
                if (payType == 3) {
                    payMoneyText.setText(servicePriceValue - servicePriceValue + "元");
                    servicePayText.setText(StringUtils2.stripTrailingZeros(servicePriceValue + "") + "元");
                    servicePayText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    servicePayText.setVisibility(View.VISIBLE);
                } else {
                    if (servicePriceValue > 0) {
                        payMoneyText.setText(servicePriceValue + "元");
                    }
                    servicePayText.setVisibility(View.GONE);
                }

                clearDiscount();
            }
        }
    }

    /**
     * Null ids make submitOrder send empty gift and coupon strings with giftUsed "1".
     */
    private void clearDiscount() {
        discountText.setText("");
        giftStr = null;
        letongStr = null;
    }

    /**
     * The address text is hidden while locating and shown again by hideLocatingState.
     */
    private void showLocatingState() {
        carPositionText.setVisibility(View.GONE);
        locationLoadingText.setVisibility(View.VISIBLE);
        locationLoadingImg.setVisibility(View.VISIBLE);
    }

    final void hideLocatingState() {
        locationLoadingText.setVisibility(View.GONE);
        locationLoadingImg.setVisibility(View.GONE);
        carPositionText.setVisibility(View.VISIBLE);
    }

    private void showPriceLoading() {
        payMoneyText.setVisibility(View.GONE);
        servicePayText.setVisibility(View.GONE);
        serviceLoadingImg.setVisibility(View.VISIBLE);
    }

    private void hidePriceLoading() {
        payMoneyText.setVisibility(View.VISIBLE);
        // The struck original price reappears only when gifts exist, since it is shown only next
        // to a discount.
        if (orderGifts != null && orderGifts.size() > 0) {
            servicePayText.setVisibility(View.VISIBLE);
        }

        serviceLoadingImg.setVisibility(View.GONE);
    }

    /**
     * 校验填写的信息并提交洗车订单
     *
     **/
    private void submitOrder() {

        // Checks run in order and the first failure toasts and stops. The plate length check uses
        // the untrimmed text and needs at least five characters; servicePrice must be set, meaning
        // a price reply arrived.
        if (StringUtils2.isEmpty(StringUtils2.trimOrEmpty(phoneText.getText().toString()))) {
            ToastUtils.showToast("手机号码不能为空");
        } else if (StringUtils2.isEmpty(StringUtils2.trimOrEmpty(carNumEt.getText().toString()))) {
            ToastUtils.showToast("请输入车牌号");
        } else if (carNumEt.getText().toString().length() < 5) {
            ToastUtils.showToast("请输入正确的车牌号");
        } else if (location == null) {
            ToastUtils.showToast("请先定位");
        } else if (servicePrice == null) {
            ToastUtils.showToast("请先获取对应的区域价格");
        } else if (StringUtils2.isEmpty(StringUtils2.trimOrEmpty(orderTimeText.getText().toString())) || StringUtils2.isEmpty(orderHopeTime)) {
            ToastUtils.showToast("请选择预约洗车时间");
        } else {
            // The trimmed, upper-cased plate is written back to the field, and the full plate is
            // province, letter and field text joined.
            String carNumEtStr = StringUtils2.trimOrEmpty(carNumEt.getText().toString()).toUpperCase();
            carNumEt.setText(carNumEtStr);
            String carNum = carNumProvinceText.getText().toString() + carNumAlphaText.getText().toString() + carNumEtStr;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("payType", payType + "");
                jsonObject.put("orderFrom", QuadevikApplication.getInstance().getResources().getString(R.string.orderfrom));
                jsonObject.put("netType", DensityUtils.getNetworkType());
                jsonObject.put("carPlateNum", carNum);
                jsonObject.put("orderHopeTime", orderHopeTime);
                jsonObject.put("priceId", "" + servicePrice.getPriceId());
                jsonObject.put("marketId", "" + servicePrice.getMarketId());
                jsonObject.put("serviceId", servicePrice.getServiceId());
                // "1" by default; set to "0" when either the red packet or coupon id string is
                // non-empty.
                String giftUsed = "1";
                if (!StringUtils2.isEmpty(giftStr)) {
                    giftUsed = "0";
                    jsonObject.put("giftStr", giftStr);
                } else {
                    jsonObject.put("giftStr", "");
                }
                if (!StringUtils2.isEmpty(letongStr)) {
                    giftUsed = "0";
                    jsonObject.put("letongStr", letongStr);
                } else {
                    jsonObject.put("letongStr", "");
                }
                jsonObject.put("giftUsed", giftUsed);
                jsonObject.put("address", location.getAddress());
                jsonObject.put("carLatitude", location.getCarLatitude());
                jsonObject.put("carLongitude", location.getCarLongitude());
                jsonObject.put("provinceName", location.getProvinceName());
                jsonObject.put("cityName", location.getCityName());
                jsonObject.put("areaName", location.getAreaName());
                if (addressRemarkEdit.getText() != null) {
                    jsonObject.put("addressRemark", StringUtils2.trimOrEmpty(addressRemarkEdit.getText().toString()));
                }
                jsonObject.put("locStartTime", location.getLocStartTime());
                jsonObject.put("locEndTime", location.getLocEndTime());
                jsonObject.put("locStatus", location.getLocStatus());
                if (payType == 3) {
                    // Pay type 3 is set only when experienceList is non-empty, and the first
                    // remaining voucher's code is sent.
                    ExperienceModel exper = experienceList.get(0);
                    jsonObject.put("code", exper.getCode());
                } else {
                    jsonObject.put("code", "");
                }
                jsonObject.put("userType", "1");


            } catch (JSONException e) {
                // A JSON error is only printed; the order is still sent with whatever fields were
                // added before it.
                e.printStackTrace();
            }

            // The sound plays when the request starts; CarWashOrderLoader posts the order and
            // OrderSubmitCallback receives the result together with the full plate.
            soundPool.play(washSoundId, 1, 1, 0, 0, 1);
            new CarWashOrderLoader(this, jsonObject, true, new OrderSubmitCallback(this, carNum));
        }

    }

    /**
     * Opens the detail page with the id under "orderid", finishes this form, and clears the order
     * id that startAlipay stored in appVersionName.
     */
    public void openOrderDetail(final String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

        QuadevikApplication.appVersionName = "";
    }

    void startAlipay(final String orderId, JSONObject jsonObject) {
        // Each field stays null when absent from the reply; price must be present and numeric,
        // because it is parsed outside the try block.
        String notifyUrl = null;
        String seller = null;
        String productName = null;
        String productDescription = null;
        String price = null;
        QuadevikApplication.appVersionName = orderId;
        try {
            if (jsonObject.has("notifyUrl")) {
                notifyUrl = jsonObject.getString("notifyUrl");
            }
            if (jsonObject.has("seller")) {
                seller = jsonObject.getString("seller");
            }
            if (jsonObject.has("productName")) {
                productName = jsonObject.getString("productName");
            }
            if (jsonObject.has("productDescription")) {
                productDescription = jsonObject.getString("productDescription");
            }
            if (jsonObject.has("price")) {
                price = jsonObject.getString("price");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Formats the amount to two decimals, e.g. "30" becomes "30.00".
        price = String.format("%.2f", Double.parseDouble(price));
        // The payment result is delivered through messageHandler.
        AlipayPayCallback alipay = new AlipayPayCallback(this, this, messageHandler, notifyUrl);

        alipay.alipay(seller, orderId, productName, productDescription, price);
    }


    /**
     * Created as a field initializer, so it exists before startAlipay can run.
     */
    private Handler messageHandler = new PayResultHandler(this);

    final void queryLastOrder(final String userId) {
        // The URL is UrlConfig.appTestServerUrl plus the getlastorder_url resource; the task takes
        // "1" and the trimmed user id, and OrderCreateCallback handles the reply.
        ProgressRequestTask taskpro = new ProgressRequestTask(this, UrlConfig.appTestServerUrl + QuadevikApplication.getInstance().getResources().getString(R.string.getlastorder_url), "1", StringUtils2.trimOrEmpty(userId));
        taskpro.setCallback(new OrderCreateCallback(this));
        taskpro.execute("");
    }

}
