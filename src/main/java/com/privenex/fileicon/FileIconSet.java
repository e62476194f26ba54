/*
 * Decodes four bitmaps from drawable resources when constructed, and answers extension-to-icon
 * lookups through the shared FileIconRegistry using the context it keeps.
 */
package com.privenex.fileicon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public final class FileIconSet {
	Context context;

	public Bitmap defaultIcon;
	public Bitmap secondIcon;
	public Bitmap thirdIcon;
	public Bitmap fourthIcon;
	
	public FileIconSet(Context aContext) {
		context = aContext;
		
		Resources resources = context.getResources();
		defaultIcon = BitmapFactory.decodeResource(resources, DrawableIds.fileIconPrimary);
		secondIcon = BitmapFactory.decodeResource(resources, DrawableIds.fileIconSecondary);
		thirdIcon = BitmapFactory.decodeResource(resources, DrawableIds.fileIconTertiary);
		fourthIcon = BitmapFactory.decodeResource(resources, DrawableIds.fileIconTertiary);
	}
	
	public final int getIconId(String extension) {
		// Getting the instance first ensures the registry's static maps are built before the
		// static lookup reads them; the first call here also decodes every registry bitmap.
		return FileIconRegistry.getInstance(context).resourceIdFor(extension);
	}
}
