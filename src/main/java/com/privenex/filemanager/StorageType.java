package com.privenex.filemanager;

/**
 * Storage sources known to the file manager, local and network.
 */
public enum StorageType {
	Dropbox,
	Google,
	Boxnet,
	Sugarsync,
	SdCard,
	FromType,
	Favorite,
	Broadcast,
	Skydrive,
	Ucloud,
	Webdav,
	SharePoint,
}
