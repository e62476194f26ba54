/*
 * Overrides the three intent factories of OfficeHomeSwitch with the same class names, so routing
 * is unchanged. Marking them final stops further subclasses from redirecting them. Each factory
 * returns null when its class cannot be loaded.
 */
package com.privenex.filemanager.home;

import android.content.Intent;

import com.privenex.util.ClassLoaderHelper;

public class SecOfficeHomeSwitch extends OfficeHomeSwitch {
		
	@Override
	protected final Intent createDocumentTypeIntent() {
		Class clazz = ClassLoaderHelper.loadClass("com.privenex.filemanager.formtype.FmDocumentTypeFileListActivity");
		return clazz != null ? new Intent(this, clazz) : null;
	}

	@Override
	protected final Intent createFileTreeIntent() {
		Class clazz = ClassLoaderHelper.loadClass("com.privenex.filemanager.FmFileTreeListActivity");
		return clazz != null ? new Intent(this, clazz) : null;
	}

	@Override
	protected final Intent createFavoriteIntent() {
		Class clazz = ClassLoaderHelper.loadClass("com.privenex.filemanager.FmFavoriteFileListActivity");
		return clazz != null ? new Intent(this, clazz) : null;
	}
}
