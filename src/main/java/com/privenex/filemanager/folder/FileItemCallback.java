/*
 * Receives a file item chosen by FolderTreeManager.selectEntry.
 */
package com.privenex.filemanager.folder;

import com.privenex.filemanager.FmFileItem;

public interface FileItemCallback {
    void accept(FmFileItem fileItem);
}
