/*
 * Screen that shows one post with its comments and lets the user comment, share or delete it.
 * onCreate finds the views, reads the post from the intent extras into detailWeiboMap and installs
 * DetailListAdapter. Reading the extras starts HeadPicsLoader, whose reply handling then loads
 * comment page 1 through RecordListLoader; that loader puts detailWeiboMap first in
 * commentDataList. Sending a comment first rechecks the post with WeiboDetailLoader, which then
 * starts CommentSubmitTask. The helper classes read and write this activity's package-private
 * fields directly, so those fields are shared state between them.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.WeiBoAdapter;
import com.quadevik.common.log.LogUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 动态详情页面
 * 
 */
public class DongTaiXiangQingActivity extends BaseActivity {

    /**
     * The activity itself; helpers pass it as the Context for requests and for SharePopup.
     */
    Context mContext = this;
    
    /**
     * Root layout; MoreClickListener hands it to SharePopup.
     */
    RelativeLayout allLayout = null;
    
    /** 聊天界面上面布局的根布局 */
    private RelativeLayout chatTopLayout = null;
    
    /**
     * Opens the share popup through MoreClickListener.
     */
    private Button btnGengDuo = null;
    
    /** Listview的适配器 */
    WeiBoAdapter adapter = null;
    
    /** 评论列表 */
    protected ListView pullListView = null;
    
    /** 评论内容输入框 */
    public EditText chatInput = null;
    
    /** 发送按钮 */
    protected Button sendBtn = null;
    
    /** 缩略图 */
    private ImageView smallPhoto = null;
    
    /** 大图 */
    private ImageView bigImageView = null;
    
    /** 上一界面传递过来的微博ID */
    String weiboId = "";
    
    /** 微博用户Id */
    String mStrWeiboUserId = "";
    
    /** 微博详情数据 */
    Map<String, Object> detailWeiboMap = new HashMap<String, Object>();
    
    /** 评论内容 */
    String mStrFaBiaoPinLuan = "";
    
    /** 评论记录数据集合 */
    ArrayList<Map<String, Object>> commentDataList = new ArrayList<Map<String, Object>>();

    /** 评论记录页码 */
    int pageNum = 0;
    
    /** 友盟分享 */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    /** 微博详细内容 */
    String weiboDetail = "";
    
    /**
     * The "pic" value of the first element of the tempListPics extra, passed to SharePopup; it
     * stays "" when that list is absent or empty.
     */
    String firstImagePath = "";
    
    /**
     * The cntComment extra. It is stored in detailWeiboMap even when the extra is absent, in which
     * case it stays "".
     */
    private String pingLunNum = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_dong_tai_xiang_qing);
        
        // Views are found first because initAdapter hands chatInput and both image views to the
        // adapter and may already start loading.
        initViews();
        
        initAdapter();

        // Listeners are bound last, once every view they reference exists.
        bindClickListener();
    }

    /**
     * 应用的OnActivityResult处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share service's SSO handler for this request code, if one
        // exists, so that its authorization can complete.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Images are hidden and cleared whenever the screen leaves the foreground, so none are
        // shown when the user returns.
        this.closeImages();
    }

    /**
     * Returns true only when at least one image view was visible and has now been hidden. Callers
     * act only on false, meaning nothing was open, and the back key is consumed on true.
     */
    final boolean closeImages() {
        if (bigImageView.isShown() || smallPhoto.isShown()) {
            // Setting the drawables to null drops the views' references to the images as well as
            // hiding them.
            smallPhoto.setImageDrawable(null);
            smallPhoto.setVisibility(View.GONE);
            bigImageView.setImageDrawable(null);
            bigImageView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
    
    private void initViews() {
        allLayout= (RelativeLayout) findViewById(R.id.activity_dong_tai_xiang_qing_all_rl);
        // 聊天界面上面布局的根布局
        chatTopLayout = (RelativeLayout) findViewById(R.id.activity_dong_tai_xiang_qing_chat_top1);

        btnGengDuo = (Button) findViewById(R.id.activity_dong_tai_xiang_btn_geng_duo);

        pullListView = (ListView) findViewById(R.id.activity_dong_tai_xiang_qing_listView);

        // 评论内容输入框
        chatInput = (EditText) findViewById(R.id.activity_dong_tai_xiang_qing_chat_input);

        // 发送按钮
        sendBtn = (Button) findViewById(R.id.activity_dong_tai_xiang_qing_chat_send);
        
        bigImageView = (ImageView) findViewById(R.id.activity_dong_tai_xiang_qing_bigImageView);
        smallPhoto = (ImageView) findViewById(R.id.activity_dong_tai_xiang_qing_smallPhoto);
    }
    
    private void initAdapter() {
        // Must run before the adapter is built, because setReplyInfo reads weiboId and
        // mStrWeiboUserId, which are filled in here.
        loadIntentData();

        adapter = new DetailListAdapter(this, mContext, this);
        adapter.setReplyInfo(chatInput, mStrWeiboUserId, weiboId);
        adapter.setAdImages(smallPhoto, bigImageView);
        pullListView.setAdapter(adapter);
    }

    /**
     * 从意图中取数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();

        // Every extra is optional and a missing key leaves the field's default. With no intent or
        // no extras nothing is read and no loading starts.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("weiboId")) {
                    this.weiboId = bundle.getString("weiboId");
                }

                // 获取微博用户的用户Id
                if (bundle.containsKey("userId")) {
                    mStrWeiboUserId = bundle.getString("userId");
                    LogUtils.logDebugFor(this, "mStrWeiboUserId = " + mStrWeiboUserId + ";");
                }
                
                if (bundle.containsKey("cntComment")) {
                    pingLunNum = bundle.getString("cntComment");
                }
                
                // weiboId is stored whenever extras exist, even as "", so the header map always
                // carries the key once extras are read.
                detailWeiboMap.put("weiboId", weiboId);
                if (bundle.containsKey("content")) {
                    this.weiboDetail = bundle.getString("content");
                    detailWeiboMap.put("content", bundle.getString("content"));
                }
                
                if (bundle.containsKey("createTime")) {
                    detailWeiboMap.put("createTime", bundle.getString("createTime"));
                }
                
                if (bundle.containsKey("address")) {
                    detailWeiboMap.put("address", bundle.getString("address"));
                }
                
                if (bundle.containsKey("petName")) {
                    detailWeiboMap.put("petName", bundle.getString("petName"));
                }
                
                if (bundle.containsKey("personalDiscrip")) {
                    detailWeiboMap.put("personalDiscrip", bundle.getString("personalDiscrip"));
                }
                
                if (bundle.containsKey("icon")) {
                    detailWeiboMap.put("icon", bundle.getString("icon"));
                }
                
                if (bundle.containsKey("carBrand")) {
                    detailWeiboMap.put("carBrand", bundle.getString("carBrand"));
                }
                
                if (bundle.containsKey("carBrandIcon")) {
                    detailWeiboMap.put("carBrandIcon", bundle.getString("carBrandIcon"));
                }
                
                if (bundle.containsKey("cntZan")) {
                    detailWeiboMap.put("cntZan", bundle.getString("cntZan"));
                }
                
                detailWeiboMap.put("cntComment", pingLunNum);
                
                // status starts as the Integer 1 and is replaced by the extra's String when
                // present, so readers of this map may see either type.
                detailWeiboMap.put("status", 1);
                if (bundle.containsKey("status")) {
                    detailWeiboMap.put("status", bundle.getString("status"));
                }
                
                if (bundle.containsKey("certificationStatus")) {
                    detailWeiboMap.put("certificationStatus", bundle.getString("certificationStatus"));
                }
                
                if (bundle.containsKey("certificationStatus")) {
                    detailWeiboMap.put("certificationStatus", bundle.getString("certificationStatus"));
                }
                
                if (bundle.containsKey("tempListPics")) {
                    ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
                    dataList = (ArrayList<Map<String, Object>>) bundle.getSerializable("tempListPics");
                    // Only the first element supplies firstImagePath; the whole list is stored
                    // under "pics" for the header row.
                    if (dataList.size() > 0) {
                    	firstImagePath  = dataList.get(0).get("pic").toString();
                    }
                    detailWeiboMap.put("pics", dataList);
                }
                
                // 加载头像列表
                loadDetail(false);
            }
        }
    }
    
    /**
     * Creates a HeadPicsLoader for this post. flag false is the first load, which afterwards
     * requests comment page 1. flag true is a refresh that only gives the adapter the existing
     * commentDataList. Nothing happens when NetWorkUtil reports no network.
     */
    void loadDetail(boolean flag) {
        if (NetWorkUtil.isNetworkAvailable()) {
            // 请求参数
            Map<String, Object> params = new HashMap<String, Object>();
            // 微博Id
            params.put("weiboId", weiboId);
            // 执行加载
            new HeadPicsLoader(this, mContext, params, flag);
        }
    }

    /**
     * Stores page in pageNum before starting RecordListLoader, so DetailListAdapter.loadPage sees
     * it at once. Page 1 rebuilds commentDataList and other pages append to it. Without a network
     * nothing happens and pageNum is unchanged.
     */
    void loadRecords(int page) {
        if (NetWorkUtil.isNetworkAvailable()) {
            // 请求参数
            Map<String, Object> params = new HashMap<String, Object>();
            // 微博Id
            params.put("weiboId", weiboId);
            params.put("page", page);
            this.pageNum = page;
            new RecordListLoader(this, mContext, params, page);
        }
    }

    private void bindClickListener() {
        // A click on the top layout only closes any open image.
        this.chatTopLayout.setOnClickListener(new CloseImageClickListener(this));
        this.btnGengDuo.setOnClickListener(new MoreClickListener(this));
        this.sendBtn.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open image and is consumed; the normal back handling runs only when
        // no image was open.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.closeImages()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Called when Send is pressed. WeiboDetailLoader rechecks the post, and only on code 0 reads
     * the input and submits the comment.
     */
    final void loadWeiboDetail() {
        if (NetWorkUtil.isNetworkAvailable()) {
            // 请求参数
            Map<String, Object> params = new HashMap<String, Object>();
            // 微博Id
            params.put("weiboId", weiboId);
            new WeiboDetailLoader(this, mContext, params);
        }
    }
    
    /**
     * No network check is made here, unlike the load methods above.
     */
    final void deleteRecord() {
        new DeleteRecordTask(this, mContext).execute("");
    }
}
