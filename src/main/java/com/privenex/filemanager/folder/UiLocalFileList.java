/*
 * Drives a file browser screen on an Android activity: it holds one FileOperator taken from
 * OperatorManager by operator type, shows that operator's FileListManager items either as a list
 * (FileListAdapter) or as a grid (FileGridAdapter), and turns taps, keys, drags and dialog answers
 * into operator calls. Most user actions arrive as UiCommand values in onCommand, while the
 * operator reports back through onProgress with request codes that lead to one of refreshAll,
 * refreshListOnly or refreshWithReset. Each row's check box and selected background follow the
 * item's offline flag, and a drag source is drawn through its cached flag; checkedCount and the
 * FileActionBar in sideControl mirror the selection. Keyboard focus and Shift ranges share
 * focusPosition, rangeStart and targetPosition, and rename, download and delete flows keep their
 * pending name, position, command or dialog in fields between showing a dialog and receiving its
 * follow-up command.
 */
package com.privenex.filemanager.folder;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.os.Bundle;
import android.graphics.Bitmap;
import java.util.HashMap;
import android.view.GestureDetector;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.DialogHelper;
import com.privenex.common.Utils;
import com.privenex.config.AppPaths;
import com.privenex.util.DisplayUtil;
import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileDragShadowBuilder;
import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.FileProgressDialog;
import com.privenex.filemanager.FileTransferController;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListActivity;
import com.privenex.filemanager.FmFileTreeListActivity;
import com.privenex.filemanager.MediaFileManager;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.UnzipCallback;
import com.privenex.filemanager.WebStorageAccount;
import com.privenex.filemanager.ZipExtractor;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.operator.FileManagerOperator;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.operator.OperatorCallback;
import com.privenex.filemanager.operator.ProgressListener;
import com.privenex.filemanager.operator.ZipFileOperator;
import com.privenex.filemanager.fastscroll.FastScroller;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleableRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.thumbnail2.ThumbnailCache;
import com.privenex.thumbnail2.ThumbnailTypeIds;
import com.privenex.uxcontrol.accessory.FocusKeyHandler;
import com.privenex.uxcontrol.uicontrol.ButtonDialog;
import com.privenex.uxcontrol.uicontrol.FileNameDialog;
import com.privenex.uxcontrol.uicontrol.LoginDialog;
import com.privenex.uxcontrol.uicontrol.UiFilePropertyFragment;
import com.privenex.uxcontrol.uicontrol.UiShareCreateFragment;
import com.privenex.uxcontrol.uicontrol.common.UiFileSelectFolderDialogFragment;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiCustomAdapter;
import com.privenex.uxcontrol.uiunit.UiEvent;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.UiUnit_GridControl;
import com.privenex.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the operator's callback, the unzip callback and the command listener of its own list,
 * grid, action bar, dialogs and fragments, so all of them report back into onCommand or onProgress
 * on this one object.
 */
public final class UiLocalFileList implements UnzipCallback, ProgressListener, OperatorCallback, CommandListener {

    /**
     * listContainerId chooses the LinearLayout that initListControl puts the list into; 0 keeps
     * file_list_layout. It is stored after the private constructor has run, and before any list
     * exists, because the list is only built later by initListControl.
     */
    public UiLocalFileList(Activity activity, int operatorType, int listContainerId) {
            this(activity, operatorType);
            this.listContainerId = listContainerId;
    }

    /**
     * Reuses the operator that OperatorManager already holds for this type, or creates one, then
     * resets it and attaches it to the activity with this object as its callback. It also makes
     * sure the FileDbManager database and the ThumbnailCache exist, and cancels pending thumbnail
     * requests of type extraType1 before any grid asks for new ones.
     */
    private UiLocalFileList(Activity activity, int operatorType) {
        this.activity = activity;
        operator = OperatorManager.getInstance().getOperator(operatorType);
        if(operator == null) {
            operator = OperatorManager.getInstance().createOperator(this.activity, operatorType);
        }
        operator.reset();
        operator.attach(this.activity, this);
        // cachedLocation is the cloud account index current at construction; openShareTarget
        // compares it with the index current at transfer time to choose between an upload and a
        // copy between accounts.
        cachedLocation = CloudStorageHelper.findItemIndex(this.activity, CloudStorageHelper.currentPath,
                CloudStorageHelper.currentAccountIndex);
        isTabletLayout = DisplayUtil.isTabletLayout(activity);
        this.operatorType = operatorType;
        // self is the reference that FileListAdapter.confirmRename hands to its two-button dialog
        // as the command listener.
        self = this;
        fileSystemManager = FileDbManager.getInstance();
        FileDbManager.ensureDatabase();
        ThumbnailCache.getInstance();
        ThumbnailCache.init(this.activity);
        ThumbnailCache.getInstance();
        ThumbnailCache.cancelRequests(ThumbnailTypeIds.extraType1);

        // Both drag listeners are made once per instance; onPause and updateActivity block, pause
        // and resume them instead of replacing them, and onDestroyState cancels a drag through
        // listObserver.
        listObserver = new FileDragListener(self);
        dropListener = new DragScrollListener(self);
    }

    /**
     * Prepares a freshly created operator after a switch: restores its saved state, hides the
     * action bar, then picks a start location by operatorType. Type 4 posts ParentDirCheck to the
     * main looper, type 0 loads FileManagerUtils.getDefaultPath, and every other type receives
     * setPath(null).
     */
    private void reloadOperator() {
        operator.restoreState();
        if(sideControl != null) {
            sideControl.setVisible(false);
        }
        if(operatorType == 4) {
            (new Handler()).post( new ParentDirCheck(this) );
        } else if(operatorType == 0) {
            operator.loadPath(FileManagerUtils.getDefaultPath(activity));
        } else {
            operator.setPath(null);
        }
    }

    /**
     * Rebinds the visible control to the operator's item list after the operator changed. The grid
     * branch needs both gridControl and gridAdapter; in every other case a new FileListAdapter is
     * put on listControl, so listControl must already exist when this runs.
     */
    private void updateListAdapter() {
        FileListManager fileListManager = operator.getFileList();
        if(gridControl != null && gridAdapter != null) {
            gridAdapter = new FileGridAdapter(this, activity, R.layout.grid_item_file,
                    fileListManager.fileList.getItems(), gridControl);
            gridControl.setCustomAdapter(gridAdapter);
        } else {
            listAdapter = new FileListAdapter(this, activity, R.layout.list_item_file,
                    fileListManager.fileList.getItems(), listControl);
            listControl.setCustomAdapter(listAdapter);
        }
    }

    /**
     * Builds a new UiUnit_ListControl. A list view left from an earlier call is removed from
     * listLayout first, so returning from the grid does not stack two lists. Item selection maps
     * to eUC_ItemSelect and double click to eUC_File_Inline_Rename, both delivered to onCommand
     * once setListener(this) runs below.
     */
    private void initListControl() {
        if(listControl != null && listLayout != null) {
            listLayout.removeView(listControl.getListView());
        }
        listControl = new UiUnit_ListControl(activity, 0, null);
        listControl.registerSecondaryCommand(UiEvent.eUE_ItemSelected, UiCommand.eUC_ItemSelect);
        listControl.registerSecondaryCommand(UiEvent.eUE_DoubleClick, UiCommand.eUC_File_Inline_Rename);

        listControl.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listControl.getListView().setSelector(R.drawable.list_selector);
        listControl.getListView().setLongClickable(true);
        listControl.getListView().setLayoutParams(new TableLayout.LayoutParams(-1, -1));

        // The open-mode panel is hidden on every build. The list goes in at index 0 of the chosen
        // container so it sits ahead of the container's other children.
        LinearLayout openMode = (LinearLayout) activity.findViewById(R.id.open_mode_layout);
        openMode.setVisibility(View.GONE);
        if(listContainerId == 0) {
            listLayout = (LinearLayout) activity.findViewById(R.id.file_list_layout);
        } else {
            listLayout = (LinearLayout) activity.findViewById(listContainerId);
        }
        listLayout.addView(listControl.getListView(), 0);
        setDropListener(listLayout);

        listControl.setListener(this);
        // loadList runs before the adapter is made, so the FileListAdapter starts over the freshly
        // loaded items; an adapter is only made when the new control has none.
        operator.loadList();
        FileListManager fileListManager = operator.getFileList();
        if(listControl.getArrayAdapter() == null) {
            listAdapter = new FileListAdapter(this, activity, R.layout.list_item_file,
                    fileListManager.fileList.getItems(), listControl);
            listControl.setCustomAdapter(listAdapter);
        }

        // The FastScroller is tied to this listAdapter; switchToGrid releases it, and each
        // initListControl creates and attaches a new one.
        dragScrollHelper = new FastScroller(activity, this, listAdapter);
        dragScrollHelper.attach();
        listControl.setDividerResource(R.color.list_divider);
        listControl.setDividerHeight(Utils.dpToPx(activity, 0.5f));

        // The top panel and its two buttons share focusListener with the rows' favourite areas set
        // in getView; ids missing from the current layout are skipped.
        int[] listIds = new int[] {
                R.id.list_top_panel,
                R.id.list_top_left_button,
                R.id.list_top_right_button
        };

        for (int i = 0; i < listIds.length; ++i) {
            View button = activity.findViewById(listIds[i]);
            if (button != null) {
                button.setOnFocusChangeListener(focusListener);
            }
        }

    }

    /** The grid's column width, grid_column_width of the screen as it is now (portrait or landscape). */
    public final void updateGridColumnWidth() {
        if (gridControl != null) {
            gridControl.getGridView().setColumnWidth(activity.getResources().getDimensionPixelSize(R.dimen.grid_column_width));
        }
    }

    /**
     * Builds the grid: multiple choice, long-clickable, AUTO_FIT columns whose width
     * updateGridColumnWidth takes from grid_column_width, and 2-pixel spacing. The scroll and
     * recycler listeners are attached, and the grid view is inserted at index 0 of
     * file_grid_layout at full size. FOCUS_AFTER_DESCENDANTS lets each cell's own layouts take
     * focus, with the grid taking it only when no cell does.
     */
    private void initGridControl() {
        gridControl = new UiUnit_GridControl(activity);
        gridControl.registerSecondaryCommand(UiEvent.eUE_ItemSelected, UiCommand.eUC_ItemSelect);

        gridControl.getGridView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        gridControl.getGridView().setLongClickable(true);
        gridControl.getGridView().setGravity(Gravity.CENTER);
        gridControl.getGridView().setNumColumns(GridView.AUTO_FIT);
        updateGridColumnWidth();
        gridControl.getGridView().setOnScrollListener(new ScrollStateListener(this));
        gridControl.getGridView().setRecyclerListener(new RecycleListener(this));

        ThumbnailCache.getInstance();
        // Registers a ThumbnailCallback for type extraType1 on each build of the grid.
        ThumbnailCache.addCallback(ThumbnailTypeIds.extraType1, new ThumbnailCallback(this, (byte) 0));

        LinearLayout layout = (LinearLayout)activity.findViewById(R.id.file_grid_layout);
        layout.addView(gridControl.getGridView(), 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        setDropListener(layout);
        gridControl.getGridView().setVerticalSpacing(2);
        gridControl.getGridView().setHorizontalSpacing(2);
        gridControl.setListener(this);
        gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        FileListManager fileListManager = operator.getFileList();
        // The adapter is made only when the new control has none, over the operator's current
        // items.
        if(gridControl.getGridAdapter() == null) {
            gridAdapter = new FileGridAdapter(this, activity, R.layout.grid_item_file,
                    fileListManager.fileList.getItems(), gridControl);
            gridControl.setCustomAdapter(gridAdapter);
        }
    }

    /**
     * An action bar is only made in the modes isLocalMode accepts or in mode 3. It is bound to the
     * grid when a grid exists and to the list otherwise, and it reports its commands to onCommand.
     */
    private void createSideControl() {
        if(isLocalMode() || operator.getMode() == 3) {
            if(gridControl != null) {
                sideControl = new FileActionBar(activity, operator.getMode(), gridControl, this);
            } else {
                sideControl = new FileActionBar(activity, operator.getMode(), listControl, this);
            }
            sideControl.setListener(this);
        }
    }

    /**
     * True for operator modes 0 and 4; this test decides check boxes, selection handling and the
     * action bar throughout the class.
     */
    final boolean isLocalMode() {
        return operator.getMode() == 0 || operator.getMode() == 4;
    }

    /**
     * Leaves the selection state after a refresh: hides the action bar (through
     * setNavigationVisible for the list and setSideControlVisible for the grid), clears the
     * operator's selection, zeros checkedCount and, for the list in an FmFileListActivity, turns
     * the bottom bar's select-all image off. Outside local modes nothing changes.
     */
    void refreshViewState() {
        if(isLocalMode()) {
            if(sideControl != null && gridControl == null) {
                setNavigationVisible(false);
            } else if(sideControl != null && gridControl != null) {
                setSideControlVisible(false);
            }

            operator.getFileList().clearSelection();
            checkedCount = 0;
            if (activity instanceof FmFileListActivity && gridControl == null) {
                LinearLayout folderListSelectNavi = ((FmFileListActivity)activity).getBottomLayout();
                if(folderListSelectNavi != null && folderListSelectNavi.getChildCount() > 0) {
                    ((ImageView)folderListSelectNavi.findViewById(R.id.select_all_check))
                            .setBackgroundResource(R.drawable.btn_check_off);
                }
            }
        }
    }

    /**
     * Forgets the drag source, the drop target and the dragged count; every refreshAll and
     * refreshWithReset ends with it, and startRename calls it before an inline edit opens.
     */
    void clearDragState() {
        dragItem = null;
        dropTargetItem = null;
        dropTargetPath = null;
        dragCount = 0;
    }

    /**
     * Scrolls to the path navigateTo asked for. hasPendingSelect stays true when the list is empty
     * or the path is not found, so the next refresh tries again. The list jumps with setSelection
     * while the grid scrolls smoothly.
     */
    private void scrollToPendingSelect() {
        FileListManager fileListManager = operator.getFileList();
        if(fileListManager.fileList.size() > 0) {
            FmFileItem item = fileListManager.findItemByPath(pendingPath);
            if(item != null) {
                int position = fileListManager.indexOfItem(item);
                if(gridControl == null) {
                    // Handling ListView
                    listControl.getListView().setSelection(position);
                } else {
                    // Handling GridView
                    gridControl.getGridView().smoothScrollToPosition(position);
                }
                hasPendingSelect = false;
            }
        }
    }

    /**
     * Builds the grid on first use, copies the operator's current items into the adapter, then
     * restarts the thumbnail loader so thumbnails are requested for the new items rather than the
     * old ones.
     */
    private void refreshGridView() {
        if(gridControl == null) {
            initGridControl();
        }
        gridAdapter.updateItems();
        if(gridControl.getArrayAdapter() != null) {
            gridControl.getArrayAdapter().notifyDataSetChanged();
        }
        restartThumbnailLoader();
    }

    /**
     * A running loader thread is interrupted before a new FileListThread starts; in list mode
     * nothing is started.
     */
    private void restartThumbnailLoader() {
        if(gridControl != null) {
            if(thumbnailThread != null && thumbnailThread.isAlive()) {
                thumbnailThread.interrupt();
            }

            thumbnailThread = new FileListThread(this, "GridThumbnailLoader");
            thumbnailThread.start();
        }
    }

    /**
     * Counts the files directly inside the folder, not in its subfolders, whose text after the
     * last dot is one of the ten extensions below, ignoring case. A name without a dot is taken
     * whole: lastIndexOf gives -1, substring starts at 0, so a file named pdf counts. The folder
     * path is parentPath, '/', baseName.
     */
    private static int countDocumentFiles(FmFileItem directoryItem) {
        int documentCount = 0;
        String dirPath = directoryItem.parentPath + "/" + directoryItem.baseName;

        SecureFileTree root = new SecureFileTree(dirPath);

        for(SecureFileTree tree : root.listSecureFiles()) {
            if(tree.isFile()) {
                String fileName = tree.getName();
                fileName.lastIndexOf(".");
                String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                if(extension.equalsIgnoreCase("doc")
                        ||  extension.equalsIgnoreCase("ppt")
                        ||  extension.equalsIgnoreCase("xls")
                        ||  extension.equalsIgnoreCase("pdf")
                        ||  extension.equalsIgnoreCase("pps")
                        ||  extension.equalsIgnoreCase("ppsx")
                        ||  extension.equalsIgnoreCase("xlsx")
                        ||  extension.equalsIgnoreCase("docx")
                        ||  extension.equalsIgnoreCase("txt")
                        ||  extension.equalsIgnoreCase("hwp")) {
                    documentCount++;
                }
            }
        }
        return documentCount;
    }

    /**
     * Moves keyboard focus from the given row to the next one. isFocusMoving blocks re-entry while
     * a move is under way; this method clears it only on its early exits and leaves the rest to
     * the posted FocusNextItem, which runs on a later pass of the main looper after the list has
     * scrolled.
     */
    void moveFocusDown(View view) {
        if(!isFocusMoving) {
            isFocusMoving = true;
            Object tag = view.getTag();
            if(tag instanceof FileItemViewHolder) {
                int position = ((FileItemViewHolder) tag).getPosition();
                // Records the start row as focusPosition unless Ctrl or Shift is held.
                setCurrentFocus(position);
                // Example: in a list of 10 rows, row 9 has no next row, so the flag is cleared and
                // focus stays where it is.
                if(position + 1 < listControl.getListView().getAdapter().getCount()) {
                    listControl.getListView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    int firstVisiblePosition = listControl.getListView().getFirstVisiblePosition();
                    int top;
                    if(position == listControl.getListView().getLastVisiblePosition()) {
                        // getChildAt takes an index among visible children, hence the subtraction:
                        // with rows 5 to 12 visible, the row after position 7 is child 3. When the
                        // start row is the last visible one, its own top is used instead, and away
                        // from the list's start the offset is lowered by 1 dp.
                        top = listControl.getListView().getChildAt(position - firstVisiblePosition).getTop();
                    } else {
                        top = listControl.getListView().getChildAt(position + 1 - firstVisiblePosition).getTop();
                    }
                    if(firstVisiblePosition != 0) {
                        listControl.getListView().setSelectionFromTop(position + 1, top - Utils.dpToPx(activity, 1.0F));
                    } else {
                        listControl.getListView().setSelectionFromTop(position + 1, top);
                    }
                    new Handler().post(new FocusNextItem(this, position));
                } else {
                    isFocusMoving = false;
                }
            } else {
                isFocusMoving = false;
            }
        }
    }

    /**
     * Checks the name with FileManagerUtils.isValidFileName, has the operator rename the item at
     * position, then acts on the result: 0 refreshes, except for a folder under operator type 0;
     * -18 shows the not-allowed dialog; 9 shows that the file exists; 3 shows nothing; any other
     * code shows a generic failure.
     */
    void renameItem(String newName, int position, boolean isFolder) {
        FileListManager fileListManager = operator.getFileList();
        FmFileItem file = fileListManager.getItem(position);

        if(!FileManagerUtils.isValidFileName(newName)) {
            DialogHelper.show1ButtonWithIds(activity, R.string.rename, R.string.msg_invalid_file_name);
        } else {
            int renameResult;
            if (isFolder && operatorType == 4) {
                renameResult = operator.rename(activity, file, newName);
            } else {
                renameResult = operator.rename(activity, file, newName);
            }
            if(renameResult == 0) {
                if(operatorType != 0 || !isFolder) {
                    refreshAll();
                }
            } else if(renameResult == -18) {
                DialogHelper.show1ButtonWithIds(activity, R.string.rename, R.string.msg_rename_not_allowed);
            } else if(renameResult != 3) {
                if(renameResult == 9) {
                    DialogHelper.show1ButtonWithIds(activity, R.string.rename, R.string.msg_file_exists);
                } else {
                    DialogHelper.show1ButtonWithIds(activity, R.string.rename, R.string.msg_rename_failed);
                }
            }
        }
    }

    /**
     * Starts a system drag from a list row and returns whether it started. An open inline rename
     * is confirmed first. The '..' entry, folders while isFolderDragDisabled is set, and anything
     * in operator mode 4 do not drag, nor does anything while isDragging is set.
     */
    boolean startItemDrag(View view, int position) {
        boolean started = false;
        if(!isDragging) {
            if(listAdapter != null) {
                listAdapter.confirmRename();
            }
            FileListManager fileListManager = operator.getFileList();
            ArrayList<FmFileItem> dragFiles = new ArrayList<>();
            FmFileItem item = fileListManager.getItem(position);
            if(item != null && !item.baseName.equals("..") && (!isFolderDragDisabled || !item.directory)
                    && operator.getMode() != 4) {
                boolean alreadySelected;
                // With a selection the drag carries every checked item plus the pressed one when
                // it was not checked; example: two checked files and a long press on a third
                // unchecked file drag three items. Whether the pressed item is checked is decided
                // by comparing full paths, not object identity.
                if(fileListManager.getCheckedItems() != null && fileListManager.getCheckedItems().size() != 0) {
                    List<FmFileItem> selectedFiles = fileListManager.getCheckedItems();
                    alreadySelected = false;
                    for(int i = 0; i < selectedFiles.size(); i++) {
                        if(item.getFullPath().compareTo(selectedFiles.get(i).getFullPath()) == 0) {
                            alreadySelected = true;
                        }
                        dragFiles.add(selectedFiles.get(i));
                    }
                    if(!alreadySelected) {
                        dragFiles.add(item);
                    }
                } else {
                    dragFiles.add(item);
                    alreadySelected = false;
                }
                // The items travel as a parcelable list in the clip's intent; FmFileItem's class
                // loader is set on both the bundle and the intent so the receiving side can
                // unparcel them. dragItem and dragCount keep the first item and the count for the
                // drop.
                Intent intent = new Intent();
                Bundle bundle = new Bundle(dragFiles.size());
                bundle.setClassLoader(FmFileItem.class.getClassLoader());
                bundle.putParcelableArrayList("com.privenex.polarisoffice.entbiz.gd.FileItems", dragFiles);
                intent.putExtras(bundle);
                intent.setExtrasClassLoader(FmFileItem.class.getClassLoader());
                ClipData.Item clipItem = new ClipData.Item("", intent, null);
                ClipData clipData = new ClipData("file", new String[] {"application/octet-stream"}, clipItem);
                dragItem = dragFiles.get(0);
                dragCount = dragFiles.size();
                // A pressed item that was not checked gets offline and cached set, so getView
                // draws it checked with the more_cached button, and the selection count and action
                // bar are brought up to date before the drag begins.
                if(!alreadySelected) {
                    item.offline = true;
                    item.cached = true;
                    listAdapter.refreshSelection(true);
                    listAdapter.notifyDataSetChanged();
                }
                dragFiles.get(0);
                // The shadow builder is given the item count to draw on the dragged shadow.
                view.startDrag(clipData, new FileDragShadowBuilder(activity, dragFiles.size()), null, 0);
                started = true;
            }
        }
        return started;
    }

    /**
     * Containers get the shared dropListener; rows and grid cells get listObserver in their
     * getView.
     */
    private void setDropListener(View view) {
        view.setOnDragListener(dropListener);
    }

    /**
     * Upward counterpart of moveFocusDown with the same isFocusMoving guard. From row 0 focus
     * leaves the list for list_top_focus with a click sound. Example with first visible row 4:
     * from row 6 the target row 5 keeps its top less 1 dp; from row 5 the target row 4 is placed
     * at the top by setSelection.
     */
    void moveFocusUp(View view) {
        if(!isFocusMoving) {
            isFocusMoving = true;
            Object tag = view.getTag();
            if(tag instanceof FileItemViewHolder) {
                int position = ((FileItemViewHolder) tag).getPosition();
                if(position - 1 >= 0) {
                    new StringBuilder("++ prevPosition = ").append(position - 1);
                    listControl.getListView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    if(position != listControl.getListView().getFirstVisiblePosition()
                            && position - 1 != listControl.getListView().getFirstVisiblePosition()) {
                        int firstVisiblePosition = listControl.getListView().getFirstVisiblePosition();
                        int top = listControl.getListView().getChildAt(position - 1 - firstVisiblePosition).getTop();
                        listControl.getListView().setSelectionFromTop(position - 1, top - Utils.dpToPx(activity, 1.0F));
                    } else {
                        listControl.getListView().setSelection(position - 1);
                    }
                    new Handler().post(new FocusPrevItem(this, position));
                } else {
                    View focusTarget = activity.findViewById(R.id.list_top_focus);
                    if(focusTarget != null) {
                        focusTarget.requestFocus();
                        focusTarget.playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    isFocusMoving = false;
                }
            } else {
                isFocusMoving = false;
            }
        }
    }

    /**
     * Moves grid focus one cell to the right, first recording the start cell in focusPosition. At
     * the last cell nothing happens. The final focus move is handed to a posted FocusChildById
     * with itemFocusLayout, so it runs after the selection change.
     */
    void moveGridFocusRight(View view, int keyCode) {
        Object tag = view.getTag();
        if(tag instanceof FileItemViewHolder) {
            int position = ((FileItemViewHolder) tag).getPosition();
            setCurrentFocus(position);
            if(position + 1 < gridControl.getGridView().getAdapter().getCount()) {
                gridControl.getGridView().requestFocus(position + 1);
                gridControl.getGridView().setSelection(position + 1);
                new Handler().post(new FocusChildById(this, position, ViewIds.itemFocusLayout));
            }
        }
    }

    /**
     * From cell 0 focus goes to grid_left_focus_target when the layout has one. Otherwise the
     * previous cell is selected and scrolled into view, and FocusPrevChildView is posted for the
     * final focus move.
     */
    void moveGridFocusLeft(View view) {
        Object tag = view.getTag();
        if(tag instanceof FileItemViewHolder) {
            int position = ((FileItemViewHolder) tag).getPosition();
            if(position - 1 >= 0) {
                gridControl.getGridView().setSelection(position - 1);
                gridControl.getGridView().smoothScrollToPosition(position - 1);
                new Handler().post(new FocusPrevChildView(this, position));
            } else {
                View focusTarget = activity.findViewById(R.id.grid_left_focus_target);
                if(focusTarget != null) {
                    focusTarget.requestFocus();
                }
            }
        }
    }

    /**
     * Parks the current operator in OperatorManager, then fetches the one for the new type,
     * creating it when absent. It returns isSwap, forced to true when a new operator was made, so
     * the caller knows to run reloadOperator. cachedLocation is re-read here; attaching the new
     * operator is left to the caller.
     */
    private boolean switchOperator(int operatorType, boolean isSwap) {
        this.operatorType = operatorType;
        OperatorManager.getInstance().setOperator(operator);

        operator = OperatorManager.getInstance().getOperator(operatorType);
        cachedLocation = CloudStorageHelper.findItemIndex(activity, CloudStorageHelper.currentPath,
                CloudStorageHelper.currentAccountIndex);
        if(operator == null) {
            operator = OperatorManager.getInstance().createOperator(activity, operatorType);
            isSwap = true;
        }
        return isSwap;
    }

    /**
     * Disables the tree view tagged treeview inside content_frame for type 3 and enables it for
     * every other type; nothing happens when no tree is shown.
     */
    private void updateTreeEnabled(int operatorType) {
        ViewGroup contentFrame = (ViewGroup)activity.findViewById(R.id.content_frame);
        TreeListView treeList = (TreeListView)contentFrame.findViewWithTag("treeview");
        boolean enableFlag = operatorType != 3;
        if(treeList != null) {
            treeList.setEnabled(enableFlag);
        }
    }

    /**
     * Moves grid focus up one row, using the column count the AUTO_FIT grid has laid out.
     */
    void moveGridFocusUp(View view) {
        Object tag = view.getTag();
        if(tag instanceof FileItemViewHolder) {
            int position = ((FileItemViewHolder) tag).getPosition();
            int columns = gridControl.getGridView().getNumColumns();
            // Example: with 3 columns, position 4 moves to 1. Position 2 has no row above, so focus
            // goes to grid_top_focus_target.
            if(position - columns >= 0) {
                gridControl.getGridView().setSelection(position - columns);
                gridControl.getGridView().smoothScrollToPosition(position - columns);
                // FocusItemViewBack gets the start cell and the column count, and is posted so it
                // runs after setSelection and the smooth scroll begin.
                new Handler().post(new FocusItemViewBack(this, position, columns));
            } else {
                View focusTarget = activity.findViewById(R.id.grid_top_focus_target);
                if(focusTarget != null) {
                    focusTarget.requestFocus();
                }
            }
        }
    }

    /** Moves focus to the view with viewId in the grid cell after view's one. */
    void focusChildById(View view, int viewId) {
        Object tag = view.getTag();
        if(tag instanceof FileItemViewHolder) {
            new Handler().post(new FocusChildById(this, ((FileItemViewHolder) tag).getPosition(), viewId));
        }
    }

    /**
     * Makes position the anchor for keyboard moves and clears any Shift range, but only when
     * neither Ctrl nor Shift is held, so a range being extended keeps its anchor and end.
     */
    void setCurrentFocus(int position) {
        new StringBuilder(" ++++ m_nCurrentFocus=").append(focusPosition);

        if(!FocusKeyHandler.isCtrlPressed() && !FocusKeyHandler.isShiftPressed()) {
            rangeStart = -1;
            targetPosition = -1;
            focusPosition = position;
        }
    }

    /**
     * Moves grid focus down one row, using the grid's laid-out column count as moveGridFocusUp does.
     */
    void moveGridFocusDown(View view) {
        Object tag = view.getTag();
        if(tag instanceof FileItemViewHolder) {
            int position = ((FileItemViewHolder) tag).getPosition();
            setCurrentFocus(position);
            int columns = gridControl.getGridView().getNumColumns();
            // Example: with 5 columns and 12 items, position 8 would move to 13, which is past the
            // end, so focus stays.
            if(position + columns < gridControl.getGridView().getAdapter().getCount()) {
                gridControl.getGridView().requestFocus(position + columns);
                gridControl.getGridView().setSelection(position + columns);
                new Handler().post(new FocusItemView(this, position, columns));
            }
        }
    }

    /**
     * Keeps one Toast per instance: a later message only changes its text, and a toast still on
     * screen is cancelled before being shown again, so the newest message replaces the old one.
     */
    private void showToast(String message) {
        if(activity != null) {
            if (toast == null) {
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
                if (toast.getView() != null && toast.getView().isShown()) {
                    toast.cancel();
                }
            }
            toast.show();
        }
    }

    /**
     * Finds the first item whose full path equals fileName, ignoring case, and runs
     * eUC_File_ContextExtract on its position; when nothing matches, nothing happens.
     */
    private void extractItemNamed(String fileName) {
        FileListManager fileListManager = operator.getFileList();
        int count = fileListManager.fileList.size();
        for(int i = 0; i < count; i ++) {
            if(fileListManager.getItem(i).getFullPath().compareToIgnoreCase(fileName) == 0) {
                onCommand(null, UiCommand.eUC_File_ContextExtract, i);
                break;
            }
        }
    }

    /**
     * Runs only when checkedCount is positive. The command opens the folder picker, whose listener
     * is a FolderSelectListener, and stores the command in pendingCommand for openShareTarget.
     */
    public final void copyChecked() {
        if(checkedCount > 0) {
            onCommand(null, UiCommand.eUC_File_CheckedCopy, null);
        }
    }

    /**
     * Move counterpart of copyChecked, with the same checkedCount guard.
     */
    public final void moveChecked() {
        if(checkedCount > 0) {
            onCommand(null, UiCommand.eUC_File_CheckedMove, null);
        }
    }

    /**
     * Clears the Shift range's anchor and end but keeps focusPosition, so the next moveSelection
     * starts a new range from the focused row.
     */
    public final void resetDragRange() {
        rangeStart = -1;
        targetPosition = -1;
    }

    /**
     * Reads the mode from the live operator rather than from the operatorType field.
     */
    public final int getOperatorType() {
        return operator.getMode();
    }

    /**
     * Shows a processing message, runs the operator's action and maps the result: any non-zero
     * result hides the progress display and returns 1; zero runs refreshAll, which also hides the
     * display, and returns 0.
     */
    public final int applyOperatorAction(int actionType, boolean localOnly) {
        FileOperationDisplay.showTitleAndMessage(null, activity.getResources().getString(R.string.msg_processing));
        FileOperationDisplay.showCurrent();
        int actionResult;
        if(operator.performAction(actionType, localOnly) != 0) {
            FileOperationDisplay.hideAll();
            actionResult = 1;
        } else {
            refreshAll();
            actionResult = 0;
        }
        return actionResult;
    }

    /**
     * Always answers 1; items are opened through openItemAt instead.
     */
    @Override
    public final int openItem(Activity activity, int position) {
        return 1;
    }

    /**
     * Returns 1 without an operator, otherwise the operator's own result code.
     */
    @Override
    public final int openPath(Activity activity, String filePath) {
        return operator == null ? 1 : operator.openPath(activity, filePath);
    }

    /**
     * A name already present as a directory in the loaded list is refused with a toast and result
     * 1 without asking the operator. Otherwise the operator's result is returned, and 0 refreshes
     * the list.
     */
    public final int createFolder(Context context, String folderName) {
        int createResult;
        if(operator.getFileList().containsDirectory(folderName)) {
            showToast(activity.getResources().getString(R.string.msg_file_exists));
            createResult = 1;
        } else {
            createResult = operator.createFolder(context, folderName);
            if(createResult == 0) {
                refreshAll();
            }
        }
        return createResult;
    }

    /**
     * Rename is enabled only when mode is 1; every call here passes checkedCount, so rename needs
     * exactly one checked item. sideControl is expected to exist.
     */
    public final void setSideControlState(int mode) {
        if(mode == 1) {
            sideControl.setItemEnabled(R.id.action_rename, true);
        } else {
            sideControl.setItemEnabled(R.id.action_rename, false);
        }
    }

    /**
     * Entry point for reports from the operator and workers: requesterId picks the reaction, and
     * mode and message carry its argument. Codes 1, 4 and 32, 64, 256 pick the three refresh
     * depths; 2 previews the zip named by message; 512 switches to operator type mode; 1024 and
     * 5888 go to a tree activity; 4096 and 65536 change directory; 1048576 extracts the item at
     * position mode; 268435456 shows mode as an error string id. Other codes are ignored.
     */
    @Override
    public final void onProgress(int requesterId, int mode, String message) {
        boolean isTreeMode = true;
        switch(requesterId) {
            case 1:
                refreshAll();
                break;
            case 2:
                onCommand(null, UiCommand.eUC_File_Preview_Zip, message);
                break;
            case 4:
                refreshListOnly();
                break;
            case 32:
            case 64:
            case 256:
                refreshWithReset();
                break;
            // Operator switch: the tree is enabled or disabled for the new type, the operator is
            // swapped and attached, reloaded when isCreated, and the adapter is rebuilt over its
            // items. isZipMode seeds switchOperator's isSwap, so switching to type 3 always
            // reloads the operator.
            case 512: {
                boolean isZipMode;
                switch(mode) {
                    case 3:
                        isZipMode = true;
                        break;
                    default:
                        isZipMode = false;
                        break;
                }
                updateTreeEnabled(mode);
                boolean isCreated = switchOperator(mode, isZipMode);
                operator.attach(activity, this);
                if(isCreated) {
                    reloadOperator();
                }
                updateListAdapter();
                if(sideControl != null) {
                    sideControl.setMode(operatorType);
                }
                listControl.getListView().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                refreshAll();

                // For type 3 the action bar is shown, created if needed, with the zip_viewer
                // title, and the list's top panel and its focus target are hidden; every other
                // type shows both again.
                if(operatorType == 3) {
                    String title = activity.getResources().getString(R.string.zip_viewer);
                    if(isLocalMode() || operator.getMode() == 3) {
                        if(sideControl == null) {
                            createSideControl();
                        }
                        if(sideControl != null) {
                            sideControl.setVisible(true);
                            sideControl.setTitle(title);
                        }
                    }
                    View topPanel = activity.findViewById(R.id.list_top_panel);
                    if (topPanel != null)
                        topPanel.setVisibility(View.GONE);

                    View focusTarget = activity.findViewById(R.id.list_top_focus);
                    if (focusTarget != null)
                        focusTarget.setVisibility(View.GONE);
                    break;
                }
                View topPanel = activity.findViewById(R.id.list_top_panel);
                if (topPanel != null)
                    topPanel.setVisibility(View.VISIBLE);

                View focusTarget = activity.findViewById(R.id.list_top_focus);
                if (focusTarget != null)
                    focusTarget.setVisibility(View.VISIBLE);
                break;
            }
            case 1024:
                if(activity instanceof FmFileTreeListActivity) {
                    ((FmFileTreeListActivity)activity).refreshTree();
                }
                break;
            // Code 4096 takes its mode from resultCode: -1 finishes the activity, any other value
            // falls through to the directory change with that mode.
            case 4096:
                mode = resultCode;
                if(resultCode == -1) {
                    activity.finish();
                    break;
                }
                // falls through
            case 65536:
                // changeDirectory's second flag is true only for mode 4; for other modes
                // reloadOperator runs only when switchOperator had to create the operator.
                switch(mode) {
                    case 4:
                        break;
                    default:
                        isTreeMode = false;
                        break;
                }
                updateTreeEnabled(mode);
                changeDirectory(mode, isTreeMode);
                break;
            case 5888:
                if(activity instanceof FmFileTreeListActivity) {
                    ((FmFileTreeListActivity)activity).updateStatus(mode, message);
                }
                break;
            case 1048576:
                onCommand(null, UiCommand.eUC_File_ContextExtract, mode);
                break;
            case 268435456:
                DialogHelper.show1ButtonWithIds(activity, R.string.error, mode);
                break;
            default:
                break;
        }
    }

    /**
     * Rebinds to a new or resumed activity. While the property fragment is visible only the
     * activity reference changes. Mode 4 refreshes the operator's view and mode 0 restarts the
     * file watching that onPause stopped. When the tablet-layout flag changed, the list refreshes
     * at once; otherwise the operator is re-attached and restored, refreshed unless setPath
     * returns 3, given its root path, the drag listeners resumed, and a DelayedRefresh posted 500
     * ms later.
     */
    public final void updateActivity(Activity activity) {
            this.activity = activity;
            if(operator != null && (propertyFragment == null || !propertyFragment.isVisible())) {
                if(operator.getMode() == 4) {
                    if(operator != null) {
                        operator.refreshView();
                    }
                } else if(operator.getMode() == 0 && operator instanceof FileManagerOperator) {
                    ((FileManagerOperator)operator).startWatching();
                }

                boolean tabletLayout = DisplayUtil.isTabletLayout(this.activity);
                if(isTabletLayout != tabletLayout) {
                    isTabletLayout = tabletLayout;
                    FileOperationDisplay.showCurrent();
                    refreshAll();
                } else {
                    operator.attach(this.activity, this);
                    operator.restoreState();
                    if(operator.setPath(null) != 3) {
                        refreshAll();
                        if(listControl != null) {
                            listControl.getListView().requestFocus();
                        }
                    }
                    if(operator.getMode() == 4) {
                        operator.setRootPath("/");
                    } else if(operator.getMode() == 0 || operator.getMode() == 7) {
                        // The root path for modes 0 and 7 depends on MdmVendorPolicy.vendor:
                        // AppPaths.documentsPath for the one vendor checked here, the SD card
                        // directory for every other.
                        operator.setRootPath(MdmVendorPolicy.vendor == MdmVendor.GOOD ? AppPaths.documentsPath
                                : com.privenex.common.AppPaths.sdCardDir);
                    }
                    if(null != listObserver)
                        listObserver.clearDragBlock();
                    if (null != dropListener)
                        dropListener.resume();

                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedRefresh(this), 500L);
                }
            }

    }

    public final void setOptionsMenu(Menu optionsMenu) {
        this.optionsMenu = optionsMenu;
    }

    /** The zip browser's encoding item opens the action bar's popup of the encodings. */
    public final void showEncodingPopup(MenuItem item) {
        if (sideControl == null) {
            createSideControl();
        }
        sideControl.showEncodingPopup(item);
    }

    /**
     * Select-all toggle for the bottom bar's check image. When every item except a leading '..' is
     * checked, the selection is cleared and the image turned off; otherwise all items are checked
     * and the image turned on. Example: 6 items starting with '..' and 5 checked counts as all
     * checked, so the selection is cleared.
     */
    public final void onFolderKeyNav(View parentView) {
        FileListManager fileListManager = operator.getFileList();
        List<FmFileItem> selectedFiles = fileListManager.getCheckedItems();

        if(fileListManager.getItem(0) != null) {
            if (fileListManager.getItem(0).baseName.equals("..") && fileListManager.fileList.size() - 1 == selectedFiles.size()
                    || !fileListManager.getItem(0).baseName.equals("..") && fileListManager.fileList.size() == selectedFiles.size()) {
                fileListManager.clearSelection();
                checkedCount = 1;
                listAdapter.refreshSelection(false);
                listAdapter.notifyDataSetChanged();
                ((ImageView)parentView.findViewById(R.id.select_all_check)).setBackgroundResource(R.drawable.btn_check_off);
            } else {
                fileListManager.selectAll();
                checkedCount = fileListManager.getSelectedCount();

                // The action bar is shown first, so updateSideControlState and setCheckedCount
                // have a bar to update.
                if(sideControl == null || sideControl != null && !sideControl.isVisible()) {
                    setNavigationVisible(true);
                }
                updateSideControlState();
                sideControl.setCheckedCount(checkedCount);
                listAdapter.notifyDataSetChanged();
                ((ImageView)parentView.findViewById(R.id.select_all_check)).setBackgroundResource(R.drawable.btn_check_on);
            }
        }
        setSideControlState(checkedCount);
    }

    public final void setStateCallback(DismissCallback callback) {
            stateCallback = callback;
    }

    /**
     * pendingCommand decides in openShareTarget whether the chosen folder receives a move or a
     * copy.
     */
    public final void setPendingCommand(UiCommand command) {
            pendingCommand = command;
    }

    /**
     * Carries out the pending move or copy to path. storageType picks the target operator: NOT_SET
     * gives operator 7, any of the eight STATUS_ codes listed gives operator 6, and every other
     * value gives no target. No target, or target 7 while the current mode is 0, pastes through
     * the current operator with the checked items; other pairs go through a FileTransferController
     * that reports to this object.
     */
    public final void openShareTarget(String path, int storageType) {
        FileOperator targetOperator;
        if(storageType == WebStorageCodes.NOT_SET) {
            targetOperator = OperatorManager.getInstance().getOperator(7);
            if(targetOperator == null) {
                targetOperator = OperatorManager.getInstance().createOperator(activity, 7);
            }
        } else if(storageType != WebStorageCodes.STATUS_FAILED &&
                storageType != WebStorageCodes.STATUS_CANCELED &&
                storageType != WebStorageCodes.STATUS_DENIED &&
                storageType != WebStorageCodes.STATUS_TIMEOUT &&
                storageType != WebStorageCodes.STATUS_OFFLINE &&
                storageType != WebStorageCodes.STATUS_CONFLICT &&
                storageType != WebStorageCodes.STATUS_EXPIRED &&
                storageType != WebStorageCodes.STATUS_UNKNOWN) {
            targetOperator = null;
        } else {
            targetOperator = OperatorManager.getInstance().getOperator(6);
            if(targetOperator == null) {
                targetOperator = OperatorManager.getInstance().createOperator(activity, 6);
            }
        }

        FileTransferController controller = new FileTransferController(activity, operator, targetOperator);
        controller.setListener(this);
        // From mode 4 to 6, the account current at the last switch uploads with 1 for a move or 2
        // for a copy; a different known account is selected and copied between accounts;
        // cachedLocation -1 does nothing. Mode 6 from elsewhere uploads with 0, and a mode 7
        // target from a mode other than 0 downloads.
        if(targetOperator != null && (targetOperator.getMode() != 7 || operator.getMode() != 0)) {
            if(targetOperator.getMode() == 6 && operator.getMode() == 4) {
                OperationState.reset();
                int accountIndex = CloudStorageHelper.findItemIndex(activity, CloudStorageHelper.currentPath,
                        CloudStorageHelper.currentAccountIndex);
                if(cachedLocation == accountIndex) {
                    if(pendingCommand == UiCommand.eUC_File_CheckedMove) {
                        controller.uploadFile(path, 1);
                    } else if(pendingCommand == UiCommand.eUC_File_CheckedCopy) {
                        controller.uploadFile(path, 2);
                    }
                } else if(cachedLocation != -1) {
                    CloudStorageHelper.selectItem(cachedLocation);
                    OperationState.reset();
                    controller.cloudCopy(path, cachedLocation, accountIndex);
                }
            } else if(targetOperator.getMode() == 6) {
                controller.uploadFile(path, 0);
            } else if(targetOperator.getMode() == 7) {
                controller.downloadFile(path);
            }
        } else {
            FileListManager fileController = operator.getFileList();
            if(pendingCommand == UiCommand.eUC_File_CheckedMove) {
                OperationState.start(operator, null, UiCommand.eUC_File_ContextMove, path, fileController.getCheckedItems());
            } else if(pendingCommand == UiCommand.eUC_File_CheckedCopy) {
                OperationState.start(operator, null, UiCommand.eUC_File_ContextCopy, path, fileController.getCheckedItems());
            }
            // A paste result of 1 shows the failure dialog. pendingCommand is cleared only in this
            // local branch.
            if(operator.paste(activity, path) == 1) {
                DialogHelper.show1ButtonWithIds(activity, R.string.copy_move, R.string.msg_paste_failed);
            }
            pendingCommand = UiCommand.eUC_None;
        }
    }

    /**
     * On success the list reloads, and refreshes when loadList returns 0. On failure the progress
     * display hides and, when the last archive reports -2 from checkZipEncryption, the stored
     * password dialog is shown again in retry mode. The options menu is rebuilt in both cases.
     */
    @Override
    public final void onUnzipFinished(boolean result) {
        if (result) {
            if (operator.loadList() == 0) {
                refreshAll();
            }
        } else {
            FileOperationDisplay.hideAll();
            if (authPath != null && ZipExtractor.checkZipEncryption(authPath) == -2) {
                loginDialog.setRetry(true);
                loginDialog.setListener(this);
                loginDialog.show();
            }
        }
        activity.invalidateOptionsMenu();
    }

    /**
     * False without an operator; otherwise the operator decides whether fileName exists.
     */
    public final boolean hasItemNamed(String fileName) {
        if(operator == null) {
            return false;
        } else {
            return operator.exists(fileName);
        }
    }

    public final int getResultCode() {
        return resultCode;
    }

    /**
     * Always answers 1; path changes go through navigateTo and checkPathExists.
     */
    @Override
    public final int setPath(String folderName) {
        return 1;
    }

    /**
     * Opens the item at position through the operator and reacts to the result: 0 on a folder
     * refreshes, asks for list focus 300 ms later and toasts the folder's path; 3 refreshes back
     * to the top and toasts the path for a folder; 7 asks for a password; 8 reports an unsupported
     * file.
     */
    public final void openItemAt(int position) {
        FmFileItem item = operator.getFileList().getItem(position);

        // In a cloud account only files are checked: a folder (type code 6) always opens.
        if(operator.getMode() == 4 && !item.directory) {
            boolean isSupported;
            // Files in mode 4 whose type code is outside this set are refused with a dialog before
            // the operator is asked.
            switch(item.typeCode) {
                case 1:
                case 4:
                case 7:
                case 8:
                case 11:
                case 12:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 24:
                case 25:
                case 26:
                case 30:
                case 31:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                    isSupported = true;
                    break;
                default:
                    isSupported = false;
                    break;
            }
            if(!isSupported) {
                DialogHelper.show1ButtonWithIds(activity, R.string.open, R.string.msg_unsupported_file);
                return;
            }
        }
        int openResult = operator.open(activity, position);
        if(openResult == 0 && item.directory) {
            refreshAll();
            // The toast shows the path relative to the archive in mode 3, '/' at its root, and
            // otherwise the current path passed through FileManagerUtils.replacePath with the
            // storage root chosen by vendor policy.
            String folderName;
            if(operator.getMode() == 3) {
                folderName = ZipExtractor.getRelativePath(operator.getCurrentPath());
                if(folderName.length() == 0) {
                    folderName = "/";
                }
            } else {
                folderName = FileManagerUtils.replacePath(MdmVendorPolicy.vendor == MdmVendor.GOOD
                        ? AppPaths.documentsPath : com.privenex.common.AppPaths.sdCardDir, operator.getCurrentPath());
            }
            if(listControl != null){
                (new Handler()).postDelayed(new ListFocusRequestRunnable(this), 300L);
            }
            showToast(folderName);
        }
        if(openResult == 3) {
            refreshWithReset();
            if(item.directory) {
                showToast(operator.getMode() == 3 ? ZipExtractor.getRelativePath(operator.getCurrentPath())
                        : FileManagerUtils.replacePath(MdmVendorPolicy.vendor == MdmVendor.GOOD
                        ? AppPaths.documentsPath : com.privenex.common.AppPaths.sdCardDir, operator.getCurrentPath()));
            }
        } else if(openResult == 7) {
            // The dialog is kept in loginDialog so onUnzipFinished can show it again in retry mode
            // after a failed extraction.
            LoginDialog passwordDialog = loginDialog = new LoginDialog(activity, position);
            passwordDialog.setRetry(false);
            passwordDialog.setListener(this);
            passwordDialog.show();
        } else if(openResult == 8) {
            DialogHelper.show1ButtonWithIds(activity, R.string.zip_viewer, R.string.msg_unsupported_file);
        }
    }

    /**
     * Switches to the operator for mode and starts it over: attach, reset, and for mode 4 a
     * current path of '/'. reloadOperator runs only when switchOperator reports a swap. The
     * adapter rebuild and the focus setting need listControl to exist. Mode 3 sets standard action
     * bar navigation with the zip_viewer title, and the options menu is rebuilt at the end.
     */
    public final void changeDirectory(int mode, boolean switchList) {
        boolean isCreated = switchOperator(mode, switchList);

        if(sideControl != null) {
            sideControl.setMode(operatorType);
        }

        operator.attach(activity, this);
        operator.reset();

        if (mode == 4) {
            operator.getFileList().setCurrentPath("/");
        }

        if (isCreated) reloadOperator();

        updateListAdapter();

        listControl.getListView().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        switch(operator.getMode()) {
            case 3: {
                String title = activity.getResources().getString(R.string.zip_viewer);
                activity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                activity.setTitle(title);
                break;
            }
            default:
                break;
        }

        activity.invalidateOptionsMenu();
    }

    /**
     * Shows or hides the action bar in local modes and mode 3; the bar is only created when asked
     * to show. Other modes leave it as it is.
     */
    public final void setNavigationVisible(boolean visible) {
            if (isLocalMode() || operator.getMode() == 3){
                if(visible && sideControl == null) {
                    createSideControl();
                }

                if(sideControl != null) {
                    sideControl.setVisible(visible);
                }
            }
    }

    /**
     * Hands path to the operator as the selected path and keeps it in pendingPath, so refreshAll
     * scrolls to it through scrollToPendingSelect. Returns 1 without an operator, otherwise 0.
     */
    public final int navigateTo(String path) {
        int returnCode = 1;
        if(operator != null) {
            operator.setSelectedPath(path);
            hasPendingSelect = true;
            pendingPath = path;
            refreshAll();
            returnCode = 0;
        }
        return returnCode;
    }

    public final String getCurrentPath() {
        return operator == null ? null : operator.getCurrentPath();
    }

    /**
     * Grows or shrinks a Shift range one row at a time for DPAD_DOWN (20) and DPAD_UP (19). The
     * range runs from rangeStart to targetPosition; with no range yet both start at focusPosition,
     * or 0 when no row had focus. Moving away from the anchor checks rows, moving back toward it
     * unchecks the row being left, and '..' is never checked.
     */
    public final void moveSelection(int keyCode) {
        FileListManager fileState = operator.getFileList();

        int workingFocus = focusPosition;

        if(targetPosition < 0) {
            rangeStart = workingFocus < 0 ? 0 : workingFocus;
            targetPosition = rangeStart;
        }

        if(keyCode == 20) {
            FmFileItem item = fileState.getItem(targetPosition);
            if(item == null) return;

            // selectMode is true while the end is at or below the anchor, so Down extends the
            // range. Example: anchor and end 2, row 2 unchecked: the first Down checks row 2 and
            // stays; the next sees row 2 checked with selectMode, moves the end to 3 and checks
            // row 3.
            boolean selectMode = rangeStart <= targetPosition;

            if(item.directory && item.baseName.equals("..")) {
                targetPosition += 1;
                // The end is clamped to the last row, so Down on the last row rechecks it instead
                // of running past the list.
                if(targetPosition >= listAdapter.getCount()) {
                    targetPosition = listAdapter.getCount() - 1;
                }

                if(item != null) {
                    item = fileState.getItem(targetPosition);
                    item.offline = false;
                    listAdapter.refreshSelection(false);
                }
            } else if(!item.offline) {
                if(item != null) {
                    item.offline = selectMode;
                    listAdapter.refreshSelection(selectMode);
                }
            } else if(selectMode) {
                targetPosition += 1;
                if(targetPosition >= listAdapter.getCount()) {
                    targetPosition = listAdapter.getCount() - 1;
                }

                item = fileState.getItem(targetPosition);
                if(item != null) {
                    item.offline = true;
                    listAdapter.refreshSelection(true);
                }
            } else {
                item = fileState.getItem(targetPosition);
                if(item != null) {
                    item.offline = false;
                    listAdapter.refreshSelection(false);
                }
                targetPosition += 1;
                if(targetPosition >= listAdapter.getCount()) {
                    targetPosition = listAdapter.getCount() - 1;
                }
            }

            // When the row just handled is '..', the end moves one row further and '..' stays
            // unchecked.
            if(item.directory && item.baseName.equals("..")) {
                targetPosition += 1;
                item.offline = false;
                listAdapter.refreshSelection(false);
            }

        } else if(keyCode == 19) {
            // Mirror of the Down case with the directions reversed and the end clamped at 0
            // instead of the last row.
            FmFileItem item = fileState.getItem(targetPosition);
            if(item == null) return;

            boolean selectMode = rangeStart >= targetPosition;

            if(item.directory && item.baseName.equals("..")) {
                targetPosition -= 1;
                if(targetPosition < 0) {
                    targetPosition = 0;
                }

                if(item != null) {
                    item = fileState.getItem(targetPosition);
                    item.offline = false;
                    listAdapter.refreshSelection(false);
                }
            } else if(!item.offline) {
                if(item != null) {
                    item.offline = selectMode;
                    listAdapter.refreshSelection(selectMode);
                }
            } else if(selectMode) {
                targetPosition -= 1;
                if(targetPosition < 0) {
                    targetPosition = 0;
                }

                item = fileState.getItem(targetPosition);
                if(item != null) {
                    item.offline = true;
                    listAdapter.refreshSelection(true);
                }
            } else {
                item = fileState.getItem(targetPosition);
                if(item != null) {
                    item.offline = false;
                    listAdapter.refreshSelection(false);
                }
                targetPosition -= 1;
                if(targetPosition < 0) {
                    targetPosition = 0;
                }
            }

            if(item.directory && item.baseName.equals("..")) {
                targetPosition -= 1;
                item.offline = false;
                listAdapter.refreshSelection(false);
            }
        }

        // The list scrolls to the range end and redraws the check boxes.
        listControl.getListView().setSelection(targetPosition);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Grid counterpart of setNavigationVisible: only in local modes, and a bar bound to
     * gridControl is created only when asked to show.
     */
    public final void setSideControlVisible(boolean visible) {
            if(isLocalMode()) {
                if(visible && (sideControl == null) && isLocalMode()) {
                    sideControl = new FileActionBar(activity, operator.getMode(), gridControl, this);
                    sideControl.setListener(this);
                }
                if(sideControl != null) {
                    sideControl.setVisible(visible);
                }
            }
    }

    public final int getItemCount() {
        return operator.getItemCount();
    }

    /**
     * Returns -1 without an operator; otherwise restores the operator's state and returns what
     * loadPath gives for path.
     */
    public final int checkPathExists(String path) {
        if(operator == null) {
            return -1;
        } else {
            operator.restoreState();
            return operator.loadPath(path);
        }
    }

    /**
     * Saves the operator's state, stops file watching in mode 0 and confirms an open inline rename
     * there through hasDocumentsSelected, blocks the row drag listener, pauses the container one,
     * and hides a showing delete dialog. updateActivity undoes the watching and listener steps.
     */
    public final void onPause() {
            operator.saveState();
            if(operator.getMode() == 0) {
                if(operator instanceof FileManagerOperator) {
                    ((FileManagerOperator)operator).stopWatching();
                }

                hasDocumentsSelected();
            }

            if(null != listObserver)
                listObserver.blockDrag();

            if (null != dropListener)
                dropListener.pause();
            if(deleteDialog != null && deleteDialog.isShowing()){
                deleteDialog.setShown(false);
            }
    }

    public final void addItemPath(String path) {
            operator.getFileList().setCurrentPath(path);
    }

    public final boolean isGridMode() {
            return gridControl != null;
    }

    /**
     * Drops the grid and its action bar, rebuilds the list (initListControl reloads the operator's
     * list), lets row children take focus and sends long presses to ItemLongClickDelegate.
     */
    public final void switchToList() {
            if (gridControl != null) {
                gridControl = null;
                isActive = true;
                sideControl = null;
                isFocusLocked = false;
            }

            initListControl();
            listControl.getListView().setItemsCanFocus(true);
            listControl.getListView().setOnItemLongClickListener(new ItemLongClickDelegate(this));
    }

    /**
     * Drops the action bar, releases the fast scroller tied to the list adapter and builds a new
     * grid with items and thumbnails. listControl is left in place, so isGridMode and the refresh
     * methods tell the two modes apart only by gridControl.
     */
    public final void switchToGrid() {
            isActive = false;
            sideControl = null;
            isDragging = false;
            if (dragScrollHelper != null) dragScrollHelper.release();
            initGridControl();
            gridControl.getGridView().setOnItemLongClickListener(new ItemDragStarter(this));
            gridAdapter.updateItems();
            restartThumbnailLoader();
    }

    public final FileOperator getOperator() {
        return operator;
    }

    /**
     * Returns a menu resource id for the operator's mode; modes 0, 3 and 4 each have one and every
     * other mode gets 0.
     */
    public final int getOperatorTitleId() {
        int titleId;
        switch (operator.getMode()) {
            case 0:
                titleId = R.menu.file_browser;
                break;
            case 3:
                titleId = R.menu.zip_browser;
                break;
            case 4:
                titleId = R.menu.file_tree_browser;
                break;
            default:
                titleId = 0;
                break;
        }
        return titleId;
    }

    /**
     * Updates the bar's count, then scans the checked items: Send is enabled only when none is a
     * folder, a null entry ending the scan as no folder, and mode 4 always disables it. Extract is
     * enabled only when exactly one checked item, not a folder, has type code 23.
     */
    public final void updateSideControlState() {
        if (sideControl != null) sideControl.updateCount(checkedCount);
        if (sideControl != null && operator != null && operator.getFileList() != null) {
            FileListManager listHolder = operator.getFileList();
            int fileItemCount = listHolder.getCheckedItems().size();
            int index = 0;
            boolean selectedFileIsFolder;
            while (true) {
                if (index >= fileItemCount) {
                    selectedFileIsFolder = false;
                    break;
                }
                FmFileItem file = listHolder.getCheckedItems().get(index);
                if (file == null) {
                    selectedFileIsFolder = false;
                    break;
                }
                if (file.directory) {
                    selectedFileIsFolder = true;
                    break;
                }
                index++;
            }

            if (operator.getMode() == 4)
                selectedFileIsFolder = true;

            sideControl.setItemEnabled(R.id.action_send, !selectedFileIsFolder);

            if (!selectedFileIsFolder && operator.getFileList().getCheckedItems().size() == 1) {
                if (operator.getFileList().getCheckedItems().get(0).typeCode == 23) {
                    sideControl.setItemEnabled(R.id.action_extract, true);
                    return;
                }
                sideControl.setItemEnabled(R.id.action_extract, false);
                return;
            }

            sideControl.setItemEnabled(R.id.action_extract, false);
        }
    }

    public final boolean isSideControlShown() {
            return sideControl != null && sideControl.isVisible();
    }

    /**
     * In local modes, clears the cached drag-source mark on every item; offline check marks are
     * left as they are.
     */
    public final void clearSelectionFlags() {
        if (isLocalMode()) {
            FileListManager manager = operator.getFileList();
            int count = manager.fileList.size();
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    FmFileItem file = (FmFileItem)manager.fileList.getItem(i);
                    if (file.cached) file.cached = false;
                }
            }
        }
    }

    /**
     * Dismisses the operator's dialogs and a visible property fragment, using
     * dismissAllowingStateLoss so the dismissal does not throw after the activity saved its state,
     * then cancels a drag and releases the action bar.
     */
    public final void onDestroyState() {
        if (operator != null) operator.dismissDialogs();
        if (propertyFragment != null && propertyFragment.isVisible()) {
            propertyFragment.dismissAllowingStateLoss();
        }
        if (listObserver != null) listObserver.cancelDrag();
        if (sideControl != null) sideControl.release();
    }

    /**
     * Posts FileListRefreshRunnable on the main looper 200 ms later.
     */
    public final void onResumeDelayed() {
            (new Handler()).postDelayed(new FileListRefreshRunnable(this), 200L);
    }

    /**
     * Central dispatcher for commands from the list, grid, action bar, dialogs and fragments; data
     * carries the arguments, in most cases an item position in data[0]. Several flows span two
     * calls: a dialog is shown carrying a follow-up command, and the fields it needs (renameName,
     * downloadDir, downloadItem, downloadName, deleteDialog, pendingCommand) are kept in between.
     */
    @Override
    public final void onCommand(ViewUnit view, UiCommand command, Object... data) {
        switch(command) {
            // Confirmed single delete, fired by the eUC_File_ContextDelete dialog with its
            // position: 0 refreshes and reports success, 1 reports failure, and any other code
            // shows nothing.
            case eUC_FileDelete: {
                int position = (Integer) data[0];
                FmFileItem file = operator.getFileList().getItem(position);

                OperationState.start(operator, null, UiCommand.eUC_File_ContextDelete, null, null);

                int deleteResult = operator.delete(activity, file);
                if(deleteResult == 0) {
                    refreshAll();
                }
                if(deleteResult == 0) {
                    DialogHelper.show1ButtonWithIds(activity, R.string.delete, R.string.msg_delete_complete);
                    break;
                }
                if(deleteResult == 1) {
                    DialogHelper.show1ButtonWithIds(activity, R.string.delete, R.string.msg_delete_failed);
                }
                break;
            }

            // The click sound plays on the sending view, so this command needs a non-null view.
            case eUC_ItemSelect: {
                view.getView().playSoundEffect(SoundEffectConstants.CLICK);
                openItemAt((Integer) data[0]);
                break;
            }

            // Folders are renamed at once. A file on a tablet layout with a cloud account set
            // whose extension type changes is confirmed first, and the stored name and position
            // are used later by eUC_File_Rename_Exttype.
            case eUC_File_Rename: {
                renameName = new String((String) data[0]);
                renamePosition = (Integer) data[1];

                FmFileItem file = operator.getFileList().getItem(renamePosition);
                String currentFileName = file.getDisplayName();

                if(file.directory) {
                    renameItem(renameName, renamePosition, file.directory);
                    break;
                }
                if(isTabletLayout && FileManagerUtils.getFileType(renameName) != FileManagerUtils.getFileType(currentFileName)
                        && CloudStorageHelper.getCurrentAccount() != WebStorageCodes.NOT_SET) {
                    DialogHelper.show2Buttons(activity, this, R.string.rename, R.string.msg_extension_changed,
                            UiCommand.eUC_File_Rename_Exttype);
                    break;
                }
                renameItem(renameName, renamePosition, file.directory);
                break;
            }

            // data[0] is the target path and data[1] the item. A changed extension type asks
            // first, and eUC_File_Download later resumes from the stored downloadDir and
            // downloadName. Download results 5 and 6 open a name dialog, titled overwrite for 5
            // and rename for 6, whose positive command is eUC_Download_Overwrite; any other result
            // ends here.
            case eUC_File_SaveAs: {
                String fileName = (String) data[0];
                downloadDir = FileManagerUtils.getParentPath(fileName);
                downloadItem = (FmFileItem) data[1];
                downloadName = FileManagerUtils.getFileName(fileName);

                if(FileManagerUtils.getFileType(downloadName) != FileManagerUtils.getFileType(downloadItem.getFullPath())) {
                    DialogHelper.show2ButtonsWithListeners(activity, this, R.string.rename, R.string.msg_extension_changed,
                            UiCommand.eUC_File_Download, UiCommand.eUC_Download_Cancel);
                    break;
                }

                OperationState.start(operator, null, UiCommand.eUC_FileDownload, fileName, null);
                int downloadResult = operator.download(fileName, downloadItem, false);
                if(5 != downloadResult && 6 != downloadResult) {
                    break;
                }
                String dialogTitle;
                String dialogMessage;
                if(5 == downloadResult) {
                    dialogTitle = activity.getResources().getString(R.string.download_overwrite_title);
                    dialogMessage = activity.getResources().getString(R.string.download_overwrite_message);
                } else {
                    dialogTitle = activity.getResources().getString(R.string.download_rename_title);
                    dialogMessage = activity.getResources().getString(R.string.download_rename_message);
                }
                FileNameDialog dialog = new FileNameDialog(activity, dialogTitle, dialogMessage, FileManagerUtils.getFileName(fileName));
                dialog.showTwoButtonDialog();
                dialog.setPositiveCommand(UiCommand.eUC_Download_Overwrite);
                dialog.setNegativeCommand(UiCommand.eUC_Download_Cancel);
                dialog.setListener(this);
                dialog.showDialog();
                break;
            }

            // Pastes into the item's full path; a paste result of 1 shows the file-exists dialog.
            case eUC_File_ContextPaste: {
                int position = (Integer) data[0];
                FmFileItem file = operator.getFileList().getItem(position);
                if(operator.paste(activity, file.getFullPath()) == 1) {
                    DialogHelper.show1ButtonWithIds(activity, R.string.paste, R.string.msg_file_exists);
                }
                break;
            }

            // Here data[0] is the item itself, not a position.
            case eUC_File_ContextSend: {
                if(data != null) {
                    FmFileItem file = (FmFileItem)data[0];
                    FileManagerUtils.shareFile(activity, file.getFullPath());
                }
                break;
            }

            // An encrypted archive (-2) opens the password dialog instead. Otherwise the progress
            // views are disabled and the archive unzips asynchronously into a folder named after
            // its baseName beside it, parent path P and baseName b giving P/b/, reporting to
            // onUnzipFinished. authPath keeps the archive path for that callback.
            case eUC_File_ContextExtract: {
                int position = (Integer) data[0];
                MediaFileManager.acquire(activity);
                FmFileItem file = operator.getFileList().getItem(position);
                ZipExtractor extractor = ZipExtractor.getInstance();
                authPath = file.getFullPath();
                if(ZipExtractor.checkZipEncryption(authPath) == -2) {
                    loginDialog = new LoginDialog(activity, position);
                    loginDialog.setRetry(false);
                    loginDialog.setListener(this);
                    loginDialog.show();
                    break;
                }
                FileOperationDisplay.enableSecondary();
                FileOperationDisplay.showMessage(R.string.msg_extracting);
                FileOperationDisplay.notifyUiEvent(operator);
                FileOperationDisplay.setViewsEnabled(false);
                String destPath = new StringBuilder(String.valueOf(file.getNormalizedParentPath())).append("/").append(file.baseName)
                        .append("/").toString();
                extractor.unzipFileAsync(authPath, destPath, this);
                break;
            }

            // The confirm dialog is created once; later calls show it again for this item.
            case eUC_File_ContextDelete: {
                // The position is bound to the positive command below, so eUC_FileDelete receives
                // it as data[0]; the message is set again on each show.
                int position = (Integer) data[0];
                FmFileItem file = operator.getFileList().getItem(position);

                OperationState.start(operator, null, command, file.getFullPath(), null);
                String title = activity.getResources().getString(R.string.delete);
                String message = activity.getResources().getString(R.string.msg_delete_confirm);

                UiState eStyle = UiState.eUS_Dialog2Button;
                if(deleteDialog == null) {
                    deleteDialog = new ButtonDialog(activity, title, message, eStyle);
                    deleteDialog.create();
                    deleteDialog.setListener(this);
                }
                deleteDialog.setPositiveCommand(UiCommand.eUC_FileDelete, position);
                deleteDialog.setMessage(message);
                deleteDialog.setShown(true);
                break;
            }

            // Raises thumbnail priority, removes any fragment already tagged property so only one
            // is shown, and opens a property fragment over the checked items with this object as
            // its command listener.
            case eUC_File_ContextProperties: {
                synchronized (ThumbnailCache.getInstance()) {
                    ThumbnailCache.getInstance();
                    ThumbnailCache.setPriority(ThumbnailTypeIds.extraType1);
                }
                Fragment fragment = activity.getFragmentManager().findFragmentByTag("property");
                if(fragment != null) {
                    activity.getFragmentManager().beginTransaction().remove(fragment).commit();
                }
                propertyFragment = UiFilePropertyFragment.newInstance(operator.getFileList().getCheckedItems());
                propertyFragment.setCommandListener(this);
                propertyFragment.show(activity.getFragmentManager(), "property");
                break;
            }

            // Same toggle as onFolderKeyNav without the bottom bar image; the grid adapter is
            // redrawn too when a grid is shown.
            case eUC_File_ContextSelectAll: {
                FileListManager fileListManager = operator.getFileList();
                List<FmFileItem> selectedFiles = fileListManager.getCheckedItems();

                if(fileListManager.getItem(0) != null) {
                    if(fileListManager.getItem(0).baseName.equals("..") && fileListManager.fileList.size() - 1 == selectedFiles.size()
                            || !fileListManager.getItem(0).baseName.equals("..") && fileListManager.fileList.size() == selectedFiles.size()) {
                        fileListManager.clearSelection();
                        checkedCount = 1;
                        listAdapter.refreshSelection(false);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        fileListManager.selectAll();
                        checkedCount = fileListManager.getSelectedCount();
                        if(sideControl == null || sideControl != null && !sideControl.isVisible()) {
                            setNavigationVisible(true);
                        }

                        updateSideControlState();
                        sideControl.setCheckedCount(checkedCount);
                        listAdapter.notifyDataSetChanged();
                    }
                    if(gridControl != null) gridAdapter.notifyDataSetChanged();
                }
                setSideControlState(checkedCount);
                break;
            }

            // Resumes eUC_File_SaveAs after the extension warning, using downloadDir followed by
            // downloadName as the path; results 5 and 6 open the same name dialog.
            case eUC_File_Download: {
                String fileName = new StringBuilder(String.valueOf(downloadDir)).append(downloadName).toString();

                OperationState.start(operator, null, UiCommand.eUC_FileDownload, fileName, null);
                int downloadResult = operator.download(fileName, downloadItem, false);
                if(5 != downloadResult && 6 != downloadResult) {
                    break;
                }
                String dialogTitle;
                String dialogMessage;
                if(5 == downloadResult) {
                    dialogTitle = activity.getResources().getString(R.string.download_overwrite_title);
                    dialogMessage = activity.getResources().getString(R.string.download_overwrite_message);
                } else {
                    dialogTitle = activity.getResources().getString(R.string.download_rename_title);
                    dialogMessage = activity.getResources().getString(R.string.download_rename_message);
                }
                FileNameDialog dialog = new FileNameDialog(activity, dialogTitle, dialogMessage, FileManagerUtils.getFileName(fileName));
                dialog.showTwoButtonDialog();
                dialog.setPositiveCommand(UiCommand.eUC_Download_Overwrite);
                dialog.setNegativeCommand(UiCommand.eUC_Download_Cancel);
                dialog.setListener(this);
                dialog.showDialog();
                break;
            }

            // Sets the archive name encoding and retitles menu_zip_encoding through the operator,
            // which must then be a ZipFileOperator; optionsMenu must have been given through
            // setOptionsMenu.
            case eUC_File_ZIP_Encoding: {
                int encoding = (Integer) data[0];
                FileOperationDisplay.enableSecondary();
                FileOperationDisplay.showMessage(R.string.msg_extracting);
                ZipExtractor.getInstance().setEncodingIndex(encoding);

                MenuItem zipEncoding = optionsMenu.findItem(R.id.menu_zip_encoding);
                if(zipEncoding != null) {
                    ((ZipFileOperator)operator).updateMenuTitle(zipEncoding);
                }
                break;
            }

            // Leaves the preview: the temp directory is removed, onProgress 65536 with mode 0
            // changes to operator type 0, then the archive is found by full path in that listing
            // and extracted.
            case eUC_File_ZIP_Extract: {
                ZipExtractor.getInstance().removeTempDirectory();
                onProgress(65536, 0, null);
                extractItemNamed(ZipExtractor.getInstance().getZipFileFullPath());
                break;
            }

            // The refresh is sent as message 0 through RefreshHandler rather than run in place.
            case eUC_File_ZIP_Exit_Preview: {
                RefreshHandler handler = new RefreshHandler(this);
                handler.sendEmptyMessage(0);
                // The bar gone, the zip browser's own menu (extract, encoding) is shown.
                activity.invalidateOptionsMenu();
                break;
            }

            // Opens the one checked item; any other selection size does nothing.
            case eUC_File_ZIP_Select: {
                FileListManager fileListManager = operator.getFileList();
                List<FmFileItem> selectedFiles = fileListManager.getCheckedItems();
                if(selectedFiles.size() == 1) {
                    int index = fileListManager.indexOfItem(selectedFiles.get(0));
                    operator.open(activity, index);
                }
                break;
            }

            case eUC_File_CheckedSend: {
                FileListManager fileListManager = operator.getFileList();
                FileManagerUtils.shareFiles(activity, fileListManager.getCheckedNames());
                break;
            }

            // Looks for a checked folder so the picker knows one is included, opens the picker at
            // the current path with the move title for moves, and stores command in pendingCommand
            // for openShareTarget. A toast warns when music is playing.
            case eUC_File_CheckedMove:
            case eUC_File_CheckedCopy: {
                OperationState.reset();
                FileListManager fileAdapter = operator.getFileList();
                int index = 0;
                boolean hasFolderSelected;
                while (true) {
                    if (index >= fileAdapter.getCheckedItems().size()) {
                        hasFolderSelected = false;
                        break;
                    }
                    if (fileAdapter.getCheckedItems().get(index).directory) {
                        hasFolderSelected = true;
                        break;
                    }
                    index++;
                }

                UiFileSelectFolderDialogFragment fragment = UiFileSelectFolderDialogFragment.newMoveInstance(
                        operator.getCurrentPath(),
                        command == UiCommand.eUC_File_CheckedMove,
                        hasFolderSelected
                );

                if (command == UiCommand.eUC_File_CheckedMove)
                    fragment.setMoveTitle();
                fragment.show(activity.getFragmentManager(), "selectfolder");

                fragment.setListener(new FolderSelectListener(this));
                pendingCommand = command;
                AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isMusicActive()) {
                    showToast(activity.getString(R.string.msg_music_playing));
                }
                break;
            }

            case eUC_File_CheckedDelete: {
                showSelectionDeleteDialog();
                break;
            }

            // data[0] is the chosen path and data[1] its account. No account, or an account
            // without a fragment, gives NOT_SET; otherwise the fragment's storage id is passed to
            // openShareTarget as storageType.
            case eUC_File_FolderSelect: {
                String path = new String((String) data[0]);
                WebStorageAccount account = (WebStorageAccount) data[1];
                int defaultType = WebStorageCodes.NOT_SET;
                openShareTarget(path, account != null ? account.getFragment() == null ? WebStorageCodes.NOT_SET
                        : account.getFragment().getStorageId() : defaultType);
                break;
            }

            // In mode 4 the checked items are only queued with setPendingItems; otherwise a delete
            // operation starts with them. The operator's delete gets no item of its own, the
            // checked items having been handed to OperationState just before.
            case eUC_File_CheckedFileDelete_Confirm: {
                FileListManager fileAdapter = operator.getFileList();
                if(operator.getMode() == 4) {
                    OperationState.setPendingItems(fileAdapter.getCheckedItems());
                } else {
                    OperationState.start(operator, null, UiCommand.eUC_File_ContextDelete, null, fileAdapter.getCheckedItems());
                }

                if(operator.delete((Context) activity, (FmFileItem) null) == 0) {
                    refreshAll();
                }
                break;
            }

            // Continues a rename held back by the extension warning. When
            // listAdapter.confirmRename reports an open edit it handled, renameItem is not called
            // again; otherwise the stored renameName and renamePosition are renamed as a file.
            case eUC_File_Rename_Exttype:
                if(listAdapter == null || !listAdapter.confirmRename())
                    renameItem(renameName, renamePosition, false);
                break;

            // data[0] is the name typed into the dialog. Keeping the proposed name deletes the
            // existing file first; a new name whose type differs asks again through
            // eUC_File_Download; otherwise the download runs and results 5 or 6 reopen the dialog.
            // downloadName follows the last name typed.
            case eUC_Download_Overwrite: {
                String fileNameAfterRename = new String((String) data[0]);
                String fileName = new StringBuilder(String.valueOf(downloadDir)).append(fileNameAfterRename).toString();
                if(fileNameAfterRename.equals(downloadName)) {
                    new SecureFileTree(fileName).delete();
                }
                if(FileManagerUtils.getFileType(fileNameAfterRename) != FileManagerUtils.getFileType(downloadName)) {
                    DialogHelper.show2ButtonsWithListeners(activity, this, R.string.rename, R.string.msg_extension_changed,
                            UiCommand.eUC_File_Download, UiCommand.eUC_Download_Cancel);
                    downloadName = fileNameAfterRename;
                    break;
                }

                OperationState.start(operator, null, UiCommand.eUC_FileDownload, fileName, null);

                int downloadResult = operator.download(fileName, downloadItem, false);
                if(5 != downloadResult && 6 != downloadResult) {
                    break;
                }
                String dialogTitle;
                String dialogMessage;
                if(5 == downloadResult) {
                    dialogTitle = activity.getResources().getString(R.string.download_overwrite_title);
                    dialogMessage = activity.getResources().getString(R.string.download_overwrite_message);
                } else {
                    dialogTitle = activity.getResources().getString(R.string.download_rename_title);
                    dialogMessage = activity.getResources().getString(R.string.download_rename_message);
                }
                FileNameDialog dialog = new FileNameDialog(activity, dialogTitle, dialogMessage, FileManagerUtils.getFileName(fileName));
                dialog.showTwoButtonDialog();
                downloadName = fileNameAfterRename;
                dialog.setPositiveCommand(UiCommand.eUC_Download_Overwrite);
                dialog.setNegativeCommand(UiCommand.eUC_Download_Cancel);
                dialog.setListener(this);
                dialog.showDialog();
                break;
            }

            // Clears and stops the running operation, ending the download flow.
            case eUC_Download_Cancel: {
                OperationState.reset();
                OperationState.stop();
                break;
            }

            // Drop result: only with both a drag source and a drop target, the move or copy
            // becomes pendingCommand and openShareTarget runs on the target's path, with NOT_SET
            // when the last operator's mode is 0 and the current account index otherwise.
            case eUC_Drag_Move:
            case eUC_Drag_Copy:
                OperationState.reset();
                if (null != dragItem && null != dropTargetItem) {
                    if (command == UiCommand.eUC_Drag_Move)
                        pendingCommand = UiCommand.eUC_File_CheckedMove;
                    else
                        pendingCommand = UiCommand.eUC_File_CheckedCopy;
                    if (OperatorManager.getInstance().getLastOperator().getMode() == 0) {
                        openShareTarget(dropTargetItem.getFullPath(), WebStorageCodes.NOT_SET);
                        break;
                    }
                    openShareTarget(dropTargetItem.getFullPath(), CloudStorageHelper.currentAccountIndex);
                }
                break;

            case eUC_Drag_Cancel:
                refreshAll();
                break;

            // data[0] is the position and data[1] the password; the archive is extracted into the
            // same P/b/ folder as eUC_File_ContextExtract, without the setViewsEnabled(false)
            // step.
            case eUC_Zip_Password_Ok: {
                int position = (Integer) data[0];
                FmFileItem file = operator.getFileList().getItem(position);

                ZipExtractor extractor = ZipExtractor.getInstance();
                authPath = file.getFullPath();
                FileOperationDisplay.enableSecondary();
                FileOperationDisplay.showMessage(R.string.msg_extracting);
                FileOperationDisplay.notifyUiEvent(operator);
                String destPath = new StringBuilder(String.valueOf(file.getNormalizedParentPath())).append("/").append(file.baseName)
                        .append("/").toString();
                extractor.unzipFileWithPassword(authPath, destPath, this, (String) data[1]);
                break;
            }

            // Closing the bar also refreshes, which clears the selection through refreshViewState.
            case eUC_File_Close_Actionbar: {
                if (sideControl != null) {
                    sideControl.setVisible(false);
                }
                refreshAll();
                break;
            }

            // Redraws the list after the property fragment closes; the grid is not redrawn here.
            case eUC_File_Property_Close: {
                if (listControl.getArrayAdapter() != null) {
                    listControl.getArrayAdapter().notifyDataSetChanged();
                }
                break;
            }

            // A double tap shows a toast with the item's full path.
            case eUC_File_Inline_Rename: {
                int itemPosition = (Integer) data[0];
                FmFileItem fmFileItem = (FmFileItem)listControl.getCustomAdapter().getItem(itemPosition);
                showToast("Double tap event occured" + fmFileItem.getFullPath());
                break;
            }

            default:
                break;
        }
    }

    /**
     * Returns listAdapter.confirmRename's answer, which also confirms an open inline rename; false
     * when there is no list adapter.
     */
    public final boolean hasDocumentsSelected() {
            return listAdapter != null ? listAdapter.confirmRename() : false;
    }

    /**
     * Same call and answer as hasDocumentsSelected.
     */
    public final boolean hasFolderSelected() {
            return listAdapter != null ? listAdapter.confirmRename() : false;
    }

    public final boolean isLoadingState() {
            return isLoading;
    }

    /**
     * Full refresh: dismisses stateCallback, redraws the shown control (building it if needed, and
     * for the grid reloading items and thumbnails), scrolls to a pending path or, in the grid, to
     * the top, hides the progress display, then clears selection and drag state.
     */
    public final void refreshAll() {
        if(stateCallback != null) {
            stateCallback.dismiss();
        }
        if(gridControl == null) {
            ensureListReady();
            if(hasPendingSelect)
                scrollToPendingSelect();

            FileOperationDisplay.hideAll();
            refreshViewState();
            clearDragState();
        } else {
            refreshGridView();

            if(hasPendingSelect)
                scrollToPendingSelect();
            else
                gridControl.getGridView().setSelection(0);
            FileOperationDisplay.hideAll();
            refreshViewState();
            clearDragState();
        }
    }

    /**
     * Lighter refresh: redraws without reloading grid items and without touching scroll position,
     * the progress display or drag state; selection is still cleared.
     */
    public final void refreshListOnly() {
        if(stateCallback != null) {
            stateCallback.dismiss();
        }
        if(gridControl == null) {
            ensureListReady();
        } else if(gridControl.getArrayAdapter() != null) {
            gridControl.getArrayAdapter().notifyDataSetChanged();
        }
        refreshViewState();
    }

    /**
     * Like refreshAll but always back at the top, with no pending-path scroll and without hiding
     * the progress display.
     */
    public final void refreshWithReset() {
        if (stateCallback != null) stateCallback.dismiss();
        if (gridControl == null) {
            ensureListReady();
            listControl.getListView().setSelection(0);
            refreshViewState();
            clearDragState();
        } else {
            refreshGridView();
            gridControl.getGridView().setSelection(0);
            refreshViewState();
            clearDragState();
        }
    }

    /**
     * Builds the list on first use, then redraws it from its adapter.
     */
    public final void ensureListReady() {
            if(listControl == null) {
                initListControl();
            }
            if(listControl.getArrayAdapter() != null) {
                listControl.getArrayAdapter().notifyDataSetChanged();
            }
    }

    public final boolean isScrollPendingState() {
            return isScrollPending;
    }

    /**
     * Synchronized on this object, so overlapping loaders run one after another. After a 50 ms
     * pause, which an interrupt ends, it copies the adapter's items under the adapter's lock, the
     * one updateItems takes, requests thumbnails of type extraType1 for items whose type code is
     * in the set below, then resets that cache type. An empty list requests nothing.
     */
    public final synchronized void loadThumbnails() {
        // The grid is read once: switching back to the list during the pause below drops it.
        UiUnit_GridControl gridControl = this.gridControl;
        if(null != gridControl) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                return;
            }
            FileGridAdapter adapter = (FileGridAdapter)gridControl.getGridView().getAdapter();
            List items;
            synchronized (adapter) {
                // The copy lets the loop below run without holding the adapter lock while
                // updateItems may replace the items.
                items = new ArrayList(adapter.items);
            }

            ArrayList<String> requestedFiles = new ArrayList<>();

            synchronized (ThumbnailCache.getInstance()) {
                ThumbnailCache.getInstance();
                ThumbnailCache.setPriority(ThumbnailTypeIds.extraType1);
            }

            if(items.size() != 0) {
                for(int index = 0; index < items.size(); ++index) {
                    FmFileItem item = (FmFileItem)items.get(index);

                    // only these file types get a thumbnail
                    boolean hasThumbnail;
                    switch(item.typeCode) {
                        case 4:
                        case 11:
                        case 12:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 24:
                        case 25:
                        case 30:
                        case 31:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                            hasThumbnail = true;
                            break;
                        default:
                            hasThumbnail = false;
                            break;
                    }
                    if(hasThumbnail) {
                        requestedFiles.add(item.getFullPath());
                    }
                }
                new StringBuilder("requestThumbnail() :").append(requestedFiles.toString());
                ThumbnailCache.getInstance();
                ThumbnailCache.requestThumbnails(ThumbnailTypeIds.extraType1, requestedFiles);

                ThumbnailCache.getInstance();
                ThumbnailCache.resetCache(ThumbnailTypeIds.extraType1);
            }
        }
    }

    /**
     * Builds the confirm text for the checked items. For each folder in mode 0 it adds the
     * folder's direct files to childDocumentCount and those with a document extension to
     * folderChildCount. When the two differ the folders message gets the checked count plus all
     * direct files, and the difference; otherwise the files message gets only the checked count.
     * Example: one checked folder holding 3 files, 2 of them documents, gives 4 and 1.
     */
    public final void showSelectionDeleteDialog() {
        List<FmFileItem> selectedFiles = operator.getFileList().getCheckedItems();
        int selectedCount = selectedFiles.size();
        boolean foundStorageFolder = false;
        int folderChildCount = 0;
        int childDocumentCount = 0;
        for(int fileIndex = 0; fileIndex < selectedFiles.size(); ++fileIndex) {
            FmFileItem file = selectedFiles.get(fileIndex);
            if(file.directory && operator.getMode() == 0) {
                String dirPath = file.parentPath + "/" + file.baseName;
                SecureFileTree[] childFiles = new SecureFileTree(dirPath).listSecureFiles();
                int docCount;
                if (childFiles.length <= 0) {
                    docCount = 0;
                } else {
                    docCount = 0;
                    for (SecureFileTree child : childFiles) {
                        if (!child.isDirectory()) ++docCount;
                    }
                }
                childDocumentCount += docCount;
                folderChildCount += countDocumentFiles(file);
                foundStorageFolder = true;
            }
        }

        int titleId = R.string.delete;
        String message;
        int messageId;
        if(foundStorageFolder) {
            int differenceDocument = childDocumentCount - folderChildCount;
            int totalDocumentCount = childDocumentCount + selectedCount;
            if(differenceDocument != 0) {
                messageId = R.string.msg_delete_folders_confirm;
                message = String.format(activity.getString(messageId), Integer.valueOf(totalDocumentCount), Integer.valueOf(differenceDocument));
            } else {
                messageId = R.string.msg_delete_files_confirm;
                message = String.format(activity.getString(messageId), Integer.toString(selectedCount));
            }
        } else {
            messageId = R.string.msg_delete_files_confirm;
            message = String.format(activity.getString(messageId), Integer.toString(selectedCount));
        }

        // A new dialog replaces deleteDialog on each call, its positive command
        // eUC_File_CheckedFileDelete_Confirm.
        deleteDialog = new ButtonDialog(activity, activity.getText(titleId), message, UiState.eUS_Dialog2Button);
        deleteDialog.create();
        deleteDialog.setPositiveCommand(UiCommand.eUC_File_CheckedFileDelete_Confirm, 0);
        deleteDialog.setListener(this);
        deleteDialog.setShown(true);
    }

    /**
     * Needs listControl; in grid mode it still returns the last list built.
     */
    public final ListView getListView() {
        return listControl.getListView();
    }

    /**
     * Password dialog of the last encrypted archive; onUnzipFinished shows it again for a retry.
     */
    private LoginDialog loginDialog;
    /**
     * EditText of the row being renamed inline, or null; its tag is the row's FileItemViewHolder,
     * which confirmRename and commitRename read back.
     */
    TextView infoText;
    private UiFilePropertyFragment propertyFragment;
    private String pendingPath;
    /**
     * Grid thumbnail loader; replaced on every restartThumbnailLoader.
     */
    private Thread thumbnailThread;
    /**
     * Dismissed at the start of each of the three refresh methods.
     */
    private DismissCallback stateCallback;
    /**
     * Fast scroller of the list; released when switching to the grid.
     */
    private FastScroller dragScrollHelper;
    /**
     * eUC_File_CheckedMove or eUC_File_CheckedCopy while a folder choice or drop is outstanding;
     * eUC_None after a local paste.
     */
    UiCommand pendingCommand;
    /**
     * Name and position of a rename held back by the extension warning, used again by
     * eUC_File_Rename_Exttype.
     */
    String renameName;
    /**
     * Download state kept across its dialogs: directory prefix, item, and the last file name
     * proposed or typed.
     */
    String downloadDir;
    FmFileItem downloadItem;
    String downloadName;
    Activity activity = null;
    UiUnit_ListControl listControl = null;
    UiUnit_GridControl gridControl = null;
    protected int listContainerId = 0;
    FileOperator operator = null;
    boolean isTabletLayout = false;
    protected Menu optionsMenu = null;
    int renamePosition = 0;
    Toast toast = null;
    boolean selectionMode = false;
    boolean isFolderDragDisabled = false;
    /**
     * Action bar; null until made lazily, and set back to null on each switch between list and
     * grid.
     */
    FileActionBar sideControl = null;
    /**
     * Checked items as last counted by refreshSelection or setItemChecked, or set directly by the
     * select-all toggles and refreshViewState.
     */
    int checkedCount = 0;
    /**
     * Read by onProgress code 4096 as the mode; -1 there finishes the activity.
     */
    int resultCode = -1;
    /**
     * Shared by single and multiple delete: eUC_File_ContextDelete reuses it,
     * showSelectionDeleteDialog replaces it, and onPause hides it.
     */
    ButtonDialog deleteDialog = null;
    /**
     * First dragged item and drop target; eUC_Drag_Move and eUC_Drag_Copy act only when both are
     * set, and clearDragState empties them.
     */
    FmFileItem dragItem = null;
    FmFileItem dropTargetItem = null;
    String dropTargetPath = null;
    int dragCount = 0;
    UiLocalFileList self = null;
    FileListAdapter listAdapter = null;
    FileGridAdapter gridAdapter = null;
    LinearLayout listLayout = null;
    public boolean isActive = true;
    private boolean isLoading = false;
    private String authPath = null;
    /**
     * Set from ENTER key down to key up in the list and cleared on switching to the grid;
     * startItemDrag does nothing while it is set.
     */
    boolean isDragging = false;
    boolean isFocusLocked = false;
    boolean isScrollPending = false;
    /**
     * True from navigateTo until scrollToPendingSelect finds pendingPath in the list.
     */
    private boolean hasPendingSelect = false;
    /**
     * Cloud account index found at construction or at the last operator switch; openShareTarget
     * treats -1 as no account to copy from.
     */
    int cachedLocation = -1;
    /**
     * Keyboard selection: focusPosition is the last focused row, rangeStart the Shift anchor and
     * targetPosition the moving end; -1 means unset.
     */
    int rangeStart = -1;
    int focusPosition = -1;
    int targetPosition = -1;
    private int pendingScroll = 0;
    UiShareCreateFragment shareFragment = null;
    private final int thumbnailLimit = 30;
    View.OnFocusChangeListener focusListener = new FileListFocusListener(this);
    /**
     * Guard that keeps a second list focus move from starting before the first has been posted.
     */
    boolean isFocusMoving = false;
    int operatorType;
    FileDbManager fileSystemManager;
    /**
     * listObserver is set on every list row and grid cell, dropListener on the list and grid
     * containers; the lifecycle methods block, pause, resume and cancel them.
     */
    FileDragListener listObserver;
    private DragScrollListener dropListener;

    /**
     * List rows for the operator's items: each row shows name, size and date, a check box
     * following item.offline, a favourite area and an inline rename editor. The adapter also
     * answers the fast scroller's section queries and handles the list's keys. Inline rename keeps
     * its state in the outer object's infoText, in editPosition and in
     * softInputReceiver.targetView.
     */
    public static class FileListAdapter extends UiCustomAdapter implements android.view.View.OnKeyListener, SectionIndexer
    {
    	boolean isEditing;
    	View.OnTouchListener touchListener;
    	TextView.OnEditorActionListener editorActionListener;
    	boolean selectionEnabled;
    	FileItemViewHolder currentHolder;
    	/**
    	 * Set on DEL key down so only the matching key up acts.
    	 */
    	private boolean deleteKeyDown;
    	/**
    	 * Row being edited inline, or -1.
    	 */
    	private int editPosition;
    	InputMethodManager inputMethodManager;
    	/**
    	 * The same list the super class got; getCount reads it.
    	 */
    	private List items;
    	FileListAdapter.SoftInputResultReceiver softInputReceiver;
    	private FileSectionIndexer sectionIndexer;
    	FileNameTextWatcher textWatcher;
    	final UiLocalFileList localFileList;

    	/**
    	 * The list view's touch listener is replaced with this adapter's, the control starts
    	 * non-checkable, and sectionIndexer is registered as a data set observer so it hears of
    	 * every change to this adapter.
    	 */
    	public FileListAdapter(UiLocalFileList fileList, Context context, int resource, List list, UiUnit_ListControl listcontrol)
    	{
    		super(context, resource, list, listcontrol);
    		isEditing = false;
    		selectionEnabled = false;
    		deleteKeyDown = false;
    		editPosition = -1;
    		localFileList = fileList;
    		items = list;
    		touchListener = new ListItemTouchListener(this);
    		listControl.getListView().setOnTouchListener(touchListener);
    		editorActionListener = new EditorActionListener(this);
    		inputMethodManager = (InputMethodManager)fileList.activity.getSystemService("input_method");
    		softInputReceiver = new FileListAdapter.SoftInputResultReceiver(this);
    		textWatcher = new FileNameTextWatcher(this);
    		listControl.checkable = false;
    		selectionEnabled = true;
    		listControl.setInteractive(selectionEnabled);
    		sectionIndexer = new FileSectionIndexer(fileList.operator);
    		registerDataSetObserver(sectionIndexer);
    	}

    	/**
    	 * Toggles the favourite of a visible row's item; the view's tag must be a
    	 * FileItemViewHolder.
    	 */
    	private void updateBookmarkButton(View view)
    	{
    		if(view != null && view.getVisibility() == 0)
    			updateBookmarkButton(localFileList, (FmFileItem)getItem(((FileItemViewHolder)view.getTag()).getPosition()), (ImageButton)view.findViewById(ViewIds.favorite_button));
    	}

    	/** Stars or unstars item and gives its shown favourite button the stored state's face; the grid's cells call it too. */
    	static void updateBookmarkButton(UiLocalFileList localFileList, FmFileItem item, ImageButton favoriteButton)
    	{
    		String path = item.getFullPath();
    		if(favoriteButton != null && favoriteButton.getVisibility() == 0)
    		{
    			FavoriteEntry favoriteEntry = (new FavoriteEntryBuilder()).setPath(item.getFullPath()).setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileManagerUtils.getExtension(item.getFullName()))).setSize(item.size).setLastModified(item.getDateTimeText(localFileList.activity)).setFileName(item.getFullName()).build();
    			// toggles the stored state of the entry
    			favoriteEntry.isFavorite = Boolean.toString(!FileDbManager.isStored(item.getFullPath()));
    			FileDbManager.saveEntry(favoriteEntry);
    			// The button's face comes from reading the store again after saving, not from the
    			// toggled value.
    			if(FileDbManager.isStored(path))
    				favoriteButton.setBackgroundResource(DrawableIds.favorite_checked);
    			else
    				favoriteButton.setBackgroundResource(DrawableIds.favorite_unchecked);
    		}
    	}

    	// Shift selection: checks every item between the anchor position and the given row
    	final void selectRange(FileItemViewHolder holder)
    	{
    		// With no anchor yet it takes focusPosition, or 0 when nothing had focus. With an
    		// earlier range, every row between anchor and old end except the anchor is unchecked
    		// first; then every row from anchor to holder's row is checked, '..' excluded.
    		// Example: anchor 3, old end 7, a click on 5 clears 4 to 7 and then checks 3 to 5.
    		FileListManager flmanager = localFileList.operator.getFileList();
    		int lastPosition = localFileList.focusPosition;
    		if(localFileList.rangeStart < 0)
    		{
    			if(lastPosition < 0)
    				localFileList.rangeStart = 0;
    			else
    				localFileList.rangeStart = lastPosition;
    			new StringBuilder("++m_nFirstPosition=").append(localFileList.rangeStart);
    		} else
    		{
    			new StringBuilder("++m_nFirstPosition=").append(localFileList.rangeStart);
    			new StringBuilder("++m_nShiftFocusIndex=").append(localFileList.targetPosition);
    			int start;
    			int end;
    			if(localFileList.rangeStart < localFileList.targetPosition)
    			{
    				start = localFileList.rangeStart;
    				end = localFileList.targetPosition;
    			} else
    			{
    				start = localFileList.targetPosition;
    				end = localFileList.rangeStart;
    			}
    			for(; start <= end; start++)
    				if(localFileList.rangeStart != start)
    					flmanager.getItem(start).offline = false;
    		}
    		int position = holder.getPosition();
    		int start;
    		int end;
    		if(localFileList.rangeStart < position)
    		{
    			start = localFileList.rangeStart;
    			end = position;
    		} else
    		{
    			end = localFileList.rangeStart;
    			start = position;
    		}
    		for(; start <= end; start++)
    		{
    			FmFileItem item = flmanager.getItem(start);
    			if(item.directory && item.baseName.equals(".."))
    				item.offline = false;
    			else
    				item.offline = true;
    		}
    		localFileList.targetPosition = position;
    		refreshSelection(true);
    		notifyDataSetChanged();
    	}

    	/**
    	 * Ends an open rename, recounts the checked items and keeps the action bar in step;
    	 * checked tells the direction of the change. When checking makes the count 1 and no bar
    	 * shows, the bar is shown; unchecking the last item hides it; other counts update its
    	 * state. Rename enablement and the shown bar's count follow every time.
    	 */
    	final void refreshSelection(boolean checked)
    	{
    		cancelRename();
    		FileListManager flmanager = localFileList.operator.getFileList();
    		localFileList.checkedCount = flmanager.getCheckedItems().size();
    		if(checked)
    		{
    			if(localFileList.checkedCount != 1)
    				localFileList.updateSideControlState();
    			else if(localFileList.sideControl == null || !localFileList.sideControl.isShowing())
    			{
    				localFileList.setNavigationVisible(true);
    				localFileList.updateSideControlState();
    			}
    		} else
    		if(localFileList.checkedCount == 0)
    			localFileList.setNavigationVisible(false);
    		else
    			localFileList.updateSideControlState();
    		localFileList.setSideControlState(localFileList.checkedCount);
    		if(localFileList.sideControl != null && localFileList.sideControl.isShowing())
    			localFileList.sideControl.setCheckedCount(localFileList.checkedCount);
    	}

    	/**
    	 * Applies the edited name. The selection is cleared and the editor hidden first. When the
    	 * text equals the shown name with its extension removed, nothing is renamed and false is
    	 * returned. Otherwise files get their extension appended back, and renameItem runs for
    	 * folders and for files whose type stays the same; a file whose type would change is not
    	 * renamed here. Returns true when the edit was consumed.
    	 */
    	final boolean commitRename()
    	{
    		localFileList.refreshViewState();
    		TextView nameView = ((FileItemViewHolder)localFileList.infoText.getTag()).getNameView();
    		EditText renameEdit = ((FileItemViewHolder)localFileList.infoText.getTag()).getRenameEdit();
    		localFileList.targetPosition = Integer.valueOf(((FileItemViewHolder)localFileList.infoText.getTag()).getPosition());
    		nameView.setVisibility(0);
    		renameEdit.setVisibility(8);
    		editPosition = -1;
    		localFileList.renameName = renameEdit.getText().toString();
    		if(localFileList.renameName.equals(FileManagerUtils.removeExtension(nameView.getText().toString())))
    		{
    			inputMethodManager.hideSoftInputFromWindow(renameEdit.getWindowToken(), 0, softInputReceiver);
    			localFileList.infoText = null;
    			return false;
    		}
    		FmFileItem item = localFileList.operator.getFileList().getItem(localFileList.targetPosition);
    		String fullName = item.getFullName();
    		if(!item.directory && item.extension.length() > 0)
    			localFileList.renameName = (new StringBuilder(String.valueOf(localFileList.renameName))).append(".").append(item.extension).toString();
    		if(item.directory)
    			localFileList.renameItem(localFileList.renameName, localFileList.targetPosition, true);
    		else
    		if(FileManagerUtils.getFileType(localFileList.renameName) == FileManagerUtils.getFileType(fullName))
    			localFileList.renameItem(localFileList.renameName, localFileList.targetPosition, false);
    		inputMethodManager.hideSoftInputFromWindow(renameEdit.getWindowToken(), 0, softInputReceiver);
    		softInputReceiver.setTargetView(null);
    		listControl.checkable = false;
    		localFileList.infoText = null;
    		return true;
    	}

    	/** A tap (or Space, Enter, F5) on the row's favourite area stars or unstars its file. */
    	final void openItem(View view)
    	{
    		updateBookmarkButton(view);
    	}

    	public final void resetEditPosition()
    	{
    		editPosition = -1;
    	}

    	/**
    	 * Opens the inline editor on a row and returns whether it opened. It is refused while an
    	 * operation runs, while any item is checked, for a missing holder or a position past the
    	 * end, and for '..' and marked items. The editor holds only the base name; files with an
    	 * extension give the text watcher 1 plus its length as offset, for example 4 for txt.
    	 */
    	public final boolean startRename(View view, boolean showKeyboardNow)
    	{
    		if(OperationState.isRunning())
    			return false;
    		if(localFileList.checkedCount > 0)
    			return false;
    		if(view == null)
    			return false;
    		FileItemViewHolder holder = (FileItemViewHolder)view.getTag();
    		if(holder == null)
    			return false;
    		if(holder.getPosition() >= listControl.getCustomAdapter().getCount())
    			return false;
    		FmFileItem item = (FmFileItem)listControl.getCustomAdapter().getItem(Integer.valueOf(holder.getPosition()));
    		if(item.baseName.equals("..") || item.marked)
    			return false;
    		localFileList.clearDragState();
    		String baseName = item.baseName;
    		String extension = item.extension;
    		View editView = holder.getRenameEdit();
    		((EditText)editView).removeTextChangedListener(textWatcher);
    		((EditText)editView).setText(baseName);
    		((EditText)editView).setOnKeyListener(new EditKeyListener(this, editView, holder));
    		editView.setVisibility(0);
    		holder.getNameView().setVisibility(8);
    		localFileList.infoText = (TextView)editView;
    		// On screens up to 600 dp wide the info line is hidden while editing; cancelRename
    		// shows it again.
    		if(localFileList.activity.getResources().getConfiguration().smallestScreenWidthDp <= 600)
    			holder.getInfoView().setVisibility(8);
    		editPosition = holder.getPosition();
    		int maxLength;
    		int selection;
    		if(!item.directory && item.extension.length() > 0)
    			maxLength = 59;
    		else
    			maxLength = 60;
    		selection = baseName.length();
    		extension.length();
    		if(!item.directory && item.extension.length() > 0)
    			textWatcher.setOffset(1 + item.extension.length());
    		else
    			textWatcher.setOffset(item.extension.length());
    		((EditText)editView).setText(baseName);
    		if(localFileList.isTabletLayout && !item.directory && item.extension.length() > 0 && selection + extension.length() < maxLength)
    			selection = baseName.length();
    		((EditText)editView).setInputType(16384);
    		((TextView)editView).setImeOptions(6);
    		softInputReceiver.setTargetView(view);
    		((EditText)editView).addTextChangedListener(textWatcher);
    		editView.requestFocus();
    		// The keyboard shows at once, or through a UiThreadRunnable posted 100 ms later.
    		if(showKeyboardNow)
    			inputMethodManager.showSoftInput(editView, 1, softInputReceiver);
    		else
    			(new Handler()).postDelayed(new UiThreadRunnable(localFileList, editView), 100l);
    		((EditText)editView).setSelection(selection);
    		((EditText)editView).selectAll();
    		// The control stays checkable while editing; commitRename and cancelRename set it
    		// back.
    		listControl.checkable = true;
    		return true;
    	}

    	/**
    	 * Shows the select-all image checked when the checked count equals the item count less a
    	 * leading '..'; the list must have at least one item.
    	 */
    	public final void updateSelectAllButton()
    	{
    		int total = 0;
    		FileListManager flmanager = localFileList.operator.getFileList();
    		int checkedCount = flmanager.getCheckedItems().size();
    		if(flmanager.getItem(0).baseName.equals(".."))
    			total = flmanager.fileList.size() - 1;
    		else
    		if(!flmanager.getItem(0).baseName.equals(".."))
    			total = flmanager.fileList.size();
    		if(total == checkedCount)
    			((ImageView)localFileList.activity.findViewById(ViewIds.select_all_check)).setBackgroundResource(DrawableIds.select_all_checked);
    		else
    			((ImageView)localFileList.activity.findViewById(ViewIds.select_all_check)).setBackgroundResource(DrawableIds.select_all_unchecked);
    	}

    	/**
    	 * Finishes an open edit (infoText shown). Empty text shows the empty-name dialog and keeps
    	 * editing; on a tablet, a file whose type would change asks through
    	 * eUC_File_Rename_Exttype; otherwise commitRename applies it. Returns false only when no
    	 * edit was open or commitRename found the name unchanged.
    	 */
    	public final boolean confirmRename()
    	{
    		if(localFileList.infoText == null || localFileList.infoText.getVisibility() == 8)
    			return false;
    		localFileList.targetPosition = Integer.valueOf(((FileItemViewHolder)localFileList.infoText.getTag()).getPosition());
    		FmFileItem item = localFileList.operator.getFileList().getItem(localFileList.targetPosition);
    		String fullName = item.getFullName();
    		EditText renameEdit = ((FileItemViewHolder)localFileList.infoText.getTag()).getRenameEdit();
    		if(renameEdit.getText().toString().length() <= 0)
    		{
    			DialogHelper.show1Button(localFileList.activity, StringIds.rename_empty_name);
    			return true;
    		}
    		if(!item.directory && item.extension.length() > 0)
    			localFileList.renameName = (new StringBuilder(String.valueOf(renameEdit.getText().toString()))).append(".").append(item.getExtension()).toString();
    		if(!item.directory && localFileList.isTabletLayout && FileManagerUtils.getFileType(localFileList.renameName) != FileManagerUtils.getFileType(fullName))
    		{
    			DialogHelper.show2Buttons(localFileList.activity, localFileList.self, StringIds.rename_title, StringIds.rename_extension_changed, UiCommand.eUC_File_Rename_Exttype);
    			return true;
    		}
    		return commitRename();
    	}

    	/**
    	 * Closes an open editor without renaming, showing the name and info views again, and
    	 * clears the selection through refreshViewState; false when no editor was open.
    	 */
    	public final boolean cancelRename()
    	{
    		if(softInputReceiver.targetView != null)
    		{
    			FileItemViewHolder holder = (FileItemViewHolder)softInputReceiver.targetView.getTag();
    			inputMethodManager.hideSoftInputFromWindow(holder.getRenameEdit().getWindowToken(), 0, softInputReceiver);
    			holder.getNameView().setVisibility(0);
    			holder.getRenameEdit().setVisibility(8);
    			if(localFileList.activity.getResources().getConfiguration().smallestScreenWidthDp <= 600)
    				holder.getInfoView().setVisibility(0);
    			localFileList.listAdapter.editPosition = -1;
    			softInputReceiver.setTargetView(null);
    			listControl.checkable = false;
    			localFileList.refreshViewState();
    			return true;
    		} else
    		{
    			return false;
    		}
    	}

    	@Override
    	public int getCount()
    	{
    		if(items != null)
    			return items.size();
    		else
    			return 0;
    	}

    	/**
    	 * The three section queries go to sectionIndexer, which watches this adapter's data.
    	 */
    	@Override
    	public int getPositionForSection(int section)
    	{
    		return sectionIndexer.getPositionForSection(section);
    	}

    	@Override
    	public int getSectionForPosition(int position)
    	{
    		return sectionIndexer.getSectionForPosition(position);
    	}

    	@Override
    	public Object[] getSections()
    	{
    		return sectionIndexer.getSections();
    	}

    	/**
    	 * Binds one row. Holders are reused with convertView and given the position on every bind,
    	 * which the key, click and focus handlers read back. The tablet layout shows the full name
    	 * and others the base name. Folders hide their size, in mode 4 a size of 0KB is hidden
    	 * too, and '..' and type code 34 hide the date line.
    	 */
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent)
    	{
    		if(position < 0 || position >= getCount())
    			return null;
    		// 0x20000 is ViewGroup.FOCUS_BEFORE_DESCENDANTS: the list takes focus before its rows'
    		// children.
    		localFileList.listControl.getListView().setDescendantFocusability(0x20000);
    		FmFileItem item = (FmFileItem)getItem(position);
    		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
    		if(convertView == null)
    		{
    			convertView = layoutInflater.inflate(LayoutIds.file_list_item, parent, false);
    			currentHolder = new FileItemViewHolder(convertView);
    			convertView.setTag(currentHolder);
    		} else
    		{
    			currentHolder = (FileItemViewHolder)convertView.getTag();
    		}
    		currentHolder.setPosition(position);
    		TextView nameView = currentHolder.getNameView();
    		EditText renameEdit = currentHolder.getRenameEdit();
    		TextView dateView = currentHolder.getDateView();
    		TextView sizeView = currentHolder.getSizeView();
    		TextView infoView = currentHolder.getInfoView();
    		ImageView iconView = currentHolder.getIconView();
    		if(nameView != null && nameView.getVisibility() != 8)
    		{
    			if(localFileList.isTabletLayout)
    				nameView.setText(item.getFullName());
    			else
    				nameView.setText(item.baseName);
    			nameView.requestLayout();
    		}
    		if(renameEdit != null)
    		{
    			renameEdit.setOnEditorActionListener(editorActionListener);
    			renameEdit.setTag(currentHolder);
    		}
    		if(dateView != null)
    			dateView.setVisibility(8);
    		if(sizeView != null)
    			if(item.directory)
    			{
    				sizeView.setVisibility(8);
    			} else
    			{
    				sizeView.setVisibility(0);
    				if(localFileList.operator == null || localFileList.operator.getMode() != 4)
    				{
    					sizeView.setText(item.getFormattedSize());
    				} else
    				{
    					String formattedSize = item.getFormattedSize();
    					if(formattedSize.toString().equals("0KB"))
    						sizeView.setVisibility(8);
    					else
    					if(formattedSize == null || formattedSize.length() < 0)
    						sizeView.setVisibility(4);
    					else
    						sizeView.setText(item.getFormattedSize());
    				}
    			}
    		if(infoView != null)
    		{
    			localFileList.activity.getResources().getConfiguration();
    			if(item.baseName.equalsIgnoreCase("..") || item.typeCode == 34)
    				infoView.setVisibility(4);
    			else
    			{
    				infoView.setVisibility(0);
    				infoView.setText(item.getDateTimeText(localFileList.activity));
    			}
    		}
    		if(iconView != null)
    			iconView.setImageResource(item.getTypeIcon());
    		LinearLayout panel = currentHolder.getActionLayout();
    		if(panel != null)
    		{
    			panel.setTag(currentHolder);
    			panel.setOnKeyListener(this);
    		}
    		LinearLayout detailLayout = currentHolder.getDetailLayout();
    		// The check box is cleared and later set from item.offline, so a recycled row never
    		// keeps another item's state.
    		CheckBox checkbox = currentHolder.getCheckBox();
    		checkbox.setTag(item);
    		checkbox.setEnabled(true);
    		checkbox.setChecked(false);
    		detailLayout.setTag(currentHolder);
    		detailLayout.setOnKeyListener(new ListItemKeyListener(this));
    		// With folder drag disabled only files show a check box; outside local modes and on
    		// '..' it is hidden; the detail area is focusable only when the box is visible.
    		if(localFileList.isFolderDragDisabled)
    		{
    			if(item.directory)
    				checkbox.setVisibility(4);
    			else
    				checkbox.setVisibility(0);
    		} else
    		if(!localFileList.isLocalMode())
    		{
    			checkbox.setVisibility(4);
    		} else
    		if(item.directory && "..".equals(nameView.getText().toString()))
    		{
    			checkbox.setVisibility(4);
    		} else
    		{
    			checkbox.setVisibility(0);
    		}
    		if(checkbox.getVisibility() == 0)
    			detailLayout.setFocusable(true);
    		else
    			detailLayout.setFocusable(false);
    		checkbox.setChecked(item.offline);
    		detailLayout.setOnClickListener(new ListItemClickListener(this));
    		convertView.setOnDragListener(localFileList.listObserver);
    		LinearLayout topLayout = null;
    		ImageButton favoriteButton = currentHolder.getFavoriteButton();
    		if(favoriteButton != null)
    		{
    			// The favourite is shown only for unmarked files outside modes 3 and 4, its face
    			// read from FileDbManager. The button itself is neither focusable nor clickable;
    			// the top layout takes its clicks and keys.
    			if(!item.marked && !item.directory && localFileList.operator.getMode() != 4 && localFileList.operator.getMode() != 3)
    			{
    				favoriteButton.setVisibility(0);
    				if(FileDbManager.isStored(item.getFullPath()))
    					favoriteButton.setBackgroundResource(DrawableIds.favorite_checked);
    				else
    					favoriteButton.setBackgroundResource(DrawableIds.favorite_unchecked);
    			} else
    			{
    				favoriteButton.setVisibility(8);
    			}
    			topLayout = currentHolder.getTopLayout();
    			if(topLayout != null)
    			{
    				topLayout.setVisibility(0);
    				favoriteButton.setFocusable(false);
    				favoriteButton.setClickable(false);
    				if(item.directory || item.marked)
    				{
    					topLayout.setEnabled(false);
    					favoriteButton.setVisibility(4);
    					topLayout.setFocusable(false);
    				} else
    				{
    					topLayout.setEnabled(true);
    					favoriteButton.setVisibility(0);
    					topLayout.setFocusable(true);
    				}
    				topLayout.setTag(currentHolder);
    				topLayout.setOnClickListener(new ListItemOpenClickListener(this));
    				topLayout.setOnKeyListener(new ListKeyListener(this));
    			}
    			// Modes 4 and 3 hide the favourite area; mode 3 also hides the check area and
    			// removes the panel padding.
    			if(localFileList.operator.getMode() == 4)
    			{
    				favoriteButton.setVisibility(8);
    				topLayout.setVisibility(8);
    				topLayout.setFocusable(false);
    			} else
    			if(localFileList.operator.getMode() == 3)
    			{
    				favoriteButton.setVisibility(8);
    				topLayout.setVisibility(8);
    				topLayout.setFocusable(false);
    				detailLayout.setVisibility(8);
    				checkbox.setVisibility(8);
    				detailLayout.setFocusable(false);
    				panel.setPadding(0, 0, 0, 0);
    			}
    		}
    		TypedArray typedArray = localFileList.activity.obtainStyledAttributes(StyleableRes.ListItem);
    		int backgroundResId = typedArray.getResourceId(StyleableRes.ListItem_background, 0);
    		typedArray.recycle();
    		convertView.setBackgroundResource(backgroundResId);
    		ImageButton moreButton = currentHolder.getMoreButton();
    		// The more button shows the cached face for a drag source, and the row background
    		// shows the selected face for a checked item.
    		if(item.cached)
    			moreButton.setBackgroundResource(DrawableIds.more_cached);
    		else
    			moreButton.setBackgroundResource(DrawableIds.more_normal);
    		if(item.offline)
    			convertView.setBackgroundResource(DrawableIds.list_item_selected);
    		else
    			convertView.setBackgroundResource(DrawableIds.list_item_normal);
    		listControl.getListView().setOnKeyListener(this);
    		detailLayout.setOnFocusChangeListener(new ListItemFocusListener(this));
    		panel.setOnFocusChangeListener(new ListItemSelectFocusListener(this));
    		if(topLayout != null)
    			topLayout.setOnFocusChangeListener(localFileList.focusListener);
    		panel.setClickable(true);
    		// Touches on the panel go through TouchTapListener, whose callback is a
    		// ListItemActionListener.
    		TouchTapListener tapListener = new TouchTapListener(this, convertView);
    		panel.setOnTouchListener(tapListener);
    		tapListener.setCallback(new ListItemActionListener(this));
    		return convertView;
    	}

    	/**
    	 * On key down: DPAD_RIGHT (22) or TAB (61) on a folder row moves focus down; SPACE (62)
    	 * toggles the selected row's check; ENTER (66) opens the selected item with isDragging set
    	 * until key up; DEL (67) is remembered. On key up: Ctrl or Alt with R (46), or F2 (132),
    	 * starts a rename; DEL opens the first item when its type code is 8; FORWARD_DEL (112)
    	 * opens the delete dialog, first checking the selected row when nothing is checked; F5
    	 * (135) toggles the favourite.
    	 */
    	@Override
    	public boolean onKey(View view, int keyCode, KeyEvent event)
    	{
    		boolean handled = false;
    		if(event.getAction() == 0)
    		{
    			switch(keyCode)
    			{
    			case 22:
    			case 61:
    				{
    					FileItemViewHolder holder = (FileItemViewHolder)view.getTag();
    					try
    					{
    						new StringBuilder("++ m_oLocalFileList=").append(localFileList.listControl);
    						new StringBuilder("++  m_oLocalFileList.getNativeView()=").append(localFileList.listControl.getListView());
    						if(((FmFileItem)localFileList.listControl.getListView().getAdapter().getItem(holder.getPosition())).directory)
    						{
    							localFileList.moveFocusDown(view);
    							handled = true;
    						}
    					}
    					catch(Exception exception)
    					{
    						exception.printStackTrace();
    					}
    					break;
    				}
    			case 62:
    				if(listControl != null && listControl.getListView() != null && listControl.getListView().getSelectedView() != null && listControl.getListView().getSelectedView().getTag() != null)
    				{
    					CheckBox checkbox = ((FileItemViewHolder)listControl.getListView().getSelectedView().getTag()).getCheckBox();
    					// An invisible check box marks a row that cannot be checked; the key is
    					// consumed without change.
    					if(checkbox.getVisibility() == 4)
    					{
    						handled = true;
    						break;
    					}
    					boolean checked = !checkbox.isChecked();
    					FmFileItem item = (FmFileItem)checkbox.getTag();
    					item.offline = checked;
    					// Space sets both offline and starred on the item, then the bar, the
    					// select-all image and the rows follow.
    					item.starred = checked;
    					refreshSelection(checked);
    					updateSelectAllButton();
    					notifyDataSetChanged();
    					handled = true;
    				}
    				break;
    			case 66:
    				localFileList.isDragging = true;
    				localFileList.onCommand(localFileList.listControl, UiCommand.eUC_ItemSelect, listControl.getListView().getSelectedItemPosition());
    				break;
    			case 67:
    				deleteKeyDown = true;
    				break;
    			default:
    				break;
    			}
    		} else
    		if(event.getAction() == 1)
    		{
    			boolean altPressed = event.isAltPressed();
    			boolean ctrlPressed = event.isCtrlPressed();
    			switch(keyCode)
    			{
    			case 46:
    				if(!ctrlPressed && !altPressed)
    					break;
    				startRename(listControl.getListView().getSelectedView(), true);
    				handled = true;
    				break;
    			case 66:
    				localFileList.isDragging = false;
    				break;
    			case 67:
    				if(deleteKeyDown)
    				{
    					deleteKeyDown = false;
    					FmFileItem firstItem = localFileList.operator.getFileList().getItem(0);
    					if(firstItem != null && firstItem.typeCode == 8)
    						localFileList.openItemAt(0);
    					handled = true;
    				}
    				break;
    			case 112:
    				if(localFileList.operator.getFileList().getCheckedItems().size() == 0)
    				{
    					if(listControl == null || listControl.getListView() == null || listControl.getListView().getSelectedView() == null || listControl.getListView().getSelectedView().getTag() == null)
    						break;
    					CheckBox checkbox = ((FileItemViewHolder)listControl.getListView().getSelectedView().getTag()).getCheckBox();
    					if(checkbox.getVisibility() == 4)
    					{
    						handled = true;
    						break;
    					}
    					FmFileItem item = (FmFileItem)checkbox.getTag();
    					item.offline = true;
    					item.starred = true;
    				}
    				localFileList.showSelectionDeleteDialog();
    				handled = true;
    				break;
    			case 132:
    				startRename(listControl.getListView().getSelectedView(), true);
    				handled = true;
    				break;
    			case 135:
    				if(listControl != null && listControl.getListView() != null && listControl.getListView().getSelectedView() != null && listControl.getListView().getSelectedView().getTag() != null)
    				{
    					updateBookmarkButton(((FileItemViewHolder)listControl.getListView().getSelectedView().getTag()).getTopLayout());
    					handled = true;
    				}
    				break;
    			default:
    				break;
    			}
    		}
    		return handled;
    	}
    
    	/**
    	 * Receives the soft keyboard's show/hide results for the row being renamed; targetView is that
    	 * row while a rename is open and null otherwise.
    	 */
    	public static class SoftInputResultReceiver extends ResultReceiver
    	{
    		View targetView;

    		public SoftInputResultReceiver(FileListAdapter adapter)
    		{
    			super(null);
    		}

    		final void setTargetView(View view)
    		{
    			targetView = view;
    		}
    	}
}

    /**
     * Grid counterpart of FileListAdapter: one grid_item_file cell per item, with the thumbnail
     * from thumbnailCache when the loader has delivered one and the type icon otherwise. A tap
     * opens the item (eUE_ItemSelected), the check box checks it, and the cell keys move the focus.
     */
    public static class FileGridAdapter extends UiCustomAdapter
    {
        final UiLocalFileList fileList;
        private List items;
        boolean selectionEnabled = false;
        final InputMethodManager inputManager;
        final FileListAdapter.SoftInputResultReceiver renameState;
        final GridItemGestureListener gestureHelper;
        final GestureDetector gestureDetector;
        /**
         * Bitmaps by full path; getView shows one in place of the type icon when present.
         */
        final HashMap<String, Bitmap> thumbnailCache = new HashMap<String, Bitmap>();

        public FileGridAdapter(UiLocalFileList fileList, Context context, int resource, List list, UiUnit_GridControl gridControl)
        {
            super(context, resource, list, gridControl);
            this.fileList = fileList;
            this.items = list;
            this.inputManager = (InputMethodManager) fileList.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            this.renameState = new FileListAdapter.SoftInputResultReceiver(null);
            this.gestureHelper = new GridItemGestureListener(this);
            this.gestureDetector = new GestureDetector(context, this.gestureHelper);
            // Touches on the grid go to GridEditTouchListener.
            gridControl.getGridView().setOnTouchListener(new GridEditTouchListener(this));
        }

        /**
         * Points the adapter at the operator's current listing and redraws. The adapter may hold that
         * very list, which clear() empties: the items are taken from a copy.
         */
        public final void updateItems()
        {
            synchronized (this) {
                this.items = new ArrayList(this.fileList.operator.getFileList().fileList.getItems());
                clear();
                addAll(this.items);
            }
            notifyDataSetChanged();
        }

        /** A check box changed: the selection count and the action bar follow. */
        final void setItemChecked(boolean checked)
        {
            FileListManager manager = this.fileList.operator.getFileList();
            this.fileList.checkedCount = manager.getCheckedItems() == null ? 0 : manager.getCheckedItems().size();
            // A count of zero hides the bar; any other count shows it when hidden and sets its
            // count.
            if (this.fileList.checkedCount == 0) {
                this.fileList.setSideControlVisible(false);
            } else {
                if (this.fileList.sideControl == null || !this.fileList.sideControl.isVisible()) {
                    this.fileList.setSideControlVisible(true);
                }
                this.fileList.sideControl.setCheckedCount(this.fileList.checkedCount);
            }
            this.fileList.setSideControlState(this.fileList.checkedCount);
        }

        final void onItemClick(View view)
        {
            openItem(view);
        }

        /**
         * Fires eUE_ItemSelected, which initGridControl maps to eUC_ItemSelect, so onCommand opens
         * the item through openItemAt.
         */
        final void openItem(View view)
        {
            Object tag = view.getTag();
            if (tag instanceof FileItemViewHolder) {
                this.gridControl.fireEvent(UiEvent.eUE_ItemSelected, ((FileItemViewHolder) tag).getPosition());
            }
        }

        /**
         * Binds one cell. A thumbnail replaces the type icon; size is blank for folders and the
         * date blank for '..' and type 34. The check box is hidden outside local modes and on
         * '..'. The favourite is gone in modes 3 and 4, invisible on folders and marked items, and
         * a click toggles it through FileListAdapter.updateBookmarkButton.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (position < 0 || position >= getCount())
                return null;
            FmFileItem item = (FmFileItem) getItem(position);
            FileItemViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
                holder = new FileItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FileItemViewHolder) convertView.getTag();
            }
            holder.setPosition(position);
            holder.getNameView().setText(item.getDisplayName());
            holder.getRenameEdit().setTag(holder);
            holder.getRenameEdit().setOnEditorActionListener(new RenameEditorListener(this));
            if (holder.getSizeView() != null)
                holder.getSizeView().setText(item.directory ? "" : item.getFormattedSize());
            if (holder.getDateView() != null)
                holder.getDateView().setText(item.typeCode == 34 || item.baseName.equals("..") ? "" : item.getDateTimeText(this.fileList.activity));
            Bitmap thumbnail = this.thumbnailCache.get(item.getFullPath());
            if (thumbnail != null) {
                holder.getThumbnailView().setImageBitmap(thumbnail);
                holder.getThumbnailView().setVisibility(View.VISIBLE);
                holder.getIconView().setVisibility(View.GONE);
            } else {
                holder.getThumbnailView().setVisibility(View.GONE);
                holder.getIconView().setVisibility(View.VISIBLE);
                holder.getIconView().setImageResource(item.getTypeIcon());
            }
            // A preview carries the type icon as its badge, as home's recent files carry theirs.
            holder.getBadgeView().setImageResource(thumbnail != null ? item.getTypeIcon() : 0);
            CheckBox checkBox = holder.getCheckBox();
            checkBox.setTag(item);
            checkBox.setChecked(item.offline);
            checkBox.setVisibility(!this.fileList.isLocalMode() || item.baseName.equals("..") ? View.INVISIBLE : View.VISIBLE);
            // The favourite and more buttons read as the list's rows (FileListAdapter.getView).
            int mode = this.fileList.operator.getMode();
            holder.getFavoriteButton().setBackgroundResource(FileDbManager.isStored(item.getFullPath()) ? DrawableIds.favorite_checked : DrawableIds.favorite_unchecked);
            holder.getFavoriteButton().setVisibility(mode == 4 || mode == 3 ? View.GONE : item.directory || item.marked ? View.INVISIBLE : View.VISIBLE);
            holder.getFavoriteButton().setOnClickListener(v -> FileListAdapter.updateBookmarkButton(this.fileList, item, (ImageButton) v));
            holder.getMoreButton().setBackgroundResource(item.cached ? DrawableIds.more_cached : DrawableIds.more_normal);
            LinearLayout sideLayout = holder.getSideLayout();
            sideLayout.setTag(holder);
            // Listeners are made anew on every bind, so a recycled cell carries those built for
            // its current item and holder.
            sideLayout.setOnClickListener(new CheckBoxClickListener(this));
            View itemLayout = convertView.findViewById(ViewIds.itemFocusLayout);
            itemLayout.setTag(holder);
            itemLayout.setOnClickListener(new GridItemClickListener(this));
            itemLayout.setOnLongClickListener(new GridItemLongClickListener(this));
            itemLayout.setOnTouchListener(new GridTouchListener(this));
            itemLayout.setOnKeyListener(new GridKeyListener(this, sideLayout, item, holder.getItemLayout(), holder.getBottomLayout()));
            LinearLayout folderLayout = (LinearLayout) convertView.findViewById(ViewIds.folderFocusLayout);
            folderLayout.setTag(holder);
            folderLayout.setOnKeyListener(new GridItemNavKeyListener(this, folderLayout, sideLayout, holder.getItemLayout()));
            holder.getItemLayout().setTag(holder);
            holder.getItemLayout().setOnKeyListener(new GridItemKeyListener(this, holder.getItemLayout(), item, holder.getBottomLayout(), sideLayout));
            // Cells share the rows' drag listener, so drops onto grid cells are handled the same
            // way as onto list rows.
            convertView.setOnDragListener(this.fileList.listObserver);
            return convertView;
        }
    }
}
