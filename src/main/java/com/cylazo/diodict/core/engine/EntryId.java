/*
 * Identifies a dictionary entry by three ints (entry number, head type and head serial), built
 * from a raw int array or restored from a Parcel.
 */
package com.cylazo.diodict.core.engine;

import android.os.Parcel;
import android.os.Parcelable;

public class EntryId implements Parcelable {
    /**
     * Reads the ints in the order writeToParcel writes them: entry number, head type, head serial.
     * A change on one side needs the same change on the other.
     */
    public static final Creator CREATOR = new Creator() {
        public EntryId createFromParcel(Parcel source) {
            EntryId entry = new EntryId();
            entry.mEntryNum = source.readInt();
            entry.mHeadType = source.readInt();
            entry.mHeadSn = source.readInt();
            return entry;
        }

        public EntryId[] newArray(int size) {
            return new EntryId[size];
        }
    };
    int mEntryNum;
    int mHeadSn;
    int mHeadType;

    /**
     * All three fields are -1 until set.
     */
    public EntryId() {
        this.mEntryNum = -1;
        this.mHeadType = -1;
        this.mHeadSn = -1;
    }

    /**
     * Expects at least three elements in the order entry number, head type, head serial; a shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    public EntryId(int[] entryRawInfo) {
        this.mEntryNum = entryRawInfo[0];
        this.mHeadType = entryRawInfo[1];
        this.mHeadSn = entryRawInfo[2];
    }

    public int describeContents() {
        return 0;
    }

    public int getEntryNum() {
        return this.mEntryNum;
    }

    public int getHeadSn() {
        return this.mHeadSn;
    }

    public int getHeadType() {
        return this.mHeadType;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mEntryNum);
        dest.writeInt(this.mHeadType);
        dest.writeInt(this.mHeadSn);
    }
}
