/*
 * Builds a share URL from the document's URL and hands it, with the title and picture, to
 * WeixinShareHelper, using the adapter's context, activity, share service and share flag.
 */
package com.quadevik.adapter;

import android.view.View;

import com.quadevik.model.DocumentModel;
import com.quadevik.popupwindow.WeixinShareHelper;

/**
 * Only reachable when getUrl() is non-empty, since the adapter hides the share icon
 * otherwise.
 */
class DocumentShareClickListener implements View.OnClickListener {
    
    final DocumentAdapter adapter;
    private final DocumentModel document;
    DocumentShareClickListener(DocumentAdapter adapter, DocumentModel document) {
        this.adapter = adapter;
        this.document = document;
    }
    @Override
    public void onClick(View v) {
        document.getUrl();
        
        String shareUrl = "";
        // Adds openType=1 as one more query parameter: "a?b=1" becomes "a?b=1&openType=1", while
        // "a" becomes "a?openType=1".
        if(document.getUrl().indexOf("?") != -1) {
            shareUrl = document.getUrl() + "&openType=1";
        }else {
            shareUrl = document.getUrl() + "?openType=1";
        }
        
        // The title is passed in two argument positions.
        new WeixinShareHelper(adapter.context, adapter.activity, adapter.shareService, document.getTitle(), document.getTitle(), document.getPicture(), 
                shareUrl, "1", document.getId(), adapter.shareEnabled);
    }
}
