/*
 * Starts a camera capture for the open document, first checking the runtime permissions the
 * current policy needs. perform takes one of two permission paths, chosen by vendor policy and API
 * level. Each path either calls launchCamera at once or hands runnables to the fragment, which run
 * once the permission request is answered. launchCamera records the capture file in camResultData.
 * When the activity result comes back, execute passes that recorded path to openWithEngine, and
 * only without a path does it forward the returned intent to SheetView.
 */
package com.privenex.document.function.insert;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportAction;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.office.MediaSource;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.RuntimePermissionChecker;
import com.privenex.sdk.SettingsHolder;

import java.io.File;

public final class CameraInsertAction extends InsertMediaBase implements ExportAction {
	/**
	 * File address of the last capture target. launchCamera sets it and execute reads it, so the
	 * path branch in execute is only taken after launchCamera has run.
	 */
	private Uri camResultData = null;
	public CameraInsertAction(DocumentFragment documentFragment) {
		super(documentFragment);
	}
	
	@Override
	public boolean perform(Object... args) {
		// Permissions are checked only when the policy flag is on and the device runs API 23 or
		// later; otherwise the camera opens straight away.
		if( MdmVendorPolicy.checkRuntimePermission && Build.VERSION.SDK_INT >= 23 ) {
			
			if( MdmVendorPolicy.useSdkPermissionHandler() ) {
				// On the SDK handler path, a missing checker means the camera opens without any
				// request.
				if( SettingsHolder.getInstance().getSettings().permissionChecker != null ) {
					if( !SettingsHolder.getInstance().getSettings().permissionChecker.isGranted() ) {
						
						// the camera permission is requested, and the camera opens once it is granted
						ArgsCallRunnable permissionGrantedRunnable = new ArgsCallRunnable(this, args);
						EmptyCallRunnable permissionErrorRunnable = new EmptyCallRunnable(this);
						RuntimePermissionChecker permissionChecker = SettingsHolder.getInstance().getSettings().permissionChecker;
						String[] permissions = new String[1];
						permissions[0] = Manifest.permission.CAMERA;
						fragment.requestMediaPermission(MediaSource.CAMERA, permissions, permissionGrantedRunnable, permissionErrorRunnable);
					} else {
						launchCamera(args);					
					}
				} else {
					launchCamera(args);
				}
			} else {
				
				MediaSource mSource = MediaSource.CAMERA;
				
				boolean granted_camera = fragment.isPermissionGranted(Manifest.permission.CAMERA);				
				boolean granted_storage = fragment.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
				// This path needs both camera and storage read access before launching.
				if( granted_camera && granted_storage ) {
					launchCamera(args);
				} else {
					
					// One granted and one error runnable are built here and shared by all three
					// request cases below.
					CameraPermissionGrantedRunnable g_action = new CameraPermissionGrantedRunnable(this, args);
					EmptyCallRunnable r_action = new EmptyCallRunnable(this);					
					// Only the missing permissions are requested: both of them, camera alone, or
					// storage alone.
					if( !granted_camera && !granted_storage ) {
						
						fragment.requestMediaPermission(mSource, 
								new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 
								g_action, r_action);
						
					} else {
						if( !granted_camera && granted_storage ) {
							fragment.requestMediaPermission(mSource, new String[]{Manifest.permission.CAMERA}, g_action, r_action);
						} else if( granted_camera && !granted_storage ) {
							fragment.requestMediaPermission(mSource, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, g_action, r_action);
						}
					}
				}
			}
		} else {		
			launchCamera(args);
		}
		
		// Returns true even when launching is deferred behind a permission request.
		return true;
	}
	
	public void launchCamera(Object... args) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name comes from the clock in milliseconds, so a reading of 1234 gives tmp_1234.jpg
		// in the external storage root.
		String fileName = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
		File cameraOutput = new File(Environment.getExternalStorageDirectory().toString(), fileName);
		camResultData = Uri.fromFile(cameraOutput);
		// The camera gets a content address: a file address in an intent throws from Android 7 on.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraOutput));
		// Request code 18 lets the fragment route the capture result back to this action.
		fragment.startActivityForResult(intent, 18);
		
		// When args is given, its first element is cast to Boolean and stored as checkMode, which
		// later chooses between the two SheetView calls.
		if( args != null ) this.checkMode = (Boolean)args[0];
	}
	@Override
	public void execute(Intent data) {
		// A recorded capture path takes priority, and the returned intent is used only when no
		// path was recorded.
		if(camResultData != null) {
			String path = camResultData.getPath();
			if(path != null) {
				openWithEngine(path, true);
				return;
			}
		}

		if(data != null) {
			if(checkMode)
				SheetView.getInstance().startViewIntent(activity, data);
			else
				SheetView.getInstance().sendViewIntent(activity, data);
		}
	}
}
