/*
 * Lets the user compose and publish a short post with up to two photos, a text description, a
 * public/private flag and an optional city. A photo slot is filled by tapping it, choosing camera
 * or gallery in a bottom popup and cropping the image; the result is then uploaded in the
 * background and the returned string becomes mPicUrl1 or mPicUrl2. A location client started in
 * onCreate delivers fixes through callbacks that update the map overlay, mCity and the
 * coordinates, and a handler refreshes the address label. Publishing reads these shared fields,
 * sends them as one JSON parameter, and closes the screen on a success code.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.dialog.MessageDialog.MessageDialogBuilder;
import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageUtil;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseMapActivity;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.StringUtils;
import com.quadevik.common.UpYuanGuoQiTime.MyUpYuanGuoQiTime;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MyBDLocationListener;
import com.quadevik.location.MyBDLocationOverlay;
import com.quadevik.location.MyDBLocationCallBack;
import com.quadevik.location.MyLocationPointMapView;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类描述：发布微博页面
 */
public class WeiBoFaBuActivity extends BaseMapActivity {
	private Context mContext = this;
	private String PAGETAG = "NewRecordEventActivity";

	// 控件
	private Button mBack, mBigMap = null;
	private Button mRecord = null;
	private ImageView mPhoto1 = null;
	private ImageView mPhoto2 = null;
	private TextView mDescriptionTv = null;
	private RelativeLayout mRelativityPublicInfo = null;
	private TextView mRelativityPublicInfoTv = null;
	private ImageView mIvAddPhoto, mIvIconLocation = null;

	private RelativeLayout mRlHideLoaction = null;
	private TextView mAddressTv = null;
	private Button mHidePlaceBtn = null;
	private String mUserId = null, mCity = null, mDiscription = null,
			mAddress = null;
	private ProgressBar mProgressBar01 = null;
	private ProgressBar mProgressBar02 = null;
	private OnClickListener mCamearPhotoListener = null;
	/**
	 * Slot (1 or 2) that the next picked, cropped and uploaded photo belongs to. It stays -1 until
	 * one of the two photo views is tapped, and it is read again when the crop result returns.
	 */
	private int mImageTag = -1;
	/**
	 * Creation time in milliseconds, fixed for the life of the screen. It becomes part of every
	 * upload key, so both slots share it and differ only by slot number.
	 */
	String benchishijian = System.currentTimeMillis() + "";
	/**
	 * Longitude and latitude of the last fix. Both stay -1 until the first fix, so a post sent
	 * earlier carries "-1.0" for each.
	 */
	private double mDoubleBaiduLongitude = -1, mDoubleBaiduLatitude = -1;
	/**
	 * Strings returned by the uploader for slot 1 and slot 2, filled in onPostExecute and sent as
	 * pic1 and pic2. Null means no upload has succeeded for that slot.
	 */
	private String mPicUrl1 = null;
	private String mPicUrl2 = null;
	private ProgressDialog mProgressDialog;
	private boolean mInfoOpen = true; // 公开分享
	private boolean mInfoAddressOpen = true; // 地理信息公开
	/**
	 * Request codes for gallery pick, camera capture and crop. onActivityResult dispatches on them
	 * and ignores any result that is not RESULT_OK.
	 */
	private final int FLAG_CHOOSE_IMG = 5, FLAG_CHOOSE_PHONE = 6,
			FLAG_MODIFY_FINISH = 7;
	public final String IMAGE_PATH = "Quadevik"; // 这里只需要设置文件夹名字就行了
	public final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	/**
	 * Folder for camera captures. photoDialog creates it on demand, and onActivityResult rebuilds
	 * the same file from localTempImageFileName.
	 */
	public final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");
	private String localTempImageFileName = "";// 照相图片名
	String cachePath = null;
	// 定位
	private LocationClient mLocClient;
	private LocationData locData = null;
	private LocationClientOption mLocationClientOption = null;
	public MyBDLocationListener mMyLocationListenner = null;
	private MyBDLocationOverlay mMyBDLocationOverlay = null;
	private PopupOverlay pop = null;
	private MyLocationPointMapView mMapView = null;
	private MapController mMapController = null;
	boolean isRequest = false;// 是否手动触发请求定位
	boolean isFirstLoc = true;// 是否首次定位
	/**
	 * Raw city from the last fix, possibly null. The hide-place button uses it to choose between
	 * showing the city and a locating message.
	 */
	private String mStrLocationInfo = "";

	/**
	 * Message codes posted by the location callbacks, so the address label is changed inside
	 * handlerSafe rather than directly in the callback.
	 */
	private final int mIntNotLocation = 500;
	private final int mIntHasLocation = 501;

	/**
	 * Updates the address label for both location outcomes. On failure it also sets mCity to a
	 * fixed fallback city, so a later post still has a city.
	 */
	private BaseHandler handlerSafe = new BaseHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 处理
			switch (msg.what) {
			case mIntNotLocation:
				ToastUtils.showToast("地理信息获取不准确！");
				mCity = "杭州";
				mAddressTv.setText("地理信息获取失败,请重试！");
				break;
			case mIntHasLocation:
				mAddressTv.setText("我在" + mCity);
				break;

			default:
				break;
			}
		}

	};
	/**
	 * Size in KB of the target file as read in saveSaveBitmap, which picks the JPEG quality from
	 * it.
	 */
	long temp;

	/**
	 * Order matters here. Views must be found before the map is set up. The location client is
	 * created and given a listener before its options are set and it is started. Click listeners
	 * are attached last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_new_record_events);

		myFindView();
		myInit();
		myGetLocationPoint();
		mySetLocationClientOption();
		cameraPhoto();
		myOnClick();
	}

	/**
	 * Only logs the new orientation; nothing is rebuilt.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogUtils.logDebug(PAGETAG, "onConfigurationChanged()_横屏;");
		} else {
			LogUtils.logDebug(PAGETAG, "onConfigurationChanged()_竖屏;");
		}
	}

	/**
	 * Looks up every view used later and copies the logged-in user id. Both the photo upload and
	 * the post need mUserId, and uploads are skipped when it is null.
	 */
	private void myFindView() {
		mProgressDialog = new ProgressDialog(mContext);
		mBack = (Button) findViewById(R.id.activity_new_record_event_cancel);
		mRecord = (Button) findViewById(R.id.activity_new_record_event_record);
		mPhoto1 = (ImageView) findViewById(R.id.activity_new_record_event_top_iv1);
		mPhoto2 = (ImageView) findViewById(R.id.activity_new_record_event_top_iv2);
		mIvAddPhoto = (ImageView) findViewById(R.id.activity_new_record_event_top_add_pic_imageView);
		mDescriptionTv = (TextView) findViewById(R.id.activity_new_record_event_description);
		mRelativityPublicInfo = (RelativeLayout) findViewById(R.id.activity_new_record_event_public_or_secret);
		mRelativityPublicInfoTv = (TextView) findViewById(R.id.activity_new_record_event_public_or_secret_tv);
		mAddressTv = (TextView) findViewById(R.id.activity_new_record_event_location_address);
		mRlHideLoaction = (RelativeLayout) findViewById(R.id.activity_new_record_event_location_rl_all);
		mIvIconLocation = (ImageView) findViewById(R.id.activity_new_record_event_location_icon);
		mHidePlaceBtn = (Button) findViewById(R.id.activity_new_record_event_location_hide_addressBtn);
		// Adds the underline flag so the button text looks like a link; setFlags replaces any
		// flags already on the paint.
		mHidePlaceBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mMapView = (MyLocationPointMapView) findViewById(R.id.activity_new_record_event_map);
		mProgressBar01 = (ProgressBar) findViewById(R.id.activity_new_record_event_photo1progressBar01);
		mProgressBar02 = (ProgressBar) findViewById(R.id.activity_new_record_event_photo1progressBar02);
		mBigMap = (Button) findViewById(R.id.activity_new_record_event_bigMap);
		mUserId = QuadevikApplication.loginUserId;

	}

	/**
	 * Intercepts back only when there is something to lose. If either photo URL or the trimmed
	 * description is non-empty, a confirm dialog is shown and returning true stops the default
	 * close; otherwise the key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.logDebug(PAGETAG, "【返回键】");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String strDiscription = mDescriptionTv.getText().toString().trim();
			// 有图片或描述时先确认是否退出
			if ((!MyString.isEmptyServerData(mPicUrl1)
					|| !MyString.isEmptyServerData(mPicUrl2) || !MyString
						.isEmptyServerData(strDiscription))) {
				// Confirming calls finish. The negative button has no listener and just closes the
				// dialog.
				MessageDialogBuilder myBuilder = new MessageDialogBuilder(mContext);
				myBuilder.setTitle("确定要退出新记事？");
				myBuilder.setMessage("退出将无法保存照片信息");
				myBuilder.setPositiveButton("确定退出",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				myBuilder.setNegativeButton("取消", null);
				myBuilder.create().show();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Wires the cancel, map, publish and the two privacy toggles. The toggles only change fields
	 * and labels, which are read when publish is tapped.
	 */
	private void myOnClick() {
		// Same check as onKeyDown: with no photo and no text the screen closes at once; otherwise
		// the same confirm dialog is shown.
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String strDiscription = mDescriptionTv.getText().toString()
						.trim();
				// 图片和描述都为空
				if (MyString.isEmptyServerData(mPicUrl1)
						&& MyString.isEmptyServerData(mPicUrl2)
						&& MyString.isEmptyServerData(strDiscription)) {
					finish();
				} else {
					MessageDialogBuilder myBuilder = new MessageDialogBuilder(mContext);
					myBuilder.setTitle("确定要退出新记事？");
					myBuilder.setMessage("退出将无法保存照片信息");
					myBuilder.setPositiveButton("确定退出",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					myBuilder.setNegativeButton("取消", null);
					myBuilder.create().show();
				}
			}
		});
		// Opens the full map screen without waiting for a result.
		mBigMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeiBoFaBuActivity.this,
						WeiBoFaBuMapActivity.class);
				startActivity(intent);
			}
		});
		mRecord.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A visible progress bar means an upload for that slot is running. onPostExecute
				// hides it with GONE or INVISIBLE, and both make isShown false, so publishing is
				// blocked only while an upload is in flight.
				if (!mProgressBar01.isShown() && !mProgressBar02.isShown()) {
					String strHidePlaceBtn = mHidePlaceBtn.getText().toString()
							.trim();
					// The address sent depends on two switches: the button text checked here and
					// mInfoAddressOpen below. With the button reading "隐藏位置", or with the flag
					// off, the address is empty.
					if (strHidePlaceBtn != null && strHidePlaceBtn.equals("隐藏位置")) {
						mAddress = ""; // 地点信息
					} else {
						mAddress = mCity;
					}
					mDiscription = mDescriptionTv.getText().toString().trim(); // 描述
					// An empty description blocks the post even when photos are present.
					if (MyString.isEmptyServerData(mDiscription)) {
						ToastUtils.showToast("请至少说点啥吧");
					} else {
						LogUtils.logVerbose(PAGETAG, "mInfoOpen = " + mInfoOpen + "、mCity = "
								+ mCity + "、mUserId=" + mUserId + "、mPicUrl1="
								+ mPicUrl1 + "、mPicUrl2= " + mPicUrl2 + "、lon="
								+ mDoubleBaiduLongitude + "、lat="
								+ mDoubleBaiduLatitude + "、mDiscription="
								+ mDiscription + "、mAddress=" + mAddress
								+ "、mInfoAddressOpen=" + mInfoAddressOpen);
						boolean booNetWorkState = NetWorkUtil
								.isNetworkAvailable(mContext);
						// The publish button is disabled until result re-enables it, so a second
						// tap cannot send a duplicate post. Without a network nothing is disabled.
						if (booNetWorkState) {
							// 公开是0，隐藏是1
							mRecord.setClickable(false);
							// isOpen is 0 for public and 1 for private. Coordinates are sent as
							// strings; for example, a latitude of 30.25 becomes "30.25".
							int mintInfoOpen = mInfoOpen ? 0 : 1;
							String mitAddress = mInfoAddressOpen ? mAddress : "";
							addNewRecord(mPicUrl1, mPicUrl2, mDiscription,
									mitAddress, mintInfoOpen, mDoubleBaiduLatitude
											+ "", mDoubleBaiduLongitude + "");
						} else {
							ToastUtils.showToast("网络不给力....");
						}
					}
				} else {
					ToastUtils.showToast("图片尚未上传成功 请稍后点击发布！");
				}
			}
		});
		// Flips the public flag and its label. The flag only takes effect when publish is tapped.
		mRelativityPublicInfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mInfoOpen) {
					mRelativityPublicInfoTv.setText("已分享，和其他人分享你的趣事...");
					mInfoOpen = true;
				} else {
					mRelativityPublicInfoTv.setText("已隐藏...存入你的私人记事本...");
					mInfoOpen = false;
				}
			}
		});
		// Flips mInfoAddressOpen and its icon. When reopening, the label shows the city if one is
		// known and a locating message otherwise.
		mRlHideLoaction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mInfoAddressOpen) {
					mIvIconLocation
							.setBackgroundResource(R.drawable.fa_wei_bo_no_location);
					mAddressTv.setText("隐藏位置");
					mInfoAddressOpen = false;
				} else {
					mIvIconLocation
							.setBackgroundResource(R.drawable.fa_wei_bo_location);
					if (!MyString.isEmptyServerData(mCity)) {
						mAddressTv.setText("我在" + mCity);
					} else {
						mAddressTv.setText("定位中...");
					}
					mInfoAddressOpen = true;
				}
			}
		});
		// Also flips mInfoAddressOpen and changes its own text, which publish reads to pick
		// mAddress. It chooses the reopened label from mStrLocationInfo rather than mCity.
		mHidePlaceBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mInfoAddressOpen) {
					mHidePlaceBtn.setText("隐藏位置");
					mAddressTv.setText("定位已关闭，不显示具体位置...");
					mInfoAddressOpen = false;
				} else {
					mHidePlaceBtn.setText("公开位置");
					if (!MyString.isEmptyServerData(mStrLocationInfo)) {
						mAddressTv.setText("我在" + mCity);
					} else {
						mAddressTv.setText("定位中...");
					}
					mInfoAddressOpen = true;
				}
			}
		});
	}

	/**
	 * 照相功能
	 */
	private void cameraPhoto() {
		// One listener serves both photo views. It hides the keyboard if a view has focus, records
		// the tapped slot in mImageTag, and opens the picker popup only when external storage is
		// mounted, since captures are written there.
		mCamearPhotoListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getCurrentFocus() != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				switch (v.getId()) {
				case R.id.activity_new_record_event_top_iv1:
					mImageTag = 1;
					break;
				case R.id.activity_new_record_event_top_iv2:
					mImageTag = 2;
					break;
				default:
					break;
				}

				if (isSDCardExist()) {
					photoDialog(); // 是否存在SD卡
				} else {
					ToastUtils.showToast("SD卡不存在");
				}
			}
		};
		mPhoto1.setOnClickListener(mCamearPhotoListener);
		mPhoto2.setOnClickListener(mCamearPhotoListener);
	}

	/**
	 * 判断是否存在SD卡
	 * 
	 * @return
	 */
	private boolean isSDCardExist() {
		// Only the mounted state counts; any other storage state returns false.
		boolean ref = false; // sd卡是否存在。

		String SDState = Environment.getExternalStorageState();
		if (SDState.equals(Environment.MEDIA_MOUNTED)) { // 存在
			ref = true;
		}
		return ref;
	}

	/**
	 * 获取SD卡中保存第i张照片的路径
	 * 
	 * @param i
	 *            照片序号
	 * @return
	 */
	private Uri getOutputMediaFileUri(int i) {
		// File URI of IMG_<i>.jpg in the QuadevikImage folder, as built by getOutputMediaFile.
		return Uri.fromFile(getOutputMediaFile(i));
	}

	/**
	 * Creates the folder on first use and returns null only when it is missing and cannot be
	 * created. For example, i = 2 gives QuadevikImage/IMG_2.jpg under external storage.
	 */
	private File getOutputMediaFile(int i) {
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory(), "QuadevikImage");
		File mediaFile = null;
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			mediaFile = null;
			LogUtils.logDebug("QUADEVIK", "failed to create directory");
		} else {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + i + ".jpg");
		}
		return mediaFile;
	}

	/**
	 * 回调函数 1、从相机中获取照片 2、从图库中获取
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results flow through three steps. A gallery pick or a camera capture each start the crop
		// screen with the image path and the save folder name "weibo". The crop result is then
		// shown in the tapped slot and uploaded.
		LogUtils.logVerbose("", "进入了onActivityResult");
		// Clears the image cache before any new picture is handled.
		if (mImageDownloader != null) {
			mImageDownloader.clearCache(true);
		}
		if (requestCode == FLAG_CHOOSE_IMG && resultCode == RESULT_OK) { // 如果是直接从相册获取
			if (data != null) {
				Uri uri = data.getData();
				// A URI with an authority is treated as a content URI, so the file path is looked
				// up in the media store DATA column. A URI without one is used as a direct file
				// path.
				String authority = uri.getAuthority();
				if (!MyString.isEmptyServerData(authority)) {
					final String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, proj, null,
							null, null);
					// A null cursor ends handling with a toast and returns before the superclass
					// call.
					if (cursor == null) {
						ToastUtils.showToast("图片没找到");
						return;
					}

					cursor.moveToFirst();
					final String path = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
					LogUtils.logInfo(PAGETAG, "path=" + path);
					Intent intent = new Intent(WeiBoFaBuActivity.this,
							CropImageActivity.class);
					intent.putExtra("path", path);
					intent.putExtra("savePath", "weibo");
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				} else {
					LogUtils.logInfo(PAGETAG, "path=" + uri.getPath());
					Intent intent = new Intent(WeiBoFaBuActivity.this,
							CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					intent.putExtra("savePath", "weibo");
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				}
			}
		} else if (requestCode == FLAG_CHOOSE_PHONE && resultCode == RESULT_OK) { // 如果是调用相机拍照时
			// The camera wrote to the file named in photoDialog, so the same folder and
			// localTempImageFileName rebuild its path. This relies on that field still holding the
			// name set before capture.
			File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
			Intent intent = new Intent(WeiBoFaBuActivity.this,
					CropImageActivity.class);
			intent.putExtra("path", f.getAbsolutePath());
			intent.putExtra("savePath", "weibo");
			startActivityForResult(intent, FLAG_MODIFY_FINISH);
		} else if (requestCode == FLAG_MODIFY_FINISH && resultCode == RESULT_OK) {
			if (data != null) {
				// The crop screen returns the saved file path under "path". The file is decoded
				// for display and then uploaded with mImageTag as the slot mark.
				String path = data.getStringExtra("path");
				LogUtils.logInfo(PAGETAG, "截取到的图片路径是 = " + path);
				Bitmap pic = BitmapFactory.decodeFile(path);
				// A tag other than 1 or 2 shows nothing but still reaches the upload check.
				switch (mImageTag) {
				case 1:
					mPhoto1.setImageBitmap(pic);
					break;
				case 2:
					mPhoto2.setImageBitmap(pic);
					break;
				}

				if (mUserId != null && path != null)
					uploadPic(mUserId, "" + mImageTag, path);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 保存bitmap文件
	private String saveSaveBitmap(Bitmap bitmap, String filename)
			throws Exception {
		// Writes the bitmap as a JPEG named filename in QuadevikImage and returns its path. When
		// bitmap is null it returns null, so the caller skips the upload.
		String filePath = null;
		if (bitmap == null)
			LogUtils.logError("", "saveSaveBitmap =" + bitmap);
		else {
			// 写图片的本地存储
			File filedir = new File(Environment.getExternalStorageDirectory()
					+ "/QuadevikImage/");

			if (!filedir.exists())
				filedir.mkdir();
			filePath = Environment.getExternalStorageDirectory()
					+ "/QuadevikImage/" + filename;

			File bitmapFile = new File(filePath);

			bitmapFile.deleteOnExit();
			bitmapFile.createNewFile();
			LogUtils.logDebug("QUADEVIK", "size ====================== "
					+ (bitmapFile.length() / 1024));
			// Quality is chosen from temp, the file size in KB read just after createNewFile. For
			// example, temp = 250 falls in 201–300 and gives quality 60, temp = 500 gives 50, and
			// any value of 70 or less gives 100.
			temp = bitmapFile.length() / 1024;
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(bitmapFile));
			if (temp > 500) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 45, bos);
			} else if (temp > 400 && temp <= 500) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			} else if (temp > 300 && temp <= 400) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 55, bos);
			} else if (temp > 200 && temp <= 300) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
			} else if (temp > 70 && temp <= 200) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				LogUtils.logDebug("QUADEVIK", "size0000 ====================== "
						+ (bitmapFile.length() / 1024));
			}
			// Flushed and closed before the final size is logged, so the logged length includes
			// all written bytes.
			bos.flush();
			bos.close();
			LogUtils.logDebug("QUADEVIK", "size ====================== "
					+ (bitmapFile.length() / 1024));
		}
		return filePath;
	}

	/**
	 * 将照片显示在imageview界面并且上传到服务器
	 */
	public void setPicToImageView() {

		// Loads the photo stored for the current slot through ImageUtil.getLowImage with 640 as
		// the size argument, then re-saves it as IMG_<tag>.jpg. It shows the photo in that slot
		// and uploads the saved copy; exceptions from the save are printed and not rethrown.
		ContentResolver cr = this.getContentResolver();
		Bitmap photo = ImageUtil.getLowImage(getOutputMediaFileUri(mImageTag),
				cr, 640);
		try {
			cachePath = saveSaveBitmap(photo, "IMG_" + mImageTag + ".jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (mImageTag) {
		case 1:
			mPhoto1.setImageBitmap(photo);
			if (mUserId != null && cachePath != null)
				uploadPic(mUserId, "" + mImageTag, cachePath);
			break;
		case 2:
			mPhoto2.setImageBitmap(photo);
			if (mUserId != null && cachePath != null)
				uploadPic(mUserId, "" + mImageTag, cachePath);
			break;
		}

	}

	/**
	 * Starts a new upload task on each call, passing user id, slot mark and local path as
	 * params[0], [1] and [2]. The task also reads mImageTag itself when it starts.
	 */
	private void uploadPic(String usrId, String mark, String locapath) {
		UploadPhotoAsyncTask mUploadPhotoAsyncTask = new UploadPhotoAsyncTask();
		mUploadPhotoAsyncTask.execute(usrId, mark, locapath);
	}

	/**
	 * 功能：初始化地图组件
	 */
	private void myInit() {
		// Sets up the map at zoom 14 with a location overlay and popup. The overlay starts from a
		// fresh LocationData and is moved by later fixes.
		mMapController = mMapView.getController();
		mMapController.setZoom(14);
		// 设置地图是否响应点击事件
		mMapController.enableClick(true);
		mMapView.setBuiltInZoomControls(false);
		locData = new LocationData();
		// 弹出窗实现类
		pop = new PopupOverlay(mMapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				LogUtils.logDebug(PAGETAG, "clickapoapo");
			}
		});
		// 将弹出窗设置到标注实现类
		MyLocationPointMapView.pop = pop;
		// Positions are given in integer microdegrees, so a latitude of 30.25 becomes 30250000.
		// The popup was stored just above in the static MyLocationPointMapView.pop, so it is
		// shared across instances.
		mMyBDLocationOverlay = new MyBDLocationOverlay(
				mMapView,
				pop,
				this,
				mStrLocationInfo,
				new GeoPoint((int) (locData.latitude * 1e6),
						(int) (locData.longitude * 1e6)));
		// 标注实现数据
		mMyBDLocationOverlay.setData(locData);
		// 标注图层加入视图
		mMapView.getOverlays().add(mMyBDLocationOverlay);
		// 启用指南针
		mMyBDLocationOverlay.enableCompass();
		// 刷新地图
		mMapView.refresh();
	}

	/**
	 * 获取地理位置
	 */
	private void myGetLocationPoint() {
		// 实例化BDLocationClient(百度定位)
		mLocClient = new LocationClient(this);
		// 实例化MyBDLocationListener
		mMyLocationListenner = new MyBDLocationListener();
		// 设置注册监听事件
		mMyLocationListenner
				.setMyDBLocationCallBack(new MyDBLocationCallBack() {
					// Of the four callbacks, only the two location outcomes act; the point
					// callbacks do nothing.
					@Override
					public void notMyDBPoint() {

					}
					@Override
					public void notMyDBLocation() {
						// Posted rather than handled here, so the label change happens in
						// handlerSafe.
						handlerSafe.sendEmptyMessage(mIntNotLocation);
					}
					@Override
					public void hasMyDBPoint(BDLocation poiLocation) {

					}
					@Override
					public void hasMyDBLocation(BDLocation location) {
						// Copies the fix into locData and refreshes the overlay. The map moves to
						// the fix on the first one or when isRequest is set; isFirstLoc is cleared
						// after any fix, so later periodic fixes do not recenter the map.
						locData.latitude = location.getLatitude();
						locData.longitude = location.getLongitude();
						locData.accuracy = location.getRadius();
						locData.direction = location.getDerect();
						// 个人定位层
						mMyBDLocationOverlay.setData(locData);
						// 刷新图层
						mMapView.refresh();
						// 设置缩放中心
						if (isRequest || isFirstLoc) {
							mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6)));
							isRequest = false;
						}
						isFirstLoc = false;
						StringBuffer sb = new StringBuffer(256);
						sb.append("time : ");
						sb.append(location.getTime());
						sb.append("\nerror code : ");
						sb.append(location.getLocType());
						sb.append("\nlatitude : ");
						sb.append(location.getLatitude());
						sb.append("\nlontitude : ");
						sb.append(location.getLongitude());
						sb.append("\nradius : ");
						sb.append(location.getRadius());
						if (location.getLocType() == BDLocation.TypeGpsLocation) {
							sb.append("\nspeed : ");
							sb.append(location.getSpeed());
							sb.append("\nsatellite : ");
							sb.append(location.getSatelliteNumber());
						} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
							sb.append("\naddr : ");
							sb.append(location.getAddrStr());
						}

						// A null city becomes an empty string before it is passed to
						// StringUtils.getQuDiaoZuiHouWeiSHI. mStrLocationInfo keeps the raw value,
						// which may be null.
						mStrLocationInfo = location.getCity();
						String mStrCity = (location.getCity() == null ? ""
								: location.getCity());
						mCity = StringUtils.getQuDiaoZuiHouWeiSHI(mStrCity);
						// These coordinates and mCity are what publish sends; the handler message
						// then updates the label.
						mDoubleBaiduLongitude = location.getLongitude();
						mDoubleBaiduLatitude = location.getLatitude();
						handlerSafe.sendEmptyMessage(mIntHasLocation);
					}
				});
		// 监听定位回调
		mLocClient.registerLocationListener(mMyLocationListenner);
	}

	/**
	 * 百度地图位置监听设置
	 */
	private void mySetLocationClientOption() {
		// Asks for GPS, bd09ll coordinates and full address data, so the city is present in each
		// fix. Fixes repeat at the interval GetBaiduLocation.mIntGetLocationTime5m. Start must
		// follow setLocOption and the listener registration done in myGetLocationPoint.
		mLocationClientOption = new LocationClientOption();
		// 打开GPS
		mLocationClientOption.setOpenGps(true);
		// 设置坐标类型
		mLocationClientOption.setCoorType("bd09ll");
		// 设置地址信息
		mLocationClientOption.setAddrType("all");
		// 设置扫描间隔
		mLocationClientOption.setScanSpan(GetBaiduLocation.mIntGetLocationTime5m);
		mLocClient.setLocOption(mLocationClientOption);
		// 启动定位
		mLocClient.start();
	}

	/**
	 * Pauses the map view, the shared map manager and location updates while the screen is hidden.
	 * onResume restarts all three, so fixes arrive only while the screen is in front.
	 */
	@Override
	protected void onPause() {
		if (mMapView != null) {
			mMapView.onPause();
		}
		if (QuadevikApplication.mBMapMan != null) {
			QuadevikApplication.mBMapMan.stop();
		}
		// 停止定位
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mMapView != null) {
			mMapView.onResume();
		}
		if (QuadevikApplication.mBMapMan != null) {
			QuadevikApplication.mBMapMan.start();
		}
		// 重新开启定位
		if (mLocClient != null) {
			mLocClient.start();
		}
		super.onResume();
	}

	/**
	 * Releases the map view and stops the shared map manager and the location client.
	 */
	@Override
	public void onDestroy() {
		if (mMapView != null) {
			mMapView.destroy();
		}
		if (QuadevikApplication.mBMapMan != null) {
			QuadevikApplication.mBMapMan.stop();
		}
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * Forwards state to the map view, which reads it back in onRestoreInstanceState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	// 上传到服务器
	private class UploadPhotoAsyncTask extends AsyncTask<String, Void, String> {
		/**
		 * Slot this upload belongs to, copied from mImageTag in onPreExecute on the main thread. A
		 * later tap on the other slot therefore does not change which progress bar this task hides
		 * on failure.
		 */
		private int mTag;

		@Override
		protected void onPreExecute() {
			mTag = mImageTag;
			switch (mTag) {
			case 1:
				mProgressBar01.setVisibility(View.VISIBLE);
				break;
			case 2:
				mProgressBar02.setVisibility(View.VISIBLE);
				break;
			}
		}

		@Override
		protected String doInBackground(String... params) { // 如果是调用http方法，则一定是在Async方法中进行

			String response = null;
			// Returns null when params is null or the uploader throws UpYunException;
			// onPostExecute treats null as failure.
			if (params != null) {
				try {
					HttpParams httpParameters = new BasicHttpParams();
					// 连接超时
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							30000);
					// 请求超时
					HttpConnectionParams.setSoTimeout(httpParameters, 30000);

					// Upload key built from the user id, the screen's creation time and the slot
					// mark. For example, user 42, slot 2 and time T give
					// /<bucket>/UsersNotes/42/Notes_T_2.jpg, so a new photo for the same slot
					// reuses the same key.
					final String SAVE_KEY = File.separator + "lehecheshang"
							+ File.separator + "UsersNotes" + File.separator
							+ params[0] + File.separator + "Notes" + "_"
							+ benchishijian + "_" + params[1] + ".jpg";
					// The policy carries the key and an expiry from MyUpYuanGuoQiTime. It is
					// signed with UpYunUtils.signature before the local file in params[2] is
					// uploaded.
					final String policy = UpYunUtils.makePolicy(SAVE_KEY,
							MyUpYuanGuoQiTime.getUpYuanGuoQiTime(), "lehecheshang");
					final String signature = UpYunUtils.signature(policy + "&"
							+ "YOUR_UPYUN_FORM_API_SECRET");
					LogUtils.logDebug("目录", params[2]);
					response = Uploader.upload(policy, signature,
							"lehecheshang", params[2]);
				} catch (UpYunException e) {
					e.printStackTrace();
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// The slot is read from the last five characters of the returned string. A result
				// ending in "1.jpg" fills mPicUrl1 and hides bar 1; anything else fills mPicUrl2
				// and hides bar 2.
				String n = result.substring(result.length() - 5,
						result.length());
				if (n != null) {
					if (n.equals("1.jpg")) {
						mPicUrl1 = result;
						mProgressBar01.setVisibility(View.GONE);
					} else {
						mPicUrl2 = result;
						mProgressBar02.setVisibility(View.GONE);
					}
				}
				ToastUtils.showToast("照片上传成功");
			} else {
				ToastUtils.showToast("照片上传失败");
				// On failure, mTag picks the bar to hide, and the slot's URL keeps its previous
				// value.
				switch (mTag) {
				case 1:
					mProgressBar01.setVisibility(View.INVISIBLE);
					break;
				case 2:
					mProgressBar02.setVisibility(View.INVISIBLE);
					break;
				}
			}
		}
	}

	/**
	 * 
	 * 方法说明：发布新微博
	 * 
	 * @param pic1
	 * @param pic2
	 * @param content
	 * @param addstr
	 * @param type
	 * @param lat
	 * @param lon
	 */
	private void addNewRecord(final String pic1, final String pic2, final String content, final String addstr, final int type, final String lat, final String lon) {
		// Posts through MyBaseNewJieKouAsyncTask: setParamsa supplies the URL and parameters, and
		// result handles the reply.
		new MyBaseNewJieKouAsyncTask(mContext) {
			@Override
			protected void setParamsa(String url, Map<String, Object> parMap) {
				// All fields go into one JSON object sent as the single form value weiboStr.
				// mUserId and mCity are read from fields at send time; the rest come from the
				// arguments.
				JSONObject json = new JSONObject();
				try {
					json.put("userId", mUserId);
					json.put("latitude", lat);
					json.put("longitude", lon);
					json.put("city", mCity);
					json.put("pic1", pic1);
					json.put("pic2", pic2);
					json.put("content", content);
					json.put("address", addstr);
					json.put("isOpen", type);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("weiboStr", json.toString());


				// The endpoint is the base DataAddress joined with the Weibo_Main_Add path.
				String strurl = MyNewServletUtils.DataAddress
						+ MyNewServletUtils.Weibo_Main_Add;
				super.setParamsa(strurl, map);
			}

			@Override
			protected void result(String result) {
				// Re-enabled before parsing, so the user can retry after any reply, including one
				// that fails to parse.
				mRecord.setClickable(true);
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				try {
					LogUtils.logDebug(PAGETAG, "result = " + result);
					JSONObject json = new JSONObject(result);
					// Code 0 closes the screen with RESULT_OK for the caller, and 101 is passed to
					// the base activity's handler as MyHandlerSafeInfo.Is101. Any other code
					// leaves the screen open without a message.
					int rep = json.getInt("code");
					if (rep == 0) {
						ToastUtils.showToast("发布成功...");
						setResult(RESULT_OK);
						finish();
					} else if (rep == 101) {
						mParentBaseMapHandler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}.execute("");
	}

	/**
	 * 
	 * 方法说明：拍照的Dialog
	 */
	private void photoDialog() {// 底部弹出Dialog
		// Builds a bottom popup with camera, gallery and cancel entries. A new window is created
		// on each call, and each entry dismisses it before acting.
		View popView = LayoutInflater.from(mContext).inflate(R.layout.popmenu, null);
		final PopupWindow window = new PopupWindow(popView, android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);

		if (!window.isShowing()) {
			// 点击拍照
			popView.findViewById(R.id.gl_choose_phone).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mImageDownloader != null) {
						mImageDownloader.clearCache(true);
					}
					window.dismiss();
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						// 调用系统拍摄Intent
						try {
							// A fresh name from the current time in milliseconds, for example
							// 1234.jpg for time 1234. It is kept in a field because
							// onActivityResult must rebuild the same path after the camera
							// returns.
							localTempImageFileName = "";
							localTempImageFileName = String.valueOf((new Date().getTime())) + ".jpg";
							File filePath = FILE_PIC_SCREENSHOT;
							if (!filePath.exists()) {
								filePath.mkdirs();
							}
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							File f = new File(filePath, localTempImageFileName);
							Uri u = Uri.fromFile(f);
							intent.putExtra("orientation", 0);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, u); // 照相的摄像机需要一个输入路径
							// If no camera app can handle the intent, the
							// ActivityNotFoundException is printed and nothing else happens.
							startActivityForResult(intent, FLAG_CHOOSE_PHONE);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						ToastUtils.showToast("您的SD卡没有安装或是不可用!");
					}
				}
			});
			// 点击图库
			popView.findViewById(R.id.gl_choose_img).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mImageDownloader != null) {
						mImageDownloader.clearCache(true);
					}
					window.dismiss();
					// 使用系统的方法，获取图库
					Intent intent_choose_img = new Intent();
					// The picked image comes back as a URI, handled under FLAG_CHOOSE_IMG.
					intent_choose_img.setAction(Intent.ACTION_PICK);
					intent_choose_img.setType("image/*");
					startActivityForResult(intent_choose_img,
							FLAG_CHOOSE_IMG);
				}
			});
			// 取消
			popView.findViewById(R.id.gl_choose_cancel).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					window.dismiss();
				}
			});
			window.setAnimationStyle(R.style.MyPopupFromBelowToTop);
			// On older platform versions, PopupWindow dismisses on outside touch and back only
			// when a background is set.
			window.setBackgroundDrawable(new BitmapDrawable());
			// Anchored to the root layout view at the bottom with no offset.
			window.showAtLocation(findViewById(R.id.activity_new_record_event_id), Gravity.BOTTOM, 0, 0);
		}
	}
}
