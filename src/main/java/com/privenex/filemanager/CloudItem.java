/*
 * Plain record for one saved cloud storage account; accountIndex stays WebStorageCodes.NOT_SET
 * until loadItems matches the record's storage name.
 */
package com.privenex.filemanager;

import android.graphics.Bitmap;

import com.privenex.filemanager.webstorage.common.WebStorageCodes;

public final class CloudItem {
	public int         accountIndex  = WebStorageCodes.NOT_SET;
	public String      name          = "";
	public String      path          = "";
	public String      url           = "";
	public String      id            = "";
    public Bitmap      thumbnail     = null;
}
