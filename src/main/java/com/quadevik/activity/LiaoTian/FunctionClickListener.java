/*
 * Runs the action for one cell of the chat function grid, chosen by the position fixed at
 * construction. Position 0 opens the gallery picker, 1 the camera, 2 the location picker and 3 the
 * friend picker, each started with startActivityForResult on the adapter's activity using request
 * codes 11 to 14, which the activity's results are told apart by. Gallery and camera first need
 * mounted external storage and otherwise show a toast. After a launch the function grid is hidden;
 * position 4 and any other value do nothing.
 */
package com.quadevik.activity.LiaoTian;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.SelectFriends.SelectFriendsActivity;
import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.util.Date;

class FunctionClickListener implements View.OnClickListener {
	final FunctionGridAdapter adapter;
	private final int position;

	FunctionClickListener(FunctionGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (position) {
		case 0:
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 从图库中选择图片
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				// Request code 11 marks the gallery result.
				adapter.activity.startActivityForResult(intent, 11);
				adapter.gridView.setVisibility(View.GONE);
			} else {
				ToastUtils.showToastResId(R.string.SdCardException);
			}
			break;
		case 1:
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					// 拍照获取图片
					String uuid = String.valueOf(new Date().getTime());
					String photoFileName = uuid + ".jpg";
					// The name is saved in ChatContext before launching, because the camera only
					// writes to the URI and the file must be found again after it returns.
					adapter.state.setPhotoFileName(photoFileName);
					File photoDir = adapter.state.getPhotoDir();
					// getPhotoDir() must be non-null here; only ActivityNotFoundException is
					// caught around this block.
					if (!photoDir.exists()) {
						photoDir.mkdirs();
					}
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					Uri photoUri = Uri.fromFile(new File(photoDir,
							photoFileName));
					intent.putExtra("hotoName", photoFileName);
					intent.putExtra("orientation", 0);
					// EXTRA_OUTPUT makes the camera write the full image to this file instead of
					// returning only a small bitmap.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					adapter.activity.startActivityForResult(intent, 12);
					LogUtils.logDebug("LiaoTianNewActivity",
							"拍照照片名字：" + photoFileName);
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
				}
				adapter.gridView.setVisibility(View.GONE);
			} else {
				ToastUtils.showToastResId(R.string.SdCardException);
			}
			break;
		case 2:
			// 获取位置
			Intent intent = new Intent(adapter.context,
					SelectLoactionActivity.class);
			Bundle bundle = new Bundle();
			// The location and friend pickers both receive the chat's msgUserId, userName and
			// deviceId.
			bundle.putString("msgUserId", adapter.state.getMsgUserId());
			bundle.putString("userName", adapter.state.getUserName());
			bundle.putString("deviceId", adapter.state.getDeviceId());
			intent.putExtras(bundle);
			adapter.activity.startActivityForResult(intent, 13);
			adapter.gridView.setVisibility(View.GONE);
			break;
		case 3:
			// 获取名片
			Intent intent2 = new Intent(adapter.context,
					SelectFriendsActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putString("msgUserId", adapter.state.getMsgUserId());
			bundle2.putString("userName", adapter.state.getUserName());
			bundle2.putString("deviceId", adapter.state.getDeviceId());
			intent2.putExtras(bundle2);
			adapter.activity.startActivityForResult(intent2, 14);
			adapter.gridView.setVisibility(View.GONE);
			break;
		}
	}
}
