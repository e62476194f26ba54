/*
 * Worker-thread step that copies picked content into a local file and reports where it landed. It
 * reads the display name through the content resolver and reduces it to a bare file name. It then
 * chooses a target directory by vendor and storage permission, and calls the owner's
 * copyUriToFile. The resulting path, or null when any step fails, is posted to the owner's
 * resultHandler, but only while the owner's progress dialog is still showing.
 */
package com.privenex.document.function.insert;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.OpenableColumns;

import com.privenex.base.DebugLog;
import com.privenex.config.AppPaths;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;

final class GalleryPickResultRunnable implements Runnable {

    private final Intent intent;
    final GalleryInsertHandler owner;

    GalleryPickResultRunnable(GalleryInsertHandler owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    /**
     * Keeps only the text after the last slash, so the copy lands directly in the chosen
     * directory; empty, "." and ".." give null. For example a/b/photo.jpg gives photo.jpg, and
     * dir/ gives null.
     */
    private static String lastPathSegment(String name) {
        if ( name == null )
            return null;
        String base = name.substring( name.lastIndexOf( '/' ) + 1 );
        if ( base.isEmpty() || base.equals( "." ) || base.equals( ".." ) )
            return null;
        return base;
    }

    @Override
    public final void run() {
        String filePath = null;
        Uri uri = intent.getData();

        if ( uri != null )
        {
            // The query reads intent.getData() again, the same uri checked above; a null cursor is
            // logged and leaves fileName null.
            Cursor cursor = owner.activity.getContentResolver().query(intent.getData(), null, null, null, null);

            String fileName = null;
            if ( cursor == null )
            {
                fileName = null;
                DebugLog.logError();
            }
            else
            {
                // The column index is read only after moveToFirst succeeds, so an empty cursor is
                // handled like a missing DISPLAY_NAME column.
                int idx = cursor.moveToFirst() ? cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) : -1;

                // Without a row or a DISPLAY_NAME column nothing is copied and null is posted.
                if ( idx < 0 )
                {
                    DebugLog.logError();
                    cursor.close();
                    cursor = null;
                }
                else
                {
                    fileName = lastPathSegment( cursor.getString( idx ) );
                    cursor.close();
                    cursor = null;
                }
            }


            if ( fileName != null )
            {
                String directory;
                // For the vendor checked here a relative directory is used. Otherwise the external
                // storage root is used, falling back to AppPaths.rootPath on API 23 and above when
                // read storage permission is not granted.
                if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                    directory = "office/ImageDownload";
                } else {
                    directory = Environment.getExternalStorageDirectory().getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (owner.activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            directory = AppPaths.rootPath;
                        }
                    }
                }
                final SecureFileTree outputFile = new SecureFileTree( directory, fileName );
                // filePath stays null when the copy fails, so a null path is still posted below.
                if ( owner.copyUriToFile( uri, outputFile ) )
                {
                    filePath = outputFile.getAbsolutePath();
                }
            }
        }

        // If the dialog was already dismissed, for example by Back, the result is dropped and
        // nothing opens. Otherwise the dialog is closed here and the path goes to resultHandler.
        if ( owner.progressDialog != null && owner.progressDialog.isShowing() )
        {
            owner.progressDialog.dismiss();

            Message msg = owner.resultHandler.obtainMessage();
            msg.obj = filePath;
            owner.resultHandler.sendMessage( msg );
        }
    }
}
