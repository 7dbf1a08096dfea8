package com.quadevik.activity.LiaoTian;

/**
 * What a chat row reports back to the chat screen (ChatAdapter.setUploadCallback): the list was drawn to its end, a row was
 * deleted at a position, a text was copied.
 */
interface UploadCallback2 {
	void onListDrawn();

	void onRowDeleted(int position);

	void onCopyText(String content);
}
