/*
 * Reports single taps on one image of an ImageCheckDialog to that dialog's listener, passing the
 * image's view and position. It consumes none of the tap events.
 */
package com.quadevik.ToolUtils.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImageTapListener implements GestureDetector.OnDoubleTapListener {
    final ImageCheckDialog imageDialog;
    private final TouchImageView imageView;
    private final int position;

    ImageTapListener(ImageCheckDialog imageDialog, TouchImageView imageView, int position) {
        this.imageDialog = imageDialog;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (imageDialog.listener != null) {
            imageDialog.listener.onImageTapped(imageView, position);
        }
        // Returning false leaves the event unconsumed by this listener, as the two double-tap
        // methods also do.
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
