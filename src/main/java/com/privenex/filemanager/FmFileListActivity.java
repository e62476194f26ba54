/*
 * Shows a file list screen and handles its options menu, keyboard shortcuts, sort controls and
 * file-operation results. The sort state lives in sortIndicatorStates. changeSortOrder, the sort
 * dialog's command in onCommand and the restore in onCreate each change it, save it to the
 * "filesort_config" preferences and pass it to the list through applyOperatorAction.
 * updateSortIndicators then redraws the arrows from that array. onCreate restores cloud storage
 * state and registers three broadcast receivers, which onDestroy unregisters, and onResume builds
 * the progress dialogs once and hands them to FileOperationDisplay. Dialogs report back through
 * onCommand, and file operations report through notifyResult, which hides the displays and may
 * show a toast.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.activitylookup.ActivityClasses;
import com.privenex.common.DialogHelper;
import com.privenex.config.AppPaths;
import com.privenex.filemanager.folder.UiLocalFileList;
import com.privenex.filemanager.operator.OperatorListener;
import com.privenex.filemanager.receiver.MediaActionReceiver;
import com.privenex.filemanager.receiver.NetworkStatusReceiver;
import com.privenex.filemanager.receiver.WebStorageStatusReceiver;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.MenuIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.uxcontrol.uicontrol.UiFileCreateFragment;
import com.privenex.uxcontrol.uicontrol.UiFileSortSettingDialogFragment;
import com.privenex.uxcontrol.uicontrol.UiFolderCreateDialog;
import com.privenex.uxcontrol.uicontrol.common.ConfirmDialog;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.Locale;

/**
 * 파일목록을 표시하는 activity.
 */
public class FmFileListActivity extends FmBaseActivity implements OperatorListener, CommandListener {

    // #####
    // View Components
    //
    protected LinearLayout bottomLayout;
    /**
     * Most menu, sort, key and lifecycle paths go through this list. onOptionsItemSelected,
     * onPrepareOptionsMenu, onPause, onConfigurationChanged and onResume check it for null first;
     * the others use it directly.
     */
    protected UiLocalFileList fileList;

    // #####
    // Dialog/Handler
    //
    private ConfirmDialog waitDialog = null;
    /**
     * This dialog, waitDialog above and loadingDialog below are each built once in initDialogs and
     * then kept. FileOperationDisplay gets them as its active, list and secondary views.
     */
    private ConfirmDialog confirmDialog = null;
    private ConfirmDialog loadingDialog = null;
    /**
     * Created in the constructor and handed to FileManagerUtils as the progress handler in
     * onCreate.
     */
    public Handler handler;

    // #####
    // Listeners
    //
    protected View.OnKeyListener keyListener;
    protected View.OnClickListener clickListener;

    // #####
    // Variables
    //

    // for sort indicator
    int[] sortIndicatorStates = { 2, 1, 1, 0, 1};
    /**
     * Both arrays hold one state per sort column, as updateSortIndicators reads them: slot 0 is
     * name, 1 date, 2 size, 3 type and 4 ext. The defaults are what a column returns to when
     * another column is chosen. A column's default also sets its first direction in
     * changeSortOrder.
     */
    int[] sortIndicatorDefaults = { 0, 1, 1, 0, 1};

    //
    protected Locale locale = null;
    protected int mode = 0;
    // optionsMenu id
    private int optionsMenuId;
    //
    Toast toast = null;
    AudioManager audioManager;

    // for images
    MediaActionReceiver mediaReceiver = null;
    /**
     * Each receiver is registered in onCreate and unregistered in onDestroy, and each is given
     * this activity and fileList.
     */
    WebStorageStatusReceiver webStorageReceiver2 = null;
    NetworkStatusReceiver networkReceiver = null;

    // for create folder.
    UiFileCreateFragment createFileFragment = null;
    /**
     * Kept between calls so that showFolderCreateDialog can reuse the one instance and skip
     * opening it while it is showing.
     */
    UiFolderCreateDialog folderCreateDialog = null;

    /**
     * Only read in onResume, where a null value lets the search check pass.
     */
    SearchActionModeCallback dialogHelper = null;

    //
    View emptyView = null;

    /*
     * Constructor
     */
    public FmFileListActivity() {
        super();

        // The handler and both listeners are bound to this activity before onCreate runs, so the
        // handler is ready to be given to FileManagerUtils there.
        this.handler = new FileListHandler(this);
        this.clickListener = new FileListClickListener(this);
        this.keyListener = new FileListKeyListener(this);
    }

    // switch the sort order of the given column and keep the other columns at their defaults
    void changeSortOrder(int index) {

        boolean asc = true;

        // Only the chosen column cycles: 0 goes to 2, 1 goes to 3, and 2 and 3 swap. So a column
        // whose default is 1 (date, size, ext) opens descending, and one whose default is 0 (name,
        // type) opens ascending. Example: index 1 with states {2,1,1,0,1} gives {0,3,1,0,1}, so
        // asc becomes false.
        for(int i=0; i<5; i++) {
            if(i == index) {
                if(this.sortIndicatorStates[i] == 0) {
                    this.sortIndicatorStates[i] = 2;
                } else if(this.sortIndicatorStates[i] == 1) {
                    this.sortIndicatorStates[i] = 3;
                } else if(this.sortIndicatorStates[i] == 2) {
                    this.sortIndicatorStates[i] = 3;
                } else if(this.sortIndicatorStates[i] == 3) {
                    this.sortIndicatorStates[i] = 2;
                }
            } else {
                this.sortIndicatorStates[i] = this.sortIndicatorDefaults[i];
            }
        }
        updateSortIndicators();

        // Only state 3 means descending. index must be 0 to 4, since it indexes the array here as
        // well.
        if(this.sortIndicatorStates[index] == 3) {
            asc = false;
        }

        // commit writes before returning. onCreate reads the same "type" and "asc" keys back, and
        // so does the sort menu item before it opens its dialog.
        SharedPreferences.Editor editor = getSharedPreferences("filesort_config", MODE_PRIVATE).edit();
        editor.putInt("type", index);
        editor.putBoolean("asc", asc);
        editor.commit();
        this.fileList.applyOperatorAction(index, asc);
    }

    // show create folder dialog
    private void showFolderCreateDialog() {

        // Nothing happens while the dialog is already showing. Otherwise the one instance is
        // reused, wired again to the current fileList and to this listener, and its view is
        // rebuilt before it is shown.
        if ( this.folderCreateDialog == null || this.folderCreateDialog.isShow() == false) {

            if ( this.folderCreateDialog == null )
                this.folderCreateDialog = new UiFolderCreateDialog( this );
            this.folderCreateDialog.setUiLocalFileList( this.fileList );
            this.folderCreateDialog.registerCommandListener(this);
            this.folderCreateDialog.createView();
            this.folderCreateDialog.show( true );
        }
    }

    /*
     * show toast msg
     * @param (String) msg to show
     */
    public final void showToast (String msg) {
        // One Toast is reused for all messages. onCreate already makes it with no text, so calls
        // after onCreate take the setText path. When the toast is on screen, it is cancelled and
        // then shown again with the new text.
        if ( this.toast == null ) {
            this.toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText( msg );
            if ( toast.getView() != null && toast.getView().isShown() ) {
                toast.cancel();
            }
        }
        this.toast.show();
    }

    // show the sort direction arrow of each sort column (0, 1: hidden, 2: ascending, 3: descending)
    protected final void updateSortIndicators() {

        // Each block maps one array slot to its arrow: slot 3 is type, 0 name, 2 size, 1 date and
        // 4 ext. Any value outside 0 to 3 also hides the arrow. All five ImageViews must be in the
        // current layout, since the findViewById results are used without null checks.
        ImageView type = (ImageView) findViewById(ViewIds.sort_indicator_type);
        if( this.sortIndicatorStates[3] == 0 || this.sortIndicatorStates[3] == 1 ) {

            type.setVisibility(View.GONE);
        }
        else if( this.sortIndicatorStates[3] == 2 ) {

            type.setVisibility(View.VISIBLE);
            type.setBackgroundResource(DrawableIds.sort_ascending);
        }
        else if( this.sortIndicatorStates[3] == 3 ) {

            type.setVisibility(View.VISIBLE);
            type.setBackgroundResource(DrawableIds.sort_descending);
        } else {
            type.setVisibility(View.GONE);
        }

        ImageView name = (ImageView) findViewById(ViewIds.sort_indicator_name);
        if( this.sortIndicatorStates[0] == 0 || this.sortIndicatorStates[0] == 1 ) {

            name.setVisibility(View.GONE);
        }
        else if( this.sortIndicatorStates[0] == 2 ) {

            name.setVisibility(View.VISIBLE);
            name.setBackgroundResource(DrawableIds.sort_ascending);
        }
        else if( this.sortIndicatorStates[0] == 3 ) {

            name.setVisibility(View.VISIBLE);
            name.setBackgroundResource(DrawableIds.sort_descending);
        } else {
            name.setVisibility(View.GONE);
        }

        ImageView size = (ImageView) findViewById(ViewIds.sort_indicator_size);
        if( this.sortIndicatorStates[2] == 0 || this.sortIndicatorStates[2] == 1 ) {

            size.setVisibility(View.GONE);
        }
        else if( this.sortIndicatorStates[2] == 2 ) {

            size.setVisibility(View.VISIBLE);
            size.setBackgroundResource(DrawableIds.sort_ascending);
        }
        else if( this.sortIndicatorStates[2] == 3 ) {

            size.setVisibility(View.VISIBLE);
            size.setBackgroundResource(DrawableIds.sort_descending);
        } else {
            size.setVisibility(View.GONE);
        }

        ImageView date = (ImageView) findViewById(ViewIds.sort_indicator_date);
        if( this.sortIndicatorStates[1] == 0 || this.sortIndicatorStates[1] == 1 ) {

            date.setVisibility(View.GONE);
        }
        else if( this.sortIndicatorStates[1] == 2 ) {

            date.setVisibility(View.VISIBLE);
            date.setBackgroundResource(DrawableIds.sort_ascending);
        }
        else if( this.sortIndicatorStates[1] == 3 ) {

            date.setVisibility(View.VISIBLE);
            date.setBackgroundResource(DrawableIds.sort_descending);
        } else {
            date.setVisibility(View.GONE);
        }

        ImageView ext = (ImageView) findViewById(ViewIds.sort_indicator_ext);
        if( this.sortIndicatorStates[4] == 0 || this.sortIndicatorStates[4] == 1 ) {

            ext.setVisibility(View.GONE);
        }
        else if( this.sortIndicatorStates[4] == 2 ) {

            ext.setVisibility(View.VISIBLE);
            ext.setBackgroundResource(DrawableIds.sort_ascending);
        }
        else if( this.sortIndicatorStates[4] == 3 ) {

            ext.setVisibility(View.VISIBLE);
            ext.setBackgroundResource(DrawableIds.sort_descending);
        } else {
            ext.setVisibility(View.GONE);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.privenex.filemanager.operator.OperatorListener#notifyResult(int, int, int)
     */
    @Override
    public final void notifyResult(int eventType, int id, int result) {

        String msg = null;

        // Event types 1 and 3 only hide the displays. Any other type also chooses an error toast
        // from result: -7 means not enough space, -1 a general error, and -5 or any other value
        // operation failed. Example: eventType 2, id 10, result -7 hides all displays and toasts
        // the not-enough-space text. An id other than 10 does nothing in any branch.
        switch( eventType ) {
            case 1:
                if(id == 10) {
                    FileOperationDisplay.hideAll();
                }
                break;

            case 3:
                if(id == 10) {
                    FileOperationDisplay.hideAll();
                }
                break;

            default:
                if(id == 10) {
                    switch( result ) {
                        case -7:
                            msg = (String)getText(StringIds.error_not_enough_space);
                            FileOperationDisplay.hideAll();
                            break;

                        case -5:
                            msg = (String)getText(StringIds.error_operation_failed);
                            FileOperationDisplay.hideAll();
                            break;

                        case -1:
                            msg = (String)getText(StringIds.error_general);
                            FileOperationDisplay.hideAll();
                            break;

                        default:
                            msg = (String)getText(StringIds.error_operation_failed);
                            FileOperationDisplay.hideAll();
                            break;
                    }
                }
                break;
        }

        if ( msg != null ) {
            showToast( msg );
        }
    }

    @Override
    public final void notifyRefresh() {

    }

    /*
     * init wait, confirm, progress dialogs
     */
    protected final void initDialogs() {

        // Each dialog is built only on the first call, so repeated onResume calls keep the same
        // instances. The FileOperationDisplay registration at the end runs on every call.
        if(this.confirmDialog == null) {
            this.confirmDialog = new ConfirmDialog(this);
            this.confirmDialog.show(getText(StringIds.dialog_title), false);
            this.confirmDialog.setTitleAndMessage(getText(StringIds.dialog_title), getText(StringIds.please_wait));
        }

        if(this.loadingDialog == null) {
            // Commands from this progress dialog go to this activity's onCommand, where
            // eUC_ProgressCancel sets the cancel flag in FileManagerUtils.
            this.loadingDialog = new FileProgressDialog(this);
            this.loadingDialog.show("", true);
            this.loadingDialog.setCommandListener(this);
        }

        if(this.waitDialog == null) {
            this.waitDialog = new ConfirmDialog(this);
            this.waitDialog.show(getText(StringIds.dialog_title), false);
            this.waitDialog.setTitleAndMessage(getText(StringIds.dialog_title), getText(StringIds.please_wait));
        }

        FileOperationDisplay.setActiveView(this.confirmDialog, null);
        FileOperationDisplay.setListView(this.loadingDialog);
        FileOperationDisplay.setSecondaryView(this.waitDialog);
    }

    public final LinearLayout getBottomLayout() {
        return this.bottomLayout;
    }

    public final void showCreateFileFragment()
    {
        // Uses the list operator's current folder. When that is null, the fallback depends on the
        // MDM vendor: GOOD gets the documents path from com.privenex.config.AppPaths, and every
        // other vendor gets the SD card folder from com.privenex.common.AppPaths.
        String dirPath = fileList.getOperator().getCurrentPath();

        if ( dirPath == null )
        {
            if ( MdmVendorPolicy.vendor == MdmVendor.GOOD )
                dirPath = AppPaths.documentsPath;
            else
                dirPath = com.privenex.common.AppPaths.sdCardDir;
        }

        // Ensures a trailing slash: "/sdcard/Docs" becomes "/sdcard/Docs/", and "/sdcard/Docs/" is
        // left as is. The path must not be empty, because the character at length-1 is read.
        if ( dirPath.charAt(dirPath.length()-1) != '/' )
            dirPath += "/";

        this.createFileFragment = UiFileCreateFragment.newInstance( dirPath );
        this.createFileFragment.show(getFragmentManager(), "create");
    }

    @Override
    public void onBackPressed()
    {
        this.fileList.hasDocumentsSelected();

        super.onBackPressed();
    }

    @Override
    public void onCommand(ViewUnit container, UiCommand id, Object... value) {
        switch(id) {
        case eUC_File_Sort :
            // The sort dialog sends the column index and the direction. Unlike changeSortOrder,
            // the chosen column is set straight to 2 or 3 instead of cycling, and the others
            // return to their defaults. Example: value {2, false} gives {0,1,3,0,1}.
            int index = (Integer)value[0];
            boolean asc = (Boolean)value[1];

            for(int i=0; i<5; i++) {
                if(i == index) {
                    if(asc == true) {
                        this.sortIndicatorStates[i] = 2;
                    } else {
                        this.sortIndicatorStates[i] = 3;
                    }
                } else {
                    this.sortIndicatorStates[i] = this.sortIndicatorDefaults[i];
                }
            }
            updateSortIndicators();

            // Saved under the same keys as in changeSortOrder, then applied to the list.
            SharedPreferences pref = getSharedPreferences("filesort_config", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("type", index);
            editor.putBoolean("asc", asc);
            editor.commit();
            this.fileList.applyOperatorAction(index, asc);
            break;

        case eUC_Setting_ClearRecentFiles :
            // After clearing, the list switches back to its list display. invalidateOptionsMenu
            // makes onPrepareOptionsMenu run again, and there the clear item is disabled on the
            // recent files menu once no recent paths remain.
            RecentFileManager.getInstance().clearRecentFiles(this);
            this.fileList.switchToList();

            String msg = getText(StringIds.recent_files_cleared).toString();
            showToast(msg);
            invalidateOptionsMenu();
            break;

        case eUC_File_NewFolder :

        	// value[0] must be a String. It goes to the list together with this activity as the
        	// Context.
        	this.fileList.createFolder((Context)this, (String)value[0]);

        	break;

        case eUC_ProgressCancel :
            // Sets the shared cancel flag in FileManagerUtils; nothing else is stopped here.
            FileManagerUtils.setCancelled(true);
			break;

        default:
            break;
        }
    }

    /*
     * restore the states of appbar
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        WebStorageAPI tempInfo = null;
        // Saved state is restored before super.onCreate. The parcelled web storage lists are
        // copied into the WebStorageAPI singleton, and the cloud account index and path go back
        // into CloudStorageHelper's static fields, under the keys that onSaveInstanceState writes.
        if(savedInstanceState != null) {
            tempInfo = savedInstanceState.getParcelable("WebStorageAPILists");
            CloudStorageHelper.currentAccountIndex = savedInstanceState.getInt("currentServiceType");
            CloudStorageHelper.currentPath = savedInstanceState.getString("currnetId");
        }

        if(tempInfo != null) {
            WebStorageAPI.getInstance().copyFrom(tempInfo);
        }

        super.onCreate(savedInstanceState);

        this.locale = getResources().getConfiguration().locale;

        // A toast with no text is made up front, so later showToast calls reuse it through
        // setText.
        this.toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);

        // Progress messages from FileManagerUtils go to the handler made in the constructor.
        FileManagerUtils.setProgressHandler(this.handler);
        // The handler reads music playback on every message.
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // webstorage
        this.webStorageReceiver2  = new WebStorageStatusReceiver(this, fileList);
        // Each receiver gets the fileList reference as it stands now; a later reassignment of the
        // field would not reach it.
        registerReceiver(webStorageReceiver2, webStorageReceiver2.getIntentFilter());

        // images
        this.mediaReceiver = new MediaActionReceiver(this, fileList);
        registerReceiver(mediaReceiver, mediaReceiver.getIntentFilter());

        this.networkReceiver = new NetworkStatusReceiver(this, this.fileList);
        registerReceiver(networkReceiver, networkReceiver.getIntentFilter());

        // Restores the saved sort, which is type 0 ascending when nothing is saved, and applies it
        // to the list. The saved type must be 0 to 4, because it indexes sortIndicatorStates
        // below.
        SharedPreferences pref = getSharedPreferences("filesort_config", MODE_PRIVATE);
        int type = pref.getInt("type", 0);
        boolean asc = pref.getBoolean("asc", true);
        this.fileList.applyOperatorAction(type, asc);

        // Slots 0 to 3 are reset to their defaults and slot 4 keeps its value. Then the saved
        // column gets 2 or 3. Example: saved type 2 with asc false on a new instance gives
        // {0,1,3,0,1}, so only the size arrow shows, as descending.
        this.sortIndicatorStates[1] = 1;
        this.sortIndicatorStates[0] = 0;
        this.sortIndicatorStates[2] = 1;
        this.sortIndicatorStates[3] = 0;

        if(asc == true) {
            this.sortIndicatorStates[type] = 2;
        } else {
            this.sortIndicatorStates[type] = 3;
        }
        updateSortIndicators();

        // for recent files.
        RecentFileManager manager = RecentFileManager.getInstance();
        // The recent list is loaded here and again each time the options menu is prepared.
        manager.refreshRecentList(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The operator decides which menu resource applies; 0 means no options menu.
        int resId = this.fileList.getOperatorTitleId();
        if(resId == 0) {
            return false;

        } else {
            getMenuInflater().inflate(resId, menu);
            // optionsMenu is kept so that onPause can close it. optionsMenuId is kept so that
            // onPrepareOptionsMenu can check for the recent files menu. The list also receives the
            // menu.
            this.optionsMenu = menu;
            this.optionsMenuId = resId;
            this.fileList.setOptionsMenu(this.optionsMenu);
            // The zip browser's encoding item shows as its button; a tap on it selects the item.
            final MenuItem encodingItem = menu.findItem(com.privenex.polarisoffice.entbiz.R.id.menu_zip_encoding);
            if (encodingItem != null) {
                ((LinearLayout) encodingItem.getActionView()).getChildAt(0).setOnClickListener(v -> onOptionsItemSelected(encodingItem));
            }
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onDestroy() {
        // Each receiver was registered in onCreate. unregisterReceiver throws for a receiver that
        // is not registered, so these calls must stay paired with those registrations.
        super.onDestroy();

        // for media
        unregisterReceiver(this.mediaReceiver);
        // for network
        unregisterReceiver(this.networkReceiver);
        // for web storage
        unregisterReceiver(this.webStorageReceiver2);
    }

    /*
     * for keypad
     */

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Returning true consumes the key. Unhandled keys, and shortcuts pressed without their
        // modifier, fall through to super.onKeyUp.
        boolean isAlt = event.isAltPressed();
        boolean isCtrl = event.isCtrlPressed();
        boolean bRtn = true;

        switch ( keyCode ) {
            // Ctrl+H or Alt+H is consumed with no action, and a plain H falls through.
            case KeyEvent.KEYCODE_H:
                if ( isCtrl || isAlt )
                    return bRtn;
                break;

            case KeyEvent.KEYCODE_L:
                if( isCtrl ) {
                    showFolderCreateDialog();
                    return bRtn;
                }
                break;

            case KeyEvent.KEYCODE_N:
                if( isCtrl ) {
                    showCreateFileFragment();
                    return bRtn;
                }
                break;

            // F1 is consumed with no action, whatever the modifiers.
            case KeyEvent.KEYCODE_F1:
                return bRtn;

            case KeyEvent.KEYCODE_F4:
                if( isAlt ) {
                    finish();
                    return bRtn;
                }
                break;

            default:
                break;
        }

        bRtn = super.onKeyUp(keyCode, event);

        return bRtn;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

    	// With no list, or while the side control is shown, selections are ignored and false is
    	// returned.
    	if( fileList == null || fileList.isSideControlShown() )
    		return false;

        this.fileList.hasDocumentsSelected();

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == ViewIds.menu_new_document ) {
            showCreateFileFragment();
        } else if (item.getItemId() == ViewIds.menu_new_folder || item.getItemId() == ViewIds.menu_create_folder ) {
            showFolderCreateDialog();
        } else if (item.getItemId() == ViewIds.menu_settings || item.getItemId() == ViewIds.menu_preferences ) {

            // The settings screen is found by class name through ActivityClasses.
            Class<?> cls = ActivityClasses.loadClass("com.privenex.filemanager.setting.SettingActivity");
            Intent i = new Intent(this, cls);
            i.putExtra("key_interanl_mode", true);
            this.startActivity(i);

        } else if (item.getItemId() == ViewIds.menu_item_count ) {
            this.fileList.getItemCount();
        } else if (item.getItemId() == ViewIds.menu_clear_recent ) {

            // This only asks for confirmation. The clearing happens when
            // eUC_Setting_ClearRecentFiles comes back to onCommand, since this activity is passed
            // as the listener.
            DialogHelper.show2Buttons(this, this, StringIds.clear_recent_files, StringIds.clear_recent_files_confirm, UiCommand.eUC_Setting_ClearRecentFiles);
        } else if (item.getItemId() == com.privenex.polarisoffice.entbiz.R.id.menu_zip_encoding) {
            this.fileList.showEncodingPopup(item);
        } else if (item.getItemId() == ViewIds.menu_sort) {
            // The dialog opens on the saved sort, and its choice returns as eUC_File_Sort in
            // onCommand.
            SharedPreferences pref = getSharedPreferences("filesort_config", MODE_PRIVATE);
            int index = pref.getInt("type", 0);
            boolean asc = pref.getBoolean("asc", true);

            UiFileSortSettingDialogFragment dialog = new UiFileSortSettingDialogFragment(index, asc);
            dialog.setCommandListener(this);
            dialog.show(getFragmentManager(), null);
        } else {
            super.onOptionsItemSelected(item);
        }
        // true is returned for every handled branch, including items passed to super, whose result
        // is dropped.
        return true;
    }

    @Override
    public void onPause() {

        if ( this.fileList != null ) {
            this.fileList.onPause();
        }

        if ( this.optionsMenu != null ) {
            this.optionsMenu.close();
        }

        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Same guard as onOptionsItemSelected. Returning false here keeps the menu from being
    	// shown while the side control is up.
    	if( fileList == null || fileList.isSideControlShown() )
    		return false;

        this.fileList.hasDocumentsSelected();

        // for recent files.
        RecentFileManager manager = RecentFileManager.getInstance();
        // Refreshing here keeps the recent count current each time the menu is prepared.
        manager.refreshRecentList(this);

        final int nCntRecnet = manager.recentPaths.size();
        int fileListMenuId = MenuIds.file_list;
        // recent files
        if ( this.optionsMenuId == MenuIds.recent_files && nCntRecnet == 0 ){

            // The clear item is disabled only on the recent files menu, and only when no recent
            // paths remain. That menu resource must contain menu_clear_recent, since findItem's
            // result is used without a null check.
            MenuItem item = menu.findItem(ViewIds.menu_clear_recent);
            item.setEnabled(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen stays through a turn (the manifest's configChanges): the grid takes the turned screen's columns.
        if (fileList != null) {
            fileList.updateGridColumnWidth();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // 탐색기 활성화시 dialog를 초기화
        initDialogs();

        // The list refreshes against this activity only when no search is active, none of the
        // three operation displays is showing, and the list exists.
        if ( (this.dialogHelper == null || this.dialogHelper.isSearchActive() == false) &&
             FileOperationDisplay.isListShowing() == false &&
             FileOperationDisplay.isActiveShowing() == false &&
             FileOperationDisplay.isSecondaryShowing() == false &&
             this.fileList != null ) {

        	this.fileList.updateActivity(this);
        }
    }

    /*
     * Save State
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        // These keys must match the reads in onCreate; super saves the web storage lists.
        savedInstanceState.putInt("currentServiceType", CloudStorageHelper.currentAccountIndex);
        savedInstanceState.putString("currnetId", CloudStorageHelper.currentPath);
        super.onSaveInstanceState(savedInstanceState);
    }
}
