/*
 * An EditText that registers a watcher when it is built. The watcher rolls back any input of two
 * or more characters that contains a character outside the accepted set, and containsEmoji is the
 * static test it uses.
 */
package com.quadevik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ContainsEmojiEditText extends EditText
{

	boolean ignoreChange = false;
	int selectionIndex;
	String lastText;
	private Context context;

	public ContainsEmojiEditText(Context context)
	{
		super(context);
		this.context = context;
		addEmojiWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		addEmojiWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		addEmojiWatcher();
	}

	private void addEmojiWatcher()
	{
		this.addTextChangedListener(new EmojiTextWatcher(this));
	}

	public static boolean containsEmoji(String source)
	{
		int len = source.length();
		for (int i = 0; i < len; i++)
		{
			char codePoint = source.charAt(i);
			if (!isValidChar(codePoint))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A char holds at most 0xFFFF, so characters above U+FFFF arrive as surrogates in
	 * 0xD800–0xDFFF, which fall outside every range here and count as invalid. Control codes below
	 * 0x20 other than tab, LF and CR are also rejected, as are 0xFFFE and 0xFFFF.
	 */
	private static boolean isValidChar(char codePoint)
	{
		return (codePoint == 0x0)
				|| (codePoint == 0x9)
				|| (codePoint == 0xA)
				|| (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}
}
