/*
 * Drives one purchase from confirmation to voucher display. On every resume it reloads the last
 * logged-in user, starts a balance request and rebinds all click listeners; showCommodity then
 * fills the form and, for 乐通币, falls back to Alipay when the balance does not cover the total. The
 * confirm button passes checkPayPassword first, then opens the password dialog for 乐通币 or calls
 * submitOrder for Alipay and WeChat. After payment, showResultLayout swaps in the result layout
 * and queryCoupon asks for the voucher that fillResultView shows. commodity, payType and
 * leTongBiChecked are package-visible and read or written by the listener and handler classes.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.WoDeQianBao.Present.PresentSession;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.keyboard.KeyboardUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.WalletStore;
import com.quadevik.database.UserInfo;
import com.quadevik.dialog.EditTextDialog;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.wxapi.WXContents;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms and pays for one commodity with 乐通币 (payType 0), Alipay (1) or WeChat (2). The total is
 * count × newPrice. The form stays invisible until showCommodity fills it, and after payment the
 * screen switches to the result layout.
 */
public class HuoDongPayActivity extends BaseActivity {
    /**
     * Message what value that PayResultHandler answers with the result layout and a coupon query.
     */
    private static final int MSG_PAY_RESULT = 15;
    /**
     * Null until the first onResume builds it; the prices, balance and order values that the
     * screen shows or sends are read from here.
     */
    Commodity commodity;
    private String TAG = "HuoDongPayActivity";
    Context context = this;
    /**
     * Loaded anew in each initData; its userId goes into the balance and password-status requests,
     * and onDestroy clears it.
     */
    UserInfo userInfo = null;
    private TextView titleBarText = null;      // 标题栏
    ScrollView contentScroll = null;
    private RelativeLayout oldPriceLayout;
    private TextView titleText;
    private TextView oldPriceText;
    private TextView newPriceText;
    Button minusButton;
    TextView countText;
    Button plusButton;
    private TextView totalPriceText;
    Button sureButton;
    /**
     * Starts at 1. Every total and balance comparison multiplies newPrice by it, and submitOrder
     * sends it as cnt.
     */
    int count = 1;                                     // 数量
    private double totalPrice = 0.00;                      // 总价
    int payPasswordStatus = 0;                                 // 支付密码状态
    Button agreeButton = null;                        // 同意
    private TextView termsText = null;                 // 条款
    boolean autoPay = true;
    Drawable agreeOkIcon = null;               // 同意
    Drawable agreeNoIcon = null;               // 不同意
    private Drawable sureIcon = null;                  // 已经选中确定
    private Drawable sureYellowIcon = null;            // 没被选中确定

    /**
     * Set by showCommodity and updateBalanceState from comparing the balance with count ×
     * newPrice.
     */
    boolean balanceInsufficient = false;           // 余额不足
    int payType = 0;                                      // 支付方式(0为乐通币，1为支付宝，2为微信)
    private RelativeLayout alipayLayout = null;
    private ImageView alipayIcon = null;
    private RelativeLayout wechatLayout = null;
    private ImageView wechatIcon = null;
    private RelativeLayout leTongBiLayout = null;
    private TextView leTongBiText;
    ImageView leTongBiIcon = null;
    TextView leTongBiNoticeText = null;
    TextView leTongBiShortText = null;

    /**
     * updateBalanceState resets it to 0 when the balance covers the total.
     */
    int balanceState = 0;
    /**
     * Set in showCommodity when 乐通币 is picked and cleared by the Alipay and WeChat listeners.
     * updateBalanceState switches to Alipay on a short balance only while it is set.
     */
    boolean leTongBiChecked = false;

    DecimalFormat priceFormat = null;
    private View rootView;

    /**
     * Purchase limit and earlier buy count from the intent extras sPLimitBuy and userBuyCount;
     * both stay 0 when the extras are absent.
     */
    int limitBuy = 0;
    int userBuyCount = 0;
    int pendingFlag = 0;
    /**
     * Loaded in readIntentData from the unminus, unplus, minus and plus drawables and set to null
     * in onDestroy.
     */
    Drawable unplusDrawable = null;
    Drawable unminusDrawable = null;
    Drawable plusDrawable = null;
    Drawable minusDrawable = null;
    private int serviceType = 0;
    /**
     * Handed to WXContents.weChatPay by launchWeChatPay.
     */
    private IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_huo_dong_pay_index);
        // Views and the result handler are bound once here; data loading waits for onResume.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the commodity is built from the intent on the first resume only,
        // the balance is fetched again and all click listeners are replaced.
        if (this.commodity == null) {
            readIntentData();
        }
        initData();
        bindListeners();
    }

    /**
     * 更新总价格
     */
    final void updateTotalPrice() {
        // newPrice must be numeric text. Example: count 3 and newPrice "19.9" give 59.7, shown as
        // "¥59.70元". priceFormat is set in initData, so calling this earlier throws
        // NullPointerException.
        this.totalPrice = ((double) this.count) * Double.parseDouble(this.commodity.getNewPrice());
        this.totalPriceText.setText("¥" + this.priceFormat.format(this.totalPrice) + "元");
    }

    /**
     * 初始化页面控件
     */
    protected void initViews() {
        this.titleBarText = (TextView) findViewById(R.id.common_title_tv);
        this.titleBarText.setText("正在跳转支付确认界面...");
        this.contentScroll = (ScrollView) findViewById(R.id.activity_huo_dong_pay_index_scrollView);
        // Hidden until showCommodity has data to show; the title bar shows a loading text
        // meanwhile.
        this.contentScroll.setVisibility(View.INVISIBLE);
        this.oldPriceLayout = (RelativeLayout) findViewById(R.id.activity_huo_dong_pay_index_yuanjia);
        this.titleText = (TextView) findViewById(R.id.activity_huo_dong_pay_index_paytitle);
        this.oldPriceText = (TextView) findViewById(R.id.activity_huo_dong_pay_index_oldprice);
        this.newPriceText = (TextView) findViewById(R.id.activity_huo_dong_pay_index_newprice);
        this.minusButton = (Button) findViewById(R.id.activity_huo_dong_pay_index_jian);
        this.countText = (TextView) findViewById(R.id.activity_huo_dong_pay_index_number);
        this.plusButton = (Button) findViewById(R.id.activity_huo_dong_pay_index_jia);
        this.totalPriceText = (TextView) findViewById(R.id.activity_huo_dong_pay_index_total_price);
        this.alipayLayout = (RelativeLayout) findViewById(R.id.activity_huo_dong_pay_index_rl_zhi_fu_bao);
        this.alipayIcon = (ImageView) findViewById(R.id.activity_huo_dong_pay_index_iv_zhi_fu_bao);
        this.wechatLayout = (RelativeLayout) findViewById(R.id.activity_huo_dong_pay_index_rl_wechat);
        this.wechatIcon = (ImageView) findViewById(R.id.activity_huo_dong_pay_index_iv_wechat);
        this.leTongBiLayout = (RelativeLayout) findViewById(R.id.activity_huo_dong_pay_index_rl_le_tong_bi);
        this.leTongBiText = (TextView) findViewById(R.id.activity_huo_dong_pay_index_tv_le_tong_bi);
        this.leTongBiIcon = (ImageView) findViewById(R.id.activity_huo_dong_pay_index_iv_le_tong_bi);
        this.leTongBiNoticeText = (TextView) findViewById(R.id.activity_huo_dong_pay_index_tv_le_tong_bi_bu_zu_ti_xing);
        this.leTongBiShortText = (TextView) findViewById(R.id.activity_huo_dong_pay_index_tv_le_tong_bi_bu_zu);
        this.sureButton = (Button) findViewById(R.id.activity_huo_dong_pay_index_sure);
        this.agreeButton = (Button) findViewById(R.id.activity_huo_dong_pay_index_btn_tong_yi);
        this.termsText = (TextView) findViewById(R.id.activity_huo_dong_pay_index_tv_xie_yi);
        // Bound to the main looper, so its messages are handled on the UI thread, where the layout
        // switch in showResultLayout has to happen.
        this.payResultHandler = new PayResultHandler(this, getMainLooper());
    }

    /**
     * 读取传入为构造参数
     */
    private void readIntentData() {
        // A fresh Commodity is built here. This runs on the first resume only, so later resumes
        // keep its balance, order data and password.
        this.commodity = new Commodity();
        try {
            // A failure while loading these drawables is only printed and leaves them null.
            Resources res = QuadevikApplication.getInstance().getResources();
            this.unminusDrawable = res.getDrawable(R.drawable.unminus);
            this.unplusDrawable = res.getDrawable(R.drawable.unplus);
            this.minusDrawable = res.getDrawable(R.drawable.minus);
            this.plusDrawable = res.getDrawable(R.drawable.plus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent oIntent = getIntent();
        // Each extra is read only when present; a missing one keeps the field default of 0.
        if (oIntent.hasExtra("sPLimitBuy")) {
            this.limitBuy = oIntent.getIntExtra("sPLimitBuy", 0);
        }
        if (oIntent.hasExtra("userBuyCount")) {
            this.userBuyCount = oIntent.getIntExtra("userBuyCount", 0);
        }
        if (oIntent.hasExtra("serviceType")) {
            this.serviceType = oIntent.getIntExtra("serviceType", 0);
        }
        LogUtils.logDebugFor(this.TAG, "serviceType == " + this.serviceType);
        Bundle bundle = oIntent.getExtras();
        // A Commodity object passed whole in the extras takes precedence over the four single
        // string extras.
        if (bundle != null && bundle.get("commodity") != null) {
            this.commodity = (Commodity) bundle.get("commodity");
        } else if (StringUtils2.isEmpty(oIntent.getStringExtra("buyId")) || StringUtils2.isEmpty(oIntent.getStringExtra("title")) || StringUtils2.isEmpty(oIntent.getStringExtra("oldprice")) || StringUtils2.isEmpty(oIntent.getStringExtra("newprice"))) {
            new MessageDialog.MessageDialogBuilder(this.context).setTitle("提示").setMessage("传入参数有误，无法进行支付").setCancelable(false).setPositiveButton("确定", new FinishOnDialogClickListener(this)).create().show();
        } else {
            this.commodity.setId(oIntent.getStringExtra("buyId"));
            this.commodity.setTitle(oIntent.getStringExtra("title"));
            this.commodity.setOldPrice(oIntent.getStringExtra("oldprice"));
            this.commodity.setNewPrice(oIntent.getStringExtra("newprice"));
        }
    }

    /**
     * 初始化变量并查询余额
     */
    protected void initData() {
        // Two fixed decimals: 59.7 formats as "59.70" and 5 as "5.00".
        this.priceFormat = new DecimalFormat("0.00");
        this.agreeOkIcon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_ok);
        this.agreeNoIcon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_no);
        this.sureIcon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.sure2);
        this.sureYellowIcon = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.sure_huang_0);
        // A new UserInfo is loaded on every resume, so userId follows the last login.
        this.userInfo = new UserInfo();
        this.userInfo.loadLastLoginUser();
        Map<String, String> params = new HashMap();
        params.put("userId", this.userInfo.userId);
        // The balance request carries only userId.
        new BalanceFetchTask(this, this.context, params);
    }

    /**
     * Needs balance, oldPrice and newPrice on commodity as numeric text; a null or non-numeric
     * value makes Double.parseDouble throw. The title bar reads 支付确认 and the form becomes visible
     * only at the end, after a pay method is chosen.
     */
    protected void showCommodity() {
        this.titleText.setText("" + this.commodity.getTitle());
        this.oldPriceText.setText("¥" + this.commodity.getOldPrice() + "元");
        // setFlags replaces every other flag, so anti-aliasing
        // has to be turned back on next.
        this.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.oldPriceText.getPaint().setAntiAlias(true);
        // The same newPrice number is shown once in 元 and once as 乐通币.
        this.newPriceText.setText("¥" + this.commodity.getNewPrice() + "元" + "    (" + this.commodity.getNewPrice() + "乐通币 )");
        updateTotalPrice();
        this.leTongBiText.setText(this.commodity.getBalance() + "币");
        this.leTongBiShortText.setVisibility(View.GONE);
        // For 乐通币 the balance is checked against count × newPrice. Example: balance "50", count 1
        // and newPrice "59.9" give 50 < 59.9, so the notice shows and payType becomes 1 (Alipay);
        // a balance of "60" keeps 乐通币 selected.
        if (this.payType == 0) {
            if (Double.parseDouble(this.commodity.getBalance()) >= ((double) this.count) * Double.parseDouble(this.commodity.getNewPrice())) {
                this.balanceInsufficient = false;
                this.leTongBiChecked = true;
                this.leTongBiIcon.setVisibility(View.VISIBLE);
                this.leTongBiNoticeText.setVisibility(View.GONE);
                selectLeTongBi();
            } else {
                this.balanceInsufficient = true;
                this.leTongBiChecked = false;
                this.leTongBiNoticeText.setVisibility(View.VISIBLE);
                this.leTongBiIcon.setVisibility(View.GONE);
                this.payType = Integer.parseInt("1");
                selectAlipay();
            }
        } else if (this.payType == 1) {
            this.leTongBiChecked = false;
            selectAlipay();
        } else if (this.payType == 2) {
            this.leTongBiChecked = false;
            selectWechat();
        }
        // The old-price row and its divider show only when oldPrice is strictly above newPrice;
        // "30" against "30" hides them.
        if (Double.parseDouble(this.commodity.getOldPrice()) <= Double.parseDouble(this.commodity.getNewPrice())) {
            this.oldPriceLayout.setVisibility(View.GONE);
            findViewById(R.id.activity_huo_dong_pay_index_line).setVisibility(View.GONE);
        } else {
            this.oldPriceLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.activity_huo_dong_pay_index_line).setVisibility(View.VISIBLE);
        }
        this.titleBarText.setText("支付确认");
        this.contentScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every resume, so each view gets a fresh listener instance holding this activity;
     * setOnClickListener replaces the previous one rather than adding to it.
     */
    protected void bindListeners() {
        this.minusButton.setOnClickListener(new DecreaseCountClickListener(this));

        this.plusButton.setOnClickListener(new IncreaseCountClickListener(this));

        this.agreeButton.setOnClickListener(new AgreementToggleClickListener(this));

        this.termsText.setOnClickListener(new RechargeAgreementClickListener(this));


        this.leTongBiLayout.setOnClickListener(new PayClickListener(this));

        this.alipayLayout.setOnClickListener(new AlipaySelectListener(this));

        this.wechatLayout.setOnClickListener(new WeChatSelectListener(this));

        // Confirm goes through PayConfirmListener, which checks the pay password state before
        // anything is sent.
        this.sureButton.setOnClickListener(new PayConfirmListener(this));
    }


    /**
     * Not cancelable, so only its buttons close it. 确定 goes to PasswordInputConfirmListener, the
     * forget-password link to GoToSmsVerifyListener, and 取消 has no listener.
     */
    final void showPasswordDialog() {
        EditTextDialog.EditTextDialogBuilder builder = new EditTextDialog.EditTextDialogBuilder(this.context);
        builder.setPositiveButton("确定", new PasswordInputConfirmListener(this));
        builder.setForgetPwdListener(new GoToSmsVerifyListener(this));
        builder.setNegativeButton("取消", (DialogInterface.OnClickListener) null);
        builder.setCancelable(false);
        builder.setTitle("支付密码");
        builder.create().show();
        // The keyboard request for the input field is delayed by 500 ms after show().
        KeyboardUtil.showKeyboardDelayed(builder.inputField, 500);
    }


    /**
     * The entered password is first stored in the static PresentSession.sessionUserName and then
     * read back from there as the password parameter, so it stays in that static field after the
     * call.
     */
    final void submitPassword(String passwordString) {
        PresentSession.sessionUserName = passwordString;
        new UserInfo().loadLastLoginUser();
        Map<String, String> params = new HashMap();
        params.put("password", PresentSession.sessionUserName);
        // Checked at mobileUrlAlt + payCheckPayPasswordPath with lock set to true, unlike the
        // order, pay and coupon requests, which pass false.
        new PayPasswordResponseTask(this, this.context, new StringBuilder(String.valueOf(UrlConfig.mobileUrlAlt)).append(UrlConfig.payCheckPayPasswordPath).toString(), params, true).execute(new String[]{""});
    }

    /**
     * 更新乐通币余额显示状态
     */
    final void updateBalanceState() {
        // Example: balance "100" and newPrice "30": count 3 needs 90 and keeps 乐通币 available;
        // count 4 needs 120, so if 乐通币 was chosen the screen moves to Alipay and shows the
        // shortage notice.
        if (Double.parseDouble(this.commodity.getBalance()) >= ((double) this.count) * Double.parseDouble(this.commodity.getNewPrice())) {
            this.balanceInsufficient = false;
            this.balanceState = 0;
            this.leTongBiIcon.setVisibility(View.VISIBLE);
            this.leTongBiShortText.setVisibility(View.GONE);
            this.leTongBiNoticeText.setVisibility(View.GONE);
            return;
        }
        // With a short balance and 乐通币 not chosen, nothing changes here and the current method
        // stays.
        if (this.leTongBiChecked) {
            this.balanceInsufficient = true;
            this.alipayLayout.setClickable(false);
            this.payType = 1;
            this.leTongBiIcon.setVisibility(View.GONE);
            this.leTongBiNoticeText.setVisibility(View.VISIBLE);
            selectAlipay();
        }
    }


    /**
     * 支付宝支付
     */
    private Handler payResultHandler;

    /**
     * 启动支付
     */
    void launchAlipay(JSONObject buyJson) {
        // Every field comes from the response's data object. If data or any key is missing, the
        // JSONException leads to the network-error toast and no payment starts.
        try {
            String backUrl = buyJson.getJSONObject("data").getString("appCallBackUrl");
            String partner = buyJson.getJSONObject("data").getString("accountName");
            String orderNo = buyJson.getJSONObject("data").getString("runningId");
            String subject = buyJson.getJSONObject("data").getString("orderName");
            // orderName serves as both subject and body of the Alipay order.
            String body = buyJson.getJSONObject("data").getString("orderName");
            String price = buyJson.getJSONObject("data").getString("price");
            new AlipayResultCallback(this, this, this.payResultHandler, backUrl).alipay(partner, orderNo, subject, body, price);
        } catch (JSONException e) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK from the set-password screen counts as set (payPasswordStatus 1); any
            // other result resets payPasswordStatus to 0.
            case 50105:
                if (resultCode == RESULT_OK) {
                    this.payPasswordStatus = 1;
                    break;
                }
                this.payPasswordStatus = 0;
                break;
            // Request 50167 returns the pay password in the result extras. On RESULT_OK the form
            // is hidden and the order is submitted; any other result leaves the screen as it was.
            case 50167:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    this.commodity.setPassword(bundle.getString("password"));
                    LogUtils.logDebugFor(this, "获取支付密码");
                    this.contentScroll.setVisibility(View.GONE);
                    submitOrder();
                    break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends the order as a JSON string in one parameter next to serviceType and cnt. Example: id
     * "1024", payType 1 and count 2 give order {"id":1024,"payType":1} and cnt 2. The id must be
     * integer text, because Long.parseLong throws NumberFormatException, which the JSONException
     * catch does not cover.
     */
    protected void submitOrder() {
        Map<String, Object> params = new HashMap();
        JSONObject order = new JSONObject();
        LogUtils.logDebugFor(this, "进行购买，BuyID：" + this.commodity.getId());
        try {
            order.put("id", Long.parseLong(this.commodity.getId()));
            order.put("payType", this.payType);
        } catch (JSONException e) {
            showJsonErrorDialog();
            e.printStackTrace();
        }
        params.put("order", order.toString());
        params.put("serviceType", Integer.valueOf(this.serviceType));
        params.put("cnt", Integer.valueOf(this.count));
        // Posted to mobileUrlAlt + payOrderPath with lock set to false.
        new OrderFetchTask(this, this.context, new StringBuilder(String.valueOf(UrlConfig.mobileUrlAlt)).append(UrlConfig.payOrderPath).toString(), params, false).execute(new String[]{""});
    }


    /**
     * WeChat Pay starts only when the response holds a wechatResponse object; without that key
     * nothing happens and no message is shown.
     */
    protected void launchWeChatPay(JSONObject buyJson) {
        JSONObject wechatResponse = null;
        try {
            if (buyJson.has("wechatResponse")) {
                wechatResponse = buyJson.getJSONObject("wechatResponse");
            }
            if (wechatResponse != null) {
                WXContents.weChatPay(this.wxApi, wechatResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Pays an existing buy. buyID must be integer text that fits an int for Integer.parseInt, and
     * the password stored on commodity goes out as payPassword with serviceType to
     * buyPayOrderPath.
     */
    protected void submitBuy(String buyID) {
        Map<String, Object> params = new HashMap();
        JSONObject order = new JSONObject();
        try {
            order.put("id", Integer.parseInt(buyID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("buy", order.toString());
        if (this.commodity.getPassword() == null || "".equals(this.commodity.getPassword())) {
            ToastUtils.showToast("bug！");
        }
        params.put("payPassword", this.commodity.getPassword());
        params.put("serviceType", Integer.valueOf(this.serviceType));
        new PayResultTask(this, this.context, new StringBuilder(String.valueOf(UrlConfig.mobileUrlAlt)).append(UrlConfig.buyPayOrderPath).toString(), params, false).execute(new String[]{""});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_OK to the caller before the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same steps as PayResultHandler on message 15: swap in the result layout, then query the
     * voucher for commodity's order id, which must already be set.
     */
    public void showPayResult() {
        showResultLayout();
        queryCoupon(this.commodity.getOrderId());
    }

    protected void showResultLayout() {
        // Replaces the whole layout. After this, the form views bound in initViews are no
        // longer on screen.
        setContentView(R.layout.activity_huo_dong_pay_result);
    }

    /**
     * Needs the result layout from showResultLayout, or these lookups return null. Order name, buy time
     * and voucher code must already be set on commodity.
     */
    final void fillResultView() {
        LogUtils.logDebugFor(this.TAG, "OrderName: " + this.commodity.getOrderName());
        LogUtils.logDebugFor(this.TAG, "购买时间: " + this.commodity.getBuyTime());
        LogUtils.logDebugFor(this.TAG, "电子券编码: " + this.commodity.getVoucherCode());
        ((TextView) findViewById(R.id.activity_huo_dong_pay_result_subject)).setText(this.commodity.getOrderName());
        ((TextView) findViewById(R.id.activity_huo_dong_pay_result_time)).setText("购买时间：" + this.commodity.getBuyTime());
        ((TextView) findViewById(R.id.activity_huo_dong_pay_result_tradeno)).setText("电子券编码：" + this.commodity.getVoucherCode());
        Button closeButton = (Button) findViewById(R.id.pay_success_back);
        Button orderButton = (Button) findViewById(R.id.pay_success_goto);
        // The close and order buttons exist only in the result layout, so their listeners are set
        // here and not in bindListeners.
        closeButton.setOnClickListener(new ResultCloseClickListener(this));
        orderButton.setOnClickListener(new LoginOrOrderClickListener(this));
    }

    /**
     * The voucher lookup goes to newActivityMobileUrl + newActivityOrderInfoPath, a different base
     * URL from the order and pay requests.
     */
    protected void queryCoupon(String aOrderId) {
        Map<String, Object> params = new HashMap();
        params.put("orderId", aOrderId);
        params.put("serviceType", Integer.valueOf(this.serviceType));
        LogUtils.logDebugFor(this.context, "查询优惠券接口" + UrlConfig.newActivityMobileUrl + UrlConfig.newActivityOrderInfoPath);
        new CouponCodeQueryTask(this, this.context, new StringBuilder(String.valueOf(UrlConfig.newActivityMobileUrl)).append(UrlConfig.newActivityOrderInfoPath).toString(), params, false).execute(new String[]{""});
    }

    /**
     * Skipped while the activity is finishing, so no dialog is opened on a closing screen.
     */
    protected void showJsonErrorDialog() {
        if (!isFinishing()) {
            new MessageDialog.MessageDialogBuilder(this.context).setTitle("提示").setMessage("获取的json数据异常！").setPositiveButton("确定", new ExitDialogClickListener(this)).create().show();
        }
    }

    /**
     * Answers from the cached wallet status. Status 1 returns true; status 0 shows the
     * set-password prompt and returns false; status -1 starts PayPasswordCheckTask with userId and
     * paramsMap and returns whatever hasPassWord holds at that point; any other status returns
     * false.
     */
    final boolean checkPayPassword() {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("hasPassWord", Boolean.valueOf(false));
        switch (new WalletStore(this.context).getInfo().getPayPassWordStatus()) {
            case -1:
                Map<String, String> params = new HashMap();
                params.put("userId", this.userInfo.userId);
                new PayPasswordCheckTask(this, this.context, params, paramsMap);
                break;
            case 0:
                // 去设置 goes to SetPasswordStartListener; 确定 has no listener.
                new MessageDialog.MessageDialogBuilder(this.context).setTitle("提醒").setMessage("还未设置支付密码，请先设置支付密码").setPositiveButton("确定", null).setNegativeButton("去设置", new SetPasswordStartListener(this)).create().show();
                paramsMap.put("hasPassWord", Boolean.valueOf(false));
                break;
            case 1:
                paramsMap.put("hasPassWord", Boolean.valueOf(true));
                break;
            default:
                break;
        }
        return ((Boolean) paramsMap.get("hasPassWord")).booleanValue();
    }

    /**
     * Each select method marks one row with sureIcon and the other two with sureYellowIcon, and
     * makes only the chosen row unclickable. None of them changes payType; callers set it first.
     */
    final void selectLeTongBi() {
        this.leTongBiIcon.setBackgroundDrawable(this.sureIcon);
        this.alipayIcon.setBackgroundDrawable(this.sureYellowIcon);
        this.wechatIcon.setBackgroundDrawable(this.sureYellowIcon);
        this.alipayLayout.setClickable(true);
        this.leTongBiLayout.setClickable(false);
        this.wechatLayout.setClickable(true);
    }

    final void selectAlipay() {
        this.alipayIcon.setBackgroundDrawable(this.sureIcon);
        this.wechatIcon.setBackgroundDrawable(this.sureYellowIcon);
        this.leTongBiIcon.setBackgroundDrawable(this.sureYellowIcon);
        this.alipayLayout.setClickable(false);
        this.wechatLayout.setClickable(true);
        this.leTongBiLayout.setClickable(true);
    }

    final void selectWechat() {
        this.alipayIcon.setBackgroundDrawable(this.sureYellowIcon);
        this.wechatIcon.setBackgroundDrawable(this.sureIcon);
        this.leTongBiIcon.setBackgroundDrawable(this.sureYellowIcon);
        this.alipayLayout.setClickable(true);
        this.wechatLayout.setClickable(false);
        this.leTongBiLayout.setClickable(true);
    }

    /**
     * Drops the count-button drawables and clears the user loaded in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unplusDrawable = null;
        this.unminusDrawable = null;
        this.plusDrawable = null;
        this.minusDrawable = null;
        this.userInfo.clear();
    }
}
