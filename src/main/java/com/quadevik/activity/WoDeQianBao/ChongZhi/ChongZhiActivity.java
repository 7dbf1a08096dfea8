/*
 * Recharge screen: the user picks a preset amount or types one, then taps the Alipay or WeChat
 * button; the submit listeners validate the amount and call requestPayOrder, whose CreateOrderTask
 * stores the server's OrderInfo on this activity. For payType "1", unregisterReceivers then runs
 * AlipayPayTask, and when that reports status "9000", registerReceivers starts QueryPayStatusTask,
 * which swaps the entry panel for the success panel. The helper classes share state through the
 * package-private fields here (userInfo, orderInfo, rechargeInfo, the views and agreeFlag), so
 * orderInfo must be set before either Alipay step runs.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.keyboard.KeyboardUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.UserInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 */
public class ChongZhiActivity extends BaseActivity {
    /** 标题文字 */
    TextView titleTextView = null;
    /** 充值主页面 */
    LinearLayout belowLayout = null;
    /** 充值成功页面 */
    RelativeLayout okLayout = null;
    /** 充值的时间 */
    TextView okTimeView = null;
    /** 充值的金额 */
    TextView okPriceView = null;
    /** 用户输入的支付金额 */
    EditText amountEdit = null;
    /** 金额10 */
    private TextView amount10View = null;
    /** 金额20 */
    private TextView amount20View = null;
    /** 金额50 */
    private TextView amount50View = null;
    /** 金额100 */
    private TextView amount100View = null;
    /** 金额200 */
    private TextView amount200View = null;
    /** 金额500 */
    private TextView amount500View = null;
    //支付宝支付的按钮
    Button alipayButton = null;
    //微信支付的按钮
    private Button wechatButton = null;
    /** 已同意·充值协议 */
    Button agreeButton = null;
    /** 充值协议 */
    private TextView agreementView = null;
    /** 选择的金额 */
    private ArrayList<TextView> amountViews = null;
    /** 背景 */
    private Drawable normal_normalDrawable = null;
    /** 背景 */
    private Drawable normal_cheziDrawable = null;
    /** 用户登录数据的JavaBean */
    UserInfo userInfo = null;
    /** 下单的返回结果 */
    OrderInfo orderInfo = null;
    /** 充值成功的结果 */
    RechargeInfo rechargeInfo = null;
    /** 是否同意的标识 */
    boolean agreeFlag = true;
    /** 同意的图标 */
    Drawable agreeDrawable = null;
    /** 不同意的图标 */
    Drawable disagreeDrawable = null;
    /** 微信支付 */
    IWXAPI api = WXAPIFactory.createWXAPI(this, null);
    /** 支付宝使用的 */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or every findViewById lookup there returns
        // null.
        super.setContentView(R.layout.activity_chong_zhi);
        // Order matters: initData creates amountViews and the drawables that initViews
        // and the listeners use, and bindListeners attaches listeners to the views that
        // initViews looks up.
        initData();
        initViews();
        bindListeners();
    }

    /**
     * 初始化页面参数
     */
    protected void initData() {
        // Both agreement icons are loaded once; ToggleAgreementListener swaps between them on each
        // tap.
        agreeDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_ok);
        disagreeDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_no);
        // Its userId is sent with both the order request and the status query, and its phone goes
        // to the web payment page.
        userInfo=new UserInfo();//用户登录的数据
        userInfo.loadLastLoginUser();
        // Created empty here and filled by initViews, since selectAmount walks it to reset every
        // preset.
        amountViews = new ArrayList<TextView>();
        // Unselected background for the presets; the next line loads the selected one.
        normal_normalDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_stroke_c5_nocorners);
        normal_cheziDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.chong_zhi_xuan_zhong);
    }

    /**
     * 初始化控件参数
     */
    protected void initViews() {
        // Looks up the views that QueryPayStatusTask rewrites on success: the title, both panels,
        // and the time and price labels.
        titleTextView=(TextView) findViewById(R.id.activity_chong_zhi_tv_title);//修改成充值成功的标题
        belowLayout=(LinearLayout) findViewById(R.id.activity_chong_zhi_ll_below);
        // Start state is entry panel shown, success panel hidden; only a payStatus of 1 in
        // QueryPayStatusTask reverses this.
        belowLayout.setVisibility(View.VISIBLE);//设置主页面可见
        okLayout=(RelativeLayout) findViewById(R.id.activity_chong_zhi_rl_chong_zhi_ok);
        okLayout.setVisibility(View.GONE);//设置充值成功的页面不可见
        okTimeView=(TextView) findViewById(R.id.activity_chong_zhi_tv_chong_zhi_ok_shi_jian);//充值时间
        okPriceView=(TextView) findViewById(R.id.activity_chong_zhi_tv_chong_zhi_ok_price);//充值的金额
        //充值的金额
        amountEdit = (EditText) findViewById(R.id.activity_chong_zhi_edit_200);
        // Requests the soft keyboard for the amount field after a delay, through KeyboardUtil.
        KeyboardUtil.showKeyboardDelayed(amountEdit, 998);
        //10
        amount10View = (TextView) findViewById(R.id.activity_chong_zhi_tv_10);
        //20
        amount20View = (TextView) findViewById(R.id.activity_chong_zhi_tv_20);
        //50
        amount50View = (TextView) findViewById(R.id.activity_chong_zhi_tv_50);
        //100
        amount100View = (TextView) findViewById(R.id.activity_chong_zhi_tv_100);
        //200
        amount200View = (TextView) findViewById(R.id.activity_chong_zhi_tv_200);
        //500
        amount500View = (TextView) findViewById(R.id.activity_chong_zhi_tv_500);
        //设置选择数据
        amountViews.add(amount10View);
        // The list order does not matter to selectAmount, which resets every entry before
        // highlighting by value.
        amountViews.add(amount20View);
        amountViews.add(amount50View);
        amountViews.add(amount100View);
        amountViews.add(amount200View);
        amountViews.add(amount500View);
        //快捷支付（支付宝支付）
        alipayButton = (Button) findViewById(R.id.chongzhi_alipay_btn);
        //微信支付
        wechatButton = (Button) findViewById(R.id.chongzhi_wechat_btn);
        //充值协议 按钮
        agreeButton = (Button) findViewById(R.id.activity_chong_zhi_btn_tong_yi);
        //充值协议 文字
        agreementView = (TextView) findViewById(R.id.activity_chong_zhi_tv_xie_yi);
    }

    /**
     * 设置控件操作的监听器
     */
    protected void bindListeners() {
        //充值协议 是否同意
        agreeButton.setOnClickListener(new ToggleAgreementListener(this));
        //充值协议 查看
        agreementView.setOnClickListener(new OpenAgreementListener(this));
        //金额选择的监听器
        bindAmountListeners();
        // Both submit listeners validate the typed amount; Alipay sends payType "1" and WeChat "2"
        // to requestPayOrder.
        alipayButton.setOnClickListener(new SubmitAlipayListener(this));//支付宝支付
        wechatButton.setOnClickListener(new SubmitWeChatListener(this));//微信支付
    }

    /**
     * 获取支付订单号
     *
     * @param payType 1：快捷支付，2：微信支付
     */
    void requestPayOrder(double amount, final String payType) {
        // Builds two request parameters: userId, and pay, a JSON string holding price and payType;
        // for example 50 with "1" gives pay with price 50 and payType "1". The CreateOrderTask at
        // the end sends them and routes the answer by payType.
        LogUtils.logDebugFor(this, "获取支付订单号......;");
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", userInfo.userId);
        try {
            JSONObject payParams = new JSONObject();
            payParams.put("price", amount);
            payParams.put("payType", payType);
            paramsMap.put("pay", payParams.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // No reference is kept: BaseOrderTask launches the request from its constructor.
        new CreateOrderTask(this, context, paramsMap, payType);
    }

    /**
     * 进入本地快捷支付
     */
    final void unregisterReceivers() {
        // Reads orderInfo, so CreateOrderTask must have stored it first; the price reaches alipay
        // as Java's double text, e.g. 50 becomes "50.0".
        LogUtils.logDebugFor(this, "进入本地快捷支付;");
        AlipayPayTask pay = new AlipayPayTask(this, this, mHandler, orderInfo.getNotifyUrl());
        pay.alipay(orderInfo.getEmail(), orderInfo.getTradeNo(), orderInfo.getSubject(), orderInfo.getBody(), orderInfo.getPrice() + "");
    }

    /**
     * 请求充值状态
     */
    public void registerReceivers() {
        // Sends userId, the order's id, and its tradeNo as runningId; QueryPayStatusTask handles
        // the answer in onRechargeInfo, which stores it in rechargeInfo.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", userInfo.userId);
        paramsMap.put("orderId", orderInfo.getOrderId());
        paramsMap.put("runningId", orderInfo.getTradeNo());
        new QueryPayStatusTask(this, context, paramsMap);
    }

    //************************************* 微信支付和支付宝支付 ***********************************************
    /**
     * @param context
     * @param _packageName 要检测的第三方应用的包名
     * @return true:已安装，false:未安装
     */
    public static boolean isPackageInstalled(Context context, String _packageName) {
        // A null or empty name returns false without asking the PackageManager; a name it does not
        // know also yields false through the caught exception.
        boolean res = false;
        if (_packageName != null && !"".equals(_packageName)) {
            try {
                // GET_UNINSTALLED_PACKAGES also matches packages removed with their data directory
                // kept, and those count as installed here.
                context.getPackageManager().getApplicationInfo(_packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                res = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return res;
    }

    /**
     * 打开支付
     */
    public void openPayWebPage(String email, String tradeno, String subject, String total) {
        // Posting defers the work, so OpenPayWebRunnable runs later on mHandler's thread, not
        // inside this call.
        mHandler.post(new OpenPayWebRunnable(this, email, tradeno, subject, total));
    }

    /**
     * 设置金额选择的监听器
     */
    private void bindAmountListeners() {//10，20，50，100，200，500，空
        //10
        amount10View.setOnClickListener(new SelectAmount10Listener(this));
        //20
        amount20View.setOnClickListener(new SelectAmount20Listener(this));
        //50
        amount50View.setOnClickListener(new SelectAmount50Listener(this));
        //100
        amount100View.setOnClickListener(new SelectAmount100Listener(this));
        //200
        amount200View.setOnClickListener(new SelectAmount200Listener(this));
        //500
        amount500View.setOnClickListener(new SelectAmount500Listener(this));
        //清除选中状态
        amountEdit.setOnClickListener(new ClearAmountListener(this));
    }

    /**
     * 选择金额的方法
     *
     * @param money 选择金额的标识
     */
    final void selectAmount(int money) {
        // Example: selectAmount(50) first gives all six presets the unselected background, then
        // highlights the 50 view and writes "50" into the amount field. Any other value, such as
        // the 0 from ClearAmountListener, returns in the default branch after the reset, so the
        // typed text is kept.
        for (int i = 0; i < amountViews.size(); i++) {
            amountViews.get(i).setBackgroundDrawable(normal_normalDrawable);
        }
        switch (money) {
            case 10:
                amount10View.setBackgroundDrawable(normal_cheziDrawable);
                break;
            case 20:
                amount20View.setBackgroundDrawable(normal_cheziDrawable);
                break;
            case 50:
                amount50View.setBackgroundDrawable(normal_cheziDrawable);
                break;
            case 100:
                amount100View.setBackgroundDrawable(normal_cheziDrawable);
                break;
            case 200:
                amount200View.setBackgroundDrawable(normal_cheziDrawable);
                break;
            case 500:
                amount500View.setBackgroundDrawable(normal_cheziDrawable);
                break;
            default:
                return;
        }
        amountEdit.setText(money + "");
    }
}
