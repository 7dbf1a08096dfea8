/*
 * Runs a one-to-one chat screen for one contact: it sends and receives text, voice, picture and
 * forwarded messages over the chat service, stores them in the local MESSAGE table and shows them
 * through ChatAdapter. onCreate must build views, then the logged-in user, then the intent extras,
 * then the adapters, because each step reads fields set by the one before it. Every outgoing
 * message is encoded as JSON with the keys type, time, nickname, data and deviceId and sent with
 * OpenFireService.sendMessage. Its status becomes 2 if the send succeeds or -1 if it fails, and
 * saveMessage then writes the row and posts it to the list on the UI thread. refreshMessages sets
 * this activity as OpenFireService.messageListener, so processMessage receives incoming packets,
 * and onDestroy clears that reference only if it still points here.
 */
package com.quadevik.activity.LiaoTian;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.audio.AudioUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.BitmapUtil;
import com.quadevik.openFire.OpenFireService;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class LiaoTianNewActivity extends BaseActivity implements MessageListener {
	
	
	/**
	 * Built in initAdapters around messageList and chatHandler; refreshMessages reattaches it to
	 * the ListView on every resume.
	 */
	ChatAdapter messageAdapter;
	private ChatContext chatContext;
	
	/*副标题栏*/
	private TextView titleTextView;						//标题
	private Button moreButton;							//更多
	
	ListView recordListView;							//列表
	Button voiceButton;					
	Button functionButton;
	LinearLayout inputLayout;
	EditText inputEditText;
	Button speakButton;
	Button sendButton; 
	private Button emojiButton;
	GridView functionGridView;				//底部多功能GridView
	RelativeLayout emojiLayout;
	ViewPager emojiPager;
	private LinearLayout emojiIndicatorLayout;
	ImageView volumeImage;
	RelativeLayout speakLayout;
	ImageView speakingImage;
	ProgressBar uploadProgressBar;	
	
	String logTag = "LiaoTianNewActivity";
	Context context = this;
	private Activity activity = this; 
	
	String ownerId = "";
	String contactId = "";
	private String contactName = "";
	String headIcon = "";
	String deviceId = "";
	boolean inputModeVoice = false;
	
	/*表情*/
	private List<String> chatImageNames = null;
	private ArrayList<View> pageViews;
	ArrayList<ImageView> indicatorViews;							//引导图片
	List<FaceGridAdapter> emojiAdapters;
	private List<List<FaceItem>> emojiItems;			//表情适配
	int currentPageIndex = 0;
	
	private String userAvatar ; // 用户头像
	
	UserInfo userInfo = null;
	

	/* Message相关 */
	long startTime = 0;
	long endTime = 0;
	/**
	 * Kept oldest first; its size is the row offset used by loadLocalMessages, so clearing it
	 * makes the next load fetch the whole history again.
	 */
	ArrayList<MessageInfo> messageList = new ArrayList<MessageInfo>();
	
	
	public final String appFolderName = "Quadevik";							//SD卡文件名
	public final File sdCardRoot = Environment.getExternalStorageDirectory();	//取得SD卡根目录
	/**
	 * Resolved once, when the activity is constructed; screenshotDir below is nested under it and
	 * is where camera photos are looked up.
	 */
	public final File appDir = new File(sdCardRoot, appFolderName);				//以SD卡根目录+文件夹名组成绝对路径
	
	/**
	 * Message type codes shared with the JSON "type" key and the message_type column; 1001 is
	 * text, and 1004 and 1005 are other forwardable types handled the same way in sendMessage.
	 */
	private final int typePicture = 1002;		//图片
	private final int typeVoice = 1003;			//语音的类别
	private final int typeFailure = 1006;				//接收和发送语音的失败标志
	public final File screenshotDir = new File(appDir, "images/screenshots");		//截屏
	private String photoFileName = "";
	
	/**
	 * Stored as message_kind; processMessage uses 0 for incoming messages.
	 */
	private final int kindSent = 1;				//自己发送的
	
	/* 申请activity  */
	private final int requestCamera = 12;  				//获取相机
	private final int requestLocation = 13;
	private final int requestCard = 14; 
	
	/* 录音 */
	Timer countdownTimer = null;
	AmplitudeThread recordThread = null;
	/**
	 * voiceLevel is written by AmplitudeThread from its own thread, roughly in tens of log10 of
	 * the recorder amplitude.
	 */
	int lastLevel = 0; // 上一次录音振幅
	int voiceLevel = 0; // 录音振幅

	boolean isRecording = false; // 是否正在录音
	/**
	 * Decremented once per CountdownTask run; the recording is cut off when it reaches zero.
	 */
	int recordSeconds = 60; // 剩余录音秒数 (MAX:60 second)
	
	int selectedPosition = 0;
	
	
	private FunctionGridAdapter functionAdapter = null;
	
	
	/**
	 * Records whether the send button should replace the function button, so toggleInputMode can
	 * restore the right one when leaving voice mode.
	 */
	boolean sendVisible = false;
	
	/**
	 * Receives integer "what" codes from this class: 1 after a text or forwarded send, 13 when the
	 * countdown ends, 14 for a new volume level, and 1003 or 1006 from sendVoiceMessage.
	 */
	public BaseHandler chatHandler = new ChatHandler(this);	//更新UI的接口

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liao_tian_new);
		
		// Order matters: initIntentData sets the title view and may send a forwarded message that
		// needs userInfo, and initAdapters needs contactId, headIcon and contactName from the
		// intent.
		initViews(); 
		initUserInfo();
		initIntentData(); 
		initAdapters(); 
		initListeners();
		cancelNotification();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static cityName field is reused to publish the open contact's id while this screen
		// is in front.
		QuadevikApplication.isLoggedIn = true;
		QuadevikApplication.cityName = contactId;
		// Emptying messageList makes refreshMessages reload the whole history, because
		// loadLocalMessages skips as many rows as the list already holds.
		if(com.quadevik.ToolUtils.StringUtils2.isCancelled){
			com.quadevik.ToolUtils.StringUtils2.isCancelled=false;
			messageList.clear();
			messageAdapter.notifyDataSetChanged();
		}
		// Runs on every resume, so messages stored while the screen was hidden are appended and
		// this activity registers again as the live listener.
		refreshMessages();
	}

	@Override
	protected void onPause() {
		super.onPause();
		QuadevikApplication.isLoggedIn = false;
		
		// cityName holds the open contact's id (set in initIntentData and again in onResume) only
		// while this screen is in the foreground.
		QuadevikApplication.cityName = "";

		AudioUtil.releasePlayer();

		// Resets every tracked voice bubble to its idle icon, because playback is stopped just
		// above and a bubble left animating would show a stale state.
		for (Integer key : messageAdapter.sendVoiceViews.keySet()) {
			messageAdapter.sendVoiceViews.get(key).setBackgroundResource(
					R.drawable.chatactivity_audioitem_send_playvoice3);
		}
		for (Integer key : messageAdapter.receiveVoiceViews.keySet()) {
			messageAdapter.receiveVoiceViews.get(key).setBackgroundResource(
					R.drawable.chatactivity_audioitem_receive_playvoice3);
		}
		// Stops the amplitude poller before the recorder is released, so the thread does not read
		// a released recorder.
		if (recordThread != null) {
			recordThread.stopRecording();
			recordThread = null;
		}
		AudioUtil.releasePlayer();
		AudioUtil.releaseRecorder();
		LogUtils.logDebug(logTag, "onPause()");
	}
	
	

	/**
	 * 处理选图、拍照、截图、位置和名片的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LogUtils.logVerbose(logTag, "data=" + data + ", requestCode = " + requestCode);

			// Gallery pick: the content Uri is turned into a file path through the MediaStore DATA
			// column; when the Uri has no authority the pick is only logged and nothing is sent.
			if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Uri selectedImage = data.getData();
					if (!StringUtils2.isNullOrPlaceholder(selectedImage.getAuthority())) {

						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = this.getContentResolver().query(selectedImage,
								filePathColumn, null, null, null);
						if (cursor == null) {
							ToastUtils.showToast("图片没找到");
							return;
						}
						// Only the first row is read, since one picked image gives a single row.
						cursor.moveToFirst();

						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String picturePath = cursor.getString(columnIndex);
						cursor.close();

						sendPictureMessage(picturePath);

						LogUtils.logDebug(logTag, "1选择的图片路径：" + picturePath);
					} else {
						LogUtils.logDebug(logTag, "2获取选择图片路径：" + selectedImage.getPath());

					}
				}
			} else if (requestCode == requestCamera && resultCode == Activity.RESULT_OK) {
				photoFileName = chatContext.getPhotoFileName();
				File imageFile = new File(screenshotDir, photoFileName);
				sendPictureMessage(imageFile.getAbsolutePath());

				LogUtils.logDebug(logTag, "4拍照的地址：" + imageFile.getAbsolutePath());
			} else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {  
				// 截取图片
				if (data != null) {
					String smallPath = data.getStringExtra("path");
					LogUtils.logInfo(logTag, "5截取到的图片路径是 = " + smallPath);

					// 上传图片
					sendPictureMessage(smallPath);
				}

			} else if (requestCode == requestLocation) {
				MessageInfo nwInfo = new MessageInfo();
				
				if (data != null) {
					nwInfo = (MessageInfo) data.getSerializableExtra("location");
					nwInfo.messageNickname = userInfo.nickname;
					
					
					LogUtils.logDebug(logTag, "接收位置信息：" + nwInfo.type + ",message = " + nwInfo.message+ ",kind = " + nwInfo.kind);
					
					saveMessage(nwInfo);
				}
				
			} else if (requestCode == requestCard) {
				MessageInfo nwInfo = new MessageInfo();
				
				if (data != null) {
					nwInfo = (MessageInfo) data.getSerializableExtra("mingpian");
					nwInfo.messageNickname = userInfo.nickname;
					
					
					saveMessage(nwInfo);
				}
				
			} 
			// Runs after every branch, so the function grid is closed whatever the request
			// returned.
			functionGridView.setVisibility(View.GONE);		//隐藏GridView
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.logDebug(logTag, "onDestroy()");

		if (this == OpenFireService.messageListener) {
			OpenFireService.messageListener = null;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isSuper = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes open panels one at a time, emoji first and then the function grid, and
			// returns false without calling super; only when neither panel is shown does it finish
			// the activity.
			if (emojiLayout.isShown()) {
			
				emojiLayout.setVisibility(View.GONE); // 隐藏表情视图
				return isSuper;
			
			} else if (functionGridView.isShown()) {	// 已经展开GridView
				functionGridView.setVisibility(View.GONE);
				return isSuper;
			} else {
				finish();
			}
			
		}
		// Reached for every non-back key, and also after finish() for back, so the default
		// handling still runs.
		isSuper = super.onKeyDown(keyCode, event);
		return isSuper;
	}

	/**
	 * 取消通知栏
	 */
	private void cancelNotification() {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification whose id is the app_name resource id, so the app must post chat
		// notifications under that same id for this to clear them.
		nm.cancel(R.string.app_name);
	}

	/**
	 * 实例化->控件
	 */
	private void initViews() {
		titleTextView = (TextView) findViewById(R.id.activity_liao_tian_new_title_textView);
		moreButton = (Button) findViewById(R.id.activity_liao_tian_new_title_btn_geng_duo);
		uploadProgressBar = (ProgressBar) findViewById(R.id.activity_liao_tian_new_uploadImage);
		recordListView = (ListView) findViewById(R.id.activity_liao_tian_new_ji_lu_listView);
		voiceButton = (Button) findViewById(R.id.activity_liao_tian_new_btn_yu_yin);
		functionButton = (Button) findViewById(R.id.activity_liao_tian_new_btn_duo_gong_neng);
		inputLayout = (LinearLayout) findViewById(R.id.activity_liao_tian_new_ll_editinput);
		inputEditText = (EditText) findViewById(R.id.activity_liao_tian_new_shu_ru_editText);
		speakButton = (Button) findViewById(R.id.activity_liao_tian_new_btn_an_zhu_shuo_hua);
		sendButton = (Button) findViewById(R.id.activity_liao_tian_new_btn_send);
		emojiButton = (Button) findViewById(R.id.activity_liao_tian_new_btn_biao_qing);
		functionGridView = (GridView) findViewById(R.id.activity_liao_tian_new_duo_gong_neng_gridView);
		emojiLayout = (RelativeLayout) findViewById(R.id.activity_liao_tian_new_biao_qing_rl);
		emojiPager = (ViewPager) findViewById(R.id.activity_liao_tian_new_viewPager_biao_qing);
		emojiIndicatorLayout = (LinearLayout) findViewById(R.id.activity_liao_tian_new_biao_qing_dian);
		speakLayout = (RelativeLayout) findViewById(R.id.activity_liao_tian_new_rl_speak);
		speakingImage = (ImageView) findViewById(R.id.activity_liao_tian_new_iv_speaking);
		volumeImage = (ImageView) findViewById(R.id.activity_liao_tian_new_iv_huo_qu_gao_du);
		
		// Attached before listeners and adapters exist; InputTextWatcher receives the activity,
		// presumably to switch between the send and function buttons through sendVisible.
		inputEditText.addTextChangedListener(new InputTextWatcher(this));
	}

	/**
	 * 实例化User 及 密码
	 */
	private void initUserInfo() {
		userInfo = new UserInfo();
		userInfo.loadLastLoginUser();
		userAvatar = userInfo.headPic;
		ownerId = userInfo.userId;
		LogUtils.logDebug(logTag, "当前用户头像："+userAvatar);
		
		// Publishes the login identity to application-wide statics for other code to read.
		QuadevikApplication.loginUserId = userInfo.userId;
		QuadevikApplication.loginUuid = userInfo.uuid;
	}

	/**
	 * 实例化适配器、表情
	 */
	private void initAdapters() {
		// Shares messageList by reference, so loadLocalMessages and ShowMessageTask change what
		// the adapter shows; notifyDataSetChanged is still needed after each change.
		messageAdapter = new ChatAdapter(context, this, messageList, contactId, headIcon, userAvatar, contactName, userInfo.nickname,userInfo.userId,chatHandler);
		
		chatContext = new ChatContext();
		chatContext.setUserName(userInfo.nickname);
		chatContext.setMsgUserId(contactId);
		chatContext.setTitle(contactName);
		chatContext.setActivity(this);
		chatContext.setGridView(functionGridView);
		chatContext.setRelativeLayout(emojiLayout);
		chatContext.setViewPager(emojiPager);
		chatContext.setImageView(volumeImage);
		chatContext.setPhotoDir(screenshotDir);
		// photoFileName is still empty here; the name used after a camera capture is read back
		// from chatContext in onActivityResult.
		chatContext.setPhotoFileName(photoFileName);
		chatContext.setDeviceId(deviceId);
		
		functionAdapter = new FunctionGridAdapter(context, chatContext);
		functionGridView.setAdapter(functionAdapter);
		
		/* 加载表情 */
		chatImageNames = DensityUtils.loadEmojiList(context);
		// The emoji pages are built once per process in the ExpressionManager singleton and reused
		// on later chat screens.
		if (ExpressionManager.getInstance().pages.size() == 0) {
			emojiItems = ExpressionManager.getInstance().buildPages(chatImageNames, context);
		} else {
			emojiItems = ExpressionManager.getInstance().pages;
		}

		// Must run in this order: createIndicators sizes its dots from pageViews, and
		// setupEmojiPager pages through pageViews.
		createEmojiPages();
		createIndicators();
		setupEmojiPager();
	}

	/**
	 * 实姓名、头像、设备id
	 * 获取上个页面传过来的值
	 */
	private void initIntentData() {
		/* 获取上个页面传过来的值 */
		Intent intent = this.getIntent();
		if (intent != null) {
			if (intent.hasExtra("contentID")) {
				contactId = intent.getStringExtra("contentID");
			}
			if (intent.hasExtra("contentName")) {
				contactName = intent.getStringExtra("contentName");
			}
			if (intent.hasExtra("headIcon")) {
				headIcon = intent.getStringExtra("headIcon");
			}
			if (intent.hasExtra("deviceId")) {
				deviceId = intent.getStringExtra("deviceId");
			}
			/* 转发的real message */
			if (intent.hasExtra("zhuanfa_message")) {
				MessageInfo info = (MessageInfo) intent.getSerializableExtra("zhuanfa_message");
				sendMessage(info);
			}
		}

		/* 如果没有头像或设备id，重新获取联系人数据 */
		if (StringUtils2.isNullOrPlaceholder(headIcon) || StringUtils2.isNullOrPlaceholder(deviceId)) {
			loadUrlData(contactId);
		}

		QuadevikApplication.cityName = contactId;

		if (!StringUtils2.isNullOrPlaceholder(contactName)) {
			titleTextView.setText("与" + contactName + "聊天中");
		} else {
			titleTextView.setText("与陌生人聊天中");
		}

		LogUtils.logDebug(logTag, "mStrMsgHeadIcon = " + headIcon);
		LogUtils.logDebug(logTag,
				"getIntent：mStrMsgUserId = " + contactId + "、mStrMsgUserName = " + contactName
						+ "、mStrDeviceId = " + deviceId + ";");

	}


	/**
	 * 添加->监听,松开、按住、发送...
	 */
	private void initListeners() {		//聊天界面的按钮点击切换设置
		moreButton.setOnClickListener(new OpenDetailClickListener(this));
		voiceButton.setOnClickListener(new HideKeyboardClickListener(this));
		inputEditText.setOnTouchListener(new ShowKeyboardTouchListener(this));
		functionButton.setOnClickListener(new ToggleInputPanelListener(this));
		speakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		sendButton.setOnClickListener(new ReloadClickListener(this));
		emojiButton.setOnClickListener(new ShowEmojiPanelListener(this));
		recordListView.setOnTouchListener(new ChatTouchListener(this));
	}


	
	/**
	 * 发送文字消息
	 */
	final void sendTextMessage() {
		// Checked before the emptiness test, so 249 characters is the most that can be sent.
		if(inputEditText.getText().toString().length() >= 250){
			ToastUtils.showToast("超出字数限制，请分条发送！");
			return;
		}
		
		/* 发送不为空 */
		if (inputEditText.getText().toString() == null
				|| "".equalsIgnoreCase(inputEditText.getText().toString())) {
			ToastUtils.showToastResId(R.string.MsgIsNull);
		} else {

			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			
			long timeStamp = System.currentTimeMillis();
			Date date = new Date(timeStamp);
			String messagetime = sDateFormat.format(date);// 当前时间
			MessageInfo mi = new MessageInfo();
			mi.message = inputEditText.getText().toString();
			if (userInfo.nickname != null) {
				mi.messageNickname = userInfo.nickname;
			} else {
				mi.messageNickname = "";
			}
			mi.time = messagetime;
			// Status 1 marks the message as sending; it becomes 2 on success or -1 on failure
			// before it is saved.
			mi.type = 1001;
			mi.kind = kindSent;			//自己的为1
			mi.timeLong = timeStamp;
			mi.status = 1;
			mi.deviceId = deviceId;
			// A zero-delay post asks the handler (code 1) to refresh; a second post follows once
			// the send result is known.
			chatHandler.sendEmptyMessageDelayed(1, 0);

			// The input is cleared before the network call, and mi already holds a copy of the
			// text.
			inputEditText.setText("");

			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("type", mi.type);
				jsonObj.put("time", timeStamp);
				jsonObj.put("nickname", mi.messageNickname);
				jsonObj.put("data", mi.message);
				jsonObj.put("deviceId", mi.deviceId);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			LogUtils.logDebug(logTag, "mySendInfo():Msg = " + jsonObj.toString() + ";");
			
			String msg = jsonObj.toString();
			
			LogUtils.logDebug(logTag, "文字Msg = " + msg + ";");
			Boolean re = OpenFireService.sendMessage(context, 
					contactId, msg, Message.Type.chat);

			// sendMessage returns a Boolean that is auto-unboxed here; the status set below is
			// what saveMessage stores as message_status.
			if (!re) {
				ToastUtils.showToastResId(R.string.NetWorkException);
				mi.status = -1;
				chatHandler.sendEmptyMessageDelayed(1, 0);
			} else {
				mi.status = 2;
				chatHandler.sendEmptyMessageDelayed(1, 0);
			}

			saveMessage(mi);
		}

	}

	/**
	 * 发送音频消息
	 */
	public void sendVoiceMessage(String msg, String localUri) {
		MessageInfo mi;

		// A missing local file is reported to the handler as a failure (1006); a missing remote
		// value (msg null) is reported as code 1003 and nothing is stored.
		if(localUri == null) {
			chatHandler.sendEmptyMessageDelayed(typeFailure, 0);
			return;
		}
		
		if (msg == null) {
			chatHandler.sendEmptyMessageDelayed(typeVoice, 0);
		} else {
			mi = new MessageInfo();
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			long timeStamp = System.currentTimeMillis();
			Date date = new Date(timeStamp);
			String messagetime = sDateFormat.format(date);// 当前时间
			mi.time = messagetime;
			mi.timeLong = timeStamp;
			// msg becomes the JSON data field, while localUri keeps the local recording so the
			// sender can play it without downloading it.
			mi.type = typeVoice;
			mi.kind = kindSent;
			mi.localUri = localUri;
			mi.message = msg;
			mi.messageNickname = userInfo.nickname;
			mi.deviceId = deviceId;

			/* OFMessage */
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("type", mi.type);
				jsonObj.put("time", mi.timeLong);
				jsonObj.put("data", mi.message);
				jsonObj.put("nickname", mi.messageNickname);
				jsonObj.put("deviceId", mi.deviceId);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String msgVoice = jsonObj.toString();
			
			LogUtils.logDebug(logTag, "语音Msg = " + msgVoice + ";792行");

			// xml消息发送
			Boolean re = OpenFireService.sendMessage(context, 
					contactId, msgVoice, Message.Type.chat);
			if (!re) {
				ToastUtils.showToastResId(R.string.NetWorkException);
				mi.status = -1;
			} else {
				mi.status = 2;
			}

			saveMessage(mi);
		}
	}

	/**
	 * 发送图片消息
	 */
	public void sendPictureMessage(String data) {
		String messagetime;
		long timeStamp;
		SimpleDateFormat sDateFormat;

		// The picked or captured image is first saved through BitmapUtil into the chat_pic
		// location; an empty or placeholder result means the image could not be read, and nothing
		// is uploaded.
		String localBitmap = BitmapUtil.saveBitmapFromPath(data, "chat_pic","");
		if(StringUtils2.isNullOrPlaceholder(localBitmap)){
			ToastUtils.showToastResId(R.string.MsgIsNull);
		}else {
			// data是在上面Uri的处理中获得的图片绝对路径
			sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			timeStamp = System.currentTimeMillis();
			Date date = new Date(timeStamp);
			messagetime = sDateFormat.format(date);// 当前时间
			MessageInfo mi = new MessageInfo();
			mi.message = "";
			mi.time = messagetime;
			mi.timeLong = timeStamp;
			mi.type = typePicture;
			mi.kind = kindSent;
			mi.localUri = localBitmap;
		 	mi.deviceId = deviceId;
				
			// mi is only used to pass its localUri, type and timeLong to the upload task; the
			// message text stays unset because the uploaded address is not known yet.
			mi.message = null;
			
			
			
			// The task is built and started under a lock on the activity; UploadCallback receives
			// its result.
			synchronized (this) {
				ImageUploadTask task = new ImageUploadTask(context, 
						activity, userInfo.userId,
						mi.localUri, mi.type + "", mi.timeLong + "",
						userInfo.nickname, contactId, deviceId);
				task.setTag(logTag);
				task.setListener(new UploadCallback(this));
				task.execute("");
			}
		}
	}
	
	/**
	 * Sends an existing MessageInfo, such as a forwarded one, as if the current user wrote it now:
	 * kind, time, nickname and deviceId are overwritten and type and message are kept.
	 */
	void sendMessage(MessageInfo mi) {
		SimpleDateFormat sDateFormat;
		sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long timeStamp = System.currentTimeMillis();
		Date date = new Date(timeStamp);
		mi.kind = kindSent;
		String messagetime = sDateFormat.format(date);// 当前时间
		mi.time = messagetime;
		mi.timeLong = timeStamp;
		mi.messageNickname = userInfo.nickname;
		mi.deviceId = deviceId;

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("type", mi.type);
			jsonObj.put("time", mi.timeLong);
			jsonObj.put("data", mi.message);
			jsonObj.put("nickname", mi.messageNickname);
			jsonObj.put("deviceId", mi.deviceId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String msgVoice;
		Boolean re;
		// Types 1001, 1004 and 1005 also post refresh code 1 to the handler; picture and voice
		// only save. A type not listed here is neither sent nor saved.
		switch (mi.type) {
		case 1001:
		case 1004:
		case 1005:
			/* 发送 信息  */
			msgVoice = jsonObj.toString();
			re = OpenFireService.sendMessage(
					this, contactId, 
					msgVoice, Message.Type.chat);
			if (!re) {
				ToastUtils.showToastResId(R.string.NetWorkException);
				mi.status = -1;
				
				chatHandler.sendEmptyMessageDelayed(1, 0);
				
			} else {
				mi.status = 2;
				chatHandler.sendEmptyMessageDelayed(1, 0);
			}
			saveMessage(mi);
			break;
			
			
		case typePicture:
			/* 发送 图片OFMessage */
			try {
				// Puts the same five keys again with the same values, so the picture JSON matches
				// the one built above.
				jsonObj.put("type", mi.type);
				jsonObj.put("time", mi.timeLong);
				jsonObj.put("nickname", mi.messageNickname);
				jsonObj.put("data", mi.message);
				jsonObj.put("deviceId", mi.deviceId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String msgPic = jsonObj.toString();
			LogUtils.logDebug(logTag, "图片Msg = " + msgPic + ";");
			
			
			re = 
					OpenFireService.sendMessage(context,
					contactId,
					msgPic, Message.Type.chat);
			
			if (!re) {
				ToastUtils.showToastResId(R.string.NetWorkException);
				mi.status = -1;
			} else {
				mi.status = 2;
			}
			
			saveMessage(mi);
			break;

		case typeVoice:	// 1003
			msgVoice = jsonObj.toString();
			re = OpenFireService.sendMessage(
					context,
					contactId, msgVoice, Message.Type.chat);
			if (!re) {
				ToastUtils.showToastResId(R.string.NetWorkException);
				mi.status = -1;
			} else {
				mi.status = 2;
			}
			saveMessage(mi);
			break;
		}
	}

	/**
	 * 保存信息入库
	 */
	private void saveMessage(MessageInfo info) {
		// Every call opens its own DBAdapter and writes one row marked as read; an exception is
		// printed and skipped, and the message is still shown.
		DBAdapter dbhelp = new DBAdapter();

		try {
			dbhelp.open();
			ContentValues cv = new ContentValues();
			cv.put("message_contid", contactId);
			cv.put("message_kind", info.kind);
			cv.put("message_read", 1);
			cv.put("message_type", info.type);
			cv.put("message_text", info.message);
			cv.put("message_contname", info.messageNickname);
			cv.put("message_localuri", info.localUri);
			cv.put("message_status", info.status);
			cv.put("owner", userInfo.userId);
			cv.put("message_timestamp", info.timeLong);
			// message_contid is always the open contact, for sent and received rows alike, so the
			// history query can filter on the contact together with owner.
			dbhelp.insert2("MESSAGE", cv);
			LogUtils.logDebug(logTag, "插入数据成功！");

			dbhelp.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The voice upload thread also saves here, so the list is changed on the main thread.
		/* 显示Message */
		runOnUiThread(new ShowMessageTask(this, info, 1002));
	}
	
	/**
	 * 刷新 消息列表 
	 */
	private void refreshMessages() {
		loadLocalMessages();
		recordListView.setAdapter(messageAdapter);
		messageAdapter.setUploadCallback(new MessageItemListener(
				LiaoTianNewActivity.this));
		// Scrolls to the last, newest item; with an empty list this passes -1.
		recordListView.setSelection(messageList.size() - 1);
		OpenFireService.messageListener = this;

		markMessagesRead();
	}
	
	/**
	 * 将0改为1	 -未读改为已读
	 */
	private void markMessagesRead() {
		DBAdapter dbhelp = new DBAdapter();
		try {
			dbhelp.open();
			ContentValues cv = new ContentValues();
			cv.put("message_read", 1);
			// Both ids go through sqlEscapeString, which quotes them as SQL string literals inside
			// the WHERE clause.
			dbhelp.update2("MESSAGE", cv,
					"message_read=0 AND owner=" + DatabaseUtils.sqlEscapeString(String.valueOf(userInfo.userId))
							+ " AND message_contid=" + DatabaseUtils.sqlEscapeString(String.valueOf(contactId)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Closed outside the try block, so the adapter is closed even after an update error.
		dbhelp.close();
	}
	
	/**
	 * 加载本地聊天记录
	 */
	public void loadLocalMessages() {
			DBAdapter dbhelp = new DBAdapter();
			// Rows already in the list are skipped with the SQL LIMIT offset. For example, with 3
			// messages shown and 5 stored, the newest-first query skips 3 and returns the 2 oldest
			// rows.
			int INI_LENG = messageList.size();
			try {
				dbhelp.open();
				Cursor c = dbhelp
						.rawQuery(
								"select message_kind, message_status, message_type, message_timestamp, message_text, message_localuri"
										+ " from MESSAGE where owner="
										+ DatabaseUtils.sqlEscapeString(String.valueOf(userInfo.userId))
										+ " AND message_contid="
										+ DatabaseUtils.sqlEscapeString(String.valueOf(contactId))
										+ " order by message_timestamp desc limit "
										+ INI_LENG + ",10000", null);
				if (c != null && c.getCount() > 0) {
					LogUtils.logDebug(logTag, "原来mArraylistMessage = " + messageList);
					c.moveToFirst();
					while (!c.isAfterLast()) {
						MessageInfo mi = new MessageInfo();
						mi.message = c.getString(4);
						SimpleDateFormat sDateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date date = new Date(c.getLong(3));
						mi.time = sDateFormat.format(date);
						mi.timeLong = c.getLong(3);
						mi.type = c.getInt(2);
						mi.status = c.getInt(1);
						mi.kind = c.getInt(0);
						if (c.getString(5) != null) {
							mi.localUri = c.getString(5);
						} else {
							mi.localUri = null;
						}

						// Rows come newest first and each is inserted at index 0, so the list ends
						// up oldest first; in the 3-of-5 example the rows are added in the order
						// 4th newest, then oldest, giving [oldest, 4th newest, shown 3].
						messageList.add(0, mi);
						// Hidden times are marked again after every insert, and the returned list
						// replaces the field.
						messageList = new TimeFormatter().markHiddenTimes(messageList);
						
						c.moveToNext();
					}
					LogUtils.logDebug(logTag, "后来mArraylistMessage = " + messageList);
				}
				c.close();
				dbhelp.close();
			} catch (Exception e) {
				e.printStackTrace();
				dbhelp.close();
			}
	}

	@Override
	public void processMessage(Chat chat, Message msg) {
		SimpleDateFormat sDateFormat;
		long timeStamp = 0;
		int messageType = 1001;

		// 判断是否为当前聊天人的信息
		if (contactId
				.equalsIgnoreCase(msg.getFrom().substring(0, msg.getFrom().indexOf("@")))) {

			String messagee = "";

			// A body that fails to parse keeps the defaults: time 0, type 1001 and empty data.
			try {
				JSONObject jsonObj = new JSONObject(msg.getBody());
				timeStamp = jsonObj.getLong("time");
				messageType = jsonObj.getInt("type");
				messagee = jsonObj.getString("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = new Date(timeStamp);
			MessageInfo mi = new MessageInfo();
			mi.message = messagee;
			mi.time = sDateFormat.format(date);// 当前时间
			mi.timeLong = timeStamp;
			mi.type = messageType;
			// Kind 0 marks a received message, as opposed to kindSent (1).
			mi.kind = 0;
			switch (messageType) {
			case typePicture:// 图片
				// Keeps only the file name with its leading slash; for data "x/y/b.jpg" localUri
				// becomes "/b.jpg".
				mi.localUri = messagee.substring(messagee.lastIndexOf("/"));
				break;
			case typeVoice:// 语音
				if (isSdCardMounted()) {
					try {
						// The audio is downloaded synchronously on this listener thread into a
						// folder keyed by contactId, and the row with the same timestamp and owner
						// gets its local path.
						mi.localUri = AudioUtil.downloadAudio(mi.message,
								AudioUtil.BASE_DIR, contactId);
						DBAdapter dbhelp = new DBAdapter();
						dbhelp.open();
						ContentValues cv = new ContentValues();
						cv.put("message_localuri", mi.localUri);
						dbhelp.update2("MESSAGE", cv,
								"message_timestamp=" + mi.timeLong
										+ " AND owner=" + DatabaseUtils.sqlEscapeString(String.valueOf(userInfo.userId)));
						dbhelp.close();

						cv.clear();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.showToastResId(R.string.SdCardException);
				}
				break;
			}

			LogUtils.logDebug(logTag, "接受：mi.message = " + mi.message);
			LogUtils.logDebug(logTag, "接受：mi.localUri = " + mi.localUri);
		
			// 更新本地数据，显示信息 (on the main thread; this runs on the chat library's thread)
			runOnUiThread(new ShowMessageTask(this, mi, 1));
			// 将当前聊天人的信息标识为已读
			markMessagesRead();
		}

	}
	
	/************************************************* Tools function *****************************************************/

	final void toggleInputMode() {
		// Any open emoji or function panel is closed before the mode changes, so only one bottom
		// area is visible.
		if (emojiLayout.isShown()) {
			emojiLayout.setVisibility(View.GONE);
		}
		if (functionGridView.isShown()) {
			functionGridView.setVisibility(View.GONE);
		}
		
		if (inputModeVoice) {
			inputModeVoice = false;

			voiceButton.setBackgroundResource(R.drawable.liao_tian_new_yu_yin);
			inputLayout.setVisibility(View.VISIBLE);
			speakButton.setVisibility(View.GONE);
			// Back in text mode, the send button is shown only when the input has text, as tracked
			// in sendVisible; otherwise the function button stays.
			if (sendVisible) {
				sendButton.setVisibility(View.VISIBLE);
				functionButton.setVisibility(View.GONE);
			}
		} else {
			inputModeVoice = true;

			voiceButton.setBackgroundResource(R.drawable.liao_tian_new_jian_pan);
			inputLayout.setVisibility(View.GONE);
			speakButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			functionButton.setVisibility(View.VISIBLE);
		}
	}
	



	
	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	
	
	/**
	 * 异步加载联系人数据
	 * @param userId
	 */
	private void loadUrlData(String userId){ 
		// Fetches the contact's data asynchronously for the given id; called from initIntentData
		// when the avatar or device id is missing.
		new UploadImageTask(this, context, userId).execute("");
	}

	
	

 
	/**
	 * Polls the recorder's peak amplitude every 200 ms and turns it into a volume level for the
	 * handler to show.
	 */
	class AmplitudeThread extends Thread {

		/**
		 * Volatile, so a stop from the UI thread is seen by this polling thread.
		 */
		private volatile boolean running = true;

		public void stopRecording() {
			running = false;
		}

		@Override
		public void run() {
			while (running) {

				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

				// Checked again after the sleep, so a stop that arrives during the pause does not
				// post one more level.
				if (!running) {
					break;
				}

				int x = AudioUtil.getMaxAmplitude();
				LogUtils.logDebug(logTag, "x = " + x);
				// Zero is skipped because log(0) is negative infinity. The level is 10·log10(x):
				// for x = 1000 it is 30 and for x = 32767 it is 45.
				if (x != 0) {
					voiceLevel = (int) (10 * Math.log(x) / Math.log(10));
					chatHandler.sendEmptyMessage(14);
				}
			}
		}

	}
	
	
	
	 
	/**
	 * Each run takes one second off the remaining recording time; the run period is set where the
	 * task is scheduled.
	 */
	class CountdownTask extends TimerTask {
		@Override
		public void run() {
			recordSeconds--;
			LogUtils.logDebug(logTag, "recLen = " + recordSeconds);
			// Code 13 is posted on every run while the count is at or below zero, and the handler
			// ends the recording.
			if (recordSeconds <= 0) {
				chatHandler.sendEmptyMessage(13);
			}
		}
	}
	
	
	
	
	/************************************************* UI Emoji function *****************************************************/
	private void createEmojiPages() {
		// Emoji pages are framed by a blank page at each end; with N emoji pages, pageViews holds
		// N + 2 views, and indexes 1 to N are real pages.
		pageViews = new ArrayList<View>();

		View nullView1 = new View(context);
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);

		emojiAdapters = new ArrayList<FaceGridAdapter>();
		for (int i = 0; i < emojiItems.size(); ++i) {
			GridView view = new GridView(context);
			FaceGridAdapter adapter = new FaceGridAdapter(context,
					emojiItems.get(i));
			view.setAdapter(adapter);
			emojiAdapters.add(adapter);
			// Each page is a seven-column grid filled by that page's FaceItem list.
			view.setNumColumns(7);
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(5, 0, 5, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			
			pageViews.add(view);
			
			view.setOnItemClickListener(new EmojiItemClickListener(this));
			view.setOnItemLongClickListener(new EmojiItemLongClickListener(this));
		
		}

		View nullView2 = new View(context);
		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);
	}

	/**
	 * 创建引导布局
	 */
	private void createIndicators() {
		indicatorViews = new ArrayList<ImageView>();
		// One dot is made per page view, blanks included, so dot indexes match pager positions;
		// the two blank ends keep their dots but hide them.
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.indicator_pager);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;
			// Width, height and margins are set in raw pixels, not in dp.
			params.width = 8;
			params.height = 8;
			emojiIndicatorLayout.addView(imageView, params);

			if (i == 0 || i == pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.indicator_pager_current);
			}
			indicatorViews.add(imageView);
		}
	}

	/**
	 * 引导页面的滑动即设置标题背景
	 */
	private void setupEmojiPager() {
		emojiPager.setAdapter(new ViewPagerAdapter(pageViews));
		// Starts on position 1, the first real emoji page, skipping the leading blank page.
		emojiPager.setCurrentItem(1);
		currentPageIndex = 0;
		emojiPager.setOnPageChangeListener(new ImagePagerChangeListener(this));
	}

	/**
	 * 更新当前页面的标签背景图
	 * 
	 * @param position 页面标签
	 */
	void updateIndicator(int position) {
		// Starts at 1, so the hidden first dot is never changed; the last dot is updated too but
		// stays hidden.
		for (int i = 1; i < indicatorViews.size(); i++) {
			if (position == i) {
				indicatorViews.get(i).setBackgroundResource(
						R.drawable.indicator_pager_current);
			} else {
				indicatorViews.get(i).setBackgroundResource(
						R.drawable.indicator_pager);

			}
		}
	}
	

 
 
}
