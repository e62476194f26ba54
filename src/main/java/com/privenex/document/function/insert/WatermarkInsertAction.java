/*
 * Opens the page background screen for watermarks and applies a prepared watermark image through
 * the engine. perform launches PageBackgroundActivity with request code 67, passing the document's
 * command, type and engine extras; execute does nothing. onMessage handles message 6. When a
 * watermark is pending, it gives the watermark the thumbnail bitmap, clears the image path, sends
 * it to the engine and recycles the bitmap. It then clears the pending state and wakes a waiting
 * watcher thread.
 */
package com.privenex.document.function.insert;

import android.content.Intent;
import android.os.Message;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportAction;
import com.privenex.document.word.PageBackgroundActivity;
import com.privenex.document.word.fragment.PageBackgroundWatermark;
import com.privenex.office.DocumentSession;
import com.privenex.office.evengine.EvInterface;

public final class WatermarkInsertAction extends InsertMediaBase implements ExportAction {

	private PageBackgroundWatermark.WaterMarkData mWaterMark;

	private Thread mThreadWorkAsync;
	private Thread mThreadWatcing;

	public WatermarkInsertAction(DocumentFragment op) {
		super(op);
	}

	@Override
	protected void onMessage(Message msg) {
		switch (msg.what) {
		case 6:
			if (mWaterMark != null) {
				mWaterMark.watermark.bitmap = thumbnail;
				mWaterMark.watermark.strImagePath = null;
				EvInterface.getInterface().ISetWatermark(mWaterMark.watermark);
				thumbnail.recycle();
				mWaterMark = null;
				mThreadWorkAsync = null;

				if (mThreadWatcing != null) {
					if (mThreadWatcing.getState() == Thread.State.WAITING) {
						// notify needs the thread object's monitor, hence the synchronized block;
						// it runs only when the watcher is in the WAITING state.
						synchronized (mThreadWatcing) { mThreadWatcing.notify(); }
					}
				}
			}
			break;

		default: break;
		}
	}

	@Override
	public boolean perform(Object... args) {
		// The document config must be a DocumentSession, or this cast throws.
		int intCmd = ((DocumentSession)fragment.getDocumentConfig()).getIntCommand();
		
		final Intent intent = new Intent(activity, PageBackgroundActivity.class);
		intent.putExtra("INTCMD", intCmd);		
		intent.putExtra("key_filename", fragment.getDocumentConfig().getDocType());
		intent.putExtra("docExt", fragment.getDocumentConfig().getEngineType());
		
		fragment.startActivityForResult(intent, 67);
		return true;
	
	}

	@Override
	public void execute(Intent data) {}
}
