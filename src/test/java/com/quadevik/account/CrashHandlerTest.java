package com.quadevik.account;

import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quadevik.crash.CrashHandler;
import com.quadevik.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/**
 * The crash handler: the app's start installs it; a crash on any thread of the app in the foreground tells the user
 * and ends the app, to be started again. The exit is held back here and recorded, so the test JVM lives on.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	private volatile Integer exitStatus;

	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	@SuppressWarnings("removal")
	@Test
	public void installedAndEndsTheApp() throws Exception {
		StubServer.start();
		// the application's onCreate ran as the app started
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exitStatus = status;
				Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
				throw new SecurityException("exit held back by the test");
			}

			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		});
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("a slip on a background thread");
		});
		worker.start();
		worker.join();
		waitFor("the app to end", () -> exitStatus != null);
		assertEquals(0, exitStatus.intValue());
		assertEquals("车乐通遇到异常，需要重启！", ShadowToast.getTextOfLatestToast());
	}
}
