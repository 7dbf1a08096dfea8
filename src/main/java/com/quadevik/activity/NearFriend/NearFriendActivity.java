/*
 * Shows nearby car owners in a pull-to-refresh list, filtered by gender and by car match: all
 * cars, same brand, same type, or a custom car. onCreate loads the logged-in user and their car,
 * builds the views, posts a location-state message to locationHandler, and creates the empty list
 * and adapter. onResume loads the user again and, once the car popup exists, reloads page 1 when
 * the custom car choice has changed. The filter bar sends codes 15 to 23 to onClick(int): 15 to 21
 * set the filter fields and labels, 22 rebuilds the filters from the labels and reloads, and 23
 * restores the labels saved at the last 22. loadFriends checks login, location, network and mode
 * before starting a NearFriendListTask. The task, the handler and the listeners all work on this
 * activity's package-visible fields.
 */
package com.quadevik.activity.NearFriend;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.userCar.XuanZeCheLiangActivity;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.AppConfig;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.dialog.PhotoSelectDialog.PhotoSelectListener;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.LocationInfo;
import com.quadevik.model.CarInfoModel;
import com.quadevik.p.AppState;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 附近车友吧；
 */
public class NearFriendActivity extends BaseActivity implements View.OnClickListener,PhotoSelectListener{
    /**
     * This activity serves as the context for the adapter, the popups and the load task.
     */
    Context context =this;
    String logTag="NearFriendActivity";
    private RelativeLayout shaiXuanXingBieRelativeLayout;
    private TextView xingBieTextView;
    private ImageView xingBieSanJiao;
    
    private RelativeLayout shaiXuanCheXingRelativeLayout;
    private TextView cheXingTextView;
    private ImageView cheXingSanJiao;
    private String loginUuid=null;
    String loginUserId =null;
    RelativeLayout filterArrowLayout=null;//筛选点击区域；
    private ImageView shaiXianSanjiao=null;//筛选里的小三角；
    TextView sexFilterValue =null;//筛选属性：性别的值；
    TextView brandFilterValue=null;//筛选属性：品牌的值；

    private SexFilterPopup xingBiePopup =null;//筛选属性：性别的下拉框；
    private CarFilterPopup cheXingPopup=null;//筛选属性车型的下拉框；
    private Resources mRes=null;
    /**
     * Always -1, which matches no case in onClick(int). A tap on the filter area therefore only
     * closes an open popup.
     */
    private int pinPai_Count=-1;
    private String mStrMyCarType=null;//用户车型；
    private String mStrMyCarBrand=null;//用户车的品牌；
    /**
     * The selected and last-loaded car strings all start as "". The first onResume finds them
     * equal and does not reload on their account.
     */
    private String mStrSelectCarBrand="";//选择车的品牌；
    private String mStrSelectCarType="";//选择车型；
    private String mStrLastSelectCarBrand="";//上次选中车的品牌；
    private String mStrLastSelectCarType="";//上次选中车型；
    /**
     * Gender code sent to the load: "1" means everyone, "2" men only and "3" women only, as set in
     * onClick(int).
     */
    String sexFilter="1";
    /**
     * Gender code of the last load. SexFilterListener does not reload when the choice equals it.
     */
    String lastSexFilter="1";
    /**
     * Car match mode: "1" all cars, "2" same brand, "3" same type, "4" custom car. loadFriends
     * parses it as an integer.
     */
    String carFilterMode="1";
    
    /**
     * Page number sent to the load. It is reset to 1 before each fresh load.
     */
    int offset = 1;
    
    /**
     * Friend type of the last load. onResume compares the selection against it to decide whether
     * to reload.
     */
    String lastCarFilterMode="1";
        
    NearFriendAdapter friendAdapter = null;
    PullToRefreshListView friendListView = null;
    ProgressBar progressBar = null;
    ArrayList<Map<String, Object>> friendList = null;
    int totalCount = 0;
    
    boolean firstLoad =true;
    
    /**
     * Message codes that sendLocationState sends to locationHandler.
     */
    static final int MSG_LOCATE_FAIL = 500;
    static final int MSG_LOCATE_OK = 501;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_nearfriend);
        // Set before any load starts, so requests may use locally cached data.
        RequestParams2.setUseLocalData(true);//使用缓存数据；
        
        // 初始化头信息；
        loadResources();
        // The user's own brand and type must be known before a load in modes 1 to 3 and before the
        // car popup is built.
        loadLoginUserAndCar();
        // Views must exist before sendLocationState, because a load touches progressBar and the filter
        // area.
        initViews();// 初始化控件；
        sendLocationState();
        initListView();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // 初始化用户信息；
        UserInfo userInfo = new UserInfo();
        // The login is reloaded on every resume, because another screen may have changed the
        // logged-in user. The ids are published to QuadevikApplication, which ChatClickListener
        // reads.
        userInfo.loadLastLoginUser();
        loginUuid=userInfo.uuid;
        loginUserId=userInfo.userId;
        QuadevikApplication.loginUserId = loginUserId;
        QuadevikApplication.loginUuid=loginUuid;
        userInfo.clear();
        
        LogUtils.logDebug(logTag, "onResume()_YouKeInfoUtils.mIsYouKe ="+AppState.isOffline+";");
        LogUtils.logDebug(logTag, "onResume()");
        
        // The car is refreshed only when not offline, so an offline resume keeps the brand and
        // type loaded before.
        if(!AppState.isOffline){
            LogUtils.logDebug(logTag, "onResume()_YouKeInfoUtils.mIsYouKe == false");
            loadLoginUserAndCar();
        }
        // With no logged-in user, the car selection is not consumed and nothing reloads.
        if(loginUserId!=null){
            //初始化默认数据；
            takeSelectedCar();
            // 加载默认列表的时候，获取选择车型的值；
            LogUtils.logDebug(logTag, "获取选择的车型！");
            if (cheXingPopup!=null) {
                // The selection matches the last load, or nothing is selected. Only the label and
                // the popup highlight are restored from lastCarFilterMode: "1"→0, "2"→1, "3"→2,
                // anything else→3.
                if((mStrLastSelectCarBrand.equals(mStrSelectCarBrand)&&mStrLastSelectCarType.equals(mStrSelectCarType))
                        ||(StringUtils2.isNullOrPlaceholder(mStrSelectCarBrand)&&StringUtils2.isNullOrPlaceholder(mStrSelectCarType))){
                    LogUtils.logDebug(logTag, "车型相同！"+"mStrLastSelectCarBrand = "+mStrLastSelectCarBrand+",mStrLastSelectCarType = "+mStrLastSelectCarType+",mStrSelectCarBrand = "+mStrSelectCarBrand+", mStrSelectCarType = "
                            +mStrSelectCarType);
                    LogUtils.logDebug(logTag, "lastCarFilterMode = "+lastCarFilterMode);
                    if (lastCarFilterMode.equals("1")) {
                        cheXingTextView.setText("不限车型");
                        cheXingPopup.highlightOption(0);
                    }else if (lastCarFilterMode.equals("2")) {
                        cheXingTextView.setText("同品牌");
                        cheXingPopup.highlightOption(1);
                    }else if (lastCarFilterMode.equals("3")) {
                        cheXingTextView.setText("同车型");
                        cheXingPopup.highlightOption(2);
                    }else {
                        cheXingTextView.setText("自定义");
                        cheXingPopup.highlightOption(3);
                    }
                    // This throws away a mode picked in the popup but never loaded. For example,
                    // code 21 sets carFilterMode to "4"; if the user comes back without choosing a
                    // car, the mode returns to the last loaded value, say "1".
                    carFilterMode=lastCarFilterMode;
                }else {
                    // The selection has changed, so old results are cleared and the adapter is
                    // refreshed before the new page arrives.
                    if (friendList.size()>0) {
                        friendList.clear();
                        friendAdapter.setData(friendList);//刷新页面；
                        LogUtils.logDebug(logTag, "onResume（）：清除数据！");
                    }
                    // The new selection is recorded as loaded, so the next resume sees a match and
                    // does not load it again.
                    lastCarFilterMode =carFilterMode;
                    mStrLastSelectCarBrand = mStrSelectCarBrand;
                    mStrLastSelectCarType = mStrSelectCarType;
                    progressBar.setVisibility(View.VISIBLE);
                    offset =1;
                    // This loads with the current carFilterMode. After a car is chosen through
                    // code 21, that mode is "4".
                    loadFriends(carFilterMode, offset, loginUserId, sexFilter);
                }
            }
        }       
    }
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logDebug(logTag, "onPause();");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug(logTag, "onDestroy();");
    }
    
    @Override
    public void finish() {
        // 不结束页面，将任务移到后台；
        moveTaskToBack(true);
    }
    
    // 根据定位信息通知处理器；
	private void sendLocationState(){
    	// The message depends only on whether an address is known, not on latitude or longitude.
    	if(StringUtils2.isNullOrPlaceholder(LocationInfo.address)) {
    		locationHandler.sendEmptyMessage(MSG_LOCATE_FAIL);
    	} else {
    		locationHandler.sendEmptyMessage(MSG_LOCATE_OK);
    	}
    }    
    
    // 获取资源；
    private void loadResources() {
        mRes = QuadevikApplication.getInstance().getResources();
    }
    //DeviceId
    private void loadLoginUserAndCar(){
        // 初始化用户信息；
        UserInfo userInfo = new UserInfo();
        userInfo.loadLastLoginUser();
        loginUserId=userInfo.userId;
        QuadevikApplication.loginUserId = loginUserId;
        loginUuid=userInfo.uuid;
        QuadevikApplication.loginUuid=loginUuid;
        userInfo.clear();
        //加载用户资料：
        CarInfoDao carInfoDao = new CarInfoDao();
        CarInfoModel carBean2 = carInfoDao.loadCar(loginUserId);
        // mStrMyCarBrand is later sent to startLoadTask as the brand, and mStrMyCarType as the car
        // type.
        mStrMyCarType=carBean2.getKuangShi();
        mStrMyCarBrand = carBean2.getPingPai();
        LogUtils.logDebug(logTag, "mStrMyCarType = "+mStrMyCarType+"、"+"mStrMyCarBrand = "+mStrMyCarBrand);
    }
    // 初始化控件；
    private void initViews() {
        // 下载进度条；
        progressBar = (ProgressBar) findViewById(R.id.pBarForNearByFriendsDownload);
        // The progress bar is visible from the start. loadFriends hides it in each branch where no
        // task starts.
        progressBar.setVisibility(View.VISIBLE);
        // 显示筛选性别的区域
        shaiXuanXingBieRelativeLayout=(RelativeLayout) findViewById(R.id.club_nearfriend_shai_xuan_xing_bie_rl);
        xingBieTextView =(TextView)findViewById(R.id.club_nearfriend_shai_xuan_xing_bie_textView);
        xingBieSanJiao=(ImageView)findViewById(R.id.club_nearfriend_shai_xuan_xing_bie_san_jiao_imageView);
        // ================================车型筛选===============================================
        shaiXuanCheXingRelativeLayout=(RelativeLayout) findViewById(R.id.club_nearfriend_shai_xuan_che_xing_rl);
        cheXingTextView =(TextView)findViewById(R.id.club_nearfriend_shai_xuan_che_xing_textView);
        cheXingSanJiao=(ImageView)findViewById(R.id.club_nearfriend_shai_xuan_che_xing_san_jiao_imageView);
        
        // ===============================================================================
        filterArrowLayout = (RelativeLayout) findViewById(R.id.club_nearfriend_RelativeLayout_SanJiao);
        filterArrowLayout.setOnClickListener(this);
        shaiXianSanjiao = (ImageView) findViewById(R.id.club_nearfriend_sanjiao);
        sexFilterValue = (TextView) findViewById(R.id.club_nearfriend_xianshiSex);
        brandFilterValue = (TextView) findViewById(R.id.club_nearfriend_xianshiPinpai);
        // The starting labels are saved so that Cancel (23) restores them until the first Done
        // (22).
        pendingSexText = sexFilterValue.getText().toString().trim();
        pendingBrandText = brandFilterValue.getText().toString().trim();
    }
    // 初始化列表；
    private void initListView() {
        // friendList must exist before onResume, which reads its size.
        friendList = new ArrayList<Map<String, Object>>();
        // 下来刷新；
        friendListView = (PullToRefreshListView) this.findViewById(R.id.clubtab_listview_guangchang);
        friendListView.setAlwaysDrawnWithCacheEnabled(false);
        friendListView.setDrawingCacheEnabled(false);
        friendAdapter = new NearFriendAdapter(context, this);// 设置自定义适配器；
        friendAdapter.setCallback(new NearFriendScrollListener(NearFriendActivity.this));// 添加滑动监听；
        ListView lv = ((ListView) friendListView.getRefreshableView());
        lv.setAdapter(friendAdapter);// 添加适配器
        friendListView.setOnRefreshListener(new NearFriendRefreshListener(NearFriendActivity.this));// 添加刷新方式；
    }
    
 // 初始化车主车型信息；
    private void takeSelectedCar() {
        // A selection counts only when all four AppConfig values are set. They are then set back
        // to null, so each pick is used on one resume only.
        if(AppConfig.selectedCarType!=null&&AppConfig.selectedCarBrand!=null&&AppConfig.selectedCarBrandId!=null&&AppConfig.selectedCarTypeId!=null) {
            mStrSelectCarBrand = AppConfig.selectedCarBrand;
            mStrSelectCarType = AppConfig.selectedCarType;
            AppConfig.selectedCarBrandId=null;
            AppConfig.selectedCarTypeId=null;
            AppConfig.selectedCarType=null;
            AppConfig.selectedCarBrand=null;
        }
    }

    /**
     * 开启后台加载任务
     * @param location
     * @param offset
     * @param lon
     * @param lat
     * @param loginUserId
     * @param gender
     * @param brand
     * @param carType
     * @param filterType
     */
    private void startLoadTask(final String location, final int offset, final String lon, final String lat, 
            final String loginUserId, final String gender, 
            String brand, String carType, String filterType) { 
        // currentTask always holds the last task started. It is given the login id, page, gender,
        // mode, brand and type; location, lon and lat go no further than this method.
        currentTask = new NearFriendListTask(this, context, false, loginUserId, offset, gender, filterType, brand, carType);
        currentTask.execute(new String[] { "" });
    }
    
    /**
     * 加载设置好筛选条件的好友；
     * @param filterType-查询列表的类型，如（全部车型，同品牌，同型号，自定义）；
     * @param offset-请求页码；
     * @param loginUserId
     * @param gender-性别；
     */
    final void loadFriends(final String filterType,final int offset, final String loginUserId, String gender) {
        // A null login does nothing, and the progress bar keeps its current state.
        if (loginUserId!=null) {
            // With no known address, the user is asked to turn on location and no request is made.
            if(StringUtils2.isNullOrPlaceholder(LocationInfo.address)){
                ToastUtils.showToast("请打开定位服务！");
                progressBar.setVisibility(View.INVISIBLE);
            }else{
                // If the latitude or longitude is missing, "-1" is kept for it.
                String lon = "-1";
                String lat = "-1";
                String location = "";
                if(!StringUtils2.isNullOrPlaceholder(LocationInfo.latitude)){
                    lat = LocationInfo.latitude;
                }
                if(!StringUtils2.isNullOrPlaceholder(LocationInfo.longitude)){
                    lon = LocationInfo.longitude;
                }
                if(!StringUtils2.isNullOrPlaceholder(LocationInfo.address)){
                    location=LocationInfo.address;
                }
                // =============================
                synchronized (this) {
                    if (NetWorkUtil.isNetworkAvailable()) {
                        // The filter area stays non-clickable while the load runs.
                        filterArrowLayout.setClickable(false);//重载数据的时候，在不可以点击筛选
                        if(session!=null){
                            session.setBusy(true);
                        }
                        // filterType must be a number. A value outside 1 to 4 starts no task and
                        // leaves the progress bar as it is.
                        switch (Integer.valueOf(filterType)) {
                            case 1:// 1 - 显示附近全部车型车主；
                            case 2:// 2 - 同品牌（在全部车主里面筛选）；
                            case 3:// 3 - 同型号（在全部车主里面筛选）；
                                // Modes 1 to 3 all send the user's own car brand and type, and the
                                // mode value tells them apart.
                                startLoadTask(location,offset, lon, lat, loginUserId, gender, mStrMyCarBrand, mStrMyCarType, filterType);
                                break;
                            case 4:// 4 - 自定义（在选中的车型和全部车型里面筛选）；
                                // Custom mode with no selected car type hides the progress bar and
                                // loads nothing.
                                if(StringUtils2.isNullOrPlaceholder(mStrSelectCarType)){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }else {
                                    startLoadTask(location,offset, lon, lat, loginUserId, gender, mStrSelectCarBrand, mStrSelectCarType, filterType);
                                }
                                break;
                        }
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
    
    
    @Override
    public void onClick(View v) {
        // Of the ids handled here, only the filter arrow area is given this listener in initViews.
        switch (v.getId()) {
            case R.id.club_nearfriend_RelativeLayout_SanJiao:// 筛选区域；
                if (cheXingPopup!=null && cheXingPopup.popupWindow.isShowing()) {
                    cheXingPopup.popupWindow.dismiss();
                    cheXingSanJiao.setVisibility(View.INVISIBLE);
                } else if (xingBiePopup!=null && xingBiePopup.popupWindow.isShowing()) {
                    xingBiePopup.popupWindow.dismiss();
                    xingBieSanJiao.setVisibility(View.INVISIBLE);
                }
                // pinPai_Count is -1, so this call changes no filter value.
                onClick(pinPai_Count);
            break;
            case R.id.club_nearfriend_shai_xuan_xing_bie_rl:// 性别选择框；
                LogUtils.logDebugFor(this, "选择性别");
                if (cheXingPopup!=null) {
                    if (cheXingPopup.popupWindow.isShowing()) {
                        cheXingPopup.popupWindow.dismiss();
                        cheXingSanJiao.setVisibility(View.INVISIBLE);
                    }
                }
                // The first tap only builds the popup. Later taps toggle it below the gender area,
                // and the small arrow is hidden in every case.
                if (xingBiePopup==null) {
                    // 第一次加载；
                    xingBiePopup = new SexFilterPopup(context,xingBieTextView,shaiXuanXingBieRelativeLayout,xingBieSanJiao);
                    xingBieSanJiao.setVisibility(View.INVISIBLE);
                } else {
                    // 不是第一次加载；
                    if (xingBiePopup.popupWindow.isShowing()) {
                        xingBiePopup.popupWindow.dismiss();
                        xingBieSanJiao.setVisibility(View.INVISIBLE);
                    } else {
                        xingBiePopup.popupWindow.showAsDropDown(shaiXuanXingBieRelativeLayout, 0, 0);
                        xingBieSanJiao.setVisibility(View.INVISIBLE);
                    }
                }
                // Each tap attaches a new SexFilterListener that works on this activity, replacing
                // the previous one.
                xingBiePopup.setSelectListener(new SexFilterListener(NearFriendActivity.this));
            break;
            case R.id.club_nearfriend_shai_xuan_che_xing_rl:// 车型选择框；
                LogUtils.logDebugFor(this, "选择车型");
                if (xingBiePopup!=null) {
                    if (xingBiePopup.popupWindow.isShowing()) {
                        xingBiePopup.popupWindow.dismiss();
                        xingBieSanJiao.setVisibility(View.INVISIBLE);
                    }
                }
                if (cheXingPopup==null) {
                    
                    // 第一次加载；
                    cheXingPopup = new CarFilterPopup(context,cheXingTextView
                            ,shaiXuanCheXingRelativeLayout,loginUserId,mStrMyCarType,mStrMyCarBrand,cheXingSanJiao);
                    cheXingSanJiao.setVisibility(View.INVISIBLE);
                } else {
                    // 不是第一次加载；
                    if (cheXingPopup.popupWindow.isShowing()) {
                        cheXingPopup.popupWindow.dismiss();
                        cheXingSanJiao.setVisibility(View.INVISIBLE);
                    } else {
                        cheXingPopup.popupWindow.showAsDropDown(shaiXuanCheXingRelativeLayout, 0, 0);
                        cheXingSanJiao.setVisibility(View.INVISIBLE);
                    }
                }
                cheXingPopup.setListener(new CarFilterListener(NearFriendActivity.this));
            break;
        }
    }

    /**
     * 筛选栏模拟点击事件
     */
    @Override
    public void onClick(int view) {
        switch (view) {
            case 15:// 性别-全部
                // Codes 15 to 20 only set the field and its label. Nothing loads until Done (22).
                sexFilter = "1";
                sexFilterValue.setText("看全部");
                break;
            case 16:// 性别-只看女
                sexFilter = "3";
                sexFilterValue.setText("只看女");
                break;
            case 17:// 性别-只看男
                sexFilter = "2";
                sexFilterValue.setText("只看男");
                break;
            case 18:// 车型-全部车型
                carFilterMode="1";
                brandFilterValue.setText("全部车型");
                break;
            case 19:// 车型-相同品牌
                carFilterMode="2";
                brandFilterValue.setText("相同品牌");
                break;
            case 20:// 车型-相同型号
                carFilterMode="3";
                brandFilterValue.setText("相同型号");
                break;
            case 21:// 车型-自定义
                carFilterMode="4";
                // The chosen car comes back through AppConfig and is read by takeSelectedCar on the
                // next resume.
                Intent intent=new Intent(this, XuanZeCheLiangActivity.class);
                Bundle bund=new Bundle();
                // Extra read by the car selection screen. Its result comes back through AppConfig,
                // not through onActivityResult.
                bund.putInt("mVisibleAllBtn", 1);
                intent.putExtras(bund);
                startActivityForResult(intent, 0);
                break;
            case 22:// 完成
                shaiXianSanjiao.setBackgroundDrawable(mRes.getDrawable(R.drawable.signel_white_down));
                // The filters are rebuilt from the label texts, not from the fields. For example,
                // the label 只看女 gives sexFilter "3". A gender label that matches none of the three
                // leaves sexFilter as it is. Any brand label other than the first three, the
                // starting layout text included, gives mode "4".
                pendingBrandText = brandFilterValue.getText().toString().trim();
                pendingSexText = sexFilterValue.getText().toString().trim();

                // Old results are dropped before the first page with the new filters is requested.
                if(friendList.size()>0){
                    friendList.clear();
                }
                // 完成筛选后重新刷新数据；
                if (pendingSexText.equals("看全部")) {
                        sexFilter = "1";
                    } else if (pendingSexText.equals("只看女")) {
                        sexFilter = "3";
                    } else if (pendingSexText.equals("只看男")) {
                        sexFilter = "2";
                }
                if (pendingBrandText.equals("全部车型")) {//1 - 显示附近全部车型车主；
                    carFilterMode = "1";
                } else if (pendingBrandText.equals("相同品牌")) {//2 - 同品牌（在全部车主里面筛选）；
                    carFilterMode = "2";
                } else if (pendingBrandText.equals("相同型号")) {//3 - 同型号（在全部车主里面筛选）；
                    carFilterMode = "3";
                } else {//4 - 自定义（在选中的车型和全部车型里面筛选）；
                    carFilterMode = "4";
                }
                // The next resume keeps the type loaded here.
                lastCarFilterMode = carFilterMode;
                switch (Integer.valueOf(carFilterMode)) {
                    case 1:// 1 - 显示附近全部车型车主；
                    case 2:// 2 - 同品牌（在全部车主里面筛选）；
                    case 3:// 3 - 同型号（在全部车主里面筛选）；
                        LogUtils.logDebug(logTag, "全部车型   相同品牌   相同型号"+" 1063;");
                        progressBar.setVisibility(View.VISIBLE);
                        offset = 1;
                        loadFriends(carFilterMode, offset, loginUserId, sexFilter);
                        break;
                    case 4:// 4 - 自定义（在选中的车型和全部车型里面筛选）；
                        // Custom mode marks the session busy before calling loadFriends.
                        // loadFriends marks it again when the network is up.
                        if (session!=null) {
                            session.setBusy(true);
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        offset = 1;
                        loadFriends(carFilterMode, offset, loginUserId, sexFilter);
                        break;
                }
                break;
            case 23:// 取消
                // Before the first Done, the saved labels are the initial ones.
                sexFilterValue.setText(pendingSexText);
                brandFilterValue.setText(pendingBrandText);
                shaiXianSanjiao.setBackgroundDrawable(mRes.getDrawable(R.drawable.signel_white_down));
                break;
        }
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press first closes an open popup. With no popup open, Back opens the main tab
        // screen. false is returned for every key.
        if (cheXingPopup!=null && cheXingPopup.popupWindow.isShowing()) {
            cheXingPopup.popupWindow.dismiss();
            cheXingSanJiao.setVisibility(View.INVISIBLE);
        }else if (xingBiePopup!=null && xingBiePopup.popupWindow.isShowing()) {
            xingBiePopup.popupWindow.dismiss();
            xingBieSanJiao.setVisibility(View.INVISIBLE);
        }else if (keyCode==KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(context, MainTabActivity.class);
            startActivity(i);
        }
        return false;
    }
    
    
    /**
     * Number of rows per page.
     */
    private final int PAGE_SIZE = 12;
    int pageNo = 1;
    // 1: the next page may be requested when the list nears its end; 2: a page is on its way
    int pageIndex = 1;
    NearFriendListTask currentTask = null;
    /**
     * Created when the activity is constructed, so it already exists when onCreate calls
     * sendLocationState.
     */
    BaseHandler locationHandler = new NearFriendHandler(this);
    
    /**
     * Set from the initial labels, then written only by Done (22) and read by Cancel (23).
     */
    String pendingSexText=null;//点击完成后的值与未完成的值分开；
    String pendingBrandText=null;
}
