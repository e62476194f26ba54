/*
 * Rebuilds FileInfoParcel objects for the Android Parcelable machinery; createFromParcel goes
 * through the package-visible constructor, which forwards to the private one that reads the
 * FileInfo back.
 */
package com.privenex.filemanager.webstorage.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class FileInfoCreator implements Parcelable.Creator {
    // ------------------------------------------------------------------------
    // Interface Methods
    // ------------------------------------------------------------------------
    @Override
	public final Object createFromParcel(Parcel in) {
        return new FileInfoParcel(in, (byte) 0);
    }

	@Override
	public final Object[] newArray(int size) {
	    // The array starts with null elements for the platform to fill.
	    return new FileInfoParcel[size];
	}
}
