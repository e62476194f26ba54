package com.privenex.uxcontrol.uicontrol;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.privenex.AppManager;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.database.IgnoreFileManager;
import com.privenex.office.evengine.EvInterfacePrev;
import com.privenex.office.evengine.EvListener;

/**
 * Loads the preview of a single selected document for the property dialog. The engine request is
 * made on the main thread by FilePreviewTask; the rendered bitmap is shown in the dialog's
 * thumbnail view. Several items, or a folder, get no preview.
 */
final class PreviewThumbnailTask extends AsyncTask<FmFileItem, Void, Void> implements EvListener.PreviewListener {
	final UiFilePropertyFragment fragment;
	EvInterfacePrev previewInterface;
	private Bitmap bitmap;
	private FmFileItem item;

	PreviewThumbnailTask(UiFilePropertyFragment fragment) {
		this.fragment = fragment;
		this.previewInterface = EvInterfacePrev.getInterface(null);
		this.previewInterface.ISetPreviewListener(this);
	}

	@Override
	protected Void doInBackground(FmFileItem... items) {
		if (items.length == 1 && !items[0].directory && !isCancelled()) {
			item = items[0];
			fragment.handler.post(new FilePreviewTask(this, item));
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		previewInterface.ISetPreviewListener(null);
	}

	@Override
	public void OnDrawPreviewBitmap() {
	}

	@Override
	public Bitmap OnGetPreviewBitmap(int width, int height) {
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
		bitmap = null;
		if (width > 0 && height > 0) {
			try {
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			} catch (OutOfMemoryError e) {
				bitmap = null;
			}
		}
		return bitmap;
	}

	/**
	 * Result 1 is success. The file's ignore mark, set when the request was made, is cleared
	 * either way.
	 */
	@Override
	public void OnExitPreviewMode(int result) {
		if (item != null)
			IgnoreFileManager.getInstance().setIgnored(AppManager.getContext(), item.getFullPath(), false);
		final Bitmap preview = (result == 1) ? bitmap : null;
		if (preview != null && !isCancelled()) {
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					fragment.thumbView.setImageBitmap(preview);
				}
			});
		}
	}
}
