/*
 * Shows a bottom popup menu that lets the user take a photo with a camera app, pick one from the
 * gallery, view an example image or cancel, and starts the matching intent so the result arrives
 * in the caller's onActivityResult. Each showMenu variant first checks that external storage is
 * mounted, then builds the menu, shows it and binds one listener object per button. The listeners
 * reach this picker's popupWindow, activity, ImageLoader and example-image fields through package
 * access. Camera captures are written to screenshotDir under the static photoFileName, which the
 * result handler must read to find the file.
 */
package com.quadevik.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.image.ImageLoader;

import java.io.File;
import java.util.Date;

/**
 * photoFileName and screenshotDir are static, so every picker instance and both camera listeners
 * share them, and the last capture started by any of them names the file.
 */
public class PhotoPicker {

    /**
     * 从文件中选择图片请求码
     */
    public static final int REQUEST_PICK = 2005;

    /**
     * 拍照获取图片请求码
     */
    public static final int REQUEST_CAMERA = 2006;

    /**
     * 剪切图片请求码
     */
    public static final int REQUEST_CROP = 2007;

    /**
     * 应用目录名字
     */
    public static final String APP_DIR_NAME = "Quadevik";

    /**
     * 外部文件存储目录
     */
    public static final File externalStorageDir = Environment.getExternalStorageDirectory();

    /**
     * 应用文件存储目录
     */
    public static final File appDir = new File(externalStorageDir, APP_DIR_NAME);

    /**
     * 屏幕截图文件存储目录
     */
    public static File screenshotDir = new File(appDir, "images/screenshots");

    /**
     * 照片文件名字
     */
    public static String photoFileName = "";

    /**
     * 标记View
     */
    private View anchorView = null;

    /**
     * 弹出窗
     */
    PopupWindow popupWindow = null;

    /**
     * 布局填充器
     */
    private LayoutInflater inflater = null;

    /**
     * 菜单视图
     */
    private View menuView = null;

    /**
     * 查看按钮
     */
    private Button checkButton = null;

    /**
     * 拍照按钮
     */
    private Button cameraButton = null;

    /**
     * 选图按钮
     */
    private Button pickButton = null;

    /**
     * 取消按钮
     */
    private Button cancelButton = null;

    /**
     * 图片，查看示例图片时需
     */
    Drawable drawable = null;

    /**
     * 图片View，查看示例图片时需
     */
    ImageView imageView = null;

    /**
     * 标记：拍照或选图
     */
    private final String LOG_TAG = "PaiZhaoHuoXuanTu";

    /**
     * 上下文
     */
    Context context = null;

    /**
     * 活动
     */
    Activity activity = null;

    /**
     * 图片管理器
     */
    ImageLoader stateManager = null;

    /**
     * 未安装SD卡提示信息
     */
    private String noSdCardMessage = "您的SD卡没有安装或是不可用!";

    /**
     * 是否显示查看按钮，默认false
     */
    public boolean showCheckButton = false;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     */
    public PhotoPicker(Context context) {
        this.context = context;
        // Both constructors fetch the ImageLoader singleton so that each capture or pick can call
        // clearCache(true) first; the listeners skip that call when it is null.
        stateManager = ImageLoader.getInstance();// 初始化图片管理器
    }

    /**
     * 构造函数，查看示例图片时用
     * 
     * @param context
     *            上下文
     */
    public PhotoPicker(Context context, ImageView imageView, Drawable drawable) {
        // This constructor is the only way to set drawable and imageView, which CheckImageListener
        // hands to the example popup.
        this.context = context;
        this.drawable = drawable;
        this.imageView = imageView;
        stateManager = ImageLoader.getInstance();// 初始化图片管理器
    }

    public boolean getShowCheckButton() {
        return showCheckButton;
    }

    public void setShowCheckButton(boolean showCheckButton) {
        // The flag is read only in buildMenuView, so it must be set before a showMenu call;
        // changing it while the menu is open does not change the buttons shown.
        this.showCheckButton = showCheckButton;
    }

    /**
     * 在A类需要获得图片资源时调用，在回调方法中接受图片路径
     * 
     * @param activity
     *            上下文
     * @param anchorView
     *            定位到某个特定显示元素，就会显示在该显示元素附近
     */
    public void showMenu(Activity activity, View anchorView) {
        this.activity = activity;
        // activity is kept because the activity-path listeners start their intents from it;
        // anchorView only supplies the window the popup is shown over.
        this.anchorView = anchorView;
        // 检测是否已安装sdCard
        if (this.isSdCardMounted()) {
            // 显示默认菜单，打开相册的回调是activity.onActivityResult()
            this.showDefaultMenu();
        } else {
            // Without mounted storage no menu is built and popupWindow keeps its previous value,
            // which may be null.
            ToastUtils.showToast(noSdCardMessage);
        }
    }

    /**
     * 在fragment中调用打开相册和打开相机的回调是fragment.onActivityResult，默认请求码
     * 
     * @param activity
     *            活动
     * @param anchorView
     *            定位到某个特定显示元素，就会显示在该显示元素附近
     * @param fragment
     *            碎片
     */
    public void showMenuForFragment(Activity activity, View anchorView, Fragment fragment) {
        this.activity = activity;
        // The activity is stored, but the fragment-path listeners start their intents from the
        // fragment, so results go to fragment.onActivityResult.
        this.anchorView = anchorView;
        // 检测是否已安装sdCard
        if (this.isSdCardMounted()) {
            // 显示默认菜单，打开相册的回调是fragment.onActivityResult()
            this.showFragmentMenu(fragment);
        } else {
            ToastUtils.showToast(noSdCardMessage);
        }
    }

    /**
     * 在fragment中调用打开相册和打开相机的回调是fragment.onActivityResult，自定义请求码
     * 
     * @param activity
     *            活动
     * @param anchorView
     *            定位到某个特定显示元素，就会显示在该显示元素附近
     * @param fragment
     *            碎片
     * @param pickRequestCode
     *            打开相册请求码
     * @param cameraRequestCode
     *            打开相机请求码
     */
    public void showMenuForFragmentWithCodes(Activity activity, View anchorView, Fragment fragment, int pickRequestCode, int cameraRequestCode) {
        // A support Fragment accepts only request codes that fit in the lower 16 bits, so
        // pickRequestCode and cameraRequestCode must be at most 0xFFFF or startActivityForResult
        // throws.
        this.activity = activity;
        this.anchorView = anchorView;
        // 检测是否已安装sdCard
        if (this.isSdCardMounted()) {
            // 显示默认菜单，打开相册的回调是fragment.onActivityResult()
            this.showFragmentMenuWithCodes(fragment, pickRequestCode, cameraRequestCode);
        } else {
            ToastUtils.showToast(noSdCardMessage);
        }
    }

    /**
     * 直接拍照，在activity.onActivityResult()中接收拍摄的图片
     * 
     * @param activity
     *            上下文
     */
    public void takePhoto(Activity activity) {
        // Unlike the menu paths, this starts the camera at once, and the result goes to the given
        // activity with REQUEST_CAMERA.
        this.activity = activity;
        // 检测是否已安装sdCard
        if (this.isSdCardMounted()) {
            LogUtils.logDebug(LOG_TAG, "star():【拍照】");
            if (stateManager != null)// 如果不是空，则清除缓存
                stateManager.clearCache(true);

            try {
                photoFileName = "";
                // The name is the current time in milliseconds: a clock reading of 1234567890123
                // gives 1234567890123.jpg, and two captures in the same millisecond get the same
                // name.
                photoFileName = String.valueOf(new Date().getTime()) + ".jpg";

                if (!screenshotDir.exists()) {
                    screenshotDir.mkdirs();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Passing this file Uri as EXTRA_OUTPUT asks the camera app to write the full-size
                // image to screenshotDir/photoFileName instead of returning a thumbnail.
                Uri captureUri = Uri.fromFile(new File(screenshotDir, photoFileName));
                intent.putExtra(android.provider.MediaStore.Images.Media.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                // Because the image goes to the file, the Intent returned to onActivityResult may
                // carry no data; the handler should open the file named by photoFileName.
                this.activity.startActivityForResult(intent, REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                // Without a camera app, the error is printed and the user is told by a toast.
                e.printStackTrace();
                ToastUtils.showToast("未找到可用的相机应用!");
            }
        } else {
            ToastUtils.showToast(noSdCardMessage);
        }
    }

    /**
     * 检测是否安装SdCard
     * 
     * @return 是否安装SdCard
     */
    private boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts: a read-only mount or a removed card returns false, so every
        // entry point shows the no-SD-card toast instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示默认菜单，打开相册的回调是activity.onActivityResult()
     */
    private void showDefaultMenu() {

        // buildMenuView must run first because showMenuWindow and bindMenuListeners use the popup
        // and buttons it creates; each call makes a new menu view and PopupWindow.
        this.buildMenuView();
        // 显示弹出菜单框
        this.showMenuWindow();
        // 绑定菜单监听
        this.bindMenuListeners();
    }

    /**
     * 显示拾取菜单，拾取图像时回调是fragment.onActivityResult，默认请求码
     * 
     * @param fragment
     *            碎片
     */
    private void showFragmentMenu(Fragment fragment) {

        // Same order as showDefaultMenu; only the pick and camera listeners differ, starting their
        // intents from the fragment with the default codes.
        this.buildMenuView();
        // 显示弹出菜单框
        this.showMenuWindow();
        // 绑定菜单监听
        this.bindFragmentListeners(fragment);
    }

    /**
     * 显示拾取菜单，拾取图像时回调是fragment.onActivityResult，自定义请求码
     * 
     * @param fragment
     *            碎片
     * @param pickRequestCode
     *            打开相册请求码
     * @param cameraRequestCode
     *            打开相机请求码
     */
    private void showFragmentMenuWithCodes(Fragment fragment, int pickRequestCode, int cameraRequestCode) {

        // Same as showFragmentMenu, except that the caller's request codes reach the listeners.
        this.buildMenuView();
        // 显示弹出菜单框
        this.showMenuWindow();
        // 绑定菜单监听
        this.bindFragmentListenersWithCodes(fragment, pickRequestCode, cameraRequestCode);
    }

    /**
     * 构建菜单
     */
    private void buildMenuView() {
        inflater = LayoutInflater.from(this.context);
        // Inflating with a null parent ignores the layout params on the layout's root view; the
        // PopupWindow created below sets MATCH_PARENT width and WRAP_CONTENT height instead.
        menuView = inflater.inflate(R.layout.activity_she_zhi_tou_xiang, null);
        cameraButton = (Button) menuView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_pai_zhao);
        pickButton = (Button) menuView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_xuan_tu);
        cancelButton = (Button) menuView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_qu_xiao);
        checkButton = (Button) menuView.findViewById(R.id.activity_she_zhi_tou_xiang_btn_cha_kan);
        // 配置弹出窗口
        popupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        // 判断是否显示查看按钮
        if (showCheckButton) {
            // GONE rather than INVISIBLE takes the view button out of the layout, so the menu's
            // height shrinks to fit the remaining buttons.
            checkButton.setVisibility(View.VISIBLE);
        } else {
            checkButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示菜单选择框
     */
    private void showMenuWindow() {
        // buildMenuView has just made a new window, so this check passes on every menu path. The
        // empty BitmapDrawable gives the focusable window a background, which PopupWindow needs to
        // close on back or on a touch outside. Gravity.BOTTOM with zero offsets places the menu at
        // the bottom of the anchor's window.
        if (!popupWindow.isShowing()) {
            // 设置动画
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            // 设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 显示弹出窗口,Gravity是展示位置、X偏移像素、Y偏移像素
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 绑定菜单监听器
     */
    private void bindMenuListeners() {
        // 查看
        checkButton.setOnClickListener(new CheckImageListener(this));
        // 图库
        pickButton.setOnClickListener(new PickAlbumListener(this));
        // 相机
        cameraButton.setOnClickListener(new TakePhotoListener(this));
        // 取消
        cancelButton.setOnClickListener(new CancelListener(this));

    }

    /**
     * 绑定菜单监听器，默认请求码
     * 
     * @param fragment
     *            碎片
     */
    private void bindFragmentListeners(Fragment fragment) {
        // Delegates with 2005 and 2006, the same codes the activity path uses, so a fragment
        // handler can compare results against REQUEST_PICK and REQUEST_CAMERA.
        this.bindFragmentListenersWithCodes(fragment, REQUEST_PICK, REQUEST_CAMERA);
    }

    /**
     * 绑定菜单监听器，自定义请求码
     * 
     * @param fragment
     *            碎片
     * @param pickRequestCode
     *            打开相册请求码
     * @param cameraRequestCode
     *            打开相机请求码
     */
    private void bindFragmentListenersWithCodes(Fragment fragment, int pickRequestCode, int cameraRequestCode) {
        // 查看
        checkButton.setOnClickListener(new CheckImageListener(this));
        // 图库
        pickButton.setOnClickListener(new PickAlbumFragmentListener(this, fragment, pickRequestCode));
        // 相机
        cameraButton.setOnClickListener(new TakePhotoFragmentListener(this, fragment, cameraRequestCode));
        // 取消
        cancelButton.setOnClickListener(new CancelFragmentListener(this));
    }
}
