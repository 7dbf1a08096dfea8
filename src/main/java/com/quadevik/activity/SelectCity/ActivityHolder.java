/*
 * Holds a static activity and mode that are set together through configure. SelectCityActivity
 * reads the mode to choose its exit path and, when the mode is 1, finishes the stored activity.
 */
package com.quadevik.activity.SelectCity;

import android.app.Activity;

public class ActivityHolder {
    protected static Activity activity = null;
    protected static int mode = 0;

    public static void configure(Activity activity, int mode) {
        ActivityHolder.activity = activity;
        ActivityHolder.mode = mode;
    }
}
