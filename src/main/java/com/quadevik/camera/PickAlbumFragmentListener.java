/*
 * Handles the menu's gallery button on the fragment path: it closes the menu, clears the
 * ImageLoader cache when one is present and starts an image pick from the fragment with the
 * request code it was built with.
 */
package com.quadevik.camera;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quadevik.common.log.LogUtils;

/**
 * 拾图Fragment监听器，回调方法：fragment.onActivityResult()
 * 
 */
class PickAlbumFragmentListener implements View.OnClickListener {
    final PhotoPicker owner;
    private final Fragment fragment;

    private final int requestCode;

    PickAlbumFragmentListener(PhotoPicker outerInstance, Fragment fragment, int requestCode) {
        this.owner = outerInstance;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
    	LogUtils.logDebug("PaiZhaoHuoXuanTu", "【手机相册选择图片】");
        // 关闭菜单窗口
        owner.popupWindow.dismiss();
        if (owner.stateManager != null)// 如果不是空，则清除缓存
            owner.stateManager.clearCache(true);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // 回调方法：fragment.onActivityResult()
        fragment.startActivityForResult(intent, requestCode);
    }
}
