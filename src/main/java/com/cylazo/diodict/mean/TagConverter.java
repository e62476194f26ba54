package com.cylazo.diodict.mean;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the dictionary service's tagged meaning text into display text. The headword is marked
 * &lt;k&gt;..&lt;/k&gt;; the sections are &lt;m&gt; plain meaning, &lt;i&gt; idiom or synonym and
 * &lt;e&gt; example, each shown on its own line. The display mode is the service's bit set: 1
 * meaning, 2 idiom, 4 example (15 shows every section).
 */
public final class TagConverter {
	private static final Pattern KEY_TAG = Pattern.compile("<k>(.*?)</k>", Pattern.DOTALL);
	private static final Pattern SECTION_TAG = Pattern.compile("<([mie])>(.*?)</\\1>", Pattern.DOTALL);

	private String rawText = null;
	private final SpannableStringBuilder keyField = new SpannableStringBuilder();
	private final SpannableStringBuilder meanField = new SpannableStringBuilder();

	/**
	 * The style and typeface arguments are not used: spans carry bold and italic only.
	 */
	public TagConverter(Context context, int style, Typeface typeface) {
	}

	/**
	 * Reads one tagged meaning. Returns false when the text holds no headword.
	 */
	public boolean loadMeaning(String text, int suid) {
		rawText = text;
		keyField.clear();
		meanField.clear();
		if (text == null) {
			return false;
		}
		Matcher key = KEY_TAG.matcher(text);
		if (!key.find()) {
			return false;
		}
		keyField.append(key.group(1).trim());
		keyField.setSpan(new StyleSpan(Typeface.BOLD), 0, keyField.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		updateDispalyMode(15);
		return true;
	}

	/**
	 * Rebuilds the meaning field with only the sections the mode asks for.
	 */
	public void updateDispalyMode(int displayMode) {
		meanField.clear();
		if (rawText == null) {
			return;
		}
		Matcher section = SECTION_TAG.matcher(rawText);
		while (section.find()) {
			int bit = section.group(1).equals("m") ? 1 : section.group(1).equals("i") ? 2 : 4;
			if ((displayMode & bit) == 0) {
				continue;
			}
			if (meanField.length() > 0) {
				meanField.append('\n');
			}
			int start = meanField.length();
			meanField.append(section.group(2).trim());
			if (bit == 4) {
				meanField.setSpan(new StyleSpan(Typeface.ITALIC), start, meanField.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	public CharSequence getKeyFieldSpan() {
		return keyField;
	}

	public CharSequence getMeanFieldSpan() {
		return meanField;
	}
}
