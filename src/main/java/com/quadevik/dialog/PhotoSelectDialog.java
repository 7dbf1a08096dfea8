/*
 * A dialog offering four buttons, each of which reports a fixed code to one PhotoSelectListener
 * and then cancels the dialog. The codes are 0 for mainPageButton, 1 for newPhotoButton, 2 for
 * albumButton and 3 for cancelButton. The buttons are looked up and wired in onCreate, which the
 * Dialog calls once before it is first displayed. Each handler reads the listener field at click
 * time, so setOnOptionSelectedListener works before or after the dialog is shown.
 */
package com.quadevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.quadevik.R;

/**
 * 图片/相册选取对话框
 *
 */
public class PhotoSelectDialog extends Dialog {
	public void setOnOptionSelectedListener(PhotoSelectListener listener) {
		this.listener = listener;
	}

	public static interface PhotoSelectListener {
		public abstract void onClick(int which);
	}

	public PhotoSelectDialog(Context context) {
		super(context);
		this.context = context;
	}

	public PhotoSelectDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Package-visible so the four click handlers can read it; while it is null, a click only
	 * cancels the dialog.
	 */
	PhotoSelectListener listener;
	Context context;
	Button albumButton;
	Button newPhotoButton;
	Button mainPageButton;
	Button cancelButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		mainPageButton = (Button) findViewById(R.id.dialog_button_set_main_page);
		newPhotoButton = (Button) findViewById(R.id.dialog_button_chat_new_photo);
		albumButton = (Button) findViewById(R.id.dialog_button_from_album_select);
		cancelButton = (Button) findViewById(R.id.dialog_button_cancle);

		mainPageButton.setOnClickListener(new PhotoSetMainClickListener(this));

		newPhotoButton.setOnClickListener(new PhotoNewPhotoClickListener(this));

		albumButton.setOnClickListener(new PhotoAlbumClickListener(this));

		cancelButton.setOnClickListener(new PhotoCancelClickListener(this));
	}
}
