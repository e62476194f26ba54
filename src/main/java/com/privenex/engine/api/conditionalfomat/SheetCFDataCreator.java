/*
 * Parcelable creator that rebuilds a SheetCFData from a Parcel and allocates typed SheetCFData
 * arrays for Android's parcel machinery.
 */
package com.privenex.engine.api.conditionalfomat;

import android.os.Parcel;
import android.os.Parcelable;

final class SheetCFDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new SheetCFData(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SheetCFData[size];
	}
}
