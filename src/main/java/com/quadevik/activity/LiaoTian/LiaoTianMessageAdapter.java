/*
 * Shows a chat conversation as a scrolling list. Each row holds two mirrored sets of views: the
 * Send set, used when kind is 1, and the JieShou set, used when kind is 0. getView inflates or
 * reuses a row, mySetView clears the side in use and fills it by message type, and myOnClick
 * attaches fresh touch, click and long-press handlers bound to that position. All rows share the
 * two position-to-voice-icon maps and mIntCurrentPosition, which coordinate which row's audio is
 * playing. Loading more, copying and deleting are handed to the UploadCallback2 given through
 * setCallBack, which must be set before any of them happen.
 */
package com.quadevik.activity.LiaoTian;


import com.quadevik.ToolUtils.ToastUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract.Intents;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.audio.AudioUtil;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.SelectFriends.SelectFriendsActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面列表
 */
public class LiaoTianMessageAdapter extends BaseAdapter {
	/**
	 * Accepts a match only once it holds five digits. The loop walks the matched span and returns
	 * as soon as the fifth digit is seen. Example: "12-34" has four digits and is rejected, while
	 * "123 45" is accepted at its last character.
	 */
	public static final Linkify.MatchFilter sPhoneNumberMatchFilter = new Linkify.MatchFilter() {
    	/**
    	 * 至少包含5个数字才认为是电话号码
    	 */
		@Override
		public final boolean acceptMatch(CharSequence s, int start, int end) {
			int num = 0;
			for (int i = start; i < end; i++) {
				if (Character.isDigit(s.charAt(i))) {
					if (++num >= 5) {
						return true;
					}
				}
			}
		    return false;
		}
    };
    public static final Linkify.MatchFilter sUrlMatchFilter = new Linkify.MatchFilter() {
    	
    	/**
    	 * 前一个字符为@的匹配不当作网址
    	 */
		@Override
		public final boolean acceptMatch(CharSequence s, int start, int end) {
			return start == 0 || s.charAt(start - 1) != '@';
		}
	};
	
	/**
	 * Tag passed to every LogUtils.logDebug call in this adapter.
	 */
	private String PAGETAG="LiaoTianMessageAdapter";
	
	/**
	 * Receives the load-more, copy-text and row-deleted events; it stays null until setCallBack is
	 * called, and getView, the copy menus and delecteMsg dereference it without checking.
	 */
	private UploadCallback2 callBack = null;
	
	private final String CHECK_PHONE = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
	private final String CHECK_EMAIL = "[a-zA-Z_]{1,}[0-9]{0,}@(([a-zA-z0-9]-*){1,}\\.){1,3}[a-zA-z\\-]{1,}";
	private final String CHECK_WEBSITE = "(([a-zA-z0-9]|-){1,}\\.){1,}[a-zA-z0-9]{1,}-*";
	
	/*时间*/
	private TimeFormatter getTime;
	private Resources res;
	
	/*上下文对象*/
	private Context mContext;
	private Activity mActivity;
	private LayoutInflater mLayoutInflater;
	
	//使用ImageDownloader下载头像，而不是ImageLoad
	private ImageLoader mImageDownloader=null;
	private BaseHandler mHandlerSafe;
	
	/*数据源(*/
	private ArrayList<MessageInfo> mArraylistMessage;
	
	/*信息发送人信息*/
	private String mStrMsgUserId="";
	private String mStrMsgHeadIcon="";
	/*信息发送人昵称）*/
	private String mStrMsgNickName="";
	
	/*当前用户信息*/
	private String mStrUserId = "";
	private String mStrUserHeadIcon="";
	private String mStrUserNickName="";
	
    /**
     * Position of the row whose audio was last started; 999 is the value written back whenever
     * playback stops, fails or completes, so a fresh tap on any row starts playback again.
     */
    private int mIntCurrentPosition=999;
    
    /**
     * Position-to-voice-icon map used to reset every icon to its idle drawable before and after
     * playback. getView stores the Send icon here and mySetView then overwrites the entry by kind.
     * Because convertViews are reused, several positions can point to the same ImageView, and
     * entries are only ever added.
     */
    @SuppressLint("UseSparseArrays") public Map<Integer, View> msgViewMap = new HashMap<Integer, View>();
    /**
     * Same idea as msgViewMap but always holding the JieShou voice icon; the play and stop
     * handlers walk both maps so no row keeps an animated icon.
     */
    @SuppressLint("UseSparseArrays") public Map<Integer, View> msgReciveViewMap = new HashMap<Integer, View>();
	
	/**
	 * Keeps the caller's message list by reference, so later changes to it (and the localUri
	 * values this adapter writes back) are shared with the caller. strChatUserIcon is the avatar
	 * shown on kind 0 rows and strUserIcon the one shown on kind 1 rows.
	 */
	public LiaoTianMessageAdapter(Context context, Activity activity, ArrayList<MessageInfo> arraylistMessage,String strMsgUserId,
			String strChatUserIcon,String strUserIcon,String strMsgUserNickName,String strUserNickName,String strUserId,BaseHandler handlerSafe) {
		mContext=context;
		mActivity=activity;
		mArraylistMessage=arraylistMessage;
		mStrMsgUserId=strMsgUserId;
		mStrMsgHeadIcon=strChatUserIcon;
		mStrUserHeadIcon=strUserIcon;
		mStrMsgNickName=strMsgUserNickName;
		mStrUserNickName=strUserNickName;
		mStrUserId=strUserId;
		mHandlerSafe=handlerSafe;
		
		mLayoutInflater=LayoutInflater.from(context);
		mImageDownloader = new ImageLoader(context);
		
		res=context.getResources();
		
		getTime=new TimeFormatter();
	}
	/**
	 * Must be called before the list is scrolled back to the top or any copy, delete or load-more
	 * action runs, since those paths call the callback directly.
	 */
	public void setCallBack(UploadCallback2 callBack2){
		this.callBack=callBack2;
	}
	/**
	 * Lets the very first getView call pass without firing the load-more callback, so the initial
	 * layout pass does not immediately request older messages.
	 */
	private boolean fristLoad = true;
	@Override
	public int getCount() {
		// Row count is the live size of the shared list; after the callback removes an item, the
		// caller must notify the adapter so positions stay in step with mArraylistMessage.
		return mArraylistMessage.size();
	}

	@Override
	public Object getItem(int position) {
		// Item lookup through the adapter is not supported; every handler here reads
		// mArraylistMessage by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holder of the row most recently bound; getView reassigns it on every call, while the
	 * handlers built in myOnClick capture the holder passed to that call.
	 */
	private MessageItemHolder holder = null;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// After the first call, drawing position 0 means the user has scrolled to the oldest
		// loaded message, so onListDrawn is raised to load more; it fires again each time row 0 is
		// rebound.
		if(fristLoad){
			fristLoad = false;
		}else{
			/*加载更多数据*/
			if (position == 0) {
				callBack.onListDrawn();
			}
		}
		// A new row looks up every child view once and stores them in a holder tag; a recycled row
		// just reads the tag back, so both paths end with a fully populated holder.
		if(convertView==null){
			holder=new MessageItemHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_liao_tian_new_message, null);
			
			/*提示时间*/
			holder.mTvMessageTime=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_time);
			/*接受*/
			holder.mRlJieShou=(RelativeLayout) convertView.findViewById(R.id.item_liao_tian_new_message_left_message_rl);
			holder.mIvJieShouTouXiang=(ImageView) convertView.findViewById(R.id.item_liao_tian_new_message_left_message_tou_xiang_iv);
			holder.mTvJieShouMsgContent=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_left_message_content_textView);
			/*图片*/
			holder.mRlJieShouPhoto=(RelativeLayout) convertView.findViewById(R.id.item_liao_tian_new_message_content_left_photo_rl);
			holder.mIvJieShouPhoto=(ImageView) convertView.findViewById(R.id.item_liao_tian_new_message_content_left_photo_imageView);
			holder.mTvJieShouLocation=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_content_left_location_textView);
			/*语音*/
			holder.mTvJieShouYuYinTime=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_left_message_content_yu_yin_time_textView);
			holder.mIvJieShouYuYin=(ImageView) convertView.findViewById(R.id.item_liao_tian_new_message_left_message_content_yu_yin_imageView);
			/*名片*/
			holder.mRlJieShouMingPian=(RelativeLayout) convertView.findViewById(R.id.item_liao_tian_new_message_left_ming_pian_rl);
			holder.mIvJieShouMingPianHead=(ImageView) convertView.findViewById(R.id.item_liao_tian_new_message_left_ming_pian_iv);
			holder.mTvJieShouNickName=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_left_ming_pian_nick_name_tv);
			/*状态*/
			holder.mTvJieShouMingPianStatus=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_left_message_ming_pian_status_textView);
			holder.mProgressJieShouYuYin=(ProgressBar) convertView.findViewById(R.id.item_liao_tian_new_message_left_message_content_yu_yin_progressBar);
			holder.mTvJieShouMsgStatus=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_left_message_content_status_textView);
			holder.mTvJieShouPhotoStatus=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_left_message_photo_status_textView);
			
			/*发送*/
			holder.mRlSend=(RelativeLayout) convertView.findViewById(R.id.item_liao_tian_new_message_right_message_rl);
			holder.mIvSendTouXiang=(ImageView) convertView.findViewById(R.id.item_liao_tian_new_message_right_message_tou_xiang_iv);
			holder.mTvSendMsgContent=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_right_message_content_textView);
			/*图片*/
			holder.mRlSendPhoto=(RelativeLayout) convertView.findViewById(R.id.item_liao_tian_new_message_content_right_photo_rl);
			holder.mIvSendPhoto=(ImageView) convertView.findViewById(R.id.item_liao_tian_new_message_content_right_photo_imageView);
			holder.mTvSendLocation=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_content_right_location_textView);
			/*语音*/
			holder.mTvSendYuYinTime=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_right_message_content_yu_yin_time_textView);
			holder.mIvSendYuYin=(ImageView) convertView.findViewById(R.id.item_liao_tian_new_message_right_message_content_yu_yin_imageView);
			/*名片*/
			holder.mRlSendMingPian=(RelativeLayout) convertView.findViewById(R.id.item_liao_tian_new_message_right_ming_pian_rl);
			holder.mIvSendMingPianHead=(ImageView) convertView.findViewById(R.id.item_liao_tian_new_message_right_ming_pian_iv);
			holder.mTvSendNickName=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_right_ming_pian_nick_name_tv);
			/*状态*/
			holder.mTvSendMingPianStatus=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_right_message_ming_pian_status_textView);
			holder.mProgressSendYuYin=(ProgressBar) convertView.findViewById(R.id.item_liao_tian_new_message_right_message_content_yu_yin_progressBar);
			holder.mTvSendMsgStatus=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_right_message_content_status_textView);
			holder.mTvSendPhotoStatus=(TextView) convertView.findViewById(R.id.item_liao_tian_new_message_right_message_photo_status_textView);
			
			convertView.setTag(holder);
		}else{
			holder=(MessageItemHolder) convertView.getTag();
		}
		
		// Records this row's voice icons under its position before binding, so the playback
		// handlers can reset them later; mySetView may replace the msgViewMap entry by kind.
		msgViewMap.put(position, holder.mIvSendYuYin);
		msgReciveViewMap.put(position, holder.mIvJieShouYuYin);
		//设置消息界面Item
		mySetView(holder, position, convertView, parent);
		//设置按钮监听
		myOnClick(holder, position, convertView, parent);
		return convertView;
	}
	
	/**
	 * Binds one message to the row. It resets both text widths to full width and collapses both
	 * photo containers to height 0, clears the side for the message's kind, shows that side, then
	 * fills the views for the type. A kind other than 0 or 1 leaves both sides as they were.
	 */
	private void mySetView(MessageItemHolder holder,int position,View convertView,ViewGroup parent){
		final MessageInfo message =mArraylistMessage.get(position);
		String strTimeInfo="";
		// The formatted time is computed for every row but shown only when isHide is false, which
		// lets consecutive messages share one time label.
		strTimeInfo=getTime.formatTime(message.timeLong);
		
		//是否隐藏
		if(message.isHide){
			holder.mTvMessageTime.setVisibility(View.GONE);
		}else{
			holder.mTvMessageTime.setVisibility(View.VISIBLE);
			holder.mTvMessageTime.setText(strTimeInfo);
		}
		
		//获得当前窗体的宽
		int screenWidth, voiceWidth;
		DisplayMetrics dm = new DisplayMetrics();  
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels; // 分辨率的宽(pix)      
		// Fallback voice bubble width. Example: on a 1080 px wide screen voiceWidth is 830 and the
		// voice cases start from 830/3 = 276 px before the audio length is known.
		voiceWidth = screenWidth - 250;
		
		
		RelativeLayout.LayoutParams paramsSendMsg=null;
		RelativeLayout.LayoutParams paramsJieshouMsg=null;
		RelativeLayout.LayoutParams paramsSendPhoto=null;
		RelativeLayout.LayoutParams paramsJieshouPhoto=null;
		
		paramsSendMsg=(android.widget.RelativeLayout.LayoutParams) holder.mTvSendMsgContent.getLayoutParams();
		
		paramsJieshouMsg=(android.widget.RelativeLayout.LayoutParams) holder.mTvJieShouMsgContent.getLayoutParams();
		
		paramsSendPhoto=(android.widget.RelativeLayout.LayoutParams) holder.mRlSendPhoto.getLayoutParams();
		// Both photo containers start at height 0 on every bind, so only the photo and location
		// cases, which set a real height, take vertical space; a recycled row never keeps an old
		// photo's height.
		paramsSendPhoto.height=0;
		
		paramsJieshouPhoto=(android.widget.RelativeLayout.LayoutParams) holder.mRlJieShouPhoto.getLayoutParams();
		paramsJieshouPhoto.height=0;
		
		// -1 and -2 are the LayoutParams values for MATCH_PARENT and WRAP_CONTENT. Both texts are
		// reset to full width here, and the active side is switched to wrap content just below.
		paramsSendMsg.width=-1;
		paramsSendMsg.height=-2;
		holder.mTvSendMsgContent.setLayoutParams(paramsSendMsg);
		
		paramsJieshouMsg.width=-1;
		paramsJieshouMsg.height=-2;
		holder.mTvJieShouMsgContent.setLayoutParams(paramsJieshouMsg);
		
		//根据消息类型判断处理
		if(message.kind == 1){//发送消息
			msgViewMap.put(position, holder.mIvSendYuYin);
			//消息还原
			myHuanYuan(holder,1);
			
			holder.mRlSend.setVisibility(View.VISIBLE);
			paramsSendMsg.width=-2;
			holder.mTvSendMsgContent.setLayoutParams(paramsSendMsg);
			
			holder.mRlJieShou.setVisibility(View.GONE);
			
			LogUtils.logDebug(PAGETAG, "当前用户头像："+mStrUserHeadIcon);
			//设置用户头像
			if(!MyString.isEmptyServerData(mStrUserHeadIcon)){
				mImageDownloader.download(NetWorkUtil.getIconUrl(mContext,mStrUserHeadIcon), holder.mIvSendTouXiang, false);
			}else{
				holder.mIvSendTouXiang.setBackgroundResource(R.drawable.bg_avatar_160);
			}
			
			switch (message.type) {
			case 1001://文字
				LogUtils.logDebug(PAGETAG, "发送文字信息：message.message = "+message.message);
				holder.mTvSendMsgContent.setVisibility(View.VISIBLE);
				holder.mTvSendMsgStatus.setVisibility(View.VISIBLE);
				// Text goes through ExpressionManager so the spannable can carry the expressions
				// embedded in the message text rather than plain characters.
				SpannableString spannableString = ExpressionManager.getInstance().buildSpannable(mContext, message.message);  
				holder.mTvSendMsgContent.setText(spannableString);
				
				//发送状态
				mySendStatus(message.status,holder.mTvSendMsgStatus);
				break;
			case 1002://图片
				LogUtils.logDebug(PAGETAG, "发送图片信息：message.localUri = "+message.localUri);
				holder.mRlSendPhoto.setVisibility(View.VISIBLE);
				holder.mIvSendPhoto.setVisibility(View.VISIBLE);
				holder.mTvSendPhotoStatus.setVisibility(View.VISIBLE);
				
				LogUtils.logDebug(PAGETAG, "1图片地址："+message.localUri);
				LogUtils.logDebug(PAGETAG, "2图片地址："+message.message);
				
				// Photo area height scaled by QuadevikApplication.textScale and rounded to nearest
				// by the +0.5f. Example: a scale of 1.5 gives 165.5, stored as 165.
				paramsSendPhoto.height=(int) (110*QuadevikApplication.textScale+0.5f);
				//本地文件不存在时使用服务器返回的message地址
				if(MyString.isEmptyServerData(message.localUri)){
					//图片不存在
					LogUtils.logDebug(PAGETAG, "图片文件不存在！");
					mImageDownloader.download(NetWorkUtil.getIconUrl(mContext,message.message), holder.mIvSendPhoto, false);
				}else{
					File pathFile=new File(message.localUri);
					if(!pathFile.exists()){
						//图片文件不存在
						LogUtils.logDebug(PAGETAG, "图片文件不存在！");
						mImageDownloader.download(NetWorkUtil.getIconUrl(mContext,message.message), holder.mIvSendPhoto, false);
					}else{
						//图片文件存在
						LogUtils.logDebug(PAGETAG, "图片文件存在！");
						// Decodes the file at full size on the UI thread. Any failure is only
						// printed, leaving the image view cleared by myHuanYuan.
						try {
							FileInputStream inStream = new FileInputStream(pathFile);
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = false;
							Bitmap bitm = BitmapFactory.decodeStream(inStream, null, options);
							inStream.close();
							holder.mIvSendPhoto.setImageBitmap(bitm);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				
				//发送状态
				mySendStatus(message.status,holder.mTvSendPhotoStatus);
				break;
			case 1003://语音
				LogUtils.logDebug(PAGETAG, "发送语音信息：message.localUri = "+message.localUri);
				holder.mTvSendMsgContent.setText("");
				holder.mTvSendMsgContent.setVisibility(View.VISIBLE);
				holder.mIvSendYuYin.setVisibility(View.VISIBLE);
				holder.mTvSendMsgStatus.setVisibility(View.VISIBLE);
				paramsSendMsg.width=voiceWidth/3;
				
				// Voice rows need external storage. A missing local file is downloaded first and
				// the returned path is written back to the shared list item. The measured length
				// then sets both the label (for example 7 shows as 7") and the bubble width
				// through howLongTheAudioItemShouldBe, replacing the voiceWidth/3 fallback.
				if(isSDCardExist()){
					File toBePlay= new File(message.localUri);
					LogUtils.logDebug(PAGETAG, "toBePlay:发送 = " + toBePlay.toString());
					if(!toBePlay.exists()){
						mArraylistMessage.get(position).localUri=AudioUtil.downloadAudio(message.message, AudioUtil.AUDIO_DIR, mStrMsgUserId);
						message.localUri=mArraylistMessage.get(position).localUri;
					}
					int audioLength = AudioUtil.getAudioLength(new File(message.localUri));
					holder.mTvSendYuYinTime.setVisibility(View.VISIBLE);
					holder.mTvSendYuYinTime.setText(audioLength+"\"");
					paramsSendMsg.width=AudioUtil.howLongTheAudioItemShouldBe(audioLength);
				}
				
				//发送状态
				mySendStatus(message.status,holder.mTvSendMsgStatus);
				break;
			case 1004://位置
				LogUtils.logDebug(PAGETAG, "发送位置信息：message.message = "+message.message);
				holder.mRlSendPhoto.setVisibility(View.VISIBLE);
				paramsSendPhoto.height=(int) (110*QuadevikApplication.textScale+0.5f);
				holder.mTvSendLocation.setVisibility(View.VISIBLE);
				// The part before the first comma is taken as the place name and cut to 16
				// characters plus "..." when longer; a 20-character name shows its first 16.
				// Without a comma a single space is shown. The status for location rows goes to
				// the photo status view.
				if(message.message.contains(",")){
					String location=message.message.split(",")[0];
					if(location.length()>16){
						location=location.substring(0, 16)+"...";
					}
					holder.mTvSendLocation.setText(location);
				}else{
					holder.mTvSendLocation.setText(" ");
				}
				
				//发送状态
				mySendStatus(message.status,holder.mTvSendPhotoStatus);
				break;
			case 1005://名片
				LogUtils.logDebug(PAGETAG, "发送名片信息：message.message = "+message.message);
				
				holder.mRlSendMingPian.setVisibility(View.VISIBLE);
				holder.mTvSendMingPianStatus.setVisibility(View.VISIBLE);
				
				// A card message is comma-separated: nickname, user id, and an optional avatar.
				// Three fields with an avatar download it directly. Two fields without a trailing
				// comma fetch it through getImUserDetails. Anything else shows the default avatar.
				// Example: "name,id," splits into two fields because split drops trailing empty
				// strings, but endsWith(",") routes it to the default.
				if(message.message.contains(",")){
					String[] data=message.message.split(",");
					holder.mTvSendNickName.setText(data[0]);
					if(data.length==3&&!MyString.isEmptyServerData(data[2])){//使用传回来的头像
						mImageDownloader.download(NetWorkUtil.getIconUrl(mContext,data[2]), holder.mIvSendMingPianHead, false);
					}else if(data.length==2&&!MyString.isEmptyServerData(data[1])&&!message.message.endsWith(",")){
						//如果没有头像只有ID，需要从获取好友详细个人资料接口得到头像
						getImUserDetails(data[1], holder.mIvSendMingPianHead, message);
					}else{
						//默认图片
						holder.mIvSendMingPianHead.setBackgroundResource(R.drawable.bg_avatar_160);
					}
				}else{
					//格式不对的名片
					holder.mTvSendNickName.setText("");
					// A card with no comma shows an empty nickname and the bg_picture background
					// instead of an avatar.
					holder.mIvSendMingPianHead.setBackgroundResource(R.drawable.bg_picture);
				}
				
				//发送状态
				mySendStatus(message.status,holder.mTvSendMingPianStatus);
				break;
			// Unknown type codes on the Send side show a fixed notice in the text view and no
			// status line.
			default:
				holder.mTvSendMsgContent.setVisibility(View.VISIBLE);
				holder.mTvSendMsgContent.setText("未知信息，请及时更新软件版本！");
				break;
			}
		}else if(message.kind == 0){//接收消息
			// For kind 0 rows the JieShou voice icon replaces this position's msgViewMap entry, so
			// both maps point at the same view for this row.
			msgViewMap.put(position, holder.mIvJieShouYuYin);
			//消息还原
			myHuanYuan(holder,0);
			
			holder.mRlJieShou.setVisibility(View.VISIBLE);
			paramsJieshouMsg.width=-2;
			holder.mTvJieShouMsgContent.setLayoutParams(paramsJieshouMsg);
			
			holder.mRlSend.setVisibility(View.GONE);
			
			LogUtils.logDebug(PAGETAG, "信息用户头像："+mStrMsgHeadIcon);
			//设置用户头像
			if(!MyString.isEmptyServerData(mStrMsgHeadIcon)){
				mImageDownloader.download(NetWorkUtil.getIconUrl(mContext,mStrMsgHeadIcon), holder.mIvJieShouTouXiang, false);
			}else{
				holder.mIvJieShouTouXiang.setBackgroundResource(R.drawable.bg_avatar_160);
			}
			
			switch (message.type) {
			case 1001://文字
				LogUtils.logDebug(PAGETAG, "接收文字信息：message.message = "+message.message);
				holder.mTvJieShouMsgContent.setVisibility(View.VISIBLE);
				holder.mTvJieShouMsgStatus.setVisibility(View.VISIBLE);
				SpannableString spannableString = ExpressionManager.getInstance().buildSpannable(mContext, message.message);  
				holder.mTvJieShouMsgContent.setText(spannableString);
				
				//接收状态
				mySendStatus(message.status,holder.mTvJieShouMsgStatus);
				break;
			case 1002://图片
				LogUtils.logDebug(PAGETAG, "接收图片信息：message.localUri = "+message.localUri);
				holder.mRlJieShouPhoto.setVisibility(View.VISIBLE);
				holder.mIvJieShouPhoto.setVisibility(View.VISIBLE);
				holder.mTvJieShouPhotoStatus.setVisibility(View.VISIBLE);
				
				paramsJieshouPhoto.height=(int) (110*QuadevikApplication.textScale+0.5f);
				//从服务器返回的message地址下载图片
				if(message.localUri!=null&&NetWorkUtil.isNetworkAvailable(mContext)){
					mImageDownloader.download(NetWorkUtil.getIconUrl(mContext,message.message), holder.mIvJieShouPhoto, false,"/QuadevikImage/"+message.localUri,mContext,null,null);
				}
				
				//接收状态
				mySendStatus(message.status,holder.mTvJieShouPhotoStatus);
				break;
			case 1003://语音
				LogUtils.logDebug(PAGETAG, "接收语音信息：message.localUri = "+message.localUri);
				holder.mTvJieShouMsgContent.setText("");
				holder.mTvJieShouMsgContent.setVisibility(View.VISIBLE);
				holder.mIvJieShouYuYin.setVisibility(View.VISIBLE);
				holder.mTvJieShouMsgStatus.setVisibility(View.VISIBLE);
				paramsJieshouMsg.width=voiceWidth/3;
				
				// A null localUri becomes an empty path, which does not exist, so it goes down the
				// same download branch as a missing file. Without external storage the voice views
				// are hidden and the SdCardException toast is shown on every bind of this row.
				if(isSDCardExist()){
					File toBePlay= new File(message.localUri == null ? "" : message.localUri);
					LogUtils.logDebug(PAGETAG, "toBePlay:接受 = " + toBePlay.toString());
					if(!toBePlay.exists()){
						mArraylistMessage.get(position).localUri=AudioUtil.downloadAudio(message.message, AudioUtil.AUDIO_DIR, mStrMsgUserId);
						message.localUri=mArraylistMessage.get(position).localUri;
					}
					int audioLength = AudioUtil.getAudioLength(new File(message.localUri));
					holder.mTvJieShouYuYinTime.setVisibility(View.VISIBLE);
					holder.mTvJieShouYuYinTime.setText(audioLength+"\"");
					paramsJieshouMsg.width=AudioUtil.howLongTheAudioItemShouldBe(audioLength);
				}else{
					holder.mIvJieShouYuYin.setVisibility(View.GONE);
					holder.mTvJieShouMsgStatus.setVisibility(View.GONE);
					holder.mTvJieShouMsgContent.setVisibility(View.GONE);
					ToastUtils.showToastResId(R.string.SdCardException);
				}
				
				//接收状态
				mySendStatus(message.status,holder.mTvJieShouMsgStatus);
				break;
			case 1004://位置
				LogUtils.logDebug(PAGETAG, "接收位置信息：message.message = "+message.message);
				holder.mRlJieShouPhoto.setVisibility(View.VISIBLE);
				paramsJieshouPhoto.height=(int) (110*QuadevikApplication.textScale+0.5f);
				
				holder.mTvJieShouMsgStatus.setVisibility(View.VISIBLE);
				holder.mTvJieShouLocation.setVisibility(View.VISIBLE);
				// Unlike the Send side there is no comma check; split always yields at least one
				// element, so a message without a comma shows whole. Names longer than 16
				// characters keep 15 plus "...", so a 17-character name shows its first 15.
				String location=message.message.split(",")[0];
				if(location.length()>16){
					location=location.substring(0, 15)+"...";
				}
				holder.mTvJieShouLocation.setText(location);
				
				//接收状态
				mySendStatus(message.status,holder.mTvJieShouPhotoStatus);
				break;
			case 1005://名片
				LogUtils.logDebug(PAGETAG, "接收名片信息：message.message = "+message.message);
				LogUtils.logDebug(PAGETAG, "接收名片信息：message.deviceId = "+message.deviceId);
				
				holder.mRlJieShouMingPian.setVisibility(View.VISIBLE);
				holder.mTvJieShouMingPianStatus.setVisibility(View.VISIBLE);
				
				// Same card format and choice of avatar source as the Send side, trace included.
				if(message.message.contains(",")){
					String[] data=message.message.split(",");
					holder.mTvJieShouNickName.setText(data[0]);
					if(data.length==3&&!MyString.isEmptyServerData(data[2])){
						//使用传回来的头像
						mImageDownloader.download(NetWorkUtil.getIconUrl(mContext,data[2]), holder.mIvJieShouMingPianHead, false);
					}else if(data.length==2&&!MyString.isEmptyServerData(data[1])&&!message.message.endsWith(",")){
						//如果没有头像只有ID，需要从获取好友详细个人资料接口得到头像
						getImUserDetails(data[1], holder.mIvJieShouMingPianHead, message);
					}else{
						//默认图片
						holder.mIvJieShouMingPianHead.setBackgroundResource(R.drawable.bg_avatar_160);
					}
				}else{
					//格式不对的名片
					holder.mTvJieShouNickName.setText("");
					holder.mIvJieShouMingPianHead.setBackgroundResource(R.drawable.bg_picture);
				}
				
				//接收状态
				mySendStatus(message.status,holder.mTvJieShouMingPianStatus);
				break;
			// Unknown type codes on the JieShou side log the raw message and show the same fixed
			// notice.
			default:
				LogUtils.logDebug(PAGETAG, "未知信息：message.message = "+message.message);
				holder.mTvJieShouMsgContent.setVisibility(View.VISIBLE);
				holder.mTvJieShouMsgContent.setText("未知信息，请及时更新软件版本！");
				break;
			}
		}
	}
	
	/**
	 * 双击事件实现
	 */
	private OnTouchListener touchListener;
	
	/**
	 * Attaches all handlers for one row. Each listener captures this call's message, position and
	 * holder, so tapping a recycled row acts on whatever was bound to it last. Every handler that
	 * deletes uses delecteMsg(position).
	 */
	private void myOnClick(MessageItemHolder holder,final int position,View convertView,ViewGroup parent){
		final MessageInfo message =mArraylistMessage.get(position);
		
		// Each ACTION_DOWN shifts the previous press time into mLastTime. Two downs less than 1000
		// ms apart on a text message count as a double tap; example: downs at 5000 and 5600 differ
		// by 600. Both times are then zeroed so a third quick tap does not chain. If the text
		// holds no phone, URL or email, the enlarged text popup opens. Only a double tap on text
		// with such content returns true; every other event falls through to false.
		touchListener = new OnTouchListener() {
        	long mLastTime = 0;
			long mCurTime = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result=true;
                switch(event.getAction()){
	                case MotionEvent.ACTION_DOWN:
	                	//首先赋值前一次点击时间
	                	mLastTime	= mCurTime;
	                	//然后赋值此次点击时间
	                	mCurTime	= System.currentTimeMillis();
	                	//打印时间差
	                	LogUtils.logDebug(PAGETAG, "mLastTime = " + mLastTime);
	                	LogUtils.logDebug(PAGETAG, "mCurTime = " + mCurTime);
	                	//如果记录此次和上次的事件差值小于1s，则认为双击
	                	if (mCurTime - mLastTime < 1000 && message.type == 1001) {
	                		//双击完毕之后将两个间隔记录重置为0s
	                		mLastTime	= 0;
	                		mCurTime	= 0;
	                		
	        				String num =  isPhotoNumber(Patterns.PHONE,					message.message,sPhoneNumberMatchFilter);
	        				String web =  isPhotoNumber(Patterns.WEB_URL,				message.message,sUrlMatchFilter);
	        				String email =isPhotoNumber(Patterns.EMAIL_ADDRESS,			message.message,null);
	        				
	        				if(MyString.isEmptyServerData(num)&&MyString.isEmptyServerData(web)&&MyString.isEmptyServerData(email)){
	        					LogUtils.logDebug(PAGETAG, "放大文本");
	        					// The popup is anchored to the JieShou text view even when the tap
	        					// came from the Send text view, which shares this listener.
	        					new BigMsgTextPopuwindow(mContext,message.message,holder.mTvJieShouMsgContent);
	        					result=false;
	        				}
	        				break;
	                	}
	                default:
	                	result=false;
	                	break;
                }
                return result;
            }
        };
		
		holder.mTvJieShouMsgContent.setOnTouchListener(touchListener);
        // Tapping the partner's avatar opens the detail page for mStrMsgUserId, flagged with
        // fromChatActivity 1.
        holder.mIvJieShouTouXiang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,XiangXiZiLiaoActivity.class);
				Bundle bundle=new Bundle();
				bundle.putInt("fromChatActivity", 1);
				bundle.putString("user_id", mStrMsgUserId);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
        holder.mTvJieShouMsgContent.getLinksClickable();
        holder.mTvJieShouMsgContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (message.type) {
				case 1001://文字
        			String num =  isPhotoNumber(Patterns.PHONE,					message.message,sPhoneNumberMatchFilter);
        			String web =  isPhotoNumber(Patterns.WEB_URL,				message.message,sUrlMatchFilter);
        			String email =isPhotoNumber(Patterns.EMAIL_ADDRESS,			message.message,null);
        			
        			LogUtils.logDebug(PAGETAG, "验证结果 ：number = "+num);
        			LogUtils.logDebug(PAGETAG, "验证结果 ：web = "+web);
        			LogUtils.logDebug(PAGETAG, "验证结果 ：email = "+email);
        			
        			if(!MyString.isEmptyServerData(num)){
        				CharSequence[] items = { "呼叫","创建联系人","复制"};
        				AlertDialog dlg = new AlertDialog.Builder(mContext).setTitle(num+"可能是一个电话号码：你可以").setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								switch (item) {
								case 0:
									//启动拨打电话的意图
									Intent phoneIntent= new Intent("android.intent.action.DIAL",Uri.parse("tel:" +num));
									mContext.startActivity(phoneIntent);
									break;
								case 1:
									Intent intent = new Intent("android.intent.action.INSERT");
									intent.setType("vnd.android.cursor.dir/person");
									intent.putExtra(Intents.Insert.PHONE, num);
									mContext.startActivity(intent); 
									break;
								case 2:
									callBack.onCopyText(num);
									break;
								default:
									break;
								}
							}
						}).create();
							
						dlg.show();
        				break;
        			}
        			if(!MyString.isEmptyServerData(web)){
        				Uri uri;
        				if(web.contains("http://")||web.contains("https://")){
        					uri = Uri.parse(web);
        				}else{
        					uri = Uri.parse("http://"+web);
        				}
        				Intent mIntent = new Intent( "android.intent.action.VIEW", uri);
        				mActivity.startActivity(mIntent);
        				
        				break;
        			}
        			if(!MyString.isEmptyServerData(email)){
        				Intent intent=new Intent(Intent.ACTION_SEND);
        				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        				intent.setType("text/plain");
        				mActivity.startActivity(Intent.createChooser(intent, "选择发送方式"));
        				
        				break;
        			}
					break;
				// Voice tap toggle. A tap on a row other than mIntCurrentPosition stops any
				// player, resets every icon in both maps, and starts this row's file. A second tap
				// on the playing row falls through to the stop branch below.
				case 1003://语音
					if(mIntCurrentPosition!=position){
						mIntCurrentPosition=position;
						AudioUtil.releasePlayer();
						for(Integer i : msgViewMap.keySet()){
			        		msgViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
			            }
						for(Integer i : msgReciveViewMap.keySet()){
							msgReciveViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
			            }
						// toBePlay stays null without external storage. When the file is missing,
						// a download is started from message.message, and the check below looks at
						// the original path again, so playback proceeds only if a file now exists
						// there.
						File toBePlay= null;
						if(isSDCardExist()){
							toBePlay= new File(mArraylistMessage.get(position).localUri);
							if(!toBePlay.exists()){
								AudioUtil.downloadAudio(mArraylistMessage.get(position).message, AudioUtil.AUDIO_DIR, mStrMsgUserId);
							}
						}
						if(toBePlay==null||!toBePlay.exists()){
							ToastUtils.showToast("音频文件不存在！");
							mIntCurrentPosition=999;
							return;
						}
						holder.mIvJieShouYuYin.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_audioplay_animation);
						// The background set just above is an animation drawable. Stopping before
						// starting makes it restart from its first frame even if it was left
						// mid-run.
						final AnimationDrawable playAudioAnimation = (AnimationDrawable) holder.mIvJieShouYuYin.getBackground();
						
						//播放动画
						playAudioAnimation.stop();
						playAudioAnimation.start();
						
						//停止并重置数据
						AudioUtil.releasePlayer();
						AudioUtil.playFile(toBePlay);
						AudioUtil.getPlayer().setOnCompletionListener( new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mIntCurrentPosition=999;
								playAudioAnimation.stop();
								holder.mIvJieShouYuYin.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
							}
						});
						return;
					}
					//再次点击正在播放的语音则停止播放
					mIntCurrentPosition=999;
					AudioUtil.releasePlayer();
					for(Integer i : msgViewMap.keySet()){
		        		msgViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
		            }
					for(Integer i : msgReciveViewMap.keySet()){
						msgReciveViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
		            }
					break;
				default:
					break;
				}
			}
		});
        // Long-press on JieShou text offers copy, forward and delete; forwarding sends the whole
        // MessageInfo to SelectFriendsActivity under "zhuanfa_message". Voice rows first stop any
        // playback and reset all icons, then offer only delete. Other types do nothing.
        holder.mTvJieShouMsgContent.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				switch (message.type) {
				case 1001://文字
					CharSequence[] items = null;
					items = new CharSequence[] { "复制","转发","删除" };
					AlertDialog dlg=null;
					dlg = new AlertDialog.Builder(mContext).setTitle(mStrMsgNickName).setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							switch (item) {
							case 0:
								callBack.onCopyText( message.message);
								break;
							case 1:
						        Intent intent = new Intent(mContext,SelectFriendsActivity.class);
						        intent.putExtra("zhuanfa_message", message);
						    	mContext.startActivity(intent);
								break;
							case 2:
								delecteMsg(position);
								break;
							default:
								break;
							} 
						}
					}).create();
						
					dlg.show();
					break;
				case 1003://语音
					AudioUtil.releasePlayer();
					mIntCurrentPosition=999;
					for(Integer i : msgViewMap.keySet()){
		        		msgViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
		            }
					for(Integer i : msgReciveViewMap.keySet()){
						msgReciveViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
		            }
					
					AlertDialog voice = new AlertDialog.Builder(mContext).setTitle(mStrUserNickName).setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							switch (item) {
							case 0:
								delecteMsg(position);
								break;
							default:
								break;
							}
						}
					}).create();
						
					voice.show();
					break;
				default:
					break;
				}
				// Returns true, consuming the long press so the click listener does not also fire
				// on release.
				return true;
			}
		});
        // Tapping a location opens SelectLoactionActivity with the partner id, the message's
        // nickname and deviceId, and the serialized message under "location".
        holder.mTvJieShouLocation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,SelectLoactionActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("msgUserId", mStrMsgUserId);
				bundle.putString("msgUserName", message.messageNickname);
				bundle.putString("deviceId", message.deviceId);
				bundle.putSerializable("location", message);
				bundle.putBoolean("isMessage", true);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
        // Location long-press offers forward or delete. It returns false, leaving the long press
        // unconsumed, so the framework may still deliver the click on release.
        holder.mTvJieShouLocation.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				CharSequence[] items = null;
				items = new CharSequence[] { "转发","删除" };
				AlertDialog dlg=null;
				dlg = new AlertDialog.Builder(mContext).setTitle(mStrMsgNickName).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
					        Intent intent = new Intent(mContext,SelectFriendsActivity.class);
					        intent.putExtra("zhuanfa_message", message);
					    	mContext.startActivity(intent);
							break;
						case 1:
							delecteMsg(position);
							break;
						default:
							break;
						} 
					}
				}).create();
					
				dlg.show();
				return false;
			}
		});
        // The enlarged image popup is given message.message, the server-side address, not the
        // local file path.
        holder.mIvJieShouPhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new BigImagePopuwindow(mContext,message.message,holder.mIvJieShouPhoto);
			}
		});
        holder.mIvJieShouPhoto.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				CharSequence[] items = null;
				items = new CharSequence[] { "转发","删除" };
				AlertDialog dlg=null;
				dlg = new AlertDialog.Builder(mContext).setTitle(mStrMsgNickName).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
					        Intent intent = new Intent(mContext,SelectFriendsActivity.class);
					        intent.putExtra("zhuanfa_message", message);
					    	mContext.startActivity(intent);
							break;
						case 1:
							delecteMsg(position);
							break;
						default:
							break;
						} 
					}
				}).create();
					
				dlg.show();
				return false;
			}
		});
        // Tapping a card opens the detail page for the id in the second comma field; cards with
        // fewer than two fields ignore the tap.
        holder.mRlJieShouMingPian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] mingpian=message.message.split(",");
				if(mingpian.length>=2){
					String mingPianId=message.message.split(",")[1];
					Intent intent = new Intent(mContext,XiangXiZiLiaoActivity.class);
					Bundle bundle=new Bundle();
					bundle.putInt("fromChatActivity", 1);
					bundle.putString("user_id", mingPianId);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			}
		});
        holder.mRlJieShouMingPian.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View arg0) {
				CharSequence[] items = null;
				items = new CharSequence[] { "转发","删除" };
				AlertDialog dlg=null;
				dlg = new AlertDialog.Builder(mContext).setTitle(mStrMsgNickName).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
					        Intent intent = new Intent(mContext,SelectFriendsActivity.class);
					        intent.putExtra("zhuanfa_message", message);
					    	mContext.startActivity(intent);
							break;
						case 1:
							delecteMsg(position);
							break;
						default:
							break;
						} 
					}
				}).create();
					
				dlg.show();
				return false;
			}
		});
        
        // The Send text view shares the same double-tap listener instance, so presses on either
        // text view of this row feed one set of timestamps.
        holder.mTvSendMsgContent.setOnTouchListener(touchListener);
        // The current user's avatar opens the detail page for QuadevikApplication.loginUserId, put
        // directly on the intent without the fromChatActivity flag.
        holder.mIvSendTouXiang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,XiangXiZiLiaoActivity.class);
				intent.putExtra("user_id", QuadevikApplication.loginUserId);
				mContext.startActivity(intent);
			}
		});
        // Mirrors the JieShou click handler for the Send text: phone, then URL, then email for
        // text, and the same playback toggle for voice using the Send icon and its animation.
        holder.mTvSendMsgContent.setOnClickListener(new OnClickListener() {
        	@Override
			public void onClick(View v) {
				switch (message.type) {
				case 1001://文字
        			String num  =isPhotoNumber(Patterns.PHONE,							message.message,sPhoneNumberMatchFilter);
        			String web  =isPhotoNumber(Patterns.WEB_URL,						message.message,sUrlMatchFilter);
        			String email =isPhotoNumber(Patterns.EMAIL_ADDRESS,					message.message,null);
        			
        			LogUtils.logDebug(PAGETAG, "发送验证结果 ：number = "+num);
        			LogUtils.logDebug(PAGETAG, "发送验证结果 ：web = "+web);
        			LogUtils.logDebug(PAGETAG, "发送验证结果 ：email = "+email);
        			
        			if(!MyString.isEmptyServerData(num)){
        				CharSequence[] items = { "呼叫","创建联系人","复制"};
        				AlertDialog dlg = new AlertDialog.Builder(mContext).setTitle(num+"可能是一个电话号码：你可以").setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								switch (item) {
								case 0:
									//启动拨打电话的意图
									Intent phoneIntent= new Intent("android.intent.action.DIAL",Uri.parse("tel:" +num));
									mContext.startActivity(phoneIntent);
									break;
								case 1:
									Intent intent = new Intent("android.intent.action.INSERT");
									intent.setType("vnd.android.cursor.dir/person");
									intent.putExtra(Intents.Insert.PHONE, num);
									mContext.startActivity(intent); 
									break;
								case 2:
									callBack.onCopyText(num);
									break;
								default:
									break;
								}
							}
						}).create();
							
						dlg.show();
        				
        				break;
        			}
        			if(!MyString.isEmptyServerData(web)){
        				Uri uri;
        				if(web.contains("http://")){
        					uri = Uri.parse(web);
        				}else{
        					uri = Uri.parse("http://"+web);
        				}
        				Intent mIntent = new Intent( "android.intent.action.VIEW", uri);
        				mActivity.startActivity(mIntent);
        				
        				break;
        			}
        			if(!MyString.isEmptyServerData(email)){
        				Intent intent=new Intent(Intent.ACTION_SEND);
        				intent.putExtra(Intent.EXTRA_EMAIL, email);
        				intent.setType("text/plain");
        				mActivity.startActivity(Intent.createChooser(intent, "发送邮件"));
        				
        				break;
        			}
					break;
				case 1003://语音
					// Same start path as the JieShou side, except the icons are reset before
					// releasing the player, and playback animates the Send voice icon.
					if(mIntCurrentPosition!=position){
						mIntCurrentPosition=position;
						LogUtils.logDebug("12345", "msgViewMap.size = "+msgViewMap.size());
						LogUtils.logDebug("12345", "msgReciveViewMap.size = "+msgReciveViewMap.size());
						
						for(Integer i : msgViewMap.keySet()){
			        		msgViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
			            }
						for(Integer i : msgReciveViewMap.keySet()){
							msgReciveViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
			            }
						AudioUtil.releasePlayer();
						File toBePlay= null;
						if(isSDCardExist()){
							toBePlay= new File(mArraylistMessage.get(position).localUri);
							if(!toBePlay.exists()){
								if(mArraylistMessage.get(position).kind==1){
									AudioUtil.downloadAudio(mArraylistMessage.get(position).message, AudioUtil.AUDIO_DIR, mStrMsgUserId);
								}else{
									AudioUtil.downloadAudio(mArraylistMessage.get(position).message, AudioUtil.AUDIO_DIR, mStrMsgUserId);
								}
							}
						}
						if(toBePlay==null||!toBePlay.exists()){
							ToastUtils.showToast("音频文件不存在！");
							mIntCurrentPosition=999;
							return;
						}
						holder.mIvSendYuYin.setBackgroundResource(R.drawable.chatactivity_audioitem_send_audioplay_animation);
						final AnimationDrawable playAudioAnimation = (AnimationDrawable) holder.mIvSendYuYin.getBackground();
						//播放动画
						playAudioAnimation.stop();
						playAudioAnimation.start();
						
						//停止并重置数据
						AudioUtil.releasePlayer();
						AudioUtil.playFile(toBePlay);
						AudioUtil.getPlayer().setOnCompletionListener( new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mediaPlayer) {
								mIntCurrentPosition=999;
								playAudioAnimation.stop();
								holder.mIvSendYuYin.setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
							}
						});
						return;
					}
					//再次点击正在播放的语音则停止播放
					mIntCurrentPosition=999;
					AudioUtil.releasePlayer();
					for(Integer i : msgViewMap.keySet()){
		        		msgViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
		            }
					for(Integer i : msgReciveViewMap.keySet()){
						msgReciveViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
		            }
					break;
				default:
					break;
				}
			}
		});
        // Send-side long-press, titled with the current user's nickname; same copy, forward and
        // delete choices for text and delete-only for voice, and it consumes the press.
        holder.mTvSendMsgContent.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View arg0) {
				switch (message.type) {
				case 1001://文字
					CharSequence[] items = null;
					items = new CharSequence[] { "复制","转发","删除" };
					AlertDialog dlg=null;
					dlg = new AlertDialog.Builder(mContext).setTitle(mStrUserNickName).setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							switch (item) {
							case 0:
								callBack.onCopyText(message.message);
								break;
							case 1:
						        Intent intent = new Intent(mContext,SelectFriendsActivity.class);
						        intent.putExtra("zhuanfa_message", message);
						    	mContext.startActivity(intent);
								break;
							case 2:
								LogUtils.logDebug(PAGETAG, "删除");
								delecteMsg(position);
								break;
							default:
								break;
							} 
						}
					}).create();
						
					dlg.show();
					break;
				case 1003://语音
					AudioUtil.releasePlayer();
					mIntCurrentPosition=999;
					for(Integer i : msgViewMap.keySet()){
		        		msgViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
		            }
					for(Integer i : msgReciveViewMap.keySet()){
						msgReciveViewMap.get(i).setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
		            }
					
					AlertDialog voice = new AlertDialog.Builder(mContext).setTitle(mStrUserNickName).setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							switch (item) {
							case 0:
								delecteMsg(position);
								break;
							default:
								break;
							}
						}
					}).create();
						
					voice.show();
					break;
				default:
					break;
				}
				return true;
			}
		});
        // Send-side location, photo and card handlers mirror the JieShou ones, differing only in
        // which views they are attached to and in using mStrUserNickName as dialog title.
        holder.mTvSendLocation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,SelectLoactionActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("msgUserId", mStrMsgUserId);
				bundle.putString("msgUserName", message.messageNickname);
				bundle.putString("deviceId", message.deviceId);
				bundle.putSerializable("location", message);
				bundle.putBoolean("isMessage", true);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
        holder.mTvSendLocation.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				CharSequence[] items = null;
				items = new CharSequence[] { "转发","删除" };
				AlertDialog dlg=null;
				dlg = new AlertDialog.Builder(mContext).setTitle(mStrUserNickName).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
					        Intent intent = new Intent(mContext,SelectFriendsActivity.class);
					        intent.putExtra("zhuanfa_message", message);
					    	mContext.startActivity(intent);
							break;
						case 1:
							delecteMsg(position);
							break;
						default:
							break;
						} 
					}
				}).create();
					
				dlg.show();
				return false;
			}
		});
        holder.mIvSendPhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new BigImagePopuwindow(mContext,message.message,holder.mIvSendPhoto);
			}
		});
        holder.mIvSendPhoto.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				CharSequence[] items = null;
				items = new CharSequence[] { "转发","删除" };
				AlertDialog dlg=null;
				dlg = new AlertDialog.Builder(mContext).setTitle(mStrUserNickName).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
					        Intent intent = new Intent(mContext,SelectFriendsActivity.class);
					        intent.putExtra("zhuanfa_message", message);
					    	mContext.startActivity(intent);
							break;
						case 1:
							delecteMsg(position);
							break;
						default:
							break;
						} 
					}
				}).create();
					
				dlg.show();
				return false;
			}
		});
        holder.mRlSendMingPian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] mingpian=message.message.split(",");
				if(mingpian.length>=2){
					String mingPianId=message.message.split(",")[1];
					Intent intent = new Intent(mContext,XiangXiZiLiaoActivity.class);
					Bundle bundle=new Bundle();
					bundle.putInt("fromChatActivity", 1);
					bundle.putString("user_id", mingPianId);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			}
		});
        holder.mRlSendMingPian.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				CharSequence[] items = null;
				items = new CharSequence[] { "转发","删除" };
				AlertDialog dlg=null;
				dlg = new AlertDialog.Builder(mContext).setTitle(mStrUserNickName).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
					        Intent intent = new Intent(mContext,SelectFriendsActivity.class);
					        intent.putExtra("zhuanfa_message", message);
					    	mContext.startActivity(intent);
							break;
						case 1:
							delecteMsg(position);
							break;
						default:
							break;
						} 
					}
				}).create();
					
				dlg.show();
				return false;
			}
		});
	}
	
	/**
	 * Maps a status code onto a status view: 1 shows green "sending", 2 and unknown codes show
	 * empty text, and -1 shows red "failed". Only 1 and -1 force the view visible; the others keep
	 * whatever visibility the caller set. For example, status 2 on a card leaves an empty but
	 * visible line.
	 */
	private void mySendStatus(int status,TextView mTvStatus){
		//发送状态
		switch (status) {
		case 1:
			mTvStatus.setVisibility(View.VISIBLE);
			mTvStatus.setTextColor(Color.GREEN);
			mTvStatus.setText("发送中...");
			break;
		case 2:
			mTvStatus.setTextColor(Color.GREEN);
			mTvStatus.setText("");
			break;
		case -1:
			mTvStatus.setVisibility(View.VISIBLE);
			mTvStatus.setTextColor(Color.RED);
			mTvStatus.setText("发送失败！");
			break;
		default:
			mTvStatus.setText("");
			break;
		}
	}
	
	/**
	 * Returns one side of a recycled row to blank: texts emptied, images cleared, voice and status
	 * views gone. Type 0 resets the JieShou views, 1 the Send views, and any other value does
	 * nothing. Photo and card containers are set INVISIBLE, which still takes layout space, which
	 * is why mySetView also forces the photo heights to 0.
	 */
	private void myHuanYuan(MessageItemHolder holder,int type){
		if(type==0){
			holder.mRlJieShou.setVisibility(View.GONE);
			holder.mTvJieShouMsgContent.setText("");
			holder.mTvJieShouMsgContent.setVisibility(View.GONE);
			
			holder.mRlJieShouPhoto.setVisibility(View.INVISIBLE);
			holder.mIvJieShouPhoto.setVisibility(View.INVISIBLE);
			holder.mIvJieShouPhoto.setImageDrawable(null);
			holder.mIvJieShouTouXiang.setImageDrawable(null);
			
			holder.mTvJieShouLocation.setText("");
			holder.mTvJieShouLocation.setVisibility(View.GONE);
			
			holder.mTvJieShouYuYinTime.setText("");
			holder.mTvJieShouYuYinTime.setVisibility(View.GONE);
			holder.mIvJieShouYuYin.setVisibility(View.GONE);
			holder.mProgressJieShouYuYin.setVisibility(View.GONE);
			
			holder.mRlJieShouMingPian.setVisibility(View.INVISIBLE);
			holder.mIvJieShouMingPianHead.setImageDrawable(null);
			holder.mTvJieShouNickName.setText("");
			holder.mTvJieShouMingPianStatus.setText("");
			holder.mTvJieShouMingPianStatus.setVisibility(View.GONE);
			
			holder.mTvJieShouMsgStatus.setVisibility(View.GONE);
			holder.mTvJieShouPhotoStatus.setText("");
			holder.mTvJieShouPhotoStatus.setVisibility(View.GONE);
		}else if(type==1){
			holder.mRlSend.setVisibility(View.GONE);
			holder.mTvSendMsgContent.setText("");
			holder.mTvSendMsgContent.setVisibility(View.GONE);
			
			holder.mRlSendPhoto.setVisibility(View.INVISIBLE);
			holder.mIvSendPhoto.setVisibility(View.INVISIBLE);
			holder.mIvSendPhoto.setImageDrawable(null);
			holder.mIvSendTouXiang.setImageDrawable(null);
			holder.mTvSendLocation.setText("");
			holder.mTvSendLocation.setVisibility(View.GONE);
			
			holder.mTvSendYuYinTime.setText("");
			holder.mTvSendYuYinTime.setVisibility(View.GONE);
			holder.mIvSendYuYin.setVisibility(View.GONE);
			holder.mProgressSendYuYin.setVisibility(View.GONE);
			
			holder.mRlSendMingPian.setVisibility(View.INVISIBLE);
			holder.mIvSendMingPianHead.setImageDrawable(null);
			holder.mTvSendNickName.setText("");
			holder.mTvSendMingPianStatus.setText("");
			holder.mTvSendMingPianStatus.setVisibility(View.GONE);
			
			holder.mTvSendMsgStatus.setText("");
			holder.mTvSendMsgStatus.setVisibility(View.GONE);
			holder.mTvSendPhotoStatus.setText("");
			holder.mTvSendPhotoStatus.setVisibility(View.GONE);
		}
	}
	
	/**
	 * True only for MEDIA_MOUNTED; a read-only or removed card returns false, which hides incoming
	 * voice rows and blocks playback.
	 */
	private boolean isSDCardExist()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Requests the friend's details for a card that carries only a user id. friendId is left out
	 * of the request when it is empty. The task's result callback sets the avatar: empty result
	 * gives a network toast and the default; code 0 downloads data.pic1 when present; any other
	 * code gives the default. A body without "code", or one that fails to parse, leaves the view
	 * unchanged.
	 */
	private void getImUserDetails(String friendId,final ImageView mingPianHead,final MessageInfo messge){
        String strurl = MyNewServletUtils.DataAddress+ MyNewServletUtils.User_Frienddetail_Get;
        Map<String, Object> tempMap = new HashMap<String, Object>();
        tempMap.put("userId", mStrUserId);
        if(!MyString.isEmptyServerData(friendId)){
        	tempMap.put("friendId", friendId);
        }
        
        
        new MyBaseNewJieKouAsyncTask(mContext,strurl,tempMap,false)
        {              
	        @Override
			protected void result(String result)
	        {
	        	LogUtils.logDebug(PAGETAG, "好友详细信息：result = "+result);
		        if (MyString.isEmptyServerData(result))
		        {
		        	ToastUtils.showToastResId(R.string.NetWorkException);
		        	mingPianHead.setBackgroundResource(R.drawable.bg_avatar_160);
		        }
		        else
		        {
		        	try
					{
						JSONObject reJsonObject = new JSONObject(result);
						if (reJsonObject.has("code"))
			        	{
							int response=reJsonObject.getInt("code");
			        		switch (response) {
						    	case 0:
									JSONObject jsonObject = reJsonObject.getJSONObject("data");
									// The data object is re-parsed into a map so a missing "pic1"
									// key reads as null and falls back to the default avatar
									// instead of throwing.
									Map<String, Object> tempMapData = JsonUtils.parseJsonObject(jsonObject.toString().trim());
									
									String mingpianUrl="";
									
									if(tempMapData.get("pic1")==null){//头像
										mingpianUrl="";
				                    }else{
				                    	mingpianUrl=tempMapData.get("pic1").toString().trim();
				                    }
									
		        					if(MyString.isEmptyServerData(mingpianUrl)){
		        						mingPianHead.setBackgroundResource(R.drawable.bg_avatar_160);
		        					}else{
		        						mImageDownloader.download(NetWorkUtil.getIconUrl(mContext,mingpianUrl), mingPianHead, false);
		        					}
									
						    		break;
						    	default:
						    		mingPianHead.setBackgroundResource(R.drawable.bg_avatar_160);
						    		break;
		        			}
			        	}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
					
		        }
	        }
        }.execute("");
	}
	
	/**
	 * Returns the first match of the pattern that the filter accepts, or "" when none does; a null
	 * filter accepts the first match. Example: with the phone filter, a match holding only three
	 * digits is skipped and the search continues to the next candidate.
	 */
	private String isPhotoNumber(Pattern p, CharSequence cs, Linkify.MatchFilter filter)
	{
		Matcher m = p.matcher(cs);
		while (m.find()) {
		    int start = m.start();
		    int end = m.end();
		    
		    if (filter == null || filter.acceptMatch(cs, start, end)) {
		    	return cs.subSequence(start, end).toString();
		    }
		}
		return "";
	}

	/**
	 * Removes the message from the MESSAGE table by owner, partner id and timestamp, so every
	 * stored message in this conversation with the same timestamp is removed too. Errors from open
	 * or delete are only printed, onRowDeleted still fires for the list, and the adapter closes
	 * afterwards either way.
	 */
	private void delecteMsg(int position){
		MessageInfo delectMsg=mArraylistMessage.get(position);
		
		LogUtils.logDebug(PAGETAG, "mStrUserId = "+mStrUserId);
		LogUtils.logDebug(PAGETAG, "mStrMsgUserId = "+mStrMsgUserId);
		LogUtils.logDebug(PAGETAG, "delectMsg.message = "+delectMsg.message);
		LogUtils.logDebug(PAGETAG, "delectMsg.time = "+delectMsg.time);
		LogUtils.logDebug(PAGETAG, "delectMsg.timeLong = "+delectMsg.timeLong);
		
		DBAdapter dbAdapter = new DBAdapter(mContext);
		try{
			dbAdapter.open();
			dbAdapter.delete("MESSAGE", "owner=?"
			+ " AND " +  "message_contid=?"
			+ " AND " + "message_timestamp=?",
			new String[]{mStrUserId, mStrMsgUserId, String.valueOf(delectMsg.timeLong)});
			LogUtils.logDebug(PAGETAG, "删除成功！");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		callBack.onRowDeleted(position);
		
		dbAdapter.close();
	}
}
