/*
 * Carries a search request across a Parcel: dictionary type, keyword, target entry and one of the
 * MAIN_SEARCH_* search types. Callers set the target through a constructor or setSearchInfo and
 * the type through setSearchType. writeToParcel and readFromParcel share one field order.
 */
package com.cylazo.diodict3.phone.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylazo.diodict.core.engine.EntryId;

public final class ExSearchInfo implements Parcelable {
    public static final Creator CREATOR = new Creator() {
        public ExSearchInfo createFromParcel(Parcel in) {
            return new ExSearchInfo(in);
        }

        public ExSearchInfo[] newArray(int size) {
            return new ExSearchInfo[size];
        }
    };
    public static final int MAIN_SEARCH_NORMAL = 0;
    public static final int MAIN_SEARCH_ORIGIN = 2;
    public static final int MAIN_SEARCH_SAMEWORD = 1;
    private int mDicType;
    private EntryId mEntryId;
    private String mKeyword;
    private int mSearchType;

    /**
     * Defaults to no dictionary (-1), no keyword, no entry and MAIN_SEARCH_NORMAL.
     */
    public ExSearchInfo() {
        this.mDicType = -1;
        this.mKeyword = null;
        this.mEntryId = null;
        this.mSearchType = 0;
    }

    ExSearchInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Wraps the suid as an EntryId of {suid, 0, 0} and sets the search type to MAIN_SEARCH_NORMAL.
     */
    public ExSearchInfo(int dicType, String keyword, int suid) {
        this.mDicType = dicType;
        this.mKeyword = keyword;
        this.mEntryId = new EntryId(new int[]{suid, 0, 0});
        this.mSearchType = 0;
    }

    /**
     * Order is dictionary type, keyword, entry id, search type, the same as writeToParcel. The
     * EntryId class loader is needed to recreate the nested Parcelable.
     */
    private void readFromParcel(Parcel in) {
        this.mDicType = in.readInt();
        this.mKeyword = in.readString();
        this.mEntryId = (EntryId) in.readParcelable(EntryId.class.getClassLoader());
        this.mSearchType = in.readInt();
    }

    public final int describeContents() {
        return 0;
    }

    public final int getDicType() {
        return this.mDicType;
    }

    public final EntryId getEntryId() {
        return this.mEntryId;
    }

    public final String getKeyword() {
        return this.mKeyword;
    }

    public final int getSearchType() {
        return this.mSearchType;
    }

    /**
     * Returns the entry number of the held EntryId, or 0 when none is set.
     */
    public final int getSuid() {
        if (this.mEntryId != null) {
            return this.mEntryId.getEntryNum();
        }
        return 0;
    }

    /**
     * Clears only the keyword.
     */
    public final void recycle() {
        this.mKeyword = null;
    }

    /**
     * Leaves the search type as it was, so it must be changed separately with setSearchType.
     */
    public final void setSearchInfo(int dicType, String keyword, int suid) {
        this.mDicType = dicType;
        this.mKeyword = keyword;
        this.mEntryId = new EntryId(new int[]{suid, 0, 0});
    }

    public final void setSearchInfo(int dicType, String keyword, EntryId entryId) {
        this.mDicType = dicType;
        this.mKeyword = keyword;
        this.mEntryId = entryId;
    }

    public final void setSearchType(int type) {
        this.mSearchType = type;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mDicType);
        dest.writeString(this.mKeyword);
        dest.writeParcelable(this.mEntryId, flags);
        dest.writeInt(this.mSearchType);
    }
}
