/*
 * Screen listing nearby posts in a pull-to-refresh list, with a header row showing the logged-in
 * user's avatar, name and sex icon. onCreate loads the drawables and the last logged-in user,
 * binds the views and listeners, and queues MSG_RELOAD on NearbyHandler. When that message is
 * handled, refreshNearbyList checks connectivity, clears dataList and starts a
 * NearbyInfoPageRequest for nextPage and infoType. The title menu callback onClick(int) changes
 * infoType or queues a reload. Returning with RESULT_OK from any of the three request codes also
 * queues a reload. The static NearbyInfoUtil.needsRefresh makes onResume reload the user and
 * redraw the header.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.dialog.PhotoSelectDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.LocationInfo;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;
import com.quadevik.views.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 附近信息列表页面
 */
public class NearbyInfoListActivity
        extends BaseActivity
        implements OnScrollListener, PhotoSelectDialog.PhotoSelectListener
{
    private static String LOG_TAG = "NearbyInfoListActivity";
    /**
     * Copied from QuadevikApplication at startup and refreshed from loginUser in onResume when
     * needsRefresh is set. loginUserId is sent with every page request and decides whether
     * nearbyHandler becomes the primary handler.
     */
    private String userUuid = null;
    String loginUserId = null;
    /**
     * onClick(int) sets 1 for all posts, 3 for followed users and 2 for nearby news and events.
     * The value is passed as the type of each page request.
     */
    int infoType = 1;// 信息分类
    int lastInfoType = 1;
    int weiboCount = 0;
    /**
     * onKeyDown checks it for null and dismisses its window when showing. It is not assigned
     * anywhere in this class.
     */
    FilterPopup popupHolder = null;// 下拉菜单
    private Button noteButton = null;// 发表微博
    CircleTabSwitcher tabSwitcher = null;// 关注和全部切换
    private Button followButton = null;// 关注Button
    private Button allButton = null;// 全部Button
    ImageButton triangleButton = null;// 三角
    TextView titleView;
    private TextView triangleText = null;// 三角文字
    RelativeLayout chatTopLayout;// 聊天快
    private Resources resources = null;
    private ImageView bigPhoto = null;// 大图
    private ImageView smallPhoto = null;// 图片
    /**
     * Shown by checkNetwork and by MSG_RELOAD. Hidden by every scroll state change, by the empty
     * state and by several NearbyHandler codes.
     */
    ProgressBar progressBar = null;// 进度条
    RelativeLayout titleTriangleLayout = null;// 三角控制快
    NearbyInfoListAdapter adapter = null;
    PullToRefreshListView listView = null;
    /**
     * Handed to the adapter through setData. It is cleared by refreshNearbyList and by
     * showEmptyState.
     */
    List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    /**
     * Records the page of the most recent request actually sent, so it is left unchanged when
     * there is no network.
     */
    int lastRequestPage = 0;
    /**
     * Incremented in restoreStateAndDrawables and onResume, and reset in onPause; see onResume for how
     * the count is used.
     */
    private int resumeCount = 0;
    /**
     * Starts true and is set back to true by MSG_ENABLE_LOAD.
     */
    boolean loadEnabled = true;
    /**
     * Message codes consumed by NearbyHandler.handleMessage.
     */
    static final int MSG_LOCATION_FAILED = 500;
    static final int MSG_REFRESH_DONE = 501;
    static final int MSG_ENABLE_LOAD = 2;
    static final int MSG_RELOAD = 3;
    /**
     * Page requested by refreshNearbyList. It starts at 1.
     */
    int nextPage = 1;
    // 登录用户，当前用户信息
    private UserInfo loginUser = null;
    // 个人信息
    private RelativeLayout headLayout = null;
    private RoundAngleImageView headImage = null;
    private TextView nameText = null;
    private ImageView sexImage = null;
    // 个人信息涉及到的美术资源
    private Drawable headBgDrawable = null;
    private Drawable maleDrawable = null;
    private Drawable femaleDrawable = null;
    private Drawable defaultHeadDrawable = null;
    // 为空的时候的页面要操作的资源
    private RelativeLayout emptyLayout = null;
    private ImageView emptyImage = null;
    private TextView emptyText = null;
    /**
     * Holds the result of the last checkNetwork call.
     */
    private boolean hasNetwork = true;

    /**
     * Created during field initialisation, so it already exists when onCreate calls queueReload.
     */
    BaseHandler nearbyHandler = new NearbyHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.club_nearby_info_list);
        // Order matters here. restoreStateAndDrawables loads the drawables and loadUser loads
        // loginUser before findViews reaches showOwnInfo, which uses both. queueReload queues
        // MSG_RELOAD before initList creates adapter; this works because the message is handled
        // only after onCreate returns.
        restoreStateAndDrawables();
        loadUser();
        findViews();
        bindClicks();
        queueReload();
        initList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // needsRefresh starts true, so the first onResume in the process reloads the user again
        // and redraws the header. Because the flag is public and static, setting it to true
        // anywhere forces exactly one more such pass.
        if (NearbyInfoUtil.needsRefresh)
        {
            NearbyInfoUtil.needsRefresh = false;
            loadUser();
            userUuid = loginUser.uuid;
            loginUserId = loginUser.userId;
            // Stored back into the application fields that restoreStateAndDrawables reads into loginUserId
            // and userUuid on the next onCreate.
            QuadevikApplication.loginUserId = loginUserId;
            QuadevikApplication.loginUuid = userUuid;
            showOwnInfo();
            if (null != adapter)
            {
                adapter.refresh();
            }
        }
        // After onCreate, the first resume brings the count to 2 (restoreStateAndDrawables already
        // added 1), so the bar stays as the initial load left it. After onPause resets the count
        // to 0, a resume makes it 1 and hides the bar.
        resumeCount++;
        if (resumeCount == 1)
        {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // nearbyHandler becomes the primary handler only once the login user id is known.
        if (null != loginUserId)
        {
            MessageHandler.setPrimaryHandler(nearbyHandler);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();// 隐藏大图和小图
        // Clears any enlarged or small photo, so it doesn't reappear when the screen returns.
        hidePhotos();
        resumeCount = 0;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // loginUser is always assigned by loadUser during onCreate, so it is non-null here.
        loginUser.clear();
    }

    private void queueReload()
    {
        // Posted rather than run directly, so the reload happens only after onCreate has finished
        // building the adapter.
        nearbyHandler.sendEmptyMessage(MSG_RELOAD);
    }

    private void restoreStateAndDrawables()
    {
        userUuid = QuadevikApplication.loginUuid;
        loginUserId = QuadevikApplication.loginUserId;
        resumeCount++;
        // A failed load leaves the remaining drawables null, and showOwnInfo then sets null
        // backgrounds and images.
        try
        {
            Resources resources = QuadevikApplication.getInstance().getResources();
            headBgDrawable = resources.getDrawable(R.drawable.nearinfo_head_bg);
            maleDrawable = resources.getDrawable(R.drawable.activity_me_sex_m);
            femaleDrawable = resources.getDrawable(R.drawable.activity_me_sex_f);
            defaultHeadDrawable = resources.getDrawable(R.drawable.activity_user_default_head);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 当前登录用户信息初始化
     */
    public void loadUser()
    {
        // A fresh UserInfo is created on every call. showOwnInfo reads its headPic, nickname and
        // gender.
        loginUser = new UserInfo();
        loginUser.loadLastLoginUser();
    }

    private void findViews()
    {
        emptyLayout = (RelativeLayout) findViewById(R.id.clubtab_nearby_info_ry_empty_show);
        // The empty-state children are looked up inside emptyLayout, not the whole window.
        emptyImage = (ImageView) emptyLayout.findViewById(R.id.activity_empty_default_iv_img);
        emptyText = (TextView) emptyLayout.findViewById(R.id.activity_empty_default_tv_text);
        followButton = (Button) findViewById(R.id.clubtab_nearby_info_list_btn_guan_zhu);
        allButton = (Button) findViewById(R.id.clubtab_nearby_info_list_btn_all);
        tabSwitcher = new CircleTabSwitcher(context, followButton, allButton);
        listView = (PullToRefreshListView) findViewById(R.id.clubtab_listview_nearby_info);
        // Needs listView to be assigned first. It also calls showOwnInfo, which depends on the
        // drawables and loginUser being loaded earlier in onCreate.
        addListHeader();
        noteButton = (Button) findViewById(R.id.club_nearby_info_list_note_btn);
        chatTopLayout = (RelativeLayout) findViewById(R.id.clubtab_nearby_info_list_chat_top1);
        triangleButton = (ImageButton) findViewById(R.id.clubtab_nearby_info_list_sanjiao_ivBtn);
        triangleText = (TextView) findViewById(R.id.clubtab_nearby_info_list_sanjiao_TV);
        bigPhoto = (ImageView) findViewById(R.id.club_nearby_info_list_bigPhoto);
        smallPhoto = (ImageView) findViewById(R.id.club_nearby_info_list_smallPhoto);
        progressBar = (ProgressBar) findViewById(R.id.club_nearby_info_list_progressBar);
        titleView = (TextView) findViewById(R.id.clubtab_nearby_info_list_title);
        titleTriangleLayout = (RelativeLayout) findViewById(R.id.clubtab_nearby_info_list_title_SanJiao);
    }

    private void addListHeader()
    {
        // Added as a non-selectable header, so it occupies the first list position and responds
        // only through its own click listener.
        View header = LayoutInflater.from(context).inflate(R.layout.nearbyinfolist_listview_header, null);
        ((ListView) listView.getRefreshableView()).addHeaderView(header, null, false);
        headLayout = (RelativeLayout) header.findViewById(R.id.nearbyinfolist_listview_header_rl_headview);
        headImage = (RoundAngleImageView) header.findViewById(R.id.nearbyinfolist_listview_header_iv_headview_icon);
        nameText = (TextView) header.findViewById(R.id.nearbyinfolist_listview_header_tv_headview_name);
        sexImage = (ImageView) header.findViewById(R.id.nearbyinfolist_listview_header_tv_headview_sex);
        showOwnInfo();// 初始化本人信息
        bindHeaderClick();
    }

    /**
     * 初始化本人信息
     */
    public void showOwnInfo()
    {
        // Both drawables may be null if loading failed in restoreStateAndDrawables, which leaves
        // these views without a background.
        headLayout.setBackgroundDrawable(headBgDrawable);
        headImage.setBackgroundDrawable(defaultHeadDrawable);
        // A remote picture is requested only when headPic is neither null nor a placeholder.
        // Otherwise the default head background stays.
        if (!StringUtils2.isNullOrPlaceholder(loginUser.headPic))
        {
            session.displayImage(NetWorkUtil.getPicUrl(loginUser.headPic), headImage, maleDrawable, false);
        }
        // Names longer than 10 characters are cut to 10 plus an ellipsis. For example, a
        // 12-character name shows its first 10 characters followed by "...", while a name of
        // exactly 10 is shown unchanged.
        if (loginUser.nickname.length() > 10)
        {
            nameText.setText(loginUser.nickname.substring(0, 10) + "...");
        }
        else
        {
            nameText.setText(loginUser.nickname);
        }
        LogUtils.logDebugFor(this, "mMyUserDbInfo.mStrUserSex = " + loginUser.gender + ";");
        // 男 gets the male icon and any other non-empty value gets the female icon. An empty or
        // placeholder gender clears the icon and uses GONE, so the icon takes no space.
        if (!StringUtils2.isNullOrPlaceholder(loginUser.gender))
        {
            sexImage.setVisibility(View.VISIBLE);
            if ("男".equals(loginUser.gender))
            {
                sexImage.setImageDrawable(maleDrawable);
            }
            else
            {
                sexImage.setImageDrawable(femaleDrawable);
            }
        }
        else
        {
            sexImage.setImageDrawable(null);
            sexImage.setVisibility(View.GONE);
        }
    }

    private void bindHeaderClick()
    {
        headLayout.setOnClickListener(new WeiboEntryClickListener(this));
    }

    private void bindClicks()
    {
        chatTopLayout.setOnClickListener(new HeaderClickListener(this));
        titleTriangleLayout.setOnClickListener(new PopupToggleClickListener(this));
        followButton.setOnClickListener(new FollowFilterClickListener(this));
        allButton.setOnClickListener(new AllFilterClickListener(this));
        noteButton.setOnClickListener(new PublishClickListener(this));
    }

    /**
     * 隐藏大图和小图
     */
    final boolean hidePhotos()
    {
        // Returns true only if either photo was actually showing. isShown also requires every
        // ancestor to be visible. onKeyDown uses the result to consume back.
        boolean changed = false;
        if (bigPhoto.isShown() || smallPhoto.isShown())
        {
            smallPhoto.setImageDrawable(null);
            smallPhoto.setVisibility(View.GONE);
            bigPhoto.setImageDrawable(null);
            bigPhoto.setVisibility(View.GONE);
            changed = true;
        }
        return changed;
    }

    private void initList()
    {
        adapter = new PageChangeListener(this, context, this);
        adapter.setPopupViews(triangleButton, bigPhoto);
        listView.setOnScrollListener(this);
        listView.setAlwaysDrawnWithCacheEnabled(false);
        listView.setDrawingCacheEnabled(false);
        ((ListView) listView.getRefreshableView()).setAdapter(adapter);
        listView.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * 刷新附近信息列表
     */
    final void refreshNearbyList()
    {
        // Does nothing without network; checkNetwork shows the empty state in that case.
        if (checkNetwork())
        {
            LogUtils.logDebug(LOG_TAG, "MyBaiduLocationInfo.mStrCity = " + LocationInfo.city + ";");
            // Falls back from city to province to district, and ends with an empty string when
            // none is set.
            String addr = !StringUtils2.isNullOrPlaceholder(LocationInfo.city) ? LocationInfo.city
                    : !StringUtils2.isNullOrPlaceholder(LocationInfo.province) ? LocationInfo.province
                            : !StringUtils2.isNullOrPlaceholder(LocationInfo.district) ? LocationInfo.district
                                    : "";
            titleTriangleLayout.setClickable(false);// 三角按钮不可用
            // dataList is emptied before the new page loads, so stale rows are not mixed with the
            // new results.
            if (null != dataList && dataList.size() > 0)
            {
                dataList.clear();
            }
            // loadNearbyData checks the network again and, on success, records the page and starts
            // the request.
            loadNearbyData(loginUserId, nextPage, infoType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug(LOG_TAG, "onActivityResult()： requestCode =" + requestCode
                + "、resultCode = " + resultCode
                + "、data = " + data + ";");
        // Only RESULT_OK is acted on. Any of the three known request codes queues a reload, and
        // every other combination is ignored.
        switch (resultCode)
        {
            case RESULT_OK:
                LogUtils.logDebug(LOG_TAG, "onActivityResult()： RESULT_OK;");
                switch (requestCode)
                {
                    case NearbyInfoUtil.REQUEST_PERSONAL_WEIBO:
                        LogUtils.logDebug(LOG_TAG, "onActivityResult()： RESULT_OK _ mInt_GerRenWeiBo;");
                        nearbyHandler.sendEmptyMessage(MSG_RELOAD);
                        break;
                    case NearbyInfoUtil.REQUEST_WEIBO_PUBLISH:
                        LogUtils.logDebug(LOG_TAG, "onActivityResult()： RESULT_OK _ mInt_WeiBoFaBu;");
                        nearbyHandler.sendEmptyMessage(MSG_RELOAD);
                        break;
                    case NearbyInfoUtil.REQUEST_DETAIL_INFO:
                        LogUtils.logDebug(LOG_TAG, "onActivityResult()： RESULT_OK _ mInt_XiangXiXinXi;");
                        nearbyHandler.sendEmptyMessage(MSG_RELOAD);
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(int i)
    {
        resources = QuadevikApplication.getInstance().getResources();
        // Codes 25, 29 and 30 reset the triangle icon, and 29 also queues a reload. Codes 26 to 28
        // only change the label and infoType. For example, choosing 27 then 29 reloads with type
        // 3.
        switch (i)
        {
            case 25:
                LogUtils.logDebug("", "index=" + i);
                triangleButton.setBackgroundDrawable(resources.getDrawable(R.drawable.signel_white_down));
                break;
            case 26: // 看全部信息
                triangleText.setText("看全部信息");
                infoType = 1;
                break;
            case 27: // 看关注者信息
                triangleText.setText("看关注者信息");
                infoType = 3;
                break;
            case 28: // 看附近信息
                triangleText.setText("看附近新闻和活动信息");
                infoType = 2;
                break;
            case 29: // 重新加载
                triangleButton.setBackgroundDrawable(resources.getDrawable(R.drawable.signel_white_down));
                nearbyHandler.sendEmptyMessage(MSG_RELOAD);
                break;
            case 30:
                triangleButton.setBackgroundDrawable(resources.getDrawable(R.drawable.signel_white_down));
                break;
            case 33:
                LogUtils.logDebug("", "误会误会....");
                break;
        }
    }

    /**
     * Runs asynchronously with a single empty string argument. lastRequestPage is updated only
     * when the request is actually dispatched.
     */
    final void loadNearbyData(String loginUserId, int page, int type)
    {
        if (checkNetwork())
        {
            lastRequestPage = page;
            new NearbyInfoPageRequest(this, context, false, loginUserId, page, type)
                    .execute(new String[]
                            {
                                ""
                            });
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState)
    {
        // Every scroll state hides the progress bar, including while a load is still running.
        switch (scrollState)
        {
            case OnScrollListener.SCROLL_STATE_FLING:
                progressBar.setVisibility(View.GONE);
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                progressBar.setVisibility(View.GONE);
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first closes any visible photo and consumes the event. Otherwise it dismisses an
        // open menu and resets the triangle icon, or starts MainTabActivity. Every path except
        // closing photos returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (hidePhotos())
            {
                return true;
            }
            if (popupHolder != null && popupHolder.popupWindow.isShowing())
            {
                triangleButton.setBackgroundResource(R.drawable.title_xiang);
                LogUtils.logDebugFor(this, "手动消失popuWindow");
                popupHolder.popupWindow.dismiss();
            }
            else
            {
                startActivity(new Intent(context, MainTabActivity.class));
            }
        }
        return false;
    }


    /**
     * Besides returning the result, it updates the views. With network it hides the empty view and
     * shows the list and progress bar. Without network it shows the empty state with the
     * request-failed text.
     */
    public boolean checkNetwork()
    {
        if (!NetWorkUtil.isNetworkAvailable())
        {
            showEmptyState(R.string.str_request_network_failed, true);
            hasNetwork = false;
        }
        else
        {
            hasNetwork = true;
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
        return hasNetwork;
    }

    /**
     * Clears dataList and pushes it to the adapter, so the adapter must already exist. That is
     * true for any call made after initList.
     */
    public void showEmptyState(int strId, boolean casing)
    {
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        dataList.clear();
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
        emptyImage.setImageResource(R.drawable.empty_default_iv_img1);
        emptyText.setText(strId);
    }
}
