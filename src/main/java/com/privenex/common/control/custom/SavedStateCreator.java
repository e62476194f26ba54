/*
 * Rebuilds CheckImageView.SavedState objects and arrays of them from a Parcel when saved view
 * state is restored.
 */
package com.privenex.common.control.custom;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public final java.lang.Object createFromParcel(Parcel in) {
        return new CheckImageView.SavedState(in);
    }

	@Override
	public final java.lang.Object[] newArray(int size)
	{
		return new CheckImageView.SavedState[size];
	}
}
