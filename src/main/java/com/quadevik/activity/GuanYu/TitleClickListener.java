/*
 * Counts taps on the about text. The fifth tap resets the count to 0 and calls toggleLogging, so
 * every five taps flip the logging flag once.
 */
package com.quadevik.activity.GuanYu;

import android.view.View;

class TitleClickListener implements android.view.View.OnClickListener {
    final GuanYuQuadevikActivity activity;

    TitleClickListener( final GuanYuQuadevikActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final GuanYuQuadevikActivity guanYuQuadevikActivity = activity;
        guanYuQuadevikActivity.titleClickCount++;
        if ( activity.titleClickCount >= 5 ){
            activity.titleClickCount = 0;
            activity.toggleLogging();
        }
    }
}
