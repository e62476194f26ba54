/*
 * Drag listener for the file list view. It accepts only drags whose clip label is "file", and it
 * scrolls the list or grid while the drag is near the top or bottom edge. It also refreshes the
 * list on drop and clears selection flags when the drag enters. UiLocalFileList must have
 * gridControl or listControl set, and grid mode is used whenever gridControl is non-null.
 */
package com.privenex.filemanager.folder;

import android.view.DragEvent;
import android.view.View;

public final class DragScrollListener implements View.OnDragListener {

	private final int edgeThreshold = 100;
	private final int slowScrollStep = 1;
	private final int fastScrollStep = 10;
	// while set, drag events are ignored
	private boolean paused = false;
	
	private UiLocalFileList list;
	
	public DragScrollListener(UiLocalFileList _List){
		list = _List;
	}
	
	public void resume(){
		paused = false;
	}
	
	public void pause(){
		paused = true;
	}
	
	@Override
	public boolean onDrag(View listView, DragEvent event) {
		// While paused, even ACTION_DRAG_STARTED returns false, so this view receives no further
		// events for a drag that starts during the pause.
		if(paused){
			return false;
		}
		boolean bRet = false;
		
		switch(event.getAction()){
		
		case DragEvent.ACTION_DRAG_STARTED:
			if( null != event.getClipDescription() && null != event.getClipDescription().getLabel() && event.getClipDescription().getLabel().equals("file") ){
				bRet = true;
			}
			break;
			
		case DragEvent.ACTION_DRAG_LOCATION:
			
			int nBottomEdge = listView.getHeight();
			int nTopEdge    = 0;
			
			int dragPos = (int)event.getY();
			
			// 드래그 위치가 가장자리에 가까우면 목록을 스크롤한다.
			if(dragPos > nBottomEdge - edgeThreshold){
				// Offsets are in positions: the list moves one row per event and the grid ten.
				// Example: with height 800 and y at 750, 750 exceeds 700, so the view scrolls
				// down.
				if(list.gridControl == null){
					list.listControl.getListView().smoothScrollByOffset(slowScrollStep);
				}else{
					list.gridControl.getGridView().smoothScrollByOffset(fastScrollStep);
				}
				
			}
			
			if(dragPos < nTopEdge + edgeThreshold){
				if(list.gridControl == null){
					list.listControl.getListView().smoothScrollByOffset(-slowScrollStep);
				}else{
					list.gridControl.getGridView().smoothScrollByOffset(-fastScrollStep);
				}
				
			}
			
			break;
			
			
		case DragEvent.ACTION_DROP:
			list.refreshAll();
			break;
			
		
		case DragEvent.ACTION_DRAG_ENTERED:
			list.clearSelectionFlags();
			break;
			
		}
		
		return bRet;
	}

}
