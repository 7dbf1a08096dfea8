package com.quadevik.activity.CarMarkCutPicture;

import android.os.Message;

import com.quadevik.handler.BaseHandler;

/**
 * Main-thread handler for the progress bar. Message 2000 shows it. Message 2001 drops any pending
 * show message and hides it.
 */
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

        case 2000:
            activity.progressBar.setVisibility(0);
            return;

        case 2001:
            activity.handler.removeMessages(CarMarkCropImageActivity.MSG_SHOW_PROGRESS);
            break;
        }
        activity.progressBar.setVisibility(4);
    }

    final CarMarkCropImageActivity activity;
}
