/*
 * Applies the server reply to cancelling a document attention: on success the document leaves the
 * activity's list and the list view is redrawn, on failure a toast is shown.
 */
package com.quadevik.activity.attention;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.model.DocumentModel;
import com.quadevik.net.ResultCallback;

import org.json.JSONObject;

/**
 * @Package com.quadevik.activity.attention
 */
class DocumentDeleteCallback implements ResultCallback {
    final ShopAttentionListActivity activity;
    private final DocumentModel document;

    DocumentDeleteCallback(ShopAttentionListActivity activity, DocumentModel document) {
        this.activity = activity;
        this.document = document;
    }

    @Override
    public void onResult(String result) {
        // A null or placeholder reply counts as failure and is not parsed.
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToast("操作失败");
        } else {
            try {
                JSONObject job = new JSONObject(result);

                if (job.has("code")) {
                    // Code 0 removes the document, matched by equals, from the list the adapter
                    // displays; code 888 toasts; any other code, or a reply without a code, does
                    // nothing.
                    switch (job.getInt("code")) {
                        case 0: {
                            activity.documents.remove(document);
                            activity.documentAdapter.notifyDataSetChanged();
                            break;
                        }
                        case 888: {
                            ToastUtils.showToast("操作失败");
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
