package com.privenex.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.privenex.filemanager.folder.ConfirmDialog;
import com.privenex.filemanager.folder.FolderTreeEntry;
import com.privenex.filemanager.folder.FolderTreeManager;
import com.privenex.filemanager.folder.TreeListView;
import com.privenex.filemanager.folder.UiLocalFileList;
import com.privenex.filemanager.formtype.FmDocumentTypeFileListActivity;
import com.privenex.filemanager.navigation.ItemPredicate;
import com.privenex.filemanager.navigation.UiFileManagerNavigationList;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.search.SearchViewController;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.customwidget.SlidingStackController;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

/**
 * The storage browser: the folder tree of the storage on the left, the files of the chosen folder
 * on the right (UiLocalFileList, in list or grid), the navigation list of storages in the first
 * depth view, and file search in an action mode. The path shown last is kept in lastPath for the
 * home screen.
 */
public class FmFileTreeListActivity extends FmFileListActivity implements ItemPredicate {

    /** The folder shown when the browser closed; home opens it again. */
    public static String lastPath = null;

    TreeListView treeView;
    FileTreeAdapter fileAdapter;
    UiFileManagerNavigationList navigationList;
    LinearLayout contentLayout;
    FrameLayout scrollView;
    SearchViewController searchController;
    SlidingStackController slidingController;
    SearchActionModeCallback actionModeCallback;
    boolean searchMode = false;
    /** Tree row a drag hovers over, focused when the drag rests there (TreeScrollHandler). */
    int pendingIndex = -1;
    int savedIndex = 0;
    boolean isTransient = false;
    Handler handler8 = new TreeScrollHandler(this);
    View anchorView;
    FmFileItem dragSource;
    FmFileItem dragTarget;
    ConfirmDialog sidePanel;

    static void exitSearchMode(FmFileTreeListActivity activity) {
        activity.searchMode = false;
    }

    static void handleSettled(FmFileTreeListActivity activity) {
        activity.navigationList.setButtonVisible(!activity.getIntent().getBooleanExtra("slidingview_expend", false));
    }

    final void enterSearchMode() {
        this.searchMode = true;
        invalidateOptionsMenu();
    }

    /** Builds the folder tree of the operator's storage and selects the folder shown. */
    public final void refreshTree() {
        FileOperator operator = this.fileList.getOperator();
        FmFileItem root = new FmFileItem(new com.privenex.porting.SecureFileTree(operator.getRootPath()));
        if (root.parentPath == null) {
            // a cloud account's root "/" has no parent folder
            root.parentPath = "";
        }
        FolderTreeManager.init(this, this.treeView.setRootEntry(new FolderTreeEntry(root)), operator);
        FolderTreeManager.setListener(new FolderSelectListener(this));
        operator.setCallback(this.treeView);
        FolderTreeManager.refreshPath(operator.getRootPath());
        this.treeView.rebuildList();
        this.treeView.onNavigate(operator.getCurrentPath());
    }

    /** Status code 5888 of the list: the title follows the folder shown. */
    public final void updateStatus(int mode, String message) {
        if (message != null) {
            setTitle(message);
        }
    }

    /** The menu item hidden while the search view is open. */
    final int getRightMenuItemId() {
        return ViewIds.searchMenuItem;
    }

    final void setupNavigation() {
        this.fileList.setNavigationVisible(false);
        bindSelectAll();
    }

    /**
     * The SELECT ALL box (action_button) comes with the list content, so each new list content gets
     * the listeners, and its top panel is the one the list's select-all and reset mark.
     */
    private void bindSelectAll() {
        this.bottomLayout = (LinearLayout) findViewById(ViewIds.list_top_panel);
        View button = findViewById(ViewIds.action_button);
        if (button != null) {
            button.setOnClickListener(this.clickListener);
            button.setOnKeyListener(this.keyListener);
        }
    }

    final void showFolderCreateDialog() {
        invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // FmFileListActivity.onCreate registers its receivers on the list and applies the stored
        // sort to it, so the content and the list come first.
        setContentView(LayoutIds.fileTreeList);
        int operatorType = intent.getBooleanExtra("select_webstorage", false) ? 4 : 0;
        this.fileList = new UiLocalFileList(this, operatorType, 0);
        this.contentLayout = (LinearLayout) findViewById(ViewIds.contentLayout);
        this.bottomLayout = (LinearLayout) findViewById(ViewIds.list_top_panel);
        this.fileList.switchToList();

        super.onCreate(savedInstanceState);

        if (intent.getBooleanExtra("from_home", false)) {
            lastPath = intent.getStringExtra("current_path");
        }
        String startPath = intent.getStringExtra("key_storage_path");
        if (startPath == null) {
            startPath = intent.getStringExtra("defaultpath");
        }
        if (startPath != null && new com.privenex.porting.SecureFileTree(startPath).isDirectory()) {
            // A folder is opened; a file is shown selected in its folder.
            this.fileList.getOperator().clearFileList();
            this.fileList.getOperator().loadPath(startPath);
            this.fileList.refreshAll();
        } else if (startPath != null) {
            this.fileList.navigateTo(startPath);
        } else if (lastPath != null && operatorType == 0) {
            this.fileList.getOperator().clearFileList();
            this.fileList.getOperator().loadPath(lastPath);
            this.fileList.refreshAll();
        }

        this.treeView = new TreeListView(this);
        this.treeView.setTag("treeview");
        this.fileAdapter = new FileTreeAdapter(this);
        this.treeView.setAdapter(this.fileAdapter);
        this.treeView.setOnItemClickListener(new FileItemClickListener(this));
        this.treeView.setOnDragListener(new FileTreeDragListener(this));
        this.scrollView = (FrameLayout) findViewById(ViewIds.content_frame);
        this.scrollView.addView(this.treeView);
        refreshTree();

        this.navigationList = new UiFileManagerNavigationList(this);
        this.navigationList.initView();
        this.navigationList.loadNavigationItems();
        this.navigationList.setListener(this);
        boolean expanded = intent.getBooleanExtra("slidingview_expend", false);
        this.navigationList.setButtonVisible(!expanded);
        this.slidingController = new SlidingStackController(this);
        this.slidingController.bindViews(expanded);
        this.slidingController.setListener(new DepthViewListener(this));

        for (int id : new int[] { ViewIds.tab_button_0, ViewIds.tab_button_1, ViewIds.tab_button_2,
                ViewIds.tab_button_3, ViewIds.tab_button_4 }) {
            View button = findViewById(id);
            button.setOnClickListener(this.clickListener);
            button.setOnKeyListener(this.keyListener);
        }
        bindSelectAll();
        setTitle(getText(StringIds.localStorageTitle));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shown = super.onCreateOptionsMenu(menu);
        MenuItem searchItem = menu.findItem(ViewIds.searchMenuItem);
        if (searchItem != null && searchItem.getActionView() instanceof SearchView) {
            FileTreeSearchCallbacks callbacks = new FileTreeSearchCallbacks(this);
            this.searchController = new SearchViewController(this, (SearchView) searchItem.getActionView());
            this.searchController.initSearchView();
            this.searchController.setSearchCallback(callbacks);
            this.searchController.getSearchView().setOnQueryTextFocusChangeListener(new FocusLoadListener(this));
        }
        // The view-mode item (List view) shows only over the grid, which is how a closed search
        // tells the grid from the list (FileTreeSearchCallbacks.restoreLayout); Grid view over the list.
        MenuItem listItem = menu.findItem(ViewIds.viewModeMenuItem);
        if (listItem != null) {
            listItem.setVisible(this.fileList.isGridMode());
            menu.findItem(ViewIds.gridViewMenuItem).setVisible(!this.fileList.isGridMode());
        }
        return shown;
    }

    /** The view-mode items (Grid view, List view) show the files as a grid or as a list again. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.viewModeMenuItem || item.getItemId() == ViewIds.gridViewMenuItem) {
            boolean grid = !this.fileList.isGridMode();
            this.contentLayout.removeAllViews();
            View.inflate(this, grid ? LayoutIds.fileGridContent : LayoutIds.fileListContent, this.contentLayout);
            if (grid) {
                this.fileList.switchToGrid();
            } else {
                this.fileList.switchToList();
                bindSelectAll();
            }
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches the browser to the storage chosen in the navigation list, or opens the document
     * type and favourite screens.
     */
    @Override
    public final boolean matches(WebStorageAccount account) {
        switch (account.getType().ordinal()) {
            case 4:
                this.fileList.changeDirectory(0, true);
                refreshTree();
                this.fileList.refreshAll();
                break;
            case 5:
                startActivity(new Intent(this, FmDocumentTypeFileListActivity.class).putExtra("slidingview_expend", true));
                finish();
                break;
            case 6:
                startActivity(new Intent(this, FmFavoriteFileListActivity.class).putExtra("slidingview_expend", true));
                finish();
                break;
            default:
                if (account.getFragment() != null) {
                    int index = CloudStorageHelper.findItemIndex(this, account.getFragment().getName(), account.getFragment().getStorageId());
                    if (index != -1) {
                        CloudStorageHelper.selectItem(index);
                        this.fileList.changeDirectory(4, true);
                        refreshTree();
                    }
                }
                break;
        }
        this.navigationList.updateSelection();
        return true;
    }

    @Override
    public void onCommand(ViewUnit container, UiCommand id, Object... value) {
        switch (id) {
            // A drop on a tree folder copies or moves the dragged (checked) files into it.
            case eUC_Drag_Move:
            case eUC_Drag_Copy:
                this.fileList.setPendingCommand(id == UiCommand.eUC_Drag_Move ? UiCommand.eUC_File_CheckedMove : UiCommand.eUC_File_CheckedCopy);
                this.fileList.openShareTarget(this.dragTarget.getFullPath(), WebStorageCodes.NOT_SET);
                break;
            case eUC_Drag_Cancel:
                this.fileList.clearSelectionFlags();
                break;
            default:
                super.onCommand(container, id, value);
                break;
        }
    }

    @Override
    public void onPause() {
        lastPath = this.fileList.getCurrentPath();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        this.fileList.onDestroyState();
        super.onDestroy();
    }
}
