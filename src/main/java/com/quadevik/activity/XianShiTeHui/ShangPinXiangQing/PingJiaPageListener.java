/*
 * Supplies the review list's paging: loadPage asks PingJiaActivity to load reviews for its
 * activity id only when the requested page differs from the one it already holds.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.app.Activity;
import android.content.Context;

class PingJiaPageListener extends PingJiaAdapter {
    final PingJiaActivity pingJiaActivity;

    PingJiaPageListener(PingJiaActivity pingJiaActivity, Context context, Activity activity) {
        super(context, activity);
        this.pingJiaActivity = pingJiaActivity;
    }



    @Override
    public void loadPage(int page) {
        if(pingJiaActivity.page != page){
            pingJiaActivity.loadReviews(pingJiaActivity.activityId,0, page) ;
        }
        
    }
    
}
