/*
 * Full-screen dialog fragment that pages through up to nine images, with a row of indicator dots.
 * The images are either drawable resources or URLs loaded through ImageLoader. newInstance puts
 * the model in the arguments and onCreate reads it back. onViewCreated finds the views, registers
 * itself as page listener and builds the pages, and onResume stretches the window to the screen
 * size. onPageSelected keeps currentIndex and the dot highlights in step with swipes.
 */
package com.quadevik.ToolUtils.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ScreenUtils;
import com.quadevik.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看弹出框
 *
 */
public class ImageCheckDialog extends DialogFragment implements
        ViewPager.OnPageChangeListener {

    /**
     * Shared key that newInstance writes and onCreate reads.
     */
    private static final String DIALOG_PARAMS_KEY = "dialogParams";

    private ImageCheckDialogModel model;

    private View rootView;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<View> pageViews;
    private ImageView[] indicatorDots;

    private AppBasePagerAdapter pagerAdapter;

    private int currentIndex;

    public static ImageCheckDialog newInstance(ImageCheckDialogModel model) {
        ImageCheckDialog dialog = new ImageCheckDialog();

        Bundle bundle = new Bundle();
        // Passing the model through the arguments Bundle requires it to be Serializable.
        bundle.putSerializable(DIALOG_PARAMS_KEY, model);

        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mydialog);

        if (getArguments() != null) {
            this.model = (ImageCheckDialogModel) getArguments().getSerializable(
                    DIALOG_PARAMS_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 为方便对话框内容展示，需要调整对话框的宽度和高度
        Window window = getDialog().getWindow();
        // The window exists by onResume, so it is sized here to the full screen width and height.
        ScreenUtils.ScreenSize screenSize = ScreenUtils
                .getScreenSize(QuadevikApplication.getInstance());
        window.setLayout(screenSize.width, screenSize.height);
        window.setGravity(Gravity.CENTER);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.image_check_dial_layout, container,
                false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: findViews sets viewPager and indicatorLayout, which both the listener
        // setup and setupPages use.
        this.findViews();

        this.setPageListener();

        this.setupPages();
    }

    /**
     * 设置页面事件监听
     */
    private void setPageListener() {
        this.viewPager.setOnPageChangeListener(this);
    }

    /**
     * 关联页面的各个控件
     */
    private void findViews() {
        this.viewPager = (ViewPager) this.rootView
                .findViewById(R.id.pic_check_view_pager);
        this.indicatorLayout = (LinearLayout) this.rootView
                .findViewById(R.id.pic_check_indicator);
    }

    OnImageTapListener listener;

    public OnImageTapListener getListener() {
        return listener;
    }

    public void setListener(OnImageTapListener listener) {
        this.listener = listener;
    }

    /**
     * 设置图片展示
     */
    private void setupPages() {
        this.currentIndex = this.model.getCurrentIndex();
        this.pageViews = new ArrayList<View>();

        final int picType = this.model.getPicType();
        int initPageNum = 0;
        // picType 0 selects local drawable ids; any other value is treated as a list of URLs.
        if (picType == 0) {// 本地图片
            initPageNum = model.getLocalPics().length;
        } else {
            // 网络图片
            initPageNum = model.getNetPics().length;
        }

        int maxPageNum = 9;// 最大的页面数
        // 图片张数
        initPageNum = initPageNum > maxPageNum ? maxPageNum : initPageNum;

        // 指示点
        this.indicatorDots = new ImageView[initPageNum];

        // 定义图片，并添加点击事件
        for (int i = 0; i < initPageNum; i++) {
            final TouchImageView imageView = new TouchImageView(
                    QuadevikApplication.getInstance());

            // 指定 激活点击|双击事件监听
            imageView.setOnDoubleTapListener(new ImageTapListener(this,
                    imageView, i));

            if (picType == 0) {// 本地图片
                imageView.setImageDrawable(QuadevikApplication.getInstance()
                        .getResources().getDrawable(model.getLocalPics()[i]));
            } else {
                // 网络图片

                String url = model.getNetPics()[i];
                // The order-detail error drawable is passed to the loader alongside the URL and
                // the target view.
                ImageLoader.getInstance().display(
                        url,
                        imageView,
                        QuadevikApplication.getInstance().getResources()
                                .getDrawable(R.drawable.orderdetail_pic_error),
                        true);
            }

            this.pageViews.add(imageView);

            // 添加进度点
            ImageView indicatorImageView = new ImageView(
                    QuadevikApplication.getInstance());
            indicatorImageView
                    .setBackgroundResource(R.drawable.indicators_default);

            // The starting dot, chosen by the model's current index, gets the highlighted
            // drawable; the rest keep the default one.
            if (i == this.currentIndex) // 为当前点设置背景色
            {
                indicatorImageView
                        .setBackgroundResource(R.drawable.indicators_now);
            }
            this.indicatorDots[i] = indicatorImageView;
            this.indicatorLayout.addView(indicatorImageView);
        }
        // With a single image the dots are hidden even though they were added; with zero images
        // the empty row stays visible.
        if (initPageNum == 1) { // 当只有一张图片时，不显示进度点(进度点在上一次循环中已添加)
            this.indicatorLayout.setVisibility(View.GONE);
        }

        this.pagerAdapter = new AppBasePagerAdapter(this.pageViews);
        this.viewPager.setAdapter(this.pagerAdapter);
        // 默认显示指定的
        this.viewPager.setCurrentItem(this.currentIndex);

        // 背景半透明化
        this.viewPager.getBackground().setAlpha(50);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Repaints every dot on each selection, so only the selected position's dot keeps the
        // highlighted drawable.
        this.currentIndex = position;
        for (int i = 0; i < this.indicatorDots.length; i++) {
            if (this.currentIndex == i) {
                this.indicatorDots[i]
                        .setBackgroundResource(R.drawable.indicators_now);
            } else {
                this.indicatorDots[i]
                        .setBackgroundResource(R.drawable.indicators_default);
            }
        }
    }

    /**
     * Callback for a tap on an image page, receiving the tapped view and an integer click type.
     */
    public interface OnImageTapListener {

        void onImageTapped(TouchImageView v, int clickType);
    }

}
