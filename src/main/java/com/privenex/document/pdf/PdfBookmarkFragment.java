package com.privenex.document.pdf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.dialog.DialogFactory;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLFragment;

import java.util.ArrayList;

/**
 * PDF bookmark tree as a drag-and-drop list. viewMode 1 opens a tapped bookmark and lets rows be
 * dragged by their handle; viewMode 2 (entered from the action bar button) marks rows for deletion
 * and renames a bookmark whose title is tapped. The same number is handed to the adapter and the
 * list view.
 */
public class PdfBookmarkFragment extends PLFragment implements ActionBarListener, View.OnClickListener
{
    PdfBookmarkDragNDropAdapter bookmarkAdapter = null;
    int viewMode = 1;
    private PdfBookmarkDragNDropListView listView = null;
    private View actionPanel = null;
    private View deleteButton = null;
    private TextView emptyText = null;
    protected Intent intent = null;
    private AlertDialog dialog = null;
    protected DocumentActionBarController actionBar;

    static void expandBookmark(PdfBookmarkFragment fragment, PdfBookmarkItem bookmark) {
        PdfBookmarkDragNDropAdapter.expandBookmark(fragment.bookmarkAdapter, bookmark);
    }

    static void collapseBookmark(PdfBookmarkFragment fragment, PdfBookmarkItem bookmark) {
        PdfBookmarkDragNDropAdapter.collapseBookmark(fragment.bookmarkAdapter, bookmark);
    }

    /**
     * Opens the rename prompt for the row; the new name comes back through
     * PdfBookmarkRenameListener with the same position.
     */
    static void selectBookmark(PdfBookmarkFragment fragment, int position) {
        PdfBookmarkItem bookmark = fragment.bookmarkAdapter.getBookmark(position);
        if (bookmark == null)
            return;
        DialogFactory.create(ViewDialogType.PDF_BOOKMARK_RENAME, Integer.valueOf(position), bookmark.getTitle(),
                new PdfBookmarkRenameListener(fragment))
                .show(fragment.getFragmentManager(), ViewDialogType.PDF_BOOKMARK_RENAME.getDialogName());
    }

    public final void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Reads the top level of the engine's bookmark tree again; expanded rows close.
     */
    final void refreshBookmarkList() {
        EvInterface evInterface = EvInterface.getInterface();
        int count = evInterface.IGetPDFBookmarkCount(0L);
        EV.PDF_BOOKMARK_LIST_ITEM[] items = new EV.PDF_BOOKMARK_LIST_ITEM[count];
        for (int i = 0; i < count; i++)
            items[i] = evInterface.EV().getPdfBookmarkListItem();
        evInterface.IGetPDFBookmarkList(0L, count, items);

        ArrayList bookmarks = new ArrayList();
        for (int i = 0; i < count; i++)
            bookmarks.add(new PdfBookmarkItem(items[i]));
        bookmarkAdapter.setBookmarks(bookmarks);
        bookmarkAdapter.notifyDataSetChanged();
        updateActionState();
    }

    /**
     * Title, action bar button and delete button follow the mode and the number of marked rows.
     */
    final void updateActionState() {
        int count = bookmarkAdapter.getCount();
        emptyText.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        if (viewMode == 2) {
            int checked = bookmarkAdapter.getCheckedCount();
            actionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN,
                    (count > 0 && checked == count) ? DrawableIds.actionDeselectAll : DrawableIds.actionSelectAll);
            actionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE,
                    String.format(getString(StringIds.selectedCountFormat), checked));
            actionPanel.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(checked > 0);
        }
        else {
            actionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, DrawableIds.actionSelectMode);
            actionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE,
                    getString(StringIds.pdf_bookmark_title) + " (" + count + ")");
            actionPanel.setVisibility(View.GONE);
        }
        actionBar.onPause();
    }

    private void setViewMode(int mode) {
        viewMode = mode;
        bookmarkAdapter.deselectChecked();
        bookmarkAdapter.setViewMode(mode);
        listView.setDragMode(mode);
        updateActionState();
    }

    /**
     * Runs on every start. The list is read from the engine each time; the action bar is made
     * once.
     */
    public final void initialize() {
        if (actionBar == null)
            actionBar = new DocumentActionBarController(getActivity(), this, ActionBarCommand.PDF_ANNOT_LIST, DocType.ePDF);

        listView = (PdfBookmarkDragNDropListView)getView().findViewById(ViewIds.pdf_bookmark_list);
        listView.setDropIndicator(getView().findViewById(ViewIds.pdf_bookmark_drop_indicator));
        listView.setDragListener(new BookmarkFragmentActionListener(this));
        emptyText = (TextView)getView().findViewById(ViewIds.pdf_bookmark_empty);
        actionPanel = getView().findViewById(ViewIds.pdf_bookmark_action_panel);
        deleteButton = getView().findViewById(ViewIds.pdf_bookmark_delete_button);
        deleteButton.setOnClickListener(this);

        bookmarkAdapter = new PdfBookmarkDragNDropAdapter(getActivity());
        bookmarkAdapter.setItemLayout(LayoutIds.pdf_bookmark_item);
        bookmarkAdapter.setBookmarks(new ArrayList());
        listView.setAdapter(bookmarkAdapter);
        setViewMode(viewMode);
        refreshBookmarkList();
    }

    public final boolean canHandleBackPressed() {
        return viewMode == 2;
    }

    public final void handleBackPressed() {
        setViewMode(1);
    }

    /**
     * The action bar button enters mode 2, and in mode 2 marks all rows or none.
     */
    @Override
    public void onActionBarEvent(int eventType) {
        if (viewMode != 2) {
            setViewMode(2);
        }
        else {
            bookmarkAdapter.toggleSelection();
            bookmarkAdapter.notifyDataSetChanged();
            updateActionState();
        }
    }

    /**
     * The delete button removes the marked bookmarks from the engine and reads the list again.
     */
    @Override
    public void onClick(View v) {
        bookmarkAdapter.deleteChecked();
        refreshBookmarkList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.pdf_bookmark_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        initialize();
    }
}
