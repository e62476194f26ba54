package com.privenex.filemanager.folder;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.privenex.polarisoffice.entbiz.R;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

/**
 * The selection bar of a file list: a contextual action mode that shows how many items are
 * checked and offers the actions on them (ActionModeCallback builds its menu). Every action
 * reaches the listener, the file list, as a command; closing the bar sends
 * eUC_File_Close_Actionbar. modeType is the operator mode (3 gives the zip preview actions).
 */
public final class FileActionBar {

    final Activity activity;
    final ViewUnit control;
    int modeType;
    ActionMode actionMode;
    Menu menu;
    MenuItem sendItem;
    MenuItem zipItem;
    MenuItem previewItem;
    MenuItem propertiesItem;
    MenuItem encodingMenuItem;
    PopupWindow encodingPopup;
    /** Set while the bar must not act on its items. */
    boolean suppressed = false;
    boolean previewClosed = false;
    private CommandListener listener;
    private String title;
    private int checkedCount = 0;

    public FileActionBar(Activity activity, int modeType, ViewUnit control, CommandListener listener) {
        this.activity = activity;
        this.modeType = modeType;
        this.control = control;
        this.listener = listener;
    }

    public final void setListener(CommandListener listener) {
        this.listener = listener;
    }

    public final void setMode(int modeType) {
        this.modeType = modeType;
    }

    /** Starts the action mode, or finishes it. */
    public final void setVisible(boolean visible) {
        if (visible && this.actionMode == null) {
            this.previewClosed = false;
            this.activity.startActionMode(new ActionModeCallback(this, (byte) 0));
        } else if (!visible && this.actionMode != null) {
            this.actionMode.finish();
        }
    }

    public final boolean isVisible() {
        return this.actionMode != null;
    }

    public final boolean isShowing() {
        return isVisible();
    }

    public final void setTitle(String title) {
        this.title = title;
        if (this.actionMode != null) {
            this.actionMode.setTitle(title);
        }
    }

    public final void setItemEnabled(int id, boolean enabled) {
        MenuItem item = this.menu == null ? null : this.menu.findItem(id);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    public final void updateCount(int count) {
        setCheckedCount(count);
    }

    /** The title shows the number of checked items unless a title was given. */
    public final void setCheckedCount(int count) {
        this.checkedCount = count;
        if (this.actionMode != null && this.title == null) {
            this.actionMode.setTitle(String.valueOf(count));
        }
    }

    public final int getCheckedCount() {
        return this.checkedCount;
    }

    public final void release() {
        if (this.encodingPopup != null) {
            this.encodingPopup.dismiss();
        }
        setVisible(false);
    }

    final void onCommand(ViewUnit unit, UiCommand command, Object... args) {
        if (this.listener != null) {
            this.listener.onCommand(unit, command, args);
        }
    }

    final void onActionModeCreated(Menu menu) {
        setCheckedCount(this.checkedCount);
        if (this.title != null) {
            this.actionMode.setTitle(this.title);
        }
    }

    /**
     * The encodings (in ZipExtractor's index order) under the zip browser's encoding item; a pick
     * re-reads the archive's names in it (EncodingItemClickListener).
     */
    public final void showEncodingPopup(MenuItem item) {
        String[] encodings = this.activity.getResources().getStringArray(R.array.zip_encodings);
        ListView list = new ListView(this.activity);
        list.setAdapter(new ArrayAdapter<String>(this.activity, android.R.layout.simple_list_item_1, encodings));
        list.setOnItemClickListener(new EncodingItemClickListener(this, encodings));
        this.encodingMenuItem = item;
        this.encodingPopup = new PopupWindow(list, this.activity.getResources().getDimensionPixelSize(R.dimen.popup_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.encodingPopup.setBackgroundDrawable(this.activity.getResources().getDrawable(android.R.drawable.dialog_holo_light_frame));
        this.encodingPopup.showAsDropDown(item.getActionView());
    }

    /** Closing the bar clears the selection in the list. */
    final void onActionModeDestroyed() {
        this.actionMode = null;
        onCommand(null, UiCommand.eUC_File_Close_Actionbar);
    }

    /** The preview button closes the zip preview. */
    final void closePreview() {
        this.previewClosed = true;
        onCommand(null, UiCommand.eUC_File_ZIP_Exit_Preview);
        setVisible(false);
    }
}
