/*
 * Binds favorite-file cursor rows to list item views and moves keyboard focus between rows.
 * newView inflates a row and stores a ListItemViewHolder as its tag. bindView reads the path and
 * size columns, fills that holder, and attaches click, key and focus listeners keyed by the cursor
 * position. Up and down moves share the navigating flag, which blocks further moves until it is
 * cleared, either at once when no move is possible or later by endFocusMove. markPending sets the
 * pending flag, and commitPending clears it.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ListView;

import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uicontrol.UiFileListFragment;

import java.text.DateFormat;
import java.util.Date;

public class FavoriteStoreAdapter extends MediaStoreAdapter implements View.OnKeyListener {

    protected FileListCallback listener;
    /**
     * Set by markPending. commitPending clears it and hides all FileOperationDisplay items only
     * when it was set.
     */
    boolean pending = false;
    /**
     * True while an up or down focus move is in progress; further up or down requests are ignored
     * until it is cleared.
     */
    boolean navigating = false;
    ListView listView;
    /**
     * One focus listener instance shared by the selection, menu and overflow views of every bound
     * row.
     */
    private FavoriteFocusChangeListener focusHandler;

    public FavoriteStoreAdapter(UiFileListFragment fragment) {
        super(fragment);
        this.listView = fragment.getListView();
        this.focusHandler = new FavoriteFocusChangeListener(this, fragment.getListView());
    }

    static void markPending(FavoriteStoreAdapter adapter) {
        adapter.pending = true;
    }

    // Selects the previous row; at the top, focus moves to the view above the list.
    static void moveFocusUp(FavoriteStoreAdapter adapter, View view) {
        if (!adapter.navigating) {
            adapter.navigating = true;
            // The tag must be the Integer row position that bindView stores on the selection and
            // menu views; position 0 has no previous row.
            int position = (Integer) view.getTag();
            if (position - 1 >= 0) {
                adapter.listView.setSelection(position - 1);
                // navigating stays true on this branch, so another up request does nothing until
                // endFocusMove clears it.
                new Handler().post(new FavoriteFocusPrevRunnable(adapter, position));
            } else {
                View topView = adapter.listView.findViewById(ViewIds.listTopView);
                if (topView != null) {
                    topView.requestFocus();
                    topView.playSoundEffect(0);
                }
                // No row move happened, so the guard is released at once.
                adapter.navigating = false;
            }
        }
    }

    // Selects the next row if there is one.
    static void moveFocusDown(FavoriteStoreAdapter adapter, View view) {
        if (!adapter.navigating) {
            adapter.navigating = true;
            int position = (Integer) view.getTag();
            // Example: with 5 rows, position 4 gives 5, which is not below 5, so the last row
            // stays put and the flag is cleared.
            if (position + 1 < adapter.listView.getAdapter().getCount()) {
                adapter.listView.setSelection(position + 1);
                new Handler().post(new FavoriteFocusNextRunnable(adapter, position));
            } else {
                adapter.navigating = false;
            }
        }
    }

    /** Moves focus to the focusable view left of view in its row. */
    final void moveFocusLeft(View view) {
        View next = view.focusSearch(View.FOCUS_LEFT);
        if (next != null) {
            next.requestFocus();
        }
    }

    /** Moves focus to the focusable view right of view in its row. */
    final void moveFocusRight(View view) {
        View next = view.focusSearch(View.FOCUS_RIGHT);
        if (next != null) {
            next.requestFocus();
        }
    }

    /**
     * Clears the guard set by moveFocusUp and moveFocusDown so the next up or down request is
     * handled.
     */
    static void endFocusMove(FavoriteStoreAdapter adapter) {
        adapter.navigating = false;
    }

    /**
     * Hides the displays once per markPending; repeated calls without a new mark do nothing.
     */
    public final void commitPending() {
        if (pending) {
            pending = false;
            FileOperationDisplay.hideAll();
        }
    }

    protected final void setListener(FileListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The same preference later chooses between showing the name with its extension or without
        // it.
        boolean useThumbnail = FileManagerUtils.isPreferenceKey13Enabled(context);
        // Column indexes are looked up by name on every bind.
        int mFullPathColumnIndex = cursor.getColumnIndex("path");
        int mSizeColumnIndex = cursor.getColumnIndex("size");

        String fullPath = cursor.getString(mFullPathColumnIndex);
        long size = cursor.getLong(mSizeColumnIndex);

        String fullName = FileManagerUtils.getFileName(fullPath);
        String fileName = FileManagerUtils.removeExtension(fullName);
        String ext = FileManagerUtils.getExtension(fullPath);

        // When ext is null, extension stays null and is passed unchanged to getFileType.
        final String extension = ext != null ? ext.toLowerCase() : ext;
        final String sizeString = FileManagerUtils.formatSize(size);

        // The modification time comes from the file itself, not the cursor, and is shown as the
        // locale's date and time on two lines.
        long millis = new SecureFileTree(fullPath).lastModified();
        @SuppressWarnings("deprecation")
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(fragment.getActivity());
        @SuppressWarnings("deprecation")
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(fragment.getActivity());
        Date date = new Date(millis);
        String dateTime = dateFormat.format(date) + "\n" + timeFormat.format(date);

        // The cursor position identifies this row for every listener and tag set below.
        final int podition = cursor.getPosition();

        final ListItemViewHolder itemViewHolder = (ListItemViewHolder) view.getTag();
        itemViewHolder.getSelectionView().setOnClickListener(new ItemCheckClickListener(this, podition));
        itemViewHolder.getIconView().setImageResource(FileTypes.getFileType(extension));
        itemViewHolder.getSizeView().setText(sizeString);
        itemViewHolder.getDateView().setText(dateTime);

        if (useThumbnail) {
            itemViewHolder.getNameView().setText(fullName);
        } else {
            itemViewHolder.getNameView().setText(fileName);
        }
        itemViewHolder.getRootView().setCheckable(itemViewHolder.getCheckBox());

        // The icon is always activated here, so setIsFavorite below always receives "false".
        itemViewHolder.getFavoriteIcon().setActivated(true);
        // The MIME type is looked up from the raw extension, not the lowercased one used for the
        // icon.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileManagerUtils.getExtension(fullPath));
        FavoriteEntryBuilder entryBuilder = new FavoriteEntryBuilder();
        // The entry stores dateTime, the two-line formatted string, as its last-modified value.
        FavoriteEntry entry = entryBuilder
                                .setPath(fullPath)
                                .setMimeType(mimeType)
                                .setIsFavorite(Boolean.toString(!itemViewHolder.getFavoriteIcon().isActivated())) // FavoriteIcon 의 Activated 값과 반드시 달라야 한다.
                                .setSize(size)
                                .setLastModified(dateTime)
                                .setFileName(fullName)
                                .build();

        itemViewHolder.getMenuView().setOnClickListener(new FavoriteClickListener(this, itemViewHolder, entry, fullPath));

        // Listener 동록
        itemViewHolder.getOverflowView().setOnClickListener(new FavoriteItemClickListener(this, podition));
        itemViewHolder.getOverflowView().setOnLongClickListener(new FavoriteItemLongClickListener(this, podition));
        // moveFocusUp and moveFocusDown read the row position from a view's tag, so the selection
        // and menu views carry it.
        itemViewHolder.getSelectionView().setTag(podition);
        itemViewHolder.getSelectionView().setOnFocusChangeListener(focusHandler);
        itemViewHolder.getSelectionView().setOnKeyListener(new FavoriteItemKeyListener(this, podition));
        itemViewHolder.getMenuView().setTag(podition);
        itemViewHolder.getMenuView().setOnFocusChangeListener(focusHandler);
        itemViewHolder.getMenuView().setOnKeyListener(new FavoriteItemInfoKeyListener(this));
        itemViewHolder.getOverflowView().setOnFocusChangeListener(focusHandler);
        // The overflow view uses this adapter's own onKey, which forwards every key to the
        // fragment.
        itemViewHolder.getOverflowView().setOnKeyListener(this);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from( context );
        // Each row root is a CheckableLinearLayout; bindView later links it to the holder's
        // checkbox.
        CheckableLinearLayout convertView = (CheckableLinearLayout)inflater.inflate( LayoutIds.favoriteListItem, parent, false );
        // The holder is stored as the row's tag, so bindView gets it back with view.getTag() for
        // every rebind.
        convertView.setTag(new ListItemViewHolder(convertView));
        return convertView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // On key down, Space is forwarded to the fragment and consumed. Every other key, and every
        // key-up event, is also forwarded but left unconsumed, so default handling continues.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_SPACE:
                    fragment.onKey(v, keyCode, event);
                    return true;
                default:
                    break;
            }
        }

        fragment.onKey(v, keyCode, event);
        return false;
    }
}
