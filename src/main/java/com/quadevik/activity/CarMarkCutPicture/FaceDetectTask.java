/*
 * Background detection pass for the crop view. It shrinks the manager's bitmap to at most 256
 * pixels wide, runs Android's FaceDetector for up to three faces, and recycles the scaled copy. It
 * then posts FaceDetectPostAction so highlights are added on the handler thread. After run, scale
 * maps small-image coordinates back to full size for addFaceHighlight, and imageMatrix holds the
 * view matrix captured at the start for highlight setup.
 */
package com.quadevik.activity.CarMarkCutPicture;

import com.quadevik.activity.CutPicture.CropImageView;
import com.quadevik.activity.CutPicture.HighlightView;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

class FaceDetectTask implements Runnable
{

    FaceDetectTask(CropImageManager cropimagemanager)
    {
        manager = cropimagemanager;
        scale = 1.0F;
        faces = new FaceDetector.Face[3];
    }

    /**
     * Builds a square around the face midpoint, extending twice the eye distance each way, with
     * both values scaled back to full size. Each side that falls outside the bitmap pulls both
     * opposite edges in equally. Example: eye distance 20 at scale 4 gives size 160, and midpoint
     * (50,50) becomes (200,200), so each axis spans 40 to 360.
     */
    private void addFaceHighlight(FaceDetector.Face face)
    {
        PointF pointf = new PointF();
        int size = (int)(face.eyesDistance() * scale) * 2;
        face.getMidPoint(pointf);
        pointf.x *= scale;
        pointf.y *= scale;
        int centerX = (int)pointf.x;
        int centerY = (int)pointf.y;
        HighlightView highlightview = new HighlightView(manager.cropImageView);
        int width = manager.bitmap.getWidth();
        int height = manager.bitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectf = new RectF(centerX, centerY, centerX, centerY);
        rectf.inset(-size, -size);
        if(rectf.left < 0.0F)
            rectf.inset(-rectf.left, -rectf.left);
        if(rectf.top < 0.0F)
            rectf.inset(-rectf.top, -rectf.top);
        if(rectf.right > rect.right)
            rectf.inset(rectf.right - rect.right, rectf.right - rect.right);
        if(rectf.bottom > rect.bottom)
            rectf.inset(rectf.bottom - rect.bottom, rectf.bottom - rect.bottom);
        highlightview.setup(imageMatrix, rect, rectf, false, true);
        manager.cropImageView.addHighlightView(highlightview);
    }

    // Centered square highlight covering four fifths of the shorter side
    final void addDefaultHighlight()
    {
        HighlightView highlightview = new HighlightView(manager.cropImageView);
        int width = manager.bitmap.getWidth();
        int height = manager.bitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        // Example: a 1000x600 bitmap gives size 480, left 260 and top 60, so the square runs from
        // (260,60) to (740,540).
        int size = 4 * Math.min(width, height) / 5;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        RectF rectf = new RectF(left, top, left + size, top + size);
        highlightview.setup(imageMatrix, rect, rectf, false, true);
        manager.cropImageView.addHighlightView(highlightview);
    }

    private Bitmap scaleBitmap()
    {
        if(manager.bitmap == null)
            return null;
        // Only bitmaps wider than 256 pixels change the factor; for example, 1024 wide gives 0.25.
        if(manager.bitmap.getWidth() > 256)
            scale = 256.0F / manager.bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return Bitmap.createBitmap(manager.bitmap, 0, 0, manager.bitmap.getWidth(), manager.bitmap.getHeight(), matrix, true);
    }

    @Override
    public void run()
    {
        imageMatrix = manager.cropImageView.getImageMatrix();
        Bitmap bitmap = scaleBitmap();
        // Inverts the factor so it maps small-image coordinates back to the full bitmap, for
        // example 0.25 becomes 4.
        scale = 1.0F / scale;
        if(bitmap != null)
        {
            FaceDetector facedetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), faces.length);
            // faceCount is left unchanged when there is no bitmap.
            faceCount = facedetector.findFaces(bitmap, faces);
        }
        // The scaled copy is freed only when it is a separate object, never the manager's own
        // bitmap.
        if(bitmap != null && bitmap != manager.bitmap)
            bitmap.recycle();
        // Highlight changes must happen on the handler thread, so they are posted rather than done
        // here.
        manager.handler.post(new FaceDetectPostAction(this));
    }

    final CropImageManager manager;
    float scale;
    Matrix imageMatrix;
    FaceDetector.Face faces[];
    int faceCount;
}
