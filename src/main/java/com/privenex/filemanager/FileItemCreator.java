/*
 * Rebuilds FmFileItem objects from a Parcel and allocates typed FmFileItem arrays for Android's
 * Parcelable unmarshalling.
 */
package com.privenex.filemanager;

import android.os.Parcel;
import android.os.Parcelable;

final class FileItemCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new FmFileItem(parcel);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new FmFileItem[n];
    }
}
