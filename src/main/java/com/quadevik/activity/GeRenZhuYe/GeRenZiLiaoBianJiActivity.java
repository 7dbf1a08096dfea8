/*
 * Shows and edits the logged-in user's profile. On creation it requests the user's details from
 * the server, flattens the JSON reply into mMapData and mListPics, and fills the views from them.
 * Tapping a row opens an editor or picker screen for a result. When one returns, the new value
 * goes onto its TextView, and myUpData resends the whole profile: the edited fields come from the
 * views and the rest from mMapData. After a successful save, nickname, motto and gender are
 * written to the local USER table. The avatar goes from gallery or camera to a crop screen, an
 * upload, a server update and finally a local USER update, while mStrFitstCarId is read from the
 * local CAR table during onCreate and sent as firstCar with every profile save.
 */
package com.quadevik.activity.GeRenZhuYe;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.PaiZhaoHuoXuanTu.PaiZhaoHuoXuanTu;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CutPicture.CropImageActivity;
import com.quadevik.activity.GeRenXiangCe.GeRenXiangCeActivity;
import com.quadevik.activity.WeiZhang.WeiZhangXuanZeChengShiNewActivity;
import com.quadevik.activity.ZhuYe.MyInfoChangeTag;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.views.RoundAngleImageView;
import com.quadevik.msgInfo.SetUpYunPicToMyHeadIconAT;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料页面
 */
public class GeRenZiLiaoBianJiActivity extends BaseActivity {

	/**
	 * Holds the activity itself and serves as the Context for intents, database adapters, network
	 * checks and the image loader.
	 */
	private Context mContext = GeRenZiLiaoBianJiActivity.this;
	/**
	 * Tag passed to every LogUtils call in this class.
	 */
	private String PAGETAG = "GeRenZiLiaoBianJiActivity";

	// 控件
	private Button mBtnBack;
	private RelativeLayout mRlTouXiang;
	private RoundAngleImageView mIvTouXiang;
	private RelativeLayout mRlNickName;
	private TextView mTvNickName;
	private RelativeLayout mRlMark, mRlSex, mRlCity;
	private TextView mTvMark, mTvSex, mTvCity;
	private RelativeLayout mRlAiChe;
	private ImageView mIvAiChe;
	private TextView mTvAiChe;
	private RelativeLayout mRlPic;
	private TextView mTvNoPic;
	private RelativeLayout mRlErWeiMa;
	/**
	 * The three album thumbnails; mySetData fills them from Photo0 to Photo2 at most, so photos
	 * past the third are not shown on this screen.
	 */
	private ImageView mIvPic1, mIvPic2, mIvPic3;

	/**
	 * Set in myInitData from the login id; it becomes the userId of the details request and is
	 * passed to the album screen.
	 */
	private String mStrUserId;

	/**
	 * Downloads remote images into the head and album views; created in myInitData.
	 */
	private ImageLoader mImageDownLoader = null;

	// 网络 获取到的个人信息
	private Map<String, Object> mMapData = null;
	/**
	 * Photo entries from the reply's pics array, each a map whose pic value is an image path; its
	 * size decides whether the no-photo text is shown.
	 */
	private List<Map<String, Object>> mListPics = null;

	// 性别
	private final int mIntSexCode = 1;
	// 昵称
	private final int mIntNickCode = 2;
	// 签名
	private final int mIntMarkCode = 3;
	// 城市
	private final int mIntCityCode = 4;

	/**
	 * Car id sent as firstCar by myUpData; it stays empty unless myGetCarIdFromDB finds a CAR row
	 * for the user.
	 */
	private String mStrFitstCarId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ge_ren_zi_liao_bian_ji);

		myFindView();
		myOnClick();

		// myInitData must run before the details request, because the result handler clears and
		// fills mMapData and mListPics, which would otherwise be null, and the request reads
		// mStrUserId.
		myInitData();

		// 获取个人详细信息
		getMySelfUserDetailsAT();

		// 从数据库中获取 汽车的id
		myGetCarIdFromDB();

	}

	/**
	 * Dispatches on request code. Codes 1 to 4 are the field editors started from myOnClick, 2005
	 * and 2006 lead to the crop screen, and 2007 is the cropped image uploaded as the avatar. The
	 * four field cases check only that data is non-null, not resultCode. So any editor that
	 * returns data updates its view and triggers a full save.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LogUtils.logVerbose(PAGETAG, "data=" + data + ", requestCode = " + requestCode);

		switch (requestCode) {
		case mIntSexCode:
			// 性别
			if (data != null) {
				String nickName = data.getStringExtra("sex");

				// 将性别 设置到显示控件上
				mTvSex.setText(nickName);

				// 同步服务器 性别
				myUpData();

			}
			break;
		case mIntNickCode:
			// 昵称
			if (data != null) {
				String nickName = data.getStringExtra("nick");

				// 将昵称 设置到显示控件上
				mTvNickName.setText(nickName);

				// 同步服务器 昵称
				myUpData();
			}
			break;
		case mIntMarkCode:
			// 签名
			if (data != null) {
				String qianming = data.getStringExtra("mark");

				// 将签名 设置到显示控件上
				mTvMark.setText(qianming);

				// 同步服务器 签名
				myUpData();

			}
			break;
		case mIntCityCode:
			// 城市
			if (data != null) {
				String city = "";
				// A province and city with the same name are shown once; otherwise the two are
				// joined with no separator. For example, sheng A and chengshi A give A, while A
				// and B give AB.
				if (data.getStringExtra("sheng").equals(data.getStringExtra("chengshi"))) {
					city = data.getStringExtra("chengshi");
				} else {
					city = data.getStringExtra("sheng") + data.getStringExtra("chengshi");
				}

				// 将城市 设置到显示控件上
				mTvCity.setText(city);

				// 同步服务器 城市
				myUpData();

			}
			break;

		// 上传图片
		case 2005:
			// Gallery result; nothing happens unless it is RESULT_OK and carries data.
			if (resultCode == RESULT_OK) {
				LogUtils.logDebug(PAGETAG, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu");

				// 手机相册选择图片
				if (data != null) {
					LogUtils.logDebug(PAGETAG, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu:data != null");

					// A URI with an authority is resolved through the content resolver's _data
					// column to a file path; one without, such as a plain file URI, uses its own
					// path. Either way the crop screen receives a file path.
					Uri uri = data.getData();

					if (!MyString.isEmptyServerData(uri.getAuthority())) {
						String[] proj = { "_data" };
						Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
						// With no cursor or no row, the toast is shown and the switch is left
						// without starting the crop screen.
						if (cursor == null || !cursor.moveToFirst()) {
							if (cursor != null)
								cursor.close();
							ToastUtils.showToast("图片没找到");
							break;
						}
						// 获取图片路径
						String path = cursor.getString(cursor
								.getColumnIndex("_data"));
						cursor.close();

						LogUtils.logInfo(PAGETAG, "path=" + path);
						// 启动裁剪图片界面
						Intent intent = new Intent(this, CropImageActivity.class);
						intent.putExtra("path", path);
						intent.putExtra("savePath", "head_icon");
						// Request code 2007 brings the cropped file back into this method, with
						// the same head_icon save name used on every avatar path.
						startActivityForResult(intent, 2007);

					} else {

						LogUtils.logInfo(PAGETAG, "path=" + uri.getPath());
						// 启动裁剪图片界面
						Intent intent = new Intent(this, CropImageActivity.class);
						intent.putExtra("path", uri.getPath());
						intent.putExtra("savePath", "head_icon");
						startActivityForResult(intent, 2007);

					}
				}
			}
			break;

		case 2006:
			if (resultCode == RESULT_OK) {

				// The camera result carries no path, so the file is rebuilt from
				// PaiZhaoHuoXuanTu's static directory and file name; those must still hold the
				// values set when the photo was taken.
				LogUtils.logDebug(PAGETAG, "onActivityResult():【手机拍照】_ mInt_Pai_Zhao");

				// 手机拍照
				LogUtils.logDebug(PAGETAG, "onActivityResult():【照片路径】_ PaiZhaoHuoXuanTu.mStrFileName"
						+ PaiZhaoHuoXuanTu.mStrFileName + ";");

				// 打开刚才拍摄的照片，启动裁剪图片界面
				File f = new File(PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT, PaiZhaoHuoXuanTu.mStrFileName);

				Intent intent2 = new Intent(this, CropImageActivity.class);
				intent2.putExtra("path", f.getAbsolutePath());
				intent2.putExtra("savePath", "head_icon");
				startActivityForResult(intent2, 2007);

			}
			break;
		case 2007:
			// Only a successful crop that returns data continues.
			if (resultCode == RESULT_OK && data != null) {

				// 截取图片后的操作

				final String cachePath = data.getStringExtra("path");
				// The bitmap decoded next is kept for the upload callback, so the cropped image
				// can be shown once the server accepts the new path, without downloading it again.
				LogUtils.logDebug(PAGETAG, "截取到的图片路径是 = " + cachePath);

				// 将截图转为bitmap
				final Bitmap bitmap = BitmapFactory.decodeFile(cachePath);

				// 若登录成功
				if (QuadevikApplication.loginUserId != null) {
					if (cachePath != null) {
						// 网络可用
						if (NetWorkUtil.isNetworkAvailable(mContext)) {

							// The upload starts only when logged in, the path is non-null and the
							// network is available; otherwise the crop result is dropped without a
							// message. The callback receives the uploaded image's path as result,
							// and an empty result shows the upload error instead of changing the
							// avatar.
							SetUpYunPicToMyHeadIconAT myUpYunPicToMyHeadIconAT = new SetUpYunPicToMyHeadIconAT(
									cachePath, new MyBaseCallBack() {
										@Override
										public void callBack(String result) {
											if (MyString.isEmptyServerData(result)) {
												ToastUtils
														.showToastResId(
																R.string.PhotoUploadedException);
											} else {
												LogUtils.logDebug(PAGETAG, "UpYunPicToMyHeadIconAT:上传照片返回的路径 :result = "
														+ result);

												String mStrTempPicUrl = result;
												// 更新头像
												myUpDataHeadIconImage(mStrTempPicUrl, bitmap);

											}
										}
									});
							myUpYunPicToMyHeadIconAT.execute();
						}
					}
				}
			}
			break;

		default:
			break;
		}

	}

	// 控件初始化
	private void myFindView() {
		// 顶部
		mBtnBack = (Button) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_back);
		// 头像
		mRlTouXiang = (RelativeLayout) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_tou_xiang_title);
		mIvTouXiang = (RoundAngleImageView) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_iv_tou_xiang_imageView);

		// 昵称
		mRlNickName = (RelativeLayout) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_nick_name_title);
		mTvNickName = (TextView) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_nick_name_textView);

		// 签名
		mRlMark = (RelativeLayout) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_qian_ming_title);
		// 性别
		mRlSex = (RelativeLayout) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_xing_bie_title);
		mTvSex = (TextView) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_xing_bie_textView);
		// 签名
		mTvMark = (TextView) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_qian_ming_textView);

		// 地区
		mRlCity = (RelativeLayout) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_di_qu_title);
		mTvCity = (TextView) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_di_qu_textView);

		// 相册
		mRlPic = (RelativeLayout) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_cha_kan_xiang_ce_title);
		mTvNoPic = (TextView) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_xiang_ce_no_photo_textView);
		mIvPic1 = (ImageView) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_xiang_pic1_imageView);
		mIvPic2 = (ImageView) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_xiang_pic2_imageView);
		mIvPic3 = (ImageView) findViewById(R.id.activity_ge_ren_zi_liao_bian_ji_xiang_pic3_imageView);

	}

	// 控件的操作
	private void myOnClick() {
		// 顶部返回
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// 头像
		mRlTouXiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the photo dialog; onActivityResult handles gallery results under 2005 and
				// camera results under 2006.
				new PaiZhaoHuoXuanTu(mContext).show(GeRenZiLiaoBianJiActivity.this, mIvTouXiang);
			}
		});

		// 昵称
		mRlNickName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nickname and signature both open BianJiZiLiaoActivity; the extra key, nick or
				// mark, carries the current text, and the request code tells onActivityResult
				// which result extra to read back.
				Intent intent = new Intent(mContext, BianJiZiLiaoActivity.class);
				String nickName = mTvNickName.getText().toString();
				intent.putExtra("nick", nickName);
				startActivityForResult(intent, mIntNickCode);

			}
		});

		// 性别
		mRlSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SelectSexActivity.class);
				String sex = mTvSex.getText().toString();
				intent.putExtra("sex", sex);
				startActivityForResult(intent, mIntSexCode);
			}
		});

		// 签名
		mRlMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BianJiZiLiaoActivity.class);
				String mark = mTvMark.getText().toString();
				intent.putExtra("mark", mark);
				startActivityForResult(intent, mIntMarkCode);
			}
		});

		// 地区
		mRlCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选择地区
				Intent intent = new Intent(mContext, WeiZhangXuanZeChengShiNewActivity.class);
				// The city picker receives geRen as the string true, and its result is read as the
				// sheng and chengshi extras.
				intent.putExtra("geRen", "true");
				startActivityForResult(intent, mIntCityCode);
			}
		});

		// 相册
		mRlPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GeRenXiangCeActivity.class);
				intent.putExtra("UserId", mStrUserId); // 用户的id
				startActivity(intent);

			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void myInitData() {
		// 获取我的userId
		mStrUserId = QuadevikApplication.loginUserId;

		// The loader and both containers are created once here; mySetResult clears mMapData in
		// place rather than replacing it.
		mImageDownLoader = new ImageLoader(mContext);
		mMapData = new HashMap<String, Object>();
		mListPics = new ArrayList<Map<String, Object>>();
	}

	/**
	 * 获取我的个人详细信息
	 */
	private void getMySelfUserDetailsAT() {
		// The request carries only userId. Only the success hook does any work: it hands the first
		// string to mySetResult. The failure hook is empty, so a failed load leaves the views at
		// their layout defaults.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", mStrUserId);
		GetMySelfUserDetailsAT mGetMyUserInfoAT = new GetMySelfUserDetailsAT(mContext, map) {

			@Override
			protected void myDataToDbException() {

			}

			@Override
			protected void myDataToDbOK(String... strings) {
				LogUtils.logDebug(PAGETAG, "个人详细信息：strings = " + strings);
				mySetResult(strings[0]);

			}
		};
	}

	/**
	 * 对获取到的 数据进行解析 setResult
	 * 
	 * @param result
	 *            : 网络获取到的数据参数
	 */
	private void mySetResult(String result) {
		// An empty reply closes the screen with a network toast, and a reply without a code key
		// does nothing. Code 0 copies server keys into mMapData under this screen's own key names,
		// trimming values and turning nulls into empty strings. Code 101 goes to handler, and any
		// other code or a JSON parse error closes the screen.
		if (MyString.isEmptyServerData(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			finish();
		} else {

			try {
				JSONObject reJsonObject = new JSONObject(result);

				if (reJsonObject.has("code")) {

					int response = reJsonObject.getInt("code");

					switch (response) {
					case 0:

						JSONObject jsonObject = reJsonObject.getJSONObject("data");

						Map<String, Object> tempMapData = JsonUtils.parseJsonObject(jsonObject.toString()
								.trim());

						// Cleared first so that a reply without pics leaves no old photos; when
						// pics exists, the list is replaced by a freshly parsed one.
						mListPics.clear();
						// 所有照片
						if (jsonObject.has("pics")) {
							mListPics = JsonUtils.parseJsonArray(jsonObject.getJSONArray("pics")
									.toString().trim());

						}

						LogUtils.logDebug(PAGETAG, "myMapData.clear()_1 = " + mMapData);

						// Cleared so that keys absent from this reply do not survive from an
						// earlier one. Each optional field below is put only when its key exists.
						// FirstCar, NextChe, SanGePinPai, SanGeDiFang, YaoZuoDeShi and CarLogo are
						// always put, as empty strings when missing or null.
						mMapData.clear();

						// 头像
						if (tempMapData.containsKey("pic1")) {
							String mStrPicIcon = "";
							if (tempMapData.get("pic1") == null) {
								mStrPicIcon = "";
							} else {
								mStrPicIcon = tempMapData.get("pic1").toString().trim();
							}

							LogUtils.logDebug(PAGETAG, "myMapData.clear()_2 = " + mMapData);

							mMapData.put("HeadPhoto", mStrPicIcon);
						}
						// 城市
						if (tempMapData.containsKey("city")) {

							mMapData.put("city",
									tempMapData.get("city") == null ? "" : tempMapData.get("city")
											.toString().trim());

						}
						// 名字
						if (tempMapData.containsKey("name")) {
							mMapData.put("Name",
									tempMapData.get("name") == null ? "" : tempMapData.get("name")
											.toString().trim());

						}
						// 昵称
						if (tempMapData.containsKey("petName")) {
							mMapData.put("Nick",
									tempMapData.get("petName") == null ? "" : tempMapData.get(
											"petName").toString().trim());

						}
						// 性别
						if (tempMapData.containsKey("sex")) {
							mMapData.put("Sex",
									tempMapData.get("sex") == null ? "" : tempMapData.get("sex")
											.toString().trim());

						}
						// 设备id
						if (tempMapData.containsKey("deviceId")) {
							mMapData.put(
									"deviceId",
									tempMapData.get("deviceId") == null ? "" : tempMapData.get(
											"deviceId").toString().trim());
						}

						// 类型，缺省为 1
						if (tempMapData.containsKey("type")) {
							// Unlike the other fields, a present but null type becomes 1 rather
							// than an empty string.
							mMapData.put("type",
									tempMapData.get("type") == null ? "1" : tempMapData.get("type")
											.toString().trim());
						}

						// 好友备注
						if (tempMapData.containsKey("friendPetName")) {
							mMapData.put(
									"Remarks",
									tempMapData.get("friendPetName") == null ? "" : tempMapData
											.get("friendPetName").toString().trim());

						}

						// 签名
						if (tempMapData.containsKey("personalDiscrip")) {
							mMapData.put(
									"Sign",
									tempMapData.get("personalDiscrip") == null ? "" : tempMapData
											.get("personalDiscrip").toString().trim());

						}
						// 职业
						if (tempMapData.containsKey("job")) {
							mMapData.put("ZhiYe",
									tempMapData.get("job") == null ? "" : tempMapData.get("job")
											.toString().trim());

						}
						// 生日
						if (tempMapData.containsKey("birthday")) {
							mMapData.put("Birthday", tempMapData.get("birthday") == null ? ""
									: tempMapData.get("birthday").toString());
						}
						// 靓车
						if (tempMapData.get("firstCarBrand") != null
								&& tempMapData.get("firstCarType") != null) {
							// CheXing is the brand followed by the type with no separator: brand X
							// and type Y give XY. It is put only when both are non-null.
							String CheXing = tempMapData.get("firstCarBrand").toString().trim()
									+ tempMapData.get("firstCarType").toString().trim();
							mMapData.put("CheXing", CheXing);
						}
						// 第一辆车
						mMapData.put("FirstCar", tempMapData.get("firstCar") == null ? ""
								: tempMapData.get("firstCar").toString().trim());
						// 下一款爱车
						mMapData.put("NextChe", tempMapData.get("nextCar") == null ? ""
								: tempMapData.get("nextCar").toString().trim());

						// 爱车品牌
						mMapData.put(
								"SanGePinPai",
								tempMapData.get("loveBrand") == null ? "" : tempMapData.get(
										"loveBrand").toString().trim());
						// 爱去的地方
						mMapData.put(
								"SanGeDiFang",
								tempMapData.get("loveArea") == null ? "" : tempMapData.get(
										"loveArea").toString().trim());
						// 爱做的事
						mMapData.put(
								"YaoZuoDeShi",
								tempMapData.get("loveThing") == null ? "" : tempMapData.get(
										"loveThing").toString().trim());

						// 所有照片
						LogUtils.logDebugFor(this, "照片：mListPics = " + mListPics);
						// Photos are stored flat by list index, so three entries give Photo0 to
						// Photo2. An entry whose pic is null stores an empty string, which
						// mySetData treats as missing.
						for (int i = 0; i < mListPics.size(); i++) {
							Map<String, Object> tempMapPics = mListPics.get(i);

							mMapData.put("Photo" + i,
									tempMapPics.get("pic") == null ? "" : tempMapPics.get("pic")
											.toString().trim());
						}

						// 靓车图片路径
						mMapData.put(
								"CarLogo",
								tempMapData.get("firstCarBrandIcon") == null ? "" : tempMapData
										.get("firstCarBrandIcon").toString().trim());

						// 设置数据
						mySetData();

						break;

					case 101:

						// Code 101 is passed to handler as an empty message instead of being
						// handled here.
						handler.sendEmptyMessage(101);

						break;

					default:

						// 网络问题或数据异常
						ToastUtils.showToastResId(R.string.NetWorkException);

						finish();
						break;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();

				finish();
			}

		}

	}

	/**
	 * 设置页面数据
	 */
	private void mySetData() {
		// 头像
		if (!mMapData.containsKey("HeadPhoto")
				|| MyString.isEmptyServerData(mMapData.get("HeadPhoto").toString().trim())) {
			// With no usable head photo, the default picture is set as the view's background, not
			// its image.
			mIvTouXiang.setBackgroundResource(R.drawable.xin_jiao_you_mo_ren_tou_xiang);
		} else {
			// The head photo is built with getIconUrl and fetched only while the network is
			// available; otherwise the view keeps its layout image.
			if (NetWorkUtil.isNetworkAvailable(mContext)) {
				mImageDownLoader.download(
						NetWorkUtil.getIconUrl(mContext, mMapData.get("HeadPhoto").toString()
								.trim()), mIvTouXiang, false);
			}
		}

		// 昵称
		if (!mMapData.containsKey("Nick")
				|| MyString.isEmptyServerData(mMapData.get("Nick").toString().trim())) {
			// When there is no nickname the "Name" field is shown instead, or an empty string when
			// mySetResult did not put "Name".
			String mStrSelfName = mMapData.containsKey("Name") ? mMapData.get("Name").toString()
					.trim() : "";
			mTvNickName.setText(mStrSelfName);

			LogUtils.logVerbose(PAGETAG, "昵称：222" + mStrSelfName);
		} else {
			mTvNickName.setText(mMapData.get("Nick").toString().trim());

			LogUtils.logVerbose(PAGETAG, "昵称：1111" + mMapData.get("Nick").toString().trim() + ";");
		}

		// 性别
		if (mMapData.containsKey("Sex")
				&& !MyString.isEmptyServerData(mMapData.get("Sex").toString().trim())) {
			mTvSex.setText(mMapData.get("Sex").toString().trim());
		}

		// 签名
		if (mMapData.containsKey("Sign")
				&& !MyString.isEmptyServerData(mMapData.get("Sign").toString().trim())) {
			mTvMark.setText(mMapData.get("Sign").toString().trim());
		}

		// 城市
		if (mMapData.containsKey("city")
				&& !MyString.isEmptyServerData(mMapData.get("city").toString().trim())) {
			mTvCity.setText(mMapData.get("city").toString().trim());
		}

		// 相册照片
		if (mListPics.size() == 0) {
			// With no photos, all three thumbnails are hidden and the no-photo text is shown.
			mIvPic1.setVisibility(View.INVISIBLE);
			mIvPic2.setVisibility(View.INVISIBLE);
			mIvPic3.setVisibility(View.INVISIBLE);

			mTvNoPic.setVisibility(View.VISIBLE);
		} else {

			mTvNoPic.setVisibility(View.INVISIBLE);

			// All three are shown first, and each is hidden again if its PhotoN key is missing or
			// empty; a single photo leaves only the first visible.
			mIvPic1.setVisibility(View.VISIBLE);
			mIvPic2.setVisibility(View.VISIBLE);
			mIvPic3.setVisibility(View.VISIBLE);

			if (!mMapData.containsKey("Photo0")
					|| MyString.isEmptyServerData(mMapData.get("Photo0").toString().trim())) {
				mIvPic1.setVisibility(View.INVISIBLE);
			} else {
				LogUtils.logDebug(PAGETAG, "myMapData_setContent()_Photo0 1");

				if (NetWorkUtil.isNetworkAvailable(mContext)) {

					// Album images use getBigImageUrl, unlike the head photo's getIconUrl, and
					// load only while the network is available.
					mImageDownLoader.download(
							NetWorkUtil.getBigImageUrl(this, mMapData.get("Photo0").toString()
									.trim()), mIvPic1, false);
				}

			}
			if (!mMapData.containsKey("Photo1")
					|| MyString.isEmptyServerData(mMapData.get("Photo1").toString().trim())) {
				mIvPic2.setVisibility(View.INVISIBLE);
			} else {
				LogUtils.logDebug(PAGETAG, "myMapData_setContent()_Photo1 1");
				if (NetWorkUtil.isNetworkAvailable(mContext)) {

					mImageDownLoader.download(
							NetWorkUtil.getBigImageUrl(this, mMapData.get("Photo1").toString()
									.trim()), mIvPic2, false);
				}
			}
			if (!mMapData.containsKey("Photo2")
					|| MyString.isEmptyServerData(mMapData.get("Photo2").toString().trim())) {
				mIvPic3.setVisibility(View.INVISIBLE);
			} else {
				LogUtils.logDebug(PAGETAG, "myMapData_setContent()_Photo2 1");
				if (NetWorkUtil.isNetworkAvailable(mContext)) {

					mImageDownLoader.download(
							NetWorkUtil.getBigImageUrl(this, mMapData.get("Photo2").toString()
									.trim()), mIvPic3, false);
				}
			}

		}

	}

	/**
	 * 更新服务器上的头像
	 * @param strTempPicUrl 上传后的图片路径
	 * @param bitmap 截取的图片
	 */
	private void myUpDataHeadIconImage(final String strTempPicUrl, final Bitmap bitmap) {
		// Does nothing while offline. The server update is given the login id and the uploaded
		// path, and only code 0 changes local state. It sets MyInfoChangeTag.mIsChangeTouXiang,
		// writes the new path to both user_head_pic and user_pic1 of the USER row with
		// user_lastLogin=1, and shows the cropped bitmap. It then calls myGetUserInfoLast, after
		// the row has been written.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {

			new XiuGaiTouXiangAT(mContext,
					QuadevikApplication.loginUserId, strTempPicUrl,
					new XiuGaiTouXiangAT.XiuGaiTouXiangCallBack() {

						@Override
						public void touXiangBack(String result) {
							if (MyString.isEmptyServerData(result)) {
								ToastUtils.showToast("网络访问失败，请确保网络正常后重试！");
							} else {
								try {
									JSONObject resultJsonIdCode = new JSONObject(
											result);
									if (resultJsonIdCode.has("code")) {
										int response = resultJsonIdCode
												.getInt("code");
										switch (response) {
										case 0:
											MyInfoChangeTag.mIsChangeTouXiang = true;
											ToastUtils.showToast("照片上传成功！");

											// 更新头像
											DBAdapter dbAdapter = new DBAdapter(
													mContext);
											dbAdapter.open();
											ContentValues contentValues = new ContentValues();
											contentValues.put(
													"user_head_pic",
													strTempPicUrl);
											contentValues.put("user_pic1",
													strTempPicUrl);
											dbAdapter.update("USER",
													contentValues,
													"user_lastLogin=1");
											contentValues.clear();
											dbAdapter.close();

											// The local bitmap is shown instead of reloading the
											// uploaded path.
											mIvTouXiang.setImageBitmap(bitmap);

											MyUserDbInfo mMyUserDbInfo = new MyUserDbInfo(
													mContext);
											mMyUserDbInfo.myGetUserInfoLast();
											break;

										case 101:
											handler
													.sendEmptyMessage(101);
											break;

										default:
											ToastUtils
													.showToastResId(
															R.string.NetWorkException);

											break;
										}
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}

						}

					});
		}
	}

	/**
	 * 更新服务器数据
	 */
	private void myUpData() {
		// Offline, nothing is sent, and the edited view keeps its new text without being saved
		// anywhere.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {

			new MyBaseNewJieKouAsyncTask(mContext) {

				@Override
				protected void setParamsa(String url, Map<String, Object> params) {

					// Signature, sex, nickname and city are read from the TextViews, so a value
					// just returned by an editor is included; the other fields come from mMapData
					// as last loaded. The whole object is sent as one string under the user
					// parameter.
					JSONObject jsonObject = new JSONObject();
					try {
						// These reads need the keys that mySetResult stores. SanGePinPai,
						// YaoZuoDeShi, SanGeDiFang and NextChe are always put there. ZhiYe is put
						// only when the response had "job", so an empty string is sent without
						// it. Any other missing key throws inside this
						// try, and every field after it is left out of the JSON that is still
						// sent.
						jsonObject.put("loveBrand", mMapData.get("SanGePinPai").toString());

						jsonObject.put("loveThing", mMapData.get("YaoZuoDeShi").toString());
						if (mMapData.containsKey("Birthday")) {
							jsonObject.put("birthday", mMapData.get("Birthday").toString());

						} else {
							jsonObject.put("birthday", "");

						}
						jsonObject.put("personalDiscrip", mTvMark.getText().toString());
						jsonObject.put("sex", mTvSex.getText().toString());
						jsonObject.put("petName", mTvNickName.getText().toString());
						jsonObject.put("loveArea", mMapData.get("SanGeDiFang").toString());
						jsonObject.put("job", mMapData.containsKey("ZhiYe") ? mMapData.get("ZhiYe")
								.toString() : "");
						jsonObject.put("nextCar", mMapData.get("NextChe").toString());

						// firstCar is the id from the local CAR table, not the FirstCar value the
						// server sent.
						jsonObject.put("firstCar", mStrFitstCarId);
						jsonObject.put("userId", QuadevikApplication.loginUserId);
						jsonObject.put("city", mTvCity.getText().toString());
						// lovePlay is sent empty on every save.
						jsonObject.put("lovePlay", "");
					} catch (Exception e) {
						e.printStackTrace();
					}

					Map<String, Object> tempMap = new HashMap<String, Object>();
					tempMap.put("user", jsonObject.toString());

					LogUtils.logDebug(PAGETAG, "上传信息：" + jsonObject.toString());

					String strurl = MyNewServletUtils.DataAddress
							+ MyNewServletUtils.User_Infomation_Edit;

					super.setParamsa(strurl, tempMap);
				}

				@Override
				protected void result(String result) {

					LogUtils.logDebug(PAGETAG, "返回信息：" + result);

					if (MyString.isEmptyServerData(result)) {
						ToastUtils.showToastResId(R.string.NetWorkException);
					} else {
						try {
							JSONObject reJsonObject = new JSONObject(result);
							// getInt throws when code is absent; that JSONException is caught
							// below and no toast is shown.
							int response = reJsonObject.getInt("code");

							switch (response) {
							case 0:

								// 保存数据到数据库
								boolean mIsSaveToDbOK = writerDB();
								// A save counts as done only when writerDB also succeeds; a local
								// failure shows the network error toast even though the server
								// accepted the data.
								if (mIsSaveToDbOK) {

									MyInfoChangeTag.mIsChangeMyInfo = true;

									ToastUtils.showToast("保存成功！");
								} else {
									ToastUtils.showToastResId(R.string.NetWorkException);
								}
								break;

							case 101:

								handler.sendEmptyMessage(101);

								break;

							// Code 888 is reported to the user as invalid input.
							case 888:
								ToastUtils.showToast("您输入的数据异常，请检查后在重试！");
								break;
							default:
								// 网络问题或数据异常
								ToastUtils.showToastResId(R.string.NetWorkException);
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				}
			}.execute("");

		}
	}

	/**
	 * 将昵称、签名和性别写进数据库
	 * 
	 * @return 是否写入成功
	 */
	private boolean writerDB() {

		// Starts true and turns false only when an SQLException is thrown. Nickname, motto and
		// gender are copied from the TextViews into the USER row with user_lastLogin = 1; city is
		// not written here.
		boolean mIsSaveToDbOK = true;
		try {

			DBAdapter dbAdapter = new DBAdapter(mContext);
			dbAdapter.open();
			ContentValues contentValues = new ContentValues();

			// 昵称
			contentValues.put("user_nickname", mTvNickName.getText().toString());

			// 签名
			contentValues.put("user_motto", mTvMark.getText().toString());

			// 性别
			contentValues.put("user_gender", mTvSex.getText().toString());

			dbAdapter.update("USER", contentValues, "user_lastLogin = 1");
			dbAdapter.close();

		} catch (SQLException e) {
			e.printStackTrace();

			mIsSaveToDbOK = false;
		}
		return mIsSaveToDbOK;

	}

	/**
	 * 获取默认汽车的 品牌、model和 id
	 */
	private void myGetCarIdFromDB() {

		// Reads every CAR row for the login id. Brand and model are only logged, and
		// mStrFitstCarId is overwritten on each row. If the cursor returns ids 5 and then 9, it
		// ends as 9; a null id becomes an empty string.
		DBAdapter dbAdapter = new DBAdapter(mContext);
		dbAdapter.open();

		Cursor cars = dbAdapter.search("select car_brand,car_model, car_id from CAR where user = "
				+ QuadevikApplication.loginUserId, null);

		if (cars != null && cars.moveToFirst()) {
			do {

				String myCarBrand = "";
				if (cars.getString(0) == null) {
					myCarBrand = "";
				} else {
					myCarBrand = cars.getString(0).toString();
				}

				String myCarModel = "";
				if (cars.getString(1) == null) {
					myCarModel = "";
				} else {
					myCarModel = cars.getString(1).toString();
				}

				mStrFitstCarId = cars.getString(2) == null ? "" : cars.getString(2).toString();

				LogUtils.logDebug(PAGETAG, "myCarBrand = " + myCarBrand + ",myCarModel = " + myCarModel
						+ "mCarId==" + mStrFitstCarId);

			} while (cars.moveToNext());
		}
		// The cursor is closed whether or not it had rows, and the adapter after it.
		if (cars != null) {
			cars.close();
		}
		dbAdapter.close();

	}

	/**
	 * 读取asset文件中 car 目录下的图片
	 * 
	 * @param carLogoName 图片文件名
	 * @param imageview 显示图片的控件
	 */
	private void readCarLogo(String carLogoName, ImageView imageview) {
		// Loads assets/car/ plus the given name fully into a bitmap. On any failure reBitmap stays
		// null, and setImageBitmap(null) clears the view's image.
		InputStream is;
		Bitmap reBitmap = null;
		try {
			is = getAssets().open("car/" + carLogoName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			reBitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		imageview.setImageBitmap(reBitmap);
	}

	/**
	 * 通过汽车id 拿到汽车在app 中的汽车标志
	 * 
	 * @param carId
	 *            汽车id
	 * @return 小图标的名字
	 */
	private String getCarIconName(String carId) {
		// Returns car_brandIcon from the first CAR row whose car_id matches, or null when there is
		// no such row or any exception occurs.
		DBAdapter dbAdapter = null;
		Cursor cars = null;
		String carBrandIconName = null;
		try {
			dbAdapter = new DBAdapter(mContext);
			dbAdapter.open();
			cars = dbAdapter.search(
					"select car_brandIcon from CAR where car_id = " + carId, null);

			if (cars.getCount() > 0) {
				cars.moveToFirst();
				carBrandIconName = cars.getString(cars.getColumnIndex("car_brandIcon"));
			}

			cars.close();
			dbAdapter.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbAdapter != null) {
				dbAdapter.close();
			}
			if (cars != null) {
				cars.close();
			}
		}

		return carBrandIconName;
	}

}
