/*
 * Runs on the handler thread after detection. It records whether any face was found, adds the
 * default centered highlight, redraws, and selects and focuses the view's first highlight as the
 * crop area.
 */
package com.quadevik.activity.CarMarkCutPicture;

class FaceDetectPostAction
    implements Runnable
{

    FaceDetectPostAction(FaceDetectTask facedetecttask)
    {
        task = facedetecttask;
    }

    @Override
    public void run()
    {
        task.manager.hasFaces = task.faceCount > 0;
        task.addDefaultHighlight();
        task.manager.cropImageView.invalidate();
        if(task.manager.cropImageView.highlightViews.size() > 0)
        {
            task.manager.cropHighlight = task.manager.cropImageView.highlightViews.get(0);
            task.manager.cropHighlight.setFocus(true);
        }
    }

    final FaceDetectTask task;
}
