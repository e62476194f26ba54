/*
 * Contract for a folder tree node. It wraps a file item, links to its parent and loaded children,
 * and carries the state flags that FolderTreeManager and TreeListView read and set when expanding,
 * collapsing, selecting and drawing rows.
 */
package com.privenex.filemanager.folder;

import com.privenex.filemanager.FmFileItem;

import java.util.List;

public interface TreeEntry
{

     FolderTreeEntry getParent();

     void setParent(TreeEntry parent);

     void setSelected(boolean selected);

     List getChildren();

     void setExpanded(boolean a_bExpanded);

     int getChildCount();

     void setDisplayed(boolean a_bDisplayed);

     void setLoaded(boolean a_bLoaded);

     boolean isLoaded();

     int getDepth();

     void setVisible(boolean visibility);

     void setLastSibling(boolean a_bLastSibling);

     boolean isExpanded();

     boolean isExpandedAncestor();

     FmFileItem getFileItem();

     void loadChildren();

     boolean hasChildren();

     boolean isMarked();

     void sortChildren();
}
