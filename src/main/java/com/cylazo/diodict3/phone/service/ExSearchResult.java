/*
 * Carries one dictionary search result between Android components as a Parcelable: the headword
 * list, an equivalent list, the matched EntryId list, a selected position, an exact-match flag,
 * the dictionary type and the DB version. A search fills it through the setters. Consumers then
 * read the item at mKeywordPos from the keyword and entry lists, which are expected to line up by
 * index. writeToParcel and readFromParcel must keep the same field order so the object can be
 * rebuilt on the other side.
 */
package com.cylazo.diodict3.phone.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylazo.diodict.core.engine.EntryId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExSearchResult implements Parcelable {
    /**
     * Rebuilds through the private Parcel constructor, so field initializers have already created
     * the empty lists that readFromParcel fills.
     */
    public static final Parcelable.Creator<ExSearchResult> CREATOR = new Parcelable.Creator<ExSearchResult>() {
        public ExSearchResult createFromParcel(Parcel in) {
            return new ExSearchResult(in);
        }

        public ExSearchResult[] newArray(int size) {
            return new ExSearchResult[size];
        }
    };

	public static final int DIODICT_DB_VERSION_3 = 3;
	public static final int DIODICT_DB_VERSION_4	= 4 ;

	/**
	 * Stored as 1 or 0 rather than boolean so it travels as a plain int in the parcel;
	 * isExactMatch treats only 1 as true.
	 */
	private int mbExactMatch;
	
	private int mDBVersion;
	
	private int mDicType;

	private List mKeywordList = new ArrayList();
	
	private List mEquivList = new ArrayList();

    private List mEntryIdList = new ArrayList();

	/**
	 * One index used for both mKeywordList and mEntryIdList in getKeyword, getEntryId and getSuid.
	 */
	private int mKeywordPos;

	/**
	 * Sets all three lists to null, so the getters return null and recycle skips them until
	 * setters supply lists; -1 marks no position selected.
	 */
	public ExSearchResult() {
		mDicType = -1;
		mKeywordList = null;
		mEquivList = null;
		mEntryIdList = null;
		mKeywordPos = -1;
		mbExactMatch = 0;
		mDBVersion = DIODICT_DB_VERSION_3;
	}
    /**
     * Keeps the empty lists from the field initializers; mKeywordPos and the exact flag stay 0,
     * and mDBVersion stays 0 until setSearchInfo runs.
     */
    public ExSearchResult(int dicType) {
        mDicType = dicType;
    }
	/**
	 * The setters store the caller's list reference, so clearing here also empties a list the
	 * caller passed in; type, position and flags are left as they are.
	 */
	public void recycle() {
		if (this.mKeywordList != null) this.mKeywordList.clear();
		if (this.mEquivList != null) this.mEquivList.clear();
		if (this.mEntryIdList != null) this.mEntryIdList.clear();
	}

	public void setSearchInfo(int dicType, int dbVersion){
		this.mDicType = dicType;
		this.mDBVersion = dbVersion;
	}

    public final int getDicType() {
        return mDicType;
    }

    public final void setSearchWordList(List keywordList) {
        mKeywordList = keywordList;
    }

    public final List getSearchWordList() {
        return mKeywordList;
    }

    public final void setEquivList(List equivList) {
        mEquivList = equivList;
    }

	public final List getEquivList(){
		return mEquivList;
	}

    // Wraps each suid as an EntryId of the form {suid, 0, 0}.
    public final void setSuidList(ArrayList entryList) {
        if(mEntryIdList == null) {
            mEntryIdList = new ArrayList();
        }

        if ((entryList != null) && (entryList.size() > 0)) {
            int[] ids;
            // The add in the update clause runs after each pass of the body, so it wraps the ids
            // just built. Elements must be Integer. For example, [12, 40] appends two entries
            // after any entries already held.
            for (Iterator localIterator = entryList.iterator(); localIterator.hasNext(); mEntryIdList.add(new EntryId(ids))) {
                int entryId = ((Integer) localIterator.next()).intValue();
                ids = new int[3];
                ids[0] = entryId;
                ids[1] = 0;
                ids[2] = 0;
            }
        }
    }

    /**
     * Appends rather than replaces; each element is cast to EntryId.
     */
    public final void setEntryIdList(ArrayList entryList) {
        if(mEntryIdList == null) {
            mEntryIdList = new ArrayList();
        }

        if ((entryList != null) && (entryList.size() > 0)) {
            for (Iterator localIterator = entryList.iterator(); localIterator.hasNext(); mEntryIdList.add((EntryId) localIterator.next()));
        }
    }

    public final List getEntryIdList() {
        return this.mEntryIdList;
    }

    public final void setKeywordPos(int position) {
        mKeywordPos = position;
    }

	public final int getKeywordPos() {
		return this.mKeywordPos;
	}

	public final String getKeyword() {
		// Throws IndexOutOfBoundsException while mKeywordPos is -1 or beyond the list size.
		return (String) this.mKeywordList.get(mKeywordPos);
	}

	public final EntryId getEntryId() {
	    return (EntryId) this.mEntryIdList.get(mKeywordPos);
	}
	public final int getSuid() {
		return ((EntryId) this.mEntryIdList.get(mKeywordPos)).getEntryNum();
	}

    /**
     * Array length equals the entry list size, so an empty list gives an empty array.
     */
    public final int[] getSuidList() {
        int[] result = new int[this.mEntryIdList.size()];
        for(int i = 0; i < this.mEntryIdList.size(); i++) {
            result[i] = ((EntryId)this.mEntryIdList.get(i)).getEntryNum();
        }

        return result;
    }

    public final boolean isExactMatch() {
        return this.mbExactMatch == 1;
    }
    public final void setExactMatch(boolean exactMatch) {
       this.mbExactMatch = (exactMatch ? 1 : 0);
    }

	public int getDBVersion() {
		return mDBVersion;
		}

    public int describeContents() {
        return 0;
    }

    private ExSearchResult(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Order must match readFromParcel field for field, or every later value is read into the wrong
     * field.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mDicType);
        out.writeList(mKeywordList);
        out.writeList(mEquivList);
        out.writeTypedList(mEntryIdList);
        out.writeInt(mKeywordPos);
        out.writeInt(mbExactMatch);
        out.writeInt(mDBVersion);
    }

    private void readFromParcel(Parcel in) {
        mDicType = in.readInt();
        // Appends into the lists made by the field initializers, since the Parcel constructor does
        // not run the no-arg constructor.
        in.readList(mKeywordList, null);
        in.readList(mEquivList, null);
        in.readTypedList(mEntryIdList, EntryId.CREATOR);
        mKeywordPos = in.readInt();
        mbExactMatch = in.readInt();
        mDBVersion = in.readInt();
    }
}
