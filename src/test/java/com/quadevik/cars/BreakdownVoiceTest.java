/*
 * Drives voice input on the breakdown rescue screen: a long enough press records, uploads and
 * plays a note, a press released at once is refused, and the call to the provider is made and
 * logged. The press is sent as raw touch events, and the recorder is read from AudioUtil's static
 * field by reflection. Robolectric's recorder writes nothing, so the test fills the output file
 * with AMR bytes itself before the release. Uploads and call records are checked in the stub
 * server's store.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.DaoLuJiuYuan.DaoLuJiuYuanActivity;
import com.quadevik.activity.DaoLuJiuYuan.GuZhangJiuYuanFaSongActivity;
import com.quadevik.audio.AudioUtil;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Breakdown rescue: hold to record a voice note, it is uploaded and plays back; the rescue call is recorded. */
@RunWith(RobolectricTestRunner.class)
public class BreakdownVoiceTest {

	@Test
	public void voiceNoteThenCall() throws Exception {
		// External storage is marked mounted so the recording has somewhere to be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the device plays any clip for one second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		StubServer server = StubServer.start();
		GuZhangJiuYuanFaSongActivity rescue = voiceInput(server);
		View talk = rescue.findViewById(R.id.rescue_table_to_btn_speak);
		// the microphone fills the file the app gave the recorder (Robolectric's recorder writes none)
		String path = shadowOf(press(talk)).getOutputPath();
		// A 6-byte AMR header and 50 frames of 13 bytes make 6 + 650 = 656 bytes, the size the
		// upload must report.
		byte[] amr = new byte[6 + 13 * 50];
		System.arraycopy("#!AMR\n".getBytes("US-ASCII"), 0, amr, 0, 6);
		// Only the first byte of each 13-byte frame is set, and the rest stay zero.
		for (int i = 6; i < amr.length; i += 13) {
			amr[i] = 0x04;
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(amr);
		}
		// About 1.1 s of wall clock passes between press and release, and the shown length is then
		// asserted as 1", while the too-short test releases at once and is refused.
		Thread.sleep(1100);
		talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

		View note = rescue.findViewById(R.id.rescue_table_to_Rl_yuyin);
		waitFor("the voice note shown", () -> note.getVisibility() == View.VISIBLE);
		assertEquals("1\"", ((TextView) rescue.findViewById(R.id.rescue_table_to_tv_yuyinlength)).getText().toString());
		// The uploaded file is matched by an id ending in the recording's file name and by the
		// size of the bytes written above.
		String name = path.substring(path.lastIndexOf('/') + 1);
		waitFor("the voice note uploaded", () -> server.store.table("upyun_files").values().stream()
				.anyMatch(f -> f.getString("id").endsWith(name) && f.getIntValue("size") == amr.length));
		rescue.findViewById(R.id.rescue_table_to_vioce).performClick();
		assertEquals(true, AudioUtil.getPlayer().isPlaying());

		rescue.findViewById(R.id.rescue_table_to_call_fuwushang).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button starts the dial, and idling the main looper lets it run before the
		// started activity's tel: URI is read.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("tel:0571-88000001", shadowOf(rescue).getNextStartedActivity().getDataString());
		waitFor("the call record", () -> server.store.table("call_records").values().stream()
				.anyMatch(r -> "0571-88000001".equals(r.getString("phone")) && "故障救援".equals(r.getString("transType"))));
	}

	@Test
	public void tooShortPressFreesTheMicrophone() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StubServer server = StubServer.start();
		GuZhangJiuYuanFaSongActivity rescue = voiceInput(server);
		View talk = rescue.findViewById(R.id.rescue_table_to_btn_speak);
		MediaRecorder microphone = press(talk);
		// let go at once: too short to keep, and the microphone the press took is given back
		talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("时间太短，无法录制！", CarScreens.lastToast());
		// STATE_RELEASED shows that the recorder the press took was released.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(microphone).getState());
	}

	/** The breakdown rescue screen, from the services tab's 道路救援, switched to voice input. */
	private static GuZhangJiuYuanFaSongActivity voiceInput(StubServer server) {
		// the services tab's 道路救援 passes the user's car and its provider on
		MainTabActivity main = CarScreens.carWithProvider(server, CarScreens.signIn(server));
		DaoLuJiuYuanActivity menu = CarScreens.serviceTile(main, "道路救援", DaoLuJiuYuanActivity.class);
		menu.findViewById(R.id.dao_lu_jiu_yuan_next_gu_zhang_jiu_yuan).performClick();
		GuZhangJiuYuanFaSongActivity rescue = open(GuZhangJiuYuanFaSongActivity.class, started(GuZhangJiuYuanFaSongActivity.class));
		// The screen is switched to voice input before it is returned, since both tests press the
		// talk button next.
		rescue.findViewById(R.id.rescue_table_to_yuyin).performClick();
		return rescue;
	}

	/** Presses the talk button; the recorder the press started. */
	private static MediaRecorder press(View talk) throws Exception {
		// Only the down event is sent, so the caller chooses when to release and how long the hold
		// lasts.
		talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The recorder is a static field, so get(null) reads it without an instance, and the press
		// must come first for it to hold this press's recorder.
		Field recorder = AudioUtil.class.getDeclaredField("recorder");
		recorder.setAccessible(true);
		return (MediaRecorder) recorder.get(null);
	}
}
