package com.quadevik.openFire;

import org.jivesoftware.smack.packet.Presence;

import com.quadevik.common.log.LogUtils;

/**
 * Connects and logs in on its own thread, because both calls block on the network.
 */
class LoginTask implements Runnable{
	final ConnectionManager cm;
	
	LoginTask(ConnectionManager cm) {
		super();
		this.cm = cm;
	}

	@Override
	public void run() {
		try {
			LogUtils.logDebug(ConnectionManager.logTag,"连接"+"mStrUserId = " + cm.userId + "、mStrPassWord = ******;");
			cm.getConnection();
			cm.connection.connect();
			cm.login();
			// The listener is added only after login. Failures during connect or login reach the
			// catch block and send the restart broadcast.
			cm.connection.addConnectionListener(cm);// 添加监听
			Presence presence = new Presence(Presence.Type.available);
			cm.connection.sendPacket(presence);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logError(ConnectionManager.logTag,"connectOpenFire()");
			cm.sendRestartBroadcast();
		}
	}
}
