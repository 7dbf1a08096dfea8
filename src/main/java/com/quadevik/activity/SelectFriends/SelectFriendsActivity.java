/*
 * Lists the logged-in user's friends and lets the user pick one. The pick opens a chat, forwards a
 * message, or sends the friend's details as a recommendation to the chat partner named in the
 * launch intent. onCreate turns intent extras into the startChatOnClick and forwardMessage flags,
 * attaches a PagingFriendAdapter and requests page 1 through FansListLoader. FriendListCallback
 * brings the reply to handleFriendListResponse, which turns each JSON friend into a map in
 * friendList and hands the list to the adapter. The listener classes read these package-private
 * fields directly, and checkNetwork and showEmptyView switch between the list, the progress bar
 * and the empty layout.
 */
package com.quadevik.activity.SelectFriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.LiaoTian.MessageInfo;
import com.quadevik.activity.MyFriend.FansListLoader;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.openFire.OpenFireService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFriendsActivity extends BaseActivity {
  Context context = this;
  String logTag = "SelectFriendsActivity";
  private ListView friendListView;// 好友列表
  private FriendListAdapter friendAdapter;
  private ProgressBar progressBar;
  private String userId = null;
  private String userKey = null;
  private String chatUserId = "";// 聊天对象ID
  private String targetDeviceId = "";
  private String targetUserName = "";// 聊天对象昵称
  /**
   * Each entry holds the friend_* keys and deviceId, plus user when userKey is set; click
   * listeners index it with the tapped row position.
   */
  ArrayList<Map<String, Object>> friendList = null;// 好友列表数据
  /**
   * Written only by PagingFriendAdapter.loadPage; loadFriendPage leaves it unchanged.
   */
  int pageIndex = 0;// 页索引
  boolean startChatOnClick = false;// 点击跳转到聊天
  MessageInfo forwardMessage = null;// 转发的消息

  private RelativeLayout emptyLayout = null;// 空列表
  private ImageView emptyImageView = null;
  private TextView emptyTextView = null;
  private boolean networkAvailable = true;
  private Button findPeopleButton = null;

  // ******************************************Function***********************************************
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_friends);
    initIntentData();// 初始化界面跳转传值参数
    // Views must be looked up first, because initUserAndAdapter attaches the adapter to friendListView
    // and the listeners below need findPeopleButton.
    initViews();// 初始化界面控件
    initUserAndAdapter();
    loadFriendPage(1);
    bindListeners();// 设置监听
  }

  // 初始化界面跳转传值参数
  private void initIntentData() {
    Intent intent = getIntent();
    Bundle bundle;
    // 接收传进来的数据
    bundle = intent.getExtras();
    // Any extras bundle turns plain chat mode off, even one holding none of the three keys below;
    // only a launch with no extras taps straight into chat.
    if (bundle != null) {
      if (bundle.containsKey("msgUserId")) {
        chatUserId = bundle.getString("msgUserId");// 聊天对象ID
      }
      if (bundle.containsKey("userName")) {
        targetUserName = bundle.getString("userName");// 聊天对象名称
      }
      if (bundle.containsKey("deviceId")) {
        targetDeviceId = bundle.getString("deviceId");// 聊天对象设备号
      }
      startChatOnClick = false;
    } else {
      startChatOnClick = true;
    }
    if (intent.hasExtra("zhuanfa_message")) {
      LogUtils.logDebug("12345", "有需要转发的信息！");
      forwardMessage = (MessageInfo) intent.getSerializableExtra("zhuanfa_message");
      startChatOnClick = false;
    }
  }

  // 加载用户信息并设置列表适配器
  private void initUserAndAdapter() {
    userId = QuadevikApplication.loginUuid;
    userKey = QuadevikApplication.loginUserId;
    // 好友列表数据
    friendList = new ArrayList<Map<String, Object>>();
    friendAdapter = new PagingFriendAdapter(this, context, this);
    friendListView.setAdapter(friendAdapter);
  }

  // 初始化界面控件
  private void initViews() {
    // 设置界面TITLE文字
    TextView titleTextView = (TextView) findViewById(R.id.common_title_tv);
    titleTextView.setText("选择朋友");
    friendListView = (ListView) findViewById(R.id.activity_select_friends_listView);
    progressBar = (ProgressBar) findViewById(R.id.activity_select_friends_progressbar);
    // 初始化空列表
    emptyLayout = (RelativeLayout) findViewById(R.id.activity_select_friends_empty_show);
    emptyImageView = (ImageView) emptyLayout
        .findViewById(R.id.activity_empty_default_iv_img);
    emptyTextView = (TextView) emptyLayout
        .findViewById(R.id.activity_empty_default_tv_text);
    findPeopleButton = (Button) emptyLayout.findViewById(R.id.activity_select_friends_btn_to_find_people);
  }

  // 设置监听
  private void bindListeners() {
    // 查找更多人
    findPeopleButton.setOnClickListener(new FindPeopleClickListener(this));
    // 好友列表的点击监听
    friendListView.setOnItemClickListener(new FriendItemClickListener(this));
  }

  /* 给朋友发送推荐朋友信息,该信息用Json发送 */
  void sendMessageToFriend(int clickItemID) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    long sendTimeLong = System.currentTimeMillis();
    Date sendTime = new Date(sendTimeLong);
    // These reads expect all three keys, which handleFriendListResponse always puts, using empty
    // strings for absent JSON fields.
    String nickNameString = friendList.get(clickItemID).get("friend_nickname").toString();
    String userIdString = friendList.get(clickItemID).get("friend_id").toString();
    String userHeadIconUrlString = friendList.get(clickItemID).get("friend_headIcon_url").toString();

    MessageInfo msgInfo = new MessageInfo();

    // Example: nickname Ann, id 42 and avatar a.png give the text Ann,42,a.png.
    msgInfo.message = nickNameString + "," + userIdString + "," + userHeadIconUrlString;
    msgInfo.messageNickname = targetUserName;
    // The local copy keeps a minute-precision formatted time, while the JSON below sends the epoch
    // milliseconds of the same moment.
    msgInfo.time = sdf.format(sendTime);
    msgInfo.type = 1005;// 推荐朋友
    msgInfo.kind = 1;// 消息的输出输入属性
    msgInfo.status = 1;// 消息发送状态
    msgInfo.deviceId = targetDeviceId;

    /* 将消息转为Json格式的字符串 */
    JSONObject obj = new JSONObject();
    try {
      obj.put("type", msgInfo.type);
      obj.put("time", sendTimeLong);
      obj.put("nickname", msgInfo.messageNickname);
      obj.put("data", msgInfo.message);
      obj.put("deviceId", msgInfo.deviceId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    LogUtils.logDebug(logTag, "mySendInfo():Msg = " + obj.toString() + ";");
    // 发送消息给对方并对相应状态进行设置
    if (OpenFireService.sendMessage(this, chatUserId, obj.toString(), Message.Type.chat)) {
      msgInfo.status = 2;
    } else {
      // 发送失败
      ToastUtils.showToastResId(R.string.NetWorkException);
      msgInfo.status = -1;
    }
    msgInfo.timeLong = sendTimeLong;
    Intent intent = new Intent();
    intent.putExtra("mingpian", msgInfo);
    // RESULT_OK is set whatever the send outcome; FriendItemClickListener finishes the activity
    // right after this call.
    setResult(RESULT_OK, intent);
  }

  /**
   * 请求好友列表
   * 
   * @param page 页码
   */
  final void loadFriendPage(int page) {
    // checkNetwork hides the progress bar, so it is shown only after the check passes. No
    // request is made while offline.
    if (checkNetwork()) {
      // Every response path hides this bar again, either through checkNetwork or through
      // showEmptyView.
      progressBar.setVisibility(View.VISIBLE);
      new FansListLoader(context, userKey, page, new FriendListCallback(this));
    }
  }

  /**
   * A null-or-placeholder body or malformed JSON shows the network-failure view, and a connection
   * lost before the reply arrives shows the same view through checkNetwork. Code 0 adds the page's
   * friends, 101 is posted to handler as MyHandlerSafeInfo.Is101, and 320 shows the empty-list
   * text. Any other code, including a missing one, leaves the views as checkNetwork set them.
   */
  void handleFriendListResponse(String resultData) {
    // 判断返回的数据是否空
    if (StringUtils2.isNullOrPlaceholder(resultData)) {
      showEmptyView(R.string.str_request_network_failed, true);
    } else {
      int code = -1;
      try {
        if (checkNetwork()) {
          JSONObject jb = new JSONObject(resultData);
          if (jb.has("code")) {// 数据完整
            code = jb.getInt("code");// 返回码
          }
          if (code == 0) {// 成功
            // 解析对象数组
            JSONArray data = jb.getJSONArray("data");
            // Only page 1 replaces the list; while pageIndex is still 0 from creation, the first
            // reply appends to the list that initUserAndAdapter created empty.
            if (pageIndex == 1 && friendList.size() != 0)
              friendList.clear();
            for (int pos = 0; pos < data.length(); pos++) {
              // 一个对象
              JSONObject friend = data.getJSONObject(pos);
              // Each field defaults to an empty string when its key is absent, so every map holds
              // all nine friend keys.
              String friendId = "";
              if (friend.has("friendId")) {// 数据完整
                friendId = friend.getString("friendId");// 好友id
              }
              String petName = "";
              if (friend.has("petName")) {// 数据完整
                petName = friend.getString("petName");// 好友昵称
              }
              String friendPetName = "";
              if (friend.has("friendPetName")) {// 数据完整
                friendPetName = friend.getString("friendPetName");// 好友备注
              }
              String pic1 = "";
              if (friend.has("pic1")) {// 数据完整
                pic1 = friend.getString("pic1");// 图片
              }
              String sex = "";
              if (friend.has("sex")) {// 数据完整
                sex = friend.getString("sex");// 性别
              }
              String firstCar = "";
              if (friend.has("firstCar")) {// 数据完整
                firstCar = friend.getString("firstCar");// 车型
              }
              String firstCarBrandIcon = "";
              if (friend.has("firstCarBrandIcon")) {// 数据完整
                firstCarBrandIcon = friend.getString("firstCarBrandIcon");// 车logo
              }
              String personalDiscrip = "";
              if (friend.has("personalDiscrip")) {// 数据完整
                personalDiscrip = friend.getString("personalDiscrip");// 签名
              }
              String deviceId = "";
              if (friend.has("deviceId")) {// 数据完整
                deviceId = friend.getString("deviceId");// 设备号
              }
              Map<String, Object> infoMap = new HashMap<String, Object>();
              infoMap.put("friend_id", friendId);
              infoMap.put("friend_nickname", petName);
              infoMap.put("friend_remark", friendPetName);
              infoMap.put("friend_headIcon_url", pic1);
              infoMap.put("friend_gender", sex);
              infoMap.put("friend_carId", firstCar);
              infoMap.put("friend_carLogo", firstCarBrandIcon);
              infoMap.put("friend_motto", personalDiscrip);
              infoMap.put("deviceId", deviceId);
              if (userKey != null) {
                infoMap.put("user", userKey);
              }
              friendList.add(infoMap);
            }
            // 更新好友列表
            friendAdapter.setData(friendList);
            friendAdapter.notifyDataSetChanged();
          } else if (code == 101) {
            handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
          } else if (code == 320) {// 没有列表数据
            showEmptyView(R.string.str_select_frends_list_empty, false);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
        showEmptyView(R.string.str_request_network_failed, true);
      }
    }
  }

  // 检查网络，无网络时显示空列表
  public boolean checkNetwork() {
    // Besides returning the result, it sets the views: offline shows the empty layout, while
    // online hides the empty layout and the progress bar and shows the list.
    if (!NetWorkUtil.isNetworkAvailable()) {
      showEmptyView(R.string.str_request_network_failed, true);
      networkAvailable = false;
    } else {
      emptyLayout.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
      friendListView.setVisibility(View.VISIBLE);
      networkAvailable = true;
    }
    return networkAvailable;
  }

  // 空列表
  public void showEmptyView(int enptyStringId, boolean isNetWrong) {
    // Used for both network failure and an empty friend list; the same image is shown in each
    // case, and only the text differs.
    emptyLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    friendListView.setVisibility(View.GONE);

    emptyImageView.setImageResource(R.drawable.empty_default_iv_img1);
    emptyTextView.setText(enptyStringId);
  }

}
