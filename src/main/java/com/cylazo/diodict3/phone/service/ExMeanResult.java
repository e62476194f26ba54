/*
 * Holds a keyword and its meaning as CharSequences for passing across a Parcel. TextUtils writes
 * and reads them, so text keeps supported styling spans and null values round-trip as null.
 */
package com.cylazo.diodict3.phone.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ExMeanResult implements Parcelable {
    public static final Creator CREATOR = new Creator() {
        public ExMeanResult createFromParcel(Parcel in) {
            return new ExMeanResult(in);
        }

        public ExMeanResult[] newArray(int size) {
            return new ExMeanResult[size];
        }
    };
    private CharSequence mKeyword = null;
    private CharSequence mMeaning = null;

    public ExMeanResult() {
    }

    ExMeanResult(Parcel in) {
        readFromParcel(in);
    }

    public ExMeanResult(CharSequence keyword, CharSequence meaning) {
        this.mKeyword = keyword;
        this.mMeaning = meaning;
    }

    /**
     * Keyword is read before meaning, matching the order writeToParcel writes them.
     */
    private void readFromParcel(Parcel in) {
        this.mKeyword = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.mMeaning = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    }

    public final int describeContents() {
        return 0;
    }

    public final CharSequence getKeyword() {
        return this.mKeyword;
    }

    public final CharSequence getMeaning() {
        return this.mMeaning;
    }

    /**
     * Sets both texts to null; both getters return null afterwards.
     */
    public final void recycle() {
        this.mKeyword = null;
        this.mMeaning = null;
    }

    public final void setKeyword(CharSequence s) {
        this.mKeyword = s;
    }

    public final void setMeaning(CharSequence s) {
        this.mMeaning = s;
    }

    public final void writeToParcel(Parcel out, int flags) {
        TextUtils.writeToParcel(this.mKeyword, out, 0);
        TextUtils.writeToParcel(this.mMeaning, out, 0);
    }
}
