/*
 * HTTP task for banner data: on a result it clears bannerLoading and hands the raw response text
 * to the fragment's onBannerLoaded.
 */
package com.quadevik.fragment;

import android.content.Context;

import com.quadevik.net.BaseHttpTask;

import java.util.Map;

class ClassificationRequest extends BaseHttpTask {
    final ClassificationFragment fragment;

    ClassificationRequest(ClassificationFragment classificationfragment, Context context, String s, Map map, boolean flag) {
        super(context, s, map, flag);

        this.fragment = classificationfragment;
    }


    @Override
    protected void onResult(String s) {
        fragment.bannerLoading = false;
        fragment.onBannerLoaded(s);
    }
}
