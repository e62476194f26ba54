/*
 * Input filter that rejects an inserted chunk of text when any character in it falls in the ranges
 * of its pattern. MemoDialog installs it first on the memo input.
 */
package com.privenex.common.memo;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class EmojiInputFilter implements InputFilter {
    final MemoDialog owner;

    EmojiInputFilter( MemoDialog owner )
    {
        this.owner = owner;
    }

	@Override
    public final CharSequence filter( CharSequence source , int start , int end , Spanned dest , int dstart , int dend )
    {
		CharSequence cs = source;

		if ( source.length( ) != 0 )
		{
			String UNICODE_EMOJI_PATTERNS = "";

			UNICODE_EMOJI_PATTERNS += "[\ud83c\udf00-\ud83d\uddff]|";
			UNICODE_EMOJI_PATTERNS += "[\ud83d\ude00-\ud83d\ude4f]|";
			UNICODE_EMOJI_PATTERNS += "[\ud83d\ude80-\ud83d\udeff]|";
			UNICODE_EMOJI_PATTERNS += "[\u2600-\u26ff]|";
			UNICODE_EMOJI_PATTERNS += "[\u2700-\u27bf]";

			Pattern EMOJI_PATTERN = Pattern.compile( UNICODE_EMOJI_PATTERNS );

			Matcher matcher = EMOJI_PATTERN.matcher( source );

			// Under the InputFilter contract, "" drops the whole insertion and null keeps it as
			// typed, so pasted text with one matching character inserts nothing.
			cs = matcher.find( ) ? "" : null;
		}

		return cs;
    }

}
