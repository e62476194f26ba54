/*
 * Plain serializable record describing one remote storage entry; FileInfoParcel carries it between
 * components by writing the whole object as one serialized value.
 */
package com.privenex.filemanager.webstorage.parcel;

import java.io.Serializable;

public class FileInfo implements Serializable {

    public String fileName = null;
    public String filePath = null;
    public boolean isFolder   = false;
    public String parentPath = null;

    public String ownerId = null;
    public long size = 0;
    public long modifiedTime = 0;
    public String etag = null;
    public String thumbnailUrl = null;
}
