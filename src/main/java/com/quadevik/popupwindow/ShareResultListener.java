/*
 * Reports a finished share from WeixinShareHelper according to the target platform and the
 * helper's shareType. Share type "1" creates an OperationReporter and "2" creates a
 * ShopShareRequest, each with the helper's context and shareId. For WEIXIN and WEIXIN_CIRCLE only
 * the last platform argument differs. Other platforms and share types do nothing.
 */
package com.quadevik.popupwindow;

import com.quadevik.net.OperationReporter;
import com.quadevik.net.ShopShareRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    ShareResultListener(WeixinShareHelper weixinShareHelper) {
        it = weixinShareHelper;
    }

    final private WeixinShareHelper it;

    @Override
    public void onStart() {
    }


    @Override
    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
        // Any status other than 200 ends here without a report.
        if (status != 200) {
            return;
        }

        // Platforms are compared by their toString values.
        if (SHARE_MEDIA.WEIXIN.toString().equals(media.toString())) {
            if ("1".equals(it.shareType)) {
                new OperationReporter(it.context, it.shareId, "3",
                        "4", "2", false, null);
            } else if ("2".equals(it.shareType)) {
                new ShopShareRequest(it.context, it.shareId, "2", false, null);
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.toString().equals(media.toString())) {
            if ("1".equals(it.shareType)) {
                new OperationReporter(it.context, it.shareId, "3",
                        "4", "1", false, null);
            } else if ("2".equals(it.shareType)) {
                new ShopShareRequest(it.context, it.shareId, "1", false, null);
            }
        }
    }
}
