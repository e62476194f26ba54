/*
 * Filters text typed into the folder-create dialog, rejecting any insertion made up entirely of
 * characters in the pattern's emoji and symbol ranges.
 */
package com.privenex.uxcontrol.uicontrol;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class EmojiInputFilter implements InputFilter {
	final UiFolderCreateDialog dialog;
	
	/**
	 * EmojiInputFilter 생성자
	 * @param owner
	 */
	EmojiInputFilter(UiFolderCreateDialog owner) {
		this.dialog = owner;
	}
	
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Empty source is a deletion and is returned unchanged, so deleting text is never blocked.
		if ( source.length() != 0 ) {
			// 이모지/기호 문자만으로 이루어진 입력은 빈 문자열로 바꿔 막는다.
			Pattern p = Pattern.compile("[\ud83c\udf00-\ud83d\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]|[\u2700-\u27bf]");
			
			Matcher m = p.matcher(source);
			
			source = m.replaceAll("");
			
			// Leftover characters mean the insertion was mixed; null keeps the source as typed,
			// matched characters included.
			if ( !source.equals("") ) {
				source = null;
			}
		}
		
		return source;
	}
}
