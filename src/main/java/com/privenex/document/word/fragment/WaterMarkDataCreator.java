/*
 * Parcelable factory that rebuilds PageBackgroundWatermark.WaterMarkData from a Parcel through its
 * Parcel constructor, and that allocates typed arrays of the requested size.
 */
package com.privenex.document.word.fragment;

import android.os.Parcel;
import android.os.Parcelable;

final class WaterMarkDataCreator implements Parcelable.Creator<PageBackgroundWatermark.WaterMarkData>
{
	@Override
	public final PageBackgroundWatermark.WaterMarkData createFromParcel(Parcel source) 
	{
		return new PageBackgroundWatermark.WaterMarkData(source);
	}

	@Override
	public final PageBackgroundWatermark.WaterMarkData[] newArray(int size) {
		return new PageBackgroundWatermark.WaterMarkData[size];
	}
}
