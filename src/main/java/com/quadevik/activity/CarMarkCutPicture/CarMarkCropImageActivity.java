/*
 * Screen for cropping and rotating an image file. On create it reads the "path", "savePath" and
 * optional "saveTime" extras, decodes the file downsampled against the screen size, and hands the
 * bitmap to a CropImageManager. The manager runs reset, face-detection and rotation work on
 * background threads. Save writes the crop and returns its file path as the "path" result extra
 * with RESULT_OK. CropHandler, built in the constructor, shows and hides the centered progress bar
 * when those background tasks send it messages.
 */
package com.quadevik.activity.CarMarkCutPicture;

import com.quadevik.activity.CutPicture.CropImageView;
import com.quadevik.activity.CutPicture.HighlightView;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;

public class CarMarkCropImageActivity extends Activity
  implements View.OnClickListener
{

    /**
     * The handler is built here, before onCreate, so it already exists when setupCropper passes it
     * to the manager. The imagePath default is replaced by the intent extra in initAndLoad.
     */
    public CarMarkCropImageActivity()
    {
        imagePath = "CropImageActivity";
        logTag = "CropImageActivity";
        screenWidth = 0;
        screenHeight = 0;
        savePath = null;
        saveTime = null;
        handler = new CropHandler(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_car_mark_cut_picture);
        initAndLoad();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the pixel memory of the bitmap decoded at start. The null check covers a load
        // that failed or threw.
        super.onDestroy();
        if(bitmap != null)
            bitmap.recycle();
    }

    /**
     * Must run after setContentView because it looks up views. It reads the screen size first
     * because the decode bounds depend on it. A null decode or any exception shows a toast and
     * finishes the activity. The progress bar is still added afterwards in both cases.
     */
    private void initAndLoad()
    {
        readScreenSize();
        imagePath = getIntent().getStringExtra("path");
        savePath = getIntent().getStringExtra("savePath");
        // saveTime stays null unless the extra is present. That choice later decides which save
        // method runs.
        if(getIntent().hasExtra("saveTime"))
            saveTime = getIntent().getStringExtra("saveTime");
        LogUtils.logInfo(logTag, (new StringBuilder("\u5F97\u5230\u7684\u56FE\u7247\u7684\u8DEF\u5F84?= ")).append(imagePath).toString());
        cropImageView = (CropImageView)findViewById(R.id.car_mark_gl_modify_avatar_image);
        saveButton = (Button)findViewById(R.id.car_mark_gl_modify_avatar_save);
        cancelButton = (Button)findViewById(R.id.car_mark_gl_modify_avatar_cancel);
        rotateLeftButton = (Button)findViewById(R.id.car_mark_gl_modify_avatar_rotate_left);
        rotateRightButton = (Button)findViewById(R.id.car_mark_gl_modify_avatar_rotate_right);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        try
        {
            LogUtils.logVerbose(logTag, (new StringBuilder("1111mPath=")).append(imagePath).append("screenWidth=").append(screenWidth).append("    screenHeight=").append(screenHeight).toString());
            bitmap = loadSampledBitmap(imagePath, screenWidth, screenHeight);
            LogUtils.logVerbose(logTag, (new StringBuilder("mBitmap=")).append(bitmap).toString());
            if(bitmap == null)
            {
                LogUtils.logVerbose(logTag, "1111111");
                ToastUtils.showToast("\u6CA1\u6709\u627E\u5230\u56FE\u7247");
                finish();
            } else
            {
                setupCropper(bitmap);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            ToastUtils.showToast("\u6CA1\u6709\u627E\u5230\u56FE\u7247");
            finish();
        }
        createProgressBar();
    }

    /**
     * The full display size in pixels becomes the target bounds for downsampling.
     */
    private void readScreenSize()
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
    }

    /**
     * Shows the bitmap with the view's base matrix reset, then builds the manager, which registers
     * itself with the view. setBitmap starts the background reset and detection pass that places
     * the first crop highlight.
     */
    private void setupCropper(Bitmap bitmap1)
    {
        cropImageView.clear();
        cropImageView.setImageBitmap(bitmap1);
        cropImageView.setImageBitmapResetBase(bitmap1, true);
        cropManager = new CropImageManager(this, cropImageView, handler);
        cropManager.setBitmap(bitmap1);
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        // A left turn is done as a 270 degree rotation.
        case R.id.car_mark_gl_modify_avatar_rotate_left:
            cropManager.rotate(270F);
            break;

        case R.id.car_mark_gl_modify_avatar_cancel:
            finish();
            break;

        case R.id.car_mark_gl_modify_avatar_save:
        {
            String s;
            // With saveTime the file is named after it inside the savePath folder. Without it, the
            // file takes the folder's own name. getCroppedBitmap clears the highlights, and a
            // failed write gives a null path that is still returned.
            if(saveTime != null)
                s = cropManager.saveToNamedFile(cropManager.getCroppedBitmap(), savePath, saveTime);
            else
                s = cropManager.saveToFolder(cropManager.getCroppedBitmap(), savePath);
            LogUtils.logInfo(logTag, (new StringBuilder("\u622A\u53D6\u540E\u56FE\u7247\u7684\u8DEF\u5F84\ufffd?= ")).append(s).toString());
            Intent intent = new Intent();
            intent.putExtra("path", s);
            setResult(RESULT_OK, intent);
            finish();
            break;
        }

        case R.id.car_mark_gl_modify_avatar_rotate_right:
            cropManager.rotate(90F);
            break;

        default:
            break;
        }
    }

    /**
     * Overlays a wrap-sized spinner on the layout; gravity 17 is center. It starts hidden, and
     * CropHandler toggles it.
     */
    protected void createProgressBar()
    {
        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.gravity = 17;
        addContentView(progressBar, layoutparams);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads only the bounds first, then decodes with inSampleSize set to the integer part of the
     * longer side's ratio plus one. Example: a 4000x3000 image on a 1080x1920 screen passes both
     * size checks, and the landscape branch gives d = 4000/1080 ≈ 3.70, so inSampleSize is 4. An
     * image smaller than the screen in either dimension gets d = 0 and inSampleSize 1. Any
     * exception returns null.
     */
    public Bitmap loadSampledBitmap(String s, int outWidth, int outHeight)
    {
        Bitmap result;
        try
        {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(s, boundsOptions);
            int imageWidth = boundsOptions.outWidth;
            int imageHeight = boundsOptions.outHeight;
            double d;
            if(imageWidth >= outWidth && imageHeight >= outHeight)
            {
                if(imageWidth > imageHeight)
                {
                    d = (double)imageWidth / outWidth;
                    outHeight = (int)(imageHeight / d);
                } else
                {
                    d = (double)imageHeight / outHeight;
                    outWidth = (int)(imageWidth / d);
                }
            } else
            {
                d = 0.0D;
                outHeight = imageHeight;
                outWidth = imageWidth;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = (int)d + 1;
            LogUtils.logVerbose(logTag, (new StringBuilder("newOpts.inSampleSize==")).append(decodeOptions.inSampleSize).toString());
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.outHeight = outHeight;
            decodeOptions.outWidth = outWidth;
            result = BitmapFactory.decodeFile(s, decodeOptions);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            result = null;
        }
        return result;
    }

    private String imagePath;
    private String logTag;
    /**
     * Shared with CropImageManager and its tasks for posting view work and progress messages.
     */
    BaseHandler handler;
    public int screenWidth;
    public int screenHeight;
    private CropImageManager cropManager;
    private CropImageView cropImageView;
    private Bitmap bitmap;
    private Button saveButton;
    private Button cancelButton;
    private Button rotateLeftButton;
    private Button rotateRightButton;
    ProgressBar progressBar;
    /**
     * BackgroundTask sends show before its action and hide after it. CropHandler reacts to both
     * codes.
     */
    public static final int MSG_SHOW_PROGRESS = 2000;
    public static final int MSG_HIDE_PROGRESS = 2001;
    private String savePath;
    private String saveTime;
}
