package com.privenex.filemanager;

import android.view.View;
import android.view.ViewGroup;

import com.privenex.filemanager.folder.FolderTreeEntry;
import com.privenex.filemanager.folder.TreeEntry;
import com.privenex.filemanager.folder.TreeListAdapter;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Custom adapter object for use within the main file tree browser UI.
 * Handles selection events and sets custom drag and drop listener implementations.
 */
final class FileTreeAdapter extends TreeListAdapter {
    final FmFileTreeListActivity activity;
    /**
     * The position to focus while pendingFocus is set.
     */
    int selectedPosition = 0;
    boolean pendingFocus = false;

    /**
     * Creates a new instance of the file tree adapter.
     *
     * @param activity Origin activity to initialize this adapter with.
     */
    public FileTreeAdapter(FmFileTreeListActivity activity) {
        super(activity, ViewIds.treeListItem);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        FolderTreeEntry entry = (FolderTreeEntry) getItem(position);
        // The selection is set from the list's checked state on every bind, because rows are
        // recycled.
        entry.setSelected(activity.treeView.isItemChecked(position));
        // Each bound row gets a fresh drag listener, so any row can be a drop target.
        view.setOnDragListener(new FileDragListener(activity));
        // Reset listener for the current view.
        activity.treeView.setOnKeyListener(new FileTreeKeyListener(this));

        // Focuses the pending position once.
        if (pendingFocus) {
            // pendingFocus stays set until the row at selectedPosition is actually bound.
            if (position == selectedPosition) {
                pendingFocus = false;
                activity.treeView.requestFocus();
                ((TreeEntry) getItem(position)).setSelected(true);
            }
        }
        return view;
    }
}
