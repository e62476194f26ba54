/*
 * Holds the FileItemList for the directory being shown, together with its current path and its
 * sort and filter settings, and answers lookups against that list. An item counts as checked when
 * its offline flag is true: selectAll sets the flag, clearSelection resets it along with cached,
 * and the two checked getters read it. Name and path searches ignore case and walk from index 0.
 * getItemPath builds child and parent paths from currentPath, so setCurrentPath must keep that
 * path in step with the listed directory.
 */
package com.privenex.filemanager;

import com.privenex.config.AppPaths;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public final class FileListManager
{
    public FileItemList fileList;
    public int sortMode;
    private String currentPath;
    public String searchKeyword;
    public String currentFilterText;
    public int sortFlags;
    public FileTypeFilter folderFilter;
    public FilenameFilter fileFilter;
    private int selectedCount;
    
    public FileListManager() {
        this.fileList = null;
        this.sortMode = 0;
        this.currentPath = null;
        this.searchKeyword = "";
        this.currentFilterText = "";
        this.sortFlags = 17;
        this.folderFilter = new FileTypeFilter(true);
        this.fileFilter = new FileTypeFilter(false);
        this.selectedCount = 0;
        this.fileList = new FileItemList();
        // The starting directory depends on the MDM vendor: documentsPath from
        // com.privenex.config.AppPaths for GOOD, otherwise sdCardDir from
        // com.privenex.common.AppPaths.
        this.currentPath = ((MdmVendorPolicy.vendor == MdmVendor.GOOD) ? AppPaths.documentsPath : com.privenex.common.AppPaths.sdCardDir);
    }
    
    public final int indexOfItem(final FmFileItem fmFileItem) {
        if (this.fileList == null) {
            return -1;
        }
        return this.fileList.indexOf(fmFileItem);
    }
    
    /**
     * A null or empty list yields null; a non-empty list passes n straight to getItem with no
     * bounds check here.
     */
    public final FmFileItem getItem(int n) {
        if(this.fileList == null || this.fileList.size() == 0) {
        	return null;
        }
        FmFileItem item = (FmFileItem)this.fileList.getItem(n);
        return item;
    }
    
    public final String getCurrentPath() {
        return this.currentPath;
    }
    
    public final void setCurrentPath(final String currentPath) {
        this.currentPath = currentPath;
    }
    
    public final FmFileItem findItemByName(final String s) {
        // Matches baseName only, ignoring case, so "Report" and "report" resolve to the first such
        // item; a null entry ends the search with null even if later items would match.
        for (int size = this.fileList.size(), i = 0; i < size; ++i) {
            final FmFileItem fmFileItem = (FmFileItem)this.fileList.getItem(i);
            if (fmFileItem == null) {
                return null;
            }
            if (fmFileItem.baseName.compareToIgnoreCase(s) == 0) {
                return fmFileItem;
            }
        }
        return null;
    }
    
    /**
     * Returns a path only for directory items; files and missing items give null, and so does a
     * directory whose baseName is null.
     */
    public final String getItemPath(final int n) {
        final FmFileItem fmFileItem = (FmFileItem)this.fileList.getItem(n);
        if (fmFileItem != null && fmFileItem.directory) {
            String substring = null;
            if (fmFileItem.baseName != null) {
                if (fmFileItem.baseName.compareToIgnoreCase("..") != 0) {
                    // A child of "/" is joined without an extra slash, so "/" plus "docs" gives
                    // "/docs", while "/sdcard" plus "docs" gives "/sdcard/docs".
                    if (this.currentPath.compareToIgnoreCase("/") == 0) {
                        substring = this.currentPath + fmFileItem.baseName;
                    }
                    else {
                        substring = this.currentPath + "/" + fmFileItem.baseName;
                    }
                }
                else {
                    // parent directory; keep the root slash when the parent is "/"
                    final String substring2 = this.currentPath.substring(0, this.currentPath.length() - 1);
                    // The last character is dropped first, so "/sdcard/docs" becomes "/sdcard/doc"
                    // with its last slash at 7, giving "/sdcard"; "/sdcard" becomes "/sdcar" with
                    // the slash at 0, giving "/".
                    final int lastIndex = substring2.lastIndexOf("/");
                    if (lastIndex == 0) {
                        substring = substring2.substring(0, lastIndex + 1);
                    }
                    else {
                        substring = substring2.substring(0, lastIndex);
                    }
                }
            }
            return substring;
        }
        return null;
    }
    
    /**
     * Collects the full paths of items whose offline flag is set. An empty list returns null
     * rather than an empty list, and a null item ends the scan.
     */
    public final List getCheckedNames() {
        final int size = this.fileList.size();
        if (size > 0) {
            final ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < size; ++i) {
                final FmFileItem fmFileItem = (FmFileItem)this.fileList.getItem(i);
                if (fmFileItem == null) {
                    break;
                }
                if (fmFileItem.offline) {
                    list.add(fmFileItem.getFullPath());
                }
            }
            return list;
        }
        return null;
    }
    
    public final FmFileItem findItemByPath(final String s) {
        for (int size = this.fileList.size(), i = 0; i < size; ++i) {
            final FmFileItem fmFileItem = (FmFileItem)this.fileList.getItem(i);
            if (fmFileItem == null) {
                return null;
            }
            if (fmFileItem.getFullPath().compareToIgnoreCase(s) == 0) {
                return fmFileItem;
            }
        }
        return null;
    }
    
    /**
     * Uses the same scan as getCheckedNames but returns the items themselves, and also returns
     * null on an empty list.
     */
    public final List<FmFileItem> getCheckedItems() {
        final int size = this.fileList.size();
        if (size > 0) {
            final List<FmFileItem> list = new ArrayList<FmFileItem>();
            for (int i = 0; i < size; ++i) {
                final FmFileItem fmFileItem = (FmFileItem)this.fileList.getItem(i);
                if (fmFileItem == null) {
                    break;
                }
                if (fmFileItem.offline) {
                    list.add(fmFileItem);
                }
            }
            return list;
        }
        return null;
    }
    
    /**
     * Counting restarts from zero, so selectedCount ends equal to the number of entries other than
     * ".."; on an empty list nothing changes, including the count.
     */
    public final void selectAll() {
        final int size = this.fileList.size();
        if (size > 0) {
            this.selectedCount = 0;
            for (int i = 0; i < size; ++i) {
                final FmFileItem fmFileItem = (FmFileItem)this.fileList.getItem(i);
                if (fmFileItem.baseName.compareToIgnoreCase("..") != 0) {
                    fmFileItem.offline = true;
                    ++this.selectedCount;
                }
            }
        }
    }
    
    /**
     * Unlike findItemByPath, this compares getFullName and counts only directory items; a null
     * entry ends the search with false.
     */
    public final boolean containsDirectory(final String s) {
        for (int size = this.fileList.size(), i = 0; i < size; ++i) {
            final FmFileItem fmFileItem = (FmFileItem)this.fileList.getItem(i);
            if (fmFileItem == null) {
                return false;
            }
            if (fmFileItem.directory && fmFileItem.getFullName().compareToIgnoreCase(s) == 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * selectAll sets this count and clearSelection resets it to zero.
     */
    public final int getSelectedCount() {
        return this.selectedCount;
    }
    
    /**
     * The count is zeroed even for an empty list, and both the offline and cached flags are
     * cleared on each item.
     */
    public final void clearSelection() {
        final int size = this.fileList.size();
        this.selectedCount = 0;
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                final FmFileItem fmFileItem = (FmFileItem)this.fileList.getItem(i);
                if (fmFileItem.offline) {
                    fmFileItem.offline = false;
                }
                if (fmFileItem.cached) {
                    fmFileItem.cached = false;
                }
            }
        }
    }
}
