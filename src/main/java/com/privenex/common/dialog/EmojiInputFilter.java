/*
 * Input filter for UserNameEditDialog text that removes the characters matched by its pattern.
 * These are supplementary code points given as surrogate-pair ranges, plus the BMP ranges
 * U+2600–U+26FF and U+2700–U+27BF.
 */
package com.privenex.common.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class EmojiInputFilter implements InputFilter {

	final UserNameEditDialog dialog;

	EmojiInputFilter(UserNameEditDialog dlg) {
		dialog = dlg;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// An empty source is a deletion and passes through unchanged.
		if (source.length() == 0)
			return source;
		
		Pattern emoji = Pattern.compile(
				"[\ud83c\udf00-\ud83d\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]|[\u2700-\u27bf]");

		Matcher emojiMatcher = emoji.matcher(source);

		// remove emoji characters
		source = emojiMatcher.replaceAll("");

		// keep the original input unless it consisted only of emoji characters
		if (!source.equals("")) {
			return null;
		}

		// Source is empty here, so the inserted range is replaced with nothing; typing a single
		// U+2600 character therefore inserts nothing.
		return source;
	}

}
