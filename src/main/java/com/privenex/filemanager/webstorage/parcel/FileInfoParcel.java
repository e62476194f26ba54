/*
 * Wraps one FileInfo so it can be passed as a Parcelable. writeToParcel stores the whole object
 * with Parcel.writeValue, which uses Java serialization for a Serializable value, and the CREATOR
 * reads it back with readValue, so the write and the read each handle exactly one value and must
 * stay in step.
 */
package com.privenex.filemanager.webstorage.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class FileInfoParcel implements Parcelable {
    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------
    public static final Creator CREATOR = new FileInfoCreator();

    /**
     * Null for an instance made with the no-argument constructor; such an instance writes a null
     * value and reads back with a null info.
     */
    private FileInfo info;


    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------
    public FileInfoParcel() { }

    private FileInfoParcel(Parcel in) {
        info = (FileInfo)in.readValue(FileInfo.class.getClassLoader());
    }

    /**
     * The extra byte only gives this constructor a different signature, so FileInfoCreator in the
     * same package can reach the private constructor.
     */
    FileInfoParcel(Parcel in, byte unused) {
        this(in);
    }


    // ------------------------------------------------------------------------
    // Interface Methods
    // ------------------------------------------------------------------------
    @Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel out, int flags) {
        out.writeValue(info);
    }

	public final FileInfo getInfo() { return info; }
}
