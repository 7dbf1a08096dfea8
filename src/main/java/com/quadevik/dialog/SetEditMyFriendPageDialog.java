/*
 * Dialog with four buttons for a friend page's photo actions. Each button reports its index (0 to
 * 3) to the registered OnButtonClickListener, then cancels the dialog. The views are looked up in
 * onCreate, which runs when the dialog is first shown, so the listener can be set at any point
 * before a button is pressed.
 */
package com.quadevik.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quadevik.R;

public class SetEditMyFriendPageDialog extends Dialog{
	
	Context context;
	Button main_page,chat_change_page,album_change_page,cancle;
	/**
	 * Read when a button is clicked; if it is still null, the click only cancels the dialog.
	 */
	OnButtonClickListener onButtonClickListener;
	
	public void setOnButtonClickListener(
			OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	public SetEditMyFriendPageDialog(Context context ) {
		super(context);
		this.context=context;
	}

	public SetEditMyFriendPageDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // findViewById returns views only after setContentView has inflated the layout, so this
	    // call must come first.
	    setContentView(R.layout.dialog);  
	    main_page=(Button) findViewById(R.id.dialog_button_set_main_page);  //设置照片 为封面
	    chat_change_page=(Button) findViewById(R.id.dialog_button_chat_new_photo);  //聊天 换页
	    album_change_page=(Button) findViewById(R.id.dialog_button_from_album_select);  //从相册选择
	    cancle=(Button) findViewById(R.id.dialog_button_cancle); //获取-取消接钮
	    main_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Indices: 0 set as cover, 1 chat page change, 2 pick from album, 3 cancel. The
				// listener runs before cancel(), so it sees the dialog still open.
				if(onButtonClickListener!=null) onButtonClickListener.onClick(0);
				SetEditMyFriendPageDialog.this.cancel();
			}
		});
	    
	    chat_change_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onButtonClickListener!=null) onButtonClickListener.onClick(1);
				SetEditMyFriendPageDialog.this.cancel();
			}
		});
	    
	    album_change_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onButtonClickListener!=null) onButtonClickListener.onClick(2);
				SetEditMyFriendPageDialog.this.cancel();
			}
		});
	    
	    cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onButtonClickListener!=null) onButtonClickListener.onClick(3);
				SetEditMyFriendPageDialog.this.cancel();
			}
		});
	    
	  }
	
	public interface OnButtonClickListener{
		public void onClick(int index);
	}
	
}
