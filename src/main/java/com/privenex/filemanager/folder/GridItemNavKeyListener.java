/*
 * Handles keys on a navigation area inside a grid cell. Each event first makes the grid select the
 * cell's position and focuses the item layout. On key-down it plays a click and moves focus: Up to
 * the cell above, Down and Left to prevLayout, Right to nextLayout, and Tab to a child found by
 * id. Space, Enter and F5 open the item through the adapter. Key-up and unlisted keys return
 * false.
 */
package com.privenex.filemanager.folder;

import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class GridItemNavKeyListener implements View.OnKeyListener
{
    private final RelativeLayout prevLayout;
    private final LinearLayout nextLayout;
    private final LinearLayout itemLayout;

    final UiLocalFileList.FileGridAdapter adapter;

    GridItemNavKeyListener(UiLocalFileList.FileGridAdapter adapter, LinearLayout itemLayout, LinearLayout nextLayout, RelativeLayout prevLayout)
    {
        this.adapter = adapter;
        this.itemLayout = itemLayout;
        this.nextLayout = nextLayout;
        this.prevLayout = prevLayout;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        FileItemViewHolder tag = (FileItemViewHolder)view.getTag();
        int pos = tag.getPosition();
        // The grid takes focus before its children only while setSelection runs; afterwards
        // itemLayout takes focus.
        adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        adapter.fileList.gridControl.getGridView().setSelection(pos);
        adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        itemLayout.requestFocus();

        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            view.playSoundEffect(SoundEffectConstants.CLICK);
            // Key-down leaves the grid in before-descendants mode until the next key event
            // restores after-descendants.
            adapter.fileList.gridControl.getGridView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                   adapter.fileList.moveGridFocusUp(view);
                   return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down and Left both go to prevLayout.
                    prevLayout.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    prevLayout.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                	nextLayout.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_TAB:
                    adapter.fileList.focusChildById(view, ViewIds.gridNavTabTarget);
                    return true;
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_F5:
                    adapter.openItem(view);
                    return true;
                default:
                    break;
            }
        }

        return false;
    }
}
