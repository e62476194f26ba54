/*
 * Handles key-down events on a list row. Space and Enter toggle the row's check state as a click
 * would, or select a range when Shift is held. Left moves focus up and Down moves it down through
 * the file list. Only a toggle that changes the item, or a Left that completes, reports the key as
 * consumed; Down, Shift ranges and rows with an invisible check box let the key propagate.
 */
package com.privenex.filemanager.folder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;
import com.privenex.uxcontrol.accessory.FocusKeyHandler;

final class ListItemKeyListener implements View.OnKeyListener
{
    final UiLocalFileList.FileListAdapter adapter;

    ListItemKeyListener(UiLocalFileList.FileListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean something = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode) {
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                    {
                        FileItemViewHolder holder = (FileItemViewHolder)view.getTag();                        
                        CheckBox checkBox = (CheckBox)holder.getCheckBox();
                        
                        if (checkBox.getVisibility() == View.INVISIBLE) 
                        {
                            // Rows with an invisible check box ignore Space and Enter.
                            break;
                        }
                   
                        if (FocusKeyHandler.isShiftPressed() != true) 
                        {
                            adapter.localFileList.setCurrentFocus(holder.getPosition());
                            boolean isChecked = !checkBox.isChecked();
                            FmFileItem item = (FmFileItem)checkBox.getTag();

                            // When the item already has the new state, nothing is refreshed and
                            // the key propagates.
                            if (item.offline != isChecked)
                            {
                                item.offline = isChecked;
                                item.starred = isChecked;
                                
                                adapter.refreshSelection(isChecked);

                                adapter.updateSelectAllButton();
                                adapter.notifyDataSetChanged();

                                something = true;
                            }
                        } 
                        else 
                        {
                            adapter.selectRange(holder);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    FileItemViewHolder holder2 = (FileItemViewHolder)view.getTag();
                    try
                    {
                       new StringBuilder().append("++ m_oLocalFileList=").append(adapter.localFileList.listControl);
                       new StringBuilder().append("++  m_oLocalFileList.getNativeView()=").append(adapter.localFileList.listControl.getListView());
                       // If this lookup or any call before moveFocusUp throws, the stack trace is
                       // printed, focus stays put and the key is not consumed.
                       adapter.localFileList.listControl.getListView().getAdapter().getItem(holder2.getPosition());                          
                       adapter.localFileList.moveFocusUp(view);
                       something = true;
                    }
                    catch (Exception ex)
                    {
                       ex.printStackTrace();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down moves focus but still returns false, so other handlers also receive the
                    // key.
                    adapter.localFileList.moveFocusDown(view);
                    break;
                default:
                    break;
            }
        }

        return something;
    }
}
