/*
 * Keeps a suggestion popup in step with an EditText. Before each edit, the popup is created if
 * needed and shown anchored to the field. After each edit, it gets the field's new text, or is
 * dismissed when the field is empty.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class SuggestTextWatcher implements TextWatcher {
	private Context context;
	private EditText editText;
	private WeiZhangEditPopup popup;
	
	public SuggestTextWatcher(Context context,EditText editText,WeiZhangEditPopup popup) {
		this.context=context;
		this.editText=editText;
		this.popup=popup;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if(popup==null){
			popup=new WeiZhangEditPopup(context);
		}if(!popup.isShowing()){
			popup.showAnchored(editText, editText.getText().toString());
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Dismissal is blocked while the text is non-empty. It is only allowed again in the empty
		// case, just before dismiss is called.
		popup.setDismissable(false);
		popup.setText(editText.getText().toString());
		if(editText.getText()!=null&&editText.getText().toString().length()>0){
		}else{
			popup.setDismissable(true);
			popup.dismiss();
		}
	}

}
