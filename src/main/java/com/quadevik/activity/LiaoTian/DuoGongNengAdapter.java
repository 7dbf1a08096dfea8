/*
 * Supplies the five cells of the chat's extra-functions grid: photo, camera, location, business
 * card and one blank filler. Clicking a cell launches an activity for result on the parent
 * Activity with request codes 11 to 14 and hides the grid. Data is shared through the
 * DuoGongNengAdapterInfo passed in. The adapter reads the activity, grid, ids and cache folder
 * from it, and writes the generated photo name back so the parent can locate the captured file
 * when the result arrives.
 */
package com.quadevik.activity.LiaoTian;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.SelectFriends.SelectFriendsActivity;
import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.util.Date;

/**
 * 多功能界面的 adapter
 * 
 * 
 */
public class DuoGongNengAdapter extends BaseAdapter {
	private Context mContext = null;// 上下文
	private LayoutInflater layoutInflater = null;// 填充器
	private GridView gongNeng = null;// 展开多功能按钮的布局
	private DuoGongNengAdapterInfo adapterInfo = null;// adapter实例化后对话内容
	private Activity mActivity = null;// 父Activity
	private String mStrImageName = ""; // 上个页面传来的 图片名字

	/**
	 * 构造函数 初始化 mContext, adapterInfo
	 * 
	 * @param mContext
	 *            上下文
	 * @param adapterInfo
	 *            数据集合
	 */
	public DuoGongNengAdapter(Context mContext, DuoGongNengAdapterInfo adapterInfo) {
		this.mContext = mContext;
		this.adapterInfo = adapterInfo;
		// The activity and grid are read from the info only once, so setting them on the info
		// later does not change this adapter.
		mActivity = adapterInfo.getmActivity();
		gongNeng = adapterInfo.getGongNengGridView();
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The count is fixed at five, and positions 0 to 4 correspond to the switch cases below.
		return 5;// 4个按钮加1个空位
	}

	@Override
	public Object getItem(int position) {
		// No data objects back the cells; each cell is identified only by its position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout linear = null;

		// A recycled cell may have been the hidden blank at position 4, which is why both views
		// are made visible again below.
		if (convertView == null) {
			linear = (LinearLayout) layoutInflater.inflate(
					R.layout.item_liao_tian_new_guo_gong_neng, null);
		} else {
			linear = (LinearLayout) convertView;
		}

		Button mBtnGongNeng = (Button) linear.findViewById(R.id.item_liao_tian_new_btn_gong_neng);
		TextView mTvGongNeng = (TextView) linear
				.findViewById(R.id.item_liao_tian_new_textView_gong_neng);
		mBtnGongNeng.setVisibility(View.VISIBLE);
		mTvGongNeng.setVisibility(View.VISIBLE);

		switch (position) {
		case 0:

			mBtnGongNeng.setBackgroundResource(R.drawable.liao_tian_new_photo);// 照片按钮
			mTvGongNeng.setText("照片");

			break;
		case 1:
			mBtnGongNeng.setBackgroundResource(R.drawable.liao_tian_new_pai_zhao);// 拍照按钮
			mTvGongNeng.setText("拍摄");

			break;

		case 2:
			mBtnGongNeng.setBackgroundResource(R.drawable.liao_tian_new_loaction);// 地图按钮
			mTvGongNeng.setText("位置");

			break;

		case 3:
			mBtnGongNeng.setBackgroundResource(R.drawable.liao_tian_new_ming_pian);// 名片
			mTvGongNeng.setText("名片");

			break;
		case 4:
			mBtnGongNeng.setVisibility(View.INVISIBLE);// 不显示任何内容
			mTvGongNeng.setVisibility(View.INVISIBLE);// 不显示任何内容
			break;

		default:
			break;
		}

		// The listener is rebound on every call, so a recycled cell always acts for its current
		// position.
		onClick(linear, position);

		return linear;

	}

	// 各个按钮开始监听
	private void onClick(View linear, final int position) {
		linear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (position) {

				case 0:// 相册
					// Gallery and camera both need mounted external storage; without it a toast is
					// shown and the method returns with the grid still open.
					if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						ToastUtils.showToastResId(R.string.SdCardException);
						return;
					}

					Intent intentImage = new Intent();
					intentImage.setAction(Intent.ACTION_PICK);
					intentImage.setType("image/*");
					// The parent's onActivityResult has to match these request codes: 11 for
					// gallery, 12 for camera, 13 for location and 14 for business card.
					mActivity.startActivityForResult(intentImage, 11);
					gongNeng.setVisibility(View.GONE);
					break;

				case 1:// 拍摄
					if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						ToastUtils.showToastResId(R.string.SdCardException);
						return;
					}

					try {
						// The name is the current time in milliseconds plus ".jpg"; for example,
						// 123456789 ms gives "123456789.jpg".
						String locTempImageFileName = String
								.valueOf(new Date().getTime()) + ".jpg";
						// Stored before launching the camera, so the parent can rebuild cache
						// folder plus name when the result comes back.
						adapterInfo.setmStrImageName(locTempImageFileName);// 拍摄照片命名
						// Must be non-null before the camera cell is tapped; it is dereferenced
						// here.
						File filePath = adapterInfo.getCaheAddress();// 获取缓存位置
						if (!filePath.exists()) {// 如果文件夹不存在则创建
							// Creates the cache folder together with any missing parent folders.
							filePath.mkdirs();
						}
						Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						File file = new File(filePath, locTempImageFileName);

						Uri uri = Uri.fromFile(file);
						intentPhoto.putExtra("hotoName", locTempImageFileName);
						intentPhoto.putExtra("orientation", 0);
						// The file URI passed as EXTRA_OUTPUT tells the camera app where to write
						// the full-size photo.
						intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						mActivity.startActivityForResult(intentPhoto, 12);
						LogUtils.logDebug("LiaoTianNewActivity", "拍照照片名字：" + locTempImageFileName);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}

					gongNeng.setVisibility(View.GONE);
					break;
				case 2:// 位置

					// Location and business card send the same three extras; "userName" carries
					// the current user's nickname, not the other party's name.
					Intent loaction = new Intent(mContext, SelectLoactionActivity.class);
					Bundle bundleLoc = new Bundle();
					bundleLoc.putString("msgUserId", adapterInfo.getmStrMsgUserId());
					bundleLoc.putString("userName", adapterInfo.getmStrUserNickName());
					bundleLoc.putString("deviceId", adapterInfo.getmStrDeviceId());
					loaction.putExtras(bundleLoc);
					mActivity.startActivityForResult(loaction, 13);
					gongNeng.setVisibility(View.GONE);

					break;

				case 3:// 名片

					Intent mingPian = new Intent(mContext, SelectFriendsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("msgUserId", adapterInfo.getmStrMsgUserId());
					bundle.putString("userName", adapterInfo.getmStrUserNickName());
					bundle.putString("deviceId", adapterInfo.getmStrDeviceId());
					mingPian.putExtras(bundle);
					mActivity.startActivityForResult(mingPian, 14);
					gongNeng.setVisibility(View.GONE);

					break;

				default:
					break;
				}

			}
		});

	}
}
