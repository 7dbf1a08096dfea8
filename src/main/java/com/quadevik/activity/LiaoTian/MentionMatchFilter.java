package com.quadevik.activity.LiaoTian;

import android.text.util.Linkify;

/*
 * 不匹配紧跟在'@'后面的内容
 */
class MentionMatchFilter implements Linkify.MatchFilter {
	
	@Override
	public final boolean acceptMatch(CharSequence s, int start, int end) {
		// start == 0 keeps charAt(start - 1) from reading before the text start.
		return start == 0 || s.charAt(start - 1) != '@';
	}
}
