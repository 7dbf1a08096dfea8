/*
 * Routes every chat message that has a body. The sender's bare address is first compared with the
 * server address. Otherwise its numeric local part chooses a handler: ids in the MessageTypes user
 * range go to PushNotifier, and the server sender id has its body parsed as JSON and dispatched on
 * msgType. Any other id goes to ChatMessageHandler, along with the app's foreground and running
 * state. Unless JSON or number parsing fails, the message is then passed on to
 * OpenFireService.messageListener when one is set.
 */
package com.quadevik.openFire;

import com.quadevik.common.AppStateUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.log.LogUtils;
import com.quadevik.openFire.notice.AttentionMessageHandler;
import com.quadevik.openFire.notice.ChatMessageHandler;
import com.quadevik.openFire.notice.NoticeMessageHandler;
import com.quadevik.openFire.notice.OrderMessageHandler;
import com.quadevik.openFire.notice.PushNotifier;

import java.util.Map;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
	 * 本地 添加监听
	 */
	class IncomingMessageListener implements MessageListener {
		final ChatCreatedListener chatListener;
		IncomingMessageListener(ChatCreatedListener l) {
			chatListener = l;
		}
		@Override
		public void processMessage(Chat chat, Message message) {
			if (message.getBody() != null) {
				// Drops the resource part, for example "1975@host/phone" becomes "1975@host".
				String fromUser = StringUtils.parseBareAddress(message
						.getFrom());
				String fromServer = StringUtils.parseBareAddress(message.getTo());
				LogUtils.logDebug(OpenFireService.TAG, fromUser +"_给_"+fromServer +"的消息，info = " + message.getBody() + ";");
				// The state map is read once per message, and it is cleared after the two flags
				// are copied out.
				Map<String, Boolean> appState = AppStateUtils.getAppStateMap( chatListener.oFService.context);
				boolean appIsForeGround = appState.get("appIsForeGround");
				boolean appIsRunning = appState.get("appIsRunning");
				appState.clear();
				String from = fromUser;
				if (UrlConstants.xmppServer.equals(from)) {
					LogUtils.logDebug(OpenFireService.TAG, "openfire服务器消息 = " + from);
				} else {
					// The part before '@' is the sender id, so "1975@host" yields "1975" and
					// senderId 1975.
					String clearName = from.substring(0,from.indexOf("@"));
					LogUtils.logDebug(OpenFireService.TAG, " myStrMsgFromUserId = " +clearName+ ";");
					int senderId = Integer.parseInt(clearName);
					// Both bounds are inclusive, so ids 1970 through 2000 go to PushNotifier.
					if(senderId>=MessageTypes.minUserSenderId&&senderId<=MessageTypes.maxUserSenderId){
						new PushNotifier( chatListener.oFService.context, OpenFireService.userId).onMessage(message, appIsForeGround);
					}else if (senderId == MessageTypes.serverSenderId) {
						try {
							// Expects a body whose "data" field is itself a JSON string holding a
							// "msgType" string, such as {"data":"{\"msgType\":\"108\"}"}, which
							// reaches NoticeMessageHandler.
							JSONObject json = new JSONObject(message.getBody());
							String data = json.getString("data");
							LogUtils.logDebugFor(this, "data = " + data + ";");
							json = new JSONObject(data);
							int msgType = Integer.valueOf(json.getString("msgType"));
							switch (msgType) {
							case 107: // 车友关注
								new AttentionMessageHandler( chatListener.oFService.context, OpenFireService.userId).handleMessage(message, appIsForeGround);
								break;
							case 108:
							case 109:
								new NoticeMessageHandler( chatListener.oFService.context, OpenFireService.userId) .handleMessage(message,appIsForeGround);
								break;
							case 111:
								LogUtils.logDebug(OpenFireService.TAG, "11111111111111111111:" + from + "_给_" + fromServer + "的消息，info = " + message.getBody() + ";");
								// 继续按 112 处理
							case 112:
								new PushNotifier( chatListener.oFService.context,OpenFireService.userId).onMessage(message, appIsForeGround);
								break;
							case 113: // 群发推送数据
								new OrderMessageHandler( chatListener.oFService.context,
										OpenFireService.userId).handleMessage(message, appIsForeGround);
								
								break;
							// Other types get no handler here but are still forwarded below.
							default:
								break;
							}
						} catch (JSONException e) {
							// Returning here also skips the forward to messageListener at the end.
							e.printStackTrace();
							return;
						} catch (NumberFormatException e) {
							// So does a msgType that is not a plain integer.
							e.printStackTrace();
							return;
						}
					} else {
						// 聊天是否提示 和声音提示
						new ChatMessageHandler( chatListener.oFService.context,
								OpenFireService.userId).handleMessage(message, appIsForeGround, appIsRunning, clearName);
					}
				}
				
				// Messages from the server address reach this line too, with no handler run above.
				if (OpenFireService.messageListener != null) {
					OpenFireService.messageListener.processMessage(chat, message);
				}
			}
		}
	}
