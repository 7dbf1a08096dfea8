/*
 * Opens DocWebViewActivity for one document, passing the whole DocumentModel as the parcelable
 * extra "docModel", and then reports the click through OperationReporter with no result callback.
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.WebView.DocWebViewActivity;
import com.quadevik.model.DocumentModel;
import com.quadevik.net.OperationReporter;

class DocumentItemClickListener implements View.OnClickListener {

    final DocumentAdapter adapter;
    private final DocumentModel document;

    DocumentItemClickListener(DocumentAdapter adapter, DocumentModel document) {
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public void onClick(View v) {

    	    Intent intent = new Intent(adapter.context, DocWebViewActivity.class);
    	    Bundle bu =new Bundle();
    	    bu.putParcelable("docModel", document);
    	    intent.putExtras(bu); 
    	    // The screen opens before the report is built. The report passes false and null where
    	    // the attention report passes true and a handler.
    	    adapter.context.startActivity(intent);
    	    //上传一次操作信息
    	    new OperationReporter(adapter.context, document.getId(), "3", "1", "0", 
    	            false, null);
    }
}
