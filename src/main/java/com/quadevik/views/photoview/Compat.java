/*
 * Delays a runnable on a view by 16 ms, about one frame at 60 fps.
 */
package com.quadevik.views.photoview;

import android.view.View;

public class Compat {

	private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

	public static void postOnAnimation(View view, Runnable runnable) {
		view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
	}
}
