/*
 * Callback that receives a bookmark position and the new name entered for it.
 */
package com.privenex.common.dialog;

public interface BookmarkRenameListener {
    void renameBookmark(int position, String name);
}
