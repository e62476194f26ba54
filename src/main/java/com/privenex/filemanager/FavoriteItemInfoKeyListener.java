/*
 * Handles key-down events on a favorite row's info area. Right arrow or Tab moves focus right, and
 * Space, Enter or F5 toggle the selected file's favorite record. The toggle reads the file's path
 * and size from the selected cursor row and builds a FavoriteEntry with the name, MIME type and a
 * date-and-time string. It then saves the entry through FileDbManager and restarts the fragment's
 * loader so the list reloads.
 */
package com.privenex.filemanager;

import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;

import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uicontrol.UiFileListFragment;

import java.sql.Date;
import java.text.DateFormat;

final class FavoriteItemInfoKeyListener implements View.OnKeyListener
{
    final FavoriteStoreAdapter adapter;

    FavoriteItemInfoKeyListener(FavoriteStoreAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        // Key-up events and any other keys return false, so normal key handling continues.
        boolean hasHandled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_TAB:
                    adapter.moveFocusRight(view);
                    hasHandled = true;
                    break;

                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_F5:
                    UiFileListFragment fragment = adapter.fragment;
                    ListView listView = fragment.getListView();
                    if (listView != null)
                    {
                        int selectedItemPosition = listView.getSelectedItemPosition();
                        if (selectedItemPosition != -1)
                        {
                            // The adapter item at the selected position is taken to be a cursor
                            // already moved to that row, with path and size columns.
                            Cursor fileCursor = (Cursor) listView.getAdapter().getItem(selectedItemPosition);
                            String filePath = fileCursor.getString(fileCursor.getColumnIndex("path"));
                            long filesize = fileCursor.getLong(fileCursor.getColumnIndex("size"));
                            String fileName = FileManagerUtils.getFileName(filePath);
                            FileManagerUtils.formatSize(filesize);
                            Date modifiedDate = new Date(new SecureFileTree(filePath).lastModified());
                            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(fragment.getActivity());
                            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(fragment.getActivity());
                            // The date and time formats follow the device's locale settings and
                            // are joined with a newline.
                            String fileLastModified = new StringBuilder(String.valueOf(dateFormat.format(modifiedDate))).append("\n").append(timeFormat.format(modifiedDate)).toString();
                            String fileExt = FileManagerUtils.getExtension(filePath);
                            // MimeTypeMap returns null for an extension it does not know, so the
                            // entry's MIME type can be null.
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
                            FavoriteEntry storeEntry = new FavoriteEntryBuilder().setPath(filePath).setMimeType(mimeType)
                                    .setSize(filesize).setLastModified(fileLastModified).setFileName(fileName).build();
                            FileDbManager.ensureDatabase();
                            // The favorite flag is stored as a string: "true" when isStored
                            // reports the path absent, and "false" when it reports the path
                            // present.
                            String isFavorite = Boolean.toString(!FileDbManager.isStored(filePath));
                            storeEntry.isFavorite = isFavorite;
                            FileDbManager.ensureDatabase();
                            FileDbManager.saveEntry(storeEntry);
                            // Restarting the loader makes the list query again, so the changed
                            // entry appears.
                            fragment.restartLoader();
                        }
                    }
                    // Space, Enter and F5 are reported as handled even when nothing was saved, for
                    // example when there is no list view or no selected row (-1).
                    hasHandled = true;
            }
        }
        return hasHandled;
    }
}
