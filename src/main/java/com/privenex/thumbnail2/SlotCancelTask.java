/*
 * Runnable posted by ThumbnailManager.onRequestStart that calls cancelPending on the slot at the
 * stored index; that slot must exist.
 */
package com.privenex.thumbnail2;

final class SlotCancelTask implements Runnable {

	private final int slotIndex;
	
	final ThumbnailManager manager;
	
	SlotCancelTask(final ThumbnailManager ctxManager, 
				   final int ctxSlotIndex) {
		manager = ctxManager;
		slotIndex = ctxSlotIndex;
	}
	
	@Override
	public final void run() {
		manager.slots[slotIndex].cancelPending();
	}
	
}
