/*
 * Handles drag events on file tree rows. When a drag starts, it moves the content layout's
 * horizontal scroll into an X offset and disables the navigation list. While the drag moves, it
 * highlights the row under it. A drop reads the dragged FmFileItem list from the clip's intent and
 * opens a ConfirmDialog offering cancel, copy or move, with the activity handling the chosen
 * command. The saved scroll is put back when the drag ends.
 */
package com.privenex.filemanager;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;

import com.privenex.filemanager.folder.ConfirmDialog;
import com.privenex.filemanager.folder.TreeEntry;
import com.privenex.filemanager.folder.TreeViewHolder;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.UiCommand;

import java.util.List;

/**
 * Performs the action of drag and drop operations.
 * Dropping file items on a folder asks whether to copy or move them.
 */
final class FileDragListener implements View.OnDragListener {
    final FmFileTreeListActivity activity;

    FileDragListener(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch(event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // 드래깅이 시작되면 TreeView Open
                if (activity.contentLayout.getScrollX() != 0) {
                    activity.contentLayout.setX(-activity.contentLayout.getScrollX());
                    activity.savedIndex = activity.contentLayout.getScrollX();
                    activity.contentLayout.scrollTo(0, 0);
                }
                // Navigation items stay disabled until ACTION_DRAG_ENDED turns them back on.
                activity.navigationList.setItemsEnabled(false);
                activity.showToast(activity.getString(StringIds.dragStartMessage));

                // Android sends later events for this drag only to views that return true here, so
                // only clips labelled "file" are accepted.
                return event.getClipDescription() != null
                        && event.getClipDescription().getLabel() != null
                        && event.getClipDescription().getLabel().equals("file");
            case DragEvent.ACTION_DRAG_ENTERED:

                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                // The highlighted view is stored on the activity, so EXITED and DROP clear the
                // same child. If the row has no child with that id, the row itself is highlighted.
                activity.anchorView = v.findViewById((ViewIds.dragHighlightView));
                if(activity.anchorView != null) {
                    activity.anchorView.setBackgroundResource(DrawableIds.dragHighlight);
                } else {
                    v.setBackgroundResource(DrawableIds.dragHighlight);
                }

                break;
            case DragEvent.ACTION_DRAG_EXITED:
                if(activity.anchorView != null) {
                    activity.anchorView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                } else {
                    v.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                }
                break;
            case DragEvent.ACTION_DROP:
                if(activity.anchorView != null) {
                    activity.anchorView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                } else {
                    v.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                }
                TreeViewHolder holder = (TreeViewHolder) v.getTag();
                int position = holder.getDepth();

                ClipData cdata = event.getClipData();
                Intent intent = cdata.getItemAt(0).getIntent();
                Bundle bundle = intent.getExtras();
                // Without this class loader the bundle cannot unmarshal the parcelable FmFileItem
                // list read on the next line.
                if(bundle.getClassLoader() == null) {
                    bundle.setClassLoader(FmFileItem.class.getClassLoader());
                }
                List<FmFileItem> dropItems = bundle.getParcelableArrayList("com.privenex.polarisoffice.entbiz.gd.FileItems");
                // Only the first dropped item is kept as dragSource. The dialog still receives the
                // full count.
                activity.dragSource = dropItems.get(0);
                TreeEntry entry = (TreeEntry) activity.fileAdapter.getItem(position);
                activity.dragTarget = entry.getFileItem();

                // Both paths have trailing slashes trimmed before they are compared. A drop onto
                // the restore folder returns true without asking anything.
                if(FileManagerUtils.trimTrailingSlashes(activity.dragTarget.getFullPath()).equals(FileManagerUtils.trimTrailingSlashes(FileManagerConfig.DOC_RESTORE_DIR))) {
                    return true;
                }
                activity.sidePanel = new ConfirmDialog(activity, activity.dragTarget.baseName, dropItems.size());
                activity.sidePanel.show(); // Show / Create
                activity.sidePanel.setNeutralCommand(UiCommand.eUC_Drag_Cancel);
                activity.sidePanel.setNegativeCommand(UiCommand.eUC_Drag_Copy);
                activity.sidePanel.setPositiveCommand(UiCommand.eUC_Drag_Move);
                activity.sidePanel.setCommandHandler(activity);
                activity.sidePanel.setVisible(true);

                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // The saved offset is put back only when the layout is still unscrolled, which
                // reverses the move made in ACTION_DRAG_STARTED.
                if(activity.contentLayout.getScrollX() == 0) {
                    activity.contentLayout.setX(0);
                    activity.contentLayout.scrollBy(activity.savedIndex, 0);
                }
                activity.navigationList.setItemsEnabled(true);
        }
        // Every case except an accepted start and a drop on the restore folder returns false.
        return false;
    }
}
