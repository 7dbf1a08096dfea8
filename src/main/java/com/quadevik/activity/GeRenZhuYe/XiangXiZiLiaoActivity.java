/*
 * Loads, shows and caches one user's profile, then offers follow, chat, album and menu actions for
 * it. onCreate must run loadLoginUser, initViews, initDataAndIcons, loadProfile and bindListeners
 * in that order, since loadProfile needs the views and containers and the listeners are handed
 * this activity. loadProfile starts a network task and checks the local friend table. The reply
 * handed to handleServerResponse is parsed into userInfoMap and picList under display keys, the
 * visit is recorded, and showProfile renders it, ending with updateFollowButtons. Remark edits
 * come back through onActivityResult and are reported to the caller as "isFresh" when Back is
 * pressed.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.ChatMessage;
import com.quadevik.database.DBAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.views.RoundAngleImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile page for the user whose id arrives in the "user_id" extra. relation is 1 when that id
 * equals QuadevikApplication.loginUserId and 2 otherwise. The page's action buttons only
 * appear once data has been shown.
 */
public class XiangXiZiLiaoActivity extends BaseActivity {

    Context context = this;
    String tag = "XiangXiZiLiaoActivity";// 初始化Log显示内容
    Activity activity = this;
    View rootView = null;
    //pop for my profile
    FriendActionPopup popup = null;

    String myUserId = ""; //this is me
    String otherUserId = ""; //the person I choose

    /**
     * Read from the optional "fromChatActivity" extra in loadProfile; stays 0 when the extra is
     * absent.
     */
    int fromChatFlag = 0;
    /**
     * Recomputed by each updateFollowButtons call: true only when userInfoMap holds a "type" of
     * exactly "0".
     */
    boolean isTypeZero = false;
    /**
     * Stays -1 until loadProfile runs. updateFollowButtons treats any value other than 1, including
     * -1, as another user's profile.
     */
    private int relation = -1;// 自己或他人 1 = 自己；2 = 他人；
    /**
     * Set only when the response carries "petName", so a reply without it leaves the earlier value
     * (initially empty) for saveViewRecord.
     */
    String petName = "";
    private String realName = "";
    /**
     * Remark shown before the nickname; filled from "Remarks" in showProfile and overwritten by
     * the "beizhu" extra in onActivityResult.
     */
    String remarks = "";

    //이사용자의 기본정보
    Map<String, Object> userInfoMap = null;
    /**
     * Pic entries of the last successful response; replaced whole when "pics" is present,
     * otherwise left empty after clear.
     */
    private List<Map<String, Object>> picList = null;
    /**
     * Id of the last stored login, used only for the friend-table lookup; myUserId instead comes
     * from QuadevikApplication.loginUserId, and the two are read separately.
     */
    private String currentUserId = null;//当前APP的默认用户

    //头像
    private RoundAngleImageView avatarView;
    //个人昵称
    TextView nickTextView;
    //性别
    private ImageView sexIcon;
    //个性签名
    private TextView signTextView;
    //爱车信息
    private TextView carTextView;
    //相册Title
    private RelativeLayout albumLayout;
    //发送消息
    private Button sendMessageButton;
    //关注
    private Button followButton;
    //更多设置
    private Button moreButton;
    //爱车图标
    ImageView carLogoView;
    //个人相册 pic01
    private ImageView pic1View;
    //个人相册 pic02
    private ImageView pic2View;
    //个人相册 pic03
    private ImageView pic3View;

    /**
     * onActivityResult treats any result for this request code that carries non-null data as a
     * remark edit, whatever its resultCode.
     */
    int requestCode = 111;

    //更新用户信息标记
    boolean isChanged = false;
    //other person is friend
    boolean isFriend = false;
    /**
     * Loaded once in initDataAndIcons from application resources and reused on every showProfile
     * and updateFollowButtons call.
     */
    private Drawable femaleDrawable = null;
    private Drawable maleDrawable = null;
    private Drawable unfollowDrawable = null;
    private Drawable followDrawable = null;
    private Drawable defaultAvatar = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_xi_zi_liao);
        //读取当前登录用户
        loadLoginUser();
        initViews();
        //初始化数据和图标
        initDataAndIcons();
        //获取用户资料数据
        loadProfile();
        //添加监听
        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty "beizhu" is sent with true as the first argument and a non-empty one with
        // false; both pass the profile's Nick, or "" when the map has none.
        if(requestCode == this.requestCode && data != null) {
            isChanged = true;
            remarks = data.getStringExtra("beizhu");
            String nick = "";
            // "Nick" is only ever stored as a string, so toString is never called on a null value
            // here.
            if(userInfoMap.containsKey("Nick")) {
                nick = userInfoMap.get("Nick").toString().trim();
            }
            if(!StringUtils2.isEmpty(remarks)) {
                RemarkEditor remarkEditor = new RemarkEditor(context,nickTextView);
                remarkEditor.updateRemark(false,remarks,otherUserId,nick,handler);
            } else {
                RemarkEditor remarkEditor = new RemarkEditor(context,nickTextView);
                remarkEditor.updateRemark(true,remarks,otherUserId,nick,handler);
            }
        }
        // Request code 0 with RESULT_OK and "isFresh" true reloads the whole profile, including a
        // new request and friend check; a missing extra counts as false.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            boolean isFresh = false;
            if(data.hasExtra("isFresh")) {
                isFresh = data.getBooleanExtra("isFresh",false);
            }
            if(isFresh) {
                loadProfile();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_OK carrying isChanged before finishing; the event still goes on to
        // super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isFresh",isChanged); // tells the caller whether the remark was changed here
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 读取当前登录用户的ID
    private void loadLoginUser() {
        // Only the id is kept; the UserInfo object is cleared once it has been read.
        UserInfo userInfo = new UserInfo();
        userInfo.loadLastLoginUser();
        currentUserId = userInfo.userId;
        userInfo.clear();
    }

    private void initViews() {
        rootView = findViewById(R.id.activity_xiang_xi_zi_liao);
        // 更多设置按钮
        moreButton = (Button) findViewById(R.id.activity_xiang_xi_zi_liao_title_btn_geng_duo);
        // Hidden until loadProfile decides whose profile this is.
        moreButton.setVisibility(View.INVISIBLE);
        //avatar
        avatarView = (RoundAngleImageView) findViewById(R.id.activity_xiang_xi_zi_liao_iv_tou_xiang);
        //昵称
        nickTextView = (TextView) findViewById(R.id.activity_xiang_xi_zi_liao_ni_cheng);
        // 关注
        followButton = (Button) findViewById(R.id.activity_xiang_xi_zi_liao_title_btn_guan_zhu);
        // The follow and send-message buttons stay hidden until updateFollowButtons runs after data
        // is shown. With no network they never appear.
        followButton.setVisibility(View.INVISIBLE);
            /*男女*/
        sexIcon = (ImageView) findViewById(R.id.activity_xiang_xi_zi_liao_xing_bie);
        /*签名*/
        signTextView = (TextView) findViewById(R.id.activity_xiang_xi_zi_liao_tv_qian_ming_info);
            /*爱车信息*/
        carTextView = (TextView) findViewById(R.id.activity_xiang_xi_zi_liao_tv_ai_che_info);
        //cheLogo
        carLogoView = (ImageView) findViewById(R.id.activity_xiang_xi_zi_liao_iv_ai_che);
        //相册
        albumLayout = (RelativeLayout) findViewById(R.id.activity_xiang_xi_zi_liao_cha_kan_xiang_ce_title);
        /*图1*/
        pic1View = (ImageView) findViewById(R.id.activity_xiang_xi_zi_liao_xiang_pic1_imageView);
        /*图2*/
        pic2View = (ImageView) findViewById(R.id.activity_xiang_xi_zi_liao_xiang_pic2_imageView);
        /*图3*/
        pic3View = (ImageView) findViewById(R.id.activity_xiang_xi_zi_liao_xiang_pic3_imageView);
        //发送消息
        sendMessageButton = (Button) findViewById(R.id.activity_xiang_xi_zi_liao_send_xiao_xi_btn);
        sendMessageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Each listener is given this activity, so this must run after initViews has found the
     * buttons; what a click does is up to the listener classes.
     */
    private void bindListeners() {
        // 更多设置按钮
        moreButton.setOnClickListener(new ProfileActionMenuClickListener(this));
        // 关注
        followButton.setOnClickListener(new FollowClickListener(this));
        // 相册
        albumLayout.setOnClickListener(new WeiboClickListener(this));
        // 发送消息
        sendMessageButton.setOnClickListener(new ChatClickListener(this));
    }

    /**
     * Creates the data containers and the icon drawables. It must run before loadProfile, since
     * handleServerResponse calls clear on both containers.
     */
    private void initDataAndIcons() {
        // 数据容器
        userInfoMap = new HashMap<String, Object>();
        picList = new ArrayList<Map<String, Object>>();
        // 加载图标资源
        femaleDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.activity_me_sex_f);
        maleDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.activity_me_sex_m);
        unfollowDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_guan_zhu_qu_xiao);
        followDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_guan_zhu);
        defaultAvatar = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.xin_jiao_you_mo_ren_tou_xiang);
    }

    private void loadProfile() {
        // 动态定义自己的ID
        myUserId = QuadevikApplication.loginUserId;
        // This log runs before otherUserId is read, so it prints the previous value, which is
        // empty on the first call.
        LogUtils.logDebug(tag, "getServerData()1：mStrMyUserId = " + myUserId + "、mStrGetUserId = " + otherUserId + ";");
        // 获取要查看的用户ID
        Bundle bundle = getIntent().getExtras();
        // A missing "user_id" leaves otherUserId null; equals then returns false and the page is
        // treated as another user's.
        otherUserId = bundle.getString("user_id");

        LogUtils.logDebug(tag, "getServerData()2：mStrMyUserId = " + myUserId + "、mStrGetUserId = " + otherUserId + ";");
        if (bundle.containsKey("fromChatActivity")) {// 从那里进入该页面
            fromChatFlag = bundle.getInt("fromChatActivity");
        }
        // relation 1 hides the menu button and relation 2 shows it. The request only starts with a
        // network, but relation and the friend check are set either way.
        if (myUserId.equals(otherUserId)) {// 自己的Profile
            relation = 1;
            moreButton.setVisibility(View.GONE);
            if (NetWorkUtil.isNetworkAvailable()){
                requestOwnProfile();
            }
        } else {// 他人的Profile
            relation = 2;
            moreButton.setVisibility(View.VISIBLE);
            if (NetWorkUtil.isNetworkAvailable()){
                String localeUrl = String.valueOf(UrlConfig.mobileUrl) + UrlConfig.friendDetailPath;// 获取数据地址
                // 请求服务器数据
                this.requestServerData(otherUserId, localeUrl);
            }
        }
        // 判断是否为好友
        checkFriendship();
    }

    //자기가 자신의 Profile을 열었을때
    private void requestOwnProfile() {
        // The own-profile request takes a map keyed "userId" and no URL, unlike the friend
        // request, which also gets the URL built in loadProfile.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", myUserId);
        new ProfileLoadTask(this, context, map);
    }

    //자기가 자신의 Profile아닌 다른사용자의 Profile을 열었을때
    // Request Server Data(获取好友数据)
    private void requestServerData(String otherUserId, String url) {
        // FriendDetailTask gets this activity, the id and the URL; execute passes a single empty
        // string.
        FriendDetailTask friendDetailTask = new FriendDetailTask(this, context, otherUserId, url);
        friendDetailTask.execute("");
    }

    // 处理请求好友详情
    final void handleServerResponse(String strData) {
        if (StringUtils2.isEmpty(strData)) {// 服务器返回数据为空
            ToastUtils.showToastResId(R.string.NetWorkException);
            finish();
            return;
        }
        try {
            JSONObject object = new JSONObject(strData);
            if (object.has("code")) {// 存在Code
                switch (object.getInt("code")) {
                    case 0:// 成功
                        // 获取个人信息(data)
                        JSONObject dataObject = object.getJSONObject("data");
                        // Values that come out of this parse as null are stored as "" below,
                        // except "type", which becomes "1".
                        Map<String, Object> myMapData = JsonUtils.parseJsonObject(dataObject.toString().trim());
                        // 获取图片信息(data--pics)
                        picList.clear();
                        if (dataObject.has("pics")) {
                            picList = JsonUtils.parseJsonArray(dataObject.getJSONArray("pics").toString().trim());
                        }

                        // 处理获取的数据
                        LogUtils.logDebug(tag, "myMapData.clear()_1 = " + userInfoMap);
                        // Clearing first means keys set only when present, such as "HeadPhoto" or
                        // "CheXing", don't carry over from an earlier load.
                        userInfoMap.clear();

                        // Stays empty when "pic1" is missing, and saveViewRecord then stores that
                        // empty string as the head icon URL.
                        String headPhoto = "";
                        // 头像
                        if (myMapData.containsKey("pic1")) {// 头像图
                            headPhoto = myMapData.get("pic1") == null ? "" : myMapData.get("pic1").toString().trim();
                            LogUtils.logDebug(tag, "myMapData.clear()_2 = " + userInfoMap);
                            userInfoMap.put("HeadPhoto", headPhoto);
                        }
                        if (myMapData.containsKey("city")) {// 城市
                            userInfoMap.put("city", myMapData.get("city") == null ? "" : myMapData.get("city").toString().trim());
                        }
                        if (myMapData.containsKey("name")) {// 名字
                            userInfoMap.put("Name", myMapData.get("name") == null ? "" : myMapData.get("name").toString().trim());
                        }
                        if (myMapData.containsKey("petName")) {// 昵称
                            petName = myMapData.get("petName") == null ? "" : myMapData.get("petName").toString().trim();
                            userInfoMap.put("Nick", myMapData.get("petName") == null ? "" : myMapData.get("petName").toString().trim());
                        }
                        if (myMapData.containsKey("sex")) {// 性别
                            userInfoMap.put("Sex", myMapData.get("sex") == null ? "" : myMapData.get("sex").toString().trim());
                        }
                        if (myMapData.containsKey("deviceId")) {// 设备ID
                            userInfoMap.put("deviceId", myMapData.get("deviceId") == null ? "" : myMapData.get("deviceId").toString().trim());
                        }
                        // A null type becomes "1", which updateFollowButtons shows as not followed.
                        // Only an exact "0" counts as followed.
                        if (myMapData.containsKey("type")) {// 类型(默认"1")
                            userInfoMap.put("type", myMapData.get("type") == null ? "1" : myMapData.get("type").toString().trim());
                        }
                        if (myMapData.containsKey("friendPetName")) {// 备注
                            userInfoMap.put("Remarks", myMapData.get("friendPetName") == null ? "" : myMapData.get("friendPetName").toString().trim());
                        }
                        if (myMapData.containsKey("personalDiscrip")) {// 签名
                            userInfoMap.put("Sign", myMapData.get("personalDiscrip") == null ? "" : myMapData.get("personalDiscrip").toString().trim());
                        }
                        if (myMapData.containsKey("job")) {// 职业
                            userInfoMap.put("ZhiYe", myMapData.get("job") == null ? "" : myMapData.get("job").toString().trim());
                        }
                        // Brand and type are joined with no separator, e.g. "A" and "B" give "AB".
                        // If either is null the key stays unset and showProfile clears the car
                        // text.
                        if (myMapData.get("firstCarBrand") != null
                                && myMapData.get("firstCarType") != null) {// 初次车型号
                            String cheXing = myMapData.get("firstCarBrand").toString().trim()
                                    + myMapData.get("firstCarType").toString().trim();
                            userInfoMap.put("CheXing", cheXing);
                        }
                        // These five keys are always written, as "" when the field is missing, so
                        // later containsKey checks on them always pass.
                        userInfoMap.put("FirstCar", myMapData.get("firstCar") == null ? "" : myMapData.get("firstCar").toString().trim());// 初次车ID
                        userInfoMap.put("NextChe", myMapData.get("nextCar") == null ? "" : myMapData.get("nextCar").toString().trim());// 下次车ID
                        userInfoMap.put("SanGePinPai", myMapData.get("loveBrand") == null ? "" : myMapData.get("loveBrand").toString().trim());// 三个品牌
                        userInfoMap.put("SanGeDiFang", myMapData.get("loveArea") == null ? "" : myMapData.get("loveArea").toString().trim());// 三个地方
                        userInfoMap.put("YaoZuoDeShi", myMapData.get("loveThing") == null ? "" : myMapData.get("loveThing").toString().trim());// 要做的事

                        // 照片
                        LogUtils.logDebugFor(this, "照片：mListPics = " + picList);
                        // Each pic becomes "Photo0", "Photo1" and so on in list order. With five
                        // pics, five keys are written, but showProfile reads only the first three.
                        for (int i = 0; i < picList.size(); i++) {
                            Map<String, Object> item = picList.get(i);
                            userInfoMap.put("Photo" + i, item.get("pic") == null ? "" : item.get("pic").toString().trim());
                            LogUtils.logDebugFor(this, "放入照片");
                        }

                        // An empty CarLogo makes showProfile fall back to looking up the FirstCar
                        // id in the local CAR table.
                        userInfoMap.put("CarLogo", myMapData.get("firstCarBrandIcon") == null ? ""
                                : myMapData.get("firstCarBrandIcon").toString().trim());

                        // 保存最近查看的用户信息
                        saveViewRecord(petName,headPhoto);
                        // 显示好友信息
                        showProfile();
                        break;
                    case 101:
                        handler.sendEmptyMessage(101);
                        break;
                    default:
                        ToastUtils.showToastResId(R.string.NetWorkException);
                        finish();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Records the viewed user as a chat contact owned by myUserId, with the given name and head
     * URL. Nothing is written for an empty id or for one's own profile; ChatMessage.updateMessage
     * decides how the row is stored.
     */
    private void saveViewRecord(String name,String headUrl) {
        if(!StringUtils2.isEmpty(otherUserId)) {
            if(!myUserId.equals(otherUserId)) {/*将用户信息导入消息数据库中*/
                ChatMessage message = new ChatMessage();
                message.setContactId(otherUserId);
                message.setOwnerId(myUserId);
                message.setContactName(name);
                message.setHeadIconUrl(headUrl);
                message.updateMessage();
            }
        }
    }

    // 根据服务器返回数据展示, userInfoMap
    private void showProfile() {
        // 头像
        LogUtils.logDebug(tag, "myMapData_setContent() = " + userInfoMap);

        // The default avatar is set as the background first, so it shows when there is no head
        // photo or no network; loadImage also gets it as the fallback.
        avatarView.setBackgroundDrawable(defaultAvatar);
        if (userInfoMap.containsKey("HeadPhoto") && !StringUtils2.isEmpty(userInfoMap.get("HeadPhoto").toString().trim())) {
            if (NetWorkUtil.isNetworkAvailable()){
                session.loadImage(NetWorkUtil.getAvatarUrl(userInfoMap.get("HeadPhoto").toString().trim()), avatarView, defaultAvatar, true);
            }
        }
        // 昵称
        if (userInfoMap.containsKey("Nick") && !StringUtils2.isEmpty(userInfoMap.get("Nick").toString().trim())) {
            // With remark "R" and nick "N" the title reads "R(N)", and without a remark it is just
            // "N". Without a nick it falls back to the real name, which may be empty.
            if (userInfoMap.containsKey("Remarks") && !StringUtils2.isEmpty(userInfoMap.get("Remarks").toString().trim())) {
                this.remarks = userInfoMap.get("Remarks").toString().trim();
                nickTextView.setText(this.remarks  + "(" + userInfoMap.get("Nick").toString().trim() + ")");
            } else {
                nickTextView.setText(userInfoMap.get("Nick").toString().trim());
            }
            realName = userInfoMap.containsKey("Name") ? userInfoMap.get("Name").toString().trim() : "";
            LogUtils.logVerbose(tag, "昵称：1111" + userInfoMap.get("Nick").toString().trim() + ";");
        } else {
            realName = userInfoMap.containsKey("Name") ? userInfoMap.get("Name").toString().trim() : "";
            nickTextView.setText(realName);
            LogUtils.logVerbose(tag, "昵称：222" + realName);
        }
        // 性别
        sexIcon.setVisibility(View.INVISIBLE);
        if (userInfoMap.containsKey("Sex") && !StringUtils2.isEmpty(userInfoMap.get("Sex").toString().trim())) {
            sexIcon.setVisibility(View.VISIBLE);
            // Only the exact value "男" shows the male icon, and any other non-empty value shows
            // the female one. An empty or missing value keeps the icon hidden.
            if ("男".equals(userInfoMap.get("Sex").toString().trim()))
                sexIcon.setBackgroundDrawable(maleDrawable);
            else
                sexIcon.setBackgroundDrawable(femaleDrawable);
        }
        // 爱车LOGO
        if (userInfoMap.containsKey("CarLogo") && !StringUtils2.isEmpty(userInfoMap.get("CarLogo").toString().trim())) {
            // A server-sent icon name takes precedence over the local lookup; both are resolved
            // under the "car" asset folder by setAssetImage.
            setAssetImage(userInfoMap.get("CarLogo").toString(),carLogoView);
        }else if(userInfoMap.containsKey("FirstCar") && !StringUtils2.isEmpty(userInfoMap.get("FirstCar").toString().trim())){
            String firstCarId = userInfoMap.get("FirstCar").toString();
            LogUtils.logVerbose(tag, "firstCarId==" + firstCarId);
            // queryBrandIcon returns null when no CAR row matches. setAssetImage then tries
            // "car/null", the open throws, and the view is given a null bitmap.
            String logoPath = queryBrandIcon(firstCarId);
            setAssetImage(logoPath ,carLogoView);
        } else {
            carLogoView.setVisibility(View.GONE);
        }
        if (userInfoMap.containsKey("Sign") && !StringUtils2.isEmpty(userInfoMap.get("Sign").toString().trim())) {
            signTextView.setText(userInfoMap.get("Sign").toString().trim());
        } else {
            signTextView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C4));
            signTextView.setText("（这家伙真懒，什么都没有留下~）");
        }
        if (userInfoMap.containsKey("CheXing") && !StringUtils2.isEmpty(userInfoMap.get("CheXing").toString().trim())) {
            carTextView.setText(userInfoMap.get("CheXing").toString().trim());
        } else {
            carTextView.setText("");
        }
        // 照片
        if (picList.size() == 0) {
            albumLayout.setVisibility(View.VISIBLE);
            pic1View.setVisibility(View.INVISIBLE);
            pic2View.setVisibility(View.INVISIBLE);
            pic3View.setVisibility(View.INVISIBLE);

        } else {
            albumLayout.setVisibility(View.VISIBLE);
            pic1View.setVisibility(View.VISIBLE);
            pic2View.setVisibility(View.VISIBLE);
            pic3View.setVisibility(View.VISIBLE);

            if (userInfoMap.containsKey("Photo0") && !StringUtils2.isEmpty(userInfoMap.get("Photo0").toString().trim())) {
                LogUtils.logDebug(tag, "myMapData_setContent()_Photo0 1");
                // Without a network the thumbnail stays visible, but nothing is loaded into it.
                if (NetWorkUtil.isNetworkAvailable()){
                    session.loadImage(NetWorkUtil.getPhotoUrl(userInfoMap.get("Photo0").toString().trim()), pic1View, null, false);
                }
            } else {
                pic1View.setVisibility(View.INVISIBLE);
            }
            if (userInfoMap.containsKey("Photo1") && !StringUtils2.isEmpty(userInfoMap.get("Photo1").toString().trim())) {
                LogUtils.logDebug(tag, "myMapData_setContent()_Photo1 1");
                if (NetWorkUtil.isNetworkAvailable()){
                    session.loadImage(NetWorkUtil.getPhotoUrl(userInfoMap.get("Photo1").toString().trim()), pic2View, null, false);
                }
            } else {
                pic2View.setVisibility(View.INVISIBLE);
            }
            if (userInfoMap.containsKey("Photo2") && !StringUtils2.isEmpty(userInfoMap.get("Photo2").toString().trim())) {
                LogUtils.logDebug(tag, "myMapData_setContent()_Photo2 1");
                if (NetWorkUtil.isNetworkAvailable()){
                    session.loadImage(NetWorkUtil.getPhotoUrl(userInfoMap.get("Photo2").toString().trim()), pic3View, null, false);
                }
            } else {
                pic3View.setVisibility(View.INVISIBLE);
            }
        }
        //设置"关注"、"发消息"按钮状态
        updateFollowButtons();
    }

    //判断该用户是否为好友
    final void checkFriendship() {
        DBAdapter adapter = new DBAdapter();
        adapter.open();
        if(adapter.isFriendExist(otherUserId, currentUserId)) {
            isFriend = true;
        } else {
            isFriend = false;
        }
        adapter.close();
        LogUtils.logDebug("00","是否为好友 "+isFriend);
    }


    /**
     * For relation 1 both the follow and message buttons are removed. For any other relation both
     * are shown, and the follow button gets the unfollow image when isTypeZero and the follow
     * image otherwise.
     */
    protected void updateFollowButtons() {
        if(userInfoMap != null) {
            if(userInfoMap.containsKey("type")) {
                if("0".equals(userInfoMap.get("type").toString())) {
                    isTypeZero = true;
                } else {
                    isTypeZero = false;
                }
            } else {
                isTypeZero = false;
            }
        } else {
            isTypeZero = false;
        }

        if(relation == 1) {
            sendMessageButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            sendMessageButton.setVisibility(View.VISIBLE);
            if(isTypeZero) {
                followButton.setBackgroundDrawable(unfollowDrawable);/*取消关注*/
            } else {
                followButton.setBackgroundDrawable(followDrawable);/*关注*/
            }
        }
    }

    //친구 요청
    final void sendFriendRequest(){
        // Starts AddFriendTask with this activity and context; execute's only argument is an empty
        // string.
        AddFriendTask addFriendTask = new AddFriendTask(this, context);
        addFriendTask.execute("");
    }

    /**
     * 进行取消关注操作
     */
    final void removeFriend() {
        // Same pattern as sendFriendRequest, with RemoveFriendTask.
        RemoveFriendTask removeFriendTask = new RemoveFriendTask(this, context);
        removeFriendTask.execute("");
    }

    /**
     * Decodes a full-size bitmap from assets/car/<path>. Any failure, including a missing file,
     * leaves bitmap null, and setImageBitmap(null) then clears the view.
     */
    void setAssetImage(String path,ImageView imageView) {
        Bitmap bitmap = null;
        try {
            InputStream is = getAssets().open("car/" + path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // false decodes the pixels, not just the image bounds.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Returns car_brandIcon of the first CAR row whose car_id equals the argument, or null when
     * none matches or the query fails. The caller passes the FirstCar id.
     */
    private String queryBrandIcon(String brandid){
        DBAdapter adapter = null;
        Cursor c = null;
        String path = null;
        try {
            adapter = new DBAdapter();
            adapter.open();
            c = adapter.rawQuery("select car_brandIcon from CAR where car_id = ?", new String[]{brandid});
            if(c.getCount() > 0){
                c.moveToFirst();
                int pathPos = c.getColumnIndex("car_brandIcon");
                path = c.getString(pathPos);
            }else{
                path = null;
            }
            // The cursor and adapter are closed here and again in finally, so they are released
            // even when the query throws.
            c.close();
            adapter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(adapter != null)
                adapter.close();
            if(c != null)
                c.close();
        }
        return path;
    }
}
