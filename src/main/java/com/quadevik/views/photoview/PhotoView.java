/*
 * An ImageView, fitted to the centre, whose touches go to a PhotoViewAttacher that tells taps on
 * the shown image apart from taps beside it; the two setters pass their listeners on to it.
 */
package com.quadevik.views.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片浏览用的ImageView,点击事件分为点在图片上和点在图片外两种
 */
public class PhotoView extends ImageView {

	private final PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		// The attacher makes itself this view's OnTouchListener, so a later setOnTouchListener
		// call would replace it.
		attacher = new PhotoViewAttacher(this);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}

	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}
}
