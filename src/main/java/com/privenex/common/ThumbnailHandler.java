/*
 * Finishes the current preview on the handler's thread. It clears the head request's ignored mark
 * and marks it done. On -288 it saves the bitmap; on -289 it exits preview and frees the bitmap.
 * It then clears busy, dequeues the head and starts the next request if one is pending. Messages
 * arriving with an empty queue are dropped.
 */
package com.privenex.common;

import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.database.IgnoreFileManager;

final class ThumbnailHandler extends Handler
{

	final ThumbnailGenerator owner;

	ThumbnailHandler(ThumbnailGenerator t)
	{
		owner = t;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		ThumbnailRequest tr = owner.getCurrentRequest();

		if( tr != null )
		{
			IgnoreFileManager.getInstance().setIgnored(owner.owner.context, tr.sourcePath, false );

			int result = msg.what;

			tr.markDone();

			if( msg.what == -289 )
			{
				owner.previewInterface.IExitPreview();

				if( owner.thumbnailBitmap != null )
				{
					owner.thumbnailBitmap.recycle();
					owner.thumbnailBitmap = null;
				}
			}
			else if( msg.what == -288 )
			{
				// Only a non-null bitmap with positive width and height is saved.
				if( owner.thumbnailBitmap != null
						&& owner.thumbnailBitmap.getWidth() > 0	&& owner.thumbnailBitmap.getHeight() > 0 )
					ThumbnailGenerator.saveThumbnail( tr, owner.thumbnailBitmap );
			}

			new StringBuilder("previewRequsetedFiles result handling path : ").append(tr.sourcePath).append(" result : ").append(msg.what == -288).toString();
			owner.owner.busy = false;
			owner.removeRequest(tr);
			if( ! owner.isAllRequestDone() )
			{
				owner.startPreview();
			}
		}
	}
}
