/*
 * Rebuilds a WebStorageAPI from a Parcel by reading eleven sections in a fixed order: names,
 * thumbnails, previews, icons, large icons, small icons, labels, flags, paths, urls and a second
 * flag list. Each section starts with an int count followed by that many entries, so the read
 * order must match the order the parcel was written in or every later section is misread.
 */
package com.privenex.filemanager.webstorage;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

final class WebStorageAPICreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		WebStorageAPI info = new WebStorageAPI((byte) 0);
		Bitmap temp;
		int size = 0;
		
		// The count comes first and bounds the loop, so a count of zero reads no entries and
		// leaves the list empty.
		size = source.readInt();
		for(int i = 0; i < size; i++) {
			info.names.add((String)source.readString());
		}
		
		size = source.readInt();
		for(int i = 0; i < size; i++) {
			// Each Bitmap section is read the same way, one parcelable per counted entry, and
			// added to its list in parcel order.
			temp = source.readParcelable(null);
			info.thumbnails.add(temp);
		}
		
		size = source.readInt();
		for(int i = 0; i < size; i++) {
			temp = source.readParcelable(null);
			info.previews.add(temp);
		}
		
		size = source.readInt();
		for(int i = 0; i < size; i++) {
			temp = source.readParcelable(null);
			info.icons.add(temp);
		}
		
		size = source.readInt();
		for(int i = 0; i < size; i++) {
			temp = source.readParcelable(null);
			info.largeIcons.add(temp);
		}
		
		size = source.readInt();
		for(int i = 0; i < size; i++) {
			temp = source.readParcelable(null);
			info.smallIcons.add(temp);
		}
		
		size = source.readInt();
		for(int i = 0; i < size; i++) {
			info.labels.add((String)source.readString());
		}
		
		// the "no size" flags are written as a boolean array
		size = source.readInt();
		{
			// Boolean sections are stored as one array rather than per entry, so the array is
			// sized from the count just read and readBooleanArray fills it in place before each
			// value is boxed into the list.
			boolean[] temp_boolArr = new boolean[size];
			source.readBooleanArray(temp_boolArr);
			for(int i = 0; i < temp_boolArr.length; i++) {
				info.flags.add(Boolean.valueOf(temp_boolArr[i]));
			}
		}
		size = source.readInt();
		for(int i = 0; i < size; i++) {
			info.paths.add((String)source.readString());
		}
		size = source.readInt();
		for(int i = 0; i < size; i++) {
			info.urls.add((String)source.readString());
		}
		size = source.readInt();
		{
			boolean[] temp_boolArr = new boolean[size];
			source.readBooleanArray(temp_boolArr);
			for(int i = 0; i < temp_boolArr.length; i++) {
				info.flagList.add(Boolean.valueOf(temp_boolArr[i]));
			}
		}

		return info;
	}
	@Override
	public final Object[] newArray(int size) {
		// Lets the framework allocate typed arrays when it unparcels several objects at once.
		return new WebStorageAPI[size];
	}
}
