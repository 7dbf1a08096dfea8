/*
 * Handles the camera button on the activity path with the same steps as the fragment listener,
 * except that the capture is started from the picker's stored activity with the fixed
 * REQUEST_CAMERA code (2006).
 */
package com.quadevik.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.util.Date;

/**
 * 拍照活动监听器<br>
 * 回调方法：activity.onActivityResult()
 * 
 */
class TakePhotoListener implements android.view.View.OnClickListener {
    final PhotoPicker owner;

    TakePhotoListener(PhotoPicker outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logDebug("PaiZhaoHuoXuanTu", "【拍照】");
        // 关闭菜单窗口
        owner.popupWindow.dismiss();
        if (owner.stateManager != null)// 如果不是空，则清除缓存
            owner.stateManager.clearCache(true);
        try {
            PhotoPicker.photoFileName = "";
            // Setting the static name before the launch is what lets the activity's
            // onActivityResult find the file; the next capture from any picker overwrites it.
            PhotoPicker.photoFileName = String.valueOf(new Date().getTime()) + ".jpg";

            if (!PhotoPicker.screenshotDir.exists()) {
                // mkdirs also creates the app folder above screenshotDir, so the camera app has a
                // directory to write into.
                PhotoPicker.screenshotDir.mkdirs();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri captureUri = Uri.fromFile(new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName));
            intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            owner.activity.startActivityForResult(intent, PhotoPicker.REQUEST_CAMERA);// 回调onActivityResult
        } catch (ActivityNotFoundException e) {
            // Without a camera app, the error is printed and the user is told by a toast; the
            // menu is already closed.
            e.printStackTrace();
            ToastUtils.showToast("未找到可用的相机应用!");
        }
    }
}
