/*
 * Three tests drive the chat screen through the Social helpers: each prepares the server, logs
 * 1001 in and signs in to chat, then opens the chat with 1002 from the Messages tab. A second
 * plain XMPP client, logged in as 1002, either collects what the app sends or sends voice messages
 * to it. Each test sets the external storage state first, and that state decides whether the app
 * keeps a local voice file. oneSecondOfAmr supplies the clip that is written into the recorder's
 * output file and served for download.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.audio.AudioUtil;
import com.quadevik.stubserver.Reply;
import com.quadevik.stubserver.StubServer;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A voice message: 1001 holds the talk button, the recording is uploaded and 1002 gets type 1003 with its address;
 * 1002 answers with a voice message, which the app downloads, stores and plays when its bubble is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {

	@Test
	public void recordSendReceivePlay() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StubServer server = Social.prepare();
		MainTabActivity main = Social.mainTabs("13800000001", "123456");
		Social.signInToChat();
		// Smack's listener adds from its packet thread while the test thread polls, so the list
		// must allow concurrent reads and writes.
		List<Message> received = new CopyOnWriteArrayList<>();
		XMPPConnection other = Social.otherPhone("1002", "654321");
		// Every chat that reaches 1002, including the one the app opens, gets a listener that
		// collects its messages.
		other.getChatManager().addChatListener((c, local) -> c.addMessageListener((x, m) -> received.add(m)));
		try {
			LiaoTianNewActivity chat = Social.chatFromMessagesTab(main, Social.remark(server, "1001", "1002"));
			// The voice button swaps in the hold-to-talk button, and ACTION_DOWN on it starts
			// recording.
			chat.findViewById(R.id.activity_liao_tian_new_btn_yu_yin).performClick();
			View talk = chat.findViewById(R.id.activity_liao_tian_new_btn_an_zhu_shuo_hua);
			talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
			// the microphone fills the file the app gave the recorder (Robolectric's recorder writes none)
			Field recorder = AudioUtil.class.getDeclaredField("recorder");
			recorder.setAccessible(true);
			// The static recorder field is read only after ACTION_DOWN, once the app has given the
			// recorder its output path.
			String path = shadowOf((MediaRecorder) recorder.get(null)).getOutputPath();
			byte[] amr = oneSecondOfAmr();
			try (FileOutputStream out = new FileOutputStream(path)) {
				out.write(amr);
			}
			// The button is held a little over a second before ACTION_UP ends the recording and
			// starts the upload.
			Thread.sleep(1100);
			talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

			waitFor("1002 to receive the voice message", () -> !received.isEmpty());
			JSONObject body = JSON.parseObject(received.get(0).getBody());
			// Type 1003 marks a voice message, and its data is the uploaded file's address.
			assertEquals(1003, body.getIntValue("type"));
			String url = body.getString("data");
			// The address may be absolute or a bare path, which is resolved against the upload
			// host; the fetched bytes must equal the clip written above.
			try (InputStream in = new URL(url.startsWith("http") ? url : "http://upyun.example" + url).openStream()) {
				assertArrayEquals(amr, in.readAllBytes());
			}

			// 1002 answers with the same clip; the app downloads it with the message
			Message reply = Social.chatMessage("1001", 1003, "小周", url);
			other.sendPacket(reply);
			// Stored texts are newline-joined, so two parts means both the sent voice message and
			// the answer are stored.
			waitFor("the voice answer stored", () -> Social.stored("1001", "1002").split("\n").length == 2);

			// the device plays any clip for one second
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
			// Reopening the chat with its own intent rebuilds the list from storage, and the last
			// row is 1002's answer.
			LiaoTianNewActivity again = open(LiaoTianNewActivity.class, chat.getIntent());
			ListView rows = again.findViewById(R.id.activity_liao_tian_new_ji_lu_listView);
			int last = rows.getAdapter().getCount() - 1;
			View row = rows.getAdapter().getView(last, null, rows);
			row.findViewById(R.id.item_liao_tian_new_message_left_message_content_textView).performClick();
			// Playing depends on the media info provider set above, since the shadow player
			// otherwise has no info for the source.
			MediaPlayer player = AudioUtil.getPlayer();
			assertEquals(true, player.isPlaying());
		} finally {
			other.disconnect();
		}
	}

	@Test
	public void voiceReceivedWithoutTheCardIsFetchedWhenTheChatOpens() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		StubServer server = Social.prepare();
		// This serves the clip at the path the incoming message names, so the app can fetch it
		// later.
		server.route("/voice/1002-1.amr", q -> Reply.raw("audio/amr", oneSecondOfAmr()));
		MainTabActivity main = Social.mainTabs("13800000001", "123456");
		Social.signInToChat();
		XMPPConnection other = Social.otherPhone("1002", "654321");
		try {
			// no card: the voice message is stored without a local file
			other.sendPacket(Social.chatMessage("1001", 1003, "小周", "/voice/1002-1.amr"));
			waitFor("the voice message stored", () -> Social.stored("1001", "1002").contains("/voice/1002-1.amr"));
		} finally {
			other.disconnect();
		}
		// The card is mounted again before the chat opens, so the fetch on opening has somewhere
		// to store the file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		LiaoTianNewActivity chat = Social.chatFromMessagesTab(main, Social.remark(server, "1001", "1002"));
		ListView rows = chat.findViewById(R.id.activity_liao_tian_new_ji_lu_listView);
		View row = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
		// The duration label reads 1" only once the clip has been fetched and measured.
		assertEquals("1\"", ((TextView) row.findViewById(R.id.item_liao_tian_new_message_left_message_content_yu_yin_time_textView)).getText().toString());
	}

	/** One second of AMR silence, as the microphone records it. */
	private static byte[] oneSecondOfAmr() throws Exception {
		// The array is 656 bytes: the six-byte header followed by fifty 13-byte frames.
		byte[] amr = new byte[6 + 13 * 50];
		System.arraycopy("#!AMR\n".getBytes("US-ASCII"), 0, amr, 0, 6);
		// Only the first byte of each frame is set; the other twelve stay zero.
		for (int i = 6; i < amr.length; i += 13) {
			amr[i] = 0x04; // a 4.75 kbit/s frame of silence, one second in all
		}
		return amr;
	}

	@Test
	public void recordingWithoutSoundIsNotSent() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StubServer server = Social.prepare();
		MainTabActivity main = Social.mainTabs("13800000001", "123456");
		Social.signInToChat();
		LiaoTianNewActivity chat = Social.chatFromMessagesTab(main, Social.remark(server, "1001", "1002"));
		chat.findViewById(R.id.activity_liao_tian_new_btn_yu_yin).performClick();
		View talk = chat.findViewById(R.id.activity_liao_tian_new_btn_an_zhu_shuo_hua);
		// the recorder leaves no file (as Robolectric's does): nothing to upload
		talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(1100);
		talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		// Sending fails, and the dialog's message must start with 音频发送失败.
		waitFor("the failure shown", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_tv_msg) != null
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_tv_msg)).getText().toString().startsWith("音频发送失败"));
		// An empty result means no row was stored for the conversation, so nothing was sent.
		assertEquals("", Social.stored("1001", "1002"));
	}
}
