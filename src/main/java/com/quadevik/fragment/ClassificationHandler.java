/*
 * Handler that turns message codes into fragment UI changes: 0 advances the banner, 2002 hides the
 * header progress bar, 2004 hides it and starts auto-scrolling, and 2005 shows it.
 */
package com.quadevik.fragment;

import android.os.Message;
import android.view.View;

import com.quadevik.handler.BaseHandler;

class ClassificationHandler extends BaseHandler {
    final ClassificationFragment fragment;

    ClassificationHandler(ClassificationFragment classificationfragment) {
        super();

        this.fragment = classificationfragment;
    }//构造方法


    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // 轮播图翻页
            case 0:
                fragment.scrollBannerNext();
                break;
            // 隐藏进度条
            case 2002:
                fragment.headProgressBar.setVisibility(View.INVISIBLE);
                break;
            case 2004:
                fragment.headProgressBar.setVisibility(View.INVISIBLE);
                // Only this code starts auto-scrolling, and it does so after the progress bar is
                // hidden; 2002 hides the bar without starting it.
                fragment.startAutoScroll();
                break;

            case 2005:
                fragment.headProgressBar.setVisibility(View.VISIBLE);
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
