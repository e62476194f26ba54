/*
 * Supplies the rows of a folder tree list, drawing each FolderTreeEntry as indent guides, a
 * storage or folder icon, a label and a background. The adapter holds entries flattened in display
 * order. remove() drops an entry together with the loaded part of its subtree. Rows are recycled
 * through a TreeViewHolder kept in the view's tag, so getView() resets every part of a row on each
 * call. A row's look comes from its entry (depth, lastSibling, parent chain, loaded, expanded,
 * marked) and from global values: storage paths, the current cloud account and FolderTreeManager's
 * depth.
 */
package com.privenex.filemanager.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.Utils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.List;

/**
 * Items are stored raw: remove() casts them to TreeEntry and getView() casts them to
 * FolderTreeEntry, so any other item type fails with ClassCastException.
 */
public class TreeListAdapter extends ArrayAdapter {

    public TreeItemCallback listener;
    /**
     * Used for dimension and string lookups; getView takes the inflater from the base class's
     * getContext().
     */
    private Context context = null;

    public TreeListAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    /**
     * Overrides single-item removal so an entry leaves the list together with its descendants.
     */
    @Override
    public void remove(Object object) {
        TreeEntry entry = (TreeEntry) object;
        removeWithChildren(entry);
    }
    
    /**
     * Removes depth-first, children before the entry itself, and descends only into entries whose
     * isLoaded() is true. For A with loaded children B and C, it removes B's subtree, then C's,
     * then A.
     */
    private void removeWithChildren(TreeEntry entry) {
        if (entry.isLoaded()) {
            for (Object objEntry : (List) entry.getChildren()) {
                TreeEntry child = (TreeEntry) objEntry;
                removeWithChildren(child);
            }
        }
        super.remove(entry);
    }

    final protected void setListener(TreeItemCallback listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final TreeViewHolder holder;

        // A new row is inflated without a parent, so its height is set here from treeItemHeight;
        // the holder goes into the tag so recycled rows skip this step.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutIds.treeListItem, null);
            
            AbsListView.LayoutParams lp;
            lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)this.context.getResources().getDimensionPixelSize(DimenRes.treeItemHeight));
            convertView.setLayoutParams(lp);
            
            holder = new TreeViewHolder(this, convertView);
            convertView.getLayoutParams();
            
            convertView.setTag(holder);
        } else {
            holder = (TreeViewHolder)convertView.getTag();
            convertView.setLayoutParams((AbsListView.LayoutParams) convertView.getLayoutParams());
        }
        
        holder.depth = position;

        FolderTreeEntry entry = (FolderTreeEntry) getItem(position);
        FmFileItem files = entry.getFileItem();
        
        String name = files.baseName;
        int mode = files.mode;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(holder.indentLayout == null)
        	holder.indentLayout = (LinearLayout) holder.itemView.findViewById(ViewIds.indentLayout);
        
        /* Indentation.  들여쓰기 하위 트리까지 */
        LinearLayout indentLayout = holder.indentLayout;
        // A recycled row still holds the previous entry's indent columns, so they are cleared
        // before one column per depth level is added; a depth-0 entry gets none.
        indentLayout.removeAllViews();
        indentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if(entry.getDepth() > 0){
            indentLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < entry.getDepth(); i++) {
            LinearLayout item = null;
            FolderTreeEntry tmpParent;
            // The innermost column belongs to the entry itself: a last sibling shows the end
            // triangle with its line gone, and any other entry shows a continuing line.
            if (i == entry.getDepth() - 1) {
                if (entry.lastSibling) {
                    item = (LinearLayout) inflater.inflate(LayoutIds.treeIndentItem, null);
                    item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    
                    LinearLayout line = (LinearLayout) item.findViewById(ViewIds.indentLine);
                    line.setVisibility(View.GONE);
                    LinearLayout triangle = (LinearLayout) item.findViewById(ViewIds.indentTriangle);
                    triangle.setVisibility(View.VISIBLE);
                } else {
                    item = (LinearLayout) inflater.inflate(LayoutIds.treeIndentItem, null);
                    item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    
                    LinearLayout triangle = (LinearLayout) item.findViewById(ViewIds.indentTriangle);
                    triangle.setVisibility(View.GONE);
                    LinearLayout line = (LinearLayout) item.findViewById(ViewIds.indentLine);
                    line.setVisibility(View.VISIBLE);
                }
            } else {
                item = (LinearLayout) inflater.inflate(LayoutIds.treeIndentItem, null);
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                
                LinearLayout triangle = (LinearLayout) item.findViewById(ViewIds.indentTriangle);
                triangle.setVisibility(View.GONE);
                LinearLayout line;

                
                // Outer column i follows an ancestor: starting at the entry, the loop climbs depth
                // - 1 - i parents. For depth 3, column 0 climbs two levels and column 1 climbs
                // one; the null check stops the climb if the chain ends early.
                tmpParent = entry;
                for (int j = 0; j < entry.getDepth() - 1 - i; j++) {

                    if (tmpParent != null) {
                        tmpParent = tmpParent.getParent();
                    }
                }
                if (tmpParent != null) {
                    // Under an ancestor that is the last of its siblings, the line is made
                    // INVISIBLE rather than GONE, so the column keeps its width and later columns
                    // stay aligned. Otherwise, or when no ancestor was found, the line is shown.
                    if (tmpParent.lastSibling) {
                        line = (LinearLayout) item.findViewById(ViewIds.indentLine);
                        line.setVisibility(View.INVISIBLE);
                    } else {
                        line = (LinearLayout) item.findViewById(ViewIds.indentLine);
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    line = (LinearLayout) item.findViewById(ViewIds.indentLine);
                    line.setVisibility(View.VISIBLE);
                }
            }
            indentLayout.addView(item, i);
        }
        
        /* Icon */
        if(holder.icon == null)
        	holder.icon = (ImageView) holder.itemView.findViewById(ViewIds.treeIcon);
        
        ImageView icon = holder.icon;
        
        // Storage roots are protected items or entries with an empty name and mode 0; all of them
        // get the storage icon and differ only in content description.
        if (FileManagerUtils.isProtectedItem(files) || (name.length() == 0 && mode == 0)) {
            String extSdCardPath = Utils.getExternalSdCardPath();    			
            // Keeps the last path segment: "/mnt/ext" gives "ext". A path with no '/' is kept
            // whole, because lastIndexOf returns -1 and the substring starts at 0.
            final String tempPath = extSdCardPath.substring( extSdCardPath.lastIndexOf('/') + 1 );
            if (FileManagerUtils.isProtectedItem(files)) {
                icon.setBackgroundResource(DrawableIds.storageIcon);
                icon.setContentDescription(this.context.getString(StringIds.protectedStorageName));
            } else if (FileManagerUtils.isExtSdItem(files)) {
                icon.setBackgroundResource(DrawableIds.storageIcon);
                icon.setContentDescription(tempPath);
            } else {
                // For the root item, nothing on the icon is set when no root path is configured.
                if (FileManagerConfig.getRootPath() != null) {
                    final String temp = FileManagerConfig.getRootPath().toString();
                    icon.setBackgroundResource(DrawableIds.storageIcon);
                    icon.setContentDescription(temp.substring( temp.lastIndexOf('/') + 1 ));
                }
            }
        } else {
            // Only an unloaded, expanded, marked entry gets the marked icon; every other unloaded
            // entry gets the plain folder icon. Loaded entries show the expanded or collapsed icon
            // according to isExpanded().
            if (!entry.isLoaded() && entry.isExpanded() && entry.isMarked()) {
                icon.setBackgroundResource(DrawableIds.folderIconMarked);
            } else if (!entry.isLoaded() && entry.isExpanded() && !entry.isMarked()) {
                icon.setBackgroundResource(DrawableIds.folderIcon);
            } else if (!entry.isLoaded() && !entry.isExpanded()) {
                icon.setBackgroundResource(DrawableIds.folderIcon);
            } else if (entry.isLoaded() && entry.isExpanded()) {
                icon.setBackgroundResource(DrawableIds.folderIconExpanded);
            } else if (entry.isLoaded() && !entry.isExpanded()) {
                icon.setBackgroundResource(DrawableIds.folderIconCollapsed);
            }
        }

        
        icon.setClickable(false);
        icon.setFocusable(false);
        // The tag and a new TreeClickListener bound to this adapter are set on every bind,
        // replacing those a recycled row carried.
        icon.setTag(position);
        icon.setOnClickListener(new TreeClickListener(this));

        /* Label */
        if(holder.label == null)
        	holder.label = (TextView) holder.itemView.findViewById(ViewIds.treeLabel);
        
        TextView label = holder.label;
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        label.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, lp.height));
        
        // An empty name marks a root item: mode 4 shows the current cloud account's name, mode 0
        // one of the three storage names, and any other mode the empty name.
        if (name.length() == 0) {
            if(mode == 4){
                label.setText(WebStorageAPI.getInstance().names.get(CloudStorageHelper.currentAccountIndex).toString());  
            }
            else if(mode == 0) {
                if (FileManagerUtils.isProtectedItem(files)) {
                    label.setText(this.context.getString(StringIds.protectedStorageName));
                } else if (FileManagerUtils.isExtSdItem(files)) {
                    label.setText(this.context.getString(StringIds.externalSdCardName));
                } else {
                    label.setText(this.context.getString(StringIds.rootStorageName));
                }
            }
            else {
                label.setText(name);
            }
        } else {
            // A folder whose full path equals DOC_RESTORE_DIR with its trailing slashes trimmed is
            // shown under the localized restore-folder name.
            if (files.getFullPath().equals(FileManagerUtils.trimTrailingSlashes(FileManagerConfig.DOC_RESTORE_DIR))) {
                label.setText(this.context.getString(StringIds.restoreFolderName));
            } else {
                label.setText(name);
            }
        }
        
        /* Content */
        int tempDepth = FolderTreeManager.getDepth() / 3;
        // The shift depends on FolderTreeManager's depth integer-divided by 3: 0 gives 0, 1 gives
        // a third of treeIndentWidth, and 2 or more gives treeIndentWidth times (value - 1). With
        // getDepth() 7 and a 30 px indent, the shift is 30 px; with getDepth() 4 it is 10 px.
        int distance = tempDepth;
        if (tempDepth == 1) {
            distance = this.context.getResources().getDimensionPixelSize(DimenRes.treeIndentWidth) / 3;
        } else if (tempDepth >= 2) {
            int temp = this.context.getResources().getDimensionPixelSize(DimenRes.treeIndentWidth);
            distance = temp * (tempDepth - 1);
        }
        
        /* Content Layout */
        if(holder.contentLayout == null)
        	holder.contentLayout = (LinearLayout) holder.itemView.findViewById(ViewIds.treeContentLayout);
       
        LinearLayout contentLayout = holder.contentLayout;
        // The cast requires the content layout's parent to be a FrameLayout; the negative left
        // margin moves the content left by the computed distance.
        FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        llp.leftMargin = distance * -1;
        contentLayout.setLayoutParams(llp);
        
        // The else branch also resets the background a recycled, previously marked row carried.
        if (entry.isMarked()) {
            contentLayout.setBackgroundResource(DrawableIds.treeItemMarkedBackground);
        } else {
            contentLayout.setBackgroundResource(DrawableIds.treeItemBackground);
        }

        return convertView;
    }

   
}
