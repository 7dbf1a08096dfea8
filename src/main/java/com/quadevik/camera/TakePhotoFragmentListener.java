/*
 * Handles the camera button on the fragment path. It closes the menu and clears the ImageLoader
 * cache when one is present. It then names a new jpg after the current time in milliseconds and
 * asks a camera app to write the photo there, with the result sent to the fragment under the
 * listener's request code.
 */
package com.quadevik.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.util.Date;

/**
 * 拍照Fragment监听器<br>
 * 回调方法：fragment.onActivityResult()
 * 
 */
class TakePhotoFragmentListener implements android.view.View.OnClickListener {
    final PhotoPicker owner;
    private final Fragment fragment;
    private final int requestCode;

    TakePhotoFragmentListener(PhotoPicker outerInstance, Fragment fragment, int requestCode) {
        this.owner = outerInstance;
        this.fragment = fragment;
        this.requestCode = requestCode;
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
            // The name goes into the shared static field before the launch, so the fragment's
            // onActivityResult must read PhotoPicker.photoFileName to find the file, and a later
            // capture overwrites it.
            PhotoPicker.photoFileName = String.valueOf(new Date().getTime()) + ".jpg";

            if (!PhotoPicker.screenshotDir.exists()) {
                PhotoPicker.screenshotDir.mkdirs();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app save the full image to this file rather than
            // return a thumbnail in the result.
            Uri captureUri = Uri.fromFile(new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName));
            intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            // 回调方法：fragment.onActivityResult()
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Without a camera app, the error is printed and the user is told by a toast; the
            // fragment gets no result.
            e.printStackTrace();
            ToastUtils.showToast("未找到可用的相机应用!");
        }
    }
}
