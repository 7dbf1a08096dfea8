/*
 * Message handler for the crop screen. MSG_SHOW_PROGRESS makes the activity's progress bar
 * visible, MSG_HIDE_PROGRESS drops pending show messages and hides it, and other codes are
 * ignored.
 */
package com.quadevik.activity.CarMarkCutPicture;

import android.os.Message;
import android.view.View;

import com.quadevik.handler.BaseHandler;

class CropHandler extends BaseHandler
{

    CropHandler(CarMarkCropImageActivity carmarkcropimageactivity)
    {
        activity = carmarkcropimageactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case CarMarkCropImageActivity.MSG_SHOW_PROGRESS:
            activity.progressBar.setVisibility(View.VISIBLE);
            return;

        case CarMarkCropImageActivity.MSG_HIDE_PROGRESS:
            // Removing queued shows keeps a late show from reappearing after the hide.
            activity.handler.removeMessages(CarMarkCropImageActivity.MSG_SHOW_PROGRESS);
            break;
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    final CarMarkCropImageActivity activity;
}
