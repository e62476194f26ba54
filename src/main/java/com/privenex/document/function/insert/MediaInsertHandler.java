/*
 * Inserts a video into the document, either freshly recorded or picked from storage. When the
 * device-management SDK is enabled on API 23 or later, perform checks runtime permissions,
 * requesting only what is missing and passing retry runnables that call startCapture with the same
 * arguments; otherwise it calls startCapture directly. startCapture records the place-holder and
 * capture flags, then starts a capture or picker activity. execute handles the returned intent: it
 * inserts a captured video's thumbnail at once, or loads a picked Uri on a background thread.
 */
package com.privenex.document.function.insert;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;

import java.util.List;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportAction;
import com.privenex.office.MediaSource;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.PermissionDelegate;
import com.privenex.sdk.SettingsHolder;

public final class MediaInsertHandler extends InsertMediaBase implements ExportAction
{
	/**
	 * Set by startCapture and read by execute, so it tells execute which kind of activity produced
	 * the returned intent.
	 */
	private boolean isVideoCapture;

	public MediaInsertHandler( DocumentFragment docsFragment )
	{
		super( docsFragment );
	}

	@Override
	public boolean perform( Object... args )
	{
		// args[0] is the place-holder flag and args[1] selects camera capture, so both must be
		// present; the retry runnables keep this same array.
		boolean bInsertCamera = (Boolean)args[1];

		// Runtime permissions apply from API 23; below that, or without the SDK, capture starts
		// with no check.
		if( MdmVendorPolicy.sdkEnabled && Build.VERSION.SDK_INT >= 23 )
		{
			if( MdmVendorPolicy.usesSdkPermissions() )
			{
				// With an SDK delegate, capture starts at once when no delegate is set or it reports
				// the permission as granted; otherwise the camera permission is requested first.
				if( SettingsHolder.getInstance().getSettings().permissionDelegate != null && !SettingsHolder.getInstance().getSettings().permissionDelegate.isGranted() )
				{
					Runnable retryRunnable = new CameraPermissionRetryRunnable( this, args );
					Runnable cancelRunnable = new CameraPermissionCancelRunnable( this );
					PermissionDelegate permissionDelegate = SettingsHolder.getInstance().getSettings().permissionDelegate;
					String[] permissions = new String[]{ Manifest.permission.CAMERA };
					fragment.requestMediaPermission( MediaSource.CAMERA, permissions, retryRunnable, cancelRunnable );
				}
				else
				{
					startCapture( args );
				}
			}
			else
			{
				// Camera capture needs both the camera and storage-read permissions, while the
				// gallery needs storage only.
				MediaSource mediaSource = bInsertCamera ? MediaSource.CAMERA : MediaSource.GALLERY;
				boolean isPermitCamera = fragment.isPermissionGranted( Manifest.permission.CAMERA );
				boolean isPermitGallery = fragment.isPermissionGranted( Manifest.permission.READ_EXTERNAL_STORAGE );
				switch( mediaSource )
				{
					case CAMERA:
						if( !isPermitCamera || !isPermitGallery )
						{
							Runnable retryRunnable = new CameraGalleryPermissionRetryRunnable( this, args );
							Runnable cancelRunnable = new CameraGalleryCancelRunnable( this );

							// Only the missing permissions are requested; the enclosing check
							// ensures at least one is missing, so exactly one of these three
							// branches runs.
							if( !isPermitCamera && !isPermitGallery )
							{
								fragment.requestMediaPermission( mediaSource, new String[]{ Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE }, retryRunnable, cancelRunnable );
							}
							else if( !isPermitCamera && isPermitGallery )
							{
								fragment.requestMediaPermission( mediaSource, new String[]{ Manifest.permission.CAMERA }, retryRunnable, cancelRunnable );
							}
							else if( isPermitCamera && !isPermitGallery )
							{
								fragment.requestMediaPermission( mediaSource, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE }, retryRunnable, cancelRunnable );
							}
						}
						else
						{
							startCapture( args );
						}
						break;

					case GALLERY:
						if( !isPermitGallery )
						{
							Runnable retryRunnable = new GalleryPermissionRetryRunnable( this, args );
							Runnable cancelRunnable = new GalleryPermissionCancelRunnable( this );
							fragment.requestMediaPermission( mediaSource, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE }, retryRunnable, cancelRunnable );
						}
						else
						{
							startCapture( args );
						}
						break;
						
					default :
						break;
				}
			}
		}
		else
		{
			startCapture( args );
		}

		// Returns true whether capture started now or is waiting on a permission answer.
		return true;
	}
	
	public void startCapture( Object... args )
	{
		boolean bPlaceHolder = (Boolean)args[0];
		isVideoCapture = (Boolean)args[1];
		
		checkMode = bPlaceHolder;	// 인자 저장

		// Camera capture starts only if some installed activity resolves ACTION_VIDEO_CAPTURE;
		// with none, nothing is started.
		if( isVideoCapture )
		{
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			PackageManager pm = activity.getPackageManager();
			List<ResolveInfo> lstResolveInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			// only start the capture when a camera app can handle it
			if(lstResolveInfo.size() > 0)
			{
				fragment.startActivityForResult(intent, 38);
			}
		}
		else
		{
			// The picker path asks for local video content only, under request code 37.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
			intent.setType("video/*");

			fragment.startActivityForResult(intent, 37);
		}
	}

	@Override
	public void execute( Intent intent )
	{
		// A null intent, or one without data, is ignored.
		if ( intent != null && intent.getData() != null ) {
			// Captured video path: the content type must resolve to a video, otherwise the result
			// is dropped. Picks, and results with no resolvable type, go to the background branch
			// instead.
			if( true == isVideoCapture && null != intent.resolveType( activity ) ) {
				if( isVideoFile( intent.resolveType( activity ) ) == true ) {
					Uri uri = intent.getData();
					ContentResolver cr = activity.getContentResolver();
					// The row supplies the media id, used to fetch the mini thumbnail, and the
					// file path passed to the engine.
					Cursor cursor = cr.query( uri, new String[] {
							MediaStore.Video.Media._ID,
							MediaStore.Video.Media.DATA
					}, null, null, null );

					if( cursor != null ) {
						cursor.moveToFirst();
						// An empty result closes the cursor and inserts nothing.
						if( cursor.getCount() == 0 ) {
							cursor.close();
						}
						else {
							long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
							String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
							cursor.close();
							Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail( activity.getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null );

							// Only a thumbnail with positive width and height is inserted; in
							// every case a non-null thumbnail is recycled after use.
							if( thumbnail != null && thumbnail.getHeight() > 0 && thumbnail.getWidth() > 0 ) {
								// Takes the name after the last slash, e.g. /dcim/clip.mp4 gives
								// clip.mp4, and checks that name before inserting.
								String fileName = path.substring( path.lastIndexOf( '/' ) + 1 );
								if( isVideoFile( fileName ) == true ) {
									EvInterface.getInterface().IMediaInsert(null, thumbnail, 0, 0, checkMode, path, this.isVideoFile(path), false);
								}
								thumbnail.recycle();
							}
							else if( thumbnail != null ) {
								thumbnail.recycle();
							}
						}
					}
				}
			}
			else {
				// Picked media is handed to loadThumbnail on a new thread so it does not run on
				// the caller's thread.
				Uri uri = intent.getData();
				Thread thread = new Thread( new UriHandleRunnable( this, uri ) );
				thread.start();
			}
		}
	}

	@Override
	protected void onMessage( Message msg )
	{
		switch( msg.what )
		{
			case 5 :
				// Message 5 carries arg1 1 for a video. It inserts the thumbnail and filePath held
				// by the base class with the saved place-holder flag, then recycles the thumbnail;
				// a null thumbnail inserts nothing.
				boolean isVideo = msg.arg1 == 1;

				if( thumbnail != null )
				{
					EvInterface.getInterface().IMediaInsert( null, thumbnail, 0, 0, checkMode, filePath, isVideo, false );
					thumbnail.recycle();
				}
				break;
				
			default :
				break;
		}
	}
}
