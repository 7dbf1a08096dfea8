/*
 * Calls the adapter's onFinish when PhotoViewAttacher reports a photo tap, ignoring where the tap
 * landed.
 */
package com.quadevik.adapter;

import android.view.View;

import com.quadevik.views.photoview.PhotoViewAttacher;

class PhotoViewTapHandler implements PhotoViewAttacher.OnPhotoTapListener {
    final NewtuPianLiuLanAdapter adapter;
    PhotoViewTapHandler(NewtuPianLiuLanAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onPhotoTap(View view, float x, float y) {
        
        adapter.onFinish();
        
    }
}
