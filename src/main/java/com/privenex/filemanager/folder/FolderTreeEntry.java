/*
 * A folder node in the tree that wraps one FmFileItem and keeps its parent, a name-sorted child
 * list and its depth. Its flags are written by one method and read by another under a different
 * name: setLoaded and isMarked, setVisible feeding isLoaded, setExpanded and isExpanded,
 * setDisplayed and isExpandedAncestor, and loadChildren and hasChildren. setParent is the only
 * method that sets depth.
 */
package com.privenex.filemanager.folder;

import com.privenex.filemanager.FmFileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FolderTreeEntry implements TreeEntry {
	
    public boolean lastSibling;
    private FolderTreeEntry parent;
    private ArrayList children;
    private boolean expandable;
    private boolean visible;
    private boolean highlighted = false;
    private boolean stopHighlight = true;
    private boolean childrenLoaded;
    private boolean childrenMarked = false;
    private FmFileItem item;
    private int depth;
    
    public FolderTreeEntry () {
    	
    }
    
    public FolderTreeEntry (FmFileItem fileItem) {
    	children = new ArrayList();
    	item = fileItem;
    }
    
    @Override
	public FolderTreeEntry getParent() {
    	return parent;
    }
    
    @Override
	public void setParent(TreeEntry newParent) {
    	if ( newParent == null && parent != null ) {
    		parent.removeChild(this);
    	}
    	parent = (FolderTreeEntry)newParent;
		if ( parent != null ) {
			if(parent.children != null){
				parent.children.add(this);
			}
			depth = parent.depth + 1;
		}
		else {
			depth = 0;
		}
	}
    
    @Override
	public void setSelected(boolean selected) {
    	childrenLoaded = selected;
    }
    
	public boolean removeChild(FolderTreeEntry entry) {
    	return children.remove(entry);
    }
    
    @Override
	public List getChildren() {
		return children;
	}
    
    @Override
	public void setExpanded(boolean expanded) {
    	// Example: when C and its parent B have stopHighlight false and grandparent A has it true,
    	// expanding C marks C, B and A, while collapsing clears only C. Because stopHighlight
    	// starts true, by default only this entry changes.
    	TreeEntry treeEntry = this;
    	
    	// 펼칠 때는 stopHighlight가 설정된 항목이나 최상위 항목까지 부모 쪽으로 함께 펼친다.
    	while (true) {

    		((FolderTreeEntry)treeEntry).highlighted = expanded;
    		
			if(!expanded || ((FolderTreeEntry)treeEntry).stopHighlight || ((FolderTreeEntry)treeEntry).parent == null)
				break;
			
			treeEntry = ((FolderTreeEntry)treeEntry).parent;
		}
	}
    
    @Override
	public int getChildCount() {
		return children == null ? 0 : children.size();
	}
    
    @Override
	public void setDisplayed(boolean displayed) {
		stopHighlight = displayed;
	}
    
    @Override
	public void setLoaded(boolean loaded) {
    	visible = loaded;
	}
    
    @Override
	public boolean isLoaded() {
    	// 폴더이면서 하위 항목이 있거나(childrenMarked) 확장 가능할 때만 true
    	if(childrenMarked){
    		if (item != null) {
        		return item.directory && getChildCount() > 0 ? true : false;
        	}
    	}else{
	    	return item.directory && expandable ? true : false;	
		}
    	return false;
	}
    
    @Override
	public int getDepth() {
		return depth;
	}

    @Override
	public void setVisible(boolean visible) {
    	expandable = visible;
	}

    @Override
	public void setLastSibling(boolean marked) {
    	this.lastSibling = marked;
	}

    @Override
	public boolean isExpanded() {
		return highlighted;
	}
    
    @Override
	public boolean isExpandedAncestor() {
    	return stopHighlight;
    }
    
    @Override
	public FmFileItem getFileItem() {
		return item;
	}

    @Override
	public void loadChildren() {
		childrenMarked = true;
	}
    
    @Override
	public boolean hasChildren(){
    	return childrenMarked;
    }
    
    @Override
	public boolean isMarked() {
		return visible;
	}

    @Override
    public void sortChildren() {
    	if ( children != null && children.size() > 0 ) {
    		// 정렬 알고리즘
    		Collections.sort(children, new TreeEntryNameComparator(this, (byte)0));
    	}
    }
}
