/*
 * Input filter that strips surrogate and other-symbol characters, such as emoji, from text
 * entering the editor.
 */
package com.privenex.document.text.fragment;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ControlCharFilter implements InputFilter {
    final TextEditorFragment fragment;
    
    ControlCharFilter(TextEditorFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, int dstart, int dend) {
        CharSequence result = source;
        // An empty source skips the scan and is returned as it is.
        if (source.length() != 0) {
            String sslt = source.toString();
            final List removeList = new ArrayList();
            int ix = start;
            while (ix < end) {
                // Collect surrogate (19) and other-symbol (28) characters, e.g. emoji
                final int type = Character.getType(source.charAt(ix));
                if (type == 19 || type == 28) {
                    removeList.add(String.valueOf(source.charAt(ix)));
                }
                ++ix;
            }
            // Each collected character is removed wherever it occurs in the source string, and a
            // duplicate entry finds nothing left to remove. For x, an emoji above the basic plane,
            // then y, both surrogate halves are removed and xy is returned.
            if (!removeList.isEmpty()) {
                final Iterator iterator = removeList.iterator();
                while (iterator.hasNext()) {
                    String controlString = (String) iterator.next();
                    sslt = sslt.replace(controlString, "");
                }
                result = sslt;
            }
            else {
                // Returning null from an InputFilter keeps the original input, so text with
                // nothing to strip passes through as typed.
                result = null;
            }
        }
        return result;
    }
}
