/*
 * Launcher activity that turns an incoming intent into a running document screen. onCreate first
 * makes sure some storage has at least 1 MB free, then either starts a license check or calls
 * handleIntent. handleIntent reads the command type and the new-file name from the intent. From
 * these it picks a template screen (result 4156), a template file, or a path produced by
 * resolveFilePath, which may copy content into app storage. openDocument then maps the file
 * extension to a viewer or editor activity, forwards the sync and search extras, and closes the
 * launcher. onActivityResult resumes this flow after the template list or a save-as, and routes
 * save-as results to the application's pending entries.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import com.privenex.PendingEntry;
import com.privenex.PolarisApplication;
import com.privenex.base.BaseActivity;
import com.privenex.base.DebugLog;
import com.privenex.common.StoragePaths;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.toast.ToastHelper;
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
import com.privenex.filemanager.TemplateListActivity;
import com.privenex.office.EngineEvent;
import com.privenex.office.MessageDispatcher;
import com.privenex.office.OfficeController;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.license.LicenseManager;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class OfficeLauncher extends BaseActivity
{
	/**
	 * Taken from the key_new_file extra. It is the path opened for a new document (command 1).
	 */
	protected String newFileName = null;
	/**
	 * Document path chosen by handleIntent or onActivityResult. openDocument reads it and expects
	 * it to be non-null.
	 */
	private String filePath = null;
	/**
	 * Set only when a .txt or .asc file passes WordList.addWord.
	 */
	protected String currentFilePath;

	protected boolean autoOpen = false;
	protected boolean checkedFlag = false;
	protected boolean reopenFlag = false;
	/**
	 * Value of the INTCMD extra, or -1 when absent. 1 means a new document, while 2 and 3 open the
	 * template given in key_template_file.
	 */
	protected int commandType = -1;
	/**
	 * Only the value 4 is forwarded as a test flag. Any other value sends 0.
	 */
	protected int autoSaveTest = -1;
	
	protected Intent launchIntent;
	
	/**
	 * Pending entries shared through the application. Save-as results (request 4227) use index 1
	 * for a plain open and index 0 otherwise.
	 */
	protected PendingEntry[] resultHandlers = PolarisApplication.getInstance().getPendingEntries();

	/**
	 * Passed along with save-as results so the controller or dispatcher can post back to this
	 * activity.
	 */
	Handler handler = new LaunchHandler( this);
	
	/**
	 * Receives LicenseManager callbacks while the license check started in onCreate runs.
	 */
	private Handler licenseHandler = new LicenseHandler(this);
	
	/**
	 * Returns a local file path for the intent, or null. Order: an explicit key_filename extra,
	 * then a file: URI path, then the MediaStore DATA column of a content: URI, and finally a copy
	 * of the stream into app storage.
	 */
	private String resolveFilePath(Intent intent, Bundle extra)
	{
		String resolveFilePath = null;
		String szExtra = null, szData = null, szType = null;		
		Uri uriData = null;
		
		// Besides the early return, this leaves szExtra null whenever the extra is missing. The
		// extension mapping below relies on that starting value.
		if ( extra != null && ( szExtra = extra.getString( "key_filename")) != null  )
			return szExtra;

		if ( ( uriData = intent.getData()) == null || uriData.getScheme() == null)
			return null;

		if(uriData.getScheme().equals( "file")) 
		{
			// A file URI whose path has no dot is rejected, because openDocument needs an
			// extension.
			if(( szData = uriData.getPath()).lastIndexOf( '.') < 0)
				return null;
			
			else if(szData.startsWith( "/storage/sdcard0/"))
			{
				// The legacy /storage/sdcard0/ prefix is rewritten to the real external storage
				// root. Example: with the root at /storage/emulated/0, the path
				// /storage/sdcard0/a.doc becomes /storage/emulated/0/a.doc.
				File f = Environment.getExternalStorageDirectory();
				String e = new StringBuilder(f.getAbsolutePath().toString()).append("/").toString();
				
				if(!"/storage/sdcard0/".equalsIgnoreCase( e ))
				{
					szData = szData.replace( "/storage/sdcard0/", e);
				}
			}

			return szData;
		}
		else if(uriData.getScheme().equals( "content"))
		{
			Cursor cursor = null;
			try {
				
				String[] proj = new String[]{ MediaStore.Images.Media.DATA };
				if (( cursor = getContentResolver().query( uriData, proj, null, null, null)) != null)
				{
					int column_index = cursor.getColumnIndexOrThrow( MediaStore.Images.Media.DATA);
					if( column_index != -1 )
					{
						cursor.moveToFirst();
						if( ( szData = cursor.getString( column_index)) != null && !szData.toLowerCase().contains( "content://")) {
							return szData;
						}
					}
				}
			} catch (Exception e) {
			}
			finally {
				if( cursor != null && !cursor.isClosed())
					cursor.close();
			}
		}

		// No usable path: copy the content into the app's files directory.
		InputStream is = null;
		PLFileOutputStream os = null;

		// Any scheme other than file reaches this copy step when no path was found above.
		try {
			is = getContentResolver().openInputStream( uriData);
		}
		catch (SecurityException e) {
			return null;
		}
		catch (IOException e) {
			new Throwable().getStackTrace();
			DebugLog.logError();
			return null;
		}
		if( is == null )
			return null;

		try {
			szType = intent.getType();
			// Without a MIME type no extension can be chosen, so no copy is made. The finally
			// block still closes the input stream.
			if(szType == null)
				return null;
			
			// Pick the file extension from the MIME type.
			if(0 == szType.compareToIgnoreCase( "application/msword" ) || 0 == szType.compareToIgnoreCase( "application/vnd.ms-word" ))
					szExtra = ".doc";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.wordprocessingml.document") )
				szExtra = ".docx";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.ms-excel" ))
				szExtra = ".xls";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" ))
				szExtra = ".xlsx";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.ms-powerpoint" ))
				szExtra = ".ppt";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.presentationml.presentation" ))
				szExtra = ".pptx";
			else if(0 == szType.compareToIgnoreCase( "application/pdf"))
				szExtra = ".pdf";
			else if(0 == szType.compareToIgnoreCase( "application/hwp") || 0 == szType.compareToIgnoreCase( "application/x-hwp") || 0 == szType.compareToIgnoreCase( "application/haansofthwp"))
				szExtra = ".hwp";
			else if(0 == szType.compareToIgnoreCase( "text/plain"))
				szExtra = ".txt";
			else if(0 == szType.compareToIgnoreCase( "text/plain"))
				szExtra = ".asc";
			else if(0 == szType.compareToIgnoreCase( "text/comma-separated-values") || 0 == szType.compareToIgnoreCase( "text/csv"))
				szExtra = ".csv";
			else if(0 == szType.compareToIgnoreCase( "text/rtf") || 0 == szType.compareToIgnoreCase( "application/rtf"))
				szExtra = ".rtf";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.ms-powerpoint"))
				szExtra = ".pps";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.presentationml.slideshow"))
				szExtra = ".ppsx";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.wordprocessingml.template") )
				szExtra = ".dotx";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.spreadsheetml.template"))
				szExtra = ".xltx";
			else if(0 == szType.compareToIgnoreCase( "application/vnd.openxmlformats-officedocument.presentationml.template"))
				szExtra = ".potx";
			else if(FileTypes.isSupportedExtension( "xml")) {
				if( 0 == szType.compareToIgnoreCase( "text/xml") )
				{
					szExtra = ".xml";
				}
			}
			
			// The copy is named download-, then the current milliseconds, then the extension.
			// Example: type application/pdf at 12345 ms gives download-12345.pdf.
			szData = new StringBuilder("download-").append(System.currentTimeMillis()).append(szExtra).toString();
			os = new PLFileOutputStream(new SecureFileTree(szData));
			byte[] buffer = new byte[1024];
			int count;
			
			// Copies in 1 KB chunks until read returns 0 or -1 at end of stream.
			while((count = is.read( buffer)) > 0) {
				os.write( buffer, 0, count);
			}
			
			// The returned path is built as the app files directory plus the generated name.
			resolveFilePath = new StringBuilder( getFilesDir().getAbsolutePath()).append("/").append( szData).toString();
		}
		catch (IOException e) {
			new Throwable().getStackTrace();
			DebugLog.logError();
			return null;
		}
		finally {
			// Both streams are closed even on failure. A close error is only logged, and the built
			// path is still returned.
			try {
				if( is != null)
					is.close();				
				if( os != null)
					os.close();
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logError();
			}
		}
		return resolveFilePath;
	}
	
	/**
	 * Picks the target activity from the lowercased text after the last dot of filePath. It fills
	 * in the launch extras, starts the activity and closes the launcher. Example: /x/Report.DOCX
	 * gives .docx and so WordActivity.
	 */
	private void openDocument( Bundle extras )
	{	
		DebugLog.logEnter();
		
		int nExtIndex = filePath.lastIndexOf( '.');
		if(nExtIndex < 0) {
			closeLauncher();
			return;
		}
		
		// The engine interface is obtained with the application context before any of its checks
		// below are used.
		EvInterface.getInterface( getApplicationContext());
		String szExt = filePath.substring( nExtIndex);
		szExt = szExt.toLowerCase();
		// .xlsm is refused up front unless the vendor policy allows it.
		if(szExt.equals(".xlsm"))
		{
		    if (false == MdmVendorPolicy.isXlsmSupported())
		    {
		        Toast.makeText( this, StringIds.xlsmNotSupported, Toast.LENGTH_SHORT).show();
		        closeLauncher();
		        return;
		    }
		}
		
		int no = 0;
		
		// Text files are registered through WordList. Every other file must pass the engine's
		// opened-file check; on failure a toast is shown and the launcher closes.
		if(szExt.equals(".txt") || szExt.equals(".asc"))
		{
			no = WordList.addWord(filePath) ? 0 : 1;
			currentFilePath = filePath;
			if(no != 0) {
				ToastHelper.instance.showShortMessage( this, StringIds.fileOpenFailed );
				closeLauncher();	
			    return;
			}
		}
		else
		{
			if( MdmVendorPolicy.isAppInfoRequired() )  {
				EvInterface.getInterface().ISetAppInfo(this);
			}
			if(!EvInterface.getInterface().CheckOpenedFileList(filePath)) {
				ToastHelper.instance.showShortMessage( this, StringIds.fileOpenFailed );
				closeLauncher();
				return;
			}
		}
		
		if(0 == szExt.compareTo(".doc") || 0 == szExt.compareTo( ".docx") || 0 == szExt.compareTo( ".dot") || 0 == szExt.compareTo( ".dotx"))
		{
			launchIntent = new Intent(this, WordActivity.class);
		}
		else if(0 == szExt.compareTo(".ppt") || 0 == szExt.compareTo( ".pptx") || 0 == szExt.compareTo( ".pot") || 0 == szExt.compareTo( ".potx"))
		{
			// For a new presentation the layout picker opens instead of the editor. It receives
			// type 5 for .ppt and 6 for the other presentation extensions.
			if(commandType == 1) {
				launchIntent = new Intent(this, SecSlideLayoutActivity.class);
				if(szExt.compareTo(".ppt") == 0)
					launchIntent.putExtra("EV_DOCEXTENSION_TYPE" , 5);
				else
					launchIntent.putExtra("EV_DOCEXTENSION_TYPE" , 6);
			}
			else
				launchIntent = new Intent(this, PPTActivity.class);
		}
		else if(0 == szExt.compareTo(".pps") || 0 == szExt.compareTo( ".ppsx"))
		{
			// Slide shows also get their own path in a separate extra.
			launchIntent = new Intent(this, SecSlideShowActivity.class);
			launchIntent.putExtra("key_pps_file", true);
			launchIntent.putExtra("key_pps_file_path", filePath);
		}
		else if(0 == szExt.compareTo(".xls") || 0 == szExt.compareTo( ".xlsx") || 0 == szExt.compareTo( ".xlt") || 0 == szExt.compareTo( ".xltx") || 0 == szExt.compareTo(".csv"))
		{
			launchIntent = new Intent(this, SheetActivity.class);
		}
	   else if (0 == szExt.compareTo(".xlsm") && MdmVendorPolicy.isXlsmSupported())
       {
           launchIntent = new Intent(this, SheetActivity.class);
       }
		else if(0 == szExt.compareTo(".pdf"))
		{
			launchIntent = new Intent(this, PdfActivity.class);
		}
		else if(0 == szExt.compareTo(".txt") || 0 == szExt.compareTo( ".asc"))
		{
			launchIntent = new Intent(this, TextActivity.class);
		}
		else if(0 == szExt.compareTo(".hwp"))
		{
			launchIntent = new Intent(this, HwpActivity.class);
		}
		else if(0 == szExt.compareTo(".rtf"))
		{
			launchIntent = new Intent(this, RtfActivity.class);
		}
		else if(0 == szExt.compareTo(".jpg") || 0 == szExt.compareTo(".jpeg") ||
				0 == szExt.compareTo(".bmp") || 0 == szExt.compareTo(".dib") || 0 == szExt.compareTo(".wbmp") || 0 == szExt.compareTo(".tiff") || 0 == szExt.compareTo(".tif") || 0 == szExt.compareTo(".gif") ||
				0 == szExt.compareTo(".png") || 0 == szExt.compareTo(".wmf") || 0 == szExt.compareTo(".emf") || 0 == szExt.compareTo(".pcx"))
		{
			launchIntent = new Intent(this, ImageActivity.class);
		}
		else
		{
			// Any extension not matched above opens in the generic viewer.
			launchIntent = new Intent(this, ViewerActivity.class);
		}

		// Without an animation, and with CLEAR_TOP so an existing instance of the target is reused
		// and the activities above it are cleared.
		launchIntent.addFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION);
		launchIntent.putExtra("INTCMD", commandType);
		launchIntent.putExtra( "key_filename", filePath );
		launchIntent.putExtra("key_new_file", newFileName);
		launchIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The auto-save test value 4 is forwarded once. Preference key 214 is then reset to 0.
		if (autoSaveTest == 4) {
			launchIntent.putExtra("key_auto_save_test", 4);
			AppPreferences pref = AppPreferences.getInstance();
			pref.putIntKey(this, 214, 0);
		} else {
			launchIntent.putExtra("key_auto_save_test", 0);
		}
		
		String syncCurrentFile = null, syncPath = null, syncTargetId = null, syncFileId = null, syncSorageId = null, sourceId = null;
		int syncFileType = 1;
		long mLastModifiedTime = 0, mSize = 0;

		// When extras is null, syncFileType keeps its initial 1. The sync block below then still
		// runs, putting null ids and zero time and size.
		if(extras != null)
		{
			syncCurrentFile = extras.getString( "key_sync_current_file" );
			syncPath = extras.getString( "key_sync_file_path" );			
			syncTargetId = extras.getString( "key_sync_target_id" );
			syncFileId = extras.getString( "key_sync_file_id" );			
			syncSorageId = extras.getString( "key_sync_storage_id" );
			sourceId = extras.getString( "key_contentsrc");
			// With extras present but no service type, the value -1 skips forwarding of the sync
			// extras.
			syncFileType = extras.getInt( "key_sync_service_type", -1 );
			mLastModifiedTime = extras.getLong( "key_sync_updatetime" );
			mSize = extras.getLong( "key_sync_size" );


			String getStringExtra = extras.getString( "search-key", null );
			if ( getStringExtra != null )
			{
				launchIntent.putExtra( "search-key", getStringExtra );
			}
			
            // The open start time is always reset to 0 when extras are present.
            launchIntent.putExtra( "key_open_start_time", 0L );
		}
				
		if(syncFileType != -1)
		{
			launchIntent.putExtra( "key_sync_current_file", syncCurrentFile );
			launchIntent.putExtra( "key_sync_file_path", syncPath );
			launchIntent.putExtra( "key_sync_target_id", syncTargetId );
			launchIntent.putExtra( "key_sync_file_id", syncFileId );
			launchIntent.putExtra( "key_sync_storage_id", syncSorageId );
			launchIntent.putExtra( "key_contentsrc", sourceId );
			launchIntent.putExtra( "key_sync_service_type", syncFileType );
			launchIntent.putExtra( "key_sync_updatetime", mLastModifiedTime );
			launchIntent.putExtra( "key_sync_size", mSize );
		}
		
        startActivity( launchIntent );

		// The launcher closes right after starting the document activity.
		closeLauncher();
	}
	
	/**
	 * Reads the command type, the new-file name and the auto-save test value from the launch
	 * intent. It then sends control to openDocument, to the template list, or to an error toast.
	 */
	final void handleIntent()
	{		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		if(bundle!=null)
		{
			newFileName = bundle.getString("key_new_file");
		}
		
		autoSaveTest = intent.getIntExtra("key_auto_save_test", -1);
		commandType = intent.getIntExtra("INTCMD", -1);

		if(commandType == 1)
		{
			// A new document needs a name with an extension. Otherwise the launcher closes
			// quietly.
			if(newFileName == null) {
				closeLauncher();
				return;
			}
			
			int nExtIndex = newFileName.lastIndexOf( '.');
			if(nExtIndex < 0) {
				closeLauncher();
				return;
			}
			
			// The bundle is non-null here, because newFileName could only be set from it.
			String szNewFile = bundle.getString("key_new_file");
			int nFileType = FileNameUtil.getDocType( newFileName );
			switch(nFileType)
			{
			
				// Document types 1 to 3 just finish here, with no further launch.
				case 1:
				case 2:
				case 3:
				{
					finish();
					break;
				}
				// Types 4 to 6 first pick a template. The result returns under request 4156 in
				// onActivityResult.
				case 4:
				case 5:
				case 6:
				{
					
					Intent template = new Intent( this, TemplateListActivity.class);
					template.putExtra( "key_content_type", nFileType);
					template.putExtra( "key_current_file", szNewFile);
					startActivityForResult( template, 4156 );
					break;
				}
				
				default:
					filePath = newFileName;
					openDocument( bundle );
					break;
			}
		}
		else
		{
			// A new document from a template (2, 3) opens the template it was given.
			filePath = (commandType == 2 || commandType == 3) ? bundle.getString( "key_template_file" ) : resolveFilePath( intent, bundle );			
			if(filePath == null || filePath.length() == 0)
			{
				ToastHelper.instance.showShortMessage( this, StringIds.invalidFilePath);
				finish();
			}
			else
			{
				openDocument( bundle );
			}
		}
	}
	
	/**
	 * Finishes with no exit animation, matching the no-animation launch in openDocument.
	 */
	private void closeLauncher()
	{
		finish();
		overridePendingTransition(0, 0);
	}
	
	/**
	 * idx is a string resource shown as the message. The dialog ignores touches outside it, and
	 * its OK button uses FinishDialogClickListener.
	 */
	public final void showErrorDialog(int idx)
	{
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle(StringIds.dialogTitle)
			.setMessage(idx)
    		.setPositiveButton(StringIds.okButton, 
    				new FinishDialogClickListener(this)).create();
		dialog.setCanceledOnTouchOutside( false);
		
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		
        switch (requestCode )
        {
        
            case 4156:
            	// A non-empty template path switches to command 2 and opens the template. An empty
            	// one opens newFileName as a new document under command 1. A cancelled or empty
            	// result closes the launcher.
            	if ( resultCode == RESULT_OK && resultData != null )
                {
                    String templePath = resultData.getStringExtra( "key_template_file");
                    if( templePath != null && templePath.length() != 0)
                    {
                    	filePath = templePath;
                    	commandType = 2;
                    }
                    else
                    {
                    	filePath = newFileName;
                    	commandType = 1;
                    }
                        
                    // The original intent's extras are reused, so the sync and search extras still
                    // reach the document activity.
                    openDocument( getIntent().getExtras() );
                }
                else
                {
                	closeLauncher();
                }
            	break;
            case 4227:
        	{
	        	if( resultCode == RESULT_OK)
	        	{
	        		// A plain open (command -1) uses pending entry 1. Any other command uses entry
	        		// 0.
	        		int nIndex = commandType == -1 ? 1 : 0;
	        		if( resultHandlers[nIndex] != null)
	        		{
	        			Object object = resultHandlers[nIndex].getTarget();
	        			if(object != null)
	        			{
	        				// An OfficeController target gets the result as an engine event, while
	        				// a MessageDispatcher target gets the intent directly. Both also get
	        				// this activity's handler.
	        				if(object instanceof OfficeController)
	        				{		        					
	        					((OfficeController)object).execute(EngineEvent.ON_SAVEAS_RESULT_MULTIINSTANCE, 0, 0, 0, 0, resultData, handler);
	        				}
	        				else if(object instanceof MessageDispatcher)
	        				{
	        					((MessageDispatcher)object).sendIntent( resultData, handler );
	        				}
	        			}
	        		}	        		
	        	}
	        	else
        		{
        			finish();
        		}
        	}
        	break;
        	case 4099:
        	{
        		// This local copy shadows the field, so the branches below only read the current
        		// command.
        		int commandType = this.commandType;

        		Intent intent = getIntent();
        		Bundle bundle = intent.getExtras();

        		// Commands 1 to 3 reopen with the filePath already chosen. Any other command
        		// resolves the intent again, and shows a toast and finishes if nothing is found.
        		if (commandType == 1)
        		{
        			openDocument( bundle );
        		} 
        		else if (commandType == 2 || commandType == 3 )
        		{
        			openDocument( bundle );
        		}
        		else
        		{
        			String filePath = resolveFilePath(intent, bundle);

        			if (filePath == null || filePath.length() == 0)
        			{
        				Toast.makeText( this, StringIds.invalidFilePath, Toast.LENGTH_SHORT).show();
        				finish();
        			}
        			else
     				{
      					openDocument( bundle );
                    }
                }
                break;
        	}
			// Request 4116 only closes the launcher.
			case 4116:
				closeLauncher();
				break;
				
            default:
            	break;
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState);

		// The vendor SDK state is refreshed before any of the policy checks below read it.
		MdmVendorPolicy.updateSdkEnabled();
		
		PlatformUtil.wpsEnabled = false;

		// Storage is usable only with at least 1 MB free.
        long freeSpace = 0;
		// On Android 6 and later without the read permission, free space is measured on the data
		// directory instead of external storage. Either way, externalFreePath names the external
		// root when at least 1 MB is free.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&&	(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
		{
		    freeSpace = FileNameUtil.getFreeSpace ( Environment.getDataDirectory().getPath());
		} else
		{
		    freeSpace = FileNameUtil.getFreeSpace ( Environment.getExternalStorageDirectory().getPath());     
		}
		String externalFreePath = ( freeSpace < 1048576L) ? null : Environment.getExternalStorageDirectory().getPath();
		
		String szRet = null;
		int nCount = StoragePaths.getMaxStorageCount();
		// Takes the first storage path that exists, can be listed and has at least 1 MB free.
		for(int i=0; i<nCount; i++)
		{
			SecureFileTree folder = new SecureFileTree(StoragePaths.getPath(i));
			if(folder.exists() == true) {
			    if( folder.listSecureFiles() != null && FileNameUtil.getFreeSpace( StoragePaths.getPath(i)) >= 1048576L) {
			        szRet = StoragePaths.getPath(i);
			        break;
			    }
			}
		}
		// Without the read permission, documents are rooted in the app-private Document directory.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&&	(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
		    com.privenex.config.StoragePaths.customRoot = new StringBuilder(getDir( "Document", 0 ).toString()).append("/").toString();
		}
		
		// The app exits through the dialog only when neither check found usable storage.
		if( externalFreePath == null && szRet == null ) {
	        AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle(StringIds.dialogTitle)
			.setMessage(StringIds.insufficientStorage)
			.setPositiveButton(StringIds.okButton, 
					   new ExitDialogClickListener( this, this ))
    		.setOnKeyListener(new ExitDialogKeyListener(this, this)).create();
		    dialog.setCanceledOnTouchOutside( false);
		    dialog.show();
		}
		else {
			if( PlatformUtil.isSamsungNoteDevice() )
			{
				DisplayUtil.setupDisplay( this );
			}
			
			// When a license check runs, handleIntent is not called in this method; the check
			// reports through licenseHandler.
			if (MdmVendorPolicy.isLicenseEnabled() && MdmVendorPolicy.isLicenseCheckRequired())
            {
                EvInterface.getInterface( getApplicationContext());
                if( MdmVendorPolicy.isAppInfoRequired() )  {
                    EvInterface.getInterface().ISetAppInfo(this);
                }
                
                LicenseManager licenseManager = LicenseManager.initInstance( this );
                LicenseManager.saveCid(SettingsHolder.getInstance().getSettings().licenseInfo.cid); 
                licenseManager.setHandler(licenseHandler);
                licenseManager.startLicenseCheck();
            }
            else {
                handleIntent();
            }
			
			// The logo layout is set even after handleIntent may already have finished the
			// activity.
			setContentView( LayoutIds.mainLogo );
			
			StringBuilder builder = new StringBuilder();
			builder.append( "PolarisOffice 7 version ").append(getString( StringIds.versionName));
			DebugLog.logInfo();
		}
	}
	
	@Override
	protected void onDestroy()
	{
	    // The progress is dismissed only when a LicenseManager was created, so getInstance is
	    // reached only when an instance exists.
	    if(LicenseManager.isInstanceCreated()) {
	        LicenseManager.getInstance().dismissProgress();
	    }
	    super.onDestroy();
	}

	/**
	 * Called once a pending target has taken the display mode; the launch that follows is posted by
	 * the handler, so nothing more is done here.
	 */
	static void onModeApplied()
	{
	}
}
