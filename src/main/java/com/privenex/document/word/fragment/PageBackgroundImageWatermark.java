/*
 * Lets the user pick a watermark image from the camera or the gallery, along with a washout flag
 * and a scale, and writes these choices into an intent when accept is called. onCreateView
 * inflates the panel once and pre-fills it from the engine's current watermark. requestImageSource
 * either asks for runtime permissions (request code 100 for the camera, 200 for the gallery) or
 * starts the picker, and onRequestPermissionsResult starts the picker after a grant.
 * onActivityResult turns the returned picture into a filesystem path in imagePath, copying the
 * content into storage when no direct path can be read.
 */
package com.privenex.document.word.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.PlatformUtil;
import com.privenex.document.word.IntentConsumer;
import com.privenex.office.MediaSource;
import com.privenex.office.evengine.EV.WATERMARK;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * @brief 배경 이미지 워터마크 설정 화면
 */
public class PageBackgroundImageWatermark extends BaseFragment implements IntentConsumer
{	
	private final int defaultSelector		= 0;						// 워터마크 선택 유형 중...
	/**
	 * Set by launchCamera to the file Uri of the capture target and read in onActivityResult, so
	 * the path can be recovered without the camera returning it.
	 */
	private		    Uri cameraImageUri		= null;						// 카메라로 찍은것 처리위해, 경로 지정해 두는 Uri
	/**
	 * Stays null until a pick succeeds, and accept passes it on as it is, null included.
	 */
	private 		String imagePath		= null;						// 외부에서 읽어저장해둔 이미지 경로
    private         View rootView;

    private         Button cameraButton, galleryButton;
	private         CheckBox washoutCheckBox;
    private         RadioGroup scaleGroup;
	private         Space spacer;
	
	/**
	 * Sent as the scale extra in accept. It is pre-filled from the engine's watermark, and it
	 * stays 0 when no image watermark is set.
	 */
	int scale = 0;
	/**
	 * Paired index by index with labelIds: each view here gets the string at the same position, so
	 * both arrays must keep the same length and order.
	 */
	private int[] textViewIds = {
			ViewIds.imageTitleText, ViewIds.cameraButton, ViewIds.galleryButton, ViewIds.washoutCheckBox, ViewIds.scaleTitleText, ViewIds.scaleAutoButton
	};
	
	private int[] labelIds = {
			StringIds.imageTitle, StringIds.camera, StringIds.gallery, StringIds.washout, StringIds.scale, StringIds.scaleAuto
	};

	/**
	 * Checks whether the permission is declared in the app's manifest, not whether it has been
	 * granted. It returns false when the package cannot be found or when no permissions are
	 * requested.
	 */
	private static boolean hasPermission(Context _context, String _permission) {
		String strPkgName = _context.getPackageName();
		PackageManager pm = _context.getPackageManager();
		String[] requestedPermission = null;

		try {
			PackageInfo pkgInfo = pm.getPackageInfo(strPkgName, PackageManager.GET_PERMISSIONS);
			requestedPermission = pkgInfo.requestedPermissions;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

		if (requestedPermission != null && requestedPermission.length > 0) {
			for (int idx = 0; idx < requestedPermission.length; ++idx)
			  if (requestedPermission[idx].equals(_permission))
				return true;
		}

		return false;
	}

    /**
     * Copies the content behind the Uri into destFile in 1 KB chunks. It returns true only after
     * the whole stream is written and both streams are closed. It returns false when the resolver
     * gives no stream or when an IOException occurs, and in that case it closes whichever streams
     * are open.
     */
    private boolean copyUriToFile(Uri uri, SecureFileTree destFile) {
        InputStream inputStream = null;
        PLFileOutputStream outputStream = null;
        byte[] buffer = new byte[1024];
        int readedBytes = 0;

        try {
            inputStream = getActivity().getContentResolver().openInputStream(uri);
            if (inputStream != null) {

                outputStream = new PLFileOutputStream(destFile);
                // read returns -1 at end of stream, which ends the loop.
                while (0 < (readedBytes = inputStream.read(buffer))) {
                    outputStream.write(buffer, 0, readedBytes);
                }
                inputStream.close();
                outputStream.close();
                return true;
            }
        } catch (IOException e) {
            if (outputStream != null) {
                // report fail to close outputStream
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    new Throwable().getStackTrace();
                    DebugLog.trace();
                }
            }

            if (inputStream != null) {
                // report fail to close inputStream
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    new Throwable().getStackTrace();
                    DebugLog.trace();
                }
            }
        }


        return false;
    }

    /**
     * Returns a filesystem path for the picked Uri, or null when there is no intent, no Uri, no
     * scheme, a scheme other than file or content, or a failed lookup.
     */
    private String resolveFilePath(Intent data) {
        String filePath = null;

        if (data == null) {
            return filePath;
        }

        Uri uri = data.getData();

        if (uri == null || uri.getScheme() == null) {
            return filePath;
        }

        if (uri.getScheme().equals("file")) {
            filePath = Uri.decode(uri.toString());
            filePath = filePath.substring(7);
        } else if (uri.getScheme().equals("content")) {
            Cursor cursor = null;
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            try
            {
                // Only the DATA column is requested. getColumnIndexOrThrow, or getString on a
                // cursor with no rows, throws instead of returning a value, and the empty catch
                // turns that into a null result.
                cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null)
                {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (columnIndex != -1)
                    {
                        cursor.moveToFirst();
                        filePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
            }
            catch (Exception e)
            {
            }
            finally
            {
                // Closes the cursor on the exception path, where the close inside try was skipped.
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        }

        return filePath;
    }

	final void launchCamera()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The current time in milliseconds gives each capture its own file name.
		String fileName = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";

		File cameraOutput = new File(Environment.getExternalStorageDirectory().toString(), fileName);
		// The file Uri is kept so that getPath in onActivityResult yields the real path. The
		// content Uri below needs a provider declared with the authority "<package>.fileprovider",
		// otherwise getUriForFile throws IllegalArgumentException.
		cameraImageUri = Uri.fromFile(cameraOutput);
		// The camera gets a content address: a file address in an intent throws from Android 7 on.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", cameraOutput));

		// Request code 18 is handled by the camera case in onActivityResult.
		startActivityForResult(intent, 18);
	}

	final void launchGallery()
	{
		Intent photoImageSelector = new Intent(Intent.ACTION_PICK);
		photoImageSelector.setType("image/*");
		photoImageSelector.putExtra(Intent.EXTRA_TITLE, getResources().getString(StringIds.imageTitle));

		// Request code 17 is handled by the gallery case in onActivityResult.
		startActivityForResult(photoImageSelector, 17);
	}
	
    /**
     * Selector 1 marks an image watermark, which is the same value onCreateView checks before
     * pre-filling. washoutCheckBox is assigned in onCreateView, so this relies on the view having
     * been created.
     */
    @Override
    public final void accept(Intent inIntent)
    {
        inIntent.putExtra("watermark_selector", 1);
        inIntent.putExtra("watermark_image_path", imagePath);
        inIntent.putExtra("watermark_image_faintly", washoutCheckBox.isChecked());
        inIntent.putExtra("watermark_image_scale", scale);
    }
	
	/**
	 * @brief 이미지 소스(카메라/갤러리)에 필요한 권한을 확인하고, 권한이 있으면 해당 화면을 띄워주는 곳 <BR>
	 * @param imageSource 카메라 또는 갤러리
	 * @return void <BR>
	 */
	public final void requestImageSource(MediaSource imageSource)
	{
		// Under MDM permissions both flags come from the same isAllowed call, so they are always
		// equal, and only the launch or the request for both permissions can happen.
		if(imageSource.equals(MediaSource.CAMERA))
		{
			boolean isAllowCamera = false;
			boolean isAllowReadExternalStorage = false;
			
			if( MdmVendorPolicy.usesMdmPermissions() ){
				isAllowCamera  = SettingsHolder.getInstance().getSettings().currentMode.isAllowed();
				isAllowReadExternalStorage = SettingsHolder.getInstance().getSettings().currentMode.isAllowed();
			}else{
				if( getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED )
					isAllowCamera = true;
				if( getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED )
					isAllowReadExternalStorage = true;
			}
			
			// Storage granted and camera denied requests only the camera; camera granted and
			// storage denied requests only storage; both granted launches the camera; neither
			// granted requests both. All of these use code 100.
			if( isAllowCamera || isAllowReadExternalStorage ) {
				if( isAllowCamera == false && isAllowReadExternalStorage == true ) {
					requestPermissions( new String[]{Manifest.permission.CAMERA},100 );
				}else if( isAllowCamera == true && isAllowReadExternalStorage == false ) {
					requestPermissions( new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},100 );
				}else {
					launchCamera();
				}
			}else{
				requestPermissions( new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},100 );
			}
		}
		else if(imageSource.equals(MediaSource.GALLERY))
		{					
			// The gallery needs only storage read access, and its request uses code 200.
			boolean isAllow = false;
			if( MdmVendorPolicy.usesMdmPermissions() ){
				isAllow = SettingsHolder.getInstance().getSettings().currentMode.isAllowed();
			}else{
				if( getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED )
					isAllow = true;
			}
			
			if( isAllow == false ) {
				requestPermissions( new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},200 );
			}else {
				launchGallery();
			}
		}
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result leaves imagePath unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 17 :
                // The MIME type comes from the intent first and then, as a fallback, from
                // DisplayUtil's file info for the data string. A type that does not start with
                // "image" leaves imagePath unchanged.
                String type = data.resolveType(getActivity());
                if (type == null)
                    type = DisplayUtil.getFileInfo(getActivity(), data.getDataString()).mimeType;

                if (type != null && type.startsWith("image")) {
                    imagePath = resolveFilePath(data);
                    // No direct path could be resolved, so the picture is copied into storage
                    // under its display name.
                    if (imagePath == null) {

                        if (DisplayUtil.isStorageAvailable(getActivity())) {
                            Uri uri = data.getData();
                            String copiedPath = null;

                            if (uri != null) {
                                Cursor cursor = getActivity().getContentResolver().query(data.getData(), null, null, null, null);
                                String fileName = null;

                                if (cursor != null) {
                                    boolean hasRow = cursor.moveToFirst();
                                    // Both a first row and a DISPLAY_NAME column are required, and
                                    // the cursor is closed on either branch.
                                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                    if (hasRow && 0 <= nameIndex) {
                                        fileName = cursor.getString(nameIndex);
                                        cursor.close();
                                    } else {
                                        cursor.close();
                                    }
                                }

                                if (fileName != null) {
                                    // getName keeps only the last path segment, so "../x.png"
                                    // becomes "x.png". Empty, "." and ".." are rejected, which
                                    // keeps the copy inside the storage directory.
                                    fileName = new File(fileName).getName();
                                    if (fileName.isEmpty() || fileName.equals(".") || fileName.equals(".."))
                                        fileName = null;
                                }

                                if (fileName != null) {

                                    String storagePath;
                                    // MdmVendor.GOOD uses the relative folder
                                    // "office/ImageDownload"; every other vendor uses the external
                                    // storage root.
                                    if (MdmVendorPolicy.vendor == MdmVendor.GOOD)
                                        storagePath = "office/ImageDownload";
                                    else
                                        storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

                                    SecureFileTree outputFile = new SecureFileTree(storagePath, fileName);
                                    if (copyUriToFile(uri, outputFile)) {
                                        copiedPath = outputFile.getAbsolutePath();
                                    }
                                }
                            }
                            // imagePath ends as the absolute path of the copy, or null when the
                            // Uri, the name or the copy fails.
                            imagePath = copiedPath;
                        } else {
                            // With storage unavailable nothing can be copied, so the path is
                            // cleared and a short toast is shown.
                            imagePath = null;
                            ToastHelper.showShortMessage(getActivity(), StringIds.imageLoadFailed);
                        }
                    }
                }
                if (imagePath != null) {
                    int len = imagePath.length();
                }
                break;
            case 18 :
                // cameraImageUri is set only by launchCamera on this instance; when it is null,
                // imagePath keeps its earlier value.
                if( cameraImageUri != null ){
                    imagePath = cameraImageUri.getPath();
                    SecureFileTree file = new SecureFileTree(imagePath);
                    if (file.exists()) {

                    }
                }
                break;
        }



        return;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * @brief View생성시 ID를 할당해주고, Listen노출 처리 해주는 곳 <BR>
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{		
		// The inflated view is reused on later calls, so the bindings, listeners and checked
		// states below are set up only once.
		if(rootView == null)
		{
			rootView = LayoutInflater.from(getActivity()).inflate(LayoutIds.imageWatermarkPanel, null);
			
			// Labels are queued and then applied at once, so the texts match the current locale
			// before the view is shown.
			this.bindTextViews(rootView, textViewIds, labelIds);
			this.wordViewController.applyUpdates();

			// 워터마크 배경 이미지 관련 View 하나하나 아이 디로 찾아서, 참조해 두는 과정...			
			cameraButton = (Button)rootView.findViewById(ViewIds.cameraButton);
            galleryButton = (Button)rootView.findViewById(ViewIds.galleryButton);
            cameraButton.setOnClickListener(new ImageWatermarkCameraClickListener(this));
            galleryButton.setOnClickListener(new ImageWatermarkGalleryClickListener(this));
			            
            washoutCheckBox = (CheckBox)rootView.findViewById(ViewIds.washoutCheckBox);
            
            scaleGroup = (RadioGroup)rootView.findViewById(ViewIds.scaleRadioGroup);
            scaleGroup.setOnCheckedChangeListener(new ImageWatermarkRadioListener(this));
            
            spacer = (Space) rootView.findViewById(ViewIds.cameraSpace);
            
            // Hiding the spacer along with the camera button avoids leaving an empty gap.
            if (!PlatformUtil.isCameraSupported())
            {
            	cameraButton.setVisibility(View.GONE);
            	spacer.setVisibility(View.GONE);
            }
            
            if (!PlatformUtil.isGallerySupported())
            {
            	galleryButton.setVisibility(View.GONE);
            }

            EvInterface evInterface = EvInterface.getInterface();
            WATERMARK water_mark = evInterface.EV().getWatermark();

            // The panel is pre-filled only when the engine's current watermark is an image one
            // (selector 1).
            if (water_mark.nSelector == 1) {
                washoutCheckBox.setChecked(water_mark.bWashout);

                scale = water_mark.nScale;
                // 500, 200, 100 and 50 map to their own buttons, and any other value, such as 0 or
                // 150, checks Auto. The group listener is attached earlier, so these setChecked
                // calls also reach it.
                if (scale == 500) {
                    ((RadioButton)scaleGroup.findViewById(ViewIds.scale500Button)).setChecked(true);
                } else if (scale == 200) {
                    ((RadioButton)scaleGroup.findViewById(ViewIds.scale200Button)).setChecked(true);
                } else if (scale == 100) {
                    ((RadioButton)scaleGroup.findViewById(ViewIds.scale100Button)).setChecked(true);
                } else if (scale == 50) {
                    ((RadioButton)scaleGroup.findViewById(ViewIds.scale50Button)).setChecked(true);
                } else {
                    ((RadioButton)scaleGroup.findViewById(ViewIds.scaleAutoButton)).setChecked(true);
                }

            }
		}
		return rootView;
	}


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch( requestCode ) {
            case 100 : {
                // The camera is not launched when there are no results, when a two-result request
                // has the second (storage) result denied, or when CAMERA is declared and the first
                // result is denied. For example, {GRANTED, DENIED} stops here, while {GRANTED,
                // GRANTED} launches.
                if( grantResults.length == 0 ||
                        ( grantResults.length == 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED ) ||
                        (hasPermission(getActivity(), Manifest.permission.CAMERA) && grantResults[0] != PackageManager.PERMISSION_GRANTED) ) {
                    break;
                }
                launchCamera();
            }
            break;

            case 200 : {
                // Only the first result is checked, since the gallery request asks for storage
                // alone.
                if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    launchGallery();
                }
            }
            break;

            default :
                break;
        }
    }
}
