/*
 * Keeps one XMPP connection to the OpenFire server and a self-repeating status check that decides
 * when to connect. start() posts the first check to mHandlerSafe. Each check loads the user id and
 * password from the database when they are empty and grades the state. It then connects on a
 * worker thread, waits 180 s and checks again, broadcasts, or stops. A successful login()
 * schedules the next check, and a failed connect or login broadcasts an app-restart request. Smack
 * calls the listener methods after the connection drops. An error mentioning "conflict" is treated
 * as a login elsewhere, and that stops the loop. setContext must be called before start(), and
 * close() tears down the connection, the singleton and the handler together.
 */
package com.quadevik.openFire;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.ServletUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

/**
 * <p>
 * OpenFIre 连接监听类：一个单实例，并保证只有一个连接。
 * 1、当openFire断开会，发送广播重新启动连接
 * 2、当被其他地方登陆，本连接会无效；
 * </p>
 */
public class MyConnectionListener implements ConnectionListener {

    /**
     * Static and used by every broadcast and by the database lookup, so it must be set before the
     * first status check runs.
     */
    private static Context mContext = null;
    /**
     * Creates the instance lazily; after close() clears it, the next call builds a fresh instance
     * with a new connection and handler.
     */
    public static MyConnectionListener getInstance() {
        if(null == mInstance) {
        	mInstance = new MyConnectionListener();
        }
        return mInstance;
    }

    private static MyConnectionListener mInstance = null;

    private static String PAGETAG = "MyConnectionListener";

    private String mStrUserId = ""; //用户的userID:
    private String mStrPassWord = "";
    private XMPPConnection mXMPPConnection = null;
    
    /**
     * Static, so it outlives an instance; it keeps start() from posting a second check loop until
     * close() resets it.
     */
    private static boolean mCheckStarted = false;
    
    private connectCallback mCallback;
    
    public interface connectCallback {
    	public void connected();
    	public void logined();
    }
	
	public void setContext(Context context) {
		mContext = context;
	}
	
	/**
	 * 设置回调
	 * @param callback
	 */
	public void setCallback(connectCallback callback) {
		mCallback = callback;
	}

    //多个地方登陆标志
    private boolean mIsOtherLogin = false;

    /**
     * 其他地方登陆：broadcast
     */
    private final int MULTBLE_LOGIN = -100;

    //180000ms = 3分钟
    private final int MSG_CHECK_STATUS = 100;
    private final long TIMER_PERIOD_180s = 180000;
    
    /**
     * Result codes of getStatus(); 0 is the fallback when none of the other conditions holds,
     * meaning a connect attempt is due.
     */
    private final int STATUS_CAN_LOGIN = 0;
    private final int STATUS_NETWORK_ERROR = -1;
    private final int STATUS_OTHER_LOGIN = -2;
    private final int STATUS_CONNECTED = -3;
    private final int STATUS_PW_EMPTY = -4;

    /**
     * Status checks and the other-login broadcast pass through this handler's message queue, so
     * they run one message at a time.
     */
    private BaseHandler mHandlerSafe = new BaseHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MULTBLE_LOGIN:
                    LogUtils.logDebug(PAGETAG, "MULTBLE_LOGIN_mIsOtherLogin");
                    Intent it = new Intent("com.quadevik.ACTION_MULTBLE_LOGIN");
                    mContext.sendBroadcast(it);
                    // Once set, getStatus() returns STATUS_OTHER_LOGIN, and that branch posts no
                    // further check, so the loop ends.
                    mIsOtherLogin = true;
                    break;

                case MSG_CHECK_STATUS:
                    //循环检查登录状态:大循环

                    LogUtils.logDebug(PAGETAG, "mHandlerSafe_MSG_CHECK_STATUS");

                    // Must run before the emptiness test below, because getStatus() may fill
                    // mStrUserId and mStrPassWord from the database.
                    int status = getStatus();

                    if (!MyString.isEmptyServerData(mStrUserId) && !MyString.isEmptyServerData(mStrPassWord)) {

                        switch (status) {

                            // Nothing is rescheduled here: a successful login() posts the next
                            // check, and a failed attempt broadcasts a restart instead.
                            case STATUS_CAN_LOGIN:
                                //去连接...重连接
                                connectOpenFire();
                                break;

                            // Connected and offline are both handled by waiting 180 s and checking
                            // again, so a lost network is retried on the next pass.
                            case STATUS_CONNECTED:
                            case STATUS_NETWORK_ERROR:
                                //循环开启监听：3分钟
                                mHandlerSafe.sendEmptyMessageDelayed(MSG_CHECK_STATUS, TIMER_PERIOD_180s);
                                break;

                            case STATUS_OTHER_LOGIN:
                                break;

                            case STATUS_PW_EMPTY:
                                Intent mIntentOpenFireStart = new Intent("com.quadevik.ACTION_MULTBLE_LOGIN");
                                mContext.sendBroadcast(mIntentOpenFireStart);
                                break;
                        }

                    } else {
                        LogUtils.logError(PAGETAG, "...72...mStrUserId = " + mStrUserId + ";");
                        // With no stored user even after the database lookup, the application
                        // exits instead of retrying.
                        QuadevikApplication.exitApplication(mContext, true, false);
                    }
                    break;

            }
        }
    };

    /**
     * Private so instances come only from getInstance(); the connection object is built here but
     * not connected until a check calls connectOpenFire().
     */
    private MyConnectionListener() {
        mXMPPConnection = getXMPPConnection();
    }

    /**
     * Used when connecting or logging in throws; this class itself does not retry after that and
     * leaves the restart to whoever receives the broadcast.
     */
    private void myReStartConnection() {
    	Intent mIntentOpenFireStart = new Intent("com.quadevik.ACTION_APP_RESTART");
    	mContext.sendBroadcast(mIntentOpenFireStart);
    }


    private ConnectionConfiguration setConnection() {
    	LogUtils.logDebug(PAGETAG, "ServletUtils.OpenFireAddress = "+ServletUtils.OpenFireAddress);
        // Host from ServletUtils on port 5222; allowing reconnection lets Smack retry after a drop
        // and report through the listener methods below.
        ConnectionConfiguration mConnectionConfiguration = new ConnectionConfiguration(ServletUtils.OpenFireAddress, 5222);
        mConnectionConfiguration.setReconnectionAllowed(true);
        // TLS is used if the server offers it, and login does not go through SASL.
        mConnectionConfiguration.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
        mConnectionConfiguration.setSASLAuthenticationEnabled(false);
        mConnectionConfiguration.setCompressionEnabled(false);

        // API 14 and later expose the system certificates as the AndroidCAStore keystore type;
        // older releases need the BKS file path instead.
        if (Build.VERSION.SDK_INT >= 14) {
            mConnectionConfiguration.setTruststoreType("AndroidCAStore");
            mConnectionConfiguration.setTruststorePassword(null);
            mConnectionConfiguration.setTruststorePath(null);
        } else {
            mConnectionConfiguration.setTruststorePath("/system/etc/security/cacerts.bks");
            mConnectionConfiguration.setTruststoreType("BKS");
        }
        return mConnectionConfiguration;
    }

    /**
     * 得到XMPPConnection连接
     *
     * @return
     */
    public XMPPConnection getXMPPConnection() {
        // Built once and reused; close() nulls it, so the next call builds a new one from a fresh
        // configuration.
        if (null == mXMPPConnection) {
            mXMPPConnection = new XMPPConnection(setConnection());
        }
        return mXMPPConnection;
    }


    /**
     * Conditions are tested in priority order: a missing user outranks a network error, and the
     * other-login flag outranks an open connection; if none holds, 0 (STATUS_CAN_LOGIN) is
     * returned.
     */
    private int getStatus() {
    	getXMPPConnection();
        int status = 0;
        if (!isLoginUserId(mContext)) {
            LogUtils.logDebug(PAGETAG, "没有可用用户数据");
            status = STATUS_PW_EMPTY;
        } else if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            LogUtils.logDebug(PAGETAG, "网络异常，无法连接");
            status = STATUS_NETWORK_ERROR;
        } else if (mIsOtherLogin) {
            LogUtils.logDebug(PAGETAG, "已经异地登录，取消连接");
            status = STATUS_OTHER_LOGIN;
        } else if (mXMPPConnection.isConnected()) {
            LogUtils.logDebug(PAGETAG, "已经连接状态");
            status = STATUS_CONNECTED;
        }
        return status;
    }

    /**
     * 连接前验证用户ID和密码，不完整时从数据库读取
     *
     * @param context
     * @return
     */
    private boolean isLoginUserId(Context context) {
        // Refills from the database only when either value is empty; the result then depends on
        // the user id alone, so an id with an empty password returns true.
        if (MyString.isEmptyServerData(mStrUserId) || MyString.isEmptyServerData(mStrPassWord)) {
            MyUserDbInfo userDbInfo = new MyUserDbInfo(mContext);
            userDbInfo.myGetUserInfoLast();
            mStrUserId = userDbInfo.mStrUserId;
            mStrPassWord = userDbInfo.mStrUserPassWord;
            // Also publishes the loaded id application-wide for other code that reads loginUserId.
            QuadevikApplication.loginUserId = mStrUserId;
            userDbInfo.myHuiShou();
            if (MyString.isEmptyServerData(mStrUserId)) {
                LogUtils.logDebug(PAGETAG, " 没有用户可以登录OpenFire:或已经其他地方登录");
                return false;
            }
        }
        LogUtils.logDebug(PAGETAG, " 有用户可以登录OpenFire_DBAdapter:userID=" + mStrUserId);
        return true;
    }

    /**
     * 连接OpenFire服务器
     */
    private void connectOpenFire() {
        // Each call starts a new thread; any exception from connecting or sending presence
        // broadcasts a restart instead of scheduling a check.
        Thread thread = new Thread(new Runnable() {
        	public void run() {
                try {
                    LogUtils.logDebug(PAGETAG, "连接mStrUserId = " + mStrUserId + ";");
                    getXMPPConnection();
                    mXMPPConnection.connect();
                    // login() catches its own XMPPException, so this listener is registered and
                    // presence is sent even when login fails.
                    login();
                    mXMPPConnection.addConnectionListener(MyConnectionListener.this);
                    Presence presence = new Presence(Presence.Type.available);
                    mXMPPConnection.sendPacket(presence);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError(PAGETAG, "connectOpenFire()");
                    myReStartConnection();
                }
            }
        });
        thread.start();
    }

    private void login() {
    	LogUtils.logDebug(PAGETAG, "login()......");
        try {
            mXMPPConnection.login(mStrUserId, mStrPassWord);
            LogUtils.logDebug(PAGETAG, "OpenFire_login_成功 ");

            Presence presence = new Presence(Presence.Type.available);
            mXMPPConnection.sendPacket(presence);

            //启动后台登录状态监听:每隔3分钟去检查是否断开；
            mHandlerSafe.removeMessages(MSG_CHECK_STATUS);
            // Clearing pending checks first keeps a single timer; otherwise each login after a
            // reconnect would add another 180 s loop.
            mHandlerSafe.sendEmptyMessageDelayed(MSG_CHECK_STATUS, TIMER_PERIOD_180s);

        } catch (XMPPException e) {
            e.printStackTrace();
            LogUtils.logError(PAGETAG, "login()");
            myReStartConnection();
        }
        
        // Reached after either outcome, because the XMPPException is caught above, so logined()
        // alone does not show that login succeeded.
        if(mCallback != null) {
        	LogUtils.logDebug(PAGETAG, "mCallback.logined()");
        	mCallback.logined();
        }
    }
   
    /**
     * Posts the first check immediately; later checks are scheduled from the handler and from
     * login().
     */
    public void start() {
    	LogUtils.logDebug(PAGETAG, "start check status "+ mCheckStarted);
    	if(!mCheckStarted) {
    		mHandlerSafe.sendEmptyMessage(MSG_CHECK_STATUS);
    		mCheckStarted = true;
    	}
    }

	/**
     * 断开连接
     */
    public void close() {
    	LogUtils.logDebug(PAGETAG,"停止MyConnectionListener_disconnect_close()");
    	// Resetting the static flag lets start() on a new instance begin a fresh loop.
    	mCheckStarted = false;
        if (null != mXMPPConnection) {
            mXMPPConnection.disconnect();
            mXMPPConnection = null;
            LogUtils.logDebug(PAGETAG,"停止MyConnectionListener_close()mXMPPConnection.disconnect()");
        }
        if (null != mInstance) {
            // Afterward getInstance() returns a new object; this instance's handler is released
            // and nulled below, so this instance must not be used again.
            mInstance = null;
            LogUtils.logDebug(PAGETAG,"停止MyConnectionListener_close()mInstance = null");
        }
        if (null != mHandlerSafe) {
            mHandlerSafe.release();
            mHandlerSafe = null;
        }
    }

 	/**
 	 * Returns false after close(), because the connection field is null then.
 	 */
 	public boolean isConnected() {
 		boolean isConnected = false;
 		if(mXMPPConnection != null ){
 			LogUtils.logDebug(PAGETAG, "mXMPPConnection != null_isConnected = "+mXMPPConnection.isConnected());
 			isConnected = mXMPPConnection.isConnected();
 		} else {
 			LogUtils.logDebug(PAGETAG, "isConnected = false");
 		}
 		return isConnected;
 	}
    
    @Override
    public void connectionClosed() {
        LogUtils.logDebug(PAGETAG, "connectionClosed()");
    }

    /**
     * 第一步：其他地方登陆，监听断开
     */
    @Override
    public void connectionClosedOnError(Exception e) {
        LogUtils.logError(PAGETAG, "connectionClosedOnError()");
        e.printStackTrace();
        String message = e.getLocalizedMessage();
        // An error whose message contains "conflict" counts as a login elsewhere and goes to the
        // handler, which broadcasts and sets the flag that stops further checks; any other error
        // is only logged.
        if (message != null && message.contains("conflict")) {
            LogUtils.logError(PAGETAG, "conflict..................test......................");
            //多处登陆
            mHandlerSafe.sendEmptyMessage(MULTBLE_LOGIN);
        } else {
            LogUtils.logError(PAGETAG, "Exception e");
        }

    }

    @Override
    public void reconnectingIn(int seconds) {
        LogUtils.logDebug(PAGETAG, "reconnectingIn()");
    }

    /**
     * 第二步：重连成功后重新登陆服务器
     */
    @Override
    public void reconnectionSuccessful() {
        LogUtils.logDebug(PAGETAG, "reconnectionSuccessful()");
        // After an automatic reconnect the session logs in again, unless the connection is already
        // authenticated; login() also schedules the next status check.
        if (!mXMPPConnection.isAuthenticated())
            login();
    }

    @Override
    public void reconnectionFailed(Exception e) {
        LogUtils.logDebug(PAGETAG, "reconnectionFailed()");
    }

}
