/*
 * Finishes face detection on the handler's thread. It records whether more than one face was seen,
 * adds a centred square selection and focuses the first highlight.
 */
package com.quadevik.activity.CutPicture;

class FaceDetectDone implements Runnable {
	final FaceDetectTask task;
	
	FaceDetectDone(FaceDetectTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.owner.multipleFaces = task.faceCount > 1;
		
		// 裁剪区域：选取中间
		task.highlightCenterSquare();
		
		task.owner.cropImageView.invalidate();
		if (task.owner.cropImageView.highlightViews.size() > 0) {
			task.owner.highlightView = task.owner.cropImageView.highlightViews.get(0);
			task.owner.highlightView.setFocus(true);
		}
	}
}
