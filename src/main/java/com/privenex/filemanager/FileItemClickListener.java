/*
 * Opens the clicked folder in the tree. First, depending on the file list's operator type and
 * result code, it moves the list to a directory. Then it enters the clicked entry's folder, moves
 * focus to the row and refreshes the views.
 */
package com.privenex.filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.filemanager.folder.TreeEntry;

/**
 * Opens a folder when an item within the folder is clicked.
 */
final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FmFileTreeListActivity activity;

    FileItemClickListener(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean recycleBack = false;

        // 동기화폴더 선택시 code를 초기화 한다.
        int type = activity.fileList.getOperatorType();
        int code = activity.fileList.getResultCode();
        // For type 3, the temporary extraction directory is deleted before changing directory. For
        // type 2, a result code of 0 chooses directory 0 and any other code chooses 4.
        if (type == 3) {
            // 압축해제 임시 파일로 있다면 지운다
            ZipExtractor.getInstance().removeTempDirectory();
            activity.fileList.changeDirectory(0, false);
        } else if (type == 2) {
            if (code == 0) {
                activity.fileList.changeDirectory(0, false);
            } else {
                activity.fileList.changeDirectory(4, false);
            }
        }

        TreeEntry entry = (TreeEntry) activity.fileAdapter.getItem(position);
        // The current path is checked before enterFolder runs, so clicking while inside the
        // restore folder also sets the flag. This means the menu is rebuilt when leaving that
        // folder as well as when entering it.
        if (entry.getFileItem().getFullPath().equals(FileManagerUtils.trimTrailingSlashes(FileManagerConfig.DOC_RESTORE_DIR))
                || FileManagerUtils.trimTrailingSlashes(activity.fileList.getOperator().getCurrentPath()).equals(FileManagerUtils.trimTrailingSlashes(FileManagerConfig.DOC_RESTORE_DIR))) {
            recycleBack = true;
        }

        int cmd;
        if (entry.getParent() != null) {
            FmFileItem fileItem = entry.getFileItem();
            entry.getParent().getFileItem();
            cmd = activity.fileList.getOperator().enterFolder(fileItem);
        } else {
            cmd = activity.fileList.getOperator().enterFolder(entry.getFileItem());
        }

        if (recycleBack) {
            activity.invalidateOptionsMenu();
        }

        // Focus moves to the clicked row only when the entry is collapsed.
        if (!entry.isExpanded()) {
            activity.treeView.setCurrentFocus(position);
        }

        activity.treeView.requestFocus();
        activity.fileAdapter.notifyDataSetChanged();
        // A full refresh is skipped when enterFolder returns 3.
        if (cmd != 3) {
            activity.fileList.refreshAll();
        }

    }
}
