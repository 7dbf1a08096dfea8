/*
 * Long-press handler for the emoji grid of the current page. If the pressed item is the delete key
 * and the trimmed input is neither null nor a placeholder, the whole input is cleared. Other items
 * are ignored, and the method returns false, so the long press is reported as not handled.
 */
package com.quadevik.activity.LiaoTian;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;

class EmojiItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final LiaoTianNewActivity activity;

    EmojiItemLongClickListener(LiaoTianNewActivity liaoTianNewActivity) {
        super();
        activity = liaoTianNewActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // 先得到是第几页
        FaceGridAdapter faceAdapter = activity.emojiAdapters.get(activity.currentPageIndex);
        FaceItem face = (FaceItem) faceAdapter.getItem(position);
        // 如果是删除图标的话就清空
        if (face.getResId() == R.drawable.liao_tian_new_shan_chu) {
            String strDraft = activity.inputEditText.getText().toString().trim();
            if (!StringUtils2.isNullOrPlaceholder(strDraft)) {
                activity.inputEditText.setText("");
            }
        }
        return false;
    }

}
