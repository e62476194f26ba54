/*
 * Drives a FIFO queue of thumbnail requests through the preview engine, one at a time.
 * startPreview asks the engine to render the queue head. The engine pulls a target bitmap through
 * OnGetPreviewBitmap, then reports through OnExitPreviewMode, which posts a message to
 * ThumbnailHandler. The handler saves or discards thumbnailBitmap, removes the head and starts the
 * next request. The owner's busy flag marks a preview in flight, so new requests only queue.
 */
package com.privenex.common;

import android.graphics.Bitmap;
import android.os.Handler;

import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.RecentFileManager;
import com.privenex.filemanager.database.IgnoreFileManager;
import com.privenex.office.evengine.EvInterfacePrev;
import com.privenex.office.evengine.EvListener;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Preview 관련 :
 * 
 * 엔진 I/F를 통해 Thumbnail 이미지를 가져와서 저장한다.
 *
 */

final class ThumbnailGenerator implements EvListener.PreviewListener
{
	final ThumbnailManager owner;
	/**
	 * Bound to the constructing thread's looper, so preview results are handled on that thread.
	 */
	private Handler handler;
	ArrayList requests;
	Bitmap thumbnailBitmap;
	EvInterfacePrev previewInterface;

	public ThumbnailGenerator(ThumbnailManager l)
	{
		owner = l;
		handler = new ThumbnailHandler(this);
		requests = new ArrayList<ThumbnailRequest>();
		thumbnailBitmap = null;

		previewInterface = EvInterfacePrev.getInterface(null);

		try
		{
			previewInterface.ISetPreviewListener(this);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * After this, requests is null, so addRequest and removeRequest return false and
	 * getCurrentRequest returns null.
	 */
	public final void release()
	{
		if( requests != null )
		{
			requests.clear();
			requests = null;
		}

		if( thumbnailBitmap != null )
		{
			thumbnailBitmap.recycle();
			thumbnailBitmap = null;
		}

		try
		{
			previewInterface.ISetPreviewListener(null);
			previewInterface.IExitPreview();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Works only on the queue head. The first type group previews at 130 by 184 and the second at
	 * 184 by 130; other types are dropped from the queue and the next request starts. The file is marked ignored while its
	 * preview runs, and the handler clears the mark.
	 */
	public final void startPreview()
	{
		ThumbnailRequest request = getCurrentRequest();
		if( request != null )
		{
			String sourcePath = request.sourcePath;

			// An empty path returns with the request still at the head and busy unchanged.
			if( sourcePath == null || sourcePath.length() <= 0 )
				return;

			// Set before dispatch so that requestThumbnail queues a new request rather than
			// starting another preview.
			owner.busy = true;
			
			switch( FileManagerUtils.getFileType(sourcePath) )
			{
				case 4:
				case 11:
				case 12:
				case 17:
				case 24:
				case 31:
				case 37:
				case 38:
				case 45:
					previewInterface.ISetPreview(130, 184, sourcePath);
					IgnoreFileManager.getInstance().setIgnored(owner.context, sourcePath, true);
					break;

				case 18:
				case 19:
				case 20:
				case 25:
				case 26:
				case 30:
				case 36:
				case 39:
				case 40:
				case 41:
				case 42:
				case 46:
				case 47:
					previewInterface.ISetPreview(184, 130, sourcePath);
					IgnoreFileManager.getInstance().setIgnored(owner.context, sourcePath, true);
					break;

				// 지원되지 않는 타입인 경우 무시한다
				default:
					// Each unsupported head is dropped and the call recurses, one level per
					// consecutive unsupported request.
					owner.busy = false;
					removeRequest(request);
					startPreview();
					break;
			}
		}
	}

	@Override
	public void OnDrawPreviewBitmap()
	{
	}

	/**
	 * Frees the previous bitmap, then allocates an RGB_565 bitmap with hight as its width and
	 * width as its height. Returns null for a nonpositive size or when memory runs out.
	 */
	@Override
	public Bitmap OnGetPreviewBitmap(int hight, int width)
	{
		if(thumbnailBitmap != null)
			if(!thumbnailBitmap.isRecycled())
				thumbnailBitmap.recycle();

		thumbnailBitmap = null;
		if(hight <= 0 || width <= 0)
			return thumbnailBitmap;

		try
		{
			thumbnailBitmap = Bitmap.createBitmap(hight, width, Bitmap.Config.RGB_565);
		}
		catch(OutOfMemoryError e)
		{
			thumbnailBitmap = null;
		}

		return thumbnailBitmap;
	}

	@Override
	public void OnExitPreviewMode(int result)
	{
		// 1 : 성공
		if(result == 1)
		{
			// Result 1 maps to -288, the code the handler saves on; any other result maps to -289.
			handler.sendEmptyMessage(-288);
		}
		else
		{
			handler.sendEmptyMessage(-289);
		}
		
	}

	/**
	 * Writes the bitmap as PNG to thumbnailPath, replacing any older file and creating
	 * THUMBNAIL_DIR as needed; I/O errors are ignored. Nothing happens for an empty path.
	 */
	static void saveThumbnail( ThumbnailRequest req, Bitmap thumbnail )
	{
		if( req.thumbnailPath != null && req.thumbnailPath.length() > 0 )
		{
			String thumbnailPath = req.thumbnailPath;
			
			SecureFileTree tDir = new SecureFileTree( FileManagerConfig.THUMBNAIL_DIR);
			
			if( !tDir.exists() ) tDir.mkdirs();
			
			SecureFileTree tFile = new SecureFileTree( thumbnailPath );
			
			if( tFile.exists() ) tFile.delete();
			
			try 
			{
                PLFileOutputStream out = new PLFileOutputStream( thumbnailPath );
                if(!thumbnail.isRecycled())
                {
                	thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                out.close();
                
                RecentFileManager.getInstance().updatePreviewObjects( req.sourcePath );
			}
			catch (FileNotFoundException e) {} 
			catch (IOException e) {} 
			finally
			{
				// Recycles the bitmap still referenced by thumbnailBitmap; the next
				// OnGetPreviewBitmap checks isRecycled before freeing it.
				thumbnail.recycle();
			}
		}
	}

	boolean removeRequest(ThumbnailRequest req)
	{
		if(requests == null)
			return false;

		new StringBuilder("previewRequsetedFiles removeRequsetFile path : ").append(req.sourcePath).append(" thumbnailPath : ").append(req.thumbnailPath).toString();
		return requests.remove(req);
	}

	/**
	 * Queues at the tail unless a request for the same source path already exists; for example,
	 * adding a.doc twice returns true, then false. Returns false after release.
	 */
	boolean addRequest(String sourcePath, String thumbnailPath)
	{
		if(requests == null)
			return false;

		Iterator iterator = requests.iterator();
		ThumbnailRequest request = null;
		while(iterator.hasNext())
		{
			request = (ThumbnailRequest) iterator.next();
			if(request.matchesPath(sourcePath))
				break;

			request = null;
		}
		if(request != null)
			return false;

		new StringBuilder("previewRequsetedFiles addRequsetFile path : ").append(sourcePath).append(" thumbnailPath : ").append(thumbnailPath).toString();
		request = new ThumbnailRequest(this, sourcePath, thumbnailPath);
		requests.add(request);
		return true;
	}

	/**
	 * The queue head, or null when the queue is empty or released.
	 */
	final ThumbnailRequest getCurrentRequest()
	{
		return (requests != null && requests.size() > 0) ? (ThumbnailRequest)requests.get(0) : null;
	}

	/**
	 * Because the handler removes each request right after marking it done, this is normally true
	 * only once the queue is empty.
	 */
	boolean isAllRequestDone()
	{
		ThumbnailRequest request = null;
		for(Iterator iterator = requests.iterator(); iterator.hasNext();)
		{
			request = (ThumbnailRequest) iterator.next();
			if(!request.isDone())
			{
				new StringBuilder("previewRequsetedFiles isAllrequsetDone fail because of path : ").append(request.sourcePath).append(" thumbnailPath : ").append(request.thumbnailPath).toString();
				return false;
			}
		}

		return true;
	}
}
