/*
 * Shows a dialog for browsing folders on the SD card or on a registered cloud storage and picking
 * one as the target of a save, move or select. onActivityCreated reads the factory arguments,
 * builds the storage list, picks a FileOperator from OperatorManager, loads the starting path into
 * folderItems and binds FolderListAdapter to that list. Later row clicks, spinner selections,
 * folder creation and operator progress callbacks refill the same folderItems list and notify the
 * adapter. The chosen storage and path leave through the StorageChangeListener given to
 * setListener; cancel reports a refresh, and destruction reports a directory reset.
 */
package com.privenex.uxcontrol.uicontrol.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.AppPaths;
import com.privenex.common.Utils;
import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileSelectActivity;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.StorageType;
import com.privenex.filemanager.WebStorageAccount;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.operator.ProgressListener;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.uxcontrol.uicontrol.StorageEntry;
import com.privenex.uxcontrol.uicontrol.StorageEntryManager;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UiFileSelectFolderDialogFragment
		extends DialogFragment
		implements
		DialogInterface.OnClickListener,
		android.view.View.OnClickListener,
		AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener,
		ProgressListener,
		CommandListener {

	/**
	 * Maps a StorageType ordinal to its icon drawable for the spinner rows; SparseIntArray.get
	 * returns 0 for a type that was never appended.
	 */
	public static final SparseIntArray storageIcons = new SparseIntArray();

	static {
		storageIcons.append( StorageType.Boxnet.ordinal(), DrawableIds.boxnetIcon );
		storageIcons.append( StorageType.Google.ordinal(), DrawableIds.googleIcon );
		storageIcons.append( StorageType.Dropbox.ordinal(), DrawableIds.dropboxIcon );
		storageIcons.append( StorageType.Sugarsync.ordinal(), DrawableIds.sugarsyncIcon );
		storageIcons.append( StorageType.SdCard.ordinal(), DrawableIds.sdCardIcon );
		storageIcons.append( StorageType.Skydrive.ordinal(), DrawableIds.skydriveIcon );
		storageIcons.append( StorageType.Ucloud.ordinal(), DrawableIds.ucloudIcon );
		storageIcons.append( StorageType.Webdav.ordinal(), DrawableIds.webdavIcon );
		storageIcons.append( StorageType.SharePoint.ordinal(), DrawableIds.sharePointIcon );
	}

	protected FolderListAdapter folderAdapter;

	/**
	 * Created in onActivityCreated and handed to every FolderListAdapter built here, so clearing
	 * and refilling it and then calling notifyDataSetChanged is how the visible list changes.
	 */
	protected List folderItems;

	protected ListView folderList;

	protected Spinner storageSpinner;

	protected StorageSpinnerAdapter storageAdapter;

	/**
	 * Opaque color applied by highlightPath to the path inside the path label.
	 */
	protected final int highlightColor;

	protected StorageChangeListener listener;

	/**
	 * Replaced by operator 7 or operator 6 from OperatorManager depending on the chosen storage;
	 * every load, open and create goes through whichever one is current.
	 */
	protected FileOperator fileOperator;

	protected View rootView;

	/**
	 * Index 0 is always the SD card entry added first by loadStorages, and getSelectedStorageIndex
	 * returns positions in this list.
	 */
	private ArrayList storageItems;

	protected int titleResId;

	/**
	 * Read in onActivityCreated and in updateLayout, so disableOutsideCancel has an effect only
	 * when called before onActivityCreated.
	 */
	protected boolean cancelOnTouchOutside;

	/**
	 * Overwritten from the "checkmove" argument; when true, the spinner stays hidden and storage
	 * changes are refused.
	 */
	protected boolean checkMove;

	/**
	 * Overwritten from the "containsfolder" argument; when true, onItemSelected reverts any
	 * storage change and the dropdown disables the other rows.
	 */
	protected boolean containsFolder;

	protected Activity activity;

	protected TextView storageNameText;

	private StorageEntryManager storageManager;

	/**
	 * Created lazily through reflection on the first create-folder click and reused afterwards; it
	 * is held as Object because it is reached only through reflective calls.
	 */
	Object folderCreateDialog;

	protected TextView pathText;

	protected ImageButton createFolderButton;

	protected WebStorageAccount selectedStorage;

	/**
	 * One shared toast, so that repeated messages from showToast replace each other instead of
	 * queueing.
	 */
	Toast toast;

	protected LinearLayout buttonBar;

	private Button cancelButton;

	private Button confirmButton;

	protected ImageButton selectButton;

	/**
	 * Set from the "save" argument; when true it forces operator 7 and makes
	 * getSelectedStorageIndex return 0.
	 */
	private boolean saveMode;

	/**
	 * Sets defaults only; the mode flags and the path come from the arguments bundle, which is
	 * read later in onActivityCreated.
	 */
	public UiFileSelectFolderDialogFragment() {
		highlightColor = 0xff3c7df0;
		storageItems = new ArrayList();
		titleResId = StringIds.selectFolderTitle;
		cancelOnTouchOutside = true;
		checkMove = false;
		containsFolder = false;
		toast = null;
		cancelButton = null;
		confirmButton = null;
		buttonBar = null;
		saveMode = false;
	}

	/**
	 * Builds a save-mode dialog; "checkmove" and "containsfolder" are left out, so both read as
	 * false.
	 */
	public static UiFileSelectFolderDialogFragment newSaveInstance( String path ) {
		UiFileSelectFolderDialogFragment fragment = new UiFileSelectFolderDialogFragment();
		Bundle args = new Bundle();
		args.putString( "path", path );
		args.putBoolean( "save", true );
		fragment.setArguments( args );
		return fragment;
	}

	/**
	 * Builds a move dialog; it has no "save" key, so saveMode reads as false.
	 */
	public static UiFileSelectFolderDialogFragment newMoveInstance( String currentPath, boolean checkMove, boolean containsFolder ) {
		UiFileSelectFolderDialogFragment fragment = new UiFileSelectFolderDialogFragment();
		Bundle args = new Bundle();
		args.putString( "path", currentPath );
		args.putBoolean( "checkmove", checkMove );
		args.putBoolean( "containsfolder", containsFolder );
		fragment.setArguments( args );
		return fragment;
	}

	/**
	 * Resets the operator, loads the path and copies the operator's items into folderItems. It
	 * returns false when there is no operator or no file list, and the second case also shows a
	 * load-failed toast. It never notifies the adapter, so callers have to refresh the list
	 * themselves.
	 */
	private boolean loadPath( String path ) {
		if ( fileOperator == null )
			return false;
		fileOperator.reset();
		fileOperator.loadPath( path );
		FileListManager manager = fileOperator.getFileList();
		if ( manager == null ) {
			Toast.makeText( activity, activity.getResources().getString( StringIds.loadFailed ), Toast.LENGTH_SHORT ).show();
			return false;
		} else {
			folderItems.clear();
			List itemList = manager.fileList.getItems();
			for ( int n = 0; n < itemList.size(); n++ )
				folderItems.add( n, ( FmFileItem ) itemList.get( n ) );
			return true;
		}
	}

	/**
	 * Formats the path into the path template and colors it. Example: text "Path: /sdcard" with
	 * path "/sdcard" gives index 6, so start is 5 and end is 7 + 5 + 1 = 13, and the span covers
	 * the character before the path plus the whole path.
	 */
	private void highlightPath( String path ) {
		if ( pathText == null )
			return;
		String formattedText = String.format( getResources().getString( StringIds.pathFormat ), new Object[] { path } );
		// The search ignores case, so the path is still found when the template changes the case
		// of its letters.
		int index = formattedText.toLowerCase().indexOf( path.toLowerCase() );
		int start = index - 1;
		int end = path.length() + start + 1;
		// A path found at index 0 gives start -1, and the label then keeps its earlier text.
		if ( start == -1 )
			return;
		else {
			Spannable sb = new SpannableString( formattedText );
			sb.setSpan( new ForegroundColorSpan( highlightColor ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			pathText.setText( sb );
			return;
		}
	}

	/**
	 * Resizes only when the fragment is shown as a dialog. Large screens get a fixed window height
	 * and a list height derived from it, while other screens let the list fill its parent.
	 */
	private void updateLayout() {
		if ( !getShowsDialog() )
			return;
		Dialog dialog = getDialog();
		if ( Utils.isLargeScreen( getActivity() ) ) {
			// Large screens keep the touch-outside setting, including disableOutsideCancel.
			dialog.setCanceledOnTouchOutside( cancelOnTouchOutside );
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			int top = getResources().getDimensionPixelSize( DimenRes.dialogTopMargin );
			// Example: a display 1200 px tall with a 100 px top margin gives a landscape window
			// 1100 px tall, and portrait also subtracts the bottom margin.
			if ( getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
				lp.height = display.getHeight() - top;
			} else {
				lp.height = display.getHeight() - top - getResources().getDimensionPixelSize( DimenRes.dialogBottomMargin );
			}
			dialog.getWindow().setLayout( lp.width, lp.height );

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
			// The attributes are read again after setLayout, so the list height is taken from the
			// height just applied.
			lp = dialog.getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = lp.height - Utils.dpToPx( getActivity(), 137.0f );
			folderList.setLayoutParams( params );
			dialog.getWindow().setGravity( Gravity.CENTER );
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp = dialog.getWindow().getAttributes();
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			folderList.setLayoutParams( params );
			dialog.getWindow().setGravity( Gravity.CENTER );
		}
	}

	/**
	 * Does nothing before an activity is attached. An existing toast gets the new text and is
	 * cancelled first when it is on screen, so show() then displays the updated text.
	 */
	private void showToast( String text ) {
		if ( activity == null )
			return;
		if ( toast == null )
			toast = Toast.makeText( activity, text, Toast.LENGTH_SHORT );
		else {
			toast.setText( text );
			if ( toast.getView() != null && toast.getView().isShown() )
				toast.cancel();
		}
		toast.show();
	}

	/**
	 * Rebuilds the storage list from scratch. When the host is FmFileSelectActivity only the SD
	 * card is listed, which leaves a single item and keeps the spinner hidden.
	 */
	private void loadStorages() {
		storageItems.clear();
		storageItems.add( new WebStorageAccount( StorageType.SdCard, activity.getString( StringIds.sdCardName ), false, null ) );
		if ( activity instanceof FmFileSelectActivity )
			return;
		storageManager = StorageEntryManager.getInstance( activity );
		List entries = storageManager.getEntries();
		Iterator iterator = entries.iterator();
		while ( iterator.hasNext() ) {
			StorageEntry entry = ( StorageEntry ) iterator.next();
			StorageType type = null;
			if ( entry.getStorageId() == WebStorageCodes.STATUS_DENIED )
				type = StorageType.Boxnet;
			else if ( entry.getStorageId() == WebStorageCodes.STATUS_CANCELED )
				type = StorageType.Google;
			else if ( entry.getStorageId() == WebStorageCodes.STATUS_FAILED )
				type = StorageType.Dropbox;
			else if ( entry.getStorageId() == WebStorageCodes.STATUS_TIMEOUT )
				type = StorageType.Sugarsync;
			else if ( entry.getStorageId() == WebStorageCodes.STATUS_OFFLINE )
				type = StorageType.Skydrive;
			else if ( entry.getStorageId() == WebStorageCodes.STATUS_CONFLICT )
				type = StorageType.Ucloud;
			else if ( entry.getStorageId() == WebStorageCodes.STATUS_EXPIRED )
				type = StorageType.Webdav;
			else if ( entry.getStorageId() == WebStorageCodes.STATUS_UNKNOWN )
				type = StorageType.SharePoint;
			// An entry whose storage id matches none of the codes above is not listed.
			if ( type == null )
				continue;
			// The entry's path becomes the shown name, and the entry itself is passed along with
			// the account.
			WebStorageAccount item = new WebStorageAccount( type, entry.getPath(), true, entry );
			storageItems.add( item );
		}
	}

	/**
	 * Sets titleResId, and has to be called before the dialog is created.
	 */
	public final void setSaveTitle() {
		titleResId = StringIds.saveTitle;
	}

	/**
	 * The order matters here. Views and the storage list come first, then the spinner and
	 * selectedStorage, then the operator and starting path, then the adapter and loadList, and
	 * sizing comes last. Calling loadList only after attach lets onProgress refill folderItems,
	 * which the adapter already holds.
	 */
	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		Dialog dialog = getDialog();
		// Removes the dimming of the window behind the dialog.
		dialog.getWindow().clearFlags( android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND );
		if ( Utils.isLargeScreen( getActivity() ) )
			dialog.getWindow().setLayout( getResources().getDimensionPixelSize( DimenRes.dialogWidth ), ViewGroup.LayoutParams.WRAP_CONTENT );
		else
			dialog.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
		dialog.setCanceledOnTouchOutside( cancelOnTouchOutside );
		dialog.setOnKeyListener( new DeleteKeyListener( this ) );
		folderItems = new ArrayList();
		Bundle arguments = getArguments();
		// A missing "path" argument falls back to the same default folder that the vendor check
		// chooses below.
		String currentPath = arguments.getString( "path", MdmVendorPolicy.vendor == MdmVendor.GOOD ? com.privenex.config.AppPaths.documentsPath : AppPaths.sdCardDir );
		checkMove = arguments.getBoolean( "checkmove", false );
		containsFolder = arguments.getBoolean( "containsfolder", false );
		saveMode = arguments.getBoolean( "save", false );
		storageNameText = ( TextView ) rootView.findViewById( ViewIds.storageName );
		if ( Utils.isLargeScreen( activity ) )
			storageNameText.setTextColor( Color.BLACK );
		loadStorages();
		storageSpinner = ( Spinner ) rootView.findViewById( ViewIds.storageSpinner );
		pathText = ( TextView ) rootView.findViewById( ViewIds.pathText );
		createFolderButton = ( ImageButton ) rootView.findViewById( ViewIds.createFolderButton );
		selectButton = ( ImageButton ) rootView.findViewById( ViewIds.selectButton );
		cancelButton = ( Button ) rootView.findViewById( ViewIds.cancelButton );
		confirmButton = ( Button ) rootView.findViewById( ViewIds.confirmButton );
		buttonBar = ( LinearLayout ) rootView.findViewById( ViewIds.buttonBar );
		createFolderButton.setBackgroundResource( DrawableIds.buttonBackground );
		if ( saveMode ) {
			selectButton.setBackgroundResource( DrawableIds.buttonBackground );
		} else if ( checkMove ) {
			selectButton.setBackgroundResource( DrawableIds.buttonBackground );
		} else {
			selectButton.setBackgroundResource( DrawableIds.buttonBackground );
		}
		cancelButton.setOnClickListener( this );
		confirmButton.setOnClickListener( this );
		createFolderButton.setFocusable( true );
		selectButton.setOnClickListener( this );
		// The spinner appears only when there is a storage to switch to and no move lock is set.
		// Otherwise a fixed name label is shown and selectedStorage is set directly, because
		// onItemSelected will not run.
		if ( storageItems.size() > 1 && !checkMove ) {
			storageSpinner.setVisibility( View.VISIBLE );
			storageNameText.setVisibility( View.GONE );
			storageAdapter = new StorageSpinnerAdapter( this, activity, storageItems );
			storageSpinner.setAdapter( storageAdapter );
			// selectedStorage is still null at this point, so the first onItemSelected callback
			// only records the storage and does not reload anything.
			storageSpinner.setSelection( getSelectedStorageIndex() );
			storageSpinner.setOnItemSelectedListener( this );
		} else {
			storageSpinner.setVisibility( View.GONE );
			storageNameText.setVisibility( View.VISIBLE );
			selectedStorage = ( WebStorageAccount ) storageItems.get( getSelectedStorageIndex() );
		}
		// Creates an operator with mode 0 when there is no last operator, so that the mode checks
		// below have one to read.
		if ( OperatorManager.getInstance().getLastOperator() == null )
			OperatorManager.getInstance().createOperator( activity, 0 );
		// Operator 7 is used when there is no last operator, when its mode is 0, or in save mode,
		// and operator 6 is used in every other case.
		if ( OperatorManager.getInstance().getLastOperator() == null || OperatorManager.getInstance().getLastOperator().getMode() == 0 || saveMode ) {
			fileOperator = OperatorManager.getInstance().getOperator( 7 );
			if ( fileOperator == null )
				fileOperator = OperatorManager.getInstance().createOperator( activity, 7 );
			// Example: in save mode with a last operator whose mode is not 0, the caller's path is
			// dropped and the default folder is used.
			if ( currentPath == null || currentPath.length() == 0
					|| OperatorManager.getInstance().getLastOperator() != null && OperatorManager.getInstance().getLastOperator().getMode() != 0 ) {
				currentPath = MdmVendorPolicy.vendor == MdmVendor.GOOD ? com.privenex.config.AppPaths.documentsPath : AppPaths.sdCardDir;
			}
			if ( MdmVendorPolicy.vendor == MdmVendor.GOOD ) {
				storageNameText.setText( StringIds.documentsName );
			}
		} else {
			fileOperator = OperatorManager.getInstance().getOperator( 6 );
			if ( fileOperator == null )
				fileOperator = OperatorManager.getInstance().createOperator( activity, 6 );
			// An empty path for operator 6 starts at "/", and the label shows
			// CloudStorageHelper.currentPath.
			if ( currentPath == null || currentPath.length() == 0 ) {
				currentPath = "/";
			}
			storageNameText.setText( CloudStorageHelper.currentPath );
		}
		// The boolean result is ignored; a missing file list only produces the toast inside
		// loadPath.
		loadPath( currentPath );
		highlightPath( fileOperator.getCurrentPath() );
		createFolderButton.setOnClickListener( this );
		folderList = ( ListView ) rootView.findViewById( ViewIds.folderList );
		folderAdapter = new FolderListAdapter( this, activity, folderItems );
		folderList.setAdapter( folderAdapter );
		folderList.setOnItemClickListener( this );
		// attach registers this fragment as the ProgressListener, so the list that loadList
		// fetches comes back through onProgress.
		fileOperator.attach( activity, this );
		fileOperator.loadList();
		// On small screens the action buttons move to a top bar as tall as the action bar (48dp
		// without one, or while it is not laid out yet), and the bottom button bar is hidden.
		if ( Utils.isSmallScreen( getActivity() ) ) {
			LinearLayout vgButtonLayer6 = ( LinearLayout ) rootView.findViewById( ViewIds.buttonLayer );
			int actionBarHeight;
			if ( getActivity().getActionBar() == null || getActivity().getActionBar().getHeight() == 0 ) {
				actionBarHeight = Utils.dpToPx( getActivity(), 48 );
			} else {
				actionBarHeight = getActivity().getActionBar().getHeight();
			}
			vgButtonLayer6.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight ) );
			vgButtonLayer6.setBackgroundResource( DrawableIds.buttonLayerBackground );
			createFolderButton.setBackgroundResource( DrawableIds.newFolderButton );
			if ( saveMode )
				selectButton.setBackgroundResource( DrawableIds.saveButton );
			else if ( checkMove )
				selectButton.setBackgroundResource( DrawableIds.moveButton );
			else
				selectButton.setBackgroundResource( DrawableIds.selectButton );
			selectButton.setVisibility( View.VISIBLE );
			buttonBar.setVisibility( View.GONE );
		}
		// Runs last, because it sizes folderList, which is assigned above.
		updateLayout();
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		// The positive button reports the chosen storage and path, the negative button reports a
		// refresh, and both then dismiss. The path is cut by the container's own root ("/", as its
		// file layer names paths), so a documents folder is handed on whole.
		if ( which == DialogInterface.BUTTON_POSITIVE ) {
			if ( listener != null )
				listener.onStoragePathChanged( selectedStorage, FileManagerUtils.replacePath( MdmVendorPolicy.vendor == MdmVendor.GOOD ? "/" : AppPaths.sdCardDir,
						fileOperator.getCurrentPath() ) );
		} else if ( ( which == DialogInterface.BUTTON_NEGATIVE ) && ( listener != null ) )
			listener.onRefreshed();
		// Any button other than the positive and negative ones dismisses without calling the
		// listener.
		dismiss();
	}

	/**
	 * Handles the four buttons by view id.
	 */
	@Override
	public void onClick( View v ) {
		if ( v.getId() == ViewIds.createFolderButton ) {
			// When the reflective construction fails, the stack trace is printed and the field
			// stays null, so the next click tries again.
			if ( folderCreateDialog == null ) {
				try {
					Class wrapperClass = Class.forName( "com.privenex.uxcontrol.uicontrol.UiFolderCreateDialog" );
					Constructor constructor = wrapperClass.getConstructor( new Class[] { Activity.class } );
					folderCreateDialog = constructor.newInstance( new Object[] { activity } );
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			}
			// Registering this fragment as its CommandListener is what sends the entered name to
			// onCommand as eUC_File_NewFolder; any reflective failure is rethrown as
			// UnsupportedOperationException.
			if ( folderCreateDialog != null ) {
				try {
					Method method = folderCreateDialog.getClass().getMethod( "registerCommandListener", new Class[] { CommandListener.class } );
					method.invoke( folderCreateDialog, new Object[] { this } );
				} catch ( Exception e ) {
					throw new UnsupportedOperationException();
				}
				try {
					Method method = folderCreateDialog.getClass().getMethod( "createView", new Class[] {} );
					method.invoke( folderCreateDialog, new Object[] {} );
				} catch ( Exception e ) {
					throw new UnsupportedOperationException();
				}
				try {
					Method method = folderCreateDialog.getClass().getMethod( "show", new Class[] { Boolean.TYPE } );
					method.invoke( folderCreateDialog, new Object[] { Boolean.TRUE } );
				} catch ( Exception e ) {
					throw new UnsupportedOperationException();
				}
			}
			// Reloads the current folder as soon as the create dialog is shown; the reload after
			// the folder is actually created happens in onCommand.
			loadPath( fileOperator.getCurrentPath() );
		} else if ( v.getId() == ViewIds.confirmButton ) {
			// Confirm and cancel dismiss only when a listener is set, while the select button
			// below dismisses in every case.
			if ( listener != null ) {
				listener.onStoragePathChanged( selectedStorage, FileManagerUtils.replacePath( MdmVendorPolicy.vendor == MdmVendor.GOOD ? "/" : AppPaths.sdCardDir,
						fileOperator.getCurrentPath() ) );
				getDialog().dismiss();
			}
		} else if ( v.getId() == ViewIds.cancelButton ) {
			if ( listener != null ) {
				listener.onRefreshed();
				getDialog().dismiss();
			}
		} else if ( v.getId() == ViewIds.selectButton ) {
			if ( listener != null )
				listener.onStoragePathChanged( selectedStorage, FileManagerUtils.replacePath( MdmVendorPolicy.vendor == MdmVendor.GOOD ? "/" : AppPaths.sdCardDir,
						fileOperator.getCurrentPath() ) );
			dismiss();
		}
	}

	/**
	 * Handles only new-folder commands, with the name in arg[0]. A name the file list already
	 * holds as a directory produces a toast and creates nothing. Otherwise the folder is created
	 * and the path reloaded, and the adapter is notified only when createFolder returns 0.
	 */
	@Override
	public void onCommand( ViewUnit unit, UiCommand command, Object... arg ) {
		switch ( command ) {
			case eUC_File_NewFolder:
				String name = ( String ) arg[0];
				FileListManager fileList = fileOperator.getFileList();
				if ( fileList.containsDirectory( name ) )
					showToast( activity.getResources().getString( StringIds.folderExists ) );
				else {
					int result = fileOperator.createFolder( activity, name );
					loadPath( fileOperator.getCurrentPath() );
					if ( result == 0 )
						folderAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Recomputes the dialog and list sizes for the new orientation.
	 */
	@Override
	public void onConfigurationChanged( Configuration newConfig ) {
		updateLayout();
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setCancelable( true );
		// Small screens use a translucent full-screen theme without a frame, and other screens
		// keep the default theme without a frame.
		if ( Utils.isSmallScreen( getActivity() ) ) {
			setStyle( STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen );
		} else {
			setStyle( STYLE_NO_FRAME, 0 );
		}
		// Cached here and used by every later step, including toasts and the adapters.
		activity = getActivity();
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		// The new FrameLayout serves only as the parent for layout params; attach is false, so the
		// root view is returned without being attached.
		rootView = LayoutInflater.from( getActivity() ).inflate( LayoutIds.folderSelectDialog, new FrameLayout( getActivity() ), false );
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The listener is notified before super.onDestroy runs.
		if ( listener != null )
			listener.onDirectoryReset();
		super.onDestroy();
	}

	/**
	 * The row position indexes the operator's list, because folderItems is copied from it in the
	 * same order. After open, navigateTo refills the list from the operator and highlights the
	 * path with its root replaced.
	 */
	@Override
	public void onItemClick( AdapterView parent, View view, int position, long id ) {
		fileOperator.open( activity, position );
		String path = FileManagerUtils.replacePath( MdmVendorPolicy.vendor == MdmVendor.GOOD ? "/" : AppPaths.sdCardDir, fileOperator.getCurrentPath() );
		navigateTo( path );
	}

	/**
	 * The first call only records the storage. A real change is refused under containsFolder or
	 * checkMove: a toast is shown and the spinner goes back to the current index. That
	 * setSelection calls back with a storage equal to selectedStorage, so the revert does nothing
	 * more.
	 */
	@Override
	public void onItemSelected( AdapterView parent, View view, int position, long id ) {
		int previousPosition = 0;
		if ( selectedStorage == null )
			selectedStorage = storageAdapter.getStorage( position );
		else if ( selectedStorage == null || !selectedStorage.equals( storageAdapter.getStorage( position ) ) ) {
			if ( containsFolder && getSelectedStorageIndex() != position ) {
				Toast.makeText( activity, activity.getResources().getString( StringIds.storageChangeWithFolder ), Toast.LENGTH_SHORT ).show();
				parent.setSelection( getSelectedStorageIndex() );
			} else if ( checkMove && getSelectedStorageIndex() != position ) {
				Toast.makeText( activity, activity.getResources().getString( StringIds.storageChangeOnMove ), Toast.LENGTH_SHORT ).show();
				parent.setSelection( getSelectedStorageIndex() );
			} else {
				selectedStorage = storageAdapter.getStorage( position );
				// The cloud branch runs when there is no last operator, when the last mode is 7,
				// or when the account is logged in; other accounts fall back to operator 7 and the
				// default local folder.
				if ( OperatorManager.getInstance().getLastOperator() == null || OperatorManager.getInstance().getLastOperator().getMode() == 7
						|| selectedStorage.isLoggedIn() ) {
					previousPosition = CloudStorageHelper.findItemIndex( activity, selectedStorage.getFragment().getPath(), selectedStorage.getFragment().getStorageId() );
					// -1 means the account was not found among the cloud items, and the current
					// list is left as it is.
					if ( previousPosition != -1 ) {
						// The list is emptied and the adapter notified before the operator
						// switches, so rows from the old storage are not shown while the new one
						// loads.
						folderItems.clear();
						folderAdapter.notifyDataSetChanged();
						CloudStorageHelper.selectItem( previousPosition );
						fileOperator = OperatorManager.getInstance().getOperator( 6 );
						if ( fileOperator == null )
							fileOperator = OperatorManager.getInstance().createOperator( activity, 6 );
						fileOperator.attach( activity, this );
						fileOperator.loadList();
						List list = fileOperator.getFileList().fileList.getItems();
						for ( int index = 0; index < list.size(); index++ )
							folderItems.add( index, ( FmFileItem ) list.get( index ) );
						// loadPath clears folderItems and fills it again from "/", replacing the
						// items copied just above.
						loadPath( "/" );
						folderAdapter = new FolderListAdapter( this, activity, folderItems );
						folderList.setAdapter( folderAdapter );
					}
				} else {
					fileOperator = OperatorManager.getInstance().getOperator( 7 );
					if ( fileOperator == null )
						fileOperator = OperatorManager.getInstance().createOperator( activity, 7 );
					fileOperator.attach( activity, this );
					// loadPath refills folderItems from the operator's list.
					loadPath( MdmVendorPolicy.vendor == MdmVendor.GOOD ? com.privenex.config.AppPaths.documentsPath : AppPaths.sdCardDir );
					folderAdapter = new FolderListAdapter( this, activity, folderItems );
					folderList.setAdapter( folderAdapter );
				}
				// Runs for both branches after a change is accepted, so the label shows the new
				// operator's path.
				highlightPath( fileOperator.getCurrentPath() );
			}
		}
	}

	@Override
	public void onNothingSelected( AdapterView parent ) {
	}

	/**
	 * Callbacks that arrive while the fragment is not resumed are ignored, so views are not
	 * touched after a pause.
	 */
	@Override
	public final void onProgress( int step, int progress, String path ) {
		if ( !isResumed() )
			return;
		// these steps refresh the folder list from the operator
		switch ( step ) {
			case 1:
			case 16:
			case 256:
				FileListManager fileList = fileOperator.getFileList();
				folderItems.clear();
				List itemList = fileList.fileList.getItems();
				for ( int n = 0; n < itemList.size(); n++ )
					folderItems.add( n, ( FmFileItem ) itemList.get( n ) );
				folderAdapter.notifyDataSetChanged();
				highlightPath( fileOperator.getCurrentPath() );
				break;
			default:
				break;
		}
	}

	/**
	 * Needs to be set before any button is tapped; otherwise confirm and cancel do nothing and
	 * select only dismisses.
	 */
	public final void setListener( StorageChangeListener _storageChangeListener ) {
		listener = _storageChangeListener;
	}

	public final void setMoveTitle() {
		titleResId = StringIds.moveTitle;
	}

	/**
	 * Toasts the path, then refills folderItems from the operator's current list and notifies the
	 * adapter. A null file list shows the load-failed toast and leaves the list unchanged. The
	 * given path is used only for the label.
	 */
	public final void navigateTo( String path ) {
		showToast( path );
		FileListManager fileList = fileOperator.getFileList();
		if ( fileList != null ) {
			highlightPath( path );
			folderItems.clear();
			List itemList = fileList.fileList.getItems();
			for ( int n = 0; n < itemList.size(); n++ )
				folderItems.add( n, ( FmFileItem ) itemList.get( n ) );
		} else {
			Toast.makeText( activity, activity.getResources().getString( StringIds.loadFailed ), Toast.LENGTH_SHORT ).show();
			return;
		}
		folderAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns 0, the SD card entry, in every local case. Otherwise it loads the cloud items and
	 * returns the first storage whose path and storage id match CloudStorageHelper.currentPath and
	 * currentAccountIndex, and 0 when none match.
	 */
	protected final int getSelectedStorageIndex() {
		int index = 0;
		if ( OperatorManager.getInstance().getLastOperator() == null || OperatorManager.getInstance().getLastOperator().getMode() == 0 || saveMode
				|| activity instanceof FmFileSelectActivity )
			return index;
		CloudStorageHelper.loadItems( activity );
		for ( int i = 0; i < storageItems.size(); i++ ) {
			WebStorageAccount item = ( WebStorageAccount ) storageItems.get( i );
			if ( item != null && item.getFragment() != null && item.getFragment().getPath().equals( CloudStorageHelper.currentPath ) && item.getFragment().getStorageId() == CloudStorageHelper.currentAccountIndex )
				return i;
		}
		return index;
	}

	/**
	 * Has an effect only when called before onActivityCreated, which reads the flag.
	 */
	public final void disableOutsideCancel() {
		cancelOnTouchOutside = false;
	}

	/**
	 * Keeps the caller's list as is, so the fragment's changes to folderItems show up after
	 * notifyDataSetChanged.
	 */
	public static class FolderListAdapter extends BaseAdapter {
		final UiFileSelectFolderDialogFragment fragment;

		private Context context;
		private List<FmFileItem> items;

		/**
		 * FolderListAdapter 생성자
		 * @param owner
		 * @param context
		 * @param items
		 */
		public FolderListAdapter(UiFileSelectFolderDialogFragment owner, Context context, List<FmFileItem> items) {
			super();

			this.fragment = owner;

			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FmFileItem item = (FmFileItem) getItem(position);
			View view = convertView;

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				// The row is inflated without a parent, so root layout params from the row layout
				// are not applied.
				view = inflater.inflate( LayoutIds.folderListItem, null );
			}

			ImageView icon = (ImageView) view.findViewById( ViewIds.folderItemIcon );
			TextView name = (TextView) view.findViewById( ViewIds.folderItemName );
			TextView dateTime = (TextView) view.findViewById( ViewIds.folderItemDate );
			TextView fileSize = (TextView) view.findViewById( ViewIds.folderItemSize );

			boolean isThumbnail = FileManagerUtils.isPreferenceKey13Enabled(context);
			String fullName = FileManagerUtils.getFileName(item.getFullName());
			String simpleName = FileManagerUtils.removeExtension(fullName);

			// 설정이 꺼져 있고 Folder가 아닌 경우만 extension을 제거한 이름을 표시한다.
			if (!isThumbnail && !item.directory) {
				name.setText(simpleName);
			} else {
				name.setText(fullName);
			}

			// The ".." entry gets the parent-folder icon with no date and no size, directories get
			// a date but no size, and files get a date, a type icon and a size.
			if ( item.baseName.compareTo("..") == 0) {
				dateTime.setText("");
				icon.setImageResource(DrawableIds.parentFolderIcon);
				fileSize.setText("");
			} else if ( item.directory ) {
				dateTime.setText( item.getDateTimeText( context ) );
				icon.setImageResource( DrawableIds.folderIcon );
				fileSize.setText("");
			} else {
				dateTime.setText( item.getDateTimeText( context ) );
				icon.setImageResource( item.getTypeIcon() );
				fileSize.setText( item.getFormattedSize() );
			}	

			return view;
		}
	}

	/**
	 * Passes resource 0 to ArrayAdapter but builds every row view itself in getView and
	 * getDropDownView.
	 */
	public static class StorageSpinnerAdapter extends ArrayAdapter {
		final UiFileSelectFolderDialogFragment fragment;

		private Context context;
		private List<WebStorageAccount> storages;

		/**
		 * StorageSpinnerAdapter 생성자 
		 * @param owner	parent
		 * @param context
		 * @param storages
		 */
		public StorageSpinnerAdapter(UiFileSelectFolderDialogFragment owner, Context context, List<WebStorageAccount> storages) {
			super(context, 0, 0, storages);

			this.fragment = owner;

			this.context = context;
			this.storages = storages;
		}

		public final WebStorageAccount getStorage(int position) {
			return storages.get(position);
		}

		@Override
		public int getCount() {
			return storages.size();
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(LayoutIds.storageSpinnerItem,parent, false);
			}


			ImageView storageIcon = (ImageView) convertView.findViewById(ViewIds.storageIcon);
			TextView storageName = (TextView) convertView.findViewById(ViewIds.storageName);
			LinearLayout storageLayout = (LinearLayout) convertView.findViewById(ViewIds.storageLayout);

			WebStorageAccount storage = getStorage(position);

			boolean disable = false;
			// Under a move or folder lock, rows other than the current storage are disabled.
			// Example: with storage 0 current and checkMove set, rows 1 and above are drawn
			// disabled.
			disable = (fragment.checkMove || fragment.containsFolder) && fragment.getSelectedStorageIndex() != position;
			convertView.setEnabled(!disable);

			// A storage type missing from storageIcons gives resource 0.
			storageIcon.setImageResource(UiFileSelectFolderDialogFragment.storageIcons.get(storage.getType().ordinal()));
			storageName.setText(storage.getName());
			storageName.setTextColor(Color.BLACK);

			// The row's position is stored as the layout's tag.
			storageLayout.setTag(position);

			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return getStorage(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(LayoutIds.storageSpinnerItem,parent, false);
			}


			ImageView storageIcon = (ImageView) convertView.findViewById(ViewIds.storageIcon);
			TextView storageName = (TextView) convertView.findViewById(ViewIds.storageName);
			LinearLayout storageLayout = (LinearLayout) convertView.findViewById(ViewIds.storageLayout);

			WebStorageAccount storage = getStorage(position);

			// On small screens the icon comes from WebStorageAccount.iconResIds instead of
			// storageIcons.
			if ( Utils.isSmallScreen(fragment.activity) ){
				storageIcon.setImageResource(WebStorageAccount.iconResIds.get(storage.getType().ordinal()));
			}else{
				storageIcon.setImageResource(UiFileSelectFolderDialogFragment.storageIcons.get(storage.getType().ordinal()));
			}

			storageName.setText(storage.getName());
			// The icon view is hidden, so the closed spinner shows only the storage name.
			storageIcon.setVisibility(View.GONE);
			storageLayout.setTag(position);

			return convertView;
		}
	}
}
