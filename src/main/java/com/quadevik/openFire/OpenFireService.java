/*
 * Android service that keeps the XMPP session alive. onCreate reads the last logged-in user id
 * from the local database, hands ConnectionManager a login callback and the service context, and
 * starts its status checks. On each successful login, ServiceLoginCallback stores the connection's
 * chat manager in the static chatManager and registers ChatCreatedListener. The static sendMessage
 * path checks the connection, broadcasts a restart when it is down, and passes the send to
 * FriendInfoTask. onDestroy and stopService close the connection, which discards the
 * ConnectionManager singleton.
 */
package com.quadevik.openFire;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.os.IBinder;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.BroadcastReceiver.QuadevikBroadcastReceiver;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

public class OpenFireService extends Service{
	public static final String SERVICE_CODE = "1982";
	static String TAG = "Msg内容";
	static String userId = "";
	private static Context appContext = null; //全局context
	/**
	 * IncomingMessageListener forwards every routed message here when it is not null.
	 */
	public static MessageListener messageListener = null; // 创建消息监听对象
	/**
	 * Null until the first successful login; until then sendTextMessage fails with isOk false.
	 */
	static ChatManager chatManager = null;
	private static Chat currentChat = null;
	static String lastSender = "";
	/**
	 * Handed to ConnectionManager, and read by the message handlers through ChatCreatedListener.
	 */
	Context context = this;

	/**
	 * Holds the body from sendMessage until sendTextMessage finishes, which resets it whether or
	 * not the send succeeded.
	 */
	static String pendingBody =  "";
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Resolve the user id first. The message handlers created later read it from
		// OpenFireService.userId. Each start loads it again: after a log out and a log in as
		// another user the service starts anew.
		userId = "";
		loadLoggedInUser();
		initConnection();
	}
	/**
	 * Takes the first USER row with user_lastLogin = 1; with no such row, userId stays empty. A
	 * SQLException is only logged.
	 */
	private void loadLoggedInUser() {
		if(StringUtils2.isNullOrPlaceholder(userId)){
			try {
				DBAdapter databaseHelper = new DBAdapter();
				databaseHelper.open();
				StringBuffer sql = new StringBuffer("select user_id ");
				sql.append("from USER ");
				sql.append("where user_lastLogin = 1");
				Cursor cursor = databaseHelper.rawQuery(sql.toString(), null);
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					userId = cursor.getString(0);
					QuadevikApplication.loginUserId = userId;
				}
				cursor.close();
				databaseHelper.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		LogUtils.logDebug(TAG, "OpenFireQuadevikApplication:mStrUserID = "+userId);
	}
	
	/**
	 * The callback and context are set before the check starts, because the check and login path
	 * reads both.
	 */
	private void initConnection() {
		ConnectionManager.getInstance().setCallback(new ServiceLoginCallback(this));
		ConnectionManager.getInstance().setAppContext(context);
		ConnectionManager.getInstance().startStatusCheck();
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId); 
	}
	@Override
	/*停止服务**/
	public boolean stopService(Intent name) {
		LogUtils.logDebug(TAG, "停止服务 = stopService(Intent name) ");
		ConnectionManager.getInstance().closeConnection();
		return super.stopService(name);
	}
	@Override
	public IBinder onBind(Intent arg0) {
	 	return null;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered while appContext is still set; closeConnection then clears
		// the check flag, so the next onCreate starts a new chain.
		unregisterRestartReceiver();
		ConnectionManager.getInstance().closeConnection();
		LogUtils.logDebug(TAG, "onDestroy");
	}
	public void onIdle(){
		
	}

	/**
	 * 注册一个消息创建监听器，当有新的聊天消息被创建的时候，调用
	 */
	final void registerChatListener() {
		// ChatCreatedListener 用来监听聊天的创建
		chatManager.addChatListener(new ChatCreatedListener(this));
	}
	/**
	 * @Description:  发送对象
	 * @param to 接收方
	 */
	public static boolean sendMessage(Context context,String to,String message,Message.Type type) {
		// Null arguments or a down connection make the result false, but the background send is
		// still started with that flag. For example, non-null arguments on a live connection
		// return true.
		boolean isOk = true;
		if (context == null || to == null || message == null) { // 发送数据有效性检测
			isOk = false;
			LogUtils.logDebug(TAG, "cont OR to OR message == Null");
		}
		pendingBody = message;
		appContext = context;
		ConnectionManager manager = ConnectionManager.getInstance();
		if (!manager.isConnected()) {
			// The receiver is registered before the broadcast so that this broadcast can reach it.
			registerRestartReceiver(context);
			context.sendBroadcast(new Intent("com.quadevik.ACTION_APP_RESTART"));
			isOk = false;
			LogUtils.logDebug(TAG, "OpenFire 重启");
		}
		LogUtils.logDebug(TAG, "context = " + context +";");
		LogUtils.logDebug(TAG, "to = " + to +";");
		LogUtils.logDebug(TAG, "type = " + type +";");
		sendInBackground(to,to, type,isOk);
		return isOk;
	}
	
	/**
	 * A new chat to the recipient plus xmppDomain is created on every call. Any exception or a
	 * missing chat manager turns isOk false, which only changes the log line.
	 */
	static void sendTextMessage(String to, String message,Message.Type type, boolean isOk) {
		Message msg = new Message(to, type);
		msg.setBody(message);
		try {
			currentChat = null;
			if (chatManager != null) {
				currentChat = chatManager.createChat(to + UrlConstants.xmppDomain, null);
				// 发送消息
				currentChat.sendMessage(msg);
				LogUtils.logDebug(TAG, "sendTextMessage()_ServletUtils.OpenFireChat = " + UrlConstants.xmppDomain + "服务器！;");
			} else {
				LogUtils.logDebug(TAG, "chatmanager == null");
				isOk = false;
			}
		} catch (Exception e) {
			isOk = false;
			e.printStackTrace();
		}
		if (isOk) {
			LogUtils.logDebug(TAG, "sendTextMessage()_IsOk = " + isOk + "消息发送成功！;");
		} else {
			LogUtils.logError(TAG, "sendTextMessage()_IsOk = " + isOk + "消息发送失败！;");
		}
		pendingBody = "";
	}
	
	/**
	 * The task uses the static appContext that sendMessage stored just before.
	 */
	private static void sendInBackground(String cont,String to, Message.Type type,boolean isOk) {
		FriendInfoTask msg2Friends= new FriendInfoTask(appContext,cont,to, type,isOk);
		msg2Friends.execute("");
	}
	
	private static QuadevikBroadcastReceiver restartReceiver = null;
	/**
	 * Only one receiver is kept; the previous one is unregistered first, on the application
	 * context where it was registered.
	 */
	private static void registerRestartReceiver(Context context){
		unregisterRestartReceiver();
		restartReceiver = new QuadevikBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter("com.quadevik.ACTION_APP_RESTART");
		context.getApplicationContext().registerReceiver(restartReceiver, intentFilter);
	}
	
	private static void unregisterRestartReceiver(){
		if(restartReceiver != null) {
			try {
				appContext.getApplicationContext().unregisterReceiver(restartReceiver);
				restartReceiver = null;
			} catch (Exception e) {
				// On failure the field keeps the old receiver, so a later call tries to unregister
				// it again.
				e.printStackTrace();
			}
		}
	}
}
