/*
 * Parses a JSON preview string for a dictionary result. Its "preview" object carries frequency,
 * keyword, optional hanja and a "sub" array of part and equivalent pairs. The constructor reads
 * the plain fields through getValue, then setSubList fills the pair list and a flattened
 * equivalent string that getEquivString returns. JSON errors are printed and leave the affected
 * fields at their defaults.
 */
package com.cylazo.diodict.core.engine;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Preview {
    private static final String KEY_FREQ = "freq";
    private static final String KEY_HANJA = "hanja";
    private static final String KEY_KEYWORD = "keyword";
    private static final String KEY_PREVIEW = "preview";
    private static final String KEY_SUB = "sub";
    private static final String KEY_SUB_EQUIV = "equiv";
    private static final String KEY_SUB_PART = "part";
    private String mFreq;
    private String mHanja;
    private String mKeyword;
    private ArrayList mSubList = null;
    private StringBuilder mParsedEquivString = null;

    public Preview(String previewStr) {
        String tempString;
        JSONObject jsonObject;
        // If the string is not valid JSON the constructor returns here, so frequency, keyword,
        // hanja and the sub list all stay null.
        try {
            jsonObject = new JSONObject(previewStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // A missing "preview" object gives null here, and getValue then yields "" for every field
        // rather than null.
        JSONObject preview = getPreview(jsonObject);
        String tempString2 = getValue(KEY_FREQ, preview);
        String tempString3 = getValue(KEY_KEYWORD, preview);
        if (getValue(KEY_HANJA, preview) != null) {
            tempString = getValue(KEY_HANJA, preview);
        } else {
            tempString = null;
        }
        this.mFreq = tempString2;
        this.mKeyword = tempString3;
        this.mHanja = tempString;
        setSubList(preview);
    }

    private JSONObject getPreview(JSONObject obj) {
        JSONObject tempObj = null;
        try {
            tempObj = obj.getJSONObject(KEY_PREVIEW);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempObj;
    }

    /**
     * Returns "" when the object is null, the key is absent or the read fails, so callers always
     * get a non-null string.
     */
    private String getValue(String key, JSONObject obj) {
        String result = "";
        if (obj != null && obj.has(key)) {
            try {
                result = obj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Creates the list and builder only when "sub" has at least one element, so an absent or empty
     * array leaves getSubList returning null and getEquivString returning "".
     */
    private void setSubList(JSONObject obj) {
        if (obj != null && obj.has(KEY_SUB)) {
            try {
                JSONArray subListArray = obj.getJSONArray(KEY_SUB);
                int subListCount = subListArray.length();
                if (subListCount > 0) {
                    this.mSubList = new ArrayList<>();
                    this.mParsedEquivString = new StringBuilder();
                    for (int i = 0; i < subListCount; i++) {
                        JSONObject tempObj = subListArray.getJSONObject(i);
                        if (tempObj != null) {
                            String part = getValue(KEY_SUB_PART, tempObj).toString();
                            String equiv = getValue(KEY_SUB_EQUIV, tempObj).toString();
                            this.mSubList.add(new Pair(part, equiv));
                            // Entries are appended with no separator between them: parts "n" and
                            // "v" with equivalents "apple" and "eat" give "[n] apple[v] eat". An
                            // empty part omits its bracket.
                            if (part != null && part.length() > 0) {
                                this.mParsedEquivString.append("[" + part + "] ");
                            }
                            if (equiv != null && equiv.length() > 0) {
                                this.mParsedEquivString.append(equiv);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes text up to and including the first single quote, then one quote at the very end, so
     * "a'bc'" becomes "bc'" and then "bc".
     */
    private String trimQuotation(String target) {
        if (!(target == null || target.length() == 0)) {
            int front = target.indexOf("'");
            if (front >= 0) {
                target = target.substring(front + 1);
            }
            int end = target.lastIndexOf("'");
            if (end >= 0 && end == target.length() - 1) {
                target = target.substring(0, end);
            }
        }
        return target;
    }

    public String getEquivString() {
        if (this.mParsedEquivString != null) {
            return this.mParsedEquivString.toString();
        }
        return "";
    }

    public String getFrequency() {
        return this.mFreq;
    }

    public String getHanja() {
        return this.mHanja;
    }

    public String getKeyword() {
        return this.mKeyword;
    }

    public ArrayList getSubList() {
        return this.mSubList;
    }

    public boolean hasHanja() {
        return this.mHanja != null && this.mHanja.length() > 0;
    }
}
