/*
 * Keeps shared static state for a folder tree held as a flat FolderTreeEntries list, in which each
 * entry is followed by its deeper descendants, and changes that list when folders are expanded,
 * collapsed, selected or reloaded. init must be called first: it stores weak references to a
 * context, the tree and a FileOperator, and the tree operations return early or report failure
 * once any of them has been cleared. Children are loaded through FolderTreeBuilder with the stored
 * operator. refreshPath compares a folder's reloaded children with its old ones. selectEntry falls
 * back to the nearest existing ancestor when a folder is gone and reports it to the
 * FileItemCallback given to setListener. depth is a plain shared value that TreeListView sets
 * after each expand, collapse or tap.
 */
package com.privenex.filemanager.folder;

import android.content.Context;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.MediaFileManager;
import com.privenex.filemanager.database.MediaStoreHelper;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.porting.SecureFileTree;

import java.lang.ref.WeakReference;
import java.util.List;

public final class FolderTreeManager
{
    private static int depth = 0;
    /**
     * Weak references do not keep the tree, context or operator alive; once any of them is
     * collected, the guard at the top of each tree operation turns it into a no-op.
     */
    private static WeakReference<FolderTreeEntries> treeRef = null;
    private static WeakReference<Context> contextRef = null;
    private static WeakReference<FileOperator> operatorRef = null;
    private static MediaStoreHelper database = null;
    public static void setListener(FileItemCallback listener)
    {
        FolderTreeManager.listener = listener;
    }
    /**
     * Must be set before selectEntry meets a missing folder, because that path calls accept
     * without a null check.
     */
    private static FileItemCallback listener = null;

    public static int getDepth() {
        return depth;
    }

    public static void setDepth(int depth) {
        FolderTreeManager.depth = depth;
    }

    public static void init(Context context, FolderTreeEntries tree, FileOperator operator)
    {
        contextRef = new WeakReference<>(context);
        treeRef = new WeakReference<>(tree);
        operatorRef = new WeakReference<>(operator);
    }
    /**
     * Removes an entry and the run of deeper entries after it, which is its whole subtree. Example
     * with depths: [root 0, A 1, B 2, C 2, D 1]. Removing A at index 1 takes A, then B and C as
     * each one shifts into index 1, and stops when D arrives, since its depth 1 is not greater
     * than A's.
     */
    public static void reorderEntry(FolderTreeEntry entry) {
        if (treeRef == null || treeRef.get() == null || contextRef == null || contextRef.get() == null || operatorRef == null || operatorRef.get() == null || entry == null) {
            return;
        }

        // 처음 삭제할 위치
        int entryIndex = treeRef.get().indexOfEntry(entry);
        int entryDepth = entry.getDepth();

        while (entry != null) {
            treeRef.get().removeEntry(entry);

            // Stops when the removed entry was the last in the list, before reading past the end.
            if (entryIndex >= treeRef.get().size())
                break;

            entry = (FolderTreeEntry) treeRef.get().getEntry(entryIndex);
            // A sibling or a shallower entry ends the subtree.
            if(entry.getDepth() <= entryDepth)
                break;
        }
    }
    /**
     * Sets the entry's visible flag to whether its folder has a subdirectory on disk; children are
     * not loaded.
     */
    public static void updateEntryPath(TreeEntry entry){
        SecureFileTree file;
        String fullPath;

        fullPath = entry.getFileItem().getFullPath();
        file = new SecureFileTree(fullPath);
        final boolean hasSub = FileManagerUtils.hasSubdirectory(file);
        entry.setVisible(hasSub);
    }
    /**
     * Reload children.
     *
     * @param path
     *            the path of parent entry
     */
    public static boolean refreshPath(String path)
    {
        if (treeRef == null || treeRef.get() == null || contextRef == null || contextRef.get() == null || operatorRef == null || operatorRef.get() == null)
            return false;

        // if the last character is '/', remove it.
        if (!path.equals(treeRef.get().getEntry(0).getFileItem().getFullPath())) {
            String temp = path.substring(path.length() - 1, path.length());
            if (temp.equals("/")) {
                path = path.substring(0, path.length() - 1);
            }
        }

        FolderTreeEntry entry = treeRef.get().findEntryByName(path);
        if (entry == null)
            return false;

        // An entry whose children were never loaded has nothing to compare, so only its visible
        // flag is refreshed.
        if (!entry.hasChildren()) {
            updateEntryPath(entry);
            return true;
        }

        FolderTreeEntry temp;

        // keep subtree.
        FolderTreeEntries oOldTree = new FolderTreeEntries(entry.getChildren());

        // build new sub tree.
        List children = FolderTreeBuilder.getInstance().loadChildren(entry, operatorRef.get());

        // A failed load leaves the tree untouched and reports false.
        if (children == null)
            return false;

        FolderTreeEntries oNewTree = new FolderTreeEntries(children);

        // remove subtrees.

        for (int i = 0; i < oOldTree.size(); i++) {
            FolderTreeEntry oEntry = (FolderTreeEntry) oOldTree.getEntry(i);
            if(!oNewTree.containsEntry(oEntry))
            {
                temp = treeRef.get().findEntryByName(oEntry.getFileItem().getFullPath());
                if(temp != null){
                    reorderEntry(temp);
                    entry.removeChild(temp);
                }
                continue;
            }
            temp = oNewTree.findEntryByName(oEntry.getFileItem().getFullPath());
            if(temp != null) {
                oNewTree.removeEntry(temp);
                entry.removeChild(temp);
            }
        }

        if(oNewTree.size() > 0)
        {
            // insert new subtrees.
            for (int j = oNewTree.size()-1; j >=0; j--) {
                FolderTreeEntry oEntry = (FolderTreeEntry) oNewTree.getEntry(j);
                treeRef.get().insertEntry(oEntry,j);
            }
        }

        return true;

    }

    /**
     * Expand the specified entry.
     *
     * @param entry
     *            the entry
     * @return true if the operation was succeeded
     */
    public static boolean expandEntry(TreeEntry entry)
    {
        if (treeRef == null || treeRef.get() == null || contextRef == null || contextRef.get() == null || operatorRef == null || operatorRef.get() == null)
            return false;

        // Children are loaded only once. An entry that already has children is just marked
        // expanded again, and TreeListView's rebuild shows them.
        if (entry != null) {

            new StringBuilder("FolderTreeManager a_oExpendedEntry : ").append(entry.getFileItem().getNormalizedParentPath())
                    .append(" | ").append(entry.getFileItem().baseName)
                    .append(" depth : ").append(entry.getDepth());

            if (!entry.hasChildren()) {
                // A null result skips loading, but the entry is still marked expanded and true is
                // returned.
                List children = FolderTreeBuilder.getInstance().loadChildren(entry, operatorRef.get());

                if (children != null) {
                    FolderTreeEntries oTree = new FolderTreeEntries(children);

                    entry.loadChildren();

                    if (oTree.size() > 0) {
                        treeRef.get().addAllFrom(oTree);
                    }

                }
            }

            entry.setExpanded(true);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Collapse the specified entry.
     *
     * @param a_oCollapsedEntry
     *            the entry
     * @return true if the operation was succeeded
     */
    public static boolean collapseEntry(TreeEntry a_oCollapsedEntry)
    {
        if (treeRef == null || treeRef.get() == null || contextRef == null || contextRef.get() == null || operatorRef == null || operatorRef.get() == null)
            return false;

        TreeEntry oEntry;
        TreeEntry oParent;

        if (a_oCollapsedEntry != null) {
            new StringBuilder("FolderTreeManager a_oCollapsedEntry : ").append(a_oCollapsedEntry.getFileItem().getNormalizedParentPath())
                    .append(" | ").append(a_oCollapsedEntry.getFileItem().baseName)
                    .append(" depth : ").append(a_oCollapsedEntry.getDepth());
            // The flag is cleared before the scan, so this entry's children fail the parent check
            // below.
            a_oCollapsedEntry.setExpanded(false);

            // Read before any row is hidden and selected again afterwards, so the selection index
            // is the one from before the collapse.
            int nFirstVisibleIndex = treeRef.get().findFirstVisibleIndex();
            // hide the subentries whose parent is no longer fully expanded.
            for (int i = 1; i < treeRef.get().size(); i++) {
                oEntry = treeRef.get().getEntry(i);
                new StringBuilder("FolderTreeManager oEntry[").append(i).append("] : ").append(oEntry.getFileItem().getNormalizedParentPath())
                        .append(" | ").append(oEntry.getFileItem().baseName)
                        .append(" depth : ").append(oEntry.getDepth());

                oParent = oEntry.getParent();
                if (oParent != null) {
                    new StringBuilder("FolderTreeManager parent[").append(i).append("] : ").append(oParent.getFileItem().getNormalizedParentPath())
                            .append(" | ").append(oParent.getFileItem().baseName)
                            .append(" depth : ").append(oParent.getDepth());

                    if (oEntry.getParent().isExpanded() && oEntry.getParent().isExpandedAncestor()) {
                        continue;
                    }
                    else {
                        oEntry.setDisplayed(false);
                        if (!oEntry.isLoaded())
                            oEntry.setExpanded(false);
                    }

                } else {
                    new StringBuilder("FolderTreeManager parent[").append(i).append("] : null");
                }
            }
            treeRef.get().selectEntry(nFirstVisibleIndex);
        } else {
            return false;
        }

        return true;
    }


    /**
     * The argument must be non-null. The path is checked on disk only in mode 0 and for
     * non-special items. If the folder is gone, the method walks up to the nearest existing parent,
     * special item or top entry, refreshing each level. It reports that entry to the listener and
     * returns it instead of the argument, so setListener must have been called.
     */
    public static TreeEntry selectEntry(TreeEntry a_oSelectedEntry) {
        // Returns null, not the argument, when the stored references are gone.
        if (treeRef == null || treeRef.get() == null || contextRef == null || contextRef.get() == null || operatorRef == null || operatorRef.get() == null)
            return null;


        new StringBuilder("FolderTreeManager a_oSelectedEntry : ").append(a_oSelectedEntry.getFileItem().getNormalizedParentPath())
                .append(" | ").append(a_oSelectedEntry.getFileItem().baseName)
                .append(" depth : ").append(a_oSelectedEntry.getDepth());


        // Outside mode 0, and for protected items, the entry is returned without any disk check.
        if (operatorRef.get().getMode() == 0 && !FileManagerUtils.isProtectedItem(a_oSelectedEntry.getFileItem())) {

            SecureFileTree oFile = new SecureFileTree(a_oSelectedEntry.getFileItem().getFullPath());

            // acquire is paired with release in the finally block, so release runs even if the
            // walk throws.
            MediaFileManager.acquire(contextRef.get());
            try {
            /*catch invalid PATH*/
            if (!oFile.exists()) {
                TreeEntry oParent;

                // walk up until an existing folder is found
                while (true) {
                    // Example: /a/b/c is selected, /a/b and /a/b/c are deleted, and /a still
                    // exists. First pass: the parent /a/b does not exist and c is not protected,
                    // so /a/b is refreshed and becomes the current entry. Second pass: the parent
                    // /a exists, so it is selected, refreshed, reported and returned.
                    oParent = a_oSelectedEntry.getParent();
                    if (oParent != null && new SecureFileTree(oParent.getFileItem().getFullPath()).exists()) {
                        int nParentIndex = treeRef.get().indexOfEntry(oParent);
                        treeRef.get().selectEntry(nParentIndex);
                        oParent.setSelected(true);
                        refreshPath(oParent.getFileItem().getFullPath());

                        if(oParent.getParent() != null)
                            listener.accept(oParent.getFileItem());
                        else
                            listener.accept(oParent.getFileItem());


                        a_oSelectedEntry = (FolderTreeEntry) oParent;
                        break;
                    }
                    // With no parent left, or on reaching a protected item, the current entry
                    // itself is selected, refreshed and reported.
                    if (oParent == null || FileManagerUtils.isProtectedItem(a_oSelectedEntry.getFileItem())) {
                        treeRef.get().selectEntry(treeRef.get().indexOfEntry(a_oSelectedEntry));
                        a_oSelectedEntry.setSelected(true);
                        refreshPath(a_oSelectedEntry.getFileItem().getFullPath());

                        if(a_oSelectedEntry.getParent() != null)
                            listener.accept(a_oSelectedEntry.getFileItem());
                        else
                            listener.accept(a_oSelectedEntry.getFileItem());
                        break;
                    }
                    refreshPath(oParent.getFileItem().getFullPath());
                    a_oSelectedEntry = (FolderTreeEntry) oParent;
                }
            }
            } finally {
                MediaFileManager.release();
            }
        }

        return a_oSelectedEntry;
    }

    /**
     * Refresh the specified entry.
     *
     * @param a_oEntry
     *            the entry
     */

    public static void refreshEntry(TreeEntry a_oEntry)
    {
        // Only marks the entry as selected, both in the tree and on the entry itself; nothing is
        // reloaded from disk.
        if (treeRef == null || treeRef.get() == null || contextRef == null || contextRef.get() == null || operatorRef == null || operatorRef.get() == null)
            return;

        // select
        treeRef.get().selectEntry(treeRef.get().indexOfEntry(a_oEntry));
        a_oEntry.setSelected(true);
    }
}
