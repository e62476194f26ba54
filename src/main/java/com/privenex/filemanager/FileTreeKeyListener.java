/*
 * Gives the folder tree keyboard control on key-down events. Left collapses an expanded row or
 * moves up, and right expands a loaded collapsed row or moves down. Tab and Shift+Tab step through
 * rows, Space clicks the selected row, and minus or plus collapse or expand it. After an expand,
 * collapse or click, the adapter gets pendingFocus and selectedPosition so the same row can get
 * focus back after the list is rebuilt. Returning true consumes the key, and false lets the view's
 * default key handling run.
 */
package com.privenex.filemanager;

import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.privenex.filemanager.folder.TreeEntry;

final class FileTreeKeyListener implements View.OnKeyListener {

	final FileTreeAdapter host;
	
	FileTreeKeyListener(FileTreeAdapter h) {
		host = h;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {

		if ( null != event )
		{
			if(event.getAction() == KeyEvent.ACTION_DOWN)
			{
				new StringBuilder("FmFileTreeListActivity : ").append(keyCode).append(" ").append(KeyEvent.keyCodeToString(keyCode));
				
				if ( null != event )
					new StringBuilder("FmFileTreeListActivity : ").append(event.toString());
							
				switch(keyCode)
				{
					case KeyEvent.KEYCODE_DPAD_LEFT:
					{
						int curPos = host.activity.treeView.getSelectedItemPosition();
						// With no selection (position -1), the key is consumed and nothing
						// happens. The same rule applies in the Right, Tab, Minus and Plus cases.
						if(curPos < 0) return true;
						TreeEntry curItem = (TreeEntry)host.getItem(curPos);
						// A row counts as expanded only when it is both loaded and expanded. An
						// unloaded row is treated like a collapsed one and just moves the
						// selection up.
						boolean expanded = curItem.isLoaded() && curItem.isExpanded();
						if(expanded)  {							
							// If collapseAt returns false, the case breaks and the key is not
							// consumed.
							if(host.activity.treeView.collapseAt(curPos)) {
								host.pendingFocus = true;
								host.selectedPosition = curPos;
								return true;
							}
						} else if(curPos - 1 >= 0) {
							host.activity.treeView.setSelection(curPos - 1);	
							return true;
						}
						break;
					}
					case KeyEvent.KEYCODE_DPAD_RIGHT:
					{
						int curPos = host.activity.treeView.getSelectedItemPosition();
						if(curPos < 0) return true;
						TreeEntry curItem = (TreeEntry)host.getItem(curPos);
						// Only a loaded, collapsed row is expanded. Otherwise the selection moves
						// down one row with a click sound, and on the last row nothing happens.
						if(curItem.isLoaded() && curItem.isExpanded() == false) {							
							if(host.activity.treeView.expandAt(curPos)) {
								host.pendingFocus = true;
								host.selectedPosition = curPos;
							}
						} else if(curPos + 1 < host.getCount()) {
							host.activity.treeView.setSelection(curPos + 1);
							v.playSoundEffect(SoundEffectConstants.CLICK);
						}
						// Right is consumed in every branch, unlike Left.
						return true;
					}
					case KeyEvent.KEYCODE_TAB:
					{
						int curPos = host.activity.treeView.getSelectedItemPosition();
						if(curPos < 0) return true;
						// At the first row with Shift, or the last row without it, the case breaks
						// and returns false.
						if(event.isShiftPressed()) {
							if(curPos - 1 >= 0 ) {
								host.activity.treeView.setSelection(curPos - 1);
								v.playSoundEffect(SoundEffectConstants.CLICK);
								return true;
							}
						} else if(curPos + 1 < host.getCount() ) {
							host.activity.treeView.setSelection(curPos + 1);
							v.playSoundEffect(SoundEffectConstants.CLICK);
							return true;
						}
						break;
					}
					case KeyEvent.KEYCODE_SPACE:
						// Without a click listener, Space is consumed and does nothing.
						if(host.listener != null) {
							View item = host.activity.treeView.getSelectedView();
							// Returns false when no row view is selected or the row has no tag.
							if(item == null) return false;
							Object tag = item.getTag();
							if(tag == null) return false;
							host.selectedPosition = Integer.valueOf(host.activity.treeView.getSelectedItemPosition());
							host.pendingFocus = true;
							// The listener receives a null view and only the position.
							host.listener.onClick(null, host.selectedPosition );
						}
						return true;
					case KeyEvent.KEYCODE_MINUS:
					{
						int curPos = host.activity.treeView.getSelectedItemPosition();
						if(curPos < 0) return true;
						if(host.activity.treeView.collapseAt(curPos)) {
							host.pendingFocus = true;
							host.selectedPosition = curPos;
							return true;
						}
						break;
					}
					case KeyEvent.KEYCODE_EQUALS:
						// Plain '=' without Shift breaks out and is not consumed.
						if(event.isShiftPressed() == false)
							break;
						// Shift + '=' types '+', so it expands like KEYCODE_PLUS
					case KeyEvent.KEYCODE_PLUS:
					{
						int curPos = host.activity.treeView.getSelectedItemPosition();
						if(curPos < 0) return true;
						if(host.activity.treeView.expandAt(curPos) == true) {
							host.pendingFocus = true;
							host.selectedPosition = curPos;
							return true;
						}
						break;
					}
					default:
						return false;
				}
				// Reached by every case that breaks instead of returning.
				return false;
			}
		}
		return false;
	}	
}
