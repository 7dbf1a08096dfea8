/*
 * Opens the tapped document in DocWebViewActivity and reports the open through OperationReporter.
 */
package com.quadevik.activity.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.activity.WebView.DocWebViewActivity;
import com.quadevik.net.OperationReporter;

/**
 * @Package com.quadevik.activity.attention
 */
class DocumentItemClickListener implements AdapterView.OnItemClickListener {
    final ShopAttentionListActivity activity;

    DocumentItemClickListener(ShopAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intentWeb = new Intent(activity.context, DocWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The whole DocumentModel travels as a Parcelable under the key docModel; position indexes
        // the documents list the adapter shows.
        bundle.putParcelable("docModel", activity.documents.get(position));
        intentWeb.putExtras(bundle);
        activity.startActivity(intentWeb);

        // Reported with fixed codes and no callback, so the outcome of the report does not affect
        // the screen.
        new OperationReporter(activity.context,
                activity.documents.get(position).getId(), "3", "1",
                "0", false, null);
    }
}
