/*
 * Shows a cursor-backed list of files with a sort bar, multi-choice selection and keyboard
 * control, and runs delete, copy, move, property, send and go-to-folder actions on the checked
 * rows. The host supplies loader callbacks through setLoaderCallbacks, and each reload uses loader
 * id 0: onResume starts it, and sorting, favorite changes and finished operations restart it. The
 * sort column and direction live in the "favorite_config" preferences; onActivityCreated reads
 * them after onCreateView has bound the header views, and setSortType writes them. Dialog answers
 * come back through onCommand and file operation progress through onProgress, while
 * actionInProgress lets only one action-mode command run at a time. Copy and move happen in two
 * steps: showSelectFolderDialog records the source operator, cloud folder index and
 * pendingCommand, and openFileWith later uses them with the chosen target path.
 */
package com.privenex.uxcontrol.uicontrol;

import android.animation.ObjectAnimator;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.CommonMarker;
import com.privenex.common.DialogHelper;
import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.formtype.SortType;
import com.privenex.filemanager.FileTransferController;
import com.privenex.filemanager.FmFavoriteFileListActivity;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileTreeListActivity;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.operator.ProgressListener;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.ViewUnit;
import com.privenex.uxcontrol.uicontrol.common.UiFileSelectFolderDialogFragment;

import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UiFileListFragment extends ListFragment implements View.OnClickListener, View.OnKeyListener, AbsListView.MultiChoiceModeListener, ProgressListener, CommandListener{

	/**
	 * Kept so onPause can dismiss the property dialog while it is visible.
	 */
	UiFilePropertyFragment propertyFragment;
	
	/**
	 * Cursor column that getPathAt reads a row's file path from. It can be replaced through
	 * setDataColumn, but the F5 favorite toggle in onKey reads the "path" column directly.
	 */
	private String dataColumn = MediaColumns.DATA;
	/**
	 * Copy of the list's checked-item count, refreshed on every check change while resumed.
	 */
	private int checkedCount = 0;
	private ViewGroup toolbarGroup;
	private boolean sortAscending = true;
	private View selectAllView;
	private View sortTypeView, sortNameView, sortSizeView, sortDateView, sortFavoriteView;
	/**
	 * Holds the indicator icon (the list_item_view child) of the active sort header, not the
	 * header itself, so onClick can hide it when another column is chosen.
	 */
	private View activeSortView;
	private SortType sortType;
	/**
	 * Maps each sort header's view id to its SortType; filled in onCreateView and read by onClick.
	 */
	private Map sortViewMap;
	private LinearLayout sortBar;
	/**
	 * Confirmation dialog reused by showExistsDialog; confirmDialogName is the text it was built
	 * with.
	 */
	private ButtonDialog confirmDialog = null;
	private String confirmDialogName = null;
	/**
	 * List position that the next eUC_DialogPositiveDismiss in onCommand resolves to a path; -1
	 * until a row or rename sets it.
	 */
	private int pendingPosition = -1;
	private View rootView;
	/**
	 * Cloud storage item index captured when copy or move starts; -1 means none. openFileWith
	 * compares it with the index current at paste time.
	 */
	private int folderType = -1;
	private LoaderManager.LoaderCallbacks loaderCallbacks;
	/**
	 * Set by onActivityCreated so the first onResume calls initLoader, and later resumes restart
	 * the loader instead.
	 */
	private boolean firstLoad = false;
	/**
	 * anchorPosition, lastCheckedPosition and cursorPosition drive keyboard range selection in
	 * moveSelection; cursorPosition -1 means no keyboard range is in progress.
	 */
	private int anchorPosition = 0;
	private int lastCheckedPosition = -1;
	private int cursorPosition = -1;
	private FileOperator fileOperator;
	private ButtonDialog deleteDialog;
	private int checkedFileType = 0;	
	/**
	 * Operator created with id 0 in onActivityCreated; onListItemClick uses it to open tapped
	 * files.
	 */
	private FileOperator itemOpener;
	private String logTag = "UiFileListFragment";
	UiShareCreateFragment shareCreateFragment = null;
	
	private CommonMarker ownerPanel;
	
	
	/////////////////////////////////////////////////////////////////////////////
	//
	//  ListFragment Interface Implement
	//
	/////////////////////////////////////////////////////////////////////////////

	//-------------------------------------------------------------//
	//	ListFragment Life Cycle Implement
	//-------------------------------------------------------------//
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so the list view and sort header views already exist here. The
		// saved sort column and direction are restored, and the matching header gets its icon
		// shown and its activated state set to the direction.
		super.onActivityCreated(savedInstanceState);
		getListView().setMultiChoiceModeListener(this);
		getListView().setFastScrollEnabled(true);
		getListView().setOnKeyListener(this);
		getListView().setItemsCanFocus(true);
		SharedPreferences mPref = getActivity().getSharedPreferences("favorite_config", Context.MODE_PRIVATE);
		// The sort column is stored as a SortType ordinal, so reordering the enum constants
		// changes what saved preferences mean. The default is NAME, ascending. setSortType writes
		// the same keys.
		int tempType = mPref.getInt("type", SortType.NAME.ordinal());
		boolean tempAscending = mPref.getBoolean("asc", true);
		
		// Turns the stored ordinal back into a constant by comparing it with each candidate in
		// turn.
		if(tempType == SortType.TYPE.ordinal()){
			sortType = SortType.TYPE;
		}else if (tempType == SortType.DATE.ordinal()) {
			sortType = SortType.DATE;
		}else if (tempType == SortType.FAVORITE.ordinal()) {
			sortType = SortType.FAVORITE;
		}else if (tempType == SortType.NAME.ordinal()) {
			sortType = SortType.NAME;
		}else if (tempType == SortType.SIZE.ordinal()) {
			sortType = SortType.SIZE;
		}
		
		sortAscending = tempAscending;
		// Stays null if the matching header view was not bound, which sends control to the
		// name-sort fallback below.
		ImageView activeSortIcon = null;
		// Highlight active sort label
		if (sortType.ordinal() == SortType.TYPE.ordinal()) {
			if (sortTypeView != null) {
				activeSortIcon = (ImageView)sortTypeView.findViewById(R.id.list_item_view);
				activeSortIcon.setVisibility(View.VISIBLE);
				sortTypeView.setActivated(sortAscending);
			}
		} else if (sortType.ordinal() == SortType.NAME.ordinal()) {
			if (sortNameView != null) {
				activeSortIcon = (ImageView)sortNameView.findViewById(R.id.list_item_view);
				activeSortIcon.setVisibility(View.VISIBLE);
				sortNameView.setActivated(sortAscending);
			}
		} else if (sortType.ordinal() == SortType.SIZE.ordinal()) {
			if (sortSizeView != null) {
				activeSortIcon = (ImageView)sortSizeView.findViewById(R.id.list_item_view);
				activeSortIcon.setVisibility(View.VISIBLE);
				sortSizeView.setActivated(sortAscending);
			}
		} else if (sortType.ordinal() == SortType.DATE.ordinal()) {
			if (sortDateView != null) {
				activeSortIcon = (ImageView)sortDateView.findViewById(R.id.list_item_view);
				activeSortIcon.setVisibility(View.VISIBLE);
				sortDateView.setActivated(sortAscending);
			}
		} else if (sortType.ordinal() == SortType.FAVORITE.ordinal()) {
			if (sortFavoriteView != null) {
				activeSortIcon = (ImageView)sortFavoriteView.findViewById(R.id.list_item_view);
				activeSortIcon.setVisibility(View.VISIBLE);
				sortFavoriteView.setActivated(sortAscending);
			}
		}
		
		// Keeping the icon lets onClick hide it when another column is picked.
		if (activeSortIcon != null) {
			activeSortView = activeSortIcon;
		} else {
			// Default to name sort
			activeSortView = sortNameView.findViewById(R.id.list_item_view);
			activeSortView.setVisibility(View.VISIBLE);
			sortNameView.setActivated(true);
		}
		
		// The opener is created here, after the activity exists, because createOperator needs it.
		firstLoad = true;
		itemOpener = OperatorManager.getInstance().createOperator(getActivity(), 0);
	}
	
	/**
	 * Inflates the layout, hides the toolbar and sort bar, and routes clicks and keys from the
	 * select-all button and the five sort headers to this fragment. onKey turns Enter or Space on
	 * those views into onClick. The date header is hidden only when smallestScreenWidthDp is
	 * exactly 600; a 720 dp screen keeps it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.uiunit_filemanager_filelist, container, false);
		rootView = root;
		
		toolbarGroup = (ViewGroup) root.findViewById(R.id.toolbar_group);
		
		toolbarGroup.setVisibility(View.GONE);
		
		selectAllView = root.findViewById(R.id.select_all_button);
		sortTypeView = root.findViewById(R.id.type_sort);
		sortNameView = root.findViewById(R.id.name_sort);
		sortSizeView = root.findViewById(R.id.size_sort);
		sortDateView = root.findViewById(R.id.date_sort);
		sortFavoriteView = root.findViewById(R.id.sort_favorite);
		
		selectAllView.setOnClickListener(this);
		sortTypeView.setOnClickListener(this);
		sortNameView.setOnClickListener(this);
		sortSizeView.setOnClickListener(this);
		sortDateView.setOnClickListener(this);
		sortFavoriteView.setOnClickListener(this);
		selectAllView.setOnKeyListener(this);
		selectAllView.setFocusable(true);
		sortTypeView.setOnKeyListener(this);
		sortTypeView.setFocusable(true);
		sortNameView.setOnKeyListener(this);
		sortNameView.setFocusable(true);
		sortSizeView.setOnKeyListener(this);
		sortSizeView.setFocusable(true);
		sortDateView.setOnKeyListener(this);
		sortDateView.setFocusable(true);
		sortFavoriteView.setOnKeyListener(this);
		sortFavoriteView.setFocusable(true);
		sortBar = (LinearLayout)rootView.findViewById(R.id.sort_bar);
		sortBar.setVisibility(View.GONE);
		
		if (getResources().getConfiguration().smallestScreenWidthDp == 600) {
			sortDateView.setVisibility(View.GONE);
		}
		
		// Keys are the header view ids that onClick receives as v.getId().
		sortViewMap = new HashMap();
		sortViewMap.put(R.id.type_sort, SortType.TYPE);
		sortViewMap.put(R.id.name_sort, SortType.NAME);
		sortViewMap.put(R.id.size_sort, SortType.SIZE);
		sortViewMap.put(R.id.date_sort, SortType.DATE);
		sortViewMap.put(R.id.sort_favorite, SortType.FAVORITE);
		
		return root;
		
	}
	
	/**
	 * Prunes "last_accessed" entries whose files are gone from disk, then loads or reloads the
	 * list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// Drop entries of files that no longer exist
		FileDbManager mDbHelper = FileDbManager.getInstance();
		List dbList = mDbHelper.queryPathList("last_accessed");
		if (dbList != null) {
			for (int i = 0; i < dbList.size(); i++) {
				String path = (String)dbList.get(i);
				SecureFileTree file = new SecureFileTree(path);
				if (!file.exists()) {
					mDbHelper = FileDbManager.getInstance();
					mDbHelper.removePath(file.getAbsolutePath());
				}
			}

	    	// Loading starts only inside the non-null branch above, and only once callbacks are
	    	// set. initLoader is used on the first resume; later resumes restart so changes made
	    	// while paused appear.
	    	if (firstLoad) {
	    		if (this.loaderCallbacks != null) {
	    			getLoaderManager().initLoader(0, null, loaderCallbacks);
	    		}
	    		firstLoad = false;
	    	} else {
	    		if (this.loaderCallbacks != null) {
	    			restartLoader();
	    		}
	    	}
		}
	}
	
	/**
	 * dismissAllowingStateLoss does not throw if the host has already saved its state, which a
	 * plain dismiss would.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		if (this.propertyFragment != null && this.propertyFragment.isVisible()) {
			this.propertyFragment.dismissAllowingStateLoss();
		}
	}
	
	
	/**
	 * isSortAscending and getSortType expose the values that onActivityCreated restored and
	 * setSortType last stored.
	 */
	public final boolean isSortAscending() {
		return this.sortAscending;
	}

	public final SortType getSortType() {
		return this.sortType;
	}

	/**
	 * Extends or shrinks a checked range from the anchor by one row per D-pad press. The first
	 * press starts at lastCheckedPosition, or 0 when none. A press on an unchecked cursor row only
	 * checks it. Otherwise, moving away from the anchor advances and checks the next row, and
	 * moving toward it unchecks the current row and advances. Example: anchor 3, cursor 3 checked,
	 * DOWN checks 4 and sets cursor 4; then UP sees 3 >= 4 false, unchecks 4 and returns to 3. The
	 * cursor is clamped to the list ends, and the list scrolls to it.
	 */
	public final void moveSelection(int keyCode) {
	
		if (cursorPosition < 0) {
			cursorPosition = lastCheckedPosition < 0 ? 0 : lastCheckedPosition;
			anchorPosition = lastCheckedPosition < 0 ? 0 : lastCheckedPosition;
		}
		
		ListView listView = getListView();
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			boolean checkMode = anchorPosition <= cursorPosition;
			if (!listView.isItemChecked(cursorPosition)) {
				listView.setItemChecked(cursorPosition, true);
			} else {
				if (checkMode) {
					cursorPosition++;
					if (cursorPosition >= listView.getCount()) {
						cursorPosition = listView.getCount() - 1;
					}
					listView.setItemChecked(cursorPosition, true);
				} else {
					listView.setItemChecked(cursorPosition, false);
					cursorPosition++;
					if (cursorPosition >= listView.getCount()) {
						cursorPosition = listView.getCount() - 1;
					}
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			boolean checkMode = anchorPosition >= cursorPosition;
			if (!listView.isItemChecked(cursorPosition)) {
				listView.setItemChecked(cursorPosition, true);
			} else {
				if (checkMode) {
					cursorPosition--;
					if (cursorPosition < 0) {
						cursorPosition = 0;
					}
					listView.setItemChecked(cursorPosition, true);
				} else {
					listView.setItemChecked(cursorPosition, false);
					cursorPosition--;
					if (cursorPosition < 0) {
						cursorPosition = 0;
					}
				}
			}
		}
		listView.setSelection(cursorPosition);
	}
	
	/**
	 * Ends a keyboard range, so the next moveSelection starts again from lastCheckedPosition; it
	 * does nothing when no range is active.
	 */
	public final void clearAnchor() {
		if (cursorPosition >= 0) {
			anchorPosition = -1;
			cursorPosition = -1;
		}
	}
	
	/**
	 * Maps a view inside a visible row to that row's adapter position and stores it as
	 * lastCheckedPosition. From the anchor it walks up the parents until it reaches one of
	 * cursorHost's children, or stops at null or at cursorHost. Each child of cursorHost is cast
	 * to ViewGroup. Example: first visible position 10, anchor inside child 2, result 12. No
	 * match, or a null host, gives -1. Unchecking leaves the value unchanged.
	 */
	public final void updateCheckedPosition(ViewGroup cursorHost, View anchor, boolean checked) {
		if (checked) {
			ListView listView = getListView();
			int firstPosition = listView.getFirstVisiblePosition();
			int i = -1;
			if (cursorHost != null) {
				int childCount = cursorHost.getChildCount();
				// Find the child row that contains the anchor view
				for (i = 0; i < childCount; i++) {
					ViewGroup viewGroup = (ViewGroup)cursorHost.getChildAt(i);
					boolean found = false;
					if (viewGroup != null) {
						View nav = anchor;
						while (true) {
							if (nav.equals(viewGroup)) {
								found = true;
								break;
							}
							
							nav = (View)nav.getParent();
							if (nav == null) {
								break;
							}
							if (nav.equals(cursorHost)) {
								break;
							}
						}
					}
					
					if (found) {
						break;
					}
				}
				// A search that ends without a match leaves i equal to childCount, which is turned
				// into -1 here.
				if (i >= childCount) {
					i = -1;
				}
			}
			
			if (i < 0) {
				lastCheckedPosition = -1;
			} else {
				lastCheckedPosition = firstPosition + i;
			}
		}
	}
	
	
	/**
	 * The list adapter returns a Cursor already moved to the row, so the path is read straight
	 * from dataColumn.
	 */
	private String getPathAt(int position) {
	    ListView listView = getListView();
	    Cursor c = (Cursor)listView.getItemAtPosition(position);
	    String path = c.getString(c.getColumnIndex(dataColumn));
	    return path;
	}
	
	/**
	 * The dialog is created on first use and reused until the name changes. Its listener is this fragment, so the
	 * answer reaches onCommand.
	 */
	private void showExistsDialog(String existName) {
		// The message is formatted with the name when the dialog is built, so a different name
		// needs a new dialog.
		if (confirmDialog == null || !TextUtils.equals(existName, confirmDialogName)) {
			confirmDialogName = existName;
			String title = getActivity().getResources().getString(R.string.file_location_title);
			String message = String.format(getActivity().getResources().getString(R.string.file_location_message), existName);
			UiState state = UiState.eUS_Dialog2Button;
			
			confirmDialog = new ButtonDialog(getActivity(), title, message, state);
			confirmDialog.create();
			confirmDialog.listener = this;
		}
		
		confirmDialog.setShown(true);	
		
	}
	
	/**
	 * Builds one FmFileItem per checked row from the file on disk, in ascending position order.
	 * The sparse array also keeps rows that were unchecked as false, so valueAt is tested. Every
	 * item gets mode 1, directory false and an empty extension, with the whole file name passed as
	 * the name. Each call reads the disk again and returns a new list.
	 */
	private List getCheckedItems() {
        
        SparseBooleanArray sparseBooleanArray = getListView().getCheckedItemPositions();
        List fileList = new ArrayList();
        
        for(int i=0;i<sparseBooleanArray.size();i++)
        {
            if(sparseBooleanArray.valueAt(i))
            {
            	int position = sparseBooleanArray.keyAt(i);
            	String filePath = null;
            	filePath = getPathAt(position);
            	SecureFileTree difilePath = new SecureFileTree(filePath);
            	
                FmFileItem fileItem = new FmFileItem();
                fileItem.mode = 1;
                fileItem.parentPath = difilePath.getParent();
                fileItem.lastModified = difilePath.lastModified();
                fileItem.directory = false;
                fileItem.setNameAndExtension(difilePath.getName(), "");
                fileItem.size = difilePath.length();
                
            	fileList.add(fileItem);
            }
        }        
		return fileList;
	}
	
	/**
	 * Builds the same item list as getCheckedItems and shows it in a property dialog with linking
	 * to the parent disabled. If a fragment tagged "property" already exists, the back stack is
	 * popped before the new dialog is shown under that tag.
	 */
	private void showPropertyDialog() {
		SparseBooleanArray sparseBooleanArray = getListView().getCheckedItemPositions();
		
		List fileList = new ArrayList();
		
		for(int i=0;i<sparseBooleanArray.size();i++)
        {
            if(sparseBooleanArray.valueAt(i))
            {
            	int position = sparseBooleanArray.keyAt(i);
            	String filePath = null;
            	filePath = getPathAt(position);
            	SecureFileTree difilePath = new SecureFileTree(filePath);
            	
                FmFileItem fileItem = new FmFileItem();
                fileItem.mode = 1;
                fileItem.parentPath = difilePath.getParent();
                fileItem.lastModified = difilePath.lastModified();
                fileItem.directory = false;
                fileItem.setNameAndExtension(difilePath.getName(), "");
                fileItem.size = difilePath.length();
	            
            	fileList.add(fileItem);
            }
        }
		if(getFragmentManager().findFragmentByTag("property") != null){
			getFragmentManager().popBackStack();  
		}
		this.propertyFragment = UiFilePropertyFragment.newInstance(fileList);
		this.propertyFragment.disableLinkParent();
		this.propertyFragment.show(getFragmentManager(), "property");
	}
	
	/**
	 * Acts only when exactly one row is checked: records its position and opens the location
	 * dialog with the row's full path, whereas onListItemClick passes only the file name.
	 */
	private void renameSelected() {
		SparseBooleanArray sparseBooleanArray = getListView().getCheckedItemPositions();
		
		if (getListView().getCheckedItemCount() == 1) {
			
			for(int i=0;i<sparseBooleanArray.size();i++)
	        {
	            if(sparseBooleanArray.valueAt(i))
	            {
	            	pendingPosition = sparseBooleanArray.keyAt(i);
	           		showExistsDialog(getPathAt(sparseBooleanArray.keyAt(i)));	            	
	            }
	        }
			
		}
	}
	
	/**
	 * Asks before deleting and shows the number of checked files. Yes sends
	 * eUC_File_CheckedFileDelete_Confirm and No sends eUC_File_Close_Actionbar to onCommand, which
	 * starts the delete or clears actionInProgress. A new dialog is built on each call.
	 */
	private void showDeleteDialog() {
		List checkedFiles = getCheckedItems();
		
		String message = String.format(getActivity().getString(R.string.delete_confirm_message), Integer.toString(checkedFiles.size()));
		UiState state = UiState.eUS_Dialog2Button;
		
		deleteDialog = new ButtonDialog(getActivity(), getActivity().getText(R.string.delete_title), message, state);
		deleteDialog.create();
		deleteDialog.setPositiveCommand(UiCommand.eUC_File_CheckedFileDelete_Confirm, 0);
		deleteDialog.setNegativeCommand(UiCommand.eUC_File_Close_Actionbar);
		deleteDialog.listener = this;
		deleteDialog.setShown(true);
	}	 
	
	/**
	 * First half of copy or move. The fields set here are what openFileWith later reads, so it
	 * must run before the target folder is chosen.
	 */
	private void showSelectFolderDialog(boolean isMovement) {

		boolean foundDirectory = false;

		List checkedItems = getCheckedItems();
		for (int i = 0; i < checkedItems.size(); i++) {
			FmFileItem item = (FmFileItem) checkedItems.get(i);
			if (item.directory) {
				foundDirectory = true;
				break;
			}
		}

		// Records which cloud storage item was current when the operation started; openFileWith
		// compares it with the one current at paste time.
		int index = CloudStorageHelper.findItemIndex(getActivity(),
				CloudStorageHelper.currentPath,
				CloudStorageHelper.currentAccountIndex);
		this.folderType = index;
		
		// The most recent operator is the source of the transfer, and its current path is where
		// the folder picker opens.
		this.fileOperator = OperatorManager.getInstance().getLastOperator();
		
		if (isMovement) {
			pendingCommand = UiCommand.eUC_File_CheckedMove;
		} else {
			pendingCommand = UiCommand.eUC_File_CheckedCopy;
		}
		
		UiFileSelectFolderDialogFragment selectFolderFragment = UiFileSelectFolderDialogFragment.newMoveInstance(fileOperator.getCurrentPath(), isMovement, foundDirectory);
		selectFolderFragment.show(getActivity().getFragmentManager(), "selectfolder");
		// Called after show, on the dialog fragment that was just shown.
		selectFolderFragment.disableOutsideCancel();
		selectFolderFragment.setListener(new FileListCallback(this));
	}
	
	/**
	 * Shared end of an operation: hides progress displays, clears OperationState and ends action
	 * mode. Ending action mode calls onDestroyActionMode, which clears actionInProgress. The list
	 * is then reloaded to show the changed files.
	 */
	private void finishActionAndRefresh() {
		FileOperationDisplay.hideAll();
		OperationState.stop();
		if (actionMode != null) {
			actionMode.finish();
		}
		restartLoader();
	}   
	
	/**
	 * Checks every row unless all are already checked, in which case it unchecks them all.
	 * Example: 3 of 5 checked leads to all 5 checked; 5 of 5 leads to none. An empty list is left
	 * alone because 0 equals 0.
	 */
	private void toggleSelectAll() {
		ListView listView = getListView();
		boolean selectAll = listView.getCheckedItemCount() != listView.getCount();
		for (int i = 0; i < listView.getCount(); i++) {
			listView.setItemChecked(i, selectAll);
		}
	}

	/**
	 * The select-all button follows the same rule as toggleSelectAll. Sort headers do nothing
	 * until loader callbacks are set. Choosing the active column flips the direction. Choosing
	 * another column moves the indicator icon there and starts it ascending.
	 */
	@Override
	public void onClick(View v) {
			
			int viewId = v.getId();
			SortType tempSortType = (SortType)sortViewMap.get(viewId);
			ListView listView = getListView();
			
			if (viewId == R.id.select_all_button) {
				boolean selectAll = listView.getCheckedItemCount() != listView.getCount();
				for (int i = 0; i < listView.getCount(); i++) {
					listView.setItemChecked(i, selectAll);
				}
			} else if (viewId == R.id.type_sort || viewId == R.id.name_sort || viewId == R.id.size_sort || viewId == R.id.date_sort || viewId == R.id.sort_favorite) {
				if (this.loaderCallbacks != null) {
					
					// Clear checked positions before sorting
					if (listView.getCheckedItemCount() != 0) {
						for (int i = 0; i < listView.getCount(); i++) {
							listView.setItemChecked(i, false);
						}
					}
					
					// SortType constants are compared by identity, so a click on the active header
					// toggles the direction.
					if (tempSortType == sortType) {
						sortAscending = !sortAscending;
						setSortType(tempSortType, sortAscending);						
					}
					else {
						activeSortView.setVisibility(View.GONE);
						activeSortView = (View)v.findViewById(R.id.list_item_view);
						activeSortView.setVisibility(View.VISIBLE);
						setSortType(tempSortType, true);
					}
					
					// The clicked header's activated state always matches the direction just
					// stored.
					v.setActivated(sortAscending);
					
					// Restart loader to sort list
					if (this.loaderCallbacks != null) {
						getLoaderManager().restartLoader(0, null, this.loaderCallbacks);
					}
				}
			}	
	}

	/**
	 * Handles only key-down events. On the select-all button and sort headers, Enter and Space act
	 * as a click, and other keys pass through. On the list, Forward Delete asks to delete the
	 * checked files, F5 toggles the favorite state of the selected row, Enter opens it and Space
	 * toggles its check.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		ListView listView = getListView();
		int action = event.getAction();
		if (action != KeyEvent.ACTION_DOWN) {
			return false;
		}
		
		if (v == selectAllView || v == sortTypeView || v == sortNameView || v == sortSizeView || v == sortDateView || v == sortFavoriteView) {
			if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SPACE) {
				onClick(v);
				return true;
			} else {
				return false;
			}
		}
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_FORWARD_DEL:
			// Delete selected document
			if (getCheckedItems().size() > 0) {
				showDeleteDialog();
			}
			// Consumed even when nothing is checked, so the key does not fall through to other
			// handlers.
			return true;
			
		case KeyEvent.KEYCODE_F5:
			// Toggle the favorite state of the selected file
			int position = listView.getSelectedItemPosition();
			if (position == AdapterView.INVALID_POSITION) {
				return false;
			}
			// F5 reads the "path" and "size" columns by name, not through dataColumn.
			Cursor c = (Cursor)listView.getAdapter().getItem(position);
			int dataIdx = c.getColumnIndex("path");
			int sizeIdx = c.getColumnIndex("size");
			String fullPath = c.getString(dataIdx);
			long fileSize = c.getLong(sizeIdx);
			String fileName = FileManagerUtils.getFileName(fullPath);
			FileManagerUtils.formatSize(fileSize);
			
			SecureFileTree fileInfo = new SecureFileTree(fullPath);
			long dateModified = fileInfo.lastModified();
			java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(getActivity());
			java.text.DateFormat tf = android.text.format.DateFormat.getTimeFormat(getActivity());
			Date lastModDate = new Date(dateModified);
			// Stored last-modified text is the localized date and time separated by a newline.
			String dateStamp = new StringBuilder(df.format(lastModDate)).append("\n").append(tf.format(lastModDate)).toString();
			String extension = FileManagerUtils.getExtension(fullPath);
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			FavoriteEntry entry = new FavoriteEntryBuilder()
												.setPath(fullPath)
												.setMimeType(mimeType)
												.setSize(fileSize)
												.setLastModified(dateStamp)
												.setFileName(fileName)
												.build();
			
			// A path already stored gets isFavorite "false" and a new one "true"; the entry is
			// saved either way and the list reloaded.
			boolean isAdd = !FileDbManager.getInstance().isStored(fullPath);
			entry.isFavorite = Boolean.toString(isAdd);
			FileDbManager.getInstance().saveEntry(entry);
			restartLoader();
			return true;
		case KeyEvent.KEYCODE_ENTER:
			if (listView.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
				return false;
			}
			onListItemClick(listView, listView.getSelectedView(), listView.getSelectedItemPosition(), 0);
			return true;
		case KeyEvent.KEYCODE_SPACE:
			int checkPosition = listView.getSelectedItemPosition();
			listView.setItemChecked(checkPosition, !listView.isItemChecked(checkPosition));
			return true;
		}
		return false;
	}

	/**
	 * Ignores rows whose file no longer exists. Files of type code 23 open the location dialog and
	 * remember the row for onCommand; any other file opens through itemOpener with the type worked
	 * out from the full path.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		String path = getPathAt(position);
		SecureFileTree fileInfo = new SecureFileTree(path);
		if (!fileInfo.exists()) {
			return;
		}
		
		if (FileManagerUtils.getFileType(fileInfo.getName()) == 23) {
			pendingPosition = position;
			showExistsDialog(fileInfo.getName());
		} else {	
			itemOpener.openFile(getActivity(), path, FileManagerUtils.getFileType(path), true);
		}
	}

	/**
	 * Updates the action-mode menu and title on each check change; changes arriving while not
	 * resumed are ignored. Under the vendor MDM branch, Send is shown only for at most one checked
	 * file when the policy reports files; otherwise it is enabled whenever anything is checked.
	 * Rename is shown and enabled only when exactly one row is checked and its file type code is
	 * 23.
	 */
	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		if (!isResumed()) {
			return;
		}
		
		ListView listView = getListView();
		int count = listView.getCheckedItemCount();
		checkedCount = count;

		boolean rename = false;
		if(MdmVendorPolicy.vendor == MdmVendor.GOOD){
			if (count <= 1 && MdmVendorPolicy.getFileCount(getActivity()) > 0) {
				mode.getMenu().findItem(R.id.send).setVisible(true);
			} else {
				mode.getMenu().findItem(R.id.send).setVisible(false);
			}
		}else{
			mode.getMenu().findItem(R.id.send).setEnabled(count > 0);
		}
		mode.getMenu().findItem(R.id.property).setEnabled(count > 0);
		if (count == 1) {
			SparseBooleanArray sparseBooleanArray = listView.getCheckedItemPositions();
		
			for(int i=0;i<sparseBooleanArray.size();i++)
	        {
	            if (sparseBooleanArray.valueAt(i))
	            {
					String filePath = getPathAt(sparseBooleanArray.keyAt(i));

	            	SecureFileTree difilePath = new SecureFileTree(filePath);
		            checkedFileType =  FileManagerUtils.getFileType(difilePath.getName());
				
		            if (FileManagerUtils.getFileType(difilePath.getName()) == 23) {
	           			rename = true;
		            } 
	            }
	        }
		}
		
				
		mode.getMenu().findItem(R.id.rename).setVisible(rename);
		mode.getMenu().findItem(R.id.rename).setEnabled(rename);

		
		selectAllView.setActivated(count == listView.getCount());
		// The action-mode title is just the checked count, such as "3".
		mode.setTitle(String.valueOf(count));
	}

	/**
	 * Keeps the mode so finishActionAndRefresh can end it after an operation.
	 */
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.file_list_action, menu);
		actionMode = mode;
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return true;
	}

	/**
	 * Runs however the mode ends, so the guard never stays set once the action bar closes.
	 */
	@Override
	public void onDestroyActionMode(ActionMode mode) {	
		actionInProgress = false;
		selectAllView.setActivated(false);
	}

	/**
	 * Set to eUC_File_CheckedMove or eUC_File_CheckedCopy by showSelectFolderDialog; openFileWith
	 * reads it to choose between move and copy.
	 */
	UiCommand pendingCommand;
	protected ActionMode actionMode;
	private boolean actionInProgress = false;
	
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		
		// Blocks a second action while one started here is pending. The flag is cleared by
		// onDestroyActionMode or eUC_File_Close_Actionbar, or directly by actions that finish at
		// once: rename, select all, property and send.
		if (actionInProgress) {
			return false;
		} else {
			actionInProgress = true;
		}
		
		// Delete, copy and move return with the guard still set, because they wait for a dialog
		// answer or for the operation to finish.
		if (item.getItemId() == R.id.rename) {
			renameSelected();
			actionInProgress = false;
			return true;
		}
		
		else if (item.getItemId() == R.id.select_all) {
			toggleSelectAll();
			actionInProgress = false;
			return true;
		}

		else if (item.getItemId() == R.id.delete) {
			showDeleteDialog();
			return true;
		}

		else if (item.getItemId() == R.id.copy) {
			
			this.showSelectFolderDialog(false);
			
			return true;
		}

		else if (item.getItemId() == R.id.move) {
			
			this.showSelectFolderDialog(true);
			
			return true;
		}

		else if (item.getItemId() == R.id.property) {
			showPropertyDialog();
			actionInProgress = false;
			return true;
		}

		else if (item.getItemId() == R.id.send) {
		
			// Each checked file becomes a file Uri. FullPath ends up as the last checked path, and
			// only the vendor MDM branch uses it.
			ArrayList uriList = new ArrayList();			
			SparseBooleanArray sparseBooleanArray = getListView().getCheckedItemPositions();
			String FullPath = null;
			
			for(int i=0;i<sparseBooleanArray.size();i++)
            {
                if (sparseBooleanArray.valueAt(i))
                {
					String filePath = getPathAt(sparseBooleanArray.keyAt(i));

                	SecureFileTree difilePath = new SecureFileTree(filePath);
		            uriList.add(Uri.fromFile(difilePath));
		            FullPath = filePath;
                }
            }
			
			Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
			// One broad application MIME type is used for every file, whatever the extensions are.
			String mime = "application/*";
			
			intent.setType(mime); 

			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
			if(MdmVendorPolicy.vendor == MdmVendor.GOOD){
				MdmVendorPolicy.sendStringPair(FullPath, MdmVendorPolicy.getStringFiftyNine());
				MdmVendorPolicy.handleGoodServiceIntent(getActivity());
			}else {
				// Without the vendor branch, the system chooser lets the user pick the receiving
				// app.
				startActivityForResult(Intent.createChooser(intent, getText(R.string.send_chooser_title)), 0);
			}
			actionInProgress = false;
			return true;
		}
		return true;
	}
	
	/**
	 * Reacts only to progress types 1, 16 and 256; every other type, percent and info text is
	 * ignored here.
	 */
	@Override
	public void onProgress(int progressType, int percent, String info) {
		//Finish multi-select mode when an operation reports completion
		switch (progressType) {
		case 1:
		case 16:
		case 256:
			finishActionAndRefresh();
			break;
		}
	}

	/**
	 * eUC_DialogPositiveDismiss resolves pendingPosition to a path.
	 * eUC_File_CheckedFileDelete_Confirm runs the delete through the last operator with this
	 * fragment as its progress listener. eUC_File_Close_Actionbar only clears the action guard.
	 */
	@Override
	public void onCommand(ViewUnit viewUnit, UiCommand command, Object... params) {
		switch(command) {
		case eUC_DialogPositiveDismiss:
			String fullPath = getPathAt(pendingPosition);
			
			// Open the folder tree at the file's parent folder
			if (getActivity() instanceof FmFavoriteFileListActivity) {
				FmFavoriteFileListActivity activity = (FmFavoriteFileListActivity)getActivity();
				if (fullPath != null && fullPath.length() > 0) {
					Intent intent = new Intent(activity, FmFileTreeListActivity.class);
					String parentPath = FileManagerUtils.getParentPath(fullPath);
					intent.putExtra("defaultpath", parentPath);
					activity.startActivity(intent);
					activity.finish();
				}
			}
			break;
		case eUC_File_CheckedFileDelete_Confirm:
			fileOperator = OperatorManager.getInstance().getLastOperator();
			// Attaching first lets the operator report through onProgress while the delete runs.
			fileOperator.attach(getActivity(), this);
			OperationState.start(fileOperator, null, UiCommand.eUC_File_ContextDelete, null, getCheckedItems());
			OperationState.setPendingItems(getCheckedItems());
			
			// A return of 0 closes action mode and reloads at once; any other result leaves that
			// to onProgress.
			if (fileOperator.delete(getActivity(), (FmFileItem) null) == 0) {	
				finishActionAndRefresh();
			}	
		
			break;
		case eUC_File_Close_Actionbar:
			actionInProgress = false;
			break;
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//
	//  Public interface
	//
	/////////////////////////////////////////////////////////////////////////////

	public final void setDataColumn(String dataColumn){
		// Must be set before rows are read, since getPathAt uses it for every lookup.
		this.dataColumn = dataColumn;
	}
	
	/**
	 * Until callbacks are set, onResume loads nothing and sort clicks are ignored.
	 */
	public final void setLoaderCallbacks(LoaderManager.LoaderCallbacks callbacks) {
		this.loaderCallbacks = callbacks;
	}
	
	/**
	 * Writes the same "type" and "asc" keys that onActivityCreated reads; commit writes them
	 * synchronously. An attached activity is required to reach the preferences.
	 */
	public final void setSortType(SortType sortType, boolean sortAscending) {
		this.sortType = sortType;
		this.sortAscending = sortAscending;
		SharedPreferences mPref = getActivity().getSharedPreferences("favorite_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putInt("type", this.sortType.ordinal());
		mEditor.putBoolean("asc", this.sortAscending);
		mEditor.commit();
	}
	
	/**
	 * Sets the text of the five sort header labels from string resources.
	 */
	public final void setSortLabels() {
		TextView label = (TextView)rootView.findViewById(R.id.type_sort_label);
		label.setText(R.string.sort_by_type);
		
		label = (TextView)rootView.findViewById(R.id.name_sort_label);
		label.setText(R.string.sort_by_name);
		
		label = (TextView)rootView.findViewById(R.id.size_sort_label);
		label.setText(R.string.sort_by_size);
		
		label = (TextView)rootView.findViewById(R.id.date_sort_label);
		label.setText(R.string.sort_by_date);
		
		label = (TextView)rootView.findViewById(R.id.fav_sort_label);
		label.setText(R.string.sort_by_favorite);
	}
	
	/**
	 * Re-enables the toolbar buttons and the list, then fades the list from 30% to full opacity
	 * over the system's short animation time.
	 */
	public final void fadeInList() {
		ListView listView = getListView();
		for (int i = 0; i < toolbarGroup.getChildCount(); i++) {
			toolbarGroup.getChildAt(i).setEnabled(true);
		}
		listView.setEnabled(true);
		
		// Retrieve the system's default "short" animation time.
		int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
		
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(listView, "alpha", 0.3f, 1.0f);
		objectAnimator.setDuration(shortAnimTime);
		objectAnimator.start();
	}
	
	/**
	 * Loader id 0 is the only loader this fragment uses.
	 */
	public final void restartLoader() {
		getLoaderManager().restartLoader(0, null, this.loaderCallbacks);
	}
	
	public final CommonMarker getOwnerPanel() {
		return this.ownerPanel;
	}
	
	/**
	 * Second half of copy or move, using the source operator, pendingCommand and folderType that
	 * showSelectFolderDialog recorded. cloudErrorId picks the target: NOT_SET gives operator 7,
	 * the listed failure statuses give operator 6, and any other value gives none. Example: target
	 * mode 6 with source mode 4 and an unchanged cloud index runs task 1 for move or 2 for copy. A
	 * changed index switches storage items and runs the id-based transfer, unless folderType is
	 * -1, when it returns. Without a target, or with target mode 7 and source mode 0, the source
	 * operator pastes locally.
	 */
	public final void openFileWith(String targetPath, int cloudErrorId) {
		
		OperationState.stop();
		
		FileOperator targetOperator = null;
		
		if (cloudErrorId == WebStorageCodes.NOT_SET) {
			targetOperator = OperatorManager.getInstance().getOperator(7);
			if (targetOperator == null) {
				targetOperator = OperatorManager.getInstance().createOperator(getActivity(), 7);
			}
		} else if (cloudErrorId == WebStorageCodes.STATUS_FAILED ||
				cloudErrorId == WebStorageCodes.STATUS_CANCELED ||
				cloudErrorId == WebStorageCodes.STATUS_DENIED ||
				cloudErrorId == WebStorageCodes.STATUS_TIMEOUT ||
				cloudErrorId == WebStorageCodes.STATUS_OFFLINE ||
				cloudErrorId == WebStorageCodes.STATUS_CONFLICT ||
				cloudErrorId == WebStorageCodes.STATUS_EXPIRED ||
				cloudErrorId == WebStorageCodes.STATUS_UNKNOWN) {
			targetOperator = OperatorManager.getInstance().getOperator(6);
			if (targetOperator == null) {
				targetOperator = OperatorManager.getInstance().createOperator(getActivity(), 6);
			}
		}
		
		FileTransferController controller = new FileTransferController(getActivity(), fileOperator, targetOperator);
		controller.setFileItems(getCheckedItems());
		controller.setListener(this);
		// The controller path covers every target except operator mode 7 paired with a mode-0
		// source, which falls to the local paste below.
		if (targetOperator != null && (targetOperator.getMode() != 7 || fileOperator.getMode() != 0)) {
			if (targetOperator.getMode() == 6 && fileOperator.getMode() == 4) {
				OperationState.stop();
				int index = CloudStorageHelper.findItemIndex(getActivity(), CloudStorageHelper.currentPath, CloudStorageHelper.currentAccountIndex);
				if (folderType == index) {
					if (pendingCommand == UiCommand.eUC_File_CheckedMove) {
						controller.runAsyncTask(1, targetPath);
					} else if (pendingCommand == UiCommand.eUC_File_CheckedCopy) {
						controller.runAsyncTask(2, targetPath);
					}
				} else {
					if (folderType == -1) {
						return;
					}
					// The recorded storage item is selected again before the transfer between the
					// two item indexes starts.
					CloudStorageHelper.selectItem(folderType);

					OperationState.stop();
					
					controller.runAsyncTaskWithIds(targetPath, folderType, index);
				}
			} else if (targetOperator.getMode() == 6) {
				controller.runAsyncTask(0, targetPath);
			} else if (targetOperator.getMode() == 7) {
				controller.downloadFile(targetPath);
			}
		} else {
			String tagetPath = targetPath;
			
			if (pendingCommand == UiCommand.eUC_File_CheckedMove) {
				OperationState.start(fileOperator, null, UiCommand.eUC_File_ContextMove, tagetPath, getCheckedItems());
			} else if (pendingCommand == UiCommand.eUC_File_CheckedCopy) {
				OperationState.start(fileOperator, null, UiCommand.eUC_File_ContextCopy, tagetPath, getCheckedItems());
			}
			
			fileOperator.attach(getActivity(), this);
			// A return of 1 shows the same-target message instead of pasting.
			if (fileOperator.paste(getActivity(), tagetPath) == 1) {
				DialogHelper.show1ButtonWithIds(getActivity(),
					R.string.same_target_title,
					R.string.same_target_message);
			}
		}
	}
}
