/*
 * Shows the folder tree as a single-choice ListView. root holds the full flat FolderTreeEntries,
 * and rebuildList copies into the TreeListAdapter only the entries that should be on screen.
 * setAdapter accepts only a TreeListAdapter, which reports row taps back through onClick. The
 * adapter must be set before rebuildList or any expand, collapse or navigate call. Expanding,
 * collapsing, selecting and reloading are handed to the static FolderTreeManager, and the list is
 * rebuilt afterwards. As a PathCheckListener the view also handles onRefresh and onNavigate with a
 * path, reloading that folder or opening it and scrolling it into view.
 */
package com.privenex.filemanager.folder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.privenex.common.AppPaths;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.operator.PathCheckListener;

public final class TreeListView extends ListView implements TreeItemCallback, PathCheckListener {

    private TreeListAdapter adapter;
    /**
     * Created by the first setRootEntry call and reused after that.
     */
    private FolderTreeEntries root = null;
    Context context = null;
    /**
     * Set from computeMaxDepth on each rebuild.
     */
    private int visibleCount = 0;
    public TreeListView(Context context)
    {
        super(context);
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.context = context;
        // Resets the shared depth, which FolderTreeManager keeps in a static field rather than per
        // view.
        FolderTreeManager.setDepth(0);
    }

    /* root */
    public final FolderTreeEntries setRootEntry(FolderTreeEntry entry)
    {

        // Later calls clear and refill the same FolderTreeEntries, so the instance returned by an
        // earlier call stays in use.
        if(root == null)
            root = new FolderTreeEntries(entry);
        else {
            root.clear();
            root.insertEntry(entry, 0);
        }

        // select the first entry
        root.selectEntry(0);
        return root;
    }

    public final void clearAdapter(){
        adapter.clear();
    }
    /**
     * Only the two storage roots, '/mnt/extSdCard' and the configured root path, are handled; any
     * other path is ignored.
     */
    public final void setStorageVisible(String sPath, boolean visible){

        if(visible) {
            if(root == null)
                return;
            FolderTreeEntry f;

            if(sPath.equals("/mnt/extSdCard") || sPath.equals(FileManagerConfig.getRootPath())) {
                final FolderTreeEntries tree = root;
                if ((f = tree.findEntryByName(sPath)) == null) {
                    // When sdCardDir already contains the external card path, no extra row is
                    // added.
                    if (FileManagerUtils.contains(AppPaths.sdCardDir, "/mnt/extSdCard"))
                        return;
                    // A placeholder item with parentPath set to sPath and mode 0, inserted at
                    // index 1 so it comes right after the root entry.
                    FmFileItem aaa = new FmFileItem();
                    aaa.parentPath = sPath;
                    aaa.mode = 0;
                    f = new FolderTreeEntry(aaa);
                    f.setParent(null);
                    tree.insertEntry(f, 1);
                    rebuildList();
                }
            }

        }else
        {
            if(root == null)
                return;
            FolderTreeEntry f;

            if(sPath.equals("/mnt/extSdCard") || sPath.equals(FileManagerConfig.getRootPath())) {
                final FolderTreeEntries tree = root;
                if ((f = tree.findEntryByName(sPath)) != null) {
                    // reorderEntry removes the storage entry together with everything beneath it
                    // in the flat tree.
                    FolderTreeManager.reorderEntry(f);
                    rebuildList();
                }
            }
        }
    }

    public final boolean expandAt(int position)    {

        FolderTreeEntry entry;

        if(position == AdapterView.INVALID_POSITION) {

            return false;
        }

        // An already expanded row returns false, so a second tap does not reload it.
        if(adapter == null || adapter.getItem(position) == null || ((TreeEntry)adapter.getItem(position)).isExpanded()){
            return false;
        }

        entry = ((FolderTreeEntry)adapter.getItem(position));


        if(entry == null)
            return false;

        if(FolderTreeManager.expandEntry(entry)) {
            rebuildList();
            // The shared depth is updated only after a successful expansion.
            FolderTreeManager.setDepth(entry.getDepth());
            return true;
        } else {
            return false;
        }
    }
    @Override
    public final boolean onRefresh(String sPath)
    {
        boolean ret = false;
        if (FolderTreeManager.refreshPath(sPath)) {
            rebuildList();
            ret = true;
        }
        return ret;
    }

    public final void rebuildList()
    {
        FolderTreeEntry oParent;
        TreeEntry oEntry;
        int addPos = 1; //first folder tree is / always visible

        adapter.clear();

        // Entries are walked in tree order, and addPos counts only the shown ones, so each child
        // lands right below its parent in the adapter.
        if(root != null && root.size() > 0) {

            adapter.insert(root.getEntry(0), 0);

            for (int i = 1; i < root.size(); i++) {
                oEntry = root.getEntry(i);
                oParent = oEntry.getParent();
                new StringBuilder("[").append(i).append("]").append(" oEntry path : ").append(oEntry.getFileItem().parentPath).
                        append(" name : ").append(oEntry.getFileItem().baseName);



                if(oParent != null)
                    new StringBuilder("[").append(i).append("]").append(" oParent path : ").append(oParent.getFileItem().parentPath).
                        append(" name : ").append(oParent.getFileItem().baseName).append("ExpandedItself : ").append(oParent.isExpanded())
                        .append(" ExpandedAncestor : ").append(oParent.isExpandedAncestor());
                else
                    new StringBuilder("[").append(i).append("]").append(" oParent null");
                // An entry is shown when its parent is expanded and none of the parent's ancestors
                // is collapsed. Entries at '/mnt/extSdCard' or the configured root path are shown
                // whatever their parent's state.
                if (oParent != null && oParent.isExpanded() && oParent.isExpandedAncestor()) {
                    new StringBuilder("[").append(i).append("]").append(" insert!! at ").append(addPos);
                    adapter.insert(oEntry, addPos++);
                    oEntry.setDisplayed(true);

                    oEntry.setLastSibling(false);
                    // The flag is reset first, so an entry that is no longer last loses it. It is
                    // then set only for the last child of its parent, for example the third of
                    // three children.
                    if(i >0 && oParent != null && oParent.getChildren().indexOf(oEntry) == oParent.getChildCount() - 1)
                        oEntry.setLastSibling(true);
                } else if(oEntry.getFileItem().getFullPath().equals("/mnt/extSdCard")) {
                    new StringBuilder("[").append(i).append("]").append(" insert!! at ").append(addPos).append("ext");
                    adapter.insert(oEntry, addPos++);
                    oEntry.setDisplayed(true);

                    oEntry.setLastSibling(false);
                    if(i >0 && oParent != null && oParent.getChildren().indexOf(oEntry) == oParent.getChildCount() - 1)
                        oEntry.setLastSibling(true);
                } else if(oEntry.getFileItem().getFullPath().equals(FileManagerConfig.getRootPath())) {
                    new StringBuilder("[").append(i).append("]").append(" insert!! at ").append(addPos).append("ext");
                    adapter.insert(oEntry, addPos++);
                    oEntry.setDisplayed(true);
                    oEntry.setLastSibling(false);
                    if(i >0 && oParent != null && oParent.getChildren().indexOf(oEntry) == oParent.getChildCount() - 1)
                        oEntry.setLastSibling(true);
                } else{
                    // Hidden entries stay in root and are only left out of the adapter.
                    oEntry.setDisplayed(false);
                }
            }
        }

        if(root != null)
            visibleCount = root.computeMaxDepth();
        // A single notify after all inserts redraws the list once.
        adapter.notifyDataSetChanged();
    }
    /**
     * collapse the TreeEntry that associated with the specified position.
     *
     * @param position
     *            position of the entry.
     * @return true if the operation was succeeded
     */
    public final boolean collapseAt(int position)
    {

        if(position == AdapterView.INVALID_POSITION)
            return false;

        // Only an expanded row can be collapsed, and an empty adapter returns false before getItem
        // is called.
        if(adapter == null || adapter.isEmpty() || adapter.getItem(position) == null || !((TreeEntry)adapter.getItem(position)).isExpanded()){
            return false;
        }

        TreeEntry entry = ((TreeEntry)adapter.getItem(position));

        FolderTreeManager.collapseEntry(entry);

        rebuildList();
        FolderTreeManager.setDepth(entry.getDepth());
        return true;
    }
    @Override
    public final boolean onNavigate(String path)
    {
        boolean bRet = false;
        // root must already be set. The path is trimmed of one trailing slash, as in
        // FolderTreeManager.refreshPath, unless it is the root's own path.
        if (!path.equals(root.getEntry(0).getFileItem().getFullPath())) {
            String temp = path.substring(path.length() - 1, path.length());
            if (temp.equals("/")) {
                path = path.substring(0, path.length() - 1);
            }
        }

        FolderTreeEntry pos = root.findEntryByName(path);
        if(pos != null) {
            // Expand current position's folder.
            FolderTreeManager.expandEntry(pos);
            FolderTreeManager.refreshEntry(pos);

            rebuildList();

            // scroll so that the entry is visible
            final int viewListIndex = adapter.getPosition(pos);
            final int scrollDelta = computeVerticalScrollOffset()/2;
            final int listCount = (viewListIndex < 0)? 1 : (viewListIndex + 1);
            final int viewOffsetEnd = (listCount)*56;
            final int viewOffsetTop = (listCount-1)*56;
            final int tempContentHeight = getHeight();

            // A height of 0 means the list has no size yet, so no scroll is tried.
            if(tempContentHeight != 0)
            {
                if(viewOffsetTop - scrollDelta<0)
                {
                    smoothScrollToPositionFromTop(listCount-1,0,300);
                } else if(viewOffsetEnd - scrollDelta > tempContentHeight) {
                    smoothScrollToPositionFromTop(listCount-1, tempContentHeight - 56, 300);
                }
            }
            bRet = true;
        }

        return bRet;

    }

    /** Checks and selects the row at position, as a tap on it would. */
    public final void setCurrentFocus(int position)
    {
        setItemChecked(position, true);
        setSelection(position);
    }

    /**
     * Uses root's first visible index as an adapter position, clamped into the range 0 to count
     * minus 1.
     */
    public final TreeEntry getCurrentEntry()
    {
        if(adapter == null)
            return null;

        // Get first visible entry as the current entry
        int nFirstVisibleIndex = root.findFirstVisibleIndex();
        if(nFirstVisibleIndex < 0) {
            nFirstVisibleIndex = 0;
        } else if(nFirstVisibleIndex > adapter.getCount() - 1) {
            nFirstVisibleIndex = adapter.getCount() - 1;
        }

        TreeEntry oEntry = (TreeEntry)adapter.getItem(nFirstVisibleIndex);
        if(oEntry == null)
            return null;

        return oEntry;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // A disabled list consumes every touch, so its rows can be neither tapped nor scrolled.
        if( !this.isEnabled())
            return true;

        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onClick(View v, int s32Position)
    {
        TreeEntry entry = (TreeEntry)adapter.getItem(s32Position);

        FolderTreeManager.selectEntry(entry);
        if (entry.isExpanded())
            collapseAt(s32Position);
        else
            expandAt(s32Position);
    }
    @Override
    public final boolean performItemClick(View view, int position, long id) {
        TreeEntry selectedEntry = (TreeEntry)this.getItemAtPosition(position);
        // selectEntry may return an existing ancestor instead of the tapped entry, and that entry
        // is the one marked selected. The depth still comes from the tapped entry.
        FolderTreeManager.refreshEntry(FolderTreeManager.selectEntry(selectedEntry));
        FolderTreeManager.setDepth(selectedEntry.getDepth());

        return super.performItemClick(view, position, id);
    }
    @Override
    public final void setAdapter(ListAdapter adapter)
    {
        // Any other adapter type is rejected. Registering this view as the adapter's listener is
        // what routes row taps to onClick.
        if(adapter instanceof TreeListAdapter){
            this.adapter = (TreeListAdapter)adapter;
            this.adapter.setListener(this);
            super.setAdapter(adapter);

        } else
            throw new IllegalArgumentException();
    }

}
