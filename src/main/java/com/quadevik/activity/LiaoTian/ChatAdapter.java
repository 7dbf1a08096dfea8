/*
 * Renders a chat conversation as list rows drawn from the shared messages list. Each row layout
 * holds a left half for received messages (kind 0) and a right half for sent ones (kind 1).
 * getView inflates or reuses a ChatViewHolder and records voice icons by position. It then calls
 * bindMessage, which resets and fills the half that matches the message, and bindListeners, which
 * attaches per-row listener objects that receive this adapter. Voice rows may download audio and
 * write the local path back into the list. uploadCallback is called without a null check, so
 * setUploadCallback must run before rows past the first are drawn and before deleteMessage.
 */
package com.quadevik.activity.LiaoTian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.audio.AudioUtil;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;
import com.quadevik.ToolUtils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理聊天信息适配器
 */
public class ChatAdapter extends BaseAdapter
{

	// 适配器上下文
	Context context;

	/**
	 * Used by bindMessage to read the display width and density, which size the voice bubbles and
	 * photo areas.
	 */
	Activity activity;

	// 消息数组
	ArrayList<MessageInfo> messages;

	// 调试
	String logTag = "LiaoTianMessageAdapter";

	// 布局加载器
	private LayoutInflater inflater;

	// 回调函数
	UploadCallback2 uploadCallback = null;

	// 注入 uploadCallback
	public void setUploadCallback(UploadCallback2 uploadCallback)
	{
		this.uploadCallback = uploadCallback;
	}

	// 用户id
	String userId = "";
	// 当前用户的头像
	private String currentAvatar = "";

	// 对方名称，消息对象的用户id
	String peerName = "", msgUserId = "";

	// 对方用户的头像
	private String peerAvatar = "";

	String ownerName = "";

	int pageLimit = 999;

	// 存储语音播放时的图标
	@SuppressLint("UseSparseArrays")
	public Map<Integer, View> sendVoiceViews = new HashMap<Integer, View>();

	// 存储接收语音的图标
	@SuppressLint("UseSparseArrays")
	public Map<Integer, View> receiveVoiceViews = new HashMap<Integer, View>();

	// Bitmap位图加载器
	ImageLoader imageLoader = null;
	// the voice row playing now; 999: none
	int playingPosition = 999;
	BaseHandler handler;

	// 第一次加载
	private boolean firstLoad = true;

	// 构造函数
	public ChatAdapter(Context context, Activity activity,
			ArrayList<MessageInfo> messages, String msgUserId,
			String peerAvatar, String currentAvatar,
			String ownerName, String peerName,
			String userId, BaseHandler baseHandler)
	{
		// 初始化对象
		this.context = context;
		// Keeps a reference to the caller's list, not a copy, so voice downloads that set localUri
		// write straight into the caller's entries.
		this.activity = activity;
		this.messages = messages;
		// msgUserId identifies the peer: it names the audio download folder and is the
		// message_contid key in deleteMessage.
		this.msgUserId = msgUserId;
		this.peerAvatar = peerAvatar;
		this.currentAvatar = currentAvatar;
		this.ownerName = ownerName;
		this.peerName = peerName;
		// userId is the current user's id, sent as userId in the friend-detail request and used as
		// the owner key when deleting.
		this.userId = userId;
		this.handler = baseHandler;

		// The inflater, image loader singleton, formatter and fallback avatar are created once
		// here and reused for every row.
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		timeFormatter = new TimeFormatter();
		defaultAvatar = QuadevikApplication
				.getInstance()
				.getResources()
				.getDrawable(
						R.drawable.bg_avatar_160);
	}

	@Override
	public int getCount() {

		// The row count follows messages directly, so the list and the adapter can never disagree
		// on size.
		return messages.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns null for every position and 0 for every id; rows are bound by index into
		// messages rather than through these methods.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * Shared Linkify filters, public and static so they can be passed, for example to
	 * findFirstMatch, without creating new instances.
	 */
	public static final Linkify.MatchFilter mentionMatchFilter = new MentionMatchFilter();
	public static final Linkify.MatchFilter digitMatchFilter = new DigitMatchFilter();

	/**
	 * Holds the row currently being bound; it is overwritten on each getView call and passed on to
	 * bindMessage and bindListeners.
	 */
	private ChatViewHolder viewHolder = null;
	/**
	 * Placeholder the image loader shows for avatars and card images fetched by URL.
	 */
	Drawable defaultAvatar;

	/**
	 * When Android reuses a row, its views come from convertView's tag, so every view must be
	 * reset before binding or it keeps the previous message's content.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 第一次加载
		if (firstLoad)
		{
			// The very first getView call never reports the list as drawn. Every later call that
			// binds the last index (size - 1) invokes onListDrawn, which can happen many times as
			// the user scrolls.
			firstLoad = false;
		} else
		{
			// 如果信息已经绘制完成，停止“刷新”图标功能
			if (position == messages.size() - 1)
			{
				// 回调，停止刷新
				uploadCallback.onListDrawn();
			}
		}

		// 只有convertView为空时才加载信息
		if (null == convertView)
		{
			// 创建消息对象
			viewHolder = new ChatViewHolder();
			// 填充布局
			convertView = inflater.inflate(
					R.layout.item_liao_tian_new_message,
					null);
			// 收到的信息，头像在左
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_time);
			// These lookups run once per inflated row; later binds read the same views from the
			// holder stored in the tag.
			viewHolder.leftMessageLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_message_rl);
			viewHolder.leftAvatarImage = (ImageView) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_message_tou_xiang_iv);
			viewHolder.leftContentText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_message_content_textView);
			viewHolder.leftPhotoLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_liao_tian_new_message_content_left_photo_rl);
			viewHolder.leftPhotoImage = (ImageView) convertView
					.findViewById(R.id.item_liao_tian_new_message_content_left_photo_imageView);
			viewHolder.leftLocationText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_content_left_location_textView);
			viewHolder.leftVoiceTimeText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_message_content_yu_yin_time_textView);
			viewHolder.leftVoiceImage = (ImageView) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_message_content_yu_yin_imageView);
			viewHolder.leftCardLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_ming_pian_rl);
			viewHolder.leftCardImage = (ImageView) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_ming_pian_iv);
			viewHolder.leftCardNickText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_ming_pian_nick_name_tv);
			viewHolder.leftCardStatusText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_message_ming_pian_status_textView);
			viewHolder.leftVoiceProgress = (ProgressBar) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_message_content_yu_yin_progressBar);
			viewHolder.leftStatusText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_message_content_status_textView);
			viewHolder.leftPhotoStatusText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_left_message_photo_status_textView);
			// 发送的信息，头像在右边
			viewHolder.rightMessageLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_message_rl);
			viewHolder.rightAvatarImage = (ImageView) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_message_tou_xiang_iv);
			viewHolder.rightContentText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_message_content_textView);
			viewHolder.rightPhotoLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_liao_tian_new_message_content_right_photo_rl);
			viewHolder.rightPhotoImage = (ImageView) convertView
					.findViewById(R.id.item_liao_tian_new_message_content_right_photo_imageView);
			viewHolder.rightLocationText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_content_right_location_textView);
			viewHolder.rightVoiceTimeText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_message_content_yu_yin_time_textView);
			viewHolder.rightVoiceImage = (ImageView) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_message_content_yu_yin_imageView);
			viewHolder.rightCardLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_ming_pian_rl);
			viewHolder.rightCardImage = (ImageView) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_ming_pian_iv);
			viewHolder.rightCardNickText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_ming_pian_nick_name_tv);
			viewHolder.rightCardStatusText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_message_ming_pian_status_textView);
			viewHolder.rightVoiceProgress = (ProgressBar) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_message_content_yu_yin_progressBar);
			viewHolder.rightStatusText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_message_content_status_textView);
			viewHolder.rightPhotoStatusText = (TextView) convertView
					.findViewById(R.id.item_liao_tian_new_message_right_message_photo_status_textView);
			// 保存持有器
			convertView.setTag(viewHolder);
		} else
		{
			// 取出对象
			viewHolder = (ChatViewHolder) convertView
					.getTag();
		}

		// 输入图标显示数组
		sendVoiceViews.put(position, viewHolder.rightVoiceImage);
		// Both maps are keyed by position. bindMessage then overwrites the sendVoiceViews entry with
		// the voice icon of the side that matches the message kind. Once a row is recycled, the
		// same view can sit under several positions.
		receiveVoiceViews.put(position, viewHolder.leftVoiceImage);

		// 绑定消息
		bindMessage(viewHolder, position, convertView, parent);

		// 绑定监听事件
		bindListeners(viewHolder, position, convertView, parent);

		return convertView;
	}

	// 时间格式化工具类
	private TimeFormatter timeFormatter;

	// 填写各类信息
	private void bindMessage(ChatViewHolder viewHolder, final int position,
			View convertView, ViewGroup parent) {

		// 获取消息对象
		final MessageInfo message = messages
				.get(position);

		// 绑定时间（格式化时间）
		String formatTime = timeFormatter
				.formatTime(message.timeLong);

		// isHide only switches the timestamp header off; the formatted time is computed either
		// way.
		if (message.isHide)
		{
			// 不显示时间
			viewHolder.timeText
					.setVisibility(View.GONE);
		} else
		{
			// 显示
			viewHolder.timeText
					.setVisibility(View.VISIBLE);
			viewHolder.timeText
					.setText(formatTime);
		}

		// pixels：像素；density：屏幕密度
		DisplayMetrics metric = new DisplayMetrics();
		// Display metrics are read again for every row; width minus 250 pixels is the base for
		// voice bubble width.
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		// On a 1080-pixel-wide screen, pixels is 830, so a voice bubble starts at 830 / 3 = 276
		// pixels before the audio length adjusts it.
		int pixels = metric.widthPixels - 250;
		// Density scales the 110 photo height: at density 2.0 it is 110 * 2.0 + 0.5 = 220.5,
		// truncated to 220 pixels.
		float density = metric.density;

		// 重设“信息显示”布局高度
		RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) viewHolder.rightContentText
				.getLayoutParams();
		RelativeLayout.LayoutParams textLp2 = (RelativeLayout.LayoutParams) viewHolder.leftContentText
				.getLayoutParams();
		// Both photo areas start at zero height and only image and location rows give their side a
		// height, so the INVISIBLE photo layout takes no room in other rows.
		RelativeLayout.LayoutParams photoLp2 = (RelativeLayout.LayoutParams) viewHolder.rightPhotoLayout
				.getLayoutParams();
		photoLp2.height = 0;
		RelativeLayout.LayoutParams photoLp4 = (RelativeLayout.LayoutParams) viewHolder.leftPhotoLayout
				.getLayoutParams();
		photoLp4.height = 0;

		// 重设内部“提示文字”布局高度
		textLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		// Content texts go back to full width first, which undoes the pixel width a voice row left
		// on the recycled view.
		textLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		viewHolder.rightContentText.setLayoutParams(textLp);

		// 左侧显示提示内容
		textLp2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		textLp2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		viewHolder.leftContentText.setLayoutParams(textLp2);

		// 0 消息来自对方； 1 消息发送给对方
		if (message.kind == 1)
		{
			// 发送信息存在Map集合
			sendVoiceViews.put(position,
					viewHolder.rightVoiceImage);
			// 重置发送信息布局
			resetViews(viewHolder, 1);
			// resetViews hid every right-side view, so the type switch below shows only what each
			// message type needs.
			viewHolder.rightMessageLayout
					.setVisibility(View.VISIBLE);
			// 重设“提示内容”布局高度
			textLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			// Sent bubbles wrap their content; the voice case below replaces this with a pixel
			// width.
			viewHolder.rightContentText.setLayoutParams(textLp);

			// 隐藏接收信息布局
			viewHolder.leftMessageLayout
					.setVisibility(View.GONE);

			// 调试
			LogUtils
					.logDebug(logTag, "当前用户头像：" + currentAvatar);
			// 判断是否有头像
			if (!StringUtils2
					.isNullOrPlaceholder(currentAvatar))
			{
				// 如果有头像，取出设置
				imageLoader
						.display(
								NetWorkUtil
										.getPicUrl(currentAvatar),
								viewHolder.rightAvatarImage,
								defaultAvatar, false);
			} else
			{
				// 没有头像，设置默认头像
				viewHolder.rightAvatarImage
						.setBackgroundResource(R.drawable.bg_avatar_160);
			}

			// 判断信息类型
			switch (message.type)
			{
			case 1001: // 文字信息
			{
				// 打印日志
				LogUtils
						.logDebug(
								logTag,
								"发送文字信息：message.message = "
										+ message.message);
				// 设置显示“文字”组件
				viewHolder.rightContentText.setVisibility(View.VISIBLE);
				// 显示发送状态
				viewHolder.rightStatusText.setVisibility(View.VISIBLE);

				// 设置表情表达式
				SpannableString spannable = ExpressionManager
						.getInstance()
						.buildSpannable(
								context,
								message.message);
				// 设置信息
				viewHolder.rightContentText
						.setText(spannable);

				// 设置发送状态
				setSendStatus(message.status,
						viewHolder.rightStatusText);

				break;
			}
			// A sent image is decoded from the file at localUri. If localUri is a placeholder or
			// the file is gone, the image is fetched from the URL built from message.message.
			case 1002: // 图片信息
			{
				LogUtils
						.logDebug(
								logTag,
								"发送图片信息：message.localUri = "
										+ message.localUri);
				// 显示“图片”组件布局
				viewHolder.rightPhotoLayout
						.setVisibility(View.VISIBLE);
				viewHolder.rightPhotoImage
						.setVisibility(View.VISIBLE);

				// 显示图片发送状态
				viewHolder.rightPhotoStatusText
						.setVisibility(View.VISIBLE);
				LogUtils.logDebug(logTag, "1图片地址："
						+ message.localUri);
				LogUtils.logDebug(logTag, "2图片地址："
						+ message.message);

				// 重设“图片”布局高度
				photoLp2.height = (int) (110 * density + 0.5f);

				// 如果本地没有 localUri 存储，则加载网络图片
				if (StringUtils2
						.isNullOrPlaceholder(message.localUri))
				{
					LogUtils
							.logDebug(logTag, "图片文件不存在！");
					imageLoader
							.display(
									NetWorkUtil
											.getPicUrl(message.message),
									viewHolder.rightPhotoImage,
									null, false);
				} else
				{
					// 如果 localUri 存储路径存在，加载图片
					File file = new File(
							message.localUri);
					// 判断path路径是否存在
					if (!file.exists())
					{
						LogUtils
								.logDebug(logTag, "图片文件不存在！");
						imageLoader
								.display(
										NetWorkUtil
												.getPicUrl(message.message),
										viewHolder.rightPhotoImage,
										null, false);
					} else
					{
						LogUtils
								.logDebug(logTag, "图片文件存在！");
						// The whole bitmap is decoded because inJustDecodeBounds is false. Any
						// exception is only printed, and the image view keeps the empty state
						// resetViews gave it.
						try
						{
							// 存在文件，绘制图片
							FileInputStream fis = new FileInputStream(file);
							// 设置图片属性
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = false;
							// 绘制图片
							Bitmap bitmap = BitmapFactory.decodeStream(fis,
									null, options);
							fis.close();
							// 重新设置图片
							viewHolder.rightPhotoImage
									.setImageBitmap(bitmap);
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}

				// 设置发送状态
				setSendStatus(message.status,
						viewHolder.rightPhotoStatusText);

				break;
			}
			// A sent voice bubble starts a third of pixels wide. When storage is mounted, the
			// width becomes the value AudioUtil derives from the clip length.
			case 1003:// 语音信息
			{
				LogUtils
						.logDebug(
								logTag,
								"发送语音信息：message.localUri = "
										+ message.localUri);

				// The voice bubble reuses the content text view as its bar, and the text is
				// emptied so only the icon and the duration show.
				viewHolder.rightContentText
						.setText("");
				// 显示文字组件布局
				viewHolder.rightContentText
						.setVisibility(View.VISIBLE);
				// 显示语音
				viewHolder.rightVoiceImage
						.setVisibility(View.VISIBLE);
				// 显示发送状态
				viewHolder.rightStatusText
						.setVisibility(View.VISIBLE);

				// 显示语音播放时长，并设置语音布局宽度
				int ratio = pixels / 3;

				// 重设最小宽度
				textLp.width = ratio;

				// 播放语音和显示语音时长
				if (isSdCardMounted())
				{
					// 取 localUri 为文件地址
					File toBePlay = new File(
							message.localUri);
					LogUtils
							.logDebug(logTag, "toBePlay:发送 = "
									+ toBePlay.toString());
					// 判断文件是否存在
					if (!toBePlay.exists())
					{
						// 不存在则下载
						messages.get(position).localUri = AudioUtil
								.downloadAudio(
										message.message,
										AudioUtil.BASE_DIR, msgUserId);
						// downloadAudio returns the new local path, which is stored on the list
						// entry so later binds of this row find the file and skip the download.
						message.localUri = messages
								.get(position)
								.localUri;
					}
					// 读取音频时长
					int time = AudioUtil
							.getAudioLength(new File(
									message.localUri));
					// 显示文件读取时长
					viewHolder.rightVoiceTimeText
							.setVisibility(View.VISIBLE);
					// The length is shown followed by a double quote mark, so a length of 12 shows
					// as 12".
					viewHolder.rightVoiceTimeText
							.setText(time + "\"");

					// 设置语音提示条长度
					int levelAudioLength = AudioUtil
							.howLongTheAudioItemShouldBe(time);
					// This replaces the one-third width set above, so that width only remains when
					// storage is not mounted.
					textLp.width = levelAudioLength;
				}

				// 设置发送状态
				setSendStatus(message.status,
						viewHolder.rightStatusText);

				break;
			}
			// The location label is the text before the first comma; without a comma, a single
			// space is shown.
			case 1004: // 位置信息
			{
				LogUtils
						.logDebug(
								logTag,
								"发送位置信息：message.message = "
										+ message.message);

				// 显示图片布局
				viewHolder.rightPhotoLayout
						.setVisibility(View.VISIBLE);
				// 重设图片布局高度
				photoLp2.height = (int) (110 * density + 0.5f);
				// 显示位置
				viewHolder.rightLocationText
						.setVisibility(View.VISIBLE);

				// 判断信息是否有效
				if (message.message.contains(","))
				{
					// 取位置
					String str = message.message
							.split(",")[0];
					// 超出最大显示范围
					if (str.length() > 16)
					{
						// Labels longer than 16 characters are cut to 16 plus "...", so a
						// 20-character label shows as 19 characters.
						str = str.substring(0, 16) + "...";
					}
					// 显示位置
					viewHolder.rightLocationText
							.setText(str);
				} else
				{
					viewHolder.rightLocationText
							.setText(" ");
				}

				// 设置发送状态
				setSendStatus(message.status,
						viewHolder.rightPhotoStatusText);

				break;
			}
			// Card messages are comma separated as nickname, id and avatar path. Three parts with
			// a real avatar show that avatar, exactly two parts with a real id ask the server for
			// it, and anything else gets the default avatar.
			case 1005: // 名片信息
			{
				LogUtils
						.logDebug(
								logTag,
								"发送名片信息：message.message = "
										+ message.message);
				// 显示名片布局
				viewHolder.rightCardLayout
						.setVisibility(View.VISIBLE);
				// 显示名片状态
				viewHolder.rightCardStatusText
						.setVisibility(View.VISIBLE);

				// 判断信息是否合法
				if (message.message.contains(","))
				{
					// String.split drops trailing empty parts, so "nick,42," splits into two
					// parts; the endsWith check keeps that case from triggering a server lookup,
					// and it gets the default avatar.
					String[] split = message.message
							.split(",");
					// 显示昵称
					viewHolder.rightCardNickText
							.setText(split[0]);

					// 显示头像
					if (split.length == 3
							&& !StringUtils2.isNullOrPlaceholder(split[2]))
					{
						// 通过存储好的 url 获取数据
						imageLoader
								.display(
										NetWorkUtil
												.getPicUrl(split[2]),
										viewHolder.rightCardImage,
										defaultAvatar, false);
					} else
					{
						// 数据不全，异步获取数据
						if (split.length == 2
								&& !StringUtils2
										.isNullOrPlaceholder(split[1])
								&& !message.message.endsWith(","))
						{
							loadCardAvatar(split[1], viewHolder.rightCardImage, message);
						} else
						{
							// 昵称头像都获取不到用默认头像
							viewHolder.rightCardImage
									.setBackgroundResource(R.drawable.bg_avatar_160);
						}
					}

				} else
				{
					// A card message without a comma is treated as malformed and shows a blank
					// nickname on the generic picture background.
					viewHolder.rightCardNickText
							.setText("");
					viewHolder.rightCardImage
							.setBackgroundResource(R.drawable.bg_picture);
				}

				// 设置发送状态
				setSendStatus(message.status,
						viewHolder.rightCardStatusText);
				break;
			}
			// Unknown type codes show a fixed notice in the text bubble, and no send status is
			// set.
			default:
			{
				viewHolder.rightContentText
						.setVisibility(View.VISIBLE);
				viewHolder.rightContentText
						.setText("未知信息，请及时更新软件版本！");
				break;
			}
			}
		} else
			// 接收的信息
			if (message.kind == 0)
			{

				// 重设接收信息头像视图，添加到集合中
				sendVoiceViews.put(position,
						viewHolder.leftVoiceImage);
				// 重设接收信息等
				resetViews(viewHolder, 0);
				// 显示接收信息布局
				viewHolder.leftMessageLayout
						.setVisibility(View.VISIBLE);
				// 重设文字布局宽度
				textLp2.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				// Received bubbles wrap their content, mirroring the sent side.
				viewHolder.leftContentText
						.setLayoutParams(textLp2);
				// 隐藏发送信息的头像等
				viewHolder.rightMessageLayout
						.setVisibility(View.GONE);

				// 调试日志
				LogUtils
						.logDebug(logTag,
								"信息用户头像：" + peerAvatar);
				// 显示头像
				if (!StringUtils2
						.isNullOrPlaceholder(peerAvatar))
				{
					// Every received row uses the single peerAvatar given to the constructor, with
					// the bundled avatar as the fallback when it is a placeholder.
					imageLoader
							.display(
									NetWorkUtil
											.getPicUrl(peerAvatar),
									viewHolder.leftAvatarImage,
									defaultAvatar, false);
				} else
				{
					viewHolder.leftAvatarImage
							.setBackgroundResource(R.drawable.bg_avatar_160);
				}

				// 判断消息类型，并且填充数据
				switch (message.type)
				{
				case 1001:
				{
					LogUtils
							.logDebug(
									logTag,
									"接收文字信息：message.message = "
											+ message.message);
					// 显示接受文字信息
					viewHolder.leftContentText
							.setVisibility(View.VISIBLE);
					// 显示发送状态
					viewHolder.leftStatusText
							.setVisibility(View.VISIBLE);

					// 填写内容
					SpannableString spannable = ExpressionManager
							.getInstance()
							.buildSpannable(
									context,
									message.message);
					viewHolder.leftContentText
							.setText(spannable);

					// 设置发送状态
					setSendStatus(
							message.status,
							viewHolder.leftStatusText);

					break;
				}
				case 1002: // 图片信息
				{
					LogUtils
							.logDebug(
									logTag,
									"接收图片信息：message.localUri = "
											+ message.localUri);
					viewHolder.leftPhotoLayout
							.setVisibility(View.VISIBLE);
					viewHolder.leftPhotoImage
							.setVisibility(View.VISIBLE);

					// 显示图片状态
					viewHolder.leftPhotoStatusText
							.setVisibility(View.VISIBLE);

					// 设置图片布局高度
					photoLp4.height = (int) (110 * density + 0.5f);

					// 设置显示的图片
					if (message.localUri != null
							&& NetWorkUtil.isNetworkAvailable())
					{
						// The received image is loaded only when localUri is set and the network
						// is up. Otherwise the image view stays empty, because resetViews cleared
						// it. localUri is appended to "/QuadevikImage/" as the local file
						// location.
						imageLoader
								.displayWithProgress(
										NetWorkUtil
												.getPicUrl(message.message),
										viewHolder.leftPhotoImage,
										null, false,
										"/QuadevikImage/"
												+ message.localUri, context, null,
										null);
					}

					// 设置发送状态
					setSendStatus(
							message.status,
							viewHolder.leftPhotoStatusText);
					break;
				}
				// Received voice mirrors the sent case, except that a null localUri becomes an
				// empty path, so exists() is false and the download runs.
				case 1003:
				{
					LogUtils
							.logDebug(
									logTag,
									"接收语音信息：message.localUri = "
											+ message.localUri);
					// 清空文字信息
					viewHolder.leftContentText
							.setText("");
					// 显示录音信息
					viewHolder.leftContentText
							.setVisibility(View.VISIBLE);
					// 显示语音信息
					viewHolder.leftVoiceImage
							.setVisibility(View.VISIBLE);
					// 显示发送状态
					viewHolder.leftStatusText
							.setVisibility(View.VISIBLE);

					// 设置语音提示条长度
					int ratio = pixels / 3;
					// 设置最小宽度
					textLp2.width = ratio;

					// 播放语音和显示语音时长
					if (isSdCardMounted())
					{
						// 取 localUri 为文件地址
						File toBePlay = new File(
								message.localUri == null ? "" : message.localUri);
						LogUtils
								.logDebug(
										logTag,
										"toBePlay:接受 = "
												+ toBePlay
														.toString());
						// 如果文件不存在，下载
						if (!toBePlay.exists())
						{
							messages.get(position).localUri = AudioUtil
									.downloadAudio(
											message.message,
											AudioUtil.BASE_DIR, msgUserId);
							message.localUri = messages
									.get(position)
									.localUri;
						}
						// 获取语音时间长度
						int time = AudioUtil
								.getAudioLength(new File(
										message.localUri));
						// 显示时间
						viewHolder.leftVoiceTimeText
								.setVisibility(View.VISIBLE);
						viewHolder.leftVoiceTimeText
								.setText(time + "\"");

						// 设置语音提示条长度
						int levelAudioLength = AudioUtil
								.howLongTheAudioItemShouldBe(time);
						textLp2.width = levelAudioLength;
					} else
					{
						// 隐藏语音信息布局
						viewHolder.leftVoiceImage
								.setVisibility(View.GONE); 
						// Without mounted storage, the whole received voice bubble is hidden and a
						// toast is shown, and this happens again on each bind of such a row.
						viewHolder.leftStatusText
								.setVisibility(View.GONE);
						viewHolder.leftContentText
								.setVisibility(View.GONE);
						ToastUtils
								.showToastResId(R.string.SdCardException);
					}
					// 设置发送状态
					setSendStatus(
							message.status,
							viewHolder.leftStatusText);
					break;
				}
				// A received location takes the text before the first comma, or the whole message
				// if it has none; more than 16 characters are cut to 15 plus "...".
				case 1004: // 位置信息
				{
					LogUtils
							.logDebug(
									logTag,
									"接收位置信息：message.message = "
											+ message.message);
					// 显示图片布局
					viewHolder.leftPhotoLayout
							.setVisibility(View.VISIBLE);
					// 设置图片高度
					photoLp4.height = (int) (110 * density + 0.5f);

					// 显示发送状态
					viewHolder.leftStatusText
							.setVisibility(View.VISIBLE);

					// 显示地址信息
					viewHolder.leftLocationText
							.setVisibility(View.VISIBLE);
					// 设置位置
					String address = message.message
							.split(",")[0];
					// 判断信息是否超出最大长度
					if (address.length() > 16)
					{
						// 取15字
						address = address.substring(0, 15) + "...";
					}
					// 显示地址
					viewHolder.leftLocationText
							.setText(address);
					// 显示消息接受类型
					setSendStatus(
							message.status,
							viewHolder.leftPhotoStatusText);

					break;
				}
				// Parsing matches the sent card case: three parts show the stored avatar, two
				// parts with an id and no trailing comma fetch it via loadCardAvatar, and anything
				// else uses the default.
				case 1005: // 名片信息
				{
					LogUtils
							.logDebug(
									logTag,
									"接收名片信息：message.message = "
											+ message.message);
					LogUtils
							.logDebug(
									logTag,
									"接收名片信息：message.deviceId = "
											+ message.deviceId);
					// 显示名片布局
					viewHolder.leftCardLayout
							.setVisibility(View.VISIBLE);

					// 显示名片状态
					viewHolder.leftCardStatusText
							.setVisibility(View.VISIBLE);

					if (message.message.contains(","))
					{
						String[] splitData = message.message
								.split(",");
						// 设置昵称
						viewHolder.leftCardNickText
								.setText(splitData[0]);

						// 判断数据是否全
						if (splitData.length == 3
								&& !StringUtils2
										.isNullOrPlaceholder(splitData[2]))
						{
							imageLoader
									.display(
											NetWorkUtil
													.getPicUrl(splitData[2]),
											viewHolder.leftCardImage,
											defaultAvatar, false);
						} else
						{
							// 数据不全，异步获取数据
							if (splitData.length == 2
									&& !StringUtils2
											.isNullOrPlaceholder(splitData[1])
									&& !message.message.endsWith(","))
							{
								loadCardAvatar(splitData[1], viewHolder.leftCardImage,
										message);
							} else
							{
								// 昵称头像都获取不到用默认头像
								viewHolder.leftCardImage
										.setBackgroundResource(R.drawable.bg_avatar_160);
							}
						}

					} else
					{
						// 数据错误
						viewHolder.leftCardNickText
								.setText("");
						viewHolder.leftCardImage
								.setBackgroundResource(R.drawable.bg_picture);
					}
					// 显示发送状态
					setSendStatus(
							message.status,
							viewHolder.leftCardStatusText);
					break;
				}
				default:
				{
					LogUtils
							.logDebug(
									logTag,
									"未知信息：message.message = "
											+ message.message);
					viewHolder.leftContentText
							.setVisibility(View.VISIBLE);
					viewHolder.leftContentText
							.setText("未知信息，请及时更新软件版本！");
					break;
				}
				}
			}

	}

	// 文字触摸监听
	private View.OnTouchListener textTouchListener;

	// 事件绑定函数
	private void bindListeners(ChatViewHolder viewHolder,
			final int position, View convertView, ViewGroup parent) {

		// 获取当前消息
		final MessageInfo message = messages
				.get(position);

		// 文字添加超链接等属性
		textTouchListener = new TextTouchListener(this, message, viewHolder);
		// Listeners are rebuilt on every bind, so each captures this row's current message and
		// position and replaces the listeners the recycled row had. One TextTouchListener instance
		// serves both content texts of the row, and the field holds only the most recent one.
		viewHolder.leftContentText.setOnTouchListener(textTouchListener);

		// 接收到消息的用户头像
		viewHolder.leftAvatarImage
				.setOnClickListener(new ProfileClickListener(this));

		viewHolder.leftContentText.getLinksClickable();
		
		// 接收到的文字信息提示框 添加事件  
        viewHolder.leftContentText  
                .setOnClickListener(new MessageClickListener(this, message, position, viewHolder));  
		
		// 消息长按菜单事件
		viewHolder.leftContentText
				.setOnLongClickListener(new MessageLongClickListener4(this, message, position));

		// 定位位置
		viewHolder.leftLocationText
				.setOnClickListener(new LocationClickListener2(this, message));
		// Long-press listeners receive the row position along with the message, the same index
		// that deleteMessage expects.
		viewHolder.leftLocationText
				.setOnLongClickListener(new ForwardMenuLongClickListener(this, message, position));

		// 显示图片提示
		viewHolder.leftPhotoImage.setOnClickListener(new CardClickListener(this, message, viewHolder));
		viewHolder.leftPhotoImage
				.setOnLongClickListener(new MessageLongClickListener5(this, message, position));

		// 处理 名片信息
		viewHolder.leftCardLayout
				.setOnClickListener(new UserDetailClickListener(this, message));
		viewHolder.leftCardLayout
				.setOnLongClickListener(new MessageMenuLongClickListener(this, message, position));

		// 文字消息
		viewHolder.rightContentText.setOnTouchListener(textTouchListener);
		viewHolder.rightAvatarImage
				.setOnClickListener(new OwnProfileClickListener(this));
		
		// 发送的文字信息 单击和长按事件
		viewHolder.rightContentText.setOnClickListener(new MessageClickListener2(this, message, position, viewHolder));
		viewHolder.rightContentText
				.setOnLongClickListener(new MessageLongClickListener6(this, message, position));

		// 位置提示
		viewHolder.rightLocationText
				.setOnClickListener(new LocationClickListener(this, message));
		viewHolder.rightLocationText
				.setOnLongClickListener(new MessageLongClickListener(this, message, position));

		// 点击显示图片
		viewHolder.rightPhotoImage.setOnClickListener(new ImageClickListener(this, message, viewHolder));
		viewHolder.rightPhotoImage
				.setOnLongClickListener(new MessageLongClickListener2(this, message, position));

		// 显示名片信息
		viewHolder.rightCardLayout
				.setOnClickListener(new UserProfileClickListener(this, message));
		viewHolder.rightCardLayout
				.setOnLongClickListener(new MessageLongClickListener3(this, message, position));

	}

	// 提示发送状态
	private void setSendStatus(int type, TextView sendStatus)
	{
		// Status codes: 1 means sending and shows lime text, 2 clears the text without changing
		// visibility, -1 means failed and shows red text, and any other value only clears the
		// text.
		switch (type)
		{
		case 1:// 发送中
			sendStatus.setVisibility(View.VISIBLE);
			sendStatus.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.Lime));
			sendStatus.setText("发送中...");
			break;
		case 2:
			sendStatus.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.Lime));
			sendStatus.setText("");
			break;
		case -1:
			sendStatus.setVisibility(View.VISIBLE);
			sendStatus.setTextColor(QuadevikApplication.getInstance()
					.getResources().getColor(R.color.red));
			sendStatus.setText("发送失败！");
			break;
		default:
			sendStatus.setText("");
			break;
		}
	}

	// 判断是否有SD卡
	final boolean isSdCardMounted() {

		// Only MEDIA_MOUNTED counts, so a read-only or removed card returns false and voice file
		// handling is skipped.
		final String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			return true;
		} else
		{
			return false;
		}
	}

	// 重置发送(1)或接收(0)的信息布局
	private void resetViews(ChatViewHolder viewHolder, int kind)
	{
		// Clears one half of a recycled row back to its empty state; a kind other than 0 or 1
		// changes nothing. Photo and card layouts become INVISIBLE rather than GONE, and the other
		// views become GONE.
		switch (kind)
		{
		case 0:
			viewHolder.leftMessageLayout.setVisibility(View.GONE);
			viewHolder.leftContentText.setText("");
			viewHolder.leftContentText.setVisibility(View.GONE);
			viewHolder.leftPhotoLayout.setVisibility(View.INVISIBLE);
			viewHolder.leftPhotoImage.setVisibility(View.INVISIBLE);
			// Drawables are nulled so that a previous message's picture or avatar cannot show
			// while a new one loads.
			viewHolder.leftPhotoImage.setImageDrawable(null);
			viewHolder.leftAvatarImage.setImageDrawable(null);
			viewHolder.leftLocationText.setText("");
			viewHolder.leftLocationText.setVisibility(View.GONE);
			viewHolder.leftVoiceTimeText.setText("");
			viewHolder.leftVoiceTimeText.setVisibility(View.GONE);
			viewHolder.leftVoiceImage.setVisibility(View.GONE);
			viewHolder.leftVoiceProgress.setVisibility(View.GONE);
			viewHolder.leftCardLayout.setVisibility(View.INVISIBLE);
			viewHolder.leftCardImage.setImageDrawable(null);
			viewHolder.leftCardNickText.setText("");
			viewHolder.leftCardStatusText.setText("");
			viewHolder.leftCardStatusText.setVisibility(View.GONE);
			viewHolder.leftStatusText.setVisibility(View.GONE);
			viewHolder.leftPhotoStatusText.setText("");
			viewHolder.leftPhotoStatusText.setVisibility(View.GONE);
			break;
		case 1:
			viewHolder.rightMessageLayout.setVisibility(View.GONE);
			viewHolder.rightContentText.setText("");
			viewHolder.rightContentText.setVisibility(View.GONE);
			viewHolder.rightPhotoLayout.setVisibility(View.INVISIBLE);
			viewHolder.rightPhotoImage.setVisibility(View.INVISIBLE);
			viewHolder.rightPhotoImage.setImageDrawable(null);
			viewHolder.rightAvatarImage.setImageDrawable(null);
			viewHolder.rightLocationText.setText("");
			viewHolder.rightLocationText.setVisibility(View.GONE);
			viewHolder.rightVoiceTimeText.setText("");
			viewHolder.rightVoiceTimeText.setVisibility(View.GONE);
			viewHolder.rightVoiceImage.setVisibility(View.GONE);
			viewHolder.rightVoiceProgress.setVisibility(View.GONE);
			viewHolder.rightCardLayout.setVisibility(View.INVISIBLE);
			viewHolder.rightCardImage.setImageDrawable(null);
			viewHolder.rightCardNickText.setText("");
			viewHolder.rightCardStatusText.setText("");
			viewHolder.rightCardStatusText.setVisibility(View.GONE);
			viewHolder.rightStatusText.setText("");
			viewHolder.rightStatusText.setVisibility(View.GONE);
			viewHolder.rightPhotoStatusText.setText("");
			viewHolder.rightPhotoStatusText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the friend-detail endpoint for the card owner's data using the current user and the
	 * card id; AvatarLoadCallback gets the target ImageView to fill.
	 */
	private void loadCardAvatar(String id, final ImageView headImage,
			final MessageInfo info) {

		String loadPGUrl = UrlConfig.mobileUrl;
		loadPGUrl += UrlConfig.friendDetailPath;
		Map<String, String> pars = new HashMap<String, String>();
		pars.put("userId", this.userId);
		// friendId is added only for a real id; both callers check this first, so from them it is
		// always present.
		if (!StringUtils2.isNullOrPlaceholder(id))
		{
			pars.put("friendId", id);
		}
		new AvatarLoadCallback(this, context, loadPGUrl, pars, false, headImage)
				.execute("");

	}

	/**
	 * Returns the text of the first match the filter accepts and moves on to later matches when
	 * one is rejected. A null filter accepts the first match, and no acceptable match gives an
	 * empty string.
	 */
	String findFirstMatch(Pattern p, String url, Linkify.MatchFilter matchFilter)
	{
		Matcher m = p.matcher(url);
		while (m.find())
		{
			int start = m.start(0);
			int end = m.end(0);
			if (matchFilter != null
					&& !matchFilter.acceptMatch(url, start, end))
			{
				continue;
			}
			return url.substring(start, end);
		}
		return "";
	}

	/**
	 * Removes a message from the local MESSAGE table, then reports the position to
	 * uploadCallback.onRowDeleted; the messages list itself is not changed here.
	 */
	void deleteMessage(final int position) {

		MessageInfo delectMsg = messages.get(position);

		// 打印日志
		LogUtils
				.logDebug(logTag, "mStrUserId = "
						+ userId);
		LogUtils
				.logDebug(logTag, "mStrMsgUserId = "
						+ msgUserId);
		LogUtils.logDebug(logTag, "delectMsg.message = "
				+ delectMsg.message);
		LogUtils
				.logDebug(logTag, "delectMsg.time = "
						+ delectMsg.time);
		LogUtils.logDebug(logTag, "delectMsg.timeLong = "
				+ delectMsg.timeLong);

		// 在数据库中删除加载的数据
		DBAdapter dbAdapter = new DBAdapter();
		try
		{
			dbAdapter.open();
			// Rows are matched by owner, conversation peer and timestamp, so every stored message
			// of this conversation with the same timeLong is deleted together.
			dbAdapter
					.delete("MESSAGE",
							"owner=? AND message_contid=? AND message_timestamp=?",
							new String[] { userId, msgUserId,
									String.valueOf(delectMsg.timeLong) });

			LogUtils
					.logDebug(logTag, "删除成功！");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// onRowDeleted is called even when the delete threw, because the exception is only
		// printed.
		uploadCallback.onRowDeleted(position);
		dbAdapter.close();

	}
}
