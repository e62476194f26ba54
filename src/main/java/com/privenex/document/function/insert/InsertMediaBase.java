/*
 * Base for media insert actions. It keeps the fragment, its activity and the view and engine types
 * read at construction, plus the fields that subclasses fill for a picked video. loadThumbnail
 * resolves a picked URI to a file path and a thumbnail bitmap. For names that pass isVideoFile it
 * posts message 5 after 300 ms, and onMessage then hands the bitmap to SheetView and recycles it.
 * cancelPending drops a message that is still queued, and isVideoFile shows a toast on the UI
 * thread for names it rejects.
 */
package com.privenex.document.function.insert;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.VideoFrameLayout;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.Settings;

import java.util.List;

public class InsertMediaBase {
	
	protected DocumentFragment fragment;
	protected Activity activity;
	
	protected int docType;
	protected int extType;
	protected String filePath;
	protected Bitmap thumbnail;
	/**
	 * Passed to saveBitmap and used by openWithEngine to choose between its two SheetView calls;
	 * subclasses set it.
	 */
	protected boolean checkMode;
		
	public InsertMediaBase(DocumentFragment documentFragment) {
		this.fragment = documentFragment;
		this.activity = fragment.getActivity();
		this.docType = fragment.getDocumentConfig().getViewMode();
		this.extType = fragment.getDocumentConfig().getEngineType();
	}
	
	/**
	 * Removes every queued callback and message, including a delayed message 5 that would
	 * otherwise save the thumbnail later.
	 */
	public void cancelPending(){
		handler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Built during construction with the default Handler constructor, so it runs on the
	 * constructing thread's looper and routes each message back to onMessage.
	 */
	protected final Handler handler = new MediaMessageHandler(this);	
	protected void onMessage(Message msg) {
		boolean isVideo;
		
		switch (msg.what) {
		case 5:
			// arg1 is 1 only when isWithinSizeLimit returned true in loadThumbnail, and that value
			// becomes the isVideo flag passed to saveBitmap.
			isVideo = (msg.arg1 != 1) ? false : true;
			if (thumbnail != null) {
				SheetView.getInstance().saveBitmap(this.thumbnail, checkMode, filePath, isVideo);
				// The bitmap is recycled right after saveBitmap, so it must not be drawn again
				// once this message has run.
				thumbnail.recycle();
			}
			break;

		default: break;
		}	
	}
	
	/**
	 * Returns the second path segment of a URI whose first segment is "document", so
	 * /document/video:42 gives "video:42". Fewer than two segments, or any other first segment,
	 * throws IllegalArgumentException.
	 */
	protected static String getDocumentId(Uri documentUri) {
		final List<String> paths = documentUri.getPathSegments();
		if (paths.size() < 2) {
			throw new IllegalArgumentException();
		} else if (!"document".equals(paths.get(0))) {
			throw new IllegalArgumentException();
		}
		return paths.get(1);
	}
	
	protected final void loadThumbnail(final Uri data) {
		long videoId = 0;
		
		// Under this policy the path and bitmap come from Settings instead of a media query.
		if ( MdmVendorPolicy.useSharedMediaCache() ) { 
			this.filePath = Settings.cachePath;
			this.thumbnail = (Bitmap)Settings.lock;
		} else if(data.toString().contains("content://")) {
			String selection = null;
			String[] selArgs = null;
			String[] filePathColumn = { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA };
			Uri fileUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;	
	
			// For media document URIs from API 19 on, the part after the colon selects the row in
			// the external video table; id video:42 queries _ID=42.
			if(Build.VERSION.SDK_INT >= 19 && "com.android.providers.media.documents".equals(data.getAuthority())) {
				final String docId = getDocumentId(data);
				final String[] split = docId.split(":");
				selection = BaseColumns._ID + "=?";
				selArgs = new String[] { split[1] };
			} else {
				// Other content URIs whose first segment is "external" use their last segment as
				// the row id. Any other content URI is queried directly.
				if ("external".equals(data.getPathSegments().get(0))) {
					selection = BaseColumns._ID + "=?";
					selArgs = new String[] { data.getLastPathSegment() };
				} else
					fileUri = data;
			}
			
			Cursor cursor = null;
			try {
				cursor = activity.getContentResolver().query(fileUri, filePathColumn, selection, selArgs, null);
				// Only the first row is read. With no row, videoId stays 0 and filePath keeps its
				// earlier value.
				if(cursor != null && cursor.moveToFirst()) {
					final int column = cursor.getColumnIndexOrThrow(BaseColumns._ID);
					videoId = cursor.getLong(column);
					
					final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
					this.filePath = cursor.getString(columnIndex);
				}
			} finally {
				if(cursor != null) {
					cursor.close();
				}
			}		
			// The mini thumbnail is fetched with the id read above, or with 0 when no row was
			// found.
			this.thumbnail = MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);

		} else if( data.toString().contains("file://") || data.toString().contains("file:/")) {
			// For file URIs, the thumbnail is a frame taken at the retriever's default time. An
			// invalid path only prints the trace and leaves thumbnail unassigned.
			MediaMetadataRetriever retriever = null;
			try {
				this.filePath = data.getPath();
				retriever = new MediaMetadataRetriever();
				retriever.setDataSource(this.filePath);
				this.thumbnail = retriever.getFrameAtTime();
			} catch(IllegalArgumentException ex) {
				ex.printStackTrace();
			} finally {
				if (retriever != null) {
					try {
						retriever.release();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		} 

		// A null or empty path posts nothing.
		if(!TextUtils.isEmpty(filePath)) {
			String fileName = null;	
			int pos = filePath.lastIndexOf('/');
			// Only a slash after index 0 yields a name, so "/clip.mp4" leaves fileName null. A
			// null or empty name still counts as video.
			if(pos > 0)	fileName = filePath.substring(pos+1);
		
			if (TextUtils.isEmpty(fileName) || isVideoFile(fileName)) {
				boolean isLimit = isWithinSizeLimit(filePath);
	
				Message msg = new Message();
				msg.what = 5;
				if ( isLimit ) msg.arg1 = 1;
				// Posted with a 300 ms delay; cancelPending can remove it before it fires.
				handler.sendMessageDelayed(msg, 300L);
			}
		}
	
	}
	
	/**
	 * Measures the file at the document config's path, not the given one. Below 50 MiB (52,428,800
	 * bytes) the result is the negation of frame.reserveFileSize(path); at or above that size it
	 * is true. The activity layout must hold video_frame_layout.
	 */
	protected final boolean isWithinSizeLimit(String path) {
		SecureFileTree	file = new SecureFileTree(fragment.getDocumentConfig().getFilePath());
		long fileSize = file.length();
	
		VideoFrameLayout frame = (VideoFrameLayout)activity.findViewById(ViewIds.video_frame_layout);
		boolean res = false;
		
		if( fileSize < 50*1024*1024 ) {
			res = !(frame.reserveFileSize(path));
		} else {
			res = true;
		}
		return res;
	}

	/**
	 * Matches by suffix rather than by extension, so "clip.mts" already matches at "ts". A
	 * non-matching name posts the unsupported-format toast and returns false, and null returns
	 * false without a toast.
	 */
	protected final boolean isVideoFile(String fileName) {
		boolean isVideo = false;
			if (fileName != null) {
				if (fileName.endsWith("avi")) {
					isVideo = true;
				} else if (fileName.endsWith("x-msvideo")) {
					isVideo = true;
				} else if (fileName.endsWith("vnd.dlna.mpeg-tts")) {
					isVideo = true;
				} else if (fileName.endsWith("ts")) {
					isVideo = true;
				} else if (fileName.endsWith("mts")) {
					isVideo = true;
				} else if (fileName.endsWith("m2ts")) {
					isVideo = true;
				} else if (fileName.endsWith("mp4v")) {
					isVideo = true;
				} else if (fileName.endsWith("mp4")) {
					isVideo = true;
				} else if (fileName.endsWith("3gp2")) {
					isVideo = true;
				} else if (fileName.endsWith("3gpp2")) {
					isVideo = true;
				} else if (fileName.endsWith("3gp")) {
					isVideo = true;
				} else if (fileName.endsWith("3gpp")) {
					isVideo = true;
				} else if (fileName.endsWith("mp2ts")) {
					isVideo = true;
				} else if (fileName.endsWith("x-matroska")) {
					isVideo = true;
				} else if (fileName.endsWith("x-ms-wmv")) {
					isVideo = true;
				} else if (fileName.endsWith("x-ms-wvx")) {
					isVideo = true;
				} else if (fileName.endsWith("m2t")) {
					isVideo = true;
				} else if (fileName.endsWith("3g2")) {
					isVideo = true;
				} else if (fileName.endsWith("tts")) {
					isVideo = true;
				} else if (fileName.endsWith("wmx")) {
					isVideo = true;
				} else if (fileName.endsWith("mkv")) {
					isVideo = true;
				} else if (fileName.endsWith("wmv")) {
					isVideo = true;
				} else if (fileName.endsWith("avi")) {
					isVideo = true;
				} else {
					activity.runOnUiThread(new MessageToastRunnable(this));
				}

			}
		return isVideo;
	}
	
	/**
	 * checkMode chooses showToast or showMessage, and both receive the path and the isVideo flag.
	 */
	protected final void openWithEngine(String path, Boolean isVideo) {
		if(checkMode)
			SheetView.getInstance().showToast(activity, path, isVideo);
		else
			SheetView.getInstance().showMessage(activity, path, isVideo);
	}
	
}
