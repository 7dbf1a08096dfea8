/*
 * Keeps one XMPP connection per process and keeps it logged in. startStatusCheck posts
 * MSG_CHECK_STATUS to ConnectionHandler, which calls checkLoginStatus and, on STATUS_OK, starts a
 * LoginTask thread that connects and calls login. A successful login sends presence and schedules
 * the next check three minutes later, so the checks form a self-renewing chain. The Smack
 * ConnectionListener callbacks feed back in: a closing error whose text contains "conflict" marks
 * the user as logged in elsewhere, and a successful reconnect logs in again. setAppContext must
 * run before the first check, since the handler and the restart broadcast use the static
 * appContext.
 */
package com.quadevik.openFire;

import android.content.Context;
import android.content.Intent;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.handler.BaseHandler;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

/**
 * Lazily created singleton. closeConnection drops the instance, so the next getInstance builds a
 * new manager with a new connection, a new handler and loggedInElsewhere false again.
 */
public class ConnectionManager implements ConnectionListener{
	private static ConnectionManager instance;
	
	public interface LoginCallback{
		void onFailed(); 
		void onLogined();
	}
	private LoginCallback callback;
	/**
	 * Login blocks on network I/O, so it runs on its own thread rather than inside the handler
	 * callback; each call starts a new thread.
	 */
	final void startLoginThread(){
		new Thread(new LoginTask(this)).start();
	}
	
	static String logTag = "MyConnectionListener";
	
	static Context appContext = null; //全局context
	/**
	 * Static, so it outlives the instance that closeConnection drops; closeConnection clears it so
	 * that a later startStatusCheck can post again.
	 */
	private static boolean checkStarted = false;
	/**
	 * Stay empty until loadUserCredentials fills them; once both are set they are reused without
	 * reading the stored user again.
	 */
	String userId = "";
	String password = "";
	
	XMPPConnection connection = null;
	/**
	 * Set to true only by ConnectionHandler on MSG_MULTBLE_LOGIN; checkLoginStatus then returns
	 * STATUS_LOGGED_ELSEWHERE for the rest of this instance's life.
	 */
	boolean loggedInElsewhere = false;//是否在异地登陆
	private ConnectionManager() {
		connection = getConnection();
	}
	public static ConnectionManager getInstance(){
		if(instance == null)
			instance = new ConnectionManager();
		return instance;
	}
	public void setAppContext(Context context){
		ConnectionManager.appContext = context;
	}
	public void setCallback(LoginCallback callback){
		this.callback = callback;
	}
	final void sendRestartBroadcast(){ //发送广播
		Intent i = new Intent("com.quadevik.ACTION_APP_RESTART"); //启动广播
		appContext.sendBroadcast(i);
	}
	/**
	 * Uses port 5222 with TLS enabled, SASL off, compression off and automatic reconnection on;
	 * the trust store depends on the Android version.
	 */
	private ConnectionConfiguration buildConfiguration(){
		LogUtils.logDebug(logTag, "ServletUtils.OpenFireAddress = "+UrlConstants.xmppServer);
		//创建socket连接方式
		ConnectionConfiguration config = new ConnectionConfiguration(UrlConstants.xmppServer, 5222);
		// 当前连接设置为“重连”
		config.setReconnectionAllowed(true);
		//指定是否使用TLS 安全连接，这里启用了TLS认证
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		// 关闭sasl认证方式
		config.setSASLAuthenticationEnabled(false);
		// 设置是否压缩
		config.setCompressionEnabled(false);
		
		// From API level 14 the AndroidCAStore key store is chosen by type alone, so path and
		// password are null; older devices read a BKS file from the system certificate folder.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// 设置安全证书类型
			config.setTruststoreType("AndroidCAStore");
			config.setTruststorePassword(null);
			config.setTruststorePath(null);
		} else {
			config.setTruststorePath("/system/etc/security/cacerts.bks");
			config.setTruststoreType("BKS");
		}
		
		return config;
	}
	/**
	 * Builds the connection object on first use only; it does not connect, which LoginTask does.
	 */
	public XMPPConnection getConnection(){
		if (connection == null)
			connection = new XMPPConnection(buildConfiguration());
		return connection;
	}
	/**
	 * 检查用户登录信息
	 * @return status
	 * <br/>0:可以登录！
	 * <br/>-1:网络异常，无法登录！
	 * <br/>-2:已经异地登录，取消登录！
	 * <br/>-3:已经连接状态
	 * <br/>-4:没有用户数据
	 */
	final int checkLoginStatus(){
		// Recreates the connection if closeConnection nulled it, so the isConnected call below has
		// an object to ask.
		getConnection();
		// The tests run in order and the first one that fails decides the result; for example, a
		// stored user with no network and loggedInElsewhere set gives STATUS_NO_NETWORK (-1), not
		// -2.
		int status = STATUS_OK;
		if(!loadUserCredentials(appContext)){
			status = STATUS_NO_USER; //没有用户信息
			LogUtils.logDebug(logTag, "没有可用用户数据");
		}else if (!NetWorkUtil.isNetworkAvailable()) {
			status = STATUS_NO_NETWORK; 
			LogUtils.logDebug(logTag, "网络异常，无法连接");
		}else if (loggedInElsewhere){
			status = STATUS_LOGGED_ELSEWHERE;
			LogUtils.logDebug(logTag, "已经异地登录，取消连接");
		}else if (connection.isConnected()){
			status = STATUS_CONNECTED;
			LogUtils.logDebug(logTag, "已经连接状态");
		}
		return status;
	}
	/**
	 * 加载用户登录信息
	 */
	private boolean loadUserCredentials(Context context){
		boolean isOnlineLogin = true;
		// Reads the last logged-in user only when either credential is missing, and copies the id
		// into QuadevikApplication.loginUserId as well.
		if(StringUtils2.isNullOrPlaceholder(userId) || StringUtils2.isNullOrPlaceholder(password)){
			UserInfo userInfo = new UserInfo();
			userInfo.loadLastLoginUser();
			userId = userInfo.userId;
			password = userInfo.password;
			QuadevikApplication.loginUserId = userId;
			userInfo.clear();
			// Only the id decides the result here; a missing password still passes, and
			// ConnectionHandler then tests both fields and exits the application.
			if (StringUtils2.isNullOrPlaceholder(userId)) {
				isOnlineLogin = false;
				LogUtils.logDebug(logTag," 没有用户可以登录OpenFire:或已经其他地方登录");
			}
			
		}
		if(isOnlineLogin)
			LogUtils.logDebug(logTag," 有用户可以登录OpenFire_DBAdapter:userID="+userId+"、userPassword=******");
		
		return isOnlineLogin;
	}
	
	/**
	 * Expects an open connection: LoginTask connects first, and reconnectionSuccessful calls it
	 * after Smack reconnects. Only XMPPException is caught here; other exceptions reach the
	 * caller.
	 */
	final void login(){
		LogUtils.logDebug(logTag,"login()......");
		boolean logined = false;
		try {
			connection.login(userId, password);
			LogUtils.logDebug(logTag,"OpenFire_login_成功 ");
			// 发送在线状态
			Presence presence = new Presence(Presence.Type.available);
			connection.sendPacket(presence);
			handler.sendEmptyMessageDelayed(MSG_CHECK_STATUS, CHECK_INTERVAL); //登录后，开始下一次检查
			logined = true;
		} catch (XMPPException e) {
			e.printStackTrace();
			LogUtils.logError(logTag,"login()");
			// 如果登录失败，则启动广播
			sendRestartBroadcast();
		}
		// onLogined is called on success, onFailed otherwise.
		if (callback != null){
			if (logined) {
				LogUtils.logDebug(logTag,"mCallback.logined()");
				callback.onLogined();
			} else {
				callback.onFailed();
			}
		}
	}
	
	/**
	 * 开始连接检测
	 */
	public void startStatusCheck(){
		LogUtils.logDebug(logTag,"start check status "+checkStarted);
		// Each check reschedules itself, so posting a second first message would run two chains
		// side by side; the static flag allows only one chain until closeConnection.
		if(!checkStarted){
			handler.sendEmptyMessage(MSG_CHECK_STATUS);
			checkStarted = true;
		}
	}
	
	public void closeConnection(){
		LogUtils.logDebug(logTag,"停止MyConnectionListener_disconnect_close()");
		checkStarted = false;
		if (connection != null){
			connection.disconnect();
			connection = null;
			
			LogUtils.logDebug(logTag,"停止MyConnectionListener_close()mXMPPConnection.disconnect()");
		}
		// Dropping the singleton makes the next getInstance start from scratch rather than reuse
		// this closed manager.
		if (instance != null) {
			instance = null;
			LogUtils.logDebug(logTag,"停止MyConnectionListener_close()mInstance = null");
		}
		
		if (handler != null) {
			handler.release();
			handler = null;
		}
	}
	
	/**
	 * Unlike getConnection, this never creates a connection; with none it reports false.
	 */
	public boolean isConnected() {
		boolean isConnected = false;
		if (connection != null) {
			LogUtils.logDebug(logTag,"mXMPPConnection != null_isConnected = " + connection.isConnected());
			isConnected = connection.isConnected();
		} else {
			LogUtils.logDebug(logTag,"isConnected = " + isConnected);
		}
		return isConnected;
	}

	@Override
	public void connectionClosed() {
		LogUtils.logDebug(logTag,"connectionClosed()");
	}
	@Override
	public void connectionClosedOnError(Exception e) { 
		LogUtils.logError(logTag,"connectionClosedOnError()");
		e.printStackTrace();
		String errorMessage = e.getLocalizedMessage();
		// Only text containing "conflict" counts as a login elsewhere; a null message or any other
		// error is just logged and left to Smack's reconnection.
		if (errorMessage != null && errorMessage.contains("conflict")) {
			LogUtils.logError(logTag,"conflict..................test......................");
			handler.sendEmptyMessage(MSG_MULTBLE_LOGIN); //异地登陆
		} else {
			LogUtils.logError(logTag,"Exception e");
		}
	}
	@Override
	public void reconnectingIn(int arg0) {
		LogUtils.logDebug(logTag,"reconnectingIn()");
	}
	@Override
	public void reconnectionSuccessful() {
		LogUtils.logDebug(logTag,"reconnectionSuccessful()");
		// Logs in again after the automatic reconnect allowed in buildConfiguration, unless the
		// connection is already authenticated. This re-sends presence and reschedules the check.
		if (!connection.isAuthenticated())
			login();
	}
	@Override
	public void reconnectionFailed(Exception arg0) {
		LogUtils.logDebug(logTag,"reconnectionFailed()");
	}
	
		
	/**
	 * Created with each instance, so closeConnection's release and null affect only this manager's
	 * handler.
	 */
	BaseHandler handler = new ConnectionHandler(this);
	
	/**
	 * ConnectionHandler switches on these values.
	 */
	static final int MSG_MULTBLE_LOGIN = -100;
	static final int MSG_CHECK_STATUS = 100;
	/**
	 * 3 * 60 * 1000 = 180000 ms, the three minutes between checks while connected or offline.
	 */
	static final long CHECK_INTERVAL = 3*60*1000;
	/**
	 * Results of checkLoginStatus, matching its javadoc; ConnectionHandler switches on them.
	 */
	static final int STATUS_OK = 0;
	static final int STATUS_NO_NETWORK = -1; 
	static final int STATUS_LOGGED_ELSEWHERE = -2;
	static final int STATUS_CONNECTED = -3;
	static final int STATUS_NO_USER = -4;
}
