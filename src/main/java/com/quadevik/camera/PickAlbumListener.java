/*
 * Handles the gallery button on the activity path, starting the same image pick as the fragment
 * listener but from the picker's stored activity.
 */
package com.quadevik.camera;

import android.content.Intent;
import android.view.View;

import com.quadevik.common.log.LogUtils;

/**
 * 拾图活动监听器<br>
 * 回调方法：activity.onActivityResult()
 * 
 */
class PickAlbumListener implements View.OnClickListener {
    final PhotoPicker owner;

    PickAlbumListener(PhotoPicker outerInstance) {
        this.owner = outerInstance;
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
        // The code is always REQUEST_PICK (2005), and owner.activity is the one last stored by a
        // showMenu call.
        owner.activity.startActivityForResult(intent, PhotoPicker.REQUEST_PICK);// 回调方法：activity.onActivityResult()
    }
}
