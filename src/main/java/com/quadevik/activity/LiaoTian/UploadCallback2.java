package com.quadevik.activity.LiaoTian;

/**
 * What a chat row reports back to the chat screen (ChatAdapter.setUploadCallback): the list changed, a row was
 * deleted at a position, a text was copied.
 */
interface UploadCallback2 {
	void onComplete();

	void onProgress(int position);

	void onError(String content);
}
