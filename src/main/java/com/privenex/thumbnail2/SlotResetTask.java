/*
 * Runnable posted by ThumbnailManager.onRequestDone that runs resetPending on every created slot,
 * whatever index it was built with.
 */
package com.privenex.thumbnail2;

final class SlotResetTask implements Runnable {

	private final int slotIndex;
	
	final ThumbnailManager manager;
	
	SlotResetTask(final ThumbnailManager ctxManager, 
				  final int ctxSlotIndex) {
		manager = ctxManager;
		slotIndex = ctxSlotIndex;
	}
	
	@Override
	public final void run() {
		// reset every existing slot
		for (int i = 0; i < ThumbnailTypeIds.defaultType; i++) {
			// Slots are created on demand, so empty array entries are skipped.
			if (manager.slots[i] != null) {
				manager.slots[i].resetPending();
			}
		}
	}
	
}
