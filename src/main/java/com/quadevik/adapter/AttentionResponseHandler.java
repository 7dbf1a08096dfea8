/*
 * Handles the server's reply to an attention toggle started by
 * DocumentAdapter.AttentionClickListener. A reply with code 0 flips the document's attention
 * value, copies it to the matching entry of the adapter's list and redraws the list. An empty
 * reply, code 888 or a parse error shows a failure toast, and any other code, or no code at all,
 * changes nothing.
 */
package com.quadevik.adapter;

import org.json.JSONObject;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

/**
 * Holds the listener only to reach its document and its adapter; the attention value changes here
 * on success, not when the user clicks.
 */
class AttentionResponseHandler implements ResultCallback {
    final DocumentAdapter.AttentionClickListener attentionItem;
    AttentionResponseHandler(DocumentAdapter.AttentionClickListener attentionItem) {
        this.attentionItem = attentionItem;
    }
    @Override
    public void onResult(String json) {
        if(StringUtils2.isNullOrPlaceholder(json)) {
            ToastUtils.showToast("操作失败");
        }else {
            try {
                JSONObject obj = new JSONObject(json);
                
                if(obj.has("code")) {
                    switch (obj.getInt("code")) {
                    case 0:
                        // Attention 1 becomes 2; any other value, including 0 or 2, becomes 1.
                        if(1 == attentionItem.document.getAttention()) {
                            attentionItem.document.setAttention(2);
                            ToastUtils.showToast("已取消关注");
                        } else {
                            attentionItem.document.setAttention(1);
                            ToastUtils.showToast("已关注");
                        }
                        
                        // Stops at the first entry with the same id, so a later entry with a
                        // duplicate id keeps its old value.
                        for(int i = 0; i < attentionItem.adapter.documents.size(); i++) {
                            if(attentionItem.document.getId().equals(attentionItem.adapter.documents.get(i).getId())) {
                                attentionItem.adapter.documents.get(i).setAttention(attentionItem.document.getAttention());
                                break;
                            }
                        }
                        
                        attentionItem.adapter.notifyDataSetChanged();
                        
                        break;
                    case 888:
                        ToastUtils.showToast("操作失败");
                        break;
                    default:
                        break;
                    }
                }
                
            } catch (Exception e) {
                // Unparsable replies are logged and shown to the user as a failure.
                e.printStackTrace();
                ToastUtils.showToast("操作失败");
            }
        }
    }
}
