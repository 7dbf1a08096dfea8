/*
 * Handles the article-list response for HomeFragment: it ends both pull-refresh states, parses the
 * data array of a code-0 response into DocumentModel entries and appends them as the next page.
 * Page 1 replaces the list, and pageIndex advances only after appendDocuments returns true, so an
 * empty, failed or malformed response leaves it unchanged.
 */
package com.quadevik.fragment;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.model.DocumentModel;
import com.quadevik.net.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDocumentCallback implements ResultCallback {
    final HomeFragment fragment;

    HomeDocumentCallback(HomeFragment homefragment) {
        this.fragment = homefragment;
    }


    @Override
    public void onResult(String s) {
        // Both refresh directions are completed and isLoading is cleared before parsing, so they
        // reset even when the response is empty or malformed.
        fragment.refreshList.onPullDownRefreshComplete();
        fragment.refreshList.onPullUpRefreshComplete();
        fragment.isLoading = false;
        if (!StringUtils2.isNullOrPlaceholder(s)) {
            try {
                JSONObject jsonobject = new JSONObject(s);
                if (jsonobject.has("code")) {
                    switch (jsonobject.getInt("code")) {
                        case 888:
                            ToastUtils.showToast("请求文章列表888");
                            break;
                        case 0:
                            if (jsonobject.has("data")) {
                                JSONArray jsonarray = jsonobject.getJSONArray("data");
                                ArrayList<DocumentModel> arraylist = fragment
                                        .parseDocuments(jsonarray);
                                if (arraylist != null && arraylist.size() > 0) {
                                    // Clearing waits until new items exist, so a pull-down refresh
                                    // that returns nothing keeps the old list on screen.
                                    if (fragment.pageIndex == 1) {
                                        fragment.documentList.clear();
                                    }
                                    if (fragment.appendDocuments(arraylist)) {
                                        fragment.listAdapter
                                                .notifyDataSetChanged();
                                        fragment.pageIndex++;
                                    }
                                } else if (fragment.pageIndex == 1) {
                                    fragment.onRefreshComplete();
                                }
                            } else {
                                // A code-0 response lacking data calls onRefreshComplete whatever
                                // the page.
                                fragment.onRefreshComplete();
                            }

                    }
                }

            } catch (JSONException jsonexception) {
                // Malformed JSON is only logged and the list stays as it was.
                jsonexception.printStackTrace();
            }
        }
    }
}
