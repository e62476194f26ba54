/*
 * Raw Parcelable.Creator that rebuilds VerticalProgressBar.SavedState objects from a Parcel and
 * allocates typed arrays of them.
 */
package com.privenex.uxcontrol.customwidget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new VerticalProgressBar.SavedState(in, (byte) 0);
	}
	
	public final Object[] newArray(int size) {
		return new VerticalProgressBar.SavedState[size];
	}
}
