/*
 * Screen for marking a vehicle: the user enters a plate, supplies a body photo and a
 * driving-licence photo, and submits them with car details received from the caller. Each image
 * tap records in mImageTag which slot is being filled and opens the PaiZhaoHuoXuanTu picker.
 * onActivityResult sends the gallery or camera result through CarMarkCropImageActivity. The
 * cropped file is decoded, copied into a PNG under the screenshots folder and uploaded, and the
 * upload callback stores the remote URL in the field matching the file name. The commit handler
 * posts to the server only once the plate passes checkCarNo and both remote URLs are set; a
 * success reply opens CarMarkingActivity.
 */
package com.quadevik.activity.CheLiangRenZheng;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.PaiZhaoHuoXuanTu.PaiZhaoHuoXuanTu;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CarMarkCutPicture.CarMarkCropImageActivity;
import com.quadevik.activity.CheLiang.CheLiangXiangQingActivity;
import com.quadevik.activity.WeiZhang.UpperCaseTransformation;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【标记界面】
 */
public class StartMarkActivity extends BaseActivity {

    /**上下文*/
    private Context mContext =this;
    /**页面标记*/
    private String PAGETAG ="StartMarkActivity";
    /**上一个页面传递过来的-车牌号*/
    private String mStrChePai;
    /**车型*/
    private String mStrCarType = "";
    /**车品牌*/
    private String mStrCarBrand = "";


    /**控件***********************************************************************/
    
    /**返回*/
    private Button mBtnBack;
    /**提交*/
    private Button mBtnCommit;
    /**地区*/
    private LinearLayout mLLCarProvince;
    /**
     * Shows the single leading character of the plate; the commit handler prepends its text to
     * mEtChePai's text to form the full plate.
     */
    private TextView mTvCarProvince;
    /**车牌号码*/
    private EditText mEtChePai;
    /**车身图片帮助*/
    private ImageView mIvCarPhotoHelp;
    /**车身照片*/
    private RelativeLayout mRlCarPhoto;
    /**车身照片图片*/
    private ImageView mIvCarPhoto;
    /**行驶证图片-RelativeLayout*/
    private RelativeLayout mDrivingLicense;
    /**行驶证图片帮助*/
    private ImageView mIvDrivingLicenseHelp;
    /**行驶证图片*/
    private ImageView mIvDrivingLicense;
    /**认证协议*/
    private TextView mTvRenZhenXieYi;
    /**认证协议是否同意*/
    private boolean isCheckXieYi = true;
    /**
     * Agreement toggle: each tap flips isCheckXieYi and enables or disables mBtnCommit to match,
     * and since the flag starts true the first tap turns it off.
     */
    private ImageButton mIbCheckYesOrOn;
    /**控件***********************************************************************/
    
    /**App图片缓存文件夹名字*/
    public final String IMAGE_PATH="Quadevik";
    /**SDCARD文件*/
    public final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    /**LOCAL文件*/
    public final File FILE_LOCAL = new File(FILE_SDCARD,IMAGE_PATH);
    /** * 屏幕截图文件位置 **/
    public File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");
    /**车身照片图片上传文件路径*/
    public String mStrCarPhotoUri ="carPhoto.jpg";
    /**行驶证照片图片上传文件路径*/
    private String mStrDrivingLicenseUri ="drivingLicense.jpg";
    /**车身照片图片-新的 图片高保真*/
    private Bitmap myBitmapCarPhoto;
    /**行驶证图片-新的 图片高保真*/
    private Bitmap myBitmapDrivingLicense;
    /** 车身照片的图片网络路径 **/
    private String mStrUpYunCarPhotoUrl ="";
    //** 行驶证照片的图片网络路径 **//
    private String mStrUpYunDrivingLicenseUrl ="";
    //** 车辆ID**//
    private String mStrCarId ="";
    //**车辆标记ID**//
    private int mIntMarkId;    

    /**
     * getDialog replaces this with a new Dialog on every call, and the click listener inside
     * cancels whichever dialog the field holds at that moment.
     */
    private Dialog dialog = null;


    /*************************************************************************************/
    //---------------------------- 相册选图片值 ---------------------------------
    private final int mIntCarPhoto = 1;
    /**
     * Values 1 and 2 match the mImageTag written by the car-photo and driving-licence click
     * handlers, and select the branch in mySetBitmap.
     */
    private final int mIntDrivingLicense = 2;
    private final int mIntCarPhotoCaiJian =3;
    private final int mIntDrivingCaiJian=4;
    /**
     * Which image slot the next cropped result belongs to; it stays -1 until an image view is
     * tapped, and with -1 mySetBitmap falls to its default case and ignores the bitmap.
     */
    private int mImageTag = -1;
    //---------------------------- 相册选图片值 --------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_mark);
        // Views must be bound first, because myGetIntentData writes the plate into mTvCarProvince
        // and mEtChePai and myOnClick attaches listeners to them.
        myFindView();
        myGetIntentData();
        myOnClick();
    }

    /**
     * Three-stage chain: a gallery pick or camera shot is forwarded to CarMarkCropImageActivity
     * under PaiZhaoHuoXuanTu.mInt_Cai_Jian. The crop result is then decoded and handed to
     * mySetBitmap, which uses mImageTag to choose the slot. A cancel from any request restores
     * both previews.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug(PAGETAG, "拍照onActivityResult():data = "+data+";");
        if (requestCode == PaiZhaoHuoXuanTu.mInt_Xuan_Tu && resultCode== Activity.RESULT_OK) {
            LogUtils.logDebug(PAGETAG, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu");
            if (data != null) {
                LogUtils.logDebug(PAGETAG, "onActivityResult():【手机相册选择图片】_ mInt_Xuan_Tu:data != null");
                //--------------------------------------------------------------
                //取得图片数据的URI
                Uri originalUri = data.getData();
                // A gallery result without a URI, or one whose authority is null, is dropped
                // without feedback.
                if (originalUri == null) {
                    return;
                }
                if (originalUri.getAuthority() != null) {
                    // When MyString.isEmptyServerData returns true for the authority, the URI's
                    // own path goes straight to the cropper, and the return skips the
                    // content-resolver lookup below.
                    if (MyString.isEmptyServerData(originalUri.getAuthority())) {
                        LogUtils.logInfo(PAGETAG, "path=" + originalUri.getPath());
                        Intent intent_screen = new Intent(this,CarMarkCropImageActivity.class);
                        intent_screen.putExtra("path", originalUri.getPath());
                        intent_screen.putExtra("savePath", "carMark");
                        startActivityForResult(intent_screen,PaiZhaoHuoXuanTu.mInt_Cai_Jian);
                        return;
                    }
                } else {
                    return;
                }
                //从Uri中获取图片的路径
                Cursor cursor = this.getContentResolver().query(originalUri,
                        new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                // Resolves the content URI to a file path through the MediaStore DATA column. A
                // null cursor, an empty result or a missing column all end with the same not-found
                // toast, and an opened cursor is closed on every path.
                if (cursor == null) {
                    ToastUtils.showToast("图片没找到");
                    return;
                }
                if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
                    cursor.close();
                    ToastUtils.showToast("图片没找到");
                    return;
                }
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                LogUtils.logInfo(PAGETAG, "path=" + path);
                Intent intent_screen = new Intent(this,CarMarkCropImageActivity.class);
                intent_screen.putExtra("path", path);
                intent_screen.putExtra("savePath", "carMark");
                
                startActivityForResult(intent_screen,PaiZhaoHuoXuanTu.mInt_Cai_Jian);
                
            }
            
        } else if (requestCode == PaiZhaoHuoXuanTu.mInt_Pai_Zhao && resultCode== Activity.RESULT_OK) {
            LogUtils.logDebug(PAGETAG, "onActivityResult():【手机拍照】_ mInt_Pai_Zhao");
            LogUtils.logDebug(PAGETAG, "onActivityResult():【照片路径】_ PaiZhaoHuoXuanTu.mStrFileName"+PaiZhaoHuoXuanTu.mStrFileName+";");
            
            
            //--------------------------------------------------------------
            File part = new File(PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT, PaiZhaoHuoXuanTu.mStrFileName);
            // The captured image is read from PaiZhaoHuoXuanTu.FILE_PIC_SCREENSHOT under the
            // static mStrFileName, so that file's absolute path is what the cropper receives.
            Intent intent_screen = new Intent(this,CarMarkCropImageActivity.class);
            intent_screen.putExtra("path", part.getAbsolutePath());
            intent_screen.putExtra("savePath", "carMark");
            startActivityForResult(intent_screen,PaiZhaoHuoXuanTu.mInt_Cai_Jian);
        }else if(requestCode == PaiZhaoHuoXuanTu.mInt_Cai_Jian && resultCode== Activity.RESULT_OK) {
            if(data != null){
                // The cropper returns the path of its saved output in the "path" extra, and the
                // decoded bitmap is then copied, saved and uploaded by mySetBitmap.
                String strUrl = data.getStringExtra("path");
                LogUtils.logDebug(PAGETAG, "截取到的图片路径是 = "+strUrl);
                Bitmap Bitmap = BitmapFactory.decodeFile(strUrl);
                mySetBitmap(Bitmap);
            }
        }else if (resultCode == Activity.RESULT_CANCELED) {
            // Restores each preview from the last accepted bitmap, or from the dian_ji_pai_she
            // placeholder when none has been accepted yet; the click handlers compare against that
            // same placeholder to decide whether a photo exists.
            mIvCarPhoto.setBackgroundDrawable(null);
            if (myBitmapCarPhoto != null) {
                mIvCarPhoto.setImageBitmap(myBitmapCarPhoto);
            } else {
                mIvCarPhoto.setImageDrawable(getResources().getDrawable(R.drawable.dian_ji_pai_she));
            }
            mIvDrivingLicense.setBackgroundDrawable(null);
            if (myBitmapDrivingLicense != null) {
                mIvDrivingLicense.setImageBitmap(myBitmapDrivingLicense);
            } else {
                mIvDrivingLicense.setImageDrawable(getResources().getDrawable(R.drawable.dian_ji_pai_she));
            }
        }
        
    }
    
    /**
     * 【获取到页面参数】
     */
    private void myGetIntentData(){
        Intent intent =getIntent();
        // Each extra is optional, and an absent one leaves its field at the initial value: null
        // for the plate, an empty string for the other strings and 0 for the mark id.
        if(intent.hasExtra("chepai")){
            mStrChePai =intent.getStringExtra("chepai");
            // Splits the passed plate: for "京A12345" the first character "京" goes to the province
            // label and "A12345" to the edit field. An empty value would make substring(0, 1)
            // throw, so the extra must hold at least one character.
            String carStr = mStrChePai.substring(0, 1);
            mTvCarProvince.setText(carStr);
            String carNumberStr = mStrChePai.substring(1, mStrChePai.length());
            mEtChePai.setText(carNumberStr);
        }
        if(intent.hasExtra("carId")){
            mStrCarId =intent.getStringExtra("carId");
        }
        if(intent.hasExtra("carType")){
            mStrCarType =intent.getStringExtra("carType");
        }
        if(intent.hasExtra("carBrand")){
            mStrCarBrand =intent.getStringExtra("carBrand");
        }
        if(intent.hasExtra("id")){
            // getIntExtra falls back to 0 if the extra is present but not stored as an int.
            mIntMarkId =intent.getIntExtra("id", 0);
        }
    }
    
    /**
     * 【获取页面控件】
     */
    private void myFindView() {
        mBtnBack = (Button) findViewById(R.id.activity_start_mark_btn_back);
        mBtnCommit = (Button) findViewById(R.id.activity_start_mark_btn_commit);

        mLLCarProvince = (LinearLayout) findViewById(R.id.activity_start_mark__ll_diqu);
        mTvCarProvince = (TextView) findViewById(R.id.activity_start_mark__tv_diqu);

        mEtChePai = (EditText) findViewById(R.id.activity_start_mark_edit_cotext_chepai);
        // UpperCaseTransformation only changes how the text is displayed; getText(), which the
        // commit handler validates, returns the characters as typed.
        mEtChePai.setTransformationMethod(new UpperCaseTransformation());

        mIvCarPhotoHelp = (ImageView) findViewById(R.id.activity_start_mark_info_car_photo_help);
        mRlCarPhoto = (RelativeLayout) findViewById(R.id.activity_start_mark_info_car_photo_rl);
        mIvCarPhoto = (ImageView) findViewById(R.id.activity_start_mark_info_car_photo_iv);
        mDrivingLicense = (RelativeLayout) findViewById(R.id.activity_start_mark_info_driving_license_rl);
        mIvDrivingLicenseHelp = (ImageView) findViewById(R.id.activity_start_mark_info_driving_license_help);
        mIvDrivingLicense = (ImageView) findViewById(R.id.activity_start_mark_info_driving_license_iv);
        mTvRenZhenXieYi=(TextView) findViewById(R.id.activity_start_mark_ren_zhen_xie_yi);
        mIbCheckYesOrOn=(ImageButton)findViewById(R.id.activity_start_mark_btn_tong_yi);
    }

    /**
     * Shows a bare message dialog. The title, confirm text and divider are hidden, so the content
     * text is the only visible element, and tapping it cancels the dialog. The window is drawn at
     * 0.9 alpha.
     */
    public void getDialog(String content){
        dialog = new Dialog(mContext, R.style.MyTishiDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.not_open_dialog, null);
        dialog.setContentView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.not_open_dialog_tv_titile);
        TextView tv_sure = (TextView) view.findViewById(R.id.not_open_dialog_tv_sure);
        TextView tv_content = (TextView) view.findViewById(R.id.not_open_dialog_tv_content);
        View vLine =view.findViewById(R.id.not_open_dialog_v_line);
        tv_title.setVisibility(View.GONE);
        tv_content.setText(content);
        tv_sure.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        tv_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 0.9f;// 透明度
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * 【设置点击事件】
     */
    private void myOnClick() {
        // Back starts CheLiangXiangQingActivity as a new activity instead of finishing this one.
        mBtnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CheLiangXiangQingActivity.class);
                startActivity(intent);
            }

        });
        mBtnCommit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Rebuilds the plate from the label and the field, e.g. "京" + "A12345". It must
                // both match checkCarNo and be exactly 7 characters; the pattern already fixes the
                // length at seven, so either failure shows the same dialog.
                mStrChePai =mTvCarProvince.getText().toString()+mEtChePai.getText().toString();
                if(!checkCarNo(mStrChePai)|| mStrChePai.length() != 7){
                    getDialog("请输入正确的车牌号码！");
                    return;
                }else if(MyString.isEmptyServerData(mStrUpYunCarPhotoUrl) ||MyString.isEmptyServerData(mStrUpYunDrivingLicenseUrl)){
                    getDialog("请上传车辆图片和行驶证图片！");
                    return;
                }else{
                    mySendDataToServer();
                }
            }
        });
        mIvCarPhotoHelp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm.isActive()&&getCurrentFocus()!=null){
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The popup is only constructed and the instance is not kept; the 1 here and the 2
                // in the licence help handler are the type argument passed to
                // CarMarkExamplePopuwindow.
                @SuppressWarnings("unused")
                CarMarkExamplePopuwindow CarMarkExample = new CarMarkExamplePopuwindow(mContext, mIvCarPhotoHelp, 1);
            }
        });
        mIvCarPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the picker opens, but only when one is active and
                // a view has focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm.isActive()&&getCurrentFocus()!=null){
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Records the slot so that the later crop result in onActivityResult is applied to
                // the car photo.
                mImageTag = 1;

                // Compares constant states to tell whether the view still shows the
                // dian_ji_pai_she placeholder. If it does, the picker opens with
                // setCanShowChaKan(false); otherwise it receives the current drawable and
                // setCanShowChaKan(true).
                if (mIvCarPhoto.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.dian_ji_pai_she).getConstantState())) {
                    PaiZhaoHuoXuanTu paiZhaoHuoXuanTu = new PaiZhaoHuoXuanTu(mContext);
                    paiZhaoHuoXuanTu.setCanShowChaKan(false);
                    paiZhaoHuoXuanTu.show(StartMarkActivity.this, mIvCarPhoto);
                } else {
                    PaiZhaoHuoXuanTu paiZhaoHuoXuanTu = new PaiZhaoHuoXuanTu(mContext, mIvCarPhoto, mIvCarPhoto.getDrawable());
                    paiZhaoHuoXuanTu.setCanShowChaKan(true);
                    paiZhaoHuoXuanTu.show(StartMarkActivity.this, mIvCarPhoto);
                }
            }
        });
        mIvDrivingLicenseHelp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm.isActive()&&getCurrentFocus()!=null){
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                @SuppressWarnings("unused")
                CarMarkExamplePopuwindow CarMarkExample = new CarMarkExamplePopuwindow(mContext, mIvDrivingLicenseHelp, 2);
            }
        });
        mIvDrivingLicense.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm.isActive()&&getCurrentFocus()!=null){
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Same flow as the car photo, with tag 2 sending the crop result to the
                // driving-licence slot.
                mImageTag = 2;
                if (mIvDrivingLicense.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.dian_ji_pai_she).getConstantState())) {
                    PaiZhaoHuoXuanTu paiZhaoHuoXuanTu = new PaiZhaoHuoXuanTu(mContext);
                    paiZhaoHuoXuanTu.setCanShowChaKan(false);
                    paiZhaoHuoXuanTu.show(StartMarkActivity.this, mIvDrivingLicense);
                } else {
                    PaiZhaoHuoXuanTu paiZhaoHuoXuanTu = new PaiZhaoHuoXuanTu(mContext, mIvDrivingLicense, mIvDrivingLicense.getDrawable());
                    paiZhaoHuoXuanTu.setCanShowChaKan(true);
                    paiZhaoHuoXuanTu.show(StartMarkActivity.this, mIvDrivingLicense);
                }
            }
        });
        mIbCheckYesOrOn.setOnClickListener(new OnClickListener() {
			
			@Override	
			public void onClick(View v) {
			 // Unchecking greys out and disables mBtnCommit, so its validation and submit can run
			 // only while the agreement is accepted; checking again restores the enabled style.
			 if(isCheckXieYi){
				 isCheckXieYi=false;
				 mIbCheckYesOrOn.setImageDrawable(getResources().getDrawable(R.drawable.tong_yi_no));
		         mBtnCommit.setBackgroundResource(R.drawable.bg_shape_stroke_hui);
		         mBtnCommit.setEnabled(false);
			 }else{
				 isCheckXieYi=true;
				 mBtnCommit.setBackgroundResource(R.drawable.bg_shape_delete_c2);
		         mBtnCommit.setEnabled(true);
				 mIbCheckYesOrOn.setImageDrawable(getResources().getDrawable(R.drawable.tong_yi_ok));
			 }	
			}
		});
        mTvRenZhenXieYi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent =new Intent(mContext,RenZhengXieYiActivity.class);
				 startActivity(intent);
			}
		});
    }

    /**
     * 【上传至服务器】
     *                                                          
     */
    private void mySendDataToServer() {
        // Posts the plate, both remote image URLs, the car id, type and brand to the AddCarMark
        // endpoint through CarMarkAT. The callback parses the JSON reply and dispatches on its
        // code field.
        CarMarkAT carMark =new CarMarkAT(mContext, MyNewServletUtils.DataAddress+MyNewServletUtils.AddCarMark, mStrChePai, mStrUpYunCarPhotoUrl, mStrUpYunDrivingLicenseUrl, mStrCarId, mStrCarType, mStrCarBrand);
        carMark.setPAGETAG(PAGETAG);
        carMark.setCallBack(new MyBaseCallBack() {
            @Override
            public void callBack(String result) {
                LogUtils.logDebug(PAGETAG, "认证结果："+result);
                try {
                    JSONObject data =new JSONObject(result);
                    if(data.has("code")){
                        switch (data.getInt("code")) {
                            // On code 0, CarMarkResultActivity instances found in the shared
                            // activity stack are finished and removed. CarMarkingActivity is then
                            // opened with status 1 and the new mark id from "data", or with 0 when
                            // that key is absent.
                            case 0:
                                //删除认证结果页面
                                for (int i = 0; i <QuadevikApplication.activityStack.size(); i++) {
                                    if (QuadevikApplication.activityStack.get(i).getClass() == CarMarkResultActivity.class) {
                                        QuadevikApplication.activityStack.get(i).finish();
                                        QuadevikApplication.activityStack.remove(i);
                                    }
                                }
                                int mIntDataMarkId=0;
                                if(data.has("data")){
                                    mIntDataMarkId=data.getInt("data");//获取标记信息id
                                }
                                //进入认证上传资料页面
                                Intent intent = new Intent(mContext, CarMarkingActivity.class);
                                intent.putExtra("carId", mStrCarId);
                                intent.putExtra("status", 1);
                                intent.putExtra("id", mIntDataMarkId);
                                startActivity(intent);
                                break;
                            // Code 106 is forwarded to the handler as MyHandlerSafeInfo.Is101.
                            case 106:
                                handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
                                break;
                            case 888:
                                ToastUtils.showToast("数据信息异常！");
                                break;
                            // Any other code, a reply without a code, and unparsable JSON all show
                            // the same network-error toast.
                            default:
                            	ToastUtils.showToast("网络异常,请确保网络可用后重试！");
                                break;
                        }
                    }else{
                    	ToastUtils.showToast("网络异常,请确保网络可用后重试！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("网络异常,请确保网络可用后重试！");
                }
            }
        });
        carMark.execute("");
    }
    
    /**
     * Copies the decoded crop into a new ARGB_8888 bitmap of the same w by h and writes it as a
     * PNG named filName into FILE_PIC_SCREENSHOT/.carMark. The upload of that file starts only
     * after a successful write.
     */
    private Bitmap myCutImage(Bitmap myBitmap,String filName) {
        int w = myBitmap.getWidth(); 
        int h = myBitmap.getHeight();
        float width = 200;
        float height = 150;
        // The target box is scaled by QuadevikApplication.textScale with +0.5f rounding; e.g.
        // textScale 1.5 gives 300.5 by 225.5.
        width= QuadevikApplication.textScale * width + 0.5f;
        height= QuadevikApplication.textScale * height + 0.5f;
        // Ratio of source size to that box; for a 601 by 451 source at textScale 1.5, both factors
        // come to 2.
        float scaleWidth = ((float) w / width); 
        float scaleHeight = ((float) h / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(myBitmap, 0, 0, null);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        File filePath = FILE_PIC_SCREENSHOT;
        File file =new File(filePath,"/.carMark");
        String path =file+"/"+filName;
        LogUtils.logDebug(PAGETAG,"本地图片地址："+path);
        // Creates the .carMark folder on first use, because the FileOutputStream below needs it to
        // exist.
        if(!file.exists()){
            file.mkdirs();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(path);
            newb.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On a failed write the method returns null without uploading, so mySetBitmap clears
            // that preview and its stored bitmap.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The local path ends with the file name passed in, which is how the upload callback tells
        // the car photo from the licence.
        myUpLoadImage(path);
        return newb;
    }

    /**
     * Uploads the saved file through UpLoadCarMarkImageAT under the logged-in user id, passing the
     * current time in milliseconds as the last argument.
     */
    private void myUpLoadImage(String photourl) {
        UpLoadCarMarkImageAT upLoadImage =new UpLoadCarMarkImageAT(mContext, QuadevikApplication.loginUserId, photourl,System.currentTimeMillis()+"");
        upLoadImage.setPAGETAG(PAGETAG);
        upLoadImage.setCallBack(new MyUpLoadImageCallBack() {
            
            @Override
            public void getImageUrl(String localUrl, String upYunUrl) {
                // An empty local or remote URL shows an error and leaves both stored URLs
                // unchanged. Otherwise the local path is matched by substring against
                // "carPhoto.jpg" first, then "drivingLicense.jpg", and the matching remote URL
                // field is set for the commit check.
                if(MyString.isEmptyServerData(localUrl) ||MyString.isEmptyServerData(upYunUrl)){
                    ToastUtils.showToast("网络访问异常，请确保网络正常后重试！");
                    return;
                }else if(localUrl.contains(mStrCarPhotoUri)){
                    mStrUpYunCarPhotoUrl =upYunUrl;
                    LogUtils.logDebug(PAGETAG, "车身图片上传up云地址："+mStrUpYunCarPhotoUrl);
                }else if(localUrl.contains(mStrDrivingLicenseUri)){
                    mStrUpYunDrivingLicenseUrl =upYunUrl;
                    LogUtils.logDebug(PAGETAG, "行驶证图片上传up云地址："+mStrUpYunDrivingLicenseUrl);
                }
            }
        });
        upLoadImage.execute("");
    }

    /**
     * 【设置图片】
     */
    private void mySetBitmap(Bitmap myBitmap) {
        // Dispatches on the slot recorded by the last image tap. The processed bitmap is kept in
        // myBitmapCarPhoto or myBitmapDrivingLicense so that a later cancel can restore the
        // preview.
        switch (mImageTag) {
            case mIntCarPhoto:
                Bitmap bitmap = myCutImage(myBitmap,mStrCarPhotoUri);
                mIvCarPhoto.setBackgroundDrawable(null);
                mIvCarPhoto.setImageBitmap(bitmap);
                myBitmapCarPhoto = bitmap;
                break;
            case mIntDrivingLicense:
                Bitmap bitmap1 = myCutImage(myBitmap,mStrDrivingLicenseUri);
                mIvDrivingLicense.setBackgroundDrawable(null);
                mIvDrivingLicense.setImageBitmap(bitmap1);
                myBitmapDrivingLicense = bitmap1;
                break;
            default:
                break;
        }
    }
    /**
     * 车牌号验证
     * 
     * @param carNos
     * @return true OR false
     */
    public boolean checkCarNo(String carNos) {
            // Accepts exactly seven characters: one in the range U+4E00 to U+9FA5, then one from
            // the first class, then five from the second class, in either letter case. For
            // example, "京A12345" matches, while "京1A2345" fails on its second character.
            Pattern p = Pattern     
                              .compile("^[\u4E00-\u9FA5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{5}$");  
            Matcher m = p.matcher(carNos);  
            // matches() is evaluated twice, once for the log line and once for the return, and
            // both runs use the same pattern and input.
            LogUtils.logInfo(m.matches()+"---", "m.matches()        "+m.matches());  
            return m.matches();  
    }   
}
