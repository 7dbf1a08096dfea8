/*
 * Runs face detection on a copy of the controller's bitmap scaled to at most 256 pixels wide,
 * keeps up to three faces and their count, then posts FaceDetectDone to the handler. It keeps the
 * image matrix and an inverse scale so selections map back to full-size coordinates. highlightFace
 * builds a square around a face and clamps it to the image. highlightCenterSquare builds a centred
 * square four fifths of the shorter side.
 */
package com.quadevik.activity.CutPicture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

class FaceDetectTask implements Runnable {
	final CropController owner;
	
	float scale = 1f;
	Matrix displayMatrix;
	FaceDetector.Face[] faces = new FaceDetector.Face[3];
	int faceCount;
	
	FaceDetectTask(CropController owner) {
		this.owner = owner;
	}
	
	@SuppressWarnings("null")
	private void highlightFace(FaceDetector.Face face) {
		PointF midPoint = new PointF();
		// r is twice the scaled eye distance; for example, eyes 20 px apart at scale 4 give r =
		// 160, and the inset makes a 320-pixel square.
		int r = ((int) (face.eyesDistance() * scale)) * 2;
		face.getMidPoint(midPoint);
		midPoint.x *= scale;
		midPoint.y *= scale;
		int midX = (int) midPoint.x;
		int midY = (int) midPoint.y;
		HighlightView hv = new HighlightView(owner.cropImageView);
		int width = owner.sourceBitmap.getWidth();
		int height = owner.sourceBitmap.getHeight();
		Rect imageRect = new Rect(0, 0, width, height);
		RectF faceRect = new RectF(midX, midY, midX, midY);
		faceRect.inset(-r, -r);
		// Each overflow shrinks the rectangle on all sides by the overflow, keeping it centred on
		// the face; for example, a left of -30 insets 30 everywhere.
		if (faceRect.left < 0) {
			faceRect.inset(-faceRect.left, -faceRect.left);
		}
		if (faceRect.top < 0) {
			faceRect.inset(-faceRect.top, -faceRect.top);
		}
		if (faceRect.right > imageRect.right) {
			faceRect.inset(faceRect.right - imageRect.right, faceRect.right
							- imageRect.right);
		}
		if (faceRect.bottom > imageRect.bottom) {
			faceRect.inset(faceRect.bottom - imageRect.bottom, faceRect.bottom
							- imageRect.bottom);
		}
		hv.setup(displayMatrix, imageRect, faceRect, false, true);
		owner.cropImageView.add(hv);
	}
	
	/**
	 * 选出图片中心的正方形区域
	 */
	final void highlightCenterSquare() {
		HighlightView hv = new HighlightView(owner.cropImageView);
		int width = owner.sourceBitmap.getWidth();
		int height = owner.sourceBitmap.getHeight();
		Rect imageRect = new Rect(0, 0, width, height);
		// Example: a 1000x600 bitmap gives cropWidth 480, left 260 and top 60.
		int cropWidth = Math.min(width, height) * 4 / 5;
		@SuppressWarnings("SuspiciousNameCombination")
		int cropHeight = cropWidth;
		int left = (width - cropWidth) / 2;
		int top = (height - cropHeight) / 2;
		RectF cropRect = new RectF(left, top, left + cropWidth, top
						+ cropHeight);
		hv.setup(displayMatrix, imageRect, cropRect, false, true);
		owner.cropImageView.add(hv);
	}
	
	private Bitmap scaleForDetection() {
		if (owner.sourceBitmap == null) {
			return null;
		}
		// TODO: We should take EXIF orientation into account.
		if (owner.sourceBitmap.getWidth() > 256) {
			// Only bitmaps wider than 256 shrink, e.g. 256/1024 = 0.25. Narrower ones keep the
			// current scale, and createBitmap may return the source itself.
			scale = 256.0f / owner.sourceBitmap.getWidth();
		}
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		return Bitmap.createBitmap(owner.sourceBitmap, 0, 0, owner.sourceBitmap.getWidth(),
						owner.sourceBitmap.getHeight(), matrix, true);
	}
	
	@Override
	public void run() {
		displayMatrix = owner.cropImageView.getImageMatrix();
		Bitmap bitmap = scaleForDetection();
		// Inverted so scale maps detection coordinates back to the full bitmap: 0.25 becomes 4.
		scale = 1f / scale;
		if (bitmap != null) {
			FaceDetector detector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(),
							faces.length);
			faceCount = detector.findFaces(bitmap, faces);
		}
		// Recycled only when it is a separate copy, so the source bitmap stays usable.
		if (bitmap != null && bitmap != owner.sourceBitmap) {
			bitmap.recycle();
		}
		// Posting FaceDetectDone moves the view changes onto the handler's thread.
		owner.handler.post(new FaceDetectDone(this));
	}
}
