/*
 * Shows a swipeable introduction of three pages, then moves on when the button on the last page is
 * pressed. onCreate sets the layout, reads the isGuideToLogin extra, inflates the pages and looks
 * up the indicator dots, and then attaches the adapter and the page-change listener. That order
 * matters because initPager needs the adapter that initViews creates. MyOnPageChangeListener swaps
 * focused and unfocused drawables on the dots. GuideStartClickListener reads the package-visible
 * isGuideToLogin field to choose the next screen.
 */
package com.quadevik.activity.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;

public class GuideActivity extends Activity {

    private View page1View = null;
    private View page2View = null;
    private View page3View = null;
    private ViewPager viewPager = null;
    private GuideViewPagerAdapter pagerAdapter = null;
    private ArrayList<View> pageViews = null;
    private Button startButton = null;
    private ImageView indicator0, indicator1, indicator2;
    private Drawable focusedDrawable = null;
    private Drawable unfocusedDrawable = null;

    /**
     * Defaults to false, so without the extra the guide leads to the main tabs rather than to
     * login.
     */
    boolean isGuideToLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status and navigation bar flags are applied only on KitKat and later;
        // any exception here is swallowed, so the guide still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
        }
        // Must run before initViews, because the findViewById calls there look inside this layout.
        setContentView(R.layout.activity_guide);
        readIntentExtras();
        initViews();
        initPager();
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        // 接收参数配置为true
        if (intent.hasExtra("isGuideToLogin")) {
            isGuideToLogin = intent.getBooleanExtra("isGuideToLogin", false);
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<View>();
        // The pages are inflated without a parent and added to pageViews in the order page 1, page
        // 2, page 3, and that list is handed to GuideViewPagerAdapter.
        page1View = inflater.inflate(R.layout.guide_view01, null);
        page2View = inflater.inflate(R.layout.guide_view02, null);
        page3View = inflater.inflate(R.layout.guide_view04, null);

        pageViews.add(page1View);
        pageViews.add(page2View);
        pageViews.add(page3View);

        this.viewPager = (ViewPager) findViewById(R.id.activity_guide_viewpager);
        pagerAdapter = new GuideViewPagerAdapter(pageViews);

        // 三个小点
        this.indicator0 = (ImageView) findViewById(R.id.page0);
        this.indicator1 = (ImageView) findViewById(R.id.page1);
        this.indicator2 = (ImageView) findViewById(R.id.page2);

        // The start button lives inside the third page's view, not in the activity layout, so it
        // has to be found through page3View.
        startButton = (Button) page3View.findViewById(R.id.start);
        startButton.setOnClickListener(new GuideStartClickListener(this));
    }

    private void initPager() {
        focusedDrawable = QuadevikApplication.getInstance().getResources()
                .getDrawable(R.drawable.page_indicator_focused);
        unfocusedDrawable = QuadevikApplication.getInstance().getResources()
                .getDrawable(R.drawable.page_indicator_unfocused);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 实现OnPageChangeListener接口 当页面改变时对应改变小点标记
     */
    public class MyOnPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Each case focuses the selected dot and unfocuses its neighbours. For example,
            // swiping from page 0 to page 1 runs case 1, which unfocuses dots 0 and 2 and focuses
            // dot 1; case 3 only unfocuses dot 2.
            switch (arg0) {
                case 0:
                    indicator0.setImageDrawable(focusedDrawable);
                    indicator1.setImageDrawable(unfocusedDrawable);
                    break;
                case 1:
                    indicator0.setImageDrawable(unfocusedDrawable);
                    indicator1.setImageDrawable(focusedDrawable);
                    indicator2.setImageDrawable(unfocusedDrawable);
                    break;
                case 2:
                    indicator1.setImageDrawable(unfocusedDrawable);
                    indicator2.setImageDrawable(focusedDrawable);
                    break;
                case 3:
                    indicator2.setImageDrawable(unfocusedDrawable);
                    break;
            }
        }
    }

}
