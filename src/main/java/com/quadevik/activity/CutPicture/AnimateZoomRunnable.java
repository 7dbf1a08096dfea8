/*
 * Animates a zoom on an ImageViewTouchBase. It reposts itself to the view's handler and on each
 * run sets a scale that grows linearly with elapsed time until the duration is reached.
 */
package com.quadevik.activity.CutPicture;

class AnimateZoomRunnable implements Runnable {
    final ImageViewTouchBase view;

    private final float duration;

    private final long startTime;

    private final float startScale;

    /**
     * This is the scale change per millisecond, not in total: run multiplies it by the elapsed
     * milliseconds.
     */
    private final float deltaScale;

    private final float centerX;

    private final float centerY;

    AnimateZoomRunnable(ImageViewTouchBase view, float duration, long startTime,
                    float startScale, float deltaScale, float centerX, float centerY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at duration, so the last frame lands exactly on startScale +
        // deltaScale * duration; for example, 1.0 + 0.002 * 200 = 1.4.
        float currentMs = Math.min(this.duration, now - this.startTime);
        float target = this.startScale + (this.deltaScale * currentMs);
        view.zoomTo(target, this.centerX, this.centerY);
        if (currentMs < this.duration) {
            view.handler.post(this);
        }
    }
}
