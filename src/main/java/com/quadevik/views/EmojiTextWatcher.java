/*
 * Undoes text changes that insert emoji-like characters into its ContainsEmojiEditText.
 * beforeTextChanged saves the text and caret end before each edit. onTextChanged checks the
 * inserted range, and if containsEmoji finds a match it restores the saved text with the caret at
 * the end. The edit text's ignoreChange flag marks that restore, so its own change events are
 * skipped.
 */
package com.quadevik.views;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

class EmojiTextWatcher implements TextWatcher
{

	final ContainsEmojiEditText editText;

	EmojiTextWatcher(ContainsEmojiEditText editText)
	{
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		if (!editText.ignoreChange)
		{
			editText.selectionIndex = editText.getSelectionEnd();
			editText.lastText = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

		if (!editText.ignoreChange)
		{
			if (count >= 2)
			{// 表情符号的字符长度最小为2
				try
				{
					// Inserted text starts at the start of the replaced range; endIdx is clamped to
					// the new length.
					int endIdx = start + count;
					if (s.length() < endIdx)
					{
						endIdx = s.length();
					}
					CharSequence cs = s.subSequence(start, endIdx);
					if (ContainsEmojiEditText.containsEmoji(cs.toString()))
					{
						// Set before setText because setText fires this watcher again. That nested
						// onTextChanged takes the else branch and clears the flag.
						editText.ignoreChange = true;
						editText.setText(editText.lastText);
						CharSequence text = editText.getText();
						if (text instanceof Spannable)
						{
							Selection.setSelection((Spannable) text, text.length());
						}
					}
				} catch (Exception e)
				{

				}
			}
		} else
		{
			editText.ignoreChange = false;
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}
}
