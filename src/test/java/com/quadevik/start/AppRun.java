package com.quadevik.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.start.GuideActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the app under Robolectric from its launcher, with the stand-in server up, as a first-time user
 * goes through it (welcome, guide, the main tabs one by one). Prints each screen that shows. Not part of the test
 * run (its name matches no test pattern): mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() {
		StubServer.start();
		Screens.noExitOnCrash();
		// the phone knows where it is and its network comes up: the app takes a fix (its connectivity receiver)
		Screens.devicePosition(30.2741, 120.1551);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		Screens.after(100);
		Activity screen = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
		print(screen);
		for (int step = 0; step < 10; step++) {
			Screens.after(3000);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) {
				break;
			}
			try {
				screen = Screens.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			print(screen);
			if (screen instanceof GuideActivity) {
				ViewPager pager = (ViewPager) screen.findViewById(R.id.activity_guide_viewpager);
				for (int page = 1; page < pager.getAdapter().getCount(); page++) {
					pager.setCurrentItem(page);
					System.out.println("  guide page " + (page + 1));
				}
				pager.findViewById(R.id.start).performClick();
			} else if (screen instanceof MainTabActivity) {
				for (int tab : new int[] {R.id.maintab_rb_home, R.id.maintab_rb_classification, R.id.maintab_rb_square,
						R.id.maintab_rb_msg, R.id.maintab_rb_me}) {
					RadioButton button = (RadioButton) screen.findViewById(tab);
					button.performClick();
					Screens.after(2000);
					for (int i = 0; i < 20; i++) {
						shadowOf(Looper.getMainLooper()).idle();
						sleep();
					}
					System.out.println("  tab " + button.getText());
					print(screen);
				}
				break;
			}
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The screen's name and the texts a user sees on it. */
	private static void print(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts);
	}

	private static void collect(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append('[').append(((TextView) v).getText()).append("] ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
