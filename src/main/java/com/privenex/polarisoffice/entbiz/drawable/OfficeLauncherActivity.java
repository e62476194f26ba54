/*
 * Turns an incoming intent into a local document path and hands it to a viewer or editor activity
 * chosen by file extension, then closes itself. onCreate first requires at least 1 MiB of free
 * space, a local license status of 2 when the SDK check applies, and no session left in
 * ActivityRegistry; only then does it call handleIntent. handleIntent either opens a new or
 * template file directly by INTCMD, or asks resolveFilePath for a path from the bundle, a file
 * URI, a provider's DATA column or a copy of the content stream. openDocument rejects files
 * already open, builds and starts the target intent with the forwarded extras, and finishes.
 * onActivityResult repeats the open for request code 4099 and passes request code 4227 results to
 * a pending entry's target.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.privenex.PendingEntry;
import com.privenex.PolarisApplication;
import com.privenex.base.BaseActivity;
import com.privenex.base.DebugLog;
import com.privenex.common.StoragePaths;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.AppPaths;
import com.privenex.config.FileTypes;
import com.privenex.config.PlatformUtil;
import com.privenex.document.hwp.HwpActivity;
import com.privenex.document.pdf.PdfActivity;
import com.privenex.document.sheet.SheetActivity;
import com.privenex.document.slide.PPTActivity;
import com.privenex.document.slide.SecSlideLayoutActivity;
import com.privenex.document.slide.SecSlideShowActivity;
import com.privenex.document.text.WordList;
import com.privenex.document.text.fragment.TextActivity;
import com.privenex.document.viewer.ImageActivity;
import com.privenex.document.viewer.RtfActivity;
import com.privenex.document.viewer.ViewerActivity;
import com.privenex.document.word.WordActivity;
import com.privenex.office.EngineEvent;
import com.privenex.office.MessageDispatcher;
import com.privenex.office.OfficeController;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.license.LicenseManager;
import com.privenex.porting.ActivityRegistry;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Short-lived launcher activity: every successful path ends in finish(), usually through
 * closeActivity after the target activity has been started.
 */
public class OfficeLauncherActivity extends BaseActivity
{
    /**
     * Built and started inside openDocument; it is kept as a field but rebuilt on every call.
     */
    protected Intent launchIntent;
    /**
     * Snapshot of the application's pending entries, taken when the activity is constructed;
     * onActivityResult reads index 0 or 1 of it for save-as results.
     */
    protected PendingEntry[] handlers = PolarisApplication.getInstance().getPendingEntries();

    /**
     * Assigned only by openDocument for .txt and .asc files; handleIntent declares a local with
     * the same name, so its resolved path never reaches this field.
     */
    protected String filePath;
    /**
     * Value of the "key_new_file" extra, copied unchanged into every launch intent, or null when
     * the intent has no extras.
     */
    protected String newFileName = null;

    protected boolean isLoadPending = false;
    protected boolean isFinishing = false;
    protected boolean isReturningFromSave = false;

    /**
     * INTCMD from the launching intent, -1 when absent; 1 opens "key_new_file", 2 and 3 open
     * "key_template_file", and any other value goes through path resolution.
     */
    protected int intentCommand = -1;
    /**
     * Value of "key_auto_save_test", -1 when absent; only 4 changes what openDocument does.
     */
    protected int autoSaveMode = -1;

    /**
     * Handler passed along with save-as results in onActivityResult so the receiving target can
     * reply to this activity.
     */
    Handler resultHandler = new LaunchActivityHandler( this );

    /**
     * Ends the activity with no exit animation; openDocument uses it both after starting the
     * target and when it rejects a file.
     */
    private void closeActivity()
    {
        finish();
        overridePendingTransition( 0, 0 );
    }

    private String resolveFilePath( Intent onCreateIntent, Bundle onCreateBundle )
    {
        // A saved or forwarded "key_filename" takes priority, so reopening through
        // onActivityResult does not copy the content stream a second time.
        if( onCreateBundle != null )
        {
            String key_filename = onCreateBundle.getString( "key_filename" );
            if ( key_filename != null )
                return key_filename;
        }

        Uri uri = onCreateIntent.getData();

        String filePathName = null;

        // With no data URI or no scheme there is nothing to resolve, and the method returns null
        // at once.
        if( uri != null && uri.getScheme() != null )
        {

            if( uri.getScheme().equals( "file" ) )
            {
                filePathName = uri.getPath();

                // openDocument picks the target activity by extension, so a file path without a
                // dot, such as "/sdcard/report", is rejected here.
                if ( filePathName.lastIndexOf( '.' ) < 0 )
                {
                    filePathName = null;
                } else if ( !(MdmVendorPolicy.vendor == MdmVendor.GOOD) &&
                            filePathName.startsWith( "/storage/sdcard0/" ) )
                {
                    // path가 /storage/sdcard0/ 으로 넘어온 경우 externalDirPathName 값이 다르면 해당 값으로 변경.
                    String externalDirPathName = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/";

                    if ( externalDirPathName.equalsIgnoreCase( "/storage/sdcard0/" ) )
                    {
                        // do nothing
                    }
                    else
                    {
                        // With an external storage root of "/storage/emulated/0/", the path
                        // "/storage/sdcard0/a.doc" becomes "/storage/emulated/0/a.doc".
                        filePathName = filePathName.replace( "/storage/sdcard0/", externalDirPathName );
                    }
                }

                return filePathName;
            }
            else if( uri.getScheme().equals( "content" ) )
            {
                // Asks the provider only for the DATA column, which holds a filesystem path when
                // the provider exposes one.
                String[] proj = { MediaStore.Files.FileColumns.DATA };

                Cursor cursor = null;
                try
                {
                    cursor = getContentResolver().query( uri, proj, null, null, null );

                    // 경로를 얻지 못하면 아래에서 InputStream으로 복사한다.
                    if( cursor != null )
                    {
                        // getColumnIndexOrThrow throws when the column is missing; the catch below
                        // then clears the path so the stream copy runs instead.
                        int column_index = cursor.getColumnIndexOrThrow( MediaStore.Files.FileColumns.DATA );
                        if( column_index != -1 )
                        {
                            // Only the first row is read, because a single document URI is
                            // expected to match one row.
                            cursor.moveToFirst();
                            filePathName = cursor.getString( column_index );
                        }

                        cursor.close();

                        if ( filePathName.toLowerCase().contains( "content://" ) )
                        {
                            filePathName = null;
                        }
                    }
                }
                catch ( Exception e )
                {
                    // Any provider failure is treated as "no path" rather than ending the open,
                    // which sends control to the stream fallback below.
                    filePathName = null;
                }
                finally
                {
                    // The cursor is closed in the success path above; this guard covers an
                    // exception thrown before that close runs.
                    if ( cursor != null && cursor.isClosed() == false )
                        cursor.close();
                }
            }
            else
            {
                // do nothing
            }
        }
        else
        {
            return null;
        }

        // URL이 넘어 왔을 때 InputStream을 이용해서 처리한다.
        if( filePathName == null )
        {
            // Fallback for providers with no readable path: the stream is copied to a private file
            // whose extension is derived from the intent's MIME type.
            PLFileOutputStream pos = null;
            InputStream inputStream = null;
            try
            {
                inputStream = getContentResolver().openInputStream( uri );
            }
            catch( SecurityException e1 )
            {
                // A permission denial from the provider yields null without logging, and the
                // caller then shows its open-failed message.
                return null;
            }
            catch( IOException e )
            {
                new Throwable().getStackTrace();
                DebugLog.logStackTrace();
                return null;
            }

            if( inputStream == null )
            {
                if( inputStream != null )
                    try
                {
                        inputStream.close();
                    }
                    catch( IOException e )
                    {
                        new Throwable().getStackTrace();
                        DebugLog.logStackTrace();
                    }

                return null;
            }

            try
            {
                String WORD_MIME_TYPE1 = "application/msword";
                String WORD_MIME_TYPE2 = "application/vnd.ms-word";
                String WORD_MIME_TYPE3 = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                String WORD_EXT1 = ".doc";
                String WORD_EXT2 = ".docx";
                String EXCEL_MIME_TYPE1 = "application/vnd.ms-excel";
                String EXCEL_MIME_TYPE2 = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                String EXCEL_EXT1 = ".xls";
                String EXCEL_EXT2 = ".xlsx";
                String PPT_MIME_TYPE1 = "application/vnd.ms-powerpoint";
                String PPT_MIME_TYPE2 = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                String PPT_EXT1 = ".ppt";
                String PPT_EXT2 = ".pptx";
                String PDF_MIME_TYPE = "application/pdf";
                String PDF_EXT = ".pdf";
                String HWP_MIME_TYPE1 = "application/hwp";
                String HWP_MIME_TYPE2 = "application/x-hwp";
                String HWP_MIME_TYPE3 = "application/haansofthwp";
                String HWP_EXT = ".hwp";
                String TXT_MIME_TYPE1 = "text/plain";
                String TXT_MIME_TYPE2 = "text/plain";
                String TXT_EXT1 = ".txt";
                String TXT_EXT2 = ".asc";
                String CSV_MIME_TYPE2 = "text/comma-separated-values";
                String CSV_MIME_TYPE1 = "text/csv";
                String CSV_EXT = ".csv";
                String RTF_MIME_TYPE1 = "text/rtf";
                String RTF_MIME_TYPE2 = "application/rtf";
                String RTF_EXT = ".rtf";
                String PPS_EXT1 = ".pps";
                String PPSX_EXT = ".ppsx";
                String DOTX_EXT = ".dotx"; // word template
                String XLTX_EXT = ".xltx"; // excel template
                String POTX_EXT = ".potx"; // ppt template
                // The extension comes from the intent's declared type, not from the provider, so a
                // missing type makes the copy impossible and null is returned.
                String mime_type = onCreateIntent.getType();
                String file_ext = null;
                String localName = null; // 복사할 임시파일 이름

                if( mime_type == null )
                    return null;

                // MIME 타입으로 파일 확장자를 구한다.
                if( mime_type.compareToIgnoreCase( WORD_MIME_TYPE1 ) == 0 || mime_type.compareToIgnoreCase( WORD_MIME_TYPE2 ) == 0 )
                    file_ext = WORD_EXT1;
                else if( mime_type.compareToIgnoreCase( WORD_MIME_TYPE3 ) == 0 )
                    file_ext = WORD_EXT2;
                else if( mime_type.compareToIgnoreCase( EXCEL_MIME_TYPE1 ) == 0 )
                    file_ext = EXCEL_EXT1;
                else if( mime_type.compareToIgnoreCase( EXCEL_MIME_TYPE2 ) == 0 )
                    file_ext = EXCEL_EXT2;
                else if( mime_type.compareToIgnoreCase( PPT_MIME_TYPE1 ) == 0 )
                    file_ext = PPT_EXT1;
                else if( mime_type.compareToIgnoreCase( PPT_MIME_TYPE2 ) == 0 )
                    file_ext = PPT_EXT2;
                else if( mime_type.compareToIgnoreCase( PDF_MIME_TYPE ) == 0 )
                    file_ext = PDF_EXT;
                else if( mime_type.compareToIgnoreCase( HWP_MIME_TYPE1 ) == 0 || mime_type.compareToIgnoreCase( HWP_MIME_TYPE2 ) == 0 || mime_type.compareToIgnoreCase( HWP_MIME_TYPE3 ) == 0 )
                    file_ext = HWP_EXT;
                else if( mime_type.compareToIgnoreCase( TXT_MIME_TYPE1 ) == 0 )
                    file_ext = TXT_EXT1;
                else if( mime_type.compareToIgnoreCase( TXT_MIME_TYPE2 ) == 0 )
                    file_ext = TXT_EXT2;
                else if( mime_type.compareToIgnoreCase( CSV_MIME_TYPE2 ) == 0 || mime_type.compareToIgnoreCase( CSV_MIME_TYPE1 ) == 0 )
                    file_ext = CSV_EXT;
                else if( mime_type.compareToIgnoreCase( RTF_MIME_TYPE1 ) == 0 || mime_type.compareToIgnoreCase( RTF_MIME_TYPE2 ) == 0 )
                    file_ext = RTF_EXT;
                else if( mime_type.compareToIgnoreCase( PPT_MIME_TYPE1 ) == 0 )
                    file_ext = PPS_EXT1;
                else if( mime_type.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.presentationml.slideshow" ) == 0 )
                    file_ext = PPSX_EXT;
                else if( mime_type.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.wordprocessingml.template" ) == 0 )
                    file_ext = DOTX_EXT;
                else if( mime_type.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.spreadsheetml.template" ) == 0 )
                    file_ext = XLTX_EXT;
                else if( mime_type.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.presentationml.template" ) == 0 )
                    file_ext = POTX_EXT;
                else if( FileTypes.isSupportedExtension( "xml" ) && mime_type.compareToIgnoreCase( "text/xml" ) == 0 )
                    file_ext = ".xml";

                // A MIME type not in the table gives no extension; the method returns before
                // creating any file.
                if( file_ext == null )
                    return null;

                // Time-stamped name; for example, a timestamp of 12345 and type application/pdf
                // give "download-12345.pdf".
                localName = "download-" + System.currentTimeMillis() + file_ext;

                // The copy lives in the app's private files directory and is written through
                // PLFileOutputStream over a SecureFileTree.
                SecureFileTree localFile = new SecureFileTree( this.getFilesDir().getAbsolutePath() + "/" + localName );
                pos = new PLFileOutputStream( localFile );
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1 KiB chunks until read returns -1 at end of stream; a 2,500-byte
                // document takes three writes of 1024, 1024 and 452 bytes.
                while( ( length = inputStream.read( buffer ) ) > 0 )
                {
                    pos.write( buffer, 0, length );
                }

                // The caller receives the copy's absolute path, so later steps open the local file
                // and not the URI.
                filePathName = localFile.getAbsolutePath();
            }
            catch( IOException e )
            {
                new Throwable().getStackTrace();
                DebugLog.logStackTrace();
                return null;
            }
            finally
            {
                // Both streams are closed here whether the copy succeeded or failed; a failure to
                // close is only logged and does not change the returned value.
                try
                {
                    if( inputStream != null )
                        inputStream.close();

                    if( pos != null )
                        pos.close();
                }
                catch( IOException e )
                {
                    new Throwable().getStackTrace();
                    DebugLog.logStackTrace();
                }
            }
        }

        return filePathName;
    }

    /**
     * Entry point after onCreate's checks: it applies vendor gates, reads the command extras, and
     * ends in openDocument or finish().
     */
    final void handleIntent()
    {
        Intent handleIntent = getIntent();

        // Under the K_OFFICE vendor, a caller that did not set "key_internal_open_mode" must come
        // from a package accepted by FileTypes.isOpenTaskPackage and must not hold the "Basic"
        // service code; otherwise the activity shows a toast and finishes.
        if ( ( MdmVendorPolicy.vendor == MdmVendor.K_OFFICE )
                && ( !handleIntent.getBooleanExtra( "key_internal_open_mode", false ) ) )
        {
            // Intent.getPackage returns only a package set explicitly on the intent, and null
            // otherwise.
            String packageName = handleIntent.getPackage();

            if (!FileTypes.isOpenTaskPackage( packageName ) )
            {
                ToastHelper.instance.showShortMessage( this, StringIds.unauthorizedCaller );
                finish();
                return;
            }
            
            LicenseManager.initInstance( this );
            
            if( TextUtils.equals( LicenseManager.loadServiceCode(), "Basic" ) )
            {
                ToastHelper.instance.showShortMessage(this, StringIds.basicLicenseUnsupported);
                finish();
                return;
            }
        }

        Bundle bundle = handleIntent.getExtras();
        if( bundle != null )
            newFileName = bundle.getString( "key_new_file" );

        autoSaveMode = handleIntent.getIntExtra( "key_auto_save_test", -1 );
        intentCommand = handleIntent.getIntExtra( "INTCMD", -1 );
        // Under the GOOD vendor, the "key_save_back" extra is passed on to MdmVendorPolicy before
        // any file is opened.
        if ( MdmVendorPolicy.vendor == MdmVendor.GOOD )
        {
            boolean isBack = handleIntent.getBooleanExtra( "key_save_back", false );
            MdmVendorPolicy.sendBooleanFlag( isBack );
        }

        // Commands 1, 2 and 3 name their file in an extra, so they skip resolveFilePath and the
        // isOpenableFile check.
        if( intentCommand == 1 )
        {
            openDocument( bundle.getString( "key_new_file" ), intentCommand, bundle );
            return;
        }
        else if( intentCommand ==  2 ||
                 intentCommand ==  3)
        {
            openDocument( bundle.getString( "key_template_file" ), intentCommand, bundle );
            return;
        }

        // The resolved path is held in a local variable and passed straight to openDocument.
        String filePath = resolveFilePath( handleIntent, bundle );

        // An empty path or one FileNameUtil rejects ends the launch; the toast text depends on
        // whether the request came from the home recent-files list.
        if( filePath == null || filePath.length() == 0 || ! FileNameUtil.isOpenableFile( filePath ) )
        {
            boolean isRecentView = false;
            if (bundle != null)
            {
                isRecentView = bundle.getBoolean("key_home_recent_file", false);
            }
            if ( isRecentView )
            {
                ToastHelper.instance.showShortMessage( this, StringIds.recentFileNotFound );
            }
            else
            {
                ToastHelper.instance.showShortMessage( this, StringIds.fileOpenFailed );
            }
            finish();
            return;
        }
        openDocument( filePath, intentCommand, bundle );
    }


    /**
     * Rejects a file that is already open, maps the lower-cased extension to a target activity,
     * copies the command, file and sync extras into launchIntent, starts it and closes this
     * activity.
     */
    private void openDocument( String aFilePathName, int intCMD, Bundle aExtraInfo )
    {
        DebugLog.trace();

        // A null or extension-less path closes the launcher silently, with no toast.
        if( aFilePathName == null )
        {
            closeActivity();
            return;
        }

        int i = 0;
        if( ( i = aFilePathName.lastIndexOf( '.' ) ) < 0 )
        {
            closeActivity();
            return;
        }

        // The context-taking call sets up the engine interface before the no-argument getInterface
        // call below uses it.
        EvInterface.getInterface( getApplicationContext() );
        // The extension keeps its dot and is lower-cased, so "/a/Report.DOCX" gives ".docx" and
        // matches the comparisons below.
        String file_ext = aFilePathName.substring( i ).toLowerCase();

        // Text files are tracked in WordList instead of the engine; a false result from addWord
        // means the file is already registered, and it blocks the open unless the command is 1.
        if (file_ext.equals(".txt") || file_ext.equals(".asc")) {            
            boolean isFileOpen = WordList.addWord(aFilePathName);
            filePath = aFilePathName;
            if( isFileOpen == false && intCMD != 1 )
            {
                ToastHelper.instance.showShortMessage( this, StringIds.fileAlreadyOpened );
                closeActivity();
                return;
            }
        }
        else
        {
            // Every other type is checked against the engine's list of opened files, and a
            // duplicate open is refused with a toast.
            if( EvInterface.getInterface().CheckOpenedFileList( aFilePathName ) == false )
            {
                ToastHelper.instance.showShortMessage( this, StringIds.fileAlreadyOpened );
                closeActivity();
                return;
            }
        }

        if( file_ext.compareTo( ".doc" ) == 0 || file_ext.compareTo( ".docx" ) == 0 || file_ext.compareTo( ".dot" ) == 0 || file_ext.compareTo( ".dotx" ) == 0 || file_ext.compareTo( ".odt" ) == 0
                || file_ext.compareTo( ".docm" ) == 0 )
            launchIntent = new Intent( this, WordActivity.class );
        else if( file_ext.compareTo( ".ppt" ) == 0 || file_ext.compareTo( ".pptx" ) == 0 || file_ext.compareTo( ".pot" ) == 0 || file_ext.compareTo( ".potx" ) == 0 || file_ext.compareTo( ".pptm" ) == 0 )
        {
            // Command 1 on a presentation opens the layout chooser instead of the editor, with
            // EV_DOCEXTENSION_TYPE 5 for .ppt and 6 for every other listed presentation extension.
            if( intCMD == 1 )
            {
                launchIntent = new Intent( this, SecSlideLayoutActivity.class );
                if( file_ext.compareTo( ".ppt" ) == 0 )
                    launchIntent.putExtra( "EV_DOCEXTENSION_TYPE", 5 );
                else
                    launchIntent.putExtra( "EV_DOCEXTENSION_TYPE", 6 );
            }
            else
                launchIntent = new Intent( this, PPTActivity.class );
        }
        else if( file_ext.compareTo( ".pps" ) == 0 || file_ext.compareTo( ".ppsx" ) == 0 )
        {
            // .pps and .ppsx open straight into the slide show activity, with a flag and the path
            // passed as extras.
            launchIntent = new Intent( this, SecSlideShowActivity.class );
            launchIntent.putExtra( "key_pps_file", true );
            launchIntent.putExtra( "key_pps_file_path", aFilePathName );
        }
        else if( file_ext.compareTo( ".xls" ) == 0 || file_ext.compareTo( ".xlsx" ) == 0 || file_ext.compareTo( ".xlt" ) == 0 || file_ext.compareTo( ".xltx" ) == 0 || file_ext.compareTo( ".csv" ) == 0
                || file_ext.compareTo( ".xlsm" ) == 0 )
            launchIntent = new Intent( this, SheetActivity.class );
        else if( file_ext.compareTo( ".pdf" ) == 0 )
            launchIntent = new Intent( this, PdfActivity.class );
        else if( file_ext.compareTo( ".txt" ) == 0 || file_ext.compareTo( ".asc" ) == 0 )
            launchIntent = new Intent( this, TextActivity.class );
        else if( file_ext.compareTo( ".hwp" ) == 0 )
            launchIntent = new Intent( this, HwpActivity.class );
        else if( file_ext.compareTo( ".rtf" ) == 0 )
            launchIntent = new Intent( this, RtfActivity.class );
        else if( file_ext.compareTo( ".jpg" ) == 0 ||
                 file_ext.compareTo( ".jpeg" ) == 0 ||
                 file_ext.compareTo( ".bmp" ) == 0 ||
                 file_ext.compareTo( ".dib" ) == 0 ||
                 file_ext.compareTo( ".wbmp" ) == 0 ||
                 file_ext.compareTo( ".tiff" ) == 0 ||
                 file_ext.compareTo( ".tif" ) == 0 ||
                 file_ext.compareTo( ".gif" ) == 0 ||
                 file_ext.compareTo( ".png" ) == 0 ||
                 file_ext.compareTo( ".wmf" ) == 0 ||
                 file_ext.compareTo( ".emf" ) == 0 ||
                 file_ext.compareTo( ".pcx" ) == 0 )
            launchIntent = new Intent( this, ImageActivity.class );
        else
            launchIntent = new Intent( this, ViewerActivity.class );


        // No animation, and CLEAR_TOP below, so an existing instance of the target activity in the
        // task is reused and the activities above it are cleared.
        launchIntent.addFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION );
        launchIntent.putExtra( "INTCMD", intCMD );
        launchIntent.putExtra( "key_filename", aFilePathName );
        launchIntent.putExtra( "key_new_file", newFileName );
        launchIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );

        // Only autoSaveMode 4 is forwarded as is, and it also writes 0 to preference key 214;
        // every other value is forwarded as 0.
        if( autoSaveMode == 4 )
        {
            launchIntent.putExtra( "key_auto_save_test", 4 );
            // test : auto save mode-off
            AppPreferences.getInstance().putIntKey( this, 214, 0 );
        }
        else
            launchIntent.putExtra( "key_auto_save_test", 0 );

        // Defaults used when no extras were supplied; the service type stays -1 in that case,
        // which suppresses the sync block below.
        String key_sync_current_file = null;
        String key_sync_file_path = null;
        String key_sync_target_id = null;
        String key_sync_file_id = null;
        String key_sync_storage_id = null;
        String key_contentsrc = null;
        int key_sync_service_type = -1;
        long key_sync_revision = 0;
        long key_sync_size = 0;
        // When extras are present, "search-key" is copied only if it is set, and
        // "key_open_start_time" is reset to 0.
        if( aExtraInfo != null )
        {
            key_sync_current_file = aExtraInfo.getString( "key_sync_current_file" );
            key_sync_file_path = aExtraInfo.getString( "key_sync_file_path" );
            key_sync_target_id = aExtraInfo.getString( "key_sync_target_id" );
            key_sync_file_id = aExtraInfo.getString( "key_sync_file_id" );
            key_sync_storage_id = aExtraInfo.getString( "key_sync_storage_id" );
            key_contentsrc = aExtraInfo.getString( "key_contentsrc" );

            key_sync_service_type = aExtraInfo.getInt( "key_sync_service_type", -1 );
            key_sync_revision = aExtraInfo.getLong( "key_sync_updatetime" );
            key_sync_size = aExtraInfo.getLong( "key_sync_size" );

            String searchKey = aExtraInfo.getString( "search-key", null );
            if (searchKey != null) {
                launchIntent.putExtra("search-key", searchKey);
            }
            launchIntent.putExtra( "key_open_start_time", 0L);
        }

        // The sync extras are forwarded as a group, and only when a sync service type was
        // supplied.
        if (key_sync_service_type != -1)
        {
            launchIntent.putExtra( "key_sync_current_file", key_sync_current_file );
            launchIntent.putExtra( "key_sync_file_path", key_sync_file_path );
            launchIntent.putExtra( "key_sync_target_id", key_sync_target_id );
            launchIntent.putExtra( "key_sync_file_id", key_sync_file_id );
            launchIntent.putExtra( "key_sync_storage_id", key_sync_storage_id );
            launchIntent.putExtra( "key_contentsrc", key_contentsrc );

            launchIntent.putExtra( "key_sync_service_type", key_sync_service_type );
            launchIntent.putExtra( "key_sync_updatetime", key_sync_revision );
            launchIntent.putExtra( "key_sync_size", key_sync_size );
        }

        // The target is started before this activity finishes, so the task is never left empty
        // between the two.
        startActivity( launchIntent );
        closeActivity();
    }
    
    /**
     * Shows the storage-unavailable dialog; touching outside does not dismiss it, and both its
     * button and key listeners receive this activity and the context.
     */
    private void showExitDialog( final Context context )
    {
        AlertDialog dialog = new AlertDialog.Builder( context )
        .setTitle( MdmVendorPolicy.getResourceId() )
        .setMessage( StringIds.storageUnavailable )
        .setPositiveButton( StringIds.confirm, new ExitActivityDialogClickListener( this, context ) )
        .setOnKeyListener( new ExitActivityDialogKeyListener( this, context ) )
        .create();
        
        dialog.setCanceledOnTouchOutside( false );
        dialog.show();
        
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Runs before any branch below reads MdmVendorPolicy.vendor.
        MdmVendorPolicy.initSdkConfig();

        String file = null;
        if ( MdmVendorPolicy.vendor == MdmVendor.GOOD )
            file = AppPaths.documentsPath;
        else
            file = Environment.getExternalStorageDirectory().getPath();
        
        // The minimum is 1024 * 1024 = 1,048,576 bytes; with 900,000 bytes free the default
        // location is cleared and counts as unavailable.
        long availableSpace = FileNameUtil.getAvailableSpace( file );
        // 최소한 1M 정도의 공간이 있는지 없는지 체크하기 위함.
        if( availableSpace < 1024 * 1024 )
        {
            file = null;
        }

        // StoragePaths에서 사용 가능한 저장소 검사
        if ( MdmVendorPolicy.vendor != MdmVendor.GOOD )
        {
            String storagePaths = null;
            // Other vendors also scan StoragePaths in order and stop at the first entry that
            // exists, can be listed and has at least 1 MiB free.
            for ( int i = 0; i < StoragePaths.getMaxStorageCount(); i++ )
            {
                SecureFileTree storageFile = new SecureFileTree( StoragePaths.getPath( i ) );
                if ( storageFile.exists() && ( storageFile.listSecureFiles() != null ) )
                {
                    availableSpace = FileNameUtil.getAvailableSpace( StoragePaths.getPath( i ) );
                    if ( availableSpace >= 1024 * 1024 )
                    {
                        storagePaths = StoragePaths.getPath( i );
                        break;
                    }
                }
            }

            // The exit dialog appears only when neither the default location nor any StoragePaths
            // entry qualifies; the early return skips setContentView.
            if ( file == null && storagePaths == null )
            {
                // 사용 가능한 저장소가 없으면 종료 다이얼로그 표시
                showExitDialog( this );
                return;
            }
        }
        else
        {
            // 사용 가능한 저장소가 없으면 종료 다이얼로그 표시
            if ( file == null )
            {
                // The GOOD vendor checks only its documents path and never scans StoragePaths.
                showExitDialog( this );
                return;
            }
        }

        if( PlatformUtil.isSamsungNoteDevice() )
            DisplayUtil.setup( this );

        // When the SDK check applies, any local license status other than 2 shows the launcher
        // layout without handling the intent.
        if ( MdmVendorPolicy.isNotSdkLegacy( ) )
        {
            LicenseManager.initInstance( this );
            int nStatus = LicenseManager.checkLocalLicense();

            if( nStatus != 2 )
            {
                setContentView( LayoutIds.officeLauncher );
                return;
            }
        }

        // If ActivityRegistry still holds a fragment, a secondary fragment or a secondary
        // activity, the user is asked via dialog 1 and the intent is not handled here.
        if( ActivityRegistry.getInstance().getFragment()!=null || ActivityRegistry.getInstance().getSecondaryFragment()!=null || ActivityRegistry.getInstance().getSecondaryActivity()!=null )
        {
            showDialog( 1 );
            setContentView( LayoutIds.officeLauncher );
            return;
        }

        // handleIntent may already have called finish(), but setContentView still runs afterwards.
        handleIntent();

        setContentView( LayoutIds.officeLauncher );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );

        switch( requestCode )
        {
            // Repeats handleIntent's routing with the current intent, but without the vendor gates
            // or the isOpenableFile check, and shows the failure message directly through Toast.
            case 4099:
            {
                int nIntentCmd = intentCommand;

                Intent onActInt = getIntent();
                Bundle extras = onActInt.getExtras();
                if( nIntentCmd == 1 )
                {
                    openDocument( extras.getString( "key_new_file" ), nIntentCmd, extras );
                    return;
                }
                else if( nIntentCmd ==  2 ||
                         nIntentCmd ==  3)
                {
                    openDocument( extras.getString( "key_template_file" ), nIntentCmd, extras );
                    return;
                }

                String onActFilePathName = resolveFilePath( onActInt, extras );
                if( onActFilePathName == null || onActFilePathName.length() == 0 )
                {
                    Toast.makeText( this, StringIds.fileOpenFailed, Toast.LENGTH_SHORT ).show();
                    finish();
                    return;
                }
                openDocument( onActFilePathName, nIntentCmd, extras );
            }
            break;

            case 4227:
            {
            	// A cancelled or failed save-as result ends the launcher without notifying any
            	// target.
            	if ( resultCode != RESULT_OK)
            	{
            		finish();
                    break;
            	}
            	
                // The pending entry index is 1 when no INTCMD was given and 0 otherwise.
                int nIndex = 0;

                if ( intentCommand == -1 )
                    nIndex = 1;

                if( handlers[nIndex] != null )
                {
                    Object obj = handlers[nIndex].getTarget();

                    if( obj != null )
                    {
                        // An OfficeController receives the result as
                        // ON_SAVEAS_RESULT_MULTIINSTANCE, a MessageDispatcher receives it through
                        // sendIntent, and a target of any other type gets nothing.
                        if( obj instanceof OfficeController )
                        {
                            OfficeController controller = (OfficeController)obj;
                            controller.execute( EngineEvent.ON_SAVEAS_RESULT_MULTIINSTANCE, 0, 0, 0, 0, data, resultHandler );
                        }
                        else if( obj instanceof MessageDispatcher )
                        {
                            ( (MessageDispatcher)obj ).sendIntent( data, resultHandler );
                        }
                    }
                }
            }
            break;
            default :
                break;
        }

    }


    /**
     * The same pending-session dialog is built for every id; it cannot be cancelled, so the user
     * must choose reset or cancel, and cancel finishes the activity.
     */
    @Override
    protected Dialog onCreateDialog( int id, Bundle args )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( this );

        builder.setMessage( StringIds.pendingSessionMessage );
        builder.setCancelable( false );
        builder.setPositiveButton( StringIds.reset, new ResetDialogClickListener( this ) );
        builder.setNegativeButton( StringIds.cancel, new FinishActivityDialogClickListener( this ) );

        return builder.create();
    }

    /**
     * Called once a pending target has taken the display mode; the launch that follows is posted by
     * the handler, so nothing more is done here.
     */
    static void onModeApplied()
    {
    }
}
