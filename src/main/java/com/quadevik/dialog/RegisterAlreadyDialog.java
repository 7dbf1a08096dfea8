/*
 * Tells the user that a phone number is already registered and offers login, password recovery,
 * registering again and closing. onCreate binds the views and writes num into the phone label.
 * When type is 2 it hides the register-again button together with its text and divider. Each
 * action sends a code to the shared SetEditMyFriendPageDialog listener and then cancels the
 * dialog.
 */
package com.quadevik.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quadevik.R;

public class RegisterAlreadyDialog extends Dialog{
	Button actionLogin;
	Button alreadyRegister;
	TextView findBack;
	TextView mPhoneNumber;
	TextView text;
	View line2;
	ImageButton dialogCancle;
	/**
	 * 100 by default and changed only by the four-argument constructor. Only the value 2 is
	 * tested.
	 */
	int type = 100;
	String num = null;
	SetEditMyFriendPageDialog.OnButtonClickListener onButtonClickListener;
	Context context;
	public RegisterAlreadyDialog(Context context) {
		super(context);
	}
	/**
	 * Here theme is passed to Dialog as a style resource, unlike the selection index used by the
	 * other dialogs.
	 */
	public RegisterAlreadyDialog(Context context,int theme) {
		super(context, theme);
		this.context = context;
	}
	public RegisterAlreadyDialog(Context context,int theme,int type,String num) {
		super(context, theme);
		this.context = context;
		this.type = type;
		this.num = num;
	}
	public void setOnButtonClickListener(SetEditMyFriendPageDialog.OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_already_dialog);
		dialogCancle = (ImageButton) findViewById(R.id.register_already_dialog_close);
		actionLogin = (Button) findViewById(R.id.register_already_dialog_login);
		alreadyRegister = (Button)findViewById(R.id.register_already_dialog_again_register);
		findBack = (TextView)findViewById(R.id.register_already_dialog_find_back_pass_word);
		mPhoneNumber = (TextView)findViewById(R.id.register_already_dialog_PhoneNO);
		text = (TextView)findViewById(R.id.register_already_dialog_textview2);
		line2 = findViewById(R.id.register_already_dialog_line2);
		// num is null unless the four-argument constructor was used, and TextView then shows empty
		// text.
		mPhoneNumber.setText(num);
		if(type==2){
			alreadyRegister.setVisibility(View.GONE);
			text.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		}else{
			// The listener is attached only in this branch, so with type 2 the hidden button has
			// none.
			alreadyRegister.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onButtonClickListener != null)
						onButtonClickListener.onClick(6);
					cancel();
				}
			});
		}
		// Codes sent: 4 for login, 5 for password recovery, 6 for register again, 7 for close.
		actionLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onButtonClickListener != null)
					onButtonClickListener.onClick(4);
				cancel();
			}
		});
		findBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onButtonClickListener != null)
					onButtonClickListener.onClick(5);
				cancel();
			}
		});
		dialogCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onButtonClickListener != null)
					onButtonClickListener.onClick(7);
				cancel();
			}
		});
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns false without calling the base handler, so Dialog's own back-key
			// handling is skipped here and no listener code is sent.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
