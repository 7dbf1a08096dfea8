/*
 * Calls the adapter's onFinish when PhotoViewAttacher reports a view tap; the tap coordinates are
 * ignored.
 */
package com.quadevik.adapter;

import android.view.View;

import com.quadevik.views.photoview.PhotoViewAttacher;

class PhotoViewOutsideTapHandler implements PhotoViewAttacher.OnViewTapListener {
    final NewtuPianLiuLanAdapter adapter;
    PhotoViewOutsideTapHandler(NewtuPianLiuLanAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onViewTap(View view, float x, float y) {
        
        adapter.onFinish();
        
    }
}
