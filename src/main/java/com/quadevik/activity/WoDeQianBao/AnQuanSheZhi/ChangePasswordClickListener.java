/*
 * Click handler for the change-password row: it opens XiuGaiZhiFuMiMaActivity with request code
 * 50104 and stores that intent in the activity's shared intent field.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final AnQuanSheZhiActivity activity;

    ChangePasswordClickListener(AnQuanSheZhiActivity app) {
        activity = app;
    }

    @Override
    public void onClick(View view)
     {
       activity.intent = new Intent(activity.activityContext,XiuGaiZhiFuMiMaActivity.class);
       activity.startActivityForResult(activity.intent, 50104);
     }
   }
