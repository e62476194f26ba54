/*
 * Shows a frameless, cancelable dialog, anchored top-right under the action bar, that lists kinds
 * of new document, and starts another activity when one is picked. newInstance stores the target
 * directory as the "path" argument. onActivityCreated reads it into the path field, and
 * onCreateView builds the list, whose selections reach onCommand as eUC_ItemSelect. onCommand also
 * handles a PPT layout index and a template name. Each of these names a new file in path through
 * createUniqueFileName, or copies an asset template into a cache directory, and then hands an
 * editor intent to the file manager activity as its "runIntent" extra.
 */
package com.privenex.uxcontrol.uicontrol;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.activitylookup.ActivityClasses;
import com.privenex.config.PlatformUtil;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.util.FileNameUtil;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.LabeledItem;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiEvent;
import com.privenex.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as its own list listener, so the list control's commands arrive in onCommand.
 */
public class UiFileCreateFragment extends DialogFragment implements View.OnClickListener, CommandListener
{
	/**
	 * Set in onCreate and used by onCreateView and onCommand, so it is only valid once onCreate
	 * has run.
	 */
	private Activity activity;
	/**
	 * Picks the "file_type" extra for the PPT layout command: 5 when it is 0, otherwise 6.
	 */
	private int fileVariant;
	/**
	 * The target directory from the arguments, with one trailing slash removed in
	 * onActivityCreated.
	 */
	private String path;
	private String fileName;

	private LabeledItem[] listItems;
	private UiUnit_ListControl listControl;
	
	private final int flag = 0;
	
	/**
	 * The directory goes under the "path" key, which onActivityCreated reads back after the
	 * fragment is attached.
	 */
	public static UiFileCreateFragment newInstance( String path )
	{
		UiFileCreateFragment fragment = new UiFileCreateFragment();
		Bundle args = new Bundle();
		args.putString( "path", path );
		fragment.setArguments( args );
		return fragment;
	}
	
	/**
	 * Builds a full path that does not exist yet. The first try is path + "/" + mapped name + "." + ext.
	 * After that, " 1", " 2" and so on go before the extension until SecureFileTree reports no
	 * such file.
	 */
	private String createUniqueFileName( int attribute )
	{
		// Icon ids that map to no extension fall back to docx.
		String ext = "docx";

		if( attribute == DrawableIds.ic_new_docx )
			ext = "docx";
		else if( attribute == DrawableIds.ic_new_xlsx )
			ext = "xlsx";
		else if( attribute == DrawableIds.ic_new_pptx )
			ext = "pptx";
		else if( attribute == DrawableIds.ic_new_hwp )
			ext = "hwp";
		
		int i = 0;
		String fileName;
		while( true )
		{
			if( i == 0 )
			{
				fileName = String.format( "%s/%s.%s", path, FileManagerConfig.NEW_FILE_NAMES.get(ext), ext );
			}
			else
			{
				// With path /a and mapped name N, if /a/N.xlsx and /a/N 1.xlsx exist, the loop
				// ends on i = 2 and returns /a/N 2.xlsx.
				fileName = String.format( "%s/%s %d.%s", path, FileManagerConfig.NEW_FILE_NAMES.get(ext), i, ext );
			}
			if( !new SecureFileTree( fileName ).exists() )
				break;
			i++;
		}
		return fileName;
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
		
		if( getShowsDialog() )
		{
			int rightMargin = 0;

			Dialog dialog = getDialog();
			dialog.setCanceledOnTouchOutside( true );
			dialog.getWindow().setGravity( Gravity.TOP|Gravity.RIGHT );
			// rightMargin is 0, so the window's y offset equals the action bar height and the
			// dialog opens just below the bar.
			dialog.getWindow().getAttributes().y = rightMargin + getActivity().getActionBar().getHeight();
		}
		
		this.path = this.getArguments().getString( "path" );
		// Removes one trailing slash so the "%s/%s" format in createUniqueFileName gives no double
		// slash; "/d/" becomes "/d".
		if( path.endsWith( "/" ))
			path = path.substring( 0, path.length()-1 );
	}

	@Override
	public void onClick( View view )
	{
		// Any click is handled as a back press on the host activity.
		getActivity().onBackPressed();
	}

	@Override
	public void onCommand( ViewUnit sender, UiCommand command, Object... params)
	{
		switch( command )
		{
		case eUC_ItemSelect:
		{
			// params[0] is read as the list position and params[1] as the item's icon id; both
			// must be boxed Integers or the cast throws.
			int position = (Integer) params[0];
			int attribute = (Integer) params[1];
			
			if( 0 <= position && position <= 6 )
			{
				fileName = createUniqueFileName( attribute );
				if( fileName == null )
				{
					Toast.makeText( activity, activity.getText( StringIds.msg_create_failed ), Toast.LENGTH_SHORT ).show();
					break;
				}
			}
			
			int contentType;// contents type
            // Maps the picked icon to the numeric content type sent to the home activity; any icon
            // not listed gives 1.
            if( attribute == DrawableIds.ic_new_docx )
            	contentType = 4;
            else if( attribute == DrawableIds.ic_new_content16 )
            	contentType = 16;
            else if( attribute == DrawableIds.ic_new_xlsx )
            	contentType = 6;
            else if( attribute == DrawableIds.ic_new_pptx )
            	contentType = 5;
			else if( attribute == DrawableIds.ic_new_hwp )
				contentType = 9;
			else if( attribute == DrawableIds.ic_new_content8 )
				contentType = 8;
            else
            	contentType = 1;
            Class fileManagerMainActivity = null;
			// Resolves the home activity class by its fully qualified name through
			// ActivityClasses.
			fileManagerMainActivity = ActivityClasses.loadClass("com.privenex.filemanager.home.SecOfficeHomeSwitch");
            Intent intent = new Intent( activity, fileManagerMainActivity );
    		// Opens the home activity with list type 6, the chosen content type and the current
    		// directory.
    		intent.putExtra("key_list_type", 6 );
    		intent.putExtra("key_content_type", contentType);
    		intent.putExtra("key_current_file", path);
    		startActivity(intent);
            
            // The dialog closes right after the activity is started.
            dismiss();
			break;
		}
		case eUC_File_PptTypeIndex:
		{
			// Both classes must resolve; if either is null, this command does nothing.
			Class editorActivity = ActivityClasses.getEditorActivity(18);
			Class fileManagerMainActivity = ActivityClasses.getFileManagerActivity();
			if (editorActivity != null && fileManagerMainActivity != null) {
				Integer index = (Integer) params[0];
				// PPT Type을 이곳에서 넘겨중니다.
				Intent intent = new Intent(activity, editorActivity);

				if (fileVariant == 0) {
					intent.putExtra("file_type", 5 );
					intent.putExtra("ppt_type", index);
					// Both branches name the new file with the pptx extension; only the file_type
					// extra differs.
					this.fileName = createUniqueFileName(DrawableIds.ic_new_pptx);
				} else {
					intent.putExtra("file_type", 6 );
					intent.putExtra("ppt_type", index);
					this.fileName = createUniqueFileName(DrawableIds.ic_new_pptx);
				}

				// notify to create new document
				intent.putExtra("key_filename", fileName );
				intent.putExtra("new_file", true );

				// make runIntent
				Intent runIntent = new Intent( activity, fileManagerMainActivity );
				// The editor intent travels inside the file manager intent, so the file manager is
				// the activity started here.
				runIntent.putExtra("runIntent", intent );
				activity.startActivity( runIntent );
			}
			break;
		}
		case eUC_File_TemplateTypeString:
		{
			String templateName = (String)params[0];
			AssetManager mgr = activity.getResources().getAssets();

            InputStream in = null;
			PLFileOutputStream out = null;
			Intent intent = null;
			
            try
            {
				// The extension is the text after the last dot; a name with no dot yields the
				// whole name and reaches the failure toast.
				String ext =  templateName.substring( templateName.lastIndexOf( '.' )+1 );
            	String subDir = null;
            	if( ext.equals( "docx" ))
				{
					Class wordEditorClass = ActivityClasses.getEditorActivity(24);
					if (wordEditorClass == null) {
						// A missing Word or Excel editor returns quietly, with no toast and no
						// launch.
						return;
					}
					subDir = activity.getString( StringIds.template_dir_docx );
					intent = new Intent( activity, wordEditorClass );
					intent.putExtra( "file_type", 2 );
				}
            	else if( ext.equals( "xlsx" ))
            	{
					Class excelEditorClass = ActivityClasses.getEditorActivity(20);
					if (excelEditorClass == null) {
						return;
					}
					subDir = activity.getString( StringIds.template_dir_xlsx );
                    intent = new Intent( activity, excelEditorClass );
            		intent.putExtra("file_type", 4 );
            	}
            	else if( ext.equals( "pptx" ))
				{
					Class pptEditorClass = ActivityClasses.getEditorActivity(19);
					// A missing PPT editor does not return here; subDir and intent then stay null.
					if (pptEditorClass != null) {
						subDir = "ppt";
						intent = new Intent( activity, pptEditorClass );
						intent.putExtra("file_type", 6 );
					}
				}
				else
				{
					Toast.makeText( activity, activity.getText( StringIds.msg_create_failed ), Toast.LENGTH_SHORT ).show();
                    return;
                }
            	in = mgr.open( subDir + "/" + templateName );

                SecureFileTree cacheDir = new SecureFileTree(activity.getCacheDir().getAbsolutePath());
				// Under the GOOD MDM vendor the copy goes to a "cache" folder under the office
				// storage path, not the app cache directory.
				if( MdmVendorPolicy.vendor ==  MdmVendor.GOOD ) {
					String sFileName = FileNameUtil.getStoragePath( "office", true, getActivity().getApplicationContext() );
					if( !sFileName.endsWith( "/" )) {
						sFileName = sFileName + "/";
					}
					sFileName = sFileName + "cache";
					cacheDir = new SecureFileTree( sFileName );
				}
				if( !cacheDir.exists() )
				{
					// mkdir creates only the last level, so the parent must already exist.
					cacheDir.mkdir();
				}
                // The copy keeps the template's own file name inside the cache directory.
                SecureFileTree newFile = new SecureFileTree(cacheDir + "/" + templateName);
				out = new PLFileOutputStream( newFile );

                byte[] buff = new byte[1024];
                int read = 0;

                // Copies in 1 KB chunks until read returns 0 or -1 at end of stream.
                while( (read = in.read(buff)) > 0 )
                {
                    out.write(buff, 0, read);
                }

                if( in != null )    in.close();

                out.close();
				
				// The editor receives the current directory, a template flag and the absolute path
				// of the cached copy.
				if( intent != null )
				{
					intent.putExtra( "current_path", path );
					intent.putExtra( "template_file", true );
					intent.putExtra("key_filename", newFile.getAbsolutePath());
				}
            } catch (IOException e) {
				try
				{
					if( in != null )    in.close();
					if( out != null )   out.close();
				}
				catch (IOException ignored)
				{
				}
				Toast.makeText( activity, activity.getText( StringIds.msg_create_failed ), Toast.LENGTH_SHORT ).show();
				break;
            }
            
			Class fileManagerMainActivity = ActivityClasses.getFileManagerActivity();
			// When intent is null, the file manager is still started but without a "runIntent"
			// extra.
			if( fileManagerMainActivity != null )
			{
				// make runIntent
				Intent runIntent = new Intent( activity, fileManagerMainActivity );
				if( intent != null )
					runIntent.putExtra( "runIntent", intent );
				activity.startActivity( runIntent );
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setCancelable( true );
		// STYLE_NO_FRAME with theme 0 draws the panel without the standard dialog frame.
		setStyle( DialogFragment.STYLE_NO_FRAME, 0 );
		activity = getActivity();
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		int arrayTextId = ArrayIds.new_file_names_mode2;
		int arrayDrawbleId = ArrayIds.new_file_icons_mode2;
		// Platform mode 2 uses its own name and icon arrays; every other mode uses the default
		// pair.
		if( PlatformUtil.getMode() != 2 )
		{
			arrayTextId = ArrayIds.new_file_names;
			arrayDrawbleId = ArrayIds.new_file_icons;
		}
		
		View view = inflater.inflate( LayoutIds.file_create_panel, container, false );

		// list items
		String[] stringItems = null;
		if( arrayTextId != 0 )
			stringItems = activity.getResources().getStringArray( arrayTextId );
		if( stringItems != null )
		{
			TypedArray rawItems = null;
			if( arrayDrawbleId != 0 )
				rawItems = activity.getResources().obtainTypedArray( arrayDrawbleId );
			ArrayList<LabeledItem> array = new ArrayList<LabeledItem>( stringItems.length );
			for( int i=0;i<stringItems.length;i++ )
			{
				int item = 0;
				
				if( rawItems != null )
					item = rawItems.getResourceId( i, 0 );
				// Only items whose icon is one of these six ids are kept, so a list position may
				// not match its index in the resource arrays.
				if( item == DrawableIds.ic_new_docx || item == DrawableIds.ic_new_content16 || item == DrawableIds.ic_new_xlsx || item == DrawableIds.ic_new_pptx|| item == DrawableIds.ic_new_hwp || item == DrawableIds.ic_new_content8 ) {
					array.add( new LabeledItem( stringItems[i], item ));
				}

			}
			if( rawItems != null )
				rawItems.recycle();
			listItems = array.toArray( new LabeledItem[array.size()] );
		}
		else
		{
			listItems = null;
		}
		
		// create with custom attributes
		listControl = new UiUnit_ListControl( activity, LayoutIds.file_create_item, Arrays.asList( listItems ));
		listControl.getListView().setSelector(DrawableIds.list_selector);
		// Maps the list's item-selected event to eUC_ItemSelect, which setListener routes to
		// onCommand.
		listControl.registerCommand( UiEvent.eUE_ItemSelected, UiCommand.eUC_ItemSelect );
		listControl.setListener( this );
		// set lsit control's width
		listControl.fitWidth( activity.getResources().getDimensionPixelSize( DimenRes.file_create_list_width ));
		listControl.getListView().setDivider( null );
		
		// 컨트롤 추가
		((LinearLayout)view.findViewById( ViewIds.file_create_list_holder )).addView( listControl.getListView() );
		
		return view;
	}
}
