/*
 * Handles keys on the main body of a grid cell. Every key event first makes the grid select this
 * cell's position and refocuses the cell's root layout. On key-down it then plays a click and
 * moves focus: to the side or bottom layout of the cell, to the cell above, or to a tab target
 * found by id. Enter shows a pressed background on key-down; on key-up it restores the normal
 * background and fires an item-selected event. Left, and Tab with Ctrl held, fall through to
 * moveGridFocusLeft.
 */
package com.privenex.filemanager.folder;

import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.UiEvent;

final class GridItemKeyListener implements View.OnKeyListener
{
    private final FmFileItem fileItem;
    private final RelativeLayout rootLayout;
    private final LinearLayout bottomLayout;
    private final LinearLayout sideLayout;

    final UiLocalFileList.FileGridAdapter adapter;

    GridItemKeyListener(UiLocalFileList.FileGridAdapter adapter, RelativeLayout rootLayout, FmFileItem fileItem, LinearLayout bottomLayout, LinearLayout sideLayout)
    {
        this.adapter = adapter;
        this.rootLayout = rootLayout;
        this.fileItem = fileItem;
        this.bottomLayout = bottomLayout;
        this.sideLayout = sideLayout;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean useShift;
        FileItemViewHolder tag;
        int pos;
        // useShift holds whether Ctrl is down, and it is read only in the Tab case.
        useShift = event.isCtrlPressed();
        tag = (FileItemViewHolder)view.getTag();
        pos = tag.getPosition();
        // While setSelection runs, the grid takes focus before its children. Afterwards the
        // children get the first claim again, and rootLayout takes focus.
        adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        adapter.fileList.gridControl.getGridView().setSelection(pos);
        adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        rootLayout.requestFocus();
        tag.getBottomLayout();

        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Except in the Enter case, key-down leaves the grid in before-descendants mode until
            // the next key event resets it.
            adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            view.playSoundEffect(SoundEffectConstants.CLICK);

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up on an unmarked file goes to the side layout; directories and marked items
                    // move focus to the cell above.
                    if (!fileItem.directory && !fileItem.marked)
                    {
                        sideLayout.requestFocus();
                    }
                    else
                    {
                        adapter.fileList.moveGridFocusUp(view);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    bottomLayout.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right uses the same test as Up: unmarked files go to the side layout,
                    // everything else to the bottom layout.
                    if (!fileItem.directory && !fileItem.marked)
                    {
                        sideLayout.requestFocus();
                    }
                    else
                    {
                        bottomLayout.requestFocus();
                    }
                    return true;
                case KeyEvent.KEYCODE_TAB:
                    if (!useShift)
                    {
                        adapter.fileList.focusChildById(view, ViewIds.gridItemTabTarget);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    FileItemViewHolder item = (FileItemViewHolder)view.getTag();
                    View v = item.getBottomLayout();
                    // Enter on key-down only shows the pressed look; the selection fires on
                    // key-up.
                    v.setBackgroundResource(DrawableIds.itemBackgroundPressed);

                    int position = item.getPosition();
                    adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    adapter.fileList.gridControl.getGridView().setSelection(position);
                    adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    rootLayout.requestFocus();
                    return true;
                default:
                    return false;
            }
            // This line is reached only by Left and by Tab with Ctrl held.
            adapter.fileList.moveGridFocusLeft(view);
            return true;
        } 
        else if (event.getAction() == KeyEvent.ACTION_UP) 
        {
            // On key-up only Enter is handled: it restores the normal background, fires
            // eUE_ItemSelected through the adapter's gridControl and reselects the cell.
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    FileItemViewHolder item = (FileItemViewHolder)view.getTag();
                    int position = item.getPosition();
                    View v = item.getBottomLayout();
                    v.setBackgroundResource(DrawableIds.itemBackgroundNormal);
                    adapter.gridControl.fireEvent(UiEvent.eUE_ItemSelected, position);

                    adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    adapter.fileList.gridControl.getGridView().setSelection(position);
                    adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    rootLayout.requestFocus();
                    return true;
                default:
                    break;
            }
        }

        // Other key-up keys and other actions are not consumed.
        return false;
    }
}
