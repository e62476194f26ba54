/*
 * Bundles the entry id, coordinate list and parsed preview that make up one result word, each
 * built once from raw data in the constructor.
 */
package com.cylazo.diodict.core.engine;

public class ResultWordListItem {
    private CoordList mCoordList;
    private EntryId mEntryId;
    private Preview mPreview;

    public ResultWordListItem(int[] entryRawData, int[] coordRawData, String previewRawData) {
        this.mEntryId = new EntryId(entryRawData);
        this.mCoordList = new CoordList(coordRawData);
        this.mPreview = new Preview(previewRawData);
    }

    public CoordList getCoordList() {
        return this.mCoordList;
    }

    public EntryId getEntryId() {
        return this.mEntryId;
    }

    public Preview getPreview() {
        return this.mPreview;
    }
}
