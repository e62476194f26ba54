/*
 * Inserts a picture or video from the gallery into the document. perform checks storage
 * permission, possibly deferring through a permission request, and startGallery launches a picker
 * with request code 17, or 26 in the vendor branch. execute takes the picker result and resolves
 * the content to a local file path for openWithEngine. Videos go to loadThumbnail on a worker
 * thread. Remote or unresolved content is copied by GalleryPickResultRunnable while progressDialog
 * is shown. That copy's path comes back through resultHandler, whose queued messages cancelPending
 * discards.
 */
package com.privenex.document.function.insert;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportAction;
import com.privenex.office.MediaSource;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.PermissionGate;
import com.privenex.sdk.Settings;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;

import java.io.IOException;
import java.io.InputStream;

public class GalleryInsertHandler extends InsertMediaBase implements ExportAction
{
    private final String tag = "PhInsertGallery";

    public GalleryInsertHandler(DocumentFragment fragment)
    {
        super(fragment);
    }

    // Copies the content behind the uri into the given file; returns true on success.
    boolean copyUriToFile(Uri uri, SecureFileTree outputFile) {
        InputStream inputStream = null;
        PLFileOutputStream outputStream = null;

        try {
            // openInputStream can throw FileNotFoundException, an IOException, which the catch
            // turns into a false result like any other read or write failure.
            inputStream = activity.getContentResolver().openInputStream(uri);
            if(inputStream == null) {
                DebugLog.logError();
                return false;
            }
            outputStream = new PLFileOutputStream(outputFile);

            // The content is copied in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            // On the success path both streams are closed here. If an exception is thrown, even by
            // one of these closes, the catch closes whichever stream was opened.
            inputStream.close();
            outputStream.close();

        } catch (IOException e) {
            new StringBuilder("[downloadImageFile()] IOException error! Status:")
                    .append(Environment.getExternalStorageState());
            DebugLog.logError();

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    new Throwable().getStackTrace();
                    DebugLog.logStackTrace();
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    new Throwable().getStackTrace();
                    DebugLog.logStackTrace();
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public void cancelPending()
    {
        // Removes any queued copy result first, so openWithEngine is not reached after cancelling,
        // and then runs the base class cleanup.
        resultHandler.removeCallbacksAndMessages(null);
        super.cancelPending();
    }

    @Override
    public void execute(final Intent data)
    {
        // The vendor branch does not read data at all. Without a cache path openWithEngine gets
        // null; otherwise loadThumbnail(null) runs on a new thread through GalleryStartRunnable.
        if (MdmVendorPolicy.isDellVendor())
        {
            if ( Settings.cachePath == null )
            {
                openWithEngine( null, false );
            }
            else
            {
                new Thread( new GalleryStartRunnable( this ) ).start();
            }
        }
        else
        {
            // Each unresolved step (no result intent, no MIME type, no uri) ends silently without
            // inserting anything.
            if (data == null)
                return;

            // The MIME type comes from the intent first, and falls back to DisplayUtil's file info
            // for the data string.
            String mimeType = data.resolveType(activity);
            if (mimeType == null)
            {
                mimeType = DisplayUtil.getFileInfo((Context) activity, data.getDataString()).mimeType;
            }

            if (mimeType == null)
                return;

            Uri uri = data.getData();
            if (uri == null)
                return;

            // Videos skip path resolution and go straight to loadThumbnail with the original uri
            // on a worker thread.
            if (mimeType.startsWith("video"))
            {
                new Thread(new GalleryVideoRunnable(this, uri)).start();
            }
            else if (uri.getScheme() != null)
            {
                String filePath = "";
                if (uri.getScheme().equals("file"))
                {
                    filePath = Uri.decode(uri.toString());
                    filePath = filePath.substring(7);
                }
                else if (uri.getScheme().equals("content"))
                {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    String selection = null;
                    String[] selectionArgs = null;
                    Uri baseUri = uri;
                    // Above API 19, a media documents provider uri carries a document id such as
                    // image:42. The part after the colon is the row _id looked up in the external
                    // images table, so the id must contain a colon.
                    if (Build.VERSION.SDK_INT >  19 && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                        final String docId = getDocumentId(uri);
                        final String[] split = docId.split(":");

                        selection = "_id=?";
                        selectionArgs = new String[]{split[1]};
                        baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("external".equals(uri.getPathSegments().get(0))) {
                        selection = "_id=?";
                        selectionArgs = new String[]{uri.getLastPathSegment()};
                        baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    Cursor cursor = null;
                    try
                    {
                        // If no row matches, filePath stays empty and is treated as non-local
                        // below.
                        cursor = activity.getContentResolver().query(baseUri, proj, selection, selectionArgs, null);

                        // Only the first row's DATA column is read; a null value leaves filePath
                        // null, which the copy branch below also handles.
                        if (cursor != null && cursor.moveToFirst())
                        {
                            int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            filePath = cursor.getString(idx);
                        }
                    }
                    finally
                    {
                        // The cursor is closed even when the query or column lookup throws.
                        if (cursor != null)
                        {
                            cursor.close();
                            cursor = null;
                        }
                    }
                }
                else
                {
                    // Schemes other than file and content are ignored.
                    return;
                }

                // A null, empty or web path means the content is not local, so it is copied on a worker
                // thread while a progress dialog is shown.
                if ( filePath == null || filePath.isEmpty() || filePath.contains( "https://" ) || filePath.contains( "http://" ) )
                {
                    // Without a network the copy is not attempted and the user only gets a short
                    // toast.
                    if ( DisplayUtil.isNetworkAvailable( (Context)activity ) )
                    {
                        // The dialog must be showing before the worker starts, because
                        // GalleryPickResultRunnable posts its path only while the dialog is still
                        // showing. Dismissing it with Back therefore drops the result.
                        progressDialog = DialogFactory.getInstance().createCustomDialog( activity );
                        progressDialog.setOnKeyListener( new GalleryDialogKeyListener( this ) );
                        progressDialog.setCanceledOnTouchOutside( false );
                        progressDialog.show();

                        new Thread( new GalleryPickResultRunnable( this, data ) ).start();
                    }
                    else
                    {
                        ToastHelper.instance.showShortMessage( activity, StringIds.networkUnavailable );
                    }
                }
                else
                {
                    // A local path opens directly with the flag false, whereas copied files arrive
                    // through resultHandler with the flag true.
                    openWithEngine( filePath, false );
                }
            }
        }
    }

    /**
     * Progress dialog for a pending copy. It is shared with GalleryDialogKeyListener and with
     * GalleryPickResultRunnable, which checks it and dismisses it from the worker thread.
     */
    AlertDialog progressDialog = null;
    /**
     * Carries the copied file path from the worker thread to openWithEngine, and is bound to the
     * looper of the thread that constructs this object.
     */
    final Handler resultHandler = new GalleryMessageHandler(this);

    @Override
    public boolean perform(Object... args)
    {
        // When the SDK flag is off or the API level is below 23, no runtime permission is checked
        // and the picker opens at once.
        if (!MdmVendorPolicy.sdkEnabled || Build.VERSION.SDK_INT < 23) {
            startGallery(args);

        } else {
            // In this branch the SDK's permissionGate decides. When no gate is set, or the gate
            // reports that access is granted, the picker opens directly.
            if (MdmVendorPolicy.requiresRuntimePermission()) {
                if ( SettingsHolder.getInstance().getSettings().permissionGate != null ) {
                    if ( !SettingsHolder.getInstance().getSettings().permissionGate.isGranted() ) {
                        // Storage access is requested, and the gallery opens once it is granted.
                        Runnable retryRunnable = new GalleryRetryRunnable(this, args);
                        Runnable cancelRunnable = new GalleryEmptyRunnable(this);
                        PermissionGate permissionGate = SettingsHolder.getInstance().getSettings().permissionGate;
                        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                        fragment.requestMediaPermission(MediaSource.GALLERY, permissions, retryRunnable, cancelRunnable);
                    } else {
                        startGallery(args);
                    }
                } else {
                    startGallery(args);
                }

                // Returning here skips the fragment-level permission check below.
                return true;
            }
            // Otherwise the fragment's own check for read storage permission decides; if it is
            // missing, the request retries through BaseInsertRetryRunnable or cancels through
            // BaseCancelRunnable.
            MediaSource source = MediaSource.GALLERY;
            if (!fragment.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                Runnable R1 = new BaseInsertRetryRunnable(this, args);
                Runnable R2 = new BaseCancelRunnable(this);
                fragment.requestMediaPermission(source, new String[]{"android.permission.READ_EXTERNAL_STORAGE",}, R1, R2);
            } else {
                startGallery(args);
            }
        }
        // Every path returns true, including the paths that only start a permission request.
        return true;
    }


    /********************************************* data processing **********************************************/
    public void startGallery(Object... args) {
        // The default picker offers any image through ACTION_GET_CONTENT; the vendor branch below
        // ignores this intent and args.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (MdmVendorPolicy.isDellVendor()) {
            try {
                // The vendor branch uses its own pick action with request code 26. If no activity
                // handles it, a long toast names the missing action and nothing else happens.
                Intent pickImageIntent = new Intent("com.dell.keystone.action.PICK_IMAGE");
                fragment.startActivityForResult(pickImageIntent, 26);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.getActivity().getApplicationContext(), "ActivityNotFoundException \"com.dell.keystone.action.PICK_IMAGE\"", Toast.LENGTH_LONG).show();
            }
        } else {
            // args must hold two Booleans, check mode at index 0 and placeholder at index 1. Check
            // mode is stored in the inherited checkMode field, and it also selects the picker
            // title.
            checkMode = (Boolean) args[0];
            boolean isPlaceHolder = (Boolean) args[1];
            String tittle = activity.getResources().getString(StringIds.galleryTitle);
            if (checkMode) {
                tittle = activity.getResources().getString(StringIds.galleryCheckModeTitle);
            }
            // Video is offered only when extType is 6, the target is a placeholder, check mode is
            // off and the vendor policy allows video. The picker then accepts any type, narrowed
            // to images and videos by EXTRA_MIME_TYPES. If DisplayUtil supplies its own chooser,
            // that chooser replaces the intent and still receives the MIME and title extras.
            if (extType == 6 && isPlaceHolder && !checkMode && MdmVendorPolicy.supportsVideoInsert()) {
                intent.setType("*/*");
                Intent mediaChooser = DisplayUtil.getMediaPickIntent(activity);
                if (mediaChooser != null)
                    intent = mediaChooser;

                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_TITLE, tittle);
            // Request code 17 marks a regular gallery result, as opposed to 26 from the vendor
            // picker.
            fragment.startActivityForResult(intent, 17);
        }
    }
}
