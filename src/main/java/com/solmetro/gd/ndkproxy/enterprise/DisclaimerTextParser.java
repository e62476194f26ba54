/*
 * Chooses one display string from disclaimer text that may be XML holding dtext elements with lang
 * and value attributes. The pull parser visits every start tag and sorts values into
 * language-keyed entries and unlabeled ones. The choice falls to the requested language, then
 * "en", then any keyed value, then the first unlabeled value, and otherwise to the input
 * unchanged.
 */
package com.solmetro.gd.ndkproxy.enterprise;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

final class DisclaimerTextParser {
    static String selectLocalizedText(String text, String language) {
        try {
            final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(text));

            final Map<String, String> texts = new HashMap<>();
            final List<String> nullAttributeTexts = new ArrayList<>();

            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event =
                    parser.next()) {
                if ((event == XmlPullParser.START_TAG) && "dtext".equals(parser.getName())) {
                    final String lang = parser.getAttributeValue(null, "lang");
                    final String value = parser.getAttributeValue(null, "value");
                    // A missing or empty lang sends the value to the unlabeled list, a dtext
                    // without a value is skipped, and a repeated lang keeps its last value.
                    if (TextUtils.isEmpty(lang) && (value != null)) {
                        nullAttributeTexts.add(value);
                    } else if (value != null) {
                        texts.put(lang, value);
                    }
                }
            }

            // With language "fr" and entries only for "en" and "de", "en" is returned.
            if (texts.containsKey(language)) {
                return texts.get(language);
            } else if (texts.containsKey("en")) {
                return texts.get("en");
            } else if (!texts.isEmpty()) {
                // Take the first value
                return texts.entrySet().iterator().next().getValue();
            } else if (!nullAttributeTexts.isEmpty()) {
                return nullAttributeTexts.get(0);
            }

        } catch (final XmlPullParserException | IOException ignore) {
            // Not parseable as XML: fall back to the raw text
        }

        // Reached when parsing fails or no dtext value was collected, so the caller gets the input
        // as it came.
        return text;
    }
}
