/*
 * Drives the provider screen. onCreate reads the intent extras, loads the stored user, looks up
 * the views, starts ShopDetailTask and attaches the click listeners. DetailResultCallback fills
 * the package-private fields from the reply and calls showShopDetail. Follow taps go out through
 * FollowTask and come back to onAddOrDelResult. The listener classes in this package read and
 * write these fields directly. The ToolUtils StringUtils2.isRunning flag, set before a guest is
 * sent to log in, makes onResume request the details once more.
 */
package com.quadevik.activity.FuWuShang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.ToolUtils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one service provider's details, loaded by companyId, and lets the user follow or unfollow
 * it, call it or open it on a map. The string fields start empty and are filled by
 * DetailResultCallback before showShopDetail renders them.
 */
public class FuWuShangActivity extends BaseActivity {
    private ImageView followIcon;
    private TextView followText;
    private RelativeLayout commentLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout phoneLayout;
    private TextView workTimeText;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView brandsText;
    private TextView addressText;
    /**
     * Package-private so that CallClickListener can read the phone text and
     * ToggleInfoClickListener can show or hide the description.
     */
    TextView phoneText, descriptionText;
    Button toggleInfoButton;
    private View toggleLine;
    /**
     * companyId stays 0 without the extra. status is 0 until a reply sets it, and showShopDetail
     * treats 0 as followed, so a reply without a status key shows the followed state.
     */
    int companyId, status;
    private RelativeLayout followLayout;
    final String logTag = FuWuShangActivity.class.getSimpleName();
    /**
     * The activity itself, which the listener classes use as the context for tasks, dialogs and
     * intents.
     */
    Context context = FuWuShangActivity.this;
    String companyName = "", brands = "", address = "", phone = "",
            workBegin = "", workEnd = "", description = "", mark = "";
    /**
     * "0" and a placeholder both mean no avatar, and showShopDetail then shows the default background.
     */
    String picUrl = "0";
    String carId = "0";
    /**
     * "12345" is the value FollowClickListener treats as a guest user; loadLoginUser overwrites
     * both from the stored login.
     */
    String uuId = "12345", userId = "12345";
    /**
     * Whether the description is shown; ToggleInfoClickListener flips it.
     */
    boolean expanded = false;
    /**
     * Both stay null until a detail reply carries the keys, and MapClickListener passes them to
     * the map screen as is.
     */
    String latitude = null, longitude = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_wu_shang);
        // The extras and the stored user must be loaded before requestShopDetail, which puts
        // companyId, userId and uuId into the request. The views must be found before
        // bindListeners uses them.
        initIntentData();
        loadLoginUser();
        initViews();
        requestShopDetail();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so a login made in UserLoginActivity replaces the
        // guest id. isRunning is cleared before the request, so the reload happens once per login
        // round trip.
        loadLoginUser();
        if (com.quadevik.ToolUtils.StringUtils2.isRunning) {
            com.quadevik.ToolUtils.StringUtils2.isRunning = false;
            requestShopDetail();
        }
    }

    /**
     * Looks up every view used later; this must run before bindListeners and before any detail
     * reply reaches showShopDetail.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.common_title_tv)).setText("服务商");
        avatarImage = (ImageView) findViewById(R.id.activity_fu_wu_shang_tou_xiang_imageView);
        nameText = (TextView) findViewById(R.id.activity_er_wei_ma_si_ji_name_textView);
        workTimeText = (TextView) findViewById(R.id.activity_fu_wu_shang_shang_ban_shi_jian_textView);
        brandsText = (TextView) findViewById(R.id.activity_fu_wu_shang_che_xing_textView);
        followLayout = (RelativeLayout) findViewById(R.id.activity_fu_wu_shang_guan_zhu_rl);
        followIcon = (ImageView) findViewById(R.id.activity_fu_wu_shang_guan_zhu_imageView);
        followText = (TextView) findViewById(R.id.activity_fu_wu_shang_guan_zhu);
        commentLayout = (RelativeLayout) findViewById(R.id.activity_fu_wu_shang_ping_lun_rl);
        shareLayout = (RelativeLayout) findViewById(R.id.activity_fu_wu_shang_share_rl);
        addressLayout = (RelativeLayout) findViewById(R.id.activity_fu_wu_shang_di_zhi_title);
        phoneLayout = (RelativeLayout) findViewById(R.id.activity_fu_wu_shang_dian_hua_title);
        addressText = (TextView) findViewById(R.id.activity_fu_wu_shang_di_zhi_textView);
        phoneText = (TextView) findViewById(R.id.activity_fu_wu_shang_dian_hua_textView);
        toggleInfoButton = (Button) findViewById(R.id.activity_fu_wu_shang_yin_cang_xin_xi_btn);
        toggleLine = findViewById(R.id.activity_fu_wu_shang_yin_cang_xin_xi_btn_line);
        descriptionText = (TextView) findViewById(R.id.activity_fu_wu_shang_xiang_qing_textView);
    }

    /**
     * With no extras, carId stays "0" and companyId stays 0. A missing carId becomes "0". A missing
     * companyId becomes 0; a present companyId extra must be a decimal string.
     */
    private void initIntentData() {
        // 获取Intent
        Intent Intent = getIntent();
        // getExtras returns null when the activity was started without extras, and then both
        // defaults stay.
        Bundle bundle = Intent.getExtras();
        if (bundle != null) {
            carId = bundle.getString("carId");
            carId = carId == null ? "0" : bundle.getString("carId");
            companyId = Integer.valueOf(bundle.getString("companyId") == null ? "0" : bundle.getString("companyId"));
            LogUtils.logDebug(logTag, "维修保养\t获取  Intent 信息：bundle:" + bundle.toString());
        }
    }

    // 初始化存储的数据
    @SuppressWarnings("static-access")
    private void loadLoginUser() {
        // Copies the last logged-in user's id and uuid into this screen and into the
        // application-wide loginUserId and loginUuid, then clears the UserInfo instance.
        UserInfo userInfo = new UserInfo();
        userInfo.loadLastLoginUser();
        userId = userInfo.userId;
        QuadevikApplication.loginUserId = userId;
        uuId = userInfo.uuid;
        QuadevikApplication.loginUuid = uuId;
        userInfo.clear();
        LogUtils.logDebug(logTag, "FuWuShangActivity_mStrUserID = " + userId + "、mStrUuId = " + uuId);
    }

    private void bindListeners() {
        avatarImage.setOnClickListener(new AvatarClickListener(this));//头像
        toggleInfoButton.setOnClickListener(new ToggleInfoClickListener(this));//服务商信息显示和隐藏
        followLayout.setOnClickListener(new FollowClickListener(this));//关注
        commentLayout.setOnClickListener(new CommentClickListener(this));//评论
        shareLayout.setOnClickListener(new ShareClickListener(this));//分享
        addressLayout.setOnClickListener(new MapClickListener(this));//地图
        phoneLayout.setOnClickListener(new CallClickListener(this));//打电话
    }

    /**
     * Handles the follow reply. An empty reply or a non-zero code shows the network-error toast,
     * and a reply without a code does nothing. Code 0 reads data.status to update the follow icon
     * and text. A missing data object throws a JSONException, which is only printed.
     */
    final void onAddOrDelResult(String result) {
        LogUtils.logDebug(logTag, "setAddOrDel()_result = " + result + ";");
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            LogUtils.logDebug(logTag, "未返回数据 ； ");
        } else {
            try {
                JSONObject resultObj = new JSONObject(result);
                if (resultObj.has("code")) {
                    switch (resultObj.getInt("code")) {
                        case 0:
                            // -1 stands for a missing status and matches no case below, so the
                            // follow UI is left as is, though isReady is still set.
                            int status = -1;
                            JSONObject jsonObj = resultObj.getJSONObject("data");
                            if (jsonObj.has("status")) {
                                status = jsonObj.getInt("status");
                            }
                            LogUtils.logDebug(logTag, "PAGETAG_status = " + status + ";");
                            switch (status) {
                                // A data.status of 106 is passed to the handler as Is101, the same
                                // message DetailResultCallback sends for code 106.
                                case 106:
                                    handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
                                    break;
                                case 0:// 添加成功
                                    followText.setText("已关注");
                                    followIcon.setBackgroundResource(R.drawable.love_ed);
                                    ToastUtils.showToast("添加成功!");
                                    LogUtils.logDebug(logTag, "PAGETAG_status = " + status + "添加成功!;");
                                    break;
                                case 1:// 已取消关注
                                    followIcon.setBackgroundResource(R.drawable.love);
                                    followText.setText("关注");
                                    ToastUtils.showToast("已取消关注!");
                                    LogUtils.logDebug(logTag, "PAGETAG_status = " + status + "已取消关注!;");
                                    break;

                            }
                            // 完成后，标记需要刷新
                            com.quadevik.ToolUtils.StringUtils2.isReady = true;
                            break;
                        default:// 网络异常
                            ToastUtils.showToastResId(R.string.NetWorkException);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no network nothing is requested and the fields keep their defaults. The vararg order
     * here (version, companyId, URL, userId, uuId) must match the indexes ShopDetailTask reads.
     */
    private void requestShopDetail() {
        if (NetWorkUtil.isNetworkAvailable()) {
            ShopDetailTask shopDetailTask = new ShopDetailTask(context, RequestParams2.apiVersion,
                    companyId + "", UrlConfig.mobileUrl
                    + UrlConstants.carinfoCompanyDetailPath, userId, uuId);
            shopDetailTask.setTag(logTag);
            shopDetailTask.setListener(new DetailResultCallback(this));
            shopDetailTask.execute(new String[]{""});
        }
    }

    /**
     * Copies the fields into the views. DetailResultCallback calls it after a code 0 reply, so
     * initViews must already have run.
     */
    final void showShopDetail() {
        nameText.setText(companyName);
        // Both times must pass the placeholder check, or the call-the-shop text is shown instead.
        // For example, "08:00" and "18:00" render as "工作时间：08:00 ~18:00".
        if (StringUtils2.isNullOrPlaceholder(workBegin) || StringUtils2.isNullOrPlaceholder(workEnd)) {
            workTimeText.setText("工作时间：请拨打本店服务电话!");
        } else {
            workTimeText.setText("工作时间：" + workBegin + " ~" + workEnd);
        }

        brandsText.setText(brands);
        addressText.setText(address);
        // The phone row is hidden when there is no number, which also removes the
        // CallClickListener target. The text is still set below.
        if (StringUtils2.isNullOrPlaceholder(phone)) {
            phoneLayout.setVisibility(View.GONE);
        }
        phoneText.setText(phone);
        descriptionText.setText(description);
        // Only status 0 shows the followed icon and text; 1 and every other value show the follow
        // prompt.
        if (status == 0) {
            followText.setText("已关注");
            followIcon.setBackgroundResource(R.drawable.love_ed);
        } else {
            followText.setText("关注");
            followIcon.setBackgroundResource(R.drawable.love);
        }
        // Without a description, a fallback text is shown and the toggle button and its line are
        // hidden, so the text cannot be collapsed.
        if (StringUtils2.isNullOrPlaceholder(description)) {
            descriptionText.setText("暂无描述信息！");
            descriptionText.setVisibility(View.VISIBLE);
            toggleInfoButton.setVisibility(View.GONE);
            toggleLine.setVisibility(View.GONE);
        }

        if (mark != null) {
            // A placeholder or "0" mark becomes "1"; any other value, such as "3", is kept.
            if (StringUtils2.isNullOrPlaceholder(mark) || "0".equals(mark)) {
                mark = "1";
            }
        }
        // The avatar is loaded only for a real picUrl and only when the network is up, with
        // bg_default_4s passed to the loader. With no network, nothing is set on the image.
        if (!"0".equals(picUrl) && !StringUtils2.isNullOrPlaceholder(picUrl)) {
            if (NetWorkUtil.isNetworkAvailable()) {
                com.quadevik.image.ImageLoader.getInstance().display(NetWorkUtil.getPicUrl(picUrl), avatarImage, QuadevikApplication.getInstance().getResources().getDrawable(
                        R.drawable.bg_default_4s), false);
                LogUtils.logDebug(logTag, "加载头像");
            }
        } else {
            avatarImage.setBackgroundResource(R.drawable.bg_default_4s);
            LogUtils.logDebug(logTag, "没有图片;");
        }
    }
}
