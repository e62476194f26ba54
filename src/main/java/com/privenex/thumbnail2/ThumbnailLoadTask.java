/*
 * Runnable that carries a loaded bitmap to the main looper, where the slot at the stored index
 * hands the path and bitmap to its callback.
 */
package com.privenex.thumbnail2;

import android.graphics.Bitmap;

final class ThumbnailLoadTask implements Runnable {

	private final int slotIndex;
	private final String path;
	
	private final Bitmap bitmap;
	private final int priority;
	
	final ThumbnailManager manager;
	
	ThumbnailLoadTask(final ThumbnailManager ctxManager, 
					  final int ctxSlotIndex, 
					  final String ctxFilePath, 
					  final Bitmap ctxBitmap, 
					  final int ctxPriority) {
		manager = ctxManager;
		slotIndex = ctxSlotIndex;
		path = ctxFilePath;
		bitmap = ctxBitmap;
		priority = ctxPriority;
	}
	
	@Override
	public final void run() {
		// The slot must exist; if it has no callback, onLoadComplete returns false and the bitmap
		// is not delivered.
		manager.slots[slotIndex].onLoadComplete(slotIndex, path, bitmap);
	}
	
}
