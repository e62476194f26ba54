package com.privenex.thumbnail2;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.privenex.AppManager;

import java.util.LinkedList;

/**
 * Distributes thumbnail requests of the slots to the thumbnail loaders
 * and delivers loaded thumbnails back to the slots
 *
 */
public final class ThumbnailManager implements ThumbnailListener {

	/**
	 * Loaders: 0 for files, 1 for media
	 */
	private ThumbnailLoader[] loaders = new ThumbnailLoader[2];

	/**
	 * request slots
	 */
	ThumbnailRequestSlot[] slots = new ThumbnailRequestSlot[ThumbnailTypeIds.defaultType];

	/**
	 * Scratch array for createSlot, marking which priorities are taken.
	 */
	private int[] slotIndexes = new int[ThumbnailTypeIds.defaultType];
	
	/**
	 * slots ordered by priority
	 */
	private LinkedList slotOrder = new LinkedList();
	
	/**
	 * main looper handler
	 */
	private Handler handler = null;
	
	public ThumbnailManager() {
		super();
		// Every posted task and message runs on the main thread.
		handler = new MainHandler(this, Looper.getMainLooper());
		// set loader
		loaders[0] = new PreviewThumbnailLoader(this);
		loaders[1] = new MediaThumbnailLoader(this);
		// extra slot must be created in order to invoke common loaders
		createSlot(ThumbnailTypeIds.extraType3);
		// Clears the marks left by createSlot above; createSlot clears them again on each call.
		for (int i = 0; i < ThumbnailTypeIds.defaultType; i++) {
			slotIndexes[i] = -1;
		}
	}
	
	/**
	 * queueIndex selects the slot and slotType the queue (0 file, 1 media).
	 */
	private boolean isQueued(int queueIndex, int slotType, String filePath, int requestType) {
		if (slots[queueIndex] != null) {
			if (slots[queueIndex].getQueue(slotType) != null) {
				return slots[queueIndex].getQueue(slotType).contains(filePath, requestType);
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Feeds each loader from the non-empty queue of the slot with the best priority
	 */
	final void rebalance() {
		// lowest priority value found per queue
		int maxPriority = ThumbnailTypeIds.defaultType;
		// defaultType is the sentinel for nothing found, since no valid priority or index reaches
		// it.
		int maxPriority1 = ThumbnailTypeIds.defaultType;
		int maxIndex0 = ThumbnailTypeIds.defaultType;
		int maxIndex1 = ThumbnailTypeIds.defaultType;
		for (int i = 0; i < ThumbnailTypeIds.defaultType; i++) {
			int priority;
			if (slots[i] != null) {
				priority = slots[i].getPriority();
			} else {
				continue;
			}
			// within range of active slots
			if (priority >= 0) {
				// The smaller value wins. moveSlot gives each slot a distinct priority, so ties do
				// not arise.
				if (priority < maxPriority) {
					if (slots[i].getQueue(0) != null) {
						if (!slots[i].getQueue(0).isEmpty()) {
							maxPriority = priority;
							maxIndex0 = i;
						}
					}
				}
				if (priority < maxPriority1) {
					if (slots[i].getQueue(1) != null) {
						if (!slots[i].getQueue(1).isEmpty()) {
							maxPriority1 = priority;
							maxIndex1 = i;
						}
					}
				}
				// Nothing beats 0, so the scan stops once both queues have found it.
				if (maxPriority == 0 && maxPriority1 == 0) {
					break;
				}
			}
		}
		// retrieve topmost requests
		if (maxIndex0 < ThumbnailTypeIds.defaultType) {
			feedLoader(0, maxIndex0);
		}
		if (maxIndex1 < ThumbnailTypeIds.defaultType) {
			feedLoader(1, maxIndex1);
		}
		// Both queues are empty in every slot, so the memory cache drops to the smaller level.
		if (maxIndex0 >= ThumbnailTypeIds.defaultType) {
			if (maxIndex1 >= ThumbnailTypeIds.defaultType) {
				// idle
				ThumbnailBitmapCache.setMaxSizeLevel(0);
			}
		}
	}
	
	/**
	 * A loader is busy while its file path is non-empty. A request is dequeued only when the
	 * loader is idle, so none is lost while it is busy.
	 */
	private void feedLoader(int loaderIndex, int slotIndex) {
		String typeFile = loaders[loaderIndex].getFilePath();
		// only an idle loader takes a new request
		if (typeFile == null || typeFile.equals("")) {
			// pop up the topmost request
			QueuedRequest request = slots[slotIndex].getQueue(loaderIndex).dequeue();
			if (request != null) {
				String path = request.getPath();
				// A request with an empty path is already dequeued and is dropped.
				if (path != null && !path.equals("")) {
					// activate loader by setting up new file path and priority
					loaders[loaderIndex].setRequestType(request.getRequestType());
					loaders[loaderIndex].setPriority(request.getPriority());
					// setSource comes last, after the request type and priority it loads with are
					// in place.
					loaders[loaderIndex].setSource(path);
				}
			}
		}
	}

	public final void refresh() {
		rebalance();
	}

	@Override
	public final void onRequestStart(int slotIndex) {
		// The argument is a slot index, and that slot must exist when the task runs on the main
		// thread.
		handler.post(new SlotCancelTask(this, slotIndex));
	}

	/**
	 * @param slotIndex
	 * @param slotListener
	 */
	public final void setListener(int slotIndex, ThumbnailCallback slotListener) {
		if (slots[slotIndex] != null) {
			slots[slotIndex].setListener(slotListener);
		}
	}

	@Override
	public final void onThumbnailReady(int slotIndex, String filePath, Bitmap bitmap, int cacheType) {
		if (bitmap != null) {
			postThumbnail(slotIndex, filePath, bitmap, cacheType);
		}
		// Every delivery, even one without a bitmap, schedules a rebalance 30 ms later so the idle
		// loader takes the next request.
		Message message = handler.obtainMessage();
		message.what = 0;
		handler.sendMessageDelayed(message, 30L);
	}

	/**
	 * Move slot to requested offset, which starts from 0
	 * @param queueIndex
	 * @param offset
	 * @return false if the slot does not exist
	 */
	public final boolean moveSlot(int queueIndex, int offset) {
		if (slots[queueIndex] != null) {
			// offset is clamped to [0, size - 1]; e.g. with 3 slots, an offset of 7 gives 2.
			int maxLimit = slotOrder.size() - 1;
			if (offset > maxLimit) {
				offset = maxLimit;
			} else if (offset < 0) {
				offset = 0;
			}
			slotOrder.remove(slots[queueIndex]);
			slotOrder.add(offset, slots[queueIndex]);
			// move extra slot to the end of the queue
			slotOrder.remove(slots[ThumbnailTypeIds.extraType3]);
			// The extra slot always ends last. With order [A, E] and moveSlot(A, 1), A goes after
			// E, then E moves back to the end, leaving [A, E].
			slotOrder.add(maxLimit, slots[ThumbnailTypeIds.extraType3]);
			// priority is the position in the order
			for (int i = 0; i <= maxLimit; i++) {
				((ThumbnailRequestSlot)slotOrder.get(i)).setPriority(i);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Enqueuing alone starts nothing; rebalance, via refresh or the delayed message, feeds the
	 * loaders.
	 */
	public final boolean requestThumbnail(final int slotIndex, String filePath, int requestType, int priority) {
		final Cursor cursor;
		if (slots[slotIndex] == null) {
			return false;
		} else {
			// Any request switches the memory cache to the larger level of 500.
			ThumbnailBitmapCache.setMaxSizeLevel(1);
		}
		// check existence of media queue
		if (slots[slotIndex].getQueue(1) != null) {
			// look up media type in MediaStore.Files
			cursor = AppManager.getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), 
						 										  		new String[] { MediaStore.Files.FileColumns.MEDIA_TYPE }, 
						 										  		MediaStore.MediaColumns.DATA + " = ?", 
						 										  		new String[] { filePath }, 
						 										  		null);
			boolean isMedia = false;
			if (cursor != null) {
				if (cursor != null) {
					if (cursor.getCount() == 0) {
						cursor.close();
					} else {
						cursor.moveToFirst();
						int mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));
						cursor.close();
						// Only images and videos go to the media queue. Anything else, or a failed
						// lookup, falls through to the file queue.
						if (MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE == mediaType || MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO == mediaType) {
							isMedia = true;
						}
					}
				}
			}
			if (isMedia) {
				// A duplicate is not enqueued again and returns false. For the extra slot, it is
				// moved to the front instead.
				if (isQueued(slotIndex, 1, filePath, requestType)) {
					if (slotIndex == ThumbnailTypeIds.extraType3) {
						slots[slotIndex].getQueue(1).moveToFront(filePath, requestType);
					}
					return false;
				} else {
					slots[slotIndex].getQueue(1).enqueue(filePath, requestType, priority);
				}
				return true;
			}
		}
		// insert path into file queue
		if (slots[slotIndex].getQueue(0) != null) {
			if (isQueued(slotIndex, 0, filePath, requestType)) {
				if (slotIndex == ThumbnailTypeIds.extraType3) {
					slots[slotIndex].getQueue(0).moveToFront(filePath, requestType);
				}
				return false;
			} else {
				slots[slotIndex].getQueue(0).enqueue(filePath, requestType, priority);
			}
		} else {
			return false;
		}
		return true;
	}

	@Override
	public final void onRequestDone(int extraType3) {
		// Whatever index is passed, SlotResetTask resets every slot.
		handler.post(new SlotResetTask(this, extraType3));
	}
	
	/**
	 * Transit to main looper
	 * @param slotIndex
	 * @param filePath
	 * @param bitmap
	 * @param cacheType 
	 */
	public final void postThumbnail(int slotIndex, String filePath, Bitmap bitmap, final int cacheType) {
		// cacheType travels in the task's priority field.
		handler.post(new ThumbnailLoadTask(this, slotIndex, filePath, bitmap, cacheType));
	}
	
	public final void createSlot(int slotIndex) {
		// Creating an existing slot is a no-op.
		if (slots[slotIndex] == null) {
			slots[slotIndex] = new ThumbnailRequestSlot();
			slots[slotIndex].initQueues();
			slots[slotIndex].setSlotIndex(slotIndex);
			slotOrder.add(slots[slotIndex]);
		} else {
			return;
		}
		/**
		 * move to the first free priority
		 */
		for (int i = 0; i < ThumbnailTypeIds.defaultType; i++) {
			slotIndexes[i] = -1;
		}
		// Marks each priority held by another slot. The new slot still has -1 and is not counted.
		for (int i = 0; i < ThumbnailTypeIds.defaultType; i++) {
			if (slots[i] != null) {
				int j = slots[i].getPriority();
				if (j >= 0) {
					slotIndexes[j] = j;
				}
			}
		}
		// The new slot takes the lowest free priority. For example, with 0 and 1 taken it gets 2,
		// then moveSlot clamps it and keeps the extra slot last.
		for (int i = 0; i < ThumbnailTypeIds.defaultType; i++) {
			if (slotIndexes[i] == -1) {
				moveSlot(slotIndex, i);
				return;
			}
		}
		// No free priority: moveSlot clamps defaultType to the last position.
		moveSlot(slotIndex, ThumbnailTypeIds.defaultType);
	}
	
	public final ThumbnailLoader getLoader(int loaderId) {
		if (loaderId == 0) {
			return loaders[0];
		} else if (loaderId == 1) {
			return loaders[1];
		} else {
			return null;
		}
	}

	/**
	 * Pending requests are dropped; a request already handed to a loader is not affected.
	 */
	public final boolean clearSlot(int slotIndex) {
		if (slots[slotIndex] != null) {
			if (slots[slotIndex].getQueue(0) != null) {
				slots[slotIndex].getQueue(0).clear();
			}
			if (slots[slotIndex].getQueue(1) != null) {
				slots[slotIndex].getQueue(1).clear();
			}
			return true;
		} else {
			return false;
		}
	}

}
