/*
 * Carries a meaning lookup request across a Parcel: dictionary type, keyword, entry id, result
 * type, display mode flags, content selection and a summary flag. Constructors and setMeanInfo
 * fill the lookup target, while the other setters adjust how the result is rendered. writeToParcel
 * and readFromParcel must keep the same field order.
 */
package com.cylazo.diodict3.phone.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylazo.diodict.core.engine.EntryId;

public class ExMeanInfo implements Parcelable {
    /**
     * Values for mContainContent; the default 0 is CONTAIN_KEYWORD_MEANING.
     */
    public static final int CONTAIN_KEYWORD_MEANING = 0;
    public static final int CONTAIN_KEYWORD_ONLY = 1;
    public static final int CONTAIN_MEANING_ONLY = 2;
    public static final int CONTAIN_SHORT_MEANING = 3;
    public static final Creator CREATOR = new Creator() {
        public ExMeanInfo createFromParcel(Parcel in) {
            return new ExMeanInfo(in);
        }

        public ExMeanInfo[] newArray(int size) {
            return new ExMeanInfo[size];
        }
    };
    /**
     * Display flags are single bits; DSP_MEANING_ALL equals 1|2|4|8 = 15 and DSP_KEYWORD_ALL
     * equals 16|32|64 = 112.
     */
    public static final int DSP_ETC = 8;
    public static final int DSP_EXAMPLE = 4;
    public static final int DSP_FREQUENCY = 64;
    public static final int DSP_IDIOM = 2;
    public static final int DSP_KEYWORD = 16;
    public static final int DSP_KEYWORD_ALL = 112;
    public static final int DSP_MEANING = 1;
    public static final int DSP_MEANING_ALL = 15;
    public static final int DSP_PRONOUNCE = 32;
    public static final int RET_TYPE_STRING = 0;
    public static final int RET_TYPE_WEBVIEW = 1;
    private int mContainContent;
    private int mDicType;
    private int mDispalyMode;
    private EntryId mEntryId;
    private String mKeyword;
    private int mResultType;
    private int mSummaryMeaning;

    /**
     * Defaults are no dictionary (-1), empty keyword, no entry, RET_TYPE_WEBVIEW, all meaning
     * display bits (15), CONTAIN_KEYWORD_MEANING and no summary.
     */
    public ExMeanInfo() {
        this.mDicType = -1;
        this.mKeyword = "";
        this.mEntryId = null;
        this.mResultType = 1;
        this.mDispalyMode = 15;
        this.mContainContent = 0;
        this.mSummaryMeaning = 0;
    }

    ExMeanInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Calls this() first so the display and result settings take their defaults. The suid becomes
     * an EntryId of {suid, 0, 0}, so getSuid later returns it.
     */
    public ExMeanInfo(int dicType, String keyword, int suid) {
        this();
        this.mDicType = dicType;
        this.mKeyword = keyword;
        this.mEntryId = new EntryId(new int[]{suid, 0, 0});
    }

    public ExMeanInfo(int dicType, String keyword, EntryId entryId) {
        this();
        this.mDicType = dicType;
        this.mKeyword = keyword;
        this.mEntryId = entryId;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A null Parcel leaves every field at Java's
     * zero values, because this constructor path never calls this().
     */
    private void readFromParcel(Parcel in) {
        if (in != null) {
            this.mDicType = in.readInt();
            this.mKeyword = in.readString();
            // The EntryId class loader lets the nested Parcelable be recreated through
            // EntryId.CREATOR.
            this.mEntryId = (EntryId) in.readParcelable(EntryId.class.getClassLoader());
            this.mResultType = in.readInt();
            this.mDispalyMode = in.readInt();
            this.mContainContent = in.readInt();
            this.mSummaryMeaning = in.readInt();
        }
    }

    public int describeContents() {
        return 0;
    }

    public int getContainContent() {
        return this.mContainContent;
    }

    public int getDicType() {
        return this.mDicType;
    }

    public int getDisplayMode() {
        return this.mDispalyMode;
    }

    public EntryId getEntryId() {
        return this.mEntryId;
    }

    public String getKeyword() {
        return this.mKeyword;
    }

    public int getResultType() {
        return this.mResultType;
    }

    /**
     * Returns the entry number of the held EntryId, or 0 when none is set; after a suid
     * constructor this is the suid passed in.
     */
    public int getSuid() {
        if (this.mEntryId != null) {
            return this.mEntryId.getEntryNum();
        }
        return 0;
    }

    public boolean getSummary() {
        return this.mSummaryMeaning != 0;
    }

    /**
     * Clears only the keyword; the other fields keep their values.
     */
    public void recycle() {
        this.mKeyword = null;
    }

    public void setContainContent(int contain) {
        this.mContainContent = contain;
    }

    public void setDisplayMode(int dispMode) {
        this.mDispalyMode = dispMode;
    }

    /**
     * Unlike the constructors, leaves result type, display mode, content and summary settings
     * unchanged.
     */
    public void setMeanInfo(int dicType, String keyword, int suid) {
        this.mDicType = dicType;
        this.mKeyword = keyword;
        this.mEntryId = new EntryId(new int[]{suid, 0, 0});
    }

    public void setMeanInfo(int dicType, String keyword, EntryId entryId) {
        this.mDicType = dicType;
        this.mKeyword = keyword;
        this.mEntryId = entryId;
    }

    public void setResultType(int retType) {
        this.mResultType = retType;
    }

    /**
     * Stored as 1 or 0 because the Parcel carries it with writeInt.
     */
    public void setSummary(boolean summary) {
        this.mSummaryMeaning = summary ? 1 : 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            dest.writeInt(this.mDicType);
            dest.writeString(this.mKeyword);
            dest.writeParcelable(this.mEntryId, flags);
            dest.writeInt(this.mResultType);
            dest.writeInt(this.mDispalyMode);
            dest.writeInt(this.mContainContent);
            dest.writeInt(this.mSummaryMeaning);
        }
    }
}
