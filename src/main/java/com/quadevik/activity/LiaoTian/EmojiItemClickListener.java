/*
 * Handles taps on the emoji grid. The adapter is looked up by activity.currentPageIndex, so
 * position counts within the current page only. A tap on the delete key trims text before the
 * cursor. Any face whose resource name is not null or a placeholder is appended to the input as an
 * icon span built by ExpressionManager.
 */
package com.quadevik.activity.LiaoTian;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final LiaoTianNewActivity activity;

    EmojiItemClickListener(LiaoTianNewActivity liaoTianNewActivity) {
        super();
        activity = liaoTianNewActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View parent, int position, long id) {
    	// The second argument is the tapped cell view, not the grid, so this logs the height of
    	// one cell.
    	int height=parent.getHeight();
    	LogUtils.logDebug(activity.logTag, "每个表情的高度："+height);
        FaceGridAdapter faceAdapter = activity.emojiAdapters.get(activity.currentPageIndex);
        FaceItem face = (FaceItem) faceAdapter.getItem(position);

        // The delete key removes text before the cursor. If the character before the cursor is ']'
        // it removes from the last '[' before it to the cursor; otherwise it removes one character.
        if (face.getResId() == R.drawable.liao_tian_new_shan_chu) {
            int selection = activity.inputEditText.getSelectionStart();
            String strText = activity.inputEditText.getText().toString();
            if (selection > 0) {
                String text = strText.substring(selection - 1, selection);
                if ("]".equals(text)) {
                    // Example: the text "ab[x]" with the cursor at 5. The character at 4 is ']',
                    // lastIndexOf("[", 4) returns 2, and delete(2, 5) leaves "ab".
                    int start = strText.lastIndexOf("[", selection - 1);
                    if (start >= 0) {
                        activity.inputEditText.getText().delete(start, selection);
                        return;
                    }
                }

                // Reached when the character is not ']' or no '[' comes before it, so one
                // character is removed. With the cursor at 0 nothing is deleted.
                activity.inputEditText.getText().delete(selection - 1, selection);
            }
        }

        // This check runs on every tap, including taps on the delete key, unless the bracket
        // deletion above returned early.
        if (!StringUtils2.isNullOrPlaceholder(face.getResName())) {
            ExpressionManager managerLoader = ExpressionManager.getInstance();
            SpannableString spannableString = managerLoader.createIconSpannable(activity.getApplicationContext(), face.getResId(),
            		face.getResName());
        	// append adds the span at the end of the text, not at the cursor.
        	activity.inputEditText.append(spannableString);
        }
    }
}
