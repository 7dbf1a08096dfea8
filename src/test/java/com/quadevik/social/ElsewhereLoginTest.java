/*
 * Signs 1001 in on the app, into chat and onto a chat screen, then signs the same account in from
 * a second XMPP connection. It waits for the alert containing 异地登录, checks that a media player was
 * started for the notification sound, and taps the positive button, expecting the login screen to
 * be started.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.RingtoneManager;

import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.stubserver.StubServer;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** 1001's account signs in to chat on another phone: the app on screen warns with its ringtone, and its "知道了" logs out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ElsewhereLoginTest {

	/**
	 * Used only to look up the remark that picks the chat.
	 */
	private StubServer server;

	@Before
	public void server() {
		server = Social.prepare();
	}

	@Test
	public void warnsWhenLoggedInElsewhere() throws Exception {
		MainTabActivity main = Social.mainTabs("13800000001", "123456");
		Social.signInToChat();
		Social.chatFromMessagesTab(main, Social.remark(server, "1001", "1002"));

		// the device's notification sound and volume, with which the warning's ringtone plays
		Context app = RuntimeEnvironment.getApplication();
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		// ShadowMediaPlayer needs media info for a data source before it can prepare it, so the
		// default notification sound is given an 800 ms length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
				new ShadowMediaPlayer.MediaInfo(800, 0));
		List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
		// Collects the shadow of every player created from here on.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		// The same account and password on a second connection is what provokes the warning.
		XMPPConnection elsewhere = Social.otherPhone("1001", "123456");
		try {
			waitFor("the warning", () -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
					&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("异地登录"));
			// Started or stopped both show playback began; the short clip may already be stopped
			// by the time the alert is seen.
			assertTrue(players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED
					|| p.getState() == ShadowMediaPlayer.State.STOPPED));
			AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
			warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertTrue(Social.started(UserLoginActivity.class) != null);
		} finally {
			elsewhere.disconnect();
		}
	}
}
