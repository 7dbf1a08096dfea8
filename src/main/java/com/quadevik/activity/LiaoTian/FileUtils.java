/*
 * Loads the emoji list from the bundled asset "biaoqing/emoji" as UTF-8 text, one list entry per
 * line. The stream is closed in the finally block whether reading succeeds or fails.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

	/**
	 * 获取emoji表情
	 * 
	 * @param context
	 * 
	 */
	public static List<String> getEmojiFile(Context context) {
		InputStream in = null;
		try {
			List<String> list = new ArrayList<String>();
			in = context.getResources().getAssets().open("biaoqing/emoji");
			BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String str = null;
			// readLine strips the line terminators, so each entry holds only the line's text.
			while ((str = br.readLine()) != null) {
				list.add(str);
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after an IOException; an empty asset file gives an empty list rather than
		// null.
		return null;
	}

}
