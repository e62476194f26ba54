package com.privenex.filemanager.formtype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.DialogHelper;
import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.ExtensionComparator;
import com.privenex.filemanager.FileItemComparatorFactory;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.FileTransferController;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.ModifiedTimeComparator;
import com.privenex.filemanager.NaturalNameComparator;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.SizeComparator;
import com.privenex.filemanager.WebStorageAccount;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.navigation.UiFileManagerNavigationList;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.search.FileSearchManager;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.MenuIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uicontrol.ButtonDialog;
import com.privenex.uxcontrol.uicontrol.UiFilePropertyFragment;
import com.privenex.uxcontrol.uicontrol.UiShareCreateFragment;
import com.privenex.uxcontrol.uicontrol.common.UiFileSelectFolderDialogFragment;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.DocType;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This presenter provides document category tabbed list of all the files of a certain file type and allows them to be actioned upon.
 */
public final class FormTypeListPresenter implements
                                            View.OnClickListener,
                                            View.OnKeyListener,
                                            AbsListView.MultiChoiceModeListener,
                                            AdapterView.OnItemClickListener,
                                            com.privenex.filemanager.operator.ProgressListener,
                                            CommandListener
{
    Activity activity;                                  // activity this presenter is currently working in
    private View rootView;                              // root view from which we have grabbed all our UI elements
    private ListView listView;                          // list view containing all sections and their file items
    private ViewGroup headerContainer;                  // layout container for the header which displays the actions buttons (sort order)
    private View selectAllButton;                       // button to check all or no checkboxes
    private View sortByTypeButton;                      // button which orders file list by file type
    private View sortByNameButton;                      // button which orders file list by name
    private View sortBySizeButton;                      // button which orders file list by file size
    private View sortByDateButton;                      // button which orders file list by date last modified
    private View currentSortButton;                     // indicator of the sort button currently in use
    private View favoriteButton;                        // button which orders file list by favorite
    private Map sortTypeByViewId;                       // map used to sync current enabled button with it's sort type value
    private SortType sortType;                          // current sort type in use
    FmFileTypeListAdapter listAdapter;                  // adapter providing all the list items, this is wrapped by the section adapter to introduce separator rows
    protected ActionMode actionMode;                    // action mode to use to action upon file list items
    private int initialIndex = 0;
    private String dataColumnName = MediaStore.MediaColumns.DATA;
    private boolean sortAscending = true;                                           // sort order for current sort type
    ArrayList sections;                                                             // list of tree view nodes
    protected ButtonDialog dataNetworkDialog;                                       // Dialog asking whether to use the data network
    private ButtonDialog deleteDialog;                                              // dialog presented to confirm file deletion
    private ButtonDialog confirmDialog = null;                                      // dialog presented to confirm opening a file
    UiFilePropertyFragment propertyFragment;
    private int selectedPosition = -1;                                              // file list position of current file being accessed
    Toast toast = null;                                                             // basic toaster for displaying non-intrusive browser information
    UiSectionHeaderAdapter sectionAdapter = null;                                   // adapter for handling separation of groups of item rows with section header rows
    FileSearchManager searchManager = null;                                            // search manager to use to query the file system for file type matching items
    ArrayList rows;                                                                 // list of rows that are contained in list (headers and files)
    TaskQueue searchQueue;                                                          // queue for holding pending section expansion file searches
    DocType documentType;                                                           // file type currently in use for restricted searches
    com.privenex.filemanager.operator.FileOperator operator;                       // operator used for searching and opening files
    UiCommand pendingCommand;                                                       // pending move or copy operation to be carried out
    private int currentFolderId = -1;                                               // Identifying id to track the folder/share a file operation is taking place on
    UiShareCreateFragment shareFragment = null;
    SelectableFileItem pendingRow = null;                                           // section row waiting for the data network dialog
    private com.privenex.filemanager.operator.FileOperator currentOperation;       // operator used for the current file operation
    /**
     * Starts at 1 because position 0 is the top section header.
     */
    private int anchorPosition = 1;                                                 // list position to use to select multiple items from
    private int checkedCount = 0;                                                   // number of checked items
    private String defaultPath = "";
    private FileTypeMarker tabs;

    private int lastCheckedFileType = 0;
    /**
     * Adapter position of the last touched row, or -1 when there is none.
     */
    private int touchPosition = -1;
    /**
     * Row the key selection has reached; 0 or less means no key selection has started.
     */
    private int focusPosition = -1;

    /**
     * Handles search results and view updates
     */
    public Handler handler = new FileListHandler(this);


    /**
     * Creates a new instance of {@code FormTypeListPresenter} setting the current activity the context to carry out all of it's operations within.
     * @param activity - The current activity the context to carry out all of it's operations within
     */
    public FormTypeListPresenter(Activity activity)
    {
        this.activity = activity;
    }


    /**
     * Expands a section header by starting a search of its storage
     * @param item - The section header to be expanded
     */
    void openSection(SelectableFileItem item)
    {
        // kind stays 0 (the device operator) unless the header belongs to a cloud storage, where
        // it becomes 4.
        int kind = 0;
        int folderId = CloudStorageHelper.findItemIndex(activity, item.path, item.kind);

        // If item is part of a cloud storage service we should expand it
        if (item.kind != WebStorageCodes.NOT_SET)
        {
            if (FileManagerUtils.isNetworkAvailable(activity) == false)
            {
                String message = activity.getString(StringIds.network_unavailable);
                // A single Toast is reused and cancelled first if it is still on screen, so only
                // one network message shows at a time.
                if (toast == null)
                {
                    toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                }
                else
                {
                    toast.setText(message);
                    if (toast.getView() != null && toast.getView().isShown())
                    {
                        toast.cancel();
                    }
                }

                toast.show();
                return;
            }

            if (FileManagerUtils.isMobileDataOnly(activity) && !FileManagerUtils.isDataNetworkEnabled(activity))
            {
                // The header waits in pendingRow. When the dialog returns
                // eUC_Setting_DataNetWork_check, onCommand applies the setting and calls
                // openSection with it again.
                pendingRow = item;
                Activity activity = this.activity;
                String title = this.activity.getString(StringIds.data_network_title);
                String message = this.activity.getString(StringIds.data_network_message);
                if (dataNetworkDialog == null)
                {
                    dataNetworkDialog = new ButtonDialog(activity, title, message, UiState.eUS_Dialog2Button);
                    dataNetworkDialog.create();
                }
                else
                {
                    dataNetworkDialog.setTitle(title);
                    dataNetworkDialog.setMessage(message);
                }
                dataNetworkDialog.setPositiveText(StringIds.data_network_positive);
                dataNetworkDialog.setNegativeText(StringIds.data_network_negative);
                dataNetworkDialog.setPositiveCommand(UiCommand.eUC_Setting_DataNetWork_check, 0);
                dataNetworkDialog.setNegativeCommand(UiCommand.eUC_Setting_DataNetWork_uncheck);
                dataNetworkDialog.setListener(this);
                dataNetworkDialog.setShown(true);
                return;
            }

            kind = 4;

            // An account that findItemIndex cannot resolve gives -1, and the section is left
            // untouched.
            if (folderId == -1)
            {
                return;
            }
        }

        // cached is set before the search starts or is queued. With pending false, this is the
        // state onItemClick uses to cancel it.
        item.cached = true;

        boolean searching = searchManager.isSearching();

        // Only one search runs at a time; while one is running, the request is queued instead.
        if (searching == false)
        {
            // If not a device item we should set the currently selected cloud storage account
            if (item.kind != WebStorageCodes.NOT_SET)
            {
                // selectItem must run before startSearch, because onSearchResult files results
                // under the selected account's index and path.
                Activity activity = this.activity;
                CloudStorageHelper.selectItem(folderId);
            }

            operator = OperatorManager.getInstance().getOperator(kind);
            if (operator == null)
            {
                operator = OperatorManager.getInstance().createOperator(activity, kind);
            }

            searchManager.startSearch(activity, documentType, kind);
        }
        else
        {
            new StringBuilder().append("startSearchDocumentType() addQueue type - ").append(item.kind).append(" sectionName - ").append(item.path);
            searchQueue.enqueue(documentType, item.kind, item.path);
        }
    }


    /**
     * Fills the section of the searched storage with the found files
     * @param state - 1 when the search has finished
     * @param files - the found file items
     */
    void onSearchResult(int state, ArrayList files)
    {
        // Results go to the section whose header kind and path equal
        // CloudStorageHelper.currentAccountIndex and currentPath, so selectItem must run before
        // each cloud search starts.
        synchronized (files)
        {
            int kind = CloudStorageHelper.currentAccountIndex;
            String sectionName = CloudStorageHelper.currentPath;

            // Results of a device search belong to the device section
            if (OperatorManager.getInstance().getLastOperator().getMode() == 0)
            {
                kind = WebStorageCodes.NOT_SET;
                // This name must be the same string rebuildSectionList gives the root header, or
                // device results match no section.
                sectionName = com.privenex.porting.MdmVendorPolicy.vendor == com.privenex.porting.MdmVendor.GOOD
                        ? activity.getText(StringIds.internal_storage).toString() : "SD Card";
            }

            // rows is the list the adapter was built on, so it is cleared and refilled in place
            // rather than replaced.
            rows.clear();

            for (Object next: sections)
            {
                ItemSection section = (ItemSection)next;
                SelectableFileItem header = section.getHeader();

                if (header.kind == kind && header.path.equals(sectionName))
                {
                    section.clear();

                    for (Object file: files)
                    {
                        section.add(new SelectableFileItem((FmFileItem)file, sectionName, kind, false));
                    }

                    // A state of 1 marks the section as loaded: pending true with cached false is
                    // the state onItemClick treats as ready to expand or collapse.
                    if (state == 1)
                    {
                        header.pending = true;
                        header.cached = false;
                        section.getHeader().index = section.size();

                        // Add an empty row to a section without results
                        if (state == 1 && section.getHeader().index == 0)
                        {
                            // A row with a null file stands in for an empty result, so the section
                            // still shows one row.
                            section.add(new SelectableFileItem(null, sectionName, kind, false));
                        }

                        // childCount ends as 1 whether or not files were found.
                        section.getHeader().index = 1;
                    }
                }

                rows.add(section.getHeader());

                // Each pass shows the section's files as its state says (expanded or collapsed).
                if (section.isExpanded())
                {
                    section.expand();
                }
                else
                {
                    section.collapse();
                }

                Iterator iterator = section.getItems().listIterator();

                while (iterator.hasNext())
                {
                    SelectableFileItem subItem = (SelectableFileItem)iterator.next();

                    if (subItem.selected)
                    {
                        rows.add(subItem);
                    }
                }
            }

            // On the final result sortRows rebuilds rows, notifies the adapter and finishes the
            // action mode itself, so the refresh below is skipped.
            if (state == 1)
            {
                restoreSortOrder();
                sortRows();
                return;
            }

            // Partial results refresh the list through runOnUiThread, so the adapter is notified
            // on the UI thread.
            activity.runOnUiThread(new DataChangeRunnable(this));

            if (actionMode != null)
            {
                actionMode.finish();
            }
        }
    }


    /**
     * Starts a search of the storage described by the given request
     * @param request - the storage and document type to search
     */
    void startStorageSearch(FileTypeHeader request)
    {
        int kind = 0;
        // Runs the same checks as openSection, but without the data network prompt and without
        // touching the header flags.
        int folderId = CloudStorageHelper.findItemIndex(activity, request.getLabel(), request.getCount());

        if (request.getCount() != WebStorageCodes.NOT_SET)
        {
            if (FileManagerUtils.isNetworkAvailable(activity) == false)
            {
                String message = activity.getString(StringIds.network_unavailable);
                if (toast == null)
                {
                    toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                }
                else
                {
                    toast.setText(message);
                    if (toast.getView() != null && toast.getView().isShown())
                    {
                        toast.cancel();
                    }
                }

                toast.show();
                return;
            }

            kind = 4;

            if (folderId == -1)
            {
                return;
            }
        }

        if (request.getCount() != WebStorageCodes.NOT_SET)
        {
            Activity activity = this.activity;
            CloudStorageHelper.selectItem(folderId);
        }

        operator = OperatorManager.getInstance().getOperator(kind);
        if (operator == null)
        {
            operator = OperatorManager.getInstance().createOperator(activity, kind);
        }

        searchManager.startSearch(activity, request.getView(), kind);
    }


    /**
     * Creates and displays the dialog confirming to open a file
     * @param name - name of file to display in the confirmation dialog
     */
    private void showConfirmDialog(String name)
    {
        // The dialog is built once and reused; its message is set to the name of each call.
        String message = String.format(activity.getResources().getString(StringIds.open_confirm_message), name);
        if (confirmDialog == null)
        {
            String title = activity.getResources().getString(StringIds.open_confirm_title);
            UiState state = UiState.eUS_Dialog2Button;
            confirmDialog = new ButtonDialog(activity, title, message, state);
            confirmDialog.create();
            confirmDialog.setListener(this);
        }
        else
        {
            confirmDialog.setMessage(message);
        }

        confirmDialog.setShown(true);
    }


    /**
     * Prompts user to pick a destination folder for a file move or copy operation.
     * @param allowFolderCreation - true for a move operation, false for a copy operation
     */
    private void showFolderPicker(boolean allowFolderCreation)
    {
        boolean containsDirectory = false;

        List selectedFiles = getCheckedItems();

        for (int i = 0; i < selectedFiles.size(); i ++)
        {
            if (((FmFileItem)selectedFiles.get(i)).directory == true)
            {
                containsDirectory = true;
                break;
            }
        }

        // The source account id and operator are stored here because executeTransfer runs later
        // from the dialog listener and needs them.
        int itemId = CloudStorageHelper.findItemIndex(activity, CloudStorageHelper.currentPath, CloudStorageHelper.currentAccountIndex);
        currentFolderId = itemId;

        currentOperation = OperatorManager.getInstance().getLastOperator();

        if (allowFolderCreation == true)
        {
            pendingCommand = UiCommand.eUC_File_CheckedMove;
        }
        else
        {
            pendingCommand = UiCommand.eUC_File_CheckedCopy;
        }

        // disableOutsideCancel keeps the picker from closing on a tap outside it.
        UiFileSelectFolderDialogFragment frgFileSelectFolder = UiFileSelectFolderDialogFragment.newMoveInstance(currentOperation.getCurrentPath(), allowFolderCreation, containsDirectory);
        frgFileSelectFolder.show(activity.getFragmentManager(), "selectfolder");
        frgFileSelectFolder.disableOutsideCancel();
        frgFileSelectFolder.setListener(new com.privenex.filemanager.formtype.CommandListener(this));
    }


    /**
     * Opens a file item of a cloud storage
     * @param item - The item to be executed
     */
    private void openFile(SelectableFileItem item)
    {
        int itemId = CloudStorageHelper.findItemIndex(activity, item.path, item.kind);

        if (itemId == -1)
        {
            return;
        }

        boolean searching = searchManager.isSearching();
        boolean searchQueueEmpty = searchQueue.isEmpty();

        // Opening is skipped while a search runs or requests are queued, since selectItem would
        // change the account that results are filed under.
        if (searching == false && searchQueueEmpty == true)
        {
            // Set the currently selected cloud storage account
            Activity activity = this.activity;
            CloudStorageHelper.selectItem(itemId);

            operator = OperatorManager.getInstance().getOperator(4);
            if (operator == null)
            {
                operator = OperatorManager.getInstance().createOperator(this.activity, 4);
            }

            String path = null;

            // Rows without a file open nothing.
            if (item.file != null)
            {
                path = item.file.getFullPath();
                operator.openPath(this.activity, path);
            }
        }
    }


    /**
     * Retrieves the full file path of an item contained in the list
     * @param position - the position within the view adapter the item can be found
     * @return returns the full path of the item
     */
    private String getFilePath(int position)
    {
        final SelectableFileItem listItem = (SelectableFileItem)listAdapter.getItem(position);
        String path = "";

        if (listItem.file != null)
        {
            path = listItem.file.getFullPath();
        }

        return path;
    }


    /**
     * Restores the stored sort order, NAME ascending by default, and marks the matching sort button
     */
    final void restoreSortOrder()
    {
        Activity activity = this.activity;
        // The "formtype_config" preferences, with keys "type" and "asc", are shared with
        // setSortOrder. The type is stored as an ordinal, so reordering SortType changes what
        // saved values mean.
        SharedPreferences prefs = activity.getSharedPreferences("formtype_config", Context.MODE_PRIVATE);
        int savedType = prefs.getInt("type", SortType.NAME.ordinal());
        boolean sortAscending = prefs.getBoolean("asc", true);

        // A saved ordinal that matches no branch leaves sortType as it was.
        if (savedType == SortType.TYPE.ordinal())
        {
            this.sortType = SortType.TYPE;
        }
        else if (savedType == SortType.DATE.ordinal())
        {
            this.sortType = SortType.DATE;
        }
        else if (savedType == SortType.FAVORITE.ordinal())
        {
            this.sortType = SortType.FAVORITE;
        }
        else if (savedType == SortType.NAME.ordinal())
        {
            this.sortType = SortType.NAME;
        }
        else if (savedType == SortType.SIZE.ordinal())
        {
            this.sortType = SortType.SIZE;
        }

        this.sortAscending = sortAscending;
        // searchManager must exist before this runs; bindView creates it first.
        searchManager.setSortOrder(this.sortType, this.sortAscending);

        View sortButton = null;

        if (this.sortType.ordinal() == SortType.TYPE.ordinal())
        {
            if (sortByTypeButton != null)
            {
                sortButton = (ImageView)sortByTypeButton.findViewById(ViewIds.sort_indicator);
                sortButton.setVisibility(View.VISIBLE);
                sortByTypeButton.setActivated(sortAscending);
            }
        }
        else if (this.sortType.ordinal() == SortType.NAME.ordinal())
        {
            if (sortByNameButton != null)
            {
                sortButton = (ImageView)sortByNameButton.findViewById(ViewIds.sort_indicator);
                sortButton.setVisibility(View.VISIBLE);
                sortByNameButton.setActivated(sortAscending);
            }
        }
        else if (this.sortType.ordinal() == SortType.SIZE.ordinal())
        {
            if (sortBySizeButton != null)
            {
                sortButton = (ImageView)sortBySizeButton.findViewById(ViewIds.sort_indicator);
                sortButton.setVisibility(View.VISIBLE);
                sortBySizeButton.setActivated(sortAscending);
            }
        }
        else if (this.sortType.ordinal() == SortType.DATE.ordinal())
        {
            if (sortByDateButton != null)
            {
                sortButton = (ImageView)sortByDateButton.findViewById(ViewIds.sort_indicator);
                sortButton.setVisibility(View.VISIBLE);
                sortByDateButton.setActivated(sortAscending);
            }
        }
        else if (this.sortType.ordinal() == SortType.FAVORITE.ordinal())
        {
            if (favoriteButton != null)
            {
                sortButton = (ImageView)favoriteButton.findViewById(ViewIds.sort_indicator);
                sortButton.setVisibility(View.VISIBLE);
                favoriteButton.setActivated(sortAscending);
            }
        }

        if (sortButton != null)
        {
            currentSortButton = sortButton;
        }
        else
        {
            // When no button was found, the name button shows the indicator and is activated, so
            // it must already be bound.
            currentSortButton = sortByNameButton.findViewById(ViewIds.sort_indicator);
            currentSortButton.setVisibility(View.VISIBLE);
            sortByNameButton.setActivated(true);
        }
    }


    /**
     * Rebuilds the section headers: the device storage and, for non GOOD builds, the configured cloud storages.
     */
    private void rebuildSectionList()
    {
        this.sections.clear();
        this.rows.clear();
        // The root header path must equal the name onSearchResult computes for device results: "SD
        // Card", or the internal storage text under GOOD.
        String rootSectionName = "SD Card";

        // Get name of device internal memory section displayed at root of file list
        if (com.privenex.porting.MdmVendorPolicy.vendor == com.privenex.porting.MdmVendor.GOOD)
        {
            rootSectionName = activity.getText(StringIds.internal_storage).toString();
        }

        SelectableFileItem headerItem = new SelectableFileItem(null, rootSectionName, WebStorageCodes.NOT_SET, true);
        ItemSection newSection = new ItemSection(headerItem);

        this.sections.add(newSection);
        rows.add(newSection.getHeader());

        // For non GOOD builds we should grab cloud storage sections
        if (com.privenex.porting.MdmVendorPolicy.vendor != com.privenex.porting.MdmVendor.GOOD)
        {
            ArrayList accounts = UiFileManagerNavigationList.getNavigationItems();
            int size = accounts.size();

            for (int i = 0; i < size; i ++)
            {
                WebStorageAccount account = (WebStorageAccount)accounts.get(i);
                // Cloud headers take their name and type from each account's fragment;
                // onSearchResult matches them against CloudStorageHelper's current path and index.
                headerItem = new SelectableFileItem(null, account.getFragment().getName(), account.getFragment().getStorageId(), true);
                newSection = new ItemSection(headerItem);

                this.sections.add(newSection);
                this.rows.add(newSection.getHeader());
            }
        }
    }


    /**
     * Creates and displays file property dialog
     */
    private void showPropertyDialog()
    {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        List selectedItems = new ArrayList();

        for (int i = 0; i < checked.size(); i ++)
        {
            if (checked.valueAt(i))
            {
                int itemPosition = checked.keyAt(i);
                SelectableFileItem selectedItem = (SelectableFileItem)rows.get(itemPosition);
                FmFileItem fileItem = selectedItem.file;

                if (fileItem != null)
                {
                    selectedItems.add(fileItem);
                }
            }
        }

        propertyFragment = UiFilePropertyFragment.newInstance(selectedItems);
        propertyFragment.disableLinkParent();
        propertyFragment.show(activity.getFragmentManager(), "property");
    }


    /**
     * Asks for confirmation to open the single checked item
     */
    private void startRename()
    {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        if (listView.getCheckedItemCount() == 1)
        {
            for (int i = 0; i < checked.size(); i ++)
            {
                if (checked.valueAt(i))
                {
                    selectedPosition = checked.keyAt(i);

                    showConfirmDialog(getFilePath(checked.keyAt(i)));
                }
            }
        }
    }


    /**
     * Retrieves a list of all the selected items in the list view
     * @return Returns the list containing all the selected items in the list view, if no selection exists an empty list is returned.
     */
    private List getCheckedItems()
    {
        // Rows without a file are skipped, as in showPropertyDialog.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        List selectedItems = new ArrayList();

        for (int i = 0; i < checked.size(); i ++)
        {
            if (checked.valueAt(i))
            {
                int itemPosition = checked.keyAt(i);
                SelectableFileItem selectedItem = (SelectableFileItem)rows.get(itemPosition);
                if (selectedItem.file != null)
                    selectedItems.add(selectedItem.file);
            }
        }

        return selectedItems;
    }


    /**
     * Presents a user with a confirmation message whether they wish to proceed with a file deletion operation
     */
    private void confirmDelete()
    {
        final List selectedItems = getCheckedItems();

        CharSequence title = activity.getText(StringIds.delete_confirm_title);
        String message = activity.getString(StringIds.delete_confirm_message);
        message = String.format(message, Integer.toString(selectedItems.size()));

        deleteDialog = new ButtonDialog(activity, title, message, UiState.eUS_Dialog2Button);

        deleteDialog.create();
        deleteDialog.setPositiveCommand(UiCommand.eUC_File_CheckedFileDelete_Confirm, 0);
        deleteDialog.setNegativeCommand(UiCommand.eUC_File_Close_Actionbar);
        deleteDialog.setListener(this);
        deleteDialog.setShown(true);
    }


    /**
     * Toggles whether all or no list items are checked.
     */
    private void toggleCheckAll()
    {
        ListView listView = this.listView;
        boolean checked = true;
        // Headers are never checked, so all file rows are checked when the checked count equals
        // the row count minus the number of sections. For example, 20 rows with 3 sections gives
        // 17.
        int size = sections.size();

        // If all items have been checked then we should uncheck them
        if (listView.getCheckedItemCount() == (listView.getCount() - size))
        {
            checked = false;
        }

        for (int i = 0; i < listView.getCount(); i ++)
        {
            SelectableFileItem selectedItem = (SelectableFileItem)rows.get(i);

            // Do not check section headers
            if (selectedItem.directory == false)
            {
                listView.setItemChecked(i, checked);
            }
        }
    }


    /**
     * Updates the file list where all items that are pending an update are refreshed in the view
     */
    private void refreshAfterOperation()
    {
        FileOperationDisplay.hideAll();
        OperationState.stop();

        if (actionMode != null)
        {
            actionMode.finish();
        }

        for (int i = 0;  i < sections.size(); i++)
        {
            ItemSection itemSection = (ItemSection)sections.get(i);
            boolean isExpanded = itemSection.isExpanded();

            if (isExpanded)
            {
                SelectableFileItem header = itemSection.getHeader();

                // If header needs it's values updated
                if (header.pending == true)
                {
                    // Clearing pending and cached returns the header to not loaded before
                    // ItemUpdateRunnable fills it.
                    itemSection.clear();
                    header.pending = false;
                    header.cached = false;

                    // Each pending section starts its reload 200 ms per section index later: the
                    // section at index 2 starts after 400 ms.
                    handler.postDelayed(new ItemUpdateRunnable(this, header), i * 200);
                }
            }
        }

        listAdapter.notifyDataSetChanged();

        if (actionMode != null)
        {
            actionMode.finish();
        }
    }


    /**
     * Gets a reference to the list view which displays all the file items in the current tab
     * @return Returns a reference to the list view which displays all the file items in the current tab
     */
    public final ListView getListView()
    {
        return listView;
    }


    /**
     * Sets the document type of the tab and starts searching the device storage for it
     * @param type - index of the document type
     */
    public final void setDocumentType(int type)
    {
        // Values other than 0 to 4 and 8 keep eTYPE_DOCUMENT.
        this.documentType = DocType.eTYPE_DOCUMENT;

        switch(type)
        {
            case 0:
                this.documentType = DocType.eTYPE_DOCUMENT;
                break;
            case 1:
                this.documentType = DocType.eTYPE_SHEET;
                break;
            case 2:
                this.documentType = DocType.eTYPE_SLIDE;
                break;
            case 3:
                this.documentType = DocType.eTYPE_TEXT;
                break;
            case 4:
                this.documentType = DocType.eTYPE_PDF;
                break;
            case 8:
                this.documentType = DocType.eTYPE_HWP;
                break;
        }

        this.operator = OperatorManager.getInstance().getOperator(0);

        if (this.operator == null)
        {
            this.operator = OperatorManager.getInstance().createOperator(activity, 0);
        }

        FileOperationDisplay.showCurrent();

        searchManager.startSearch(activity, this.documentType, 0);
    }


    @Override
    public final void onProgress(int operationType, int fileCount, String path)
    {
        // Only operation types 1, 16 and 256 refresh the list; others are ignored.
        switch (operationType)
        {
            case 1:
            case 16:
            case 256:
                refreshAfterOperation();
                break;
        }
    }


    /**
     * Constructs this view and it's views.
     * @param view - the view on which the contents will be embedded.
     */
    public final void bindView(View view)
    {
        View root = activity.getLayoutInflater().inflate(LayoutIds.file_type_list, (ViewGroup)view);

        this.rootView = root;

        listView = (ListView)rootView.findViewById(ViewIds.file_list);

        headerContainer = (ViewGroup)root.findViewById(ViewIds.header_container);
        headerContainer.setVisibility(View.GONE);

        selectAllButton = root.findViewById(ViewIds.select_all);
        selectAllButton.setFocusable(true);
        selectAllButton.setOnKeyListener(this);

        sortByTypeButton = root.findViewById(ViewIds.sort_by_type);
        sortByTypeButton.setFocusable(true);
        sortByTypeButton.setOnKeyListener(this);

        sortByNameButton = root.findViewById(ViewIds.sort_by_name);
        sortByNameButton.setFocusable(true);
        sortByNameButton.setOnKeyListener(this);

        sortBySizeButton = root.findViewById(ViewIds.sort_by_size);
        sortBySizeButton.setFocusable(true);
        sortBySizeButton.setOnKeyListener(this);

        sortByDateButton = root.findViewById(ViewIds.sort_by_date);
        sortByDateButton.setFocusable(true);
        sortByDateButton.setOnKeyListener(this);

        favoriteButton = root.findViewById(ViewIds.sort_by_favorite);
        favoriteButton.setFocusable(true);
        favoriteButton.setOnKeyListener(this);

        selectAllButton.setOnClickListener(this);
        sortByTypeButton.setOnClickListener(this);
        sortByNameButton.setOnClickListener(this);
        sortBySizeButton.setOnClickListener(this);
        sortByDateButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        // Hides the by date button if the smallest screen width is 600dp
        int scale = activity.getResources().getConfiguration().smallestScreenWidthDp;
        // Only a smallest width of exactly 600dp hides the date button.
        if (scale == 600)
        {
            sortByDateButton.setVisibility(View.GONE);
        }

        // onClick looks up the sort type by the clicked view id; these five ids must match the
        // ones it tests.
        sortTypeByViewId = new HashMap();
        sortTypeByViewId.put(ViewIds.sort_by_type, SortType.TYPE);
        sortTypeByViewId.put(ViewIds.sort_by_name, SortType.NAME);
        sortTypeByViewId.put(ViewIds.sort_by_size, SortType.SIZE);
        sortTypeByViewId.put(ViewIds.sort_by_date, SortType.DATE);
        sortTypeByViewId.put(ViewIds.sort_by_favorite, SortType.FAVORITE);

        // Initialise list view
        listView.setMultiChoiceModeListener((AbsListView.MultiChoiceModeListener)this);
        listView.setOnItemClickListener(this);
        listView.setOnKeyListener(this);
        listView.setItemsCanFocus(true);

        // Operator for file operations on the device storage
        operator = OperatorManager.getInstance().createOperator(activity, 0);
        // searchManager is created before restoreSortOrder, which passes the sort order to it.
        searchManager = new FileSearchManager(handler);

        // rows is handed to the adapter below. Later code clears and refills this same list, so it
        // must not be reassigned.
        rows = new ArrayList();
        sections = new ArrayList();

        rebuildSectionList();

        listAdapter = new FmFileTypeListAdapter(activity, this, rows);
        // sectionAdapter wraps listAdapter to add separator rows and forwards item and button
        // clicks to this presenter.
        sectionAdapter = new UiSectionHeaderAdapter(activity.getLayoutInflater(), listAdapter, this);
        sectionAdapter.setItemClickListener((AdapterView.OnItemClickListener)this);
        sectionAdapter.setButtonClickListener((View.OnClickListener)this);
        listView.setAdapter(sectionAdapter);

        listAdapter.notifyDataSetChanged();

        searchQueue = new TaskQueue();

        restoreSortOrder();
    }


    /**
     * Stores the list position of the container child that holds the touched view
     * @param headerContainer - the container whose children are the visible rows
     * @param randomView - the touched view
     * @param down - true when the touch went down
     */
    public final void updateVisiblePosition(ViewGroup headerContainer, View randomView, boolean down)
    {
        // Only touch-down events update touchPosition; other events keep the last value.
        if (down)
        {
            int first = listView.getFirstVisiblePosition();
            int headerIndex = -1;

            // Find the child of the container that holds the touched view
            if (headerContainer != null)
            {
                int count = headerContainer.getChildCount();

                for (int i = 0; i < count; i ++)
                {
                    ViewGroup child = (ViewGroup)headerContainer.getChildAt(i);
                    boolean found = false;

                    if (child != null)
                    {
                        // Walks from the touched view up through its parents until the container
                        // is reached. The child met on the way is the row holding the touch.
                        View next = randomView;

                        do
                        {
                            if (next.equals(child))
                            {
                                found = true;
                                break;
                            }

                            next = (View)next.getParent();
                        }
                        while (next != null && !next.equals(headerContainer));
                    }

                    if (found)
                    {
                        headerIndex = i;
                        break;
                    }
                }
            }

            if (headerIndex < 0)
            {
                touchPosition = -1;
            }
            else
            {
                // Child indices count from the first visible row: with first visible position 10
                // and child 2, the touched row is 12. A value of -1 means the touch was outside
                // every child.
                touchPosition = headerIndex + first;
            }
        }
    }


    /**
     * Extends or shrinks the checked range by one row in the direction of the pressed key
     * @param keyCode - the pressed up or down key
     */
    public final void extendSelection(int keyCode)
    {
        // Position 0 is the top section header. Anchor and focus therefore start at the touched
        // row, or at 1 when no row below the header was touched.
        if (focusPosition <= 0)
        {
            focusPosition = touchPosition <= 0 ? 1 : touchPosition;
            anchorPosition = touchPosition <= 0 ? 1 : touchPosition;
        }

        ListView listView = this.listView;

        // Moving away from the anchor checks the next row; moving back toward it unchecks the
        // current row first. With anchor 3 and focus 5, DOWN checks 6. With anchor 5 and focus 3,
        // DOWN unchecks 3 and moves focus to 4.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        {
            boolean growing = anchorPosition <= focusPosition;

            // A focus row that is not checked yet is only checked; focus does not move.
            if (!listView.isItemChecked(focusPosition))
            {
                listView.setItemChecked(focusPosition, true);
            }
            else if (growing)
            {
                focusPosition++;
                // Focus is clamped to the last row going down and to row 1 going up, so it never
                // lands on the top header.
                if (focusPosition >= listView.getCount())
                {
                    focusPosition = listView.getCount() - 1;
                }
                listView.setItemChecked(focusPosition, true);
            }
            else
            {
                listView.setItemChecked(focusPosition, false);
                focusPosition++;
                if (focusPosition >= listView.getCount())
                {
                    focusPosition = listView.getCount() - 1;
                }
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
        {
            boolean growing = anchorPosition >= focusPosition;

            if (!listView.isItemChecked(focusPosition))
            {
                listView.setItemChecked(focusPosition, true);
            }
            else if (growing)
            {
                focusPosition--;
                if (focusPosition <= 0)
                {
                    focusPosition = 1;
                }
                listView.setItemChecked(focusPosition, true);
            }
            else
            {
                listView.setItemChecked(focusPosition, false);
                focusPosition--;
                if (focusPosition <= 0)
                {
                    focusPosition = 1;
                }
            }
        }

        // Moves the list selection to the focus row.
        listView.setSelection(focusPosition);
    }


    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        ListView list = listView;
        // Releasing a key on a section header runs the same reload as a click.
        if ((event.getAction() == KeyEvent.ACTION_UP) && (v.getId() == ViewIds.section_header))
        {
            onClick(v);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            int position = list.getSelectedItemPosition();

            // Nothing is handled while the list has no selected row, including keys sent to the
            // header buttons.
            if (position < 0)
            {
                return false;
            }

            // header buttons
            if(v == selectAllButton
                    || v == sortByTypeButton
                    || v == sortByNameButton
                    || v == sortBySizeButton
                    || v == sortByDateButton
                    || v == favoriteButton  )
            {
                switch (keyCode)
                {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_SPACE:
                        {
                            onClick(v);
                        }
                        return true;

                    case KeyEvent.KEYCODE_DPAD_UP:     // lead to docType tab locations
                        // The activity is cast to FmDocumentTypeFileListActivity, so this key
                        // works only when the presenter runs in that activity.
                        FmDocumentTypeFileListActivity dtActivity = (FmDocumentTypeFileListActivity)activity;
                        dtActivity.getTabHost().getCurrentTabView().requestFocus();
                        return true;

                    default:                                // ignore
                        return false;
                }
            }
            // list rows
            else
            {
                switch(keyCode)
                {
                    // toggle check mark
                    case KeyEvent.KEYCODE_SPACE:
                        {
                            if (position == 0)  // the top section header can't be toggled
                            {
                                // Space on the top header goes to onItemClick with a null parent,
                                // which opens or toggles that section.
                                onItemClick(null, v, 0, v.getId());
                                return true;
                            }

                            list.setItemChecked(position, !list.isItemChecked(position));
                        }
                        return true;
                    // open the item
                    case KeyEvent.KEYCODE_ENTER:
                        {
                            SelectableFileItem selectedItem = (SelectableFileItem)listAdapter.getItem(position);

                            if(selectedItem.kind == WebStorageCodes.NOT_SET)
                            {
                                String path = getFilePath(position);
                                SecureFileTree file = new SecureFileTree(path);

                                if(!file.exists())
                                {
                                    return false;
                                }

                                if (FileManagerUtils.getFileType(file.getName()) == 23)
                                {
                                    selectedPosition = position;
                                    showConfirmDialog(file.getName());
                                    return true;
                                }

                                operator = OperatorManager.getInstance().getOperator(0);

                                if(operator == null)
                                {
                                    operator = OperatorManager.getInstance().createOperator(activity, 0);
                                }

                                operator.openFile(activity, path, FileManagerUtils.getFileType(path), true);
                                return true;
                            }

                            openFile(selectedItem);
                        }
                        return true;
                    case KeyEvent.KEYCODE_FORWARD_DEL:     // delete the checked items
                        {
                            if(getCheckedItems().size() > 0)
                            {
                                confirmDelete();
                            }
                        }
                        return true;
                    // update favorite item
                    case KeyEvent.KEYCODE_F5:
                        {
                            int position2 = listView.getSelectedItemPosition();
                            if (position2 == -1)
                                return false;
                            SelectableFileItem selectedItem = (SelectableFileItem)rows.get(position2);
                            FmFileItem fileItem = selectedItem.file;
                            if (fileItem == null)
                                return false;

                            FavoriteEntryBuilder builder = new FavoriteEntryBuilder();
                            FavoriteEntry entry = builder.setPath(fileItem.getFullPath())
                                    .setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileManagerUtils.getExtension(fileItem.getFullPath())))
                                    .setSize(fileItem.size).setLastModified(Long.toString(fileItem.lastModified))
                                    .setFileName(FileManagerUtils.getFileName(fileItem.getFullPath()))
                                    .build();
                            FileDbManager db = FileDbManager.getInstance();
                            // The favorite flag is the inverse of whether the path is stored now,
                            // so each press toggles it.
                            entry.isFavorite = Boolean.toString(!db.isStored(fileItem.getFullPath()));
                            FileDbManager.getInstance().saveEntry(entry);

                            listAdapter.notifyDataSetChanged();
                        }
                        return true;
                    default:
                        break;
                }
            }
        }

        return false;
    }


    /**
     * Sets and stores the current sort order type
     * @param type - The {@link SortType} to be set
     * @param ascending - True if the sort type is in ascending order, false if descending order is desired
     */
    public final void setSortOrder(SortType type, boolean ascending)
    {
        sortType = type;
        sortAscending = ascending;

        final Activity activity = this.activity;
        final SharedPreferences.Editor editor = activity.getSharedPreferences("formtype_config", Context.MODE_PRIVATE).edit();
        editor.putInt("type", sortType.ordinal());
        editor.putBoolean("asc", sortAscending);
        // commit writes synchronously, so a following restoreSortOrder reads the new values.
        editor.commit();

        // Update search manager
        searchManager.setSortOrder(sortType, sortAscending);
    }


    /**
     * Executes the referenced file transfer between the various storage types
     * @param folderPath - The absolute path to move or copy a selected file
     * @param targetStorageType - the storage type that we are moving or copying to
     */
    public final void executeTransfer(String folderPath, int targetStorageType)
    {
        OperationState.stop();

        com.privenex.filemanager.operator.FileOperator targetOperation = null;

        if (targetStorageType == WebStorageCodes.NOT_SET)
        {
            targetOperation = OperatorManager.getInstance().getOperator(7);

            if (targetOperation == null)
            {
                targetOperation = OperatorManager.getInstance().createOperator(this.activity, 7);
            }
        }
        else if (targetStorageType == WebStorageCodes.STATUS_FAILED || targetStorageType == WebStorageCodes.STATUS_CANCELED || targetStorageType == WebStorageCodes.STATUS_DENIED ||
                targetStorageType == WebStorageCodes.STATUS_TIMEOUT || targetStorageType == WebStorageCodes.STATUS_OFFLINE || targetStorageType == WebStorageCodes.STATUS_CONFLICT ||
                targetStorageType == WebStorageCodes.STATUS_EXPIRED || targetStorageType == WebStorageCodes.STATUS_UNKNOWN)
        {
            targetOperation = OperatorManager.getInstance().getOperator(6);

            if (targetOperation == null)
            {
                targetOperation = OperatorManager.getInstance().createOperator(this.activity, 6);
            }
        }

        // The controller gets the source operator stored by showFolderPicker, so currentOperation
        // and currentFolderId must be set before this runs.
        FileTransferController fileManager = new FileTransferController(activity, currentOperation, targetOperation);
        fileManager.setFileItems(getCheckedItems());
        fileManager.setListener(this);

        // When we have extracted all our information about the file transfer we should execute the transfer
        if (targetOperation == null || (targetOperation.getMode() == 7 && currentOperation.getMode() == 0))
        {
            if (pendingCommand == UiCommand.eUC_File_CheckedMove)
            {
                OperationState.start(currentOperation, null, UiCommand.eUC_File_ContextMove, folderPath, getCheckedItems());
            }
            else if (pendingCommand == UiCommand.eUC_File_CheckedCopy)
            {
                OperationState.start(currentOperation, null, UiCommand.eUC_File_ContextCopy, folderPath, getCheckedItems());
            }
            currentOperation.attach(activity, this);
            // Only a result of 1 from validateTarget shows the transfer error dialog.
            if(currentOperation.paste(activity, folderPath) == 1)
            {
                DialogHelper.show1ButtonWithIds(activity, StringIds.transfer_error_title, StringIds.transfer_error_message);
            }
        }
        else if (targetOperation.getMode() == 6 && currentOperation.getMode() == 4)
        {
            OperationState.stop();

            int targetId = CloudStorageHelper.findItemIndex(activity, CloudStorageHelper.currentPath, CloudStorageHelper.currentAccountIndex);

            // Equal ids mean source and target are the same account, and pendingCommand picks task
            // 1 for a move or 2 for a copy. Different ids select the source account again before
            // transferring between the two.
            if (currentFolderId == targetId)
            {
                if (pendingCommand == UiCommand.eUC_File_CheckedMove)
                {
                    fileManager.runAsyncTask(1, folderPath);
                }
                else if (pendingCommand == UiCommand.eUC_File_CheckedCopy)
                {
                    fileManager.runAsyncTask(2, folderPath);
                }
            }
            else if (currentFolderId != -1)
            {
                Activity activity = this.activity;
                CloudStorageHelper.selectItem(currentFolderId);

                OperationState.stop();

                fileManager.runAsyncTaskWithIds(folderPath, currentFolderId, targetId);
            }
        }
        else if (targetOperation.getMode() == 6)
        {
            fileManager.runAsyncTask(0, folderPath);
        }
        else if (targetOperation.getMode() == 7)
        {
            fileManager.downloadFile(folderPath);
        }
    }


    /**
     * Sorts the file rows within each section using the selected sort type and sort order
     */
    public final void sortRows()
    {
        rows.clear();

        for (Object item: sections)
        {
            ItemSection section = (ItemSection)item;
            List files = section.getItems();
            List fileItems = new ArrayList();

            for (int i = 0, size2 = files.size(); i < size2; i ++)
            {
                fileItems.add(((SelectableFileItem)files.get(i)).file);
            }

            // The section's item list is emptied and refilled with new SelectableFileItem rows
            // built from the sorted files, so row objects held from before this call are no longer
            // in the section.
            files.clear();

            FileItemComparatorFactory factory = new FileItemComparatorFactory();

            // Each branch sorts twice and relies on Collections.sort being stable. The second
            // comparator decides the order, and ties keep the order from the first pass: two files
            // of equal size stay in the order the factory comparator gave them.
            if (sortType == SortType.DATE)
            {
                Collections.sort(fileItems, factory.nameComparator());
                Collections.sort(fileItems, new ModifiedTimeComparator(factory));
            }
            else if (sortType == SortType.SIZE)
            {
                Collections.sort(fileItems, factory.nameComparator());
                Collections.sort(fileItems, new SizeComparator(factory));
            }
            else if (sortType == SortType.TYPE)
            {
                Collections.sort(fileItems, factory.nameComparator());
                Collections.sort(fileItems, new ExtensionComparator(factory));
            }
            else if (sortType == SortType.FAVORITE)
            {
                Collections.sort(fileItems, factory.nameComparator());
                FileDbManager db = FileDbManager.getInstance();
                List recentFiles = db.queryPathList("last_accessed");

                if (recentFiles == null)
                {
                    recentFiles = new ArrayList();
                }

                // Recently accessed files first, then the rest
                List tempFiles = new ArrayList();

                // Recent files are placed in the order of the recent list. A file matches when its
                // full path contains the stored entry as a substring.
                for (int favItr = 0; favItr < recentFiles.size(); favItr++)
                {
                    String entry = (String) recentFiles.get(favItr);
                    for (int itr = 0; itr < fileItems.size(); itr++)
                    {
                        if (((FmFileItem) fileItems.get(itr)).getFullPath().contains(entry))
                        {
                            tempFiles.add((FmFileItem)fileItems.remove(itr--));
                        }
                    }
                }

                // A placed file leaves fileItems, so the remaining files follow once each in the
                // factory comparator order.
                fileItems.addAll(0, tempFiles);
            }
            else if (sortType == SortType.NAME)
            {
                // Here the passes run the other way round, so the factory comparator decides the
                // order and the natural name order only breaks its ties.
                Collections.sort(fileItems, new NaturalNameComparator(factory));
                Collections.sort(fileItems, factory.nameComparator());
            }

            if (sortAscending == true)
            {
                for (int i = 0, size2 = fileItems.size(); i < size2; i ++)
                {
                    files.add(new SelectableFileItem((FmFileItem)fileItems.get(i), section.getHeader().path, section.getHeader().kind, false));
                }
            }
            else
            {
                // index is read after files.clear(), so it is 0. Every item is inserted at the
                // front, which reverses the ascending order: a, b, c becomes c, b, a.
                for (int i = 0, index = files.size(), size2 = fileItems.size(); i < size2; i ++)
                {
                    files.add(index, new SelectableFileItem((FmFileItem)fileItems.get(i), section.getHeader().path, section.getHeader().kind, false));
                }
            }

            rows.add(section.getHeader());

            if (section.isExpanded() == true)
            {
                section.expand();
            }
            else
            {
                section.collapse();
            }

            Iterator iterator = section.getItems().listIterator();

            while (iterator.hasNext())
            {
                SelectableFileItem subItem = (SelectableFileItem)iterator.next();

                if (subItem.selected)
                {
                    rows.add(subItem);
                }
            }
        }

        listAdapter.notifyDataSetChanged();

        if (actionMode != null)
        {
            actionMode.finish();
        }
    }


    /**
     * Toggles the favorite status of the selected file within the {@code Sqlite} Database
     * @param favoriteButton - the view whose activated state shows the favorite status
     */
    public final void updateFavorite(View favoriteButton)
    {
        int position = listView.getSelectedItemPosition();
        if (position != -1)
        {
            SelectableFileItem selectedItem = (SelectableFileItem)rows.get(position);
            FmFileItem fileItem = selectedItem.file;

            FavoriteEntryBuilder builder = new FavoriteEntryBuilder();
            FavoriteEntry entry = builder.setPath(fileItem.getFullPath())
                    .setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileManagerUtils.getExtension(fileItem.getFullPath())))
                    .setSize(fileItem.size)
                    .setLastModified(Long.toString(fileItem.lastModified))
                    .setFileName(FileManagerUtils.getFileName(fileItem.getFullPath()))
                    .build();

            FileDbManager db = FileDbManager.getInstance();

            entry.isFavorite = Boolean.toString(!db.isStored(fileItem.getFullPath()));

            FileDbManager.getInstance().saveEntry(entry);

            favoriteButton.findViewById(ViewIds.sort_by_favorite);
            db = FileDbManager.getInstance();

            // The button shows the stored state read back after saving.
            if (db.isStored(fileItem.getFullPath()) == true)
            {
                favoriteButton.setActivated(true);
            }
            else
            {
                favoriteButton.setActivated(false);
            }
        }
    }


    /**
     * Gets the file type marker of this presenter
     * @return Returns the file type marker
     */
    public final FileTypeMarker getTabs()
    {
        return tabs;
    }


    /**
     * Toggles the current element is or is not checked
     * @param position - The ordinal position of the item in the list to be toggled
     */
    public final void toggleItemChecked(int position)
    {
        // Ignore the top section node label
        if (position != 0)
        {
            listView.setItemChecked(position, !listView.isItemChecked(position));
        }
    }


    /**
     * Sets the labels of the sort buttons
     */
    public final void setSectionTitles()
    {
        ((TextView)rootView.findViewById(ViewIds.sort_by_type_label)).setText(StringIds.sort_type_label);
        ((TextView)rootView.findViewById(ViewIds.sort_by_name_label)).setText(StringIds.sort_name_label);
        ((TextView)rootView.findViewById(ViewIds.sort_by_size_label)).setText(StringIds.sort_size_label);
        ((TextView)rootView.findViewById(ViewIds.sort_by_date_label)).setText(StringIds.sort_date_label);
    }


    /**
     * Cancels pending and running searches and clears the selection.
     */
    public final void clearSelection()
    {
        if (searchQueue.size() > 0)
        {
            searchQueue.clear();
        }

        for (Object next: sections)
        {
            ((ItemSection)next).getHeader().cached = false;
        }

        if (searchManager.isSearching() == true)
        {
            // Cancelling only sets the flag; it does not wait for the search to end.
            searchManager.cancelled = true;
        }

        if (actionMode != null)
        {
            actionMode.finish();
        }

        if (selectAllButton != null)
        {
            selectAllButton.setActivated(false);
        }
    }


    /**
     * Reloads the list and refreshes the sections pending an update
     */
    public final void refreshList()
    {
        listAdapter.notifyDataSetChanged();
        refreshAfterOperation();
    }


    /**
     * Rebuilds the sections and searches the device storage again
     */
    public final void reloadFromStorage()
    {
        clearSelection();
        rebuildSectionList();

        listAdapter.notifyDataSetChanged();

        if (actionMode != null)
        {
            actionMode.finish();
        }

        // Operator for doing the background work of getting content into search manager
        operator = OperatorManager.getInstance().getOperator(0);

        if (operator == null)
        {
            operator = OperatorManager.getInstance().createOperator(activity, 0);
        }

        searchManager.startSearch(activity, documentType, 0);
    }


    /**
     * Resets the key selection anchor and focus positions
     */
    public final void resetFocus()
    {
        // After this reset, extendSelection starts again from touchPosition.
        if (focusPosition > 0)
        {
            anchorPosition = -1;
            focusPosition = -1;
        }
    }


    /**
     * Gets a reference to the sort by name button
     * @return Returns a reference to the sort by name button.
     */
    public final View getSortByNameButton()
    {
        return sortByNameButton;
    }


    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        if (item.getItemId() == ViewIds.menu_copy)
        {
            showFolderPicker(false);
        }
        else if (item.getItemId() == ViewIds.menu_move)
        {
            showFolderPicker(true);
        }
        else if (item.getItemId() == ViewIds.menu_delete)
        {
            confirmDelete();
        }
        else if (item.getItemId() == ViewIds.menu_share)
        {
            ArrayList fileList = new ArrayList();
            String path = null;
            SparseBooleanArray checked = listView.getCheckedItemPositions();

            for (int i = 0; i < checked.size(); i ++)
            {
                if (checked.valueAt(i))
                {
                    path = getFilePath(checked.keyAt(i));

                    fileList.add(Uri.fromFile((new SecureFileTree(path))));

                    // Limiting the number of files to share
                    if (i >= 100)
                    {
                        break;
                    }
                }
            }

            // Under GOOD, only the last collected path is handed over.
            if (com.privenex.porting.MdmVendorPolicy.vendor == com.privenex.porting.MdmVendor.GOOD)
            {
                com.privenex.porting.MdmVendorPolicy.sendStringPair(path, com.privenex.porting.MdmVendorPolicy.getStringFiftyNine());
                com.privenex.porting.MdmVendorPolicy.handleGoodServiceIntent(activity);
                return true;
            }

            Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            sendIntent.setType("application/*");
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList)fileList);
            Intent shareIntent = Intent.createChooser(sendIntent, activity.getText(StringIds.share_chooser_title));
            activity.startActivityForResult(shareIntent, 0);
            return true;
        }
        else if (item.getItemId() == ViewIds.menu_properties)
        {
            showPropertyDialog();
        }
        else if (item.getItemId() == ViewIds.menu_rename)
        {
            startRename();
        }
        else if (item.getItemId() == ViewIds.menu_select_all)
        {
            toggleCheckAll();
        }

        // Every menu item is reported as handled.
        return true;
    }


    @Override
    public final void onClick(View v)
    {
        int id = v.getId();
        // This is null for ids that are not sort buttons.
        SortType sortType = (SortType)sortTypeByViewId.get(id);
        ListView listView = this.listView;
        boolean checked = true;
        int size = sections.size();

        // Toggle check all items status
        if (id == ViewIds.select_all)
        {
            // If all items have been checked then we should uncheck them
            if (listView.getCheckedItemCount() == (listView.getCount() - size))
            {
                checked = false;
            }

            for (int i = 0; i < listView.getCount(); i ++)
            {
                SelectableFileItem selectedItem = (SelectableFileItem)rows.get(i);

                // Do not check section headers
                if (selectedItem.directory == false)
                {
                    listView.setItemChecked(i, checked);
                }
            }

            return;
        }
        else if ((id == ViewIds.sort_by_type) || (id == ViewIds.sort_by_name) || (id == ViewIds.sort_by_size) || (id == ViewIds.sort_by_date) || (id == ViewIds.sort_by_favorite))
        {
            // Checks are cleared before sorting, because sortRows rebuilds the rows and old
            // positions would point at other files.
            if (listView.getCheckedItemCount() != 0)
            {
                for (int i = 0; i < listView.getCount(); i++)
                {
                    listView.setItemChecked(i, false);
                }
            }

            // Clicking the active sort button reverses its order. Another button takes over the
            // indicator and starts ascending.
            if (sortType == this.sortType)
            {
                sortAscending = !sortAscending;
                setSortOrder(sortType, sortAscending);
                sortRows();
            }
            else
            {
                currentSortButton.setVisibility(View.GONE);
                currentSortButton = v.findViewById(ViewIds.sort_indicator);
                currentSortButton.setVisibility(View.VISIBLE);
                setSortOrder(sortType, true);
                sortRows();
            }

            // The button's activated state shows the order: activated means ascending.
            v.setActivated(sortAscending);
            return;
        }
        // Otherwise reload the section of the header
        else if (id == ViewIds.sectionButton)
        {
            // A header's button carries its SelectableFileItem as the view tag. The matching section is
            // emptied, expanded (as a tap on its header expands it) and the header reset to not
            // loaded, so openSection searches again and lists what it finds.
            SelectableFileItem selectedItem = (SelectableFileItem)v.getTag();

            if (selectedItem.directory == true)
            {
                for (Object next: sections)
                {
                    SelectableFileItem header = ((ItemSection)next).getHeader();

                    if (header.kind == selectedItem.kind && header.path.equals(selectedItem.path))
                    {
                        ((ItemSection)next).clear();
                        ((ItemSection)next).expand();
                        sectionAdapter.setShowButtons(false);
                        break;
                    }
                }

                selectedItem.pending = false;
                selectedItem.cached = false;

                openSection(selectedItem);

                listAdapter.notifyDataSetChanged();

                if (actionMode != null)
                {
                    actionMode.finish();
                }

                return;
            }
        }
    }


    @Override
    public final void onCommand(com.privenex.uxcontrol.uiunit.ViewUnit caller, UiCommand command, Object... userData)
    {
        switch(command)
        {
            case eUC_File_CheckedFileDelete_Confirm:
                // Only a delete result of 0 refreshes the list here.
                currentOperation = OperatorManager.getInstance().getLastOperator();
                currentOperation.attach(activity, this);
                OperationState.start(currentOperation, null, UiCommand.eUC_File_ContextDelete, null, getCheckedItems());
                OperationState.setPendingItems(getCheckedItems());

                if(currentOperation.delete(activity, null) == 0)
                {
                    refreshAfterOperation();
                }
                break;
            case eUC_DialogPositiveDismiss:
                // selectedPosition comes from startRename, onItemClick or onKey. The activity
                // finishes even when the path is empty.
                String path = getFilePath(selectedPosition);

                if (path != null && path.length() > 0)
                {
                    operator.openFile(activity, path, FileManagerUtils.getFileType(path), true);
                }
                activity.finish();
                break;
            case eUC_Setting_DataNetWork_check:
                // Acts only while a header waits in pendingRow, which is cleared before reopening
                // it, so the reopening may store it again for the next answer.
                if (pendingRow != null)
                {
                    FileManagerUtils.applyDataNetworkSetting(activity, command);
                    SelectableFileItem row = pendingRow;
                    pendingRow = null;
                    openSection(row);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        mode.getMenuInflater().inflate(MenuIds.ACTION_MODE, menu);
        actionMode = mode;

        return true;
    }


    @Override
    public final void onDestroyActionMode(final ActionMode mode)
    {
        // Uncheck the select all button when the action mode closes
        if (selectAllButton != null)
        {
            selectAllButton.setActivated(false);
        }
    }


    @Override
    public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
    {
        SparseBooleanArray itemPositions = listView.getCheckedItemPositions();
        boolean iscloudCheck = false;       // items of different storages are checked
        boolean isStrageChecked = false;    // an item of a cloud storage is checked
        int selectedCount = listView.getCheckedItemCount();
        checkedCount = selectedCount;
        if(itemPositions != null)
        {
            for (int i = 0; i < itemPositions.size(); i ++)
            {
                if(itemPositions.valueAt(i))
                {
                    int itemPosition = itemPositions.keyAt(i);
                    // Only neighbouring entries of the checked-positions array are compared. A
                    // change of kind between two checked items marks the selection as spanning
                    // storages, which hides delete.
                    if( i != 0 && itemPositions.valueAt(i-1) == true)
                    {
                        SelectableFileItem previousItem = (SelectableFileItem)listAdapter.getItem(itemPositions.keyAt(i-1));
                        SelectableFileItem selectedItem = (SelectableFileItem)listAdapter.getItem(itemPosition);
                        if(previousItem.kind != selectedItem.kind)
                        {
                            iscloudCheck = true;
                        }
                    }

                    // Checking a cloud item selects its account and creates operator 4 when none
                    // exists.
                    if (itemPositions.get(itemPosition) && ((SelectableFileItem)listAdapter.getItem(itemPosition)).kind != WebStorageCodes.NOT_SET)
                    {
                        // Select the cloud storage account of the item and make sure its operator exists
                        int index = CloudStorageHelper.findItemIndex(activity, ((SelectableFileItem)listAdapter.getItem(itemPosition)).path, ((SelectableFileItem)listAdapter.getItem(itemPosition)).kind);
                        final Activity activity = this.activity;
                        CloudStorageHelper.selectItem(index);

                        if (OperatorManager.getInstance().getOperator(4) == null)
                        {
                            OperatorManager.getInstance().createOperator(activity, 4);
                        }

                        isStrageChecked = true;
                    }
                    else if (itemPositions.get(itemPosition) && ((SelectableFileItem)listAdapter.getItem(itemPosition)).kind == WebStorageCodes.NOT_SET
                            && OperatorManager.getInstance().getOperator(0) == null)
                    {
                        // Make sure the operator of the device storage exists
                        OperatorManager.getInstance().createOperator(activity, 0);
                    }

                    // Once both flags are set nothing more can change, so the scan stops.
                    if(isStrageChecked == true && iscloudCheck == true)
                    {
                        break;
                    }
                }
            }
        }

        /* Enable or disable function buttons for delete */
        if(iscloudCheck == true)
        {
            mode.getMenu().findItem(ViewIds.menu_delete).setVisible(false);
        }
        else
        {
            mode.getMenu().findItem(ViewIds.menu_delete).setVisible(true);
        }
        /* Enable or disable function buttons for share via */
        if(com.privenex.porting.MdmVendorPolicy.vendor == com.privenex.porting.MdmVendor.GOOD && selectedCount > 1)
        {
            // Under GOOD, more than one checked item hides share. Otherwise share is hidden
            // whenever a cloud item is checked.
            mode.getMenu().findItem(ViewIds.menu_share).setVisible(false);
        }
        else
        {
            mode.getMenu().findItem(ViewIds.menu_share).setVisible(isStrageChecked == false);
        }
        /* Enable or disable function buttons for file detailed information */
        mode.getMenu().findItem(ViewIds.menu_properties).setVisible(selectedCount > 0);

        /* Enable or disable function buttons for rename */
        boolean showRenamebutton = false;
        // Rename shows only for a single checked file of type 23. lastCheckedFileType keeps that
        // file's type either way.
        if(selectedCount == 1)
        {
            final ListView listView = this.listView;
            SparseBooleanArray checkedItems = listView.getCheckedItemPositions();

            for(int i=0; i<checkedItems.size(); i++)
            {
                if(checkedItems.valueAt(i))
                {
                    String path = (String)getFilePath(checkedItems.keyAt(i));
                    SecureFileTree file = new SecureFileTree(path);
                    lastCheckedFileType = FileManagerUtils.getFileType(file.getName());

                    if(FileManagerUtils.getFileType(file.getName()) == 23)
                    {
                        showRenamebutton = true;
                    }
                }
            }
        }
        mode.getMenu().findItem(ViewIds.menu_rename).setVisible(showRenamebutton);

        // select all is active when every item except the section headers is checked
        int size = sections.size();
        // Uses the same header-free count as toggleCheckAll.
        selectAllButton.setActivated(selectedCount == (listView.getCount()-size)? true: false);

        mode.setTitle(String.valueOf(selectedCount));
    }


    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        final SelectableFileItem selectedItem = (SelectableFileItem)listAdapter.getItem(position);

        // Header rows have directory set. Their pending and cached flags give three states:
        // neither set means not loaded, pending alone means loaded, and cached alone means a
        // search is running or queued.
        if (selectedItem.directory == true)
        {
            if (selectedItem.pending == false && selectedItem.cached == false)
            {
                openSection(selectedItem);
            }
            else if (selectedItem.pending == true && selectedItem.cached == false)
            {
                // Rows are rebuilt from every section. Only the tapped section changes its
                // expanded state and the header buttons.
                rows.clear();

                Object[] items = sections.toArray();

                for (Object item: items)
                {
                    ItemSection section = (ItemSection)item;
                    SelectableFileItem header = section.getHeader();
                    if (header.kind == selectedItem.kind && header.path.equals(selectedItem.path))
                    {
                        if (section.isExpanded())
                        {
                            sectionAdapter.setShowButtons(true);
                            section.collapse();
                        }
                        else
                        {
                            sectionAdapter.setShowButtons(false);
                            section.expand();
                        }
                    }

                    rows.add(section.getHeader());

                    Iterator iterator = section.getItems().listIterator();

                    while (iterator.hasNext())
                    {
                        SelectableFileItem subItem = (SelectableFileItem)iterator.next();

                        if (subItem.selected)
                        {
                            rows.add(subItem);
                        }
                    }
                }

                listAdapter.notifyDataSetChanged();

                if (actionMode != null)
                {
                    actionMode.finish();
                }
            }
            else if (selectedItem.pending == false && selectedItem.cached == true)
            {
                // A queued request is dropped. Otherwise a running search is asked to stop through
                // its cancelled flag.
                if (searchQueue.contains(documentType, selectedItem.kind, selectedItem.path))
                {
                    searchQueue.remove(documentType, selectedItem.kind, selectedItem.path);
                }
                else if (searchManager.isSearching())
                {
                    searchManager.cancelled = true;
                }

                selectedItem.cached = false;
            }

            listAdapter.notifyDataSetChanged();

            if (actionMode != null)
            {
                actionMode.finish();
            }
        }
        else if (selectedItem.kind == WebStorageCodes.NOT_SET)
        {
            String path = getFilePath(position);
            SecureFileTree file = new SecureFileTree(path);

            if (file.exists())
            {
                // Files whose getFileTypeByExtension result is 23 open only after the confirmation
                // dialog. selectedPosition keeps the row for eUC_DialogPositiveDismiss.
                if (FileManagerUtils.getFileType(file.getName()) == 23)
                {
                    selectedPosition = position;
                    showConfirmDialog(file.getName());
                }
                else
                {
                    operator = OperatorManager.getInstance().getOperator(0);

                    if (operator == null)
                    {
                        operator = OperatorManager.getInstance().createOperator(activity, 0);
                    }

                    operator.openFile(activity, path, FileManagerUtils.getFileType(path), true);
                }
            }
        }
        else
        {
            // File rows of a cloud storage go to openFile, which selects the account first.
            openFile(selectedItem);
        }
    }


    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        return true;
    }
}
